/*
 * Collects a new shipping address and posts it with the user's token, closing the screen once the
 * request succeeds. The address is made of a recipient name, a phone number, a province, city and
 * district chosen from a picker, and a detail line. The four text values are cached in fields and
 * read back from the views by each text watcher, by the picker callback and at the start of every
 * click. After each of those reads, updateSubmitState enables the save text only when none of the
 * four values is empty. Province, city and district are stored apart from the displayed address
 * text so the request can send them as three separate values.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.picker.address.AddressPicker;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;

public class NewAddressActivity extends SwipeBackActivity {

    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.et_address_detail)
    ClearEditText etAddressDetail;
    @Bind(R.id.cb)
    CheckBox cb;
    /**
     * These are cached copies of the form values that updateSubmitState checks, and each watcher
     * rewrites all four so the check sees the other fields' current text.
     */
    private String name;
    private String phone;
    private String address;
    private String detail;
    private AddressPicker picker;
    /**
     * These stay empty strings until the picker reports a choice, and only onAddressPicked sets
     * them.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * It becomes "1" when the checkbox is ticked and "0" otherwise, and it is set only in the save
     * branch just before the request.
     */
    private String isDefault = "";

    @Override protected BaseActivity getActivity() {
        return this;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override public String getTitleText() {
        return "新建收货地址";
    }

    @Override public String getRightText() {
        return "保存";
    }

    @Override public void initViews() {
        // One picker is created per screen and reused for every tap on the address text.
        picker = new AddressPicker(getActivity());
    }

    @Override protected void initListeners() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The edited field is taken from the change event without trimming, while the
                // other three are trimmed, and OnClick trims all four again before saving.
                name = charSequence.toString();
                phone = etPhone.getText().toString().trim();
                address = tvAddress.getText().toString().trim();
                detail = etAddressDetail.getText().toString().trim();
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phone = charSequence.toString();
                name = etName.getText().toString().trim();
                address = tvAddress.getText().toString().trim();
                detail = etAddressDetail.getText().toString().trim();
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                detail = charSequence.toString();
                name = etName.getText().toString().trim();
                address = tvAddress.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * All four fields are read first so that both branches work from current, trimmed values, and
     * the save request sends exactly these values.
     */
    @OnClick({R.id.tv_address, R.id.tv_right}) public void OnClick(View view) {
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        detail = etAddressDetail.getText().toString().trim();
        address = tvAddress.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_address:
                // onCancel does nothing, so the previous selection, the stored region parts and
                // the address text stay as they were.
                picker.show(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(String province, String city, String count) {
                        NewAddressActivity.this.province = province;
                        NewAddressActivity.this.city = city;
                        NewAddressActivity.this.district = count;
                        // If the picker reports A, B and C, the text becomes "A B C" and is then
                        // read back as address for the empty check.
                        tvAddress.setText(province + " " + city + " " + count);
                        address = tvAddress.getText().toString().trim();
                        updateSubmitState();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_right:

                if (cb.isChecked()) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
                // The request carries the token, the trimmed name, phone and detail, the three
                // picked region parts and the default flag, and the screen is removed only in
                // onSuccess.
                LoadingDialogUtil.showLoading(getActivity(), "保存新增地址中...");
                ElectricCarMallApi
                        .addAddress(application.getToken(), name, phone, province, city, district, detail, isDefault)
                        .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                            @Override protected void onSuccess(BaseResponse bean) {
                                removeCurrentActivity();
                            }
                        });
                break;
        }
    }

    private void updateSubmitState() {
        // When hasEmpty reports any of the four values as empty, the save text is greyed with
        // font_d4 and disabled; otherwise it turns green and can be tapped.
        if (ObjectUtil.hasEmpty(new String[] { name, phone, address, detail })) {
            tvRight.setTextColor(getResources().getColor(R.color.font_d4));
            tvRight.setEnabled(false);
        } else {
            tvRight.setTextColor(getResources().getColor(R.color.green));
            tvRight.setEnabled(true);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismissing the picker here keeps a picker that is still open from staying attached to an
        // activity that is being destroyed.
        picker.dismiss();
    }
}
