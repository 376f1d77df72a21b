/*
 * A vertical wheel picker that draws its list of strings around a centered selection row and lets
 * the user drag or tap to change the selection. Dragging adds to a pixel offset in onTouchEvent,
 * and onDraw applies that offset to every row. Whenever the offset passes half a row, the selected
 * index steps and the offset shifts back by one row. On release the offset snaps to zero and a
 * near-stationary touch selects the tapped row. OnSelectListener fires only if the index differs
 * from the one held at touch-down.
 */
package cn.rallera.cplibrary.widget.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或轻点选择一项，中间一行为选中项（主题色），选中项变了时回调其位置。
 */
public class PickerView extends View {
    /**
     * Rows that fit in the measured height; onDraw draws one extra row beyond this on each side so
     * rows sliding in during a drag are already painted.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int selected;
    private int selectedOnDown;
    private float offset;
    private float lastY;
    private float downY;
    private int themeColor = Color.BLACK;
    private OnSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> items) {
        this.items = items;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Clamped to the list range; for an empty list min gives -1 and max raises it to 0.
        selected = Math.max(0, Math.min(items.size() - 1, index));
        offset = 0;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public void setThemeColor(int color) {
        themeColor = color;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so the vertical midpoint of the text sits on the row center.
        float baseline = -(fm.ascent + fm.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, selected - half); i <= Math.min(items.size() - 1, selected + half); i++) {
            paint.setColor(i == selected ? themeColor : Color.GRAY);
            float y = centerY + (i - selected) * itemHeight + offset;
            canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectedOnDown = selected;
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                // Example with a 100 px row: an offset of 60 exceeds 50, so selected drops by one
                // and the offset becomes -40, keeping the same text under the finger.
                while (offset > itemHeight / 2f && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && selected < items.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                //到两端后不再继续拖
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                //轻点（几乎没拖动）时选中点到的那一行
                if (Math.abs(event.getY() - downY) < itemHeight / 4f && !items.isEmpty()) {
                    // Rounds the tap's distance from center to whole rows: with a 500 px view, 100
                    // px rows and a tap at y 420, (420-250)/100 = 1.7 rounds to 2, so the
                    // selection moves two rows down, clamped by setSelected.
                    setSelected(selected + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                if (selected != selectedOnDown && listener != null) listener.onSelect(selected);
                break;
        }
        // Recorded after every event, so ACTION_DOWN seeds the reference point that the first move
        // is measured from.
        lastY = event.getY();
        invalidate();
        return true;
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
