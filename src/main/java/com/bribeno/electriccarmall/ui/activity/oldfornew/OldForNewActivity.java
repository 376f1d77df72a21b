/*
 * Trade-in landing screen with a back icon, a button to release a car, a link to past release
 * records and a rules link. All four views are wired by Butter Knife to OnClick, which switches on
 * the view id. The release and record screens open only when the application's login check passes.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;

/**
 * 以旧换新
 */
public class OldForNewActivity extends SwipeBackActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.btn_release)
    Button btnRelease;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.tv_rule)
    TextView tvRule;


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_for_new;
    }

    @Override
    public String getTitleText() {
        // Returns null for both title and right text; the layout supplies its own back icon and
        // rule link.
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.iv_back, R.id.btn_release, R.id.tv_rule, R.id.ll_record})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                removeCurrentActivity();
                break;
            case R.id.btn_release:
                // Nothing opens when checkLogin returns false.
                if (application.checkLogin(getActivity())) {
                    openActivity(ReleaseCarActivity.class);
                }
                break;
            case R.id.tv_rule:
                //规则
                DialogHelper.showOldForNewRuleDialog(getActivity());
                break;
            case R.id.ll_record:
                if (application.checkLogin(getActivity())) {
                    openActivity(ReleaseRecordActivity.class);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so the required lookups run after the base activity's
        // setup; they fail if these ids are not yet in the view hierarchy.
        ButterKnife.bind(this);
    }
}
