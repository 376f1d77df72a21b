/*
 * Turns the discount response's data list into rows for the expandable coupon adapter. It makes
 * one Level0Item per trade-in offer and attaches a Level1Item for each of that offer's coupon
 * services as a sub-item. Only level-0 items go into the returned list; the children travel inside
 * them.
 */
package com.bribeno.electriccarmall.model;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NewDiscountBean extends BaseResponse {


    public static List<MultiItemEntity> getDataList(List<DiscountBean.DataBean> dataBeans) {
        Log.i("tag", "getDataList: dataBeans.size()="+(dataBeans == null ? 0 : dataBeans.size()));
        List<MultiItemEntity>res = new ArrayList<>();
        // A null or empty input returns an empty list, never null.
        if (dataBeans!=null&&dataBeans.size()>0){
            for (int i = 0; i < dataBeans.size(); i++) {
                DiscountBean.DataBean dataBean = dataBeans.get(i);
                Level0Item level0Item = new Level0Item(dataBean.getOldfornewServiceId(), dataBean.getBatteryType()
                , dataBean.getBatteryCapacity(), dataBean.getBatteryVoltage(), dataBean.getEbikeImage(), dataBean.getCount());

                // Each entry's service list is read without a null check, so it must be non-null;
                // an empty one gives an offer with no sub-items.
                List<DiscountBean.DataBean.OldfornewServicesBean> services = dataBean.getOldfornewServices();
                for (int j = 0; j < services.size(); j++) {
                    DiscountBean.DataBean.OldfornewServicesBean servicesBean = services.get(j);
                    level0Item.addSubItem(new Level1Item(servicesBean.getStoreName(),servicesBean.getStoreLog()
                    ,servicesBean.getProductNum(),servicesBean.getMerchantPrice(),servicesBean.getStoreId()
                    ,servicesBean.getCouponTitle(),servicesBean.getUsedStatus()
                    ,servicesBean.getValidBeginTime(),servicesBean.getValidEndTime()));
                }

                res.add(level0Item);
            }
        }
        Log.i("tag", "getDataList:res.size()="+res.size());
        return res;
    }

}
