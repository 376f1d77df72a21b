/*
 * Process-wide holder for the signed-in user's data and app-level state. Each setter writes a
 * SharedPreferences entry through SpUtils and then the in-memory field, and each getter reloads
 * its field from storage while that field is empty. Login state is simply a non-empty token, and
 * checkLogin turns a missing token into a redirect to LoginActivity. BaseActivity raises and
 * lowers activityCount in onStart and onStop, and isBackground reads it. The static instance is
 * set in onCreate, so getInstance returns null before that.
 */
package com.bribeno.electriccarmall.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.SpUtils;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.config.AppEnvironment;
import com.bribeno.electriccarmall.config.BuildType;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.ui.activity.LoginActivity;
import com.bribeno.electriccarmall.utils.jpush.JPushUtils;
import com.bribeno.electriccarmall.utils.location.LocationBean;

@SuppressLint("Registered")
public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance = null;
    private LocationBean cacheHelper;

    private boolean notified = false;
    private String userId;
    private String userName;
    private String phone;
    private String headImage;
    private String token;
    private String nickName;
    private String oldForNewIds = "";

    /**
     * Package-private so BaseActivity, in the same package, can change it directly.
     */
    int activityCount = 0;

    /**
     * Install multidex
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // from the start.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logging is on for every build type other than RELEASE.
        LogUtil.setDebug(AppEnvironment.buildType != BuildType.RELEASE);

        JPushUtils.init(this);
    }

    /**
     * 获取当前context instance
     *
     * @return
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 获取缓存
     *
     * @return
     */
    public LocationBean getCache() {
        // Created on first use and then reused, so every caller shares one LocationBean.
        if (null == cacheHelper) {
            cacheHelper = new LocationBean();
        }
        return cacheHelper;
    }

    public boolean isBackground() {
        // True when no BaseActivity is between onStart and onStop; for example, after pressing
        // home the count falls to 0.
        return activityCount <= 0;
    }

    /**
     * 清空 Sp 用户信息
     */
    public void clearUserInfo(Context context) {
        // Each removal is followed by a setter that writes an empty string back, so these keys end
        // up holding empty values rather than missing; phone and the old-for-new ids are not
        // touched. After this, getToken finds "" in memory, reads "" from storage, and isLogin
        // returns false.
        SpUtils.remove(context, "userId");
        SpUtils.remove(context, "userName");
        SpUtils.remove(context, "headImage");
        SpUtils.remove(context, "token");
        SpUtils.remove(context, "nickName");

        setUserId("");
        setUserName("");
        setHeadImage("");
        setToken("");
        setNickName("");
    }

    /**
     * 设置登录信息
     *
     * @param loginBean
     */
    public void saveLoginInfo(LoginBean loginBean) {
        // loginBean.getData() must be non-null; each value reaches both memory and storage through
        // its setter.
        setUserId(loginBean.getData().getUserId());
        setUserName(loginBean.getData().getUserName());
        setPhone(loginBean.getData().getPhone());
        setHeadImage(loginBean.getData().getHeadImage());
        setToken(loginBean.getData().getToken());
        setNickName(loginBean.getData().getNickName());
    }

    // Named with a 2 because Context already has an int getUserId().
    public String getUserId2() {
        // An empty in-memory value falls back to SharedPreferences, so after clearUserInfo every
        // call reads storage again. The other getters below work the same way.
        if (ObjectUtil.isEmpty(userId)) {
            userId = SpUtils.get(this, "userId");
        }
        return userId;
    }

    public void setUserId(String userId) {
        SpUtils.put(this, "userId", userId);
        this.userId = userId;
    }

    public String getPhone() {
        if (ObjectUtil.isEmpty(phone)) {
            phone = SpUtils.get(this, "phone");
        }
        return phone;
    }

    public void setPhone(String phone) {
        SpUtils.put(this, "phone", phone);
        this.phone = phone;
    }

    public String getHeadImage() {
        if (ObjectUtil.isEmpty(headImage)) {
            headImage = SpUtils.get(this, "headImage");
        }
        return headImage;
    }

    public void setHeadImage(String headImage) {
        SpUtils.put(this, "headImage", headImage);
        this.headImage = headImage;
    }

    public String getToken() {
        if (ObjectUtil.isEmpty(token)) {
            token = SpUtils.get(this, "token");
        }
        return token;
    }

    public void setToken(String token) {
        SpUtils.put(this, "token", token);
        this.token = token;
    }

    public String getUserName() {
        if (ObjectUtil.isEmpty(userName)) {
            userName = SpUtils.get(this, "userName");
        }
        return userName;
    }

    public void setUserName(String userName) {
        SpUtils.put(this, "userName", userName);
        this.userName = userName;
    }

    public String getNickName() {
        if (ObjectUtil.isEmpty(nickName)) {
            nickName = SpUtils.get(this, "nickName");
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        SpUtils.put(this, "nickName", nickName);
        this.nickName = nickName;
    }

    public String getOldForNewIds() {
        if (ObjectUtil.isEmpty(oldForNewIds)) {
            // The field starts as "" rather than null, so the first call reads storage, where the
            // key is oldfornewIds.
            oldForNewIds = SpUtils.get(this, "oldfornewIds");
        }
        return oldForNewIds;
    }

    public void setOldForNewIds(String oldForNewIds) {
        SpUtils.put(this, "oldfornewIds", oldForNewIds);
        this.oldForNewIds = oldForNewIds;
    }

    public boolean isNotifiedFlag() {
        // The flag is stored under the current user id as its key, so each account keeps its own
        // value; reading it also refreshes the field.
        notified = SpUtils.getBoolean(this, getUserId2()); //控制多账号
        return notified;
    }

    public void setNotifiedFlag(boolean notifiedFlag) {
        SpUtils.put(this, getUserId2(), notifiedFlag); //控制多账号
        this.notified = notifiedFlag;
    }

    public void setRid(String rid) {
        SpUtils.put(this, "rid", rid);
    }

    /**
     * 判断当前账号是否已登录
     */
    public boolean isLogin() {
        // Login depends only on a non-empty token; no other field is checked.
        if (!ObjectUtil.isEmpty(getToken())) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否登录 未登录就跳转到登录界面
     *
     * @return
     */
    public boolean checkLogin(BaseActivity activity) {
        // When logged out, opens LoginActivity with the bottom transition and returns false, so
        // callers should stop what they were doing.
        if (!isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.cp_push_bottom_in, R.anim.cp_push_bottom_out);
            return false;
        }
        return true;
    }

    // The names the screens call for what is kept above.
    public String getAccessToken() { return getToken(); }
    public LocationBean getLocation() { return getCache(); }
    /**
     * Both location names return the same cached object from getCache.
     */
    public LocationBean getLocationInfo() { return getCache(); }
    /**
     * Same as checkLogin: it may launch LoginActivity, unlike isLogin, which only reads state.
     */
    public boolean isLoggedIn(BaseActivity activity) { return checkLogin(activity); }
    public void setRegistrationId(String rid) { setRid(rid); }
}
