/*
 * Runs the mall's home screen: a scrolling list of recommended stores near the user's coordinates,
 * topped by a header with a banner carousel, shortcut entries, three centre ad images, one
 * recommended product card and a delivery filter. initData fires independent requests for the
 * insurance switch, an unclaimed coupon, banners, the banner background and centre ads, then
 * builds the PageLoader that fills the shared storeList for the adapter. Coordinates start from
 * the application's stored location and are replaced by a location fix or an address event; both
 * end by posting message 0, which reloads the product card and the first store page. The adapter
 * must exist before initViews adds the header, and listLoader must exist before loadData runs,
 * since every store request is handed to it.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.StatusBarUtil;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ColorPointHintView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.constant.DeliverMode;
import com.bribeno.electriccarmall.event.AssociateAddressHolder;
import com.bribeno.electriccarmall.event.RefreshCouponEvent;
import com.bribeno.electriccarmall.model.AdvertisementNBean;
import com.bribeno.electriccarmall.model.AndroidInsuranceBean;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.model.BannerBgBean;
import com.bribeno.electriccarmall.model.BannersBean;
import com.bribeno.electriccarmall.model.CenterAdBean;
import com.bribeno.electriccarmall.model.CouponGetedBean;
import com.bribeno.electriccarmall.model.GetRecommandProductListBean;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.ui.activity.LocationActivity;
import com.bribeno.electriccarmall.ui.activity.NearbyActivity;
import com.bribeno.electriccarmall.ui.activity.RecruitmentActivity;
import com.bribeno.electriccarmall.ui.activity.oldcar.OldCarActivity;
import com.bribeno.electriccarmall.ui.activity.oldfornew.OldForNewActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;
import com.bribeno.electriccarmall.ui.activity.search.goods.SearchGoodsKeywordActivity;
import com.bribeno.electriccarmall.ui.adapter.HomeStoreAdapter;
import com.bribeno.electriccarmall.ui.adapter.ImageLoopAdapter;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * The fragment is its own click listener, so the title-bar and header views all go through one
 * onClick that switches on the view id.
 */
public class HomeFragment extends BaseRecyclerListFragment implements View.OnClickListener {

    TextView locationText;

    TextView searchText;

    ImageView toTopImage;

    StateLayout stateLayout;

    RollPagerView bannerPager;

    // 首页顶部广告
    ImageView bannerBgImage;

    TextView registerText;

    TextView oldCarText;

    TextView cooperationText;

    TextView insuranceText;

    TextView forNewText;

    TextView nearbyText;

    /**
     * Filled by loadCenterAds from centerAdList positions 0, 1 and 2, and opened by the same
     * positions in onClick.
     */
    ImageView ad1Image, ad2Image, ad3Image;

    ImageView recommendImage;

    /**
     * rb_home1 clears the delivery filter and the other button sets it; the checked button gets
     * white text and the other gets font_2d.
     */
    RadioButton radioButton1, radioButton2;

    CLFlexboxLayout flexboxLayout;

    TextView distanceText;

    LinearLayout recommendLayout;

    TextView recommendTitle;

    TextView goStoreText;

    TextView priceText;

    RadioGroup radioGroup;

    LinearLayout titleLayout;

    /**
     * Inflated by inflateHeader and added to the adapter as a header, so the whole header scrolls
     * with the store list.
     */
    private View headerView;

    private HomeStoreAdapter adapter;

    /**
     * Created in initData and passed to every store request, which lets it fill storeList and
     * track the page index that getCurrentPage returns.
     */
    private PageLoader listLoader;

    /**
     * Seeded from the application's location info in initData, then overwritten by a location fix
     * or an AssociateAddressHolder event; the store and product requests read both coordinates.
     */
    private double longitude;

    private double latitude;

    /**
     * While this is empty, every onResume starts a new location request; a non-empty fix or an
     * address event sets it and stops that.
     */
    private String titleAddress;

