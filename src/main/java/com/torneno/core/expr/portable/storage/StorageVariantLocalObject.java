package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.PortableLocalObject;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Variant LO conversions
 */

public final class StorageVariantLocalObject extends StorageUnion {
  private static final Logger LOG = LoggerFactory.getLogger(StorageVariantLocalObject.class);
  private static final StorageVariantLocalObject INSTANCE = new StorageVariantLocalObject();

  /**
   * Empty array used to link LocalObjectArrays with this storage.
   */
  static final Variant[] EMPTY_ARRAY = new Variant[0];

  /**
   * The boxed TYPE_* values are the local object types that toTypedValueStorage passes on. They
   * carry the same numbers as the int LO_* constants below.
   */
  public static final Integer TYPE_GROUP = (4096);
  public static final Integer TYPE_USER = (4097);
  public static final Integer TYPE_EMAIL_ADDRESS = (4098);
  public static final Integer TYPE_DOCUMENT = (12288);
  public static final Integer TYPE_FOLDER = (12289);

  public static final int LO_GROUP = 4096;
  public static final int LO_USER = 4097;
  public static final int LO_EMAIL_ADDRESS = 4098;
  private static final int PERSONALIZATION_BASE = 4096;

  public static final int LO_DOCUMENT = 12288;
  public static final int LO_FOLDER = 12289;
  private static final int COLLABORATION_BASE = 12288;

  private static final long serialVersionUID = 1L;

  /**
   * Private constructor for singleton
   */
  private StorageVariantLocalObject() {
  }

  /**
   * @return Instance on the storage.
   */
  public static StorageVariantLocalObject getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageVariantLocalObjectArray getArrayStorage() {
    return StorageVariantLocalObjectArray.getInstance();
  }

  /**
   * Returns a new array instance. This is called by the JVM TypedValueStorage
   * whenever the arrays can not be flattened.
   *
   * @return New array buffer
   */
  @Override
  public PortableLocalObject[] newArrayTypedValueStorage(Type type, int length) {
    // The buffer holds PortableLocalObject elements, not Variants. The type argument is not
    // consulted.
    return EvaluationEnvironment.getThunk().newLocalObjectArray(length);
  }

  /**
   * Given a JVM storage object, convert to the appropriate Variant.
   * Unsupported object types return null.
   *
   * @return The {@link Variant} value of the given is object or null
   *         if the object is null. PLOs will never be returned.
   */
  @Override
  public Variant fromTypedValueStorage(Type<Variant> type, Object obj) {
    if (obj == null) {
      return null;
    }
    // A Variant is returned as it is. Only local objects go through the thunk conversion.
    if (obj instanceof Variant) {
      return (Variant)obj;
    }
    if (obj instanceof PortableLocalObject) {
      return EvaluationEnvironment.getThunk().convertLocalObjectToVariant((PortableLocalObject)obj);
    }
    if (obj instanceof PortableLocalObject[]) {
      PortableLocalObject[] array = (PortableLocalObject[])obj;
      // An empty array gives null. For a non-empty array only the first element is converted and
      // the rest are ignored.
      if (array.length == 0) {
        return null;
      }

      return EvaluationEnvironment.getThunk().convertLocalObjectToVariant(array[0]);
    }

    // Any other object class yields null rather than an exception.
    return null;
  }

  /**
   * Build local object from given string value passed with an integer type.
   *
   * @param type
   *          type for new local object
   * @param value
   *          data for new local object
   * @return a new local object from given value
   */
  private static PortableLocalObject localObjectOf(Integer type, Object value) {
    if (value != null) {
      // A non-null value of any class is stored as its String.valueOf text, so the Integer 42
      // becomes "42".
      return EvaluationEnvironment.getThunk().newLocalObject(type, String.valueOf(value));
    } else {
      return EvaluationEnvironment.getThunk().newLocalObject(type, (String)null);
    }
  }

