/*
 * Wraps a single record identifier string as a typed value with JAXB property binding. The string
 * is stored and read under the key recordIdentifier, and equality and hashing depend on that one
 * value alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserCardIdentifierConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB creates instances through ObjectFactory.createUserCardIdentifier, and recordIdentifier is
 * the only element in propOrder.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userCardIdentifier", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createUserCardIdentifier", 
  name = "UserCardIdentifier", 
  namespace = "http://www.talsatra.com/ae/types/2009", 
  propOrder = { "recordIdentifier" })
public class UserCardIdentifier extends GeneratedCdt
{
  public UserCardIdentifier(TypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }

  public UserCardIdentifier(IsTypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }
  
  // Resolves the datatype registered under this type's qualified name and passes it to the
  // protected constructor.
  public UserCardIdentifier(ExtendedDataTypeProvider eTypeProvider) {
    this(eTypeProvider.getTypeByQualifiedName(UserCardIdentifierConstants.QNAME), eTypeProvider);
  }
  
  protected UserCardIdentifier(Datatype dt, ExtendedDataTypeProvider eTypeProvider) {
    super(dt, eTypeProvider);
  }

  public void setRecordIdentifier(String recordIdentifier) {
    setProperty("recordIdentifier", recordIdentifier);
  }
  
  // There is no @XmlElement here, so JAXB binds the property with default settings: optional and
  // not nillable.
  public String getRecordIdentifier() {
    return getStringProperty("recordIdentifier");
  }
  
  @Override
  public int hashCode() {
    return hash(getRecordIdentifier());
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof UserCardIdentifier)) { 
      return false; 
    }
    
    if (this == obj) { 
      return true; 
    }
    
    final UserCardIdentifier other = (UserCardIdentifier)obj;
    // The identity check above is only a shortcut; the result rests on this one comparison.
    return equal(getRecordIdentifier(), other.getRecordIdentifier());
  }

  @Override
  public <T> T create(IsTypedValue src) {
    // Delegates to CdtModelFactory with this instance's provider, as the other cdt types do.
    return CdtModelFactory.create(src, getDatatypeProvider());
  }
}
