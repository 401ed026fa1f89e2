/*
 * Formats a Double as text with at most seven significant digits rounded half-up, using US symbols
 * and no grouping, and chooses plain or scientific notation by magnitude. The formatters are built
 * once when the object loads. There is one plain formatter and two arrays of scientific formatters
 * indexed by minimum exponent digits: one shows '+' on positive exponents and one does not.
 * castDoubleToString first returns fixed strings for zero, NaN and the infinities. It uses a
 * scientific formatter only when the exponent-digit count is in range and the magnitude calls for
 * it; otherwise it uses the plain formatter.
 */
package com.talsatra.android.service.offline

import com.ibm.icu.impl.number.RoundingUtils
import com.ibm.icu.number.IntegerWidth
import com.ibm.icu.number.LocalizedNumberFormatter
import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import com.ibm.icu.text.DecimalFormatSymbols
import com.ibm.icu.util.ULocale
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.abs

/**
 * Casts doubles to strings with at most seven significant digits, switching to scientific notation
 * for very large or very small magnitudes.
 */
object DoubleToString {
    private const val SIGNIFICANT_DIGITS = 7
    /**
     * Ties round away from zero, unlike ICU's default half-even mode, and every formatter below
     * inherits this precision.
     */
    private val PRECISION = Precision.maxSignificantDigits(SIGNIFICANT_DIGITS).withMode(
        RoundingUtils.mathContextUnlimited(
            RoundingMode.HALF_UP
        )
    )
    /**
     * The 'e' separator makes scientific output read like 1.234568e+08 instead of using ICU's
     * default 'E'.
     */
    private val decimalFormatSymbols = DecimalFormatSymbols(ULocale.US).apply { setExponentSeparator("e") }
    /**
     * These settings are shared by all formatters. ALWAYS makes whole numbers end in '.', which
     * castDoubleToString strips: 42.0 formats as '42.' and then becomes '42'.
     */
    private val BASE = NumberFormatter.withLocale(Locale.US)
        .decimal(NumberFormatter.DecimalSeparatorDisplay.ALWAYS)
        .integerWidth(IntegerWidth.zeroFillTo(1))
        .precision(PRECISION)
        .sign(NumberFormatter.SignDisplay.AUTO)
        .symbols(decimalFormatSymbols)
        .grouping(
            NumberFormatter.GroupingStrategy.OFF
        )
    private val PLAIN = BASE.notation(Notation.simple())
    /**
     * This evaluates to 3, so only exponent-digit counts 1 to 3 get formatters. Each array has
     * four slots, and slot 0 stays null.
     */
    private val MINIMUM_EXPONENT_RANGE = 3.coerceAtLeast(2)
    private const val EXPONENT_DIGITS_DEFAULT_LINUX = 2
    private val SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT =
        arrayOfNulls<LocalizedNumberFormatter>(MINIMUM_EXPONENT_RANGE + 1)
    private val SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT =
        arrayOfNulls<LocalizedNumberFormatter>(MINIMUM_EXPONENT_RANGE + 1)
    /**
     * This is public and mutable and is read as a default argument on each call, so changing it
     * affects every later call that omits exponentDigits.
     */
    var exponentDigits: Int = EXPONENT_DIGITS_DEFAULT_LINUX
    private const val includePositiveExponent = true

    /**
     * Fills slots 1 to 3 only. castDoubleToString checks that range before indexing, so its !!
     * never reaches the null slot 0.
     */
    init {
        val notation = Notation.scientific()
        for (ex in 1..MINIMUM_EXPONENT_RANGE) {
            SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT[ex] = BASE.notation(
                notation.withExponentSignDisplay(NumberFormatter.SignDisplay.ALWAYS).withMinExponentDigits(ex)
            )
                .decimal(NumberFormatter.DecimalSeparatorDisplay.AUTO)
            SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT[ex] = BASE.notation(
                notation.withExponentSignDisplay(NumberFormatter.SignDisplay.AUTO).withMinExponentDigits(ex)
            )
                .decimal(NumberFormatter.DecimalSeparatorDisplay.AUTO)
        }
    }

    // Magnitudes that round past seven significant integer digits, or below 1e-4, use scientific notation.
    private fun useScientificNotation(dvalue: Double): Boolean {
        val dvalue = abs(dvalue)
        // 9999999.4 stays plain as '9999999', while 9999999.5 rounds half-up to 10000000 and goes
        // scientific. 0.0001 stays plain, but 0.00009 goes scientific.
        return dvalue > 9.999999499999998E6 ||
                dvalue < 0.0001
    }

    fun castDoubleToString(
        n: Double,
        includePositiveExponent: Boolean = DoubleToString.includePositiveExponent,
        exponentDigits: Int = DoubleToString.exponentDigits
    ): String {
        // -0.0 also equals 0.0, so '0.0' becomes '0' and '-0.0' becomes '-0'.
        if (n == 0.0) {
            val s = n.toString()
            return s.substring(0, s.indexOf('.'))
        }

        if (n.isNaN()) return "0n"
        if (n == Double.POSITIVE_INFINITY) return "0i"
        if (n == Double.NEGATIVE_INFINITY) return "-0i"
        // An exponentDigits value outside 1 to 3 sends every magnitude to the plain formatter.
        // With the defaults, 12345678 gives '1.234568e+08'.
        if (1 <= exponentDigits && exponentDigits <= MINIMUM_EXPONENT_RANGE && useScientificNotation(n)) {
            val result = if (includePositiveExponent) {
                SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT[exponentDigits]!!.format(n)
            } else {
                SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT[exponentDigits]!!.format(n)
            }
            return result.toString()
        } else {
            var result = PLAIN.format(n).toString()
            if (result.isNotEmpty() && result.last() == '.') {
                result = result.substring(0, result.length - 1)
            }
            return result
        }
    }
}
