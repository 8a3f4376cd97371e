package com.u.calculator.tools.birthday;

import java.util.List;

/**
 * Pairs an error code string with a list of ResultItem entries. getResults returns whatever
 * setResult stored last.
 */
public class SearchResponse {
    @com.google.gson.annotations.SerializedName("error_code")
    private String errorCode;
    @com.google.gson.annotations.SerializedName("result")
    private List<ResultItem> results;

    public String getErrorCode() {
        return this.errorCode;
    }

    public List<ResultItem> getResults() {
        return this.results;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResult(List<ResultItem> list) {
        this.results = list;
    }
}
