/*
 * Shows a fixed insurance advertisement image under a set title, with a more icon in the title bar
 * and a button that leads to BuyInsuranceActivity. initListeners gives the right icon its drawable
 * and popup, loads the image and wires the button. onCreate binds the three view fields with
 * ButterKnife after the superclass setup.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;

public class ComprehensiveCoverageActivity extends SwipeBackActivity {

	@Bind(R.id.iv_title_right)
	ImageView ivTitleRight;

	@Bind(R.id.btn_atOnce)
	Button btnAtOnce;
	@Bind(R.id.iv_show)
	ImageView ivShow;

	/**
	 * Fixed image address loaded into ivShow; no intent extra or setter changes it.
	 */
	private String insuranceImageUrl = "http://mall-api.example/file/insurances/insuranceAd.png";

	@Override
	protected BaseActivity getActivity() {
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comprehensive_coverage;
	}

	@Override
	public String getTitleText() {
		return "非机动车综合保障";
	}

	@Override
	public String getRightText() {
		return null;
	}

	@Override
	protected boolean hasRightButton() {
		return true;
	}

	@Override
	public void initViews() {

	}

	@Override
	protected void initListeners() {
		ivTitleRight.setBackgroundResource(R.drawable.bar_more);
		ivTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is anchored on the icon with the INSURANCE type and the value 6.
				DialogHelper.showMorePopup(getActivity(), ivTitleRight, DialogHelper.PopupType.INSURANCE, "6", "");
			}
		});
		ImageLoader.loadImage(insuranceImageUrl, ivShow);
		btnAtOnce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// BuyInsuranceActivity is opened with the extra flag set to the string 0.
				intent.putExtra("flag", "0");
				openIntentForClass(intent, BuyInsuranceActivity.class);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
