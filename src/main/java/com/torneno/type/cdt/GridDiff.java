/*
 * Holds the difference between two grids as a list of GridDiffRow entries, stored under the
 * property name "rows" of a typed value. Equality and hashing depend on that list alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridDiffConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "gridDiff", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "GridDiff", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridDiff", propOrder = "rows")
public class GridDiff extends GeneratedCdt {

  public GridDiff(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public GridDiff(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
    super(typedValue, provider);
  }

  public GridDiff(ExtendedDataTypeProvider provider) {
    super(provider.getTypeByQualifiedName(GridDiffConstants.QNAME), provider);
  }

  protected GridDiff(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setRows(List<GridDiffRow> rows) {
    setProperty("rows", rows);
  }

  /**
   * required and nillable=false make the schema demand a rows element that may not be nil.
   */
  @XmlElement(nillable = false, required = true)
  public List<GridDiffRow> getRows() {
    return getListProperty("rows");
  }

  public int hashCode() {
    // Only rows are hashed, the same single property that equals compares.
    return hash(getRows());
  }

  public boolean equals(Object o) {
    // null and other types return false before the identity shortcut.
    if (!(o instanceof GridDiff)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    GridDiff gd = (GridDiff) o;
    return equal(getRows(), gd.getRows());
  }

  public <T> T create(IsTypedValue value) {
    // Unchecked cast to the caller's inferred T; a wrong type fails at the caller's assignment.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
