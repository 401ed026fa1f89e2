/*
 * Models a fixed pane layout with a header title, main contents, background UI elements and
 * actions, each kept as a named property in the Component superclass. The contents accessors
 * fulfil the HasContents contract, and JAXB serializes all four properties through the getter and
 * setter pairs in propOrder order. hashCode and equals compare the same four getter values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FixedPaneLayoutConstants;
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
 * JAXB creates instances through ObjectFactory.createFixedPaneLayout, since every constructor
 * needs a provider.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "FixedPaneLayout",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createFixedPaneLayout",
    propOrder = { "headerTitle", "contents", "backgroundUi", "actions" })
@XmlRootElement(name = "fixedPaneLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class FixedPaneLayout extends Component implements HasContents, IsLayout {

  public FixedPaneLayout(final TypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FixedPaneLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FixedPaneLayout(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the FixedPaneLayout datatype by qualified name before calling super, so an empty
    // layout still carries its type.
    super(extendedDataTypeProvider.getTypeByQualifiedName(FixedPaneLayoutConstants.QNAME), extendedDataTypeProvider);
  }

  protected FixedPaneLayout(final Datatype datatype, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setHeaderTitle(final String headerTitle) {
    setProperty("headerTitle", headerTitle);
  }
  public String getHeaderTitle() {
    return getStringProperty("headerTitle");
  }

  // Overrides the HasContents setter, so callers working through that interface write this same
  // contents property.
  @Override
  public void setContents(final List<Object> contents) {
    setProperty("contents", contents);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getContents() {
    return getListProperty("contents");
  }

  public void setBackgroundUi(final List<Object> backgroundUi) {
    setProperty("backgroundUi", backgroundUi);
  }

  // With nillable = false, a null background list is left out of the XML instead of appearing as a
  // nil element.
  @XmlElement(nillable = false)
  public List<Object> getBackgroundUi() {
    return getListProperty("backgroundUi");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getHeaderTitle(), getContents(), getBackgroundUi(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false before the identity check.
    if(!(obj instanceof FixedPaneLayout)) {
      return false;
    }

    if(this == obj) {
      return true;
    }

    FixedPaneLayout mInst = (FixedPaneLayout)obj;
    return equal(getHeaderTitle(), mInst.getHeaderTitle()) && equal(getContents(), mInst.getContents()) && equal(getBackgroundUi(), mInst.getBackgroundUi()) && equal(getActions(), mInst.getActions());
  }

  /**
   * Creates the CDT model object for the given typed value.
   */
  @Override
  public <T> T create(IsTypedValue input) {
    // Passes this layout's datatype provider to CdtModelFactory, so the created object shares its
    // type lookup.
    return CdtModelFactory.create(input, getDatatypeProvider());
  }
}
