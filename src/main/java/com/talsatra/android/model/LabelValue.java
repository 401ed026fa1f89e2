/*
 * Holds one labelled value, or a list of values, as strings with a type. Static factories build
 * those strings from Java values, and the result is written out as an XML row or a Parcel. Each
 * factory turns its input into raw strings and passes them to a private constructor, which turns a
 * blank or empty input into the NULL type. getFormattedValues hands the raw strings to the type's
 * formatter once and caches the display strings until setRawValues clears them. Mixed-type lists
 * keep a per-index type list, which appendToXmlSerializer reads through getValueType. The parcel
 * form carries only the label, the single type name and the raw strings.
 */
package com.talsatra.android.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talsatra.android.Dates;
import com.talsatra.android.Utils;
import com.talsatra.android.utils.TimeZoneProvider;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

public class LabelValue implements Parcelable{

    /**
     * Output patterns fix the seconds at 00 and end in a literal Z whatever time zone the
     * formatter was given; for example a time of 09:05:42 is written as 09:05:00Z.
     */
    private static final String FORMAT_OUTPUT_DATETIME = "yyyy-MM-dd'T'HH:mm:00'Z'";
    private static final String FORMAT_OUTPUT_DATE = "yyyy-MM-dd'Z'";
    private static final String FORMAT_OUTPUT_TIME = "HH:mm:00'Z'";

    private String label;
    /**
     * NULL whenever a private constructor got no usable value, and UNKNOWN_TYPE for mixed lists,
     * where valueTypes holds the real per-value types.
     */
    private LabelValueType type;
    private List<String> rawValues; // String representation of values.
    private List<String> formattedValues; // If this field is null, it means we haven't calculated it yet.
    private List<LabelValueType> valueTypes; //only used for mixed multiple values
        
    /**
     * These formatters are shared by every call. Each factory sets the time zone just before
     * formatting, so the zone used is the one set by that call: GMT for date-times, the device
     * zone for dates and times.
     */
    private static final SimpleDateFormat FORMATTER_DATE_TIME = new SimpleDateFormat(FORMAT_OUTPUT_DATETIME, Locale.US);
    private static final SimpleDateFormat FORMATTER_DATE = new SimpleDateFormat(FORMAT_OUTPUT_DATE, Locale.US);
    private static final SimpleDateFormat FORMATTER_TIME = new SimpleDateFormat(FORMAT_OUTPUT_TIME, Locale.US);

    private static final String TAG_VALUE = "value";
    private static final String ATTRIBUTE_NIL = "nil";
    private static final String ATTRIBUTE_TYPE = "type";
    private static final String TAG_LABEL = "label";
    private static final String TAG_ROW = "row";
    private static final String TRUE_STRING_VALUE = "true";
    private static final String FALSE_STRING_VALUE = "false";

    /**
     * Starts with a null label, no type and an empty mutable list, so setSingleValue and addValue
     * can fill it. The type stays null until setType is called.
     */
    public LabelValue() {
        this.label = null;
        rawValues = new ArrayList<>();
    }

    /**
     * Constructor which takes the type and ensures it is valid.
     *
     * @param label The label text
     * @param type The type of the data this label corresponds to
     * @param rawValue The raw value of the data
     */
    private LabelValue(String label, LabelValueType type, String rawValue) {
        this.label = label;
        //A blank value makes this a NIL type
        if (Utils.isStringBlank(rawValue)) {
            this.type = LabelValueType.NULL;
            this.rawValues = new ArrayList<>();
        } else {
            this.type = type;
            this.rawValues = ImmutableList.of(rawValue);
        }
    }

    private LabelValue(String label, LabelValueType type, List<String> rawValues) {
        this.label = label;
        //A missing or empty list makes this a NIL type
        if (rawValues == null || rawValues.isEmpty()) {
            this.type = LabelValueType.NULL;
            this.rawValues = new ArrayList<>();
        } else {
            this.type = type;
            // Copied into a new list, so later changes to the caller's list don't reach this
            // value. Null entries are kept and are serialized later as nil values.
            this.rawValues = new ArrayList<>(rawValues.size());
            this.rawValues.addAll(rawValues);
        }
    }

