/*
 * Lists plate registration records. Each row's status and insurance flag set a state label, a note
 * and the visibility of an insurance button, and applicant details come from the nested ebike user
 * object. When the button's text is the purchase label, tapping it opens BuyInsuranceActivity
 * through the host activity with the record's vehicle, registration and certificate values.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.RegisterViewListBean;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;

import cn.rallera.cplibrary.util.ObjectUtil;

import java.util.List;

public class RegisterRecordAdapter extends BaseQuickAdapter<RegisterViewListBean.DataBean.RowsBean, BaseViewHolder> {


    private BaseActivity activity;
    String tag;

    public RegisterRecordAdapter(BaseActivity mContext, List list, String tag) {
        super(R.layout.item_regist_record_multi2, list);
        this.mContext = mContext;
        this.tag = tag;
        activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterViewListBean.DataBean.RowsBean item) {
        Button btnRight = (Button) helper.getView(R.id.btn_right);
        String type = "", name = "";
        // Status "0" picks the success texts. Any other status, null included, takes the submitted
        // branch and hides the button.
        if ("0".equals(item.getStatus())) {
            name = "号牌将跟随车辆一起发货";
            // An empty or "0" insurance flag shows the button, while "1" and "2" hide it. Any
            // other value sets neither text nor visibility, so the state label stays empty and the
            // button keeps the recycled view's visibility.
            if (ObjectUtil.isEmpty(item.getIsBuyInsurance()) || "0".equals(item.getIsBuyInsurance())) {
                type = "上牌成功";
                btnRight.setVisibility(View.VISIBLE);
            } else if ("1".equals(item.getIsBuyInsurance())) {
                type = "上牌成功 已购保险";
                btnRight.setVisibility(View.GONE);
            } else if ("2".equals(item.getIsBuyInsurance())) {
                type = "上牌成功 不购保险";
                btnRight.setVisibility(View.GONE);
            }
        } else {
            type = "提交成功";
            name = "制牌点将为您制牌，请耐心等待";
            btnRight.setVisibility(View.GONE);
        }
        // getEbikeUserObj is dereferenced for each detail line, so every row needs a non-null user
        // object.
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_applicant, "申请人：" + item.getEbikeUserObj().getFullname())
                .setText(R.id.tv_lsh, "流水号：" + item.getRegisterBrandNo())
                .setText(R.id.tv_certificate,
                        item.getEbikeUserObj().getCertName() + "： " + item.getEbikeUserObj().getCertNo())
                .setText(R.id.tv_phone, "联系电话：" + " " + item.getEbikeUserObj().getMobile())
                .setText(R.id.tv_family_addr, "户籍地址：" + " " + item.getEbikeUserObj().getCertAddress())
                .setText(R.id.tv_reason, name)
                .setText(R.id.tv_state, type);

        // A new listener is set on each bind and captures this row's item, replacing the listener
        // left from the view's previous item.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the button's displayed text, which this adapter never
                // sets. Only that exact label starts the purchase screen.
                if ("购买保险".equals(btnRight.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "1");
                    intent.putExtra("ebikeNo", item.getEbikeNo());
                    intent.putExtra("registerBrandId", item.getRegisterBrandId());
                    intent.putExtra("certNo", item.getEbikeUserObj().getCertNo());
                    intent.putExtra("certName", item.getEbikeUserObj().getCertName());
                    activity.openIntentForClass(intent, BuyInsuranceActivity.class);
                }
            }
        });
    }
}
