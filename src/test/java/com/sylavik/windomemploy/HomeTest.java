/*
 * Robolectric tests of the home screen: the slide-out drawer, the advert banner, the web pages
 * reached from the drawer and the register screen, feedback, and the two ways of sharing. Adverts
 * and page contents are compared with what Backend fetches from the same server. Sharing is
 * checked through the intents the app starts. A fresh Phone per test is closed after it.
 */
package com.sylavik.windomemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.umshare.UMShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import com.sylavik.windomemploy.activity.FeedBackActivity;
import com.sylavik.windomemploy.activity.MainActivity;
import com.sylavik.windomemploy.activity.RegisterActivity;
import com.sylavik.windomemploy.activity.ShareActivity;
import com.sylavik.windomemploy.activity.WebViewActivity;
import com.sylavik.windomemploy.bean.AdvBean;
import com.sylavik.windomemploy.view.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The home screen, its drawer, the pages it opens, feedback and sharing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void homeShowsDrawerAndAdvertsAndOpensAnAdvertsPage() {
        MainActivity main = (MainActivity) phone.launch();
        // The drawer is the parent layout of the home entry.
        View drawer = (View) main.findViewById(R.id.slide_home_page_ll).getParent();
        phone.click(R.id.slide_content_menu_iv);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("登录/注册", phone.text(R.id.main_drawer_username_tv));
        phone.click(R.id.slide_home_page_ll);
        // Choosing home closes the drawer.
        assertEquals(View.GONE, drawer.getVisibility());

        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        int adverts = Backend.array("/Adv").size();
        // Waits until the banner has loaded every advert the backend lists.
        phone.waitFor(() -> pager.getAdapter().getCount() == adverts);
        String url = Backend.array("/Adv").get(pager.getCurrentItem()).getAsJsonObject().get("url").getAsString();
        // A down and an up at the same point 50 ms apart form a single tap, which must open the
        // current advert's url in the web page screen.
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        WebViewActivity page = phone.follow(WebViewActivity.class);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_wv)).getLastLoadedUrl());
    }

    @Test
    public void bannerShowsNewAdvertsWhenSetAgainAndTurnsToTheAskedPage() {
        MainActivity main = (MainActivity) phone.launch();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        phone.waitFor(() -> pager.getChildCount() > 0);
        View old = pager.getChildAt(0);
        // Sets the adverts a second time, as a fresh load would.
        main.initAdView(new Gson().fromJson(Backend.call("/Adv"), new TypeToken<List<AdvBean>>() {
        }.getType()));
        phone.settle();
        // The first page view was removed, so old pages are replaced rather than kept beside the
        // new ones.
        assertNull(old.getParent());
        assertTrue(pager.getChildCount() > 0);

        BannerView banner = (BannerView) main.findViewById(R.id.home_banner);
        // setCurrentPage moves the pager at once, with no wait.
        banner.setCurrentPage(1);
        assertEquals(1, pager.getCurrentItem());
        banner.setCurrentPage(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void noticeContactAndTermsOpenTheirPages() {
        phone.start(MainActivity.class);
        // Each page's title must appear in the server's reply for the url the page loaded.
        openPage(R.id.slide_notice_essential_ll, "求职须知");
        openPage(R.id.slide_contact_us_ll, "联系我们");
        phone.click(R.id.slide_user_icon_ll);
        // Follows whatever screen the user icon opens, here the login screen.
        phone.follow();
        phone.click(R.id.login_register_btn);
        phone.follow(RegisterActivity.class);
        openPage(R.id.register_terms_tv, "注册协议");
    }

    private void openPage(int entry, String title) {
        phone.click(entry);
        WebViewActivity page = phone.follow(WebViewActivity.class);
        assertEquals(title, phone.text(R.id.title_title_tv));
        String url = shadowOf((WebView) page.findViewById(R.id.web_wv)).getLastLoadedUrl();
        // The loaded url starts with web.root; stripping it gives the path Backend.call expects.
        assertTrue(Backend.call(url.substring(System.getProperty("web.root").length())).contains(title));
        // Returns to the screen the entry was on, ready for the next entry.
        phone.back();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        phone.start(MainActivity.class);
        phone.click(R.id.slide_feedback_ll);
        FeedBackActivity feedback = phone.follow(FeedBackActivity.class);
        // Sending with no content is refused.
        phone.click(R.id.title_right_tv);
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.feedback_content_edt, "希望多些兼职岗位");
        phone.type(R.id.feedback_phone_edt, "13900000000");
        phone.click(R.id.title_right_tv);
        // A successful send closes the feedback screen.
        phone.waitFor(feedback::isFinishing);
        assertEquals("反馈提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsTheAppsTextAndLinkToAndroid() {
        phone.start(MainActivity.class);
        phone.click(R.id.slide_share_software_ll);
        ShareActivity share = phone.follow(ShareActivity.class);
        phone.click(R.id.share_wxcircle_rl);
        // The share_wxcircle entry hands its text, including the web.root about page, to Android
        // as a plain-text ACTION_SEND.
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("女性就业"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(System.getProperty("web.root") + "/aboutPAGE?id=1"));
        assertEquals("微信朋友圈", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // A one-element array lets the anonymous handler record the request code it receives.
        int[] signIn = {0};
        UMSsoHandler qq = new UMSsoHandler(SHARE_MEDIA.QQ) {
            @Override
            public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
                signIn[0] = requestCode;
            }
        };
        qq.addToSocialSDK();
        // A result carrying the QQ handler's request code must reach its authorizeCallBack.
        shadowOf(share).callOnActivityResult(qq.getRequestCode(), Activity.RESULT_OK, new Intent());
        assertEquals(qq.getRequestCode(), signIn[0]);
    }

    @Test
    public void shareHelpersGridSendsItsTextAndLinkThroughTheTappedPlatformAndCloses() {
        ShareActivity screen = phone.start(ShareActivity.class);
        UMShareHelper helper = new UMShareHelper(screen, screen.findViewById(R.id.share_qq_rl));
        helper.setShareContent("推荐一个找工作的应用");
        helper.setShareURL("http://example.com/app");
        // Shows the helper's platform grid as a popup filling the screen.
        helper.showGridUI(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Grid cell 2 is the QQ entry.
        phone.clickRow((GridView) popup.getContentView().findViewById(R.id.umshare_grid), 2);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The text is the content, a space, 下载地址： and the url.
        assertEquals("推荐一个找工作的应用 下载地址：http://example.com/app", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("QQ", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Tapping a platform closes the popup.
        assertFalse(popup.isShowing());
    }
}
