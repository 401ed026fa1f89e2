/*
 * Wraps the DiffProcessNodeDto datatype for JAXB, bound through property accessors. During
 * unmarshalling it is created with ObjectFactory.createDiffProcessNodeDto. Constructors only hand
 * a value or a datatype, plus the provider, to GeneratedCdt. The create method builds models
 * through CdtModelFactory.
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
 * The DiffProcessNodeDto type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DiffProcessNodeDto", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDiffProcessNodeDto")
public class DiffProcessNodeDto extends GeneratedCdt {

  /**
   * Takes an existing suite-API value as the data behind this wrapper.
   */
  public DiffProcessNodeDto(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DiffProcessNodeDto(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DiffProcessNodeDto(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "DiffProcessNodeDto")), dataTypeProvider);
  }

  /**
   * Protected shortcut when the Datatype is already resolved; open to subclasses and package code.
   */
  protected DiffProcessNodeDto(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Reuses getDatatypeProvider() so type resolution stays consistent for created models.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
