/*
 * Holds content and styling settings for a list dialog and turns them into a Dialog. A
 * ListDialogBuilder subclass supplies the concrete dialog through createDialog, and build copies
 * its options into it, filling unset cancel and title styles from the item styles. show then
 * inflates the subclass layout, applies sizes, colors and visibility in bindViews, creates the
 * Dialog through DialogUtil and wires a RecyclerView with the subclass's adapter. Row and cancel
 * clicks dismiss the dialog before reaching the DialogListener, while the adapter reads item
 * styling back through the getters as it binds rows.
 */
package cn.rallera.cplibrary.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.util.DensityUtil;

import java.util.List;

/**
 * <p>描述：列表Dialog，由于该类只实现各种dialog的共用部分及其通用步骤(注意：这里的列表Dialog的Item布局都是相同的，但是子类实现可以重写)，<br>
 * 所以该类是规范类。</p>
 */

public abstract class ListDialog<T extends ListItem> {

    //items
    protected List<T> items;
    //条目高度
    protected int itemHeight;
    //条目字体大小
    protected int itemTextSize;
    //条目字体颜色
    protected int itemTextColor;
    //取消按钮字体大小
    protected int cancelTextSize;
    //取消按钮字体颜色
    protected int cancelTextColor;
    //取消按钮高度
    protected int cancelHeight;

    //标题字体大小
    protected int titleTextSize;
    //标题字体颜色
    protected int titleTextColor;
    //标题高度
    protected int titleHeight;
    //标题显示数值
    protected String title;

    //列表高度
    protected int height;
    //是否显示关闭按钮
    protected boolean showCancel;
    //是否显示标题
    protected boolean showTitle;
    //dialog显示的位置
    protected int gravity = 0;

    //Context
    protected Context context;

    /**
     * The context is used to inflate the layout, create the Dialog and convert dp sizes.
     */
    protected ListDialog(Context context) {
        this.context = context;
    }

    /**
     * dialog获取Adapter方法
     *
     * @return 返回对应Adapter
     */
    protected abstract ListAdapter createAdapter();

    /**
     * 获取item布局id
     *
     * @return 返回id
     */
    protected abstract int getLayoutId();

    /**
     * dialog 的监听接口，监听列表点击事件和取消事件，回调前dialog已被关闭
     */
    public interface DialogListener {
        void onItemClick(ListAdapter adapter, View view, int position);

        void onCancel();
    }

    /**
     * Collects options with defaults and produces a configured dialog; build calls setters on
     * whatever createDialog returns, so subclasses override it to return their concrete
     * ListDialog. -999 in the cancel and title fields marks an option as not set until build
     * resolves it.
     */
    public static class ListDialogBuilder<K extends ListItem> {
        //Context
        protected Context context;
        //是否显示关闭按钮
        private boolean showCancel;
        //是否显示标题
        private boolean showTitle;
        //高度
        private int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //条目高度
        private int itemHeight = 40;
        //dialog显示的位置
        private int gravity = 0;
        //条目字体大小
        private int itemTextSize = 14;
        //条目字体颜色
        private int itemTextColor = Color.parseColor("#333333");
        //取消按钮字体大小
        private int cancelTextSize = -999;
        //取消按钮字体颜色
        private int cancelTextColor = -999;
        //取消按钮高度
        private int cancelHeight = -999;

        //标题字体大小
        private int titleTextSize = -999;
        //标题字体颜色
        private int titleTextColor = -999;
        //标题高度
        private int titleHeight = -999;
        //标题显示数值
        private String title = "标题";

        //items
        private List<K> items;

        protected ListDialogBuilder(Context context, List<K> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * 创建要构建的Dialog，默认返回null
         */
        protected ListDialog createDialog(Context context) {
            return null;
        }

        public ListDialog build() {
            ListDialog dialog = createDialog(context);
            dialog.setItems(items);
            dialog.setShowCancel(showCancel);
            dialog.setShowTitle(showTitle);
            dialog.setHeight(height);

            dialog.setItemHeight(itemHeight);
            dialog.setItemTextSize(itemTextSize);
            dialog.setItemTextColor(itemTextColor);

            // An unset cancel option takes the matching item option: with all defaults the cancel
            // text is size 14, color #333333 and height 40. The resolved values are written back
            // into the builder's fields.
            cancelTextSize = (cancelTextSize == -999) ? itemTextSize : cancelTextSize;
            cancelTextColor = (cancelTextColor == -999) ? itemTextColor : cancelTextColor;
            cancelHeight = (cancelHeight == -999) ? itemHeight : cancelHeight;

            dialog.setCancelTextSize(cancelTextSize);
            dialog.setCancelTextColor(cancelTextColor);
            dialog.setCancelHeight(cancelHeight);

            // The title follows the same fallback; after setItemTextSize(16) with no title size,
            // the title is drawn at 16.
            titleTextSize = (titleTextSize == -999) ? itemTextSize : titleTextSize;
            titleTextColor = (titleTextColor == -999) ? itemTextColor : titleTextColor;
            titleHeight = (titleHeight == -999) ? itemHeight : titleHeight;
            dialog.setTitle(title);
            dialog.setTitleTextSize(titleTextSize);
            dialog.setTitleTextColor(titleTextColor);
            dialog.setTitleHeight(titleHeight);

            // Only positive gravity is passed on, so the default 0 leaves the dialog's gravity at
            // its own initial 0.
            if (gravity > 0) dialog.setGravity(gravity);
            return dialog;
        }

        /**
         * 设置是否显示取消按钮
         */
        public ListDialogBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /**
         * 设置是否显示标题
         */
        public ListDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /**
         * 设置Dialog的高度
         */
        public ListDialogBuilder setHeight(int height) {
            // WRAP_CONTENT (-2, the default) and MATCH_PARENT (-1) are kept as they are; any other
            // value is read as dp in bindViews.
            this.height = height;
            return this;
        }

        /**
         * 设置Dialog条目的高度
         */
        public ListDialogBuilder setItemHeight(int itemHeight) {
            // Also the fallback for cancel and title heights when those are not set; read as dp
            // unless -1 or -2.
            this.itemHeight = itemHeight;
            return this;
        }

        /**
         * 设置条目文字大小
         */
        public ListDialogBuilder setItemTextSize(int itemTextSize) {
            // Also the fallback text size for the cancel button and title when those are not set.
            this.itemTextSize = itemTextSize;
            return this;
        }

        /**
         * 设置条目文字颜色
         */
        public ListDialogBuilder setItemTextColor(int itemTextColor) {
            // Also the fallback color for the cancel button and title when those are not set.
            this.itemTextColor = itemTextColor;
            return this;
        }

        /**
         * 设置取消按钮文字大小
         */
        public ListDialogBuilder setCancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        /**
         * 设置取消按钮颜色
         */
        public ListDialogBuilder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        /**
         * 设置Dialog显示的位置
         */
        public ListDialogBuilder setGravity(int gravity) {
            // Only values above 0 reach the dialog in build.
            this.gravity = gravity;
            return this;
        }
    }

