/*
 * Shows a two-column grid of candidate numbers, and tapping any item opens SelectNumsAddrActivity
 * with a fixed plateNo extra. initListeners calls loadNumbers, which fills the shared numbers list
 * with test values and only then builds the grid. The adapter is therefore created with its data
 * already in place. The nested adapter hands each row to convertNumber, which a subclass can
 * override to fill the item view.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectNumsActivity extends SwipeBackActivity {

    /**
     * Non-static inner class, so each adapter instance holds a reference to the enclosing
     * activity.
     */
    public class SelectNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SelectNumAdapter(Context mContext, List<String> data) {
            super(R.layout.item_select_nums, data);
            // mContext is a field inherited from BaseQuickAdapter and is set here from the
            // argument.
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            convertNumber(helper, item);
        }


        /**
         * Empty by default, so no part of the item view is filled from the string.
         */
        protected void convertNumber(BaseViewHolder helper, String item) {

        }
    }

    private SelectNumAdapter adapter;

    /**
     * Filled by loadNumbers before initRecyclerView builds the adapter from it.
     */
    protected List<String> numbers = new ArrayList<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_nums;
    }

    @Override
    public String getTitleText() {
        return "自助选号";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {

    }

    protected void initRecyclerView() {

        // Two columns, so the 100 test entries form 50 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new SelectNumAdapter(getActivity(), numbers);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("plateNo","已选：苏AA235WU");
                openIntentForClass(intent,SelectNumsAddrActivity.class);
            }
        });
    }

    /**
     * loadNumbers both loads data and builds the grid, so recyclerView must already be bound when
     * this runs.
     */
    @Override
    protected void initListeners() {
        loadNumbers();
    }


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_plate_no)
    TextView tvPlateNo;


    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**测试数据**/

    public void loadNumbers() {
        List<String> mockDatas = new ArrayList<String>();
        // Produces the strings "0" through "99", 100 entries in all.
        for (int i = 0; i < 100; i++) {
            mockDatas.add(i + "");
        }
        // Appends rather than replaces, so a second call would add duplicate entries and build
        // another adapter.
        numbers.addAll(mockDatas);
        initRecyclerView();
    }
}
