package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.type.TypeException;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.StringInterner;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The {@link StorageString} is the storage for string values and for the types whose storage is a
 * {@link java.lang.String}.
 */
public class StorageString extends StorageAtom<String> {

	/** The {@link StorageString} INSTANCE */
	private static final StorageString INSTANCE = new StorageString();

	/**
	 * <p>
	 * getInstance.
	 * </p>
	 * Returns a singleton instance of the object
	 *
	 * @return a {@link StorageString} object.
	 */
	public static StorageString getInstance() {
		return INSTANCE;
	}

	@Override
	public StorageStringArray getArrayStorage() {
		return StorageStringArray.getInstance();
	}

	static final String[] EMPTY_ARRAY = new String[0];
	private static final String EMPTY_STRING = "";
	private static final char SPACE = ' ';
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new instance of the {@link StorageString}
	 * 
	 */
	protected StorageString() {
	}

	@Override
	public long getMemoryWeight(String value) {
		return value == null ? 0 : value.length();
	}

	@Override
	public Class getStorageClass() {
		return String.class;
	}

	@Override
	public int hash(Type t, String value) {
		try {
			int hash = 0;
			if (t != null && !isNull(value)) {
				if (Type.CHARSTRING.equals(t) || Type.STRING.equals(t)) {
					hash = (value.hashCode() * 21) ^ 3;
				} else {
					hash = t.hashCode() ^ (value.hashCode() * 21);
				}
			}
			return hash;
		} catch (Exception e) {
			EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in StorageString.hash");
			return 0;
		}
	}

	@Override
	public boolean isInstance(Object value) {
		return value instanceof String;
	}

	@Override
	public String[] newArray(int size) {
		return size != 0 ? new String[size] : EMPTY_ARRAY;
	}

