/*
 * Shows the brand list with a letter sidebar and a live name filter above it. loadData hands
 * brandList and letterList to VersionAndBrandUtils.loadBrands. On its callback, initBrandList
 * builds BrandAdapter and wires the sidebar through BrandSelectDialog. Typing in etSearch filters
 * brand names into rv_search, which takes the side list's place while it has results. onBrandClick
 * and taps on search results both open BrandSearchResultActivity with the name under "keyWords".
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.sidebar.SideBarBean;
import cn.rallera.cplibrary.widget.sidebar.SideBar;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.ui.activity.search.brand.BrandSearchResultActivity;
import com.bribeno.electriccarmall.ui.adapter.BrandAdapter;
import com.bribeno.electriccarmall.ui.adapter.SearchGsResultAdapter;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;
import com.bribeno.electriccarmall.utils.VersionAndBrandUtils;

import java.util.ArrayList;
import java.util.List;

public class AllBrandFragment extends BaseFragment {
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    @Bind(R.id.sidebar_view)
    SideBar sidebarView;
    @Bind(R.id.ll_side)
    View ll_side;
    @Bind(R.id.rv_search)
    RecyclerView rv_search;
    private BrandAdapter brandAdapter;
    /**
     * 品牌列表
     */
    private List<BrandWithPinYinBean> brandList = new ArrayList<>();
    /**
     * The sidebar letters, handed to loadBrands along with brandList. The sidebar shows only when
     * both lists end up non-empty.
     */
    private ArrayList<String> letterList = new ArrayList<>();

    /**
     * The adapter for rv_search, created once in initSearchList.
     */
    protected SearchGsResultAdapter searchAdapter;


    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_brand;
    }


    @Override
    protected void initViews() {
        tvCancel.setVisibility(View.GONE);
        etSearch.setHint("输入品牌名快速查找");
        initSearchList();
    }


    @Override
    public void initData() {
        loadData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When ObjectUtil.isEmpty reports the text empty, a null list is passed. Otherwise
                // the filter keeps TYPE_ITEM rows whose brand name contains the text as typed,
                // skipping letter rows. The match is case-sensitive and the text is not trimmed,
                // and names stay in list order.
                String contentString = s.toString();
                if (ObjectUtil.isEmpty(contentString)) {
                    showSearchResults(null, s.toString().trim());
                } else {
                    // This local shadows the field, which is why the reads below go through
                    // AllBrandFragment.this.brandList.
                    List<String> brandList = new ArrayList<>();
                    for (int i = 0; i < AllBrandFragment.this.brandList.size(); i++) {
                        if (AllBrandFragment.this.brandList.get(i).getType() == SideBarBean.ItemType.TYPE_ITEM
                                && AllBrandFragment.this.brandList.get(i).getBrandName().contains(contentString))
                            brandList.add(AllBrandFragment.this.brandList.get(i).getBrandName());
                    }
                    showSearchResults(brandList, contentString);
                }
            }
        });
    }

    /**
     * The callback's message is ignored. Each call makes initBrandList build a new BrandAdapter
     * and sidebar binding from whatever the lists hold at that point.
     */
    public void loadData() {
        VersionAndBrandUtils.loadBrands(activity, brandList, letterList, new VersionAndBrandUtils.StringCallback() {
            @Override
            public void onMessage(String msg) {
                initBrandList(activity);
            }
        });
    }

    private void initBrandList(Context context) {
        // With no brands or no letters, the sidebar is hidden and no adapter is set.
        if (brandList.size() > 0 && letterList.size() > 0) {
            sidebarView.setVisibility(View.VISIBLE);
            brandAdapter = new BrandAdapter(context, brandList, this);
            recyclerView.setAdapter(brandAdapter);
            BrandSelectDialog voSelector = new BrandSelectDialog();
            voSelector.setupSideBar(activity, tvDialog, sidebarView, recyclerView, brandList, letterList);
            voSelector.bindSideBar(sidebarView, recyclerView, brandAdapter);
        } else {
            sidebarView.setVisibility(View.GONE);
        }
    }

    public void onBrandClick(BrandWithPinYinBean brand) {
        openSearchResult(brand.getName());
    }

    public void openSearchResult(String brand) {
        Intent intent = new Intent();
        intent.putExtra("keyWords", brand);
        openIntentForClass(intent, BrandSearchResultActivity.class);
    }




    /**
     * Tapping a result opens the results screen with the entry at that position in list, the same
     * instance given to the adapter's constructor.
     */
    protected void initSearchList(){
        final List<String> list=new ArrayList<>();
        rv_search.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchGsResultAdapter(activity,list);
        rv_search.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                openSearchResult(list.get(position));
            }
        });
    }

    /**
     * Visibility follows what the adapter holds after refreshData, not the list passed in. With
     * results, rv_search shows and ll_side becomes INVISIBLE, so it still takes space. With none,
     * rv_search is GONE and ll_side shows again.
     */
    private void showSearchResults(List<String> showList, String showStr) {
        searchAdapter.refreshData(showList, true,showStr);
        if (searchAdapter.getData().size() > 0) {
            rv_search.setVisibility(View.VISIBLE);
            ll_side.setVisibility(View.INVISIBLE);
        } else {
            rv_search.setVisibility(View.GONE);
            ll_side.setVisibility(View.VISIBLE);
        }
    }
}
