/*
 * Builds test fixtures over HTTP against the server named by the web.root system property. call is
 * the one transport: a GET, or a form POST when name-value pairs are given; object and array parse
 * its reply with Gson. person, company and post chain these calls, read each texted code back
 * through smsCode, and return the ids that later calls and assertions need. Any failure becomes an
 * AssertionError, so the calling test fails.
 */
package com.sylavik.windomemploy;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Makes what a test starts from (accounts, posts, applications) through the backend's API. */
final class Backend {

    /**
     * Seeded from the clock so separate runs start at different numbers; atomic so threads in one
     * run each get their own number.
     */
    private static final AtomicLong phones = new AtomicLong(System.nanoTime() % 90000000L);

    static String newPhone() {
        // A seed of 12345 gives 13900012346: 139 plus the counter zero-padded to eight digits,
        // which passes the 1[3-9] mobile check.
        return "139" + String.format("%08d", phones.incrementAndGet() % 100000000L);
    }

    /** GET, or a form POST when pairs of names and values are given. */
    static String call(String path, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("web.root") + path).openConnection();
            // form holds name, value, name, value; an odd count throws on the missing value and
            // ends as an AssertionError.
            if (form.length > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    // Only values are URL-encoded, so a=1 and b=x&y become a=1&b=x%26y; names go
                    // in as given.
                    body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                            .append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws here for an error status, and that also ends in the
            // AssertionError below.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject object(String path, String... form) {
        return new Gson().fromJson(call(path, form), JsonObject.class);
    }

    static JsonArray array(String path, String... form) {
        return new Gson().fromJson(call(path, form), JsonArray.class);
    }

    /** The code in the last text message the phone got. */
    static String smsCode(String tel) {
        // Keeps only the digits of the last text the phone got, so any wording around the code is
        // dropped.
        return Phone.server.lastSms(tel).replaceAll("\\D", "");
    }

    /** A person with a resume in 上城区; returns {uid, rand}. */
    static String[] person(String tel, String name) {
        // A code must be sent before registration can quote it.
        call("/sendSMS?tel=" + tel);
        JsonObject login = object("/usreg", "usname", tel, "uspass", "secret", "tel", tel, "verifyCode", smsCode(tel));
        String uid = login.get("uid").getAsString(), rand = login.get("rand").getAsString();
        call("/usedit?us.uid=" + uid + "&rand=" + rand, "us.name", name, "us.xueli", "本科", "us.zhuanye", "会计",
                "us.gongzi", "3000-5000元", "us.phone", tel, "us.aid1", "330000", "us.aid2", "330100", "us.aid3", "330102");
        return new String[] {uid, rand};
    }

    /** A company in the areas given (none: no place); returns its cid. */
    static String company(String tel, String cname, String... aids) {
        call("/sendSMS?tel=" + tel);
        call("/companyReg", "cus.username", tel, "cus.password", "secret", "cus.telphone", tel,
                "verifyCode", smsCode(tel));
        // The registration reply is not read; the cid comes from a login.
        String cid = object("/companylog", "usname", tel, "uspass", "secret").get("cid").getAsString();
        List<String> form = new ArrayList<>(Arrays.asList("cus.cid", cid, "cus.cname", cname, "cus.telphone", tel,
                "cus.address", "解放路1号", "cus.desc", "简介", "cus.guimo", "100人", "cus.man", "王经理",
                "cus.nature", "民营", "cus.iid", "1"));
        // Areas become cus.aid1, cus.aid2 and so on in the order given; with none, no area field
        // is sent.
        for (int i = 0; i < aids.length; i++) {
            form.add("cus.aid" + (i + 1));
            form.add(aids[i]);
        }
        call("/companyedit", form.toArray(new String[0]));
        return cid;
    }

    /** A post of the company in 余杭区 of the kind type2 (1 to 4); returns its pid. */
    static String post(String cid, String name, String type2) {
        call("/manaadd", "post.name", name, "post.desc", "职位介绍", "post.buchong", "岗位描述", "post.renshu", "3",
                "post.gongzi", "面议", "post.enddate", "2099-1-1", "post.yaoqiu", "大专", "post.type1", "1",
                "post.type2", type2, "post.area_id1", "330000", "post.area_id2", "330100", "post.area_id3", "330110",
                "post.cid", cid);
        // Takes the first post the company lists, which is the new one when the company has no
        // other.
        return array("/companypost?cid=" + cid).get(0).getAsJsonObject().get("pid").getAsString();
    }
}
