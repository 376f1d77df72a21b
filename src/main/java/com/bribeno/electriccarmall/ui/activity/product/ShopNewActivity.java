/*
 * Store page that shows a store's name, fan count, delivery mode, distance and follow state above
 * a ShopFragment of its goods, with a search box and a follow toggle. initViews reads the store id
 * into both storeId and the inherited searchParams and sets up search. initListeners attaches or
 * reuses the fragment and loads the store info. The first start, a follow toggle and any
 * RefreshStoreEvent all reload store info from the server, which sets the header and calls
 * updateAttentionState. The keyword and the confirm button push searchParams into the fragment.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.event.RefreshStoreEvent;
import com.bribeno.electriccarmall.model.GetEbikeStoreByIdBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.search.brand.BaseSearchGoodsActivity;
import com.bribeno.electriccarmall.ui.fragment.ShopFragment;
import com.bribeno.electriccarmall.utils.DialogHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopNewActivity extends BaseSearchGoodsActivity {
	@Bind(R.id.tv_shopName)
	TextView tvShopName;
	@Bind(R.id.tv_attention)
	TextView tvAttention;
	@Bind(R.id.tv_distance)
	TextView tvDistance;
	@Bind(R.id.tv_attentionCount)
	TextView tvAttentionCount;
	@Bind(R.id.ll_shop_title)
	LinearLayout llShopTitle;
	@Bind(R.id.et_search)
	ClearEditText etSearch;
	@Bind(R.id.tv_delivery_hint)
	TextView tvDeliveryHint;
	@Bind(R.id.iv_more)
	ImageView ivMore;
	
	/**
	 * Icon shown left of the follow text only while the store is not followed; loaded once in
	 * initViews.
	 */
	private Drawable attentionDrawable;
	/**
	 * Found or created in initListeners; the search action and the confirm button use it.
	 */
	private ShopFragment shopFragment;
	private String storeId;//门店id
	/**
	 * "0" means followed, as in updateAttentionState; it starts as "0" until the first store load
	 * replaces it.
	 */
	private String attentionStatus = "0";
	
	
	@Override
	protected BaseActivity getActivity() {
		return this;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_new;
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
		
		attentionDrawable = getResources().getDrawable(R.drawable.shop_attention);
		
		storeId = getIntent().getStringExtra("storeId");
		// searchParams holds the store id used by the store requests and the fragment's search;
		// the storeId field only feeds the more popup.
		searchParams.setStoreId(getIntent().getStringExtra("storeId"));

        /*
         **  搜索框
         */
		initSearch();
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		
		FragmentManager fm = getSupportFragmentManager();
		// Reuses a fragment the manager already holds, e.g. after recreation, instead of adding a
		// second one.
		shopFragment = (ShopFragment) fm.findFragmentById(R.id.fragment_container);
		if (shopFragment == null) {
			shopFragment = ShopFragment.newInstance();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.fragment_container, shopFragment);
			transaction.commitAllowingStateLoss();
			// Runs the add at once so shopFragment is attached before the store load or any search
			// uses it.
			fm.executePendingTransactions();
		}
		
		loadStoreInfo();
	}
	
	@OnClick({R.id.btn_sure, R.id.iv_off, R.id.tv_attention, R.id.iv_more})
	@Override
	public void onViewClicked(View view) {
		// Base handling runs before the ids below.
		super.onViewClicked(view);
		switch (view.getId()) {
			case R.id.iv_off:
				finish();
				break;
			case R.id.tv_attention:
				// Only a logged-in user reaches toggleAttention.
				if (application.checkLogin(getActivity())) {
					toggleAttention();
				}
				break;
			case R.id.btn_sure:
				applyShopFragment(shopFragment);
				break;
			case R.id.iv_more:
				// Popup anchored on the more icon, typed as a shop popup for this store.
				DialogHelper.showMorePopup(getActivity(), ivMore, DialogHelper.PopupType.SHOP, "1", storeId);
				
				break;
		}
	}
	
	/**
	 * 关注/取消关注
	 */
	private void toggleAttention() {
		// Status "0" (followed) shows the unfollowing message; any other value shows the following
		// message.
		String message = "0".equals(attentionStatus) ? "取消关注中..." : "关注中...";
		LoadingDialogUtil.show(getActivity(), message);
		
		// Only user and store are sent, with no target state; the new follow state comes back
		// through loadStoreInfo rather than being flipped locally.
		ElectricCarMallApi.updateStarStore(application.getUserId2(), searchParams.getStoreId())
				.subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
					@Override
					protected boolean shouldDismissLoading() {
						// Keeps this subscriber from dismissing the loading dialog, so it stays up
						// while the follow-up reload runs.
						return false;
					}
					
					@Override
					protected void onSuccess(BaseResponse response) {
						loadStoreInfo();
					}
				});
	}
	
	/**
	 * 加载门店信息
	 */
	private void loadStoreInfo() {
		// Uses the store id and the custom coordinates from searchParams; the reply supplies the
		// distance text.
		ElectricCarMallApi.getEbikeStoreById(application.getUserId2(), searchParams.getStoreId(), searchParams.getCustomLon(), searchParams.getCustomLat())
				.subscribe(new BaseSubscriber(getActivity()) {
					@Override
					protected void onSuccess(BaseResponse response) {
						handleResult((GetEbikeStoreByIdBean) response);
					}
					
					protected void handleResult(GetEbikeStoreByIdBean result) {
						// The follow status is read from the response root, not from this data
						// block, and a null data block leaves the whole header unchanged.
						GetEbikeStoreByIdBean.DataBean data = result.getData();
						if (data != null) {
							tvShopName.setText(data.getStoreName());//门店名称
							tvAttentionCount.setText(data.getFansCount() + "人已关注");//关注人数
							/**
							 * 交付模式(0:仅支持配送,1:仅支持自提,2:支持配送和自提)
							 */
							String deliverMode = data.getDeliverMode();
							// A deliverMode other than "0", "1" or "2" leaves the previous hint
							// text.
							if ("0".equals(deliverMode)) {
								tvDeliveryHint.setText("仅支持配送");
							}
							if ("1".equals(deliverMode)) {
								tvDeliveryHint.setText("仅支持自提");
							}
							if ("2".equals(deliverMode)) {
								tvDeliveryHint.setText("支持配送和自提");
							}
	
							/**
							 * 更新关注状态
							 */
							updateAttentionState(result.getStarStatus());
							// The distance row is shown with its prefix only when a distance is
							// given; otherwise it is hidden.
							if (!ObjectUtil.isEmpty(data.getDistance())) {
								tvDistance.setText("距您" + data.getDistance());
								tvDistance.setVisibility(View.VISIBLE);
							} else {
								tvDistance.setVisibility(View.GONE);
							}
						}
					}
				});
	}
	
	/**
	 * 搜索框
	 */
	private void initSearch() {
		// Single-line text input whose IME action is Done; only that action starts a search.
		etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
		etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
					case EditorInfo.IME_ACTION_DONE:
						//获取搜索文字
						searchParams.setKeyword(etSearch.getText().toString());
						//刷新分页
						shopFragment.refreshFilterTags();
						break;
				}
				// Returning false lets the editor's default handling run after the search.
				return false;
			}
		});
	}
	
	/**
	 * @param attentionStatus 0:已关注,其他:未关注
	 */
	public void updateAttentionState(String attentionStatus) {
		// Stored so the next toggleAttention picks its message from it.
		this.attentionStatus = attentionStatus;
		if ("0".equals(attentionStatus)) {
			tvAttention.setText("已关注");
			tvAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			tvAttention.setText("关注");
			tvAttention.setCompoundDrawablesWithIntrinsicBounds(attentionDrawable, null, null, null);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void comEventBus(RefreshStoreEvent event) {
		// Delivered on the main thread; each RefreshStoreEvent reloads the store header.
		loadStoreInfo();
	}
}
