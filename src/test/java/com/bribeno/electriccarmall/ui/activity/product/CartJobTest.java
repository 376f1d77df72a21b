/*
 * Drives the cart in two ways: adding a product through its SKU dialog on ProductDetailActivity
 * and reading the cart tab, then selecting, changing, re-specifying and deleting rows on
 * ShopCarActivity. Server state is seeded through call and read through server.data(). serverCart
 * flattens the cart array to skuId×number strings, so a whole cart compares in one List.of
 * assertion, in server order. chooseSku works on whichever dialog opened last, so the tap that
 * opens it must come first. row and rows look rows up by title among views on screen, and each
 * check after a change looks the row up again.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.LoginActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.fragment.ShopCarFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs on a 1200dp-high screen so the lists lay out more rows as views for rows() to find.
 */
@Config(qualifiers = "h1200dp")
/** Add a product to the cart from its SKU dialog, and manage the cart. */
public class CartJobTest extends JobTestBase {

    /** The server's cart rows as "skuId×number". */
    private List<String> serverCart() {
        List<String> l = new ArrayList<>();
        // The order follows the server's array, so assertions against List.of also check the order
        // in which lines were added.
        for (JsonElement e : server.data().getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            l.add(c.get("productSkuId").getAsString() + "×" + c.get("cartNumber").getAsString());
        }
        return l;
    }

    /** Chooses the SKU chip at index and adds (qty - 1) in the product page's SKU dialog, then confirms. */
    private void chooseSku(int index, int qty) {
        // Fails unless the tap that should open the SKU dialog has already done so.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Chips in fbl are indexed from 0. Logged in, chooseSku(1, 2) taps the second chip and the
        // + button once, which the server cart shows as 102×2.
        click(((ViewGroup) d.findViewById(R.id.fbl)).getChildAt(index));
        for (int i = 1; i < qty; i++) {
            click(d.findViewById(R.id.iv_parameter_add));
        }
        click(d.findViewById(R.id.btn_sure));
    }

