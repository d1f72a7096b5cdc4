package org.lannerel.android.School.wx.module.school.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;



import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;

import java.util.ArrayList;
import java.util.List;

/** The role models the School tab hands to the chat screens, and list-row helpers. */
abstract class ChatTestSupport extends AppTestSupport {
    static final String CLASS_1 = "梁溪实验小学 一年级(1)班";
    static final String CLASS_2 = "梁溪实验小学 一年级(2)班";

    /** 王芳 (user 1), parent 401 of 王小明 in class 101. */
    static SchoolParentItemModel parentModel() {
        return new Gson().fromJson("{classDisplayName:'" + CLASS_1 + "',mySchoolId:101,parentIdentityId:'401',token:'1'}",
                SchoolParentItemModel.class);
    }

    /** 李华 (user 2), teacher 201 of classes 101 and 102. */
    static SchoolTeacherItemModel teacherModel() {
        return new Gson().fromJson("{orgDisplayName:'梁溪实验小学',teacherIdentityId:201,myTeachSchools:["
                + "{classDisplayName:'" + CLASS_1 + "',mySchoolId:'101',token:'2',isHeadTeacher:'TRUE'},"
                + "{classDisplayName:'" + CLASS_2 + "',mySchoolId:'102',token:'2',isHeadTeacher:'FALSE'}]}",
                SchoolTeacherItemModel.class);
    }


    /** The shown row of the list that has the text, or null. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void clickRow(ListView list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The visible texts of a view and its children, in order. */
    static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
