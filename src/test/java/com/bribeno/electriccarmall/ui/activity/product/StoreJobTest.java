/*
 * Covers the store page: header and goods for two stores, keyword search inside a store, the price
 * sort toggle and a price filter, then following and unfollowing a store and the followed list.
 * Expected values come from the server's own responses to the same requests, via SearchJobTest's
 * helpers, while follow state is read straight from server.data(). store() starts ShopNewActivity
 * and waits for header and goods; located() runs first where requests carry the cached position,
 * since those coordinates are part of the expected query strings.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.awaitList;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.enc;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.field;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.item;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.pickFilter;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.products;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.LoginActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyAttentionActivity;
import com.bribeno.electriccarmall.utils.location.LocationHelper;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Visit a store and search inside it; follow and unfollow a store, the followed list. */
public class StoreJobTest extends JobTestBase {

    @Test
    public void visitStoreThenSearchSortAndFilterInside() {
        // The cache must hold a position first, because the expected queries below embed its
        // latitude and longitude.
        located();
        String at = "&customLat=" + app().getCache().getLatitude() + "&customLon=" + app().getCache().getLongitude();
        // Each pair is a store id and the delivery hint that store must show.
        String[][] stores = {{"12", "支持配送和自提"}, {"2", "仅支持配送"}};
        for (String[] st : stores) {
            ShopNewActivity s = store(st[0]);
            // The store detail is a POST whose form carries the store id and the user's cached
            // position as storeLat1 and storeLon1.
            String form = "storeId=" + st[0] + "&storeLat1=" + app().getCache().getLatitude() + "&storeLon1=" + app().getCache().getLongitude();
            assertEquals(field("POST", "app/custom/ebikeStore/getEbikeStoreById", form, "storeName").get(0), text(s, R.id.tv_shopName));
            // The follower count is fansCount as returned, with the followers suffix.
            assertEquals(field("POST", "app/custom/ebikeStore/getEbikeStoreById", form, "fansCount").get(0) + "人已关注", text(s, R.id.tv_attentionCount));
            assertEquals(st[1], text(s, R.id.tv_delivery_hint));
            assertEquals("距您" + field("POST", "app/custom/ebikeStore/getEbikeStoreById", form, "distance").get(0), text(s, R.id.tv_distance));
            // products() gives the titles the server returns for that store's query; the goods
            // list must show them in that order.
            awaitList(goods(s), R.id.tv_title, () -> products("storeId=" + st[0] + at));
        }

        ShopNewActivity s = store("12");
        RecyclerView goods = goods(s);
        EditText et = s.findViewById(R.id.et_search);
        et.setText("爱玛");
        // Firing DONE on the field starts the search as the keyboard action would.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The keyword goes into the query URL-encoded by enc.
        String q = "storeId=12" + at + "&keyword=" + enc("爱玛");
        awaitList(goods, R.id.tv_title, () -> products(q));
        // The price tab toggles: the first click sorts ascending, the second descending, each
        // appended after the keyword.
        click(s.findViewById(R.id.rb_bar_price));
        awaitList(goods, R.id.tv_title, () -> products(q + "&orderByColumn=salesPrice&isAsc=asc"));
        click(s.findViewById(R.id.rb_bar_price));
        awaitList(goods, R.id.tv_title, () -> products(q + "&orderByColumn=salesPrice&isAsc=desc"));

        click(s.findViewById(R.id.tv_bar_filter));
        // The filter keeps the current sort and adds priceRange; exactly one chip shows the chosen
        // range.
        pickFilter(s, "价格区间", "3000-4000");
        ViewGroup chips = s.findViewById(R.id.fbl);
        assertEquals(1, chips.getChildCount());
        awaitList(goods, R.id.tv_title, () -> products(q + "&orderByColumn=salesPrice&isAsc=desc&priceRange=3000-4000"));
        // The first item opens ProductDetailActivity with a productId extra, whose server name
        // must equal the first title shown.
        click(item(goods, 0));
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(texts(goods, R.id.tv_title).get(0),
                field("GET", "app/custom/product/getProductById?productId=" + detail.getStringExtra("productId"), null, "productName").get(0));
    }

