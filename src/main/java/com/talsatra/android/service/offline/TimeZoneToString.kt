package com.talsatra.android.service.offline

import com.torneno.core.util.TimeZoneToStringConstants
import com.ibm.icu.impl.ZoneMeta
import com.ibm.icu.text.TimeZoneNames
import com.ibm.icu.util.TimeZone
import com.ibm.icu.util.ULocale
import java.util.Locale

/**
 * Produces localized time zone names for a java Locale.
 */
object TimeZoneToString {
    private val CANONICAL_GMT_TIMEZONE_ID = TimeZoneToStringConstants.getCanonicalGmtTimeZoneId()
    private val GMT_TIMEZONE_DISPLAY = TimeZoneToStringConstants.getGmtTimeZoneDisplay()
    private val NON_GMT_LANGUAGES = TimeZoneToStringConstants.getNonGmtLanguages()
    fun getDisplayName(tz: TimeZone, locale: Locale?): String {
        return tz.getDisplayName(locale)
    }
    /**
     * Gets the specified time zone localized for the given locale.
     *
     * @param tz An ICU TimeZone Object
     * @param locale The target Locale
     * @param longDisplay Whether or not we want to return the long or short display name. If this is
     * false, for the 'nl' locale the localized GMT format is returned.
     * @param daylight Whether or not we are on daylight time.
     * @param javaMs The instant at which the time zone strings will be localized.
     */
    fun timezone(
        tz: TimeZone,
        locale: Locale?,
        longDisplay: Boolean,
        daylight: Boolean,
        javaMs: Long
    ): String {
        // Fails with a clear message before locale.language would dereference null.
        if (locale == null) {
            throw NullPointerException("TimeZoneToString received a null locale.")
        }
        val canonicalCLDRID = ZoneMeta.getCanonicalCLDRID(tz)
        val language = locale.language
        // The GMT zone returns the fixed display for most languages, whatever longDisplay,
        // daylight or javaMs say.
        if (CANONICAL_GMT_TIMEZONE_ID == canonicalCLDRID && !NON_GMT_LANGUAGES.contains(language)) {
            // For languages without special GMT formatting, use the plain GMT display.
            return GMT_TIMEZONE_DISPLAY
        } else {
            // For the 'nl' locale with a short display, use the localized GMT format.
            return if (!longDisplay && Locale.forLanguageTag("nl") == locale) {
                tz.getDisplayName(daylight, TimeZone.LONG_GMT, locale)
            } else {
                var zoneString: String? = ""
                val tzi =
                    TimeZoneNames.getInstance(ULocale.forLocale(locale))
                if (tzi != null) {
                    val nameType: TimeZoneNames.NameType
                    if (longDisplay) {
                        nameType = if (daylight) {
                            TimeZoneNames.NameType.LONG_DAYLIGHT
                        } else {
                            TimeZoneNames.NameType.LONG_STANDARD
                        }
                    } else {
                        nameType = if (daylight) {
                            TimeZoneNames.NameType.SHORT_DAYLIGHT
                        } else {
                            TimeZoneNames.NameType.SHORT_STANDARD
                        }
                    }
                    // Looks up by the canonical CLDR ID so aliases share names; javaMs picks the
                    // name in force at that instant.
                    zoneString = tzi.getDisplayName(canonicalCLDRID, nameType, javaMs)
                }

                // may be null if the locale doesn't support this zone; use the localized GMT format
                zoneString
                    ?: tz.getDisplayName(daylight, TimeZone.LONG_GMT, locale)
            }
        }
    }

    fun timezone(tz: java.util.TimeZone, locale: Locale?, longDisplay: Boolean, daylight: Boolean, javaMs: Long): String {
        // Only the ID carries over, so any custom rules or offsets on the java zone are not kept.
        val timeZone = TimeZone.getTimeZone(tz.id)
        return timezone(timeZone, locale, longDisplay, daylight, javaMs)
    }
}
