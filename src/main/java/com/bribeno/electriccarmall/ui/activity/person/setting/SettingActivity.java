/*
 * Settings screen for the signed-in user: it shows the avatar and the cache size, and routes taps
 * to changing the avatar, the nickname, the address and the phone, to clearing the cache and to
 * signing out. Changing the avatar takes two legs through onActivityResult. First, a picked or
 * photographed image is sent to HeadPortraitActivity under request code 202. The path that comes
 * back is then uploaded, after which the application's head image and this screen's avatar are
 * updated. initViews also prepares OCR, and results for request codes 102 and 123 pass images to
 * OCR, whose output is only logged.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.storage.StorageHelper;
import cn.rallera.cplibrary.util.FileUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.util.timer.ScheduledTimer;
import cn.rallera.cplibrary.util.timer.TimerListener;
import cn.rallera.cplibrary.widget.imageview.CircleImageView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.ocr.IdCardCapture;
import com.bribeno.electriccarmall.utils.ocr.OcrRecognizer;
import com.bribeno.electriccarmall.utils.ocr.TempFileHelper;

import java.io.File;

/**
 * 设置页面
 */
public class SettingActivity extends SwipeBackActivity {

    /**
     * Views filled in by SettingActivity$$ViewBinder; the click on each of them is also routed to
     * OnClick.
     */
    @Bind(R.id.iv)
    CircleImageView iv;

    @Bind(R.id.ll_portrait)
    LinearLayout llPortrait;

    @Bind(R.id.tv_nickName)
    TextView tvNickName;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Shows the cache folder size in kilobytes; refreshCacheSize sets it and clearCache resets it
     * to 0k.
     */
    @Bind(R.id.tv_cache)
    TextView tvCache;

    @Bind(R.id.ll_clearCache)
    LinearLayout llClearCache;

    @Bind(R.id.tv_signOut)
    TextView tvSignOut;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public String getRightText() {
        // Null here, whereas NickNameActivity returns text for this slot and uses tvRight as its
        // save button.
        return null;
    }

    @Override
    public void initViews() {

        // Prepares OCR before any ID card result can arrive in onActivityResult.
        IdCardCapture.initOcr((Context) getActivity());


        // The avatar is loaded only when a head image is stored; otherwise iv keeps what the
        // layout gives it.
        if (!ObjectUtil.isEmpty(application.getHeadImage())) {

            ImageLoader.loadImage(application.getHeadImage(), iv);
        }
    }

    @Override
    protected void initListeners() {
        // Starts the timer that fills tvCache with the current cache size.
        refreshCacheSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PhotoHelper is given this activity and the saved state; its photoFile is read later,
        // when the camera result arrives.
        PhotoHelper.init(this, savedInstanceState);
    }

