/*
 * Attaches to a list a vertical divider decoration and a scroll listener that hides the given tab
 * view while the content scrolls down and shows it again on scroll up. Each attach call adds a new
 * decoration and listener, so attaching twice to one list draws doubled dividers.
 */
package com.bribeno.electriccarmall.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Result lists: a line between the rows, and the tab bar hidden while the list scrolls down. */
public class ListDividerHelper {
    private final Context context;

    public ListDividerHelper(Context context) {
        this.context = context;
    }

    public void attach(RecyclerView list, final View tabs) {
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A zero dy, which RecyclerView also reports after layout, leaves the tab bar as
                // it is.
                if (dy != 0) {
                    tabs.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
}
