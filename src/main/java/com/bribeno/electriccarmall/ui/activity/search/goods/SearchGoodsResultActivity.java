/*
 * Shows search results for one keyword in two tabs, goods and shops, switching between them with a
 * radio group. Each tab's fragment is created the first time its tab is chosen and kept in
 * fragmentMap. Switching later only hides the visible fragment and shows the chosen one. The
 * keyword comes from the "keyWords" extra and is shown in a search box that cannot be edited;
 * tapping that box opens the keyword screen with the current text.
 */
package com.bribeno.electriccarmall.ui.activity.search.goods;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.EditTextUtil;
import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.ui.activity.search.brand.BaseSearchGoodsActivity;
import com.bribeno.electriccarmall.ui.fragment.SearchGoodsFragment;
import com.bribeno.electriccarmall.ui.fragment.SearchShopFragment;

import java.util.HashMap;
import java.util.Map;

public class SearchGoodsResultActivity extends BaseSearchGoodsActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.group)
    public RadioGroup group;

    private FragmentManager fragmentManager;
    private String keyword;
    /**
     * The fragment currently shown in the container; null until the first showFragment call.
     */
    private BaseFragment currentFragment;
    /**
     * Cache of created fragments by radio button id, so switching back to a tab reuses its
     * fragment.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods_result;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Because the box cannot be edited, a tap on it goes to onViewClicked, which opens the
        // keyword screen.
        EditTextUtil.setEditable(false, new EditText[]{etSearch});
        keyword = getIntent().getStringExtra("keyWords");
        etSearch.setText(keyword);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // fragmentManager must be set before onCheckedChanged, because showFragment uses it.
        fragmentManager = getSupportFragmentManager();
        group.setOnCheckedChangeListener(this);
        // Called directly to show the goods tab at start; the listener set on the line before is
        // not involved in this call.
        onCheckedChanged(group, R.id.rb_goods);
        // Copies into the inherited searchParams the keyword read in initViews.
        searchParams.setKeyword(keyword);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only rb_goods and rb_shop create a fragment. The goods fragment is created with 0, and
        // the shop fragment with the keyword.
        if (ObjectUtil.isEmpty(fragmentMap.get(checkedId))) {
            if (checkedId == R.id.rb_goods) {
                fragmentMap.put(checkedId, SearchGoodsFragment.newInstance(0));
            } else if (checkedId == R.id.rb_shop){
                fragmentMap.put(checkedId, SearchShopFragment.newInstance(keyword));
            }
        }
        showFragment(checkedId);
    }

    private void showFragment(int i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: going from goods to shop hides goods and adds shop. Going back to goods hides
        // shop and shows goods, which is already added.
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragmentMap.get(i);
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.fragment_container, currentFragment);
        }
        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // and executePendingTransactions applies the change at once, so isAdded is already true at
        // the next switch.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    @OnClick({R.id.et_search, R.id.tv_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The parent's handler runs first for every click; the cases below add this screen's own
        // behaviour.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.et_search:
                Intent i = new Intent();
                // Uses the "keywords" key that SearchGoodsKeywordActivity reads. This screen stays
                // open here, and the keyword screen opens a new result screen when a word is
                // picked.
                i.putExtra("keywords", etSearch.getText().toString());
                openIntentForClass(i, SearchGoodsKeywordActivity.class);
                break;
            case R.id.tv_cancel:
                removeCurrentActivity();
                break;
            case R.id.btn_sure:
                // The confirm button acts only while the goods fragment is shown; on the shop tab
                // it does nothing here.
                if (currentFragment instanceof SearchGoodsFragment) {
                    applySearchFragment((SearchGoodsFragment) currentFragment);
                }
                break;
        }
    }

    @Override
    public void removeCurrentActivity() {
        super.removeCurrentActivity();
        // Same fade exit as the keyword screen, applied after the parent has removed the activity.
        overridePendingTransition(R.anim.cp_alpha_in, R.anim.cp_alpha_out);
    }
}
