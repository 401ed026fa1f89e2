package com.torneno.environments.core;

import com.torneno.core.type.PortableDatatype;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Holds the datatypes a thunk knows, by id and by qualified name.
 */
public interface ThunkTypeProvider {
  PortableDatatype getDatatypeById(Long datatypeId);

  PortableDatatype getDatatypeByQName(QName qName);

  /**
   * The datatype with this local part under any namespace; null when there is none.
   */
  PortableDatatype getDatatypeByLocalPartOfQName(String localPartName);

  List<PortableDatatype> getAllDatatypes();

  List<Long> getAllDatatypeIds();

  /**
   * Adds the datatypes whose ids are not held yet.
   */
  void addDatatypes(List<PortableDatatype> datatypes);
}
