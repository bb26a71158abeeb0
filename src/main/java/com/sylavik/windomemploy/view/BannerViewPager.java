/*
 * A ViewPager holding a GestureDetector that reports each single tap to an optional listener as
 * the index of the current page. The class does not route touches to the detector itself; code
 * that gets it from getGestureDetector must pass events to it.
 */
package com.sylavik.windomemploy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 广告轮播的ViewPager，单击时回调当前页的位置
 */
public class BannerViewPager extends ViewPager {

	private GestureDetector gestureDetector;

	private OnSimpleClickListener onSimpleClickListener;

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (onSimpleClickListener != null) {
					onSimpleClickListener.onSimpleClick(getCurrentItem());
				}
				// The tap counts as handled even when no listener is set.
				return true;
			}
		});
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	public void setOnSimpleClickListener(OnSimpleClickListener onSimpleClickListener) {
		this.onSimpleClickListener = onSimpleClickListener;
	}

	public interface OnSimpleClickListener {
		void onSimpleClick(int position);
	}
}
