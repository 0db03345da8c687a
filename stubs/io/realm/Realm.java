/*
 * Realm.init and setDefaultConfiguration must run before getDefaultInstance, which reads the
 * context and asset name from them.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (its library runs only on Android devices). The database is one JSON file in
 * the app's files folder, copied from the configured asset on first use: an object holding, under
 * each model class's simple name, an array of rows keyed by the declared field names. Every instance
 * shares the loaded rows; commitTransaction writes them back to the file, and they are let go when
 * the last open instance is closed.
 */
public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static JSONObject data;
    private static final Map<Class<?>, List<RealmObject>> tables = new HashMap<Class<?>, List<RealmObject>>();
    private static int openInstances;

    /** Starts Realm for this app; rows are read again from the file on next use. */
    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
        openInstances = 0;
        data = null;
        tables.clear();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        data = null;
        tables.clear();
    }

    public static Realm getDefaultInstance() {
        if (data == null) {
            try {
                File file = file();
                if (!file.exists()) {
                    copy(context.getAssets().open(defaultConfiguration.assetFile), new FileOutputStream(file));
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                copy(new FileInputStream(file), bytes);
                data = new JSONObject(bytes.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot open the Realm file", e);
            }
        }
        openInstances++;
        return new Realm();
    }

    /**
     * Ignores the configuration and counts every open instance, unlike Realm, which counts per
     * configuration.
     */
    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return openInstances;
    }

    public void close() {
        if (--openInstances == 0) {
            data = null;
            tables.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // The query works on a snapshot of the rows, unlike Realm, whose queries and results
        // follow later changes.
        return new RealmQuery<E>((List<E>) rows(clazz));
    }

    /**
     * Takes no lock, and no write checks that a transaction is open, unlike Realm, which throws on
     * writes outside a transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try {
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                JSONArray array = new JSONArray();
                for (RealmObject row : table.getValue()) {
                    JSONObject json = new JSONObject();
                    for (Field field : fields(table.getKey())) {
                        Object value = field.get(row);
                        json.put(field.getName(), value == null ? JSONObject.NULL : value);
                    }
                    array.put(json);
                }
                data.put(table.getKey().getSimpleName(), array);
            }
            OutputStream out = new FileOutputStream(file());
            out.write(data.toString().getBytes("UTF-8"));
            out.close();
        } catch (IOException | JSONException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write the Realm file", e);
        }
    }

    /** Replaces the stored row with the same primary key, or adds the object as a new row. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Stores the given object itself and appends it when the class has no primary key, unlike
        // Realm, which returns a managed copy and throws IllegalArgumentException for a class
        // without a primary key.
        List<RealmObject> rows = rows(object.getClass());
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                for (int i = 0; i < rows.size(); i++) {
                    if (value(object, field.getName()).equals(value(rows.get(i), field.getName()))) {
                        rows.set(i, object);
                        return object;
                    }
                }
            }
        }
        rows.add(object);
        return object;
    }

    private static File file() {
        return new File(context.getFilesDir(), defaultConfiguration.assetFile);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    private static List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<RealmObject>();
            JSONArray array = data.optJSONArray(clazz.getSimpleName());
            try {
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    RealmObject row = (RealmObject) clazz.newInstance();
                    for (Field field : fields(clazz)) {
                        String name = field.getName();
                        if (json.isNull(name)) {
                            continue;
                        }
                        Class<?> type = field.getType();
                        // Only int, boolean and String columns are read by type here; Realm also
                        // supports types such as long and Date.
                        if (type == int.class || type == Integer.class) {
                            field.set(row, json.getInt(name));
                        } else if (type == boolean.class || type == Boolean.class) {
                            field.set(row, json.getBoolean(name));
                        } else {
                            field.set(row, json.getString(name));
                        }
                    }
                    rows.add(row);
                }
            } catch (JSONException | InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot read " + clazz.getSimpleName() + " rows", e);
            }
            tables.put(clazz, rows);
        }
        return rows;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The value of a model's field, found by its declared name. */
    static Object value(RealmObject row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
