/*
 * Tests how the home page's place in MainActivity changes through LocationActivity: by a typed
 * suggestion in the located city, by one in a city picked in CitySelectActivity, by a saved
 * address, or by a fresh location fix. MainActivity is started once and kept in a field, so every
 * openLocation reuses it and later checks see the place that was sent back to it. After each
 * change the home page's first recommended store is compared with what the server returns for the
 * same coordinates, asked directly over HTTP.
 */
package com.bribeno.electriccarmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.ui.activity.search.CitySelectActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The home page's place, typed (in the located or a chosen city), saved, or located again; its stores follow. */
public class LocationJobTest extends JobTestBase {

    /**
     * Set on the first openLocation and reused after that, so the result of each later location
     * screen lands on the same home page.
     */
    private MainActivity main;

    /**
     * The home page's store list adapter; its data holds RecommendStoreBean.DataBean items.
     */
    private BaseQuickAdapter stores() {
        return (BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Name and distance of the first store shown, in the same form nearestTo builds, so the two
     * can be compared as strings.
     */
    private String firstStore() {
        return ((RecommendStoreBean.DataBean) stores().getData().get(0)).getStoreName() + " " + ((RecommendStoreBean.DataBean) stores().getData().get(0)).getDistance();
    }

    /** The nearest store and its distance as the server has them for this place. */
    private String nearestTo(double lat, double lon) throws Exception {
        // Makes the same store-recommend request as the home page, page 1 with 10 per page, and
        // takes the first result; the server's list must not be empty, or get(0) throws.
        RecommendStoreBean.DataBean s = new Gson().fromJson(call("POST", "app/custom/homePage/selectStoreRecommend",
                "storeLon1=" + lon + "&storeLat1=" + lat + "&pageNum=1&pageSize=10"), RecommendStoreBean.class).getData().get(0);
        return s.getStoreName() + " " + s.getDistance();
    }

    private LocationActivity openLocation() {
        // The wait needs both a located place and loaded stores, so later comparisons start from a
        // settled page.
        main = main != null ? main : start(MainActivity.class);
        waitFor("the located home page", () -> text(main, R.id.et_location).length() > 0 && stores().getData().size() > 0);
        click(main.findViewById(R.id.et_location));
        Intent opened = nextStarted();
        assertEquals(LocationActivity.class.getName(), opened.getComponent().getClassName());
        // The intent the click recorded is replayed into a real LocationActivity, because
        // Robolectric only records started activities and doesn't launch them.
        return start(LocationActivity.class, opened);
    }

    private PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Types a place and returns the suggestions' titles, as the popup shows them. */
    private List<String> type(LocationActivity location, String keyword) {
        ((EditText) location.findViewById(R.id.et_search)).setText(keyword);
        // Suggestions show in a popup window once the search text is set; the application's newest
        // popup is the one read.
        waitFor("suggestions", () -> popup() != null
                && popup().isShowing());
        RecyclerView rows = (RecyclerView) popup().getContentView().findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (Object place : ((BaseQuickAdapter) rows.getAdapter()).getData()) {
            titles.add(((AssociateAddresswBean) place).getName());
        }
        return titles;
    }

    private void pick(String title) {
        PopupWindow popup = popup();
        RecyclerView rows = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        // Only child views that are laid out are scanned, so the title must be among the rows the
        // popup has drawn.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_title)).getText().toString())) {
                click(rows.getChildAt(i).findViewById(R.id.ll_item));
                // Choosing a row must close the popup.
                assertTrue(!popup.isShowing());
                return;
            }
        }
        // Reached only when no laid-out row carries the title.
        throw new AssertionError(title + " is not suggested");
    }

