/*
 * Supplies locale-aware number and time-zone services to the client expression environment on
 * Android. Construction sets the process-wide default ICU time zone to GMT, and time-zone display
 * and double-to-string conversion are delegated to helper objects. Decimals are formatted with ICU
 * DecimalFormat instances built from a DecimalFlavor and cached in a map shared by all instances.
 * Localized numbers are parsed with the JDK NumberFormat for the parse locale, after dots and
 * spaces are removed in locales that group digits with a space.
 */
package com.talsatra.android.service.offline

import com.torneno.core.DecimalFlavor
import com.torneno.environments.client.expr.ClientLocalization
import com.ibm.icu.text.DecimalFormat
import com.ibm.icu.util.TimeZone
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher

class AndroidLocalization(localeMaps: Map<String, Map<String, String>>) : ClientLocalization(localeMaps) {

    companion object {
        // cache the decimal formats per flavor
        private val decimalFlavorToFormatterMap: MutableMap<DecimalFlavor, DecimalFormat> = ConcurrentHashMap()
    }

    init {
        // This changes the default for all ICU code in the process, such as calendars and formats
        // built without an explicit zone.
        TimeZone.setDefault(TimeZone.GMT_ZONE)
    }

    override fun getTimeZoneRawOffset(timeZone: java.util.TimeZone): Int {
        return TimeZone.getTimeZone(timeZone.id).rawOffset
    }

    override fun formatTimeZone(tz: java.util.TimeZone, locale: Locale, longDisplay: Boolean, daylight: Boolean, javaMs: Long): String {
        return TimeZoneToString.timezone(tz, locale, longDisplay, daylight, javaMs)
    }

    override fun formatDecimal(n: Double, decimalFlavor: DecimalFlavor): String? {
        // create decimalFormat if it doesn't exist, else ignore
        if (decimalFlavorToFormatterMap[decimalFlavor] == null) {
            decimalFlavorToFormatterMap[decimalFlavor] = createDecimalFormat(decimalFlavor)
        }
        val decimalFormat = decimalFlavorToFormatterMap[decimalFlavor]
        return decimalFormat?.format(n)
    }

    override fun castDoubleToString(n: Double): String {
        return DoubleToString.castDoubleToString(n)
    }

    override fun castDoubleToString(n: Double, includePositiveExponent: Boolean): String {
        return DoubleToString.castDoubleToString(n, includePositiveExponent)
    }

    override fun castDoubleToString(n: Double, includePositiveExponent: Boolean, exponentDigits: Int): String {
        return DoubleToString.castDoubleToString(n, includePositiveExponent, exponentDigits)
    }

    override fun getExponentDigits(): Int = DoubleToString.exponentDigits

    override fun setExponentDigits(exponentDigitsParam: Int) {
        // Writes the value that getExponentDigits reads back from DoubleToString.
        DoubleToString.exponentDigits = exponentDigitsParam
    }

    @Throws(ParseException::class)
    override fun parseLocalizedNumber(unsignedNumberParam: String, parseLocale: Locale): Double {
        var unsignedNumber = unsignedNumberParam
        // The cast requires the locale's NumberFormat to be a java.text.DecimalFormat; any other
        // type throws ClassCastException.
        val decimalFormat = NumberFormat.getInstance(parseLocale) as java.text.DecimalFormat
        val symbols = decimalFormat.decimalFormatSymbols

        // Locale groups numbers with a space so need to account for that
        if (Character.isSpaceChar(symbols.groupingSeparator)) {
            // remove dots if there
            if (unsignedNumber.contains(".")) {
                // Example: "1.234,5" and "1 234,5" both become "1234,5", which parses to 1234.5
                // when the comma is the decimal separator.
                unsignedNumber = unsignedNumber.replace(".", "")
            }
            // remove spaces if separating groups
            if (unsignedNumber.contains(" ")) {
                unsignedNumber = unsignedNumber.replace(" ", "")
            }
        }

        // parse reads the longest valid prefix and ignores trailing text, throwing ParseException
        // only when the start cannot be parsed.
        return decimalFormat.parse(unsignedNumber).toDouble()
    }

    /**
     * Example: places 2, commas kept, no tilde, a shown prefix "$", an empty postfix and the
     * template "${format}" give the pattern "$###,##0.00", which formats 1234.5 as "$1,234.50".
     * quoteReplacement stops any $ or backslash in the pattern from being read as a group
     * reference.
     */
    private fun createDecimalFormat(decimalFlavor: DecimalFlavor): DecimalFormat {
        val places = decimalFlavor.place
        val skipCommas = decimalFlavor.skipCommas
        val withTilde = decimalFlavor.withTilde
        val showPrefixSymbol = decimalFlavor.showPrefixSymbol
        val decStr = decimalFormatString(withTilde, skipCommas, places)
        val pattern = StringBuilder(if (showPrefixSymbol) decimalFlavor.prefix else "").append(decStr).append(decimalFlavor.postfix).toString()
        val formatTemplate: String = decimalFlavor.formatTemplate
        val doubleDecimalFormat = DecimalFormat(
            formatTemplate.replace("\\$\\{format\\}".toRegex(), Matcher.quoteReplacement(pattern))
        )
        return if (decimalFlavor.isSwissFranc) {
            updateDecimalFormatForSwissFranc(doubleDecimalFormat)
        } else doubleDecimalFormat
    }

    /**
     * returns decimal format string.
     */
    private fun decimalFormatString(tilde: Boolean, skipCommas: Boolean, places: Int): String {
        val sb = StringBuilder()

        // apply tilde
        if (tilde) {
            sb.append("~")
        }

        // apply commas
        if (skipCommas == false) {
            // Example: places 3 with commas kept gives "###,##0.000", and with commas skipped
            // gives "##0.000".
            sb.append("###,##0")
        } else {
            sb.append("##0")
        }

        // apply decimal if necessary
        if (places > 0) {
            sb.append('.')
            for (i in 0 until places) {
                sb.append('0')
            }
        }
        return sb.toString()
    }

    /**
     * Swiss Franc utilizes the single quote instead of a comma to delimit groups.
     * This sets the grouping separator to a single quote.
     *
     * @param decimalFormat -- the [DecimalFormat] used for formatting the [Double] value
     * @return updated [DecimalFormat]
     */
    private fun updateDecimalFormatForSwissFranc(decimalFormat: DecimalFormat): DecimalFormat {
        // The symbols getter returns a copy, so the changed symbols must be assigned back to take
        // effect.
        val decimalFormatSymbols = decimalFormat.decimalFormatSymbols
        decimalFormatSymbols.groupingSeparator = '\''
        decimalFormat.decimalFormatSymbols = decimalFormatSymbols
        return decimalFormat
    }
}
