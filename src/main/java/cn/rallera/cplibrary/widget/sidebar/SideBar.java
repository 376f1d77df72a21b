/*
 * A vertical letter index. setLetters supplies the letters and a fixed row height, onMeasure sizes
 * the view to fit them, and onDraw centers each letter in its row with the chosen one in bold
 * black. A touch maps the finger's y to a row, reports that letter to the listener and shows it in
 * an optional TextView, which is hidden again on release. The list side can move the highlight
 * through setChoosedLetter without triggering the listener.
 */
package cn.rallera.cplibrary.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引条：按下/滑过某个字母时回调它，并在提示框里放大显示，抬手后提示框隐藏。
 */
public class SideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private int letterHeight;
    private int chosen = -1;
    private TextView dialog;
    private OnLetterClickedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextViewDialog(TextView dialog) {
        this.dialog = dialog;
    }

    /**
     * 每个字母的高度：整条不超过屏幕高度的 2/3，单个不超过 20dp
     */
    public int getLetterHeight(int count) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: density 3 and 1920 px screen height with 27 letters gives min(60, 1920*2/3/27 =
        // 47) = 47 px; zero letters returns 0 instead of dividing by zero.
        return count == 0 ? 0 : Math.min((int) (20 * dm.density), dm.heightPixels * 2 / 3 / count);
    }

    public void setLetters(List<String> letters, int letterHeight) {
        this.letters = letters;
        this.letterHeight = letterHeight;
        requestLayout();
        invalidate();
    }

    /**
     * 高亮给定的索引字母（列表滚动到该分组时调用）
     */
    public void setChoosedLetter(String letter) {
        // A letter not in the list gives -1, which leaves no letter highlighted.
        chosen = letters.indexOf(letter);
        invalidate();
    }

    public void setOnLetterClickedListener(OnLetterClickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = letters.size() * letterHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float offset = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            boolean selected = i == chosen;
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float y = getPaddingTop() + letterHeight * i + letterHeight / 2f + offset;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (letters.isEmpty() || letterHeight == 0) break;
                // Integer division by row height picks the row; clamping turns touches above the
                // first or below the last row into those end letters.
                int index = (int) ((event.getY() - getPaddingTop()) / letterHeight);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Down always reports, even for the same letter; moves report only when the row
                // changes, so dragging within one row does not repeat callbacks.
                if (index != chosen || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    chosen = index;
                    String letter = letters.get(index);
                    if (dialog != null) {
                        dialog.setText(letter);
                        dialog.setVisibility(VISIBLE);
                    }
                    if (listener != null) listener.onLetterClicked(letter);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dialog != null) dialog.setVisibility(INVISIBLE);
                break;
        }
        // Consumes every event so the view keeps receiving the move and up events of the gesture.
        return true;
    }

    public interface OnLetterClickedListener {
        void onLetterClicked(String letter);
    }
}
