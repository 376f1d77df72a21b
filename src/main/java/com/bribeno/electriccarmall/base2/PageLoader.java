/*
 * Drives paged loading for a RecyclerView backed by a BaseQuickAdapter, with a SwipeRefreshLayout
 * and a StateLayout. Callers pass code 0 for a refresh and any other value for load-more. A
 * finished request is reported through onDataLoaded or onLoadSuccess, a failed one through
 * onLoadError. The loader keeps the page counter, changes the caller's dataList in place and then
 * notifies the adapter. It ends load-more by comparing each page's size with pageSize, and it
 * defers to the Callback on an empty refresh or a retry tap.
 */
package com.bribeno.electriccarmall.base2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.NetUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.ui.activity.search.goods.SearchGoodsResultActivity;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.List;

public class PageLoader<T,K extends BaseQuickAdapter> {

    /**
     * Number of the last page shown: reset to 1 by a refresh and raised by one on each load-more
     * result, read by callers through getPageIndex.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Nothing in this class assigns it after this line, so the size check in onDataLoaded falls
     * back to the loaded page's own size.
     */
    private int totalCount = -1;//默认小于0;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private StateLayout stateLayout;
    /**
     * The list the adapter displays; refreshes clear it and pages are appended to it, so
     * notifyDataSetChanged only works if the adapter reads this exact list.
     */
    private List<T> dataList;

    private BaseActivity activity;
    private K adapter;
    private Callback callback;

    public PageLoader(){}
    public PageLoader(BaseActivity act, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, StateLayout stateLayout,
                      List<T> dataList,K adapter, Callback cal){
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.activity = act;
        this.dataList = dataList;
        this.adapter=adapter;
        this.callback = cal;
    }

    public int getPageIndex(){
        return pageIndex;
    }

    public void onDataLoaded(int code,int totalCount,List<T> list ){
        // The count given here becomes pageSize, the threshold a page must reach for load-more to
        // stay open; with 20 passed, a page of 15 items ends load-more.
        this.pageSize =totalCount;
        this.onDataLoaded(code,list);
    }

    /**
     * code 为 0 表示刷新,否则为加载更多
     */
    public void onDataLoaded(int code,List<T> list ){

        // Every result re-enables both gestures and shows the content view before branching,
        // replacing any earlier error or empty view.
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
        stateLayout.showContent();

        if (code == 0) {
            // A refresh restarts at page 1 and clears the old rows before the new page is
            // appended; load-more advances the counter even when the page turns out empty.
            pageIndex = 1;
            refreshLayout.setRefreshing(false);
            dataList.clear();
        } else {
            pageIndex++;
            adapter.loadMoreComplete();
        }

        if (!ObjectUtil.isEmpty(list) && list.size() > 0) {
            updateData(list,false);
            // Example with pageSize 10: a page of 10 rows leaves load-more open, while a page of 7
            // gives size 7, which is less than 10, and ends it.
            int size = totalCount >= 0 ? totalCount : list.size();
            LogUtil.log("", this, "size = " + size+"----beanSize = "+totalCount+"pageSize="+pageSize);
            if (size < pageSize) {
                // On the search results screen loadMoreEnd is called without an argument;
                // elsewhere the flag is true after a refresh and false after a load-more.
                if(activity instanceof SearchGoodsResultActivity){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreEnd(code != 0 ? false : true);
                }//结束就不能再加载了
            }
        } else {
            if (code == 0) {
                // An empty refresh leaves dataList cleared and shows nothing here; reacting to it
                // is left to the Callback.
                callback.onEmptyRefresh();
                LogUtil.log("", this, "刷新状态---没有数据");
            } else {
                // Example with pageSize 10: an empty load-more after 10 shown rows passes false,
                // and after 4 rows it passes true.
                adapter.loadMoreEnd(dataList.size() >= pageSize ? false : true);
                LogUtil.log("", this, "加载状态---没有数据");
            }
        }
        LogUtil.log("", this, "cccccccccc");
    }
    /**
     * What the API wrappers call with a loaded page: the same as onDataLoaded(code, list).
     */
    public void onLoadSuccess(int code, List<T> list) {
        onDataLoaded(code, list);
    }

    /**
     * With clear false the list is appended; with clear true it is replaced. A null or empty list
     * still triggers notifyDataSetChanged, so a clear-only call empties the view.
     */
    public void updateData(List<T> list,boolean clear) {
        if(clear){
            dataList.clear();
        }
        if (list != null && list.size() > 0){ dataList.addAll(list); }
        adapter.notifyDataSetChanged();
    }
    /**
     * A failed refresh replaces the list area with an error state view, while a failed load-more
     * only calls loadMoreFail and keeps the rows already shown.
     */
    public void onLoadError(int code, Throwable e) {
        LogUtil.log("", this, "=============e========================" + e.getMessage());
        LoadingDialogUtil.dismiss();
        refreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        if(code==0){
            refreshLayout.setRefreshing(false);
            if (!NetUtil.isNetworkAvailable(activity)) {
                EmptyViewUtils.createEmptyView(activity,stateLayout,EmptyViewUtils.EmptyType.TYPE_NO_NET,null);
            } else {
                // A message containing "404" anywhere selects the 404 view; every other failure
                // while online gets the bad-signal view, whose retry goes to Callback.onRetry.
                if(e.getMessage() != null && e.getMessage().contains("404")){
                    EmptyViewUtils.createEmptyView(activity,stateLayout, EmptyViewUtils.EmptyType.TYPE_404,null);
                }else{
                    EmptyViewUtils.createEmptyView(activity,stateLayout, EmptyViewUtils.EmptyType.TYPE_SIGNAL_BAD,new EmptyViewUtils.RetryListener() {
                        @Override
                        public void onRetry() {
                            callback.onRetry();
                        }
                    });
                }

            }
        }else{
            adapter.loadMoreFail();
        }
    }

    /**
     * onEmptyRefresh runs when a refresh returns no rows, and onRetry when the user taps retry on
     * the bad-signal view.
     */
    public interface Callback{
        void onEmptyRefresh();
        void onRetry();
    }


}
