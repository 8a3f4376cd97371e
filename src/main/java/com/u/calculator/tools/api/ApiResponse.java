/*
 * Holds a Gson-parsed reply: an error code string and a result payload, read from the keys
 * error_code and result.
 */
package com.u.calculator.tools.api;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for API responses.
 */
public class ApiResponse {
    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("result")
    private ItemList result;

    public String getErrorCode() {
        return errorCode;
    }

    public ItemList getResult() {
        return result;
    }

    public void setResult(ItemList result) {
        this.result = result;
    }
}
