/*
 * Shows goods results for one brand in a SearchGoodsFragment and uses the shared filter drawer
 * from BaseSearchGoodsActivity. The "keyWords" intent extra is the brand: it becomes the title,
 * the brand in searchParams and the text of both brand labels. Tapping either label opens the
 * fragment's brand picker, confirm applies the drawer filters to the fragment, and the close icon
 * finishes the screen.
 */
package com.bribeno.electriccarmall.ui.activity.search.brand;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.ui.fragment.SearchGoodsFragment;
import com.bribeno.electriccarmall.utils.DialogHelper;

public class BrandSearchResultActivity extends BaseSearchGoodsActivity {

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.tv_brand_s)
    TextView tvBrandS;
    @Bind(R.id.tv_brand_l)
    TextView tvBrandL;
    @Bind(R.id.iv_more)
    ImageView ivMore;

    private String keyWords;
    private SearchGoodsFragment searchFragment;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_search_result;
    }

    @Override
    public String getTitleText() {
        return ObjectUtil.isEmpty(keyWords) ? "结果" : keyWords;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        keyWords = getIntent().getStringExtra("keyWords");
        // Read after super.initViews has set the location, so the brand is added to the same
        // parameters.
        searchParams.setBrand(keyWords);
        setBrandText(keyWords);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The fragment is added after super.initListeners has created the filter adapter, because
        // applySearchFragment uses both.
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        searchFragment = SearchGoodsFragment.newInstance(1);
        mFragmentTransaction.add(R.id.fragment_container, searchFragment);
        // commitAllowingStateLoss does not throw if state is already saved, and
        // executePendingTransactions adds the fragment at once, so searchFragment is attached
        // before any click reaches it.
        mFragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    @OnClick({R.id.tv_brand_s, R.id.tv_brand_l, R.id.btn_sure, R.id.iv_more, R.id.iv_off})
    public void onViewClicked(View view) {
        // super handles btn_reset first; this switch has no reset case, so reset only clears the
        // drawer selection.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_brand_s:
                searchFragment.showBrandPicker(keyWords);
                break;
            case R.id.tv_brand_l:
                searchFragment.showBrandPicker(keyWords);
                break;
            case R.id.btn_sure:
                // 回调Fragment方法 加载数据
                applySearchFragment(searchFragment);
                break;
            case R.id.iv_more:
                // Opens the more popup anchored to ivMore with the SHOP type and the given string
                // arguments.
                DialogHelper.showMorePopup(getActivity(), ivMore, DialogHelper.PopupType.SHOP, "7", "");
                break;
            case R.id.iv_off:
                removeCurrentActivity();
                break;
            default:
                break;
        }
    }

    public void setBrandText(String brand) {
        tvBrandS.setText(brand);
        tvBrandL.setText(brand);
    }

    public void onListScrolled(RecyclerView recyclerView) {
    }
}
