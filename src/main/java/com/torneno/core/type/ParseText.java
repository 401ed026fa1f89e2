/*
 * Converts text into a timestamp, date or time Value by matching it against format patterns. A
 * pattern is compiled once into an array that mixes Integer codes, each an index into
 * Format.FORMATS, with one-character literal Strings, and is cached by pattern text. parseEach
 * walks that array against the text and cuts the text at each literal, which yields alternating
 * code and text pairs. parseText then takes the first pair of each field kind, converts it to a
 * number, applies the AM/PM rule and range checks, and picks the Value type from the kinds of
 * field that appeared. The locale-driven parse tries the timestamp, date and time patterns in
 * turn, then fixed patterns, and last a numeric reading.
 */
package com.torneno.core.type;

import com.torneno.core.Localization;
import com.torneno.core.expr.fn.datetime.DateConstructor;
import com.torneno.core.expr.fn.datetime.TimeConstructor;
import com.torneno.core.expr.fn.datetime.TimestampConstructor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

final public class ParseText {
	/**
	 * Shared empty result for format2 and parseEach. It is declared before the built-in format
	 * fields because static initializers run in textual order and format2 returns it while those
	 * fields are being built.
	 */
	private static final Object [] EMPTY_OBJECTS = new Object[0];
	/**
	 * Compiled patterns keyed by pattern text. Nothing here removes entries, so each distinct
	 * pattern stays compiled for the life of the class. It must be initialized before the
	 * FORMAT_BUILTIN fields, which call format during class initialization.
	 */
	private static final ConcurrentHashMap<String,Object[]> FORM_CACHE = new ConcurrentHashMap<String,Object[]>();
	
	private static final int [] FORMATSC = new int[Format.FORMATS.length];
	static {
		for (int i=0; i < Format.FORMATS.length; i++) {
			FORMATSC[i] = Format.FORMATS[i].length();
		}
	}

	/**
	 * Compiled at class load. For example, "mm/dd/yyyy" becomes [6, "/", 15, "/", 11]: month, day
	 * and four-digit year codes separated by slash literals. "mm" means month here because no hour
	 * code comes before it.
	 */
	private static final Object[] FORMAT_BUILTIN1 = format("mm/dd/yyyy");
	/**
	 * "hh:mm:ss a" compiles to [17, ":", 8, ":", 23, " ", 37]; the hour code before "mm" turns it
	 * into the minute code 8.
	 */
	private static final Object[] FORMAT_BUILTIN2 = format("hh:mm:ss a");
	private static final Object[] FORMAT_BUILTIN3 = format("hh:mm a");
	private static final Object[] FORMAT_BUILTIN4 = format("dd-mm-yyyy");
	private static final Object[] FORMAT_BUILTIN5 = format("hh:mm:ss");
	private static final Object[] FORMAT_BUILTIN6 = format("hh:mm");
	/**
	 * Used only when the locale time pattern is "h:mm a", to read the text again when it may also
	 * carry seconds.
	 */
	private static final Object[] FORMAT_SUPPLEMENT = format("h:mm:ss a");

	/**
	 * Returns a new array one element longer, with o at index 0. format2 uses it to build its
	 * token arrays from back to front.
	 */
	private static Object[] prepend(Object o, Object []objs) {
		Object [] r = new Object [objs.length + 1];
		r[0] = o;
		System.arraycopy(objs, 0, r, 1, objs.length);

		return r;
	}

	/**
	 * Returns the cached compilation of a pattern and compiles it on a miss. When two threads
	 * compile the same pattern at once, putIfAbsent keeps the first stored array and the other
	 * thread switches to it, so every caller gets the same instance. Callers must not change the
	 * returned array because it is shared.
	 */
	private static Object[] format(String format) {
		ConcurrentHashMap<String,Object[]> cache = FORM_CACHE;
		Object[] r = cache.get(format);
		if(r==null) {
			r = format2(format, false);
			if(cache.putIfAbsent(format, r) !=null) {
				r = cache.get(format);
			}
		}
		return r;
	}

