/*
 * Covers the delivery choice on ConfirmOrderActivity for a single product bought with buyNow:
 * first delivery to an address, then a pickup point found after relocating and searching for a
 * place. chooseDelivery taps the first store row's chooser, checks that the target is
 * DeliveryMethodActivity and builds it. The choice returns to the still-open confirm screen, whose
 * store row is looked up again after each change. The test ends by committing and checking the
 * delivery fields of the newest order on the server.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.fragment.ZitiFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Choose delivery to an address (only inside the store's area) or a pickup point found near a searched place. */
@Config(qualifiers = "h1200dp")
public class DeliveryJobTest extends JobTestBase {


    private DeliveryMethodActivity chooseDelivery(ConfirmOrderActivity confirm) {
        click(rows(root(confirm), R.id.tv_shop).get(0).findViewById(R.id.tv_deliveryChoose));
        Intent choose = nextStarted();
        assertEquals(DeliveryMethodActivity.class.getName(), choose.getComponent().getClassName());
        return start(DeliveryMethodActivity.class, choose);
    }

    @Test
    public void outOfAreaAddressCantBeTickedAndPickupPointNearSearchedPlaceReplacesDelivery() throws Exception {
        loginDemo();
        // Adds a second address, in Suzhou, alongside the default one; this is the address that
        // cannot be ticked.
        call("POST", "app/custom/shippingAddress/addShippingAddress", "token=" + app().getToken()
                + "&consignee=李四&mobile=13900000009&provice=江苏省&city=苏州市&counties=姑苏区&adress=观前街1号&isDefualt=0");
        ConfirmOrderActivity confirm = buyNow("1", "雅迪 冠能G5 锂电电动车");
        // No delivery method is set until the user chooses one.
        assertEquals("选择配送方式", text(rows(root(confirm), R.id.tv_shop).get(0), R.id.tv_deliveryMethod));

        DeliveryMethodActivity method = chooseDelivery(confirm);
        waitFor("the addresses", () -> rows(root(method), R.id.tv_item_name).size() == 2);
        View suzhou = rows(root(method), R.id.tv_item_name).get(1);
        assertEquals("李四", text(suzhou, R.id.tv_item_name));
        click(suzhou.findViewById(R.id.ll));
        // Tapping the second address leaves its tick invisible, so confirming without a valid pick
        // is refused with a toast.
        assertEquals(View.INVISIBLE, rows(root(method), R.id.tv_item_name).get(1).findViewById(R.id.iv).getVisibility());
        click(method.findViewById(R.id.btn_sure));
        assertEquals("请选择地址", lastToast());
        click(rows(root(method), R.id.tv_item_name).get(0).findViewById(R.id.ll));
        waitFor("the address in range ticked", () -> rows(root(method), R.id.tv_item_name).get(0).findViewById(R.id.iv).getVisibility() == View.VISIBLE);
        click(method.findViewById(R.id.btn_sure));
        View row = rows(root(confirm), R.id.tv_shop).get(0);
        assertEquals("配送 至", text(row, R.id.tv_deliveryMethod));
        // Delivery adds a 20 fee: 3999 + 20 = 4019.
        assertEquals("¥20.00", text(row, R.id.tv_postPrice1));
        assertEquals("¥4019.00", text(row, R.id.tv_allPrice1));

        DeliveryMethodActivity pickup = chooseDelivery(confirm);
        pickup.findViewById(R.id.rb_ziti).performClick();
        waitFor("the pickup points", () -> rows(root(pickup), R.id.tv_address1).size() == 2);
        // The pickup pane is a ZitiFragment with its own confirm button, found by type; get()
        // throws if it is missing.
        View ziti = pickup.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ZitiFragment).findFirst().get().getView();
        click(ziti.findViewById(R.id.btn_sure));
        // Confirming before any point is chosen is refused.
        assertEquals("请先选择自提点", lastToast());
        // Records the distance shown for the second point before the place changes. The later wait
        // needs a different value to know the list was refreshed for the new place.
        String before = text(rows(root(pickup), R.id.tv_address1).get(1), R.id.tv_distance);
        click(root(pickup).findViewById(R.id.tv_go));
        waitFor("the relocation", () -> "重新定位成功".equals(lastToast()));
        assertEquals("南京市", text(root(pickup), R.id.et_location));
        ((TextView) root(pickup).findViewById(R.id.et_search)).setText("万达");
        // Typing in et_search opens a PopupWindow of suggestions, so the test waits until the
        // latest one is showing.
        waitFor("the place suggestions", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        PopupWindow places = shadowOf(app()).getLatestPopupWindow();
        RecyclerView suggestions = places.getContentView().findViewById(R.id.recyclerView);
        // Lets the suggestion list lay out its rows before getChildAt reads them.
        idle();
        assertEquals("南京建邺万达广场", text(suggestions.getChildAt(0), R.id.tv_item_title));
        click(suggestions.getChildAt(0).findViewById(R.id.ll_item));
        waitFor("the points near the place", () -> rows(root(pickup), R.id.tv_address1).size() == 2
                && !text(rows(root(pickup), R.id.tv_address1).get(1), R.id.tv_distance).equals(before));
        // The point is chosen by name, not position, because the list is rebuilt for the new
        // place.
        View point = rows(root(pickup), R.id.tv_address1).stream().filter(r -> text(r, R.id.tv_address1).equals("雅迪珠江路提车点")).findFirst().get();
        click(point.findViewById(R.id.ll));
        click(ziti.findViewById(R.id.btn_sure));
        row = rows(root(confirm), R.id.tv_shop).get(0);
        assertEquals("自提 前往", text(row, R.id.tv_deliveryMethod));
        assertEquals("雅迪珠江路提车点", text(row, R.id.tv_ziti));
        // Pickup hides the fee row, and the total falls back to the product price of 3999.
        assertEquals(View.GONE, row.findViewById(R.id.ll_postPrice).getVisibility());
        assertEquals("¥3999.00", text(row, R.id.tv_allPrice1));

        click(confirm.findViewById(R.id.tv_commit));
        // Waits until the newest order on the server carries cartIds. That order records pickup as
        // deliverWay 1, pickup point 2 and no fee.
        waitFor("the order", () -> server.data().getAsJsonArray("orders").size() > 0 && last("orders").has("cartIds"));
        assertEquals("1", last("orders").get("deliverWay").getAsString());
        assertEquals("2", last("orders").get("storeTakeEbikeId").getAsString());
        assertEquals("3999.00", last("orders").get("realPayAmount").getAsString());
    }
}
