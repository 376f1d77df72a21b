/*
 * Response for one store, with the store fields from SelectSearchKeywordShopBean.DataBean and the
 * follow status kept beside data at the top level.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** starStatus "0" means the user follows the store. */
public class GetEbikeStoreByIdBean extends BaseResponse {
    private String starStatus;
    private DataBean data;

    public String getStarStatus() { return starStatus; }
    public DataBean getData() { return data; }

    public static class DataBean extends SelectSearchKeywordShopBean.DataBean {}
}