    /**
     * For mixed multiple values like those from user picker fields
     * @param label The label text
     * @param types The types of the data this label corresponds to
     * @param rawValues The raw values of the data
     */
    private LabelValue(String label, List<LabelValueType> types, List<String> rawValues) {
        this.label = label;
        //A missing or empty list makes this a NIL type
        if (rawValues == null || rawValues.isEmpty()) {
            this.type = LabelValueType.NULL;
            this.rawValues = new ArrayList<>();
        } else {
            // No one type covers the values, so they are formatted and parcelled as given. Each
            // value's type comes from valueTypes through getValueType, so types must line up with
            // rawValues by index.
            this.type = LabelValueType.UNKNOWN_TYPE;
            // The type list is held as passed, not copied like rawValues.
            this.valueTypes = types;
            this.rawValues = new ArrayList<>(rawValues.size());
            this.rawValues.addAll(rawValues);
        }
    }

    /**
     * Stores the literal strings true or false, which BOOLEAN formatting maps to the localized yes
     * and no.
     */
    public static LabelValue trueFalse(String label, boolean value) {
       return new LabelValue(label, LabelValueType.BOOLEAN, value ? TRUE_STRING_VALUE : FALSE_STRING_VALUE);
    }

    public static LabelValue string(String label, String value) {
        return new LabelValue(label, LabelValueType.STRING, value);
    }

    public static LabelValue multipleStrings(String label, List<String> values) {
        return new LabelValue(label, LabelValueType.STRING, values);
    }

    public static LabelValue integer(String label, Integer value) {
        // A null number becomes a null raw value, and so a NULL-typed value with no entries.
        return new LabelValue(label, LabelValueType.INTEGER, value == null ? null : value.toString());
    }

    /**
     * Long values are stored the same way. One above the int range cannot be parsed by INTEGER
     * formatting and is then shown unformatted.
     */
    public static LabelValue integer(String label, Long value) {
        return new LabelValue(label, LabelValueType.INTEGER, value == null ? null : value.toString());
    }

    public static LabelValue multipleIntegers(String label, List<Integer> values) {
        // Null entries stay as null strings, so positions line up with the input. A null list is
        // not supported, since values.size() is called first, and an empty list yields the NULL
        // type.
        List<String> stringValues = new ArrayList<>(values.size());
        for (Integer value : values) {
            stringValues.add(value != null ? value.toString() : null);
        }
        return new LabelValue(label, LabelValueType.INTEGER, stringValues);
    }

    public static LabelValue decimal(String label, Double value) {
        return new LabelValue(label, LabelValueType.DOUBLE, value == null ? null : value.toString());
    }

    public static LabelValue multipleDecimals(String label, List<Double> values) {
        List<String> stringValues = new ArrayList<>(values.size());
        for (Double value : values) {
            stringValues.add(value != null ? value.toString() : null);
        }
        return new LabelValue(label, LabelValueType.DOUBLE, stringValues);
    }

    public static LabelValue dateTime(String label, Calendar value) {
        // Converted to GMT before formatting. For example, a calendar set to 10:30 in a zone one
        // hour ahead of GMT gives a time part of 09:30:00Z.
        FORMATTER_DATE_TIME.setTimeZone(Dates.TIMEZONE_GMT);
        return new LabelValue(label, LabelValueType.DATETIME, value == null ? null : FORMATTER_DATE_TIME.format(value.getTime()));
    }

    public static LabelValue date(String label, Calendar value) {
        // Dates and times use the device time zone instead, so the fields written are the
        // wall-clock date or time as seen on the device, still followed by a literal Z.
        FORMATTER_DATE.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
        return new LabelValue(label, LabelValueType.DATE, value == null ? null : FORMATTER_DATE.format(value.getTime()));
    }

    public static LabelValue time(String label, Calendar value) {
        FORMATTER_TIME.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
        return new LabelValue(label, LabelValueType.TIME, value == null ? null : FORMATTER_TIME.format(value.getTime()));
    }

    public static LabelValue people(String label, People value) {
        // A person is stored by id, with the type the People object reports; a null person gives a
        // NULL value.
        if (value != null) {
            return new LabelValue(label, value.getLabelValueType(), value.getId());
        }
        return new LabelValue(label, LabelValueType.STRING, (String)null);
    }

