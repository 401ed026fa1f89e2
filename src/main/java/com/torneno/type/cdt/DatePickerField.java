/*
 * Wraps a date picker component and exposes its label, instructions, required, readOnly and
 * disabled flags, raw value, saveInto targets and actions. Each of these is read as a named
 * property through getters inherited from Component. The provider-only constructor resolves the
 * DatePickerField datatype by qualified name. The create method turns nested typed values into
 * model objects through CdtModelFactory with the same provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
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
 * The DatePickerField type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DatePickerField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDatePickerField")
public class DatePickerField extends Component
    implements HasLabel, HasInstructions, HasRequired, HasReadOnly, HasDisabled {

  public DatePickerField(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DatePickerField(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DatePickerField(final ExtendedDataTypeProvider dataTypeProvider) {
    // The name given to the provider must match the XmlType name, so a rename has to touch both
    // places.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "DatePickerField")), dataTypeProvider);
  }

  protected DatePickerField(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public String getLabel() {
    // Each getter in this class reads one property by its string key, so changing a key changes
    // which field of the wrapped value is read.
    return getStringProperty("label");
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  @Override
  public boolean isRequired() {
    // An unset flag reads as false, which also holds for readOnly and disabled below.
    return getProperty("required", Boolean.FALSE);
  }

  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", Boolean.FALSE);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", Boolean.FALSE);
  }

  /** The date as stored, unconverted. */
  public Object getValue() {
    // Uses the one-argument getProperty with no default, unlike the flag getters, so no fallback
    // value is supplied here.
    return getProperty("value");
  }

  public List<String> getSaveInto() {
    // Declared only on this class, not overriding Component, and read through the same list getter
    // as actions.
    return getListProperty("saveInto");
  }

  @Override
  public List<Object> getActions() {
    // Overrides the Component contract, reading the list stored under the actions key.
    return getListProperty("actions");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
