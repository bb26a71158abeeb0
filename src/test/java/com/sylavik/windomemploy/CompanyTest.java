/*
 * Robolectric tests of the enterprise center, each starting from a company created through Backend
 * under its own phone number and logged in through Phone. They edit and save the profile, publish
 * a post, receive an applicant for it and delete both, and search talents by area, education and
 * wage. Where the UI alone cannot prove a save, the screens are checked against the data the
 * backend stored.
 */
package com.sylavik.windomemploy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sylavik.windomemploy.activity.AddPostActivity;
import com.sylavik.windomemploy.activity.EnterpriseCenterActivity;
import com.sylavik.windomemploy.activity.PostInfoActivity;
import com.sylavik.windomemploy.activity.ResumeActivity;
import com.sylavik.windomemploy.activity.TalentSearchResultActivity;
import com.sylavik.windomemploy.bean.EnterprisePostBean;
import com.sylavik.windomemploy.bean.ResumeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The enterprise center: profile, posts with their applicants, talent search. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    /**
     * Creates a company with an area, logs it in, opens the center and waits until the profile
     * shows its name, so callers start with loaded data.
     */
    private EnterpriseCenterActivity openCenter(String cname) {
        String tel = Backend.newPhone();
        Backend.company(tel, cname, "330000", "330100", "330102");
        phone.login(tel, true);
        phone.click(R.id.slide_enterprise_center_ll);
        EnterpriseCenterActivity center = phone.follow(EnterpriseCenterActivity.class);
        phone.waitFor(() -> cname.equals(phone.text(R.id.enterprise_profile_cname_tv)));
        return center;
    }

    @Test
    public void theProfileIsEditedWithAreaAndIndustryAndSaved() {
        EnterpriseCenterActivity center = openCenter("旧名公司");
        // title_right_tv toggles between editing and saving; this first pair of clicks saves only
        // a new telephone.
        phone.click(R.id.title_right_tv);
        phone.type(R.id.enterprise_profile_telphone_edt, "0571-88886666");
        phone.click(R.id.title_right_tv);
        phone.waitFor(() -> "0571-88886666".equals(phone.text(R.id.enterprise_profile_telphone_tv)));
        // The industry still shows the one Backend.company saved, cus.iid 1.
        assertEquals("互联网/IT", phone.text(R.id.enterprise_profile_industry_tv));
        phone.click(R.id.title_right_tv);
        // In edit mode the title button reads 保存, and it reads 编辑 after saving.
        assertEquals("保存", phone.text(R.id.title_right_tv));
        phone.type(R.id.enterprise_profile_cname_edt, "新名公司");
        phone.type(R.id.enterprise_profile_address_edt, "江南大道3号");
        phone.chooseArea(R.id.enterprise_profile_area_ll, "浙江省", "杭州市", "滨江区");
        assertEquals(center, phone.top());
        // While editing, the area parts are shown joined with no separators; after saving they are
        // shown with dashes.
        assertEquals("浙江省杭州市滨江区", phone.text(R.id.enterprise_profile_area_tv));
        // Industry row 2 is expected to read 金融 after saving.
        phone.choose(R.id.enterprise_profile_industry_ll, 2);
        phone.click(R.id.title_right_tv);
        phone.waitFor(() -> "新名公司".equals(phone.text(R.id.enterprise_profile_cname_tv)));
        assertEquals("信息修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", phone.text(R.id.title_right_tv));
        assertEquals("金融", phone.text(R.id.enterprise_profile_industry_tv));
        assertEquals("浙江省-杭州市-滨江区", phone.text(R.id.enterprise_profile_area_tv));
        JsonObject company = Backend.object("/companyinfo?cid=" + com.sylavik.windomemploy.utils.SPUtils.get(center,
                com.sylavik.windomemploy.config.ContentConfig.COMPANY_CID, ""));
        assertEquals("江南大道3号", company.get("address").getAsString());
        // Also checks the saved JD field.
        assertEquals("30208300", company.get("JD").getAsString());
    }

    @Test
    public void aPostIsAddedListedOpenedWithItsApplicantsAndDeleted() {
        EnterpriseCenterActivity center = openCenter("招聘发布公司");
        phone.click(R.id.enterprise_post_rdo);
        // The post list is held across screens so its count can be read after returning to the
        // center.
        final ListView posts = phone.list(R.id.post_list_lv);
        assertEquals("添加", phone.text(R.id.title_right_tv));
        phone.click(R.id.title_right_tv);
        phone.follow(AddPostActivity.class);
        phone.click(R.id.title_right_tv);
        // An empty form is refused on the name first.
        assertEquals("请输入职位名！", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.add_post_name_edt, "前端工程师");
        phone.type(R.id.add_post_renshu_edt, "2");
        phone.type(R.id.add_post_desc_edt, "负责网页开发");
        phone.type(R.id.add_post_buchong_edt, "三年经验");
        phone.click(R.id.title_right_tv);
        // With the text fields filled, the missing end date is the next refusal.
        assertEquals("请输入截止日期！", ShadowToast.getTextOfLatestToast());
        phone.choose(R.id.add_post_gongzi_ll, 3);
        phone.choose(R.id.add_post_xueli_ll, 4);
        phone.choose(R.id.add_post_posttype1_ll, 0);
        phone.choose(R.id.add_post_posttype2_ll, 2);
        phone.click(R.id.add_post_enddate_ll);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2099, 0, 1 is shown as 2099-1-1.
        date.updateDate(2099, 0, 1);
        phone.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2099-1-1", phone.text(R.id.add_post_enddate_tv));
        phone.click(R.id.title_right_tv);

        // Waits until the add screen has closed and the list has reloaded with the one post.
        phone.waitFor(() -> center == phone.top() && posts.getCount() == 1);
        assertEquals("添加职位成功！", ShadowToast.getTextOfLatestToast());
        String pid = ((EnterprisePostBean) posts.getAdapter().getItem(0)).getPid();
        JsonObject post = Backend.object("/postinfo?pid=" + pid);
        assertEquals("本科", post.get("yaoqiu").getAsString());
        // The new post must lead the public list for that aid, step and t2id on page 1.
        assertEquals(pid, Backend.array("/postlist?aid=330100&step=2&t2id=2&page=1").get(0).getAsJsonObject()
                .get("pid").getAsString());
        String tel = Backend.newPhone();
        String[] applicant = Backend.person(tel, "应聘者甲");
        // Applies for the post directly through the backend, with cid 0, so the center has one
        // applicant to show.
        Backend.call("/postreg?uid=" + applicant[0] + "&pid=" + pid + "&cid=0&rand=" + applicant[1]);

        phone.clickRow(posts, 0);
        PostInfoActivity info = phone.follow(PostInfoActivity.class);
        ListView applicants = phone.list(R.id.postinfo_mana_slv);
        assertEquals("已收到的求职简历(共1)份", phone.text(R.id.postinfo_mana_num_tv));
        // Builds row 0 outside the list; the same view is used later for both of its buttons.
        View row = applicants.getAdapter().getView(0, null, applicants);
        phone.click(row.findViewById(R.id.postinfo_apply_invite_btn));
        // The invite button dials, so its intent must carry tel: and the applicant's number.
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals("tel:" + tel, call.getDataString());
        phone.clickRow(applicants, 0);
        phone.follow(ResumeActivity.class);
        phone.waitFor(() -> "应聘者甲".equals(phone.text(R.id.resume_name_tv)));
        // Returns to the post screen, where the kept row's delete button still works.
        phone.back();
        phone.click(row.findViewById(R.id.postinfo_apply_del_btn));
        phone.waitFor(() -> "删除记录成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, applicants.getCount());
        // Deleting the post returns to the center with an empty list.
        phone.click(R.id.postinfo_postdel_btn);
        phone.waitFor(() -> center == phone.top() && posts.getCount() == 0);
        assertEquals("职位删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void talentsAreFoundByAreaEducationAndWageAndTheirResumeOpens() {
        String[] talent = Backend.person(Backend.newPhone(), "陈静");
        // Moves the talent to another area with 大专 and 2000-3000元, the values the search below
        // must match.
        Backend.call("/usedit?us.uid=" + talent[0] + "&rand=" + talent[1], "us.name", "陈静", "us.xueli", "大专",
                "us.gongzi", "2000-3000元", "us.aid1", "330000", "us.aid2", "330200", "us.aid3", "330203");
        openCenter("找人才公司");
        phone.click(R.id.tanlet_search_rdo);
        phone.chooseArea(R.id.talent_search_city_rl, "浙江省", "宁波市", "海曙区");
        assertEquals("海曙区", phone.text(R.id.talent_search_city_tv));
        // Education choice 6 is expected to match no one, so the search ends in a toast and no
        // result screen.
        phone.choose(R.id.talent_search_edu_rl, 6);
        phone.click(R.id.talent_search_search_btn);
        phone.waitFor(() -> "无满足条件的人才！".equals(ShadowToast.getTextOfLatestToast()));

        // Choices 3 and 2 must cover the talent's 大专 and wage, which gives exactly one row.
        phone.choose(R.id.talent_search_edu_rl, 3);
        phone.choose(R.id.talent_search_gz_rl, 2);
        phone.click(R.id.talent_search_search_btn);
        final ListView talents = (ListView) phone.follow(TalentSearchResultActivity.class).findViewById(R.id.post_list_lv);
        assertEquals(1, talents.getCount());
        assertEquals("陈静", ((ResumeBean) talents.getAdapter().getItem(0)).getName());
        phone.clickRow(talents, 0);
        phone.follow(ResumeActivity.class);
        phone.waitFor(() -> "陈静".equals(phone.text(R.id.resume_name_tv)));
        assertEquals("大专", phone.text(R.id.resume_xueli_tv));
    }
}
