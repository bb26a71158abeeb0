// Stand-in for the app's recruitment backend (the original server can't be had).
// RecruitmentServer: a small in-memory HTTP server speaking the /mobiRecruitment API the app calls
// (see config/UrlConfig.java). Reference data comes from stubs/seed.json;
// people, companies, posts, applications and favourites are created through the API only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class RecruitmentServer {
    static final String ROOT = "/mobiRecruitment";
    private static final String TEXT = "text/plain; charset=utf-8", JSON = "application/json; charset=utf-8",
            HTML = "text/html; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;

    /** ResumeBean keys (also the /usinfo, /manauser and /manauslist item shape). */
    private static final String[] RESUME_KEYS = {"uid", "name", "sex", "age", "height", "jiguan", "hunyin", "area1", "area2",
            "area3", "aid1", "aid2", "aid3", "email", "qq", "phone", "createDate", "xueli", "xuexiao", "zhuanye",
            "computer", "english", "techang", "gongzi", "xuexi_jingli", "gongzuo_jingli"};
    /** Resume fields /usedit sets from us.<key> (areas and logo are handled apart). */
    private static final String[] RESUME_EDIT_KEYS = {"name", "sex", "jiguan", "age", "height", "type1", "hunyin",
            "xueli", "xuexiao", "zhuanye", "xuexi_jingli", "gongzuo_jingli", "computer", "english", "techang", "phone",
            "email", "qq", "gongzi"};
    /** CompanyDetailBean keys (/companyinfo and /companylist items). */
    private static final String[] COMPANY_KEYS = {"cid", "cname", "nature", "guimo", "iname", "iid", "address", "desc",
            "telphone", "man", "area1", "area2", "area3", "aid1", "aid2", "aid3", "JD", "WD"};
    private static final String[] COMPANY_EDIT_KEYS = {"cname", "telphone", "address", "desc", "guimo", "man", "nature", "iid"};
    /** Post fields /manaadd takes from post.<key>. */
    private static final String[] POST_KEYS = {"name", "desc", "buchong", "renshu", "gongzi", "enddate", "yaoqiu",
            "type1", "type2", "area_id1", "area_id2", "area_id3"};
    private static final String[] POST_INFO_KEYS = {"pid", "cid", "name", "cname", "cnature", "guimo", "renshu",
            "createDate", "area1", "area2", "area3", "yaoqiu", "desc", "caddress", "ctelphone"};

    private record Reply(int status, String type, byte[] body) {}

    private final Object lock = new Object();
    private final Seed seed;
    private final SmsGateway sms = new SmsGateway();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Row> persons = new LinkedHashMap<>(), companies = new LinkedHashMap<>(),
            posts = new LinkedHashMap<>(), regs = new LinkedHashMap<>(), favs = new LinkedHashMap<>();
    private final List<Row> feedback = new ArrayList<>();
    private long nextUid = 1, nextCid = 1, nextPid = 1, nextRegid = 1, nextFavId = 1;
    private HttpServer server;

    private RecruitmentServer(Seed seed) {
        this.seed = seed;
    }

    // ---------------------------------------------------------------- lifecycle

    public static RecruitmentServer start(int port) {
        return start(port, "stubs/seed.json");
    }

    public static RecruitmentServer start(int port, String seedPath) {
        try {
            RecruitmentServer s = new RecruitmentServer(new Seed(Paths.get(seedPath)));
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
            s.server.setExecutor(Executors.newFixedThreadPool(8));
            s.server.createContext("/", s::handle);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last SMS sent to tel (the phone's inbox), or null. */
    public String lastSms(String tel) {
        return sms.lastSms(tel);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RecruitmentServer s = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("http://127.0.0.1:" + s.getPort() + ROOT);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Row p = params(ex);
            String path = ex.getRequestURI().getPath();
            String ep = path.startsWith(ROOT + "/") ? path.substring(ROOT.length() + 1) : null;
            synchronized (lock) {
                reply = ep == null ? null : route(ep, p, ex.getRequestHeaders().getFirst("Host"));
            }
            if (reply == null) reply = new Reply(404, TEXT, "not found".getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, TEXT, String.valueOf(e).getBytes(UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /** Query string merged with a form body (body wins). Query values may arrive raw (not URL-encoded). */
    private static Row params(HttpExchange ex) throws IOException {
        Row p = new Row();
        parseInto(p, utf8(ex.getRequestURI().getRawQuery()));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) parseInto(p, new String(body, UTF_8));
        return p;
    }

    private static void parseInto(Row p, String s) {
        if (s == null) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            p.put(decode(i < 0 ? part : part.substring(0, i)), i < 0 ? "" : decode(part.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The request line is read as ISO-8859-1; turn raw UTF-8 bytes back into text. */
    private static String utf8(String raw) {
        if (raw == null) return null;
        boolean high = false;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c > 0xFF) return raw;
            if (c >= 0x80) high = true;
        }
        return high ? new String(raw.getBytes(ISO_8859_1), UTF_8) : raw;
    }

    private static Reply code(String code) {
        return new Reply(200, TEXT, code.getBytes(UTF_8));
    }

    private static Reply json(Object o) {
        return new Reply(200, JSON, GSON.toJson(o).getBytes(UTF_8));
    }

    private static Reply html(String page) {
        return new Reply(200, HTML, page.getBytes(UTF_8));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- routing

    private Reply route(String ep, Row p, String host) {
        if (ep.startsWith("upload/")) return upload(ep.substring("upload/".length()));
        switch (ep) {
            // accounts
            case "sendSMS": return json(obj("ret", sms.send(p.g("tel").trim())));
            case "usreg": return usreg(p);
            case "uslog": return uslog(p);
            case "companyReg": return companyReg(p);
            case "companylog": return companylog(p);
            // person
            case "usinfo": return json(resume(authed(p.g("uid"), p.g("rand"))));
            case "usedit": return usedit(p);
            case "usUpLogo": return usUpLogo(p);
            case "usGetLogo": return usGetLogo(p);
            // posts
            case "manaadd": return manaadd(p);
            case "postlist": return postlist(p);
            case "postinfo": return json(postInfo(posts.get(p.g("pid"))));
            case "companypost": return companypost(p);
            case "postdel": return postdel(p);
            // applications and favourites
            case "postreg": return postreg(p);
            case "RPL": return rpl(p);
            case "manapreg": return manapreg(p);
            case "manargdel": return code(regs.remove(p.g("id")) != null ? "1" : "0");
            case "manauser": return json(resume(persons.get(p.g("id"))));
            case "favadd": return favadd(p);
            case "favlist": return favlist(p);
            case "favdel": return code(favs.remove(p.g("id")) != null ? "1" : "0");
            // companies and search
            case "companyinfo": return json(company(companies.get(p.g("cid"))));
            case "companyedit": return companyedit(p);
            case "companylist": return companylist(p);
            case "manauslist": return manauslist(p);
            // reference data and pages
            case "arealist": return arealist(p);
            case "PostType": return json(mapRows(seed.postTypes, "typeid", "typename"));
            case "industry": return json(mapRows(seed.industries, "id", "name"));
            case "Adv": return adv(host);
            case "infolist": return infolist(p);
            case "infoinfo": return infoinfo(p);
            case "aboutPAGE": return aboutPage(p);
            case "option": return option(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private Reply usreg(Row p) {
        String tel = p.containsKey("tel") ? p.g("tel").trim() : p.g("usname").trim();
        String name = p.g("usname").trim(), pass = p.g("uspass");
        String fail = sms.check(tel, p.g("verifyCode"));
        if (fail == null && findByLogin(persons.values(), "usname", name) != null) fail = "-1";
        if (fail == null && !validAccount(name, pass)) fail = "0";
        if (fail != null) return json(obj("uid", fail, "rand", ""));
        String uid = String.valueOf(nextUid++);
        Row u = Row.of("uid", uid, "usname", name, "uspass", pass, "tel", tel, "phone", tel, "createDate", today(),
                "rand", newRand());
        persons.put(uid, u);
        sms.consume(tel);
        return json(obj("uid", uid, "rand", u.g("rand")));
    }

    private Reply uslog(Row p) {
        Row u = findByLogin(persons.values(), "usname", p.g("usname").trim());
        if (u == null || !u.g("uspass").equals(p.g("uspass"))) return json(obj("uid", "0", "rand", ""));
        u.put("rand", newRand());
        return json(obj("uid", u.g("uid"), "rand", u.g("rand")));
    }

    private Reply companyReg(Row p) {
        String name = p.g("cus.username").trim(), pass = p.g("cus.password");
        String tel = p.containsKey("cus.telphone") ? p.g("cus.telphone").trim() : name;
        String fail = sms.check(tel, p.g("verifyCode"));
        if (fail == null && findByLogin(companies.values(), "username", name) != null) fail = "-1";
        if (fail == null && !validAccount(name, pass)) fail = "0";
        if (fail != null) return code(fail);
        String cid = String.valueOf(nextCid++);
        Row c = Row.of("cid", cid, "username", name, "password", pass, "telphone", tel, "JD", "0", "WD", "0",
                "iid", "", "createDate", today());
        companies.put(cid, c);
        sms.consume(tel);
        return code("1");
    }

    private Reply companylog(Row p) {
        Row c = findByLogin(companies.values(), "username", p.g("usname").trim());
        if (c == null || !c.g("password").equals(p.g("uspass"))) return json(obj("cid", "0", "cname", ""));
        return json(obj("cid", c.g("cid"), "cname", c.g("cname")));
    }

    private static boolean validAccount(String name, String pass) {
        return !name.isEmpty() && pass.length() >= 4 && pass.length() <= 20;
    }

    private static Row findByLogin(Collection<Row> rows, String key, String login) {
        if (login.isEmpty()) return null;
        for (Row r : rows) if (r.g(key).equals(login)) return r;
        return null;
    }

    /** The person uid when rand is their current token, else null. */
    private Row authed(String uid, String rand) {
        Row u = persons.get(uid);
        return u != null && !rand.isEmpty() && u.g("rand").equals(rand) ? u : null;
    }

    // ---------------------------------------------------------------- person

    /** ResumeBean of u; all "" when u is null. */
    private Map<String, Object> resume(Row u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : RESUME_KEYS) {
            String v = u == null ? "" : k.startsWith("area") ? seed.areaName(u.g("aid" + k.charAt(4))) : u.g(k);
            m.put(k, v);
        }
        return m;
    }

    private Reply usedit(Row p) {
        Row u = persons.get(p.g("us.uid"));
        if (u == null) return code("0");
        if (authed(u.g("uid"), p.g("rand")) == null) return code("-1");
        for (String k : RESUME_EDIT_KEYS) if (p.containsKey("us." + k)) u.put(k, p.g("us." + k));
        setAreas(u, p, "us.aid");
        String logo = base64(p.g("us.logo"));
        if (!logo.isEmpty()) u.put("logo", logo);
        return code("1");
    }

    private Reply usUpLogo(Row p) {
        String uid = p.containsKey("us.uid") ? p.g("us.uid") : p.g("uid");
        Row u = authed(uid, p.g("rand"));
        if (u == null) return code("-1");
        String logo = base64(p.g("us.logo"));
        if (logo.isEmpty()) return code("0");
        u.put("logo", logo);
        return code("1");
    }

    private Reply usGetLogo(Row p) {
        Row u = persons.get(p.g("uid"));
        return code(u == null || u.g("logo").isEmpty() ? "0.gif" : u.g("logo"));
    }

    /** Base64 text without line breaks; a space can only be an unencoded '+'. */
    private static String base64(String s) {
        return s.replace(' ', '+').replaceAll("\\s+", "");
    }

    /** When any <prefix>1..3 is sent, the three aid levels are replaced (levels not sent are cleared). */
    private static void setAreas(Row r, Row p, String prefix) {
        if (!p.containsKey(prefix + 1) && !p.containsKey(prefix + 2) && !p.containsKey(prefix + 3)) return;
        for (int i = 1; i <= 3; i++) r.put("aid" + i, p.g(prefix + i).trim());
    }

    // ---------------------------------------------------------------- posts

    private Reply manaadd(Row p) {
        Row c = companies.get(p.g("post.cid"));
        if (c == null || p.g("post.name").trim().isEmpty()) return code("0");
        String pid = String.valueOf(nextPid++);
        Row post = Row.of("pid", pid, "cid", c.g("cid"));
        for (String k : POST_KEYS) post.put(k, p.g("post." + k).trim());
        for (String k : new String[] {"type1", "type2"}) if (post.g(k).isEmpty()) post.put(k, "0");
        post.put("createDate", today());
        post.put("deleted", "0");
        posts.put(pid, post);
        return code("1");
    }

    /** Not deleted and the end date (if readable) not before today. */
    private static boolean live(Row post) {
        if (post.g("deleted").equals("1")) return false;
        try {
            return !LocalDate.parse(post.g("enddate"), DateTimeFormatter.ofPattern("yyyy-M-d")).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return true;
        }
    }

    private List<Row> livePosts(String key, String value) {
        List<Row> out = new ArrayList<>();
        for (Row post : posts.values()) if (live(post) && post.g(key).equals(value)) out.add(post);
        return out;
    }

    /** "浙江省-杭州市-余杭区" from the non-empty area names. */
    private String areaPath(String id1, String id2, String id3) {
        List<String> names = new ArrayList<>();
        for (String id : new String[] {id1, id2, id3}) if (!seed.areaName(id).isEmpty()) names.add(seed.areaName(id));
        return String.join("-", names);
    }

    private String cname(String cid) {
        Row c = companies.get(cid);
        return c == null ? "" : c.g("cname");
    }

    /** A PostBean-style list item: pid,name,cname,area,area2,[renshu],createDate. */
    private Map<String, Object> postItem(Row post, boolean withRenshu) {
        Map<String, Object> m = obj("pid", post.g("pid"), "name", post.g("name"), "cname", cname(post.g("cid")),
                "area", areaPath(post.g("area_id1"), post.g("area_id2"), post.g("area_id3")),
                "area2", seed.areaName(post.g("area_id2")));
        if (withRenshu) m.put("renshu", post.g("renshu"));
        m.put("createDate", post.g("createDate"));
        return m;
    }

    private Reply postlist(Row p) {
        int step = parseInt(p.g("step"), 0), page = Math.max(1, parseInt(p.g("page"), 1));
        List<Map<String, Object>> out = new ArrayList<>();
        if (step < 1 || step > 3) return json(out);
        List<Row> hits = newestFirst(select(livePosts("type2", p.g("t2id")), "area_id" + step, p.g("aid")), "pid");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++)
            out.add(postItem(hits.get(i), false));
        return json(out);
    }

    private Map<String, Object> postInfo(Row post) {
        Map<String, Object> m = new LinkedHashMap<>();
        Row c = post == null ? null : companies.get(post.g("cid"));
        for (String k : POST_INFO_KEYS) {
            String v;
            if (post == null) v = "";
            else if (k.startsWith("area")) v = seed.areaName(post.g("area_id" + k.charAt(4)));
            else if (k.equals("cname") || k.equals("guimo")) v = c == null ? "" : c.g(k);
            else if (k.equals("cnature")) v = c == null ? "" : c.g("nature");
            else if (k.equals("caddress")) v = c == null ? "" : c.g("address");
            else if (k.equals("ctelphone")) v = c == null ? "" : c.g("telphone");
            else v = post.g(k);
            m.put(k, v);
        }
        return m;
    }

    private Reply companypost(Row p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row post : newestFirst(livePosts("cid", p.g("cid")), "pid")) out.add(postItem(post, true));
        return json(out);
    }

    private Reply postdel(Row p) {
        Row post = posts.get(p.g("pid"));
        if (post == null) return code("0");
        post.put("deleted", "1");
        return code("1");
    }

    // ---------------------------------------------------------------- applications and favourites

    private Reply postreg(Row p) {
        Row u = authed(p.g("uid"), p.g("rand")), post = posts.get(p.g("pid"));
        if (u == null || post == null || !live(post)) return code("0");
        for (Row r : regs.values())
            if (r.g("uid").equals(u.g("uid")) && r.g("pid").equals(post.g("pid"))) return code("-1");
        String regid = String.valueOf(nextRegid++);
        regs.put(regid, Row.of("regid", regid, "uid", u.g("uid"), "pid", post.g("pid"), "cid", post.g("cid"),
                "regdate", today()));
        return code("1");
    }

    private Reply rpl(Row p) {
        List<Map<String, Object>> out = new ArrayList<>();
        Row u = authed(p.g("uid"), p.g("rand"));
        if (u == null) return json(out);
        for (Row r : newestFirst(select(regs.values(), "uid", u.g("uid")), "regid")) {
            Row post = posts.get(r.g("pid"));
            out.add(obj("pid", r.g("pid"), "name", post.g("name"), "cname", cname(post.g("cid")),
                    "createDate", r.g("regdate")));
        }
        return json(out);
    }

    private Reply manapreg(Row p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row r : newestFirst(select(regs.values(), "pid", p.g("id")), "regid")) {
            Row u = persons.get(r.g("uid"));
            String phone = u.g("phone").isEmpty() ? u.g("tel") : u.g("phone");
            out.add(obj("regid", r.g("regid"), "uid", r.g("uid"), "name", u.g("name"), "regdate", r.g("regdate"),
                    "phone", phone));
        }
        return json(out);
    }

    private Reply favadd(Row p) {
        Row u = persons.get(p.g("uid")), post = posts.get(p.g("pid"));
        if (u == null || post == null || !live(post)) return code("0");
        for (Row f : favs.values())
            if (f.g("uid").equals(u.g("uid")) && f.g("pid").equals(post.g("pid"))) return code("-1");
        String id = String.valueOf(nextFavId++);
        favs.put(id, Row.of("id", id, "uid", u.g("uid"), "pid", post.g("pid"), "regtime", today()));
        return code("1");
    }

    private Reply favlist(Row p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row f : newestFirst(select(favs.values(), "uid", p.g("uid")), "id")) {
            Row post = posts.get(f.g("pid"));
            out.add(obj("id", f.g("id"), "pid", f.g("pid"), "name", post.g("name"), "cname", cname(post.g("cid")),
                    "regtime", f.g("regtime")));
        }
        return json(out);
    }

    // ---------------------------------------------------------------- companies and search

    /** CompanyDetailBean of c; for null: "" with cid/JD/WD "0". */
    private Map<String, Object> company(Row c) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : COMPANY_KEYS) {
            String v;
            if (c == null) v = k.equals("cid") || k.equals("JD") || k.equals("WD") ? "0" : "";
            else if (k.startsWith("area")) v = seed.areaName(c.g("aid" + k.charAt(4)));
            else if (k.equals("iname")) v = seed.industryName(c.g("iid"));
            else v = c.g(k);
            m.put(k, v);
        }
        return m;
    }

    private Reply companyedit(Row p) {
        Row c = companies.get(p.g("cus.cid"));
        if (c == null) return code("0");
        for (String k : COMPANY_EDIT_KEYS) if (p.containsKey("cus." + k)) c.put(k, p.g("cus." + k));
        setAreas(c, p, "cus.aid");
        c.put("JD", "0");
        c.put("WD", "0");
        for (int i = 3; i >= 1; i--) {  // position of the deepest area that has coordinates
            Seed.Area a = seed.areas.get(c.g("aid" + i));
            if (a != null && a.lat != null && a.lng != null) {
                c.put("JD", micro(a.lat));
                c.put("WD", micro(a.lng));
                break;
            }
        }
        return code("1");
    }

    /** 30.2425 -> "30242500" (always 6 decimals, dot removed). */
    private static String micro(double degrees) {
        return String.format(Locale.ROOT, "%.6f", degrees).replace(".", "");
    }

    /** The app's dot-less String.valueOf(double): lat has 2 integer digits, lng 3 when it starts with "1" else 2. */
    private static Double dotless(String s, boolean longitude) {
        int whole = longitude && s.startsWith("1") ? 3 : 2;
        if (!s.matches("\\d+") || s.length() <= whole) return null;
        return Double.parseDouble(s.substring(0, whole) + "." + s.substring(whole));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply companylist(Row p) {
        Double lat = dotless(p.g("jd").trim(), false), lng = dotless(p.g("wd").trim(), true);
        String kmText = p.g("km").trim();
        int range = kmText.isEmpty() || !Character.isDigit(kmText.charAt(0)) ? -1 : kmText.charAt(0) - '0';
        boolean near = lat != null && lng != null && range >= 0;
        String iid = p.g("iid").trim(), t1id = p.g("t1id").trim(), str = p.g("str").trim();
        List<Row> hits = new ArrayList<>();
        Map<String, Double> distance = new LinkedHashMap<>();  // by cid
        for (Row c : companies.values()) {
            if (c.g("JD").length() < 7 || c.g("WD").length() < 7) continue;  // no position
            double d = near ? km(lat, lng, Long.parseLong(c.g("JD")) / 1e6, Long.parseLong(c.g("WD")) / 1e6) : 0;
            if (near && d > range) continue;
            List<Row> own = livePosts("cid", c.g("cid"));
            if (!iid.isEmpty() && !iid.equals("0") && select(own, "type2", iid).isEmpty()) continue;
            if (!t1id.isEmpty() && !t1id.equals("0") && !c.g("iid").equals(t1id) && select(own, "type1", t1id).isEmpty())
                continue;
            if (!str.isEmpty() && !c.g("cname").contains(str) && own.stream().noneMatch(x -> x.g("name").contains(str)))
                continue;
            hits.add(c);
            distance.put(c.g("cid"), d);
        }
        hits.sort(Comparator.comparing(c -> distance.get(c.g("cid"))));  // nearest first (stable: cid order otherwise)
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row c : hits) out.add(company(c));
        return json(out);
    }

    private Reply manauslist(Row p) {
        String aid = p.g("aid").trim(), edu = p.g("edu").trim(), gz = p.g("gz").trim();
        int page = Math.max(1, parseInt(p.g("page"), 1)), size = Math.max(1, parseInt(p.g("size"), 20));
        List<Row> hits = new ArrayList<>();
        for (Row u : persons.values()) {
            if (!aid.isEmpty() && !aid.equals(u.g("aid1")) && !aid.equals(u.g("aid2")) && !aid.equals(u.g("aid3")))
                continue;
            if (!edu.isEmpty() && !edu.equals("0") && !edu.equals(u.g("xueli"))) continue;
            if (!gz.isEmpty() && !gz.equals("0") && !gz.equals(u.g("gongzi"))) continue;
            hits.add(u);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (long i = (long) (page - 1) * size; i < Math.min(hits.size(), (long) page * size); i++)
            out.add(resume(hits.get((int) i)));
        return json(out);
    }

    // ---------------------------------------------------------------- reference data and pages

    private Reply arealist(Row p) {
        String id = p.g("id").trim();
        Seed.Area parent = seed.areas.get(id);
        List<Seed.Area> level = id.isEmpty() ? seed.provinces : parent == null ? List.of() : parent.children;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Seed.Area a : level)
            out.add(obj("id", a.id, "name", a.name, "son", String.valueOf(a.children.size()), "step", a.step));
        return json(out);
    }

    private static List<Map<String, Object>> mapRows(List<Row> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, r.g(k));
            out.add(m);
        }
        return out;
    }

    private Reply adv(String host) {
        String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host) + ROOT + "/";
        List<Row> live = new ArrayList<>();
        for (Row a : seed.adverts) if (parseInt(a.g("isUse"), 0) == 1) live.add(a);
        live.sort(Comparator.comparingInt(a -> parseInt(a.g("advertisePriority"), 0)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row a : live)
            out.add(obj("advid", parseInt(a.g("advid"), 0), "logo", base + a.g("logo"), "url", base + a.g("url"),
                    "isUse", 1, "advertisePriority", parseInt(a.g("advertisePriority"), 0),
                    "createDate", a.g("createDate")));
        return json(out);
    }

    private Reply upload(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")) return null;
        Path file = seed.uploadDir.resolve(name);
        if (!Files.isRegularFile(file)) return null;
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "image/png";
        try {
            return new Reply(200, type, Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Reply infolist(Row p) {
        List<Row> hits = select(seed.infos, "pid", p.g("pid"));
        hits.sort(Comparator.comparing((Row r) -> r.g("createDate")).thenComparingLong(r -> parseLong(r.g("id")))
                .reversed());
        return json(mapRows(hits, "id", "title", "createDate"));
    }

    private Reply infoinfo(Row p) {
        for (Row r : seed.infos)
            if (r.g("id").equals(p.g("nid")))
                return json(obj("title", r.g("title"), "createDate", r.g("createDate"), "detail", r.g("detail")));
        return json(obj("title", "", "createDate", "", "detail", ""));
    }

    private Reply aboutPage(Row p) {
        String page = seed.pages.get(p.g("id"));
        return html(page != null ? page : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>页面不存在</title>"
                + "</head><body><p>该页面不存在。</p></body></html>");
    }

    private Reply option(Row p) {
        if (p.g("content").trim().isEmpty()) return code("0");
        feedback.add(Row.of("content", p.g("content"), "tel", p.g("tel"), "phone", p.g("phone"), "date", today()));
        return code("1");
    }

    // ---------------------------------------------------------------- small helpers

    private static List<Row> select(Collection<Row> rows, String key, String value) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) if (r.g(key).equals(value)) out.add(r);
        return out;
    }

    /** Sorted by the numeric id in key, highest (newest) first. */
    private static List<Row> newestFirst(List<Row> rows, String key) {
        List<Row> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((Row r) -> parseLong(r.g(key))).reversed());
        return out;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private String newRand() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
