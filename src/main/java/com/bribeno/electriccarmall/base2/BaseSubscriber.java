/*
 * Adapts an RxJava Subscriber to the server's response envelope: each emitted item is cast to a
 * BaseResponse subtype and routed by its code string. A "200" code goes to the subclass's
 * onSuccess and "401" shows a re-login dialog. Any other code goes to onFailure, which toasts the
 * server message. Transport errors arrive in onError, which toasts a no-network or generic
 * message. The loading dialog is dismissed on every path, though for "200" and "401" only when
 * shouldDismissLoading allows it.
 */
package com.bribeno.electriccarmall.base2;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.NetUtil;
import cn.rallera.cplibrary.util.ToastUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;

import rx.Subscriber;

public abstract class  BaseSubscriber<T extends BaseResponse> extends Subscriber {

    /**
     * Serves as the context for toasts, dialogs and the network check, and is the activity that
     * logs out when the login has expired.
     */
    private BaseActivity activity;
    protected final String successCode ="200";//请求成功
    protected final String unauthorizedCode ="401";//登录过期

    public BaseSubscriber(BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked, so an emitted item that is not a BaseResponse throws
        // ClassCastException when handleResult is entered.
        handleResult((T) o);//handleResult这个方法里的逻辑不会变，变化的逻辑交给子类实现
    }

    public void handleResult(T t) {
        if (shouldDismissLoading()) {
           LoadingDialogUtil.dismiss();
        }
        LogUtil.log("", this, "=============o=============" + t.toString());

        // Codes are compared as exact strings, so a value such as " 200" or "200.0" falls through
        // to onFailure.
        switch (t.getCode()) {
            case  successCode:
                onSuccess(t);;break;
            case  unauthorizedCode://登录信息过期
                // The dialog's only action logs the user out through logoutAndClearStack;
                // onSuccess and onFailure are not called for this code.
                DialogHelper.showSimpleDialog(activity,"提示","登录信息失效，请重新登录","重新登录",false,new DialogHelper.ActionListener(){
                    @Override
                    public void onAction() {
                        activity.logoutAndClearStack();
                    }
                });
               break;
            default://非成功/登录失效,显示后台返回错误
                onFailure(t);;break;
        }
    }


    /**
     * Subclasses return false to keep the loading dialog showing after a "200" or "401" response;
     * onFailure and onError dismiss it regardless of this flag.
     */
    protected boolean shouldDismissLoading() {
        return true;
    }


    protected abstract void onSuccess(T t);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.log("", this, "=============e========================" + e.getMessage());
        LoadingDialogUtil.dismiss();
        // The network check runs only after an error: an unavailable network yields the no_network
        // string resource, and any other failure yields the generic retry toast.
        if (!NetUtil.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.no_network));
        } else {
            if(e.getMessage() != null && e.getMessage().contains("404")){
            }
            ToastUtil.show(activity, "请求失败，请稍后重试");
        }
    }

    /**
     * Overridable so subclasses can react to business errors; the default dismisses the loading
     * dialog unconditionally and toasts the server's msg.
     */
    public  void onFailure(T response){
        LogUtil.log("", this, "===========fail=============" + response.getMsg());
        LoadingDialogUtil.dismiss();
        ToastUtil.show(activity, response.getMsg());
    }
}
