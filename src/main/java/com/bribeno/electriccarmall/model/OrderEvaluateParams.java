/*
 * Collects one order item's review, its text and its attached images, and turns them into upload
 * parameters. getTxtBean pairs the item id with the text, and getImgList builds one multipart file
 * part per picture entry. Images are added by changing the list that getImgs returns, since there
 * is no setter.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderEvaluateParams {

    /**
     * Starts empty and is never replaced. getImgs hands out this list itself, and it may hold
     * entries whose type is not TYPE_PIC.
     */
    private List<OrderEvaluateImgBean> imgs = new ArrayList<>();
    private OrderListBean.DataBean.OrderItemListBean listBean;
    private String productEvaluateContent;

    public OrderEvaluateParams(OrderListBean.DataBean.OrderItemListBean listBean) {
        // listBean must be non-null before getTxtBean or getImgList is called, because both read
        // its order item id.
        this.listBean = listBean;
    }

    public List<OrderEvaluateImgBean> getImgs() {
        return imgs;
    }

    public void setProductEvaluateContent(String productEvaluateContent) {
        this.productEvaluateContent = productEvaluateContent;
    }

    public String getProductEvaluateContent() {
        return productEvaluateContent;
    }

    public OrderListBean.DataBean.OrderItemListBean getListBean() {
        return listBean;
    }

    //    生成上传文字内容的参数
    public TxtBean getTxtBean () {
        return new TxtBean(listBean.getOrderItemId(),productEvaluateContent);
    }

    //    [文件形式]生成上传图片的参数
    //    orderItemId-i(这个订单项的id-图片的下标)
    public List<MultipartBody.Part> getImgList() {
        List<MultipartBody.Part> res = new ArrayList<>();
        List<String> names = new ArrayList<>();
        OrderEvaluateImgBean imgBean = null;
        for (int i = 0; i < imgs.size(); i++) {
            imgBean = imgs.get(i);
            if (imgBean.getType()==OrderEvaluateImgBean.Type.TYPE_PIC){

                // The index counts skipped non-picture entries too. With id 55 and three entries
                // where index 1 is not a picture, the names are 55-0 and 55-2. The same string
                // serves as both field name and file name.
                String name = "" + listBean.getOrderItemId()+"-"+i;
                // RequestBody.create with a File does not read the file here, so a missing or
                // unreadable path fails only when the request body is written.
                RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), new File(imgBean.getFilePath()));

                MultipartBody.Part part = MultipartBody.Part.createFormData(name, name, fileRQ);
                res.add(part);
                names.add(name);
            }
        }
        LogUtil.log("", "", "未处理的imgs=" + getImgs());
        LogUtil.log("", this, "上传的图片的名字" + names);
        LogUtil.log("", this, "上传的图片的数量：" + res.size());
        return res;
    }

    /**
     * 评价内容相关类
     */
    public static class TxtBean {
        private String orderItemId;
        private String productEvaluateContent;

        public TxtBean(String orderItemId, String productEvaluateContent) {
            this.orderItemId = orderItemId;
            this.productEvaluateContent = productEvaluateContent;
        }
    }
}
