/*
 * Checks the home screen of MainActivity against responses fetched directly from the same
 * endpoints: the paged store list, the recommended product, the banners, the middle ad and the
 * recruitment image. home() starts the activity and waits for the first page of ten stores, so
 * every test begins with a loaded list. Banner and ad clicks are followed through nextStarted(),
 * and the captured intents are started to check the promotion page's sorted products and the
 * product detail. Store and product lists are compared by name through names().
 */
package com.bribeno.electriccarmall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.GetRecommandProductListBean;
import com.bribeno.electriccarmall.model.ProductListByAdBean;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.ui.activity.ActivePageActivity;
import com.bribeno.electriccarmall.ui.activity.InformationDetailActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.RecruitmentActivity;
import com.bribeno.electriccarmall.ui.activity.oldfornew.OldForNewActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.NewDiscountActivity;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The home page (its new-user coupon popup is in CouponJobTest), its banners, middle ads, promotion page and recruitment. */
public class HomeJobTest extends JobTestBase {
    /**
     * Store coordinates sent with every store query; they equal the latitude and longitude of
     * AMapLocationClient's default setting.
     */
    private static final String AT = "storeLon1=118.78418&storeLat1=32.04405";

    private MainActivity home() {
        MainActivity main = start(MainActivity.class);
        // Ten rows is one full first page (pageSize=10), so later checks start from a loaded list.
        waitFor("the home stores", () -> stores(main).getData().size() == 10);
        return main;
    }

