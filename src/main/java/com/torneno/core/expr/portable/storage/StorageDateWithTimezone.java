/*
 * Supplies the single shared storage for DateWithTimezone values, which pair a date integer with
 * an optional TimeZone. storageValueOf and fromTypedValueStorage build values from several input
 * shapes, including three-element arrays, ArrayLists, numbers, Timestamps and plain Dates.
 * toTypedValueStorage only passes existing instances through. Bytes write the date and then the
 * zone ID only when a zone is set. JSON writes an object with date and zone keys from
 * JsonConstants, the date formatted by StorageIntegerDate, and fromJson reads it back in the same
 * key order. getNull returns the DateWithTimezone.NULL sentinel, while getDefault returns plain
 * null.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.PortableDateTimeFormatter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This handles null values specially and so subclasses {@link StorageNullableAtom}.
 */
public final class StorageDateWithTimezone extends StorageNullableAtom<DateWithTimezone> {
  /**
   * Each non-null value counts as one unit in getMemoryWeight.
   */
  private static final int MEMORY_WEIGHT = 1;
  private static final long serialVersionUID = 1L;

  /**
   * Used only when a plain java.util.Date is auto-corrected in fromTypedValueStorage.
   */
  private static final Logger LOG = LoggerFactory.getLogger(StorageDateWithTimezone.class);
  private static final StorageDateWithTimezone INSTANCE = new StorageDateWithTimezone();
  static final DateWithTimezone[] EMPTY_ARRAY = {};

  private StorageDateWithTimezone() {}

  public static StorageDateWithTimezone getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDateWithTimezoneArray getArrayStorage() {
    return StorageDateWithTimezoneArray.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return DateWithTimezone.class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof DateWithTimezone;
  }

  @Override
  public DateWithTimezone[] newArray(int size) {
    return (size != 0) ? new DateWithTimezone[size] : EMPTY_ARRAY;
  }

  @Override
  public DateWithTimezone storageValueOf(Type type, Object obj) {
    if (obj == null) {
      return null;
    }
    if (isInstance(obj)) {
      return (DateWithTimezone) obj;
    }
    if (obj instanceof Object[]) {
      Object[] dateTZ = (Object[]) obj;
      // Only three-element arrays are accepted; other lengths fall through to the error.
      if (dateTZ.length == 3) {
        return new DateWithTimezone(dateTZ);
      }
    }
    // Any ArrayList goes to the constructor with no size check here.
    if (obj instanceof ArrayList) {
      return new DateWithTimezone((ArrayList) obj);
    }
    // intValue truncates, so 45000.75 becomes 45000.
    if (obj instanceof Number) {
      // any fractional part (time of day) is dropped
      return new DateWithTimezone(((Number) obj).intValue());
    }
    throw storageValueOfError(type, obj);
  }

  @Override
  public DateWithTimezone getNull() {
    return DateWithTimezone.NULL;
  }

  @Override
  public Object toTypedValueStorage(Type<DateWithTimezone> portableType, Object storage) {
    if (storage == null) {
      return null;
    }
    // Only existing instances pass; any other class throws IllegalArgumentException.
    if (!(storage instanceof DateWithTimezone)) {
      throw new IllegalArgumentException("Invalid class: " + storage.getClass());
    }
    return (DateWithTimezone) storage;
  }

  @Override
  public DateWithTimezone fromTypedValueStorage(Type<DateWithTimezone> portableType, Object storage) {
    if (storage == null) {
      return null;
    }
    if (storage instanceof DateWithTimezone) {
      return (DateWithTimezone) storage;
    }
    // This check must come before the Date check because Timestamp extends java.util.Date; in the
    // reverse order every Timestamp would be logged and rebuilt. Timestamps are read in GMT.
    if (storage instanceof Timestamp) {
      return new DateWithTimezone((Timestamp) storage, TimeZoneConstants.GMT);
    }
    // A plain Date is rebuilt from its milliseconds as a Timestamp, logged at error level, and
    // read in GMT.
    if (storage instanceof Date) {
      Timestamp ts = new Timestamp(((Date) storage).getTime());
      LOG.error("Incorrect type (" + storage.getClass().getName() +
          ") for DateTime variable (" + storage +
          "). Expected Type: " + Timestamp.class.getName() +
          ". Auto-correcting to \"" + ts + "\"");
      return new DateWithTimezone(ts, TimeZoneConstants.GMT);
    }
    // Anything left that is not an Object[] throws; an Object[] goes to the constructor with no
    // length check here, unlike storageValueOf.
    if (!(storage instanceof Object[])) {
      throw new IllegalArgumentException("Invalid class: " + storage.getClass());
    }
    return new DateWithTimezone((Object[]) storage);
  }

