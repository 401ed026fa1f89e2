/*
 * Computes Um al Qura calendar fields for ICU, using UmAlQuraCalendarHelper for limits, month and
 * year lengths, and month starts. handleComputeFields converts a Julian day within a fixed range
 * by rebuilding a Gregorian Date and asking the helper for Hijri parts; outside that range it uses
 * arithmetic from a fixed epoch with the helper's yearStart and monthStart.
 * handleComputeMonthStart shifts the helper's month start by the same epoch so that ICU receives a
 * Julian day. The stored tabularCalendarType is read by no date computation.
 */
package com.torneno.environments.client.expr.localization;

import com.torneno.core.expr.portable.environment.UmAlQuraCalendarHelper;
import com.torneno.core.expr.portable.environment.UmAlQuraDateParts;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ICUException;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.util.Date;
import java.util.Locale;

/**
 * Contains methods to perform conversions to and from the Um al Qura calendar for a given date
 */

public class UmAlQuraCalendar extends Calendar {

    /**
     * Subtracted in the arithmetic fallback and added in handleComputeMonthStart; unlike in
     * TabularIslamicCalendar, it cannot vary per instance.
     */
    private static final int ISLAMIC_EPOCH = 1948439;
    private static final long serialVersionUID = 4100117274084345828L;
    /**
     * Only stored and returned.
     */
    private int tabularCalendarType;
    /**
     * The same string that TabularIslamicCalendar returns.
     */
    public static final String ISLAMIC_CALENDAR = "islamic";

    public UmAlQuraCalendar() {
        this(TimeZone.getDefault(), ULocale.getDefault());
    }

    public UmAlQuraCalendar(TimeZone timeZone) {
        this(timeZone, ULocale.getDefault());
    }

    public UmAlQuraCalendar(Locale locale) {
        this(TimeZone.getDefault(), locale);
    }

    public UmAlQuraCalendar(ULocale locale) {
        this(TimeZone.getDefault(), locale);
    }

    /**
     *
     * @param tabularCalendarType stored, but not used in the date calculations
     * @param id the id of the calendar, not used
     * @param timeZone the time zone of the calendar
     * @param locale The locale of user
     */
    public UmAlQuraCalendar(int tabularCalendarType, String id, TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        setTabularCalendarType(tabularCalendarType);
        // The epoch stays ISLAMIC_EPOCH whatever id is given.
        setTimeInMillis(System.currentTimeMillis());
    }

    public UmAlQuraCalendar(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        setTimeInMillis(System.currentTimeMillis());
    }

    public UmAlQuraCalendar(TimeZone timeZone, ULocale locale) {
        super(timeZone, locale);
        setTimeInMillis(System.currentTimeMillis());
    }

    public UmAlQuraCalendar(Date date) {
        super(TimeZone.getDefault(), ULocale.getDefault());
        setTime(date);
    }

    public UmAlQuraCalendar(int year, int month, int dateOfMonth) {
        super(TimeZone.getDefault(), ULocale.getDefault());
        this.set(YEAR, year);
        this.set(MONTH, month);
        this.set(DATE, dateOfMonth);
    }

    public UmAlQuraCalendar(int year, int month, int dateOfMonth, int hour, int minute, int second) {
        super(TimeZone.getDefault(), ULocale.getDefault());
        this.set(YEAR, year);
        this.set(MONTH, month);
        this.set(DATE, dateOfMonth);
        this.set(HOUR_OF_DAY, hour);
        this.set(MINUTE, minute);
        this.set(SECOND, second);
    }

    protected int handleGetLimit(int field, int limitType) {
        // Limits come from the helper with no per-instance input.
        return UmAlQuraCalendarHelper.handleGetLimit(field, limitType);
    }

    protected int handleGetMonthLength(int extendedYear, int month) {
        // ICU passes month as a 0-based index.
        return UmAlQuraCalendarHelper.getDaysInMonth(extendedYear, month);
    }

    protected int handleGetYearLength(int extendedYear) {
        return UmAlQuraCalendarHelper.handleGetYearLength(extendedYear);
    }

