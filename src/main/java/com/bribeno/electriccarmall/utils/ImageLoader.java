/*
 * Wraps Glide for image loading: every URL overload falls through to the five-argument loadImage,
 * with the default placeholder, the application context where none is given, and a corner radius
 * of 0. An empty URL starts no request. loadFile reads a local file with both caches skipped, and
 * decodeRawBitmap decodes a raw resource straight into a Bitmap.
 */
package com.bribeno.electriccarmall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载帮助类
 */
public class ImageLoader {

    /**
     * 默认的加载中的图片
     */
    private static int defaultImage = R.drawable.img_load_default;

    /**
     * 默认的加载失败的图片
     */
    private static int failImage = R.drawable.img_load_fail;

    /**
     * Common request: center-crop, the fail image on error, the given placeholder, the transformed
     * result kept on disk, a cross-fade, and a preview at one tenth of full size shown first.
     */
    private static DrawableRequestBuilder<String> buildRequest(Context context, String url, int placeholder) {
        return Glide.with(context).load(url).centerCrop().error(failImage).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().thumbnail(0.1F);
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        // Skipping memory and disk caches means a file rewritten at the same path is read again
        // rather than served from an earlier copy.
        Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, defaultImage);
    }

    public static void load(String url, ImageView imageView) { loadImage(url, imageView); }

    /**
     * Uses the application context, so the request is not tied to any activity's lifecycle.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(BaseApplication.getInstance(), url, imageView, placeholder);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, defaultImage, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int cornerRadius) {
        // An empty URL returns without starting a request, so the view keeps whatever it showed
        // before. A cornerRadius of 0 applies the rounding transform with no visible rounding.
        if(!ObjectUtil.isEmpty(url)) {
            buildRequest(context, url, placeholder).bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL)}).into(imageView);
        }
    }

    public static Bitmap decodeRawBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving the memory of the
        // decoded bitmap.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream inputStream = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            // The stream is closed whether or not decoding throws; an error while closing is
            // ignored.
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
