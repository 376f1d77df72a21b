/*
 * Adapts the shared province, city and district picker to an OnAddressPickListener: confirm
 * forwards the three names, any cancel forwards onCancel, and with no listener both are ignored.
 * The listener can be set ahead of show() or passed to show(listener), which replaces it.
 */
package cn.rallera.cplibrary.widget.picker.address;

import android.content.Context;

import cn.rallera.cplibrary.widget.picker.dialog.PickerDialog;

/**
 * 收货地址的省市区选择框。
 */
public class AddressPicker extends PickerDialog {
    private OnAddressPickListener listener;

    public AddressPicker(Context context) {
        super(context);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show(OnAddressPickListener listener) {
        this.listener = listener;
        // The listener held when the user confirms or cancels is the one that gets the result.
        show();
    }

    @Override
    protected void onPicked(String province, String city, String area) {
        if (listener != null) listener.onAddressPicked(province, city, area);
    }

    @Override
    protected void onCancelled() {
        if (listener != null) listener.onCancel();
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String area);

        void onCancel();
    }
}
