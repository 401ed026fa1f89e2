/*
 * Models a Location record on GeneratedCdt with write-only accessors here: each setter stores one
 * Double coordinate or accuracy under its own property name in the wrapped value. A caller can
 * build an empty Location from the provider and then fill its fields one at a time, in any order.
 * The create method gives nested values to CdtModelFactory with the same provider.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The Location type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "Location", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLocation")
public class Location extends GeneratedCdt {

  public Location(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public Location(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public Location(final ExtendedDataTypeProvider dataTypeProvider) {
    // Starts from the datatype resolved for Location in the shared namespace, with the fields left
    // to the setters.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "Location")), dataTypeProvider);
  }

  protected Location(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public void setLatitude(Double value) {
    // Passes the boxed Double, null included, to setProperty unchanged; the name must match the
    // field in the Location datatype.
    setProperty("latitude", value);
  }

  public void setLongitude(Double value) {
    // Stores the value under longitude without checking its range.
    setProperty("longitude", value);
  }

  public void setAltitude(Double value) {
    setProperty("altitude", value);
  }

  public void setHorizontalAccuracy(Double value) {
    // Accuracy values are stored as given, with no check for sign or size.
    setProperty("horizontalAccuracy", value);
  }

  public void setVerticalAccuracy(Double value) {
    setProperty("verticalAccuracy", value);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Uses this record's provider for any nested model.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
