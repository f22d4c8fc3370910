// Stand-in for ActiveAndroid, which no registry here serves: the table, WHERE (with ? arguments)
// and ORDER BY of a Select or Delete.
package com.activeandroid.query;


import com.activeandroid.Model;
import com.activeandroid.QueryRunner;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... arguments) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object a : arguments) {
            args.add(a == null ? null : a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a));
        }
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    /** Select: all matching rows; Delete: removes them and returns null. */
    public <T extends Model> List<T> execute() {
        if (delete) {
            QueryRunner.delete(type, clause(), argArray());
            return null;
        }
        return QueryRunner.select(type, clause(), argArray(), orderBy, null);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = QueryRunner.select(type, clause(), argArray(), orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String clause() {
        return where.length() == 0 ? null : where.toString();
    }

    private String[] argArray() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
