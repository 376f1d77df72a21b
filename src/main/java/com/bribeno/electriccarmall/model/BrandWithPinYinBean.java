/*
 * A brand entry for a sidebar-indexed list, carrying a name, logo, id, tag and a selection flag on
 * top of SideBarBean. The constructors set only the four strings. isSelect starts false and
 * changes only through setSelect.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.widget.sidebar.SideBarBean;

public class BrandWithPinYinBean extends SideBarBean {
    private String brandName;
    private String brandLogo;
    private String brandId;
    private String brandTag;
    /**
     * Selection state kept on the item itself, so it persists as long as the same objects stay in
     * the list.
     */
    private boolean isSelect;

    /**
     * Leaves every field at its default: strings null and isSelect false.
     */
    public BrandWithPinYinBean() {
    }

    public BrandWithPinYinBean(String brandName, String brandLogo, String brandId, String brandTag) {
        this.brandName = brandName;
        this.brandLogo = brandLogo;
        this.brandId = brandId;
        this.brandTag = brandTag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandTag() {
        return brandTag;
    }

    public void setBrandTag(String brandTag) {
        this.brandTag = brandTag;
    }

    @Override
    public String toString() {
        // Prints isSelect and the four strings but nothing inherited from SideBarBean, so two
        // entries can print alike while their sidebar fields differ.
        return "BrandWithPinYinBean{" +
                "isSelect=" + isSelect +
                ", brandName='" + brandName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandTag='" + brandTag + '\'' +
                '}';
    }
}
