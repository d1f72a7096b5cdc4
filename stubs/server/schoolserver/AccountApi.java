/*
 * School server replacement: accounts. Register after an SMS captcha (printed to the console, as no
 * SMS can be sent, and kept in the table "captchas" until used), log in with HTTP Basic, reset a
 * forgotten password.
 */
package schoolserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class AccountApi implements SchoolServer.Module {
    private final Random random = new Random();
    private Store db;

    @Override
    public void register(SchoolServer s) {
        db = s.store;
        s.route("/schoolapp/api/message/getCaptcha.json", req -> {
            String phone = req.get("phoneNum");
            String usage = req.get("captchaUsage");
            if (!phone.matches("^1\\d{10}$")) {
                return SchoolServer.fail("手机号码格式不正确");
            }
            boolean known = db.find("users", "loginName", phone) != null;
            if ("REGISTER".equals(usage) && known) {
                return SchoolServer.fail("该手机号已注册");
            }
            if ("FORGOT_PASSWORD".equals(usage) && !known) {
                return SchoolServer.fail("该手机号尚未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.table("captchas").removeIf(c -> phone.equals(c.get("phoneNum")) && usage.equals(c.get("captchaUsage")));
            db.table("captchas").add(Store.row("phoneNum", phone, "captchaUsage", usage, "code", code, "sendDt", Store.now()));
            System.out.println("[school server] SMS captcha for " + phone + " (" + usage + "): " + code);
            return SchoolServer.ok("desc", "验证码已发送");
        });
        s.route("/schoolapp/api/register.json", req -> {
            String phone = req.get("loginName");
            if (db.find("users", "loginName", phone) != null) {
                return SchoolServer.fail("该手机号已注册");
            }
            if (!req.get("loginPasswd").matches("^[a-zA-Z0-9_]{6,16}$")) {
                return SchoolServer.fail("密码为6-16位字母、数字或下划线");
            }
            checkCaptcha("REGISTER", phone, req.get("captchaCode"));
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("loginName", phone);
            user.put("password", req.get("loginPasswd"));
            user.put("nickName", req.get("nickName"));
            user.put("realName", "");
            user.put("gender", req.get("gender"));
            user.put("headPath", "");
            user.put("credits", "0");
            user.put("address", "");
            user.put("regionAddressId", "");
            user.put("regionName", "");
            db.insert("users", "userInfoId", user);
            return SchoolServer.ok("desc", "注册成功");
        });
        s.route("/schoolapp/api/updatePasswd.json", req -> {
            Map<String, Object> user = db.find("users", "loginName", req.get("loginName"));
            if (user == null) {
                return SchoolServer.fail("该手机号尚未注册");
            }
            if (!req.get("newPasswd").matches("^[a-zA-Z0-9_]{6,16}$")) {
                return SchoolServer.fail("密码为6-16位字母、数字或下划线");
            }
            checkCaptcha("FORGOT_PASSWORD", req.get("loginName"), req.get("captcha"));
            user.put("password", req.get("newPasswd"));
            return SchoolServer.ok("desc", "密码已修改");
        });
        s.route("/schoolapp/api40/login.json", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return SchoolServer.fail("用户名或密码错误");
            }
            user.put("lastLoginDevice", req.get("userLastLoginDevice"));
            Map<String, Object> answer = SchoolServer.ok("desc", "登录成功");
            for (Map.Entry<String, Object> e : user.entrySet()) {
                if (!"password".equals(e.getKey())) {
                    answer.put(e.getKey(), e.getValue());
                }
            }
            answer.put("creditsMessage", "");
            return answer;
        });
    }

    private void checkCaptcha(String usage, String phone, String code) {
        Map<String, Object> sent = null;
        for (Map<String, Object> c : db.table("captchas")) {
            if (phone.equals(c.get("phoneNum")) && usage.equals(c.get("captchaUsage"))) {
                sent = c;
            }
        }
        if (sent == null || !sent.get("code").equals(code)) {
            throw new SchoolServer.Failure("验证码错误");
        }
        db.table("captchas").remove(sent);
    }
}
