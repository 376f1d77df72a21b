/*
 * Runs goods and store search against the live server and compares each list on screen with the
 * same request made directly. awaitList fetches the expected rows through field() and polls the
 * main looper until the RecyclerView texts match. located() releases the process-wide
 * LocationHelper and waits for a latitude, so that queries can include the position. The static
 * steps are public so other tests can reuse them. They lay rows out in a tall fixed frame so that
 * rows below the screen get view holders.
 */
package com.bribeno.electriccarmall.ui.activity.search.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.bribeno.electriccarmall.ui.fragment.SearchGoodsFragment;
import com.bribeno.electriccarmall.ui.fragment.SearchShopFragment;
import com.bribeno.electriccarmall.utils.location.LocationHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Search goods by keyword (history, suggestions, sorts, brand, filter, guess-like); search stores. */
public class SearchJobTest extends JobTestBase {

    /**
     * Price sort toggles: the first tap sorts ascending and the second descending, each checked
     * against the parsed prices. Then distance sorts ascending, and brand and a filter chip narrow
     * the list.
     */
    @Test
    public void searchGoodsFromHomeThenSortPickBrandAndFilter() throws Exception {
        MainActivity main = located();
        SearchGoodsResultActivity res = searchFromHome(main, "锂电");
        View f = fragment(res, SearchGoodsFragment.class);
        RecyclerView goods = f.findViewById(R.id.recyclerView);
        // The base query that the result fragment sends; later checks append sort, brand and
        // filter parameters to it.
        String q = "keyword=" + enc("锂电") + "&customLat=" + app().getCache().getLatitude() + "&customLon=" + app().getCache().getLongitude();

        click(f.findViewById(R.id.rb_bar_price));
        awaitList(goods, R.id.tv_title, () -> products(q + "&orderByColumn=salesPrice&isAsc=asc"));
        List<String> prices = texts(goods, R.id.tv_price), sorted = new ArrayList<>(prices);
        // substring(1) drops the leading currency sign and the rest compares as numbers, so 9.5
        // sorts before 10 where a string sort would not.
        Collections.sort(sorted, (a, b) -> Double.compare(Double.parseDouble(a.substring(1)), Double.parseDouble(b.substring(1))));
        assertEquals(sorted, prices);
        click(f.findViewById(R.id.rb_bar_price));
        awaitList(goods, R.id.tv_title, () -> products(q + "&orderByColumn=salesPrice&isAsc=desc"));
        Collections.reverse(sorted);
        assertEquals(sorted, texts(goods, R.id.tv_price));
        click(f.findViewById(R.id.rb_bar_distance));
        awaitList(goods, R.id.tv_title, () -> products(q + "&orderByColumn=distance&isAsc=asc"));
        // Distance text is digits and dots followed by m or km, e.g. 850m or 1.2km.
        assertTrue(texts(goods, R.id.tv_distance).get(0).matches("[\\d.]+k?m"));

        pickBrand(f.findViewById(R.id.tv_bar_brand), "爱玛");
        assertEquals("爱玛", ((TextView) f.findViewById(R.id.tv_bar_brand)).getText().toString());
        // A picked brand keeps the distance sort and adds brand to the query.
        String qb = q + "&orderByColumn=distance&isAsc=asc&brand=" + enc("爱玛");
        awaitList(goods, R.id.tv_title, () -> products(qb));

        click(f.findViewById(R.id.tv_bar_filter));
        pickFilter(res, "电池类型", "锂电池");
        ViewGroup chips = f.findViewById(R.id.fbl);
        assertEquals(1, chips.getChildCount());
        assertEquals("锂电池", ((TextView) chips.getChildAt(0)).getText().toString());
        awaitList(goods, R.id.tv_title, () -> products(qb + "&ebikeBatteryType=" + enc("锂电池")));
        // Tapping the only chip removes it, and the list returns to the brand-only query.
        click(chips.getChildAt(0));
        assertEquals(0, chips.getChildCount());
        awaitList(goods, R.id.tv_title, () -> products(qb));

        // A second keyword and brand with no goods in common: the "guess you like" list shows instead.
        res = searchFromHome(main, "雅迪");
        View f2 = fragment(res, SearchGoodsFragment.class);
        pickBrand(f2.findViewById(R.id.tv_bar_brand), "九号");
        // Confirms directly that the server has no goods for this keyword and brand, so the empty
        // state must follow.
        assertTrue(products("keyword=" + enc("雅迪") + "&brand=" + enc("九号")).isEmpty());
        RecyclerView guess = f2.findViewById(R.id.recyclerView_guess_like);
        // When empty, the swipe layout is hidden and the guess-like list is shown in its place.
        waitFor("guess you like", () -> guess.getVisibility() == View.VISIBLE && f2.findViewById(R.id.swipe_refresh_layout).getVisibility() == View.GONE);
        awaitList(guess, R.id.tv_title, () -> field("GET", "app/custom/product/getRecommandProductList?pageNum=1&pageSize=10&customLat="
                + app().getCache().getLatitude() + "&customLon=" + app().getCache().getLongitude(), null, "productName"));

        click(item(guess, 1));
        assertEquals(ProductDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        SearchGoodsKeywordActivity kw = start(SearchGoodsKeywordActivity.class);   // a bracket in the word is matched as written
        EditText et = kw.findViewById(R.id.et_search);
        et.setText("雅迪(");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The bracketed word comes back as the single suggestion row.
        awaitList(kw.findViewById(R.id.recyclerView), R.id.tv_name, () -> List.of("雅迪("));
    }

    /**
     * A logged-in search is saved as history. The chips show the server's list, tapping one
     * searches it, and clearing after confirmation empties both the screen and the server.
     */
    @Test
    public void loggedInHistoryShowsTheSearchedWordsAndClears() throws Exception {
        loginDemo();
        MainActivity main = located();
        SearchGoodsResultActivity res = searchFromHome(main, "台铃");
        click(res.findViewById(R.id.et_search));
        // Tapping the results' search box goes back to the keyword screen under the extra
        // "keywords", while the keyword screen sends "keyWords".
        Intent back = nextStarted();
        assertEquals("台铃", back.getStringExtra("keywords"));
        SearchGoodsKeywordActivity kw = start(SearchGoodsKeywordActivity.class, back);
        ViewGroup fbl = kw.findViewById(R.id.fbl);
        waitFor("history", () -> fbl.getChildCount() > 0);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < fbl.getChildCount(); i++) words.add(((TextView) fbl.getChildAt(i)).getText().toString());
        // The chips match the server's history list in order, and the word just searched comes
        // first.
        assertEquals(field("POST", "app/custom/homePage/selectHistoryWordList", "token=" + app().getToken(), "historyWordValue"), words);
        assertEquals(Arrays.asList("台铃", "雅迪", "电动车"), words);
        click(fbl.getChildAt(1));
        assertEquals("雅迪", nextStarted().getStringExtra("keyWords"));

        kw = start(SearchGoodsKeywordActivity.class);
        SearchGoodsKeywordActivity k = kw;
        waitFor("history", () -> k.findViewById(R.id.ll_history).getVisibility() == View.VISIBLE);
        click(kw.findViewById(R.id.iv_delete));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定清空搜索历史吗", ((TextView) d.findViewById(R.id.cp_tv_content)).getText().toString());
        // The right button of the confirm dialog clears the history.
        click(d.findViewById(R.id.cp_tv_right));
        waitFor("history cleared", () -> k.findViewById(R.id.ll_history).getVisibility() == View.GONE);
        assertTrue(field("POST", "app/custom/homePage/selectHistoryWordList", "token=" + app().getToken(), "historyWordValue").isEmpty());
    }

