/*
 * Serves as the abstract base of the inspection result models. Because it is marked XmlTransient,
 * JAXB maps no XML type for it and folds its properties into its subclasses. It offers only
 * pass-through constructors and no provider-only one, so each subclass has to supply its own
 * datatype lookup.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The common base of the results of an inspection; only its subclasses are built.
 */
@Hidden
@XmlTransient
public abstract class InspectBaseResult extends GeneratedCdt {

  public InspectBaseResult(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InspectBaseResult(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  /**
   * Being protected, this constructor lets a subclass name its own Datatype directly, as the
   * concrete types do through their QName lookups.
   */
  protected InspectBaseResult(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }
}
