/*
 * Shows the app's five main screens behind a bottom radio group and switches between them in one
 * container. Every tab change goes through onCheckedChanged, whether it comes from a tap, from
 * setup or from an EventBus CodeHolder. That method requires login for the shop car and person
 * tabs, creates the tab's fragment on first use and lets showFragment hide the old fragment and
 * show or add the new one. The lifecycle methods pause, resume and finally release the shared
 * location helper. Each resume also tries to register the push id with the server once a user id
 * exists.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.StatusBarUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.fragment.ClassifyFragment;
import com.bribeno.electriccarmall.ui.fragment.HomeFragment;
import com.bribeno.electriccarmall.ui.fragment.InformationFragment;
import com.bribeno.electriccarmall.ui.fragment.PersonFragment;
import com.bribeno.electriccarmall.ui.fragment.ShopCarFragment;
import com.bribeno.electriccarmall.utils.VersionAndBrandUtils;
import com.bribeno.electriccarmall.utils.jpush.JPushUtils;
import com.bribeno.electriccarmall.utils.location.LocationHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	@Bind(R.id.group) RadioGroup group;
	@Bind(R.id.foot_home)  RadioButton footHome;
	@Bind(R.id.foot_classify) RadioButton footClassify;
	@Bind(R.id.foot_information) RadioButton footInformation;
	@Bind(R.id.foot_shopcar)  RadioButton footShopcar;
	@Bind(R.id.foot_person) RadioButton footPerson;
	
	//决定当前要显示的碎片的变量
	private int currentTab;
	/**
	 * Fragments are keyed by radio button id. Each tab's fragment is created the first time the
	 * tab is selected and reused after that, so it keeps its state across tab switches.
	 */
	private Map<Integer,BaseFragment> fragments = new HashMap<>();
	private BaseFragment currentFragment;
	private FragmentManager fragmentManager;
	private int selectedTab=0;
	private Map<String,Integer> fragmentIndexes=new HashMap<>();
	
	// 记录上次返回键点击的时间
	private long lastBackPressTime = 0;

    @Override
	protected BaseActivity getActivity() {
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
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
		StatusBarUtil.init(getActivity());
	}

	@Override
	protected void initListeners() {
		//获取fragment管理器
		fragmentManager=getSupportFragmentManager();
		group.setOnCheckedChangeListener(this);
		// Called directly so the home fragment appears at startup without relying on the group to
		// fire a change. fragmentManager must already be set above, because showFragment uses it.
		onCheckedChanged(group, R.id.foot_home);

		VersionAndBrandUtils.checkUpdate(getActivity(), false, new VersionAndBrandUtils.VoidCallback() {
            @Override
            public void onFinish() {

            }
        });
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId==R.id.foot_shopcar||checkedId==R.id.foot_person) {
			// When the user is not logged in, group.check(currentTab) restores the previous button
			// and re-enters this method with that id, which shows the same fragment again. The
			// requested tab's fragment is not created.
			if (!application.checkLogin(getActivity())) {
				group.check(currentTab);
				return;
			}
		}
		// The if/else chain below is the body of this unbraced if, so a fragment is built only
		// when none is stored for the id. The shop car tab uses newInstance(0).
		if (ObjectUtil.isEmpty(fragments.get(checkedId)))
			if (checkedId == R.id.foot_home) {
				fragments.put(checkedId,new HomeFragment());
			}
			else if (checkedId == R.id.foot_classify) {
				fragments.put(checkedId,new ClassifyFragment());
			}
			else if (checkedId == R.id.foot_information) {
				fragments.put(checkedId,new InformationFragment());
			}
			else if (checkedId == R.id.foot_shopcar) {
				fragments.put(checkedId,ShopCarFragment.newInstance(0));
			}
			else if (checkedId == R.id.foot_person) {
				fragments.put(checkedId,new PersonFragment());
			}
		showFragment(checkedId);
	}
	private void showFragment(int checkedId){
		currentTab = checkedId;
		/*显示点击的选项*/
		FragmentTransaction transaction= fragmentManager.beginTransaction();
		// The outgoing fragment is hidden only if it is visible. When the same tab is shown again,
		// it is hidden and shown within one transaction.
		if (currentFragment != null && !currentFragment.isHidden()) {
			transaction.hide(currentFragment);
		}
		
		currentFragment=fragments.get(checkedId);
		if (currentFragment.isAdded()) {
			transaction.show(currentFragment);
		}else{
			transaction.add(R.id.fragment_container,currentFragment);
		}
		// commitAllowingStateLoss lets a switch go through after state has been saved.
		// executePendingTransactions then applies it at once, so the next isAdded check sees the
		// fragment as added and it is not added a second time.
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK  
                && event.getAction() == KeyEvent.ACTION_DOWN) {  // 按下的如果是back，并且是down
                // 获取当前时间  
                long currentTime = System.currentTimeMillis();  
                // This is a two-second window. The first back press always shows the toast,
                // because lastBackPressTime starts at 0. A press at 11500 ms after one at 10000 ms
                // is 1500 apart and exits; a press at 12500 is 2500 apart and only restarts the
                // window.
                if ((currentTime - lastBackPressTime) > (2 * 1000)) { // 判断间隔是否大于2秒
                   showToast("再按一次退出程序");     
                   lastBackPressTime = System.currentTimeMillis(); // 更新lastBackPressTime
                    } else { // 如果小于2秒，退出应用程序  
                    this.finish();  

                    // System.exit ends the whole process after finish, so no other activity or
                    // background work of the app keeps running.
                    System.exit(0);  
                }  
                return true;  // 拦截事件
        }  

        return super.onKeyDown(keyCode, event); 
    }

	    
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void comEventBus(CodeHolder codeHolder) {
		// Codes 0, 1, 3 and 4 select home, classify, shop car and person; any other code only
		// updates selectedTab. This runs on the main thread because it changes views. The shop car
		// and person codes still pass the login check in onCheckedChanged.
		selectedTab=codeHolder.code();
		switch (selectedTab) {
			case 0:
				footHome.setChecked(true);
				onCheckedChanged(group,R.id.foot_home);
				break;
			case 1:
				footClassify.setChecked(true);
				onCheckedChanged(group,R.id.foot_classify);
				break;
			case 3:
				footShopcar.setChecked(true);
				onCheckedChanged(group,R.id.foot_shopcar);
				break;
			case 4:
				footPerson.setChecked(true);
				onCheckedChanged(group,R.id.foot_person);
				break;
			default:
				break;
		}
	}

    @Override
    protected void onResume() {
		// The stopped flag is cleared while the activity is visible and set again in onStop.
		// onDestroy later stops and releases the same shared helper.
		LocationHelper.getInstance(getActivity(),application).setStopped(false);
        super.onResume();
        registerPushId();
    }

    @Override
    protected void onStop() {
        LocationHelper.getInstance(getActivity(),application).setStopped(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
		LocationHelper.getInstance(getActivity(),application).stop();
        LocationHelper.getInstance(getActivity(),application).release();
        super.onDestroy();
    }
    /**
     * 推送id是否已注册
     */
    private boolean pushRegistered = false;
    /**
     * Runs on every resume, but calls the server only when a user id and a registration id both
     * exist and no earlier call in this activity has succeeded. A failure or error clears the
     * stored registration id and leaves pushRegistered false, so the next resume tries again.
     */
    private void registerPushId() {
        final String rid = JPushUtils.getRegistrationId(getApplicationContext());
        LogUtil.info("", this, "rid=" + rid);
        if (!ObjectUtil.isEmpty(application.getUserId2())) {
			if (ObjectUtil.isEmpty(rid)) {
				LogUtil.info("", this, "rid为空，极光注册失败");
			}else if (pushRegistered){
				LogUtil.info("", this, "极光注册早就已经注册了");
			}else {
				ElectricCarMallApi.alterRegistrationId(application.getUserId2(),rid).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
					@Override
					protected void onSuccess(BaseResponse baseResponse) {
						application.setRegistrationId(rid);
						pushRegistered=true;
					}

					@Override
					public void onFailure(BaseResponse summary) {
						application.setRegistrationId("");
					}

					@Override
					public void onError(Throwable tr) {
						super.onError(tr);
						application.setRegistrationId("");
					}
				});
			}
        }
    }

}
