/*
 * Shows one image fetched from the server. When listeners are initialised it requests recruitment
 * data with the application's token. The string in the response's data is then loaded into the
 * bound iv image view. The screen has an empty title and no right-hand text.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.widget.ImageView;

import butterknife.Bind;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.RecruitmentBean;
import com.bribeno.electriccarmall.utils.ImageLoader;

public class RecruitmentActivity extends SwipeBackActivity {


    @Bind(R.id.iv)
    ImageView iv;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruitment;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initListeners() {
        // The request starts here, not in initViews, so the image appears only after the response
        // arrives.
        ElectricCarMallApi.getRecruitments(application.getToken()).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse info) {
                // The generic response is cast to RecruitmentBean, so this call must deliver that
                // type.
                showRecruitment((RecruitmentBean)info);
            }
        });
    }

    protected void showRecruitment(RecruitmentBean info){
        ImageLoader.loadImage(info.getData(),iv);
    }
}
