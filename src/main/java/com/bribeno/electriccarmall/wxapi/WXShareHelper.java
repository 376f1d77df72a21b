/*
 * Shares web pages to WeChat and QQ through process-wide API objects that are created lazily.
 * shareWebpage checks that WeChat is installed and recent enough. On a worker thread it then
 * fetches a thumbnail with Glide, passes it through one SharedPreferences slot, scales it to 50x50
 * and sends the request. shareToQq builds a Bundle whose req_type comes from the shared reqType
 * field, which ShareListener also reads.
 */
package com.bribeno.electriccarmall.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.image.BitmapUtil;

import com.bumptech.glide.Glide;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.thirdparty.config.WeChatConfig;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

public class WXShareHelper {
    /**
     * Both API objects are created on first use and then reused. shareWebpage's worker thread
     * reads wxApi directly and relies on isWxAvailable having set it.
     */
    private static IWXAPI wxApi;
    private static Tencent tencentApi;

    public static int typeDefault = 0;
    public static int typeImage = 1;
    /**
     * Mutable and shared: shareToQq sends it as req_type and ShareListener checks it on cancel. It
     * starts at typeImage, 1.
     */
    public static int reqType = typeImage;

    public static IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            // The app ID is registered only on this first creation.
            wxApi = WXAPIFactory.createWXAPI(context, WeChatConfig.WX_APP_ID, false);
            wxApi.registerApp(WeChatConfig.WX_APP_ID);
        }
        return wxApi;
    }


    /**
     * Returns after only a toast when WeChat is missing or too old. The thumbnail is downloaded
     * from imgUrl on a background thread, or is the launcher icon when imgUrl is empty or the
     * download fails.
     */
    public static void shareWebpage(final Context context, final String url, final String title,
                                    final String description, final String imgUrl,
                                    final int scene) {
        if (!isWxAvailable(context)) return;
        // The work runs off the main thread because loadThumbnail blocks while Glide downloads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap2;
                if(ObjectUtil.isEmpty(imgUrl)) {
                    bitmap2= ImageLoader.decodeRawBitmap(context, R.drawable.ic_launcher);
                }else{
                    bitmap2= loadThumbnail(context, imgUrl);
                }
                Log.i("tag","----bitmap2="+bitmap2);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;

                // Covers a failed download, when loadThumbnail returned null.
                if(bitmap2==null){
                    bitmap2= ImageLoader.decodeRawBitmap(context, R.drawable.ic_launcher);
                }
                // The source bitmap is recycled once it has been scaled; for a downloaded image,
                // that source is the copy decoded from preferences.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap2, 50, 50, true);
                bitmap2.recycle();
                msg.thumbData = BitmapUtil.bitmapToBytes(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds tags the request as its transaction.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // The caller's scene picks where WeChat posts the message.
                req.scene = scene;
                wxApi.sendReq(req);
            }
        }).start();
    }


    public static Tencent getTencent(Context context) {
        if (tencentApi == null) {
            tencentApi = Tencent.createInstance(WeChatConfig.QQ_APP_ID, context);
        }
        return tencentApi;
    }




    public static void shareToQq(Context context,
                                 String targetUrl, String title, String desc, String imageUrl,IUiListener listener) {
        Tencent tencent = WXShareHelper.getTencent(context);
        final Bundle params = new Bundle();
        params.putString("targetUrl", targetUrl);
        params.putString("title", title);
        // An empty image URL only triggers a toast; the share still goes out without the imageUrl
        // key.
        if(ObjectUtil.isEmpty(imageUrl)){
            Toast.makeText(context, "分享图片的url为空", Toast.LENGTH_SHORT).show();
        }else {
            params.putString("imageUrl", imageUrl);
        }
        params.putString("summary", desc);
        params.putInt("req_type", WXShareHelper.reqType);
        // The cast requires an Activity; any other Context throws ClassCastException here.
        tencent.shareToQQ((Activity)context, params, listener);
    }


    /**
     * Besides checking, this initializes wxApi through getWxApi. WeChat counts as too old when its
     * supported API level is below Build.TIMELINE_SUPPORTED_SDK_INT, whatever scene is requested.
     */
    private static boolean isWxAvailable(Context context) {
        getWxApi(context);
        if (!wxApi.isWXAppInstalled()) {Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();return false;}
        else if (wxApi.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();return false;}
        return true;
    }


    // Downloads the image, caches it and returns the cached copy, or null if the download fails.
    // Must be called off the main thread.
    private static Bitmap loadThumbnail(final Context context, final String imgUrl) {

        try {
            // get() blocks until Glide delivers a 500x500 center-cropped bitmap or fails. A
            // failure lands in a catch block and the method returns null.
            Bitmap bitmap = Glide.with(context).load(imgUrl).asBitmap().centerCrop().into(500,500).get();
            cacheBitmap(context, bitmap);//缓存到本地
            Log.i("tag","------bitmap—Glide1="+bitmap);
            // The bitmap returned is newly decoded from preferences, so recycling it later leaves
            // the bitmap Glide returned untouched.
            return WXShareHelper.getCachedBitmap(context);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the single cached image, stored as Base64 text under "image" in the "bitmap"
     * preferences file, and decodes it back into a Bitmap.
     */
    public static Bitmap getCachedBitmap(Context context) {
        SharedPreferences share = context.getSharedPreferences("bitmap", Activity.MODE_PRIVATE);
        String data = share.getString("image", "");
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        return BitmapFactory.decodeStream(bais);
    }

    public static void cacheBitmap(Context context, Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect.
        bit.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] bytes = baos.toByteArray();
        String temp = new String(Base64.encodeToString(bytes, Base64.DEFAULT));
        SharedPreferences.Editor share = context.getSharedPreferences("bitmap",  Activity.MODE_PRIVATE).edit();
        share.putString("image", temp);
        // commit writes synchronously, so the image is stored before loadThumbnail reads it back;
        // each call replaces the previous image.
        share.commit();
    }

}
