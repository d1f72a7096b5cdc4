/*
 * School server replacement: notices and praise. Teachers send notices to their classes and
 * praise, gifts (from the school's gift list) or comments to chosen students, each with the "show
 * in class" flag; parents read their class's notices (opening one marks it read) and see what their
 * child received (the overview marks it seen).
 */
package schoolserver;

import static schoolserver.Store.same;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NoticePraiseApi implements SchoolServer.Module {
    static final List<String> KINDS = List.of("PRAISE", "GIFT", "COMMENT");
    static final int MAX_COMMENT = 100;

    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api/schoolNotice/sendSchoolNotice.json", req -> {
            Map<String, Object> user = req.requireUser();
            String title = req.get("title").trim(), content = req.get("content").trim();
            if (title.isEmpty()) {
                return SchoolServer.fail("请输入通知标题");
            }
            if (content.isEmpty()) {
                return SchoolServer.fail("请输入通知内容");
            }
            List<Map<String, Object>> senders = new ArrayList<>();
            for (String id : req.get("mySchoolIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    senders.add(teacherOfClass(db, user, id.trim()));
                }
            }
            if (senders.isEmpty()) {
                return SchoolServer.fail("请选择班级");
            }
            String now = Store.now();
            for (Map<String, Object> t : senders) {
                db.insert("notices", "schoolNoticeId", Store.row("mySchoolId", t.get("mySchoolId"),
                        "teacherIdentityId", t.get("teacherIdentityId"), "title", title, "content", content, "publishDt", now));
            }
            return SchoolServer.ok("desc", "发送成功");
        });
        s.route("/schoolapp/api40/schoolNotice/findSchoolNoticeByTeacher.json", req -> {
            Map<String, Object> t = teacherOfClass(db, req.requireUser(), req.get("mySchoolId"));
            boolean self = "SELF".equals(req.get("searchType"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : newest(db.where("notices", n -> same(n.get("mySchoolId"), t.get("mySchoolId"))
                    && (!self || same(n.get("teacherIdentityId"), t.get("teacherIdentityId")))), "schoolNoticeId", "publishDt")) {
                List<Map<String, Object>> parents = parents(db, n.get("mySchoolId"));
                long read = parents.stream().filter(p -> read(db, n, p.get("parentIdentityId")) != null).count();
                list.add(Store.row("schoolNoticeId", n.get("schoolNoticeId"), "title", n.get("title"), "publishDt", n.get("publishDt"),
                        "isMySelf", same(n.get("teacherIdentityId"), t.get("teacherIdentityId")) ? "TRUE" : "FALSE",
                        "readingRate", String.valueOf(parents.isEmpty() ? 0 : Math.round(100.0 * read / parents.size()))));
            }
            return SchoolServer.ok("list", SchoolServer.page(list, req));
        });
        s.route("/schoolapp/api/schoolNotice/findSchoolNotice.json", req -> {
            Map<String, Object> p = parentOf(db, req.requireUser(), req.get("equalParentIdentityId"), req.get("equalMySchoolId"));
            Map<String, Object> c = db.find("classes", "mySchoolId", p.get("mySchoolId"));
            Map<String, Object> school = db.find("schools", "schoolId", c.get("schoolId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : newest(db.where("notices", n -> same(n.get("mySchoolId"), p.get("mySchoolId"))),
                    "schoolNoticeId", "publishDt")) {
                Map<String, Object> r = read(db, n, p.get("parentIdentityId"));
                list.add(Store.row("schoolNoticeId", n.get("schoolNoticeId"), "schoolNoticeTitle", n.get("title"),
                        "schoolNoticeContent", n.get("content"), "publishDt", n.get("publishDt"),
                        "readStatus", r == null ? "UNREAD" : "READ", "readDt", r == null ? "" : r.get("readDt"),
                        "parentNoticeReadLogId", n.get("schoolNoticeId") + "-" + p.get("parentIdentityId"),
                        "parentIdentityId", p.get("parentIdentityId"), "className", c.get("className"),
                        "orgShortName", school.get("schoolName")));
            }
            return SchoolServer.ok("list", SchoolServer.page(list, req));
        });
        s.route("/schoolapp/api40/schoolNotice/findSchoolNoticeDetail.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> n = db.find("notices", "schoolNoticeId", req.get("schoolNoticeId"));
            if (n == null) {
                return SchoolServer.fail("通知不存在");
            }
            Map<String, Object> teacher = db.find("teacherIdentities", "teacherIdentityId", n.get("teacherIdentityId"));
            Map<String, Object> answer = SchoolServer.ok("schoolNoticeId", n.get("schoolNoticeId"), "teacherName", teacher.get("realName"),
                    "publishDt", n.get("publishDt"), "content", n.get("content"));
            if ("PARENT".equals(req.get("identityType"))) {
                // the read log id is "<schoolNoticeId>-<parentIdentityId>", as findSchoolNotice gives it
                String log = req.get("parentNoticeReadLogId");
                if (!log.startsWith(n.get("schoolNoticeId") + "-")) {
                    return SchoolServer.fail("通知不存在");
                }
                Map<String, Object> p = parentOf(db, user, log.substring(log.indexOf('-') + 1), n.get("mySchoolId"));
                if (read(db, n, p.get("parentIdentityId")) == null) {
                    db.table("noticeReads").add(Store.row("schoolNoticeId", n.get("schoolNoticeId"),
                            "parentIdentityId", p.get("parentIdentityId"), "readDt", Store.now()));
                }
            } else {
                teacherOfClass(db, user, n.get("mySchoolId"));
                List<Map<String, Object>> read = new ArrayList<>(), notRead = new ArrayList<>();
                for (Map<String, Object> p : parents(db, n.get("mySchoolId"))) {
                    (read(db, n, p.get("parentIdentityId")) != null ? read : notRead)
                            .add(Store.row("studentName", db.find("students", "studentIdentityId", p.get("studentIdentityId")).get("studentName")));
                }
                answer.put("readStudentList", read);
                answer.put("notReadStudentList", notRead);
            }
            return answer;
        });
        s.route("/schoolapp/api40/schoolPraise/findSchoolGiftByMySchool.json", req -> {
            Map<String, Object> t = teacherOfClass(db, req.requireUser(), req.get("mySchoolId"));
            Object schoolId = db.find("classes", "mySchoolId", t.get("mySchoolId")).get("schoolId");
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> g : db.where("schoolGifts", g -> same(g.get("schoolId"), schoolId))) {
                gifts.add(Store.row("schoolGiftId", g.get("schoolGiftId"), "giftName", g.get("giftName"), "giftPath", g.get("giftPath")));
            }
            return SchoolServer.ok("giftList", gifts);
        });
        s.route("/schoolapp/api/mySchool/findStudentList.json", req -> {
            Map<String, Object> t = teacherOfClass(db, req.requireUser(), req.get("equalMySchoolId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : db.where("students", st -> same(st.get("mySchoolId"), t.get("mySchoolId")))) {
                list.add(Store.row("studentIdentityId", st.get("studentIdentityId"), "studentName", st.get("studentName")));
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api40/schoolPraise/doSchoolPraise.json", req -> {
            Map<String, Object> t = teacherOfClass(db, req.requireUser(), req.get("mySchoolId"));
            if (!same(t.get("teacherIdentityId"), req.get("teacherIdentityId"))) {
                return SchoolServer.fail("您不是该班级的老师");
            }
            String kind = req.get("praiseType"), comment = req.get("comment").trim();
            Map<String, Object> gift = db.find("schoolGifts", "schoolGiftId", req.get("schoolGiftId"));
            if (!KINDS.contains(kind)) {
                return SchoolServer.fail("表扬类型不正确");
            }
            if ("GIFT".equals(kind) && (gift == null
                    || !same(gift.get("schoolId"), db.find("classes", "mySchoolId", t.get("mySchoolId")).get("schoolId")))) {
                return SchoolServer.fail("请选择礼物");
            }
            if ("COMMENT".equals(kind) && comment.isEmpty()) {
                return SchoolServer.fail("请输入评语");
            }
            if (comment.length() > MAX_COMMENT) {
                return SchoolServer.fail("评语不能超过" + MAX_COMMENT + "字");
            }
            List<Map<String, Object>> students = new ArrayList<>();
            for (String id : req.get("studentIdentityIds").split(",")) {
                Map<String, Object> st = db.find("students", "studentIdentityId", id.trim());
                if (st == null || !same(st.get("mySchoolId"), t.get("mySchoolId"))) {
                    return SchoolServer.fail("请选择学生");
                }
                students.add(st);
            }
            String now = Store.now();
            for (Map<String, Object> st : students) {
                db.insert("praises", "schoolPraiseId", Store.row("mySchoolId", t.get("mySchoolId"),
                        "teacherIdentityId", t.get("teacherIdentityId"), "studentIdentityId", st.get("studentIdentityId"),
                        "praiseType", kind, "comment", "COMMENT".equals(kind) ? comment : "",
                        "giftId", "GIFT".equals(kind) ? gift.get("schoolGiftId") : "",
                        "isShow", "TRUE".equals(req.get("isShow")) ? "TRUE" : "FALSE", "praiseDt", now));
            }
            return SchoolServer.ok("desc", "发送成功");
        });
        s.route("/schoolapp/api40/schoolPraise/findSchoolPraiseByTeacher.json", req -> {
            Map<String, Object> t = teacherOfClass(db, req.requireUser(), req.get("mySchoolId"));
            boolean self = "SELF".equals(req.get("searchType"));
            List<Map<String, Object>> list = new ArrayList<>();
            // ALL: what is shown in the class and what this teacher gave; SELF: only the latter
            for (Map<String, Object> r : newest(db.where("praises", r -> same(r.get("mySchoolId"), t.get("mySchoolId"))
                    && (same(r.get("teacherIdentityId"), t.get("teacherIdentityId")) || !self && "TRUE".equals(r.get("isShow")))),
                    "schoolPraiseId", "praiseDt")) {
                Map<String, Object> item = praiseItem(db, r);
                list.add(Store.row("praiseDt", r.get("praiseDt"), "studentName", item.get("studentName"),
                        "teacherName", item.get("teacherRealName"), "praiseType", r.get("praiseType"), "giftPath", item.get("giftPath"),
                        "isMySelf", same(r.get("teacherIdentityId"), t.get("teacherIdentityId")) ? "TRUE" : "FALSE",
                        "comment", r.get("comment")));
            }
            return SchoolServer.ok("praiseList", SchoolServer.page(list, req));
        });
        s.route("/schoolapp/api40/schoolPraise/findLatestSchoolPraise.json", req -> {
            Map<String, Object> p = parentOf(db, req.requireUser(), req.get("parentIdentityId"), req.get("mySchoolId"));
            List<Map<String, Object>> all = received(db, p, "");
            Map<String, Object> answer = SchoolServer.ok();
            int[] sizes = {req.getInt("praisePageSize", 6), req.getInt("giftPageSize", 6), req.getInt("commentPageSize", 3)};
            for (int k = 0; k < 3; k++) {
                String kind = KINDS.get(k);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> r : all) {
                    if (kind.equals(r.get("praiseType"))) {
                        items.add(praiseItem(db, r));
                    }
                }
                List<Map<String, Object>> latest = new ArrayList<>();
                for (Map<String, Object> i : items.subList(0, Math.min(sizes[k], items.size()))) {
                    latest.add(Store.row("teacherHeadPath", i.get("teacherHeadPath"), "teacherName", i.get("teacherRealName"),
                            "giftPath", i.get("giftPath"), "comment", i.get("comment"), "praiseDt", i.get("praiseDt"),
                            "isNew", newFor(db, i, p)));
                }
                answer.put(kind.equals("PRAISE") ? "praise" : kind.toLowerCase(), Store.row("list", latest, "totalSize", items.size()));
            }
            markSeen(db, all, p);
            return answer;
        });
        s.route("/schoolapp/api/schoolPraise/findSchoolPraise.json", req -> {
            Map<String, Object> p = parentOf(db, req.requireUser(), req.get("equalParentIdentityId"), req.get("equalMySchoolId"));
            List<Map<String, Object>> rows = SchoolServer.page(received(db, p, req.get("equalPraiseType")), req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> item = praiseItem(db, r);
                item.put("isNew", newFor(db, r, p));
                list.add(item);
            }
            markSeen(db, rows, p);
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api/schoolPraise/findIsShowPraise.json", req -> {
            req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : newest(db.where("praises", r -> same(r.get("mySchoolId"), req.get("equalMySchoolId"))
                    && "TRUE".equals(r.get("isShow"))), "schoolPraiseId", "praiseDt")) {
                list.add(praiseItem(db, r));
            }
            return SchoolServer.ok("list", list);
        });
    }


    /** The user's teacher identity that teaches the class, with the class's mySchoolId. */
    static Map<String, Object> teacherOfClass(Store db, Map<String, Object> user, Object mySchoolId) {
        for (Map<String, Object> tc : db.where("teachClasses", tc -> same(tc.get("mySchoolId"), mySchoolId))) {
            Map<String, Object> t = db.find("teacherIdentities", "teacherIdentityId", tc.get("teacherIdentityId"));
            if (t != null && same(t.get("userInfoId"), user.get("userInfoId"))) {
                Map<String, Object> answer = new LinkedHashMap<>(t);
                answer.put("mySchoolId", tc.get("mySchoolId"));
                return answer;
            }
        }
        throw new SchoolServer.Failure("您不是该班级的老师");
    }

    /** The user's approved parent identity of that id in that class. */
    static Map<String, Object> parentOf(Store db, Map<String, Object> user, Object parentIdentityId, Object mySchoolId) {
        Map<String, Object> p = db.find("parentIdentities", "parentIdentityId", parentIdentityId);
        if (p == null || !same(p.get("userInfoId"), user.get("userInfoId")) || !"APPROVED".equals(p.get("status"))
                || !same(p.get("mySchoolId"), mySchoolId)) {
            throw new SchoolServer.Failure("没有该身份");
        }
        return p;
    }

    /** The approved parent identities of a class. */
    static List<Map<String, Object>> parents(Store db, Object mySchoolId) {
        return db.where("parentIdentities", p -> same(p.get("mySchoolId"), mySchoolId) && "APPROVED".equals(p.get("status")));
    }

    static Map<String, Object> read(Store db, Map<String, Object> notice, Object parentIdentityId) {
        List<Map<String, Object>> r = db.where("noticeReads", x -> same(x.get("schoolNoticeId"), notice.get("schoolNoticeId"))
                && same(x.get("parentIdentityId"), parentIdentityId));
        return r.isEmpty() ? null : r.get(0);
    }

    /** The newest first: by time, then by id. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows, String idKey, String timeKey) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(timeKey)))
                .thenComparing(r -> Long.parseLong(String.valueOf(r.get(idKey)))).reversed());
        return rows;
    }

    /** What the parent's child received, newest first; kind "" for every kind. */
    static List<Map<String, Object>> received(Store db, Map<String, Object> p, String kind) {
        return newest(db.where("praises", r -> same(r.get("studentIdentityId"), p.get("studentIdentityId"))
                && (kind.isEmpty() || kind.equals(r.get("praiseType")))), "schoolPraiseId", "praiseDt");
    }

    /** A praise as the app's parent detail model has it. */
    static Map<String, Object> praiseItem(Store db, Map<String, Object> r) {
        Map<String, Object> t = db.find("teacherIdentities", "teacherIdentityId", r.get("teacherIdentityId"));
        Map<String, Object> u = db.find("users", "userInfoId", t.get("userInfoId"));
        Map<String, Object> st = db.find("students", "studentIdentityId", r.get("studentIdentityId"));
        Map<String, Object> gift = "GIFT".equals(r.get("praiseType")) ? db.find("schoolGifts", "schoolGiftId", r.get("giftId")) : null;
        return Store.row("schoolPraiseId", r.get("schoolPraiseId"), "mySchoolId", r.get("mySchoolId"), "praiseType", r.get("praiseType"),
                "praiseDt", r.get("praiseDt"), "isShow", r.get("isShow"), "comment", r.get("comment"),
                "schoolGiftId", gift == null ? "" : gift.get("schoolGiftId"), "gift", gift == null ? "" : gift.get("giftName"),
                "giftPath", gift == null ? "" : gift.get("giftPath"), "studentIdentityId", r.get("studentIdentityId"),
                "studentIdentityIds", r.get("studentIdentityId"), "studentName", st == null ? "" : st.get("studentName"),
                "teacherIdentityId", t.get("teacherIdentityId"), "teacherRealName", t.get("realName"),
                "teacherUserInfoId", t.get("userInfoId"), "teacherHeadPath", u == null ? "" : u.get("headPath"));
    }

    static String newFor(Store db, Map<String, Object> praise, Map<String, Object> p) {
        return db.where("praiseReads", x -> same(x.get("schoolPraiseId"), praise.get("schoolPraiseId"))
                && same(x.get("parentIdentityId"), p.get("parentIdentityId"))).isEmpty() ? "TRUE" : "FALSE";
    }

    static void markSeen(Store db, List<Map<String, Object>> praises, Map<String, Object> p) {
        for (Map<String, Object> r : praises) {
            if ("TRUE".equals(newFor(db, r, p))) {
                db.table("praiseReads").add(Store.row("schoolPraiseId", r.get("schoolPraiseId"), "parentIdentityId", p.get("parentIdentityId")));
            }
        }
    }
}
