/*
 * Lets the user pick a city from a server-provided list that is grouped by pinyin initial, with a
 * side letter bar for jumping between groups. initListeners starts loadCityData, which shows a
 * loading dialog, fetches region names and turns them into sorted header and item rows through
 * buildCityList. setupAdapter then closes the dialog and attaches the adapter and side bar. A
 * chosen city is posted on the EventBus as a CitySelectHolder, and the screen closes with a bottom
 * slide animation.
 */
package com.bribeno.electriccarmall.ui.activity.search;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.sidebar.PinyinComparator;
import cn.rallera.cplibrary.widget.sidebar.SideBarBean;
import cn.rallera.cplibrary.widget.sidebar.PinyinUtils;
import cn.rallera.cplibrary.widget.sidebar.SideBar;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.event.CitySelectHolder;
import com.bribeno.electriccarmall.model.CityBean;
import com.bribeno.electriccarmall.model.CitySelectBean;
import com.bribeno.electriccarmall.model.CityWithPinYinBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.adapter.CitySearchAdapter;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * 地址-选择城市
 */
public class CitySelectActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    @Bind(R.id.sidebar_view)
    SideBar sidebarView;
    /**
     * cityList and sectionHeaders are filled in place and handed by reference to the adapter and
     * the side bar helper, so they are cleared rather than replaced.
     */
    private List<CityWithPinYinBean> cityList = new ArrayList<>();
    private ArrayList<String> sectionHeaders = new ArrayList<>();
    private CitySearchAdapter adapter;
    private Thread thread;
    private Handler handler;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public String getTitleText() {
        return "请选择城市";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // The side bar stays hidden until setupAdapter has rows to index.
        sidebarView.setVisibility(View.INVISIBLE);

    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.arrow_up;
    }


    @Override
    protected void initListeners() {
        loadCityData();
    }

    private void setupAdapter(Context context) {
        // Runs from the success callback, so it closes the loading dialog that loadCityData
        // opened.
        LoadingDialogUtil.dismiss();
        adapter = new CitySearchAdapter(this, cityList);
        recyclerView.setAdapter(adapter);
        // The helper gets the same row list and header list, so buildCityList must already have
        // filled them.
        BrandSelectDialog sideBarHelper = new BrandSelectDialog();
        sideBarHelper.setupSideBar(getActivity(), tvDialog, sidebarView, recyclerView, cityList, sectionHeaders);
        sideBarHelper.bindSideBar(sidebarView, recyclerView, adapter);
        sidebarView.setVisibility(View.VISIBLE);

    }
    public void loadCityData() {
        LoadingDialogUtil.showLoading(getActivity(), "");
        // Clearing before the request keeps a repeated call from appending a second copy of the
        // rows and headers.
        cityList.clear();
        sectionHeaders.clear();
        ElectricCarMallApi.getCityList(application.getToken()).subscribe(new BaseSubscriber<CityBean>(getActivity()) {
            @Override
            protected void onSuccess(CityBean data) {
                List<String> list = new ArrayList<>();
                for (CityBean.DataBean dataBean : data.getData()) {
                    list.add(dataBean.getRegionName());
                }
                // buildCityList also appends the found initials to sectionHeaders as a side
                // effect.
                cityList.addAll(buildCityList(list, sectionHeaders));
                setupAdapter(CitySelectActivity.this.getActivity());
            }

        });
    }

    /**
     * Posts the choice to EventBus subscribers before closing, so the caller receives it while
     * this screen finishes.
     */
    public void onCitySelected(CitySelectBean cityBean) {
        EventBus.getDefault().post(new CitySelectHolder(cityBean));
        removeCurrentActivity();
    }

    /**
     * 构建按拼音排序、带首字母分组头的城市列表
     *
     * @param data           城市名称
     * @param initialHeaders 收集分组首字母
     * @return List<CityWithPinYinBean>
     */
    public static List<CityWithPinYinBean> buildCityList(List<String> data, ArrayList<String> initialHeaders) {
        TreeSet<String> headers = new TreeSet<>();
        List<CityWithPinYinBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CityWithPinYinBean entity = new CityWithPinYinBean();
            String name = data.get(i);
            // The pinyin is upper-cased and its first character becomes the group key; for
            // example, pinyin starting with "b" gives header B, while a first character outside
            // A-Z files the city under "#" with pys "#".
            String pys = PinyinUtils.getInstance().getPinyin(name).toUpperCase();
            String headerChar = pys.substring(0, 1);
            entity.setName(name);
            entity.setType(SideBarBean.ItemType.TYPE_ITEM);
            if (headerChar.matches("[A-Z]")) {
                entity.setPys(pys);
            } else {
                headerChar = "#";
                entity.setPys("#");
            }
            // The TreeSet drops duplicate initials and keeps them ascending, so two B cities yield
            // one B header.
            headers.add(headerChar);
            entity.setBean(new CitySelectBean(entity.getName()));
            list.add(entity);
        }

        // Adds one header row per distinct initial and appends the initials to initialHeaders in
        // ascending order; the insert position at index 0 does not matter because the list is
        // sorted next.
        for (String header : headers) {
            CityWithPinYinBean entity = new CityWithPinYinBean();
            entity.setType(SideBarBean.ItemType.TYPE_HEADER_SECTION);
            entity.setPys(header);
            initialHeaders.add(header);
            list.add(0, entity);
        }

        // The final row order, including where header rows fall, comes from PinyinComparator; the
        // override only delegates to the parent.
        Collections.sort(list, new PinyinComparator<CityWithPinYinBean>() {
            @Override
            public int comparePinyin(CityWithPinYinBean o1, CityWithPinYinBean o2) {
                return super.comparePinyin(o1, o2);
            }
        });
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread = null;
        if (handler != null) {
            // Pending handler callbacks are removed so none run against the destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title bar back button uses removeCurrentActivity, so it gets the same bottom slide
        // exit as the back key.
        findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeCurrentActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through removeCurrentActivity to use the custom exit animation; returning
        // false skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeCurrentActivity();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeCurrentActivity() {
        super.removeCurrentActivity();
        // Applied right after the parent call so that this screen's exit uses the bottom slide
        // animations.
        overridePendingTransition(R.anim.cp_push_bottom_in, R.anim.cp_push_bottom_out);

    }
}
