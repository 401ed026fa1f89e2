/*
 * Describes one attribute of an external system entry as a name, key, value and masked flag. Each
 * is kept as a named property and bound to XML by JAXB through its getter and setter. hashCode and
 * equals cover all four properties, so adding or removing one means updating both methods together
 * with propOrder.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserDtoExternalSystemAttributeMetadataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userDtoExternalSystemAttributeMetadata", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createUserDtoExternalSystemAttributeMetadata", 
  name = "UserDtoExternalSystemAttributeMetadata", 
  namespace = "http://www.talsatra.com/ae/types/2009", 
  propOrder = { "name", "key", "value", "masked" })
public class UserDtoExternalSystemAttributeMetadata extends GeneratedCdt
{
  public UserDtoExternalSystemAttributeMetadata(TypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }

  public UserDtoExternalSystemAttributeMetadata(IsTypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }
  
  // Looks up the registered datatype by qualified name and passes it to the protected constructor.
  public UserDtoExternalSystemAttributeMetadata(ExtendedDataTypeProvider eTypeProvider) {
    this(eTypeProvider.getTypeByQualifiedName(UserDtoExternalSystemAttributeMetadataConstants.QNAME), eTypeProvider);
  }
  
  protected UserDtoExternalSystemAttributeMetadata(Datatype dt, ExtendedDataTypeProvider eTypeProvider) {
    super(dt, eTypeProvider);
  }

  public void setName(String name) {
    setProperty("name", name);
  }
  
  public String getName() {
    return getStringProperty("name");
  }
  
  public void setKey(String key) {
    setProperty("key", key);
  }
  
  public String getKey() {
    return getStringProperty("key");
  }
  
  public void setValue(String value) {
    setProperty("value", value);
  }
  
  public String getValue() {
    return getStringProperty("value");
  }
  
  // Takes a boxed Boolean, so null can be passed to leave the flag unset, unlike the primitive
  // active flag on the user card.
  public void setMasked(Boolean masked) {
    setProperty("masked", masked);
  }
  
  // The cast passes null through unchanged and throws ClassCastException if something other than a
  // Boolean was stored under masked.
  public Boolean isMasked() {
    return (Boolean)getProperty("masked");
  }
  
  @Override
  public int hashCode() {
    // Hashes in the same order that equals compares: name, key, value, masked.
    return hash(getName(), getKey(), getValue(), isMasked());
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof UserDtoExternalSystemAttributeMetadata)) { 
      return false; 
    }
    
    if (this == obj) { 
      return true; 
    }
    
    final UserDtoExternalSystemAttributeMetadata other = (UserDtoExternalSystemAttributeMetadata)obj;
    // The && chain stops at the first property that differs.
    return equal(getName(), other.getName()) && equal(getKey(), other.getKey()) && equal(getValue(), other.getValue()) && equal(isMasked(), other.isMasked());
  }

  @Override
  public <T> T create(IsTypedValue src) {
    return CdtModelFactory.create(src, getDatatypeProvider());
  }
}
