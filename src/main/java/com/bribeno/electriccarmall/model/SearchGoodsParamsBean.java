/*
 * Collects goods search choices (keyword, sort column and direction, brand, coordinates, store id
 * and a set of named filters) for callers to read back through getters. Filters live in a map, and
 * getFilterList copies that map's values into a reused list on each call.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsParamsBean {

  /**
   * Candidate values for orderByColumn, while DESC and ASC are for isAsc. Nothing here checks that
   * a value set through a setter is one of them.
   */
  public static final String DISTANCE = "distance";  //距离排序
  public static final String SALESPRICE = "salesPrice";  //价格排序
  public static final String DESC = "desc";
  public static final String ASC = "asc";

  private String keyword;
  /**
   * Starts null, meaning no sort column has been chosen.
   */
  private String orderByColumn = null;
  private String isAsc = ASC;
  private String brand;
  private String customLat;
  private String customLon;

  private String storeId;   //门店编号

  /**
   * Keyed storage, so putting a filter under an existing key replaces the old filter instead of
   * adding a second one. Callers edit it through getFilterMap, which returns the live map.
   */
  private Map<String, FilterBean> filterMap = new HashMap<>();

  private List<FilterBean> filterList = new ArrayList<>();


  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public String getOrderByColumn() {
    // Whatever ObjectUtil.isEmpty treats as empty comes back as null, so callers see a single "no
    // sort" value.
    if (ObjectUtil.isEmpty(orderByColumn)) {
      return null;
    }
    return orderByColumn;
  }

  public void setOrderByColumn(String orderByColumn) {
    this.orderByColumn = orderByColumn;
  }

  public String getIsAsc() {
    return isAsc;
  }

  public void setIsAsc(String isAsc) {
    this.isAsc = isAsc;
  }

  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getCustomLat() {
    return customLat;
  }

  public void setCustomLat(String customLat) {
    this.customLat = customLat;
  }

  public String getCustomLon() {
    return customLon;
  }

  public void setCustomLon(String customLon) {
    this.customLon = customLon;
  }

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public Map<String, FilterBean> getFilterMap() {
    return filterMap;
  }

  public List<FilterBean> getFilterList() {
    // Refills the same list instance on every call, so a list obtained earlier changes too. Its
    // order follows HashMap iteration, not the order in which filters were added.
    filterList.clear();
    filterList.addAll(filterMap.values());
    return filterList;
  }

  @Override
  public String toString() {
    // Leaves out storeId and filterList.
    return "SearchGoodsParamsBean{" +
        "keyword='" + keyword + '\'' +
        ", orderByColumn='" + orderByColumn + '\'' +
        ", isAsc='" + isAsc + '\'' +
        ", brand='" + brand + '\'' +
        ", customLat='" + customLat + '\'' +
        ", customLon='" + customLon + '\'' +
        ", filterMap=" + filterMap +
        '}';
  }

  public static class FilterBean {
    private String name;  //字段名称
    private String title; //显示标题
    private String value; //选中的内容

    public FilterBean(String name, String title, String value) {
      this.name = name;
      this.title = title;
      this.value = value;
    }

    public String getName() {
      return name;
    }

    public String getTitle() {
      return title;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return "FilterBean{" +
          "name='" + name + '\'' +
          ", title='" + title + '\'' +
          ", value='" + value + '\'' +
          '}';
    }
  }
}
