/*
 * Describes one grid column by key, label and field, each kept as a string property of a typed
 * value, and satisfies HasLabel through getLabel. XmlSeeAlso registers GridColumnModel with JAXB
 * alongside this type, so the subclass can be bound wherever this type is expected.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridColumnMetaDataConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "gridColumnMetaData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "GridColumnMetaData", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridColumnMetaData", propOrder = {
        "key", "label", "field"
})
@XmlSeeAlso(GridColumnModel.class)
public class GridColumnMetaData extends GeneratedCdt implements HasLabel {

  public GridColumnMetaData(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public GridColumnMetaData(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
    super(typedValue, provider);
  }

  public GridColumnMetaData(ExtendedDataTypeProvider provider) {
    super(provider.getTypeByQualifiedName(GridColumnMetaDataConstants.QNAME), provider);
  }

  // GridColumnModel calls this to wrap its own datatype while inheriting the three string
  // accessors.
  protected GridColumnMetaData(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setKey(String key) {
    setProperty("key", key);
  }

  public String getKey() {
    return getStringProperty("key");
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  public String getLabel() {
    return getStringProperty("label");
  }

  public void setField(String field) {
    setProperty("field", field);
  }

  public String getField() {
    return getStringProperty("field");
  }

  public int hashCode() {
    // Covers the same three strings that equals compares, which keeps the hash consistent with
    // equality.
    return hash(getKey(), getLabel(), getField());
  }

  public boolean equals(Object o) {
    // null and unrelated types return false before the identity check.
    if (!(o instanceof GridColumnMetaData))
      return false;
    if (this == o)
      return true;

    GridColumnMetaData g = (GridColumnMetaData) o;
    return equal( getKey(), g.getKey() ) &&
        equal( getLabel(), g.getLabel() ) &&
        equal( getField(), g.getField() );
  }

  public <T> T create(IsTypedValue value) {
    // Unchecked cast to the caller's inferred T; the caller's assignment is where a wrong type
    // fails.
    return (T)CdtModelFactory.create(value, getDatatypeProvider());
  }
}
