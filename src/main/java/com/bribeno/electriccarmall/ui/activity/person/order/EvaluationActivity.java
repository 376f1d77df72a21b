/*
 * Lets the user write an evaluation for each item of an order and send them all together.
 * loadParams turns the serialized order items in the intent into one OrderEvaluateParams each, and
 * initRecyclerView hands that list to EvaluationAdapter. setData records which image list, adapter
 * and image slot a photo is meant for, so onActivityResult can add the chosen or taken photo and
 * refresh the list. The publish button in tvRight stays disabled until hasContent finds text or
 * images, and submit sends every entry and then opens the success page.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.util.timer.TimeUtils;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.model.OrderEvaluateImgBean;
import com.bribeno.electriccarmall.model.OrderEvaluateParams;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterSuccessActivity;
import com.bribeno.electriccarmall.ui.adapter.EvaluationAdapter;
import com.bribeno.electriccarmall.ui.adapter.OrderImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends SwipeBackActivity{
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private EvaluationAdapter evaluateAdapter;
    /**
     * Holds one entry per order item, in intent order; the adapter shows this list and submit
     * sends it.
     */
    private ArrayList<OrderEvaluateParams> evaluateParams=new ArrayList<>();
    private List<OrderEvaluateImgBean> imgList;
    private OrderImageAdapter imgAdapter;
    /**
     * Set by setData; while it is null, onActivityResult ignores every result.
     */
    private OrderEvaluateImgBean currentImg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PhotoHelper is set up with the saved state here, before any result reaches
        // PhotoHelper.getPhotoFile in onActivityResult.
        PhotoHelper.init(this, savedInstanceState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentImg == null) {
            return;
        }
        // A camera slot yields a new picture: the file name is the current time formatted
        // yyyyMMddHHmmssSSS, down to milliseconds, and a new TYPE_PIC bean for that file is
        // inserted.
        if (currentImg.getType() == OrderEvaluateImgBean.Type.TYPE_CAMERA) {//相机
            String photoName = TimeUtils.formatTime("yyyyMMddHHmmssSSS");
            File photoFile = PhotoHelper.getPhotoFile(this, requestCode, resultCode, data, photoName);
            if (!ObjectUtil.isEmpty(photoFile)) {
                OrderEvaluateImgBean bean = new OrderEvaluateImgBean(OrderEvaluateImgBean.Type.TYPE_PIC, photoFile.getAbsolutePath(), photoName);
                addImage(bean);
            }
        } else {
            // For other slot types the existing bean is reused; its type is not TYPE_CAMERA, so
            // addImage inserts nothing and only refreshes the adapter and the submit state.
            File photoFile = PhotoHelper.getPhotoFile(this, requestCode, resultCode, data, currentImg.getName() + "");
            if (!ObjectUtil.isEmpty(photoFile)) {
                LogUtil.d("","11111111");
                addImage(currentImg);
            }
        }
    }

    /**
     * 添加图片
     */
    private void addImage(OrderEvaluateImgBean img) {
        // The branch tests currentImg, not img. The insert goes before the last entry, so the last
        // entry stays last: with three entries the new one lands at index 2 and the old index 2
        // moves to 3. updateCameraItem then runs on the adapter.
        if(currentImg.getType() == OrderEvaluateImgBean.Type.TYPE_CAMERA){
            imgList.add(imgList.size() - 1, img);
            imgAdapter.updateCameraItem();
        }
        imgAdapter.notifyDataSetChanged();
        refreshSubmitState();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getTitleText() {
        return "发表评价";
    }

    @Override
    public String getRightText() {
        return "发布";
    }


    @Override
    public void initViews() {
        // The button starts disabled, and refreshSubmitState enables it once some entry has
        // content.
        setSubmitEnabled(false);//发表按钮是否可以点击
    }

    @Override
    protected void initListeners() {
        // loadParams must run first so that evaluateParams is filled before the adapter is built
        // around it.
        loadParams();
        initRecyclerView();
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        evaluateAdapter = new EvaluationAdapter(this, evaluateParams);
        recyclerView.setAdapter(evaluateAdapter);
    }

    private  void loadParams(){
        // Expects the extras to hold a serializable list under "OrderItemListBeanList"; a null or
        // empty list leaves evaluateParams empty, so hasContent stays false.
        List<OrderListBean.DataBean.OrderItemListBean> itemList = (List<OrderListBean.DataBean.OrderItemListBean>) getIntent().getExtras().getSerializable("OrderItemListBeanList");
        if(itemList!=null && itemList.size()>0){
            for(int i=0;i<itemList.size();i++){
                OrderEvaluateParams params=new OrderEvaluateParams(itemList.get(i));
                evaluateParams.add(params);
            }
        }
    }

    /**
     * 发表按钮根据状态显示
     * @param isEnabled 是否可以操作
     */
    public void setSubmitEnabled(boolean isEnabled) {
        // The enabled and disabled states differ in both text colour and clickability, so the two
        // settings always change together.
        if (isEnabled) {
            tvRight.setTextColor(getResources().getColor(R.color.main_color));
            tvRight.setEnabled(true);
        }else{
            tvRight.setTextColor(getResources().getColor(R.color.font_d4));
            tvRight.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // A click with nothing entered only shows a prompt; submit runs only when at least
                // one entry has content.
                if(!hasContent()){
                    showToast("请输入发布内容");
                }else{
                    submit();
                }
                break;
        }
    }

    //多少个商品多少条评论
    public boolean hasContent(){
        // Returns true if any entry has non-empty text or more than one image entry. For example,
        // an entry with no text and one image plus an entry with text "good" gives true through
        // the second entry. The loop does not stop at the first match.
        boolean isOK=false;
        for(int i=0;i<evaluateParams.size();i++){
            OrderEvaluateParams params=evaluateParams.get(i);
            if(!ObjectUtil.isEmpty(params.getProductEvaluateContent()) || params.getImgs().size()>1){
                isOK=true;
            }
        }

        return isOK;
    }

    /**
     * addImage calls this after the images change, so the button follows hasContent.
     */
    public void refreshSubmitState(){
        if(hasContent()){
            setSubmitEnabled(true);
        }else{
            setSubmitEnabled(false);
        }
    }


    /**
     * Must be called before the photo picker or camera returns, because onActivityResult and
     * addImage read these three fields.
     */
    public void setData(List<OrderEvaluateImgBean> imgList, OrderImageAdapter imgAdapter, OrderEvaluateImgBean currentImg) {
        this.imgList=imgList;
        this.imgAdapter=imgAdapter;
        this.currentImg=currentImg;
    }

    private void submit() {
        // Sends every entry with the user token. On success it opens RegisterSuccessActivity with
        // page type PAGE_EVALUATE and removes this activity.
        LoadingDialogUtil.showLoading(getActivity(), "提交评价中");
        ElectricCarMallApi.submitEvaluate(application.getToken(), evaluateParams).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                Intent intent = new Intent();
                intent.putExtra("page", RegisterSuccessActivity.PageType.PAGE_EVALUATE);
                openIntentForClass(intent, RegisterSuccessActivity.class);
                removeCurrentActivity();
            }
        });
    }

}
