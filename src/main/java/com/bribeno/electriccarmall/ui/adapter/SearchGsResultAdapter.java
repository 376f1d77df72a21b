/*
 * Lists search suggestion strings and highlights the current keyword inside each one through an
 * HTML format string resource.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.utils.CommonUtils;

import java.util.List;

public class SearchGsResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null until refreshData first runs.
     */
    private String keyword;

    public SearchGsResultAdapter(Context mContext, List<String> list) {
        super(R.layout.item_search_gs_result, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The three pieces around the keyword fill the matchKeyword format and are parsed as HTML.
        // A null split result shows the plain text.
        String[] arr = CommonUtils.splitAroundDelimiter(item, keyword);
        if (arr == null) {
            helper.setText(R.id.tv_name, item);
        } else {
            helper.setText(R.id.tv_name, Html.fromHtml(String.format(mContext.getResources().
                    getString(R.string.matchKeyword), arr[0], arr[1], arr[2])));
        }

    }

    /**
     * The keyword is stored before the redraw, so every row, old and new, is highlighted against
     * the latest keyword.
     */
    public void refreshData(List<String> list, boolean isClear, String keyword) {
        this.keyword = keyword;
        if (isClear) {
            getData().clear();
        }
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }
}
