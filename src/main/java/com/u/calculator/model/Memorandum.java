/*
 * A note with a title, content and time; compareTo orders by time descending, so sorting puts the
 * newest first.
 */
package com.u.calculator.model;

public class Memorandum implements Comparable<Memorandum> {
    public String content;
    public String title;
    public long time;

    @Override
    public int compareTo(Memorandum o) {
        if (this.time > o.time) {
            return -1;
        } else if (this.time == o.time) {
            return 0;
        } else {
            return 1;
        }
    }
}