  @Override
  public Object asParameter(Type type, Object value) {
    if (value == null) {
      return null;
    }
    return ((DateWithTimezone) value).asParameter();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<DateWithTimezone> type, DateWithTimezone a) {
    // A value without a zone writes only the date int, so the byte form has one field or two
    // depending on whether a zone is set.
    out.writeInt(a.getDate());
    TimeZone tz = a.getTimeZone();
    String timeZoneCode = (tz != null) ? tz.getID() : null;
    if (timeZoneCode != null) {
      out.writeString(timeZoneCode);
    }
  }

  @Override
  public void toJson(JsonContext context, Writer writer, DateWithTimezone value, Type type) throws IOException {
    if (value == null) {
      writer.write("null");
      return;
    }

    JsonConstants constants = context.getJsonConstants();

    // Writes {"<dateKey>":<date>,"<tzKey>":"<zoneId>"}, or null in place of the quoted zone when
    // none is set.
    writer.write("{\"");
    writer.write(constants.getDateKey());
    writer.write("\":");
    int date = value.getDate();
    // The date is formatted with the context's lower-level context, not the context itself.
    StorageIntegerDate.toJson(context.getLowerLevelContext(), writer, Integer.valueOf(date));
    writer.write(',');
    writer.write('\"');
    writer.write(constants.getTzKey());
    writer.write("\":");

    if (value.getTimeZone() != null) {
      PortableDateTimeFormatter formatter = EvaluationEnvironment.getPortableDateTimeFormatter();
      writer.write('\"');
      // The ID goes through the environment formatter's timeZoneId, unlike writeBytesOfValue,
      // which uses tz.getID() directly.
      writer.write(formatter.timeZoneId(value.getTimeZone()).getId());
      writer.write('\"');
    } else {
      writer.write("null");
    }

    writer.write("}");
  }

  @Override
  public DateWithTimezone fromJson(Type type, JsonReader reader) {
    Serializable token = reader.next();

    // Both a null token and a JSON null give a null result.
    if (token == null || JsonReader.NULL.equals(token)) {
      return null;
    }

    if (!JsonReader.OPEN_BRACE.equals(token)) {
      throw JsonRuntimeException.receivedButExpected(token, JsonReader.NULL, JsonReader.OPEN_BRACE);
    }

    JsonConstants constants = reader.getJsonConstants();

    reader.expectString(constants.getDateKey());
    reader.expectKeyword(JsonReader.COLON);
    // The date token is read raw so that a null date can be recognised once the whole object has
    // been consumed.
    Serializable dateToken = reader.next();
    reader.expectKeyword(JsonReader.COMMA);
    reader.expectString(constants.getTzKey());
    reader.expectKeyword(JsonReader.COLON);
    String timeZone = reader.nextString();

    reader.expectKeyword(JsonReader.CLOSE_BRACE);

    // A null date still yields an instance that carries the zone string.
    if (dateToken == null || JsonReader.NULL.equals(dateToken)) {
      return new DateWithTimezone(null, timeZone);
    }

    int date = StorageIntegerDate.fromJsonToken(dateToken);
    return new DateWithTimezone(date, timeZone);
  }

  @Override
  public DateWithTimezone deepCopyOf(DateWithTimezone value) {
    return value;
  }

  @Override
  public DateWithTimezone getDefault() {
    // The default is plain null, not the NULL sentinel from getNull.
    return null;
  }

  @Override
  public long getMemoryWeight(DateWithTimezone value) {
    return (value == null) ? 0 : MEMORY_WEIGHT;
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

}