    @OnClick({R.id.iv, R.id.ll_portrait, R.id.tv_nickName, R.id.tv_address, R.id.tv_phone, R.id.tv_cache, R.id.ll_clearCache, R.id.tv_signOut})
    public void OnClick(View v) {

        // Each case either opens another screen or runs a local action; an id not listed here does
        // nothing.
        switch (v.getId()) {

            case R.id.iv:
            case R.id.ll_portrait:
                // The picked or captured image comes back through onActivityResult, under
                // PhotoHelper.REQUEST_ALBUM or REQUEST_CAMERA.
                PhotoHelper.showPickDialog(getActivity(), null);
                break;

            case R.id.tv_nickName:

                openActivity(NickNameActivity.class);
                break;

            case R.id.tv_address:

                openActivity(MyShipAddressActivity.class);
                break;

            case R.id.tv_phone:

                openActivity(ChangePhoneActivity.class);
                break;

            case R.id.ll_clearCache:
            case R.id.tv_cache:
                clearCache();
                break;

            case R.id.tv_signOut:

                signOut();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes are checked with separate ifs and a switch, so every result passes
        // each check but matches only its own code.
        super.onActivityResult(requestCode, resultCode, data);

        // The album request returns a picked image. A URI with an authority is resolved to a file path
        // through MediaStore; otherwise the URI path is used as is. Either way the path goes on to
        // the crop screen.
        if (requestCode == PhotoHelper.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    Uri uri = data.getData();


                    if (!TextUtils.isEmpty(uri.getAuthority())) {

                        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);


                        if (null == cursor) {

                            showToast("图片没找到");
                            return;
                        }


                        // Reads the first row only; its DATA column holds the file path.
                        cursor.moveToFirst();


                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // The cursor is closed before the crop screen starts, since only the path
                        // string is needed from it.
                        cursor.close();


                        openHeadPortrait(path);
                    } else {

                        String path = uri.getPath();

                        openHeadPortrait(path);
                    }
                }
            }
        }


        // 上传头像
        if (requestCode == 202) {
            // 202 is the code openHeadPortrait uses, so this branch receives the path that
            // HeadPortraitActivity returns in the "path" extra.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    File file = new File(path);

                    // The file is decoded before uploading, and on success iv shows this local
                    // bitmap, so the avatar is not downloaded again.
                    final Bitmap bitmap = BitmapFactory.decodeFile(path);

                    LoadingDialogUtil.showLoading(getActivity(), "图片上传中");
                    ElectricCarMallApi.uploadAvatar(application.getToken(), file)
                            .subscribe(new BaseSubscriber<LoginBean>(getActivity()) {
                                @Override
                                protected void onSuccess(LoginBean res) {

                                    handleUserResult(res);
                                }

                                protected void handleUserResult(LoginBean res) {



                                    // Stores the server's new head image in the application;
                                    // initViews reads it the next time this screen opens.
                                    application.setHeadImage(res.getData().getHeadImage());


                                    iv.setImageBitmap(bitmap);
                                }
                            });


                }
            }
        }


        // The camera request takes its image from PhotoHelper.photoFile rather than from the
        // returned intent. Its path goes to the crop screen like a picked image.
        switch (requestCode) {
            case PhotoHelper.REQUEST_CAMERA:
                // A cancelled capture or a missing photoFile leaves the switch without opening the
                // crop screen.
                if (resultCode != RESULT_OK || PhotoHelper.photoFile == null) {
                    break;
                }

                Uri resultUri = Uri.fromFile(PhotoHelper.photoFile);

                // Starts empty and is replaced by the path that PhotoHelper.getPath resolves from
                // the photo file's URI.
                String croppedPath = "";

                if (resultUri != null) {
                    croppedPath = PhotoHelper.getPath(getActivity(), resultUri);
                }

                openHeadPortrait(croppedPath);
                break;
            default:
                break;
        }


        // 身份证拍照返回
        if (requestCode == 102
                && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The image for OCR is read from TempFileHelper's save file, not from the intent;
                // only the contentType extra comes back with the result.
                String filePath = TempFileHelper.getSaveFile(getApplicationContext()).getAbsolutePath();
                // Only IDCardFront and IDCardBack are handled; an empty or any other contentType
                // does nothing.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", filePath);
                    }
                }
            }
        }


        if (requestCode == 123 && resultCode == RESULT_OK) {
            // Request code 123 runs general recognition on the same temp file and only logs the
            // text.
            OcrRecognizer.recognize(this, TempFileHelper.getSaveFile(getApplicationContext()).getAbsolutePath(), new OcrRecognizer.ResultCallback() {
                @Override
                public void onResult(String result) {

                    Log.i("ContentValues", "onResult: result=" + result);
                }
            });
        }
    }

    /**
     * Sends the image at filePath to OCR as an ID card with side cardSide, given as "front" or
     * "back" by onActivityResult, and logs the JSON result; errors are ignored.
     */
    private void recognizeIdCard(String cardSide, String filePath) {
        // 身份证识别
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(cardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                logIdCardResult(result);
            }

            @Override
            public void onError(OCRError error) {

            }

            public void logIdCardResult(IDCardResult result) {
                // A null result is skipped so the log call never dereferences it.
                if (result != null) {

                    Log.i("ContentValues", "onResult: jsonRes=" + result.getJsonRes());
                }
            }
        });
    }


    /**
     * Album and camera images both come through here; request code 202 ties the crop screen's
     * result back to the upload branch in onActivityResult.
     */
    private void openHeadPortrait(String path) {
        Intent intent = new Intent(this, HeadPortraitActivity.class);
        intent.putExtra("path", path);

        startActivityForResult(intent, 202);
    }

    private void clearCache() {
        FileUtil.deleteFolder(new StorageHelper(getActivity()).getCachePath(), new FileUtil.DeleteListener() {
            @Override
            public void onDeleted(int n) {
                // A count of exactly 1 is taken as a successful delete and shown as 0k; any other
                // count gets the nothing-to-clear toast.
                if (n == 1) {
                    showToast("清除成功");


                    tvCache.setText("0k");
                } else {
                    showToast("没有缓存无需处理");
                }
            }
        }, true);
    }

    private void refreshCacheSize() {
        new ScheduledTimer(new TimerListener() {
            @Override
            public void onTick(int i) {
                try {
                    String size = new StorageHelper(getActivity()).getCachePath();

                    // Integer division by 1024 turns bytes into whole kilobytes, so a cache of
                    // 1500 bytes shows as 1k and anything under 1024 bytes shows as 0k.
                    int dataSize = (int) (FileUtil.getFolderSize(size) / 1024L);

                    if (dataSize == 0) {
                        tvCache.setText("0k");
                    } else {
                        tvCache.setText(dataSize + "k");
                    }
                } catch (Exception e) {
                    // A failure while reading the cache folder is printed, and tvCache keeps its
                    // previous text for this tick.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        }, 0, 10, 1).start();
    }

    /**
     * Signing out takes two steps: a confirm dialog first, then the logout request with the stored
     * token.
     */
    private void signOut() {
        com.bribeno.electriccarmall.utils.DialogHelper.showConfirmDialog(getActivity(), null, "您确定退出登录吗？", "取消", "确定", new com.bribeno.electriccarmall.utils.DialogHelper.ActionListener() {
            @Override
            public void onAction() {
                LoadingDialogUtil.showLoading(getActivity(), "退出登录中...");

                ElectricCarMallApi.logout(application.getToken())
                        .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                            @Override
                            protected void onSuccess(BaseResponse res) {


                                // logout() comes from the base class and is called here only from
                                // onSuccess, after the server accepts the logout.
                                logout();
                            }
                        });
            }
        });
    }
}
