/*
 * Implements the "text" expression function, which turns a value plus an Excel-style format string
 * into a string. op reads the format string and pulls the session, localization and date-time
 * formatter from the script context, then hands them to the static format method. format unwraps
 * nested Variants to find the underlying type and sends the value to one of three branches: time,
 * date, or timestamp with time zone. Each branch converts the format with
 * ExcelDateFormatConverter, using the time zone and a daylight-saving flag, and then renders it
 * with PortableDateTimeFormatter. If the timestamp pattern cannot be converted, the value is
 * formatted as a number through SimpleText instead, and the static color tables feed the
 * bracketed-color handling in that number path.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.Localization;
import com.torneno.core.Structure;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.fn.datetime.ToGMT;
import com.torneno.core.expr.portable.PortableDateTimeFormatter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.DateTimeUtils;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.Tolerance;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.structure.StructureTypes;
import com.torneno.core.type.Cast;
import com.torneno.core.util.ExcelDateFormatConverter;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Format numeric values as text.
 *
 */
public class Text extends PublicSignature {

    public static final String FN_NAME = "text";
    private static final long serialVersionUID = 1L;

    /**
     * One shared instance is passed to SimpleText on every number-format fallback; the class
     * declares no fields, so no per-call state is kept.
     */
    private static final TextColorFormatter FORMATTER = new TextColorFormatter();

    private static String[] COLOR_NAMES;
    /**
     * Both arrays hold 18 entries and the loop below pairs them by index, so adding a name without
     * a value at the same index would throw ArrayIndexOutOfBoundsException or shift every later
     * color.
     */
    private static String[] COLOR_VALUES; //Homogeneous with names array in terms of indexes

    static {
        COLOR_NAMES = new String[] { "black", "blue", "cyan", "green", "magenta", "red", "white", "yellow", //
                "aqua", "fuschia", "gray", "lime", "maroon", "navy", "olive", "purple", "silver", "teal"//
        };
        COLOR_VALUES = new String[] { "#000000", "#0000FF", "#00FFFF", "#00FF00", "#FF00FF", "#FF0000", "#FFFFFF", "#FFFF00", //
                "#00FFFF", "#FF00FF", "#808080", "#00FF00", "#800000", "#000080", "#808000", "#800080", "#c0c0c0", "#008080" //
        };
    }

    /**
     * Keys are lower-case names, and TextColorFormatter lower-cases its input before lookup, so
     * "[RED]" and "[red]" match alike; some names share a value, such as cyan and aqua.
     */
    static Map<String, String> COLORS = new HashMap<String, String>();

    /*
     * Initialize HashMap with COLOR_NAMES and COLOR_VALUES hashMap is used to
     * have a quick access to every color
     */
    static {
        // Static initializers run in textual order, so this loop depends on the arrays being
        // filled by the block above it.
        for (int i = 0; i < COLOR_NAMES.length; i++) {
            COLORS.put(COLOR_NAMES[i], COLOR_VALUES[i]);
        }
    }

    public Text() {
        // The first argument is declared VARIANT so numbers, dates, times and timestamps are all
        // accepted; the second is the format string, and the result is STRING.
        super(Type.STRING, new Type[] { Type.VARIANT, Type.STRING });
    }

    /**
     * A TIMESTAMP_WITH_TZ argument passes through without being cast to the declared VARIANT type,
     * so it keeps its own zone for format; any other mismatched argument is cast to the signature
     * type at pos, for example a number in position 1 becomes a STRING.
     */
    protected Value checkParameterType(Value param, int pos, TalsatraScriptContext asc) {
        Type type = getSignature()[pos];
        Value value;
        Type paramType = param.getType();

        if (paramType.equals(Type.TIMESTAMP_WITH_TZ)) {
            value = param;
        } else if (!type.equals(paramType)) {
            value = type.cast(param, asc.getSession());
        } else {
            value = param;
        }

        return value;
    }

    //Args: (numberOrDateOrTime, formatString)
    protected Value op(boolean[] vectorized, Value[] args, TalsatraScriptContext asc) {
        // A null format string yields a null STRING and the value argument is never looked at.
        String formatString = (String) args[1].getValue();
        if (formatString == null) {
            return Type.STRING.valueOf(null);
        }

        Session session = asc.getSession();
        ExpressionEnvironment expressionEnvironment = asc.getExpressionEnvironment();
        Localization localization = expressionEnvironment.getLocalization();
        PortableDateTimeFormatter portableDateTimeFormatter = expressionEnvironment.getPortableDateTimeFormatter();
        return Type.STRING.valueOf(format(args[0], (String) args[1].getValue(), session, localization, portableDateTimeFormatter));
    }

