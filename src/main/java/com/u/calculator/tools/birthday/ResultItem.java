package com.u.calculator.tools.birthday;

/**
 * Wraps a single result string exposed through getResult and setResult.
 */
public class ResultItem {
    @b.b.a.y.c_2("result")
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
