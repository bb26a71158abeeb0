/*
 * Template for the app's screens: subclasses give the layout id and fill in the hooks, while the
 * base wires the shared title bar whose back button finishes the screen.
 */
package com.sylavik.windomemploy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sylavik.windomemploy.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * 页面基类：setContentView(getLayout())后绑定标题栏，再依次initUI、initAction、initData。
 * 页面只在前台时注册EventBus，所以后台页面收不到前台页面请求的结果。
 */
public abstract class BaseActivity extends FragmentActivity {

	protected TextView title_right_tv;

	private TextView title_title_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain title_title_tv, title_right_tv and title_back_iv; a layout
		// without title_back_iv throws here when the listener is set.
		setContentView(getLayout());
		title_title_tv = (TextView) findViewById(R.id.title_title_tv);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		findViewById(R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initUI();
		initAction();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			EventBus.getDefault().register(this);
		} catch (EventBusException e) {
			// 没有onEventMainThread方法的页面不接收事件
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Skips unregistering when register failed in onResume.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * setTitle(int)也经由这里显示到标题栏
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// title_title_tv is found in onCreate, so a call before setContentView has run throws a
		// NullPointerException.
		title_title_tv.setText(title);
	}

	protected abstract int getLayout();

	protected abstract void initUI();

	protected abstract void initAction();

	protected abstract void initData();

	/**
	 * Not called by the base; subclasses invoke it themselves, as WebViewActivity does from
	 * initData.
	 */
	protected abstract void getRequest();
}
