/*
 * Datatypes can be looked up by numeric id or by qualified name, with a separate lookup for the
 * last version of a deactivated type. Typed values are made empty, from an instance type and data,
 * or from a prototype, and fromTypedValue turns the exchange form back into an evaluator Value.
 * Local objects are built from a type code plus a numeric or text id, and
 * convertLocalObjectToVariant carries them into a Variant.
 */
package com.torneno.core.expr.portable;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.expr.portable.storage.StorageArray;
import com.torneno.core.type.PortableDatatype;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * What the evaluator needs from the environment it runs in: the datatypes it knows, and the
 * factories for typed values, local objects and immutable collections of that environment.
 */
public interface Thunk {
  PortableDatatype getDatatype(Long datatypeId);

  PortableDatatype getDatatype(QName qName);

  Long[] getValidDatatypeIds();

  PortableDatatype getInternalDatatype(Long instanceType);

  PortableDatatype getLastVersionOfDeactivatedTypeByQualifiedName(QName qualifiedName);

  PortableTypedValue newTypedValue();

  PortableTypedValue newTypedValue(Long instanceType);

  PortableTypedValue newTypedValue(Long instanceType, Object value);

  PortableTypedValue newTypedValue(PortableTypedValue prototype);

  PortableTypedValue newTypedVariable(PortableTypedValue typedValue);

  PortableTypedValue[] newTypedValueArray(int size);

  /**
   * Goes from the exchange form (instance type id plus storage-form data) to an evaluator value,
   * the opposite direction of ReadOnlyValue.toTypedValue.
   */
  Value<?> fromTypedValue(PortableTypedValue typedValue);

  Storage getStorageActivityClassParameter();

  StorageArray getStorageActivityClassParameterArray();

  Storage getStorageActivityClassPseudoArrayParameter();

  PortableLocalObject newLocalObject();

  PortableLocalObject newNullLocalObject();

  /**
   * A text id suits kinds such as email addresses; the Long overload takes numeric ids.
   */
  PortableLocalObject newLocalObject(Integer type, String stringId);

  PortableLocalObject newLocalObject(Integer type, Long id);

  Variant convertLocalObjectToVariant(PortableLocalObject localObject);

  PortableLocalObject[] newLocalObjectArray(int size);

  PortableLocalObject[][] newLocalObjectArrayArray(int size);

  Map newImmutableMap(Map map);

  /**
   * Two overloads take the list data either as an array or as an existing list.
   */
  List newImmutableList(Object[] listData);

  List newImmutableList(List list);
}
