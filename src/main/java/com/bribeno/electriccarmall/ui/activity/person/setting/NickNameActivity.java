/*
 * Nickname editing screen whose save text in the title bar turns grey while the trimmed input is
 * empty and green otherwise. Tapping save checks the trimmed input again and sends it with the
 * stored token to the nickname API. On success it shows a toast, removes this screen, stores the
 * returned login data and finishes SettingActivity as well.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseSubscriber;

public class NickNameActivity extends SwipeBackActivity {


    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et)
    ClearEditText et;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public String getTitleText() {
        return "设置昵称";
    }

    @Override
    public String getRightText() {
        return "保存";
    }

    @Override
    public void initViews() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 昵称为空时保存按钮显示为灰色
                if (ObjectUtil.isEmpty(s.toString().trim())) {
                    tvRight.setTextColor(getResources().getColor(R.color.font_d4));
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.green));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListeners() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed the same way as in the colour check, so spaces alone never reach the
                // API; the colour is only a hint, and this check with its toast is what actually
                // blocks an empty save.
                String nickName = et.getText().toString().trim();

                if (ObjectUtil.isEmpty(nickName)) {
                    showToast("请先设置昵称");
                } else {
                    // The response is a LoginBean, and the whole bean is saved as login info, not
                    // just the new name.
                    ElectricCarMallApi.alterNickname(application.getToken(), nickName)
                            .subscribe(new BaseSubscriber<LoginBean>(getActivity()) {
                                @Override
                                protected void onSuccess(LoginBean res) {
                                    handleLoginResult(res);
                                }

                                protected void handleLoginResult(LoginBean res) {

                                    showToast("设置昵称成功");


                                    removeCurrentActivity();


                                    // Stores the returned login data in the application object,
                                    // from which other screens read the user's details.
                                    application.saveLoginInfo(res);


                                    // SettingActivity is also finished, so leaving this screen
                                    // does not return to the settings page.
                                    ActivityStack.getInstance().finishActivity(SettingActivity.class);
                                }
                            });
                }

            }
        });
    }

}
