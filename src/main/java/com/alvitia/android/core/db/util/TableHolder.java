/*
 * Process-wide registry of table names, kept in one static list that skips duplicates on add.
 */
package com.alvitia.android.core.db.util;

import java.util.ArrayList;

public class TableHolder {
    /**
     * The list is public and unsynchronized, and lookups scan it linearly.
     */
    public static ArrayList<String> tableList = new ArrayList<String>();

    public static void addTable(String table) {
        if (!tableList.contains(table))
            tableList.add(table);
    }

    public static boolean isTableExist(String table) {
        return tableList.contains(table);
    }
}
