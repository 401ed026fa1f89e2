/*
 * Maps each value type to an XML Schema type name and to a formatter that turns raw strings into
 * display strings. Each constant pairs a short name, published as xs:name or xsd:name, with its
 * own formatter. format delegates to that formatter, and forTypeName goes the other way, from a
 * prefixed name back to a constant. The number and date formatters parse each raw value and keep
 * it unchanged when parsing fails, so every formatter returns one entry per input.
 */
package com.talsatra.android.model;

import android.content.Context;

import com.talsatra.android.Dates;
import com.talsatra.android.R;
import com.talsatra.android.utils.TimeZoneProvider;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public enum LabelValueType {

	BOOLEAN("boolean", new TypeFormatter() {

		@Override
		public List<String> format(List<String> rawValues, Context context) {
			List<String> formattedValues = new ArrayList<>();
			String yes = context.getResources().getString(R.string.yes);
			String no = context.getResources().getString(R.string.no);
			for (String rawValue : rawValues) {
				// Only the exact string true shows as yes; anything else, including null or TRUE,
				// shows as no.
				formattedValues.add("true".equals(rawValue) ? yes : no);
			}
			return formattedValues;
		}

	}), INTEGER("int", new TypeFormatter() {
		
		@Override
		public List<String> format(List<String> rawValues, Context context) {
			List<String> formattedValues = new ArrayList<>();
			// Grouping follows the default locale, so 1234567 shows as 1,234,567 in a US locale.
			// Null values, and values beyond the int range, fail parsing and are shown raw.
			NumberFormat formatter = NumberFormat.getIntegerInstance();
			for (String rawValue : rawValues) {
				try{
					formattedValues.add(formatter.format(Integer.parseInt(rawValue)));
				} catch (Exception e) {
					formattedValues.add(rawValue);
				}
			}
			return formattedValues;
		}

	}), DOUBLE("double", new TypeFormatter() {
		
		@Override
		public List<String> format(List<String> rawValues, Context context) {
			List<String> formattedValues = new ArrayList<>();
			
			NumberFormat formatter = DecimalFormat.getInstance();
			formatter.setMaximumFractionDigits(MAX_TALSATRA_FRACTION_DIGITS);
			// At least one fraction digit is shown, so a raw 3 or 3.0 is displayed as 3.0.
			formatter.setMinimumFractionDigits(MIN_TALSATRA_FRACTION_DIGITS);
			for (String rawValue : rawValues) {
				try{
					formattedValues.add(formatter.format( Double.parseDouble(rawValue)));
				} catch (Exception e) {
					formattedValues.add(rawValue);
				}
			}
			return formattedValues;
		}

	}), DATE("date", new TypeFormatter() {

		@Override
		public List<String> format(List<String> rawValues, Context context) {
			List<String> formattedValues = new ArrayList<>();
			// Parses the date pattern LabelValue.date writes. GMT is used on both the parser and
			// the formatter, so the calendar day shown matches the stored one.
			SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'Z'", Locale.US);
			parser.setTimeZone(Dates.TIMEZONE_GMT);
			DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
			formatter.setTimeZone(Dates.TIMEZONE_GMT);
			for (String rawValue : rawValues) {
				try {
					formattedValues.add(formatter.format(parser.parse(rawValue)));
				} catch (Exception e) {
					formattedValues.add(rawValue);
				}
			}
			return formattedValues;
		}

	}), TIME("time", new TypeFormatter() {

		@Override
		public List<String> format(List<String> rawValues, Context context) {
			List<String> formattedValues = new ArrayList<>();
			// Matches the hours, minutes and seconds followed by Z that LabelValue.time writes,
			// where the seconds are 00.
			SimpleDateFormat parser = new SimpleDateFormat("HH:mm:ss'Z'", Locale.US);
			parser.setTimeZone(Dates.TIMEZONE_GMT);
			// Follows the device's 12- or 24-hour setting, taken from the Context.
			DateFormat formatter = android.text.format.DateFormat.getTimeFormat(context);
			//display the time the same regardless of the user's timezone
			formatter.setTimeZone(Dates.TIMEZONE_GMT);
			for (String rawValue : rawValues) {
				try {
					formattedValues.add(formatter.format(parser.parse(rawValue)));
				} catch (Exception e) {
					formattedValues.add(rawValue);
				}
			}
			return formattedValues;
		}
	}), DATETIME("dateTime", new TypeFormatter() {

		@Override
		public List<String> format(List<String> rawValues, Context context) {
			List<String> formattedValues = new ArrayList<>();
			// Date-times are stored in GMT and shown in the device time zone, as a medium date and
			// then the time, separated by a space.
			DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
			dateFormatter.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
			DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
			timeFormatter.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
			for (String rawValue : rawValues) {
				try {
					Date date = Dates.parseRFC3339Date(rawValue);
					formattedValues.add(dateFormatter.format(date) + " " + timeFormatter.format(date));
				} catch (Exception e) {
					formattedValues.add(rawValue);
				}
			}
			return formattedValues;
		}

	}), STRING("string", new TypeFormatter() {

		@Override
		public List<String> format(List<String> rawValues, Context context) {
			// Returns the same list, so LabelValue's cache then refers to the raw list itself.
			return rawValues;
		}

	}), UNKNOWN_TYPE("unknown", new TypeFormatter() {

		@Override
		public List<String> format(List<String> rawValues, Context context) {
			return rawValues;
		}

	}), NULL("nil", UNKNOWN_TYPE.formatter);

	private final static String XSD_TYPE = "xsd";
	private final static String XS_TYPE = "xs";
	private final static int MAX_TALSATRA_FRACTION_DIGITS = 300;
	private final static int MIN_TALSATRA_FRACTION_DIGITS = 1;

	private final String typeName;
	private final TypeFormatter formatter;

	public static LabelValueType forTypeName(String name){
		// Compares the name against both prefixed forms of each constant. A bare name such as int,
		// or null, matches nothing and gives UNKNOWN_TYPE.
		for(LabelValueType type : LabelValueType.values()){
			if(type.getXsName().equals(name)
			|| type.getXsdName().equals(name)){ // support xsd as well
				return type;
			}
		}
		return UNKNOWN_TYPE;
	}

	/**
	 * Creates a new {@link LabelValueType} with the given name.
	 */
	private LabelValueType(String typeName, TypeFormatter formatter) {
		this.typeName = typeName;
		this.formatter = formatter;
	}
	
	public List<String> format(List<String> rawValues , Context context){
		return formatter.format(rawValues, context);
	}

	public String getXsName() {
		// For example, INTEGER gives xs:int here and xsd:int from getXsdName; the xs form is the
		// one XML output and parcels use.
		return XS_TYPE + ":" + typeName;
	}
	
	public String getXsdName(){
		return XSD_TYPE + ":" + typeName;
	}
	
	private interface TypeFormatter {
		public List<String> format(List<String> rawValues, Context context);
	}

}
