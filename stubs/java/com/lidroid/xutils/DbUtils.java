// Stand-in for xUtils 2 (not served by any registry): DbUtils, a small object store on Android's
// SQLite. Each entity class gets one table (named after the class) with a column per field; the
// field "id" (or "_id") is the primary key, auto-increment when it is an int or long.
// Every value goes to SQLite as a parameter.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private final String dbName;
    private final SQLiteDatabase database;
    private final Set<String> existingTables = new HashSet<String>();

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private DbUtils(DaoConfig config) {
        dbName = config.dbName;
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        if (oldVersion != config.dbVersion) {
            // When the version changes, xUtils hands the upgrade to a listener if one is set; this
            // config has no listener, so the tables are always dropped.
            if (oldVersion != 0) {
                // A changed version starts the database afresh.
                dropAllTables();
            }
            database.setVersion(config.dbVersion);
        }
    }

    /** One DbUtils per database name, kept open until close(). */
    public static DbUtils create(DaoConfig daoConfig) {
        synchronized (OPEN) {
            DbUtils db = OPEN.get(daoConfig.dbName);
            if (db == null || !db.database.isOpen()) {
                db = new DbUtils(daoConfig);
                OPEN.put(daoConfig.dbName, db);
            }
            return db;
        }
    }

    public synchronized void save(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        try {
            createTableIfNotExist(table);
            ContentValues values = table.values(entity, !table.autoId);
            long rowId = database.insertOrThrow(table.quotedName(), "\"" + table.id.getName() + "\"", values);
            // Here save writes the generated id back into the entity; in xUtils only saveBindingId
            // does that, and save leaves the id field as it was.
            if (table.autoId) {
                table.setId(entity, rowId);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes every field of the entity to the row with its id. */
    public synchronized void update(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        Object id = table.getId(entity);
        if (id == null) {
            throw new DbException("the entity " + entity.getClass().getName() + " has no id value");
        }
        try {
            createTableIfNotExist(table);
            database.update(table.quotedName(), table.values(entity, false), "\"" + table.id.getName() + "\"=?",
                    new String[]{String.valueOf(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        Object id = table.getId(entity);
        // An entity without an id is skipped silently here, where xUtils throws a DbException
        // saying the id value is null.
        if (id != null) {
            deleteById(entity.getClass(), id);
        }
    }

    public synchronized void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Table table = Table.of(entityType);
        try {
            if (tableExists(table)) {
                database.delete(table.quotedName(), "\"" + table.id.getName() + "\"=?",
                        new String[]{String.valueOf(idValue)});
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        Table table = Table.of(entityType);
        try {
            if (tableExists(table)) {
                database.delete(table.quotedName(), null, null);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** All rows of the class's table; null when nothing was ever saved for it. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The rows the selector picks; null when nothing was ever saved for its class. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, -1);
    }

    /** The first row the selector picks, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<Object> rows = query(selector, 1);
        return rows == null || rows.isEmpty() ? null : (T) rows.get(0);
    }

    public void close() {
        synchronized (OPEN) {
            if (OPEN.get(dbName) == this) {
                OPEN.remove(dbName);
            }
        }
        synchronized (this) {
            database.close();
        }
    }

    private List<Object> query(Selector selector, int maxRows) throws DbException {
        Table table = Table.of(selector.getEntityType());
        Cursor cursor = null;
        try {
            if (!tableExists(table)) {
                return null;
            }
            cursor = database.rawQuery(selector.toSql(table.name, maxRows), selector.getArgs());
            List<Object> rows = new ArrayList<Object>();
            while (cursor.moveToNext()) {
                rows.add(table.read(cursor));
            }
            return rows;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean tableExists(Table table) {
        if (existingTables.contains(table.name)) {
            return true;
        }
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.name});
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                existingTables.add(table.name);
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private void createTableIfNotExist(Table table) {
        if (!tableExists(table)) {
            database.execSQL(table.createSql());
            existingTables.add(table.name);
        }
    }

    private void dropAllTables() {
        List<String> names = new ArrayList<String>();
        Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name<>'android_metadata'",
                null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS \"" + name.replace("\"", "\"\"") + "\"");
        }
        existingTables.clear();
    }

    /** How one entity class maps to its table. */
    private static final class Table {
        final Class<?> type;
        final String name;
        final Field id;
        final boolean autoId;
        final List<Field> columns = new ArrayList<Field>();

        private Table(Class<?> type) throws DbException {
            this.type = type;
            // Only field names and types decide the mapping; xUtils annotations such as @Table,
            // @Column and @Id are not read, so a custom table or column name is ignored.
            this.name = type.getName().replace('.', '_');
            Field idField = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (idField == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        idField = field;
                    } else {
                        columns.add(field);
                    }
                }
            }
            if (idField == null) {
                throw new DbException(type.getName() + " has no id field");
            }
            this.id = idField;
            Class<?> idType = idField.getType();
            this.autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        static Table of(Class<?> type) throws DbException {
            synchronized (TABLES) {
                Table table = TABLES.get(type);
                if (table == null) {
                    table = new Table(type);
                    TABLES.put(type, table);
                }
                return table;
            }
        }

        String quotedName() {
            return "\"" + name + "\"";
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName()).append(" (\"")
                    .append(id.getName()).append("\" ");
            sql.append(autoId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(id.getType()) + " PRIMARY KEY");
            for (Field field : columns) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            }
            return sql.append(')').toString();
        }

        Object getId(Object entity) throws DbException {
            Object value = get(id, entity);
            if (value == null || (autoId && ((Number) value).longValue() == 0)) {
                return null;
            }
            return value;
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> t = id.getType();
                id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        ContentValues values(Object entity, boolean withId) throws DbException {
            ContentValues values = new ContentValues();
            if (withId) {
                put(values, id, entity);
            }
            for (Field field : columns) {
                put(values, field, entity);
            }
            return values;
        }

        Object read(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (Exception e) {
                throw new DbException(new IllegalStateException(type.getName() + " needs a no-argument constructor", e));
            }
            set(entity, id, cursor);
            for (Field field : columns) {
                set(entity, field, cursor);
            }
            return entity;
        }

        private static Object get(Field field, Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        private static void put(ContentValues values, Field field, Object entity) throws DbException {
            // Quoted, since the key goes into the SQL as it is (a field may be named like a keyword).
            String key = "\"" + field.getName() + "\"";
            Object value = get(field, entity);
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Character) {
                values.put(key, value.toString());
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                values.put(key, (byte[]) value);
            }
        }

        private static void set(Object entity, Field field, Cursor cursor) throws DbException {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                return;
            }
            Class<?> t = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (t.isPrimitive()) {
                    return;
                }
                value = null;
            } else if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                if (s.length() == 0) {
                    return;
                }
                value = s.charAt(0);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(index));
            } else {
                value = cursor.getBlob(index);
            }
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** The column type of a field type, or null for types that are not stored. */
        private static String sqlType(Class<?> t) {
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                    || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
