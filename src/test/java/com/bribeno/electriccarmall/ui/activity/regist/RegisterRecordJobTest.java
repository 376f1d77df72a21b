/*
 * Logs in, opens the record list, and waits for the rows to load. Each record is found by its
 * serial-number text, and the state label in the same row is checked. Tapping buy insurance on a
 * plated record must start BuyInsuranceActivity with flag, plate number and registerBrandId.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;

import org.junit.Test;

/** The registration records show their state; a plated bike offers insurance. */
public class RegisterRecordJobTest extends RegisterSteps {

    @Test
    public void recordsShowProgressAndPlatedBikeOffersInsurance() throws Exception {
        loginDemo();
        RegisterRecordActivity records = start(RegisterRecordActivity.class);
        View list = records.findViewById(R.id.recyclerView);
        waitFor("the records", () -> find(list, "申请人：李四") != null);
        // The serial TextView's parent is the record's row, so the next lookups search only that
        // record.
        View submitted = (View) find(list, "流水号：SP903-1").getParent();
        assertNotNull(find(submitted, "提交成功"));
        assertNotNull(find((View) find(list, "流水号：SP906-1").getParent(), "上牌成功 已购保险"));
        View plated = (View) find(list, "流水号：SP905-1").getParent();
        assertNotNull(find(plated, "上牌成功"));

        click(find(plated, "购买保险"));
        Intent buy = nextStarted();
        assertEquals(BuyInsuranceActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("flag"));
        assertEquals("苏A·E5678", buy.getStringExtra("ebikeNo"));
        assertEquals("2", buy.getStringExtra("registerBrandId"));
    }
}
