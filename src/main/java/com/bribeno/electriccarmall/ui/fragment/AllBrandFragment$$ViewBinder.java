/*
 * Binds the AllBrandFragment views with ButterKnife. bind finds each of the seven views by id in
 * the source and stores it in the matching field, and unbind clears those same fields.
 * findRequiredView throws an error naming the field when an id is missing, so the layout must
 * contain all seven.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.sidebar.SideBar;

import com.bribeno.electriccarmall.R;

public class AllBrandFragment$$ViewBinder<T extends AllBrandFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
        target.tvDialog = (TextView) finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
        view = finder.findRequiredView(source, R.id.sidebar_view, "field 'sidebarView'");
        target.sidebarView = (SideBar) finder.castView(view, R.id.sidebar_view, "field 'sidebarView'");
        view = finder.findRequiredView(source, R.id.ll_side, "field 'll_side'");
        // ll_side is declared as a plain View, so it is stored without castView.
        target.ll_side = view;
        view = finder.findRequiredView(source, R.id.rv_search, "field 'rv_search'");
        target.rv_search = (RecyclerView) finder.castView(view, R.id.rv_search, "field 'rv_search'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fragment no longer holds these view references and must not use the
        // fields.
        target.etSearch = null;
        target.tvCancel = null;
        target.recyclerView = null;
        target.tvDialog = null;
        target.sidebarView = null;
        target.ll_side = null;
        target.rv_search = null;
    }
}
