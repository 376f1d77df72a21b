/*
 * Checks sharing of a product from its "…" popup and of a news item from its share icon, to WeChat
 * and QQ, where neither app is installed, so each share ends in an error toast. QQ calls are
 * observed by putting a QqSeen into WXShareHelper's static tencentApi field through reflection,
 * and forgetQq clears that field after every test. WeChat's reply is exercised by sending a share
 * response through the SDK's message channel and running the WXEntryActivity it targets.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.ui.activity.InformationDetailActivity;
import com.bribeno.electriccarmall.ui.activity.LoginActivity;
import com.bribeno.electriccarmall.wxapi.WXEntryActivity;
import com.bribeno.electriccarmall.wxapi.WXShareHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Share a product (the "…" popup) or a news item (share icon) to WeChat or QQ; WeChat's answer. */
public class ShareJobTest extends JobTestBase {

    /** The QQ stand-in, noting the share it was handed. */
    static class QqSeen extends Tencent {
        /**
         * The Bundle passed to the latest shareToQQ call; null until a share reaches this object.
         */
        Bundle params;

        @Override
        public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
            // Recorded before delegating, so the SDK still runs and answers through the listener,
            // which the app shows as the onError toast.
            this.params = params;
            super.shareToQQ(activity, params, listener);
        }
    }

    private QqSeen watchQq() throws Exception {
        QqSeen qq = new QqSeen();
        // tencentApi is static, so set() takes a null receiver; it must be set before the share
        // click so that share goes through this object.
        qqField().set(null, qq);
        return qq;
    }

    private static Field qqField() throws Exception {
        // getDeclaredField throws if the field is renamed or removed, failing every test that
        // watches QQ.
        Field f = WXShareHelper.class.getDeclaredField("tencentApi");
        f.setAccessible(true);
        return f;
    }

    @After
    public void forgetQq() throws Exception {
        // The static field outlives a test, so without this reset a QqSeen would carry into later
        // tests.
        qqField().set(null, null);
    }

    private Dialog shareSheet() {
        // Waits until the latest dialog is showing and holds the QQ entry, so another dialog that
        // is latest does not pass as the share sheet.
        waitFor("share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_qq) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void openShareFromPopup(BaseActivity page) {
        click(page.findViewById(R.id.iv_product_etc));
        // The "…" icon opens a PopupWindow whose tv1 entry opens the share sheet.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv1));
    }

    @Test
    public void shareProductFromMorePopup() throws Exception {
        ProductDetailActivity page = start(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("productId", "1"));
        openShareFromPopup(page);                                            // logged out: login first
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginDemo();
        openShareFromPopup(page);
        Dialog sheet = shareSheet();
        click(sheet.findViewById(R.id.dialog_share_wechat_friends));
        assertEquals("请先安装微信应用", lastToast());                          // the WeChat SDK finds no WeChat
        // The sheet closes after a choice even when WeChat is missing, so each later share opens a
        // new one.
        assertFalse(sheet.isShowing());

        QqSeen qq = watchQq();
        openShareFromPopup(page);
        click(shareSheet().findViewById(R.id.dialog_share_qq));
        // QQ answers asynchronously, so the test polls for the onError toast before checking it.
        waitFor("QQ's answer", () -> lastToast().startsWith("onError"));
        assertEquals("onError: 没有安装手机QQ", lastToast());
        // The link and image are built on the server's base URL, and the title is the product's
        // name.
        assertEquals(server.url() + "pages/share/2-1", qq.params.getString("targetUrl"));
        assertEquals("雅迪 冠能G5 锂电电动车", qq.params.getString("title"));
        assertEquals(server.url() + "img/product1.png", qq.params.getString("imageUrl"));
    }

    @Test
    public void shareNewsAndWeChatAnswers() throws Exception {
        loginDemo();
        // The news page takes its URL and id as extras; here iv_product_etc opens the share sheet
        // directly, with no popup.
        InformationDetailActivity page = start(InformationDetailActivity.class, new Intent(app(), InformationDetailActivity.class)
                .putExtra("url", server.url() + "pages/news/1").putExtra("id", "1"));
        click(page.findViewById(R.id.iv_product_etc));
        click(shareSheet().findViewById(R.id.dialog_share_wechat_circle));
        assertEquals("请先安装微信应用", lastToast());

        QqSeen qq = watchQq();
        click(page.findViewById(R.id.iv_product_etc));
        click(shareSheet().findViewById(R.id.dialog_share_qq));
        waitFor("QQ's answer", () -> lastToast().startsWith("onError"));
        assertEquals(server.url() + "pages/share/4-1", qq.params.getString("targetUrl"));
        assertEquals("电动自行车新国标解读：这些变化要知道", qq.params.getString("title"));

        // WeChat sends a share's result back to the app's WXEntryActivity through its message channel
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // ERR_OK is the result code WXEntryActivity must turn into the success toast.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // targetPkgName is the app's own package, so the SDK addresses the message to this app.
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        // send() starts an intent; Robolectric records it instead of delivering it, so
        // nextStarted() picks it up and start() runs the activity with it.
        assertTrue(MMessageActV2.send(app(), args));
        Intent fromWeChat = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        WXEntryActivity entry = start(WXEntryActivity.class, fromWeChat);
        assertEquals("分享成功", lastToast());
        // WXEntryActivity finishes itself once it has handled the response.
        assertTrue(entry.isFinishing());
    }
}
