/*
 * Fragment template. onAttach picks up the host as a FragmentListener, and onCreateView builds
 * mainView and runs the hooks. onResume, onPause and onHiddenChanged together register with
 * EventBus only while the fragment is both visible and resumed.
 */
package com.sylavik.windomemploy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavik.windomemploy.impl.FragmentListener;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类：mainView由getLayout()生成，再依次initUI、initAction、initData。
 * 只在显示且前台时注册EventBus，隐藏的标签页收不到其他页面请求的结果。
 */
public abstract class BaseFragment extends Fragment {

	protected View mainView;

	protected FragmentListener fragmentListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stays null when the host does not implement FragmentListener, so subclasses must check
		// before use.
		if (activity instanceof FragmentListener) {
			fragmentListener = (FragmentListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mainView = inflater.inflate(getLayout(), container, false);
		initUI();
		initAction();
		initData();
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			// Unlike BaseActivity, this call is not guarded, so every subclass needs an EventBus
			// handler method or this throws.
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			EventBus.getDefault().unregister(this);
		} else if (isResumed()) {
			EventBus.getDefault().register(this);
		}
	}

	public abstract int getLayout();

	public abstract void initUI();

	public abstract void initAction();

	public abstract void initData();

	/**
	 * Not called by the base; subclasses decide when to request.
	 */
	public abstract void getRequest();
}
