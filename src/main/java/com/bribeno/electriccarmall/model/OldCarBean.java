/*
 * Response listing used vehicles as list rows: id, title, price, image, the poster's avatar and
 * nickname, city, area and a publish flag. GetVehicleByIdBean.DataBean extends this row with
 * detail fields.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class OldCarBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String usedElectricVehicleId;
        private String title;
        private String price;
        private String electricVehicleImage;
        private String headImage;
        private String nickName;
        private String city;
        private String area;
        /**
         * isPublish is a String flag with a setter, so a row's flag can be changed in place
         * without reloading the list; its values are not checked here.
         */
        private String isPublish;

        public String getUsedElectricVehicleId() { return usedElectricVehicleId; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public String getElectricVehicleImage() { return electricVehicleImage; }
        public String getHeadImage() { return headImage; }
        public String getNickName() { return nickName; }
        public String getCity() { return city; }
        public String getArea() { return area; }
        public String getIsPublish() { return isPublish; }
        public void setIsPublish(String isPublish) { this.isPublish = isPublish; }
    }
}
