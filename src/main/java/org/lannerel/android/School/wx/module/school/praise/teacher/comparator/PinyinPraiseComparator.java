/*
 * Sorts contacts by their sortLetters, with the "#" group after every other letter.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.comparator;

import java.util.Comparator;

import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactDirectoryModel;

/**
 * Orders contacts by their first letter A-Z, with the "#" group last.
 */
public class PinyinPraiseComparator implements Comparator<ContactDirectoryModel> {

    @Override
    public int compare(ContactDirectoryModel o1, ContactDirectoryModel o2) {
        // When exactly one side is "#", that side goes last whatever the other letter is.
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        } else if (!"#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return -1;
        }
        // Otherwise plain string order applies, for example "A" before "B", and two "#" compare as
        // equal.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