    public static String format(Value value, String formatString, Session session, Localization localization, PortableDateTimeFormatter portableDateTimeFormatter) {
        Type typeOfValue;

        try {
            Object typelessValue = value.getValue();

            // Variants can nest, so the loop walks to the innermost one and dispatches on the
            // foundation of its type; Variant(Variant(date)) is treated as a date, while
            // castStorage still receives the outer value.
            if (typelessValue instanceof Variant) {
                Variant variant = (Variant) typelessValue;
                Object variantValue = variant.getValue();

                while (variantValue instanceof Variant) {
                    variant = (Variant) variantValue;
                    variantValue = variant.getValue();
                }
                typeOfValue = variant.getType().getFoundation();
            } else {
                typeOfValue = value.getType();
            }

            if (Type.TIME.equals(typeOfValue)) {
                return timeToText(formatString, Type.TIME.castStorage(value, session), session, localization, portableDateTimeFormatter);
            } else if (Type.DATE.equals(typeOfValue) || Type.DATE_WITH_TZ.equals(typeOfValue)) {
                //The EXCEL DATE is in time zone GMT+0.  We want to format it based on the session's time zone.
                return dateToText(formatString, Type.DATE.castStorage(value, session), session, localization, portableDateTimeFormatter);
            } else { //Includes Type.TIMESTAMP, TimeStamp = Date+Time i.e. DateTime
                // Every type that is neither time nor date reaches this branch, numbers included,
                // and a null cast result gives an empty string rather than null.
                TimestampWithTimezone timestampWithTimezone = Type.TIMESTAMP_WITH_TZ.castStorage(value, session);
                if (timestampWithTimezone == null) {
                    return "";
                }

                TimeZone timeZone = timestampWithTimezone.getTimeZone();
                return timestampWithTimeZoneToText(formatString, timestampWithTimezone.getTimestamp(), session, localization,
                        portableDateTimeFormatter, timeZone);
            }
        } catch (InvalidTypeException ite) {
            // Cast failures surface as a FunctionException whose message starts with "Invalid
            // type: ".
            throw new FunctionException("Invalid type: " + ite.getMessage(), ite);
        }
    }

    /*
     * Allows for pattern to be in the format like so: '"0.00"; "0.00"; "-"' and
     * derive the positive format
     */
    private static String getPositiveFormat(String format) {
        // For '"0.00"; "0.00"; "-"' this returns '"0.00"', the text before the first semicolon; a
        // format with no semicolon comes back unchanged. Only the time and date branches use this
        // first section.
        int pos = format.indexOf(";");
        if (-1 != pos) {
            return format.substring(0, pos);
        }
        return format;
    }

    private static String timeToText(String formatString, Integer value, Session session, Localization localization,
            PortableDateTimeFormatter portableDateTimeFormatter) {
        String ret;

        // Integer.MIN_VALUE is treated the same as null and produces an empty string.
        if (value != null && !value.equals(Integer.MIN_VALUE)) {
            Time t = Cast.toJavaTime(value);
            Locale tlocale = localization.validateLocale(session);
            formatString = getPositiveFormat(formatString);
            TimeZone tzone = session.getTimeZone();
            // The time is formatted in the session's time zone, and the daylight-saving flag is
            // computed for this time in that zone.
            String pattern = ExcelDateFormatConverter.excelPatternToDateFormatPattern(formatString, tlocale, tzone, t,
                    isTimestampOnDayLightSaving(t, tzone), true);
            ret = portableDateTimeFormatter.formatLocalDateTime(pattern, tlocale, t);
        } else {
            ret = "";
        }
        return ret;
    }

    //Executes parsing of date field
    private static String dateToText(String formatString, Integer value, Session session, Localization localization,
                                     PortableDateTimeFormatter portableDateTimeFormatter) {
        String ret;
        if (value != null && !value.equals(Integer.MIN_VALUE)) {
            // An out-of-range date does not throw; the result is a text message carrying the
            // floored stored value.
            if (!Cast.validateKTimeStamp(value.intValue())) {
                return "Date out of range (" + Tolerance.floor(value.intValue()) + ")";
            }
            Date d = Cast.toJavaDate(value);
            Locale locale = localization.validateLocale(session);
            formatString = getPositiveFormat(formatString);
            TimeZone timeZone = session.getTimeZone();
            String pattern = ExcelDateFormatConverter.excelPatternToDateFormatPattern(
                    formatString, locale, timeZone, d, isTimestampOnDayLightSaving(d, timeZone), true);
            ret = portableDateTimeFormatter.formatLocalDateTime(pattern, locale, d);
        } else {
            ret = "";
        }
        return ret;
    }

