/*
 * Connects the views of RegisterPersonActivity's layout to the activity's fields and forwards
 * their clicks. bind looks up each id in the given source, casts the view to the field's type and
 * stores it on the target. Five views, one of which is also a field, get listeners that all call
 * the single onViewClicked handler, and that handler switches on the view id. unbind later clears
 * the stored field references. Every lookup is required, so a layout that lacks any of these ids
 * makes bind fail rather than leave a field null.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.imageview.RoundImageView;

import com.bribeno.electriccarmall.R;

/**
 * The binder is generic over subclasses of RegisterPersonActivity, so the same code serves them.
 * It writes the fields directly, so they must stay non-private in the activity.
 */
public class RegisterPersonActivity$$ViewBinder<T extends RegisterPersonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for each lookup. It holds a view only between its lookup and the
        // cast or listener setup that follows.
        View view;
        // The quoted description names the field and, where there is one, the method. It is used
        // in the error message when the view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.tv_title_certificate, "field 'tvTitleCertificate'");
        target.tvTitleCertificate = (TextView) finder.castView(view, R.id.tv_title_certificate, "field 'tvTitleCertificate'");
        // The certificate type box is both a field and a click target. The activity makes it
        // non-editable, and tapping it opens the type picker through onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.et_content_certificate, "field 'etContentCertificate' and method 'onViewClicked'");
        target.etContentCertificate = (EditText) finder.castView(view, R.id.et_content_certificate, "field 'etContentCertificate'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled. This keeps a quick double tap from opening a dialog or sending a request
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_title_certificate_no, "field 'tvTitleCertificateNo'");
        target.tvTitleCertificateNo = (TextView) finder.castView(view, R.id.tv_title_certificate_no, "field 'tvTitleCertificateNo'");
        view = (View) finder.findRequiredView(source, R.id.et_content_certificate_no, "field 'etContentCertificateNo'");
        target.etContentCertificateNo = (EditText) finder.castView(view, R.id.et_content_certificate_no, "field 'etContentCertificateNo'");

        view = (View) finder.findRequiredView(source, R.id.tv_title_addr_family, "field 'tvTitleAddrFamily'");
        target.tvTitleAddrFamily = (TextView) finder.castView(view, R.id.tv_title_addr_family, "field 'tvTitleAddrFamily'");
        view = (View) finder.findRequiredView(source, R.id.et_content_addr_family, "field 'etContentAddrFamily'");
        target.etContentAddrFamily = (EditText) finder.castView(view, R.id.et_content_addr_family, "field 'etContentAddrFamily'");

        view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = (View) finder.findRequiredView(source, R.id.et_content_name, "field 'etContentName'");
        target.etContentName = (EditText) finder.castView(view, R.id.et_content_name, "field 'etContentName'");

        view = (View) finder.findRequiredView(source, R.id.tv_title_phone, "field 'tvTitlePhone'");
        target.tvTitlePhone = (TextView) finder.castView(view, R.id.tv_title_phone, "field 'tvTitlePhone'");
        view = (View) finder.findRequiredView(source, R.id.et_content_phone, "field 'etContentPhone'");
        target.etContentPhone = (EditText) finder.castView(view, R.id.et_content_phone, "field 'etContentPhone'");

        // The product card views are filled by the activity from the order item passed in its
        // intent.
        view = (View) finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
        target.ivProduct = (RoundImageView) finder.castView(view, R.id.iv_product, "field 'ivProduct'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
        target.tvProductTitle = (TextView) finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_parameter, "field 'tvProductParameter'");
        target.tvProductParameter = (TextView) finder.castView(view, R.id.tv_product_parameter, "field 'tvProductParameter'");
        // btn is bound even though the activity hides it during start-up.
        view = (View) finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = (Button) finder.castView(view, R.id.btn, "field 'btn'");

        // llRoot is bound so the activity can replace its layout params and padding.
        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");

        // The remaining four ids are bound only for clicks and have no field, so unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_name, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here. The click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitleCertificate = null;
        target.etContentCertificate = null;

        target.tvTitleCertificateNo = null;
        target.etContentCertificateNo = null;

        target.tvTitleAddrFamily = null;
        target.etContentAddrFamily = null;

        target.tvTitleName = null;
        target.etContentName = null;

        target.tvTitlePhone = null;
        target.etContentPhone = null;

        target.ivProduct = null;
        target.tvProductTitle = null;
        target.tvProductParameter = null;
        target.btn = null;
        target.llRoot = null;
    }
}
