// Replacement of the afinal 0.5 library (net.tsz.afinal), written for this project: only the
// members the app uses.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SQLite object store: one table per class (named after the class, made on first use) with a
 * column for each String, number or boolean field. Other fields are not stored. When the
 * database version changes, all tables are dropped.
 */
public class FinalDb {
    private static final String TAG = "FinalDb";
    private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> checkedTables = new HashSet<String>();

    private FinalDb(Context context, String dbName, boolean isDebug, int dbVersion) {
        this.debug = isDebug;
        this.db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                dropAllTables(db);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                dropAllTables(db);
            }
        }.getWritableDatabase();
    }

    /** The database of that name; one instance per name and application. */
    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion) {
        String key = dbName + "@" + System.identityHashCode(context.getApplicationContext());
        FinalDb finalDb = INSTANCES.get(key);
        if (finalDb == null) {
            finalDb = new FinalDb(context, dbName, isDebug, dbVersion);
            INSTANCES.put(key, finalDb);
        }
        return finalDb;
    }

    /** Inserts the object's fields as a new row. */
    public void save(Object entity) {
        // Unlike afinal, which needs an id primary key field (named id or _id, or marked @Id) and
        // throws without one, this stub needs no key column: it inserts every stored field as
        // given, id included, and findAll orders rows by SQLite's rowid instead.
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(clazz)) {
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        debug("insert into " + tableName(clazz) + " " + values);
        db.insert(tableName(clazz), null, values);
    }

    /** Deletes every row of the class's table. */
    public void deleteAll(Class<?> clazz) {
        checkTable(clazz);
        debug("delete from " + tableName(clazz));
        db.delete(tableName(clazz), null, null);
    }

    /** Every stored object of the class, in insertion order. */
    public <T> List<T> findAll(Class<T> clazz) {
        checkTable(clazz);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(tableName(clazz), null, null, null, null, null, "rowid");
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.set(entity, read(cursor, index, field.getType()));
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getInt(index) != 0; // boolean / Boolean
    }

    private synchronized void checkTable(Class<?> clazz) {
        String table = tableName(clazz);
        if (checkedTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        List<Field> fields = columns(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            sql.append(i > 0 ? ", " : "").append('"').append(fields.get(i).getName()).append("\" ")
                    .append(type == String.class ? "TEXT"
                            : type == float.class || type == Float.class || type == double.class || type == Double.class ? "REAL"
                            : "INTEGER");
        }
        sql.append(")");
        debug(sql.toString());
        db.execSQL(sql.toString());
        checkedTables.add(table);
    }

    /** Stored fields: not static or transient, of type String, a number or a boolean. */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class || type.isPrimitive() && type != char.class
                        || Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang.")
                        || type == Boolean.class) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private static String tableName(Class<?> clazz) {
        // The table name comes from the class name alone: afinal's @Table annotation is not read
        // here, so a class named through it still gets a table named after the class.
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private void dropAllTables(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        List<String> tables = new ArrayList<String>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
        checkedTables.clear();
    }

    private void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
