/*
 * Holds a Hijri date as three plain int fields that are read and written through accessors. The
 * setters store any int exactly as given, including zero or negative values.
 */
package com.torneno.core.expr.portable.environment;

/**
 * A Hijri date as year, 1-based month and 1-based day.
 */
public class UmAlQuraDateParts {

    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
