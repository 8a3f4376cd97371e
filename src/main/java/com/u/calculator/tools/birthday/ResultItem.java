package com.u.calculator.tools.birthday;

/**
 * Wraps a single result string exposed through getResult and setResult.
 */
public class ResultItem {
    @com.google.gson.annotations.SerializedName("result")
    private String result;

    public String getResult() {
        return this.result;
    }

    public void setLabel(String str) {
    }

    public void setResult(String str) {
        this.result = str;
    }
}
