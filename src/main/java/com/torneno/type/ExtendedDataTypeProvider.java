package com.torneno.type;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.DatatypeProperties;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import javax.xml.namespace.QName;

/**
 * Resolves datatypes by id, qualified name or external id.
 */
public interface ExtendedDataTypeProvider {
  /** The datatype with the given id; throws InvalidTypeException when there is none. */
  Datatype getType(Long typeId) throws InvalidTypeException;

  /** The datatype with the given id, or null. */
  Datatype getTypeSafe(Long typeId);

  Datatype[] getTypes(Long[] typeIds) throws InvalidTypeException;

  DatatypeProperties getDatatypeProperties(Long typeId) throws InvalidTypeException;

  /** The datatype with the given qualified name, or null. */
  Datatype getTypeByQualifiedName(QName qualifiedName);

  Datatype[] getTypeByQualifiedNames(QName[] qualifiedNames);

  Datatype getTypeByExternalTypeId(String externalTypeId);
}
