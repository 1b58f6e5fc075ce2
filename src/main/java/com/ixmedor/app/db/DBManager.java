/*
 * Keeps one open, writable SQLite database and maps entity classes to its tables by reflection, so
 * each table's schema and rows come straight from the entity's declared fields. Callers reach it
 * through getInstance, which builds a new manager whenever App's context object changes. The
 * per-table methods all pass through the generic helpers insertList, deleteAll, queryById and
 * queryList, and the checksum methods use the database directly. All of these share tableName,
 * columns, toValues and fromCursor. The schema is made only in OpenHelper.onCreate, and onUpgrade
 * does nothing, so each table keeps the columns its entity had when the database was first
 * created.
 */
package com.ixmedor.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmedor.app.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The local SQLite store of the template tables that SplashActivity downloads, and of the row of
 * their checksums. Each entity class is a table named after it in lower case (T_s_quest is
 * t_s_quest, Md5 is md5), with one column per field and id as the primary key. Values always go
 * in as ContentValues and selection arguments. Columns are TEXT for String fields and INTEGER for
 * the others (int, long, boolean as 0/1).
 */
public class DBManager {

    /**
     * File name of the database; a different name opens a separate store with fresh, empty tables.
     */
    private static final String DB_NAME = "ixmedor.db";
    /**
     * onCreate runs only when the database file does not exist yet; raising this number calls the
     * empty onUpgrade, which leaves the tables as they are.
     */
    private static final int DB_VERSION = 1;

    /**
     * The classes that onCreate turns into tables; an entity passed to the helpers but not listed
     * here has no table to read or write.
     */
    private static final Class<?>[] TABLES = {
            T_s_quest.class, T_s_quest_condition.class, T_s_switch.class, T_s_achievement.class,
            T_s_vip.class, T_s_vip_privilege.class, T_s_vip_privilege_relation.class, T_s_config.class,
            T_s_district.class, T_s_exchange_calendar.class, Md5.class
    };

    /**
     * The cached manager; it is read and replaced only inside the synchronized getInstance.
     */
    private static DBManager instance;

    private final Context context;
    private final SQLiteDatabase db;

    /**
     * Opens the database right away, so the first getInstance call may run onCreate on the thread
     * that calls it.
     */
    private DBManager(Context context) {
        this.context = context;
        this.db = new OpenHelper(context).getWritableDatabase();
    }

