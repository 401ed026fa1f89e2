/*
 * Models a layout with a header and a body, each held as an untyped component value, plus a
 * background colour, an action list and two optional Boolean flags. Each setter writes a named
 * property and the matching getter reads the same key back, and JAXB maps these pairs in propOrder
 * order. No getter supplies a fallback, so stored values, absent or not, go straight into equals
 * and hashCode, which cover all six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HeaderBodyLayoutConstants;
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
 * Represents the Talsatra type HeaderBodyLayout (root element <code>headerBodyLayout</code>).
 */
@Hidden
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createHeaderBodyLayout", name = "HeaderBodyLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "header",
    "body",
    "backgroundColor",
    "actions",
    "hasVerticalHeader",
    "hideHeader"}
    )
@XmlRootElement(name = "headerBodyLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class HeaderBodyLayout extends Component implements IsLayout {

  public HeaderBodyLayout(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public HeaderBodyLayout(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  // Creates an empty layout by looking up its datatype under HeaderBodyLayoutConstants.QNAME; the
  // other constructors wrap an existing value or take a datatype from a subclass.
  public HeaderBodyLayout(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(HeaderBodyLayoutConstants.QNAME), datatypeProvider);
  }

  protected HeaderBodyLayout(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets <code>xs:element ref="header"</code>
   */
  public void setHeader(Object header) {
    // Takes any Object, so a header can be any kind of component.
    setProperty("header", header);
  }

  /**
   * Gets <code>xs:element ref="header"</code>
   */
  public Object getHeader() {
    return getProperty("header");
  }

  /**
   * Sets <code>xs:element ref="body"</code>
   */
  public void setBody(Object body) {
    // Also untyped, so the body can be any component.
    setProperty("body", body);
  }

  /**
   * Gets <code>xs:element ref="body"</code>
   */
  public Object getBody() {
    return getProperty("body");
  }

  /**
   * Sets <code>xs:element ref="backgroundColor"</code>
   */
  public void setBackgroundColor(String backgroundColor) {
    // Stored as plain text, with no check on the colour format here.
    setProperty("backgroundColor", backgroundColor);
  }

  /**
   * Gets <code>xs:element ref="backgroundColor"</code>
   */
  public String getBackgroundColor() {
    return getStringProperty("backgroundColor");
  }

  /**
   * Sets <code>xs:element ref="actions"</code>
   */
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  /**
   * Gets <code>xs:element ref="actions"</code>
   */
  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    // Overrides an inherited declaration, so layout-generic code reads these actions through this
    // getter.
    return getListProperty("actions");
  }

  /**
   * Sets <code>xs:element ref="hasVerticalHeader"</code>
   */
  public void setHasVerticalHeader(Boolean hasVerticalHeader) {
    // A Boolean wrapper, so the flag can be true, false or null.
    setProperty("hasVerticalHeader", hasVerticalHeader);
  }

  /**
   * Gets <code>xs:element ref="hasVerticalHeader"</code>
   */
  public Boolean isHasVerticalHeader() {
    // No fallback and the cast passes null through, so unboxing this result needs a null check
    // first.
    return (Boolean) getProperty("hasVerticalHeader");
  }

  /**
   * Sets <code>xs:element ref="hideHeader"</code>
   */
  public void setHideHeader(Boolean hideHeader) {
    setProperty("hideHeader", hideHeader);
  }

  /**
   * Gets <code>xs:element ref="hideHeader"</code>
   */
  public Boolean isHideHeader() {
    // Same nullable reading as isHasVerticalHeader.
    return (Boolean) getProperty("hideHeader");
  }


  @Override
  public int hashCode() {
    // Uses the same six getters as equals, which keeps equal layouts at equal hashes.
    return hash(getHeader(), getBody(), getBackgroundColor(), getActions(), isHasVerticalHeader(), isHideHeader());
  }

  @Override
  public boolean equals(Object obj) {
    // null and other types fail the instanceof test before the identity check.
    if (!(obj instanceof HeaderBodyLayout)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      final HeaderBodyLayout other = (HeaderBodyLayout) obj;
      return equal(getHeader(), other.getHeader()) &&
          equal(getBody(), other.getBody()) &&
          equal(getBackgroundColor(), other.getBackgroundColor()) &&
          equal(getActions(), other.getActions()) &&
          equal(isHasVerticalHeader(), other.isHasVerticalHeader()) &&
          equal(isHideHeader(), other.isHideHeader());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this layout's datatype provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

}
