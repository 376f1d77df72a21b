/*
 * Configures EditText fields in bulk: it blocks focus for picker-style fields, limits input to
 * uppercase letters and digits, and shows the keyboard with the cursor at the end whenever a field
 * gains focus.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * editable为false时输入框不能获取焦点和输入（仍可点击，用于点击后弹选择框的输入框）
     */
    public static void setEditable(boolean editable, EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setFocusable(editable);
            editText.setFocusableInTouchMode(editable);
            editText.setCursorVisible(editable);
            editText.setLongClickable(editable);
        }
    }

    /**
     * 证件号输入：字母自动转大写，只能输入字母和数字
     */
    public static void setUpperCase(EditText... editTexts) {
        InputFilter lettersAndDigits = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the typed text unchanged; otherwise only ASCII letters and
                // digits are kept. For example, pasting "a-1 b" yields "a1b", which AllCaps then
                // turns into "A1B".
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
        for (EditText editText : editTexts) {
            // setFilters replaces any filters already on the field, including a length limit
            // declared in the layout; the letter filter runs before AllCaps.
            editText.setFilters(new InputFilter[]{lettersAndDigits, new InputFilter.AllCaps()});
        }
    }

    /**
     * 光标移到文字末尾
     */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 输入框获得焦点时光标移到末尾并弹出软键盘
     */
    public static void setupInput(final Activity activity, EditText... editTexts) {
        for (final EditText editText : editTexts) {
            // Each call replaces the field's existing focus-change listener, and the keyboard is
            // requested through the activity's InputMethodManager only when the field gains focus.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        moveCursorToEnd(editText);
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }
}
