/*
 * School server replacement: the message board. Regions (boardRegions) hold the finder's schools
 * (primarySchools, matched by region name); posts (messageBoards) belong to a school (typeId +
 * messageBoardType). Per user: likes (messagePraises), favourites (favorites, type MESSAGE_BOARD,
 * jumpParams = post id) and followed publishers (interestUsers). Opening a post counts a view.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class DiscussApi implements SchoolServer.Module {
    private static final String BOARD = "MESSAGE_BOARD";

    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api40/messageBoard/chooseRegionAddressList.json", req -> SchoolServer.ok("list", regions(db, req, false)));
        s.route("/schoolapp/api40/messageBoard/chooseRegionAddrAndSchools.json", req -> SchoolServer.ok("list", regions(db, req, true)));
        s.route("/schoolapp/api40/messageBoard/findSchoolListByRegionAddr.json", req -> {
            Map<String, Object> region = db.find("boardRegions", "regionAddressId", req.get("regionAddressId"));
            if (region == null) {
                throw new SchoolServer.Failure("请选择行政区域");
            }
            return SchoolServer.ok("list", schools(db, region));
        });
        s.route("/schoolapp/api40/messageBoard/findMessageBoardList.json", req -> {
            Map<String, Object> user = "TRUE".equals(req.get("isInterest")) || "TRUE".equals(req.get("relevant"))
                    || "TRUE".equals(req.get("isFavorites")) ? req.requireUser() : req.user();
            String typeId = req.get("typeId"), type = req.get("messageBoardType"), region = req.get("regionAddressId");
            Predicate<Map<String, Object>> test = b -> (typeId.isEmpty() || typeId.equals(b.get("typeId")))
                    && (typeId.isEmpty() || type.isEmpty() || type.equals(b.get("messageBoardType")))
                    && (region.isEmpty() || region.equals(b.get("regionAddressId")))
                    && (!"TRUE".equals(req.get("cream")) || "TRUE".equals(b.get("cream")))
                    && (!"TRUE".equals(req.get("isInterest")) || following(db, user, b.get("publisherId")))
                    && (!"TRUE".equals(req.get("isFavorites")) || favourite(db, user, b.get("messageBoardId")))
                    && (!"TRUE".equals(req.get("relevant")) || related(db, user, b));
            List<Map<String, Object>> rows = db.where("messageBoards", test);
            rows.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("publishDt")))
                    .thenComparing(b -> Long.parseLong(String.valueOf(b.get("messageBoardId")))).reversed());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : SchoolServer.page(rows, req)) {
                list.add(post(db, user, b));
            }
            return SchoolServer.ok("list", list);
        });
        s.route("/schoolapp/api40/messageBoard/toMessageBrowseDetail.json", req -> {
            Map<String, Object> b = board(db, req.get("messageBoardId"));
            b.put("clickNum", String.valueOf(Long.parseLong(String.valueOf(b.get("clickNum"))) + 1));
            return SchoolServer.ok("vo", post(db, req.user(), b));
        });
        s.route("/schoolapp/api40/messageReply/toMessageReplyList.json", req ->
                SchoolServer.ok("list", SchoolServer.page(replies(db, board(db, req.get("messageBoardId"))), req)));
        s.route("/schoolapp/api/messageReply/saveMessageReply.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> b = board(db, req.get("messageBoardId"));
            String text = req.get("replyContent").trim();
            if (text.isEmpty()) {
                throw new SchoolServer.Failure("请输入评论信息");
            }
            db.insert("messageReplies", "messageReplyId", Store.row("messageBoardId", b.get("messageBoardId"),
                    "userInfoId", user.get("userInfoId"), "replyDt", Store.now(), "replyContent", text));
            return SchoolServer.ok("desc", "回复成功");
        });
        s.route("/schoolapp/api40/messageBoard/saveMessageBoard.json", req -> {
            Map<String, Object> user = req.requireUser();
            String text = req.get("content").trim();
            if (text.isEmpty()) {
                throw new SchoolServer.Failure("请输入留言内容");
            }
            if (text.length() > 300) {
                throw new SchoolServer.Failure("留言内容不能超过300字");
            }
            Map<String, Object> school = db.where("primarySchools", x -> req.get("typeId").equals(x.get("schoolId"))
                    && (req.get("messageBoardType").isEmpty() || req.get("messageBoardType").equals(x.get("schoolType"))))
                    .stream().findFirst().orElseThrow(() -> new SchoolServer.Failure("请选择学校"));
            Map<String, Object> region = db.find("boardRegions", "regionName", school.get("regionAddressName"));
            db.insert("messageBoards", "messageBoardId", Store.row("publisherId", user.get("userInfoId"),
                    "typeId", school.get("schoolId"), "messageBoardType", school.get("schoolType"),
                    "regionAddressId", region == null ? "" : region.get("regionAddressId"), "publishDt", Store.now(),
                    "cream", "FALSE", "clickNum", "0", "content", text));
            return SchoolServer.ok("desc", "发表成功");
        });
        s.route("/schoolapp/api40/messageBoard/praiseMessageBoard.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> b = board(db, req.get("messageBoardId"));
            if (praised(db, user, b.get("messageBoardId"))) {
                throw new SchoolServer.Failure("您已点赞");
            }
            db.table("messagePraises").add(Store.row("messageBoardId", b.get("messageBoardId"), "userInfoId", user.get("userInfoId")));
            return SchoolServer.ok("desc", "点赞成功");
        });
        s.route("/schoolapp/api/favoritesList/addToFavorites.json", req -> {
            Map<String, Object> user = req.requireUser();
            Object id = board(db, req.get("jumpParams")).get("messageBoardId");
            if (favourite(db, user, id)) {
                throw new SchoolServer.Failure("已收藏");
            }
            db.insert("favorites", "favoritesId", Store.row("userInfoId", user.get("userInfoId"), "favoritesType", BOARD, "jumpParams", id));
            return SchoolServer.ok("desc", "收藏成功");
        });
        s.route("/schoolapp/api/favoritesList/cancelToFavorites.json", req -> {
            Map<String, Object> user = req.requireUser();
            if (!db.table("favorites").removeIf(f -> user.get("userInfoId").equals(f.get("userInfoId"))
                    && BOARD.equals(f.get("favoritesType")) && req.get("id").equals(f.get("jumpParams")))) {
                throw new SchoolServer.Failure("未收藏");
            }
            return SchoolServer.ok("desc", "取消收藏成功");
        });
        s.route("/schoolapp/api/user/addInterestUser.json", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> other = db.find("users", "userInfoId", req.get("interestUserId"));
            if (other == null || other == user) {
                throw new SchoolServer.Failure(other == null ? "用户不存在" : "不能关注自己");
            }
            if (!following(db, user, other.get("userInfoId"))) {
                db.table("interestUsers").add(Store.row("userInfoId", user.get("userInfoId"), "interestUserId", other.get("userInfoId")));
            }
            return SchoolServer.ok("desc", "关注成功");
        });
        s.route("/schoolapp/api/user/cancalInterestUser.json", req -> {
            Map<String, Object> user = req.requireUser();
            db.table("interestUsers").removeIf(f -> user.get("userInfoId").equals(f.get("userInfoId"))
                    && req.get("interestUserId").equals(f.get("interestUserId")));
            return SchoolServer.ok("desc", "取消关注成功");
        });
    }


    private static Map<String, Object> board(Store db, String id) {
        Map<String, Object> b = db.find("messageBoards", "messageBoardId", id);
        if (b == null) {
            throw new SchoolServer.Failure("留言不存在");
        }
        return b;
    }

    private static List<Object> regions(Store db, SchoolServer.Req req, boolean withSchools) {
        String city = req.get("cityCode");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : db.where("boardRegions", r -> city.isEmpty() || city.equals(r.get("cityCode")))) {
            Map<String, Object> row = Store.row("regionAddressId", r.get("regionAddressId"), "regionName", r.get("regionName"),
                    "messageBoardNum", String.valueOf(db.where("messageBoards", b -> r.get("regionAddressId").equals(b.get("regionAddressId"))).size()));
            if (withSchools) {
                row.put("schools", schools(db, r));
            }
            list.add(row);
        }
        return list;
    }

    private static List<Object> schools(Store db, Map<String, Object> region) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> x : db.where("primarySchools", x -> region.get("regionName").equals(x.get("regionAddressName")))) {
            list.add(Store.row("schoolId", x.get("schoolId"), "schoolType", x.get("schoolType"), "shortName", x.get("shortName"),
                    "messageBoardNum", String.valueOf(db.where("messageBoards", b -> x.get("schoolId").equals(b.get("typeId"))
                            && x.get("schoolType").equals(b.get("messageBoardType"))).size())));
        }
        return list;
    }

    private static List<Object> replies(Store db, Map<String, Object> b) {
        List<Map<String, Object>> rows = db.where("messageReplies", r -> b.get("messageBoardId").equals(r.get("messageBoardId")));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("replyDt")))
                .thenComparing(r -> Long.parseLong(String.valueOf(r.get("messageReplyId")))).reversed());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> u = db.find("users", "userInfoId", r.get("userInfoId"));
            list.add(Store.row("replyUserName", u == null ? "" : u.get("nickName"), "replyContent", r.get("replyContent"), "replyDt", r.get("replyDt")));
        }
        return list;
    }

    /** A post as the app's DiscussItemModel reads it, with the flags of the user (null: none set). */
    private static Map<String, Object> post(Store db, Map<String, Object> user, Map<String, Object> b) {
        Object id = b.get("messageBoardId");
        Map<String, Object> u = db.find("users", "userInfoId", b.get("publisherId"));
        Map<String, Object> school = db.where("primarySchools", x -> b.get("typeId").equals(x.get("schoolId"))
                && b.get("messageBoardType").equals(x.get("schoolType"))).stream().findFirst().orElse(Store.row());
        List<Object> replies = replies(db, b);
        String date = String.valueOf(b.get("publishDt"));
        return Store.row("messageBoardId", id, "publisherId", b.get("publisherId"),
                "publisherName", u == null ? "" : u.get("nickName"), "publisherHeadPath", u == null ? "" : u.get("headPath"),
                "publishDt", date, "formatPublishDt", date.substring(0, 16), "regionAddressId", b.get("regionAddressId"),
                "schoolId", b.get("typeId"), "messageBoardType", b.get("messageBoardType"), "schoolShortName", school.get("shortName"),
                "content", b.get("content"), "cream", b.get("cream"),
                "isInterest", flag(following(db, user, b.get("publisherId"))), "isPraise", flag(praised(db, user, id)),
                "isFavorites", flag(favourite(db, user, id)),
                "praiseNum", String.valueOf(db.where("messagePraises", p -> id.equals(p.get("messageBoardId"))).size()),
                "clickNum", b.get("clickNum"), "replyNum", String.valueOf(replies.size()),
                "replyList", new ArrayList<>(replies.subList(0, Math.min(3, replies.size()))));
    }

    private static String flag(boolean on) {
        return on ? "TRUE" : "FALSE";
    }

    private static boolean following(Store db, Map<String, Object> user, Object publisherId) {
        return user != null && !db.where("interestUsers", f -> user.get("userInfoId").equals(f.get("userInfoId"))
                && String.valueOf(publisherId).equals(f.get("interestUserId"))).isEmpty();
    }

    private static boolean praised(Store db, Map<String, Object> user, Object id) {
        return user != null && !db.where("messagePraises", p -> user.get("userInfoId").equals(p.get("userInfoId"))
                && String.valueOf(id).equals(p.get("messageBoardId"))).isEmpty();
    }

    private static boolean favourite(Store db, Map<String, Object> user, Object id) {
        return user != null && !db.where("favorites", f -> user.get("userInfoId").equals(f.get("userInfoId"))
                && BOARD.equals(f.get("favoritesType")) && String.valueOf(id).equals(f.get("jumpParams"))).isEmpty();
    }

    /** Posts the user published or replied to. */
    private static boolean related(Store db, Map<String, Object> user, Map<String, Object> b) {
        return user.get("userInfoId").equals(b.get("publisherId")) || !db.where("messageReplies", r ->
                b.get("messageBoardId").equals(r.get("messageBoardId"))
                        && user.get("userInfoId").equals(r.get("userInfoId"))).isEmpty();
    }
}
