/*
 * Serializable event wrapper for one AssociateAddresswBean, set in the constructor and readable
 * through the public field or getBean.
 */
package com.bribeno.electriccarmall.event;

import com.bribeno.electriccarmall.model.AssociateAddresswBean;

import java.io.Serializable;

public class AssociateAddressHolder implements Serializable {
    public AssociateAddresswBean bean;

    public AssociateAddresswBean getBean() {
        return bean;
    }

    public AssociateAddressHolder(AssociateAddresswBean bean) {
        this.bean = bean;
    }
}
