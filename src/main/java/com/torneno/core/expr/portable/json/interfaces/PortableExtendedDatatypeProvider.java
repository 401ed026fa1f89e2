package com.torneno.core.expr.portable.json.interfaces;

import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import javax.xml.namespace.QName;

/**
 * Looks up datatypes, including those added while JSON is read, by id, qualified name or external
 * type id.
 */
public interface PortableExtendedDatatypeProvider {
  PortableDatatype getType(Long typeId) throws InvalidTypeException;

  /**
   * The datatype, or null when there is none with the id.
   */
  PortableDatatype getTypeSafe(Long typeId);

  PortableDatatype[] getTypes(Long[] typeIds) throws InvalidTypeException;

  PortableDatatype getTypeByQualifiedName(QName qname);

  PortableDatatype[] getTypeByQualifiedNames(QName[] qnames);

  PortableDatatype getTypeByExternalTypeId(String id);
}
