/*
 * Share screen with one row per platform. initData builds a UMShareHelper and stores the text and
 * the about-us URL in it. A tap maps the row id to a SHARE_MEDIA value, and share copies the
 * helper's content, media and listener into the static controller before sharing directly to that
 * platform. Results from other activities are passed back to the same helper.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.view.View;

import com.lib.umshare.UMShareHelper;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.config.UrlConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享软件：点击平台把应用介绍和地址分享出去
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

	private UMShareHelper umShareHelper;

	@Override
	protected int getLayout() {
		return R.layout.share_layout;
	}

	@Override
	protected void initUI() {
	}

	@Override
	protected void initAction() {
		findViewById(R.id.share_wechat_rl).setOnClickListener(this);
		findViewById(R.id.share_wxcircle_rl).setOnClickListener(this);
		findViewById(R.id.share_qzone_rl).setOnClickListener(this);
		findViewById(R.id.share_qq_rl).setOnClickListener(this);
		findViewById(R.id.share_sina_rl).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		setTitle(R.string.share_software);
		umShareHelper = new UMShareHelper(this, findViewById(R.id.share_wechat_rl));
		umShareHelper.setShareContent("我正在用" + getString(R.string.app_name) + "找工作，推荐给你！");
		umShareHelper.setShareURL(UrlConfig.getTranspath("ABOUT_US"));
	}

	@Override
	protected void getRequest() {
	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall through and do nothing.
		switch (v.getId()) {
		case R.id.share_wechat_rl:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.share_wxcircle_rl:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.share_qzone_rl:
			share(SHARE_MEDIA.QZONE);
			break;
		case R.id.share_qq_rl:
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.share_sina_rl:
			share(SHARE_MEDIA.SINA);
			break;
		}
	}

	private void share(SHARE_MEDIA media) {
		// The text is rebuilt on every tap from the helper's fields, so it reads content, then the
		// download label, then the URL, and later changes to the helper are picked up.
		UMShareHelper.mController.setShareContent(umShareHelper.shareContent + " 下载地址：" + umShareHelper.shareUrl);
		UMShareHelper.mController.setShareMedia(umShareHelper.shareMedia);
		// mController is static and shared, so its content and media must be set just before each
		// directShare, as the two lines above do.
		UMShareHelper.mController.directShare(this, media, umShareHelper.mShareListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// umShareHelper is set by this point, because initData runs inside onCreate.
		umShareHelper.onActivityResult(requestCode, resultCode, data);
	}
}
