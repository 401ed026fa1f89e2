package com.torneno.core.expr.portable;

import com.torneno.cache.CoupledElements;
import com.torneno.cache.CoupledValue;

import java.io.Serializable;

/**
 * Like a tuple, but fixed length, and keys are named rather than being indexes. ({@link CoupledElements CoupledElements} shares all the array-like operations with this class.)
 */
public final class CoupledValuesForRule extends CoupledElements implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The slots are VALUE_RULE and VALUE_ID, with a fixed size of COUNT_OF_VALUE_TYPES, 2.
   */
  public CoupledValuesForRule(final CoupledValue... values) {
    super(COUNT_OF_VALUE_TYPES, (Serializable[]) values);
  }


  /**
   * Narrows the accepted element to CoupledValue; the result comes from the superclass.
   */
  public boolean addCoupledElement(final int index, final CoupledValue element) {
    return super.addCoupledElement(index, element);
  }

  @Override
  public CoupledElements merge(final CoupledElements memberWise) {
    // A fresh empty instance is the merge target, so the result stays a CoupledValuesForRule.
    return super.merge(memberWise, new CoupledValuesForRule());
  }

  /**
   * Gets the element type name for a given index.
   *
   * @param index the index.
   * @return the element type name.
   */
  @Override
  public String getElementName(final int index) {
    switch (index) {
      case VALUE_RULE:
        return "VALUE_RULE";
      case VALUE_ID:
        return "VALUE_ID";
      default:
        return "VALUE_UNKNOWN";
    }
  }

  @Override
  public String toString() {
    final int size = getCountOfElementTypes();
    final StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < size; ++i) {
      if (i != 0) {
        sb.append(", ");
      }
      // Absent slots print as [unspecified] so positions stay readable. With only VALUE_ID set,
      // the output is "[[unspecified], VALUE_ID:x]", where x is the element's string form.
      if (isElementTypePresent(i)) {
        sb.append(getElementName(i)).append(':').append(getElement(i));
      } else {
        sb.append("[unspecified]");
      }
    }
    sb.append(']');
    return sb.toString();
  }

  /**
   * This must equal the number of VALUE_* indexes. A new slot needs the count raised and a case in
   * getElementName.
   */
  public static final int COUNT_OF_VALUE_TYPES = 2;

  public static final int VALUE_RULE = 0;
  public static final int VALUE_ID = VALUE_RULE + 1;

}