	/**
	 * Compiles a pattern recursively, one token per call. A backslash makes the next character a
	 * literal. Otherwise the first entry of Format.FORMATS that is a prefix of the text becomes
	 * its index, and failing that the first character becomes a literal. The hour flag is passed
	 * on to later calls, so after an hour code each later "mm" means minutes; without one, "mm"
	 * means month. For example, "mm:ss" yields [6, ":", 23], which is month and seconds.
	 */
	private static Object[] format2(String format, boolean hour) { // [h] vs m, keep track of time context
		if (format.isEmpty()) {
			return EMPTY_OBJECTS;
		}
		// A lone trailing backslash fails the length test, falls through and is kept as a literal.
		if (format.charAt(0) == '\\' && format.length() > 1) {
			return prepend(String.valueOf(format.charAt(1)), format2(format.substring(2), hour));
		}
		// The order of FORMATS decides the match, so "mmmm" is taken as one month-name code and
		// not as two "mm" codes.
		for (int i=0; i < Format.FORMATS.length; i++) {
			if (format.startsWith(Format.FORMATS[i])) {
				if (isInFormatNumberCodes(i, Format.HOUR_ANY)) {
					hour = true;
				}
				// m could be minute or month - m..  if preceded by hour get minute
				if (i == Format.MM_MONTH_N && hour) {
					i = Format.MM_MINUTE_N;
				}
				Object[] r = format2(format.substring(Format.FORMATS[i].length()), hour);
				return prepend(i, r);
			}
		}
		return prepend(String.valueOf(format.charAt(0)), format2(format.substring(1), hour));
	}

	/**
	 * Fallback patterns, tried in this order by the locale-driven parse; the first one that parses
	 * wins.
	 */
	private static final Object [][] BUILT_IN_FORMATS = new Object [][]{
		FORMAT_BUILTIN1,
		FORMAT_BUILTIN2,
		FORMAT_BUILTIN3,
		FORMAT_BUILTIN4,
		FORMAT_BUILTIN5,
		FORMAT_BUILTIN6};

	/**
	 * Results of AM/PM detection in parseText. MILITARY means no marker code was present, so the
	 * hour is used as read. NOT_FOUND matches the -1 that getFirstIndexWithDesiredCode returns.
	 */
	private static final int MILITARY = 0;
    private static final int AM = 1;
    private static final int PM = 2;
    private static final int NOT_FOUND = -1;

    /**
     * Adjusts a locale pattern for Chinese text only; for any other locale, or a null one, the
     * pattern comes back unchanged. If the text has no year sign, slashes in the pattern become
     * dashes when the text uses dashes, so "yyyy/M/d" with "2024-3-5" gives "yyyy-M-d". Otherwise
     * a date pattern is rebuilt from the year, month and day signs in the order they occur in the
     * text. The part of the pattern from its first space onward is then appended as the time part.
     */
    public static String normalizePattern(Locale loc, String pattern, String text) {
        if(loc!=null && "zh".equals(loc.getLanguage())) {
	    	if(text.indexOf(24180)<0) {
	    		if(pattern.indexOf('/')>=0 && text.indexOf('-')>=0) {
	        		pattern = pattern.replace('/', '-');
	    		}
	        	return pattern;
	    	}
	    	
	        // Each sign adds a field code followed by the sign itself. Digits and other characters
	        // in the text add nothing, and the loop stops at the day sign. "yy" still reads a
	        // four-digit year, because parseEach splits on the sign and not by width, and
	        // parseYear adds a century only below three digits.
	        int n = text.length();
	        StringBuilder buf = new StringBuilder();
	        for (int i = 0; i < n ; i++) {
	            if (text.charAt(i) == 24180) { // 年
	            	buf.append("yy\u5e74");
	            } else if (text.charAt(i) == 26376) { // 月
	            	buf.append("M\u6708");
	            } else if (text.charAt(i) ==  26085) { // 日
	            	buf.append("d\u65e5");
	            	break;
	            }
	        }
	        // If the locale pattern has no space, the result is date only.
	        int toTime = pattern.indexOf(' ');
	        if(toTime>=0) {
	        	buf.append(pattern.substring(toTime));
	        }
	        pattern = buf.toString();
        }
        return pattern;
    }

