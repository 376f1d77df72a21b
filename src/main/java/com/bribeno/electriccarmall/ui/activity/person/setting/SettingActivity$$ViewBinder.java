/*
 * Binds SettingActivity's eight view fields by id and gives each of those views a click listener
 * that forwards to the activity's OnClick, which then switches on the view id. The listeners are
 * ButterKnife's debouncing kind, so a quick repeated tap is dropped instead of opening a screen or
 * sending a request twice. unbind nulls every field but leaves the listeners on the views.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports that the
    // click handler could not be bound either.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'OnClick'");
    // castView casts to the field's declared type, CircleImageView here, so a layout view of
    // another type fails at this point.
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    // The same pattern repeats for every view below: find the view, cast it into the field, then
    // attach a listener that passes the clicked view on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick hands over the view itself so OnClick can tell the sources apart by getId.
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_portrait, "field 'llPortrait' and method 'OnClick'");
    target.llPortrait = finder.castView(view, R.id.ll_portrait, "field 'llPortrait'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'OnClick'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'OnClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'OnClick'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'OnClick'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    // ll_clearCache and tv_cache both lead to the same cache-clearing branch in OnClick.
    view = finder.findRequiredView(source, R.id.ll_clearCache, "field 'llClearCache' and method 'OnClick'");
    target.llClearCache = finder.castView(view, R.id.ll_clearCache, "field 'llClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_signOut, "field 'tvSignOut' and method 'OnClick'");
    target.tvSignOut = finder.castView(view, R.id.tv_signOut, "field 'tvSignOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.llPortrait = null;
    target.tvNickName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvCache = null;
    target.llClearCache = null;
    target.tvSignOut = null;
  }
}
