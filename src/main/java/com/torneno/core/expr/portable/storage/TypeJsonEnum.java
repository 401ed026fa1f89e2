package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.json.XmlSchemaTypeMappings;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.namespace.QName;

/**
 * Each constant combines a fixed set of TypeJsonBitVectorEnum flags into one mask. The flags
 * decide how toJson writes a type and which JSON forms fromJsonObject accepts.
 */
public enum TypeJsonEnum {
  /**
   * Uses only integer ID for Type serialization.
   */
  ID(TypeJsonBitVectorEnum.ID),
  /**
   * Uses the QName and integer ID for Type serialization.
   */
  ID_QNAME(TypeJsonBitVectorEnum.ID, TypeJsonBitVectorEnum.QNAME),
  /**
   * Uses the QName and integer ID for Type serialization. Uses the actual XSD/Schema type if it exists, falling back
   * to a QName otherwise.
   */
  ID_XSD_QNAME(TypeJsonBitVectorEnum.ID, TypeJsonBitVectorEnum.XSD, TypeJsonBitVectorEnum.QNAME),
  /**
   * Uses the QName of the Type and integer ID for Type serialization. Always uses the
   * local/Talsatra namespace for its QNames.
   */
  ID_QNAME_LOCAL(TypeJsonBitVectorEnum.ID, TypeJsonBitVectorEnum.QNAME, TypeJsonBitVectorEnum.LOCAL),
  /**
   * Same as ID_QNAME_LOCAL but uses the actual XSD type if it exists, falling back to a QName
   * in the local Talsatra namespace otherwise.
   */
  ID_XSD_QNAME_LOCAL(TypeJsonBitVectorEnum.ID, TypeJsonBitVectorEnum.XSD, TypeJsonBitVectorEnum.QNAME,
      TypeJsonBitVectorEnum.LOCAL),
  /**
   * Uses the QName of the Type and integer ID for Type serialization. Assumes QNames for transients are immutable.
   */
  ID_QNAME_TRANSIENT(TypeJsonBitVectorEnum.ID, TypeJsonBitVectorEnum.QNAME, TypeJsonBitVectorEnum.TRANSIENT_QNAME),
  /**
   * All the bells and whistles are on.
   */
  ANY(TypeJsonBitVectorEnum.ID, TypeJsonBitVectorEnum.XSD, TypeJsonBitVectorEnum.QNAME, TypeJsonBitVectorEnum.LOCAL,
      TypeJsonBitVectorEnum.TRANSIENT_QNAME);

  private final int bitVectorMask;

  private TypeJsonEnum(TypeJsonBitVectorEnum... flags) {
    int mask = 0;
    for (TypeJsonBitVectorEnum f : flags) {
      // A flag whose bits are already in the mask throws here, so a repeated flag fails
      // initialization of the whole enum.
      if ((f.mask() & mask) != 0) {
        throw new IllegalArgumentException("Duplicated TypeJsonBitVectorEnum in definition");
      }
      mask = mask | f.mask();
    }
    this.bitVectorMask = mask;
  }

  public int mask() {
    return this.bitVectorMask;
  }

  public boolean isId() {
    return (this.bitVectorMask & TypeJsonBitVectorEnum.ID.mask()) != 0;
  }

  public boolean isXsd() {
    return (this.bitVectorMask & TypeJsonBitVectorEnum.XSD.mask()) != 0;
  }

  public boolean isQName() {
    return (this.bitVectorMask & TypeJsonBitVectorEnum.QNAME.mask()) != 0;
  }

  public boolean isLocal() {
    return (this.bitVectorMask & TypeJsonBitVectorEnum.LOCAL.mask()) != 0;
  }

  /**
   * Reads the TRANSIENT_QNAME bit.
   */
  public boolean isLiveQName() {
    return (this.bitVectorMask & TypeJsonBitVectorEnum.TRANSIENT_QNAME.mask()) != 0;
  }

  /**
   * Convert a value to a JSON String based on the flags passed to this serialization configuration.
   */
  public String toJson(Type type) {
    StringWriter sw = new StringWriter();
    try {
      toJson(sw, type);
    } catch (IOException e) {
      // StringWriter IO failures are wrapped unchecked, so this overload declares no IOException.
      throw JsonRuntimeException.wrap(e);
    }
    return sw.toString();
  }

  public static boolean isValidQName(QName q) {
    if (q == null) {
      return false;
    }
    String localPart = q.getLocalPart();
    // Null or empty local parts count as invalid, whatever the namespace.
    return (localPart != null && localPart.length() > 0);
  }

