/*
 * Base activity that adds a swipe-from-the-edge gesture to close the screen, through a helper
 * attached after super.onCreate and completed in onPostCreate. findViewById falls back to the
 * helper when the normal lookup finds nothing, so views the helper holds can still be found by id.
 */
package com.bribeno.electriccarmall.base;

import android.os.Bundle;
import android.view.View;

import cn.rallera.cplibrary.widget.swipeback.SwipeBackActivityHelper;
import cn.rallera.cplibrary.widget.swipeback.SwipeBackLayout;

/**
 IOS右滑返回上个页面
 */
public abstract class SwipeBackActivity extends BaseActivity {
    private SwipeBackActivityHelper swipeHelper;//侧滑帮助类
    public SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper = new SwipeBackActivityHelper(this);
        swipeHelper.onActivityCreate();
        // The layout is taken from the helper just created, so this step must follow
        // onActivityCreate.
        swipeBackLayout = initSwipeBackLayout();
        swipeBackLayout.setEdgeSize(50);
        swipeBackLayout.setEdgeTrackingEnabled(1);//配置可侧滑关闭区域为左侧
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // swipeHelper is still null while super.onCreate runs, so lookups made then get only the
        // normal result.
        if (v == null && swipeHelper != null) {
            return swipeHelper.findViewById(id);
        }
        return v;
    }

    /**
     * Reads the helper, so it works only after onCreate has created it.
     */
    public SwipeBackLayout initSwipeBackLayout() {
        return swipeHelper.getSwipeBackLayout();
    }
}
