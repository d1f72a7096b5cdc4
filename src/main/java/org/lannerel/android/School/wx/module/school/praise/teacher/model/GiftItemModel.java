package org.lannerel.android.School.wx.module.school.praise.teacher.model;

import java.io.Serializable;

/**
 * One gift a teacher can give; isCheck marks the gift chosen on the client.
 */
public class GiftItemModel implements Serializable {
    private String schoolGiftId;
    private String giftName;
    private String giftPath;
    private boolean isCheck;

    public String getSchoolGiftId() {
        return schoolGiftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
