/*
 * The phone field is prefilled with the stored phone, and the get-code button turns on only when
 * the phone is exactly 11 characters long. Asking for a code sends it and starts a countdown on
 * the get-code label once the send reports back. Login checks the phone and code before calling
 * the API, and sends the push registration id along. Every way out (close, back or login) goes
 * through removeCurrentActivity and its bottom slide.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.KeyboardUtil;
import cn.rallera.cplibrary.util.StatusBarUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.timer.ScheduledTimer;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseWebviewActivity;
import com.bribeno.electriccarmall.event.RefreshCouponEvent;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.api2.ApiService;
import com.bribeno.electriccarmall.utils.FormValidator;
import com.bribeno.electriccarmall.utils.VersionAndBrandUtils;
import com.bribeno.electriccarmall.utils.jpush.JPushUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by phone number and SMS code. On success it saves the session, posts RefreshCouponEvent and
 * closes with a bottom slide.
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_login_protocol)
    TextView tvLoginProtocol;

    /**
     * At most one countdown drives tvGetCode. The old timer is cancelled before a new one replaces
     * it, and again in onDestroy.
     */
    private ScheduledTimer countDownTimer;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        StatusBarUtil.init(getActivity());
        // With no format arguments the resource text passes through format unchanged. It is then
        // rendered as HTML in the protocol label.
        String loginProtocol = String.format(getResources().getString(R.string.login_protocol));
        tvLoginProtocol.setText(Html.fromHtml(loginProtocol));

        etLoginPhone.setText(application.getPhone());
        KeyboardUtil.showSoftInput(etLoginPhone);
        // Sets the button state for the prefilled phone, since the watcher only fires on later
        // edits.
        updateLoginButton(etLoginPhone.getText().toString());
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the get-code label contains an "s", edits to the phone leave the button's
                // state alone.
                if (!tvGetCode.getText().toString().contains("s")) {
                    updateLoginButton(editable.toString());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Checks length only, not whether the characters are digits. A 10-character entry leaves
     * get-code disabled and grey, and 11 characters enable it in the main colour.
     */
    public void updateLoginButton(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            tvGetCode.setTextColor(getResources().getColor(R.color.main_color));
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setTextColor(getResources().getColor(R.color.font_b1));
            tvGetCode.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_getCode, R.id.btn_login, R.id.tv_login_protocol, R.id.tv_close})
    public void onViewClicked(View view) {
        // Both fields are read and trimmed on every click, including close and protocol, where
        // they go unused.
        String phone = etLoginPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_close:
                removeCurrentActivity();
                break;
            case R.id.tv_getCode:
                requestSmsCode(phone);
                break;
            case R.id.btn_login:
                login(phone, code);
                break;
            case R.id.tv_login_protocol:
                Intent intent = new Intent();
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", ApiService.userUsageAgreementUrl);
                openIntentForClass(intent, BaseWebviewActivity.class);
                break;
        }
    }


    private void login(String phone, String code) {
        // validateNotEmpty runs only when validatePhone returns true, because of the &&
        // short-circuit.
        boolean flag = FormValidator.validatePhone(getActivity(), phone) && FormValidator.validateNotEmpty(getActivity(), code);
        if (flag) {
            LoadingDialogUtil.showLoading(getActivity(), "登录中...");
            ElectricCarMallApi.login(phone, code, JPushUtils.getRegistrationId(getApplicationContext()))
                    .subscribe(new BaseSubscriber(getActivity()) {

                        @Override
                        protected void onSuccess(BaseResponse data) {
                            LoginBean bean = (LoginBean) data;
                            handleResult(bean);
                        }

                        protected void handleResult(LoginBean data) {
                            application.saveLoginInfo(data);
                            // open the main page when no other page is left in the stack
                            if (ActivityStack.getInstance().getActivities().size() <= 1) {
                                openActivity(MainActivity.class);
                            }
                            // The event is posted before the activity closes, so subscribers
                            // refresh their coupons after the session has been saved.
                            EventBus.getDefault().post(new RefreshCouponEvent());
                            removeCurrentActivity();
                        }
                    });
        }
    }

    private void requestSmsCode(String phone) {
        // The new timer is created here but started only in onMessage, once the send call reports
        // a message, which is also shown as a toast.
        if (FormValidator.validatePhone(getActivity(), phone)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = VersionAndBrandUtils.startSmsCountdown(getActivity(), tvGetCode, "重新获取", "");
            VersionAndBrandUtils.sendSmsCode(getActivity(), phone, new VersionAndBrandUtils.StringCallback() {
                @Override
                public void onMessage(String msg) {
                    showToast(msg);
                    countDownTimer.start();
                }
            });
        }

    }

    /**
     * Back closes the activity through the overridden removeCurrentActivity, so the bottom slide
     * plays, and returns false. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeCurrentActivity();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the countdown from updating tvGetCode after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void removeCurrentActivity() {
        super.removeCurrentActivity();
        overridePendingTransition(R.anim.cp_push_bottom_in, R.anim.cp_push_bottom_out);
    }
}
