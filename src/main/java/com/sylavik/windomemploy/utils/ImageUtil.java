/*
 * Builds Universal Image Loader display options in which one drawable resource is the placeholder
 * for loading, an empty URI and failure, with memory and disk caching and EXIF orientation
 * enabled. The variants differ in bitmap format and rounding: the first two use RGB_565 with
 * in-sample scaling, and the third uses ARGB_8888 with the library's default scaling. Each call
 * replaces the shared static builder with a new one before building, so options returned earlier
 * are not changed.
 */
package com.sylavik.windomemploy.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageUtil {

    private static DisplayImageOptions.Builder builder;


    public static DisplayImageOptions getImageOptions(int res, Boolean round) {
        builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(res);
        builder.showImageForEmptyUri(res);
        builder.showImageOnFail(res);
        // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        if (round) {
            builder.displayer(new RoundedBitmapDisplayer(-1));
        }
        return builder.build();

    }

    public static DisplayImageOptions getCornerOptions(int res, int corner) {
        builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(res);
        builder.showImageForEmptyUri(res);
        builder.showImageOnFail(res);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        // A corner of zero or less keeps the default displayer, so images are not rounded.
        if (corner > 0) {
            builder.displayer(new RoundedBitmapDisplayer(corner));
        }
        return builder.build();

    }

    public static DisplayImageOptions get8888Options(int res, Boolean round) {
        builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(res);
        builder.showImageForEmptyUri(res);
        builder.showImageOnFail(res);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        if (round) {
            builder.displayer(new RoundedBitmapDisplayer(-1));
        }
        return builder.build();

    }


}
