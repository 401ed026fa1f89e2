/*
 * Gathers the parts of one built-in Type through chained setters, each of which returns the same
 * builder. build then turns those parts into a Type and registers it with Type. The setters may be
 * called in any order, but build reads the fields only once, so it must come after the last
 * setter.
 */
package com.torneno.core.expr.portable;

import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.type.PortableDatatype;

/**
 * Builds the built-in Type constants. Unset parts come from the storage: its numeric class and
 * its null and default values. With no external type the type is its own.
 */
final class TypeBuilder<T> {
  private final Long typeId;
  private final Storage<T> storage;
  private PortableDatatype datatype;
  private NumericClass numericClass;
  private Type externalType;
  private boolean javaOnly;
  private T defaultStorageValue;
  private T nullStorageValue;
  /**
   * These flags let a caller set a null default or null storage value on purpose; without them, a
   * null would fall back to the storage's own value.
   */
  private boolean defaultSet;
  private boolean nullSet;

  TypeBuilder(Long typeId, Storage<T> storage) {
    this.typeId = typeId;
    this.storage = storage;
  }

  TypeBuilder<T> numericClass(NumericClass numericClass) {
    this.numericClass = numericClass;
    return this;
  }

  TypeBuilder<T> externalType(Type externalType) {
    this.externalType = externalType;
    return this;
  }

  TypeBuilder<T> isJavaOnly() {
    this.javaOnly = true;
    return this;
  }

  TypeBuilder<T> portableDatatype(PortableDatatype datatype) {
    this.datatype = datatype;
    return this;
  }

  TypeBuilder<T> defaultStorageValue(T value) {
    this.defaultStorageValue = value;
    this.defaultSet = true;
    return this;
  }

  TypeBuilder<T> nullStorageValue(T value) {
    this.nullStorageValue = value;
    this.nullSet = true;
    return this;
  }

  Type<T> build() {
    Type<T> type = new Type<>(typeId, storage, datatype, numericClass != null ? numericClass : storage.getNumericClass(),
        externalType, null, javaOnly, defaultSet ? defaultStorageValue : storage.getDefault(),
        nullSet ? nullStorageValue : storage.getNull());
    // Each build call creates and registers a new Type.
    Type.registerBuiltInType(type);
    return type;
  }
}
