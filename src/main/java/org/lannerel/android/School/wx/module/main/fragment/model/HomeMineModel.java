package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * Answer of the user-detail call: the signed-in user's profile in vo.
 */
public class HomeMineModel {
    private String code;
    private String desc;
    private HomeMineVoModel vo;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public HomeMineVoModel getVo() {
        return vo;
    }
}
