/*
 * Wraps ORMLite access to Algorithm rows keyed by a caller-supplied String, using the DAO from the
 * shared RecordDatabaseHelper. Each operation catches the exception and prints its stack trace, so
 * failures reach the caller only as a null result, a silent no-op, or a log entry.
 */
package com.u.calculator.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.u.calculator.database.RecordDatabaseHelper;
import com.u.calculator.model2.Algorithm;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class AlgorithmDao {
    private RecordDatabaseHelper databaseHelper;
    private Dao<Algorithm,String> dao;

    public AlgorithmDao(Context context){
        try {
            databaseHelper = RecordDatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Algorithm.class);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void insert(Algorithm algorithm){
        try {
            dao.create(algorithm);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void runBatch(Callable<Void> callable){
        try {
            // ORMLite runs the callable's work as one batch; any exception, including one thrown
            // by the callable itself, is printed and swallowed.
            dao.callBatchTasks(callable);
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
    }

    public Dao<Algorithm, String> getDao() {
        return dao;
    }

    public Algorithm queryById(String uniqueId){
        try {
            // Null comes back both when no row has this uniqueId and after a SQLException, so
            // callers cannot tell the two apart.
            return dao.queryForId(uniqueId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * The cast makes Java pick the typed overload; without it this method would call itself
     * forever. Any other type throws ClassCastException.
     */
    public void delete(Object o){
        delete((Algorithm) o);
    }

    public void update(Object o){
        update((Algorithm) o);
    }

    public void delete(Algorithm algorithm){
        try {
            dao.delete(algorithm);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public void update(Algorithm algorithm){
        try {
            dao.update(algorithm);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }
}
