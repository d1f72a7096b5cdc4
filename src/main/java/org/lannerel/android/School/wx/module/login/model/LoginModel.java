/*
 * Carries the login answer's status (code, desc) and the user's profile in one flat object whose
 * fields are all strings. Every field is private and has a getter but no setter, so no method lets
 * other classes change an instance once it is filled.
 */
package org.lannerel.android.School.wx.module.login.model;

/**
 * Answer of the login call, also kept as the signed-in user's row in the local database.
 */
public class LoginModel {
    private String code;
    private String desc;
    private String userInfoId;
    private String headPath;
    /**
     * Credits is a string, like every numeric-looking field here, so callers must parse it before
     * doing any arithmetic.
     */
    private String credits;
    private String nickName;
    private String realName;
    private String gender;
    private String creditsMessage;
    private String address;
    private String regionAddressId;
    private String regionName;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getCredits() {
        return credits;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getGender() {
        return gender;
    }

    public String getCreditsMessage() {
        return creditsMessage;
    }

    public String getAddress() {
        return address;
    }

    public String getRegionAddressId() {
        return regionAddressId;
    }

    public String getRegionName() {
        return regionName;
    }
}
