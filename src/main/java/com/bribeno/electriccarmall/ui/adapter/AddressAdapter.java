/*
 * Binds each AddressBean.DataBean to one row of the shipping address list, showing a default
 * badge, the consignee, the phone and a single address line joined with spaces. The edit button
 * puts the bean in a Bundle under the key "AddressBean.DataBean" and opens EditAddressActivity
 * through the owning BaseActivity. refreshAddresses either replaces or extends the backing list,
 * then redraws every row.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.ui.activity.person.setting.EditAddressActivity;

import java.util.List;

//收货地址列表
public class AddressAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    /**
     * Host activity that builds and launches the edit intent when a row's edit button is tapped.
     */
    private BaseActivity activity;


    public AddressAdapter(BaseActivity activity, int layoutResId, List<AddressBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean.DataBean address) {
        // The badge shows only when the flag is exactly the string "1"; null or any other value
        // hides it. Both branches set visibility because rows are recycled.
        if ("1".equals(address.getIsDefualt())) {
            helper.getView(R.id.tv_item_isDefault).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_item_isDefault).setVisibility(View.GONE);

        }
        helper.setText(R.id.tv_item_name, address.getConsignee())
                .setText(R.id.tv_item_phone, address.getMobile())
                .setText(R.id.tv_item_address, address.getProvice()+" "+address.getCity()+" "+address.getCounties()+" "+address.getAdress());
        helper.getView(R.id.tv_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditAddressActivity.class);
                Bundle bundle=new Bundle();
                // The bean goes in as a Serializable, so the receiving screen must read it back
                // with this same key.
                bundle.putSerializable("AddressBean.DataBean",address);
                intent.putExtras(bundle);
                activity.openIntent(intent);
            }
        });
        View view=helper.getView(R.id.line);
        // Compares this row's adapter position with the last data index; with 3 addresses,
        // position 2 hides the line and positions 0 and 1 show it.
        if(getData().size()-1==helper.getAdapterPosition()){//最后一项，隐藏分割线
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新地址列表
     *
     * @param list
     * @param isRefresh true 刷新数据 false 加载更多
     */
    public void refreshAddresses(List<AddressBean.DataBean> list, boolean isRefresh) {
        // True replaces the data and false appends to it. A null or empty list adds nothing, so a
        // refresh that brings nothing leaves the list empty.
        if (isRefresh) {
            getData().clear();
        }
        Log.i(TAG, "refresh: lis.size=" + (list == null ? 0 : list.size()));
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        // A full notify rebinds every row, so the row that used to be last gets its divider shown
        // again once more items are appended.
        notifyDataSetChanged();
    }
}
