/*
 * A fullscreen activity that receives WeChat's callback intent, hands it to the WeChat API when it
 * is created, and closes after any response, showing a toast only for share results. Requests from
 * WeChat are ignored.
 */
package com.bribeno.electriccarmall.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.utils.thirdparty.config.WeChatConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    /**
     * Only responses whose type equals this value (a share's answer) get an outcome toast. Other types
     * are just logged.
     */
    public  int commandType=ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The API object is built with the configured app ID, and handleIntent passes the
        // launching intent back to onReq or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(this,
                WeChatConfig.WX_APP_ID, true);
        wxApi.handleIntent(getIntent(),this);
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Logs every response type before it is filtered.
        System.out.println("------------------------"+resp.getType());
        if(resp.getType()==commandType){
            System.out.println("------------分享回调------------");
            // A share response with any other error code closes the activity without a toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this,"分享成功",Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this,"分享取消",Toast.LENGTH_LONG).show();

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this,"分享拒绝",Toast.LENGTH_LONG).show();

                    break;
            }
        }
        // This runs for every response, whatever its type or code, so the screen closes once
        // WeChat answers.
        finish();
    }
}
