/*
 * Connects OldCarFragment's six view fields to their ids in the source and routes clicks on
 * tv_area, iv_add, iv_more and iv_off to the one OnClick method, which tells them apart by view
 * id. Each of those four listeners is a ButterKnife DebouncingOnClickListener, which ignores
 * further clicks briefly after one is handled. unbind sets all six fields back to null.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class OldCarFragment$$ViewBinder<T extends OldCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // field and method for that failure message.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'OnClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is declared final so each anonymous listener can call back into the fragment.
        target.OnClick(p0);
      }
    });
    // llLocation and stateLayout are only bound to fields; neither gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'OnClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'OnClick'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_off, "field 'ivOff' and method 'OnClick'");
    target.ivOff = finder.castView(view, R.id.iv_off, "field 'ivOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvArea = null;
    target.llLocation = null;
    target.ivAdd = null;
    target.stateLayout = null;
    target.ivMore = null;
    target.ivOff = null;
  }
}
