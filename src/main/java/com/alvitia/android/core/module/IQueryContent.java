package com.alvitia.android.core.module;

import android.content.Intent;

/**
 * ZillaActivity and ZillaFragment implement this, and each keeps the query string set here.
 */
public interface IQueryContent {
    /**
     * set a query
     *
     * @param query
     */
    void setQuery(String query);

    /**
     * do change content by query,only to activity
     *
     * @param fragment
     */
    void changeContent(IQueryContent fragment);

    void startActivity(Intent intent);
}
