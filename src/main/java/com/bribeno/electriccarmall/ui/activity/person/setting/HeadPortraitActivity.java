/*
 * Loads the image in two decodes, first reading only its size and then decoding at a downsample
 * rate chosen from the shorter side. It then cuts the centre square, scales it down to at most
 * SIZE pixels and keeps it in square. The confirm listener reads that field and ignores clicks
 * while it is null, and a failed load closes the screen before it is ever set.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar crop: shows the picture at the "path" extra cut to its centre square; 确定 saves the square
 * and returns its file path under "path" (SettingActivity starts this for request 202).
 */
public class HeadPortraitActivity extends BaseActivity {
    /**
     * Side length in pixels of the saved avatar: larger squares are scaled to 480×480, smaller
     * ones are kept at their own size.
     */
    private static final int SIZE = 480;
    private Bitmap square;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_portrait;
    }

    @Override
    public String getTitleText() {
        return "裁剪头像";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decoded at the smallest power-of-two scale that still covers SIZE, to spare memory.
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the next step would still leave at least SIZE pixels; for
        // a 3000 px side, 3000/2=1500 gives 2, 3000/4=750 gives 4, and 3000/8=375 stops, so it
        // decodes at 750.
        while (side / (options.inSampleSize * 2) >= SIZE) {
            options.inSampleSize *= 2;
        }
        // A missing or unreadable file leaves the bounds non-positive, so the real decode is
        // skipped and the null branch below closes the screen.
        Bitmap bitmap = side > 0 ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null) {
            showToast("图片没找到");
            removeCurrentActivity();
            return;
        }
        // Measured again from the decoded bitmap, because the decoder's output size need not equal
        // the original divided by the sample size.
        side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square; for a 750×1000 bitmap the side is 750, x is 0 and y is
        // (1000-750)/2=125.
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        square = side > SIZE ? Bitmap.createScaledBitmap(cut, SIZE, SIZE, true) : cut;
        ((ImageView) findViewById(R.id.iv)).setImageBitmap(square);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (square == null) {
                    return;
                }
                // A fixed file name in the cache directory, so each save overwrites the previous
                // avatar file.
                File file = new File(getCacheDir(), "head_portrait.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90; only an IOException from the stream counts as failure,
                    // because compress's boolean result is not checked.
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    showToast("保存失败");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                removeCurrentActivity();
            }
        });
    }
}
