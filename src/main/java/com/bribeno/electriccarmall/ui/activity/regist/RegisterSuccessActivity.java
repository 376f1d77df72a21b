/*
 * Shows a success message after a plate number is chosen, registration data is submitted or an
 * evaluation is posted. initViews reads the page type from the "page" extra, falling back to
 * PAGE2, and sets the message, tip and button labels for that type; getTitleText picks the title
 * from the same type. onViewClicked decides what each button does by comparing its current label.
 * The labels set in initViews therefore also decide where each button leads.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ActivityStack;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyEvaluationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 上牌成功
 */
public class RegisterSuccessActivity extends SwipeBackActivity {
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;

    public enum PageType {
        PAGE1, PAGE2, PAGE_EVALUATE
    }

    /**
     * Starts as PAGE2 and is replaced in initViews, where a missing extra also ends up as PAGE2.
     */
    PageType pageType = PageType.PAGE2;

    @Override
    protected BaseActivity getActivity() {
        return RegisterSuccessActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public String getTitleText() {
        String title = "选号成功";
        switch (pageType) {
            case PAGE1:
                title = "选号成功";
                break;
            case PAGE2:
                title = "提交成功";
                break;
            case PAGE_EVALUATE:
                title = "评价成功";
                break;
        }

        return title;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        pageType = (PageType) getIntent().getSerializableExtra("page");
        if (pageType == null) {
            pageType = PageType.PAGE2;
        }

        if (pageType == PageType.PAGE1) {
            // For PAGE1 only the right button stays visible.
            btnLeft.setVisibility(View.GONE);
            tvMsg.setText("恭喜您选号成功");
            // The plate number comes from the "plateNo" extra. If that extra is absent, Java
            // string concatenation makes the tip end in "null".
            tvTip.setText("您的牌照号码是：" + getIntent().getStringExtra("plateNo"));
        } else if (pageType == PageType.PAGE2) {
            tvMsg.setText("您的信息已提交");
            tvTip.setText("上牌点将在3-5工作日内进行审核，审核通过后将会为您制牌，您随时可进入“个人中心”-“上牌进度”查看审核结果。");
            btnLeft.setText("继续上牌");
            btnRight.setText("上牌进度");
        } else if (pageType == PageType.PAGE_EVALUATE) {
            tvMsg.setText("评价成功！");
            tvTip.setText("感谢您的评价，这将是我们不\n断前进的动力！");
            btnLeft.setText("个人中心");
            btnRight.setText("查看评价");
        }
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // The branches match on the visible label, so changing any label text set in
                // initViews or in the layout changes which branch runs. A label that matches none
                // of them does nothing.
                if ("回到首页".equals(btnLeft.getText().toString())) {
                    ActivityStack.getInstance().finishAllActivity();
                    openActivity(MainActivity.class);
                } else if ("个人中心".equals(btnLeft.getText().toString())) {
                    openActivity(MainActivity.class);
                    // CodeHolder(4) is posted after MainActivity is opened; its subscriber decides
                    // what the value selects.
                    EventBus.getDefault().post(new CodeHolder(4));
                } else if ("继续上牌".equals(btnLeft.getText().toString())) {
                    removeCurrentActivity();
                }
                break;
            case R.id.btn_right:
                // The current screen is removed first, whatever the label. The checks below then
                // decide which screen, if any, opens next.
                removeCurrentActivity();
                if ("上牌进度".equals(btnRight.getText().toString())) {
                    removeCurrentActivity();
                    openActivity(RegisterRecordActivity.class);
                }
                if ("查看评价".equals(btnRight.getText().toString())) {
                    openActivity(MyEvaluationActivity.class);
                }
                break;
        }
    }
}