    @Test
    public void followStoreThenFindItInFollowedListAndUnfollow() throws Exception {
        loginDemo();
        ShopNewActivity s = store("5");
        assertEquals("关注", text(s, R.id.tv_attention));
        // Store 5 starts unfollowed with 210 followers; following must raise the shown count to
        // 211.
        assertEquals("210人已关注", text(s, R.id.tv_attentionCount));
        click(s.findViewById(R.id.tv_attention));
        waitFor("followed", () -> text(s, R.id.tv_attention).equals("已关注"));
        assertEquals("211人已关注", text(s, R.id.tv_attentionCount));
        // The demo user already follows store 1; followed() lists newest first, so 5 comes before
        // 1.
        assertEquals(Arrays.asList("5", "1"), followed());

        MyAttentionActivity m = start(MyAttentionActivity.class);
        RecyclerView rv = (RecyclerView) m.findViewById(R.id.recyclerView);
        // The followed list is a POST to getStarStore with the token in the query and paging in
        // the form.
        awaitList(rv, R.id.tv_title, () -> field("POST", "app/custom/ebikeStore/getStarStore?token=" + app().getToken(), "pageNum=1&pageSize=10", "storeName"));
        assertEquals(Arrays.asList("小牛电动河西店", "雅迪新街口旗舰店"), texts(rv, R.id.tv_title));
        click(item(rv, 0));
        // Tapping a row opens that store with its id as the storeId extra.
        assertEquals("5", nextStarted().getStringExtra("storeId"));

        click(item(rv, 0).findViewById(R.id.tv_unfollow));
        // Each unfollow removes the row and reloads the list; the second leaves it empty.
        waitFor("unfollowed", () -> texts(rv, R.id.tv_title).equals(Arrays.asList("雅迪新街口旗舰店")));
        assertEquals(Arrays.asList("1"), followed());
        click(item(rv, 0).findViewById(R.id.tv_unfollow));
        waitFor("nothing followed", () -> texts(rv, R.id.tv_title).isEmpty());
        // The empty message must match exactly, leading space included.
        assertEquals(" 您还没有关注的店铺", text(m, R.id.tv_empty));
        assertTrue(followed().isEmpty());

        // A fresh page reads state from the server again, so it must show the store unfollowed
        // with 210 followers.
        ShopNewActivity again = store("5");
        assertEquals("关注", text(again, R.id.tv_attention));
        assertEquals("210人已关注", text(again, R.id.tv_attentionCount));
    }

    @Test
    public void followingAsksALoggedOutUserToLogInFirst() {
        ShopNewActivity s = store("5");
        click(s.findViewById(R.id.tv_attention));
        // A logged-out follow opens login and changes nothing: the label stays and the server
        // still has its one follow.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("关注", text(s, R.id.tv_attention));
        assertEquals(1, server.data().getAsJsonArray("follows").size());
    }

    /** A store page as a store card opens it (extra storeId), once its header and goods have loaded. */
    private ShopNewActivity store(String storeId) {
        ShopNewActivity s = start(ShopNewActivity.class, new Intent(app(), ShopNewActivity.class).putExtra("storeId", storeId));
        // Waits for the store name and at least one goods title, so a store with no goods would
        // never pass this wait.
        waitFor("the store", () -> text(s, R.id.tv_shopName).length() > 0 && !texts(goods(s), R.id.tv_title).isEmpty());
        return s;
    }

    private static RecyclerView goods(Activity s) {
        return s.findViewById(R.id.recyclerView);
    }

    /** The demo user's followed stores on the server, newest first. */
    private List<String> followed() {
        List<String> l = new ArrayList<>();
        // Keeps only follows by user "1" and inserts each at index 0, reversing storage order:
        // stored 1 then 5 gives [5, 1].
        for (JsonElement f : server.data().getAsJsonArray("follows")) {
            if (f.getAsJsonObject().get("userId").getAsString().equals("1")) l.add(0, f.getAsJsonObject().get("storeId").getAsString());
        }
        return l;
    }

    /** Home after the first fix of the position, as on a start (see SearchJobTest). */
    private MainActivity located() {
        // The location helper is created against a throwaway Activity and released before
        // MainActivity starts.
        LocationHelper.getInstance(Robolectric.setupActivity(Activity.class), app()).release();
        MainActivity main = start(MainActivity.class);
        // A latitude of 0 means no fix yet, so this waits for the first real position.
        waitFor("the position", () -> app().getCache().getLatitude() != 0);
        return main;
    }
}
