package com.bribeno.electriccarmall.ui.activity.person.other;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;

import org.junit.Test;

/** The orphan second copy of "我的优惠券" (nothing opens it): it starts and its coupon request is answered. */
public class DiscountJobTest extends JobTestBase {

    @Test
    public void oldCouponScreenStartsAndLoads() throws Exception {
        loginDemo();
        DiscountActivity a = start(DiscountActivity.class);
        assertEquals("我的优惠券", text(a, R.id.tv_title));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        waitFor("coupon list answered", () -> !refresh.isRefreshing());
    }
}