    private String cityName;

    /**
     * storeId and productId come from the recommended product and stay null until it loads; the
     * goStore and recommend taps pass them on.
     */
    private String storeId;

    private String productId;

    private List<BannersBean> bannerList;

    /**
     * Null until the centre ads arrive; openCenterAd checks the size before it reads an index.
     */
    private List<CenterAdBean.DataBean> centerAdList;

    private Dialog couponDialog;

    /**
     * The PageLoader and HomeStoreAdapter get this same list instance, so pages the loader adds
     * show up in the adapter.
     */
    private List<RecommendStoreBean.DataBean> storeList = new ArrayList<>();

    /**
     * An empty string means no delivery filter. The same value goes to the adapter and to the
     * store request, so the two stay in step.
     */
    private String category = "";

    /**
     * Holds the latest store request. A later-page request replaces it, so a new first-page
     * request can cancel only the most recent request.
     */
    private Subscription storesLoad;

    /**
     * Constructed without a Looper, so it posts to the thread that creates the fragment. The
     * location callbacks and the address event all reach the same reload through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one handled: it refreshes the product card and restarts the
            // store list at page 0 with the current coordinates and category.
            switch (msg.what) {
                case 0:
                    loadRecommendProduct();
                    loadData(0, 1);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * The header must be bound before it is attached. This relies on adapter already being set by
     * setupOtherViews, or addHeaderView fails on null.
     */
    @Override
    public void initViews() {
        super.initViews();
        bindViews();
        adapter.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        // These values are only a starting point; onResume's location request or an address event
        // replaces them and reloads.
        longitude = application.getLocationInfo().getLongitude();
        latitude = application.getLocationInfo().getLatitude();
        // 保险s
        loadInsuranceStatus();
        // 领券
        loadCoupon();

        // 初始化广告
        loadAdvertisements();
        loadBannerBackground();
        // 加载中部广告
        loadCenterAds();
        // Built before the first loadData because loadData passes listLoader to the request;
        // onRetry restarts from page 0 with the initial arguments.
        listLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, storeList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        // The loading dialog opens just before the first store request.
        LoadingDialogUtil.showLoading(activity, "");
        loadData(0, 1);

        // Each change recolours both buttons, updates category and the adapter's filter, then
        // reloads page 0. That reload cancels any first page still in flight, so an unfiltered
        // result cannot arrive after a filtered one.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_home1) {
                    radioButton1.setTextColor(getResources().getColor(R.color.white));
                    radioButton2.setTextColor(getResources().getColor(R.color.font_2d));
                    category = "";
                } else {
                    // The filter is the enum ordinal as text: if DELIVER were declared second,
                    // category would become "1".
                    category = String.valueOf(DeliverMode.DELIVER.ordinal());
                    radioButton1.setTextColor(getResources().getColor(R.color.font_2d));
                    radioButton2.setTextColor(getResources().getColor(R.color.white));
                }
                adapter.setDeliveryFilter(category);
                loadData(0, 1);
            }
        });
    }


    private void bindViews() {
        titleLayout = (LinearLayout) findView(R.id.ll_title);
        locationText = (TextView) findView(R.id.et_location);
        searchText = (TextView) findView(R.id.tv_search);
        toTopImage = (ImageView) findView(R.id.iv_to_top);
        stateLayout = (StateLayout) findView(R.id.state_layout);
        // The header is inflated before setClickListeners because that method attaches listeners
        // to header views as well as title views.
        inflateHeader();
        // colorLength is in dp: the title bar reaches full opacity once the list has scrolled that
        // many dp.
        setupTitleScroll(activity, 211);
        setClickListeners();
    }

    private void inflateHeader() {
        // Passing the parent supplies layout params, and false keeps the view unattached because
        // the adapter adds it as a header.
        headerView = getLayoutInflater().inflate(R.layout.include_header_home, (ViewGroup) recyclerView.getParent(), false);
        bannerPager = (RollPagerView) headerView.findViewById(R.id.rollPagerViewAdTop);
        bannerBgImage = (ImageView) headerView.findViewById(R.id.iv_bannerBg);
        registerText = (TextView) headerView.findViewById(R.id.tv_home_register);
        insuranceText = (TextView) headerView.findViewById(R.id.tv_home_insurance);
        oldCarText = (TextView) headerView.findViewById(R.id.tv_home_oldCar);
        cooperationText = (TextView) headerView.findViewById(R.id.tv_home_cooperation);
        nearbyText = (TextView) headerView.findViewById(R.id.tv_home_nearby);
        forNewText = (TextView) headerView.findViewById(R.id.tv_home_forZew);
        ad1Image = (ImageView) headerView.findViewById(R.id.iv_home_ad1);
        ad2Image = (ImageView) headerView.findViewById(R.id.iv_home_ad2);
        ad3Image = (ImageView) headerView.findViewById(R.id.iv_home_ad3);
        radioGroup = (RadioGroup) headerView.findViewById(R.id.rg_home);
        radioButton1 = (RadioButton) headerView.findViewById(R.id.rb_home1);
        radioButton2 = (RadioButton) headerView.findViewById(R.id.rb_home2);
        // 新品推荐
        recommendLayout = (LinearLayout) headerView.findViewById(R.id.ll_home_recommend);
        recommendImage = (ImageView) headerView.findViewById(R.id.iv_home_recommend);
        recommendTitle = (TextView) headerView.findViewById(R.id.tv_home_title);
        recommendTitle = (TextView) headerView.findViewById(R.id.tv_home_title);
        flexboxLayout = (CLFlexboxLayout) headerView.findViewById(R.id.fbl);
        distanceText = (TextView) headerView.findViewById(R.id.tv_home_distance);
        goStoreText = (TextView) headerView.findViewById(R.id.tv_goStore);
        priceText = (TextView) headerView.findViewById(R.id.tv_home_price);
        bannerPager.setHintView(new ColorPointHintView(activity, activity.getResources().getColor(R.color.green), activity.getResources().getColor(R.color.white)));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // Reads from listLoader, so this fails if called before initData has created it.
        return listLoader.getPageIndex();
    }

    @Override
    protected void loadData(int currentPage, int pageCount) {
        // A first page asked anew (e.g. once located) drops the one still on its way, which could land last
        if (currentPage == 0 && storesLoad != null) {
            storesLoad.unsubscribe();
        }
        // Results go to listLoader rather than a local callback; later pages leave earlier
        // requests running, and only a page-0 call cancels.
        storesLoad = ElectricCarMallApi.getRecommendStores(activity, "", longitude, latitude,
                currentPage, pageCount, category,"","",listLoader);
    }


    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the shared storeList, and its filter starts at category's initial empty
        // value so the first load is unfiltered.
        adapter = new HomeStoreAdapter(activity, storeList, true);
        adapter.setDeliveryFilter(category);
    }

    /**
     * The radio group is not wired here; its listener is set in initData.
     */
    private void setClickListeners() {
        locationText.setOnClickListener(this);
        searchText.setOnClickListener(this);
        toTopImage.setOnClickListener(this);
        registerText.setOnClickListener(this);
        insuranceText.setOnClickListener(this);
        oldCarText.setOnClickListener(this);
        cooperationText.setOnClickListener(this);
        nearbyText.setOnClickListener(this);
        forNewText.setOnClickListener(this);

        ad1Image.setOnClickListener(this);
        ad2Image.setOnClickListener(this);
        ad3Image.setOnClickListener(this);

        recommendLayout.setOnClickListener(this);
        goStoreText.setOnClickListener(this);
    }

    /**
     * 加载保险状态
     */
    public void loadInsuranceStatus() {
        // A status of "0" hides the insurance entry and any other non-empty value shows it. A null
        // or empty status leaves the layout's visibility unchanged.
        ElectricCarMallApi.getInsuranceSwitch().subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((AndroidInsuranceBean) response);
            }

            protected void handleResult(AndroidInsuranceBean data) {
                String status = data.getData();
                if (!ObjectUtil.isEmpty(status)) {
                    if ("0".equals(status)) {
                        insuranceText.setVisibility(View.GONE);
                    } else {
                        insuranceText.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转至位置选择控件
            case R.id.et_location:
                startActivityWithLocation(LocationActivity.class);
                break;
            // 跳转至搜索页面
            case R.id.tv_search:
                openActivity(SearchGoodsKeywordActivity.class);
                activity.overridePendingTransition(R.anim.cp_alpha_in, R.anim.cp_alpha_out);
                break;
            case R.id.iv_to_top:
                recyclerView.smoothScrollToPosition(0);
                break;
            // 车辆登记相关
            case R.id.tv_home_register:
                // When checkLogin returns false, nothing is opened here.
                if (!application.checkLogin(activity)) return;
                openActivity(RegisterOrderWaitActivity.class);
                break;
            // 参与置换
            case R.id.tv_home_forZew:
                openActivity(OldForNewActivity.class);
                break;
            // 一键投保
            case R.id.tv_home_insurance:
                Intent intent = new Intent();
                // The insurance screen receives the flag extra as "0".
                intent.putExtra("flag", "0");
                openIntentForClass(intent, BuyInsuranceActivity.class);
                break;
            // 车辆回收
            case R.id.tv_home_oldCar:
                openActivity(OldCarActivity.class);
                break;
            // 商务合作
            case R.id.tv_home_cooperation:
                openActivity(RecruitmentActivity.class);
                break;
            // 附近门店
            case R.id.tv_home_nearby:
                startActivityWithLocation(NearbyActivity.class);
                break;
            case R.id.iv_home_ad1:
                // The three ad images map to list positions 0, 1 and 2. openCenterAd shows a toast
                // if that position has not loaded.
                openCenterAd(centerAdList, 0);
                break;
            case R.id.iv_home_ad2:
                openCenterAd(centerAdList, 1);
                break;
            case R.id.iv_home_ad3:
                openCenterAd(centerAdList, 2);
                break;
            case R.id.ll_home_recommend:
                // productId and storeId are null until loadRecommendProduct succeeds, but the card
                // stays hidden only if its layout starts hidden.
                openProductDetail(productId);
                break;
            case R.id.tv_goStore:
                openShop(storeId);
                break;
        }
    }

    private void loadCoupon() {
        // The server's isGet value "0" is the only case that opens a dialog, and then only for the
        // first coupon in the list; any other coupons are ignored.
        ElectricCarMallApi.getReceivedCoupon(application.getUserId2(), "0").subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((CouponGetedBean) response);
            }

            protected void handleResult(CouponGetedBean data) {
                String status = data.getIsGet();
                if ("0".equals(status)) {
                    List<CouponGetedBean.DataBean> couponList = data.getData();
                    if (couponList != null && couponList.size() >= 1) {
                        CouponGetedBean.DataBean couponBean = couponList.get(0);
                        // Each successful call replaces the stored dialog reference, so onStop can
                        // dismiss only the most recent dialog.
                        couponDialog = com.bribeno.electriccarmall.utils.DialogHelper.showCouponDialog(activity, couponBean.getCouponImage(),
                                couponBean.getCouponMoneyImage(), couponBean.getCouponId(), application.getUserId2());
                    }
                }
            }
        });
    }

    /**
     * @param infoId 中部广告位的序号
     */
    private void openCenterAd(List<CenterAdBean.DataBean> bean, int infoId) {
        // The bounds check covers a short list: with two ads loaded, tapping the third (index 2)
        // fails 2 > 2 and shows the toast.
        if (!ObjectUtil.isEmpty(bean) && bean.size() > infoId) {
            openActivePage("", bean.get(infoId).getAdvertisementId(),
                    bean.get(infoId).getHrefTargetSortType());
        } else {
            showToast("未获取到广告详情");
        }
    }

    private void startActivityWithLocation(Class<?> cls) {
        Intent intent = new Intent();
        // titleAddress and cityName can still be null if no location or address event has arrived;
        // the coordinates then come from the application's stored location.
        intent.putExtra("titleAddress", titleAddress);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("cityName", cityName);
        openIntentForClass(intent, cls);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("tag", "onResume: home");
        // Runs on every resume, but requestLocation does nothing once titleAddress is set.
        requestLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("tag", "onStop: home");
        // Dismisses the coupon dialog only if it is showing; it does not come back on its own,
        // only when loadCoupon runs again.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    private void requestLocation() {
        LocationHelper locationHelper = LocationHelper.getInstance(activity, application);
        // Location is requested only while no address is known.
        if (ObjectUtil.isEmpty(titleAddress)) {
            locationHelper.startLocation(this, false)
                    .setCallback(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationSuccess(AMapLocation aMapLocation) {
                            LogUtil.debug("", this, "startLocation =2222222222");
                            // 设置地址信息.
                            String address = application.getLocationInfo().getAddress();
                            cityName = application.getLocationInfo().getCity();
                            // An empty address clears the label and leaves titleAddress empty, so
                            // the next resume tries again.
                            if (ObjectUtil.isEmpty(address)) {
                                locationText.setText("");
                            } else {
                                titleAddress = address;
                                locationText.setText(titleAddress);
                            }
                            longitude = application.getLocationInfo().getLongitude();
                            latitude = application.getLocationInfo().getLatitude();
                            // Both success and failure post message 0, so the product card and
                            // store list always reload, on failure with the previous coordinates.
                            handler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onLocationFailed() {
                            LogUtil.debug("", this, "startLocation =333333");
                            showToast("");
                            handler.sendEmptyMessage(0);
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.debug("", "ssssss");
        LocationHelper locationHelper = LocationHelper.getInstance(activity, application);
        // Permission results are forwarded to the shared LocationHelper instance that started the
        // location request.
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setupTitleScroll(final Activity activity, final float colorLength) {
        StatusBarUtil.setTitleBar(activity, titleLayout, 44);
        // A one-element array lets the anonymous listener update the running total, since captured
        // locals must be final.
        final int[] scrollOffset = new int[1];
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy gives the total vertical scroll distance in pixels since the listener
                // was added.
                scrollOffset[0] += dy;
                // The 100 threshold is raw pixels, while colorLength is converted from dp. At
                // density 2, colorLength 211 becomes 422 px, so an offset of 211 px gives alpha
                // 0.5; below 100 px the bar is transparent at full alpha.
                if(scrollOffset[0]>=100){
                    titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.green));
                    titleLayout.setAlpha(scrollOffset[0] * 1.0f / DensityUtil.dp2px(activity, colorLength));
                }else{
                    titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    titleLayout.setAlpha(1.0f);
                }

            }
        });
    }

    private void loadBannerBackground() {
        ElectricCarMallApi.getBannerBackground().subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((BannerBgBean) response);
            }

            protected void handleResult(BannerBgBean data) {
                // A null data object leaves the background image untouched.
                BannerBgBean.DataBean bean = data.getData();
                if (bean != null) {
                    ImageLoader.loadImage(bean.getAdvertisementBanner(), bannerBgImage);
                }

            }
        });
    }

    private void loadAdvertisements() {
        ElectricCarMallApi.getAdvertisements(1, 10, "", "").subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((AdvertisementNBean) response);
            }

            protected void handleResult(AdvertisementNBean data) {
                List<AdvertisementNBean.DataBean> dateList = data.getData();
                // 添加图片至轮播图
                bannerList = new ArrayList<>();
                for (int i = 0; i < dateList.size(); i++) {
                    AdvertisementNBean.DataBean advertisements = dateList.get(i);
                    // Copies only the fields the carousel needs from each advertisement into a
                    // BannersBean.
                    bannerList.add(new BannersBean(advertisements.getAdvertisementBanner(),
                            advertisements.getAdvertisementId(), advertisements.getHrefTargetType(),
                            advertisements.getHrefKeyId(), advertisements.getHrefTargetSortType(),
                            advertisements.getContentUrl(), advertisements.getFlashSalePimage()));
                }
                bannerPager.setAdapter(new ImageLoopAdapter(activity, bannerPager, bannerList));
            }
        });
    }

    private void loadCenterAds() {
        ElectricCarMallApi.getCenterAds().subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((CenterAdBean) response);
            }

            protected void handleResult(CenterAdBean data) {
                // Stored even when null or empty; openCenterAd then shows its toast instead of
                // opening an ad.
                centerAdList = data.getData();
                if (centerAdList != null && centerAdList.size() > 0) {
                    for (int i = 0; i < centerAdList.size(); i++) {
                        CenterAdBean.DataBean bean = centerAdList.get(i);
                        LogUtil.debug("tag", "---advertisementId1=" + bean.getAdvertisementId() + ",hrefTargetSortType=" + bean.getHrefTargetSortType());
                        // Only the first three entries have an image slot; later entries are
                        // logged but not shown.
                        switch (i) {
                            case 0:
                                ImageLoader.loadImage(bean.getAdvertisementBanner(), ad1Image);
                                break;
                            case 1:
                                ImageLoader.loadImage(bean.getAdvertisementBanner(), ad2Image);
                                break;
                            case 2:
                                ImageLoader.loadImage(bean.getAdvertisementBanner(), ad3Image);
                                break;
                        }
                    }
                }
            }
        });
    }

    private void loadRecommendProduct() {
        // Latitude is passed before longitude, both as text, and the page arguments ask for a
        // single product.
        ElectricCarMallApi.getRecommendProducts(1, 1, String.valueOf(latitude),
                String.valueOf(longitude)).subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((GetRecommandProductListBean) response);
            }

            protected void handleResult(GetRecommandProductListBean data) {
                List<GetRecommandProductListBean.DataBean> list = data.getData();
                // Only the first product is shown; an empty or null list hides the whole card.
                if (list != null && list.size() >= 1) {
                    GetRecommandProductListBean.DataBean bean = list.get(0);
                    recommendLayout.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(bean.getProductThumbnailSmall(), recommendImage);
                    recommendTitle.setText(bean.getProductName());
                    distanceText.setText(bean.getDistance());
                    // salesPrice is parsed with Float.valueOf before formatting, so the price
                    // string must be numeric.
                    priceText.setText(PriceFormatter.formatPrice(MoneyUtil.formatMoney(Float.valueOf
                            (bean.getSalesPrice())), 20, 24, ""));
                    // Kept for the goStore and recommend click handlers in onClick.
                    storeId = bean.getStoreId();
                    productId = bean.getProductId();
                    ButtonStateUtils.showTags(activity, bean.getProductTag(), flexboxLayout);
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Runs on the main thread when an address is chosen elsewhere. Setting titleAddress stops
     * automatic location on later resumes, and message 0 reloads the product and stores for the
     * new coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(AssociateAddressHolder associateAddressHolder) {
        AssociateAddresswBean bean = associateAddressHolder.getBean();
        titleAddress = bean.getTitleAddress();
        longitude = bean.getLongitude();
        latitude = bean.getLatitude();
        locationText.setText(titleAddress);
        handler.sendEmptyMessage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus1(RefreshCouponEvent bean) {
        LogUtil.debug("", "comEventBus1");
        // Repeats the coupon check, which may open a new coupon dialog.
        loadCoupon();
    }
}
