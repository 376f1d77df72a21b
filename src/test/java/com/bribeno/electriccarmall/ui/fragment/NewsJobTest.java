/*
 * Opens the news tab of MainActivity and checks its list against the selectContent response
 * fetched directly: row count, first row, newest-first order and paging. It then clicks the newest
 * item, starts the captured intent and checks that InformationDetailActivity loads the item's URL,
 * whose page holds the title. Last it sends back and volume key events to the detail to check how
 * back moves through the WebView history before closing.
 */
package com.bribeno.electriccarmall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.InformationBean;
import com.bribeno.electriccarmall.ui.activity.InformationDetailActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Test;

/** The news tab lists the server's news newest first; an item opens its page, whose back key steps through the page's history. */
public class NewsJobTest extends JobTestBase {

    @Test
    public void newsTabListsNewsNewestFirstAndOpensTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_information)).setChecked(true);
        idle();
        InformationFragment news = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last InformationFragment among the activity's fragments.
            news = f instanceof InformationFragment ? (InformationFragment) f : news;
        }
        RecyclerView list = (RecyclerView) news.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        // Ten rows is the first page (pageSize=10).
        waitFor("the news", () -> rows.getData().size() == 10);
        InformationBean.DataBean newest = new Gson().fromJson(call("POST", "app/custom/homePage/selectContent", "pageNum=1&pageSize=10&isAsc=desc"),
                InformationBean.class).getData().get(0);
        assertEquals("电动自行车新国标解读：这些变化要知道", newest.getContentTitle());
        // The first news row sits after any header rows, at getHeaderLayoutCount().
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount());
        assertEquals(newest.getContentTitle(), ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(newest.getCreateTime(), ((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString());
        String previous = ((InformationBean.DataBean) rows.getData().get(0)).getCreateTime();
        for (Object o : rows.getData()) {
            // createTime values are compared as strings, so each must be lexically not less than
            // the next; equal times pass.
            assertTrue(previous.compareTo(((InformationBean.DataBean) o).getCreateTime()) >= 0);
            previous = ((InformationBean.DataBean) o).getCreateTime();
        }
        list.scrollToPosition(rows.getItemCount() - 1);
        // Scrolling to the end loads the next page, which brings the total to twelve.
        waitFor("the rest of the news", () -> rows.getData().size() == 12);

        // Back to the top so the first row's holder is laid out before it is clicked.
        list.scrollToPosition(0);
        idle();
        click(list.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount()).itemView);
        Intent opened = nextStarted();
        assertEquals(InformationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest.getContentId(), opened.getStringExtra("id"));
        InformationDetailActivity detail = start(InformationDetailActivity.class, opened);
        WebView page = (WebView) detail.findViewById(R.id.webview);
        assertEquals(newest.getContentDetailUrl(), shadowOf(page).getLastLoadedUrl());
        // Stripping server.url() leaves the path that call expects, so the detail URL must start
        // with the server's base URL.
        assertTrue(call("GET", newest.getContentDetailUrl().substring(server.url().length()), null).contains(newest.getContentTitle()));

        // Two history entries give the page somewhere to go back to, so the first back key steps
        // back instead of closing.
        shadowOf(page).pushEntryToHistory(newest.getContentDetailUrl());
        shadowOf(page).pushEntryToHistory(server.url() + "pages/news/2");
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(detail.isFinishing());
        // A non-back key must not close the page.
        detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(detail.isFinishing());
        // After one step back, a second back key finishes the activity.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }
}
