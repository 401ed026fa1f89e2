/*
 * Wraps one choice of a single filter field. Its only own getter is the label, which is read as a
 * string from the wrapped typed value. Everything else about the choice is reached through the
 * GeneratedCdt base.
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
 * The SingleFilterFieldChoice type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SingleFilterFieldChoice", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSingleFilterFieldChoice")
public class SingleFilterFieldChoice extends GeneratedCdt {

  public SingleFilterFieldChoice(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SingleFilterFieldChoice(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SingleFilterFieldChoice(final ExtendedDataTypeProvider dataTypeProvider) {
    // Resolves the datatype by a name that must stay in step with the XmlType annotation above.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "SingleFilterFieldChoice")), dataTypeProvider);
  }

  protected SingleFilterFieldChoice(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public String getLabel() {
    // Reads the label property; conversion to a string is left to getStringProperty in the base
    // class.
    return getStringProperty("label");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Wraps nested values through CdtModelFactory with this choice's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
