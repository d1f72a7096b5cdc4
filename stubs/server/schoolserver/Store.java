/*
 * In-memory data of the school server replacement: named tables of rows (maps), loaded from the
 * seed files and changed by the endpoints. Requests run holding this object's lock, so the look-ups
 * take it too (tests read the data while the server answers).
 */
package schoolserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables;

    /** Loads every *.json file of the seed folder; each holds some of the tables. */
    Store(File seedDir) throws IOException {
        tables = new LinkedHashMap<>();
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            Map<String, List<Map<String, Object>>> loaded = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                            new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> t : loaded.entrySet()) {
                table(t.getKey()).addAll(t.getValue());
            }
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose key holds the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** Adds a row, giving it the next free number under idKey; returns the row. */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(r.get(idKey))));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering
            }
        }
        row.put(idKey, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** Whether two stored values are the same as text (ids may be stored as text or number). */
    public static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
