/*
 * Response holding evaluateCount and starStoreCount plus an untyped data payload; as a
 * BaseResponse subtype it can be the T of a BaseSubscriber. Counts missing from the JSON stay 0.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class AllCountBean extends BaseResponse {

    /**
     * Typed as Object, so Gson fills it with maps, lists or primitives rather than a specific
     * bean.
     */
    private Object data;
    private int evaluateCount;
    private int starStoreCount;

    public int getStarStoreCount() {
        return starStoreCount;
    }

    public void setStarStoreCount(int starStoreCount) {
        this.starStoreCount = starStoreCount;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }
}
