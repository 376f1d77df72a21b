/*
 * Lets the user pick between the rbDelivery and rbZiti options and shows DeliveryFragment or
 * ZitiFragment in the container for the chosen one. initViews reads position, deliverMode and
 * storeId from the intent. It hides the option that deliverMode rules out and shows the first
 * fragment by calling onCheckedChanged directly. Fragments are created on first use, cached by
 * radio id and then only hidden or shown. Addresses picked through the PoiSearchActivity base are
 * passed on to the ZitiFragment.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.ui.activity.PoiSearchActivity;
import com.bribeno.electriccarmall.ui.fragment.DeliveryFragment;
import com.bribeno.electriccarmall.ui.fragment.ZitiFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 配送方式
 */
public class DeliveryMethodActivity extends PoiSearchActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.rb_delivery)
    RadioButton rbDelivery;
    @Bind(R.id.rb_ziti)
    RadioButton rbZiti;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * Caches one fragment per radio button id, so switching back reuses the existing instance and
     * its state.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();
    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;
    /**
     * Defaults to -1 when the intent lacks "position"; it is passed unchanged to both fragments.
     */
    private int position;
    private String deliverMode;
    private String storeId;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_method;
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
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", -1);
            deliverMode = intent.getStringExtra("deliverMode");
            storeId = intent.getStringExtra("storeId");
        }
        fragmentManager = getSupportFragmentManager();
        group.setOnCheckedChangeListener(this);
        // Any deliverMode other than "0", "1" or "2" leaves intId at -1. In that case no option is
        // hidden and no fragment is shown.
        int intId = -1;
        switch (deliverMode) {
            case "0":
                intId = 0;
                break;
            case "1":
                intId = 1;
                break;
            case "2":
                intId = 2;
                break;
        }
        switch (intId) {
            case 0:
                rbZiti.setVisibility(View.GONE);
                // A direct call only shows the fragment and does not check the radio button. With
                // rbZiti gone, rbDelivery's drawables are cleared and its text turns black,
                // because it is the only choice.
                onCheckedChanged(group, R.id.rb_delivery);
                rbDelivery.setCompoundDrawables(null, null, null, null);
                rbDelivery.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                rbDelivery.setVisibility(View.GONE);
                onCheckedChanged(group, R.id.rb_ziti);
                rbZiti.setCompoundDrawables(null, null, null, null);
                rbZiti.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                // Mode "2" keeps both options and starts on delivery; tapping the other button
                // later goes through the group listener.
                onCheckedChanged(group, R.id.rb_delivery);
                break;
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fragment is built only on the first selection of its id, with the same position and
        // storeId for both kinds.
        BaseFragment fragment = fragmentMap.get(checkedId);
        if (ObjectUtil.isEmpty(fragment)) {
            if (checkedId == R.id.rb_delivery) {
                fragmentMap.put(checkedId, DeliveryFragment.newInstance(position, storeId));
            } else if (checkedId == R.id.rb_ziti) {
                fragmentMap.put(checkedId, ZitiFragment.newInstance(position, storeId));
            }
        }
        showFragment(checkedId);
    }

    private void showFragment(int checkedId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides the previous fragment only if it is visible, so reselecting does not hide one that
        // was just shown.
        if (currentFragment != null && !currentFragment.isHidden()) {
            ft.hide(currentFragment);
        }
        currentFragment = fragmentMap.get(checkedId);
        // A fragment added earlier is shown again rather than added a second time to the
        // container.
        if (currentFragment.isAdded()) {
            ft.show(currentFragment);
        } else {
            ft.add(R.id.fragment_container, currentFragment);
        }
        // commitAllowingStateLoss still commits after the activity's state is saved.
        // executePendingTransactions then applies the change at once, so currentFragment is
        // attached before the method returns.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Casts the rb_ziti entry to ZitiFragment. That entry exists only after the rb_ziti option has
     * been shown at least once.
     */
    @Override
    protected void onAddressSelected(AssociateAddresswBean addresswBean) {
        ((ZitiFragment) fragmentMap.get(R.id.rb_ziti)).onAddressSelected(addresswBean);
    }
}
