package org.lannerel.android.School.wx.module.school.praise.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of findSchoolGiftByMySchool: the gifts a class can give; handed to PraiseGiftFragment as its "model" argument.
 */
public class GiftModel implements Serializable {
    private String code;
    private String desc;
    private List<GiftItemModel> giftList;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<GiftItemModel> getGiftList() {
        return giftList;
    }

}
