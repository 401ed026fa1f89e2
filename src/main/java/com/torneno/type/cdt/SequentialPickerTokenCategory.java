/*
 * Wraps a typed value of the sequential picker token category datatype: a name, two functions held
 * as typed values, and two separator resources. Setters write each field under a string key and
 * getters read the same key, with the functions read back through getTypedValueProperty and the
 * resources cast to Resource. JAXB binds the pairs in propOrder sequence and builds instances
 * through the ObjectFactory method. equals and hashCode cover all five fields in the same order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SequentialPickerTokenCategoryConstants;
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

/**
 * The factory method gives JAXB a way to create this class, which has no no-argument constructor.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sequentialPickerTokenCategory", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSequentialPickerTokenCategory", name = "SequentialPickerTokenCategory", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "name",
    "deserializationFunction",
    "suggestFunction",
    "precedingSeparatorResource",
    "listSeparatorResource"
})
public class SequentialPickerTokenCategory extends GeneratedCdt {

  public SequentialPickerTokenCategory(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SequentialPickerTokenCategory(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // The provider must resolve the category qualified name, because its result becomes the datatype
  // handed to super.
  public SequentialPickerTokenCategory(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(SequentialPickerTokenCategoryConstants.QNAME), edtp);
  }

  protected SequentialPickerTokenCategory(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setName(String name) {
    setProperty("name", name);
  }

  @XmlElement(required = true)
  public String getName() {
    return getStringProperty("name");
  }

  // The function is stored as a TypedValue as given; nothing here checks that it can be invoked.
  public void setDeserializationFunction(TypedValue deserializationFunction) {
    setProperty("deserializationFunction", deserializationFunction);
  }

  @XmlElement(required = true)
  public TypedValue getDeserializationFunction() {
    return getTypedValueProperty("deserializationFunction");
  }

  public void setSuggestFunction(TypedValue suggestFunction) {
    setProperty("suggestFunction", suggestFunction);
  }

  // All five getters are marked required, so the generated schema requires each element.
  @XmlElement(required = true)
  public TypedValue getSuggestFunction() {
    return getTypedValueProperty("suggestFunction");
  }

  public void setPrecedingSeparatorResource(Resource precedingSeparatorResource) {
    setProperty("precedingSeparatorResource", precedingSeparatorResource);
  }

  @XmlElement(required = true)
  public Resource getPrecedingSeparatorResource() {
    // Both separator getters cast the stored object, so a value of another type throws
    // ClassCastException here.
    return (Resource) getProperty("precedingSeparatorResource");
  }

  public void setListSeparatorResource(Resource listSeparatorResource) {
    setProperty("listSeparatorResource", listSeparatorResource);
  }

  @XmlElement(required = true)
  public Resource getListSeparatorResource() {
    // Stored under its own key, separate from precedingSeparatorResource, so setting one never
    // changes the other.
    return (Resource) getProperty("listSeparatorResource");
  }

  @Override
  public int hashCode() {
    return hash(getName(), getDeserializationFunction(), getSuggestFunction(), getPrecedingSeparatorResource(), getListSeparatorResource());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false before the identity test.
    if (!(obj instanceof SequentialPickerTokenCategory)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // Compares the same five getters that hashCode hashes, keeping equal objects' hash codes
    // equal.
    return equal(getName(), ((SequentialPickerTokenCategory) obj).getName()) && equal(getDeserializationFunction(),
        ((SequentialPickerTokenCategory) obj).getDeserializationFunction()) &&
        equal(getSuggestFunction(), ((SequentialPickerTokenCategory) obj).getSuggestFunction()) && equal(getPrecedingSeparatorResource(),
        ((SequentialPickerTokenCategory) obj).getPrecedingSeparatorResource()) && equal(getListSeparatorResource(),
        ((SequentialPickerTokenCategory) obj).getListSeparatorResource());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