    /**
     * For each keyword, the store tab is compared with the server for the default, distance,
     * self-pickup and delivery lists. Then a keyword with no store shows the recommended stores.
     */
    @Test
    public void searchStoresSortedAndFilteredByDeliveryOrPickup() throws Exception {
        located();
        String at = "&storeLat1=" + app().getCache().getLatitude() + "&storeLon1=" + app().getCache().getLongitude();
        for (String kw : new String[]{"爱玛", "台铃"}) {
            SearchGoodsResultActivity res = start(SearchGoodsResultActivity.class,
                    new Intent(app(), SearchGoodsResultActivity.class).putExtra("keyWords", kw));
            ((RadioButton) res.findViewById(R.id.rb_shop)).setChecked(true);
            View f = fragment(res, SearchShopFragment.class);
            RecyclerView rv = f.findViewById(R.id.recyclerView);
            String form = "pageNum=1&pageSize=10&keyword=" + enc(kw) + at + "&isAsc=asc";
            // The default list sends deliverMode=2 with no orderByColumn; the distance sort adds
            // orderByColumn=distance, which the mode radios keep.
            awaitList(rv, R.id.tv_title, () -> stores(form + "&deliverMode=2"));
            ((RadioButton) f.findViewById(R.id.rb_bar_distance)).setChecked(true);
            awaitList(rv, R.id.tv_title, () -> stores(form + "&deliverMode=2&orderByColumn=distance"));
            assertTrue(texts(rv, R.id.tv_distance).get(0).matches("[\\d.]+k?m"));
            ((RadioButton) f.findViewById(R.id.rb_self)).setChecked(true);
            awaitList(rv, R.id.tv_title, () -> stores(form + "&deliverMode=1&orderByColumn=distance"));
            ((RadioButton) f.findViewById(R.id.rb_delivery)).setChecked(true);
            awaitList(rv, R.id.tv_title, () -> stores(form + "&deliverMode=0&orderByColumn=distance"));
            // Pickup and delivery give different lists, so the radios change what is shown.
            assertTrue(!stores(form + "&deliverMode=1").equals(stores(form + "&deliverMode=0")));
            click(item(rv, 0));
            Intent shop = nextStarted();
            assertEquals(ShopNewActivity.class.getName(), shop.getComponent().getClassName());
            // The opened store's id resolves on the server to the name shown in the first row.
            assertEquals(texts(rv, R.id.tv_title).get(0), field("POST", "app/custom/ebikeStore/getEbikeStoreById",
                    "storeId=" + shop.getStringExtra("storeId"), "storeName").get(0));
        }

        SearchGoodsResultActivity none = start(SearchGoodsResultActivity.class,
                new Intent(app(), SearchGoodsResultActivity.class).putExtra("keyWords", "没有这家店"));
        ((RadioButton) none.findViewById(R.id.rb_shop)).setChecked(true);
        View f = fragment(none, SearchShopFragment.class);
        RecyclerView rec = f.findViewById(R.id.recyclerView_guess_like);
        waitFor("recommended stores", () -> rec.getVisibility() == View.VISIBLE);
        // With no match, the first row of the recommendation list shows the no-store message; the
        // store names are in tv_item_title.
        assertEquals("没有找到对应的店铺", texts(rec, R.id.tv).get(0));
        awaitList(rec, R.id.tv_item_title, () -> field("POST", "app/custom/homePage/selectStoreRecommend", "pageNum=1&pageSize=10" + at, "storeName"));
    }

