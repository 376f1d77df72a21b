/*
 * Shows a brand picker dialog with brands grouped by letter, a side index bar, and a separate "no
 * brand limit" row that is mutually exclusive with every brand. The first show fills brands and
 * letters through VersionAndBrandUtils.loadBrands and opens the dialog from its callback only when
 * both lists come back non-empty; later shows reuse the filled lists. showDialog creates the
 * adapter and the dialog, and onBrandSelected relies on both, so it only works after a showDialog
 * call. currentIndex is shared by the section callback, the scroll listener and the letter clicks
 * to track which section is active.
 */
package com.bribeno.electriccarmall.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.DialogUtil;
import cn.rallera.cplibrary.widget.sidebar.SectionItemDecoration;
import cn.rallera.cplibrary.widget.sidebar.SideBar;
import cn.rallera.cplibrary.widget.sidebar.SideBarBean;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.ui.adapter.BrandAdapter;
import com.bribeno.electriccarmall.ui.adapter.CityFragmentAdapter;
import com.bribeno.electriccarmall.ui.adapter.CitySearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectDialog {

    /**
     * Replaced on every showDialog; onBrandSelected refreshes whichever adapter was made last.
     */
    private BrandAdapter adapter;
    private List<BrandWithPinYinBean> brands = new ArrayList<>();
    private ArrayList<String> letters = new ArrayList<>();
    private int currentIndex = 0;
    private Dialog dialog;
    /**
     * Kept outside brands, so the brand list never contains this entry and the side bar never
     * indexes it.
     */
    private BrandWithPinYinBean unlimitedBrand = new BrandWithPinYinBean();//不限品牌
    private DialogHelper.BrandSelectListener listener;

    //选择品牌
    public void show(final BaseActivity activity, final String selectedBrand, final DialogHelper.BrandSelectListener listener) {

        if (brands == null) {
            brands = new ArrayList<>();
            letters = new ArrayList<>();
        }

        // An empty list means no load has happened yet: the no-limit entry starts marked, and the
        // dialog opens from the load callback.
        if (brands.size() <= 0) {

            unlimitedBrand.setSelect(true);
            unlimitedBrand.setName("不限品牌");
            unlimitedBrand.setBrandName(unlimitedBrand.getName());

            VersionAndBrandUtils.loadBrands(activity, brands, letters, new VersionAndBrandUtils.StringCallback() {
                @Override
                public void onMessage(String message) {
                    // The message text is not used; the callback only checks that both lists were
                    // filled before opening the dialog.
                    if (brands.size() <= 0 || letters.size() <= 0) {
                        return;
                    }

                    showDialog(activity, selectedBrand, listener);

                }
            });

        } else {

            // Later shows pass null for selectedBrand, so the marks are whatever flags the brands
            // already carry.
            showDialog(activity, null, listener);

        }
    }


    private void showDialog(Context context, String selectedBrand, DialogHelper.BrandSelectListener listener) {
        // Every show inflates a fresh view and replaces the dialog field, so the close button and
        // onBrandSelected act on the newest dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_brand_select, null);
        dialog = DialogUtil.createDialog(context, true, dialogView);
        this.listener = listener;

        // 获取控件
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        SideBar sidebar = (SideBar) dialogView.findViewById(R.id.sidebar_view);
        TextView tvDialog = (TextView) dialogView.findViewById(R.id.tv_dialog);
        LinearLayout llBrand = (LinearLayout) dialogView.findViewById(R.id.ll_brand);
        final ImageView ivSelect = (ImageView) dialogView.findViewById(R.id.iv_select);//不限品牌是否选择,与品牌选择位互斥,是否显示src

        TextView tvClose = (TextView) dialogView.findViewById(R.id.tv_close);//关闭按钮
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // The list, side bar and no-limit row are only wired when both lists have content;
        // otherwise just the side bar is hidden.
        if (brands.size() > 0 && letters.size() > 0) {
            sidebar.setVisibility(View.VISIBLE);

            if (unlimitedBrand.isSelect()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            // Every brand whose name equals selectedBrand is marked, so duplicates all get marked;
            // a match then unmarks the no-limit entry and hides its icon.
            boolean isSelect = false;
            if (!ObjectUtil.isEmpty(selectedBrand)) {
                for (int i = 0; i < brands.size(); i++) {
                    if (selectedBrand.equals(brands.get(i).getBrandName())) {
                        brands.get(i).setSelect(true);
                        isSelect = true;
                    }
                }
            }

            if (isSelect) {
                unlimitedBrand.setSelect(false);
                ivSelect.setVisibility(View.GONE);
            }


            // The adapter receives this object along with the brands list.
            adapter = new BrandAdapter(context, brands, this);
            recyclerView.setAdapter(adapter);

            //设置右侧SideBar及列表分组
            setupSideBar(context, tvDialog, sidebar, recyclerView, brands, letters);

            //sidebar字母点击监听
            bindSideBar(sidebar, recyclerView, adapter);
            // Tapping the no-limit row shows its icon at once, then onBrandSelected clears every
            // brand mark and reports the entry to the listener.
            llBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivSelect.setVisibility(View.VISIBLE);
                    onBrandSelected(unlimitedBrand);
                }
            });
        } else {
            sidebar.setVisibility(View.GONE);
        }


    }

    /**
     * Prepares the list for section headers: layout manager, the floating letter view, the index
     * letters with a height computed from their count, and a decoration that reports header
     * changes back to the side bar.
     */
    public void setupSideBar(Context context, TextView tvDialog, final SideBar sideBar, final RecyclerView recyclerView, final List<? extends SideBarBean> data, final ArrayList<String> letters) {
        tvDialog.setBackground(ShapeUtil.createDrawable(Color.parseColor("#EDEDED")));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        sideBar.setTextViewDialog(tvDialog);
        //设置右侧索引字母
        sideBar.setLetters(letters, sideBar.getLetterHeight(letters.size()));
        SectionItemDecoration decoration = new SectionItemDecoration(true);
        //分组头变化时同步右侧选中字母
        decoration.setSectionCallback(SideBarBean.ItemType.TYPE_HEADER_SECTION.ordinal(), new SectionItemDecoration.SectionCallback() {
            @Override
            public boolean onSectionChanged(RecyclerView parent, int position) {
                // The letter is only updated when the header position changes; returning true
                // answers the decoration on every call.
                if (currentIndex != position) {
                    sideBar.setChoosedLetter(data.get(position).pys);
                    currentIndex = position;
                }
                return true;
            }
        });
        recyclerView.addItemDecoration(decoration);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Covers the top of the list: when the first visible child is position 0, the first
        // entry's letter is chosen and currentIndex reset to 0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View view = layoutManager.getChildAt(0);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                RecyclerView.LayoutParams rparams = (RecyclerView.LayoutParams) params;
                final int position = rparams.getViewLayoutPosition();
                if (position == 0) {
                    sideBar.setChoosedLetter(data.get(0).pys);
                    currentIndex = 0;
                }
            }
        });
    }

    /**
     * Maps a tapped letter to its section through the adapter; "热" always maps to 0, and -1 means
     * no section, so nothing scrolls. If the B section starts at 12, currentIndex becomes 12 and
     * scrollToPositionWithOffset(12, 0) puts that header at the top edge.
     */
    public void bindSideBar(final SideBar sideBar, final RecyclerView recyclerView, final BrandAdapter adapter) {
        sideBar.setOnLetterClickedListener(new SideBar.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String letter) {
                int position = adapter.findSectionPosition(letter);
                if ("热".equals(letter)) {
                    recyclerView.scrollToPosition(0);
                    position = 0;
                }
                if (position != -1) {
                    currentIndex = position;
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Same letter handling as the BrandAdapter overload; the overload is chosen by the adapter's
     * declared type.
     */
    public void bindSideBar(final SideBar sideBar, final RecyclerView recyclerView, final CitySearchAdapter adapter) {
        sideBar.setOnLetterClickedListener(new SideBar.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String letter) {
                int position = adapter.findSectionPosition(letter);
                if ("热".equals(letter)) {
                    recyclerView.scrollToPosition(0);
                    position = 0;
                }
                if (position != -1) {
                    currentIndex = position;
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Same letter handling again, for CityFragmentAdapter.
     */
    public void bindSideBar(final SideBar sideBar, final RecyclerView recyclerView, final CityFragmentAdapter adapter) {
        sideBar.setOnLetterClickedListener(new SideBar.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String letter) {
                int position = adapter.findSectionPosition(letter);
                if ("热".equals(letter)) {
                    recyclerView.scrollToPosition(0);
                    position = 0;
                }
                if (position != -1) {
                    currentIndex = position;
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }


    /**
     * Clears the no-limit entry and every brand first, then marks the given one, so exactly one
     * entry ends up marked even when brand is unlimitedBrand. The list is redrawn, the listener is
     * told, and the dialog is closed.
     */
    public void onBrandSelected(BrandWithPinYinBean brand) {
        unlimitedBrand.setSelect(false);
        for (int i = 0; i < brands.size(); i++) {
            brands.get(i).setSelect(false);
        }
        brand.setSelect(true);
        adapter.notifyDataSetChanged();
        listener.onBrandSelected(brand);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
