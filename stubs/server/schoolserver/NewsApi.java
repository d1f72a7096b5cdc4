/*
 * School server replacement: news and policy. News items ("cornerInfos") belong to a category
 * ("lovs", by lovVal); comments and each user's reading history ("cornerInfoLogs") are kept in
 * insertion order, newest last. Policies belong to a city.
 */
package schoolserver;

import static schoolserver.Store.same;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class NewsApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api40/cornerInfo/toParentGround.json", req -> {
            List<Map<String, Object>> lovs = new ArrayList<>();
            for (Map<String, Object> lov : db.table("lovs")) {
                lovs.add(Store.row("lovName", lov.get("lovName"), "lovVal", lov.get("lovVal")));
            }
            return SchoolServer.ok("list", lovs);
        });
        s.route("/schoolapp/api40/cornerInfo/toCornerInfoList.json", req -> {
            String lovVal = req.get("lovVal");
            String text = req.get("searchContent").trim();
            List<Map<String, Object>> found = db.where("cornerInfos", n ->
                    (lovVal.isEmpty() || lovVal.equals(n.get("lovVal")))
                            && (text.isEmpty() || String.valueOf(n.get("infoTitle")).contains(text)
                            || String.valueOf(n.get("infoContent")).replaceAll("<[^>]*>", "").contains(text)));
            found.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("modifyDt"))).reversed());
            return SchoolServer.ok("list", SchoolServer.page(found, req).stream().map(n -> listRow(db, n)).collect(Collectors.toList()));
        });
        s.route("/schoolapp/api40/cornerInfo/toCornerInfoDetail.json", req -> {
            Map<String, Object> n = news(db, req.get("cornerInfoId"));
            Map<String, Object> user = req.user();
            if (user != null) {
                // Reading again moves the item to the top of the user's history.
                db.table("cornerInfoLogs").removeIf(l -> same(l.get("userInfoId"), user.get("userInfoId")) && same(l.get("cornerInfoId"), n.get("cornerInfoId")));
                db.table("cornerInfoLogs").add(Store.row("userInfoId", user.get("userInfoId"), "cornerInfoId", n.get("cornerInfoId"), "logDt", Store.now()));
            }
            Map<String, Object> vo = listRow(db, n);
            vo.put("infoContent", n.get("infoContent"));
            return SchoolServer.ok("vo", vo);
        });
        s.route("/schoolapp/api40/cornerInfoLog/toLatelyLog.json", req -> {
            Object userId = req.requireUser().get("userInfoId");
            List<Map<String, Object>> read = new ArrayList<>();
            for (Map<String, Object> log : db.where("cornerInfoLogs", l -> same(l.get("userInfoId"), userId))) {
                Map<String, Object> n = db.find("cornerInfos", "cornerInfoId", log.get("cornerInfoId"));
                if (n != null) {
                    read.add(listRow(db, n));
                }
            }
            Collections.reverse(read);
            return SchoolServer.ok("list", read.subList(0, Math.min(20, read.size())));
        });
        s.route("/schoolapp/api40/cornerInfoComment/findCornerInfoCommentList.json", req -> {
            Object id = news(db, req.get("cornerInfoId")).get("cornerInfoId");
            List<Map<String, Object>> comments = db.where("cornerInfoComments", c -> same(c.get("cornerInfoId"), id));
            Collections.reverse(comments);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : SchoolServer.page(comments, req)) {
                list.add(Store.row("userName", c.get("userName"), "comment", c.get("comment"), "commentDt", c.get("commentDt")));
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api40/cornerInfoComment/reviewCornerInfo.json", req -> {
            Map<String, Object> user = req.requireUser();
            Object id = news(db, req.get("cornerInfoId")).get("cornerInfoId");
            String comment = req.get("comment").trim();
            if (comment.isEmpty()) {
                return SchoolServer.fail("请输入评论信息");
            }
            db.insert("cornerInfoComments", "cornerInfoCommentId", Store.row("cornerInfoId", id, "userInfoId", user.get("userInfoId"),
                    "userName", user.get("nickName"), "comment", comment, "commentDt", Store.now()));
            return SchoolServer.ok();
        });
        s.route("/schoolapp/api40/policyInfo/toPolicyInfoList.json", req -> {
            String city = req.get("cityCode");
            List<Map<String, Object>> found = db.where("policies", p -> city.isEmpty() || city.equals(p.get("cityCode")));
            found.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("modifyDt"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : SchoolServer.page(found, req)) {
                list.add(Store.row("policyInfoId", p.get("policyInfoId"), "policyTitle", p.get("title"), "modifyDt", p.get("modifyDt")));
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api40/policyInfo/toPolicyInfoDetail.json", req -> {
            Map<String, Object> p = db.find("policies", "policyInfoId", req.get("policyInfoId"));
            if (p == null) {
                return SchoolServer.fail("该政策不存在");
            }
            return SchoolServer.ok("vo", Store.row("policyTitle", p.get("title"), "policySubTitle", p.get("subTitle"),
                    "modifyDt", p.get("modifyDt"), "policyContent", p.get("content")));
        });
    }

    /** The news item with the id, or a failure. */
    static Map<String, Object> news(Store db, String id) {
        Map<String, Object> n = db.find("cornerInfos", "cornerInfoId", id);
        if (n == null) {
            throw new SchoolServer.Failure("该资讯不存在");
        }
        return n;
    }

    /** A news item as the app's list rows read it. */
    static Map<String, Object> listRow(Store db, Map<String, Object> n) {
        return Store.row("cornerInfoId", n.get("cornerInfoId"), "infoTitle", n.get("infoTitle"), "lovVal", n.get("lovVal"),
                "modifyDt", n.get("modifyDt"), "lovName", HomeApi.lovName(db, n.get("lovVal")));
    }
}
