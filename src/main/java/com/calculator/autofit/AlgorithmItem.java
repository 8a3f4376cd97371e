/*
 * Holds one algorithm entry as a serializable data object. Gson fills its public fields from JSON
 * keys named by @SerializedName, and plain accessors read and write the same fields.
 */
package com.calculator.autofit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlgorithmItem implements Serializable {

    /**
     * the title
     */
    @SerializedName("title")
    public String title;

    /**
     * the algorithm
     */
    @SerializedName("algorithm")
    public String algorithm;
    /**
     * the algorithmDes
     */
    @SerializedName("algorithmDes")
    public String algorithmDes;

    /**
     * The JSON key is isAdded while the field and accessors use added, so renaming either side
     * changes what Gson reads and writes.
     */
    @SerializedName("isAdded")
    public boolean added;

    @SerializedName("type")
    public int type;

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithmDes() {
        return algorithmDes;
    }

    public void setAlgorithmDes(String algorithmDes) {
        this.algorithmDes = algorithmDes;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Title has a setter but no getter here, so readers use the public field directly.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setReserved(int reserved) {
    }
}
