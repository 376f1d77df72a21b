/*
 * Wraps a caller's View in a Dialog styled with cp_Dialog, either centred or pinned to the bottom
 * with a slide animation, and builds title-content-button prompts. A prompt is configured on
 * Builder, wrapped by build, and rendered by show, which inflates a new cp_dialog_confirm view and
 * Dialog on every call. The DialogUtil keeps the Builder itself rather than a copy, so setters
 * called on that Builder after build still change what later show calls display.
 */
package cn.rallera.cplibrary.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.util.DensityUtil;

/**
 * <p>描述：Dialog工具。createDialog直接显示，createCenterDialog/createBottomDialog创建后由调用方show()；
 * Builder构建标题+内容+按钮的提示框（左边为取消，右边为确定）。</p>
 */
public class DialogUtil {

    /**
     * 创建并显示居中的Dialog
     */
    public static Dialog createDialog(Context context, boolean cancelable, View view) {
        Dialog dialog = createCenterDialog(context, cancelable, view);
        dialog.show();
        return dialog;
    }

    public static Dialog createCenterDialog(Context context, boolean cancelable, View view) {
        return create(context, cancelable, view, Gravity.CENTER);
    }

    /**
     * 底部全宽、从底部滑入滑出的Dialog
     */
    public static Dialog createBottomDialog(Context context, boolean cancelable, View view) {
        Dialog dialog = create(context, cancelable, view, Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.cp_AnimBottomFade);
        return dialog;
    }

    /**
     * Shared by the centre and bottom factories: it applies the cp_Dialog theme, content view,
     * cancelable flag and window gravity, but does not show the dialog.
     */
    private static Dialog create(Context context, boolean cancelable, View view, int gravity) {
        Dialog dialog = new Dialog(context, R.style.cp_Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /**
     * 只有一个按钮（右边）的提示框的回调
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * 两个按钮的提示框的回调：右边按钮onConfirm，左边按钮onCancel
     */
    public interface OnButtonClickListener extends OnConfirmListener {
        /**
         * Extending OnConfirmListener lets show take a single parameter type and choose one or two
         * buttons with instanceof.
         */
        void onCancel();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        /**
         * Defaults: text sizes are in sp, colours are ARGB ints, width is 280 dp, height is
         * WRAP_CONTENT, and padding is 20 dp per side in left, top, right, bottom order.
         */
        private int titleSize = 18;
        private int contentSize = 15;
        private int buttonSize = 16;
        /**
         * setContentColor and setButtonColor replace these with ARGB ints, not colour resource
         * ids.
         */
        private int contentColor = Color.parseColor("#666666");
        private int buttonColor = Color.parseColor("#333333");
        private int width = 280;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int[] padding = {20, 20, 20, 20};
        private boolean cancelable = true;

        /**
         * Instances come only from the static create.
         */
        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder create(Activity activity) {
            return new Builder(activity);
        }

        /**
         * 标题，为空时不显示
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 左边（取消）按钮文字，为空时"取消"
         */
        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * 右边（确定）按钮文字，为空时"确定"
         */
        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * 字体大小单位sp
         */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setButtonSize(int buttonSize) {
            this.buttonSize = buttonSize;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        /**
         * 宽高单位dp，也可为WRAP_CONTENT/MATCH_PARENT
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 标题和内容区域的内边距(dp)
         */
        public Builder setPadding(int left, int top, int right, int bottom) {
            this.padding = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogUtil build() {
            return new DialogUtil(this);
        }
    }

    private final Builder builder;

    private DialogUtil(Builder builder) {
        this.builder = builder;
    }

    /**
     * 显示提示框。listener为OnButtonClickListener时有左右两个按钮，否则只有右边的确定按钮；点击按钮先关闭再回调
     */
    public void show(final OnConfirmListener listener) {
        final Builder b = builder;
        final Context context = b.activity;
        View view = LayoutInflater.from(context).inflate(R.layout.cp_dialog_confirm, null);
        // Padding values are in dp and are converted side by side with dp2px before they are
        // applied to the body container.
        view.findViewById(R.id.cp_ll_body).setPadding(DensityUtil.dp2px(context, b.padding[0]), DensityUtil.dp2px(context, b.padding[1]),
                DensityUtil.dp2px(context, b.padding[2]), DensityUtil.dp2px(context, b.padding[3]));
        TextView titleText = (TextView) view.findViewById(R.id.cp_tv_title);
        titleText.setText(b.title);
        // TextView.setTextSize with one argument reads the value as sp.
        titleText.setTextSize(b.titleSize);
        // The title is hidden when null or empty, so content-only prompts need no title call.
        titleText.setVisibility(TextUtils.isEmpty(b.title) ? View.GONE : View.VISIBLE);
        TextView contentText = (TextView) view.findViewById(R.id.cp_tv_content);
        contentText.setText(b.content);
        contentText.setTextSize(b.contentSize);
        contentText.setTextColor(b.contentColor);

        // The dialog is created before the click listeners so both can dismiss it, and it is shown
        // only after the window size is set below.
        final Dialog dialog = createCenterDialog(context, b.cancelable, view);
        TextView leftText = (TextView) view.findViewById(R.id.cp_tv_left);
        TextView rightText = (TextView) view.findViewById(R.id.cp_tv_right);
        // Any listener that is not an OnButtonClickListener gets the single-button layout.
        final boolean twoButtons = listener instanceof OnButtonClickListener;
        leftText.setText(TextUtils.isEmpty(b.leftText) ? "取消" : b.leftText);
        rightText.setText(TextUtils.isEmpty(b.rightText) ? "确定" : b.rightText);
        leftText.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        // The divider between the buttons is hidden along with the left button, leaving a single
        // confirm button.
        view.findViewById(R.id.cp_v_button_line).setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        // Both buttons share one size and colour; twoButtons toggles only the left one.
        for (TextView button : new TextView[]{leftText, rightText}) {
            button.setTextSize(b.buttonSize);
            button.setTextColor(b.buttonColor);
        }
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the left button being visible only when listener is an
                // OnButtonClickListener.
                dialog.dismiss();
                ((OnButtonClickListener) listener).onCancel();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        // Positive sizes are in dp and are converted, e.g. 280 dp at density 2 gives 560 px;
        // WRAP_CONTENT (-2), MATCH_PARENT (-1) and 0 pass through unchanged.
        int width = b.width > 0 ? DensityUtil.dp2px(context, b.width) : b.width;
        int height = b.height > 0 ? DensityUtil.dp2px(context, b.height) : b.height;
        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }
}
