/*
 * Response for one product's detail page: names, images, prices and delivery mode, the store's
 * summary, the coupons on offer and the list of SKUs. Coupons reuse CouponConfirmBean. Each SKU
 * carries its own specification, price and image, separate from the product-level salesPrice and
 * marketPrice.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class GetProductByIdBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String productId;
        private String productName;
        /**
         * productImages is a single String; any split into several pictures happens outside this
         * class.
         */
        private String productImages;
        private String productThumbnail;
        private String productThumbnailSmall;
        /**
         * Product-level prices are Strings while ProductSkuListBean.skuPrice is a float, so
         * comparing or combining them needs parsing first.
         */
        private String salesPrice;
        private String marketPrice;
        private String deliverMode;
        private String productEvaluateSum;
        private String contactPhone;
        private String storeId;
        private String storeName;
        private String storeLogo;
        private String fansCount;
        private String storeProductCount;
        private String postage;
        private List<CouponsBean> coupons;
        private List<ProductSkuListBean> productSkuList;

        public String getProductId() { return productId; }
        public String getProductName() { return productName; }
        public String getProductImages() { return productImages; }
        public String getProductThumbnail() { return productThumbnail; }
        public String getProductThumbnailSmall() { return productThumbnailSmall; }
        public String getSalesPrice() { return salesPrice; }
        public String getMarketPrice() { return marketPrice; }
        public String getDeliverMode() { return deliverMode; }
        public String getProductEvaluateSum() { return productEvaluateSum; }
        public String getContactPhone() { return contactPhone; }
        public String getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public String getStoreLogo() { return storeLogo; }
        public String getFansCount() { return fansCount; }
        public String getStoreProductCount() { return storeProductCount; }
        public String getPostage() { return postage; }
        public List<CouponsBean> getCoupons() { return coupons; }
        public List<ProductSkuListBean> getProductSkuList() { return productSkuList; }

        public static class CouponsBean extends CouponConfirmBean {
            /**
             * This package-private constructor passes null and 0 for all seven CouponConfirmBean
             * values, so an instance made this way holds no coupon data until something outside
             * this class fills it.
             */
            CouponsBean() {
                super(null, null, 0, null, null, null, null);
            }
        }

        public static class ProductSkuListBean {
            private String productSkuId;
            private String specifications;
            /**
             * A float keeps about seven significant digits, so a price such as 1999.99 is stored
             * as the nearest float value, not exactly.
             */
            private float skuPrice;
            private String skuImage;

            public String getProductSkuId() { return productSkuId; }
            public String getSpecifications() { return specifications; }
            public float getSkuPrice() { return skuPrice; }
            public String getSkuImage() { return skuImage; }
        }
    }
}
