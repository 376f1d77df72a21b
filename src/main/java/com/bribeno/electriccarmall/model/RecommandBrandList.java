/*
 * Holds a list of brand entries, each with string identifiers, display data, several string flags
 * and a nested list of product summaries with image paths and a sales price. All members are plain
 * fields with getters and setters and no validation, so a list or field stays null unless set. The
 * brand list and each product list are stored and returned as the same reference, so changes made
 * through a getter's result show up in the object.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class RecommandBrandList extends BaseResponse {


    /**
     * Null, not empty, when never set; check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every brand field, including counts and flags, is a String, so sorting or counting needs
         * an explicit parse. Compared as text, a sortIndex of "10" sorts before "9", and null or
         * non-numeric values need a plan.
         */
        private String brandId;
        private String brandCode;
        private String brandName;
        private String firstLetter;
        private String brandLogo;
        private String brandTag;
        private String sortIndex;
        /**
         * These three flags are held as text rather than booleans, so code must compare them
         * against the exact string values the data uses.
         */
        private String isDelete;
        private String isRecommand;
        private String isHot;
        private String productNumber;
        /**
         * Nothing here keeps productList in step with productNumber, so the list size and the
         * count may differ.
         */
        private List<ProductListBean> productList;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandTag() {
            return brandTag;
        }

        public void setBrandTag(String brandTag) {
            this.brandTag = brandTag;
        }

        public String getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getIsRecommand() {
            return isRecommand;
        }

        public void setIsRecommand(String isRecommand) {
            this.isRecommand = isRecommand;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        /**
         * Static nested, so product entries can be built without a brand instance. It holds only
         * image paths and a price, with no product identifier to link back to a product.
         */
        public static class ProductListBean {
            private String productThumbnail;
            private String productThumbnailSmall;
            private String productImages;
            /**
             * Text, not a number: parse it before any arithmetic, and expect null when an entry
             * has no price.
             */
            private String salesPrice;


            public String getProductThumbnail() {
                return productThumbnail;
            }

            public void setProductThumbnail(String productThumbnail) {
                this.productThumbnail = productThumbnail;
            }

            public String getProductThumbnailSmall() {
                return productThumbnailSmall;
            }

            public void setProductThumbnailSmall(String productThumbnailSmall) {
                this.productThumbnailSmall = productThumbnailSmall;
            }

            public String getProductImages() {
                return productImages;
            }

            public void setProductImages(String productImages) {
                this.productImages = productImages;
            }

            public String getSalesPrice() {
                return salesPrice;
            }

            public void setSalesPrice(String salesPrice) {
                this.salesPrice = salesPrice;
            }

        }
    }


}
