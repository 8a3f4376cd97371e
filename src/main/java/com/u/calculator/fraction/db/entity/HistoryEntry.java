/*
 * Maps one row of the FractionData table through ORMLite, holding the generated id and the
 * dateTime, expression and result columns behind plain getters and setters, and being Serializable
 * so an entry can be passed whole.
 */
package com.u.calculator.fraction.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "FractionData")
public class HistoryEntry implements Serializable {

    /**
     * Row key that delete and update go by; AUTOINCREMENT, which clearAll's sqlite_sequence reset expects.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "dateTime")
    private long dateTime;

    @DatabaseField(columnName = "expression")
    private String expression;

    /**
     * Not a column, so it is never written to the table, and an entry read back starts at 1 until
     * setType changes it.
     */
    private int type = 1;

    @DatabaseField(columnName = "result")
    private String result;

    /**
     * Reads the dateTime column, as setTimestamp writes it.
     */
    public long getTimestamp() {
        return dateTime;
    }

    public String getExpression() {
        return expression;
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public void setTimestamp(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHeaderVisible(boolean changed) {

    }

    public void setResult(String result) {
        this.result = result;
    }

}
