/*
 * A row in the search lists: when header is true, the adapter shows hint as a heading; otherwise
 * it shows label.
 */
package com.u.calculator.tools.birthday;

public class ListRow {
    public boolean header;
    public String label;
    public String detail;
    public String hint;
}