	/**
	 * Returns <code>value</code> if it is a <code>String</code>, decodes it as UTF-8 if it is a byte array,
	 * and otherwise throws the storage value error.
	 */
	@Override
	public String storageValueOf(Type type, Object value) {
		if (value == null) {
			return null;
		} else if (isInstance(value)) {
			return (String) value;
		} else {
			// A byte array of string characters is decoded as UTF-8.
			if (value instanceof byte[]) {
				try {
					return new String((byte[]) value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// Falls through to the storage value error below
				}
			}
		}
		throw storageValueOfError(type, value);
	}

	@Override
	public String internedStorageValueOf(Type<String> type, Object value) {
		return isInstance(value) ? StringInterner.getInternedString(value) : null;
	}

	/**
	 * <p>
	 * Throws a {@link com.torneno.core.type.TypeException} if strict = true and the value cannot be stored.
	 * Otherwise, returns the appropriate string for display, with arrays written out element by element.
	 * </p>
	 *
	 * @param value a {@link java.lang.Object} object.
	 * @param strict a boolean.
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String validate(Object value, boolean strict) {
		if (value == null) {
			return null;
		} else if (isInstance(value)) {
			return (String) value;
		} else if (strict) {
			throw new TypeException(": Cannot validate type (value in wrong format)."
					+ "  Expected " + getStorageClass() + ", but received "
					+ value.getClass());
		} else {
			StringBuilder sb = new StringBuilder();
			appendArrayAsString(value, sb, false);
			return sb.toString();
		}
	}

	@Override
	public String getNull() {
		return EMPTY_STRING;
	}

	@Override
	public boolean isNull(Object value) {
		return value == null ? true : EMPTY_STRING.equals(value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int compareToStorageValueSameType(Object sv1, Object sv2) {
		if (sv1 == sv2) {
			return 0;
		}

		boolean string1 = sv1 instanceof String;
		boolean string2 = sv2 instanceof String;
		if (string1 && string2) { // Fast path for string vs string
			//noinspection SimplifiableIfStatement
			return ((String) sv1).compareTo((String) sv2);
		} else if (string1 && sv2 == null) {
			return ((String) sv1).compareTo(EMPTY_STRING);
		} else if (string2 && sv1 == null) {
			return -((String) sv2).compareTo(EMPTY_STRING);
		}

		// Slow path for other comparable values
		if (sv1 instanceof Comparable) {
			//noinspection SimplifiableIfStatement
			if (sv2 == null) {
				return 1;
			}
			return ((Comparable) sv1).compareTo(sv2);
		} else if (!(sv2 instanceof Comparable)) {
			throw new IllegalArgumentException("Cannot compare type " + sv2);
		}

		//noinspection SimplifiableIfStatement,unchecked
		if (sv1 == null) {
			return -1;
		}
		return -((Comparable) sv2).compareTo(sv1);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int compareToStorageValueSameTypeCaseInsensitive(Object sv1, Object sv2) {
		if (sv1 == sv2) {
			return 0;
		}

		boolean string1 = sv1 instanceof String;
		boolean string2 = sv2 instanceof String;
		if (string1 && string2) { // Fast path for string vs string
			return ((String) sv1).compareToIgnoreCase((String) sv2);
		} else if (string1 && sv2 == null) {
			return ((String) sv1).compareTo(EMPTY_STRING);
		} else if (string2 && sv1 == null) {
			return -((String) sv2).compareTo(EMPTY_STRING);
		}

		// Slow path for other comparable values
		if (sv1 instanceof Comparable) {
			if (sv2 == null) {
				return 1;
			}
			return ((Comparable) sv1).compareTo(sv2);
		} else if (!(sv2 instanceof Comparable)) {
			throw new IllegalArgumentException("Cannot compare type " + sv2);
		}

		if (sv1 == null) {
			return -1;
		}
		return -((Comparable) sv2).compareTo(sv1);
	}

	private static void appendObjectArrayAsString(Object[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			appendArrayAsString(array[i], sb, true);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendByteArrayAsString(byte[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendShortArrayAsString(short[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendIntArrayAsString(int[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendLongArrayAsString(long[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendBooleanArrayAsString(boolean[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendFloatArrayAsString(float[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	private static void appendDoubleArrayAsString(double[] array, StringBuilder sb, boolean brackets) {
		if (brackets) {
			sb.append('[');
		}
		for (int i = 0, len = array.length; i < len; ++i) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		if (brackets) {
			sb.append(']');
		}
	}

	final static void appendArrayAsString(Object value, StringBuilder sb, boolean brackets) {
		if (value != null) {
			if (value instanceof Object[]) {
				appendObjectArrayAsString((Object[]) value, sb, brackets);
			} else if (value instanceof byte[]) {
				appendByteArrayAsString((byte[]) value, sb, brackets);
			} else if (value instanceof short[]) {
				appendShortArrayAsString((short[]) value, sb, brackets);
			} else if (value instanceof int[]) {
				appendIntArrayAsString((int[]) value, sb, brackets);
			} else if (value instanceof long[]) {
				appendLongArrayAsString((long[]) value, sb, brackets);
			} else if (value instanceof boolean[]) {
				appendBooleanArrayAsString((boolean[]) value, sb, brackets);
			} else if (value instanceof float[]) {
				appendFloatArrayAsString((float[]) value, sb, brackets);
			} else if (value instanceof double[]) {
				appendDoubleArrayAsString((double[]) value, sb, brackets);
			} else {
				sb.append(value.toString());
			}
		}
	}

	@Override
	public String toTypedValueStorage(Type<String> foundationType, Object value) {
		return (String) value;
	}

	@Override
	public String fromTypedValueStorage(Type<String> foundationType, Object value) {
		return (String) value;
	}

	@Override
	public String fromTypedValueStorageElement(Type<String> foundationElementType, Object elementValue) {
		return elementValue == null ? EMPTY_STRING : (String) elementValue;
	}

	@Override
	public Object asParameter(Type t, Object value) {
		if (value == null) {
			return value;
		}
		if (value instanceof String) {
			return value;
		}
		throw new IllegalArgumentException("Cannot convert to parameter type: " + value.getClass());
	}

	@Override
	public Object asParameterTuple(Type t, Object value) {
		Long typeId = t.getTypeId();
		int typeIdInt = typeId != null ? typeId.intValue() : Integer.MIN_VALUE;
	
		// A null value of a string-based type is passed as an empty string with its type id.
		if (value == null && typeId != null && extendsTypeString(typeId.intValue())) {
			return new Object[] { "", typeIdInt };
		} else {
			return new Object[] { asParameter(t, value), typeIdInt };
		}
	}

	private static IllegalArgumentException invalidLevels(int size) {
		return new IllegalArgumentException(
				"Invalid index: Cannot use more indexes than levels of value (" + size + " index level(s) too many)");
	}

	@Override
	protected Value doDeleteAt(Type<String> type, String rawValue, Value valueToDelete, ExtractedIndex eIndex, Value[] levels, Session session) {
		Type foundation = type.getFoundation();
		if (!Type.STRING.equals(foundation) && !Type.CHARSTRING.equals(foundation)) {
			return super.doDeleteAt(type, rawValue, valueToDelete, eIndex, levels, session);
		}
		if (levels.length > 0) {
			throw invalidLevels(levels.length);
		}
		
		final String rv = rawValue == null ? EMPTY_STRING : rawValue;
		final int length = rv.length();
		boolean[] deleteMe = new boolean[length];
		
		if (eIndex.isScalar()) {
			deleteMe[eIndex.getScalarIndexZeroBased()] = true;
		} else {
			for(int idx : eIndex.getListIndex()) {
				if(idx < 0 || idx >= length) {
					throw new ArrayIndexOutOfBoundsException("Invalid index (" + (idx+1) + ") for list: valid range is 1..." + length);
				}
				deleteMe[idx] = true;
			}
		}
		
		StringBuilder buff = new StringBuilder();
		for(int i = 0; i < length; i++) {
			if(!deleteMe[i]) {
				buff.append(rv.charAt(i));
			}
		}
		
		return type.valueOf(buff.toString());
	}
	

	@Override
	protected Value doInsertAt(Value<String> arrayValue, Value subscript, ExtractedIndex eIndex, Value[] levels, Value valueToInsert, Session session) {
		Type<String> type = arrayValue.getType();
		Type foundation = type.getFoundation();
		if (!Type.STRING.equals(foundation) && !Type.CHARSTRING.equals(foundation)) {
			return super.doInsertAt(arrayValue, subscript, eIndex, levels, valueToInsert, session);
		}
		
		if (levels.length > 0) {
			throw invalidLevels(levels.length);
		}
		
		String newElement = Type.STRING.castStorage(valueToInsert, session);
		String origStr = arrayValue.getValue();
		int length = origStr.length();
		
		List<Integer> idxList = null;
		if(eIndex.isScalar()) {
			int idx = eIndex.getScalarIndexZeroBased();
			idx = validateIndex(idx, length);
			idxList = Collections.singletonList(idx);
		} else {
			idxList = new ArrayList<Integer>(eIndex.getListIndex().size());
			for(Integer idx : eIndex.getListIndex()) {
				idx = validateIndex(idx, length);
				idxList.add(idx);
			}
			Collections.sort(idxList);
		}
		
		StringBuilder buff = new StringBuilder();
		int previousIndex = 0;
		for(int idx : idxList) {
			if(idx >= length && previousIndex >= length) {
				buff.append(newElement);
			} else {
				buff.append(origStr.substring(previousIndex, idx));
				buff.append(newElement);
			}
			previousIndex = idx;
		}
		if(previousIndex < length) {
			buff.append(origStr.substring(previousIndex));
		}
		
		return type.valueOf(buff.toString());
	}
	
	private int validateIndex(int idx, int length) {
		if(idx < 0) {
			throw new IllegalArgumentException("Invalid index: " + (idx+1) + " < 1 on String insert");
		} else {
			return idx > length ? length : idx;
		}
	}

	@Override
	protected Value doSelect_integerScalarIndex(Value<String> arrayValue, int index, Select.SelectIndex[] levels, Value fallbackDefault, Session session, boolean assumeCasted) {
		if (levels.length > 0) {
			Storage.FallbackToDefault.signalIfNotNull(fallbackDefault);
			throw invalidLevels(levels.length);
		}

		Type type = arrayValue.getType();
		Type scalarType = type.getFoundation();
		if (Type.STRING.equals(scalarType) || Type.CHARSTRING.equals(scalarType)) {
			String origStr = arrayValue.getValue();
			char[] buff = new char[1];
			try {
				buff[0] = origStr.charAt(index);
			} catch (StringIndexOutOfBoundsException sioob) {
				// The first character of an empty string is a space
				if (origStr.isEmpty() && index == 0) {
					return type.valueOf(String.valueOf(SPACE));
				}

				Storage.FallbackToDefault.signalIfNotNull(fallbackDefault);
				throw new ArrayIndexOutOfBoundsException("Invalid index (" + (index+1) + ") for list: valid range is 1..." + origStr.length());
			}
			return type.valueOf(new String(buff));
		} else {
			Storage.FallbackToDefault.signalIfNotNull(fallbackDefault);
			throw new IllegalArgumentException("Invalid index: Cannot index type " + Type.INTEGER + " into type " + type);
		}
	}

	@Override
	protected Value doSelect_integerListIndex(Value<String> arrayValue, List<Integer> index, Select.SelectIndex[] levels, Value fallbackDefault, Session session, boolean assumeCasted) {
		if (levels.length > 0) {
			Storage.FallbackToDefault.signalIfNotNull(fallbackDefault);
			throw invalidLevels(levels.length);
		}

		Type type = arrayValue.getType();
		Type scalarType = type.getFoundation();
		if (Type.STRING.equals(scalarType) || Type.CHARSTRING.equals(scalarType)) {
			String origStr = arrayValue.getValue();
			char[] buff = new char[index.size()];
			for (int i = 0; i < index.size(); ++i) {
				try {
					buff[i] = origStr.charAt(index.get(i));
				} catch (StringIndexOutOfBoundsException sioob) {
					Storage.FallbackToDefault.signalIfNotNull(fallbackDefault);
					throw new ArrayIndexOutOfBoundsException("Invalid index (" + (index.get(i)+1) + ") for list: valid range is 1..." + origStr.length());
				}
			}
			return type.valueOf(new String(buff));
		} else {
			Storage.FallbackToDefault.signalIfNotNull(fallbackDefault);
			throw new IllegalArgumentException("Invalid index: Cannot index type " + Type.LIST_OF_INTEGER + " into type " + type);
		}
	}

	@Override
	protected Value doUpdate_integerListIndex(Value arrayValue, Integer[] eIndex, Value[] levels, Value newValueOfElement, UpdateMode errorIfNotExistMode, Session session) {
		if (levels.length > 0) {
			throw invalidLevels(levels.length);
		}

		Type type = arrayValue.getType();
		Type scalarType = type.getFoundation();
		if (Type.STRING.equals(scalarType) || Type.CHARSTRING.equals(scalarType)) {
			String newVal = newValueOfElement.toString(session);
			int newValLen = newVal.length();

			StringBuilder builder = new StringBuilder((String) arrayValue.getValue());
			if (newValLen > 0) {
				// Characters of the new value are used in turn, wrapping around; out-of-range indexes append
				for (int i = 0, j = 0; j < eIndex.length; ++j) {
					char value = newVal.charAt(i);
					i = (i + 1) % newValLen;

					int idx = eIndex[j];
					if (idx < 0 || idx >= builder.length()) {
						builder.append(value);
					} else {
						builder.setCharAt(idx, value);
					}
				}
			}
			return type.valueOf(builder.toString());
		} else {
			return super.doUpdate_integerListIndex(arrayValue, eIndex, levels, newValueOfElement, errorIfNotExistMode, session);
		}
	}

	@Override
	protected Value doUpdate_integerScalarIndex(Value arrayValue, ExtractedIndex eIndex, Value[] levels, Value newValueOfElement, UpdateMode errorIfNotExistMode, Session session) {
		if (levels.length > 0) {
			throw invalidLevels(levels.length);
		}

		int newValLen = newValueOfElement.toString(session).length();
		int start = eIndex.getScalarIndexZeroBased();

		Integer[] tempExtractedIndex = new Integer[newValLen];
		for (int i = 0; i < newValLen; ++i) {
			tempExtractedIndex[i] = start + i;
		}

		return doUpdate_integerListIndex(arrayValue, tempExtractedIndex, levels, newValueOfElement, errorIfNotExistMode, session);
	}

	@Override
	public boolean isImmutable() {
		return true;
	}

	@Override
	public void writeBytesOfValue(ByteProcessingOutputStream out, Type<String> t, String value) {
		out.writeString(value);
	}

	// Escape prefixes indexed by the number of hex digits, so that every escape has four hex digits.
	private final static String[] UNICODE_HEX_CHAR_PRELUDE = {
		"\\u0000",
		"\\u000",
		"\\u00",
		"\\u0",
		"\\u",
	};


	@Override
	public void toJson(JsonContext jsonContext, Writer out, String value, Type containerElementType) throws IOException {
		toJsonWriter(out, value);
	}

	private static int scanForEscape(String value) {
		int i = 0;
		for (int len = value.length(); i < len; ++i) {
			char ch = value.charAt(i);
			// Quotes, backslashes and control characters need escaping
			if (ch == '"' || ch == '\\' || ch < SPACE) {
				break;
			}
		}
		return i;
	}

	private static void writeUnicodeHexChars(Writer out, char value) throws IOException {
		String temp = Integer.toHexString(value).toUpperCase();
		out.write(UNICODE_HEX_CHAR_PRELUDE[temp.length()]);
		out.write(temp);
	}

	private static final int LOOKUP_TABLE_SIZE = 256;
	private static String[] JSON_WRITER_ESCAPE_STRINGS = new String[LOOKUP_TABLE_SIZE];
	static {
		JSON_WRITER_ESCAPE_STRINGS['"'] = "\\\"";
		JSON_WRITER_ESCAPE_STRINGS['\\'] = "\\\\";
		JSON_WRITER_ESCAPE_STRINGS['\b'] = "\\b";
		JSON_WRITER_ESCAPE_STRINGS['\f'] = "\\f";
		JSON_WRITER_ESCAPE_STRINGS['\n'] = "\\n";
		JSON_WRITER_ESCAPE_STRINGS['\r'] = "\\r";
		JSON_WRITER_ESCAPE_STRINGS['\t'] = "\\t";
	}

	public static void toJsonWriter(Writer out, String value) throws IOException {
		// Writes the value as a quoted JSON string, or the literal null for a null value.
		if (value == null) {
			out.write("null");
			return;
		}


		out.write('"');

		final int len = value.length();

		if (len == 0) {
			// Empty string
			out.write('"');
			return;
		}

		//O(n) scan
		int ich = scanForEscape(value);
		if (ich > 0) {
			out.write(value.substring(0, ich));
		}

		for (;ich < len; ++ich) {
			char ch = value.charAt(ich);
			switch (ch) {
				case '"':
				case '\\':
				case '\b':
				case '\f':
				case '\n':
				case '\r':
				case '\t':
					out.write(JSON_WRITER_ESCAPE_STRINGS[ch]);
					break;
				default: {
					// Other control characters are written as unicode escapes
					if (ch >= SPACE) {
						out.write(ch);
					} else {
						writeUnicodeHexChars(out, ch);
					}
				}
			}
		}
		out.write('"');
	}

	@Override
	public String fromJson(Type t, JsonReader jsonReader) throws IOException {
		return jsonReader.nextString();
	}

	@Override
	public <PT> Value selectPiecemealValue(ReadDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type, Session session) {
		if (key.hasRequestedIntegerOrIntegerArrayIndex()) {
			Object index = key.getRequestedIndex().getIndexValue().getValue();
			String rawValue = dataProtocol.select(key.removeRequestedIndex(), type).openOrElse(EMPTY_STRING); // never null
			if (index instanceof Integer) {
				int i = validateIndex(keyPrefs, rawValue.length(), (Integer) index) - keyPrefs.getIndexBase();
				return type.valueOf((PT) String.valueOf(rawValue.charAt(i)));
			} else if (index instanceof Integer[]) {
				int[] is = validateIndex(keyPrefs, rawValue.length(), (Integer[]) index);
				int length = is.length;
				if (length == 0) {
					return type.valueOf((PT) EMPTY_STRING);
				} else {
					char[] retValue = new char[length];
					for (int i = 0; i < length; i++) {
						retValue[i] = rawValue.charAt(is[i] - keyPrefs.getIndexBase());
					}
					return type.valueOf((PT) new String(retValue));
				}
			} else {
				throw key.unexpectedIndex(index, Integer.class.getSimpleName() + " or " + Integer[].class.getSimpleName());
			}
		} else {
			Box box = dataProtocol.select(key, type);
			return box.isEmpty() ? type.getDefault() : type.valueOf((PT) box.open());
		}
	}
	
	private <PT> void upsertPiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type, Type vendorType, PT value, AnnotationList annotations, boolean insertString) {
		final Box box = dataProtocol.select(key.removeRequestedIndex(), type);
		final String rawValue = box.isNullOrEmpty() ? null : (String) box.openNonNullable();
		final int rawValueLength = rawValue == null ? 0 : rawValue.length();
		String retValueToString = (String) value;
		final Object index = key.getRequestedIndex().getIndexValue().getValue();
		final char[] retValue;
		if (index instanceof Integer) {
			int i;
			if (insertString) {
				// Pads with spaces up to the inserted position
				i = validateInsertIndex(keyPrefs, rawValueLength, (Integer) index);
				retValue = new char[i - keyPrefs.getIndexBase() + 1];
				if (rawValue != null) {
					rawValue.getChars(0, rawValueLength, retValue, 0);
				}
				Arrays.fill(retValue, rawValueLength, i - keyPrefs.getIndexBase(), ' ');
			} else {
				i = (Integer) index;
				retValue = rawValue == null ? new char[0] : rawValue.toCharArray();
			}

			retValue[i - keyPrefs.getIndexBase()] = retValueToString.charAt(0);
		} else {
			final int[] updateIndexes;
			int limitIndex;
			int retValueLength;
			if (insertString) {
				updateIndexes = validateInsertIndex(keyPrefs, rawValueLength, (Integer[]) index);
				limitIndex = Arrays.stream(updateIndexes).max().getAsInt();
				retValueLength = limitIndex - keyPrefs.getIndexBase() + 1;
			} else {
				updateIndexes = validateIndex(keyPrefs, rawValueLength, (Integer[]) index);
				limitIndex = keyPrefs.getIndexBase() + rawValueLength;
				retValueLength = rawValueLength;
			}
			retValue = new char[retValueLength];
			if (rawValue != null) {
				rawValue.getChars(0, rawValueLength, retValue, 0);
			}
			Arrays.fill(retValue, rawValueLength, limitIndex - keyPrefs.getIndexBase(), ' ');
			for (int i = 0; i < retValueToString.length(); i++) {
				retValue[updateIndexes[i] - keyPrefs.getIndexBase()] = retValueToString.charAt(i);
			}
		}
		retValueToString = new String(retValue);
		if (box.isEmpty()) {
			dataProtocol.insert(key.removeRequestedIndex(), type, (PT) retValueToString, annotations);
		} else {
			dataProtocol.update(key.removeRequestedIndex(), type, (PT) retValueToString, annotations);
		}
	}

	@Override
	public <PT> void insertPiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type, Type vendorType, PT value, AnnotationList annotations) {
		if (key.hasRequestedIntegerOrIntegerArrayIndex()) {
			upsertPiecemeal(dataProtocol, keyPrefs, key, type, vendorType, value, annotations, true);
		} else if (type.equals(vendorType)) {
			dataProtocol.upsert(key, type, value, annotations); // same type
		} else {
			Value castedValue = vendorType.cast(type.valueOf(value), DefaultSession.getDefaultSession());
			vendorType.getStorage().insertPiecemeal(dataProtocol, keyPrefs, key, castedValue.getType(), castedValue.getType(), castedValue.getValue(), annotations);
		}
	}

	@Override
	public <P> void updatePiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<P> type, Type vendorType, P value, AnnotationList annotations, Lex.Token syntaxToken, Session session) {
		if (syntaxToken == Lex.Token.ASSIGN) {
			if (key.hasRequestedIntegerOrIntegerArrayIndex()) {
				upsertPiecemeal(dataProtocol, keyPrefs, key, type, vendorType, value, annotations, false);
			} else if (type.equals(vendorType)) {
				dataProtocol.upsert(key, type, value, annotations); // same type
			} else {
				Value castedValue = vendorType.cast(type.valueOf(value), DefaultSession.getDefaultSession());
				Type castedValueType = castedValue.getType();
				vendorType.getStorage().updatePiecemeal(dataProtocol, keyPrefs, key, castedValueType, castedValueType, castedValue.getValue(), annotations);
			}
		} else {
			dataProtocol.update(key, keyPrefs, type, vendorType, value, annotations, syntaxToken, session);
		}
	}

	@Override
	public <PT> void deletePiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type) {
		if (key.hasRequestedIntegerOrIntegerArrayIndex()) {
			throw new DataProtocolRuntimeException("Cannot index " + Integer.class.getSimpleName() + " or " + Integer[].class.getSimpleName() + " for delete piecemeal [" + type + "]");
		} else {
			dataProtocol.deleteKeyOfType(key, type);
		}
	}

	@Override
	protected boolean terminatesLens() {
		return true;
	}

	@Override
	protected boolean supportsRequestedIndex(Type type, Type rawIndexType) {
		return Type.INTEGER.equals(rawIndexType) || Type.LIST_OF_INTEGER.equals(rawIndexType);
	}

	// Type ids whose values are stored as strings
	private static final boolean extendsTypeString(int typeId) {
		switch (typeId) {
			case 32:
			case 33:
			case 34:
			case 64:
			case 81:
			case 204:
			case 4:
			case 3:
			case 70:
			case 88:
			case 53:
				return true;
		}
		return false;
	}
	
	@Override
	public boolean isInternable() {
		return true;
	}

	@Override
	public String deepCopyOf(String value) {
		// Strings are immutable.
		return value;
	}
}
