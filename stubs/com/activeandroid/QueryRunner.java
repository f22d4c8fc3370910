// Stand-in for ActiveAndroid, which no registry here serves: runs the queries built by From.
package com.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class QueryRunner {
    private QueryRunner() {
    }

    public static <T extends Model> List<T> select(Class<? extends Model> type, String where, String[] args, String orderBy, String limit) {
        TableInfo info = TableInfo.of(type);
        List<T> rows = new ArrayList<>();
        Cursor c = TableInfo.database(type).query(info.name, null, where, args, null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                rows.add(info.<T>read(c, 0));
            }
        } finally {
            c.close();
        }
        return rows;
    }

    public static int delete(Class<? extends Model> type, String where, String[] args) {
        TableInfo info = TableInfo.of(type);
        return TableInfo.database(type).delete(info.name, where, args);
    }
}
