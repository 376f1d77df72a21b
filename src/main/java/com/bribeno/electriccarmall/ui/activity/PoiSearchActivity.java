/*
 * Adds address search suggestions to any screen that extends this class and passes in an input
 * field. bindSearchInput builds a popup list under the field and listens for text changes. Each
 * edit starts an asynchronous point-of-interest search in getSearchCity, and onPoiSearched turns
 * the result of the latest query into address beans shown in the popup. While the popup is open,
 * the extra views passed in are made invisible, and they are shown again when it closes. Choosing
 * a row closes the popup and passes the bean to the subclass's onAddressSelected.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.KeyboardUtil;
import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.widget.ContextPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */

public abstract class PoiSearchActivity extends SwipeBackActivity implements
        PoiSearch.OnPoiSearchListener {
    private EditText searchInput;
    /**
     * These views are made invisible while the popup shows and visible again when it closes. Null
     * entries are skipped.
     */
    private View[] clickableViews;
    private RecyclerView recyclerView;
    private PoiSearch.Query searchQuery;

    private List<AssociateAddresswBean> associateList = new ArrayList<>();
    private AssociateAddressAdapter associateAdapter;
    /**
     * 联想地址弹窗
     */
    private ContextPopupWindow popupWindow;

    /**
     * The subclass must call this once its input view exists and before the user types, because
     * the popup is built only here and showSuggestions and hidePopup both use it. The field is
     * stored before initPopup because initPopup reads the input's screen position.
     */
    public void bindSearchInput(EditText searchInput, View... clickableViews) {
        this.searchInput = searchInput;
        this.clickableViews = clickableViews;
        initPopup();
        setupSearchListeners(searchInput);
    }

    private void setupSearchListeners(final EditText searchInput) {
        // 设置软键盘 完成键
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 以下方法设置软键盘按下回车后要做的事情
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With IME_ACTION_DONE the keyboard's action key only hides the keyboard.
                // Returning false lets the field's default handling run as well.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        KeyboardUtil.hideKeyboard(getActivity());
                        break;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a keyword made only of spaces counts as empty and closes
                // the popup.
                String keyword = searchInput.getText().toString().trim();
                searchPoi(keyword);
            }
        });
    }

    private void searchPoi(String keyword) {
        if (!ObjectUtil.isEmpty(keyword)) {

            // The search is limited to getSearchCity(). The query
            // is kept in a field, and each keystroke replaces it so onPoiSearched can tell the
            // latest one.
            searchQuery = new PoiSearch.Query(keyword, "", getSearchCity());
            searchQuery.setPageNum(0);

            // Each keystroke gets a new PoiSearch. Its result arrives later on this activity's
            // onPoiSearched and may come after results of newer searches.
            PoiSearch poiSearch = new PoiSearch(getActivity(), searchQuery);
            poiSearch.setOnPoiSearchListener(PoiSearchActivity.this);
            poiSearch.searchPOIAsyn();
        } else {
            hidePopup();
        }
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_associate_address, null);
        //设置该RecyclerView可以响应用户点击事件的
        contentView.setFocusable(true);
        // 设置该RecyclerView可以响应用户在触屏模式下的点击事件
        contentView.setFocusableInTouchMode(true);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), 1, false));
        associateAdapter = new AssociateAddressAdapter(R.layout.item_associate_address, associateList);
        recyclerView.setAdapter(associateAdapter);
        // Both branches create a full-width popup that wraps its content. The branch for API 24
        // and later also reads the input's screen position and the screen height.
        if (Build.VERSION.SDK_INT < 24) {
            // 初始化PopupWindow，并设置大小
            popupWindow = new ContextPopupWindow(getActivity(), contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            int[] outLocation = new int[2];
            searchInput.getLocationOnScreen(outLocation);
            DensityUtil.getScreenHeight(getActivity());
            popupWindow = new ContextPopupWindow(getActivity(), contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // 软键盘不会挡着popupwindow
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 软键盘弹出时调整大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置背景就可以响应外部点击事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 设置弹出窗体可点击
        popupWindow.setTouchable(true);
        // The popup is not focusable, so the search field keeps focus and the keyboard while the
        // popup is open, and typing keeps updating the list.
        popupWindow.setFocusable(false);
        ButtonStateUtils.setTouchModal(popupWindow, false);

        // Touches on the list or on the close area hide the keyboard. Returning false lets
        // scrolling and row clicks go on as usual.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(getActivity());
                return false;
            }
        });
        contentView.findViewById(R.id.ll_close_pwindow).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtil.hideKeyboard(getActivity());
                return false;
            }
        });
    }

    public class AssociateAddressAdapter extends BaseQuickAdapter<AssociateAddresswBean, BaseViewHolder> {


        public AssociateAddressAdapter(int layoutResId, List<AssociateAddresswBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssociateAddresswBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final AssociateAddresswBean item) {
            helper.setText(R.id.tv_item_title, item.getName())
                    .setText(R.id.tv_item_hint, item.getTitleAddress());
            // The listener is set on every bind and replaces the one from the row's previous item,
            // so a recycled row reports its current item.
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopup();
                    KeyboardUtil.hideKeyboard(getActivity());
                    onAddressSelected(item);
                }
            });
        }

        /**
         * When clear is true, the old rows are removed first, and a null or empty list then leaves
         * the adapter empty. The adapter's data list is changed in place and then redrawn.
         */
        public void replaceData(List<AssociateAddresswBean> infos, boolean clear) {
            if (clear) {
                getData().clear();
            }
            if (infos != null && infos.size() > 0) {
                getData().addAll(infos);
            }
            notifyDataSetChanged();
        }
    }

    // 搜索得到提示
    private void showSuggestions(List<AssociateAddresswBean> poiInfos) {

        // The rows are replaced on every result. The popup is shown below searchInput, and the
        // extra views are hidden, only when the popup is not already open, so further results just
        // refresh the list.
        associateAdapter.replaceData(poiInfos, true);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(searchInput);
            for (View v : clickableViews) {
                if (v != null) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void hidePopup() {
        // Does nothing when the popup is closed, so the extra views are made visible only after an
        // actual dismiss.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            for (View v : clickableViews) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any loading dialog is dismissed for every result, whether or not it matches the latest
        // query.
        LoadingDialogUtil.dismiss();
        // Any other code is logged and closes the popup.
        if (rCode == 1000) {// 返回成功
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // A result is used only when its getQuery() equals the latest searchQuery. Results from
                // superseded keystrokes are dropped and leave the popup as it is.
                if (poiResult.getQuery().equals(searchQuery)) {
                    List<PoiItem> poiList = poiResult.getPois();
                    List suggestionCities = poiResult.getSearchSuggestionCitys();

                    List<AssociateAddresswBean> list = new ArrayList<>();
                    if (poiList != null && poiList.size() > 0) {
                        // 显示poi列表
                        for (int i = 0; i < poiList.size(); i++) {
                            // Each PoiItem becomes one bean: its title becomes the name, its
                            // snippet the address line, and its point's latitude and longitude the
                            // coordinates. For example, three items give three rows.
                            AssociateAddresswBean addressInfo = new AssociateAddresswBean();
                            addressInfo.setTitleAddress(poiList.get(i).getSnippet());
                            addressInfo.setLatitude(poiList.get(i).getLatLonPoint().getLatitude());
                            addressInfo.setLongitude(poiList.get(i).getLatLonPoint().getLongitude());
                            addressInfo.setName(poiList.get(i).getTitle());
                            list.add(addressInfo);
                        }
                        showSuggestions(list);
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        // With no items the popup closes, whether or not suggested cities came
                        // back; the cities are only counted in the log.
                        LogUtil.debug("", "onGetInputtips  suggestionCities.size= " + suggestionCities.size());
                        hidePopup();
                    } else {
                        hidePopup();
                    }
                }
            } else {
                hidePopup();
            }
        } else {
            LogUtil.debug("", "rCode=" + rCode);
            hidePopup();
        }
    }

    /** The city searched: the current location's, unless the screen has another chosen. */
    protected String getSearchCity() {
        return application.getLocation().getCity();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Called on the main thread after the popup and keyboard are closed, with the bean of the
     * tapped row.
     */
    protected abstract void onAddressSelected(AssociateAddresswBean patr);
}
