package com.torneno.type.json;

import com.torneno.type.ExtendedDataTypeProvider;

import java.util.TreeSet;

/**
 * A provider that keeps the datatypes it is told about.
 */
public interface CachingDataTypeProvider extends ExtendedDataTypeProvider, AddedDatatypeListener {
  TreeSet<Long> getKnownDatatypeIds();
}
