package com.u.calculator.history;

import java.io.Serializable;
import java.util.Date;

/**
 * A history item that represent an Equation, Result and Time
 */
public class HistoryItem implements Serializable {
    private int type = 0;
    private String math = "";
    private String result = "";
    private String remarks = "";
    private String password = "";
    private int color = 0;
    private long time = 0;
    private boolean locked = false;
    /**
     * 1 is ITEM_VIEW_TYPE_CONTENT. A title row has to set 0 itself.
     */
    private int viewType = 1;
    // whether a date title row directly precedes this item
    private boolean hasHeader = true;

    /**
     * Construct a HistoryItem
     *
     * @param math   equation
     * @param result result of the equation
     */
    public HistoryItem(String math, String result) {
        // Uses the current time in milliseconds, which is also the database key.
        this(math, result, 0, new Date().getTime());
    }

    /**
     * construct a HistoryItem
     *
     * @param time in timestamp
     */
    public HistoryItem(String math, String result, long time) {
        this(math, result, 0, time);
    }

    /**
     * Construct a HistoryItem
     *
     * @param time in timestamp
     */
    public HistoryItem(String math, String result, int color, long time) {
        this(math, result, "", "", color, time, 0, false);
    }

    /**
     * Construct a HistoryItem
     *
     * @param time in timestamp
     */
    public HistoryItem(String math, String result, String remarks, String password,
                       int color, long time, int type, boolean locked) {
        // Always sets the content view type, whatever the other arguments. Callers building a
        // title row change it afterwards. locked is the display state, which the adapter
        // recomputes from the password on load.
        super();
        this.math = math;
        this.result = result;
        this.color = color;
        this.time = time;
        this.type = type;
        this.remarks = remarks;
        this.password = password;
        this.locked = locked;
        this.viewType = HistoryAdapter.HistoryViewHolder.ITEM_VIEW_TYPE_CONTENT;
    }

    /**
     * get the time of the history item in timestamp
     */
    public long getTime() {
        return time;
    }

    /**
     * set the time of the history item in timestamp
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * get math details
     *
     * @return math details
     */
    public String getMath() {
        return math;
    }

    /**
     * get result of the equation
     *
     * @return result
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getColor() {
        return color;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public String toString() {
        // For example, math "1+2" and result "3" give "1+2 = 3".
        return math + " = " + result;
    }

    public int getType() {
        return type;
    }
}
