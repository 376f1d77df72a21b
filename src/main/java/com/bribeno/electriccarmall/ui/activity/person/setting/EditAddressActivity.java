/*
 * Edits one saved shipping address passed in through the intent. initData copies the address into
 * the cached fields and the form, and text watchers keep consignee, mobile, region and
 * addressDetail in step with the inputs. The region text opens an address picker that records
 * province, city and county separately. Saving checks the cached values, sends them with the
 * address id and default flag, and closes the screen on success. Deleting asks for confirmation,
 * removes the address by id and also closes the screen.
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
import com.bribeno.electriccarmall.model.AddressBean;

/**
 * 编辑收货地址
 */

public class EditAddressActivity extends SwipeBackActivity {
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
    @Bind(R.id.tv_delete)
    TextView tvDelete;

    /**
     * The address being edited. Both save and delete use its id, so the screen expects it in the
     * intent.
     */
    private AddressBean.DataBean addressBean;
    private String consignee;
    private String mobile;
    private String region;
    private String addressDetail;
    private AddressPicker addressPicker;
    private String province;
    private String city;
    private String county;
    /**
     * Default flag sent to the server: "1" for the default address, "0" otherwise.
     */
    private String isDefault="";

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public String getTitleText() {
        return "编辑收货地址";
    }

    @Override
    public String getRightText() {
        return "保存";
    }

    @Override
    public void initViews() {
        // The picker is created here and dismissed in onDestroy.
        addressPicker = new AddressPicker(getActivity());
        tvRight.setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    protected void initListeners() {
        // initData fills the form before the watchers are added, so its setText calls do not
        // trigger them.
        initData();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher stores its own text untrimmed and re-reads the other three trimmed,
                // so all four cached values follow the form after any keystroke in these inputs.
                consignee = s.toString();
                mobile = etPhone.getText().toString().trim();
                region = tvAddress.getText().toString().trim();
                addressDetail = etAddressDetail.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobile = s.toString();
                consignee = etName.getText().toString().trim();
                region = tvAddress.getText().toString().trim();
                addressDetail = etAddressDetail.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addressDetail = s.toString();
                consignee = etName.getText().toString().trim();
                region = tvAddress.getText().toString().trim();
                mobile = etPhone.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // The extra is looked up under the key "AddressBean.DataBean".
        if(getIntent()!=null)
            addressBean = (AddressBean.DataBean) getIntent().getExtras().getSerializable("AddressBean.DataBean");

        if(addressBean!=null){
            consignee = addressBean.getConsignee();
            mobile = addressBean.getMobile();
            province = addressBean.getProvice();
            city = addressBean.getCity();
            county = addressBean.getCounties();
            // Region is the three parts joined by spaces; for example, a province, city and county
            // of A, B and C give "A B C". Here it feeds only the emptiness check in saveAddress.
            region = addressBean.getProvice()+" "+addressBean.getCity()+" "+addressBean.getCounties();
            addressDetail = addressBean.getAdress();
            etName.setText(consignee);
            etPhone.setText(mobile);
            tvAddress.setText(region);
            etAddressDetail.setText(addressDetail);
            isDefault = addressBean.getIsDefualt();
            // Only the exact string "1" checks the box; null or any other value leaves it
            // unchecked.
            if("1".equals(isDefault))
                cb.setChecked(true);
            else
                cb.setChecked(false);
        }
    }

    @OnClick({R.id.tv_right,R.id.tv_address,R.id.tv_delete})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_delete:
                deleteAddress();//删除收货地址
                break;
            case R.id.tv_address:
                addressPicker.show(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(String str1, String str2, String str3) {
                        // Province, city and county are stored separately because saveAddress
                        // sends them as three values.
                        province = str1;
                        city = str2;
                        county = str3;
                        // The label joins the parts with no separator, unlike initData. The region
                        // field is not set here; it picks up this text the next time a text
                        // watcher fires.
                        tvAddress.setText(str1+str2+str3);
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_right:
                saveAddress();//保存编辑地址
                break;
        }
    }

    /**
     * 保存编辑的地址
     */
    private void saveAddress() {
        // The four cached values are checked together with ObjectUtil.isEmpty; if it reports them
        // empty, the method stops before any request.
        String[] address = new String[]{consignee, mobile, region, addressDetail};
        if(ObjectUtil.isEmpty(address)) {
            showToast("");
            return;
        } else
            showToast("");
        // The checkbox state at save time overrides the flag read in initData.
        if(cb.isChecked())
            isDefault = "1";
        else
            isDefault="0";
        LoadingDialogUtil.showLoading(getActivity(),"");
        // Province, city and county go to the server as separate values, not as the region string.
        ElectricCarMallApi.updateShippingAddress(application.getToken(),addressBean.getAddressId(),
                consignee,mobile,province,city,county,addressDetail,isDefault)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        showToast("");
                        removeCurrentActivity();
                    }
                });
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        //提示确定要删除此地址吗？
        LoadingDialogUtil.showLoading(getActivity(),"");
        // The loading dialog is shown before the confirmation; the delete request runs only when
        // the user confirms through onAction.
        com.bribeno.electriccarmall.utils.DialogHelper.showConfirmDialog(getActivity(), null, "确定要删除此地址吗？",
                "", "", new com.bribeno.electriccarmall.utils.DialogHelper.ActionListener() {
                    @Override
                    public void onAction() {
                        ElectricCarMallApi.deleteAddress(application.getToken(),addressBean.getAddressId()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                            @Override
                            protected void onSuccess(BaseResponse t) {
                                showToast("");
                                // On success the screen closes, as it does after a save.
                                removeCurrentActivity();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The picker is dismissed after the base class teardown.
        super.onDestroy();
        addressPicker.dismiss();
    }
}
