package com.torneno.core.expr.portable.environment;

/**
 * Field limits shared by the Islamic calendars: one era, twelve months of 29 or 30 days and
 * years of 354 or 355 days.
 */
public abstract class IslamicCalendarHelper {

    // Minimum, greatest minimum, least maximum and maximum per ICU calendar field, indexed by field
    // number; empty rows are fields that ICU's Calendar limits itself.
    private static final int[][] LIMITS = {
        { 0, 0, 0, 0 }, // ERA
        { 1, 1, 5000000, 5000000 }, // YEAR
        { 0, 0, 11, 11 }, // MONTH
        { 1, 1, 50, 51 }, // WEEK_OF_YEAR
        {}, // WEEK_OF_MONTH
        { 1, 1, 29, 30 }, // DAY_OF_MONTH
        { 1, 1, 354, 355 }, // DAY_OF_YEAR
        {}, // DAY_OF_WEEK
        { -1, -1, 5, 5 }, // DAY_OF_WEEK_IN_MONTH
        {}, {}, {}, {}, {}, {}, {}, {}, // AM_PM to DST_OFFSET
        { 1, 1, 5000000, 5000000 }, // YEAR_WOY
        {}, // DOW_LOCAL
        { 1, 1, 5000000, 5000000 }, // EXTENDED_YEAR
        {}, {}, {}, // JULIAN_DAY, MILLISECONDS_IN_DAY, IS_LEAP_MONTH
        { 0, 0, 11, 11 }, // ORDINAL_MONTH
    };

    public static int handleGetLimit(int field, int limitType) {
        return LIMITS[field][limitType];
    }
}
