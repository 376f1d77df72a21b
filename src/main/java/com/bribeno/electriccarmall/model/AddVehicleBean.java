package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** data is the published vehicle; only usedElectricVehicleId is read. */
public class AddVehicleBean extends BaseResponse {
    private OldCarBean.DataBean data;

    public OldCarBean.DataBean getData() { return data; }
}
