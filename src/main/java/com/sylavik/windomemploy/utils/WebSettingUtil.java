/*
 * Applies one fixed set of display options to the given WebView: JavaScript on, gesture zoom
 * without on-screen buttons, a wide viewport fitted to the view width, single-column layout and
 * high render priority, with both scroll bars hidden.
 */
package com.sylavik.windomemploy.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * webview 设置
 * 
 * @ClassName: WebSettingUtil
 */
public class WebSettingUtil {
	public static void setWebView(WebView mWebView) {
		WebSettings webSettings = mWebView.getSettings();
		mWebView.getSettings().setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);// 设置支持缩放
		// Built-in zoom stays on so pinch gestures still work; only the on-screen zoom buttons are
		// hidden.
		webSettings.setDisplayZoomControls(false);// 设置是否显示缩放控件
		webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		webSettings.setUseWideViewPort(true); // 关键点
		// Together with the wide viewport, overview mode zooms the page out on load so its full
		// width fits the view.
		webSettings.setLoadWithOverviewMode(true); // 关键点

		// 取消滚动条
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setVerticalScrollbarOverlay(false);
		mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
		mWebView.setHorizontalScrollbarOverlay(false);// 水平不显示
	}
}
