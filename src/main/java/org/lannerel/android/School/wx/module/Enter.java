package org.lannerel.android.School.wx.module;

/**
 * 入口跳转
 *
 */
public class Enter {
}
