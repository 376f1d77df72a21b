/*
 * Draws a horizontally centered row of dots, one per page, in a view of fixed height; setCount and
 * setCurrent only store state and request a redraw.
 */
package cn.rallera.cplibrary.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 轮播的圆点指示器：底部居中一排圆点，当前页用 focusColor，其余用 normalColor。
 */
public class ColorPointHintView extends View {
    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is six radii, leaving two radii of space above and below each dot.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (radius * 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //只有一页时不画
        if (count <= 1) return;
        float gap = radius * 4;
        // Centers the row: with width 300, radius 9 and count 3, spacing is 36 and the first dot
        // sits at (300-72)/2 = 114, then 150 and 186.
        float x = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
