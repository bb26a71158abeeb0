/*
 * Exercises a person's side of the app: editing the resume in PersonCenterActivity, applying to
 * and favouriting a post from PostInfoActivity, and the person center's application and favourite
 * lists. Each test seeds accounts and posts through Backend and logs in through Phone.login. It
 * then checks both what the screens show and what Backend reads back from the server, so a pass
 * means the app wrote each change server-side. The last test shows that applying while logged out
 * leads to LoginActivity instead.
 */
package com.sylavik.windomemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sylavik.windomemploy.activity.LoginActivity;
import com.sylavik.windomemploy.activity.MainActivity;
import com.sylavik.windomemploy.activity.PersonCenterActivity;
import com.sylavik.windomemploy.activity.PostInfoActivity;
import com.sylavik.windomemploy.bean.ApplyRecordBean;
import com.sylavik.windomemploy.bean.CollectRecordBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A person's resume, applications and favourites. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void theResumeIsEditedWithItsPickersSavedAndGetsAnAvatar() {
        String tel = Backend.newPhone();
        String[] login = Backend.person(tel, "王芳");
        // The sex field is set to "1" straight through the backend before login, so the resume's
        // "男" must come from the server's data rather than from anything entered in the app.
        Backend.call("/usedit?us.uid=" + login[0] + "&rand=" + login[1], "us.sex", "1");
        phone.login(tel, false);
        phone.click(R.id.slide_person_center_ll);
        // beforeAnswers holds the server's lock, so the screen opens and its title button is
        // tapped while the resume request is still unanswered. The checks that follow show the
        // screen still ends up showing the loaded resume.
        phone.beforeAnswers(() -> {
            phone.follow(PersonCenterActivity.class);
            phone.click(R.id.title_right_tv);
        });
        PersonCenterActivity center = phone.top(PersonCenterActivity.class);
        phone.waitFor(() -> "王芳".equals(phone.text(R.id.resume_name_tv)));
        assertEquals("浙江省-杭州市-上城区", phone.text(R.id.resume_locate_tv));
        assertEquals("男", phone.text(R.id.resume_gender_tv));
        // Two taps switch to edit mode and straight back to save with nothing changed. The title
        // returns to "编辑" and the server still holds sex "1", so saving an untouched resume must
        // not reset the gender.
        phone.click(R.id.title_right_tv);
        phone.click(R.id.title_right_tv);
        phone.waitFor(() -> "编辑".equals(phone.text(R.id.title_right_tv)));
        assertEquals("1", Backend.object("/manauser?id=" + login[0]).get("sex").getAsString());

        phone.click(R.id.title_right_tv);
        assertEquals("保存", phone.text(R.id.title_right_tv));
        phone.type(R.id.resume_name_edt, "王芳芳");
        phone.type(R.id.resume_age_edt, "28");
        // chooseArea walks the division picker level by level by name. Afterwards the resume
        // screen must be on top again, showing the area joined without the dashes used in the form
        // loaded at the start.
        phone.chooseArea(R.id.resume_locate_ll, "浙江省", "杭州市", "西湖区");
        assertEquals(center, phone.top());
        assertEquals("浙江省杭州市西湖区", phone.text(R.id.resume_locate_tv));
        // Picker positions map to these values: 5 on the education list shows "硕士", 4 on the wage
        // list is saved as "5000元以上", and 1 on the marriage list is saved as "未婚".
        phone.choose(R.id.resume_xueli_ll, 5);
        phone.choose(R.id.resume_wage_deman_ll, 4);
        phone.choose(R.id.resume_gender_ll, 1);
        phone.choose(R.id.resume_marriage_ll, 1);
        assertEquals("硕士", phone.text(R.id.resume_xueli_tv));
        // Once the name shows the new value, the screen is back in view mode, and the server must
        // hold the new age, third-level area, wage and marriage values.
        phone.click(R.id.title_right_tv);
        phone.waitFor(() -> "王芳芳".equals(phone.text(R.id.resume_name_tv)));
        assertEquals("编辑", phone.text(R.id.title_right_tv));
        JsonObject resume = Backend.object("/manauser?id=" + login[0]);
        assertEquals("28", resume.get("age").getAsString());
        assertEquals("西湖区", resume.get("area3").getAsString());
        assertEquals("5000元以上", resume.get("gongzi").getAsString());
        assertEquals("未婚", resume.get("hunyin").getAsString());

        phone.click(R.id.title_right_tv);
        phone.click(R.id.resume_avator_iv);
        // Item 1 of the avatar dialog starts a gallery request with ACTION_GET_CONTENT. Only its
        // result starts the crop request, so the two results must be delivered in this order
        // through the shadow activity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult gallery = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(center).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        phone.waitFor(() -> "修改头像成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("0.gif", Backend.call("/usGetLogo?uid=" + login[0]));
        Drawable avatar = ((ImageView) phone.shown(R.id.resume_avator_iv)).getDrawable();
        // A second crop result with no "data" bitmap must leave the very same drawable in place,
        // so a result lacking the image changes nothing.
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("outputX", 300));
        assertSame(avatar, ((ImageView) phone.shown(R.id.resume_avator_iv)).getDrawable());
    }

    @Test
    public void aPostIsAppliedToAndKeptAndThePersonCenterListsBoth() {
        String pid = Backend.post(Backend.company(Backend.newPhone(), "兼职超市", "330000", "330100", "330102"),
                "周末理货员", "3");
        String tel = Backend.newPhone();
        String uid = Backend.person(tel, "赵敏")[0];
        phone.login(tel, false);
        phone.openPost(R.id.home_search_part_time_job_iv, pid);
        assertEquals("周末理货员", phone.text(R.id.postinfo_name_tv));
        phone.click(R.id.postinfo_postreg_btn);
        phone.waitFor(() -> "职位申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The second apply must be refused with the already-applied toast rather than making a
        // second record.
        phone.click(R.id.postinfo_postreg_btn);
        phone.waitFor(() -> "您已申请过该职位！".equals(ShadowToast.getTextOfLatestToast()));
        phone.click(R.id.postinfo_addfav_iv);
        phone.waitFor(() -> "职位收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Two back presses leave the post screen and its list, returning to the home screen where
        // the drawer's person center entry is.
        phone.back();
        phone.back();

        phone.click(R.id.slide_person_center_ll);
        phone.follow(PersonCenterActivity.class);
        phone.click(R.id.person_center_apply_record_rdo);
        // The apply list is taken before switching tabs. Both tabs use the id post_list_lv and
        // phone.list picks whichever is shown, so this reference is what the test checks after
        // switching back.
        ListView applied = phone.list(R.id.post_list_lv);
        phone.click(R.id.person_center_collect_rdo);
        final ListView kept = phone.list(R.id.post_list_lv);
        phone.waitFor(() -> kept.getCount() == 1);
        assertEquals("周末理货员", ((CollectRecordBean) kept.getAdapter().getItem(0)).getName());
        // The delete icon comes from a fresh row view made by getView. After the click, both the
        // list and the server's favourite list must drop to zero.
        phone.click(kept.getAdapter().getView(0, null, kept).findViewById(R.id.collect_delete_iv));
        phone.waitFor(() -> "删除收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, kept.getCount());
        assertEquals(0, Backend.array("/favlist?uid=" + uid).size());

        phone.click(R.id.person_center_apply_record_rdo);
        // Back on the apply tab, the earlier list still holds the one application, and its row
        // opens the post again.
        assertEquals(1, applied.getCount());
        assertEquals("兼职超市", ((ApplyRecordBean) applied.getAdapter().getItem(0)).getCname());
        phone.clickRow(applied, 0);
        phone.follow(PostInfoActivity.class);
        phone.waitFor(() -> "周末理货员".equals(phone.text(R.id.postinfo_name_tv)));
    }

    @Test
    public void applyingWithoutLoginOpensTheLogin() {
        String pid = Backend.post(Backend.company(Backend.newPhone(), "未登录公司", "330000", "330100", "330102"), "前台", "4");
        phone.start(MainActivity.class);
        phone.openPost(R.id.home_search_students_iv, pid);
        // Nobody is logged in here, so the apply button must open LoginActivity rather than send
        // an application.
        phone.click(R.id.postinfo_postreg_btn);
        phone.follow(LoginActivity.class);
    }
}
