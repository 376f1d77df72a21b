/*
 * Mutable cart-line model with product, SKU, store, owner and status fields, all settable, plus a
 * last-in-group flag. That flag has no setter and can only be set through the one-argument
 * constructor, so whoever builds the list decides it when creating the object. ShoppingCartList's
 * row type extends this class, so cart rows taken from a reply carry every field here.
 */
package com.bribeno.electriccarmall.model;

import java.io.Serializable;

/** One cart item, the content of a ShopSection row; last marks its store's final item. */
public class ShopContentBean implements Serializable {
    private String cartId;
    private String cartNumber;
    private String productId;
    private String productSkuId;
    private String productName;
    private String specifications;
    private String skuImage;
    /**
     * The unit price is a double while the quantity in cartNumber is a string, so a line total
     * needs cartNumber parsed first; for example "2" at 12.5 gives 25.0.
     */
    private double skuPrice;
    private String storeId;
    private String storeName;
    /**
     * status and isDelete are strings, so any test of them compares text.
     */
    private String status;
    private String isDelete;
    private String userId;
    private String userName;
    private boolean isLast;

    public String getCartId() { return cartId; }
    public void setCartId(String cartId) { this.cartId = cartId; }
    public String getCartNumber() { return cartNumber; }
    public void setCartNumber(String cartNumber) { this.cartNumber = cartNumber; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductSkuId() { return productSkuId; }
    public void setProductSkuId(String productSkuId) { this.productSkuId = productSkuId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getSpecifications() { return specifications; }
    public void setSpecifications(String specifications) { this.specifications = specifications; }
    public String getSkuImage() { return skuImage; }
    public void setSkuImage(String skuImage) { this.skuImage = skuImage; }
    public double getSkuPrice() { return skuPrice; }
    public void setSkuPrice(double skuPrice) { this.skuPrice = skuPrice; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getIsDelete() { return isDelete; }
    public void setIsDelete(String isDelete) { this.isDelete = isDelete; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public boolean isLast() { return isLast; }

    /**
     * Needed because declaring the boolean constructor removes Java's implicit default one;
     * ShoppingCartListBean's implicit constructor calls this one, and it leaves isLast false.
     */
    public ShopContentBean() {
    }

    /**
     * Only this constructor sets isLast, so the flag cannot change after creation.
     */
    public ShopContentBean(boolean isLast) {
        this.isLast = isLast;
    }
}
