/*
 * Checks the used-car screen reached from MainActivity's person tab. The user's single listed car
 * is taken off sale and then deleted, each step through a confirm dialog. On the contacted tab,
 * the one contacted car is deleted through its more menu. Every step is verified against the
 * server, either through its public list queries or through its raw data. visibleList() returns
 * the list of whichever fragment is visible, so it is called again after each tab switch and
 * idle().
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My used cars (take off sale, then delete) and the cars whose sellers I called (delete a contact). */
public class MyOldCarJobTest extends JobTestBase {

    @Test
    public void takeOffSaleDeleteAndDeleteAContact() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        // Idling lets the person fragment show before its used-car entry is clicked.
        idle();
        click(main.findViewById(R.id.tv_oldCar));
        MyOldCarActivity mine = start(MyOldCarActivity.class, nextStarted());

        RecyclerView cars = visibleList(mine);
        waitFor("my car", () -> cars.getAdapter().getItemCount() == 1);
        View row = cars.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新日XC1 低价转让", text(row, R.id.tv_product_title));
        assertEquals("上架中", text(row, R.id.tv_state));
        // The same button first takes the car off sale; once the state reads as off sale, it
        // deletes the car.
        click(row.findViewById(R.id.tv_go));
        click(ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));   // 确定
        waitFor("taken off sale", () -> "已下架".equals(text(cars.findViewHolderForAdapterPosition(0).itemView, R.id.tv_state)));
        // The public list, queried with flag 1 and an empty token, must no longer contain the car.
        assertFalse(call("GET", "app/custom/usedElectricVehicle/getVehicleList?flag=1&city=&pageNum=1&pageSize=10&token=", null).contains("新日XC1"));
        click(cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go));
        click(ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));
        waitFor("deleted", () -> cars.getAdapter().getItemCount() == 0);
        // Deletion is confirmed by searching the whole server data as text.
        assertFalse(server.data().toString().contains("新日XC1"));

        ((RadioButton) mine.findViewById(R.id.rb_contacted)).setChecked(true);
        idle();
        RecyclerView contacts = visibleList(mine);
        waitFor("my contact", () -> contacts.getAdapter().getItemCount() == 1);
        assertEquals("小牛NQi 锂电 续航60公里", text(contacts.findViewHolderForAdapterPosition(0).itemView, R.id.tv_product_title));
        click(contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more));
        // The more icon opens a menu dialog; tapping its delete entry removes the contact without
        // a further confirm.
        tap(ShadowDialog.getLatestDialog(), "删除");
        waitFor("contact deleted", () -> contacts.getAdapter().getItemCount() == 0);
        assertFalse(call("GET", "app/custom/usedElectricVehicle/getContactElectricVehicle?pageNum=1&pageSize=10&token=" + app().getToken(), null).contains("小牛"));
    }

    private RecyclerView visibleList(MyOldCarActivity a) {
        // The first visible fragment is taken; if none is visible, get() throws
        // NoSuchElementException.
        View f = a.getSupportFragmentManager().getFragments().stream().filter(x -> x.isVisible()).findFirst().get().getView();
        return (RecyclerView) f.findViewById(R.id.recyclerView);
    }
}
