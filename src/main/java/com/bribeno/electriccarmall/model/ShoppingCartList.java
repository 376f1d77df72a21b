/*
 * Server reply grouping cart rows by store: each entry holds store identity and logo, delivery
 * mode, postage, coupons and its cart rows. The nested coupon and row classes add no fields and
 * reuse GetProductByIdBean's coupon class and ShopContentBean, so a cart row can be passed
 * anywhere a ShopContentBean is expected.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class ShoppingCartList extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** One store's cart rows. */
    public static class DataBean {
        private String storeId;
        private String storeName;
        private String storeLogo;
        private String deliverMode;
        /**
         * Postage is a string here, so it must be parsed before it is added to an item total.
         */
        private String postage;
        private List<CouponsBean> coupons;
        private List<ShoppingCartListBean> shoppingCartList;

        public String getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public String getStoreLogo() { return storeLogo; }
        public String getDeliverMode() { return deliverMode; }
        public String getPostage() { return postage; }
        public List<CouponsBean> getCoupons() { return coupons; }
        public List<ShoppingCartListBean> getShoppingCartList() { return shoppingCartList; }

        public static class CouponsBean extends GetProductByIdBean.DataBean.CouponsBean {}

        public static class ShoppingCartListBean extends ShopContentBean {}
    }
}
