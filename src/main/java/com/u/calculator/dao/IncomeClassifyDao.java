/*
 * Mirrors the expense classification DAO for the IncomeClassifyData table. Callers pass and
 * receive ClassifyBase, and each write converts the argument with IncomeClassify.from before
 * handing it to ORMLite. Title is the key for deletes and updates. Errors are printed and
 * swallowed, leaving an empty list or an unchanged table.
 */
package com.u.calculator.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.u.calculator.database.RecordDatabaseHelper;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.model2.IncomeClassify;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class IncomeClassifyDao {
    private RecordDatabaseHelper databaseHelper;
    private Dao<IncomeClassify,String> dao;

    public IncomeClassifyDao(Context context){
        try {
            databaseHelper = RecordDatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(IncomeClassify.class);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void insert(ClassifyBase classify){
        try {
            // Converting lets the same ClassifyBase object, or an ExpenseClassify, be stored here,
            // since the Dao accepts only IncomeClassify.
            dao.create(IncomeClassify.from(classify));
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void runBatch(Callable<Void> callable){
        try {
            dao.callBatchTasks(callable);
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
    }

    public Dao<IncomeClassify, String> getDao() {
        return dao;
    }

    public List<ClassifyBase> getAll(){
        List<ClassifyBase> list=new ArrayList<>();
        try {
            // Each IncomeClassify is widened to ClassifyBase. A failed query returns an empty
            // list, not null.
            list.addAll(dao.queryForAll());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return list;

    }

    public void delete(Object o){
        // The cast selects the ClassifyBase overload; without it the call would recurse into
        // itself.
        delete((ClassifyBase) o);
    }

    public void update(Object o){
        update((ClassifyBase) o);
    }

    public void delete(ClassifyBase classify){
        try {
            // The row is found by the copied title; the other fields of the copy play no part in
            // the match.
            dao.delete(IncomeClassify.from(classify));
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void update(ClassifyBase classify){
        try {
            // Updates the row whose title matches. If the title was changed, no row matches and
            // the table stays as it was.
            dao.update(IncomeClassify.from(classify));
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }
}
