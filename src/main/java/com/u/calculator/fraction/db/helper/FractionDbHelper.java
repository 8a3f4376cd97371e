/*
 * Gives a single ORMLite SQLite helper for the database file fractionData.db at schema version 1,
 * creating the HistoryEntry table when the file is first made. DAOs are created once and reused
 * until close() clears the cache. onUpgrade is empty, so a higher version number would change
 * nothing in the schema.
 */
package com.u.calculator.fraction.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.u.calculator.fraction.db.entity.HistoryEntry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FractionDbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Filled lazily by getDao and emptied by close().
     */
    private final Map<String, Dao> daoCache = new HashMap<>();


    /**
     * volatile makes a fully built instance visible to other threads under double-checked locking
     * in getInstance.
     */
    private static volatile FractionDbHelper instance;

    private FractionDbHelper(Context context) {
        super(context, "fractionData.db", null, 1);

    }

    public static FractionDbHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (FractionDbHelper.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton holds no reference to
                    // the caller's context. Later calls ignore their context argument.
                    instance = new FractionDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        // The cache is cleared after closing, so the next getDao call asks ORMLite for a fresh
        // DAO.
        super.close();
        daoCache.clear();
    }

    // DAOs are cached by the entity's simple class name
    @Override
    public Dao getDao(Class clazz) throws SQLException {
        Dao dao;
        String className = clazz.getSimpleName();
        // The first request for a class goes to ORMLite and is stored; later requests return the
        // stored DAO.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        } else {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created; a failure is printed and leaves
            // the table missing.
            TableUtils.createTable(connectionSource, HistoryEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
