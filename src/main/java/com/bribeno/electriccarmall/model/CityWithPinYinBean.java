/*
 * A sidebar-indexed city entry that wraps one CitySelectBean and can also carry comUseList and
 * hotList. All three start null and are set only through setters, which store the given references
 * without copying.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.widget.sidebar.SideBarBean;

import java.util.List;

public class CityWithPinYinBean extends SideBarBean {
    private CitySelectBean bean;
    private List<CitySelectBean> comUseList;
    private List<CitySelectBean> hotList;

    public List<CitySelectBean> getComUseList() {
        return comUseList;
    }

    public void setComUseList(List<CitySelectBean> comUseList) {
        this.comUseList = comUseList;
    }

    public List<CitySelectBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<CitySelectBean> hotList) {
        this.hotList = hotList;
    }

    public CitySelectBean getBean() {
        return bean;
    }

    public void setBean(CitySelectBean bean) {
        this.bean = bean;
    }
}
