/*
 * A ledger record that is both an ORMLite entity for the RecordData table and a Gson-serializable
 * object; each annotated field maps to a column and a JSON key of the same name. positionId
 * carries only SerializedName, so it appears in JSON but never in the table. Natural order is
 * newest datetime first.
 */
package com.u.calculator.model2;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "RecordData")
public class Record implements Serializable, Comparable<Record>{
    /**
     * 唯一ID
     */
    @DatabaseField(columnName = "uniqueId", generatedId = true)
    @SerializedName("uniqueId")
    public int uniqueId;

    /**
     * 日期
     */
    @DatabaseField(columnName = "datetime")
    @SerializedName("datetime")
    public long datetime;

    /**
     * 日期时间
     */
    @DatabaseField(columnName = "recordTime")
    @SerializedName("recordTime")
    public String recordTime;

    /**
     * 收入或者支出
     */
    @DatabaseField(columnName = "type")
    @SerializedName("type")
    public int type;

    /**
     * 备忘录标题
     */
    @DatabaseField(columnName = "memorandumTitle")
    @SerializedName("memorandumTitle")
    public String memorandumTitle;

    /**
     * 备忘录内容
     */
    @DatabaseField(columnName = "memorandumText")
    @SerializedName("memorandumText")
    public String memorandumText;

    /**
     * 支出标题
     */
    @DatabaseField(columnName = "expenseTitle")
    @SerializedName("expenseTitle")
    public String expenseTitle;

    /**
     * 交易金额
     */
    @DatabaseField(columnName = "expenseAmount")
    @SerializedName("expenseAmount")
    public String expenseAmount;

    /**
     * 标志
     */
    @DatabaseField(columnName = "recordLogo")
    @SerializedName("recordLogo")
    public int recordLogo;

    /**
     * 自定义标志内容
     */
    @DatabaseField(columnName = "recordLogoString")
    @SerializedName("recordLogoString")
    public String recordLogoString;

    /**
     * 背景色
     */
    @DatabaseField(columnName = "colorSelect")
    @SerializedName("colorSelect")
    public int colorSelect;

    /**
     * 备注
     */
    @DatabaseField(columnName = "expenseRemarks")
    @SerializedName("expenseRemarks")
    public String expenseRemarks;

    /**
     * 位置ID，仅用于序列化，不存入数据库
     */
    @SerializedName("positionId")
    public int positionId;

    @Override
    public int compareTo(Record o) {
        // The operands are reversed, comparing o to this, so larger datetimes come first: 2000
        // against 1000 puts this record ahead. Long.compare avoids the overflow a subtraction
        // could cause.
        return Long.compare(o.datetime, this.datetime);
    }

    /**
     * ORMLite needs a no-argument constructor to build instances from rows.
     */
    public Record() {
    }

    /** Orders records newest first in RecordUtils.loadSortedRecords: the datetime in seconds. */
    public String getSortKey() {
        // Integer division drops the last three digits: datetime 12345 gives "12". Being a string,
        // the key compares by character, so "9" sorts after "12" unless both keys have the same
        // length.
        return String.valueOf(datetime / 1000);
    }

    /**
     * The amount is kept as text, so callers must parse it before doing arithmetic.
     */
    public String getExpenseAmount() {
        return expenseAmount;
    }

    public int getType() { return type; }

}
