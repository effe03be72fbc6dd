// Stand-in for xUtils 2 (not served by any registry): Selector, a query on one entity class for
// DbUtils.findAll/findFirst: Selector.from(X.class).where(column, op, value).orderBy(column, desc).limit(n).
// The value is always passed to SQLite as a parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.Date;

public class Selector {

    private final Class<?> entityType;
    private String whereColumn;
    private String whereOp;
    private Object whereValue;
    private String orderColumn;
    private boolean orderDesc;
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereColumn = columnName;
        this.whereOp = op;
        this.whereValue = value;
        return this;
    }

    /**
     * Each call here replaces the earlier sort column, unlike xUtils, which keeps each orderBy
     * call as a further sort key.
     */
    public Selector orderBy(String columnName, boolean desc) {
        this.orderColumn = columnName;
        this.orderDesc = desc;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The query on table, with '?' in place of the where value (see getArgs). */
    public String toSql(String table, int maxRows) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
        if (whereColumn != null) {
            sql.append(" WHERE \"").append(whereColumn).append('"');
            if (whereValue == null) {
                sql.append("=".equals(whereOp.trim()) ? " IS NULL" : " IS NOT NULL");
            } else {
                sql.append(' ').append(whereOp).append(" ?");
            }
        }
        if (orderColumn != null) {
            sql.append(" ORDER BY \"").append(orderColumn).append('"').append(orderDesc ? " DESC" : " ASC");
        }
        int rows = limit;
        if (maxRows > 0 && (rows < 0 || rows > maxRows)) {
            rows = maxRows;
        }
        if (rows >= 0) {
            sql.append(" LIMIT ").append(rows);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        if (whereColumn == null || whereValue == null) {
            return new String[0];
        }
        Object value = whereValue;
        if (value instanceof Boolean) {
            value = ((Boolean) value) ? 1 : 0;
        } else if (value instanceof Date) {
            value = ((Date) value).getTime();
        }
        return new String[]{String.valueOf(value)};
    }
}
