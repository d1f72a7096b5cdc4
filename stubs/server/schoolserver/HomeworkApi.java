/*
 * School server replacement: homework. A teacher publishes homework (text and up to four uploaded
 * attachments) to classes he teaches, now or at a later time; parents of a class list it (only once
 * its time has come) and reading its detail marks it read; the teacher's detail shows which
 * students' families have read it.
 */
package schoolserver;

import static schoolserver.Store.same;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeworkApi implements SchoolServer.Module {
    static final int MAX_FILES = 4;
    private static final int[] MP3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    @Override
    public void register(SchoolServer s) {
        Store st = s.store;
        s.route("/schoolapp/api40/schoolAssignment/findSchoolAssignmentByParent.json", req -> {
            Map<String, Object> parent = parentIdentity(st, req, req.get("parentIdentityId"));
            String now = Store.now();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> hw : newestFirst(st.where("homeworks", h -> same(h.get("mySchoolId"), parent.get("mySchoolId"))
                    && String.valueOf(h.get("publishDt")).compareTo(now) <= 0))) {
                Map<String, Object> item = item(st, hw);
                item.put("readStatus", hasRead(st, hw, parent.get("parentIdentityId")) ? "READ" : "UNREAD");
                list.add(item);
            }
            return SchoolServer.ok("list", SchoolServer.page(list, req));
        });
        s.route("/schoolapp/api40/schoolAssignment/findSchoolAssignmentByTeacher.json", req -> {
            Map<String, Object> teacher = teacherOfClass(st, req.requireUser(), req.get("mySchoolId"));
            boolean self = "SELF".equals(req.get("searchType"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> hw : newestFirst(st.where("homeworks", h -> same(h.get("mySchoolId"), req.get("mySchoolId"))))) {
                boolean mine = same(hw.get("teacherIdentityId"), teacher.get("teacherIdentityId"));
                if (mine || !self) {
                    Map<String, Object> item = item(st, hw);
                    item.put("isMySelf", mine ? "TRUE" : "FALSE");
                    list.add(item);
                }
            }
            return SchoolServer.ok("list", SchoolServer.page(list, req));
        });
        s.route("/schoolapp/api40/schoolAssignment/findSchoolAssignmentDetail.json", req -> {
            Map<String, Object> hw = st.find("homeworks", "schoolAssignmentId", req.get("schoolAssignmentId"));
            if (hw == null) {
                throw new SchoolServer.Failure("作业不存在");
            }
            Map<String, Object> answer = SchoolServer.ok();
            answer.putAll(item(st, hw));
            answer.put("fileList", hw.get("fileList"));
            if ("PARENT".equals(req.get("identityType"))) {
                Map<String, Object> parent = parentIdentity(st, req, req.get("userIdentityId"));
                if (!same(parent.get("mySchoolId"), hw.get("mySchoolId")) || String.valueOf(hw.get("publishDt")).compareTo(Store.now()) > 0) {
                    throw new SchoolServer.Failure("作业不存在");
                }
                if (!hasRead(st, hw, parent.get("parentIdentityId"))) {
                    st.table("homeworkReads").add(Store.row("schoolAssignmentId", hw.get("schoolAssignmentId"),
                            "parentIdentityId", parent.get("parentIdentityId")));
                }
            } else {
                Map<String, Object> teacher = teacherOfClass(st, req.requireUser(), hw.get("mySchoolId"));
                if (!same(teacher.get("teacherIdentityId"), req.get("userIdentityId"))) {
                    throw new SchoolServer.Failure("您不是该班级的老师");
                }
                List<Map<String, Object>> read = new ArrayList<>();
                List<Map<String, Object>> notRead = new ArrayList<>();
                for (Map<String, Object> student : st.where("students", x -> same(x.get("mySchoolId"), hw.get("mySchoolId")))) {
                    boolean r = !st.where("parentIdentities", p -> same(p.get("studentIdentityId"), student.get("studentIdentityId"))
                            && hasRead(st, hw, p.get("parentIdentityId"))).isEmpty();
                    (r ? read : notRead).add(Store.row("studentName", student.get("studentName")));
                }
                answer.put("readStudentList", read);
                answer.put("notReadStudentList", notRead);
            }
            return answer;
        });
        s.route("/schoolapp/api/schoolAssignment/saveSchoolAssignment.json", req -> {
            Map<String, Object> user = req.requireUser();
            String content = req.get("content").trim();
            if (content.isEmpty() && req.files.isEmpty()) {
                throw new SchoolServer.Failure("作业内容不能为空");
            }
            if (req.files.size() > MAX_FILES) {
                throw new SchoolServer.Failure("附件不能超过" + MAX_FILES + "个");
            }
            String publishDt = req.get("publishDt").isEmpty() ? Store.now() : checkedTime(req.get("publishDt"));
            List<Map<String, Object>> teachers = new ArrayList<>();
            for (String classId : req.get("mySchoolIds").split(",")) {
                teachers.add(teacherOfClass(st, user, classId.trim()));
            }
            Map<String, String> types;
            try {
                types = new Gson().fromJson(req.get("fileTypes"), new TypeToken<Map<String, String>>() { }.getType());
            } catch (RuntimeException e) {
                types = null;
            }
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                String name = req.fileNames.get(f.getKey());
                String type = types != null && types.get(name) != null ? types.get(name) : "DOC";
                files.add(Store.row("fileType", type, "filePath", s.saveFile(name, f.getValue()),
                        "audioLength", "AUDIO".equals(type) ? mp3Seconds(f.getValue()) : ""));
            }
            for (Map<String, Object> teacher : teachers) {
                Map<String, Object> course = st.find("courses", "course", teacher.get("course"));
                st.insert("homeworks", "schoolAssignmentId", Store.row("mySchoolId", teacher.get("mySchoolId"),
                        "teacherIdentityId", teacher.get("teacherIdentityId"), "content", content, "publishDt", publishDt,
                        "teachCoursePath", course == null ? "" : course.get("coursePath"), "fileList", files));
            }
            Map<String, Object> answer = SchoolServer.ok();
            answer.put("desc", "作业发布成功");
            return answer;
        });
    }

    /** The list fields of a homework. */
    private static Map<String, Object> item(Store st, Map<String, Object> hw) {
        Map<String, Object> teacher = st.find("teacherIdentities", "teacherIdentityId", hw.get("teacherIdentityId"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("schoolAssignmentId", hw.get("schoolAssignmentId"));
        item.put("publishDt", hw.get("publishDt"));
        item.put("content", hw.get("content"));
        item.put("teacherName", teacher == null ? "" : teacher.get("realName"));
        item.put("teachCoursePath", hw.get("teachCoursePath"));
        return item;
    }

    /** The user's approved parent identity with that id. */
    private static Map<String, Object> parentIdentity(Store st, SchoolServer.Req req, Object id) {
        Map<String, Object> user = req.requireUser();
        Map<String, Object> parent = st.find("parentIdentities", "parentIdentityId", id);
        if (parent == null || !same(parent.get("userInfoId"), user.get("userInfoId")) || !"APPROVED".equals(parent.get("status"))) {
            throw new SchoolServer.Failure("家长身份不存在");
        }
        return parent;
    }

    /** The user's teacher identity that teaches the class, with the class's teachClasses fields. */
    private static Map<String, Object> teacherOfClass(Store st, Map<String, Object> user, Object classId) {
        for (Map<String, Object> t : st.where("teacherIdentities", x -> same(x.get("userInfoId"), user.get("userInfoId")))) {
            for (Map<String, Object> tc : st.where("teachClasses", x -> same(x.get("mySchoolId"), classId))) {
                if (same(tc.get("teacherIdentityId"), t.get("teacherIdentityId"))) {
                    return tc;
                }
            }
        }
        throw new SchoolServer.Failure("您不是该班级的老师");
    }

    private static boolean hasRead(Store st, Map<String, Object> hw, Object parentIdentityId) {
        return !st.where("homeworkReads", r -> same(r.get("schoolAssignmentId"), hw.get("schoolAssignmentId"))
                && same(r.get("parentIdentityId"), parentIdentityId)).isEmpty();
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparing((Map<String, Object> h) -> String.valueOf(h.get("publishDt")))
                .thenComparing(h -> Long.parseLong(String.valueOf(h.get("schoolAssignmentId")))).reversed());
        return list;
    }

    private static String checkedTime(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try {
            return f.format(f.parse(text));
        } catch (ParseException e) {
            throw new SchoolServer.Failure("发布时间格式不对");
        }
    }

    /** The length of an MP3 (constant bit rate, MPEG-1 Layer III) as "<seconds>S", or "". */
    private static String mp3Seconds(byte[] data) {
        if (data.length < 4 || (data[0] & 0xFF) != 0xFF || (data[1] & 0xFE) != 0xFA) {
            return "";
        }
        int kbps = MP3_KBPS[Math.min((data[2] >> 4) & 0xF, MP3_KBPS.length - 1)];
        return kbps == 0 ? "" : Math.max(1, Math.round(data.length * 8f / (kbps * 1000))) + "S";
    }
}
