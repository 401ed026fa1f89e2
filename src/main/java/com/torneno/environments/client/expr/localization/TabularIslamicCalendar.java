/*
 * Converts between Julian days and Islamic year, month and day fields by a tabular scheme chosen
 * per instance, as an ICU Calendar subclass. ICU calls the protected handle methods; limits, month
 * and year lengths and month starts go to TabularIslamicCalendarHelper, while handleComputeFields
 * derives the fields itself from the same helper's yearStart and monthStart. The calendar type and
 * the epoch are per-instance state that those computations read. Constructors that take no type
 * leave it at 0.
 */
package com.torneno.environments.client.expr.localization;

import com.torneno.core.expr.portable.environment.TabularIslamicCalendarHelper;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.util.Date;
import java.util.Locale;

/**
 * This calendar class displays the date in the Islamic calendar depending on the `tabularCalendarType`
 */
public class TabularIslamicCalendar extends Calendar {

    /**
     * This calendar's Julian day that is Islamic day 0: handleComputeFields subtracts it from the
     * Julian day, and it is passed to the helper for month starts.
     */
    private int islamicEpoch = 1948439;
    /**
     * The same value is declared in UmAlQuraCalendar.
     */
    private static final long serialVersionUID = 4100117274084345828L;
    /**
     * Selects the tabular variant and is passed to every helper call here except handleGetLimit.
     */
    private int _tabularCalendarType;

    public TabularIslamicCalendar() {
        this(TimeZone.getDefault(), ULocale.getDefault());
    }

    public TabularIslamicCalendar(TimeZone timeZone) {
        this(timeZone, ULocale.getDefault());
    }

    public TabularIslamicCalendar(Locale locale) {
        this(TimeZone.getDefault(), locale);
    }

    public TabularIslamicCalendar(ULocale locale) {
        this(TimeZone.getDefault(), locale);
    }

    // Takes the epoch of the given id for this calendar alone.
    public TabularIslamicCalendar(int tabularCalendarType, String id, TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        islamicEpoch = TabularIslamicCalendarHelper.getIslamicEpoch(id);
        setTabularCalendarType(tabularCalendarType);
        // Fields for the current moment are derived through handleComputeFields, which reads the
        // epoch and type assigned above.
        setTimeInMillis(System.currentTimeMillis());
    }

    /**
     * These constructors leave the type at 0 and the epoch at the astronomical one.
     */
    public TabularIslamicCalendar(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        setTimeInMillis(System.currentTimeMillis());
    }

    public TabularIslamicCalendar(TimeZone timeZone, ULocale locale) {
        super(timeZone, locale);
        setTimeInMillis(System.currentTimeMillis());
    }

    public TabularIslamicCalendar(Date date) {
        super(TimeZone.getDefault(), ULocale.getDefault());
        // The type stays 0 and islamicEpoch keeps its initializer here too.
        setTime(date);
    }

    /**
     * MONTH is 0-based, so 0 is the first month.
     */
    public TabularIslamicCalendar(int year, int month, int dateOfMonth) {
        super(TimeZone.getDefault(), ULocale.getDefault());
        // set only records fields; the moment is computed later from them through
        // handleGetExtendedYear and handleComputeMonthStart.
        this.set(YEAR, year);
        this.set(MONTH, month);
        this.set(DATE, dateOfMonth);
    }

    public TabularIslamicCalendar(int year, int month, int dateOfMonth, int hour, int minute, int second) {
        super(TimeZone.getDefault(), ULocale.getDefault());
        this.set(YEAR, year);
        this.set(MONTH, month);
        this.set(DATE, dateOfMonth);
        // HOUR_OF_DAY runs from 0 to 23.
        this.set(HOUR_OF_DAY, hour);
        this.set(MINUTE, minute);
        this.set(SECOND, second);
    }

    protected int handleGetLimit(int field, int limitType) {
        // Limits are the same for every type and epoch.
        return TabularIslamicCalendarHelper.handleGetLimit(field, limitType);
    }

    protected int handleGetMonthLength(int extendedYear, int month) {
        return TabularIslamicCalendarHelper.handleGetMonthLength(extendedYear, month, _tabularCalendarType);
    }

    protected int handleGetYearLength(int extendedYear) {
        return TabularIslamicCalendarHelper.handleGetYearLength(extendedYear, _tabularCalendarType);
    }

    protected int handleComputeMonthStart(int extendedYear, int month, boolean useMonthLengths) {
        // The helper applies both type and epoch; useMonthLengths is not consulted.
        return TabularIslamicCalendarHelper.handleComputeMonthStart(extendedYear, month, _tabularCalendarType, islamicEpoch);
    }

    /**
     * EXTENDED_YEAR wins when it was set more recently than YEAR. Either one reads as 1
     * when unset.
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

    protected void handleComputeFields(int julianDay) {

        int yearCalcConstant = TabularIslamicCalendarHelper.getYearCalcConstant(_tabularCalendarType);
        // Stored as a long so that the 30L product below is computed in long arithmetic.
        long islamicDays = julianDay - islamicEpoch;
        // The type-dependent constant is added before dividing, and floor rounds down for days
        // before the epoch, giving negative years.
        int year = (int)Math.floor(((30L * (islamicDays) + yearCalcConstant)) / 10631.0);
        // Month index from the day offset d past yearStart: d = 0 gives ceil(-29 / 29.5) = 0, d =
        // 100 gives ceil(2.41) = 3, and d = 354 gives 12, which min caps at 11.
        int month = Math.min((int)Math.ceil((islamicDays - 29 - TabularIslamicCalendarHelper.yearStart(year, _tabularCalendarType)) / 29.5), 11);
        // One-based: the month's first day gives 1, and dayOfYear below is counted the same way
        // from month 0.
        int dayOfMonth = (int)(islamicDays - TabularIslamicCalendarHelper.monthStart(year, month, _tabularCalendarType)) + 1;
        int dayOfYear = (int)((islamicDays - TabularIslamicCalendarHelper.monthStart(year, 0, _tabularCalendarType)) + 1);

        // YEAR and EXTENDED_YEAR get the same value, so handleGetExtendedYear returns it whichever
        // is newer; ERA is always 0.
        internalSet(ERA, 0);
        internalSet(YEAR, year);
        internalSet(EXTENDED_YEAR, year);
        internalSet(MONTH, month);
        internalSet(DAY_OF_MONTH, dayOfMonth);
        internalSet(DAY_OF_YEAR, dayOfYear);
    }

    public String getType() {
        // Both Islamic calendar classes report this string, so it does not reveal the tabular
        // type.
        return "islamic";
    }

    public int getTabularCalendarType() {
        return _tabularCalendarType;
    }

    public void setTabularCalendarType(int tabularCalendarType) {
        // Only stores the value; no fields are recomputed here.
        this._tabularCalendarType = tabularCalendarType;
    }
}
