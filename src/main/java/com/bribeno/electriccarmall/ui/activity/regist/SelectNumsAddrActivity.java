/*
 * Switches between two fragments, SelectNumAddrSelfFragment and SelectNumAddrDeliveryFragment,
 * with a radio group under a fixed title line. onCheckedChanged creates the fragment for a checked
 * id on first use and caches it. showFragment then hides whichever fragment is current and shows
 * or adds the chosen one in fragment_container. These two methods share fragmentCache,
 * currentFragment and fragmentManager, and initViews must set fragmentManager before the first
 * switch.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.ui.fragment.SelectNumAddrDeliveryFragment;
import com.bribeno.electriccarmall.ui.fragment.SelectNumAddrSelfFragment;

import java.util.HashMap;
import java.util.Map;

public class SelectNumsAddrActivity  extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * fragment集合
     **/
    private Map<Integer, BaseFragment> fragmentCache = new HashMap<>();

    private FragmentManager fragmentManager;

    /**
     * 当前Fragment
     **/
    private BaseFragment currentFragment;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_nums_addr;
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
        tvTitle.setText("已选：苏AA235WU");

        // Must be assigned before the direct onCheckedChanged call below, because showFragment
        // uses it.
        fragmentManager = getSupportFragmentManager();
        group.setOnCheckedChangeListener(this);
        // Calls the handler directly to show the rb_left fragment at start. This does not mark the
        // radio button itself as checked.
        onCheckedChanged(group, R.id.rb_left);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Creates a fragment only when the cache has none for this id.
        if (ObjectUtil.isEmpty(fragmentCache.get(checkedId))) {
            // Only rb_left and rb_right have fragments to create.
            if (checkedId == R.id.rb_left) {
                fragmentCache.put(checkedId, new SelectNumAddrSelfFragment());
            } else if (checkedId == R.id.rb_right) {
                fragmentCache.put(checkedId, new SelectNumAddrDeliveryFragment());
            }
        }
        showFragment(checkedId);
    }

    /**
     * 隐藏当前Fragment，显示checkId对应的Fragment
     **/
    private void showFragment(int checkId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Skips hiding when nothing is shown yet or the current fragment is already hidden.
        // Choosing the same id again hides and then shows it in one transaction.
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragmentCache.get(checkId);
        // A fragment that is already added is only shown again and keeps its state. A new one is
        // added to fragment_container.
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.fragment_container, currentFragment);
        }
        // commitAllowingStateLoss allows committing after the activity state was saved, at the
        // risk of losing this change on restore. executePendingTransactions then runs it at once,
        // so isAdded and isHidden are current on the next switch.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
