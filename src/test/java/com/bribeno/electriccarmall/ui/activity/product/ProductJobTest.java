/*
 * Drives the product detail screen and its review list through the UI and checks each shown value
 * against the server's own JSON answer, fetched by SearchJobTest's field helper with the same
 * method and path the screen requests. The helper product() starts ProductDetailActivity for a
 * product id and waits until the detail and first review (or the no-review text) are on screen, so
 * no assertion reads a half-loaded view. The first test runs one path: carousel and price, the SKU
 * dialog, the service call's permission flow, then the all-reviews screen. The second covers a
 * product with no reviews and paging of the full review list by ten.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.awaitList;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.field;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.adapter.ProductLoopAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Product detail (carousel, price, SKU dialog, first review, service call) and all its reviews. */
public class ProductJobTest extends JobTestBase {

    @Test
    public void detailShowsCarouselPriceSkuAndFirstReviewThenAllReviewsAndCallsService() {
        ProductDetailActivity p = product("1");
        String detail = "app/custom/product/getProductById?productId=1";
        RollPagerView carousel = (RollPagerView) p.findViewById(R.id.rollPagerViewAdTop);
        // productImages is one comma-separated string, and the carousel adapter's real count must
        // equal the number of pieces it splits into, e.g. "a,b,c" gives 3.
        assertEquals(field("GET", detail, null, "productImages").get(0).split(",").length,
                ((ProductLoopAdapter) carousel.getViewPager().getAdapter()).getRealCount());
        // The price label is the raw salesPrice string behind the yuan sign, with no reformatting.
        assertEquals("¥" + field("GET", detail, null, "salesPrice").get(0), text(p, R.id.tv_product_price));
        assertEquals("门店价¥4299.00", text(p, R.id.tv_product_oldPrice));
        assertEquals("支持配送和自提", text(p, R.id.tv_product_delivery));
        assertEquals("商品评价（2)", text(p, R.id.tv_product_evaluatCount));
        String first = "app/custom/evaluate/getEvaluateList?productId=1&pageNum=1&pageSize=1";
        // The first review comes from its own page-size-1 request; product() only waited for some
        // description text, so this polls until it is exactly that review's content.
        waitFor("the first review", () -> text(p, R.id.tv_product_des).equals(field("GET", first, null, "productEvaluateContent").get(0)));
        assertEquals(field("GET", first, null, "specifications").get(0), text(p, R.id.tv_product_parameter));

        click(p.findViewById(R.id.tv_product_color));
        // The click opens the SKU dialog as the latest dialog; its fbl container holds one chip
        // per SKU from getSkuByProduct.
        Dialog sku = ShadowDialog.getLatestDialog();
        ViewGroup chips = sku.findViewById(R.id.fbl);
        List<String> specs = field("GET", "app/custom/product/getSkuByProduct?productId=1", null, "specifications");
        assertEquals(specs.size(), chips.getChildCount());
        // Index 2 needs at least three SKUs and relies on the chips being in the server's list
        // order, so the confirmed choice shows the third specification.
        click(chips.getChildAt(2));
        click(sku.findViewById(R.id.btn_sure));
        assertEquals(specs.get(2), text(p, R.id.tv_product_color));

        click(p.findViewById(R.id.tv_product_service));
        // Without CALL_PHONE the service row first starts the runtime permission request; the call
        // comes only after the grant below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting through the shadow does not notify the activity, so the result callback is
        // called directly with request code 1 and a granted result; the next started intent is
        // then the call.
        p.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + field("GET", detail, null, "contactPhone").get(0), call.getDataString());

        click(p.findViewById(R.id.tv_product_lookAll));
        // start() launches EvaluateActivity from the intent the look-all click queued, so it gets
        // exactly the extras the detail screen sent.
        EvaluateActivity all = start(EvaluateActivity.class, nextStarted());
        assertEquals("全部评论（2)", text(all, R.id.tv_title));
        RecyclerView rv = (RecyclerView) all.findViewById(R.id.recyclerView);
        // awaitList waits until the tv_content texts equal the server's first page of ten, in
        // order.
        awaitList(rv, R.id.tv_content, () -> field("GET", "app/custom/evaluate/getEvaluateList?productId=1&pageNum=1&pageSize=10", null, "productEvaluateContent"));
        List<String> replies = texts(rv, R.id.tv_reply);
        // The second row's reply must match the fixed reply text with any yyyy-MM-dd date, so the
        // check does not depend on the stored reply time.
        assertTrue(replies.toString(), replies.get(1).matches("商家回复\\(\\d{4}-\\d\\d-\\d\\d\\):感谢支持，祝您骑行愉快！"));
    }

    @Test
    public void productWithoutReviewsSaysSoAndReviewsPageByTen() {
        ProductDetailActivity p = product("2");
        assertEquals("暂无商品评价", text(p, R.id.tv_product_evaluatCount));
        // With no reviews the look-all link is hidden (GONE), not just emptied.
        assertEquals(View.GONE, p.findViewById(R.id.tv_product_lookAll).getVisibility());
        // Product 3 is opened only for its delivery label, which differs from product 1's.
        assertEquals("仅支持配送", text(product("3"), R.id.tv_product_delivery));

        // 12 reviews of product 2 on the server (as buyers would have posted them)
        JsonArray reviews = server.data().getAsJsonArray("reviews");
        // createTime rises with i, so in newest-first order review 12 comes first and review 1
        // last.
        for (int i = 1; i <= 12; i++) {
            reviews.add(JsonParser.parseString("{reviewId:'r" + i + "',userId:'2',productId:'2',productSkuId:'201',productEvaluateContent:'评价"
                    + i + "',evaluateImage:'',createTime:'2024-01-" + (10 + i) + " 10:00:00',storeReplyContent:'',storeReplyTime:'',orderItemId:''}"));
        }
        // The screen is opened directly with productId and evaluateSum extras; the title count
        // comes from evaluateSum, here "12".
        EvaluateActivity all = start(EvaluateActivity.class, new Intent(app(), EvaluateActivity.class).putExtra("productId", "2").putExtra("evaluateSum", "12"));
        assertEquals("全部评论（12)", text(all, R.id.tv_title));
        List<String> both = new ArrayList<>();
        // Twelve reviews at ten per page split into page 1 with ten and page 2 with two; the list
        // must end up showing both pages joined in that order.
        for (int page = 1; page <= 2; page++) {
            both.addAll(field("GET", "app/custom/evaluate/getEvaluateList?productId=2&pageSize=10&pageNum=" + page, null, "productEvaluateContent"));
        }
        assertEquals(Arrays.asList("评价12", "评价11"), both.subList(0, 2));
        awaitList((RecyclerView) all.findViewById(R.id.recyclerView), R.id.tv_content, () -> both);
    }

    /** A product page as a product card opens it (extra productId), once its detail has loaded (and its first review). */
    private ProductDetailActivity product(String productId) {
        ProductDetailActivity p = start(ProductDetailActivity.class, new Intent(app(), ProductDetailActivity.class).putExtra("productId", productId));
        // Passes once the title equals productName and the review part has settled: either the
        // no-review text or a non-empty description, so products with and without reviews both
        // finish waiting.
        waitFor("the product", () -> text(p, R.id.tv_product_title).equals(
                field("GET", "app/custom/product/getProductById?productId=" + productId, null, "productName").get(0))
                && (text(p, R.id.tv_product_evaluatCount).equals("暂无商品评价") || text(p, R.id.tv_product_des).length() > 0));
        return p;
    }
}
