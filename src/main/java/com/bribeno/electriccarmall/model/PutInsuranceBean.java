/*
 * Holds a response whose single payload is a DataBean carrying order identifiers, a pay URL and
 * channel, an int amount, and a set of untyped result, fee and notice fields. Everything is plain
 * get/set state with no checks, so whatever fills the object decides which fields are present.
 * Getters return exactly what was last set, or null (0 for amount) if nothing was.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/**
 * @describe 商城支付请求返回数据
 */

public class PutInsuranceBean extends BaseResponse {
    /**
     * Null until setData is called, so a caller reaching into the payload, for example
     * getData().getPayUrl(), must first handle a response that arrived without one.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances exist independently of any outer response object and can be
     * created and passed around on their own.
     */
    public static class DataBean {
        /**
         * Most fields are typed Object, so any value type is accepted. Callers must check and cast
         * before using a rate, premium or code as a number or string.
         */
        private Object agentFeeRate;
        /**
         * The only primitive field, so an unset amount reads as 0 rather than null and cannot be
         * told apart from a real zero amount.
         */
        private int amount;
        private Object applyPolicyNo;
        private Object brokerFeeRate;
        private Object cpcNoticeNo;
        private Object currencyNo;
        private Object errorCode;
        private Object isFee;
        private Object noticeNo;
        /**
         * These four are the only String fields, so they need no cast, but each may still be null
         * when the value was never set.
         */
        private String orderGroupId;
        private String orderId;
        private String payChannelId;
        private String payUrl;
        private Object productCode;
        private Object resultCode;
        private Object resultMessage;
        private Object sourceCode;
        private Object status;
        private Object totalActualPremium;
        private Object tradeNo;

        public Object getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(Object sourceCode) {
            this.sourceCode = sourceCode;
        }

        public Object getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(Object tradeNo) {
            this.tradeNo = tradeNo;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getProductCode() {
            return productCode;
        }

        public void setProductCode(Object productCode) {
            this.productCode = productCode;
        }

        public Object getTotalActualPremium() {
            return totalActualPremium;
        }

        public void setTotalActualPremium(Object totalActualPremium) {
            this.totalActualPremium = totalActualPremium;
        }

        public Object getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(Object resultMessage) {
            this.resultMessage = resultMessage;
        }

        public Object getIsFee() {
            return isFee;
        }

        public void setIsFee(Object isFee) {
            this.isFee = isFee;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public Object getCurrencyNo() {
            return currencyNo;
        }

        public void setCurrencyNo(Object currencyNo) {
            this.currencyNo = currencyNo;
        }

        public Object getNoticeNo() {
            return noticeNo;
        }

        public void setNoticeNo(Object noticeNo) {
            this.noticeNo = noticeNo;
        }

        public Object getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Object errorCode) {
            this.errorCode = errorCode;
        }

        public Object getResultCode() {
            return resultCode;
        }

        public void setResultCode(Object resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * Returned as stored, with no format or emptiness check, so any code that opens or loads
         * this value must validate it first.
         */
        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public Object getAgentFeeRate() {
            return agentFeeRate;
        }

        public void setAgentFeeRate(Object agentFeeRate) {
            this.agentFeeRate = agentFeeRate;
        }

        public Object getApplyPolicyNo() {
            return applyPolicyNo;
        }

        public void setApplyPolicyNo(Object applyPolicyNo) {
            this.applyPolicyNo = applyPolicyNo;
        }

        public Object getCpcNoticeNo() {
            return cpcNoticeNo;
        }

        public void setCpcNoticeNo(Object cpcNoticeNo) {
            this.cpcNoticeNo = cpcNoticeNo;
        }

        public Object getBrokerFeeRate() {
            return brokerFeeRate;
        }

        public void setBrokerFeeRate(Object brokerFeeRate) {
            this.brokerFeeRate = brokerFeeRate;
        }

        public String getOrderGroupId() {
            return orderGroupId;
        }

        public void setOrderGroupId(String orderGroupId) {
            this.orderGroupId = orderGroupId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayChannelId() {
            return payChannelId;
        }

        public void setPayChannelId(String payChannelId) {
            this.payChannelId = payChannelId;
        }
    }
}
