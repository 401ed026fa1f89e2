/*
 * Builds the throwing, bulk and properties lookups on the two single lookups left abstract,
 * getTypeSafe and getTypeByQualifiedName, which subclasses supply.
 */
package com.torneno.type;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.DatatypeProperties;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import javax.xml.namespace.QName;

/**
 * Derives the bulk and property lookups from the single lookups.
 */
public abstract class AbstractExtendedDataTypeProvider implements ExtendedDataTypeProvider {

  @Override
  public Datatype getType(Long typeId) throws InvalidTypeException {
    Datatype datatype = getTypeSafe(typeId);
    if (datatype == null) {
      throw new InvalidTypeException("Type with id=[" + typeId + "] not found.");
    }
    return datatype;
  }

  @Override
  public Datatype[] getTypes(Long[] typeIds) throws InvalidTypeException {
    Datatype[] datatypes = new Datatype[typeIds.length];
    for (int i = 0; i < typeIds.length; i++) {
      // Stops at the first unknown id with InvalidTypeException, so no partial array is returned.
      datatypes[i] = getType(typeIds[i]);
    }
    return datatypes;
  }

  @Override
  public DatatypeProperties getDatatypeProperties(Long typeId) throws InvalidTypeException {
    // The Datatype itself is returned, so an unknown id throws just as in getType.
    return getType(typeId);
  }

  @Override
  public Datatype[] getTypeByQualifiedNames(QName[] qualifiedNames) {
    Datatype[] datatypes = new Datatype[qualifiedNames.length];
    for (int i = 0; i < qualifiedNames.length; i++) {
      // Unknown names leave null at their position instead of throwing; the result keeps the order
      // and length of the input.
      datatypes[i] = getTypeByQualifiedName(qualifiedNames[i]);
    }
    return datatypes;
  }
}
