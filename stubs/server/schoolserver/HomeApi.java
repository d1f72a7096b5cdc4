/*
 * School server replacement: what the home shell asks at start — the home dashboard, the client
 * version, the splash banners, the unread badges and the profile of the Mine tab.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api40/home/toHome.json", req -> {
            String city = req.get("cityCode");
            Map<String, Object> news = newest(db.table("cornerInfos"));
            Map<String, Object> policy = newest(db.where("policies", p -> city.equals(p.get("cityCode"))));
            Map<String, Object> benefit = newest(db.table("publicBenefits"));
            return SchoolServer.ok(
                    "adFileList", db.table("adFiles"),
                    "lovList", db.table("lovs"),
                    "cornerInfo", news == null ? null : Store.row("cornerInfoId", Integer.parseInt(String.valueOf(news.get("cornerInfoId"))),
                            "title", news.get("infoTitle"), "modifyDt", news.get("modifyDt"),
                            "lovName", lovName(db, news.get("lovVal"))),
                    "policyInfo", policy == null ? null : Store.row("policyInfoId", policy.get("policyInfoId"),
                            "title", policy.get("title"), "subTitle", policy.get("subTitle")),
                    "publicBenefit", benefit == null ? null : Store.row("publicBenefitId", benefit.get("publicBenefitId"),
                            "title", benefit.get("title"), "modifyDt", benefit.get("modifyDt"), "filePath", benefit.get("filePath")),
                    "publicBenefitNotReadNum", String.valueOf(unreadBenefits(db, req.user())));
        });
        s.route("/schoolapp/api40/clientVersion/toCompareVersion.json", req -> {
            Map<String, Object> latest = db.find("versions", "versionType", req.get("versionType"));
            if (latest == null) {
                return SchoolServer.fail("没有该类型的版本");
            }
            Map<String, Object> version = Store.row();
            version.putAll(latest);
            version.put("isUpdate", newer(String.valueOf(latest.get("currentVersion")), req.get("currentVersion")) ? "TRUE" : "FALSE");
            return SchoolServer.ok("version", version);
        });
        s.route("/schoolapp/api40/loadingFile/toLoadingFileList.json", req -> SchoolServer.ok("list", db.table("loadingFiles")));
        s.route("/schoolapp/api/publicBenefit/notReadNumByPublicBenefit.json",
                req -> SchoolServer.ok("agencyNum", String.valueOf(unreadBenefits(db, req.user()))));
        s.route("/schoolapp/api/agencyNum/findAgencyNum.json",
                req -> SchoolServer.ok("agencyNum", String.valueOf(SchoolApi.agencyNum(db, req.requireUser()))));
        s.route("/schoolwap/famousTeacher/toIndex", req -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>名师</title></head><body><h3>名师风采</h3>");
            for (Map<String, Object> t : db.table("famousTeachers")) {
                html.append("<p><b>").append(t.get("name")).append("</b> ").append(t.get("school")).append("<br>").append(t.get("intro")).append("</p>");
            }
            return new SchoolServer.Page(html.append("</body></html>").toString());
        });
        s.route("/schoolapp/api40/user/toUserDetail.json", req -> {
            Map<String, Object> vo = Store.row();
            vo.putAll(req.requireUser());
            vo.remove("password");
            return SchoolServer.ok("vo", vo);
        });
    }

    /** The row with the latest modifyDt, or null. */
    static Map<String, Object> newest(List<Map<String, Object>> rows) {
        return rows.stream().max(Comparator.comparing(r -> String.valueOf(r.get("modifyDt")))).orElse(null);
    }

    static String lovName(Store db, Object lovVal) {
        Map<String, Object> lov = db.find("lovs", "lovVal", lovVal);
        return lov == null ? "" : String.valueOf(lov.get("lovName"));
    }

    /** Public-benefit items that the user (or a guest) has not opened yet. */
    static int unreadBenefits(Store db, Map<String, Object> user) {
        List<Object> read = new ArrayList<>();
        if (user != null) {
            for (Map<String, Object> r : db.where("publicBenefitReads", r -> String.valueOf(user.get("userInfoId")).equals(String.valueOf(r.get("userInfoId"))))) {
                read.add(String.valueOf(r.get("publicBenefitId")));
            }
        }
        return (int) db.table("publicBenefits").stream().filter(p -> !read.contains(String.valueOf(p.get("publicBenefitId")))).count();
    }

    /** Whether dotted version a is later than b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String n) {
        try {
            return Integer.parseInt(n.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