	/**
	 * Tries, in order, the locale timestamp pattern, the locale date pattern and the locale time
	 * pattern; the first two go through normalizePattern first. Then each built-in pattern is
	 * tried. Any exception moves on to the next attempt. If every attempt fails, strict mode
	 * throws and wraps the last built-in failure; otherwise Cast.parseDouble reads the text as a
	 * number, which is wrapped as a timestamp.
	 */
	public static Value parse(String text, boolean strict, Session env) {
		Localization loc = EvaluationEnvironment.getLocalization();
		Locale locale = loc.validateLocale(env);

		String timeStamp = normalizePattern(locale, loc.getTimestamp(locale), text);
		// patterns may use a narrow no-break space before the am/pm marker
		timeStamp = timeStamp.replace("\u202f", " ");

		try {
			return parse(text, timeStamp, env);
		} catch (Exception e) {
			String date = normalizePattern(locale, loc.getDate(locale), text);
			try {
				return parse(text, date, env);
			} catch (Exception e2) {
				String time = loc.getTime(locale);
				try {
					Value v = parse(text, time, env);
					// With "h:mm a", text such as "10:30:15 PM" parses, but "30:15" gives minute
					// 30 and the seconds are dropped. So the text is parsed again with "h:mm:ss a"
					// to keep them. This second parse is inside the same try, so text without
					// seconds, such as "10:30 PM", fails it and moves on to the built-in patterns
					// without returning v.
					if (("h:mm a").equals(time)) { // try to supplement parse with one trivial addition
						return parseText(text, FORMAT_SUPPLEMENT);
					}
					return v;
				} catch (Exception exception) {
					Exception lastException = null;
					for (Object[] terminalForm : BUILT_IN_FORMATS) {
						try {
							return parseText(text, terminalForm);
						} catch (Exception eg) {
							lastException = eg;
						}
					}
					// At this point lastException holds the failure of the final built-in pattern,
					// "hh:mm".
					if(strict) {
						throw new RuntimeException(lastException);
					}

					Double result = Cast.parseDouble(text);
					return Type.TIMESTAMP.valueOf(result);
				}
			}
		}
	}

	/**
	 * Fetches or compiles the pattern, then parses the text with parseText.
	 */
	public static Value parse(String text, String format, Session env) {
		Object[] terminalForm = format(format);

		// Locale.equals compares every field, so only a bare "ar" locale takes this branch. Here
		// the formatter from EvaluationEnvironment parses the text, and the resulting instant is
		// split into fields in the session time zone.
		if (env.getLocale().equals(new Locale("ar"))) {
			Date temp = EvaluationEnvironment.getPortableDateTimeFormatter().parseDate(format, env, text);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(env.getTimeZone());
			calendar.setTimeInMillis(temp.getTime());
			// Calendar months count from zero, which is why 1 is added.
			return Type.TIMESTAMP.valueOf(TimestampConstructor.timestamp(false, false, true, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND)));
		}

