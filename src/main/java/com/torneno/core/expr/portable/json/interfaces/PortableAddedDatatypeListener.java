package com.torneno.core.expr.portable.json.interfaces;

import com.torneno.core.type.PortableDatatype;

/**
 * Told about each datatype that JSON reading brings in (from an embedded schema).
 */
public interface PortableAddedDatatypeListener {
  void onDatatypeAdded(PortableDatatype newDatatype);
}
