/*
 * Wraps a SingleFilterField component value and reads three things from the wrapped typed value:
 * its actions, its numeric value and its list of SingleFilterFieldChoice entries. getValue turns
 * whatever number is stored into a Long, and getChoices returns the stored list typed as choice
 * objects.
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
 * The SingleFilterField type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SingleFilterField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSingleFilterField")
public class SingleFilterField extends Component {

  public SingleFilterField(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SingleFilterField(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SingleFilterField(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "SingleFilterField")), dataTypeProvider);
  }

  protected SingleFilterField(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public Long getValue() {
    // The value is read as a Number, so any boxed numeric type that is stored can be converted
    // below.
    Number value = getProperty("value");
    // A missing value stays null instead of throwing. Otherwise longValue truncates, so a stored
    // 7.9 gives 7 and an Integer 3 gives 3L.
    return value == null ? null : value.longValue();
  }

  public List<SingleFilterFieldChoice> getChoices() {
    // The element type comes only from the generic return type. An element of another type throws
    // ClassCastException when it is used, not here.
    return getListProperty("choices");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
