/*
 * Shows short toasts through the application context, so a toast holds no reference to the calling
 * Activity; showToast only delegates.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 短时提示
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
