/*
 * Binds SelectNumsAddrActivity's title text view, radio group and fragment container from the
 * given source by id, and clears those three fields on unbind. No click handlers are attached
 * here, because the activity registers its own checked-change listener on the group.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class SelectNumsAddrActivity$$ViewBinder<T extends SelectNumsAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
  }

  /**
   * Only the fields are nulled. The checked-change listener the activity set on the group remains.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.group = null;
    target.fragmentContainer = null;
  }
}
