/*
 * Screen with three text views (tvApplicant, tvVin, tvCarType) and one button that opens
 * SelectNumsActivity. The overridden hooks give the SwipeBackActivity base its layout, a fixed
 * title and a null right-hand text. The matching ViewBinder fills the view fields.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;

public class SelectNumInfoActivity extends SwipeBackActivity {


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_num_oneself;
    }

    @Override
    public String getTitleText() {
        return "自助选号";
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


    /**
     * Package-private so the ViewBinder in the same package can assign it. The layout must contain
     * a view with this id, or binding fails.
     */
    @Bind(R.id.tv_applicant)
    TextView tvApplicant;
    @Bind(R.id.tv_vin)
    TextView tvVin;
    @Bind(R.id.tv_car_type)
    TextView tvCarType;

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        // Only R.id.btn is wired to this handler, so the switch has a single case. openActivity is
        // inherited from the base class.
        switch (view.getId()) {
            case R.id.btn:
               openActivity(SelectNumsActivity.class);
                break;
        }
    }
}
