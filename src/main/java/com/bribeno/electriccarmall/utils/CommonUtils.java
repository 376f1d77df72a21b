/*
 * Static helpers shared across screens: splitting a string around a delimiter or at its first
 * comma, matching an id in a comma-separated list, setting a delivery label's visibility from a
 * mode code, locking portrait orientation, and placing a phone call once CALL_PHONE is granted.
 * The methods keep no state and do not call each other.
 */
package com.bribeno.electriccarmall.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.PermissionUtil;
import cn.rallera.cplibrary.util.dialog.DialogUtil;

import com.bribeno.electriccarmall.constant.DeliverMode;

import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Returns [before, delimiter, after], or null when ObjectUtil reports either argument empty or
     * the delimiter is absent. Pattern.quote makes the delimiter literal, so "." or "|" split as
     * plain text. Traces: "a:b" gives [a, :, b]; ":b" splits to ["", "b"], so first is empty and
     * last is "b"; "a:" splits to ["a"], so last is empty; "a:b:c" gives [a, :, b], leaving out
     * text after the second delimiter.
     */
    public static String[] splitAroundDelimiter(String content, String delimiter){
        String[] result = null;
        if (!ObjectUtil.isEmpty(delimiter,content) && content.contains(delimiter)){
            result = new String[3];
            String[] spList = content.split(Pattern.quote(delimiter));
            String first = content.startsWith(delimiter) ? "" : spList[0];
            String last = content.endsWith(delimiter) ? "" : (spList.length==1?spList[0]:spList[1]);
            result[0] = first;
            result[1] = delimiter;
            result[2] = last;
        }
        return result;
    }

    /**
     * The type code is compared with the enum position written as a decimal string, so it must be
     * the digit form of a DeliverMode ordinal; a null or unmatched code leaves the label hidden.
     */
    public static void updateDeliveryLabel(TextView tvZiTi,String type){
        tvZiTi.setVisibility(View.GONE);
        String deliveryHint = "";
        if (String.valueOf(DeliverMode.DELIVER.ordinal()).equals(type)){
            deliveryHint = "";
            tvZiTi.setVisibility(View.VISIBLE);
        }else if (String.valueOf(DeliverMode.SELF.ordinal()).equals(type)){
            deliveryHint = "";
            tvZiTi.setVisibility(View.VISIBLE);
        }
        tvZiTi.setText(deliveryHint);
    }

    /**
     * 分割出第一段内容
     * @param depStr 输入内容
     * @return 第一段内容
     */
    public static String firstSegment(String depStr){
        String first = "";
        try {
            // A null input throws inside the try, and the empty default is returned; "a,b" yields
            // "a".
            first = depStr.split(",")[0];
        } catch (Exception e) {}
        return first;
    }

    /**
     * 逗号分隔的id串中是否有该id（整段匹配，如"7,17"含7、不含1）
     */
    public static boolean containsId(String ids, String id) {
        // Entries are not trimmed, so "7, 17" holds " 17" as an entry but not "17".
        return ("," + ids + ",").contains("," + id + ",");
    }

    /**
     * 锁定竖屏
     */
    public static void setPortrait(Activity context) {
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 拨打电话，未授权时提示开启权限
     * @param phone 电话号码
     */
    public static void callPhone(final Activity context, String phone) {
        if (!ObjectUtil.isEmpty(phone)){
            // Without the permission, a non-cancelable dialog offers to open app settings and the
            // method returns without dialing, so the user must call again after granting; an empty
            // number does nothing.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                DialogUtil.Builder.create(context).setTitle("").setContent("是否开启拨打电话权限").setRightText("").setLeftText("").setCancelable(false).build().show(new DialogUtil.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        PermissionUtil.openAppSettings(context);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return;
            }

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(intent);

        }

    }
}
