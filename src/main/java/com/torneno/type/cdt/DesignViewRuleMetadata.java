/*
 * Exposes the DesignViewRuleMetadata datatype as a JAXB-bound generated CDT. It holds no fields,
 * forwarding construction to GeneratedCdt and wrapping to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignViewRuleMetadataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The DesignViewRuleMetadata type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DesignViewRuleMetadata", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignViewRuleMetadata")
public class DesignViewRuleMetadata extends GeneratedCdt {

  public DesignViewRuleMetadata(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * Wraps the IsTypedValue view without conversion, passing it unchanged to the superclass.
   */
  public DesignViewRuleMetadata(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DesignViewRuleMetadata(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DesignViewRuleMetadataConstants.QNAME), dataTypeProvider);
  }

  protected DesignViewRuleMetadata(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Builds the model object for a typed value with this instance's provider. The caller's target
   * type T is not checked here.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
