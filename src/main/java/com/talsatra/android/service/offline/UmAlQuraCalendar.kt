/*
 * Implements an ICU Calendar for the Umm al-Qura calendar. It delegates limits, month and year
 * lengths, and month starts to UmAlQuraCalendarHelper, using a fixed Julian-day epoch.
 * handleComputeFields converts a Julian day number to fields in one of two ways. Inside a fixed
 * Julian-day window it goes through a java Date and the helper's Gregorian-to-Hijri conversion;
 * outside that window it falls back to a tabular estimate like TabularIslamicCalendar's. The
 * constructors mirror TabularIslamicCalendar's, but the epoch argument does not affect any
 * computation here.
 */
package com.talsatra.android.service.offline

import com.torneno.core.expr.portable.environment.UmAlQuraCalendarHelper
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.TimeZone
import com.ibm.icu.util.ULocale
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

class UmAlQuraCalendar : Calendar {
    var tabularCalendarType = 0

    constructor(aLocale: Locale?) : this(TimeZone.getDefault(), aLocale)
    constructor(locale: ULocale?) : this(TimeZone.getDefault(), locale)

    /**
     * @param type tabular calendar type.
     * @param epoch unused.
     * @param zone Time zone for the Calendar.
     * @param aLocale Locale for the Calendar.
     */
    constructor(type: Int, epoch: String?, zone: TimeZone?, aLocale: Locale?) : super(zone, aLocale) {
        tabularCalendarType = type
        setTimeInMillis(System.currentTimeMillis())
    }
    constructor(zone: TimeZone?, aLocale: Locale?) : super(zone, aLocale) {
        setTimeInMillis(System.currentTimeMillis())
    }
    @JvmOverloads
    constructor(
        zone: TimeZone? = TimeZone.getDefault(),
        locale: ULocale? = ULocale.getDefault()
    ) : super(zone, locale) {
        setTimeInMillis(System.currentTimeMillis())
    }
    constructor(date: Date?) : super(TimeZone.getDefault(), ULocale.getDefault()) {
        time = date
    }
    /**
     * These constructors only set fields, and ICU resolves the instant later through
     * handleGetExtendedYear and handleComputeMonthStart.
     */
    constructor(year: Int, month: Int, date: Int) : super(TimeZone.getDefault(), ULocale.getDefault()) {
        set(YEAR, year)
        set(MONTH, month)
        set(DATE, date)
    }
    constructor(year: Int, month: Int, date: Int, hour: Int, minute: Int, second: Int) : super(TimeZone.getDefault(), ULocale.getDefault()) {
        set(YEAR, year)
        set(MONTH, month)
        set(DATE, date)
        set(HOUR_OF_DAY, hour)
        set(MINUTE, minute)
        set(SECOND, second)
    }

    override fun handleGetLimit(field_: Int, limitType: Int): Int {
        return UmAlQuraCalendarHelper.handleGetLimit(field_, limitType)
    }
    /**
     * Month lengths come from the helper, keyed only by extended year and month, with no calendar
     * type.
     */
    override fun handleGetMonthLength(extendedYear: Int, month: Int): Int {
        return UmAlQuraCalendarHelper.getDaysInMonth(extendedYear, month)
    }
    override fun handleGetYearLength(extendedYear: Int): Int {
        return UmAlQuraCalendarHelper.handleGetYearLength(extendedYear)
    }
    override fun handleComputeMonthStart(eyear: Int, month: Int, useMonth: Boolean): Int {
        // The helper's month start is a day offset. Adding ISLAMIC_EPOCH - 1 turns it into the
        // Julian day ICU expects, so an offset of 1 gives 1948439.
        return UmAlQuraCalendarHelper.monthStart(eyear, month).toInt() + ISLAMIC_EPOCH - 1
    }
    /**
     * Same rule as TabularIslamicCalendar: the more recently set of EXTENDED_YEAR and YEAR wins,
     * defaulting to 1.
     */
    override fun handleGetExtendedYear(): Int {
        return if (newerField(EXTENDED_YEAR, YEAR) == EXTENDED_YEAR) internalGet(EXTENDED_YEAR, 1) else internalGet(YEAR, 1)
    }
    /**
     * This public pass-through is used by handleComputeFields to build DAY_OF_YEAR; its argument
     * order is month, then year.
     */
    fun getTotalDaysToMonth(month: Int, year: Int): Int {
        return UmAlQuraCalendarHelper.getTotalDaysToMonth(month, year)
    }
    override fun handleComputeFields(jdn: Int) {
        var year: Int
        var month: Int
        var dayOfMonth: Int
        var dayOfYear: Int
        // Julian days inside the Umm al-Qura table range are converted through the Gregorian date.
        if (2415170 <= jdn &&
            jdn <= 2462267
        ) {
            getInstance()
            // A separate calendar in the default zone and locale is set to the Julian day and read
            // back as a Date for the helper. This calendar's own fields are not touched by that
            // step.
            val newCal = getInstance(TimeZone.getDefault(), ULocale.getDefault())
            newCal[JULIAN_DAY] = jdn
            val dateTime = newCal.time
            val dateParts = UmAlQuraCalendarHelper.convertGregorianToHijri(dateTime)
            year = dateParts.year
            // The helper's month is 1-based, so it is shifted to ICU's 0-based MONTH and capped at
            // 11; helper month 9 becomes 8.
            month = (dateParts.month - 1).coerceAtMost(11)
            dayOfMonth = dateParts.day
            // On the first day of a month, this gives the helper's day count before that month
            // plus 3.
            dayOfYear = getTotalDaysToMonth(month, year) + dayOfMonth + 2
        } else {

            // Handle jdn dates which are out of range of the Umm Al Qura calendar
            val l: Long = (jdn - ISLAMIC_EPOCH).toLong()
            // Same estimate as TabularIslamicCalendar, but it uses the constant 10646 and the
            // fixed epoch instead of a type-dependent constant and a configurable epoch.
            year = floor((30 * l + 10646) / 10631.0).toInt()
            val estimateDiff: Double = (l - 29 - UmAlQuraCalendarHelper.yearStart(year)) / 29.5

            // Capped at 11, like the table branch. On the first day of a year the estimate is
            // about -0.98, whose ceiling gives month 0.
            month = ceil(estimateDiff).toInt().coerceAtMost(11)
            dayOfMonth = (l - UmAlQuraCalendarHelper.monthStart(year, month)).toInt() + 1
            dayOfYear = (l - UmAlQuraCalendarHelper.monthStart(year, 0) + 1).toInt()
        }
        // Both branches feed the same six fields. ERA stays 0, and EXTENDED_YEAR mirrors YEAR for
        // handleGetExtendedYear to read back.
        internalSet(ERA, 0)
        internalSet(YEAR, year)
        internalSet(EXTENDED_YEAR, year)
        internalSet(MONTH, month)
        internalSet(DAY_OF_MONTH, dayOfMonth)
        internalSet(DAY_OF_YEAR, dayOfYear)
    }
    /**
     * Shares the 'islamic' type name with TabularIslamicCalendar.
     */
    override fun getType(): String {
        return ISLAMIC_CALENDAR
    }

    companion object {
        const val ISLAMIC_CALENDAR = "islamic"
        private const val ISLAMIC_EPOCH = 1948439

        private const val serialVersionUID = 4100117274084345828L
    }
}
