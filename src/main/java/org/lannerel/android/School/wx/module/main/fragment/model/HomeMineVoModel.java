/*
 * Serializable so the profile can travel as an Intent extra, and MineInfoActivity reads it from
 * "model". Every field is a string that stays null when the answer leaves it out.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;

/**
 * The signed-in user's profile (head image path, nickname, credits, region and address).
 */
public class HomeMineVoModel implements Serializable {
    private String headPath;
    private String nickName;
    private String credits;
    /**
     * The id is what MineInfoActivity passes to the edit call; the name is only the label shown
     * for it.
     */
    private String regionAddressId;
    private String regionName;
    private String address;

    public String getHeadPath() {
        return headPath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCredits() {
        return credits;
    }

    public String getRegionAddressId() {
        return regionAddressId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }
}
