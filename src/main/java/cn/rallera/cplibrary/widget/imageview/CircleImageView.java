/*
 * Clips all of the view's drawing, background included, to a circle centred in the view;
 * onSizeChanged rebuilds the path and draw applies it around the normal drawing.
 */
package cn.rallera.cplibrary.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：图片和背景都裁成内切圆。
 */
public class CircleImageView extends ImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // The radius is half the shorter side; e.g. 200 by 120 gives a circle of radius 60 centred
        // at (100, 60).
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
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
