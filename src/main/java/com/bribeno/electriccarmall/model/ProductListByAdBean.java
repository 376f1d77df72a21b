/*
 * Response listing products; each item has exactly the fields of SpecialProductsBean.DataBean and
 * no more.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class ProductListByAdBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean extends SpecialProductsBean.DataBean {}
}
