package com.torneno.core.expr.portable;

import com.torneno.core.expr.portable.json.JsonDatatypes;
import com.torneno.core.type.PortableDatatype;

import java.lang.reflect.Array;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Reads the datatypes of designer-defined types (CDTs) from their serialized form, a list of maps
 * in the DataType form.
 */
public final class CdtSerializer {
  private CdtSerializer() {
  }

  /**
   * One datatype per map of the list; a null list gives none.
   */
  public static Stream<PortableDatatype> deserializeDatatypesFromValue(Value listOfMaps) {
    if (listOfMaps == null || listOfMaps.isNull()) {
      return Stream.empty();
    }
    Object maps = listOfMaps.getValue();
    return IntStream.range(0, Array.getLength(maps)).mapToObj(i -> JsonDatatypes.fromMap(Array.get(maps, i)));
  }
}
