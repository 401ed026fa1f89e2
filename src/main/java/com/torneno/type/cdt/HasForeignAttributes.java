package com.torneno.type.cdt;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A model that carries XML attributes from other namespaces.
 */
public interface HasForeignAttributes {
  Map<QName, String> getForeignAttributes();
}
