/*
 * School server replacement: the Mine tab: profile edits, head photo, the city's regions and
 * feedback. (The profile itself, toUserDetail, is answered by HomeApi from the users table.)
 */
package schoolserver;

import java.util.Map;

public class MineApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
        Store db = s.store;
        s.route("/schoolapp/api40/address/getRegionAddress.json", req -> SchoolServer.ok("list",
                db.where("regionAddresses", r -> req.get("cityCode").equals(r.get("cityCode")))));
        s.route("/schoolapp/api/user/doUserEdit.json", req -> {
            Map<String, Object> user = req.requireUser();
            String nickName = req.get("nickName").trim();
            if (nickName.isEmpty()) {
                return SchoolServer.fail("昵称不能为空");
            }
            String regionCode = req.get("regionCode");
            Map<String, Object> region = db.find("regionAddresses", "regionAddressId", regionCode);
            if (!regionCode.isEmpty() && region == null) {
                return SchoolServer.fail("没有该区域");
            }
            user.put("nickName", nickName);
            user.put("address", req.get("address"));
            if (region != null) {
                user.put("regionAddressId", regionCode);
                user.put("regionName", region.get("regionName"));
            }
            return SchoolServer.ok("desc", "资料已保存");
        });
        s.route("/schoolapp/api/user/updateUserHeadPhoto.json", req -> {
            Map<String, Object> user = req.requireUser();
            byte[] photo = req.files.get("myFile");
            if (photo == null || photo.length == 0) {
                return SchoolServer.fail("请选择头像图片");
            }
            user.put("headPath", s.saveFile(req.fileNames.get("myFile"), photo));
            return SchoolServer.ok("desc", "头像已更新", "headPath", user.get("headPath"));
        });
        s.route("/schoolapp/api/feedBack/saveFeedBack.json", req -> {
            Map<String, Object> user = req.requireUser();
            if (req.get("detail").trim().isEmpty()) {
                return SchoolServer.fail("反馈内容不能为空");
            }
            db.insert("feedbacks", "feedbackId", Store.row("userInfoId", user.get("userInfoId"),
                    "title", req.get("title"), "detail", req.get("detail"), "feedbackType", req.get("feedbackType"),
                    "feedbackFrom", req.get("FeedbackFrom"), "createDt", Store.now()));
            return SchoolServer.ok("desc", "感谢您的反馈");
        });
    }
}
