/*
 * School server replacement: the School tab: a user's teacher and parent identities with their
 * unread counts, the students matched to a parent's phone, auto and manual registration, and the
 * head teacher's approvals.
 */
package schoolserver;

import static schoolserver.Store.same;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the School tab's routes over a user's teacherIdentities and parentIdentities, and most of
 * them first call requireUser. A student is offered for automatic binding when its parentPhone
 * equals the user's loginName and the user has no identity bound to it yet; binding stores an
 * APPROVED identity. A manual application is stored as AUDITING, and only a head teacher of its
 * class may approve it, which creates a student row when none is bound, or ignore it, which
 * deletes the row. Unread counts are rows with no read row for the identity; homework is counted
 * only once its publishDt string sorts at or before now.
 */
public class SchoolApi implements SchoolServer.Module {
    /** Relationship codes "01".."08" in this order, as the app's RelationUtils sends them. */
    static final List<String> RELATIONS = Arrays.asList("父亲", "母亲", "爷爷", "奶奶", "哥哥", "姐姐", "外公", "外婆");

    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api40/mySchool/findIdentityList.json", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> teachers = new ArrayList<>(), parents = new ArrayList<>();
            for (Map<String, Object> t : db.where("teacherIdentities", t -> same(t.get("userInfoId"), user.get("userInfoId")))) {
                teachers.add(teacherItem(db, t, user));
            }
            for (Map<String, Object> p : approved(db, user)) {
                parents.add(parentItem(db, p, user));
            }
            return SchoolServer.ok("teacherList", teachers, "parentList", parents);
        });
        s.route("/schoolapp/api40/mySchool/findStudent.json", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : unclaimed(db, req.requireUser())) {
                list.add(Store.row("studentIdentityId", st.get("studentIdentityId"),
                        "schoolName", db.find("classes", "mySchoolId", st.get("mySchoolId")).get("classDisplayName"),
                        "fillName", hide(String.valueOf(st.get("studentName"))), "relationShip", ""));
            }
            return SchoolServer.ok("unRegisterNum", String.valueOf(list.size()), "list", list);
        });
        s.route("/schoolapp/api40/parentIdentity/parentAutomaticMatching.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> st = db.find("students", "studentIdentityId", req.get("studentIdentityId"));
            if (st == null || !unclaimed(db, user).contains(st)) {
                return SchoolServer.fail("没有可绑定的该学生");
            }
            if (!req.get("fillName").equals(st.get("studentName"))) {
                return SchoolServer.fail("孩子姓名不正确");
            }
            relation(req.get("parentRelate"));
            db.insert("parentIdentities", "parentIdentityId", Store.row("userInfoId", user.get("userInfoId"),
                    "studentIdentityId", st.get("studentIdentityId"), "mySchoolId", st.get("mySchoolId"),
                    "relationShip", req.get("parentRelate"), "realName", user.get("realName"), "status", "APPROVED"));
            Map<String, Object> answer = SchoolServer.ok();
            answer.put("desc", "绑定成功");
            return answer;
        });
        s.route("/schoolapp/api/mySchool/findCommonOrgType.json", req -> {
            req.requireUser();
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> school : db.table("schools")) {
                if (!types.contains(school.get("commonOrgType"))) {
                    types.add(school.get("commonOrgType"));
                }
            }
            return SchoolServer.ok("list", types);
        });
        s.route("/schoolapp/api40/mySchool/toMySchoolList.json", req -> {
            req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : db.table("classes")) {
                Map<String, Object> school = db.find("schools", "schoolId", c.get("schoolId"));
                if (school != null && req.get("commonOrgType").equals(school.get("commonOrgType"))) {
                    list.add(Store.row("mySchoolId", c.get("mySchoolId"), "className", c.get("classDisplayName")));
                }
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api40/parentIdentity/parentManuallyRegister.json", req -> {
            Map<String, Object> user = req.requireUser();
            if (db.find("classes", "mySchoolId", req.get("mySchoolId")) == null) {
                return SchoolServer.fail("请选择学校班级");
            }
            String parentName = req.get("parentName").trim(), studentName = req.get("studentName").trim();
            if (parentName.isEmpty() || studentName.isEmpty()) {
                return SchoolServer.fail("请填写家长和学生姓名");
            }
            relation(req.get("parentRelate"));
            boolean asked = !db.where("parentIdentities", p -> same(p.get("userInfoId"), user.get("userInfoId"))
                    && same(p.get("mySchoolId"), req.get("mySchoolId")) && studentName.equals(studentName(db, p))).isEmpty();
            if (asked) {
                return SchoolServer.fail("已注册或已申请过该孩子");
            }
            db.insert("parentIdentities", "parentIdentityId", Store.row("userInfoId", user.get("userInfoId"),
                    "studentIdentityId", "", "mySchoolId", req.get("mySchoolId"), "relationShip", req.get("parentRelate"),
                    "realName", parentName, "studentName", studentName, "studentGender", req.get("studentGender"),
                    "gotoSchoolDt", req.get("gotoSchoolDt"), "status", "AUDITING", "applyDt", Store.now()));
            Map<String, Object> answer = SchoolServer.ok();
            answer.put("desc", "申请已提交，请等待班主任审核");
            return answer;
        });
        s.route("/schoolapp/api40/parentIdentity/findParentIdentityApproval.json", req -> {
            Map<String, Object> user = req.requireUser();
            headTeacher(db, user, req.get("mySchoolId"));
            Map<String, Object> school = db.find("classes", "mySchoolId", req.get("mySchoolId"));
            // every class of that school the user heads, grouped by grade
            Map<String, List<Map<String, Object>>> grades = new LinkedHashMap<>();
            for (Map<String, Object> p : db.where("parentIdentities", p -> "AUDITING".equals(p.get("status")))) {
                Map<String, Object> c = db.find("classes", "mySchoolId", p.get("mySchoolId"));
                if (same(c.get("schoolId"), school.get("schoolId")) && heads(db, user, c.get("mySchoolId"))) {
                    grades.computeIfAbsent(String.valueOf(c.get("grade")), g -> new ArrayList<>()).add(Store.row(
                            "parentIdentityId", p.get("parentIdentityId"), "parentName", p.get("realName"),
                            "studentName", c.get("className") + " " + studentName(db, p),
                            "relationShip", relationName(p.get("relationShip"))));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            grades.forEach((grade, parents) -> list.add(Store.row("grade", grade, "parentList", parents)));
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api/parentIdentity/parentIdentityApproval.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> p = db.find("parentIdentities", "parentIdentityId", req.get("parentIdentityId"));
            if (p == null || !"AUDITING".equals(p.get("status"))) {
                return SchoolServer.fail("该申请已处理");
            }
            headTeacher(db, user, p.get("mySchoolId"));
            Map<String, Object> answer = SchoolServer.ok();
            if ("01".equals(req.get("equalStatus"))) {
                if (String.valueOf(p.get("studentIdentityId")).isEmpty()) {
                    Map<String, Object> owner = db.find("users", "userInfoId", p.get("userInfoId"));
                    p.put("studentIdentityId", db.insert("students", "studentIdentityId", Store.row("mySchoolId", p.get("mySchoolId"),
                            "studentName", p.get("studentName"), "studentGender", p.get("studentGender"),
                            "parentPhone", owner == null ? "" : owner.get("loginName"))).get("studentIdentityId"));
                }
                p.put("status", "APPROVED");
                answer.put("desc", "已通过");
            } else if ("10".equals(req.get("equalStatus"))) {
                db.table("parentIdentities").remove(p);
                answer.put("desc", "已忽略");
            } else {
                return SchoolServer.fail("审核状态不正确");
            }
            return answer;
        });
        s.route("/schoolapp/api/agencyNum/findAgencyNumByIdentity.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> answer = SchoolServer.ok("unRegisterNum", unclaimed(db, user).size());
            if ("TEACHER".equals(req.get("userIdentity"))) {
                Map<String, Object> t = db.find("teacherIdentities", "teacherIdentityId", req.get("identityId"));
                if (t == null || !same(t.get("userInfoId"), user.get("userInfoId"))) {
                    return SchoolServer.fail("没有该身份");
                }
                answer.put("messageUnReadNum", unreadMessages(db, "TEACHER", t.get("teacherIdentityId")));
            } else {
                Map<String, Object> p = db.find("parentIdentities", "parentIdentityId", req.get("identityId"));
                if (p == null || !approved(db, user).contains(p)) {
                    return SchoolServer.fail("没有该身份");
                }
                answer.putAll(parentCounts(db, p));
                answer.put("messageUnReadNum", answer.remove("stationMessageNum"));
                answer.put("schoolNoticeUnReadNum", answer.remove("noticeUnReadNum"));
                answer.put("schoolPraiseUnReadNum", answer.remove("praiseUnReadNum"));
            }
            return answer;
        });
    }

    /** The School tab badge: the to-do counts of all the user's identities. */
    static int agencyNum(Store db, Map<String, Object> user) {
        int sum = 0;
        for (Map<String, Object> t : db.where("teacherIdentities", t -> same(t.get("userInfoId"), user.get("userInfoId")))) {
            sum += (Integer) teacherItem(db, t, user).get("agencyNum");
        }
        for (Map<String, Object> p : approved(db, user)) {
            sum += (Integer) parentCounts(db, p).get("agencyNum");
        }
        return sum;
    }

    static Map<String, Object> teacherItem(Store db, Map<String, Object> t, Map<String, Object> user) {
        List<Map<String, Object>> schools = new ArrayList<>();
        for (Map<String, Object> tc : db.where("teachClasses", tc -> same(tc.get("teacherIdentityId"), t.get("teacherIdentityId")))) {
            Map<String, Object> c = db.find("classes", "mySchoolId", tc.get("mySchoolId"));
            schools.add(Store.row("classDisplayName", c.get("classDisplayName"), "mySchoolId", c.get("mySchoolId"),
                    "token", token(user), "needGroupChat", c.get("needGroupChat"), "isCheck", "FALSE",
                    "isHeadTeacher", tc.get("isHeadTeacher")));
        }
        int messages = unreadMessages(db, "TEACHER", t.get("teacherIdentityId"));
        int auditing = db.where("parentIdentities", p -> "AUDITING".equals(p.get("status"))
                && heads(db, user, p.get("mySchoolId"))).size();
        return Store.row("orgDisplayName", t.get("orgDisplayName"), "agencyNum", messages + auditing,
                "auditingNum", auditing, "stationMessageNum", messages,
                "teacherIdentityId", Integer.parseInt(String.valueOf(t.get("teacherIdentityId"))), "myTeachSchools", schools);
    }

    static Map<String, Object> parentItem(Store db, Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> c = db.find("classes", "mySchoolId", p.get("mySchoolId"));
        Map<String, Object> item = Store.row("classDisplayName", c.get("classDisplayName") + " " + studentName(db, p),
                "mySchoolId", Integer.parseInt(String.valueOf(p.get("mySchoolId"))), "token", token(user),
                "needGroupChat", c.get("needGroupChat"), "parentIdentityId", p.get("parentIdentityId"));
        item.putAll(parentCounts(db, p));
        return item;
    }

    /** A parent identity's unread homework, notices, praise and messages, and their sum. */
    static Map<String, Object> parentCounts(Store db, Map<String, Object> p) {
        Object id = p.get("parentIdentityId");
        int homework = unread(db, "homeworks", "homeworkReads", "schoolAssignmentId", id, h -> same(h.get("mySchoolId"), p.get("mySchoolId"))
                && String.valueOf(h.get("publishDt")).compareTo(Store.now()) <= 0);
        int notices = unread(db, "notices", "noticeReads", "schoolNoticeId", id, n -> same(n.get("mySchoolId"), p.get("mySchoolId")));
        int praise = unread(db, "praises", "praiseReads", "schoolPraiseId", id, r -> same(r.get("studentIdentityId"), p.get("studentIdentityId")));
        int messages = unreadMessages(db, "PARENT", id);
        return Store.row("assignmentUnReadNum", homework, "noticeUnReadNum", notices, "praiseUnReadNum", praise,
                "stationMessageNum", messages, "agencyNum", homework + notices + praise + messages);
    }

    /** Rows of table that the test selects and that the parent identity has no read row for. */
    static int unread(Store db, String table, String reads, String key, Object parentIdentityId,
                      java.util.function.Predicate<Map<String, Object>> test) {
        return db.where(table, r -> test.test(r) && db.where(reads, x -> same(x.get(key), r.get(key))
                && same(x.get("parentIdentityId"), parentIdentityId)).isEmpty()).size();
    }

    static int unreadMessages(Store db, String identity, Object identityId) {
        return db.where("messages", m -> identity.equals(m.get("receiveUserIdentity"))
                && same(m.get("receiveUserIdentityId"), identityId) && "FALSE".equals(m.get("isRead"))).size();
    }

    static List<Map<String, Object>> approved(Store db, Map<String, Object> user) {
        return db.where("parentIdentities", p -> same(p.get("userInfoId"), user.get("userInfoId")) && "APPROVED".equals(p.get("status")));
    }

    /** Students listed with the user's phone that the user has not bound yet. */
    static List<Map<String, Object>> unclaimed(Store db, Map<String, Object> user) {
        return db.where("students", st -> same(st.get("parentPhone"), user.get("loginName"))
                && db.where("parentIdentities", p -> same(p.get("userInfoId"), user.get("userInfoId"))
                && same(p.get("studentIdentityId"), st.get("studentIdentityId"))).isEmpty());
    }

    static boolean heads(Store db, Map<String, Object> user, Object mySchoolId) {
        return !db.where("teachClasses", tc -> same(tc.get("mySchoolId"), mySchoolId) && "TRUE".equals(tc.get("isHeadTeacher"))
                && same(db.find("teacherIdentities", "teacherIdentityId", tc.get("teacherIdentityId")).get("userInfoId"),
                user.get("userInfoId"))).isEmpty();
    }

    static void headTeacher(Store db, Map<String, Object> user, Object mySchoolId) {
        if (!heads(db, user, mySchoolId)) {
            throw new SchoolServer.Failure("您不是该班的班主任");
        }
    }

    static void relation(String code) {
        if (!code.matches("0[1-8]")) {
            throw new SchoolServer.Failure("请选择与孩子的关系");
        }
    }

    static String relationName(Object code) {
        int i = Integer.parseInt(String.valueOf(code)) - 1;
        return i >= 0 && i < RELATIONS.size() ? RELATIONS.get(i) : String.valueOf(code);
    }

    static Object studentName(Store db, Map<String, Object> p) {
        Map<String, Object> st = db.find("students", "studentIdentityId", p.get("studentIdentityId"));
        return st != null ? st.get("studentName") : p.get("studentName");
    }

    /** The name with its middle (or, for two characters, its last) part replaced by "*". */
    static String hide(String name) {
        return name.length() <= 2 ? name.charAt(0) + "*" : name.charAt(0) + "*" + name.charAt(name.length() - 1);
    }

    /** The user's instant-messaging token; the IM stand-in takes it as the user's id, as the chat members list it. */
    static String token(Map<String, Object> user) {
        return String.valueOf(user.get("userInfoId"));
    }
}
