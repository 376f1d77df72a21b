/*
 * Checks form input, showing a toast and returning false on the first failed rule, true otherwise.
 */
package com.bribeno.electriccarmall.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.rallera.cplibrary.util.ToastUtil;

/**
 * 校验
 */
public class FormValidator {

    /**
     * Only emptiness and length are checked: any 11 characters pass, while "0123456789" (10
     * characters) fails.
     */
    public static boolean validatePhone(Context context,String phone){
        boolean check = false;
        if (TextUtils.isEmpty(phone))
            ToastUtil.showToast(context, "请输入手机号");
        else if (phone.length() != 11)
            ToastUtil.showToast(context, "");
        else
            check = true;
        return check;
    }

    public static boolean validateNotEmpty(Context context,String content){
        boolean check = true;
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToast(context, "");
            check = false;
        }
        return check;
    }
}
