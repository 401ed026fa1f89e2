/*
 * Groups a title, chemChars, opaqueKey and a list of attribute metadata entries for an external
 * system. Each is stored as a named property and bound to XML through JAXB getters and setters.
 * equals and hashCode include the attrs list as a whole, so two objects with matching strings
 * still differ when their attribute lists compare unequal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserDtoExternalSystemMetadataConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userDtoExternalSystemMetadata", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createUserDtoExternalSystemMetadata", 
  name = "UserDtoExternalSystemMetadata", 
  namespace = "http://www.talsatra.com/ae/types/2009", 
  propOrder = { "title", "chemChars", "opaqueKey", "attrs" })
public class UserDtoExternalSystemMetadata extends GeneratedCdt
{
  public UserDtoExternalSystemMetadata(TypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }

  public UserDtoExternalSystemMetadata(IsTypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }
  
  public UserDtoExternalSystemMetadata(ExtendedDataTypeProvider eTypeProvider) {
    // Resolves the registered datatype by qualified name and hands it to the protected
    // constructor.
    this(eTypeProvider.getTypeByQualifiedName(UserDtoExternalSystemMetadataConstants.QNAME), eTypeProvider);
  }
  
  protected UserDtoExternalSystemMetadata(Datatype dt, ExtendedDataTypeProvider eTypeProvider) {
    super(dt, eTypeProvider);
  }

  public void setTitle(String title) {
    setProperty("title", title);
  }
  
  public String getTitle() {
    return getStringProperty("title");
  }
  
  public void setChemChars(String chemChars) {
    setProperty("chemChars", chemChars);
  }
  
  public String getChemChars() {
    return getStringProperty("chemChars");
  }
  
  public void setOpaqueKey(String opaqueKey) {
    setProperty("opaqueKey", opaqueKey);
  }
  
  public String getOpaqueKey() {
    return getStringProperty("opaqueKey");
  }
  
  // The parameter is named attributes, but the value goes under the key attrs, which matches the
  // getter and the propOrder entry.
  public void setAttrs(List<UserDtoExternalSystemAttributeMetadata> attributes) {
    setProperty("attrs", attributes);
  }
  
  // nillable = false means a null list is not written as a nil element. Because required is not
  // set, the element is optional.
  @XmlElement(nillable = false)
  public List<UserDtoExternalSystemAttributeMetadata> getAttrs() {
    return getListProperty("attrs");
  }
  
  @Override
  public int hashCode() {
    // Uses the same four values, in the same order, as equals, so equal objects hash alike.
    return hash(getTitle(), getChemChars(), getOpaqueKey(), getAttrs());
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof UserDtoExternalSystemMetadata)) { 
      return false; 
    }
    
    if (this == obj) { 
      return true; 
    }
    
    final UserDtoExternalSystemMetadata other = (UserDtoExternalSystemMetadata)obj;
    // The three strings are compared first, so the list comparison runs only when they all match.
    return equal(getTitle(), other.getTitle()) && equal(getChemChars(), other.getChemChars()) && equal(getOpaqueKey(), other.getOpaqueKey()) && equal(getAttrs(), other.getAttrs());
  }

  @Override
  public <T> T create(IsTypedValue src) {
    // Delegates to CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(src, getDatatypeProvider());
  }
}
