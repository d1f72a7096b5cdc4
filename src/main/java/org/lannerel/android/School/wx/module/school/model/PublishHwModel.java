/*
 * Holds one file attached while publishing homework: its type, name, file path, thumbnail path,
 * duration and whether its delete mark shows. All six values are strings set and read through
 * plain accessors with no checks.
 */
package org.lannerel.android.School.wx.module.school.model;

/**
 * 发布作业时的文件实体
 */
public class PublishHwModel {

    private String type;//文件类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String name;//文件名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String thumbfilePath;//缩略图路径

    public String getThumbfilePath() {
        return thumbfilePath;
    }

    public void setThumbfilePath(String thumbfilePath) {
        this.thumbfilePath = thumbfilePath;
    }

    /**
     * Duration is kept as text, not as a number, so callers format or parse it themselves.
     */
    private String longth;//文件时长

    public String getLongth() {
        return longth;
    }

    public void setLongth(String longth) {
        this.longth = longth;
    }

    private String path;//文件路径

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A string flag rather than a boolean, so its meaning rests on the values callers store.
     */
    private String showDelete;//是否显示删除框

    public String getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(String showDelete) {
        this.showDelete = showDelete;
    }
}
