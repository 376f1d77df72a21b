/*
 * Connects each view in ReleaseCarActivity's layout to its matching field and sends clicks on nine
 * of those views to the activity's single OnClick method, which tells them apart by view id. bind
 * looks up each id through the Finder on the given source, casts the view to the field's type and,
 * for clickable views, attaches a ButterKnife DebouncingOnClickListener. unbind clears all
 * thirteen fields so the activity no longer holds the views.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class ReleaseCarActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.oldfornew.ReleaseCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the source, so
   * every id listed here must exist in the layout. The one local view variable is reused for each
   * lookup, so each listener is attached to the view that was just cast.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_carBody, "field 'ivCarBody' and method 'OnClick'");
    target.ivCarBody = finder.castView(view, R.id.iv_carBody, "field 'ivCarBody'");
    // Every clickable view gets the same handler, which forwards the clicked view to
    // target.OnClick; the activity tells the views apart only by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bodySample, "field 'tvBodySample' and method 'OnClick'");
    target.tvBodySample = finder.castView(view, R.id.tv_bodySample, "field 'tvBodySample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_carCharger, "field 'ivCarCharger' and method 'OnClick'");
    target.ivCarCharger = finder.castView(view, R.id.iv_carCharger, "field 'ivCarCharger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chargerSample, "field 'tvChargerSample' and method 'OnClick'");
    target.tvChargerSample = finder.castView(view, R.id.tv_chargerSample, "field 'tvChargerSample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // tvKind, tvCapacity and tvVoltage only show values and have no listener. Taps on their rows,
    // llKind, llCapacity and llVoltage below, open the pickers instead.
    target.tvKind = finder.castView(finder.findRequiredView(source, R.id.tv_Kind, "field 'tvKind'"), R.id.tv_Kind, "field 'tvKind'");
    target.tvCapacity = finder.castView(finder.findRequiredView(source, R.id.tv_Capacity, "field 'tvCapacity'"), R.id.tv_Capacity, "field 'tvCapacity'");
    target.tvVoltage = finder.castView(finder.findRequiredView(source, R.id.tv_voltage, "field 'tvVoltage'"), R.id.tv_voltage, "field 'tvVoltage'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'OnClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The address field has no click handler. Its text is read by the activity's TextWatcher and
    // again at the start of OnClick.
    target.etAddressDetail = finder.castView(finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'"), R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Kind, "field 'llKind' and method 'OnClick'");
    target.llKind = finder.castView(view, R.id.ll_Kind, "field 'llKind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Capacity, "field 'llCapacity' and method 'OnClick'");
    target.llCapacity = finder.castView(view, R.id.ll_Capacity, "field 'llCapacity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_voltage, "field 'llVoltage' and method 'OnClick'");
    target.llVoltage = finder.castView(view, R.id.ll_voltage, "field 'llVoltage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  public void unbind(T target) {
    target.ivCarBody = null;
    target.tvBodySample = null;
    target.ivCarCharger = null;
    target.tvChargerSample = null;
    target.tvKind = null;
    target.tvCapacity = null;
    target.tvVoltage = null;
    target.tvArea = null;
    target.etAddressDetail = null;
    target.btnSure = null;
    target.llKind = null;
    target.llCapacity = null;
    target.llVoltage = null;
  }
}
