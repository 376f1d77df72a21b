/*
 * Flattens a shopping cart response into one list of header and content rows for a
 * SectionEntity-based sectioned list. getShopSectionList walks the stores in order. For each store
 * it adds a header ShopSection that carries the store's id, name, logo, delivery mode, postage and
 * coupons, followed by one content ShopSection per cart item. Each item is copied into a
 * ShopContentBean that records whether it is the store's last item. Every section keeps its own
 * selection status, which starts as UNSELECTED.
 */
package com.bribeno.electriccarmall.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.bribeno.electriccarmall.constant.CartStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Header rows are built with the isHeader/header constructors and hold the store-level fields;
 * content rows wrap a ShopContentBean and set only storeId.
 */
public class ShopSection extends SectionEntity<ShopContentBean> implements Serializable {

    /**
     * Java serialization compares this value when reading an object back, so keep it unchanged
     * unless the serialized form is meant to become incompatible.
     */
    private static final long serialVersionUID = 7802755083805386523L;


    /**
     * Header constructor without a logo; storeName is copied from the header text, so the two
     * always match at construction.
     */
    public ShopSection(boolean isHeader, String header, String storeId, String deliverMode) {
        super(isHeader, header);
        this.storeId = storeId;
        this.storeName = header;
        this.deliverMode = deliverMode;
    }

    private String storeId;
    private String storeName;
    private String storeLogo;
    private String deliverMode;
    private String postage;
    //店铺优惠券列表
    private List<CouponConfirmBean> couponList;

    /**
     * Set per instance, so header and content rows each start UNSELECTED independently.
     */
    private CartStatus.SelectStatus status = CartStatus.SelectStatus.UNSELECTED;

    public ShopSection(boolean isHeader, String header, String storeId, String storeLogo, String deliverMode) {
        super(isHeader, header);
        this.storeId = storeId;
        this.storeName = header;
        this.storeLogo = storeLogo;
        this.deliverMode = deliverMode;
    }

    /**
     * Content-row constructor: storeName, storeLogo, deliverMode, postage and couponList stay
     * null; only storeId ties the row to its store.
     */
    public ShopSection(ShopContentBean t, String storeId) {
        super(t);
        this.storeId = storeId;
    }

    public CartStatus.SelectStatus getStatus() {
        return status;
    }

    public void setStatus(CartStatus.SelectStatus status) {
        this.status = status;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getDeliverMode() {
        return deliverMode;
    }

    public void setDeliverMode(String deliverMode) {
        this.deliverMode = deliverMode;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public List<CouponConfirmBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponConfirmBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Copies seven fields from each cart coupon into a CouponConfirmBean, in list order. A null or
     * empty input returns an empty list rather than null, so headers built by getShopSectionList
     * never hold a null coupon list.
     */
    private static List<CouponConfirmBean> getCouponList(List<ShoppingCartList.DataBean.CouponsBean> couponsBeanList) {
        List<CouponConfirmBean> couponList = new ArrayList<>();

        if (couponsBeanList != null && couponsBeanList.size() > 0) {
            for (int j = 0; j < couponsBeanList.size(); j++) {
                ShoppingCartList.DataBean.CouponsBean bean = couponsBeanList.get(j);
                couponList.add(new CouponConfirmBean(bean.getUserCouponId(), bean.getCouponTitle(), bean.getCouponAmount(), bean.getUsedFlag(), bean.getUsedStatus(), bean.getUsedCondition(),bean.getOldfornewId()));
            }
        }

        return couponList;
    }

    /**
     * Output order example: store A with 2 items and store B with 1 item gives [A header, A item
     * 0, A item 1 (last), B header, B item 0 (last)], 5 rows in all. shoppingCartList must be
     * non-null, and each store's item list is read without a null check. A store with an empty
     * item list yields a header with no content rows.
     */
    public static List<ShopSection> getShopSectionList(ShoppingCartList shoppingCartList) {
        List<ShopSection> sectionList = new ArrayList<>();

        List<ShoppingCartList.DataBean> shoppingCartStoreList = shoppingCartList.getData();
        if (shoppingCartStoreList != null && shoppingCartStoreList.size() > 0) {
            for (int i = 0; i < shoppingCartStoreList.size(); i++) {
                ShoppingCartList.DataBean dataBean = shoppingCartStoreList.get(i);
                ShopSection shopSection = new ShopSection(true, dataBean.getStoreName(), dataBean.getStoreId(), dataBean.getStoreLogo(), dataBean.getDeliverMode());
                shopSection.setPostage(dataBean.getPostage());
                shopSection.setCouponList(getCouponList(dataBean.getCoupons()));
                sectionList.add(shopSection);
                for (int j = 0; j < dataBean.getShoppingCartList().size(); j++) {
                    ShoppingCartList.DataBean.ShoppingCartListBean shoppingCartListBean = dataBean.getShoppingCartList().get(j);
                    // The flag is true only when j equals size - 1, so exactly one row per
                    // non-empty store is marked as last.
                    ShopContentBean shopContentBean = new ShopContentBean(j == (dataBean.getShoppingCartList().size() - 1));
                    shopContentBean.setCartId(shoppingCartListBean.getCartId());
                    shopContentBean.setCartNumber(shoppingCartListBean.getCartNumber());
                    shopContentBean.setIsDelete(shoppingCartListBean.getIsDelete());
                    shopContentBean.setProductId(shoppingCartListBean.getProductId());
                    shopContentBean.setProductName(shoppingCartListBean.getProductName());
                    shopContentBean.setProductSkuId(shoppingCartListBean.getProductSkuId());
                    shopContentBean.setSpecifications(shoppingCartListBean.getSpecifications());
                    shopContentBean.setStatus(shoppingCartListBean.getStatus());
                    shopContentBean.setStoreId(shoppingCartListBean.getStoreId());
                    shopContentBean.setStoreName(shoppingCartListBean.getStoreName());
                    shopContentBean.setUserId(shoppingCartListBean.getUserId());
                    shopContentBean.setUserName(shoppingCartListBean.getUserName());
                    shopContentBean.setSkuPrice(shoppingCartListBean.getSkuPrice());
                    shopContentBean.setSkuImage(shoppingCartListBean.getSkuImage());
                    // Uses the item's own storeId rather than the enclosing store's, so the row
                    // links to whatever store the item itself reports.
                    ShopSection shopSection1 = new ShopSection(shopContentBean, shoppingCartListBean.getStoreId());
                    sectionList.add(shopSection1);
                }
            }
        }

        return sectionList;
    }


    /**
     * Prints only this class's fields; the wrapped ShopContentBean and the header flag are not
     * included.
     */
    @Override
    public String toString() {
        return "ShopSection{" +
                "storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeLogo='" + storeLogo + '\'' +
                ", deliverMode='" + deliverMode + '\'' +
                ", postage='" + postage + '\'' +
                ", couponList=" + couponList +
                ", status=" + status +
                '}';
    }
}
