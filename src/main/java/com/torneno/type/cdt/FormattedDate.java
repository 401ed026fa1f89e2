/*
 * Gives callers and the XML binding a FormattedDate model over a typed value. The constructors
 * either wrap an existing value or start one from the type the provider holds. The create method
 * hands nested values to CdtModelFactory with the same provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FormattedDateConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The FormattedDate type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "FormattedDate", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createFormattedDate")
public class FormattedDate extends GeneratedCdt {

  public FormattedDate(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public FormattedDate(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * Starts a new value from the type the provider finds under FormattedDateConstants.QNAME, not
   * from an existing value.
   */
  public FormattedDate(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(FormattedDateConstants.QNAME), dataTypeProvider);
  }

  /**
   * Protected so a subclass can pass its own datatype instead of the one this class looks up.
   */
  protected FormattedDate(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Reuses this model's provider, so models built from nested values resolve their types through
   * the same provider as their parent.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
