/*
 * Provides the keyword entry screen for goods search: an input box, suggested words fetched while
 * typing, and the logged-in user's search history shown as chips. Text from the intent's
 * "keywords" extra prefills the input. Pressing Done asks the server for related words, which fill
 * the list through refreshList. Picking a suggestion or a history chip hands that word to
 * searchKeyword, which opens the result screen with a "keyWords" extra and closes this one. The
 * history block is shown only for a logged-in user and can be cleared after a confirmation dialog.
 */
package com.bribeno.electriccarmall.ui.activity.search.goods;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.dialog.DialogUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.KeyboardUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.HistoryWordList;
import com.bribeno.electriccarmall.model.ProductBean;
import com.bribeno.electriccarmall.ui.adapter.SearchGsResultAdapter;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsKeywordActivity extends BaseActivity {

    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.fbl)
    CLFlexboxLayout fbl;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in setupRecyclerView over historyWords; item clicks read their word from that same
     * list by position.
     */
    protected SearchGsResultAdapter adapter;
    /**
     * Backing list given to the adapter; the result list's visibility in refreshList is decided by
     * its size.
     */
    protected List<String> historyWords = new ArrayList<>();
    /**
     * Text passed in by the opener; may be null or empty, in which case the input is left blank.
     */
    private String keywords;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods_keyword;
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
        // Read before setupSearchInput, which uses it to prefill the input.
        keywords = getIntent().getStringExtra("keywords");
        setupRecyclerView();
        setupSearchInput();
        // History is shown only for a logged-in user; loadHistory applies the same check before
        // fetching.
        if (application.isLogin()) {
            llHistory.setVisibility(View.VISIBLE);
        } else
            llHistory.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        loadHistory();
    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchGsResultAdapter(getActivity(), historyWords);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes historyWords, so it must match the order of the list the
                // adapter shows.
                String keyword = historyWords.get(position);
                searchKeyword(keyword);
            }
        });
    }

    private void setupSearchInput() {
        // An empty or missing extra leaves the input untouched.
        if (!ObjectUtil.isEmpty(keywords)) {
            etSearch.setText(keywords);
        }
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        // The keyboard shows a Done key, and the editor-action listener below treats Done as the
        // search trigger.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                switch (action) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Sends the raw text; searchGoods makes no request when it is empty.
                        searchGoods(etSearch.getText().toString());
                        break;
                    default:
                        break;
                }

                // Returning false leaves the action unconsumed, so the keyboard's default Done
                // handling still runs after the search starts.
                return false;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // clear the suggestion list once the input is emptied
                if (ObjectUtil.isEmpty(editable.toString())) {
                    // Passes null data and an empty keyword, so the adapter is refreshed with
                    // nothing to show.
                    refreshList(null, editable.toString().trim());
                }
            }
        });


    }

    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The screen is closed before the keyboard is hidden; removeCurrentActivity also
                // applies the fade animation.
                removeCurrentActivity();
                KeyboardUtil.hideKeyboard(getActivity());
                break;
            case R.id.iv_delete:
                // clearHistory checks login itself, so the delete icon does nothing further for a
                // user who is not logged in.
                clearHistory();
                break;
        }
    }

    /**
     * Closes this screen and opens the result screen with the chosen word. The "keyWords" extra,
     * with a capital W, is the key SearchGoodsResultActivity reads.
     */
    private void searchKeyword(String keyword) {
        KeyboardUtil.hideKeyboard(getActivity());
        Intent i = new Intent();
        i.putExtra("keyWords", keyword);
        openIntentForClass(i, SearchGoodsResultActivity.class);
        overridePendingTransition(R.anim.cp_alpha_in, R.anim.cp_alpha_out);
        // This screen finishes itself, so returning from the results does not land back on the
        // keyword entry.
        removeCurrentActivity();
    }

    /**
     * Hands data and the keyword to the adapter, then decides which block is visible. If
     * historyWords has entries, the list is shown and the history block hidden. Otherwise the list
     * is hidden and the history block is shown only if fbl holds at least one chip; for example,
     * an empty list with three chips shows the history.
     */
    private void refreshList(List<String> data, String keywords) {
        adapter.refreshData(data, true, keywords);
        if (historyWords.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            if (fbl.getChildCount() > 0)
                llHistory.setVisibility(View.VISIBLE);
            else
                llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * The request is made only when ObjectUtil.isEmpty(keywords) is false. keywords is final so the callback can
     * hand it to refreshList with the result.
     */
    public void searchGoods(final String keywords) {
        if (!ObjectUtil.isEmpty(keywords)) {
            // A loading dialog is shown before the request; closing it is not done in this method.
            LoadingDialogUtil.showLoading(getActivity(), "");
            ElectricCarMallApi
                    .getExtendWordByKeyword(application.getUserId2(), keywords)
                    .subscribe(new BaseSubscriber(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse resp) {
                            // The response is cast to ProductBean, whose data field is the list of
                            // suggested words.
                            handleResult((ProductBean) resp);
                        }

                        protected void handleResult(ProductBean data) {
                            List<String> result = data.getData();
                            // The outer keywords parameter is passed on so the adapter receives
                            // the text that produced this result.
                            refreshList(result, keywords);
                        }
                    });
        }
    }

    /**
     * Does nothing for a guest. For a logged-in user, fetches the history words and builds the
     * chip row in fbl.
     */
    public void loadHistory() {
        if (application.isLogin()) {
            // One list is shared by the chip click listener and the request callback, so the
            // listener reads the words loaded most recently.
            final List<HistoryWordList.DataBean> words = new ArrayList<>();
            // Registered before the request, so it is already in place when the chips are built; a
            // chip's position indexes words.
            fbl.setOnItemClickListener(new CLFlexboxLayout.OnItemClickListener() {
                @Override
                public void onItemClick(CLFlexboxLayout mCLFlexboxLayout, View view, int position) {
                    String keywords = words.get(position).getHistoryWordValue();
                    searchKeyword(keywords);
                }
            });


            LoadingDialogUtil.showLoading(getActivity(), "");
            ElectricCarMallApi
                    .getSearchHistory(application.getUserId2())
                    .subscribe(new BaseSubscriber(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse resp) {
                            handleResult((HistoryWordList) resp);
                        }

                        protected void handleResult(HistoryWordList data) {
                            // Clearing first makes each load replace the old words instead of
                            // appending duplicates.
                            words.clear();
                            words.addAll(data.getData());
                            // The loaded words, the chip container and the history block are all
                            // passed to ButtonStateUtils.showHistoryWords.
                            ButtonStateUtils.showHistoryWords(getActivity(), words, fbl, llHistory);
                        }
                    });
        }
    }

    public void clearHistory() {
        // The confirmation dialog and the clear request are reached only when checkLogin returns
        // true.
        if (application.checkLogin(getActivity())) {
            DialogUtil.Builder.create(getActivity())
                    .setTitle("提示")
                    .setContent("确定清空搜索历史吗")
                    .setButtonColor(getResources().getColor(R.color.main_color))
                    .build()
                    .show(new DialogUtil.OnButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            LoadingDialogUtil.showLoading(getActivity(), "");
                            ElectricCarMallApi
                                    .clearSearchHistory(application.getUserId2())
                                    .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                        @Override
                                        protected void onSuccess(BaseResponse resp) {
                                            // Only the history block is hidden on success; the
                                            // chips already in fbl are not removed here.
                                            llHistory.setVisibility(View.GONE);
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @Override
    public void removeCurrentActivity() {
        super.removeCurrentActivity();
        // Runs after the parent's removal so the fade animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.cp_alpha_in, R.anim.cp_alpha_out);
    }
}
