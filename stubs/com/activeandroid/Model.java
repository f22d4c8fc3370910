// Stand-in for ActiveAndroid, which no registry here serves: a row of its class's SQLite table.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row, or updates it when it has an id; returns the id. */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = TableInfo.database(getClass());
        if (mId == null) {
            mId = db.insert(info.name, null, info.values(this));
        } else {
            db.update(info.name, info.values(this), info.idName + "=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.of(getClass());
        TableInfo.database(getClass()).delete(info.name, info.idName + "=?", new String[]{String.valueOf(mId)});
        mId = null;
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return load(type, id, 0);
    }

    static <T extends Model> T load(Class<T> type, long id, int depth) {
        TableInfo info = TableInfo.of(type);
        Cursor c = TableInfo.database(type).query(info.name, null, info.idName + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst() ? info.<T>read(c, depth) : null;
        } finally {
            c.close();
        }
    }
}
