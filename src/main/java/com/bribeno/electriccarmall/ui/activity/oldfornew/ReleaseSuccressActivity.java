/*
 * Success screen shown after a vehicle release, built on the activity_register_success layout.
 * initViews overwrites the message, the tip and both button captions with release-specific text.
 * initListeners makes the left button go back to MainActivity and the right button open
 * ReleaseRecordActivity.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSuccressActivity extends SwipeBackActivity {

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
        tvMsg.setText("恭喜您发布车辆成功");
        tvTip.setText("请耐心等待商家出价");

        btnLeft.setText("回到首页");
        btnRight.setText("发布记录");
    }

    @Override
    protected void initListeners() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MainActivity.class);
                // Posted after MainActivity is started, so EventBus subscribers registered at that
                // point receive a CodeHolder built with 0. Neither button handler finishes this
                // screen.
                EventBus.getDefault().post(new CodeHolder(0));
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ReleaseRecordActivity.class);
            }
        });
    }
}
