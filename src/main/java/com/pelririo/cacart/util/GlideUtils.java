/*
 * Loads images into ImageViews with Glide, either with a fixed target size and a launcher-icon
 * placeholder and error image, or with Glide's defaults. Each sized call builds fresh
 * RequestOptions.
 */
package com.pelririo.cacart.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelririo.cacart.R;

public class GlideUtils {
    /**
     * The chain's return value is discarded and the options object itself is returned, and the
     * lint check for ignored results is silenced.
     */
    @SuppressLint("CheckResult")
    private static RequestOptions getMinRequestOptions() {
        RequestOptions options = new RequestOptions();
        // Requests a 250 by 250 size and shows the launcher icon both while loading and on
        // failure.
        options.override(250, 250)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher);
        return options;
    }

    @SuppressLint("CheckResult")
    private static RequestOptions getMaxRequestOptions() {
        RequestOptions options = new RequestOptions();
        // Same as the small options, but with a 1000 by 1000 size.
        options.override(1000, 1000)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher);
        return options;
    }

    /**
     * 显示图片基础方法
     *
     * @param context   上下文
     * @param imageview imageView
     * @param url       地址
     */
    public static void loadImg(Context context, ImageView imageview, String url) {
        Glide.with(context)
                .load(url)
                .apply(getMinRequestOptions())
                .into(imageview);
    }


    /**
     * 显示图片基础方法
     *
     * @param context   上下文
     * @param imageview imageView
     * @param model     地址
     */
    public static void loadImg(Context context, ImageView imageview, Object model) {
        // Overloads resolve by the argument's declared type: a String variable picks the sized
        // version above, while one typed as Object comes here and gets no size, placeholder or
        // error image.
        Glide.with(context)
                .load(model)
                .into(imageview);
    }



    public static void loadInitImg(Context context, ImageView imageview, Object model) {
        Glide.with(context)
                .load(model)
                .into(imageview);
    }

    /**
     * 显示图片基础方法
     *
     * @param context   上下文
     * @param imageview imageView
     * @param url       地址
     */
    public static void loadImgMore(Context context, ImageView imageview, String url) {
        Glide.with(context)
                .load(url)
                .apply(getMaxRequestOptions())
                .into(imageview);
    }
}
