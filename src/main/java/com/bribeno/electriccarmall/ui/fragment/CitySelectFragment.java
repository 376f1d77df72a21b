/*
 * onAttach keeps the host as a BaseActivity, onCreate applies the full-screen style, and
 * onCreateView inflates the list and the title-back button. The sidebar starts INVISIBLE and stays
 * that way until data arrives. onStart sizes the window to the screen minus the status bar and
 * anchors it at the bottom; onResume then sets MATCH_PARENT and starts loadCities. The response is
 * reduced to region names, and CitySelectActivity.buildCityList turns them into entries using
 * letterList. initList then binds CityFragmentAdapter and the sidebar through BrandSelectDialog.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.sidebar.SideBar;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.event.CitySelectHolder;
import com.bribeno.electriccarmall.model.CityBean;
import com.bribeno.electriccarmall.model.CitySelectBean;
import com.bribeno.electriccarmall.model.CityWithPinYinBean;
import com.bribeno.electriccarmall.ui.activity.search.CitySelectActivity;
import com.bribeno.electriccarmall.ui.adapter.CityFragmentAdapter;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen dialog for picking a city. The choice goes to org.greenrobot.eventbus EventBus as a
 * CitySelectHolder, and then the dialog closes.
 */
public class CitySelectFragment extends DialogFragment {

    /**
     * Set in onAttach; the cast requires the host to be a BaseActivity.
     */
    protected BaseActivity activity;
    RecyclerView recyclerView;
    TextView dialogText;
    SideBar sideBar;

    /**
     * Filled by measureScreen on every onStart.
     */
    private int screenHeight;
    private int screenWidth;
    private CityFragmentAdapter cityAdapter;
    /**
     * Cleared at the start of every loadCities and then refilled from the response.
     */
    private List<CityWithPinYinBean> cityList = new ArrayList<>();
    private ArrayList<String> letterList = new ArrayList<>();

    public static CitySelectFragment newInstance() {
        return new CitySelectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_city_select, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        dialogText = (TextView) view.findViewById(R.id.tv_dialog);
        sideBar = (SideBar) view.findViewById(R.id.sidebar_view);
        view.findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // INVISIBLE rather than GONE keeps the sidebar's space; initList shows it once the list is
        // bound.
        sideBar.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        measureScreen();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setGravity(Gravity.BOTTOM);
            // For example, a 1080x2340 screen with a 72px status bar gives a 1080x2268 window
            // pinned to the bottom.
            window.setLayout(screenWidth, screenHeight - DensityUtil.getStatusBarHeight(getActivity()));
            window.setWindowAnimations(R.style.cp_AnimBottomFade);
        }
    }

    @Override
    public void onResume() {
        // onResume runs after onStart, so these MATCH_PARENT values are the last size set on the
        // window.
        final WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attributes);
        super.onResume();
        // Called on every resume, so the cities are fetched again each time the dialog returns to
        // the foreground.
        loadCities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workerThread = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void measureScreen() {
        // From API 19, getRealMetrics gives the full display size including system decorations;
        // older versions fall back to getDisplayMetrics.
        if (Build.VERSION.SDK_INT >= 19) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
        }
    }

    private void initList(Context context) {
        // Closes the loading dialog that loadCities opened.
        LoadingDialogUtil.dismiss();
        cityAdapter = new CityFragmentAdapter(this, cityList);
        recyclerView.setAdapter(cityAdapter);
        BrandSelectDialog voSelector = new BrandSelectDialog();
        voSelector.setupSideBar(context, dialogText, sideBar, recyclerView, cityList, letterList);
        voSelector.bindSideBar(sideBar, recyclerView, cityAdapter);
        // Shown only after setupSideBar and bindSideBar have wired it to the bound list.
        sideBar.setVisibility(View.VISIBLE);
    }

    public void onCitySelected(CitySelectBean city) {
        EventBus.getDefault().post(new CitySelectHolder(city));
        dismiss();
    }


    private Handler handler;
    private Thread workerThread;

    public void loadCities() {
        LoadingDialogUtil.show(activity, "");
        // Clearing first keeps repeated loads, one per onResume, from appending duplicate cities
        // and letters.
        cityList.clear();
        letterList.clear();
        ElectricCarMallApi.getCityList(activity.getApp().getToken())
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {

                    @Override
                    protected void onSuccess(BaseResponse value) {
                        handleCities((CityBean) value);
                    }

                    protected void handleCities(final CityBean regionList) {
                        List<String> cityNameList = new ArrayList<>();
                        // Only each region's name is kept for building the list.
                        for (final CityBean.DataBean data : regionList.getData()) {
                            cityNameList.add(data.getRegionName());
                        }

                        // buildCityList also receives letterList, which initList passes on to the
                        // sidebar setup together with cityList.
                        cityList.addAll(CitySelectActivity.buildCityList(cityNameList, letterList));
                        initList(CitySelectFragment.this.activity);
                    }
                });
    }
}