    @Test
    public void typedPlacesInTwoCitiesMoveTheHomePageAndItsStores() throws Exception {
        LocationActivity location = openLocation();
        // The location screen opens in the located city.
        assertEquals("南京市", text(location, R.id.tv_location));
        assertEquals(List.of("南京建邺万达广场", "南京江宁万达广场", "南京仙林万达茂", "万达影城(建邺万达广场店)"), type(location, "万达"));
        pick("南京江宁万达广场");
        assertTrue(location.isFinishing());
        waitFor("the home page at the place", () -> "南京江宁万达广场".equals(text(main, R.id.et_location)));
        // The store list must match the server's answer for these coordinates; it is polled
        // because the list reloads asynchronously.
        String near = nearestTo(31.944386, 118.838952);
        waitFor("the stores near it", () -> firstStore().equals(near));
        assertTrue(near, near.startsWith("九号出行江宁店"));

        location = openLocation();
        click(location.findViewById(R.id.tv_location));
        Intent cities = nextStarted();
        assertEquals(CitySelectActivity.class.getName(), cities.getComponent().getClassName());
        CitySelectActivity select = start(CitySelectActivity.class, cities);
        RecyclerView list = (RecyclerView) select.findViewById(R.id.recyclerView);
        waitFor("the cities", () -> list.getAdapter() != null && list.getChildCount() > 0);
        // The loop keeps the ll_brand view of the row whose name matches, and passes over rows
        // that have no tv_name view.
        View beijing = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            beijing = name != null && "北京市".equals(name.getText().toString()) ? list.getChildAt(i).findViewById(R.id.ll_brand) : beijing;
        }
        click(beijing);
        assertTrue(select.isFinishing());
        // Picking a city finishes the city screen, and the location screen shows the chosen city.
        assertEquals("北京市", text(location, R.id.tv_location));
        assertEquals(List.of("北京CBD万达广场", "北京石景山万达广场", "北京通州万达广场", "北京丰台万达广场"), type(location, "万达"));
        pick("北京CBD万达广场");
        waitFor("the home page in Beijing", () -> "北京CBD万达广场".equals(text(main, R.id.et_location)));
        String far = nearestTo(39.908707, 116.472230);
        waitFor("the stores measured from Beijing", () -> firstStore().equals(far));
        // From Beijing the nearest store's distance is given in kilometres.
        assertTrue(far, far.endsWith("km"));
    }

    @Test
    public void aSavedAddressOrANewFixMovesTheHomePage() throws Exception {
        loginDemo();
        // Every product marked recommend "1" is unmarked before the page loads, so the recommend
        // section starts hidden; the list keeps them so they can be marked again.
        List<JsonObject> recommended = new ArrayList<>();     // none recommended at the first place, then one is
        for (JsonElement p : server.data().getAsJsonArray("products")) {
            if ("1".equals(p.getAsJsonObject().get("recommend").getAsString())) {
                recommended.add(p.getAsJsonObject());
                p.getAsJsonObject().addProperty("recommend", "0");
            }
        }
        LocationActivity location = openLocation();
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_recommend).getVisibility());
        // Marked again before the saved address is picked, so the reload at that address finds
        // recommended products.
        recommended.forEach(p -> p.addProperty("recommend", "1"));
        RecyclerView saved = (RecyclerView) location.findViewById(R.id.recyclerView);
        waitFor("the saved address", () -> saved.getAdapter().getItemCount() > 0 && saved.getChildCount() > 0
                && saved.getChildAt(0).findViewById(R.id.tv_item_address) != null);
        click(saved.getChildAt(0));
        waitFor("the home page at the saved address", () -> "中山路18号".equals(text(main, R.id.et_location)));
        String near = nearestTo(32.0485, 118.797);
        waitFor("the stores near it", () -> firstStore().equals(near));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_recommend).getVisibility());
        assertTrue(text(main, R.id.tv_home_title).length() > 0);

        // The comma-separated fields set the next fix's coordinates, city and address; the finally
        // block clears the property so later tests get the default fix.
        System.setProperty("amap.location", "31.944386,118.838952,南京市,025,江苏省南京市江宁区竹山路68号");
        try {
            location = openLocation();
            click(location.findViewById(R.id.tv_go));
            waitFor("the new fix", () -> "江苏省南京市江宁区竹山路68号".equals(text(main, R.id.et_location)));
            // The re-locate button reports its success by a toast.
            assertEquals("重新定位成功", lastToast());
            String there = nearestTo(31.944386, 118.838952);
            waitFor("the stores near the new fix", () -> firstStore().equals(there));
        } finally {
            System.clearProperty("amap.location");
        }
    }
}
