/*
 * Holds the response to creating an order: the inherited BaseResponse fields plus one DataBean
 * with the order number, total, remaining time and a jump flag. Both classes implement
 * Serializable.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.io.Serializable;

public class CreateOrderBean extends BaseResponse implements Serializable {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable{

        private String orderNo;
        /**
         * Boxed Float, so an absent total stays null and unboxing it into a float throws. leftTime
         * is a primitive int and reads 0 when unset.
         */
        private Float totalMoney;
        private int leftTime;
        private String jumpFlag;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Float getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(Float totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(int leftTime) {
            this.leftTime = leftTime;
        }

        public String getJumpFlag() {
            return jumpFlag;
        }

        public void setJumpFlag(String jumpFlag) {
            this.jumpFlag = jumpFlag;
        }
    }
}
