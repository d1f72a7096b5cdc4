package org.lannerel.android.School.wx.module.login.model;

/**
 * Answer of the register, captcha and reset-password calls: code "1000" is success, desc the message.
 */
public class RegisterModel {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
