package com.bribeno.electriccarmall.utils;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.GetProductByIdBean;
import com.bribeno.electriccarmall.model.HistoryWordList;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;
import java.util.Locale;

/** View helpers shared by the screens: button state, hints, tag rows, the cart's top bar. */
public class ButtonStateUtils {

    /** The button's look follows its enabled state. */
    public static void setButtonEnabled(Context context, Button button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /** The hint in its own text size (sp), independent of the typed text's size. */
    public static void setHintStyle(EditText editText, String hint, int sizeSp) {
        SpannableString s = new SpannableString(hint);
        s.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setHint(new SpannedString(s));
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A comma list tidied: items trimmed, empty ones dropped ("a, b,," → "a,b"). */
    public static String format(String csv) {
        StringBuilder b = new StringBuilder();
        for (String item : nullToEmpty(csv).split(",")) {
            if (!item.trim().isEmpty()) {
                b.append(b.length() > 0 ? "," : "").append(item.trim());
            }
        }
        return b.toString();
    }

    /** Metres as shown ("850" → "850m", "1234" → "1.2km"); text that is no number stays as it is. */
    public static String formatDistance(String distance) {
        try {
            double m = Double.parseDouble(nullToEmpty(distance));
            return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
        } catch (NumberFormatException e) {
            return nullToEmpty(distance);
        }
    }

    /** A product's tags (comma list) as small outlined labels. */
    public static void showTags(Context context, String tags, FlexboxLayout layout) {
        layout.removeAllViews();
        for (String tag : format(tags).split(",")) {
            if (!tag.isEmpty()) {
                tag(context, tag, layout, R.drawable.shape_orange_c10, R.color.orange, 10, 6);
            }
        }
    }

    /** The chosen search filters, one chip each, in list order. */
    public static void showTags(Context context, List<SearchGoodsParamsBean.FilterBean> filters, FlexboxLayout layout) {
        layout.removeAllViews();
        for (SearchGoodsParamsBean.FilterBean filter : filters) {
            addTag(context, filter.getValue(), layout);
        }
    }

    /** The search history as chips; the history block shows only when there is some. */
    public static void showHistoryWords(Context context, List<HistoryWordList.DataBean> words, FlexboxLayout layout, View history) {
        layout.removeAllViews();
        for (HistoryWordList.DataBean word : words) {
            addTag(context, word.getHistoryWordValue(), layout);
        }
        history.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** One chip per SKU, the one at selected (or none, -1) marked. */
    public static void addSkuTags(Context context, List<GetProductByIdBean.DataBean.ProductSkuListBean> skus, FlexboxLayout layout, int selected) {
        for (int i = 0; i < skus.size(); i++) {
            if (i == selected) {
                addSelectedTag(context, 0, skus.get(i).getSpecifications(), layout);
            } else {
                addTag(context, skus.get(i).getSpecifications(), layout);
            }
        }
    }

    public static TextView addTag(Context context, String text, FlexboxLayout layout) {
        return tag(context, text, layout, R.drawable.shape_bgf4_c4, R.color.font_2d, 12, 10);
    }

    /** A marked chip; background 0 gives the usual marked look. */
    public static TextView addSelectedTag(Context context, int background, String text, FlexboxLayout layout) {
        return tag(context, text, layout, background != 0 ? background : R.drawable.shape_bglightgreen_c4, R.color.font_2d, 12, 10);
    }

    private static TextView tag(Context context, String text, FlexboxLayout layout, int background, int color, int sizeSp, int padDp) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(context.getResources().getColor(color));
        view.setBackgroundResource(background);
        view.setPadding((int) (padDp * dp), (int) (2 * dp), (int) (padDp * dp), (int) (2 * dp));
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, (int) (4 * dp), (int) (6 * dp), (int) (4 * dp));
        layout.addView(view, lp);
        return view;
    }

    /** The cart's fixed top bar shows once the list's own header row has scrolled away. */
    public static void bindTopBar(Context context, RecyclerView list, final View topBar) {
        topBar.setVisibility(View.GONE);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View first = recyclerView.getChildAt(0);
                boolean headerShown = first != null && recyclerView.getChildAdapterPosition(first) == 0;
                topBar.setVisibility(headerShown ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** The filter drawer opens from its button only, not by swiping from the edge. */
    public static void initDrawer(DrawerLayout drawer) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /** Whether the popup takes every touch (modal) or lets touches outside it through to the window. */
    public static void setTouchModal(PopupWindow popup, boolean modal) {
        try {
            PopupWindow.class.getMethod("setTouchModal", boolean.class).invoke(popup, modal);
        } catch (ReflectiveOperationException e) {
            Log.w("ButtonStateUtils", "setTouchModal", e);
        }
    }
}
