// Stand-in for ActiveAndroid, which no registry here serves: a Model class's table and columns.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TableInfo {
    private static final Map<Class<?>, TableInfo> INFOS = new ConcurrentHashMap<>();
    private static final Set<String> CREATED = new HashSet<>();

    final Class<? extends Model> type;
    final String name;
    final String idName;
    final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : "Id";
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(column.name().isEmpty() ? f.getName() : column.name(), f);
            }
        }
    }

    static TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    static synchronized void forget() {
        CREATED.clear();
    }

    static SQLiteDatabase database(Class<? extends Model> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        of(type).create(db);
        return db;
    }

    void create(SQLiteDatabase db) {
        synchronized (TableInfo.class) {
            if (CREATED.contains(name)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
            }
            db.execSQL(sql.append(')').toString());
            CREATED.add(name);
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    ContentValues values(Model model) {
        ContentValues cv = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = e.getValue().get(model);
                String key = e.getKey();
                if (v == null) {
                    cv.putNull(key);
                } else if (v instanceof Model) {
                    Model ref = (Model) v;
                    // An unsaved referenced row is saved here first; ActiveAndroid stores the
                    // reference's current id without saving it.
                    cv.put(key, ref.getId() != null ? ref.getId() : ref.save());
                } else if (v instanceof Boolean) {
                    cv.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                    cv.put(key, ((Number) v).intValue());
                } else if (v instanceof Long) {
                    cv.put(key, (Long) v);
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(key, ((Number) v).doubleValue());
                } else if (v instanceof byte[]) {
                    cv.put(key, (byte[]) v);
                } else if (v instanceof Enum) {
                    cv.put(key, ((Enum<?>) v).name());
                } else {
                    cv.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <T extends Model> T read(Cursor c, int depth) {
        try {
            java.lang.reflect.Constructor<? extends Model> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = (T) ctor.newInstance();
            model.setId(c.getLong(c.getColumnIndexOrThrow(idName)));
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = c.getColumnIndex(e.getKey());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                Field f = e.getValue();
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) {
                    v = c.getString(i);
                } else if (t == int.class || t == Integer.class) {
                    v = c.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    v = c.getLong(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = c.getInt(i) != 0;
                } else if (t == short.class || t == Short.class) {
                    v = c.getShort(i);
                } else if (t == float.class || t == Float.class) {
                    v = c.getFloat(i);
                } else if (t == double.class || t == Double.class) {
                    v = c.getDouble(i);
                } else if (t == byte[].class) {
                    v = c.getBlob(i);
                } else if (t.isEnum()) {
                    v = Enum.valueOf((Class<Enum>) t, c.getString(i));
                } else if (Model.class.isAssignableFrom(t)) {
                    v = depth > 3 ? null : Model.load((Class<? extends Model>) t, c.getLong(i), depth + 1);
                } else {
                    // Fields of other types, such as Date, are written as text and never read back
                    // here; ActiveAndroid converts them with its type serializers.
                    continue;
                }
                f.set(model, v);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
