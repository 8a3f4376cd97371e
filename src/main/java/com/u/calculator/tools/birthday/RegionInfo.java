package com.u.calculator.tools.birthday;

/**
 * A region code with its display name; the class offers no setters.
 */
public class RegionInfo {
    @b.b.a.y.c_2("code")
    private String code;
    @b.b.a.y.c_2("name")
    private String name;

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }
}
