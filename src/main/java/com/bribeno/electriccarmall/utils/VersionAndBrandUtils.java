/*
 * Shared network-backed flows for activities: checking for an app update, sending an SMS code with
 * a 60-second countdown on a button, loading brands into a pinyin-indexed list with section
 * headers, and fetching filter values before opening a side drawer. Each request goes through
 * ElectricCarMallApi and is subscribed with a BaseSubscriber bound to the activity, and results
 * reach the caller through StringCallback or VoidCallback. The brand and filter flows fill
 * caller-owned lists and adapters in place rather than returning new data.
 */
package com.bribeno.electriccarmall.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.AppUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ToastUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.timer.ScheduledTimer;
import cn.rallera.cplibrary.util.timer.TimerListener;
import cn.rallera.cplibrary.widget.sidebar.PinyinComparator;
import cn.rallera.cplibrary.widget.sidebar.PinyinUtils;
import cn.rallera.cplibrary.widget.sidebar.SideBarBean;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.BrandBean;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.model.ComplexFilterValueList;
import com.bribeno.electriccarmall.model.SendShortBean;
import com.bribeno.electriccarmall.model.VersionUpdateBean;
import com.bribeno.electriccarmall.ui.adapter.FilterOuterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 公用部分提取
 */

public class VersionAndBrandUtils {

