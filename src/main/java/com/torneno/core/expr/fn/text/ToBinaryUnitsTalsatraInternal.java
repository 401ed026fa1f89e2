/*
 * Formats a byte count as a short localized string in binary units, from Bytes up to TB. eval
 * expects exactly one argument and returns a null STRING for a null argument; otherwise it passes
 * the double, the context locale and the prepared bundle to toBinaryUnits. That method divides by
 * 1024 until the magnitude drops below 1024, looks up the localized unit name, rounds to two
 * decimals and orders the parts for right-to-left locales.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.PreparedBundle;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.i18n.I18nConstants;

import java.util.Locale;

public class ToBinaryUnitsTalsatraInternal extends PublicFunction {
    public static final String FN_NAME = "tobinaryunits_talsatra_internal";
    public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

    private static final String[] BINARY_SUFFIXES = {
            "Bytes", "KB", "MB", "GB", "TB"};

    @Override
    public boolean hideFromTrace() {
        // Calls to this function are left out of evaluation traces.
        return true;
    }

    @Override
    public Value eval(EvalPath p, Value[] args, TalsatraScriptContext asc) {
        check(args, 1, 1);
        return args[0] == null || args[0].isNull() ?
                Type.STRING.getNull() :
                Type.STRING.valueOf(toBinaryUnits(
                        args[0].doubleValue(),
                        asc.getLocale(),
                        asc.getExpressionEnvironment().getPreparedBundle()));
    }

    public static String toBinaryUnits(double n, Locale locale, PreparedBundle preparedBundle) {
        final double original = n;
        // The sign is set aside so the scaling loop works on the magnitude; it is added back to
        // the number text at the end.
        final boolean negative = n < 0;
        boolean rightToLeft = I18nConstants.getRtlLocales().contains(locale);
        if (negative) n = -n;
        int i = 0;
        // Each pass moves up one unit, so 1536 becomes 1.5 with i = 1, giving "1.5 KB".
        while (n >= 1024) {
            i++;
            n /= 1024;
        }

        // i reaches 5 only for a magnitude of at least 1024 TB, which has no suffix and is
        // rejected.
        if (i >= BINARY_SUFFIXES.length) {
            throw new IllegalArgumentException(".toBinaryUnits max size of" + " 1023 TB exceeded; you sent: " + original);
        }

        // Values below one KB are shown as "< 1 KB"
        String suffix = "";
        // Magnitudes below 1024, including 0, are shown as one KB with a "less than" marker; -500
        // becomes "< -1 KB", or "KB -1 >" in a right-to-left locale.
        if (i == 0) {
            i = 1;
            n = 1;
            suffix = rightToLeft ? " >" : "< ";
        }
        String unit = preparedBundle.getSystemDefinedText(locale, BINARY_SUFFIXES[i]);
        // Rounds to two decimals, so 1.256 becomes 126 / 100.0 = 1.26; a value like 1023.999 KB
        // rounds to "1024 KB" rather than moving up to MB.
        String number = (negative ? "-" : "") + Math.round(n * 100) / 100.0;
        // if the number string ends with .0, trim it off
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }

        // Right-to-left locales put the unit first and the reversed marker last.
        return rightToLeft ? unit + " " + number + suffix : suffix + number + " " + unit;
    }
}
