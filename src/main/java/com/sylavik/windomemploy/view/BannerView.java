/*
 * Image carousel view. setData builds one full-size image page per drawable, and optionally a row
 * of indicator dots, into a list shared with a pager adapter. When setImgUrls was called first,
 * the images are loaded from URLs by the image loader instead. The three-argument setData may
 * start a background thread that sleeps sleepTime seconds and messages the handler, which calls
 * rightScroll on the main thread and wraps to page 0 after the last page. A page-change listener
 * keeps curPosition and the dots in step with the pager, and clearMemory stops the thread and
 * drops every reference.
 */
package com.sylavik.windomemploy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.impl.AnimateFirstDisplayListener;
import com.sylavik.windomemploy.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements Runnable {
	private ViewPager parentViewPager;

	private int tempX;// move second
	private int downX;// action down last
	private int downY;
	/**
	 * Filled in the constructor from the system's scaled touch slop.
	 */
	private int mTouchSlop = 0;
	private float mLastMotionX;
	private float mLastMotionY;
	/**
	 * Absolute finger travel summed on each axis since the last ACTION_DOWN, used to decide
	 * whether a gesture is horizontal.
	 */
	private float xDistance, yDistance;
	private boolean isSilding = false;
	private boolean mIsBeingDragged = true;
	private Context context;
	private String TAG = getClass().getSimpleName();
	private BannerViewPager.OnSimpleClickListener mSimpleListener = null;
	/***
	 * 用于显示图片的viewPger
	 */
	private BannerViewPager viewPager = null;
	/***
	 * 适配器
	 */
	private PageAdapter pageAdapter = null;
	/****
	 * 存放图片的布局列表
	 */
	private List<View> views = null;
	/**
	 * 滚动指示器的图片列表
	 */
	private List<ImageView> indicatorImgs = null;
	/***
	 * 页面变化的监听事件
	 */
	private BannerPageChangeListener pageChangeListener = null;
	/***
	 * 滚动指示器的图片
	 */
	private LinearLayout bannerIndicator_Linear = null;

	/***
	 * 需要显示的图片
	 */
	private BitmapDrawable[] imgDrawables = null;
	/***
	 * 是否显示滚动指示器
	 */
	private boolean showIndicator = true;
	/***
	 * 滚动一次所需要等待的时间
	 */
	private int sleepTime = 5;
	/***
	 * 当前的 位置
	 */
	private int curPosition = 0;
	/***
	 * 一共有多少页
	 */
	private int maxPage = 0;
	/***
	 * 滚动的控制线程
	 */
	private Thread thread = null;
	/***
	 * 运动控制
	 */
	private boolean isRun = true;
	/***
	 * 是否需要自动滚动广告
	 */
	private boolean needAutoRoll = true;
	/***
	 * 是否使用异步方式加载图片
	 */
	private boolean asyncShow = false;
	/***
	 * 锁定标志
	 */
	private boolean mLock = false;

	/***
	 * 需要异步显示图片的图片地址
	 */
	private String[] imgUrls;
	/**
	 * 异步加载的参数
	 */
	private DisplayImageOptions options = ImageUtil.getImageOptions(R.drawable.bg_default_43, false);
	/**
	 * Created while the view is built, so its messages and the rightScroll calls they trigger run
	 * on that thread, the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			rightScroll();
		}
	};

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attaching to this view makes the inflated children its own, so the id lookups below find
		// them.
		LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
		viewPager = (BannerViewPager) findViewById(R.id.viewPager);
		bannerIndicator_Linear = (LinearLayout) findViewById(R.id.bannerIndicator_Linear);
		views = new ArrayList<View>();
		// The adapter holds this same list, so setData refills it in place rather than replacing
		// it.
		pageAdapter = new PageAdapter(views);
		viewPager.setAdapter(pageAdapter);
		pageChangeListener = new BannerPageChangeListener();
		viewPager.setOnPageChangeListener(pageChangeListener);
		((RelativeLayout.LayoutParams) bannerIndicator_Linear.getLayoutParams()).setMargins(0, 0, 0, 10);
		setBackgroundColor(0xffeef1f3);// 灰色
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The gesture detector sees every event first, so taps are caught whatever the
				// drag logic below decides.
				viewPager.getGestureDetector().onTouchEvent(event);
				final float x = event.getRawX();
				final float y = event.getRawY();
				switch (event.getAction()) {
				// With no break, DOWN falls into MOVE with zero differences, so the equal
				// distances take the tie branch and the grandparent is told not to intercept from
				// first contact.
				case MotionEvent.ACTION_DOWN: {
					yDistance = xDistance = 0f;
					mLastMotionX = x;
					mLastMotionY = y;
				}
				case MotionEvent.ACTION_MOVE:
					final float xDiff = Math.abs(x - mLastMotionX);
					final float yDiff = Math.abs(y - mLastMotionY);
					xDistance += xDiff;
					yDistance += yDiff;
					// Horizontal wins on ties. For example, 12 px across and 5 px down keeps the
					// pager dragging, while 3 across and 9 down hands the gesture back to the
					// grandparent.
					if (xDistance > yDistance || Math.abs(xDistance - yDistance) < 0.00001f) {
						mIsBeingDragged = true;
						mLastMotionX = x;
						mLastMotionY = y;
						v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
					} else {
						mIsBeingDragged = false;
						v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					if (mIsBeingDragged) {
						v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
					}
					break;
				}
				// Returning false lets the pager still handle the event itself.
				return false;
			}
		});
	}

	public BannerView(Context context) {
		this(context, null);
	}

	@SuppressLint("NewApi")
	public void setData(BitmapDrawable[] imgDrawables) {
		// Runs before the null check, so even a null array passes on the current click listener.
		viewPager.setOnSimpleClickListener(mSimpleListener);
		if (null != imgDrawables) {
			this.imgDrawables = imgDrawables;
			if (showIndicator) {
				indicatorImgs = new ArrayList<ImageView>();
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 0, 5, 0);
			// getCount reads maxPage, so it must be set before notifyDataSetChanged.
			maxPage = imgDrawables.length;
			views.clear();
			bannerIndicator_Linear.removeAllViews();
			for (int i = 0; i < imgDrawables.length; i++) {
				if (showIndicator) {
					ImageView img = new ImageView(context);
					// The first dot starts as the selected one, matching setCurrentItem(0) below.
					img.setBackgroundResource(i == 0 ? R.drawable.bg_roll : R.drawable.bg_roll2);
					img.setLayoutParams(params);
					indicatorImgs.add(img);
					bannerIndicator_Linear.addView(img);
				}
				ImageView imgView = new ImageView(context);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (asyncShow) {
					// URLs are taken by drawable index, so imgUrls needs at least as many entries
					// as the drawable array, which still sets the page count.
					ImageLoader.getInstance().displayImage(imgUrls[i], imgView, options, new AnimateFirstDisplayListener());
				} else {
					// setBackground exists only from API 16; older releases use
					// setBackgroundDrawable.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						imgView.setBackgroundDrawable(imgDrawables[i]);
					} else {
						imgView.setBackground(imgDrawables[i]);
					}
				}
				views.add(imgView);
			}
			// Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
			// every page from the refilled list.
			pageAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(0);
		}

	}

	/***
	 * 
	 * @param _imgDrawable
	 *            需要显示的图片资源
	 * @param _Listener
	 *            点击监听事件对象
	 * @param showIndicator
	 *            是否显示序号
	 */
	public void setData(BitmapDrawable[] _imgDrawable, BannerViewPager.OnSimpleClickListener _Listener, boolean showIndicator) {
		setMyOnClickListener(_Listener);
		// Stored before setData because that method reads it to decide whether to build dots.
		this.showIndicator = showIndicator;
		setData(_imgDrawable);
		if (!showIndicator) {
			if (null != bannerIndicator_Linear) {
				bannerIndicator_Linear.setVisibility(View.GONE);
			}
		}
		if (needAutoRoll) {
			// run loops only while it is the thread held here, so a thread left over from an
			// earlier call stops at its next loop check.
			thread = new Thread(this);
			thread.start();
		}
	}

	/*******
	 * 点击监听
	 * 
	 * @param _Listener
	 */
	public void setMyOnClickListener(BannerViewPager.OnSimpleClickListener _Listener) {
		this.mSimpleListener = _Listener;

	}

	/*******
	 * 左滚动
	 */
	public void leftScroll() {
		if (null != viewPager) {
			// Wraps to the last page. With curPosition 0 and maxPage 3, p becomes -1 and then 2,
			// and onPageSelected then stores 2 back into curPosition.
			int p = --curPosition;
			p = p >= 0 ? p : maxPage - 1;
			viewPager.setCurrentItem(p);
		}
	}

	/*****
	 * 右滚动
	 */
	public void rightScroll() {
		if (null != viewPager) {
			// Wraps to the first page. With curPosition 2 and maxPage 3, p becomes 3 and then 0.
			int p = ++curPosition;
			p = p < maxPage ? p : 0;
			viewPager.setCurrentItem(p);
		}
	}

	/**
	 * 设置指定位置
	 * 
	 * @param position
	 */
	public void setCurrentPage(int position) {
		// Ignored until drawables have been set through setData.
		if (null != imgDrawables) {
			viewPager.setCurrentItem(position);
		}
	}

	class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float offSetPercent, int offSetPixel) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			curPosition = position;
			if (showIndicator) {
				if (null != indicatorImgs) {
					for (int i = 0; i < indicatorImgs.size(); i++) {
						// Lights only the dot whose index equals the page position modulo the dot
						// count.
						indicatorImgs.get(i).setBackgroundResource(position % indicatorImgs.size() == i ? R.drawable.bg_roll : R.drawable.bg_roll2);
					}
				}
			}
		}
	}

	class PageAdapter extends PagerAdapter {
		List<View> views;

		public PageAdapter(List<View> vs) {
			views = vs;
		}

		@Override
		public int getCount() {
			// Reports maxPage rather than the list size; both are set together in setData.
			return maxPage;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is rebuilt after setData, so the old image views leave the pager.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				// Any exception from adding the page is ignored, including the division by zero
				// when the list is empty.
				container.addView(views.get(position % views.size()), 0);
			} catch (Exception e) {
			}
			// Returns the page view itself as the key, which is what the identity test in
			// isViewFromObject expects.
			return views.size() > 0 ? views.get(position % views.size()) : null;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		// Stops when clearMemory clears isRun, when the thread is interrupted, or when a newer
		// thread has replaced this one in the field.
		while (isRun && !Thread.interrupted() && thisThread == thread) {
			try {
				// sleepTime is in seconds, so the default of 5 waits 5000 ms between scrolls.
				Thread.sleep(sleepTime * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// sleep clears the interrupted status when it throws, so interrupting again lets
				// the loop's interrupted() check end the thread.
				if (null != thread) {
					thread.interrupt();
				}
			}

			// Posts to the main thread, since the pager may only be moved from there; the handler
			// is read once, as clearMemory() may null the field meanwhile.
			Handler h = handler;
			if (null != h) {
				h.sendMessage(android.os.Message.obtain(h));
			}
		}
	}

	/*****
	 * 清空内存数据
	 */
	public void clearMemory() {
		if (null != thread) {
			// isRun is cleared before the interrupt so the woken thread leaves its loop; nulling
			// the field also fails its identity check.
			isRun = false;
			thread.interrupt();
			thread = null;
		}
		mSimpleListener = null;
		context = null;
		// Once this is null, the scroll methods do nothing, but setData uses viewPager without a
		// check, so it must not be called afterwards.
		viewPager = null;
		pageAdapter = null;
		if (null != views) {
			views.clear();
			views = null;
		}

		if (null != indicatorImgs) {
			indicatorImgs.clear();
			indicatorImgs = null;
		}
		pageChangeListener = null;
		bannerIndicator_Linear = null;
		imgDrawables = null;
		// A thread that wakes after this point finds no handler and posts nothing.
		handler = null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepts, so every touch reaches the pager and its touch listener.
		return false;
	}

	/**
	 * Marks a slide once horizontal travel from downX exceeds the touch slop while vertical travel
	 * stays under it, then sets the direction from the sign of that travel.
	 */
	private void checkSildingLeftorRight(MotionEvent event) {
		int moveX = (int) event.getRawX();
		int deltaX = tempX - moveX;

		if (Math.abs(moveX - downX) > mTouchSlop && Math.abs((int) event.getRawY() - downY) < mTouchSlop) {

			isSilding = true;
		}
		if (moveX - downX >= 0 && isSilding) {

			sildingToRight = true;
			sildingToLeft = false;
		}
		if (moveX - downX <= 0 && isSilding) {

			sildingToRight = false;
			sildingToLeft = true;
		}
	}

	boolean sildingToRight = false;
	boolean sildingToLeft = false;

	public void setParentViewPager(ViewPager viewPager) {
		this.parentViewPager = viewPager;
	}

	public String[] getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String[] imgUrls) {
		// From now on setData loads each page from imgUrls instead of the drawables; nothing shown
		// switches this back.
		this.asyncShow = true;
		this.imgUrls = imgUrls;
	}

	public boolean ismLock() {
		return mLock;
	}

	public void setmLock(boolean mLock) {
		this.mLock = mLock;
	}

}
