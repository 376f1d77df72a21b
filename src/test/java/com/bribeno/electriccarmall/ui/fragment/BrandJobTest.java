/*
 * Drives the classify tab through its brand screens and checks each one against data fetched
 * straight from the same endpoints. For each screen the test finds the visible child fragment of
 * ClassifyFragment, compares list texts with server fields and clicks rows. Each started intent
 * goes to brandGoods, which opens the brand page and checks its goods; one brand page is kept for
 * a final switch through its picker.
 */
package com.bribeno.electriccarmall.ui.fragment;

import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.awaitList;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.enc;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.field;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.item;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.pickBrand;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.products;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.row;
import static com.bribeno.electriccarmall.ui.activity.search.goods.SearchJobTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.search.brand.BrandSearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Browse goods by brand from the 分类 tab: featured brands, the A–Z list and its filter, a brand's goods. */
public class BrandJobTest extends JobTestBase {

    @Test
    public void featuredAndAllBrandsOpenABrandsGoods() {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_classify)).setChecked(true);
        idle();
        // Takes the first ClassifyFragment among the activity's fragments; get() throws
        // NoSuchElementException if the tab never created it.
        ClassifyFragment classify = (ClassifyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassifyFragment).findFirst().get();
        RecyclerView featured = child(classify, RecommendFragment.class).findViewById(R.id.recyclerView);
        awaitList(featured, R.id.tv_title, () -> field("GET", "app/custom/brand/selectRecommandBrandList", null, "brandName"));
        List<String> counts = new ArrayList<>();
        // Expected captions are built in server order, one per featured brand, so the assertion
        // also checks row order and count.
        for (String n : field("GET", "app/custom/brand/selectRecommandBrandList", null, "productNumber")) counts.add("共" + n + "件商品");
        assertEquals(counts, texts(featured, R.id.tv_detail));
        click(row(featured, R.id.tv_title, "台铃").findViewById(R.id.rl));
        brandGoods(nextStarted(), "台铃");

        // The check-all link sits on the featured list's last row, hence itemCount - 1; clicking
        // it makes AllBrandFragment the visible child.
        click(item(featured, featured.getAdapter().getItemCount() - 1).findViewById(R.id.tv_check_all));
        View all = child(classify, AllBrandFragment.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        awaitList(list, R.id.tv_name, () -> field("POST", "app/custom/homePage/selectBrand", "", "brandName"));
        assertEquals(View.VISIBLE, all.findViewById(R.id.sidebar_view).getVisibility());

        EditText filter = all.findViewById(R.id.et_search);
        // Typing into the filter shows only the matching brands in rv_search and hides the side
        // index; INVISIBLE keeps its layout space, unlike the GONE checked after clearing.
        filter.setText("小");
        RecyclerView matches = all.findViewById(R.id.rv_search);
        assertEquals(Arrays.asList("小牛"), texts(matches, R.id.tv_name));
        assertEquals(View.VISIBLE, matches.getVisibility());
        assertEquals(View.INVISIBLE, all.findViewById(R.id.ll_side).getVisibility());
        click(item(matches, 0));
        // This brand page is kept for the picker step at the end.
        BrandSearchResultActivity b = brandGoods(nextStarted(), "小牛");
        filter.setText("");
        assertEquals(View.GONE, matches.getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.ll_side).getVisibility());
        // Here only the intent's keyWords extra is checked; the page is not started again.
        click(row(list, R.id.tv_name, "九号").findViewById(R.id.ll_brand));
        assertEquals("九号", nextStarted().getStringExtra("keyWords"));

        // on a brand's page the picker switches to another brand
        pickBrand(b.findViewById(R.id.tv_brand_s), "九号");
        assertEquals("九号", text(b, R.id.tv_brand_l));
        // The picker must reload goods for the new brand with the same location parameters that
        // brandGoods uses.
        awaitList(b.findViewById(R.id.recyclerView), R.id.tv_title, () -> products("brand=" + enc("九号") + "&customLat=" + app().getCache().getLatitude() + "&customLon=" + app().getCache().getLongitude()));
    }

    /** The brand page an opener started: its goods are the server's for that brand. */
    private BrandSearchResultActivity brandGoods(Intent opened, String brand) {
        // The intent must target the brand page and carry the brand as keyWords before it is
        // started.
        assertEquals(BrandSearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(brand, opened.getStringExtra("keyWords"));
        BrandSearchResultActivity b = start(BrandSearchResultActivity.class, opened);
        assertEquals(brand, text(b, R.id.tv_brand_s));
        // The query pairs the URL-encoded brand with the cached latitude and longitude, so the
        // goods shown must match the server's results near the cached position.
        awaitList(b.findViewById(R.id.recyclerView), R.id.tv_title, () -> products("brand=" + enc(brand) + "&customLat=" + app().getCache().getLatitude() + "&customLon=" + app().getCache().getLongitude()));
        return b;
    }

    private View child(ClassifyFragment classify, Class<? extends Fragment> cls) {
        // Idles first so fragment transactions from the previous click have run before the child
        // fragments are read.
        idle();
        for (Fragment f : classify.getChildFragmentManager().getFragments()) {
            // Only a visible instance counts, so a hidden fragment of the same class is skipped;
            // if none is visible the test fails.
            if (cls.isInstance(f) && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no visible " + cls.getSimpleName());
    }
}
