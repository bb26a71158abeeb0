/* Stand-in for the support library's DrawerLayout (support-v4 r7 lacks it): a FrameLayout whose
 * left/start-gravity child is the drawer. The drawer is hidden after inflation, shown by
 * openDrawer() and hidden again by closeDrawers(); there is no sliding or drag handling,
 * so onDrawerSlide and onDrawerStateChanged are never called. */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	private DrawerListener mListener;
	private boolean mDrawerOpen;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = findDrawer();
		if (drawer != null) {
			drawer.setVisibility(View.GONE);
		}
		mDrawerOpen = false;
	}

	public void setDrawerListener(DrawerListener listener) {
		mListener = listener;
	}

	/** Shows the drawer. Only one drawer (the left/start one) is supported, whatever the gravity. */
	public void openDrawer(int gravity) {
		View drawer = findDrawer();
		// With no left or start drawer this stub returns quietly, unlike the support library,
		// which throws IllegalArgumentException; onDrawerOpened also fires at once, with no
		// animation.
		if (drawer == null) {
			return;
		}
		drawer.setVisibility(View.VISIBLE);
		drawer.bringToFront();
		requestLayout();
		invalidate();
		mDrawerOpen = true;
		if (mListener != null) {
			mListener.onDrawerOpened(drawer);
		}
	}

	public void closeDrawers() {
		View drawer = findDrawer();
		if (drawer == null || !mDrawerOpen) {
			return;
		}
		drawer.setVisibility(View.GONE);
		mDrawerOpen = false;
		if (mListener != null) {
			mListener.onDrawerClosed(drawer);
		}
	}

	/** The first child laid out with LEFT or START gravity, or null. */
	private View findDrawer() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (!(lp instanceof FrameLayout.LayoutParams)) {
				continue;
			}
			int gravity = ((FrameLayout.LayoutParams) lp).gravity;
			if (gravity == -1) {
				continue;
			}
			// START is LEFT plus the relative flag, so this matches both LEFT and START.
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
				return child;
			}
		}
		return null;
	}

	public interface DrawerListener {
		void onDrawerSlide(View drawerView, float slideOffset);

		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);

		void onDrawerStateChanged(int newState);
	}
}
