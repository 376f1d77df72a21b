/*
 * Looks up three required views of ComprehensiveCoverageActivity by id: the title-bar right icon,
 * the buy-now button and the display image. Each is cast into its field, and unbind sets all three
 * fields back to null so the activity stops holding those views.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class ComprehensiveCoverageActivity$$ViewBinder<T extends ComprehensiveCoverageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivTitleRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'"), R.id.iv_title_right, "field 'ivTitleRight'");
    target.btnAtOnce = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_atOnce, "field 'btnAtOnce'"), R.id.btn_atOnce, "field 'btnAtOnce'");
    target.ivShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'"), R.id.iv_show, "field 'ivShow'");
  }

  @Override
  public void unbind(T target) {
    target.ivTitleRight = null;
    target.btnAtOnce = null;
    target.ivShow = null;
  }
}
