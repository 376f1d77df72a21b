/*
 * Records finger strokes into an off-screen bitmap and can export them as a PNG. The stroke being
 * drawn lives in a Path that onDraw paints over the bitmap; on release the Path is drawn into the
 * bitmap and reset. The bitmap is created in onSizeChanged, so save throws until the view has a
 * size. clear erases the bitmap together with the signed flag.
 */
package cn.rallera.cplibrary.widget.sign.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 手写签名板：手指画出笔迹，可清除，可保存为 PNG 文件。
 */
public class HandWriteView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Committed strokes, backed by strokesCanvas; replaced by a new bitmap whenever the size
     * changes.
     */
    private Bitmap strokes;
    private Canvas strokesCanvas;
    private float lastX, lastY;
    private boolean signed;

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = strokes;
        strokes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokesCanvas = new Canvas(strokes);
        // Copies the existing strokes into the new bitmap at the top-left so they survive a
        // resize; anything outside a smaller size is lost.
        if (old != null) strokesCanvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the previous point as control and the midpoint to the new point as end,
                // which smooths the line between touch samples.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // Set only by a move, so a touch without movement does not count as signed.
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                if (strokesCanvas != null) strokesCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokes != null) canvas.drawBitmap(strokes, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    /**
     * 清除签名
     */
    public void clear() {
        if (strokes != null) strokes.eraseColor(Color.TRANSPARENT);
        path.reset();
        signed = false;
        invalidate();
    }

    /**
     * 是否已经写过
     */
    public boolean hasSigned() {
        return signed;
    }

    /**
     * 保存为 PNG
     *
     * @param path        文件路径（目录不存在时创建）
     * @param clearBlank  是否裁掉笔迹外的空白
     * @param blank       裁剪时笔迹四周保留的边距（像素）
     * @param transparent true 为透明背景，false 为白色背景
     */
    public void save(String path, boolean clearBlank, int blank, boolean transparent) throws IOException {
        if (strokes == null) throw new IOException("签名板尚未显示");
        Bitmap source = clearBlank ? cropToStrokes(blank) : strokes;
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The strokes bitmap has a transparent background, so white is painted beneath it when an
        // opaque image is wanted.
        if (!transparent) canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 0, 0, null);
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("无法创建目录 " + dir);
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored; try-with-resources closes the
            // stream even if compress throws.
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /**
     * 笔迹的外接矩形加上边距；没有找到笔迹时返回整张
     */
    private Bitmap cropToStrokes(int blank) {
        int w = strokes.getWidth(), h = strokes.getHeight();
        int[] row = new int[w];
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            strokes.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                // Any pixel with nonzero alpha counts as ink, including anti-aliased edges, since
                // the bitmap starts fully transparent.
                if (Color.alpha(row[x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    // Rows are scanned top to bottom, so the last inked row seen is the bottom
                    // edge.
                    bottom = y;
                }
            }
        }
        if (right < 0) return strokes;
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        // Example on a 300x300 bitmap: ink at x 100..200 and y 50..80 with blank 10 gives left 90,
        // top 40, right 210 and bottom 90, which is a 121x51 crop; the edges are clamped to the
        // bitmap.
        return Bitmap.createBitmap(strokes, left, top, right - left + 1, bottom - top + 1);
    }
}
