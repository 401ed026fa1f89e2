package com.torneno.core.expr.portable.environment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Arithmetic (tabular) Islamic calendars: twelve months alternating 30 and 29 days, with the last
 * month getting a leap day in 11 years of every 30-year cycle. The types differ in which years
 * are leap years; the epoch is either the civil one (Friday) or the astronomical one (Thursday).
 */
public final class TabularIslamicCalendarHelper extends IslamicCalendarHelper {

    /** Leap years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26, 29 of the cycle. */
    public static final int BASE_16 = 0;
    /** Leap years 2, 5, 7, 10, 13, 15, 18, 21, 24, 26, 29 of the cycle. */
    public static final int BASE_15 = 1;
    /** Leap years 2, 5, 8, 10, 13, 16, 19, 21, 24, 27, 29 of the cycle. */
    public static final int INDIAN = 2;
    /** Leap years 2, 5, 8, 11, 13, 16, 19, 21, 24, 27, 30 of the cycle. */
    public static final int HABASH_AL_HASIB = 3;

    // Year y of a type is a leap year when (11 * y + LEAP_CONSTANTS[type]) % 30 < 11.
    private static final int[] LEAP_CONSTANTS = { 14, 15, 11, 9 };

    public static final String CIVIL_EPOCH = "civil";
    public static final String ASTRONOMICAL_EPOCH = "astronomical";
    private static final int CIVIL_EPOCH_JULIAN_DAY = 1948440;
    private static final int ASTRONOMICAL_EPOCH_JULIAN_DAY = 1948439;

    /** Lowercased calendar ids of the tabular calendars, with their type. */
    public static final Map<String, Integer> TABULAR_ISLAMIC_CALENDAR_IDS_MAP;

    static {
        Map<String, Integer> ids = new HashMap<>();
        String[] names = { "islamic", "islamicbase15", "islamicindian", "islamichabashalhasib" };
        for (int type = 0; type < names.length; type++) {
            ids.put(names[type] + CIVIL_EPOCH, type);
            ids.put(names[type] + ASTRONOMICAL_EPOCH, type);
        }
        TABULAR_ISLAMIC_CALENDAR_IDS_MAP = Collections.unmodifiableMap(ids);
    }

    private TabularIslamicCalendarHelper() {
        // prevent instantiation
    }

    /** The epoch a calendar id names: astronomical ids end with it, every other id is civil. */
    public static String getEpochFromId(String id) {
        return id != null && id.toLowerCase(Locale.ROOT).endsWith(ASTRONOMICAL_EPOCH) ? ASTRONOMICAL_EPOCH : CIVIL_EPOCH;
    }

    /** The Julian day that is day 0 of the first year for the named epoch. */
    public static int getIslamicEpoch(String epoch) {
        return ASTRONOMICAL_EPOCH.equalsIgnoreCase(epoch) ? ASTRONOMICAL_EPOCH_JULIAN_DAY : CIVIL_EPOCH_JULIAN_DAY;
    }

    /** The offset that turns 30 * days since the epoch, over 10631, into the year. */
    public static int getYearCalcConstant(int tabularCalendarType) {
        return 10660 - LEAP_CONSTANTS[tabularCalendarType];
    }

    public static boolean isLeapYear(int year, int tabularCalendarType) {
        return Math.floorMod(11 * year + LEAP_CONSTANTS[tabularCalendarType], 30) < 11;
    }

    /** Days from the epoch to the first day of the year: 354 a year plus the leap days before it. */
    public static long yearStart(int year, int tabularCalendarType) {
        return (year - 1) * 354L + (long) Math.floor((11 * year + LEAP_CONSTANTS[tabularCalendarType] - 11) / 30.0);
    }

    /** Days from the epoch to the first day of the 0-based month; months past 11 run into later years. */
    public static long monthStart(int year, int month, int tabularCalendarType) {
        int realYear = year + month / 12;
        int realMonth = month % 12;
        return (long) Math.ceil(29.5 * realMonth) + yearStart(realYear, tabularCalendarType);
    }

    public static int handleGetMonthLength(int extendedYear, int month, int tabularCalendarType) {
        int length = 29 + (month + 1) % 2;
        if (month == 11 && isLeapYear(extendedYear, tabularCalendarType)) {
            length++;
        }
        return length;
    }

    public static int handleGetYearLength(int extendedYear, int tabularCalendarType) {
        return 354 + (isLeapYear(extendedYear, tabularCalendarType) ? 1 : 0);
    }

    /** The Julian day before the first day of the month, as ICU's Calendar expects. */
    public static int handleComputeMonthStart(int extendedYear, int month, int tabularCalendarType, int islamicEpoch) {
        if (month > 11) {
            extendedYear += month / 12;
            month %= 12;
        } else if (month < 0) {
            month++;
            extendedYear += month / 12 - 1;
            month = month % 12 + 11;
        }
        return (int) monthStart(extendedYear, month, tabularCalendarType) + islamicEpoch - 1;
    }
}
