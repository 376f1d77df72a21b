/*
 * A PopupWindow built from a content view, size and focus flag that also keeps the given Context;
 * showing it as a drop-down defers to PopupWindow unchanged.
 */
package com.bribeno.electriccarmall.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class ContextPopupWindow extends PopupWindow{

	private Context context;
	
	public ContextPopupWindow(Context ctx, View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
		this.context = ctx;
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}
}