    //Returns true if the given timestamp is within daylight saving time
    private static final boolean isTimestampOnDayLightSaving(java.util.Date t, TimeZone tz) {
        // Returns true only when the zone observes daylight saving at all and the instant falls
        // inside its daylight period.
        Calendar cal = newGregorianCalendar();
        cal.setTime(t);
        return tz.useDaylightTime() && tz.inDaylightTime(cal.getTime());
    }

    //Executes parsing of timestamp with timezone field
    private static String timestampWithTimeZoneToText(String formatString, Double d, Session session, Localization localization,
            PortableDateTimeFormatter portableDateTimeFormatter, TimeZone timeZone) {
        String result;
        // NaN is treated like null and produces an empty string.
        if (d != null && !d.isNaN()) {
            // localTimestamp is d shifted by the timestamp's own zone through ToGMT.add; t keeps
            // the unshifted value and is used only for the daylight-saving check, while tgmt is
            // what actually gets formatted.
            Double localTimestamp = ToGMT.add(d.doubleValue(), timeZone);
            Timestamp t = DateTimeUtils.toJavaUnroundedTimestamp(d);
            // Create timestamp adjusted for the GMT offset. This is needed because the pattern letters require the GMT timezone (tgmt) for timezone information.
            Timestamp tgmt = DateTimeUtils.toJavaUnroundedTimestamp(localTimestamp);
            // Round both timestamps to the nearest second.
            t.setTime(round(t.getTime()));
            // Rounding both values the same way keeps the daylight check and the printed seconds
            // consistent, for example 12:00:00.600 prints as 12:00:01.
            tgmt.setTime(round(tgmt.getTime()));
            Locale tlocale = localization.validateLocale(session);
            boolean isTimestampOnDayLightSaving = isTimestampOnDayLightSaving(t, timeZone);
            String pattern;
            try {
                // We use the GMT timestamp (tgmt) to correctly apply the pattern letters
                pattern = ExcelDateFormatConverter.excelPatternToDateFormatPattern(formatString, tlocale, timeZone, tgmt, isTimestampOnDayLightSaving, false);
            } catch (NumberFormatException e) { // If the conversion fails, then return the timestamp in the default text format.
                // The fallback formats the raw value d as a number with the full format string, so
                // its semicolon sections and bracketed colors are honored by SimpleText.
                return doubleToText(formatString, d, session, localization);
            }
            // The range check comes after pattern conversion, so a format that fails conversion
            // yields number text even for a value that would be out of range.
            if (!Cast.validateKTimeStamp(localTimestamp.doubleValue())) {
                return "Date out of range (" + Tolerance.floor(localTimestamp) + ")";
            }
            result = portableDateTimeFormatter.formatLocalTimestamp(pattern, tlocale, tgmt);
        } else {
            result = "";
        }
        return result;
    }

    // Rounds milliseconds to the nearest whole second.
    private static long round(long millis) {
        // Adds half a second, then floors to whole seconds: 1499 becomes 1000 and 1500 becomes
        // 2000; for negatives floorDiv rounds toward negative infinity, so -1500 becomes -1000 and
        // -1501 becomes -2000.
        return Math.floorDiv(millis + 500, 1000) * 1000;
    }

    /**
     * Get Color Names as String array
     *
     * @return
     *      String Array that contains all color names
     */
    public static String[] getColorNames() {
        // Returns a copy, so callers cannot change the shared table that backs COLORS.
        return COLOR_NAMES.clone();
    }

    /**
     * Get Color Values as String array
     *
     * @return
     *      String Array that contains all color values
     */
    public static String[] getColorValues() {
        return COLOR_VALUES.clone();
    }

    public Structure analyze(StructureBindings bindings, String[] args, Structure... argInfo) {
        // The result structure is the same for every argument combination: STRING or
        // LIST_OF_STRING.
        return new StructureTypes(Type.STRING, Type.LIST_OF_STRING);
    }

