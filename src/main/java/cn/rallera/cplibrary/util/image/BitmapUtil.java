/*
 * Compresses a Bitmap to JPEG at quality 85 into memory and can recycle the source afterwards.
 */
package cn.rallera.cplibrary.util.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * 图片压缩为JPEG字节；needRecycle为true时转换后回收原图
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (needRecycle) {
            // Recycled only after compress has written every byte, so the output is complete; the
            // caller must not draw the bitmap again.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