    protected int handleComputeMonthStart(int extendedYear, int month, boolean useMonthLengths) {
        // ICU expects the Julian day before the month's first day, hence the -1: a helper month
        // start M puts day 1 at ISLAMIC_EPOCH + M, matching the fallback below, where islamicDays
        // equal to monthStart gives dayOfMonth 1.
        return (int)(UmAlQuraCalendarHelper.monthStart(extendedYear, month)) + ISLAMIC_EPOCH - 1;
    }

    /**
     * Whichever of EXTENDED_YEAR and YEAR was set more recently gives the year, and an unset field
     * reads as 1.
     */
    protected int handleGetExtendedYear() {
        int year;
        if(newerField(EXTENDED_YEAR, YEAR) == EXTENDED_YEAR) {
            year = internalGet(EXTENDED_YEAR, 1);
        } else {
            year = internalGet(YEAR, 1);
        }

        return year;
    }

    protected int getTotalDaysToMonth(int month, int year) {
        // The argument order here is month then year, the reverse of the other helper calls.
        return UmAlQuraCalendarHelper.getTotalDaysToMonth(month, year);
    }

    protected void handleComputeFields(int julianDay) {
        int month;
        int dayOfMonth;
        int year;
        int dayOfYear;
        // Julian days in this range are converted through the Um al Qura tables
        if (julianDay >= 2415170 && julianDay <= 2462267) {
            Calendar gc = Calendar.getInstance();
            gc = Calendar.getInstance(TimeZone.getDefault(), ULocale.getDefault());
            // The Gregorian date is built in the default zone and locale, not in this calendar's.
            gc.set(JULIAN_DAY, julianDay);

            Date date1 = gc.getTime();
            // The Date handed to the helper is rebuilt from julianDay in the default zone.
            UmAlQuraDateParts hijriDateParts = UmAlQuraCalendarHelper.convertGregorianToHijri(date1);
            if (hijriDateParts != null) {
                year = hijriDateParts.getYear();
                month = hijriDateParts.getMonth();
                dayOfMonth = hijriDateParts.getDay();
                // The helper's month is converted to ICU's 0-based MONTH and capped, so 12 becomes
                // 11.
                month = Math.min(month - 1, 11);
                dayOfYear = getTotalDaysToMonth(month, year);
                dayOfYear += dayOfMonth + 2;

                internalSet(ERA, 0);
                internalSet(YEAR, year);
                internalSet(EXTENDED_YEAR, year);
                internalSet(MONTH, month);
                internalSet(DAY_OF_MONTH, dayOfMonth);
                internalSet(DAY_OF_YEAR, dayOfYear);
                return;
            }
            else {
                // A null result inside the range fails the field computation instead of falling
                // back to the arithmetic.
                throw new ICUException("Unable to convert Gregorian date to Hijri date.");
            }
        }

        // The fallback repeats the tabular computation with a fixed constant and the fixed epoch;
        // a day offset of 354 past yearStart gives ceil(11.02) = 12, which min caps at month 11.
        long islamicDays = julianDay - ISLAMIC_EPOCH;
        year = (int)Math.floor(((30L * (islamicDays) + 10646)) / 10631.0);
        month = Math.min((int)Math.ceil((islamicDays - 29 - UmAlQuraCalendarHelper.yearStart(year)) / 29.5), 11);
        dayOfMonth = (int)(islamicDays - UmAlQuraCalendarHelper.monthStart(year, month)) + 1;
        dayOfYear = (int)((islamicDays - UmAlQuraCalendarHelper.monthStart(year, 0)) + 1);

        // ERA is always 0, and YEAR equals EXTENDED_YEAR.
        internalSet(ERA, 0);
        internalSet(YEAR, year);
        internalSet(EXTENDED_YEAR, year);
        internalSet(MONTH, month);
        internalSet(DAY_OF_MONTH, dayOfMonth);
        internalSet(DAY_OF_YEAR, dayOfYear);
    }


    /**
     * Returns the type of calendar: {@code "islamic"}
     *
     * @return the calendar type
     */
    public String getType() {
        return ISLAMIC_CALENDAR;
    }

    public int getTabularCalendarType() {
        return tabularCalendarType;
    }

    public void setTabularCalendarType(int tabularCalendarType) {
        // Stored only; no date computation reads it.
        this.tabularCalendarType = tabularCalendarType;
    }
}
