/*
 * Holds up to six coupled values for a type in fixed, named slots, reached by the index constants
 * at the bottom. The slot count given to the superclass constructor and the names returned by
 * getElementName both follow those constants. toString reads the names back to label each present
 * slot.
 */
package com.torneno.core.expr.portable;

import com.torneno.cache.CoupledElements;
import com.torneno.cache.CoupledValue;

import java.io.Serializable;

/**
 * Like a tuple, but fixed length, and keys are named rather than being indexes. ({@link CoupledElements CoupledElements} shares all the array-like operations with this class.)
 */
public final class CoupledValuesForType extends CoupledElements implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The slot count is COUNT_OF_VALUE_TYPES (6), and the varargs values are handed to the
   * superclass constructor.
   */
  public CoupledValuesForType(final CoupledValue... values) {
    super(COUNT_OF_VALUE_TYPES, (Serializable[]) values);
  }


  public boolean addCoupledElement(final int index, final CoupledValue element) {
    return super.addCoupledElement(index, element);
  }

  @Override
  public CoupledElements merge(final CoupledElements memberWise) {
    // A fresh, empty instance of this class is passed so the merge has a target of the same
    // six-slot kind.
    return super.merge(memberWise, new CoupledValuesForType());
  }

  /**
   * Gets the element type name for a given index.
   *
   * @param index the index.
   * @return the element type name.
   */
  @Override
  public String getElementName(final int index) {
    // An index outside 0 to 5 returns VALUE_UNKNOWN instead of throwing.
    switch (index) {
      case VALUE_TYPE:
        return "VALUE_TYPE";
      case VALUE_DATATYPE:
        return "VALUE_DATATYPE";
      case VALUE_DATATYPE_PROPERTIES:
        return "VALUE_DATATYPE_PROPERTIES";
      case VALUE_INSTANCE_PROPERTIES:
        return "VALUE_INSTANCE_PROPERTIES";
      case VALUE_LATEST_TYPE_ID:
        return "VALUE_LATEST_TYPE_ID";
      case VALUE_LATEST_VERSION_TYPE_ID:
        return "VALUE_LATEST_VERSION_TYPE_ID";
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
      // An empty slot prints "[unspecified]". For example, if only slot 0 holds X, the result is
      // "[VALUE_TYPE:X, [unspecified], [unspecified], [unspecified], [unspecified],
      // [unspecified]]".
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
   * This must equal the number of chained index constants below. A new slot goes after
   * VALUE_LATEST_VERSION_TYPE_ID, and this count must be raised to match.
   */
  public static final int COUNT_OF_VALUE_TYPES = 6;

  public static final int VALUE_TYPE = 0;
  public static final int VALUE_DATATYPE = VALUE_TYPE + 1;
  public static final int VALUE_DATATYPE_PROPERTIES = VALUE_DATATYPE + 1;
  public static final int VALUE_INSTANCE_PROPERTIES = VALUE_DATATYPE_PROPERTIES + 1;
  public static final int VALUE_LATEST_TYPE_ID = VALUE_INSTANCE_PROPERTIES + 1;
  public static final int VALUE_LATEST_VERSION_TYPE_ID = VALUE_LATEST_TYPE_ID + 1;

}
