/*
 * Full-width list dialog placed at the bottom and built through the nested Builder. The builder
 * keeps the cancel, divider and corner options; its createDialog makes the dialog and configure
 * copies those options onto the dialog's fields. show lets ListDialog create and display the
 * Dialog, then applies cancelable, an optional rounded background and the window placement from
 * place, which CenterListDialog overrides. The adapter created here hides each row's divider when
 * dividers are turned off.
 */
package cn.rallera.cplibrary.util.dialog.bottom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.ListAdapter;
import cn.rallera.cplibrary.util.dialog.ListDialog;
import cn.rallera.cplibrary.util.dialog.ListItem;

import java.util.List;

/**
 * <p>描述：底部弹出的列表Dialog（全宽，从底部滑入），gravity设置后按gravity放置。</p>
 */
public class BottomListDialog<T extends ListItem> extends ListDialog<T> {

    /**
     * Set from the Builder by configure; applied to the Dialog in show, after ListDialog has
     * created it.
     */
    protected boolean cancelable = true;
    protected boolean showDivider = true;
    //列表背景圆角(dp)，0为直角
    protected int cornerRadius;

    protected BottomListDialog(Context context) {
        super(context);
    }

    @Override
    protected ListAdapter createAdapter() {
        // Anonymous adapter so the row layout and the divider rule can read this dialog's fields;
        // context and items come from ListDialog.
        return new ListAdapter<T>(context, items, this) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.cp_item_list_dialog;
            }

            @Override
            public void bindItemView(ListItemViewHolder holder, int position) {
                super.bindItemView(holder, position);
                // Runs after the base binding, so the hide is not overwritten by it.
                if (!showDivider) {
                    holder.lineView.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cp_dialog_list;
    }

    @Override
    public Dialog show(DialogListener listener) {
        // The settings below come after the base show, so whatever cancelable state it set is
        // replaced here.
        Dialog dialog = super.show(listener);
        dialog.setCancelable(cancelable);
        // A radius of 0 or less keeps the layout's own background; otherwise the cp_ll_list view
        // gets a white rounded drawable, with the radius in dp as the field notes.
        if (cornerRadius > 0) {
            dialog.findViewById(R.id.cp_ll_list).setBackground(ShapeUtil.createRoundDrawable(context, Color.WHITE, cornerRadius));
        }
        place(dialog.getWindow());
        return dialog;
    }

    /**
     * 设置窗口位置、大小和动画
     */
    protected void place(Window window) {
        // A gravity of 0 or less falls back to BOTTOM; any positive value, such as Gravity.CENTER,
        // is used as given.
        window.setGravity(getGravity() > 0 ? getGravity() : Gravity.BOTTOM);
        // Full window width, height following the list content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.cp_AnimBottomFade);
    }

    /**
     * Builder for the bottom dialog. Its overrides of the base setters only narrow the return type
     * so chained calls keep Builder<K>; subclasses reuse configure.
     */
    public static class Builder<K extends ListItem> extends ListDialogBuilder<K> {
        /**
         * Defaults match the dialog's own: cancelable, dividers shown, radius 0 meaning square
         * corners.
         */
        private boolean cancelable = true;
        private boolean showDivider = true;
        private int cornerRadius;

        protected Builder(Context context, List<K> items) {
            super(context, items);
        }

        public static <K extends ListItem> Builder<K> create(Context context, List<K> items) {
            return new Builder<>(context, items);
        }

        /**
         * Factory hook used by the base builder; a subclass overrides it to make another dialog
         * type and still passes it through configure.
         */
        @Override
        protected ListDialog createDialog(Context context) {
            return configure(new BottomListDialog<K>(context));
        }

        /**
         * Copies the builder-only options onto the dialog and returns it typed as ListDialog so
         * createDialog can return it directly.
         */
        protected ListDialog configure(BottomListDialog<K> dialog) {
            dialog.cancelable = cancelable;
            dialog.showDivider = showDivider;
            dialog.cornerRadius = cornerRadius;
            return dialog;
        }

        @Override
        public Builder<K> setItemHeight(int itemHeight) {
            super.setItemHeight(itemHeight);
            return this;
        }

        @Override
        public Builder<K> setShowCancel(boolean showCancel) {
            super.setShowCancel(showCancel);
            return this;
        }

        @Override
        public Builder<K> setGravity(int gravity) {
            super.setGravity(gravity);
            return this;
        }

        @Override
        public Builder<K> setCancelTextColor(int cancelTextColor) {
            super.setCancelTextColor(cancelTextColor);
            return this;
        }

        /**
         * 条目文字大小(sp)
         */
        public Builder<K> setTextSize(int textSize) {
            // Maps onto the base builder's item text size.
            setItemTextSize(textSize);
            return this;
        }

        public Builder<K> setTextColor(int textColor) {
            setItemTextColor(textColor);
            return this;
        }

        /**
         * 列表高度(dp)，或WRAP_CONTENT/MATCH_PARENT
         */
        public Builder<K> setListHeight(int listHeight) {
            // Maps onto the base builder's height, so the value may be dp or a LayoutParams
            // constant.
            setHeight(listHeight);
            return this;
        }

        public Builder<K> setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 是否显示条目间的分隔线
         */
        public Builder<K> setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        /**
         * In dp; 0 or a negative value keeps the layout's background (see show).
         */
        public Builder<K> setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
    }
}
