/*
 * Holds shop search options: a keyword, a delivery mode that starts as DeliverMode.ALL, a sort
 * direction and an optional sort column.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.constant.DeliverMode;

public class SearchShopParamsBean {
  public static final String DISTANCE = "distance";
  public static final String DESC = "desc";
  public static final String ASC = "asc";

  private DeliverMode deliverMode = DeliverMode.ALL;

  private String keyword;
  /**
   * There is no setter, so nothing in this class moves it off ASC.
   */
  private String isAsc = ASC;

  private String orderByColumn;

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public DeliverMode getDeliverMode() {
    return deliverMode;
  }

  public void setDeliverMode(DeliverMode deliverMode) {
    this.deliverMode = deliverMode;
  }

  public String getIsAsc() {
    return isAsc;
  }

  public String getOrderByColumn() {
    // An empty value is returned as null, matching getOrderByColumn in SearchGoodsParamsBean.
    if (ObjectUtil.isEmpty(orderByColumn)) {
      return null;
    }
    return orderByColumn;
  }

  public void setOrderByColumn(String orderByColumn) {
    this.orderByColumn = orderByColumn;
  }
}
