package com.u.calculator.tools.model;

/**
 * Wraps a single result string exposed through getResult and setResult, and the exchange rate
 * exposed through getRate and setRate.
 */
public class RateResult {
    @com.google.gson.annotations.SerializedName("result")
    private String result;
    @com.google.gson.annotations.SerializedName("rate")
    private String rate;

    public String getResult() {
        return this.result;
    }

    public void setLabel(String str) {
    }

    public void setResult(String str) {
        this.result = str;
    }

    public String getRate() {
        return this.rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
