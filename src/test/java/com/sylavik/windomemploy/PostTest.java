/*
 * Covers browsing without logging in: a home tile's post list with paging, career fair articles
 * with their web content, and the wait dialog closing on bad answers. It also covers a post's
 * company, with that company's posts and its place on the map. Data is seeded through Backend, and
 * expectations are compared with the server's own JSON where one exists. Phone drives the clicks
 * and follows started screens, and close in @After finishes every screen.
 */
package com.sylavik.windomemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.sylavik.windomemploy.activity.AllPostForCompanyActivity;
import com.sylavik.windomemploy.activity.CareerFairActivity;
import com.sylavik.windomemploy.activity.CompanyDetailActivity;
import com.sylavik.windomemploy.activity.EnterpriseOverlayActivity;
import com.sylavik.windomemploy.activity.InfoDetailActivity;
import com.sylavik.windomemploy.activity.MainActivity;
import com.sylavik.windomemploy.activity.PostInfoActivity;
import com.sylavik.windomemploy.activity.PostListActivity;
import com.sylavik.windomemploy.bean.CareerFairBean;
import com.sylavik.windomemploy.bean.InfoDetailBean;
import com.sylavik.windomemploy.bean.PostBean;
import com.sylavik.windomemploy.utils.HttpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posts by kind, news lists, a post's company. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void aTileListsItsPostsPageByPageAndARowOpensThePost() {
        String cid = Backend.company(Backend.newPhone(), "分页科技", "330000", "330100", "330102");
        // Eleven posts sharing "2" give one page of ten plus one more. The list first shows ten
        // with "分页岗位11" in row 0, and scrolling must load the eleventh.
        for (int i = 1; i <= 11; i++) {
            Backend.post(cid, "分页岗位" + i, "2");
        }
        phone.start(MainActivity.class);
        phone.click(R.id.home_search_technician_iv);
        phone.follow(PostListActivity.class);
        assertEquals("技术岗位", phone.text(R.id.title_title_tv));
        final ListView list = phone.list(R.id.post_list_lv);
        assertEquals(10, list.getCount());
        assertEquals("分页岗位11", ((PostBean) list.getAdapter().getItem(0)).getName());

        // Selecting row 9 and reporting SCROLL_STATE_IDLE to the list's own scroll listener stands
        // in for the user reaching the end. The next page must then arrive as row 10, "分页岗位1".
        list.setSelection(9);
        phone.settle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        phone.waitFor(() -> list.getCount() > 10);
        assertEquals("分页岗位1", ((PostBean) list.getAdapter().getItem(10)).getName());

        phone.clickRow(list, 10);
        // Inside beforeAnswers, the company row is tapped before the post's details have arrived.
        // The checks after it show the post screen still fills in once the server answers.
        phone.beforeAnswers(() -> {
            phone.follow(PostInfoActivity.class);
            phone.click(R.id.postinfo_cname_rl);
        });
        phone.waitFor(() -> phone.text(R.id.postinfo_name_tv).equals("分页岗位1"));
        assertEquals("分页科技", phone.text(R.id.postinfo_cname_tv));
        assertEquals("浙江省-杭州市-余杭区", phone.text(R.id.postinfo_area_tv));
    }

    @Test
    public void careerFairListsItsArticlesAndOpensOne() {
        phone.start(MainActivity.class);
        phone.click(R.id.home_career_fair_iv);
        phone.follow(CareerFairActivity.class);
        final ListView list = phone.list(R.id.post_list_lv);
        // The count must equal the server's article list for pid=1, so the test holds for whatever
        // articles the server has.
        assertEquals(Backend.array("/infolist?pid=1").size(), list.getCount());
        phone.clickRow(list, 0);
        InfoDetailActivity detail = phone.follow(InfoDetailActivity.class);
        // The article is fetched from the server by row 0's id. The screen's title and the HTML
        // handed to loadDataWithBaseURL must match its title and detail fields.
        JsonObject article = Backend.object("/infoinfo?nid=" + ((CareerFairBean) list.getAdapter().getItem(0)).getId());
        phone.waitFor(() -> phone.text(R.id.info_detail_title_tv).equals(article.get("title").getAsString()));
        WebView page = (WebView) detail.findViewById(R.id.info_detail_wv);
        assertEquals(article.get("detail").getAsString(), shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aWaitDialogClosesWhenTheAnswerIsMissingOrNotJson() {
        MainActivity main = phone.start(MainActivity.class);
        // One path gets no usable answer and the other an answer that is not JSON for
        // InfoDetailBean. The call with true leaves a dialog showing, and it must close in both
        // cases.
        for (String path : new String[] {"/infoinfo/missing", "/aboutPAGE?id=1"}) {
            HttpUtil.getInstence().getRequest(main, System.getProperty("web.root") + path, true, InfoDetailBean.class);
            final Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            phone.waitFor(() -> !wait.isShowing());
        }
    }

    @Test
    public void aPostsCompanyShowsItsDetailsAllItsPostsAndItsPlace() {
        String cid = Backend.company(Backend.newPhone(), "全程物流", "330000", "330100", "330102");
        String pid = Backend.post(cid, "仓库主管", "1");
        phone.start(MainActivity.class);
        phone.openPost(R.id.home_search_management_iv, pid);
        phone.click(R.id.postinfo_cname_rl);
        // The all-posts row is tapped once before the company details are answered and again after
        // they arrive. The second tap is followed to AllPostForCompanyActivity.
        phone.beforeAnswers(() -> {
            phone.follow(CompanyDetailActivity.class);
            phone.click(R.id.company_detail_all_post_rl);
        });
        phone.waitFor(() -> phone.text(R.id.company_detail_cname_tv).equals("全程物流"));
        assertEquals("互联网/IT", phone.text(R.id.company_detail_iname_tv));

        phone.click(R.id.company_detail_all_post_rl);
        phone.follow(AllPostForCompanyActivity.class);
        ListView posts = phone.list(R.id.post_list_lv);
        assertEquals(1, posts.getCount());
        assertEquals("仓库主管", ((PostBean) posts.getAdapter().getItem(0)).getName());
        // back finishes the list screen, and settle resumes the company screen so its locate row
        // can be clicked.
        phone.back();

        phone.click(R.id.company_detail_locate_rl);
        MapView map = (MapView) phone.follow(EnterpriseOverlayActivity.class).findViewById(R.id.enterprise_overlay_map);
        // The map must hold exactly one overlay, a Marker, at latitude 30.2425 to within 1e-6.
        assertEquals(1, map.getMap().getOverlays().size());
        assertEquals(30.2425, ((com.baidu.mapapi.map.Marker) map.getMap().getOverlays().get(0)).getPosition().latitude, 1e-6);
        assertTrue(map.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void aCompanyWithoutAPlaceIsNotShownOnTheMap() {
        // This company is created with no area arguments, so its locate row must only toast the
        // error and open no map.
        String cid = Backend.company(Backend.newPhone(), "无址公司");
        phone.start(MainActivity.class);
        phone.openPost(R.id.home_search_management_iv, Backend.post(cid, "新公司岗位", "1"));
        phone.click(R.id.postinfo_cname_rl);
        phone.follow(CompanyDetailActivity.class);
        phone.waitFor(() -> phone.text(R.id.company_detail_cname_tv).equals("无址公司"));
        phone.click(R.id.company_detail_locate_rl);
        assertEquals("公司地理位置出错！", ShadowToast.getTextOfLatestToast());
    }
}
