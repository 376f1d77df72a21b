/*
 * Shows a clear icon in the right compound drawable slot only while the field is focused and not
 * empty, and empties the field when a touch ends over that slot. The icon is captured once in the
 * constructor, from the layout's right drawable or a system icon sized to the text, and
 * updateClearIcon puts it in or takes it out after each focus or text change. Because the slot is
 * toggled, a right drawable from the layout serves only as this icon.
 */
package cn.rallera.cplibrary.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标（布局里的 drawableRight，没有则用系统图标），点击清空。
 */
public class ClearEditText extends EditText {
    /**
     * Kept even while removed from the view so it can be shown again.
     */
    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; it is read before updateClearIcon can remove it.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback is 1.2 times the text size in pixels; e.g. 40px text gives a 48px
            // square.
            int size = (int) (getTextSize() * 1.2f);
            right.setBounds(0, 0, size, size);
        }
        clearDrawable = right;
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the right-edge strip of icon width plus right padding; e.g. width 600,
        // padding 20, icon 48 gives x of 532 or more. Checking the current drawable makes taps do
        // nothing while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // setText calls onTextChanged, which hides the icon again since the length is now 0.
            setText("");
            // Consumes the up so the base class does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        //父类构造时就会回调 onTextChanged，此时图标还没取到
        if (clearDrawable == null) return;
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }
}