    public static LabelValue multiplePeople(String label, List<People> values) {
        List<LabelValueType> valueTypes = new ArrayList<>();
        List<String> valueIds = new ArrayList<>();
        // Each person adds its id and its type at the same index, which keeps the two lists
        // aligned for getValueType. Entries must not be null.
        for (People value : values) {
            valueIds.add(value.getId());
            valueTypes.add(value.getLabelValueType());
        }
        return new LabelValue(label, valueTypes, valueIds);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Sets the raw value to be the given value.
     *
     * @param value The new value to be used
     */
    public void setSingleValue(String value) {
        // Replaces the first value or adds one to an empty list. The type is left as it is and the
        // formatted cache is not cleared here.
        if (rawValues.size() == 0) {
            rawValues.add(value);
        } else {
            rawValues.set(0, value);
        }
    }

    public String getSingleValue() {
        // Returns null when there is no value; when there are several, only the first is returned.
        if (rawValues.size() == 0) {
            return null;
        }
        return rawValues.get(0);
    }

    public List<String> getFormattedValues(Context context) {
        // An empty list is returned as is without calling the formatter, so a NULL value never
        // needs a Context.
        if (rawValues.isEmpty()) {
            return rawValues;
        }
        // Formatted once per raw list; setRawValues resets the cache so that the next call formats
        // again.
        if (formattedValues == null) {
            formattedValues = type.format(rawValues, context);
        }
        return formattedValues;
    }

    public List<String> getRawValues() {
        return rawValues;
    }

    public void setRawValues(List<String> values) {
        // The list is kept by reference, so the caller's later edits show up in rawValues.
        this.rawValues = values;
        this.formattedValues = null;
    }

    /**
     * Adds a new raw value
     */
    public void addValue(String value) {
        rawValues.add(value);
    }

    public void appendToXmlSerializer(XmlSerializer serializer) throws IOException {
        // Writes a row element holding a label element, then one value element per raw value. The
        // label and values are written as CDATA sections.
        serializer.startTag("", TAG_ROW);
        serializer.startTag("", TAG_LABEL);
        serializer.cdsect(label);
        serializer.endTag("", TAG_LABEL);

        // A NULL value writes only the label, with no value elements.
        if (type != LabelValueType.NULL) {
            for (int i = 0; i < rawValues.size(); i++) {
                String value = rawValues.get(i);
                serializer.startTag("", TAG_VALUE);
                // A blank entry inside a list becomes an empty element marked nil=true in the XML
                // Schema instance namespace. The others get a type attribute such as xs:int, taken
                // from getValueType for their index.
                if (!Utils.isStringBlank(value)) {
                    serializer.attribute("http://www.w3.org/2001/XMLSchema-instance", ATTRIBUTE_TYPE, getValueType(i).getXsName());
                    serializer.cdsect(value);
                } else {
                    serializer.attribute("http://www.w3.org/2001/XMLSchema-instance", ATTRIBUTE_NIL, TRUE_STRING_VALUE);
                }
                serializer.endTag("", TAG_VALUE);
            }
        }
        serializer.endTag("", TAG_ROW);
    }

    /**
     * @param index - index of the value to get the type for
     * @return the type of the value
     */
    protected LabelValueType getValueType(int index) {
        // Per-index types exist only for mixed lists built by multiplePeople, and the index must
        // be within valueTypes. Without that list, the type of the whole value is used for every
        // index.
        if (valueTypes != null) {
            return valueTypes.get(index);
        } else {
            return type;
        }
    }

    @Override
    public String toString() {
        return "{" + label + ", " + type + ", " + rawValues + "}";
    }

    public void setType(String type) {
        // Accepts a name with an xs: or xsd: prefix; a name that matches nothing becomes
        // UNKNOWN_TYPE.
        this.type = LabelValueType.forTypeName(type);
    }

    public LabelValueType getType() {
        return type;
    }

    private LabelValue(Parcel in) {
        // Reads in the order writeToParcel writes. The type is rebuilt from its xs name, so NULL
        // comes back as NULL. valueTypes is not in the parcel, so afterwards getValueType returns
        // type for every index.
        this.label = in.readString();
        type = LabelValueType.forTypeName(in.readString());

        rawValues = new ArrayList<>();
        in.readStringList(rawValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // Writing the xs name lets forTypeName rebuild the same constant on the reading side.
        dest.writeString(type.getXsName());
        dest.writeStringList(rawValues);
    }

    public static final Parcelable.Creator<LabelValue> CREATOR = new Parcelable.Creator<LabelValue>() {

        @Override
        public LabelValue createFromParcel(Parcel source) {
            return new LabelValue(source);
        }

        @Override
        public LabelValue[] newArray(int size) {
            return new LabelValue[size];
        }

    };
}