		return parseText(text, terminalForm);
	}

	/**
	 * Reads field values from text using a compiled pattern. The pairs from parseEach are split
	 * into parallel arrays. For each field kind, the earliest pair whose code belongs to that kind
	 * supplies the value, so a repeated field uses its first occurrence. hasDate and hasTime
	 * record which kinds appeared and choose the result. Both give a timestamp, date fields alone
	 * give a date, time fields alone give a time, and neither throws, as happens with empty text.
	 */
	private static Value parseText(String text, Object[] terminalForm) {
		boolean formatHasNumber = false;
		boolean formatHasDelimiter = false;
		// Rejects patterns in which no code is directly followed by a literal; for example, "hhmm"
		// compiles to [17, 8]. A code in last position is not counted, so a single-code pattern
		// such as "yyyy" passes. One code followed by a literal anywhere is enough for the whole
		// pattern to pass.
		for (int i = 0; i < terminalForm.length; i++) {
			if (terminalForm[i] instanceof Integer && i < terminalForm.length - 1) {
				if (terminalForm[i + 1] instanceof String) {
					formatHasNumber = true;
					formatHasDelimiter = true;
				} else {
					formatHasNumber = true;
				}
			}
		}
		if (formatHasNumber && !formatHasDelimiter) {
			throw new IllegalArgumentException("Invalid format for parsing, must contain at least one " +
											"character between format codes.");
		}

		// Each pair is a code followed by the text it took. For example, "03/15/2024" with [6,
		// "/", 15, "/", 11] gives [6, "03", 15, "15", 11, "2024"].
		Object[] terminalFormPairs = parseEach(text, terminalForm);

		int[] formatNumberCodes = new int[terminalFormPairs.length / 2];
		String[] formatSpecificVariations = new String[terminalFormPairs.length / 2];
		for (int i = 0; i < formatNumberCodes.length; i++) {
			formatNumberCodes[i] = (Integer) terminalFormPairs[i * 2];
			formatSpecificVariations[i] = (String) terminalFormPairs[i * 2 + 1];
		}

		List<Integer>[] groupedIndexesByFormatNumberCode = groupIndicesByFormatNumberCode(formatNumberCodes);

		if (getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.SERIAL_ANY) != -1) {
			throw new RuntimeException("Unsupported format code: " + Format.SERIAL);
		}

		// If [h] present we have to have date code to display some date info in addition to time
		boolean hasDate = false;
		boolean hasTime = false;
		// The elapsed-hours code only marks the result as having date content; no value is read
		// from its text.
		if (getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.HOUR_ERA_ANY) != -1) {
			if (getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.DATE_ANY) == -1) {
				throw new RuntimeException("Unsupported format code: " + Format.HOUR_ERA);
			}
			hasDate = true;
		}

		// Years of fewer than three digits are resolved against the two-digit year cutover,
		// longer years are kept as is e.g. "1900" = 1900.
		int intYear = 0;
		// A field whose code is absent keeps its 0, and 0 passes the range checks below; for
		// example, "mm/yyyy" gives day 0.
		int yearIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.YEAR_ANY);
		if (yearIndex != -1) {
			intYear = parseYear(formatSpecificVariations[yearIndex]);
			hasDate = true;
		}

		int intMonth = 0;
		int monthIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.MONTH_ANY);
		if (monthIndex != -1) {
			intMonth = parseMonth(formatSpecificVariations[monthIndex]);
			hasDate = true;
		}

		int intDate = 0;
		int dateIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.DATE_ANY);
		if (dateIndex != -1) {
			// parseDigits reads only the leading digits, so "15th" gives 15. Text that starts with
			// a non-digit yields Integer.MIN_VALUE, which the range check rejects.
			intDate = parseDigits(formatSpecificVariations[dateIndex]);
			hasDate = true;
		}

		int intHour = 0;
		int hourIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.HOUR_ANY);
		if (hourIndex != -1) {
			intHour = parseDigits(formatSpecificVariations[hourIndex]);
			hasTime = true;
		}

		int intMinute = 0;
		int minuteIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.MINUTE_ANY);
		if (minuteIndex != -1) {
			intMinute = parseDigits(formatSpecificVariations[minuteIndex]);
			hasTime = true;
		}

		int intSecond = 0;
		int secondIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.SECOND_ANY);
		if (secondIndex != -1) {
			intSecond = parseDigits(formatSpecificVariations[secondIndex]);
			hasTime = true;
		}

		int intMsec = 0;
		int msIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.MS_ANY);
		if (msIndex != -1) {
			intMsec = parseDigits(formatSpecificVariations[msIndex]);
			hasTime = true;
		}

		int ampm = MILITARY;
		int amPmIndex = getFirstIndexWithDesiredCode(groupedIndexesByFormatNumberCode, Format.AMPM_ANY);
		if (amPmIndex != NOT_FOUND) {
			// Any 'p' in the marker text means PM. Anything else counts as AM, even text that is
			// not "AM".
			String amPmVariation = formatSpecificVariations[amPmIndex];
			if (amPmVariation.contains("p") || amPmVariation.contains("P")) {
				ampm = PM;
			} else {
				ampm = AM;
			}
		}

		// Must have date or hour to make new Date below
		if (hasTime) {
			// For example, "12 AM" becomes 0, "12 PM" stays 12 and "7 PM" becomes 19. Without a
			// marker, the hour is used as read.
			if (ampm == AM && intHour == 12) {
				intHour = 0;
			} else if (ampm == PM && intHour == 12) {
				intHour = 12;
			} else if (ampm == PM) {
				intHour = intHour + 12;
			}

			// hour 24:00 parses as 00:00
			if (intHour == 24) intHour = 0;

			// This runs after the step that turns 24 into 0, so "24:00" passes, while "13 PM"
			// becomes 25 and fails.
			if (intHour < 0 || intHour > 23) {
				throw new IllegalArgumentException(String.format("Invalid hour (%s)", intHour));
			}
			if (intMinute < 0 || intMinute > 59) {
				throw new IllegalArgumentException(String.format("Invalid minute (%s)", intMinute));
			}
			if (intSecond < 0 || intSecond > 59) {
				throw new IllegalArgumentException(String.format("Invalid second (%s)", intSecond));
			}
		}

		if (hasDate) {
			// Zero is allowed for every field, so patterns that omit month or day still reach the
			// constructors. The year bound admits 10000 itself.
			if (intYear < 0 || intYear > 10000) {
				throw new IllegalArgumentException(String.format("Invalid year (%s)", intYear));
			}
			if (intMonth < 0 || intMonth > 12) {
				throw new IllegalArgumentException(String.format("Invalid month (%s)", intMonth));
			}
			if (intDate < 0 || intDate > 31) {
				throw new IllegalArgumentException(String.format("Invalid date (%s)", intDate));
			}

			if (hasTime) {
				Double timestamp =
					TimestampConstructor.timestamp(true, true, true, intYear, intMonth, intDate, intHour,
					                               intMinute, intSecond, intMsec);
				return Type.TIMESTAMP.valueOf(timestamp);
			}
			Integer date = DateConstructor.date(intYear, intMonth, intDate, true);
			return Type.DATE.valueOf(date);
		} else if (hasTime) {
			Integer timeOfDay = TimeConstructor.time(intHour, intMinute, intSecond, intMsec);
			return Type.TIME.valueOf(timeOfDay);
		}

		throw new IllegalArgumentException(String.format("Invalid text for timestamp format (%s).", terminalForm));
	}

    /**
     * Returns the integer formed by the run of ASCII digits at the start and ignores the rest; for
     * example, "30:15" gives 30 and "05PM" gives 5. No leading digit gives Integer.MIN_VALUE
     * instead of an exception, so the caller's range checks report it. A digit run too long for an
     * int makes parseInt throw NumberFormatException.
     */
    private static int parseDigits(String formatSpecificVariation) {
        int i=0;
        while(i<formatSpecificVariation.length() && isDigit(formatSpecificVariation.charAt(i))) {
            i++;
        }
        if(i==0) {
        	return Integer.MIN_VALUE;
        }
        String s = i<formatSpecificVariation.length()
            ? formatSpecificVariation.substring(0,i) : formatSpecificVariation;
        return Integer.parseInt(s);
    }

	/**
	 * Matches text against compiled forms recursively and returns alternating code and text
	 * entries. A literal form only skips as many characters as it has and does not compare them
	 * with the text. A code form takes all the remaining text if it is last. Otherwise the next
	 * form is its delimiter, and the code takes the text up to the first occurrence of that
	 * delimiter. Empty text ends matching, so codes after that point are simply missing from the
	 * result.
	 */
	private static Object[] parseEach(String text, Object[] forms) {
        // forms is tested first, so the null remainingText passed below together with empty forms
        // returns here without touching text.
        if(forms.length == 0 || text.isEmpty()) {
            return EMPTY_OBJECTS;
        }

        Object form = forms[0];
        Object[] rest = getNextForm(forms);
        if (form instanceof String) {
            // Delimiter string, continue parsing rest of forms with remaining text
            return parseEach(text.substring(((String)form).length()), rest);
        } else {
            String formatSpecificVariation = text;
            String remainingText;
            if (rest.length == 0) {
                remainingText = "";
            } else {
                String delimiter = rest[0].toString();
                rest = getNextForm(rest);
                // When the delimiter is the last form, there is no search: the code keeps all the
                // remaining text, delimiter included. For example, "d." on "5." gives "5.", which
                // parseDigits reads as 5.
                if(rest.length>0) {
                    int delim = text.indexOf(delimiter);
                    if (delim == -1) {
                        throw new IllegalArgumentException(String.format(
                            "Invalid text (%s) for format, cannot find '%s' delimiter.", text, delimiter));
                    }
                    // The first occurrence is used, so a code's text cannot itself contain its
                    // delimiter.
                    remainingText = text.substring(delimiter.length() + delim);
                    formatSpecificVariation = text.substring(0, delim);
                } else {
                    remainingText = null;
                }
            }

            Object[] formatAndActualText = { form, formatSpecificVariation };
            Object[] restAndActualText = parseEach(remainingText, rest);
            Object[] result = new Object[restAndActualText.length + 2];
            System.arraycopy(formatAndActualText, 0, result, 0, 2);
            System.arraycopy(restAndActualText, 0, result, 2, restAndActualText.length);
            return result;
        }
    }

    /**
     * Returns a copy of forms without its first element; empty input returns the shared empty
     * array.
     */
    private static Object[] getNextForm(Object[] forms) {
        if (forms.length == 0) {
            return EMPTY_OBJECTS;
        }
        Object[] rest = new Object[forms.length - 1];
        System.arraycopy(forms, 1, rest, 0, rest.length);
        return rest;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Holds the format codes and their groups. A code's index in FORMATS is the number stored in
     * compiled patterns. Each *_ANY array lists the codes that supply one field to parseText.
     */
    public static class Format {
		public static final String MM_MINUTE = "mm"; // Minute in hour, such as 55.
		/**
		 * Hard-coded because "mm" appears twice in FORMATS and getFormatNumberCode rejects it. 8
		 * and 6 are the positions of the two "mm" entries, and format2 produces 8 only for an "mm"
		 * that follows an hour code.
		 */
		private static final int MM_MINUTE_N = 8;

		public static final String M = "m";
		
		// Month number
		public static final String MM_MONTH = "mm"; // Month in year, such as 01
		private static final int MM_MONTH_N = 6;
		
		public static final String AMPM_UP = "AM/PM";
		public static final String AMPM_LO = "am/pm";
		public static final String AP_UP = "A/P";
		public static final String AP_LO = "a/p";
		public static final String AA = "aa";
		public static final String A = "a";
		public static final String EEEE = "EEEE"; // Day Name in Week, such as Wednesday
		public static final String EEE = "EEE"; // Day Name in Week, such as Wed.
		public static final String ZZZZ = "zzzz"; // General Time Zone, such as Pacific Daylight
		public static final String ZZZ = "zzz"; // General Time Zone, such as PDT
		public static final String ZZ = "zz"; // General Time Zone, such as PDT
		public static final String Z = "z"; // General Time Zone, such as PDT
		public static final String H = "h";
		public static final String K = "k";
		public static final String HH = "hh";
		public static final String KK = "kk";
		/** 
		 * Milliseconds
		 */
		public static final String MS_SSS = "SSS";
		
		/**
		 * Seconds
		 * 
		 */
		public static final String SS = "ss";// Second in minute
		
		public static final String DDDD = "dddd";
		public static final String DDD = "ddd";
		public static final String DD = "dd";
		public static final String D = "d";
		
		public static final String YYYY = "yyyy";
		public static final String YY = "yy";
		
		public static final String MM_MONTHU = "MM";
		public static final String MU = "M";
		public static final String MMM = "mmm"; // Month in Year, such as Feb.
		public static final String MMMM = "mmmm"; // Month in Year, such as February
		public static final String MMMMM = "mmmmm";//Month letter

		public static final String MMMU = "MMM"; // Month in Year, such as Feb.
		public static final String MMMMU = "MMMM"; // Month in Year, such as February
		public static final String MMMMMU = "MMMMM";//Month letter

		public static final String HU = "H"; //Hour 0..23
		public static final String HHU = "HH"; //Hour 0..23
		
		public static final String HOUR_ERA = "[h]";//elapsed hours
		public static final String SERIAL = "@";

		/**
		 * Known format codes; the index of a code is its format number code.
		 * Longer codes come before their prefixes so prefix matching picks the longest one.
		 */
		private static String [] FORMATS = {
		   MMMMM,MMMMMU, MMMM, MMMMU, MMM,MMMU,   MM_MINUTE, MM_MONTHU,   MM_MONTH, M, MU, YYYY, YY,
		   DDDD, DDD,
		   DD, D, 	HH, H, HHU, HU,
		   KK, K, SS,
		   AMPM_UP,
		   AMPM_LO,
		   HOUR_ERA,
		   SERIAL,
		   AP_UP,
		   AP_LO,
		   ZZZZ,
		   ZZZ,
		   ZZ,
		   Z,
		   EEEE,
		   EEE,
		   AA,A, MS_SSS
		};
		
		/**
		 * These lookups run during class initialization and scan FORMATS, so they must stay below
		 * its declaration; above it they would see FORMATS still null. Reordering FORMATS
		 * renumbers them, and MM_MINUTE_N and MM_MONTH_N would then need to match by hand.
		 */
		private static final int MMMMM_N = getFormatNumberCode(MMMMM);
		private static final int MMMM_N = getFormatNumberCode(MMMM);
		private static final int MMM_N = getFormatNumberCode(MMM);
		private static final int M_N = getFormatNumberCode(M);
		private static final int MMMMMU_N = getFormatNumberCode(MMMMMU);
		private static final int MMMMU_N = getFormatNumberCode(MMMMU);
		private static final int MMMU_N = getFormatNumberCode(MMMU);
		private static final int MM_MONTHU_N = getFormatNumberCode(MM_MONTHU);
		private static final int MU_N = getFormatNumberCode(MU);
		private static final int YYYY_N = getFormatNumberCode(YYYY);
		private static final int YY_N = getFormatNumberCode(YY);
		private static final int DDD_N = getFormatNumberCode(DDD);
		private static final int DD_N = getFormatNumberCode(DD);
		private static final int D_N = getFormatNumberCode(D);
		private static final int HH_N = getFormatNumberCode(HH);
		private static final int H_N = getFormatNumberCode(H);
		private static final int HHU_N = getFormatNumberCode(HHU);
		private static final int HU_N = getFormatNumberCode(HU);
		private static final int KK_N = getFormatNumberCode(KK);
		private static final int K_N = getFormatNumberCode(K);
		private static final int SS_N = getFormatNumberCode(SS);
		private static final int AMPM_UP_N = getFormatNumberCode(AMPM_UP);
		private static final int AMPM_LO_N = getFormatNumberCode(AMPM_LO);
		private static final int AP_UP_N = getFormatNumberCode(AP_UP);
		private static final int AP_LO_N = getFormatNumberCode(AP_LO);
		private static final int AA_N = getFormatNumberCode(AA);
        private static final int A_N = getFormatNumberCode(A);
		private static final int HOUR_ERA_N = getFormatNumberCode(HOUR_ERA);
		private static final int SERIAL_N = getFormatNumberCode(SERIAL);

		private static final int DDDD_N = getFormatNumberCode(DDDD);
		private static final int EEEE_N = getFormatNumberCode(EEEE);
		private static final int EEE_N = getFormatNumberCode(EEE);
		private static final int Z_N = getFormatNumberCode(Z);
		private static final int ZZ_N = getFormatNumberCode(ZZ);
		private static final int ZZZ_N = getFormatNumberCode(ZZZ);
		private static final int ZZZZ_N = getFormatNumberCode(ZZZZ);

		private static final int MS_SSS_N = getFormatNumberCode(MS_SSS);
		
		private static final int[] AMPM_ANY = new int[] {
		    AMPM_UP_N,
		    AMPM_LO_N,
		    AP_UP_N,
		    AP_LO_N,
		    AA_N,
		    A_N
		};
		private static final int [] MONTH_ANY = new int []{
		    MM_MONTH_N,
		    MMMMM_N,
		    MMMM_N,
		    MMM_N,
		    M_N,
		    MMMMMU_N,
		    MMMMU_N,
		    MMMU_N,
		    MM_MONTHU_N,
		    MU_N
		};
		private static final int [] DATE_ANY = new int []{
		    DDD_N,
		    DD_N,
		    D_N
		};
		
		private static final int [] YEAR_ANY = new int [] {
		    YYYY_N,
		    YY_N
		};
		
		private static final int [] HOUR_ANY = new int []{
		    HH_N,
		    H_N,
		    HHU_N,
		    HU_N,		
		    KK_N,
		    K_N
		};

		/**
		 * Only the minute form of "mm" counts here. A single "m" or "M" is a month code, so
		 * minutes need "mm" after an hour code.
		 */
		private static final int [] MINUTE_ANY = new int []{MM_MINUTE_N};
		private static final int [] SECOND_ANY = new int []{SS_N};
		
		private static final int [] MS_ANY = new int []{MS_SSS_N};
		
		private static final int [] HOUR_ERA_ANY = new int [] { HOUR_ERA_N };
		private static final int [] SERIAL_ANY = new int [] { SERIAL_N };
		private static final int [] UNPARSEABLE_ANY = new int [] { 
		    ZZZ_N,
		    ZZZZ_N,
		    DDDD_N,
		    EEEE_N,
		    EEE_N,
		    Z_N,
		    ZZ_N
		};
		
		/**
		 * Returns the position of an exact match in FORMATS. "mm" is refused because the search
		 * would always return the first of its two positions.
		 */
		private static int getFormatNumberCode(String format) {
			if (MM_MINUTE.equals(format)) {
				throw new IllegalArgumentException("Ambiguous format: mm");
			}
			for (int i=0; i<FORMATS.length; i++) {
				if (FORMATS[i].equals(format)) {
					return i;
				}
			}
			throw new IllegalArgumentException("Unknown format: "+ format);
		}
    }

	/**
	 * Tests whether a code is in one of the *_ANY groups by scanning the group in a simple loop.
	 */
	private static boolean isInFormatNumberCodes(int formatNumberCode, int[] format_ANY) {
		for (int possibleFormat_ANY : format_ANY) {
			if (formatNumberCode == possibleFormat_ANY) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds an array indexed by code, where each slot holds the pair positions that carry that
	 * code in ascending order. Codes that never occur leave null slots.
	 */
	private static List<Integer>[] groupIndicesByFormatNumberCode(int[] formatNumberCodes) {
		@SuppressWarnings("unchecked")
		List<Integer>[] indices = new List[Format.FORMATS.length];
		for (int i=0, formatNumberCodesLength = formatNumberCodes.length; i<formatNumberCodesLength; i++) {
			List<Integer> intArray = indices[formatNumberCodes[i]];
			if (intArray == null) {
				intArray = new ArrayList<Integer>();
				indices[formatNumberCodes[i]] = intArray;
			}
			intArray.add(i);
		}
		return indices;
	}

	/**
	 * Returns the smallest pair position that carries any of the given codes, or -1 when none
	 * occurs. This is how parseText lets the earliest field of a kind win; for example, with "hh"
	 * at position 0 and "k" at position 3, the hour comes from position 0.
	 */
	private static int getFirstIndexWithDesiredCode(List<Integer>[] indices, int[] formatNumberCodes) {
		int lowestIndex = Integer.MAX_VALUE;
		for (int formatNumberCode : formatNumberCodes) {
			List<Integer> integerList = indices[formatNumberCode];
			if (integerList != null) {
				for (Integer index : integerList) {
					if (index < lowestIndex) {
						lowestIndex = index;
					}
				}
			}
		}
		if (lowestIndex == Integer.MAX_VALUE) {
			return -1;
		} else {
			return lowestIndex;
		}
	}

	/**
	 * Keeps only the ASCII digits from anywhere in the text; for example, "'24" gives "24".
	 */
	private static String retainDigits(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0, textLength = text.length(); i < textLength; i++) {
			char ch = text.charAt(i);
			if (isDigit(ch)) {
				result.append(ch);
			}
		}
		return result.toString();
	}

	/**
	 * Reads all the digits in the text as one number, so "20-24" gives 2024. Fewer than three
	 * digits count as a two-digit year: 2000 is added when the value is at or below
	 * DateConstructor's cutover, and 1900 otherwise. So "23" becomes 2023 when 23 is within the
	 * cutover, and 1923 otherwise. With no digits, parseInt fails, and Integer.MIN_VALUE plus 2000
	 * stays negative, so the year range check rejects it.
	 */
	private static int parseYear(String formatSpecificVariation) {
		String digits = retainDigits(formatSpecificVariation);
		int intYear;
		try {
			intYear = Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			intYear = Integer.MIN_VALUE;
		}

		// The length includes leading zeros, so "007" is kept as year 7.
		if (digits.length() < 3) { // Two digit
			if (intYear <= DateConstructor.getTwoDigitYearCutover()) {
				intYear += 2000;
			} else {
				intYear += 1900;
			}
		}
		return intYear;
	}

	// month names of three or more letters are matched by prefix, otherwise the digits are used
	private static int parseMonth(String formatSpecificVariation) {
		// Names are tested only for text longer than two characters. The prefix tables are tried
		// in order and the first hit wins, so their order is part of the logic. "mar" before "ma"
		// separates "march" (3) from "may" (5), and "au" before "a" separates "august" (8) from
		// "april" (4).
		String lc = formatSpecificVariation.toLowerCase();
		int lcl = lc.length();
		if (2 < lcl) {
		  if (startsWithAny(lc, "ja", "lo", "ge", "e"))
		   return 1;
		  if (startsWithAny(lc, "f", "sp")) // feb
		   return 2;
		  //le must be after feb!
		  if (startsWithAny(lc, "mar", "maa", "le", "pr") || lc.charAt(0) == 'm' && lc.charAt(2) == 'r') 
		   return 3;
		  if (startsWithAny(lc, "au", "ag", "oo"))
		   return 8;
		  if (startsWithAny(lc, "a", "gr"))
		   return 4;
		  if (startsWithAny(lc, "ma", "me", "bl", "po")) 
		   return 5;
		  if (startsWithAny(lc, "jun", "gi", "zo"))
		   return 6;
		  if (startsWithAny(lc, "l", "jul", "ho"))
		   return 7;		
		  // "jui" followed by "n" gives 6, and followed by "l" gives 7. Any other fourth letter,
		  // or "jui" alone, falls through to the digit reading. Text that starts with "jui" also
		  // skips the September to December tables.
		  if (lc.startsWith("jui")) {
		   if (3 < lcl) {
		    char letter4 = lc.charAt(3);
		    if (letter4 == 'n') return 6;
		    if (letter4 == 'l') return 7;
		   }
		  } else {
			if (startsWithAny(lc, "s", "he"))
			    return 9;
			if (startsWithAny(lc, "o", "wij")) 
				return 10;
			if (startsWithAny(lc, "n", "sl")) 
				return 11;
			if (startsWithAny(lc, "wi","d"))
				return 12;
		  }
		}
		
		// Short text and unmatched names end up here. "03" gives 3, while "ja" or "xyz" have no
		// digits and give Integer.MIN_VALUE, which the month range check rejects.
		String digits = retainDigits(formatSpecificVariation);
		try {
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return Integer.MIN_VALUE;
		}
	}

	/**
	 * Returns true when lc starts with any of the given prefixes. They are checked in argument
	 * order, and the search stops at the first match.
	 */
	private static boolean startsWithAny(String lc, String ... letters) {
		for(String lcA : letters)
	    if (lc.startsWith(lcA)) {
	    	return true;
	    }
	    return false;
	}

}
