/*
 * Models a header text component: a list of text values, a size stored as a HeaderSize constant
 * name, a disabled flag and an action list. Setters write named properties and getters read the
 * same keys back, with SMALL and false as the fallbacks for size and disabled. equals and hashCode
 * cover all four properties through those getters, so fallback values count in comparisons.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HeaderSize;
import com.torneno.core.expr.portable.cdt.HeaderTextConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the Talsatra type HeaderText (root element <code>headerText</code>).
 */
@Hidden
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createHeaderText", name = "HeaderText", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "values",
    "headerSize",
    "disabled",
    "actions" })
@XmlRootElement(name = "headerText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class HeaderText extends Component implements HasDisabled, Formattable {

  public HeaderText(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public HeaderText(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  // Creates an empty header by looking up its datatype under HeaderTextConstants.QNAME.
  public HeaderText(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(HeaderTextConstants.QNAME), datatypeProvider);
  }

  protected HeaderText(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets <code>xs:element ref="values"</code>
   */
  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  /**
   * Gets <code>xs:element ref="values"</code>
   */
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  /**
   * Sets <code>xs:element ref="headerSize"</code>
   */
  public void setHeaderSize(HeaderSize headerSize) {
    // Stores the constant's name string, or null when given null.
    setProperty("headerSize", (headerSize != null ? headerSize.name() : null));
  }

  @XmlElement(defaultValue = "SMALL")
  public HeaderSize getHeaderSize() {
    // Parses the stored name, or the SMALL fallback when none is stored; a name that matches no
    // HeaderSize constant makes valueOf throw IllegalArgumentException.
    final String headerSize = getStringProperty("headerSize", HeaderSize.SMALL.name());
    return isNullOrEmpty(headerSize) ? null : HeaderSize.valueOf(headerSize);
  }

  // Primitive, so only true or false is stored.
  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // Implements HasDisabled; an unset flag reads as false.
    return getProperty("disabled", Boolean.FALSE);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same four getters that equals compares.
    return hash(getValues(), getHeaderSize(), isDisabled(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof HeaderText)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      final HeaderText other = (HeaderText) obj;
      // Compares through the getters, so an unset size equals an explicit SMALL and an unset
      // disabled flag equals false.
      return equal(getValues(), other.getValues()) &&
          equal(getHeaderSize(), other.getHeaderSize()) &&
          equal(isDisabled(), other.isDisabled()) &&
          equal(getActions(), other.getActions());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this component's datatype provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

}
