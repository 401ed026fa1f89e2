/*
 * Wraps a typed value of the SearchBox datatype as a Component with a placeholder, reading its
 * actions, saveInto, value and placeholder from the named properties of the wrapped value. No
 * setters exist here, so these fields are only read through this class. JAXB creates instances
 * through ObjectFactory.createSearchBox, new values resolve their datatype by qualified name, and
 * create passes other values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The SearchBox type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SearchBox", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSearchBox")
public class SearchBox extends Component implements HasPlaceholder {

  /**
   * Wraps an existing value; its datatype is not checked here.
   */
  public SearchBox(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SearchBox(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * Resolves the datatype from the same namespace and local name as the XmlType annotation.
   */
  public SearchBox(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "SearchBox")), dataTypeProvider);
  }

  protected SearchBox(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Overrides the supertype's accessor with the list under "actions".
   */
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Returns the list under "saveInto"; its String element type comes from the declared return
   * type, and this method does not check the elements.
   */
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  /**
   * Reads the string stored under "value".
   */
  public String getValue() {
    return getStringProperty("value");
  }

  /**
   * Implements HasPlaceholder by reading the string under "placeholder".
   */
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  /**
   * Builds a model for another value with this instance's provider.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
