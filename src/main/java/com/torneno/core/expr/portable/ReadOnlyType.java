package com.torneno.core.expr.portable;

import com.torneno.cache.CoupledValue;

import javax.xml.namespace.QName;

/**
 * The questions that can be asked of a type without changing it: its identity, keys, list and
 * record structure, and how values of it may be assigned. A type is cached as a coupled value
 * under its id, qualified name and external type id.
 */
public interface ReadOnlyType extends CoupledValue {
  boolean isExternal();
  Type.UI getUI();
  boolean isUI();
  boolean isSystemType();
  int getEpoch();
  Long getTypeId();
  int getKeyLength();
  String getKey(int i);
  Type getKeyType(int i);
  Integer getKeyIndexCaseSensitive(String key);
  int getKeyIndexCaseSensitiveOr(String key, int defaultVal);
  Integer getKeyIndexCaseInsensitive(String key);
  int getKeyIndexCaseInsensitiveOr(String key, int defaultVal);
  String getExternalTypeId();
  NumericClass getNumericClass();
  PropertyDescriptor[] getInstanceProperties();
  KeysOptimized keys();
  int getInstancePropertyIndex(String propertyKey);
  String getTypeName();
  String getProxyTypeNameNullable();
  QName getQName();
  String getQNameAsString();
  String getDescription();
  boolean isNull(Object value);
  boolean isBulk();
  Type nonBulk();
  Object[] emptyOf();
  Type listOf();
  Type typeOf();
  boolean isListType();
  boolean isRecordType();
  boolean isFieldAddressable();
  boolean isEnumType();
  boolean isType(ReadOnlyType type);
  Type getBase();
  Type getFoundation();
  boolean isVariant();
  boolean isUnionType();
  boolean isVariantOrListOfVariant();
  boolean isLValueContextReferenceType();
  boolean isLValueSaveType();
  boolean isLValueReactionTreeType();
  boolean isEvaluationErrorType();
  boolean isLValueNoContextReferenceType();
  boolean isLValueType();
  String getUuid();
}
