/*
 * Holds one list of facet option filters as its only property, bound to XML through JAXB, with
 * equality and hashing based on that list alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserDtoFacetOptionConstants;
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
 * JAXB instantiates through ObjectFactory.createUserDtoFacetOption, and filters is the single
 * element in propOrder.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userDtoFacetOption", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createUserDtoFacetOption", 
  name = "UserDtoFacetOption", 
  namespace = "http://www.talsatra.com/ae/types/2009", 
  propOrder = { "filters" })
public class UserDtoFacetOption extends GeneratedCdt
{
  public UserDtoFacetOption(TypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }

  public UserDtoFacetOption(IsTypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }
  
  public UserDtoFacetOption(ExtendedDataTypeProvider eTypeProvider) {
    // Resolves the registered datatype by qualified name and passes it to the protected
    // constructor.
    this(eTypeProvider.getTypeByQualifiedName(UserDtoFacetOptionConstants.QNAME), eTypeProvider);
  }
  
  protected UserDtoFacetOption(Datatype dt, ExtendedDataTypeProvider eTypeProvider) {
    super(dt, eTypeProvider);
  }

  // Stores the list under filters, the same key getFilters reads.
  public void setFilters(List<UserDtoFacetOptionFilter> filters) {
    setProperty("filters", filters);
  }
  
  // Not nillable and not required, so JAXB omits a null list from the XML instead of writing it as
  // nil.
  @XmlElement(nillable = false)
  public List<UserDtoFacetOptionFilter> getFilters() {
    return getListProperty("filters");
  }
  
  @Override
  public int hashCode() {
    return hash(getFilters());
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof UserDtoFacetOption)) { 
      return false; 
    }
    
    if (this == obj) { 
      return true; 
    }
    
    final UserDtoFacetOption other = (UserDtoFacetOption)obj;
    // Two facet options are equal exactly when their filter lists compare equal through equal.
    return equal(getFilters(), other.getFilters());
  }

  @Override
  public <T> T create(IsTypedValue src) {
    // Delegates to CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(src, getDatatypeProvider());
  }
}
