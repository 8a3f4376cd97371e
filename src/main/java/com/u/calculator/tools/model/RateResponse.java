package com.u.calculator.tools.model;

import java.util.List;

/**
 * Pairs an error code string with a list of RateResult entries. getResult returns whatever
 * setResult stored last.
 */
public class RateResponse {
    @com.google.gson.annotations.SerializedName("error_code")
    private String errorCode;
    @com.google.gson.annotations.SerializedName("result")
    private List<RateResult> results;

    public String getCode() {
        return this.errorCode;
    }

    public List<RateResult> getResult() {
        return this.results;
    }

    public void setCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResult(List<RateResult> list) {
        this.results = list;
    }
}
