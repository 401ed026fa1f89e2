/*
 * Parses and validates user-entered dates and times for the client expression environment using
 * ICU formats. Date parsing starts from the locale's short date format, built on a calendar chosen
 * from the user's calendar id. It cleans up that pattern, then normalizes both the input and the
 * pattern before a strict parse, and returns the parsed date with the year read back from the
 * format's calendar. Time parsing takes the locale's short time format and swaps in a single-digit
 * pattern for several locales and patterns, returning null instead of throwing on bad input. Both
 * paths fall back to the bootstrap locale when ICU returns a format that is not pattern-based.
 */
package com.talsatra.android.service.offline

import com.torneno.core.expr.portable.environment.DateTimeValidator
import com.torneno.core.expr.portable.environment.TabularIslamicCalendarHelper
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider
import com.torneno.core.type.ParseText
import com.torneno.environments.core.ClientDateTimeValidator
import com.torneno.services.ServiceContext
import com.ibm.icu.text.DateFormat
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.GregorianCalendar
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AndroidDateTimeValidator : ClientDateTimeValidator() {

    @Throws(ParseException::class)
    override fun getDateAndYearForValidation(
        dateStrParam: String,
        locale: Locale,
        serviceContext: ServiceContext,
        userCalendarId: String,
        calendarProvider: WorkingCalendarProvider
    ): DateTimeValidator.DateAndYear {
        // dateStr may be rewritten below, while dateStrParam keeps the raw input for the exception
        // message.
        var dateStr = dateStrParam
        var dateFormat = getDateFormat(locale, userCalendarId)

        // Normalize the date string and pattern before parsing with a pattern-based format
        if (dateFormat is SimpleDateFormat) {
            val pattern = dateFormat.toPattern()
            // Example: with the sanitized pattern d-M-yy, the input "3.4.21" becomes "3-4-21" so
            // that it matches the pattern's separators.
            dateStr = replaceDotsWithHyphens(dateStr, pattern)
            val normalizedPattern = ParseText.normalizePattern(locale, pattern, dateStr)
            // When normalization changes the pattern, a new format is built on a fresh calendar
            // for the same id, so the parse below uses the normalized pattern.
            if (pattern != normalizedPattern) {
                val calendar = getCalendar(id = userCalendarId, locale = locale)
                dateFormat = getSimpleDateFormat(
                    locale,
                    calendar,
                    normalizedPattern
                )
                val year2DigitStartDate = dateFormat.get2DigitYearStart()
                dateFormat.set2DigitYearStart(year2DigitStartDate)
            }
        }

        // The formats are non-lenient, so input that does not fit the pattern throws
        // ParseException here.
        val date = dateFormat.parse(dateStr)
        // Input that does not start with a digit, such as a leading month name, must round-trip
        // exactly. Formatting the parsed date must reproduce the string, or the original input is
        // rejected.
        if (!Character.isDigit(dateStr[0])) {
            if (dateStr != dateFormat.format(date)) {
                throw ParseException(dateStrParam, 0)
            }
        }

        // The year is read from the format's calendar after the parse, so it is expressed in the
        // user's calendar system rather than always in Gregorian.
        val year = dateFormat.calendar.get(Calendar.YEAR)
        return DateTimeValidator.DateAndYear(date, year)
    }

    /**
     * Builds a non-lenient short date format for the locale and calendar id. If ICU returns a
     * format that is not pattern-based, it retries with the bootstrap locale and returns a still
     * non-pattern format unchanged. Pattern formats are rebuilt whenever sanitizePattern changes
     * their pattern.
     */
    private fun getDateFormat(localeParam: Locale, calendarId: String): DateFormat {
        var locale = localeParam
        var calendar = getCalendar(id = calendarId, locale = locale)
        var dateFormat: DateFormat
        dateFormat = DateFormat.getDateInstance(calendar, DateFormat.SHORT, locale).also { it.isLenient = false }
        if (dateFormat !is SimpleDateFormat) {
            locale = getBootstrapLocale()
            calendar = getCalendar(id = calendarId, locale = locale)
            dateFormat = DateFormat.getDateInstance(calendar, DateFormat.SHORT, locale).also { it.isLenient = false }
        }
        if (dateFormat !is SimpleDateFormat) {
            return dateFormat
        }
        val pattern = dateFormat.toPattern()
        val sanitizedPattern = sanitizePattern(pattern)
        if (pattern != sanitizedPattern) {
            // The locale and calendar here may both come from the bootstrap fallback above, so
            // they stay consistent with each other.
            dateFormat = getSimpleDateFormat(locale, calendar, sanitizedPattern)
        }
        val year2DigitStartDate = dateFormat.get2DigitYearStart()
        dateFormat.set2DigitYearStart(year2DigitStartDate)
        return dateFormat
    }

    override fun getTimeForValidation(timeStr: String, serviceContext: ServiceContext, locale: Locale, calendarId: String): Date? {
        // A ParseException is turned into a null result, so callers test for null instead of
        // catching.
        val timeFormat = getTimeFormat(locale, timeStr)
        return try {
            timeFormat.parse(timeStr)
        } catch (ex: ParseException) {
            null
        }
    }

    /**
     * Creates a non-lenient [SimpleDateFormat] for the given pattern and calendar.
     */
    private fun getSimpleDateFormat(locale: Locale, calendar: Calendar, pattern: String): SimpleDateFormat {
        val sdf = SimpleDateFormat(pattern, locale)
        sdf.calendar = calendar
        sdf.isLenient = LENIENT_TIME
        return sdf
    }

    /**
     * Chooses the time parser: the locale's short time format, or a bootstrap-locale one when ICU
     * returns a non-pattern format. For pattern formats, it then replaces common patterns with
     * variants that take single-digit minutes.
     */
    private fun getTimeFormat(localeParam: Locale, timeStr: String): DateFormat {
        var locale = localeParam
        var calendar = getCalendar(locale = locale)
        calendar.isLenient = LENIENT_TIME
        var timeFormat = DateFormat.getTimeInstance(calendar, DateFormat.SHORT, locale).also { it.calendar = calendar }
        if (timeFormat !is SimpleDateFormat) {
            locale = getBootstrapLocale()
            calendar.isLenient = LENIENT_TIME
            calendar = getCalendar(locale = locale)
            timeFormat = DateFormat.getTimeInstance(calendar, DateFormat.SHORT, locale)
        }
        timeFormat.isLenient = LENIENT_TIME
        if (timeFormat !is SimpleDateFormat) {
            return timeFormat
        }
        val language = locale.language
        val pattern = timeFormat.toPattern()
        // Swedish and Italian input may use a dot as the separator. If the locale pattern has no
        // dot, H.m is used, so "9.05" parses as 09:05.
        return if (("sv" == language || "it" == language) && timeStr.contains(".")) {
            if (!pattern.contains(".")) {
                getSimpleDateFormat(locale, calendar, "H.m")
            } else {
                timeFormat
            }
        } else if ("HH:mm" == pattern || "H:mm" == pattern || "fr_CA" == locale.toString() || "zh" == language) {
            getSimpleDateFormat(locale, calendar, "H:m")
        } else if ("h:mm a" == pattern) {
            getSimpleDateFormat(locale, calendar, "h:m a")
        } else if ("a h:mm" == pattern) {
            getSimpleDateFormat(locale, calendar, "a h:m")
        } else {
            timeFormat
        }
    }

    /**
     * Get the configured generic [Calendar]
     *
     * @param id id of the desired calendar
     * @param epoch the epoch of the desired calendar, only applies to TABULAR calendars like IslamicCivil
     * @param tzJava time zone of the calendar; the default ICU time zone is used when null
     */
    private fun getCalendar(id: String? = null, epoch: String? = TabularIslamicCalendarHelper.getEpochFromId(id), tzJava: TimeZone? = null, locale: Locale): Calendar {
        // A non-null tzJava is resolved by id through TimeZoneUtilsICU. No call in this class
        // passes one, so the default ICU zone is used here.
        val tz = when {
            tzJava == null -> {
                com.ibm.icu.util.TimeZone.getDefault()
            }
            else -> {
                TimeZoneUtilsICU.getTimeZoneOrGMT(tzJava.id)
            }
        }

        // Gregorian is used unless the id names a tabular Islamic or Umm al-Qura calendar
        if (GREGORIAN_CALENDAR_ID.equals(id, ignoreCase = true)) {
            return GregorianCalendar(tz, locale)
        }
        if (id != null) {
            // The id is lower-cased with the given locale before it is looked up in the tabular
            // Islamic id map and compared with umalqura. A null or unknown id falls through to
            // Gregorian.
            val calendarId = id.lowercase(locale)
            val calendarIdInt = TabularIslamicCalendarHelper.TABULAR_ISLAMIC_CALENDAR_IDS_MAP[calendarId]
            if (calendarIdInt != null) {
                return TabularIslamicCalendar(
                    calendarIdInt,
                    epoch,
                    tz,
                    locale
                )
            }
            if (UM_UL_QURA_CALENDAR_ID == calendarId) {
                return UmAlQuraCalendar(tz, locale)
            }
        }
        return GregorianCalendar(tz, locale)
    }

    // Replace dots with hyphens when the pattern uses hyphens and the date has at least two dots
    private fun replaceDotsWithHyphens(dateStrParam: String, pattern: String): String {
        var dateStr = dateStrParam
        if (pattern.contains("-")) {
            val firstIndex = dateStr.indexOf('.')
            // Example: with pattern d-M-yy, "1.2.2020" has two dots and becomes "1-2-2020", while
            // "1.5" has one dot and is left unchanged.
            if (firstIndex >= 0 && dateStr.indexOf('.', firstIndex + 1) >= 0) {
                dateStr = dateStr.replace('.', '-')
            }
        }
        return dateStr
    }

    /**
     * Example: "dd.MM.y" becomes "dd-MM-y", then "dd-MM-yy", then "dd-M-yy", then "d-M-yy".
     * Single-letter month and day fields still accept two-digit input when parsing.
     */
    private fun sanitizePattern(patternParam: String): String {
        var pattern = patternParam
        if (pattern.contains(".")) {
            pattern = pattern.replace('.', '-')
        }
        // Make sure the year has at least 2 digit cardinality
        if (pattern.contains("y") && !pattern.contains("yy")) {
            pattern = pattern.replace("y", "yy")
        }
        // Make sure the month has at most 1 digit cardinality
        if (pattern.contains("MM")) {
            pattern = pattern.replace("MM", "M")
        }
        // Make sure the day has at most 1 digit cardinality
        return if (pattern.contains("dd")) {
            pattern.replace("dd", "d")
        } else pattern
    }

    companion object {
        /**
         * Used by getTimeFormat and getSimpleDateFormat, so time formats and rebuilt date formats
         * parse strictly.
         */
        private const val LENIENT_TIME = false
        const val GREGORIAN_CALENDAR_ID = "gregorian"
        const val UM_UL_QURA_CALENDAR_ID = "umalqura"
    }
}
