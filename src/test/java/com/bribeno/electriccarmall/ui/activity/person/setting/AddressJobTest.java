/*
 * Registers a fresh user by phone code, then drives the shipping-address screens. The user adds a
 * first address from the empty list, and a second one, set as default, from the title button. The
 * default address's street is then edited and the first address deleted. The list screen is held
 * in an ActivityController, so reopen() can cycle its lifecycle the way returning from a form
 * does. Each form is started from nextStarted(). Server state is checked through addresses(),
 * which filters stored addresses by user id, and at the end through the shipping-address query.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.rallera.cplibrary.widget.picker.address.AddressPicker;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A new user adds two shipping addresses, makes the second the default, edits it and deletes the first. */
public class AddressJobTest extends JobTestBase {
    /**
     * The test expects this number's user to start with no addresses, since the empty view must
     * show.
     */
    private static final String PHONE = "13900008888";

    /**
     * Entries keep the server's stored order, and the test reads index 0 and index 1 as first and
     * second added.
     */
    private List<JsonObject> addresses(String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("addresses")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** Fills the new-address form, the region from the picker as a user turns its wheels, and saves. */
    private void add(NewAddressActivity form, String name, String province, String city, String county, String detail, boolean asDefault) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        // Tapping the region field opens an AddressPicker as the latest dialog.
        click(form.findViewById(R.id.tv_address));
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // setDefault turns the three wheels to the given names. The confirm button is then reached
        // as the third child of the first row of the bar inside the dialog's content, so this
        // lookup depends on the picker's layout.
        picker.setDefault(province, city, county);
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(2));          // 确定
        // The chosen region is shown as the three names joined by single spaces.
        assertEquals(province + " " + city + " " + county, text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(detail);
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(asDefault);
        assertTrue(form.findViewById(R.id.tv_right).isShown());
        // The save button sits in the title bar, and the form finishes only once the server has
        // accepted the address.
        click(form.findViewById(R.id.tv_right));
        waitFor("address saved", form::isFinishing);
    }

    private View row(MyShipAddressActivity list, int i) {
        // Only laid-out holders are found; a position without one gives null, and the call then
        // throws.
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    private View row(MyShipAddressActivity list, String name) {
        // The scan has no upper bound: a name that is absent ends in a NullPointerException from
        // row(), not an endless loop.
        for (int i = 0; ; i++) {
            View r = row(list, i);
            if (name.equals(((android.widget.TextView) r.findViewById(R.id.tv_item_name)).getText().toString())) {
                return r;
            }
        }
    }

    private void reopen(ActivityController<MyShipAddressActivity> screen, int rows) {
        MyShipAddressActivity list = screen.get();
        // Running the list through pause, stop, restart, start and resume is what triggers its
        // reload.
        screen.pause().stop().restart().start().resume();            // back from the form: the list reloads
        settle();
        // The wait requires both the row count and a holder for the last row, so the row lookups
        // that follow can find every row.
        waitFor(rows + " rows", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == rows
                && row(list, rows - 1) != null);
    }

    @Test
    public void addTwoEditOneDeleteOne() throws Exception {
        call("GET", "app/custom/user-login/sendShort?mobile=" + PHONE, null);
        // The login uses the SMS code the test server recorded for this phone, and the parsed
        // reply is saved as the app's login.
        app().saveLoginInfo(new Gson().fromJson(call("POST", "app/custom/user-login/phoneLogin",
                "mobile=" + PHONE + "&code=" + server.lastSmsCode(PHONE) + "&registrationId="), LoginBean.class));
        // The user id is read after the login is saved, because addresses() filters by it.
        String userId = app().getUserId2();

        ActivityController<MyShipAddressActivity> screen = screen(MyShipAddressActivity.class, new Intent(app(), MyShipAddressActivity.class));
        MyShipAddressActivity list = screen.get();
        waitFor("empty view", () -> list.findViewById(R.id.btn_empty) != null && list.findViewById(R.id.btn_empty).isShown());
        click(list.findViewById(R.id.btn_empty));
        add(start(NewAddressActivity.class, nextStarted()), "张三", "江苏省", "南京市", "玄武区", "xx路1号", false);
        reopen(screen, 1);

        assertTrue(list.findViewById(R.id.tv_right).isShown());
        click(list.findViewById(R.id.tv_right));
        add(start(NewAddressActivity.class, nextStarted()), "李四", "浙江省", "杭州市", "西湖区", "yy路2号", true);
        reopen(screen, 2);
        assertEquals(2, addresses(userId).size());
        // Adding the second address as default leaves the first at "0" and the second at "1".
        assertEquals("0", addresses(userId).get(0).get("isDefualt").getAsString());
        assertEquals("1", addresses(userId).get(1).get("isDefualt").getAsString());

        assertEquals(View.VISIBLE, row(list, "李四").findViewById(R.id.tv_item_isDefault).getVisibility());
        assertEquals(View.GONE, row(list, "张三").findViewById(R.id.tv_item_isDefault).getVisibility());

        // edit the default one's street
        click(row(list, "李四").findViewById(R.id.tv_item_edit));
        EditAddressActivity edit = start(EditAddressActivity.class, nextStarted());
        assertEquals("李四", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        // With the name cleared, saving must stop at the screen's own check.
        click(edit.findViewById(R.id.tv_right));
        assertEquals("", lastToast());                           // the screen's own notice: nothing was sent (the server answers 请填写收货人)
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("yy路3号");
        click(edit.findViewById(R.id.tv_right));
        waitFor("address updated", edit::isFinishing);
        // The edit replaces the street but keeps the city chosen earlier in the picker.
        JsonObject second = addresses(userId).get(1);
        assertEquals("yy路3号", second.get("adress").getAsString());
        assertEquals("杭州市", second.get("city").getAsString());
        reopen(screen, 2);

        // delete the other (confirm)
        click(row(list, "张三").findViewById(R.id.tv_item_edit));
        EditAddressActivity delete = start(EditAddressActivity.class, nextStarted());
        click(delete.findViewById(R.id.tv_delete));
        // Deleting needs the confirm dialog; the form then finishes and the server keeps only one
        // address.
        tap(ShadowDialog.getLatestDialog(), "确定");
        waitFor("address deleted", delete::isFinishing);
        assertEquals(1, addresses(userId).size());
        reopen(screen, 1);
        // The remaining row is the default address added second.
        assertEquals("李四", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_item_name)).getText().toString());

        // the default is what confirm-order reads from the same list
        assertTrue(call("POST", "app/custom/shippingAddress/getShippingAddress", "token=" + app().getToken()).contains("\"isDefualt\":\"1\""));
    }
}
