/*
 * Part of the cloud stand-in (see CloudStandIn): its in-memory data. Each table is a list of rows;
 * a row is a map whose keys are the JSON field names that the app reads (Gson fills its beans).
 */
package com.belrelio.cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(100);

    /** Adds the rows of a seed file: a JSON object of tables, each a list of rows. */
    void load(File seed) throws IOException {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        try (Reader reader = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            Map<String, Object> tables = gson.fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> entry : tables.entrySet()) {
                if (entry.getValue() instanceof List) {
                    for (Object row : (List<?>) entry.getValue()) {
                        table(entry.getKey()).add(new LinkedHashMap<>((Map<String, Object>) row));
                    }
                }
            }
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Adds a row with a fresh "id" and the given key/value pairs. */
    public synchronized Map<String, Object> insert(String table, Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", newId());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        table(table).add(row);
        return row;
    }

    /** The rows of a table whose value under key equals value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    public Map<String, Object> first(String table, String key, Object value) {
        List<Map<String, Object>> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user with this phone, made on first use; "users" rows hold id, phone, userName, token. */
    public synchronized Map<String, Object> user(String phone) {
        Map<String, Object> user = first("users", "phone", phone);
        if (user == null) {
            user = insert("users", "phone", phone, "userName", phone, "headImgUrl", "", "frameUrl", "",
                    "roleName", "", "token", UUID.randomUUID().toString());
        }
        return user;
    }

    public Map<String, Object> userByToken(String token) {
        return first("users", "token", token);
    }
}
