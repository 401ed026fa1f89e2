package com.torneno.type.cdt;

import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Builds the CDT object of one type around a typed value.
 */
interface CdtBuilder {
  AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtp);
}
