/*
 * Wraps a typed value of the TextField datatype and reads each field through a getter keyed by the
 * field's name, while also serving as the label and refresh-mode interfaces. Two fields are stored
 * as strings and turned into enums on read, with a fallback name passed when the field is read.
 * The datatype name comes from TextFieldConstants.QNAME rather than an inline QName.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.Keyboard;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.core.expr.portable.cdt.TextFieldConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The TextField type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "TextField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createTextField")
public class TextField extends Component implements HasLabel, HasRefreshAfterMode {

  public TextField(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public TextField(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public TextField(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(TextFieldConstants.QNAME), dataTypeProvider);
  }

  protected TextField(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public String getValue() {
    return getStringProperty("value");
  }

  @XmlElement(required = false, defaultValue = "STANDARD")
  public Keyboard getKeyboard() {
    // Passes Keyboard.STANDARD's name as the fallback, matching the XmlElement default. A null or
    // empty string yields null; any other string must equal a constant name exactly, or valueOf
    // throws IllegalArgumentException.
    String val = getStringProperty("keyboard", Keyboard.STANDARD.name());
    return isNullOrEmpty(val) ? null : Keyboard.valueOf(val);
  }

  public List<String> getSaveInto() {
    // Each entry is a string, read from the saveInto field as a list.
    return getListProperty("saveInto");
  }

  @Override
  @XmlElement(required = false, defaultValue = "UNFOCUS", name = "refreshAfter")
  public RefreshAfterMode getRefreshAfterMode() {
    // Follows the keyboard pattern with UNFOCUS as the fallback, so a stored "UNFOCUS" maps to
    // RefreshAfterMode.UNFOCUS. The XML element is named refreshAfter to match the field key
    // rather than the getter name.
    String val = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
    return isNullOrEmpty(val) ? null : RefreshAfterMode.valueOf(val);
  }

  public Boolean isMasked() {
    // The cast throws ClassCastException if the masked field holds a non-Boolean value.
    return (Boolean) getProperty("masked");
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