    private static BaseQuickAdapter stores(MainActivity main) {
        return (BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static List<String> names(List<?> rows) {
        List<String> l = new ArrayList<>();
        for (Object o : rows) {
            // Rows are either stores or promotion products; any other row type fails the cast with
            // ClassCastException.
            l.add(o instanceof RecommendStoreBean.DataBean ? ((RecommendStoreBean.DataBean) o).getStoreName() : ((ProductListByAdBean.DataBean) o).getProductName());
        }
        return l;
    }

    @Test
    public void homeShowsServerBannersAdsRecommendedProductAndPagedStores() throws Exception {
        MainActivity main = home();
        Gson gson = new Gson();
        RecommendStoreBean page1 = gson.fromJson(call("POST", "app/custom/homePage/selectStoreRecommend", AT + "&pageNum=1&pageSize=10"), RecommendStoreBean.class);
        // Compared by name and in order, against a first page fetched with the same coordinates
        // and page size.
        waitFor("the stores near the located address", () -> names(page1.getData()).equals(names(stores(main).getData())));
        GetRecommandProductListBean.DataBean recommended = gson.fromJson(call("GET",
                "app/custom/product/getRecommandProductList?pageNum=1&pageSize=1&customLat=32.04405&customLon=118.78418", null), GetRecommandProductListBean.class).getData().get(0);
        waitFor("the recommended product", () -> text(main, R.id.tv_home_title).equals(recommended.getProductName()));
        assertEquals(recommended.getDistance(), text(main, R.id.tv_home_distance));
        assertEquals("江苏省南京市玄武区中山路18号", text(main, R.id.et_location));
        ViewPager banners = ((cn.rallera.cplibrary.widget.rollviewpager.RollPagerView) main.findViewById(R.id.rollPagerViewAdTop)).getViewPager();
        waitFor("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 1);
        // The wait above only needs getCount() > 1; the number of distinct banners is read from
        // getRealCount().
        assertEquals(5, ((cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter) banners.getAdapter()).getRealCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_insurance).getVisibility());

        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        View filter2 = main.findViewById(R.id.rb_home2);
        // The alpha starts at exactly 1 (tolerance 0) and must land strictly between 0.3 and 1
        // after a 150-pixel scroll.
        assertEquals(1f, main.findViewById(R.id.ll_title).getAlpha(), 0f);
        list.scrollBy(0, 150);
        idle();
        float alpha = main.findViewById(R.id.ll_title).getAlpha();
        assertTrue("the title bar fades in: " + alpha, alpha > 0.3f && alpha < 1f);
        // Reaching the last row loads the next page; 13 rows means the second page adds three
        // stores.
        list.scrollToPosition(stores(main).getItemCount() - 1);
        waitFor("the second page of stores", () -> stores(main).getData().size() == 13);

        ((android.widget.RadioButton) filter2).setChecked(true);   // 支持配送: the pickup-only stores go
        // Page one of the deliverMode=0 query is what the filtered list must equal once the radio
        // button is checked.
        RecommendStoreBean delivering = gson.fromJson(call("POST", "app/custom/homePage/selectStoreRecommend", AT + "&pageNum=1&pageSize=10&deliverMode=0"),
                RecommendStoreBean.class);
        waitFor("the delivering stores from page 1", () -> names(delivering.getData()).equals(names(stores(main).getData())));
        // The store checked here is in the unfiltered first page but not in the filtered list, so
        // the filter visibly removed a row.
        assertTrue(names(page1.getData()).contains("台铃秦淮店"));
        assertTrue(!names(stores(main).getData()).contains("台铃秦淮店"));
    }

    @Test
    public void bannersOpenTheirPagesAndAdsOpenSortedPromotionPages() throws Exception {
        MainActivity main = home();
        ViewPager banners = ((cn.rallera.cplibrary.widget.rollviewpager.RollPagerView) main.findViewById(R.id.rollPagerViewAdTop)).getViewPager();
        waitFor("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 1);
        // data.json's banners in order: type 2 (promotion 1), 0 (news 1), 1 (store 1), 3 (coupons), 4 (trade-in)
        Class<?>[] opens = {ActivePageActivity.class, InformationDetailActivity.class, ShopNewActivity.class, NewDiscountActivity.class, OldForNewActivity.class};
        Intent[] started = new Intent[opens.length];
        for (int i = 0; i < opens.length; i++) {
            // 50000 is a multiple of the five real banners, so position 50000 + i is taken as the
            // i-th banner in data order, matching opens[i].
            click((View) banners.getAdapter().instantiateItem(banners, 50000 + i));
            started[i] = nextStarted();
            // Each click's started intent is checked against the activity listed for that banner.
            assertEquals(opens[i].getName(), started[i].getComponent().getClassName());
        }
        // The news banner opens a page URL and the store banner carries its store id as a string
        // extra.
        assertTrue(started[1].getStringExtra("url").endsWith("pages/news/1"));
        assertEquals("1", started[2].getStringExtra("storeId"));

        ActivePageActivity promotion = start(ActivePageActivity.class, started[0]);
        BaseQuickAdapter products = (BaseQuickAdapter) ((RecyclerView) promotion.findViewById(R.id.recyclerView)).getAdapter();
        // Four products is the size of the promotion's first page from the server.
        waitFor("the promotion's products", () -> products.getData().size() == 4);
        ProductListByAdBean byVolume = new Gson().fromJson(call("GET", "app/custom/product/getProductListByAd?pageNum=1&pageSize=10&advertisementId=1&orderByColumn=salesVolume", null), ProductListByAdBean.class);
        // The default promotion page must be ordered by sales volume, the order the salesVolume
        // query returns.
        assertEquals(names(byVolume.getData()), names(products.getData()));
        RecyclerView grid = (RecyclerView) promotion.findViewById(R.id.recyclerView);
        // Adapter position getHeaderLayoutCount() is the first product row, since headers come
        // before data.
        click(grid.findViewHolderForAdapterPosition(products.getHeaderLayoutCount()).itemView);
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking that first row opens the detail of the top product by sales volume.
        assertEquals(byVolume.getData().get(0).getProductId(), detail.getStringExtra("productId"));

        // the first middle ad is a promotion sorted by price: its sort reaches the promotion page
        click(main.findViewById(R.id.iv_home_ad1));
        Intent ad = nextStarted();
        // The ad intent carries its sort column, which the ad page must apply to its query.
        assertEquals("salesPrice", ad.getStringExtra("hrefTargetSortType"));
        ActivePageActivity adPage = start(ActivePageActivity.class, ad);
        BaseQuickAdapter adProducts = (BaseQuickAdapter) ((RecyclerView) adPage.findViewById(R.id.recyclerView)).getAdapter();
        waitFor("the ad's products", () -> adProducts.getData().size() == 5);
        List<String> byPrice = names(new Gson().fromJson(call("GET", "app/custom/product/getProductListByAd?pageNum=1&pageSize=10&advertisementId=11&orderByColumn=salesPrice", null), ProductListByAdBean.class).getData());
        assertEquals(byPrice, names(adProducts.getData()));
        // The same ad's unsorted query gives another order, so the equality above shows the sort
        // was applied rather than matching by chance.
        assertNotEquals(byPrice, names(new Gson().fromJson(call("GET", "app/custom/product/getProductListByAd?pageNum=1&pageSize=10&advertisementId=11", null), ProductListByAdBean.class).getData()));
    }

    @Test
    public void recruitmentShowsTheServersImage() {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_home_cooperation));
        Intent opened = nextStarted();
        assertEquals(RecruitmentActivity.class.getName(), opened.getComponent().getClassName());
        RecruitmentActivity page = start(RecruitmentActivity.class, opened);
        android.widget.ImageView image = (android.widget.ImageView) page.findViewById(R.id.iv);
        // Glide shows the placeholder (48x48) until the server's picture arrives and fades in
        long end = System.currentTimeMillis() + 10_000;
        while (image.getDrawable() == null || image.getDrawable().getIntrinsicWidth() == 48) {
            assertTrue("timed out waiting for the recruitment image", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
