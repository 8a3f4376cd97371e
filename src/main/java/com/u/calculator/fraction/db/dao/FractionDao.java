/*
 * Reads and writes HistoryEntry rows through an ORMLite Dao taken from the shared
 * FractionDbHelper. Each method catches SQLException and only prints the stack trace, so callers
 * get no error signal. findAll returns an empty list when the query fails, and write methods
 * silently do nothing on failure.
 */
package com.u.calculator.fraction.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.u.calculator.fraction.db.entity.HistoryEntry;
import com.u.calculator.fraction.db.helper.FractionDbHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FractionDao {

    private FractionDbHelper dbHelper;

    private Dao<HistoryEntry, Integer> dao;

    /**
     * If the helper or DAO lookup throws, dao is left null for every later call.
     */
    public FractionDao(Context context) {
        try {
            dbHelper = FractionDbHelper.getInstance(context);
            dao = dbHelper.getDao(HistoryEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(HistoryEntry fh) {
        try {
            dao.create(fh);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs raw SQL against the table named fractionData, so it depends on that table name.
     */
    public void clearAll() {

        try {
            dao.executeRaw("delete from fractionData");
            // Resetting the table's row in SQLite's sqlite_sequence makes autoincrement ids start
            // again from 1 after the delete.
            dao.executeRaw("update sqlite_sequence SET seq = 0 where name ='fractionData'");

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the query result into a fresh list, so the caller always gets a non-null list even
     * when the query fails.
     */
    public List<HistoryEntry> findAll() {
        List<HistoryEntry> fractionDataList = new ArrayList<>();
        try {
            fractionDataList.addAll(dao.queryForAll());
        } catch (SQLException e) {

            e.printStackTrace();
            System.out.println("@@@@@@ e  " + e.getMessage());
        }
        System.out.println("@@@@@ fractionDataList is " + fractionDataList.size());
        return fractionDataList;
    }

    /**
     * The argument must be a HistoryEntry, or the cast throws ClassCastException.
     */
    public void delete(Object o) {
        delete((HistoryEntry) o);
    }

    /**
     * Same cast rule as delete(Object): a non-HistoryEntry argument throws ClassCastException.
     */
    public void update(Object o) {
        update((HistoryEntry) o);
    }

    /**
     * ORMLite matches the row to delete by the entity's id field.
     */
    public void delete(HistoryEntry fractionData) {

        try {
            dao.delete(fractionData);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void update(HistoryEntry fractionData) {
        try {
            dao.update(fractionData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
