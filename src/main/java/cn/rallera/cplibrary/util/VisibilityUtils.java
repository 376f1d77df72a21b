/*
 * Switches views between VISIBLE and GONE and strikes through TextView text; strikeThrough and
 * styleOldPrice only delegate.
 */
package cn.rallera.cplibrary.util;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class VisibilityUtils {

    /**
     * visible为true时显示，否则隐藏(GONE)
     */
    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            // Unlike INVISIBLE, GONE also frees the view's layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void makeVisible(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 文字加删除线（原价）
     */
    public static void setStrikeThrough(TextView textView) {
        // Existing paint flags are kept, and anti-aliasing is added alongside the strike-through
        // line.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void strikeThrough(TextView textView) {
        setStrikeThrough(textView);
    }

    public static void styleOldPrice(TextView textView) {
        setStrikeThrough(textView);
    }
}
