/*
 * Exposes a DesignerDtoRelatedActionContextParameterCfg value to JAXB as properties backed by the
 * typed value wrapped in GeneratedCdt. Instances either wrap existing data or start from a
 * datatype that comes from the caller or from the provider's qualified-name lookup. JAXB builds
 * them with ObjectFactory.createDesignerDtoRelatedActionContextParameterCfg.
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
 * The DesignerDtoRelatedActionContextParameterCfg type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DesignerDtoRelatedActionContextParameterCfg", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignerDtoRelatedActionContextParameterCfg")
public class DesignerDtoRelatedActionContextParameterCfg extends GeneratedCdt {

  public DesignerDtoRelatedActionContextParameterCfg(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DesignerDtoRelatedActionContextParameterCfg(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DesignerDtoRelatedActionContextParameterCfg(final ExtendedDataTypeProvider dataTypeProvider) {
    // The strings here repeat those in @XmlType. Renaming only one leaves the lookup and the
    // binding on different types.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "DesignerDtoRelatedActionContextParameterCfg")), dataTypeProvider);
  }

  /**
   * This constructor is protected, so only subclasses and package code can supply the datatype
   * directly and skip the lookup.
   */
  protected DesignerDtoRelatedActionContextParameterCfg(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Builds nested wrappers through CdtModelFactory with this object's provider.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
