/*
 * Opens the record.db SQLite database through OrmLite at schema version 3 as one shared helper. It
 * creates the Record, ExpenseClassify, IncomeClassify and Algorithm tables when the database is
 * first created, and migrates older versions in onUpgrade. getDao keeps each DAO under its class's
 * simple name, and close empties that cache so later lookups go back to the superclass. Code
 * reaches the helper through getInstance, which builds it once from the application context.
 */
package com.u.calculator.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.u.calculator.model2.Algorithm;
import com.u.calculator.model2.ExpenseClassify;
import com.u.calculator.model2.IncomeClassify;
import com.u.calculator.model2.Record;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class RecordDatabaseHelper extends OrmLiteSqliteOpenHelper {

    // 存储已经获取到的Dao，避免重新获取Dao
    private Map<String, Dao> daoCache = new HashMap<>();

    private RecordDatabaseHelper(Context context) {
        // Raising this version number makes OrmLite call onUpgrade with the stored version as
        // oldVersion.
        super(context, "record.db", null, 3);
    }

    /**
     * 获取单例，双重检验锁
     */
    private static volatile RecordDatabaseHelper instance;
    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built helper, and the lock allows only one construction. Only the first caller's context is
     * used; later arguments are ignored.
     */
    public static RecordDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordDatabaseHelper.class) {
                if (instance == null) {
                    instance = new RecordDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        daoCache.clear();
    }

    /**
     * Returns the cached DAO for the class's simple name and asks the superclass only on a miss;
     * onUpgrade uses this to reach the Algorithm DAO.
     */
    @Override
    public Dao getDao(Class clazz) throws SQLException {
        Dao dao;
        String name = clazz.getSimpleName();
        if (daoCache.containsKey(name)) {
            dao = daoCache.get(name);
        } else {
            dao = super.getDao(clazz);
            daoCache.put(name,dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // All four creates share one try, so an exception skips every table after the failing
            // one.
            TableUtils.createTable(connectionSource, Record.class);
            TableUtils.createTable(connectionSource, ExpenseClassify.class);
            TableUtils.createTable(connectionSource, IncomeClassify.class);
            TableUtils.createTable(connectionSource, Algorithm.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Case 1 has no break after success, so it falls into case 2. A version-1 database gets
        // the Algorithm table and then the formula column, and a version-2 one gets only the
        // column. A failed step breaks out and skips the rest.
        switch (oldVersion) {
            case 1:
                try {
                    TableUtils.createTable(connectionSource, Algorithm.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                try {
                    Dao algorithmDao = getDao(Algorithm.class);
                    algorithmDao.executeRawNoArgs("ALTER TABLE AlgorithmData ADD COLUMN formula TEXT");
                } catch (SQLException e) {
                    e.printStackTrace();
                    break;
                }
                break;
            default:
                break;
        }
    }
}
