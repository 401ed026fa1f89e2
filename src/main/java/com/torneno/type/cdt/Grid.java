/*
 * Wraps a component value of the grid datatype, storing each grid field under a property name
 * through the inherited setProperty and get*Property helpers instead of Java fields. Constructors
 * either wrap an existing typed value or start from the datatype the provider returns for
 * GridConstants.QNAME. JAXB reads and writes the getter/setter pairs in the propOrder given on the
 * class. equals and hashCode compare the values read back through those getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * PROPERTY access makes JAXB bind through the get/set pairs below, so renaming a getter changes or
 * drops its XML element. Each propOrder name must match a bound property, and propOrder fixes the
 * order of elements in the output.
 */
@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "grid", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "Grid", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGrid", propOrder = {
        "label", "instructions", "columns", "saveInto", "value", "totalCount", "actions", "emptyGridMessage"
})
public class Grid extends Component implements GridLike {

  public Grid(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public Grid(IsTypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public Grid(ExtendedDataTypeProvider provider) {
    // Looks up the grid datatype by its qualified name before super runs, so the new value takes
    // whatever type the provider registers under that name.
    super(provider.getTypeByQualifiedName(GridConstants.QNAME), provider);
  }

  // Lets a subclass pass its own datatype while reusing these property accessors.
  protected Grid(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setColumns(List<GridTextColumn> columns) {
    setProperty("columns", columns);
  }

  @Override
  @XmlElement(nillable = false)
  public List<GridTextColumn> getColumns() {
    return getListProperty("columns");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setValue(PagingInfo pagingInfo) {
    setProperty("value", pagingInfo);
  }

  @Override
  public PagingInfo getValue() {
    return (PagingInfo) getProperty("value");
  }

  public void setTotalCount(int totalCount) {
    setProperty("totalCount", totalCount);
  }

  public int getTotalCount() {
    // 0 is passed as the fallback, and the stored number is narrowed with intValue, so a Long 42
    // comes back as 42. A stored value that is not numeric fails the Number cast.
    return ((Number) getProperty("totalCount", 0)).intValue();
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setEmptyGridMessage(String emptyGridMessage) {
    setProperty("emptyGridMessage", emptyGridMessage);
  }

  @Override
  public String getEmptyGridMessage() {
    return getStringProperty("emptyGridMessage");
  }

  @Override
  public int hashCode() {
    // saveInto is not hashed, and equals also skips it, so two grids that differ only in saveInto
    // share a hash and compare equal.
    return hash(getLabel(), getInstructions(), getColumns(), getValue(), getTotalCount(), getActions(), getEmptyGridMessage());
  }

  @Override
  public boolean equals(Object o) {
    // The type test runs before the identity check, so null returns false here.
    if (!(o instanceof Grid)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    Grid g = (Grid) o;
    return equal(getLabel(), g.getLabel())
        && equal(getInstructions(), g.getInstructions())
        && equal(getColumns(), g.getColumns())
        && equal(getValue(), g.getValue())
        && equal(getTotalCount(), g.getTotalCount())
        && equal(getActions(), g.getActions())
        && equal(getEmptyGridMessage(), g.getEmptyGridMessage());
  }

  public <T> T create(IsTypedValue value) {
    // T is inferred from the caller's target and the cast is unchecked, so a wrong target type
    // fails with ClassCastException at the caller's assignment, not inside this method.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
