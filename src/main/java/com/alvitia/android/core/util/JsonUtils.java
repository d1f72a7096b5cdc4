package com.alvitia.android.core.util;

import com.google.gson.Gson;

/** JSON to object with Gson. */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
