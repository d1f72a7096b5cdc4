package org.lannerel.android.School.wx.model;

/**
 * The server's plain answer: code "1000" is success, desc the message to show.
 */
public class DescModel {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
