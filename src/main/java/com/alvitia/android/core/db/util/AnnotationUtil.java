/*
 * Reflection helpers that find a model's key field name from its @Id annotation and its table name
 * from @Table or the class name.
 */
package com.alvitia.android.core.db.util;

import android.text.TextUtils;

import com.alvitia.android.core.db.annotation.Id;
import com.alvitia.android.core.db.annotation.Table;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Locale;

public class AnnotationUtil {

    public static String getClassKey(Class<?> clazz) {
        String key = "";
        Field[] fd = clazz.getDeclaredFields();
        if (fd != null) {
            Annotation annotation = null;
            Field tempField = null;
            for (Field field : fd) {
                annotation = field.getAnnotation(Id.class);
                if (annotation != null) {
                    tempField = field;
                    break;
                }
            }
            if (annotation != null) {
                key = tempField.getName();
            } else
                throw new RuntimeException("@Id annotation is not found, Please make sure the @Id annotation is added in Model!");
        }
        return key;
    }

    public static String getClassName(Class<?> clazz) {
        Annotation annotation = clazz.getAnnotation(Table.class);
        String className = "";
        if (annotation != null) {
            Table table = (Table) annotation;
            if (table != null && !TextUtils.isEmpty(table.name()))
                className = table.name();
            else {
                String str = clazz.getName();
                className = str.substring(str.lastIndexOf(".") + 1).toLowerCase(Locale.CHINA);
            }
        } else {
            String str = clazz.getName();
            className = str.substring(str.lastIndexOf(".") + 1).toLowerCase(Locale.CHINA);
        }
        return className;
    }
}