    // ---- steps and views shared with the other tests

    /** Home after the first fix of the position (as on a start), so searches carry it. */
    private MainActivity located() {
        // One LocationHelper serves the process; one left by an earlier test's Home holds that test's app: release it,
        // as MainActivity does when it closes.
        LocationHelper.getInstance(Robolectric.setupActivity(Activity.class), app()).release();
        MainActivity main = start(MainActivity.class);
        // A latitude of 0 means no fix yet; waiting for it means the queries carry a real
        // position.
        waitFor("the position", () -> app().getCache().getLatitude() != 0);
        return main;
    }

    /** Home → search box → type the word → done → tap the word among the suggestions → results. */
    private SearchGoodsResultActivity searchFromHome(MainActivity main, String word) throws Exception {
        click(main.findViewById(R.id.tv_search));
        SearchGoodsKeywordActivity kw = start(SearchGoodsKeywordActivity.class, nextStarted());
        EditText et = kw.findViewById(R.id.et_search);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView sug = kw.findViewById(R.id.recyclerView);
        // The suggestions are plain strings in data, so field is null.
        awaitList(sug, R.id.tv_name, () -> field("GET", "app/custom/product/getExtendWordByKeyword?keyword=" + enc(word), null, null));
        assertEquals(View.VISIBLE, sug.getVisibility());
        click(item(sug, 0));
        Intent next = nextStarted();
        assertEquals(word, next.getStringExtra("keyWords"));
        // Picking a suggestion finishes the keyword screen.
        assertTrue(kw.isFinishing());
        SearchGoodsResultActivity res = start(SearchGoodsResultActivity.class, next);
        RecyclerView goods = fragment(res, SearchGoodsFragment.class).findViewById(R.id.recyclerView);
        awaitList(goods, R.id.tv_title, () -> products("keyword=" + enc(word) + "&customLat=" + app().getCache().getLatitude()
                + "&customLon=" + app().getCache().getLongitude()));
        return res;
    }