    /**
     * One manager per application context.
     */
    public static synchronized DBManager getInstance() {
        Context context = App.getContext();
        // Contexts are compared by reference, so any other context object, even an equal one, gets
        // a new manager that opens the database again.
        if (instance == null || instance.context != context) {
            instance = new DBManager(context);
        }
        return instance;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<?> table : TABLES) {
                // Example: an entity with fields id (Long) and name (String) becomes CREATE TABLE
                // x (id INTEGER PRIMARY KEY, name TEXT), with columns in the order
                // getDeclaredFields returns.
                StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName(table)).append(" (");
                List<Field> fields = columns(table);
                for (int i = 0; i < fields.size(); i++) {
                    Field field = fields.get(i);
                    if (i > 0) {
                        sql.append(", ");
                    }
                    sql.append(field.getName()).append(' ').append(columnType(field.getType()));
                    // Only a field named exactly id becomes the key; a non-String id gives INTEGER
                    // PRIMARY KEY, which SQLite uses as the row id.
                    if ("id".equals(field.getName())) {
                        sql.append(" PRIMARY KEY");
                    }
                }
                db.execSQL(sql.append(')').toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---- template tables ----

    public void insertListQuest(List<T_s_quest> list) {
        insertList(T_s_quest.class, list);
    }

    /**
     * Empties the table so that a fresh download can replace it; insertList alone would overwrite
     * rows with the same id but keep rows that are missing from the new list.
     */
    public void deleteAllQuest() {
        deleteAll(T_s_quest.class);
    }

    public T_s_quest queryQuestById(Long id) {
        return queryById(T_s_quest.class, id);
    }

    public void insertListQuestCondition(List<T_s_quest_condition> list) {
        insertList(T_s_quest_condition.class, list);
    }

    public void deleteAllQuestCondition() {
        deleteAll(T_s_quest_condition.class);
    }

    public T_s_quest_condition queryQuestConditionById(Long id) {
        return queryById(T_s_quest_condition.class, id);
    }

    public void insertListSwitch(List<T_s_switch> list) {
        insertList(T_s_switch.class, list);
    }

    public void deleteAllSwitch() {
        deleteAll(T_s_switch.class);
    }

    public T_s_switch querySwitchById(Long id) {
        return queryById(T_s_switch.class, id);
    }

    public void insertListAchievement(List<T_s_achievement> list) {
        insertList(T_s_achievement.class, list);
    }

    public void deleteAllAchievement() {
        deleteAll(T_s_achievement.class);
    }

    public T_s_achievement queryAchievementById(Long id) {
        return queryById(T_s_achievement.class, id);
    }

    /**
     * Rows come back sorted by id, as queryList orders them.
     */
    public List<T_s_achievement> queryAchievementList() {
        return queryList(T_s_achievement.class);
    }

    public void insertListVip(List<T_s_vip> list) {
        insertList(T_s_vip.class, list);
    }

    public void deleteAllVip() {
        deleteAll(T_s_vip.class);
    }

    public T_s_vip queryVipById(Long id) {
        return queryById(T_s_vip.class, id);
    }

    public void insertListVipPrivilege(List<T_s_vip_privilege> list) {
        insertList(T_s_vip_privilege.class, list);
    }

    public void deleteAllVipPrivilege() {
        deleteAll(T_s_vip_privilege.class);
    }

    public T_s_vip_privilege queryVipPrivilegeById(Long id) {
        return queryById(T_s_vip_privilege.class, id);
    }

    public void insertListVipPrivilegeRelation(List<T_s_vip_privilege_relation> list) {
        insertList(T_s_vip_privilege_relation.class, list);
    }

    public void deleteAllVipPrivilegeRelation() {
        deleteAll(T_s_vip_privilege_relation.class);
    }

    public void insertListConfig(List<T_s_config> list) {
        insertList(T_s_config.class, list);
    }

    public void deleteAllConfig() {
        deleteAll(T_s_config.class);
    }

    public T_s_config queryConfigById(Long id) {
        return queryById(T_s_config.class, id);
    }

    public void insertListDistrict(List<T_s_district> list) {
        insertList(T_s_district.class, list);
    }

    public void deleteAllDistrict() {
        deleteAll(T_s_district.class);
    }

    public List<T_s_district> queryDistrictList() {
        return queryList(T_s_district.class);
    }

    public void insertListExchangeCalendar(List<T_s_exchange_calendar> list) {
        insertList(T_s_exchange_calendar.class, list);
    }

    public void deleteAllExchangeCalendar() {
        deleteAll(T_s_exchange_calendar.class);
    }

    public List<T_s_exchange_calendar> queryExchangeCalendarList() {
        return queryList(T_s_exchange_calendar.class);
    }

    // ---- checksum row ----

    /**
     * The checksum row, or null before the first one is stored.
     */
    public Md5 queryMd5File() {
        // If there are several rows, the first one in id order is taken.
        List<Md5> rows = queryList(Md5.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void insertMd5File(Md5 md5) {
        // CONFLICT_REPLACE turns a second insert with the same id into an overwrite rather than an
        // error.
        db.insertWithOnConflict(tableName(Md5.class), null, toValues(md5), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void upDateMd5File(Md5 md5) {
        // Matches on the row's id; if no row has that id, nothing changes and no row is added.
        db.update(tableName(Md5.class), toValues(md5), "id = ?", new String[]{String.valueOf(md5.getId())});
    }

    // ---- mapping ----

    private <T> void insertList(Class<T> table, List<T> list) {
        // A null list does nothing; null rows inside the list are skipped below.
        if (list == null) {
            return;
        }
        // One transaction covers the whole list: if an exception ends the loop, none of the rows
        // are kept.
        db.beginTransaction();
        try {
            for (T row : list) {
                if (row != null) {
                    db.insertWithOnConflict(tableName(table), null, toValues(row), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            // Without this mark, endTransaction rolls back every insert made in the loop.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void deleteAll(Class<?> table) {
        db.delete(tableName(table), null, null);
    }

    private <T> T queryById(Class<T> table, Long id) {
        // A null id gives null without querying the database.
        if (id == null) {
            return null;
        }
        // The id goes in as a string argument; because the column has INTEGER affinity, SQLite
        // compares '5' and the stored 5 as equal.
        Cursor cursor = db.query(tableName(table), null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? fromCursor(table, cursor) : null;
        } finally {
            // Closed in finally, so the cursor is released even if mapping a row throws.
            cursor.close();
        }
    }

    private <T> List<T> queryList(Class<T> table) {
        List<T> rows = new ArrayList<>();
        // Reads every column of every row, ordered by id, so callers get a stable order.
        Cursor cursor = db.query(tableName(table), null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                rows.add(fromCursor(table, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String tableName(Class<?> table) {
        // The class's simple name, lower-cased: Md5 becomes md5, and T_s_quest becomes t_s_quest.
        return table.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static, transient and synthetic fields are not columns; every other declared field,
            // private ones included, is a column.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                // Lets get and set reach private fields; without it they would throw
                // IllegalAccessException.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        // Only String maps to TEXT; every other type, boolean included, maps to INTEGER.
        return type == String.class ? "TEXT" : "INTEGER";
    }

    private static ContentValues toValues(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(row.getClass())) {
                // Example: a Boolean true is stored as 1, a Long 7 stays 7, and a null name
                // becomes an explicit NULL; a value of any type other than String, Boolean, Long
                // or Integer is left out.
                Object value = field.get(row);
                String name = field.getName();
                if (value == null) {
                    // A missing id lets SQLite number the row.
                    if (!"id".equals(name)) {
                        values.putNull(name);
                    }
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> table, Cursor cursor) {
        try {
            // Needs a no-argument constructor it can reach; without one, newInstance throws and
            // the call ends in IllegalStateException.
            T row = table.newInstance();
            for (Field field : columns(table)) {
                int index = cursor.getColumnIndex(field.getName());
                // A column that is missing from the result, or that holds NULL, leaves the field
                // at its default: 0 for int, false for boolean, null for Long or String.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(row, cursor.getString(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    // Booleans are stored as 0 or 1, so any nonzero value reads back as true.
                    field.set(row, cursor.getInt(index) != 0);
                } else if (type == long.class || type == Long.class) {
                    field.set(row, cursor.getLong(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(row, cursor.getInt(index));
                }
            }
            return row;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
