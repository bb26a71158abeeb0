/*
 * Shows one news item: initData reads the id extra and calls getRequest, which fetches INFO_INFO
 * with that id, and the InfoDetailBean result fills the title, the date and a WebView with the
 * HTML body.
 */
package com.sylavik.windomemploy.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.InfoDetailBean;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.WebSettingUtil;

/**
 * 资讯详情
 */
public class InfoDetailActivity extends BaseActivity{
	
	private TextView info_detail_title_tv;
	
	private TextView info_detail_createDate_tv;
	
	private WebView info_detail_wv;
	
	/**
	 * Set from the "id" extra in initData, which must run before getRequest.
	 */
	private String id = "";

	@Override
	protected int getLayout() {
		return R.layout.info_detail_layout;
	}

	@Override
	protected void initUI() {
		info_detail_title_tv = (TextView) findViewById(R.id.info_detail_title_tv);
		info_detail_createDate_tv = (TextView) findViewById(R.id.info_detail_createDate_tv);
		info_detail_wv = (WebView) findViewById(R.id.info_detail_wv);
		WebSettingUtil.setWebView(info_detail_wv);
	}

	@Override
	protected void initAction() {
		
	}

	@Override
	protected void initData() {
		setTitle(R.string.detail);
		
		id = getIntent().getExtras().getString("id");
				
		getRequest();
	}
	
	@Override
	protected void getRequest() {
		// replaceAll treats the pattern as a regex and the id as a replacement string, so a "$" or
		// backslash in the id is interpreted rather than copied.
		HttpUtil.getInstence().getRequest(this, UrlConfig.getTranspath("INFO_INFO").replaceAll("@nid", id), true, InfoDetailBean.class);
	}
	
	public void onEventMainThread(InfoDetailBean response){
		info_detail_title_tv.setText(response.getTitle());
		info_detail_createDate_tv.setText(response.getCreateDate());
		// Relative links in the detail HTML have no base URL to resolve against.
		info_detail_wv.loadDataWithBaseURL(null, response.getDetail(), "text/html", "utf-8", null);
	}

}
