/*
 * Shows a confirmation after a used vehicle is published, using the register-success layout. It
 * relabels the message and left button, hides the tip and right button, and turns the left button
 * into a link to the vehicle's detail screen. The vehicle id arrives as the usedElectricVehicleId
 * extra and is forwarded under the same key.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;

public class ReleaseCarSuccessActivity extends SwipeBackActivity {
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public String getTitleText() {
        return "发布成功";
    }

    @Override
    public String getRightText() {
        return null;
    }


    @Override
    public void initViews() {
        tvMsg.setText("发布成功");
        tvTip.setVisibility(View.GONE);
        btnLeft.setText("查看详情");
        btnRight.setVisibility(View.GONE);
        // Read once here; if the launching intent lacks the extra, null is forwarded to the detail
        // screen.
        final String vehicleId = getIntent().getStringExtra("usedElectricVehicleId");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("usedElectricVehicleId", vehicleId);
                openIntentForClass(intent, OldCarDetailActivity.class);
                removeCurrentActivity();
            }
        });

    }

    @Override
    protected void initListeners() {

    }

}
