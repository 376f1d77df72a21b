/*
 * Runs a two-step phone number change. The user first requests an SMS code for the stored number
 * and submits it; when the server accepts it, the verify block is hidden and the change block is
 * shown. The user then types a new 11-character number, requests a code for it and submits both.
 * The returned login info is then saved and the screen stack is popped back to the settings page.
 * Text watchers recolour and enable the two buttons, and the timers map lets each code view run
 * one countdown at a time, all stopped in onDestroy.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.timer.ScheduledTimer;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.FormValidator;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.VersionAndBrandUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号
 */

public class ChangePhoneActivity extends SwipeBackActivity {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.ll_verify_oldPhone)
    LinearLayout llVerifyOldPhone;
    @Bind(R.id.et_newPhone)
    ClearEditText etNewPhone;
    @Bind(R.id.et_newCode)
    ClearEditText etNewCode;
    @Bind(R.id.tv_newCode)
    TextView tvNewCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_changePhone)
    LinearLayout llChangePhone;

    /**
     * The account's current number, read once in initViews; both the old-number code request and
     * verifyOldPhone use it rather than any typed text.
     */
    private String phone;
    /** The countdown of each code view, cancelled when another starts on it or the page closes. */
    private final Map<TextView, ScheduledTimer> timers = new HashMap<>();
    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        phone = application.getPhone();
        // An empty stored number leaves tvPhone with its layout text instead of the formatted
        // value.
        if(!ObjectUtil.isEmpty(phone))
            tvPhone.setText(PriceFormatter.formatPhone(phone));
        // Both buttons start grey; they turn orange only once their text watcher passes content to
        // updateButtonState.
        btnNext.setBackground(ShapeUtil.createBackground(getActivity(),Color.parseColor("#B1B1B1"),24.0F));
        btnSure.setBackground(ShapeUtil.createBackground(getActivity(),Color.parseColor("#B1B1B1"),24.0F));
        initHints();
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString().trim();
                updateButtonState(btnNext,code);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newPhone = s.toString().trim();
                // The code link for the new number appears only at exactly 11 characters after
                // trimming; at 10 or 12 characters it is hidden, so no code can be requested for a
                // number of the wrong length.
                if (!ObjectUtil.isEmpty(newPhone)&&newPhone.length()==11)
                    tvNewCode.setVisibility(View.VISIBLE);
                else
                    tvNewCode.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newCode = s.toString().trim();
                String newPhone = etNewPhone.getText().toString().trim();
                // Passes both values so the confirm button's state depends on the new number as
                // well as its code; edits to the number field alone do not re-run this check.
                updateButtonState(btnSure,newPhone,newCode);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListeners() {

    }
    @OnClick({R.id.tv_code,R.id.btn_next,R.id.tv_newCode,R.id.btn_sure})
    public void OnClick(View view){
        // All three inputs are read on every click, although each branch uses at most two of them.
        String code = etCode.getText().toString().trim();
        String newCode = etNewCode.getText().toString().trim();
        String newPhone = etNewPhone.getText().toString().trim();
        switch (view.getId()){
            case R.id.tv_code:
                sendCode(phone,tvCode);
                break;
            case R.id.btn_next:
                verifyOldPhone(code);
                break;
            case R.id.tv_newCode:
                // Requests a code for whatever the user typed; the phone check in sendCode decides
                // whether anything is sent.
                sendCode(newPhone,tvNewCode);
                break;
            case R.id.btn_sure:
                changePhone(newPhone,newCode);
                break;
        }
    }

    /**
     * 验证旧手机号
     */
    private void verifyOldPhone(String code) {
        // An empty code stops here with a toast, and no request is made.
        if(!FormValidator.validateNotEmpty(getActivity(),code)){
            showToast("");
        } else {
            ElectricCarMallApi.checkUsedPhone(application.getToken(),phone,code)
                    .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse t) {
                            // Hiding the verify block and showing the change block moves the user
                            // to the second step; nothing in this class switches it back.
                            llVerifyOldPhone.setVisibility(View.GONE);
                            llChangePhone.setVisibility(View.VISIBLE);

                        }
                    });
        }
    }

    private void initHints() {
        ButtonStateUtils.setHintStyle(etCode, "", 16);
        ButtonStateUtils.setHintStyle(etNewPhone, "请输入手机号", 16);
        ButtonStateUtils.setHintStyle(etNewCode, "", 16);
    }
    /**
     * Any content counts. When ObjectUtil.isEmpty reports the array as empty, the button goes grey
     * and disabled; otherwise it goes orange (#FF6A00) and enabled.
     */
    private void updateButtonState(Button btn,String... contents) {
        if (ObjectUtil.isEmpty(contents)) {
            btn.setBackground(ShapeUtil.createBackground(getActivity(), Color.parseColor("#B1B1B1"), 24.0F));
            btn.setEnabled(false);
        } else {
            btn.setBackground(ShapeUtil.createBackground(getActivity(), Color.parseColor("#FF6A00"), 24.0F));
            btn.setEnabled(true);
        }
    }
    /**
     * 获取短信验证码
     */
    private void sendCode(String phone,final TextView tvCode) {
        // An invalid number returns without creating a timer or sending anything.
        if(FormValidator.validatePhone(getActivity(),phone)){
            //短信验证码倒计时
            final ScheduledTimer timer = VersionAndBrandUtils.createSmsCountdown(getActivity(), tvCode, "",
                    "" , Color.parseColor("#B1B1B1"),Color.parseColor("#FF6A00"));
            // The new timer replaces the view's old one in the map, and the old one is cancelled
            // so two countdowns never drive the same view. For example, tapping tvNewCode twice
            // leaves only the second timer in the map.
            ScheduledTimer previous = timers.put(tvCode, timer);
            if (previous != null) {
                previous.cancel();
            }
            // The countdown starts only when this callback runs, together with the message toast;
            // until then the new timer sits in the map unstarted.
            VersionAndBrandUtils.sendSmsCode(getActivity(), phone, new VersionAndBrandUtils.StringCallback() {
                @Override
                public void onMessage(String s) {
                    showToast(s);
                    timer.start();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every countdown before the activity is torn down, so none keeps updating a
        // destroyed view.
        for (ScheduledTimer timer : timers.values()) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 更换手机号
     */
    private void changePhone(String phone, String code) {
        // Both the new number and the code must pass validation; otherwise no loading dialog is
        // shown and no request is sent.
        if(FormValidator.validatePhone(getActivity(),phone)&&FormValidator.validateNotEmpty(getActivity(),code)){
            LoadingDialogUtil.showLoading(getActivity(),"");
            ElectricCarMallApi.updatePhone(application.getToken(),phone,code)
                    .subscribe(new BaseSubscriber(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse t) {
                            // The response is treated as a LoginBean and handed to handleLogin.
                            handleLogin((LoginBean) t);
                        }
                        protected void handleLogin(LoginBean loginBean) {
                            showToast("");
                            // The new login info is saved before this screen is removed and the
                            // stack is popped back to SettingActivity.
                            application.saveLoginInfo(loginBean);
                            removeCurrentActivity();
                            ActivityStack.getInstance().popUntil(SettingActivity.class);
                        }
                    });
        }
    }
}
