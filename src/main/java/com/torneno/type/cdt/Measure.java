/*
 * Binds the Measure record type to a Java model on GeneratedCdt without declaring accessors, so
 * its fields are reached through the base class. Instances wrap an existing value or are created
 * from the datatype resolved for the Measure qualified name. The create method turns nested values
 * into models through CdtModelFactory with this object's provider.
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
 * The Measure type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "Measure", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createMeasure")
public class Measure extends GeneratedCdt {

  public Measure(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public Measure(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public Measure(final ExtendedDataTypeProvider dataTypeProvider) {
    // Looks up the datatype by the namespace and local name that the XmlType annotation also uses.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "Measure")), dataTypeProvider);
  }

  protected Measure(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    // Protected, so a subclass or same-package caller can supply its own datatype.
    super(datatype, dataTypeProvider);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // The model class comes from the nested value's datatype.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
