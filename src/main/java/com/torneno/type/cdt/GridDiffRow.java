/*
 * Represents one row of a grid diff as an operation paired with a left side and a right side, each
 * side a GridDiffRowSide property. The operation enum is stored as its name text and rebuilt on
 * read. hashCode and equals both cover the operation and both sides.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridDiffOperation;
import com.torneno.core.expr.portable.cdt.GridDiffRowConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "gridDiffRow", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "GridDiffRow", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridDiffRow", propOrder = {
        "operation", "leftSide", "rightSide"
})
public class GridDiffRow extends GeneratedCdt {

  public GridDiffRow(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public GridDiffRow(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
    super(typedValue, provider);
  }

  public GridDiffRow(ExtendedDataTypeProvider provider) {
    super(provider.getTypeByQualifiedName(GridDiffRowConstants.QNAME), provider);
  }

  protected GridDiffRow(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setOperation(GridDiffOperation operation) {
    // Stores the constant's name() text; null stores null, and getOperation then reads that back
    // as null.
    setProperty("operation", operation != null ? operation.name() : null);
  }

  @XmlElement(required = true)
  public GridDiffOperation getOperation() {
    String operation = getStringProperty("operation");
    // Null or empty text reads as null. Text that names no GridDiffOperation constant makes
    // valueOf throw IllegalArgumentException.
    return isNullOrEmpty(operation) ? null : GridDiffOperation.valueOf(operation);
  }

  public void setLeftSide(GridDiffRowSide leftSide) {
    setProperty("leftSide", leftSide);
  }

  // required=true marks each side as mandatory in the schema, but the getter itself does no check
  // and just casts whatever is stored.
  @XmlElement(required = true)
  public GridDiffRowSide getLeftSide() {
    return (GridDiffRowSide) getProperty("leftSide");
  }

  public void setRightSide(GridDiffRowSide rightSide) {
    setProperty("rightSide", rightSide);
  }

  @XmlElement(required = true)
  public GridDiffRowSide getRightSide() {
    return (GridDiffRowSide) getProperty("rightSide");
  }

  public int hashCode() {
    // Hashes the same three parts that equals compares.
    return hash(getOperation(), getLeftSide(), getRightSide());
  }

  public boolean equals(Object o) {
    // The instanceof test runs first, so null returns false.
    if (!(o instanceof GridDiffRow))
      return false;
    if (this == o)
      return true;

    GridDiffRow gdr = (GridDiffRow) o;
    return equal(getOperation(), gdr.getOperation())
        && equal(getLeftSide(), gdr.getLeftSide())
        && equal(getRightSide(), gdr.getRightSide());
  }

  public <T> T create(IsTypedValue value) {
    // Unchecked cast to the caller's inferred T; a mismatch shows up as ClassCastException in the
    // caller.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
