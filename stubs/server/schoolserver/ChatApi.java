/*
 * School server replacement: chat between parents and teachers. One-to-one messages between two
 * identities (PARENT/parentIdentityId, TEACHER/teacherIdentityId) are rows of "messages", text or
 * an uploaded image, with their read state; reading the history marks the messages addressed to
 * the caller's identity as read. The contact lists, the class group's members and the teacher's
 * SMS (recorded in "smsMessages", nothing is sent) come from the school tables.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatApi implements SchoolServer.Module {
    private Store db;

    @Override
    public void register(SchoolServer s) {
        db = s.store;
        // A parent's contacts: the teachers of the child's class, with the count of unread messages from each.
        s.route("/schoolapp/api40/schoolStationMessage/getStationMessageContactTeachers.json", req -> {
            Map<String, Object> user = req.requireUser();
            String parentId = req.get("parentIdentityId");
            if (!owns(user, "PARENT", parentId)) {
                return SchoolServer.fail("没有该家长身份");
            }
            String mySchoolId = str(identity("PARENT", parentId).get("mySchoolId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : teachersOf(mySchoolId)) {
                String id = str(t.get("teacherIdentityId"));
                list.add(Store.row("name", t.get("realName"), "userIdentity", "TEACHER", "identityId", id,
                        "hasNotReadMessage", String.valueOf(unread("TEACHER", id, "PARENT", parentId))));
            }
            return SchoolServer.ok("list", list);
        });
        // A teacher's recent contacts in one class: whoever they exchanged messages with there, latest first.
        s.route("/schoolapp/api/schoolStationMessage/toSchoolStationMessageContacts.json", req -> {
            Map<String, Object> user = req.requireUser();
            String mySchoolId = req.get("mySchoolId");
            String me = req.get("userIdentity");
            String myId = req.get("userIdentityId");
            if (!owns(user, me, myId) || !inClass(me, myId, mySchoolId)) {
                return SchoolServer.fail("您不在该班级");
            }
            List<Map<String, Object>> mine = db.where("messages", m -> mySchoolId.equals(str(m.get("mySchoolId")))
                    && (is(m, "send", me, myId) || is(m, "receive", me, myId)));
            mine.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("sendDt"))).reversed());
            Map<String, Map<String, Object>> contacts = new LinkedHashMap<>();
            for (Map<String, Object> m : mine) {
                String side = is(m, "send", me, myId) ? "receive" : "send";
                String type = str(m.get(side + "UserIdentity"));
                String id = str(m.get(side + "UserIdentityId"));
                if (!contacts.containsKey(type + id) && identity(type, id) != null) {
                    contacts.put(type + id, Store.row("realName", identity(type, id).get("realName"), "userIdentity", type,
                            "identityId", id, "hasNotReadMessage", String.valueOf(unread(type, id, me, myId))));
                }
            }
            return SchoolServer.ok("list", new ArrayList<>(contacts.values()));
        });
        // The class directory for a teacher: the class's parents and its other teachers, with phone numbers.
        s.route("/schoolapp/api/groupChat/toGroupChatRoomContacts.json", req -> {
            Map<String, Object> user = req.requireUser();
            String mySchoolId = req.get("mySchoolId");
            if (!memberOfClass(user, mySchoolId)) {
                return SchoolServer.fail("您不在该班级");
            }
            List<Map<String, Object>> parents = new ArrayList<>();
            for (Map<String, Object> p : parentsOf(mySchoolId)) {
                if (!sameUser(p, user)) {
                    parents.add(contact(p, "PARENT", "parentIdentityId"));
                }
            }
            List<Map<String, Object>> teachers = new ArrayList<>();
            for (Map<String, Object> t : teachersOf(mySchoolId)) {
                if (!sameUser(t, user)) {
                    teachers.add(contact(t, "TEACHER", "teacherIdentityId"));
                }
            }
            return SchoolServer.ok("parentList", parents, "teacherList", teachers);
        });
        // The history between two identities, newest first and paged; messages to the caller become read.
        s.route("/schoolapp/api/schoolStationMessage/toSchoolStationMessageBySenderAndReceicer.json", req -> {
            Map<String, Object> user = req.requireUser();
            String aType = req.get("sendUserIdentity"), aId = req.get("sendUserIdentityId");
            String bType = req.get("receiveUserIdentity"), bId = req.get("receiveUserIdentityId");
            if (!owns(user, aType, aId) && !owns(user, bType, bId)) {
                return SchoolServer.fail("无权查看该会话");
            }
            String before = req.get("sendDt");
            List<Map<String, Object>> talk = db.where("messages", m -> (is(m, "send", aType, aId) && is(m, "receive", bType, bId)
                    || is(m, "send", bType, bId) && is(m, "receive", aType, aId))
                    && (before.isEmpty() || str(m.get("sendDt")).compareTo(before) < 0));
            talk.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("sendDt")))
                    .thenComparing(m -> Long.parseLong(str(m.get("stationMessageId")))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : SchoolServer.page(talk, req)) {
                list.add(record(m));
            }
            for (Map<String, Object> m : talk) {
                if ("FALSE".equals(m.get("isRead"))
                        && owns(user, str(m.get("receiveUserIdentity")), str(m.get("receiveUserIdentityId")))) {
                    m.put("isRead", "TRUE");
                    m.put("readDt", Store.now());
                }
            }
            return SchoolServer.ok("list", list);
        });
        // Sends a text, or an image uploaded as "messageFile", from the caller's identity to another.
        s.route("/schoolapp/api/schoolStationMessage/doSchoolStationMessageEdit.json", req -> {
            Map<String, Object> user = req.requireUser();
            String type = req.get("messageType");
            String content = req.get("messageContent").trim();
            if (!owns(user, req.get("sendUserIdentity"), req.get("sendUserIdentityId"))) {
                return SchoolServer.fail("发送人身份不正确");
            }
            if (identity(req.get("receiveUserIdentity"), req.get("receiveUserIdentityId")) == null) {
                return SchoolServer.fail("接收人不存在");
            }
            if ("IMAGE".equals(type)) {
                if (!req.files.containsKey("messageFile")) {
                    return SchoolServer.fail("请选择图片");
                }
                content = s.saveFile(req.fileNames.get("messageFile"), req.files.get("messageFile"));
            } else if (!"TEXT".equals(type)) {
                return SchoolServer.fail("消息类型不正确");
            } else if (content.isEmpty()) {
                return SchoolServer.fail("消息内容不能为空");
            }
            db.insert("messages", "stationMessageId", Store.row("mySchoolId", req.get("mySchoolId"),
                    "sendUserIdentity", req.get("sendUserIdentity"), "sendUserIdentityId", req.get("sendUserIdentityId"),
                    "receiveUserIdentity", req.get("receiveUserIdentity"), "receiveUserIdentityId", req.get("receiveUserIdentityId"),
                    "messageType", type, "messageContent", content, "sendDt", Store.now(), "isRead", "FALSE", "readDt", ""));
            return SchoolServer.ok("desc", "发送成功");
        });
        // The class group's members (teachers and parents) for the chat kit's names and portraits.
        s.route("/schoolapp/api/groupChat/getChatRoomMembers.json", req -> {
            Map<String, Object> user = req.requireUser();
            String mySchoolId = req.get("mySchoolId");
            if (!memberOfClass(user, mySchoolId)) {
                return SchoolServer.fail("您不在该班级");
            }
            List<Map<String, Object>> rows = new ArrayList<>(teachersOf(mySchoolId));
            rows.addAll(parentsOf(mySchoolId));
            Map<String, Map<String, Object>> members = new LinkedHashMap<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> u = db.find("users", "userInfoId", r.get("userInfoId"));
                members.putIfAbsent(str(r.get("userInfoId")), Store.row("userId", str(r.get("userInfoId")),
                        "name", r.get("realName"), "portraitUri", u == null ? "" : str(u.get("headPath"))));
            }
            return SchoolServer.ok("list", new ArrayList<>(members.values()));
        });
        // A teacher's SMS to a contact of the class: recorded, never sent.
        s.route("/schoolapp/api40/teacherIdentity/sendMessage.json", req -> {
            Map<String, Object> user = req.requireUser();
            String mySchoolId = req.get("mySchoolId");
            Map<String, Object> teacher = null;
            for (Map<String, Object> t : teachersOf(mySchoolId)) {
                teacher = sameUser(t, user) ? t : teacher;
            }
            if (teacher == null) {
                return SchoolServer.fail("您不是该班级的老师");
            }
            if (!req.get("phoneNum").matches("^1\\d{10}$")) {
                return SchoolServer.fail("手机号码格式不正确");
            }
            if (req.get("messageContent").trim().isEmpty()) {
                return SchoolServer.fail("短信内容不能为空");
            }
            db.insert("smsMessages", "smsId", Store.row("mySchoolId", mySchoolId, "teacherIdentityId",
                    str(teacher.get("teacherIdentityId")), "phoneNum", req.get("phoneNum"),
                    "messageContent", req.get("messageContent").trim(), "sendDt", Store.now()));
            return SchoolServer.ok("desc", "短信已发送");
        });
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private Map<String, Object> identity(String type, String id) {
        if ("TEACHER".equals(type)) {
            return db.find("teacherIdentities", "teacherIdentityId", id);
        }
        Map<String, Object> parent = "PARENT".equals(type) ? db.find("parentIdentities", "parentIdentityId", id) : null;
        return parent != null && "APPROVED".equals(parent.get("status")) ? parent : null;
    }

    private static boolean sameUser(Map<String, Object> identity, Map<String, Object> user) {
        return str(identity.get("userInfoId")).equals(str(user.get("userInfoId")));
    }

    private boolean owns(Map<String, Object> user, String type, String id) {
        Map<String, Object> identity = identity(type, id);
        return identity != null && sameUser(identity, user);
    }

    private List<Map<String, Object>> teachersOf(String mySchoolId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tc : db.where("teachClasses", r -> mySchoolId.equals(str(r.get("mySchoolId"))))) {
            Map<String, Object> t = identity("TEACHER", str(tc.get("teacherIdentityId")));
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    private List<Map<String, Object>> parentsOf(String mySchoolId) {
        return db.where("parentIdentities", r -> mySchoolId.equals(str(r.get("mySchoolId")))
                && "APPROVED".equals(r.get("status")));
    }

    private boolean inClass(String type, String id, String mySchoolId) {
        List<Map<String, Object>> rows = "TEACHER".equals(type) ? teachersOf(mySchoolId) : parentsOf(mySchoolId);
        return rows.stream().anyMatch(r -> id.equals(str(r.get("TEACHER".equals(type) ? "teacherIdentityId" : "parentIdentityId"))));
    }

    private boolean memberOfClass(Map<String, Object> user, String mySchoolId) {
        return teachersOf(mySchoolId).stream().anyMatch(t -> sameUser(t, user))
                || parentsOf(mySchoolId).stream().anyMatch(p -> sameUser(p, user));
    }

    private static boolean is(Map<String, Object> m, String side, String type, String id) {
        return type.equals(str(m.get(side + "UserIdentity"))) && id.equals(str(m.get(side + "UserIdentityId")));
    }

    private long unread(String fromType, String fromId, String toType, String toId) {
        return db.where("messages", m -> is(m, "send", fromType, fromId) && is(m, "receive", toType, toId)
                && "FALSE".equals(m.get("isRead"))).size();
    }

    private Map<String, Object> contact(Map<String, Object> identity, String type, String idKey) {
        Map<String, Object> u = db.find("users", "userInfoId", identity.get("userInfoId"));
        return Store.row("realName", identity.get("realName"), "userIdentity", type, "identityId",
                str(identity.get(idKey)), "phoneNum", u == null ? str(identity.get("phoneNum")) : str(u.get("loginName")));
    }

    private Map<String, Object> record(Map<String, Object> m) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String side : new String[]{"send", "receive"}) {
            String type = str(m.get(side + "UserIdentity"));
            String id = str(m.get(side + "UserIdentityId"));
            Map<String, Object> identity = identity(type, id);
            Map<String, Object> u = identity == null ? null : db.find("users", "userInfoId", identity.get("userInfoId"));
            r.put(side + "UserIdentity", type);
            r.put(side + "UserIdentityId", id);
            r.put(side + "UserId", identity == null ? "" : str(identity.get("userInfoId")));
            r.put(side + "UserName", identity == null ? "" : str(identity.get("realName")));
            if ("send".equals(side)) {
                r.put("headPath", u == null ? "" : str(u.get("headPath")));
            }
        }
        r.put("schoolStationMessageId", str(m.get("stationMessageId")));
        r.put("mySchoolId", str(m.get("mySchoolId")));
        r.put("messageType", m.get("messageType"));
        r.put("messageContent", m.get("messageContent"));
        r.put("sendDt", m.get("sendDt"));
        r.put("isRead", m.get("isRead"));
        r.put("readDt", str(m.get("readDt")));
        return r;
    }
}