  /**
   * Writes the type to the desired Writer. Uses the QName when the flags allow it and the type is a system type
   * (or transient QNames are allowed) and has a valid QName; otherwise writes the integer ID, which must be
   * allowed by the flags. A null type is written as null.
   */
  public void toJson(Writer writer, Type type) throws IOException {
    // A type whose id is null is also written as JSON null.
    if (type == null || type.getTypeId() == null) {
      writer.write("null");
      return;
    }
    // If transient types allowed or type isSystemType() then just use the QName as its immutable
    // Otherwise, fallthrough at ID only
    if (isQName() && (isLiveQName() || type.isSystemType())) {
      QName q = type.getQName();
      // If QName exists
      if (isValidQName(q)) {
        String n = null;
        // If XSD required, let's try to find a mapping
        if (isXsd()) {
          // The XSD mapping is looked up by type id, and only its local part is written. When a
          // mapping exists it wins over the type's own QName.
          QName xsType = XmlSchemaTypeMappings.getXsType(type.getTypeId());
          if (xsType != null) {
            n = xsType.getLocalPart();
          }
        }
        // No match yet, just use the QName
        if (n == null) {
          // Local only requested
          if (isLocal()) {
            // LOCAL drops the namespace. Otherwise QName.toString gives the "{namespace}local"
            // form.
            n = q.getLocalPart();
          }
          // Use QName as normal
          else {
            n = q.toString();
          }
        }
        StorageString.toJsonWriter(writer, n);
        return;
      }
      // Invalid or missing QName, treat as transient
    }
    // Every constant defined here sets ID, so this throws only for a mask without it.
    if (!isId()) {
      // If IDs should not be included throw an exception as this is a dirty use of the serialization bit vector
      throw new IllegalArgumentException("Only ID would be usable, but ID is not allowed");
    }
    // Fall back to using IDs
    StorageInteger.toJson(writer, type.getTypeId().intValue());
  }

  /**
   * Parses a Type from the given JSON string.
   *
   * @see #fromJson(Reader)
   */
  public Type fromJson(String v) {
    return Type.TYPE.fromJson(v);
  }

  /**
   * Parses a Type from the JSON read from the given reader.
   *
   * @see #fromJson(String)
   */
  public Type fromJson(Reader r) throws IOException {
    return Type.TYPE.fromJson(r);
  }

  private Type fromJsonNumber(Number n) {
    if (n instanceof BigInteger) {
      // A null from applyMinValueNull yields a null Type rather than a lookup.
      Integer i = JsonReader.applyMinValueNull(StorageVariant.intValueExact((BigInteger)n));
      if (i == null) {
        return null;
      }
      return Type.getType(i.longValue());
    } else if (n instanceof BigDecimal) {
      Integer i = JsonReader.applyMinValueNull(((BigDecimal)n).intValueExact());
      if (i == null) {
        return null;
      }
      return Type.getType(i.longValue());
    } else {
      // Other Number types go through intValue with no exactness check, so a Double 3.7 looks up
      // type 3.
      Integer i = JsonReader.applyMinValueNull(n.intValue());
      if (i == null) {
        return null;
      }
      return Type.getType(i.longValue());
    }
  }

  private Type fromJsonString(String v) {
    if (v == null || v.length() == 0) {
      return null;
    }
    // Check to see if is XSD type
    if (this.isXsd()) {
      Long i = XmlSchemaTypeMappings.getTalsatraType(v);
      if (i != null) {
        return Type.getType(i);
      }
    }
    // Attempt to parse as QName value (V is from a type of QName)
    QName q = QName.valueOf(v);
    String localPart = q.getLocalPart();
    if (localPart == null || localPart.length() == 0) {
      // Anonymous type we cannot lookup
      throw new IllegalArgumentException("Cannot lookup anonymous Type by QName without local part");
    }
    String ns = q.getNamespaceURI();
    if (ns != null && ns.length() > 0) {
      return Type.getType(q);
    }
    // Namespace-less names resolve against this fixed namespace only when LOCAL is set. Otherwise
    // they throw.
    if (this.isLocal()) {
      return Type.getType(new QName("http://www.talsatra.com/ae/types/2009", q.getLocalPart()));
    }
    // Namespace is missing and we are not set to allow getting types from the local service
    throw new IllegalArgumentException("Type with local-only QName found, but not supported by flags");
  }

  /**
   * @param o object retrieved from general map like purpose JSON parse
   * @return a Type for the given object
   */
  public Type fromJsonObject(Object o) {
    // Both Java null and the reader's NULL marker mean no type.
    if (o == null || JsonReader.NULL.equals(o)) {
      return null;
    }
    // Numbers are accepted only with ID and strings only with QName. Any other input throws,
    // including a number when ID is off.
    if (this.isId() && o instanceof Number) {
      return fromJsonNumber((Number)o);
    }
    if (this.isQName() && o instanceof String) {
      return fromJsonString((String)o);
    }
    if (o instanceof JsonReader.Keyword) {
      throw new IllegalArgumentException("Type found as JsonReader.Keyword [" + o + "], but not supported by flags");
    }
    throw new IllegalArgumentException("Type found as " + o.getClass() + ", but not supported by flags");
  }


}
