/*
 * Builds a share popup for an Activity on top of the Umeng social SDK. The constructor registers
 * SSO handlers for each supported platform and fills an ordered list of platform entries.
 * showGridUI shows those entries in a grid inside a popup anchored to a view, and a tap builds the
 * content for that platform and sends it with directShare. Callers set the text, URL and media
 * through the setters before the user taps, because the content is put together at tap time. The
 * host Activity must pass its onActivityResult to this class so that SSO authorization results
 * reach the matching handler.
 */
package com.lib.umshare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lib.umshare.adapter.ShareGridAdapter;
import com.lib.umshare.bean.UMShareInfo;
import com.lib.umshare.widget.MyGridView2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMShareHelper {
	//APPID 和appkey
	private static final String QQ_APPID = "YOUR_QQ_APP_ID";
	private static final String QQ_APPKEY = "YOUR_QQ_APP_KEY";

	private static final String WX_APPID = "YOUR_WX_APP_ID";
	private static final String WX_APPKEY = "YOUR_WX_APP_KEY";
	
	private static final String SINA_SOS = "新浪微博";
	private final static String TENCENT_SOS = "腾讯微博";
	private final static String QQ = "QQ";
	private final static String QQZOOM = "QQ空间";
	private final static String WEIXIN = "微信";
	private final static String WEIXIN_CIRCLE = "微信朋友圈";
	private final static String SMS = "短信";
	private final static String EMAIL = "邮件";
	
	private Activity mActivity;
	/**
	 * Static, so every new helper replaces the anchor that showGridUI of any existing instance
	 * uses.
	 */
	private static View dependView;
	private static UMShareHelper mInstance;
	//友盟Api
	public final static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Holds every handler registered in initSocialSDK so that setShareURL can push the target URL
	 * to all of them.
	 */
	private List<UMSsoHandler> umSsoHandlers;
	/**
	 * The order here is the grid order: onItemClick looks up the tapped entry by its position in
	 * this list.
	 */
	private List<UMShareInfo> umShareInfos = new ArrayList<UMShareInfo>();
	public String shareContent,shareUrl;
	public UMediaObject shareMedia;
	
	/**
	 * Passed to each directShare call; its callbacks take no action.
	 */
	public SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
			
		}
		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {

		}
	};
	
	public UMShareHelper(Activity activity,View view){
		mActivity = activity;
		dependView = view;
		// Created before initSocialSDK runs, because that method adds to it.
		umSsoHandlers = new ArrayList<UMSsoHandler>();
		initSocialSDK();
		initPlatformMap();
	}
	/**
	 * 注册各个平台的支持
	 */
	private void initSocialSDK() {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, QQ_APPID,QQ_APPKEY);
		qqSsoHandler.addToSocialSDK();
		umSsoHandlers.add(qqSsoHandler);
		//QQ空间
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity,QQ_APPID, QQ_APPKEY);
		qZoneSsoHandler.addToSocialSDK();
		umSsoHandlers.add(qZoneSsoHandler);
		//微信 
		UMWXHandler uMWXHandler = new UMWXHandler(mActivity,WX_APPID,WX_APPKEY);
		uMWXHandler.addToSocialSDK();
		umSsoHandlers.add(uMWXHandler);
		//微信朋友圈
		UMWXHandler uMWXHandler2 = new UMWXHandler(mActivity,WX_APPID,WX_APPKEY);
		// Uses the same app id and key as the handler above; setToCircle makes this second handler
		// serve the circle target.
		uMWXHandler2.setToCircle(true);
		uMWXHandler2.addToSocialSDK();
		umSsoHandlers.add(uMWXHandler2);
		//短信
		SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        umSsoHandlers.add(smsHandler);
        //邮件
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
        umSsoHandlers.add(emailHandler);
        //腾讯微博
        TencentWBSsoHandler tencentWBSsoHandler = new TencentWBSsoHandler();
		// Unlike the others, this handler is registered through the controller config rather than
		// through addToSocialSDK.
		mController.getConfig().setSsoHandler(tencentWBSsoHandler);
		umSsoHandlers.add(tencentWBSsoHandler);
	}
	private void initPlatformMap() {
		umShareInfos.add(new UMShareInfo(SINA_SOS,R.drawable.umshare_sina,SHARE_MEDIA.SINA));
		umShareInfos.add(new UMShareInfo(TENCENT_SOS,R.drawable.umshare_tx,SHARE_MEDIA.TENCENT));
		umShareInfos.add(new UMShareInfo(QQ,R.drawable.umshare_qq,SHARE_MEDIA.QQ));
		umShareInfos.add(new UMShareInfo(QQZOOM,R.drawable.umshare_qzone,SHARE_MEDIA.QZONE));
		umShareInfos.add(new UMShareInfo(WEIXIN,R.drawable.umshare_wechat,SHARE_MEDIA.WEIXIN));
		umShareInfos.add(new UMShareInfo(WEIXIN_CIRCLE,R.drawable.umshare_wxcircle,SHARE_MEDIA.WEIXIN_CIRCLE));
		umShareInfos.add(new UMShareInfo(SMS,R.drawable.umshare_sms,SHARE_MEDIA.SMS));
        umShareInfos.add(new UMShareInfo(EMAIL,R.drawable.umshare_gmail,SHARE_MEDIA.EMAIL));
	}
	/**
	 * 显示分享的UI
	 */
	public void showGridUI(int width, int heigh) {
		View view = View.inflate(mActivity, R.layout.pop_umshare_grid, null);
		MyGridView2 gridView = (MyGridView2)view.findViewById(R.id.umshare_grid);
		//点击该区域关闭弹窗
		LinearLayout llHide = (LinearLayout)view.findViewById(R.id.umshare_ll_hide);
		ShareGridAdapter shareGridAdapter = new ShareGridAdapter(mActivity);
		gridView.setAdapter(shareGridAdapter);
		// The grid cells come from the same umShareInfos list, so a clicked position indexes it
		// directly.
		shareGridAdapter.refresh(umShareInfos);
		//显示
		final PopWindowHelper popWindowHelper = new PopWindowHelper(dependView,view, width, heigh);
		popWindowHelper.showAtLocation();
		llHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindowHelper.dismiss();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				UMShareInfo umShareInfo = umShareInfos.get(position);
				// SMS and email get the text with the URL appended and no media, so any media left
				// on the shared controller by an earlier tap is cleared.
				if (SMS.equals(umShareInfo.getName()) || EMAIL.equals(umShareInfo.getName())) {
					mController.setShareContent(shareContent + " 下载地址：" + shareUrl);
					mController.setShareMedia(null);
				}else if(WEIXIN_CIRCLE.equals(umShareInfo.getName())){
					// The circle target gets its own content object carrying the text, a fixed
					// title and shareUrl as the link target; this branch does not update the
					// controller's plain text.
					CircleShareContent circleMedia = new CircleShareContent();
					circleMedia.setShareContent(shareContent + " 下载地址：" + shareUrl);
					circleMedia.setTargetUrl(shareUrl);
					circleMedia.setTitle("微信朋友圈分享");
					mController.setShareMedia(circleMedia);
				} else {
					// Every other platform receives the text plus the URL, and whatever shareMedia
					// was set, which may be null.
					mController.setShareContent(shareContent + " 下载地址：" + shareUrl);
					mController.setShareMedia(shareMedia);
				}
				// Shares to the SHARE_MEDIA of the tapped entry, reports to mShareListener, then
				// closes the popup.
				mController.directShare(mActivity, umShareInfo.getMedia(), mShareListener);
				popWindowHelper.dismiss();
			}
		});
	}
	/**
	 * 设置分享内容
	 * @param content
	 */
	public void setShareContent(String content){
		shareContent = content;
	}
	
	/**
	 * 设置分享的多媒体：图片、音频、视频等
	 * @param mediaObject 
	 */
	public void setShareMedia(UMediaObject mediaObject){
		shareMedia = mediaObject;
	}
	/**
	 * 设置分享到网址 
	 * @param url
	 */
	public void setShareURL(String url){
		// Stored for the text built at tap time, and also set as the target URL on all seven
		// registered handlers.
		shareUrl = url;
		for (UMSsoHandler umSsoHandler : umSsoHandlers) {
			umSsoHandler.setTargetUrl(url);
		}
	}
	
	/**
	 * 授权回调处理
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code selects the handler; when no handler is found for the code, the result
		// is ignored.
		UMSsoHandler ssoHandler = UMShareHelper.mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
}
