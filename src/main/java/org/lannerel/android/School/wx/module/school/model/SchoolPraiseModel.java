package org.lannerel.android.School.wx.module.school.model;

/**
 * Reply of findIsShowPraise; nothing in the app reads it yet, so it holds no fields.
 */
public class SchoolPraiseModel {
}