    /*
     * Format a double for text
     *
     * @param format Format string
     * @param value A double
     * @return String representation of the given double
     */
    private static String doubleToText(String format, Double value, Session session, Localization localization) {
        // A new formatter per call captures the decimal and grouping separators of the session
        // locale at that moment.
        TextNumberFormatter formatter = new TextNumberFormatter(session, localization);
        return SimpleText.doubleToText(format, value, FORMATTER, formatter);
    }

    private static class TextColorFormatter implements SimpleText.ColorFormatter {
        /*
         * Format of bracketed color is: [color] or [#RRGGBB]
         *
         * Supported color names are: Black Blue Cyan Green Magenta Red White Yellow
         * Aqua Fuschia Gray Lime Maroon Navy Olive Purple Silver Teal
         *
         * #RRGGBB - is a hexadecimal representation of the colour, red, green and
         * blue are from 00 to FF ( 0 to 255 ) ( lower case is
         * accepted as well )
         *
         */
        @Override
        public void format(StringBuilder out, StringBuilder suffix, String color, String unused) {
            // Lower case is used for lookup and validation; the original text is written out
            String lowerColor = color.toLowerCase();

            // Named colors are tried first; failing that, only a 7-character "#RRGGBB" form is
            // accepted, and it is validated one character at a time.
            String col = COLORS.get(lowerColor);
            if (col != null) {
                out.append("<font color=\"").append(col).append("\">");
                suffix.append("</font>");
            } else if (color.length() == 7 && color.charAt(0) == '#') {
                StringBuilder clr = new StringBuilder("#");
                for (int i = 1; i < color.length(); ++i) {
                    char c = lowerColor.charAt(i);
                    // At the first non-hex character the whole token is written back in brackets,
                    // without a closing tag in suffix; "[#12G456]" appears in the output
                    // unchanged.
                    if (!(c >= 'a' && c <= 'f' || c >= '0' && c <= '9')) {
                        out.append('[').append(color).append(']');
                        return;
                    }
                    clr.append(color.charAt(i));
                }
                out.append("<font color=\"").append(clr.toString()).append("\">");
                suffix.append("</font>");
            } else {
                // Any other token, such as "[bold]", is echoed literally with its brackets.
                out.append('[').append(color).append(']');
            }
        }
    }

    private static class TextNumberFormatter implements SimpleText.NumberFormatter {

        /**
         * Equality within Tolerance takes precedence in every operator, so lt and gt are false and
         * let and get are true for two nearly equal values.
         */
        private static final SimpleText.Criteria criteria = new SimpleText.Criteria() {
            public boolean eq(double lhs, double rhs) {
                return Tolerance.doubleEquals(lhs, rhs);
            }

            public boolean ne(double lhs, double rhs) {
                return !Tolerance.doubleEquals(lhs, rhs);
            }

            public boolean let(double lhs, double rhs) {
                return Tolerance.doubleEquals(lhs, rhs) || lhs < rhs;
            }

            public boolean lt(double lhs, double rhs) {
                return !Tolerance.doubleEquals(lhs, rhs) && lhs < rhs;
            }

            public boolean get(double lhs, double rhs) {
                return Tolerance.doubleEquals(lhs, rhs) || lhs > rhs;
            }

            public boolean gt(double lhs, double rhs) {
                return !Tolerance.doubleEquals(lhs, rhs) && lhs > rhs;
            }
        };
        private final String decimal;
        private final String grouping;

        public TextNumberFormatter(Session session, Localization localization) {
            decimal = localization.getDecimal(session.getLocale());
            grouping = localization.getGrouping(session.getLocale());
        }

        public String format(String format, Double value) {
            // The DecimalFormat is built from the pattern with default-locale symbols and is given
            // the absolute value, so the returned text never carries a minus sign.
            DecimalFormat formatter = new DecimalFormat(format);
            // format result is always positive
            return formatter.format(Math.abs(value.doubleValue()));
        }

        public String getDecimal() {
            return decimal;
        }

        public String getGrouping() {
            return grouping;
        }

        public SimpleText.Criteria getCriteria() {
            return criteria;
        }

        /**
         * Delegates to Tolerance so that floor and mod use the same tolerance as the comparison
         * criteria.
         */
        public int toleranceFloor(double v) {
            return Tolerance.floor(v);
        }

        public double toleranceMod(double x, double y) {
            return Tolerance.mod(x, y);
        }

    }

    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
        // The function is declared available in every evaluation environment type.
        return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
    }

}