    /**
     * dialog显示
     *
     * @param listener 监听
     */
    public Dialog show(final DialogListener listener) {
        // An empty list is rejected before anything is inflated.
        if (items.size() == 0)
            throw new IllegalArgumentException("参数违规,list.size()必须大于0,此时size等于0");
        // bindViews applies every stored setting to the inflated views before they are placed in
        // the Dialog.
        View dialogView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindViews(dialogView);

        final Dialog dialog = DialogUtil.createDialog(context, true, dialogView);

        //绑定recyclerView
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new adapter is created on each call, so each returned Dialog gets its own adapter and
        // click wiring.
        final ListAdapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Registering after setAdapter works because the adapter looks up its listener only when a
        // row is clicked.
        adapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            public void onItemClick(ListAdapter adapter, View view, int position) {
                // Both click paths dismiss first, which is why DialogListener callbacks run with
                // the dialog already closed.
                dialog.dismiss();
                listener.onItemClick(adapter, view, position);
            }
        });
        //绑定取消事件
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        return dialog;
    }

    /**
     * 绑定视图
     */
    public void bindViews(View dialogView) {
        // The layout must contain views with ids recyclerView, tv_cancel and tv_title; each gets a
        // full-width LinearLayout height computed by the same dp rule.
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        int height = this.height;
        // For example, height 300 becomes 300 dp in pixels, while the default WRAP_CONTENT lets
        // the list size to its rows.
        if (height != LinearLayout.LayoutParams.WRAP_CONTENT && height != LinearLayout.LayoutParams.MATCH_PARENT) {
            height = DensityUtil.dp2px(context, height);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        recyclerView.setLayoutParams(params);

        TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_cancel);
        if (showCancel) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        cancelText.setTextSize(cancelTextSize);
        cancelText.setTextColor(cancelTextColor);
        int cancelHeight = this.cancelHeight;
        //wrap_content，match_parent 保持原值，其余按 dp 换算
        if (cancelHeight != -2 && cancelHeight != -1) {
            cancelHeight = DensityUtil.dp2px(context, cancelHeight);
        }
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cancelHeight);
        // The cancel view gets a 5 dp top margin, converted the same way as the heights.
        params.setMargins(0, DensityUtil.dp2px(context, 5.0F), 0, 0);
        cancelText.setLayoutParams(params);

        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        if (showTitle) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        titleText.setTextSize(titleTextSize);
        titleText.setTextColor(titleTextColor);
        int titleHeight = this.titleHeight;
        //wrap_content，match_parent 保持原值，其余按 dp 换算
        if (titleHeight != -2 && titleHeight != -1) {
            titleHeight = DensityUtil.dp2px(context, titleHeight);
        }
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        titleText.setLayoutParams(params);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * 设置Dialog的高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置条目高度
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * 设置条目字体大小
     */
    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
    }

    /**
     * 设置条目字体颜色
     */
    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
    }

    /**
     * 获取条目高度
     */
    public int getItemHeight() {
        // Returns the raw value, possibly -1 or -2; ListAdapter converts it for each row it binds.
        return itemHeight;
    }

    /**
     * 获取条目字体大小
     */
    public int getItemTextSize() {
        return itemTextSize;
    }

    /**
     * 获取条目字体颜色
     */
    public int getItemTextColor() {
        return itemTextColor;
    }

    /**
     * 设置取消按钮字体大小
     */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    /**
     * 设置取消按钮字体颜色
     */
    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /**
     * 设置取消按钮高度
     */
    public void setCancelHeight(int cancelHeight) {
        this.cancelHeight = cancelHeight;
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * 设置标题高度
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * 获取是否显示标题
     */
    public boolean isShowTitle() {
        // Read by ListAdapter to decide whether row 0 shows its divider line.
        return showTitle;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取当前的高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 设置gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 获取gravity
     */
    public int getGravity() {
        return gravity;
    }
}
