/*
 * First step of registration. The user picks a person or a company with the radio group. The next
 * button then forwards the order number and order item id from the launching intent to the screen
 * mapped to the checked button. initViews must fill targetActivities and both ids before any
 * click, since onViewClicked reads all three.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;

import java.util.HashMap;

public class RegisterLicenseActivity extends SwipeBackActivity {


    @Bind(R.id.rg)
    RadioGroup rg;
    private String orderNo;
    private String orderItemId;
    /**
     * Keyed by radio button view id; each value is the activity class that button leads to.
     */
    private HashMap<Integer, Class> targetActivities = new HashMap<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_license;
    }


    @Override
    public String getTitleText() {
        return "登记信息";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        orderItemId = intent.getStringExtra("orderItemId");


        // Maps each radio button to the registration screen it leads to
        targetActivities.put(R.id.rb_person, RegisterPersonOwnerActivity.class);
        targetActivities.put(R.id.rb_company, RegisterCompanyWordActivity.class);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderItemId", orderItemId);
                // Both ids pass through unchanged, so the chosen screen receives the same order as
                // this one.
                openIntentForClass(intent, targetActivities.get(rg.getCheckedRadioButtonId()));
                break;
        }
    }
}