    /**
     * Sends the installed version name, and handleVersionUpdate decides what to show. onFinish
     * also runs on error and on failure, after BaseSubscriber's own handling, so the caller's
     * follow-up still runs when the request fails.
     */
    public static void checkUpdate(final BaseActivity activity, final boolean showToast, final VoidCallback callback){
        ElectricCarMallApi.checkVersionUpdate(AppUtil.getVersionName(activity),"")
                .subscribe(new BaseSubscriber<VersionUpdateBean>(activity){
                    @Override
                    protected void onSuccess(VersionUpdateBean versionUpdateBean) {
                        handleVersionUpdate(activity,versionUpdateBean,showToast,callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFinish();
                    }

                    @Override
                    public void onFailure(VersionUpdateBean versionUpdateBean) {
                        super.onFailure(versionUpdateBean);
                        callback.onFinish();
                    }
                });
    }



    /**
     * isUpdate drives the outcome: a null bean, "1" or an empty url counts as up to date, with an
     * optional toast and onFinish; "2" shows a dialog whose cancel calls onFinish; "3" shows a
     * dialog with a single action. Confirming either upgrade opens the url and exits, so onFinish
     * is not called; any other isUpdate value shows nothing and does not call onFinish.
     */
    protected static void handleVersionUpdate(final BaseActivity activity, VersionUpdateBean bean, boolean showToast, final VoidCallback callback) {

        if (bean == null){
            if (showToast)
                ToastUtil.showToast(activity,"当前已是最新版本");
            callback.onFinish();
            return;
        }

        final VersionUpdateBean.DataBean data = bean.getData();
        if (bean == null || "1".equals(data.getIsUpdate()) || TextUtils.isEmpty(data.getUrl())){
            if (showToast)
                ToastUtil.showToast(activity,"当前已是最新版本");
            callback.onFinish();
            return;
        }

        if ("2".equals(data.getIsUpdate())){// 普通升级
            DialogHelper.showConfirmDialogWithCallback(activity, "", data.getContent(), "", "", new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The download url is opened with ACTION_VIEW, usually in a browser, and the
                    // whole app is then exited through ActivityStack, so the old version does not
                    // keep running.
                    Uri uri = Uri.parse(data.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                    ActivityStack.getInstance().exitApp();
                }

                @Override
                public void onCancel() {
                    callback.onFinish();
                }
            });
        }else if ("3".equals(data.getIsUpdate())) {// 强制升级
            // The forced path offers a single action and never calls onFinish.
            DialogHelper.showSimpleDialog(activity, "", data.getContent(), "", false, new DialogHelper.ActionListener() {
                @Override
                public void onAction() {
                    Uri uri = Uri.parse(data.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                    ActivityStack.getInstance().exitApp();
                }
            });
        }
    }

    /**
     * Uses font_b1 while counting and main_color once finished.
     */
    public static ScheduledTimer startSmsCountdown(BaseActivity activity,TextView timeView,String prefix,String finalText){
        return createSmsCountdown(activity, timeView, prefix, finalText,
                activity.getResources().getColor(R.color.font_b1),
                activity.getResources().getColor(R.color.main_color));
    }

    /**
     * Each tick shows 60 minus the progress passed to onTick and disables the view: with prefix
     * "Resend" and progress 15 the text is "Resend(45s)". onFinish re-enables the view and shows
     * finalText, or the default prompt when finalText is empty. The timer is returned for the
     * caller to control.
     */
    public static ScheduledTimer createSmsCountdown(BaseActivity activity,TextView timeView,String prefix,String finalText,int tickColor,int finishColor){
        ScheduledTimer smsTimer = new ScheduledTimer(new TimerListener() {
            @Override
            public void onTick(int progress){
                if (!ObjectUtil.isEmpty(prefix))
                    timeView.setText(prefix + ("(" + (60 - progress) + "s)"));
                else
                    timeView.setText("(" + (60 - progress) + "s)");
                timeView.setEnabled(false);
                timeView.setTextColor(tickColor);
            }

            @Override
            public void onFinish() {
                if (!ObjectUtil.isEmpty(finalText))
                    timeView.setText(finalText);
                else
                    timeView.setText("获取验证码");
                timeView.setEnabled(true);
                timeView.setTextColor(finishColor);
            }
        },0,1000,60);
        return smsTimer;
    }


    public interface StringCallback{
        void onMessage(String msg);
    }

    public interface VoidCallback{
        void onFinish();
    }

    /**
     * Shows a loading dialog first. The server's message reaches the callback only on success, so
     * callers get no callback on error or failure.
     */
    public static void sendSmsCode(BaseActivity activity, String phone, StringCallback callback){
        LoadingDialogUtil.showLoading(activity, "");
        ElectricCarMallApi.sendSmsCode(phone)
                .subscribe(new BaseSubscriber<SendShortBean>(activity){
                    @Override
                    protected void onSuccess(SendShortBean sendShortBean) {
                        callback.onMessage(sendShortBean.getMsg());
                    }
                });
    }



    /**
     * Clears and refills the caller's lists in place, so an adapter holding the same instances
     * sees the new data; letters receives one initial per section, in sorted order. The callback
     * gets the server message after the lists are rebuilt.
     */
    public static void loadBrands(BaseActivity activity, final List<BrandWithPinYinBean> brands, final ArrayList<String> letters, final StringCallback callback){
        LoadingDialogUtil.showLoading(activity, "");
        ElectricCarMallApi.getBrandDetail(activity.getApp().getToken())
                .subscribe(new BaseSubscriber<BrandBean>(activity){
                    @Override
                    protected void onSuccess(BrandBean brandBean) {
                        brands.clear();
                        letters.clear();
                        brands.addAll(buildBrandIndex(brandBean.getData(),letters));
                        callback.onMessage(brandBean.getMsg());
                    }
                });
    }

    /**
     * Turns each brand into an item keyed by its uppercase pinyin, collects the initials, adds one
     * header per initial and sorts everything with PinyinComparator.
     */
    private static List<BrandWithPinYinBean> buildBrandIndex(List<BrandBean.DataBean> brandBeans,
                                                             ArrayList<String> letters) {

        if (brandBeans == null) return null;
        List<BrandWithPinYinBean> brands;
        // A TreeSet drops repeated initials and keeps them ordered: brands starting with B, A and
        // B give {A, B}, and so two headers and letters [A, B].
        Set<String> initials = new TreeSet<>();
        brands = new ArrayList<>();
        for (int i = 0; i < brandBeans.size(); i ++){
            BrandBean.DataBean itemBean = brandBeans.get(i);
            BrandWithPinYinBean brandWithPinYinBean = new BrandWithPinYinBean(itemBean.getBrandName(),itemBean.getBrandLogo(),itemBean.getBrandId(),itemBean.getBrandTag());

            String pinyin = PinyinUtils.getInstance().getPinyin(itemBean.getBrandName()).toUpperCase();
            String char1 = pinyin.substring(0, 1);
            brandWithPinYinBean.setName(itemBean.getBrandName());
            brandWithPinYinBean.setType(SideBarBean.ItemType.TYPE_ITEM);
            // Items whose initial passes this pattern keep their full pinyin as key; the rest are
            // keyed and grouped under "#".
            if (char1.matches("")) {
                brandWithPinYinBean.setPys(pinyin);
            } else {
                brandWithPinYinBean.setPys("#");
                char1 = "#";
            }
            initials.add(char1);
            brands.add(brandWithPinYinBean);
        }

        for (String initial : initials){
            BrandWithPinYinBean header = new BrandWithPinYinBean();
            header.setType(SideBarBean.ItemType.TYPE_HEADER_SECTION);
            header.setPys(initial);
            letters.add(initial);
            // Headers are put at the front first; their final place among the items is set by the
            // PinyinComparator sort below.
            brands.add(0,header);
        }

        Collections.sort(brands, new PinyinComparator<BrandWithPinYinBean>() { });
        return brands;
    }

    /**
     * Filter values are fetched only while the adapter is empty; later calls open the drawer at
     * once from the loaded data. Gravity.END opens the drawer on the end edge, and the callback
     * runs only on the fetch path.
     */
    public static void openFilterDrawer(BaseActivity activity, final DrawerLayout drawer, final FilterOuterAdapter adapter, final StringCallback callback) {
        if (adapter.getData().size()>0)
            drawer.openDrawer(Gravity.END);
        else{
            LoadingDialogUtil.showLoading(activity, "");
            ElectricCarMallApi.getFilterValues(activity.getApp().getToken())
                    .subscribe(new BaseSubscriber<ComplexFilterValueList>(activity) {
                        @Override
                        protected void onSuccess(ComplexFilterValueList result) {
                            adapter.refreshData(result.getData(), true);
                            drawer.openDrawer(Gravity.END);
                            callback.onMessage(result.getMsg());
                        }
                    });
        }
    }
}
