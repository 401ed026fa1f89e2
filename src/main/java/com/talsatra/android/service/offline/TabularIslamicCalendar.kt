/*
 * Implements an ICU Calendar for a tabular Islamic calendar whose arithmetic comes from
 * TabularIslamicCalendarHelper, parameterized by a calendar type and a Julian-day epoch. ICU calls
 * the handle* overrides. Limits, month and year lengths, and month starts go straight to the
 * helper, while handleComputeFields turns a Julian day number back into year, month and day
 * fields. Only the four-argument constructor changes the type and epoch; every other constructor
 * keeps type 0 and the default epoch. Either way, both directions of conversion use the same pair.
 */
package com.talsatra.android.service.offline

import com.torneno.core.expr.portable.environment.TabularIslamicCalendarHelper
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.TimeZone
import com.ibm.icu.util.ULocale
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

class TabularIslamicCalendar : Calendar {
    /**
     * This is passed to the helper by every length, month-start and field computation, so both
     * directions of conversion agree on the calendar variant.
     */
    var tabularCalendarType = 0
    /**
     * The Julian day number the calendar counts from. handleComputeMonthStart passes it to the
     * helper, and handleComputeFields subtracts it before estimating.
     */
    private var islamicEpoch = 1948439
    constructor(aLocale_: Locale?) : this(TimeZone.getDefault(), aLocale_)
    constructor(locale_: ULocale?) : this(TimeZone.getDefault(), locale_)

    /**
     * @param type_ tabular calendar type passed to the helper.
     * @param epoch_ name of the epoch resolved by the helper.
     * @param zone_ Time zone for the Calendar.
     * @param aLocale_ Locale for the Calendar.
     */
    constructor(type_: Int, epoch_: String?, zone_: TimeZone?, aLocale_: Locale?) : super(zone_, aLocale_) {
        // This calendar's own epoch; other calendars keep theirs.
        islamicEpoch = TabularIslamicCalendarHelper.getIslamicEpoch(epoch_)
        tabularCalendarType = type_
        // The instant is set only after the type and epoch are assigned, so the first field
        // computation already uses them.
        setTimeInMillis(System.currentTimeMillis())
    }
    constructor(zone_: TimeZone?, aLocale_: Locale?) : super(zone_, aLocale_) {
        setTimeInMillis(System.currentTimeMillis())
    }
    @JvmOverloads
    constructor(zone_: TimeZone? = TimeZone.getDefault(), locale_: ULocale? = ULocale.getDefault()) : super(zone_, locale_) {
        setTimeInMillis(System.currentTimeMillis())
    }
    constructor(date_: Date?) : super(TimeZone.getDefault(), ULocale.getDefault()) {
        time = date_
    }
    /**
     * These constructors only set fields. The instant is resolved later by ICU through
     * handleGetExtendedYear and handleComputeMonthStart.
     */
    constructor(year_: Int, month_: Int, date_: Int) : super(TimeZone.getDefault(), ULocale.getDefault()) {
        set(YEAR, year_)
        set(MONTH, month_)
        set(DATE, date_)
    }
    constructor(year_: Int, month_: Int, date_: Int, hour_: Int, minute_: Int, second_: Int) : super(TimeZone.getDefault(), ULocale.getDefault()) {
        set(YEAR, year_)
        set(MONTH, month_)
        set(DATE, date_)
        set(HOUR_OF_DAY, hour_)
        set(MINUTE, minute_)
        set(SECOND, second_)
    }

    override fun handleGetLimit(field_: Int, limitType_: Int): Int {
        return TabularIslamicCalendarHelper.handleGetLimit(field_, limitType_)
    }
    override fun handleGetMonthLength(extendedYear_: Int, month_: Int): Int {
        return TabularIslamicCalendarHelper.handleGetMonthLength(extendedYear_, month_, tabularCalendarType)
    }
    override fun handleGetYearLength(extendedYear_: Int): Int {
        return TabularIslamicCalendarHelper.handleGetYearLength(extendedYear_, tabularCalendarType)
    }
    override fun handleComputeMonthStart(eyear_: Int, month_: Int, useMonth_: Boolean): Int {
        return TabularIslamicCalendarHelper.handleComputeMonthStart(eyear_, month_, tabularCalendarType, islamicEpoch)
    }
    override fun handleGetExtendedYear(): Int {
        // Whichever of EXTENDED_YEAR and YEAR was set more recently wins, with 1 if it is unset.
        // handleComputeFields writes the same value to both.
        return if (newerField(EXTENDED_YEAR, YEAR) == EXTENDED_YEAR) internalGet(EXTENDED_YEAR, 1) else internalGet(YEAR, 1)
    }
    override fun handleComputeFields(jdn_: Int) {
        val yearCalcConstant = TabularIslamicCalendarHelper.getYearCalcConstant(tabularCalendarType)
        val jdn = jdn_ - islamicEpoch

        // Estimate the number of elapsed complete years since the epoch.
        val l: Long = jdn.toLong()
        // l is the day offset from this calendar's epoch, and the type-dependent constant shifts
        // where year boundaries fall in the estimate.
        var year = floor((30 * l + yearCalcConstant) / 10631.0).toInt()
        // If l equals the helper's yearStart for the estimated year, estimateDiff is -29/29.5,
        // about -0.98, and its ceiling gives month 0.
        val estimateDiff: Double = (l - 29 - TabularIslamicCalendarHelper.yearStart(year, tabularCalendarType)) / 29.5

        // Capped at 11, so an estimate near the end of a year never passes the twelfth month.
        val month = ceil(estimateDiff).toInt().coerceAtMost(11)
        // The day of month counts from 1 on the day the helper reports as the month's start.
        val dayOfMonth = (l - TabularIslamicCalendarHelper.monthStart(year, month, tabularCalendarType)).toInt() + 1
        val dayOfYear = (l - TabularIslamicCalendarHelper.monthStart(year, 0, tabularCalendarType) + 1).toInt()
        // ERA is always 0 and YEAR always equals EXTENDED_YEAR, so no era adjustment applies.
        internalSet(ERA, 0)
        internalSet(YEAR, year)
        internalSet(EXTENDED_YEAR, year)
        internalSet(MONTH, month)
        internalSet(DAY_OF_MONTH, dayOfMonth)
        internalSet(DAY_OF_YEAR, dayOfYear)
    }
    /**
     * Returns the same type name as UmAlQuraCalendar.
     */
    override fun getType(): String {
        return CALENDAR_TYPE
    }

    companion object {
        private const val CALENDAR_TYPE = "islamic"
    }
}
