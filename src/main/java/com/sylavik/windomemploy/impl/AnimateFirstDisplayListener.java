/*
 * Image-loading listener that fades a bitmap in the first time its URI is shown and remembers
 * shown URIs in a static list that every instance shares. On each completion it removes the URI
 * from a static wait list and, if a callback is set, calls it with -1.
 */
package com.sylavik.windomemploy.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * A URI in this list is shown without fading on any later load, by any instance, for the life
     * of the process.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
    private static List<String> waitToComplete = new ArrayList<String>();
    private int fadeTime = 500;
    private CompeletCallBack compeletCallBack;

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap skips the animation, but the wait entry is still removed and the callback
        // still fires.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, fadeTime);
                displayedImages.add(imageUri);
            }
        }
        waitToComplete.remove(imageUri);
        if (compeletCallBack != null) {
            compeletCallBack.onComplet(-1);
        }
    }


    public void addWaitUri(String waitUri) {
        waitToComplete.add(waitUri);
    }


}
