/*
 * School server replacement: public-benefit activities and topics, their sign-ups and comments.
 * Activity dates are stored in ISO form ("2026-12-01T09:00:00"), as the app parses them with Joda;
 * publish dates (modifyDt) as "yyyy-MM-dd HH:mm:ss". Opening a detail while logged in marks it read
 * (publicBenefitReads), which lowers the unread count of the public-benefit tab (HomeApi).
 */
package schoolserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CommonwealApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api/publicBenefit/findPublicBenefitList.json", req -> {
            String type = req.get("publicBenefitType");
            List<Map<String, Object>> rows = db.where("publicBenefits", p -> type.isEmpty() || type.equals(p.get("publicBenefitType")));
            rows.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("modifyDt"))).reversed());
            Map<String, Object> user = req.user();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : SchoolServer.page(rows, req)) {
                list.add(Store.row("publicBenefitId", p.get("publicBenefitId"), "publicBenefitType", p.get("publicBenefitType"),
                        "title", p.get("title"), "publishDt", p.get("modifyDt"), "startDt", p.get("startDt"), "endDt", p.get("endDt"),
                        "benefitImgPath", p.get("filePath"), "isRead", read(db, user, p.get("publicBenefitId")) ? "TRUE" : "FALSE"));
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api/publicBenefit/findPublicBenefitDetail.json", req -> {
            Map<String, Object> p = benefit(db, req.get("publicBenefitId"));
            Map<String, Object> user = req.user();
            if (user != null && !read(db, user, p.get("publicBenefitId"))) {
                db.table("publicBenefitReads").add(Store.row("userInfoId", user.get("userInfoId"), "publicBenefitId", p.get("publicBenefitId")));
            }
            Map<String, Object> vo = Store.row();
            vo.putAll(p);
            vo.put("publishDt", p.get("modifyDt"));
            vo.put("benefitImgPath", p.get("filePath"));
            return SchoolServer.ok("vo", vo);
        });
        s.route("/schoolapp/api/publicBenefitRegistration/findPublicBenefitRegistrationList.json", req -> {
            Object id = benefit(db, req.get("publicBenefitId")).get("publicBenefitId");
            return SchoolServer.ok("list", registrations(db, id).stream()
                    .map(r -> Store.row("contactName", r.get("contactName"), "signUpDt", r.get("signUpDt"))).collect(Collectors.toList()));
        });
        s.route("/schoolapp/api/publicBenefitRegistration/signUpPublicBenefit.json", req -> {
            Map<String, Object> p = benefit(db, req.get("publicBenefitId"));
            String name = req.get("contactName").trim(), phone = req.get("contactPhone").trim();
            if (!"ACTIVITY".equals(p.get("publicBenefitType"))) {
                return SchoolServer.fail("话题不能报名");
            }
            LocalDateTime now = LocalDateTime.now();
            if (LocalDateTime.parse(String.valueOf(p.get("startDt"))).isAfter(now)) {
                return SchoolServer.fail("活动尚未开始报名");
            }
            if (!LocalDateTime.parse(String.valueOf(p.get("endDt"))).isAfter(now)) {
                return SchoolServer.fail("活动已结束");
            }
            if (name.isEmpty()) {
                return SchoolServer.fail("请输入姓名");
            }
            if (!phone.matches("1\\d{10}")) {
                return SchoolServer.fail("请输入正确的手机号码");
            }
            List<Map<String, Object>> signed = registrations(db, p.get("publicBenefitId"));
            if (signed.stream().anyMatch(r -> phone.equals(r.get("contactPhone")))) {
                return SchoolServer.fail("该手机号已报名");
            }
            if (signed.size() >= Integer.parseInt(String.valueOf(p.get("attendNumber")))) {
                return SchoolServer.fail("报名人数已满");
            }
            Map<String, Object> user = req.user();
            db.insert("publicBenefitRegistrations", "registrationId", Store.row("publicBenefitId", p.get("publicBenefitId"),
                    "userInfoId", user == null ? "" : user.get("userInfoId"), "contactName", name, "contactPhone", phone, "signUpDt", Store.now()));
            Map<String, Object> answer = SchoolServer.ok();
            answer.put("desc", "报名成功");
            return answer;
        });
        s.route("/schoolapp/api/publicBenefitComment/findPublicBenefitCommentList.json", req -> {
            Object id = benefit(db, req.get("publicBenefitId")).get("publicBenefitId");
            List<Map<String, Object>> rows = db.where("publicBenefitComments", c -> String.valueOf(id).equals(String.valueOf(c.get("publicBenefitId"))));
            rows.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("commentDt")))
                    .thenComparing(c -> Long.parseLong(String.valueOf(c.get("publicBenefitCommentId")))).reversed());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : SchoolServer.page(rows, req)) {
                Map<String, Object> u = db.find("users", "userInfoId", c.get("userInfoId"));
                list.add(Store.row("userName", u == null ? "游客" : u.get("nickName"), "comment", c.get("comment"), "commentDt", c.get("commentDt")));
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api/publicBenefitComment/reviewPublicBenefit.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> p = benefit(db, req.get("publicBenefitId"));
            String comment = req.get("comment").trim();
            if (comment.isEmpty()) {
                return SchoolServer.fail("请输入评论信息");
            }
            db.insert("publicBenefitComments", "publicBenefitCommentId", Store.row("publicBenefitId", p.get("publicBenefitId"),
                    "userInfoId", user.get("userInfoId"), "comment", comment, "commentDt", Store.now()));
            Map<String, Object> answer = SchoolServer.ok();
            answer.put("desc", "评论成功");
            return answer;
        });
        // The shared link of each activity and topic (ShareUtils): a plain web page.
        for (Map<String, Object> p : db.table("publicBenefits")) {
            Object id = p.get("publicBenefitId");
            s.route("/schoolwap/publicBenefit/toPublicBenefitDetail/" + id, req -> {
                Map<String, Object> b = benefit(db, String.valueOf(id));
                return new SchoolServer.Page("<html><head><meta charset=\"utf-8\"><title>" + b.get("title") + "</title></head><body><h3>"
                        + b.get("title") + "</h3><p>" + b.get("modifyDt") + "</p>" + b.get("content") + "</body></html>");
            });
        }
    }

    static Map<String, Object> benefit(Store db, String id) {
        Map<String, Object> p = db.find("publicBenefits", "publicBenefitId", id);
        if (p == null) {
            throw new SchoolServer.Failure("该公益信息不存在");
        }
        return p;
    }

    static boolean read(Store db, Map<String, Object> user, Object id) {
        return user != null && !db.where("publicBenefitReads", r -> String.valueOf(user.get("userInfoId")).equals(String.valueOf(r.get("userInfoId")))
                && String.valueOf(id).equals(String.valueOf(r.get("publicBenefitId")))).isEmpty();
    }

    static List<Map<String, Object>> registrations(Store db, Object id) {
        return db.where("publicBenefitRegistrations", r -> String.valueOf(id).equals(String.valueOf(r.get("publicBenefitId"))));
    }
}
