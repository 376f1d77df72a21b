/*
 * Binds the insurance purchase screen's views to the activity's fields and sends their taps to one
 * handler. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. Seven of the thirteen views also get a debouncing click listener that forwards to
 * target.OnClick, which branches on the view id. unbind clears the same thirteen fields so the
 * target no longer refers to the views.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class BuyInsuranceActivity$$ViewBinder<T extends BuyInsuranceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each listener uses the final target and its own
		// View argument, not this variable, so reassigning it does not change listeners already
		// attached.
		View view;
		// findRequiredView throws if the layout has no view with this id, and the quoted text
		// names the field in the error, so every view listed here must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
		target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
		view = finder.findRequiredView(source, R.id.et_carName, "field 'etCarName'");
		target.etCarName = finder.castView(view, R.id.et_carName, "field 'etCarName'");
		view = finder.findRequiredView(source, R.id.tv_certificate, "field 'tvCertificate' and method 'OnClick'");
		target.tvCertificate = finder.castView(view, R.id.tv_certificate, "field 'tvCertificate'");
		// The listener goes on the looked-up view, not on the cast field. Butter Knife's
		// DebouncingOnClickListener ignores taps that come in quick succession, so a fast double
		// tap reaches OnClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.et_insure_certificate_no, "field 'etInsureCertificateNo'");
		target.etInsureCertificateNo = finder.castView(view, R.id.et_insure_certificate_no, "field 'etInsureCertificateNo'");
		// Taps on the camera icon reach OnClick's iv_insure case, which starts the ID card scan.
		view = finder.findRequiredView(source, R.id.iv_insure, "field 'ivInsure' and method 'OnClick'");
		target.ivInsure = finder.castView(view, R.id.iv_insure, "field 'ivInsure'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.tv_protocol1, "field 'tvProtocol1' and method 'OnClick'");
		target.tvProtocol1 = finder.castView(view, R.id.tv_protocol1, "field 'tvProtocol1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_protocol2, "field 'tvProtocol2' and method 'OnClick'");
		target.tvProtocol2 = finder.castView(view, R.id.tv_protocol2, "field 'tvProtocol2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_protocol3, "field 'tvProtocol3' and method 'OnClick'");
		target.tvProtocol3 = finder.castView(view, R.id.tv_protocol3, "field 'tvProtocol3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
		target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
		// The buy button's handler reads both edit texts when tapped, so text typed after binding
		// is what gets submitted.
		view = finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'OnClick'");
		target.tvGoBuy = finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// ivTitleRight gets no listener; initViews hides it.
		view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
		target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls every field that bind set, in the same order. A field added to bind needs a
		// matching line here.
		target.tvHint = null;
		target.etCarName = null;
		target.tvCertificate = null;
		target.etInsureCertificateNo = null;
		target.ivInsure = null;
		target.recyclerView = null;
		target.tvProtocol1 = null;
		target.tvProtocol2 = null;
		target.tvProtocol3 = null;
		target.tvMoney = null;
		target.tvGoBuy = null;
		target.ivTitleRight = null;
		target.tvRight = null;
	}
}
