/*
 * ORMLite entity for the AlgorithmData table, keyed by a String id the caller sets rather than one
 * the database generates. Only setters are shown; on reads ORMLite fills the fields through
 * reflection.
 */
package com.u.calculator.model2;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "AlgorithmData")
public class Algorithm implements Serializable {

    /**
     * With id = true, the caller must set a unique id before inserting; AlgorithmDao.queryById
     * looks rows up by this value.
     */
    @DatabaseField(columnName = "uniqueId", id = true)
    private String id;

    @DatabaseField(columnName = "idText")
    private String text;

    @DatabaseField(columnName = "formula")
    private String formula;

    @DatabaseField(columnName = "des")
    private String des;

    @DatabaseField(columnName = "inUse")
    private boolean inUse;

    /**
     * The Java field order is stored as column sqlOrder, so raw queries and ordering clauses must
     * use the column name.
     */
    @DatabaseField(columnName = "sqlOrder")
    private int order;

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
