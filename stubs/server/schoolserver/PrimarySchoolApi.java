/*
 * School server replacement: the primary-school finder. Schools of the city (public and private)
 * with their details, comparison numbers and district images, and the tags parents give them with
 * agree counts (table schoolTagAgrees holds who agreed to which tag).
 */
package schoolserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves the primary-school finder's JSON routes from the store's primarySchools, schoolTags and
 * schoolTagAgrees tables. Lookups go through schools(), which keeps rows of the sent cityCode (an
 * empty code keeps every city) that pass a per-route test, or through school(), which needs both
 * id and type to match and otherwise throws a failure. Tags are sorted by agreeNum, parsed as an
 * integer, highest first. addTag stores a new tag with agreeNum "1" and records the adder's agree
 * row, while agreeTag adds one agree row and one count per user. A detail view raises the stored
 * clickNum by one. District image pages are routed once, at registration, for the school rows
 * present then.
 */
public class PrimarySchoolApi implements SchoolServer.Module {
    static final int TAG_MAX = 8;

    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        String api = "/schoolapp/api40/school/";
        s.route(api + "getSchools.json", req -> SchoolServer.ok("list", SchoolServer.page(
                schools(db, req, x -> req.get("schoolType").equals(x.get("schoolType"))).stream().map(PrimarySchoolApi::item)
                        .collect(Collectors.toList()), req)));
        s.route(api + "getSchoolsBySearch.json", req -> {
            String name = req.get("searchName").trim();
            if (name.isEmpty()) {
                throw new SchoolServer.Failure("请输入学校名称");
            }
            return SchoolServer.ok("list", schools(db, req, x -> named(x, name)).stream().map(PrimarySchoolApi::item)
                    .collect(Collectors.toList()));
        });
        s.route(api + "toComparisonBySchoolName.json", req -> {
            String name = req.get("schoolName").trim();
            if (name.isEmpty()) {
                throw new SchoolServer.Failure("请输入学校名称");
            }
            return SchoolServer.ok("list", schools(db, req, x -> named(x, name)).stream()
                    .map(x -> Store.row("schoolId", x.get("schoolId"), "schoolType", x.get("schoolType"), "shortName", x.get("shortName")))
                    .collect(Collectors.toList()));
        });
        s.route(api + "getSchoolDetail.json", req -> {
            Map<String, Object> school = school(db, req.get("schoolType"), req.get("schoolId"));
            school.put("clickNum", String.valueOf(Long.parseLong(String.valueOf(school.get("clickNum"))) + 1));
            Map<String, Object> vo = Store.row();
            vo.putAll(school);
            vo.remove("cityCode");
            vo.remove("fee");
            vo.remove("faculty");
            return SchoolServer.ok("vo", vo);
        });
        s.route(api + "toSchoolComparison.json", req -> {
            String[] ids = req.get("ids").split(",");
            String[] types = req.get("schoolTypes").split(",");
            if (ids.length != 2 || types.length != 2) {
                throw new SchoolServer.Failure("请选择两所学校");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                Map<String, Object> x = school(db, types[i], ids[i]);
                String tags = tags(db, x).stream().limit(3).map(t -> String.valueOf(t.get("tagName"))).collect(Collectors.joining("、"));
                list.add(Store.row("shortName", x.get("shortName"), "clickNum", x.get("clickNum"), "fee", x.get("fee"),
                        "faculty", x.get("faculty"), "tags", tags.isEmpty() ? "暂无" : tags,
                        "middleSchool", x.get("middleSchool"), "buildDt", x.get("buildDt")));
            }
            return SchoolServer.ok("list", list);
        });
        s.route(api + "toSchoolDistrictImg.json", req -> SchoolServer.ok("list", SchoolServer.page(
                schools(db, req, x -> !"".equals(x.get("schoolDistrictPath"))).stream()
                        .map(x -> Store.row("schoolId", x.get("schoolId"), "shortName", x.get("shortName"),
                                "briefIntroduction", x.get("briefIntroduction"), "schoolDistrictPath", x.get("schoolDistrictPath")))
                        .collect(Collectors.toList()), req)));
        s.route(api + "getTags.json", req -> {
            Map<String, Object> school = school(db, req.get("schoolType"), req.get("schoolId"));
            return SchoolServer.ok("list", tagItems(db, school, req.user()));
        });
        s.route(api + "getSchoolTags.json", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : schools(db, req, x -> req.get("schoolType").equals(x.get("schoolType")))) {
                list.add(Store.row("schoolId", x.get("schoolId"), "shortName", x.get("shortName"), "tags", tagItems(db, x, user)));
            }
            return SchoolServer.ok("list", SchoolServer.page(list, req));
        });
        s.route(api + "addTag.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> school = school(db, req.get("schoolType"), req.get("schoolId"));
            String name = req.get("tagName").trim();
            if (name.isEmpty()) {
                throw new SchoolServer.Failure("请输入评价信息");
            }
            if (name.length() > TAG_MAX) {
                throw new SchoolServer.Failure("标签不能超过" + TAG_MAX + "个字");
            }
            if (tags(db, school).stream().anyMatch(t -> name.equals(t.get("tagName")))) {
                throw new SchoolServer.Failure("该标签已存在，点击标签即可赞同");
            }
            Map<String, Object> tag = db.insert("schoolTags", "tagId", Store.row("schoolId", school.get("schoolId"),
                    "schoolType", school.get("schoolType"), "tagName", name, "agreeNum", "1"));
            db.table("schoolTagAgrees").add(Store.row("tagId", tag.get("tagId"), "userInfoId", user.get("userInfoId")));
            return SchoolServer.ok("desc", "添加成功");
        });
        s.route("/schoolapp/api/tag/agreeTag.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> tag = db.find("schoolTags", "tagId", req.get("tagId"));
            if (tag == null) {
                throw new SchoolServer.Failure("标签不存在");
            }
            if (agreed(db, tag, user)) {
                throw new SchoolServer.Failure("您已赞同过该标签");
            }
            db.table("schoolTagAgrees").add(Store.row("tagId", tag.get("tagId"), "userInfoId", user.get("userInfoId")));
            tag.put("agreeNum", String.valueOf(Integer.parseInt(String.valueOf(tag.get("agreeNum"))) + 1));
            return SchoolServer.ok("desc", "赞同成功");
        });
        // The web page that a shared district image links to.
        for (Map<String, Object> x : db.table("primarySchools")) {
            s.route("/schoolwap/school/toSchoolDistrictImg/" + x.get("schoolId"), req -> new SchoolServer.Page(
                    "<html><head><meta charset=\"utf-8\"><title>" + x.get("shortName") + "学区图</title></head><body><h3>"
                            + x.get("schoolName") + "</h3><img src=\"" + x.get("schoolDistrictPath") + "\"><p>"
                            + x.get("districtPositionsDesc") + "</p></body></html>"));
        }
    }

    /** The schools of the asked city (all cities when none is sent) that pass the test. */
    static List<Map<String, Object>> schools(Store db, SchoolServer.Req req, Predicate<Map<String, Object>> test) {
        String city = req.get("cityCode");
        return db.where("primarySchools", x -> (city.isEmpty() || city.equals(x.get("cityCode"))) && test.test(x));
    }

    static boolean named(Map<String, Object> x, String name) {
        return String.valueOf(x.get("schoolName")).contains(name) || String.valueOf(x.get("shortName")).contains(name);
    }

    static Map<String, Object> item(Map<String, Object> x) {
        return Store.row("schoolId", x.get("schoolId"), "schoolType", x.get("schoolType"),
                "shortName", x.get("shortName"), "schoolName", x.get("schoolName"));
    }

    static Map<String, Object> school(Store db, String type, String id) {
        for (Map<String, Object> x : db.where("primarySchools", x -> id.equals(x.get("schoolId")))) {
            if (type.equals(x.get("schoolType"))) {
                return x;
            }
        }
        throw new SchoolServer.Failure("学校不存在");
    }

    /** The school's tags, most agreed first. */
    static List<Map<String, Object>> tags(Store db, Map<String, Object> school) {
        List<Map<String, Object>> list = db.where("schoolTags", t -> school.get("schoolId").equals(t.get("schoolId"))
                && school.get("schoolType").equals(t.get("schoolType")));
        list.sort(Comparator.comparingInt((Map<String, Object> t) -> Integer.parseInt(String.valueOf(t.get("agreeNum")))).reversed());
        return list;
    }

    static boolean agreed(Store db, Map<String, Object> tag, Map<String, Object> user) {
        return user != null && !db.where("schoolTagAgrees", a -> tag.get("tagId").equals(a.get("tagId"))
                && String.valueOf(user.get("userInfoId")).equals(String.valueOf(a.get("userInfoId")))).isEmpty();
    }

    /** The tags as the app lists them; agree tells whether the asking user agreed already. */
    static List<Map<String, Object>> tagItems(Store db, Map<String, Object> school, Map<String, Object> user) {
        return tags(db, school).stream().map(t -> Store.row("tagId", t.get("tagId"), "tagName", t.get("tagName"),
                "agree", agreed(db, t, user) ? "TRUE" : "FALSE", "agreeNum", t.get("agreeNum"))).collect(Collectors.toList());
    }
}
