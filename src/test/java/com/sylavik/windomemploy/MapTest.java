/*
 * Drives the map job search end to end through Phone. Companies and posts are seeded through
 * Backend, then the pickers and keyword are filled in on MapFindJobActivity. The search ends
 * either on EnterpriseOverlayActivity's map or in a toast. Each test gets a fresh Phone, and close
 * in @After finishes every screen so nothing carries over into the next test.
 */
package com.sylavik.windomemploy;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.MapView;
import com.sylavik.windomemploy.activity.CompanyDetailActivity;
import com.sylavik.windomemploy.activity.EnterpriseOverlayActivity;
import com.sylavik.windomemploy.activity.MainActivity;
import com.sylavik.windomemploy.activity.MapFindJobActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Map search: the pickers, then the companies near the phone on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void pickersFindTheCompaniesNearbyAndAMarkerOpensTheCompany() {
        String cid = Backend.company(Backend.newPhone(), "近处地图公司", "330000", "330100", "330102");
        Backend.post(cid, "地图技术员", "2");
        // Each decoy differs from the first company in one respect: one posts with "1" instead of
        // "2", the other sits under "330110" instead of "330102". Both post names still contain
        // the keyword "地图", so only the pickers and the area can keep them off the map.
        Backend.post(Backend.company(Backend.newPhone(), "近处管理公司", "330000", "330100", "330102"), "地图经理", "1");
        Backend.post(Backend.company(Backend.newPhone(), "远处地图公司", "330000", "330100", "330110"), "地图技术员", "2");
        phone.start(MainActivity.class);
        phone.click(R.id.home_map_find_job_iv);
        phone.follow(MapFindJobActivity.class);
        // choose opens the picker screen and taps the row at that position. Position 1 of the
        // post-name list reads "技术岗位", position 0 of the career list "互联网/IT", and position 2 of
        // the range list "5km".
        phone.choose(R.id.map_find_job_postName_rl, 1);
        assertEquals("技术岗位", phone.text(R.id.map_find_job_postName_tv));
        phone.choose(R.id.map_find_job_career_rl, 0);
        assertEquals("互联网/IT", phone.text(R.id.map_find_job_post_careerName_tv));
        phone.choose(R.id.map_find_job_range_rl, 2);
        assertEquals("5km", phone.text(R.id.map_find_job_range_tv));
        phone.type(R.id.map_find_job_keyWord_edt, "地图");
        phone.click(R.id.map_find_job_rearch_btn);

        MapView map = (MapView) phone.follow(EnterpriseOverlayActivity.class).findViewById(R.id.enterprise_overlay_map);
        assertEquals(1, map.getMap().getOverlays().size());
        // Taps the map's first child, then its last one; the last tap must start
        // CompanyDetailActivity for follow to find it.
        phone.click(map.getChildAt(0));
        phone.click(map.getChildAt(map.getChildCount() - 1));
        phone.follow(CompanyDetailActivity.class);
        phone.waitFor(() -> phone.text(R.id.company_detail_cname_tv).equals("近处地图公司"));
    }

    @Test
    public void aSearchWithNoCompanyNearbySaysSo() {
        phone.start(MainActivity.class);
        phone.click(R.id.home_map_find_job_iv);
        phone.follow(MapFindJobActivity.class);
        // No seeded company matches this keyword, so the search only toasts. waitFor pumps the
        // main looper until that toast is the latest one, or fails after 15 seconds.
        phone.type(R.id.map_find_job_keyWord_edt, "没有这家公司");
        phone.click(R.id.map_find_job_rearch_btn);
        phone.waitFor(() -> "附近无满足条件的工作！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