    @Test
    public void addToCartAsksForLoginThenAddsChosenSkuAndCartTabShowsIt() throws Exception {
        ProductDetailActivity detail = start(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("productId", "1"));
        waitFor("the product", () -> text(detail, R.id.tv_product_title).equals("雅迪 冠能G5 锂电电动车"));
        click(detail.findViewById(R.id.tv_product_addCar));
        chooseSku(1, 2);
        // While logged out, confirming a SKU sends the user to LoginActivity and leaves the
        // server's cart empty.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(serverCart().isEmpty());

        // After logging in, the same choice on the still-open detail screen is added: the label
        // shows the chosen spec and the server holds two of SKU 102.
        loginDemo();
        click(detail.findViewById(R.id.tv_product_addCar));
        chooseSku(1, 2);
        waitFor("the server's answer", () -> "加入购物车成功".equals(lastToast()));
        assertEquals("星空黑 48V24Ah", text(detail, R.id.tv_product_color));
        assertEquals(List.of("102×2"), serverCart());

        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_shopcar)).setChecked(true);
        idle();
        // Finds the cart tab's fragment by type; get() throws if the tab did not create it.
        View root = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopCarFragment).findFirst().get().getView();
        waitFor("the cart row", () -> rows(root, R.id.tv_title).size() == 1);
        View row = rows(root, R.id.tv_title).get(0);
        assertEquals("雅迪 冠能G5 锂电电动车", text(row, R.id.tv_title));
        assertEquals("已选 星空黑 48V24Ah", text(row, R.id.tv_detail));
        assertEquals("2", text(row, R.id.tv_num));
        assertEquals("雅迪新街口旗舰店", text(rows(root, R.id.tv_shop_name).get(0), R.id.tv_shop_name));
    }

    /** The product row on screen whose title is name. */
    private static View row(View root, String name) {
        // Returns null when no row has that title, which the deletion wait relies on.
        return rows(root, R.id.tv_title).stream().filter(r -> text(r, R.id.tv_title).equals(name)).findFirst().orElse(null);
    }

    private String total(ShopCarActivity cart) {
        return text(cart, R.id.tv_money_all);
    }

    @Test
    public void cartSelectsChangesQuantityAndSpecDeletesAndBatchDeletes() throws Exception {
        loginDemo();
        // Seeds one of each of three SKUs through the API, so the cart opens with three rows
        // across two stores.
        for (String sku : new String[]{"102", "201", "1501"}) {
            call("POST", "app/custom/shoppingCart/addShoppingCart", "token=" + app().getToken() + "&productSkuId=" + sku + "&cartNumber=1");
        }
        ShopCarActivity cart = start(ShopCarActivity.class);
        View root = cart.getWindow().getDecorView();
        waitFor("the cart rows", () -> rows(root, R.id.tv_title).size() == 3);
        // Nothing is ticked when the cart opens, so the total is zero.
        assertEquals("￥ 0.00", total(cart));

        click(row(root, "雅迪 冠能G5 锂电电动车").findViewById(R.id.ll_check));
        // Worked totals: ticking the 102 row gives 3999, ticking the helmet's store adds its 129
        // for 4128, and select-all adds 2599 for 6727.
        assertEquals("￥ 3999.00", total(cart));
        View store12 = rows(root, R.id.tv_shop_name).stream().filter(r -> text(r, R.id.tv_shop_name).equals("电动车综合服务中心")).findFirst().get();
        click(store12.findViewById(R.id.ll_check));
        assertEquals("￥ 4128.00", total(cart));
        click(cart.findViewById(R.id.ll_check_all));
        assertEquals("￥ 6727.00", total(cart));

        click(row(root, "雅迪 冠能G5 锂电电动车").findViewById(R.id.iv_add));
        waitFor("the new quantity", () -> text(row(root, "雅迪 冠能G5 锂电电动车"), R.id.tv_num).equals("2"));
        // One more of 102 on a ticked row adds 3999, so 6727 + 3999 = 10726, and the server row
        // becomes 102×2.
        assertEquals("￥ 10726.00", total(cart));
        assertEquals(List.of("102×2", "201×1", "1501×1"), serverCart());
        click(row(root, "雅迪 3C认证安全头盔").findViewById(R.id.iv_sub));
        // Tapping minus at quantity 1 is refused with a toast, and the count stays 1.
        assertEquals("不能再少了~", lastToast());
        assertEquals("1", text(row(root, "雅迪 3C认证安全头盔"), R.id.tv_num));

        click(row(root, "雅迪 DE3 铅酸电动车").findViewById(R.id.tv_detail));
        // The spec dialog opens after a load, so the test waits until the latest dialog holds the
        // chip group.
        waitFor("the spec dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.fbl) != null);
        Dialog spec = ShadowDialog.getLatestDialog();
        click(((ViewGroup) spec.findViewById(R.id.fbl)).getChildAt(1));
        click(spec.findViewById(R.id.btn_sure));
        // Picking chip 1 replaces the line in place: SKU 201 becomes 202 at the same position on
        // the server.
        waitFor("the new spec", () -> text(row(root, "雅迪 DE3 铅酸电动车"), R.id.tv_detail).equals("已选 象牙白 60V20Ah"));
        assertEquals(List.of("102×2", "202×1", "1501×1"), serverCart());
        for (JsonElement p : server.data().getAsJsonArray("products")) {     // the shop takes that spec off sale
            // JsonArray.asList is a live view, so removeIf deletes SKU 202 from every product's
            // skus in the server data.
            p.getAsJsonObject().getAsJsonArray("skus").asList().removeIf(k -> k.getAsJsonObject().get("productSkuId").getAsString().equals("202"));
        }
        click(row(root, "雅迪 DE3 铅酸电动车").findViewById(R.id.tv_detail));
        Dialog offSale = ShadowDialog.getLatestDialog();
        click(offSale.findViewById(R.id.iv_parameter_add));
        click(offSale.findViewById(R.id.btn_sure));
        // With the current spec off sale, tapping + and confirming leaves the server cart
        // unchanged, and the test dismisses the dialog by hand.
        assertEquals(List.of("102×2", "202×1", "1501×1"), serverCart());
        offSale.dismiss();

        click(row(root, "雅迪 3C认证安全头盔").findViewById(R.id.tv_delete));
        waitFor("the deleted row", () -> row(root, "雅迪 3C认证安全头盔") == null);
        assertEquals(List.of("102×2", "202×1"), serverCart());
        // Deleting the helmet, the only line in its store, also removes that store's header,
        // leaving one store.
        assertEquals(1, rows(root, R.id.tv_shop_name).size());

        click(cart.findViewById(R.id.tv_manage));
        assertEquals("删除", text(cart, R.id.btn_sure));
        click(cart.findViewById(R.id.ll_check_all));
        click(cart.findViewById(R.id.btn_sure));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Manage mode counts lines, not units: 102×2 and 202×1 make 2 items even though the
        // quantity is 3.
        assertEquals("确认删除 2 件商品？", ((TextView) confirm.findViewById(R.id.cp_tv_content)).getText().toString());
        click(confirm.findViewById(R.id.cp_tv_right));
        waitFor("the empty cart", () -> rows(root, R.id.tv_title).isEmpty());
        assertTrue(serverCart().isEmpty());
        // The emptied cart shows the total as ￥ 0, with no decimals.
        assertEquals("￥ 0", total(cart));
    }
}
