/*
 * Tests NearbyActivity's store list. It starts at the home page's place, follows a place chosen in
 * LocationActivity by suggestion or by a fresh fix, and shows an empty message when the server has
 * no store near. Each expected list is fetched from the server for the same coordinates and
 * compared by name and distance. A store row starts a geo intent only once an activity that
 * handles geo URIs is registered with the shadow package manager; before that, a toast says no map
 * app exists.
 */
package com.bribeno.electriccarmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.NearbyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Nearby stores of the home page's place, another place chosen, none near, a store handed to a map app. */
public class NearbyJobTest extends JobTestBase {

    /**
     * Flattens NearbyBean rows into "name distance" strings, the form compared against the
     * adapter's data.
     */
    private static List<String> rows(List<?> stores) {
        List<String> l = new ArrayList<>();
        for (Object o : stores) {
            l.add(((NearbyBean.DataBean) o).getStoreName() + " " + ((NearbyBean.DataBean) o).getDistance());
        }
        return l;
    }

    /**
     * Makes the nearby-store request directly, page 1 with 10 per page, so the expected list comes
     * from the same server data as the screen's.
     */
    private List<String> serverNear(double lat, double lon) throws Exception {
        return rows(new Gson().fromJson(call("POST", "app/custom/ebikeStore/getEbikeStore",
                "storeLat1=" + lat + "&storeLon1=" + lon + "&pageNum=1&pageSize=10"), NearbyBean.class).getData());
    }

    /** Opens the address picker from the nearby screen and brings its result back there. */
    private void choose(NearbyActivity nearby, java.util.function.Consumer<LocationActivity> how) {
        click(nearby.findViewById(R.id.tv_nearby));
        // The picker is started for a result, with the nearby marker in its intent.
        Intent asked = shadowOf(nearby).getNextStartedActivityForResult().intent;
        assertEquals("nearby", asked.getStringExtra("isNearby"));
        LocationActivity location = start(LocationActivity.class, asked);
        how.accept(location);
        waitFor("the chosen place", location::isFinishing);
        // Robolectric doesn't pass results between activities by itself, so the picker's result
        // code and intent are handed to the nearby screen by hand before idling.
        shadowOf(nearby).receiveResult(asked, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        idle();
    }

    @Test
    public void nearbyStoresFollowThePlaceAndOpenInAMapApp() throws Exception {
        MainActivity main = start(MainActivity.class);
        waitFor("the located home page", () -> text(main, R.id.et_location).length() > 0);
        click(main.findViewById(R.id.tv_home_nearby));
        Intent opened = nextStarted();
        assertEquals(NearbyActivity.class.getName(), opened.getComponent().getClassName());
        NearbyActivity nearby = start(NearbyActivity.class, opened);
        assertEquals("江苏省南京市玄武区中山路18号", text(nearby, R.id.tv_nearby));
        RecyclerView list = (RecyclerView) nearby.findViewById(R.id.recyclerView);
        BaseQuickAdapter stores = (BaseQuickAdapter) list.getAdapter();
        List<String> here = serverNear(32.04405, 118.78418);
        waitFor("the stores near home", () -> rows(stores.getData()).equals(here));
        // The distance on the first row must equal the second part of the server's "name distance"
        // string.
        assertEquals(here.get(0).split(" ")[1], ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_distance)).getText().toString());

        choose(nearby, location -> {
            ((EditText) location.findViewById(R.id.et_search)).setText("万达");
            waitFor("suggestions", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
            RecyclerView places = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
            // The second suggestion is picked; the next assertion shows which place that is.
            click(places.getChildAt(1).findViewById(R.id.ll_item));
        });
        assertEquals("南京江宁万达广场", text(nearby, R.id.tv_nearby));
        List<String> jiangning = serverNear(31.944386, 118.838952);
        waitFor("the stores near the chosen place", () -> rows(stores.getData()).equals(jiangning));

        click(list.getChildAt(0));
        // No app handles geo URIs yet, so the click only shows a toast.
        assertEquals("没有可用的地图应用", lastToast());
        // Registering an activity with a VIEW, DEFAULT and geo-scheme filter gives the click a
        // handler, so the second click starts the map intent.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(maps, geo);
        click(list.getChildAt(0));
        Intent map = nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI carries the store's coordinates both as the position and in the query.
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:31.953,118.84?q=31.953,118.84("));

        // The fix is set to Beijing through the location property, which the finally block clears
        // again.
        System.setProperty("amap.location", "39.908707,116.472230,北京市,010,北京市朝阳区建国路93号");
        try {
            choose(nearby, location -> click(location.findViewById(R.id.tv_go)));
        } finally {
            System.clearProperty("amap.location");
        }
        assertEquals("北京市朝阳区建国路93号", text(nearby, R.id.tv_nearby));
        // The wait needs both the empty data and the empty view.
        waitFor("no store near Beijing", () -> stores.getData().isEmpty() && nearby.findViewById(R.id.tv_empty) != null);
        assertEquals("这附近没有找到店铺\n建议换个地址试试", text(nearby, R.id.tv_empty));
    }
}
