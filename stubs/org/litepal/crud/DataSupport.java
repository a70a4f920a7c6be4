// Stand-in for LitePal's DataSupport (org.litepal.crud, no registry serves it): keeps each model class in
// its own table of litepal.db through android.database.sqlite, with LitePal-style conditions.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataSupport {

    private long baseObjId;

    private static SQLiteDatabase sDb;
    private static Context sDbContext;
    private static final Map<String, Set<String>> sColumns = new HashMap<>();
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();
    private static final Pattern FOREIGN_KEY = Pattern.compile("\\b([A-Za-z]\\w*_id)\\b");

    public static synchronized ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    public static synchronized ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        return first(query(modelClass, new String[]{"id = ?", String.valueOf(id)}, null, null));
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        return first(query(modelClass, null, "id", "1"));
    }

    public static synchronized <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, "id desc", "1"));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        prepare(modelClass, conditions);
        // Only the rows that match are deleted, while LitePal's delete also removes rows in other
        // tables whose foreign key points at a deleted row.
        return db().delete(quote(table(modelClass)), clause(conditions), args(conditions));
    }

    public static synchronized int update(Class<?> modelClass, ContentValues values, long id) {
        return updateAll(modelClass, values, "id = ?", String.valueOf(id));
    }

    /** Keys of values are column names (field names, any case). */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        prepare(modelClass, conditions);
        return db().update(quote(table(modelClass)), values, clause(conditions), args(conditions));
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T model : models) {
                ((DataSupport) model).store();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized double average(Class<?> modelClass, String column) {
        return aggregate(modelClass, "AVG", column, double.class);
    }

    /** An empty table gives 0 (null for String). */
    public static synchronized <T> T max(Class<?> modelClass, String column, Class<T> columnType) {
        return aggregate(modelClass, "MAX", column, columnType);
    }

    /** Inserts a new row, or rewrites the row of an object already saved; false when the database refuses. */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                store();
                return true;
            } catch (SQLException e) {
                return false;
            }
        }
    }

    /** Forgets the row this object was saved to, so its next save inserts a new row. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Writes the fields that hold other than their Java default value into row id. */
    public int update(long id) {
        synchronized (DataSupport.class) {
            prepare(getClass(), null);
            ContentValues values = values(2);
            if (values.size() == 0) {
                return 0;
            }
            return db().update(quote(table(getClass())), values, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    private void store() {
        Class<?> modelClass = getClass();
        prepare(modelClass, null);
        String table = quote(table(modelClass));
        SQLiteDatabase db = db();
        if (baseObjId > 0) {
            ContentValues values = values(1);
            if (values.size() == 0 || db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 0) {
                values.put("id", baseObjId);
                db.insertOrThrow(table, "id", values);
            }
        } else {
            baseObjId = db.insertOrThrow(table, "id", values(0));
        }
        try {
            for (Field field : fields(modelClass)) {
                if (field.getName().equalsIgnoreCase("id")) {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, (int) baseObjId);
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(this, baseObjId);
                    }
                } else if (listOf(field) != null && field.get(this) != null) {
                    ContentValues key = new ContentValues();
                    key.put(quote(table(modelClass) + "_id"), baseObjId);
                    for (Object item : (Collection<?>) field.get(this)) {
                        if (item != null) {
                            DataSupport model = (DataSupport) item;
                            model.store();
                            db.update(quote(table(item.getClass())), key, "id = ?", new String[]{String.valueOf(model.baseObjId)});
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** mode 0: insert (nulls left out), 1: rewrite of a saved row, 2: update(id), non-default fields only. */
    private ContentValues values(int mode) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                Class<?> type = field.getType();
                if (simple(type)) {
                    boolean isDefault = value == null || type.isPrimitive()
                            && (Boolean.FALSE.equals(value) || value instanceof Number && ((Number) value).doubleValue() == 0);
                    if (field.getName().equalsIgnoreCase("id") || mode == 0 && value == null || mode == 2 && isDefault) {
                        continue;
                    }
                    put(values, quote(column(field)), value);
                } else if (mode != 2 && value instanceof DataSupport && ((DataSupport) value).baseObjId > 0) {
                    values.put(quote(table(type) + "_id"), ((DataSupport) value).baseObjId);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        prepare(modelClass, conditions);
        List<T> list = new ArrayList<>();
        Cursor cursor = db().query(quote(table(modelClass)), null, clause(conditions), args(conditions), null, null, order, limit);
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index < 0 || !simple(field.getType())) {
                        continue;
                    }
                    if (!cursor.isNull(index)) {
                        field.set(model, read(field.getType(), cursor, index));
                    } else if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static <T> T aggregate(Class<?> modelClass, String function, String column, Class<T> type) {
        prepare(modelClass, null);
        Cursor cursor = db().rawQuery("SELECT " + function + "(" + quote(column) + ") FROM " + quote(table(modelClass)), null);
        try {
            cursor.moveToFirst();
            @SuppressWarnings("unchecked")
            T result = (T) read(type, cursor, 0);
            return result;
        } finally {
            cursor.close();
        }
    }

    private static SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (sDb == null || !sDb.isOpen() || context != sDbContext) {
            if (sDb != null && sDb.isOpen()) {
                sDb.close();
            }
            // The file name is fixed here, while LitePal reads the database name and version from
            // litepal.xml.
            sDb = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            sDbContext = context;
            sColumns.clear();
        }
        return sDb;
    }

    /** Creates the table on first use, adds columns for new fields and for foreign keys named in conditions. */
    private static void prepare(Class<?> modelClass, String[] conditions) {
        // Tables are created and columns added lazily, on first use and never dropped, while
        // LitePal builds the schema from the mapping list in litepal.xml and migrates it, dropping
        // the columns of removed fields, when the version there rises.
        SQLiteDatabase db = db();
        String table = table(modelClass);
        Set<String> columns = sColumns.get(table);
        if (columns == null) {
            columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            try {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            } finally {
                cursor.close();
            }
            Map<String, String> wanted = new LinkedHashMap<>();
            for (Field field : fields(modelClass)) {
                Class<?> type = field.getType();
                if (simple(type) && !field.getName().equalsIgnoreCase("id")) {
                    String definition = type == String.class ? "TEXT" : type == float.class || type == Float.class
                            || type == double.class || type == Double.class ? "REAL" : "INTEGER";
                    Column annotation = field.getAnnotation(Column.class);
                    if (annotation != null && !annotation.defaultValue().isEmpty()) {
                        definition += " DEFAULT " + DatabaseUtils.sqlEscapeString(annotation.defaultValue());
                    }
                    if (annotation != null && annotation.unique()) {
                        definition += " UNIQUE";
                    }
                    wanted.put(column(field), definition);
                } else if (DataSupport.class.isAssignableFrom(type)) {
                    wanted.put(table(type) + "_id", "INTEGER");
                }
            }
            if (columns.isEmpty()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quote(table))
                        .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Map.Entry<String, String> entry : wanted.entrySet()) {
                    sql.append(", ").append(quote(entry.getKey())).append(' ').append(entry.getValue());
                }
                db.execSQL(sql.append(')').toString());
                columns.add("id");
                columns.addAll(wanted.keySet());
            } else {
                for (Map.Entry<String, String> entry : wanted.entrySet()) {
                    addColumn(db, table, columns, entry.getKey(), entry.getValue().replace(" UNIQUE", ""));
                }
            }
            sColumns.put(table, columns);
            for (Field field : fields(modelClass)) {
                Class<?> item = listOf(field);
                if (item != null) {
                    prepare(item, null);
                    addColumn(db, table(item), sColumns.get(table(item)), table + "_id", "INTEGER");
                }
            }
        }
        if (conditions != null && conditions.length > 0) {
            Matcher matcher = FOREIGN_KEY.matcher(conditions[0]);
            while (matcher.find()) {
                addColumn(db, table, columns, matcher.group(1).toLowerCase(Locale.ROOT), "INTEGER");
            }
        }
    }

    private static void addColumn(SQLiteDatabase db, String table, Set<String> columns, String column, String definition) {
        if (columns.add(column)) {
            db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column) + " " + definition);
        }
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = sFields.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            sFields.put(modelClass, list);
        }
        return list;
    }

    /** The model class held by a List field, or null. */
    private static Class<?> listOf(Field field) {
        Type type = field.getGenericType();
        if (Collection.class.isAssignableFrom(field.getType()) && type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (item instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) item)) {
                return (Class<?>) item;
            }
        }
        return null;
    }

    private static boolean simple(Class<?> type) {
        return type == String.class || type == Date.class || type.isPrimitive() && type != char.class
                && type != byte.class && type != short.class || type == Integer.class || type == Long.class
                || type == Float.class || type == Double.class || type == Boolean.class;
    }

    private static Object read(Class<?> type, Cursor cursor, int index) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return new Date(cursor.getLong(index));
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> constructor;
        try {
            constructor = modelClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            constructor = modelClass.getDeclaredConstructors()[0];
        }
        constructor.setAccessible(true);
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        return modelClass.cast(constructor.newInstance(args));
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
