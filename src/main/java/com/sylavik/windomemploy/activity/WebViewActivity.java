/*
 * Screen showing one web page. initUI configures the WebView through WebSettingUtil, and initData
 * sets the title before loading the page through getRequest, which reloads the "url" extra each
 * time it is called.
 */
package com.sylavik.windomemploy.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.utils.WebSettingUtil;

/**
 * 网页：标题取"titleRes"，加载"url"，页面内的链接在本页打开
 */
public class WebViewActivity extends BaseActivity {

	private WebView web_wv;

	@Override
	protected int getLayout() {
		return R.layout.web_layout;
	}

	@Override
	protected void initUI() {
		web_wv = (WebView) findViewById(R.id.web_wv);
		WebSettingUtil.setWebView(web_wv);
	}

	@Override
	protected void initAction() {
		web_wv.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		// titleRes is a string resource id; getInt returns 0 when the key is missing, and setTitle
		// cannot resolve 0.
		setTitle(getIntent().getExtras().getInt("titleRes"));
		getRequest();
	}

	@Override
	protected void getRequest() {
		web_wv.loadUrl(getIntent().getExtras().getString("url"));
	}
}
