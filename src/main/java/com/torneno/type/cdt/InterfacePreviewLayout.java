/*
 * Wraps a preview layout component made of a TabButtonGroup, a list of form-factor buttons, a list
 * of actions and a DropdownField, each stored under its own property key. The single-object
 * getters cast the stored value, so only those classes may be set under those keys. JAXB writes
 * the four properties in propOrder order. equals and hashCode both cover all four, so the layouts
 * must match in every part to compare equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.InterfacePreviewLayoutConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "interfacePreviewLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "InterfacePreviewLayout",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "liveViewTabGroup", "formFactorButtons", "actions", "localesDropDown" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createInterfacePreviewLayout")
public class InterfacePreviewLayout extends Component {

  public InterfacePreviewLayout(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InterfacePreviewLayout(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public InterfacePreviewLayout(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the qualified-name constant, so a new layout needs only the
    // provider.
    super(extendedDataTypeProvider.getTypeByQualifiedName(InterfacePreviewLayoutConstants.QNAME), extendedDataTypeProvider);
  }

  protected InterfacePreviewLayout(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setLiveViewTabGroup(TabButtonGroup newValue) {
    // Stores the group under the key that getLiveViewTabGroup reads and casts back.
    setProperty("liveViewTabGroup",newValue);
  }

  public TabButtonGroup getLiveViewTabGroup() {
    // Returns null when nothing is stored. Any stored object that is not a TabButtonGroup throws
    // ClassCastException here.
    return (TabButtonGroup)getProperty("liveViewTabGroup");
  }

  public void setFormFactorButtons(java.util.List<Object> newValue) {
    setProperty("formFactorButtons",newValue);
  }

  // Not nillable, so JAXB omits the element for a null list instead of writing xsi:nil; getActions
  // below follows the same rule.
  @XmlElement(nillable=false)
  public java.util.List<Object> getFormFactorButtons() {
    return getListProperty("formFactorButtons");
  }

  public void setActions(java.util.List<Object> newValue) {
    setProperty("actions",newValue);
  }

  @Override
  @XmlElement(nillable=false)
  public java.util.List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setLocalesDropDown(DropdownField newValue) {
    setProperty("localesDropDown",newValue);
  }

  public DropdownField getLocalesDropDown() {
    // The same cast rule applies here: null is returned as is, and any other class fails with
    // ClassCastException.
    return (DropdownField)getProperty("localesDropDown");
  }

  @Override
  public int hashCode() {
    // Hashes the same four properties that equals compares, in the same order.
    return hash(getLiveViewTabGroup(),getFormFactorButtons(),getActions(),getLocalesDropDown());
  }
  
  @Override
  public boolean equals(Object obj) {
    // Null and unrelated objects return false before the cast.
    if(!(obj instanceof InterfacePreviewLayout)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    InterfacePreviewLayout test = (InterfacePreviewLayout)obj
      ;
    
    // For example, two layouts with identical tab groups and buttons but different locale
    // dropdowns pass the first three checks and fail only at the last.
    return  equal(getLiveViewTabGroup(),test.getLiveViewTabGroup()) &&
      equal(getFormFactorButtons(),test.getFormFactorButtons()) &&
      equal(getActions(),test.getActions()) &&
      equal(getLocalesDropDown(),test.getLocalesDropDown());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Creates the model object through CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
