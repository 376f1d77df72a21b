/*
 * Adapts the shared province, city and district picker to an OnAreaSelectListener passed to show,
 * forwarding confirm as onSelected and any cancel as onCancel; with no listener both are ignored.
 */
package cn.rallera.cplibrary.widget.picker.area;

import android.content.Context;

import cn.rallera.cplibrary.widget.picker.dialog.PickerDialog;

/**
 * 地区（省市区）选择框。
 */
public class AreaPicker extends PickerDialog {
    private OnAreaSelectListener listener;

    public AreaPicker(Context context) {
        super(context);
    }

    public void show(OnAreaSelectListener listener) {
        // Stored before the dialog opens; a later show(listener) replaces it.
        this.listener = listener;
        show();
    }

    @Override
    protected void onPicked(String province, String city, String area) {
        if (listener != null) listener.onSelected(province, city, area);
    }

    @Override
    protected void onCancelled() {
        if (listener != null) listener.onCancel();
    }

    public interface OnAreaSelectListener {
        void onSelected(String province, String city, String area);

        void onCancel();
    }
}
