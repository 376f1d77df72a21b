/*
 * Holds an upload result on top of BaseResponse: two String fields, img_file_id and filePath, each
 * stored and returned unchanged and null until set.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class UploadImgBean extends BaseResponse {

    private String img_file_id;
    private String filePath;

    public String getImg_file_id() {
        return img_file_id;
    }

    public void setImg_file_id(String img_file_id) {
        this.img_file_id = img_file_id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
