/*
 * Holds type descriptors as nullable, immutable values: their weight comes from their text form,
 * byte output writes only their id, and JSON uses the typed-JSON type key form in both directions,
 * with StorageTypeArray handling lists of them.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * Storage of types as values.
 */
public final class StorageType extends StorageNullableAtom<Type> {
  private static final long serialVersionUID = 1L;
  private static final StorageType INSTANCE = new StorageType();
  static final Type[] EMPTY_ARRAY = {};

  private StorageType() {
  }

  public static StorageType getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTypeArray getArrayStorage() {
    return StorageTypeArray.getInstance();
  }

  @Override
  public Class<Type> getStorageClass() {
    return Type.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Type;
  }

  @Override
  public Type[] newArray(int size) {
    return size != 0 ? new Type[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(Type value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Type> type, Type value) {
    // Writes the type id in text form, not the full text form that getMemoryWeight measures.
    out.writeString(String.valueOf(value.getTypeId()));
  }

  /**
   * A type is written in the same form as the type key of typed JSON, or null.
   */
  @Override
  public void toJson(JsonContext context, Writer writer, Type value, Type type) throws IOException {
    if (value == null) {
      writer.write("null");
    } else {
      // The context may override the written form; without an override TypeJsonEnum.ID_QNAME_LOCAL
      // is used.
      context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_QNAME_LOCAL).toJson(writer, value);
    }
  }

  @Override
  public Type fromJson(Type type, JsonReader reader) throws IOException {
    // Consumes exactly one token; a missing token and a JSON null both yield null, and any other
    // token is parsed with TypeJsonEnum.ANY, whatever form the context would choose for writing.
    Serializable token = reader.next();
    return (token == null || JsonReader.NULL.equals(token)) ? null : TypeJsonEnum.ANY.fromJsonObject(token);
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
