/*
 * Adds a list of string values, stored under the property name "values", to the key, label and
 * field inherited from the column metadata. The provider constructor looks up the model datatype
 * and passes it through the parent's protected constructor, so the wrapped value has the model
 * type rather than the metadata type. equals and hashCode build on the parent's versions.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridColumnModelConstants;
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
@XmlRootElement(name = "gridColumnModel", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "GridColumnModel", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridColumnModel", propOrder = {
        "values"
})
public class GridColumnModel extends GridColumnMetaData {

  public GridColumnModel(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public GridColumnModel(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
    super(typedValue, provider);
  }

  public GridColumnModel(ExtendedDataTypeProvider provider) {
    // Goes through GridColumnMetaData's protected constructor, because its public provider
    // constructor would apply the metadata datatype.
    super(provider.getTypeByQualifiedName(GridColumnModelConstants.QNAME), provider);
  }

  protected GridColumnModel(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setValues(List<String> values) {
    setProperty("values", values);
  }

  // nillable=true marks the values element as nillable in the schema.
  @XmlElement(nillable = true)
  public List<String> getValues() {
    return getListProperty("values");
  }

  // Values take part here along with the key, label and field inherited from GridColumnMetaData.
  public int hashCode() {
    // The parent hash is multiplied by 31 before the values hash is added, so a parent hash of 2
    // and a values hash of 5 give 67. Overflow wraps as ordinary int arithmetic.
    return 31 * super.hashCode() + hash(
        getValues()
    );
  }

  public boolean equals(Object o) {
    if (!(o instanceof GridColumnModel))
      return false;
    if (this == o)
      return true;

    GridColumnModel g = (GridColumnModel) o;
    // super.equals checks key, label and field first, and the values lists are compared only when
    // those match.
    return super.equals(o) && equal( getValues(), g.getValues() );
  }

  public <T> T create(IsTypedValue value) {
    // Unchecked cast to the caller's inferred T.
    return (T)CdtModelFactory.create(value, getDatatypeProvider());
  }
}
