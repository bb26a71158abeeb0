/*
 * Launches the app's launcher screen through Phone. It waits until the home banner has its advert
 * URLs and as many loaded images as URLs. It then prints the home screen's title, the backend
 * address, the drawer's texts and each advert URL. It asserts nothing beyond waitFor's 15-second
 * timeout, and it closes the phone at the end.
 */
package com.sylavik.windomemploy;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.windomemploy.view.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): opens the manifest's launcher screen under Robolectric against the
 * backend replacement and prints what the home screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Phone phone = new Phone();
        phone.launch();
        final BannerView banner = (BannerView) phone.top().findViewById(R.id.home_banner);
        final ViewPager pager = (ViewPager) banner.findViewById(R.id.viewPager);
        // Both conditions are waited for together, so the printed image count matches the number
        // of adverts.
        phone.waitFor(() -> banner.getImgUrls() != null && loaded(pager) == banner.getImgUrls().length);
        System.out.println("== " + phone.top().getTitle() + " (backend " + System.getProperty("web.root") + ")");
        StringBuilder drawer = new StringBuilder();
        // The drawer's texts are collected depth first from the parent of the user icon row, each
        // TextView's text in brackets.
        texts(phone.top().findViewById(R.id.slide_user_icon_ll).getParent(), drawer);
        System.out.println("drawer:" + drawer);
        for (int i = 0; i < banner.getImgUrls().length; i++) {
            System.out.println("advert " + (i + 1) + ": " + banner.getImgUrls()[i]);
        }
        System.out.println("banner: " + loaded(pager) + " advert images loaded");
        phone.close();
    }

    private static int loaded(ViewPager pager) {
        int n = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable d = ((ImageView) pager.getChildAt(i)).getDrawable();
            // A child counts only when its drawable is a BitmapDrawable whose intrinsic width is
            // not 160. Any other drawable or width leaves n unchanged.
            n += d instanceof BitmapDrawable && d.getIntrinsicWidth() != 160 ? 1 : 0;
        }
        return n;
    }

    /**
     * Takes Object because getParent returns a ViewParent. Groups are walked recursively, and
     * anything that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static void texts(Object view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(" [").append(((TextView) view).getText()).append("]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
