/*
 * Walks the self-service plate selection on mock data: the info screen, a grid of numbers, the
 * pickup or delivery screen and the success page. Each step clicks, takes the intent that
 * nextStarted() returns, checks its target and extras, and starts that activity by hand. On the
 * address screen, self-pickup is the first fragment; checking the right radio shows the delivery
 * fragment, which is second in the manager.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.fragment.SelectNumAddrDeliveryFragment;
import com.bribeno.electriccarmall.ui.fragment.SelectNumAddrSelfFragment;

import org.junit.Test;

/** Self-service plate number selection (nothing opens it) on mock data, ending on the "number chosen" page. */
public class SelectNumJobTest extends JobTestBase {

    @Test
    public void pickNumberAndPickupThenSuccessPageShowsPlate() {
        SelectNumInfoActivity info = start(SelectNumInfoActivity.class);
        assertEquals("自助选号", text(info, R.id.tv_title));
        click(info.findViewById(R.id.btn));
        Intent toNums = nextStarted();
        assertEquals(SelectNumsActivity.class.getName(), toNums.getComponent().getClassName());

        SelectNumsActivity nums = start(SelectNumsActivity.class, toNums);
        RecyclerView grid = (RecyclerView) nums.findViewById(R.id.recyclerView);
        // The mock grid holds 100 numbers; tapping the first child passes its plate as plateNo,
        // already prefixed for the title.
        assertEquals(100, grid.getAdapter().getItemCount());
        click(grid.getChildAt(0));
        Intent toAddr = nextStarted();
        assertEquals(SelectNumsAddrActivity.class.getName(), toAddr.getComponent().getClassName());
        assertEquals("已选：苏AA235WU", toAddr.getStringExtra("plateNo"));

        SelectNumsAddrActivity addr = start(SelectNumsAddrActivity.class, toAddr);
        assertEquals("已选：苏AA235WU", text(addr, R.id.tv_title));
        View self = addr.findViewById(R.id.fragment_container);
        // Self-pickup opens by default and lists 10 mock pickup points.
        assertTrue(addr.getSupportFragmentManager().getFragments().get(0) instanceof SelectNumAddrSelfFragment);
        assertEquals(10, ((RecyclerView) self.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((RadioButton) addr.findViewById(R.id.rb_right)).setChecked(true);
        // idle() lets the fragment switch that the radio triggers complete before the fragments
        // are read.
        idle();
        SelectNumAddrDeliveryFragment delivery = (SelectNumAddrDeliveryFragment) addr.getSupportFragmentManager().getFragments().get(1);
        assertTrue(delivery.isVisible());
        // In delivery mode the location field is hidden, so the button can be tapped without any
        // input.
        assertEquals(View.GONE, delivery.getView().findViewById(R.id.et_location).getVisibility());
        click(delivery.getView().findViewById(R.id.btn));
        Intent toSuccess = nextStarted();
        assertEquals(RegisterSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());

        RegisterSuccessActivity done = start(RegisterSuccessActivity.class, toSuccess);
        assertEquals("选号成功", text(done, R.id.tv_title));
        assertEquals("恭喜您选号成功", text(done, R.id.tv_msg));
        assertEquals("您的牌照号码是：sssss555555", text(done, R.id.tv_tip));
        // On this success page the left button is hidden.
        assertEquals(View.GONE, done.findViewById(R.id.btn_left).getVisibility());
    }
}
