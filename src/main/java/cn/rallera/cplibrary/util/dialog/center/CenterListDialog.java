/*
 * List dialog that differs from the bottom variant only in placement: place centres the window at
 * 280dp wide with wrap-content height. Its Builder creates a CenterListDialog but runs it through
 * the inherited configure, so the cancel, divider and corner options still apply. Because place
 * ignores getGravity, the builder's gravity setting has no effect here.
 */
package cn.rallera.cplibrary.util.dialog.center;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.dialog.ListDialog;
import cn.rallera.cplibrary.util.dialog.ListItem;
import cn.rallera.cplibrary.util.dialog.bottom.BottomListDialog;

import java.util.List;

/**
 * <p>描述：屏幕中间显示的列表Dialog（宽280dp），其余同BottomListDialog。</p>
 */
public class CenterListDialog<T extends ListItem> extends BottomListDialog<T> {

    protected CenterListDialog(Context context) {
        super(context);
    }

    @Override
    protected void place(Window window) {
        window.setGravity(Gravity.CENTER);
        // dp2px turns 280dp into pixels; no window animation is set, unlike the bottom variant.
        window.setLayout(DensityUtil.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder<K extends ListItem> extends BottomListDialog.Builder<K> {

        protected Builder(Context context, List<K> items) {
            super(context, items);
        }

        public static <K extends ListItem> Builder<K> create(Context context, List<K> items) {
            return new Builder<>(context, items);
        }

        @Override
        protected ListDialog createDialog(Context context) {
            // configure from the parent builder copies the cancel, divider and corner options.
            return configure(new CenterListDialog<K>(context));
        }
    }
}
