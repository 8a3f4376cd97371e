/*
 * Data access for Record rows through the shared RecordDatabaseHelper, with an Integer key that
 * matches Record's generated uniqueId. Each method catches SQLException, prints it and returns
 * normally, so callers see an empty list or an unchanged table rather than an error.
 */
package com.u.calculator.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.u.calculator.database.RecordDatabaseHelper;
import com.u.calculator.model2.Record;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecordDao {
    private RecordDatabaseHelper databaseHelper;
    private Dao<Record,Integer> dao;

    public RecordDao(Context context){
        try {
            databaseHelper = RecordDatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Record.class);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void insert(Record record){
        try {
            // uniqueId is generatedId, so the database assigns it, and ORMLite writes the new
            // value back into the record passed in.
            dao.create(record);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public List<Record> getAll(){
        List<Record> list=new ArrayList<>();
        try {
            // Rows come back in database order; callers that want newest first must sort them, for
            // example through Record.compareTo.
            list.addAll(dao.queryForAll());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return list;

    }

    public void delete(Object o){
        // The cast picks the Record overload; without it this method would call itself.
        delete((Record) o);
    }

    public void update(Object o){
        update((Record) o);
    }

    public void delete(Record record){
        try {
            // Delete and update match the row by uniqueId, so the record must come from a query or
            // an earlier insert.
            dao.delete(record);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void update(Record record){
        try {
            dao.update(record);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }
}