  /**
   * Build local object from given integer value passed with an integer type.
   *
   * @param type
   *          type for new local object
   * @param value
   *          data for new local object
   * @return a new local object from given value
   */
  private static PortableLocalObject localObjectOfInteger(Integer type, Object value) {
    if (value == null) {
      return EvaluationEnvironment.getThunk().newLocalObject(type, (Long)null);
    }
    if (value instanceof Number) {
      // Widening to long keeps Long values outside int range, so 5000000000L stays 5000000000.
      long longvalue = ((Number)value).longValue();
      // Integer.MIN_VALUE is treated as null and gives the same local object as a null value: one
      // carrying a null Long.
      if (longvalue == Integer.MIN_VALUE) {
        return EvaluationEnvironment.getThunk().newLocalObject(type, (Long)null);
      }
      return EvaluationEnvironment.getThunk().newLocalObject(type, Long.valueOf(longvalue));

    }
    // A non-numeric value is logged and returns null itself, not a local object holding null as in
    // the cases above.
    LOG.error("convertToLocalObject UNKNOWN type " + type + " itype " + type + ", value class " + value.getClass() + ", returning null");

    /*
     * Note for now we treat this case as a NULL value Long: TODO: should never get here,
     * but if we do, can we add some sort of runtime assertion, or parse exception
     * value?
     */
    return null;

  }

  /**
   * Given a JVM storage object, convert to the PLO equivalent.
   * Unsupported variant types return null.
   *
   * @return The PLO value of the given is object or null
   *         if the object is null. Note Variants are potentially
   *         converted in this operation.
   */
  @Override
  public PortableLocalObject toTypedValueStorage(Type<Variant> type, Object obj) {
    if (obj == null) {
      return null;
    }

    // Values already in local object form pass through. Anything else must be a Variant, or the
    // cast throws ClassCastException.
    if (obj instanceof PortableLocalObject) {
      return (PortableLocalObject)obj;
    }

    Variant value = (Variant)obj;

    int itype = value.getIntegerType();
    Object objvalue = value.getValue();
    PortableLocalObject lo = null;

    // TODO This is ugly.. why not use reverse lookup array?
    switch (itype) {

      // Email address and user are built from string data. Group, folder and document are built
      // from Long data.
      case 34:
        lo = localObjectOf(TYPE_EMAIL_ADDRESS, objvalue);
        break;

      case 5:
        lo = localObjectOfInteger(TYPE_GROUP, objvalue);
        break;

      case 4:
        lo = localObjectOf(TYPE_USER, objvalue);
        break;

      // These types deliberately produce null, without logging.
      case Integer.MIN_VALUE:
        // fall through
      case 57:
        break;

      case 12:
        lo = localObjectOfInteger(TYPE_FOLDER, objvalue);
        break;
      case 13:
        lo = localObjectOfInteger(TYPE_DOCUMENT, objvalue);
        break;

      // Unmapped types always return null. Only a non-null value is logged.
      default:
        if (objvalue == null) {
          // TODO: Should null value for unknown types really be supported?
          lo = null;
        } else {
          LOG.error("convertToLocalObject UNKNOWN type " + itype + " itype " + itype + ", value class " + objvalue.getClass() + ", returning null");

          /*
           * Note for now we treat this case as a NULL value Long: TODO: should never get here,
           * but if we do, can we add some sort of runtime assertion, or parse exception
           * value?
           */
          lo = null;
        }
    }

    return lo;
  }

  @Override
  protected void toJsonArrayElementInner(JsonContext context, Writer writer, Variant value, Type t, Type lot) throws IOException {
    JsonConstants jc = context.getJsonConstants();
    // The context override wins over the ID_QNAME_LOCAL default. The same choice is applied to lot
    // below.
    context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_QNAME_LOCAL).toJson(writer, t);
    writer.write(',');
    writer.write('\"');
    writer.write(jc.getValueLocalObjectKey());
    writer.write('\"');
    writer.write(':');
    writer.write('{');

    // TYPE
    writer.write("\"");
    writer.write(jc.getTypeKey());
    writer.write("\":");
    // TYPE ID
    context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_QNAME_LOCAL).toJson(writer, lot);

    Object loValue = value.getValue();
    // A null value writes only the type entry inside the braces.
    if (loValue != null) {
      // lot's storage must implement ToJsonFields, otherwise this throws ClassCastException.
      ToJsonFields t2jf = (ToJsonFields)lot.getStorage();
      t2jf.toJsonFields(true, context, writer, loValue, lot);
    }

    writer.write('}');
  }

  @Override
  public <T> void toJsonWriter(boolean shortcircuit, JsonContext jc, Writer writer, T obj, Type<T> t, Type lot) throws IOException {
    // The top-level flag comes from the context, not from the caller.
    toJsonWriterInner(jc.isTopLevel(), shortcircuit, jc, writer, obj, t, lot);
  }

  @Override
  public String getJsonValueKey(JsonConstants jc) {
    return jc.getValueLocalObjectKey();
  }

  @Override
  public boolean isImmutable() {
    return false;
  }
}
