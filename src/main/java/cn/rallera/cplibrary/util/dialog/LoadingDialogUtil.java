/*
 * Keeps at most one loading dialog in a static field. show first dismisses and forgets any
 * previous dialog, then inflates the loading layout, fills or hides its message, and builds the
 * dialog through DialogUtil. dismiss hides whatever is stored and clears the field. showLoading
 * only forwards to show. Because the field is shared, a show from any page replaces the dialog
 * opened by another.
 */
package cn.rallera.cplibrary.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.R;

/**
 * <p>描述：加载中对话框（转圈加文字）。同一时间只有一个，再次显示会先关闭上一个；请求结束后由dismiss关闭。</p>
 */
public class LoadingDialogUtil {

    private static Dialog dialog;

    /**
     * 显示加载框，message为空时只显示转圈；页面已关闭时不显示
     */
    public static void show(Context context, String message) {
        // Dismissing before the finishing check means a call for a closing page still removes the
        // old dialog.
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.cp_dialog_loading, null);
        TextView messageText = (TextView) view.findViewById(R.id.cp_tv_message);
        messageText.setText(message);
        // An empty or null message collapses the text view, leaving only the spinner.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog = DialogUtil.createDialog(context, true, view);
        // Outside taps are ignored; other cancel routes depend on how DialogUtil set up the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void showLoading(Context context, String message) {
        show(context, message);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second dismiss does nothing.
        dialog = null;
    }
}
