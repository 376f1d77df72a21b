/*
 * Clips all of the view's drawing, background included, to a rounded rectangle with a 6dp corner
 * radius; the path is rebuilt on each size change and applied in draw.
 */
package cn.rallera.cplibrary.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片和背景都裁成 6dp 圆角矩形。
 */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 6dp in pixels; e.g. density 3.0 gives an 18px radius.
        float radius = 6 * getResources().getDisplayMetrics().density;
        clip.reset();
        // The shape covers the full view bounds, so padding lies inside it.
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Clipping before super.draw covers the background as well as the image.
        canvas.clipPath(clip);
        super.draw(canvas);
        // Restoring drops the clip so later drawing on the shared canvas is not affected.
        canvas.restoreToCount(save);
    }
}
