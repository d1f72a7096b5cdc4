package org.lannerel.android.School.wx.module.school.homework.teacher.model;

/**
 * One attachment of a homework: its type (AUDIO, IMAGE, DOC, TEXT), its path on the image host and, for audio, its length.
 */
public class HomeworkDetailFileModel {
    private String fileType;
    private String filePath;
    private String audioLength;

    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAudioLength() {
        return audioLength;
    }

}
