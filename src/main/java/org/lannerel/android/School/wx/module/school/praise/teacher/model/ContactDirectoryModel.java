/*
 * Holds one row of a letter-grouped contact list: the name shown, its sort letter, the student or
 * chat contact it came from, and a check flag. PinyinPraiseComparator orders rows by the letter,
 * and CharaterAdapter reads the letter, name and check flag to draw the rows.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.model;

import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;

/**
 * A row of an A-Z contact list: display name, first letter, the student or chat contact it stands for, and whether it is checked.
 */
public class ContactDirectoryModel {
    private String name;
    /**
     * Its first character groups the rows in CharaterAdapter, so it must not be empty; "#" sorts
     * last.
     */
    private String sortLetters;
    /**
     * Either source record can be held, so a chosen row can be traced back to the student or chat
     * contact it came from.
     */
    private ContactItemModel contactItemModel;
    private TeacherChatItemModel teacherChatItemModel;
    /**
     * CharaterAdapter sets its CheckBox from this flag on every row it draws.
     */
    private boolean bCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public ContactItemModel getContactItemModel() {
        return contactItemModel;
    }

    public void setContactItemModel(ContactItemModel contactItemModel) {
        this.contactItemModel = contactItemModel;
    }

    public TeacherChatItemModel getTeacherChatItemModel() {
        return teacherChatItemModel;
    }

    public void setTeacherChatItemModel(TeacherChatItemModel teacherChatItemModel) {
        this.teacherChatItemModel = teacherChatItemModel;
    }

    public boolean isbCheck() {
        return bCheck;
    }

    public void setbCheck(boolean bCheck) {
        this.bCheck = bCheck;
    }

}
