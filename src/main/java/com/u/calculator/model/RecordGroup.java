/*
 * Pairs one header row with the record rows listed under it.
 */
package com.u.calculator.model;

import java.util.List;

public class RecordGroup {
    public RecordRow header;
    public List<RecordRow> records;
}
