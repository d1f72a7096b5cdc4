/*
 * Holds one post as parsed from the server, every value kept as a string, including counts and
 * flags. Nothing here converts or checks these values, so callers parse the counts and compare the
 * flags as text.
 */
package org.lannerel.android.School.wx.module.discuss.model;

import java.util.List;

/**
 * One message-board post with its publisher, school, counts, the user's flags ("TRUE" when set) and its latest replies.
 */
public class DiscussItemModel {
    private String messageBoardId;
    private String publisherId;
    private String publisherName;
    private String publisherHeadPath;
    /**
     * publishDt and formatPublishDt are two forms of the same time; the second is the one ready to
     * show.
     */
    private String publishDt;
    private String formatPublishDt;
    private String regionAddressId;
    private String schoolId;
    private String messageBoardType;
    private String schoolShortName;
    private String content;
    /**
     * Kept as text, like the other flags, and compared as a string rather than a boolean.
     */
    private String cream;
    private String isInterest;
    private String isPraise;
    private String isFavorites;
    /**
     * Counts are strings, so changing one means parsing it; for example, "12" read with
     * Integer.parseInt, plus one, gives "13". A null or non-digit value throws
     * NumberFormatException.
     */
    private String praiseNum;
    private String clickNum;
    private String replyNum;
    /**
     * The latest replies that DiscussCommentAdapter shows under the post; this stays null if the
     * answer has none, since nothing here gives a default.
     */
    private List<DiscussDetailCommentItemModel> replyList;

    public String getMessageBoardId() {
        return messageBoardId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherHeadPath() {
        return publisherHeadPath;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public String getFormatPublishDt() {
        return formatPublishDt;
    }

    public String getRegionAddressId() {
        return regionAddressId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getMessageBoardType() {
        return messageBoardType;
    }

    public String getSchoolShortName() {
        return schoolShortName;
    }

    public String getContent() {
        return content;
    }

    public String getCream() {
        return cream;
    }

    public String getIsInterest() {
        return isInterest;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getIsFavorites() {
        return isFavorites;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public List<DiscussDetailCommentItemModel> getReplyList() {
        return replyList;
    }
}
