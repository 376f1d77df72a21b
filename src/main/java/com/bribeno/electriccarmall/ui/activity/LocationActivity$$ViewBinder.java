/*
 * Looks up the nine bound views of a LocationActivity and stores each one in the target's matching
 * field. Four of them get a click listener: tv_location, tv_go, tv_add and tv_myAddress. Each
 * listener forwards the clicked view to target.OnClick, which tells them apart by id. The
 * description strings name both the field and the method so that an error from a missing id says
 * which binding needed it.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_other, "field 'll_other'");
    // ll_other is declared as a plain View, so no cast is needed.
    target.ll_other = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'OnClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and re-enabling has been posted, so a fast double tap reaches OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'OnClick'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // recyclerView is bound without a listener. Its item clicks are set up by the activity through
    // the adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_myAddress, "field 'tvMyAddress' and method 'OnClick'");
    target.tvMyAddress = finder.castView(view, R.id.tv_myAddress, "field 'tvMyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myAddress, "field 'llMyAddress'");
    target.llMyAddress = finder.castView(view, R.id.ll_myAddress, "field 'llMyAddress'");
  }

  /**
   * Nulls all nine fields. The listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ll_other = null;
    target.etSearch = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.tvGo = null;
    target.tvAdd = null;
    target.recyclerView = null;
    target.tvMyAddress = null;
    target.llMyAddress = null;
  }
}
