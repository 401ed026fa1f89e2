package com.torneno.core.expr.portable.storage.lens;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;

/**
 * The positions one level below a lens that an index reaches: for each, the index or field name
 * used, the type stored there and the data protocol key that holds it. A scalar index or a single
 * field name reaches one position.
 */
public interface LensLevel {
  int size();

  Object getIndex(int i);

  Type getType(int i);

  DataProtocolKey getKey(int i);
}
