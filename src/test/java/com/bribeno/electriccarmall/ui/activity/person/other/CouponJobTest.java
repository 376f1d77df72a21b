/*
 * Exercises the new-user coupon and the my-coupons screen against the test server. In the first
 * test, a first tap on the home popup claims coupon "1" into the server's userCoupons and swaps
 * the popup's picture. A second tap closes the popup and opens NewDiscountActivity, whose common
 * coupon lists five products. Emptying the server's offered coupons then makes MainActivity start
 * without a toast. The second test expands a trade-in group to reach its store and deletes a spent
 * group after the confirm dialog. Rows are read through the local row(), which lays the list out
 * first.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home popup claims the new-user coupon; my coupons: its products, a trade-in group's coupon to its store, deleting a spent group. */
public class CouponJobTest extends JobTestBase {

    @Test
    public void homePopupClaimsTheCouponWhichListsItsProducts() throws Exception {
        loginDemo();
        start(MainActivity.class);
        // The popup is recognised by its coupon image, because another dialog may be the latest
        // one while the popup is still loading.
        waitFor("the coupon popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_coupon) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        View coupon = popup.findViewById(R.id.iv_coupon);
        // The tag is kept so that the picture change can be detected below by reference inequality
        // rather than by equals.
        Object before = coupon.getTag();
        click(coupon);
        // The claim is confirmed in the server's userCoupons data, which must now contain coupon
        // id "1".
        waitFor("claimed", () -> server.data().getAsJsonArray("userCoupons").toString().contains("\"couponId\":\"1\""));
        waitFor("the claimed picture", () -> coupon.getTag() != before);
        // After the claim the popup stays open; only the second tap closes it and opens my
        // coupons.
        assertTrue(popup.isShowing());
        click(coupon);
        waitFor("my coupons", () -> !popup.isShowing());
        Intent opened = nextStarted();
        assertEquals(NewDiscountActivity.class.getName(), opened.getComponent().getClassName());

        NewDiscountActivity mine = start(NewDiscountActivity.class, opened);
        waitFor("the common coupon", () -> "新人专享购车券".equals(text(mine, R.id.tv_coupon)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll).getVisibility());
        click(mine.findViewById(R.id.tv_use));
        CouponProductActivity products = start(CouponProductActivity.class, nextStarted());
        RecyclerView list = (RecyclerView) products.findViewById(R.id.recyclerView);
        // Exactly five products are expected. The first row's product id must then appear in the
        // text "1,2,4,8,11".
        waitFor("its products", () -> list.getAdapter().getItemCount() == 5);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn));
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertTrue("1,2,4,8,11".contains(product.getStringExtra("productId")));

        JsonArray offered = server.data().getAsJsonArray("coupons");      // no common coupon on offer any more
        // The array is cleared through asList so that the server's own coupon array is emptied in
        // place.
        offered.asList().clear();
        // Earlier toasts are cleared, so lastToast reads null unless the restarted home screen
        // raises a new one.
        ShadowToast.reset();
        start(MainActivity.class);
        assertEquals(null, lastToast());
    }

    @Test
    public void tradeInCouponLeadsToItsStoreAndASpentGroupIsDeleted() throws Exception {
        loginDemo();
        NewDiscountActivity mine = start(NewDiscountActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // One header row precedes the groups, so group k sits at adapter position header + k.
        int header = 1;
        waitFor("the trade-in groups", () -> list.getAdapter().getItemCount() == header + 2);
        // The first group shows no delete icon, and the second group's count shows its no-coupons
        // text.
        assertEquals(View.GONE, row(list, header).findViewById(R.id.ic_delete).getVisibility());
        assertEquals("无可用优惠券", ((TextView) row(list, header + 1).findViewById(R.id.tv_count)).getText().toString());

        // Expanding the first group inserts its coupon row below it: the count grows from 3 to 4,
        // and the second group moves to position header + 2.
        click(row(list, header));
        assertEquals(header + 3, list.getAdapter().getItemCount());
        View couponRow = row(list, header + 1);
        assertEquals("小牛电动河西店", ((TextView) couponRow.findViewById(R.id.tv_shopName)).getText().toString());
        click(couponRow.findViewById(R.id.tv_use));
        Intent store = nextStarted();
        assertEquals(ShopNewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("5", store.getStringExtra("storeId"));

        // The spent group can be deleted only through the confirm dialog's right button.
        // Afterwards the list reloads to header + 1 items, and the server keeps no user coupon
        // with oldfornewId "3".
        click(row(list, header + 2).findViewById(R.id.ic_delete));
        click(ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));   // 确定
        waitFor("deleted", () -> "删除成功".equals(lastToast()) && list.getAdapter().getItemCount() == header + 1);
        assertFalse(server.data().getAsJsonArray("userCoupons").toString().contains("\"oldfornewId\":\"3\""));
    }

    private View row(RecyclerView rv, int position) {
        // Measuring and laying the list out at 1080 by 1920 creates holders for the current data,
        // so that the lookup finds bound rows. A position with no holder gives null, and the call
        // then throws NullPointerException.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
