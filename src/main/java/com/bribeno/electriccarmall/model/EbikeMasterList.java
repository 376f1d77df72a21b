/*
 * Response listing saved vehicle owners with their name, mobile, certificate details and image
 * references. The select flag is the only field that can change after the object is built.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class EbikeMasterList extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** A saved vehicle owner; select is the picker's own flag. */
    public static class DataBean implements Serializable {
        private String ebikeMasterId;
        private String fullname;
        private String mobile;
        private String certType;
        private String certName;
        private String certNo;
        private String certAddress;
        private String cardBefore;
        private String cardAfter;
        private String handCardImage;
        private String liveImage;
        /**
         * Nothing in this file sets it except setSelect, so it defaults to false and every item in
         * a fresh list starts unpicked.
         */
        private boolean select;

        public String getEbikeMasterId() { return ebikeMasterId; }
        public String getFullname() { return fullname; }
        public String getMobile() { return mobile; }
        public String getCertType() { return certType; }
        public String getCertName() { return certName; }
        public String getCertNo() { return certNo; }
        public String getCertAddress() { return certAddress; }
        public String getCardBefore() { return cardBefore; }
        public String getCardAfter() { return cardAfter; }
        public String getHandCardImage() { return handCardImage; }
        public String getLiveImage() { return liveImage; }
        public boolean isSelect() { return select; }
        /**
         * Changes only this item; nothing here clears the flag on the other items, so keeping a
         * single pick across the list is up to the caller.
         */
        public void setSelect(boolean select) { this.select = select; }
    }
}
