package com.bribeno.electriccarmall.utils.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.NearbyBean;

/** Hands a store's position to a map app on the device, which then routes there. */
public class StoreNavigator {

    /** The geo: intent for the store, or null when no app on the device can show it. */
    public static Intent prepare(Context context, NearbyBean.DataBean store) {
        String point = store.getStoreLat() + "," + store.getStoreLon();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(store.getStoreName()) + ")"));
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    public static void navigate(BaseActivity activity, Intent intent) {
        if (intent == null) {
            activity.showToast("没有可用的地图应用");
        } else {
            activity.startActivity(intent);
        }
    }
}