    /** Opens the brand picker with this bar item and taps the brand. */
    public static void pickBrand(View bar, String brand) {
        assertTrue(bar.performClick());
        Dialog[] d = new Dialog[1];
        // The one-element array lets the lambda keep the dialog it finds. The wait ends when the
        // showing dialog holds the brand sidebar.
        waitIdle(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.sidebar_view) != null,
                "the brand picker");
        assertTrue(row(d[0].findViewById(R.id.recyclerView), R.id.tv_name, brand).findViewById(R.id.ll_brand).performClick());
        // Picking a brand dismisses the picker.
        assertTrue(!d[0].isShowing());
    }

    /** In the open filter drawer: tap one option of one group, then 确定. */
    public static void pickFilter(BaseActivity a, String group, String option) {
        RecyclerView outer = a.findViewById(R.id.rv_filter);
        // The filter groups load asynchronously.
        waitIdle(() -> outer.getAdapter().getItemCount() > 0, "the filters");
        // First the group's row, then the option row inside that group's own list.
        assertTrue(row(row(outer, R.id.tv_title, group).findViewById(R.id.recyclerView), R.id.tv_content, option).performClick());
        assertTrue(a.findViewById(R.id.btn_sure).performClick());
    }

    /** Waits until the rows' texts are the list the server gives for the same request. */
    public static void awaitList(RecyclerView rv, int id, Supplier<List<String>> server) {
        List<String> expected = server.get();
        // An empty expected list would match an empty RecyclerView at once, so it is refused.
        assertTrue("server gives no rows", !expected.isEmpty());
        waitIdle(() -> texts(rv, id).equals(expected), "rows " + expected);
    }

    public static List<String> products(String query) {
        return field("GET", "app/custom/product/getProductListByKeyword?pageNum=1&pageSize=10&" + query, null, "productName");
    }

    private static List<String> stores(String form) {
        return field("POST", "app/custom/homePage/selectSearchKeyword", form, "storeName");
    }

    /** One field of every row of data (or the rows themselves when field is null) from a raw request. */
    public static List<String> field(String method, String path, String form, String field) {
        try {
            List<String> l = new ArrayList<>();
            // a raw request as JobTestBase.call makes it (it keeps no state of its own)
            JsonElement data = JsonParser.parseString(new SearchJobTest().call(method, path, form)).getAsJsonObject().get("data");
            // A single value is wrapped in a one-element list, so getEbikeStoreById yields one
            // name.
            for (JsonElement e : data.isJsonArray() ? data.getAsJsonArray() : Collections.singletonList(data)) {
                l.add(field == null ? e.getAsString() : e.getAsJsonObject().get(field).getAsString());
            }
            return l;
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so field() can run inside Supplier lambdas.
            throw new AssertionError(e);
        }
    }

    public static String enc(String s) {
        // Form-encodes as UTF-8, the way the keywords appear in the compared queries.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public static View fragment(BaseActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        // Fails when no fragment of that class is attached.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** JobTestBase.waitFor for the static steps. */
    public static void waitIdle(BooleanSupplier c, String what) {
        // Ten-second limit. Each pass runs the main looper and then sleeps 10 ms, so background
        // responses can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!c.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The laid-out row at an adapter position. */
    public static View item(RecyclerView rv, int pos) {
        // A fixed 480 by 8000 frame lays out far more rows than a screen would, so rows below the
        // visible area get holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The laid-out row whose view of this id shows this text. */
    public static View row(RecyclerView rv, int id, String text) {
        // A null adapter yields no rows and ends in the AssertionError; the first match is
        // returned.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View t = item(rv, i).findViewById(id);
            if (t instanceof TextView && ((TextView) t).getText().toString().equals(text)) return item(rv, i);
        }
        throw new AssertionError("no row showing " + text);
    }

    /** The texts of one view id over all rows that have it. */
    public static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View t = item(rv, i).findViewById(id);
            // Rows without a TextView of that id are skipped, so the list can be shorter than the
            // item count.
            if (t instanceof TextView) l.add(((TextView) t).getText().toString());
        }
        return l;
    }
}
