/*
 * Connects ShopCarFragment to its inflated layout. bind looks up each view id in source, fails on
 * any missing id, and casts the view into the matching target field. It also gives four views
 * (tv_manage, btn_sure, ll_title_back, ll_check_all) a click listener that forwards to
 * target.onViewClicked. unbind clears the eight view fields so the fragment stops referencing the
 * views.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class ShopCarFragment$$ViewBinder<T extends ShopCarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source and puts this description in
        // the message, so a layout without tv_manage fails at bind time rather than leaving a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
        target.tvManage = (TextView) finder.castView(view, R.id.tv_manage, "field 'tvManage'");
        // DebouncingOnClickListener drops clicks that arrive again before the main thread has
        // re-enabled it after a click, so a quick double tap reaches onViewClicked once. The
        // fragment tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoneyAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money_all, "field 'tvMoneyAll'"), R.id.tv_money_all, "field 'tvMoneyAll'");
        view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = (Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.rlTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'");
        target.ivSelectAll = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll'"), R.id.iv_select_all, "field 'ivSelectAll'");
        view = (View) finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
        target.llTitleBack = (LinearLayout) finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        // ll_check_all has no field; it is looked up only to attach the select-all click listener.
        view = (View) finder.findRequiredView(source, R.id.ll_check_all, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        target.tvManage = null;
        target.tvMoneyAll = null;
        target.btnSure = null;
        target.llBottom = null;
        target.rlTop = null;
        target.ivSelectAll = null;
        target.llTitleBack = null;
        target.stateLayout = null;
    }
}
