/*
 * Presents a RecordChrome typed value as a Java object whose getters read lists, plain values and
 * a boolean flag by property name from the wrapped value. Instances are built from an existing
 * value or a datatype, or by resolving the datatype through the provider. Nested values are turned
 * into model objects by create, which uses CdtModelFactory and the same provider.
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
 * The RecordChrome type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RecordChrome", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRecordChrome")
public class RecordChrome extends Component {

  public RecordChrome(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RecordChrome(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * With only a provider, the datatype is resolved by a QName that repeats the namespace and name
   * in the XmlType annotation, so the two must be changed together.
   */
  public RecordChrome(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "RecordChrome")), dataTypeProvider);
  }

  protected RecordChrome(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public List<Object> getRelatedActions() {
    return getListProperty("relatedActions");
  }

  public Object getDashboards() {
    return getProperty("dashboards");
  }

  public Object getHeaderUi() {
    return getProperty("headerUi");
  }

  /**
   * Passes the literal false along with the key and returns the result as a primitive boolean.
   */
  public boolean isIsHeaderFixed() {
    return getProperty("isHeaderFixed", false);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // The caller picks T and nothing checks it here, so a wrong choice appears as a
    // ClassCastException where the result is used.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
