/*
 * Wraps a component holding a passthrough flag, a value, a list of saveInto strings and a list of
 * actions, all stored as named properties. JAXB reads the boolean through the is-prefixed getter,
 * which yields the property name isPassthrough listed in propOrder. Both equals and hashCode use
 * the flag, value and actions but leave out saveInto. Two managers that differ only in saveInto
 * are therefore equal and hash alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.InterfaceDesignerManagerConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "interfaceDesignerManager", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "InterfaceDesignerManager",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "isPassthrough", "value", "saveInto", "actions" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createInterfaceDesignerManager")
public class InterfaceDesignerManager extends Component implements HasValue {

  public InterfaceDesignerManager(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InterfaceDesignerManager(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public InterfaceDesignerManager(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the qualified-name constant, so only the provider is needed.
    super(extendedDataTypeProvider.getTypeByQualifiedName(InterfaceDesignerManagerConstants.QNAME), extendedDataTypeProvider);
  }

  protected InterfaceDesignerManager(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setIsPassthrough(boolean newValue) {
    // The primitive is autoboxed to a Boolean when passed to setProperty.
    setProperty("isPassthrough",newValue);
  }

  // Passes false alongside the key and unboxes the Boolean that comes back, so a stored null or
  // unset flag is not unboxed directly here.
  public boolean isIsPassthrough() {
    return getProperty("isPassthrough",false).booleanValue();
  }

  public void setValue(Object newValue) {
    setProperty("value",newValue);
  }

  @Override
  @XmlElement(required=true)
  public Object getValue() {
    return getProperty("value");
  }

  public void setSaveInto(java.util.List<String> newValue) {
    setProperty("saveInto",newValue);
  }

  // saveInto is nillable and mapped to the schema type Save in the shared namespace, so a null
  // list is written as xsi:nil.
  @XmlElement(nillable=true)
  @XmlSchemaType(name="Save",namespace="http://www.talsatra.com/ae/types/2009")
  public java.util.List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(java.util.List<Object> newValue) {
    setProperty("actions",newValue);
  }

  @Override
  @XmlElement(nillable=false)
  public java.util.List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // saveInto is left out of the hash, matching its omission from equals, so the two stay
    // consistent.
    return hash(isIsPassthrough(),getValue(),getActions());
  }
  
  @Override
  public boolean equals(Object obj) {
    // Null and unrelated objects fail instanceof and return false before the cast.
    if(!(obj instanceof InterfaceDesignerManager)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    InterfaceDesignerManager test = (InterfaceDesignerManager)obj
      ;
    
    // Each flag is boxed with Boolean.valueOf so it can be passed to equal. For example, a
    // passthrough manager compared with a non-passthrough one returns false at this first check.
    return  equal(Boolean.valueOf(isIsPassthrough()),Boolean.valueOf(test.isIsPassthrough())) &&
      equal(getValue(),test.getValue()) &&
      equal(getActions(),test.getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Creates the model object through CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
