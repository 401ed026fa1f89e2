/*
 * Models a facet option group as a typed value whose seventeen fields all live in the property
 * store inherited from GeneratedCdt. Each setter writes one named property through setProperty.
 * Each getter reads it back, converting or defaulting where the stored type may differ. JAXB binds
 * the getter and setter pairs in propOrder sequence and creates instances through
 * ObjectFactory.createUserDtoFacetOptionGroup. equals and hashCode read the same seventeen
 * getters, and create turns an IsTypedValue into a model object through CdtModelFactory using this
 * group's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserDtoFacetOptionGroupConstants;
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
 * The factoryClass and factoryMethod entries let JAXB obtain instances from ObjectFactory, since
 * every constructor here takes arguments. propOrder fixes the order in which the properties appear
 * as XML elements.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userDtoFacetOptionGroup",
                namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class,
         factoryMethod = "createUserDtoFacetOptionGroup",
         name = "UserDtoFacetOptionGroup",
         namespace = "http://www.talsatra.com/ae/types/2009",
         propOrder = { "id",
                       "name",
                       "facetOptionLabels",
                       "facetOptionValues",
                       "facetOptionDataCounts",
                       "appliedFacetIds",
                       "allowMultipleSelections",
                       "visible",
                       "options",
                       "defaultOption",
                       "defaultOptions",
                       "numOmittedOptions",
                       "omittedOptionsDataCount",
                       "isExclusiveOptions",
                       "facetType",
                       "facetData",
                       "sourceRef"
               })
public class UserDtoFacetOptionGroup extends GeneratedCdt {

  // The first two constructors wrap an existing value, given either as a TypedValue or as an
  // IsTypedValue, and hand it to the superclass together with the provider.
  public UserDtoFacetOptionGroup(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public UserDtoFacetOptionGroup(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public UserDtoFacetOptionGroup(ExtendedDataTypeProvider edtp) {
    // The datatype lookup runs inside the super call, so edtp must be able to resolve
    // UserDtoFacetOptionGroupConstants.QNAME at construction time.
    super(edtp.getTypeByQualifiedName(UserDtoFacetOptionGroupConstants.QNAME), edtp);
  }

  // The protected constructor lets a caller supply the Datatype directly instead of looking it up
  // by name.
  protected UserDtoFacetOptionGroup(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }


  public void setId(Long id) {
    setProperty("id", id);
  }
  
  // With both nillable and required set, the id element is part of the XML form even when the id
  // is null, written as a nil element.
  @XmlElement(name="id", nillable=true, required=true, type=Long.class)
  public Long getId() {
    // The stored id may be any Number, not only a Long. A Long is returned as is, and any other
    // Number is converted with longValue: an Integer 42 becomes 42L and a Double 3.9 becomes 3L.
    // Null stays null, and a value that is not a Number fails the cast with ClassCastException.
    Number n = (Number) this.getProperty("id");
    return n == null ? null : (n instanceof Long ? (Long)n : n.longValue());
  }
  
  public void setName(String name) {
    setProperty("name", name);
  }
  
  public String getName() {
    return this.getStringProperty("name");
  }
  
  public void setFacetOptionLabels(List<String> facetOptionLabels) {
    setProperty("facetOptionLabels", facetOptionLabels);
  }
  
  // nillable=false on the list properties means a null list is left out of the XML rather than
  // written as a nil element.
  @XmlElement(name="facetOptionLabels", nillable=false)
  public List<String> getFacetOptionLabels() {
    // The explicit type argument is erased at run time, so nothing in this call checks that each
    // element is a String.
    return this.<String>getListProperty("facetOptionLabels");
  }
  
  public void setFacetOptionValues(List<String> facetOptionValues) {
    setProperty("facetOptionValues", facetOptionValues);
  }
  
  @XmlElement(name="facetOptionValues", nillable=false)
  public List<String> getFacetOptionValues() {
    return this.<String>getListProperty("facetOptionValues");
  }
  
  public void setFacetOptionDataCounts(List<Long> facetOptionDataCounts) {
    setProperty("facetOptionDataCounts", facetOptionDataCounts);
  }
  
  // type=Long.class tells JAXB the element type of the counts list.
  @XmlElement(name="facetOptionDataCounts", nillable=false, type=Long.class)
  public List<Long> getFacetOptionDataCounts() {
    return this.<Long>getListProperty("facetOptionDataCounts");
  }
  
  public void setAppliedFacetIds(List<String> appliedFacetIds) {
    setProperty("appliedFacetIds", appliedFacetIds);
  }
  
  @XmlElement(name="appliedFacetIds", nillable=false)
  public List<String> getAppliedFacetIds() {
    return this.<String>getListProperty("appliedFacetIds");
  }
  
  public void setAllowMultipleSelections(Boolean allowMultipleSelections) {
    setProperty("allowMultipleSelections", allowMultipleSelections);
  }
  
  public Boolean isAllowMultipleSelections() {
    // No default is passed here, unlike isIsExclusiveOptions, so the result is a nullable Boolean,
    // and unboxing it unchecked can throw NullPointerException.
    return (Boolean) this.getProperty("allowMultipleSelections");
  }
  
  public void setVisible(Boolean visible) {
    setProperty("visible", visible);
  }
  
  public Boolean isVisible() {
    return (Boolean) this.getProperty("visible");
  }
  
  public void setOptions(List<UserDtoFacetOption> options) {
    setProperty("options", options);
  }
  
  @XmlElement(name="options", nillable=false)
  public List<UserDtoFacetOption> getOptions() {
    return this.<UserDtoFacetOption>getListProperty("options");
  }
  
  public void setDefaultOption(String defaultOption) {
    setProperty("defaultOption", defaultOption);
  }
  
  public String getDefaultOption() {
    return this.getStringProperty("defaultOption");
  }
  
  public void setDefaultOptions(List<String> defaultOptions) {
    setProperty("defaultOptions", defaultOptions);
  }
  
  @XmlElement(name="defaultOptions", nillable=false)
  public List<String> getDefaultOptions() {
    return this.<String>getListProperty("defaultOptions");
  }
  
  public void setNumOmittedOptions(int numOmittedOptions) {
    setProperty("numOmittedOptions", numOmittedOptions);
  }
  
  public int getNumOmittedOptions() {
    // Integer 0 is passed as the getProperty default, and the value is read through
    // Number.intValue, so a stored Long or Double is narrowed: a Double 2.7 gives 2.
    return ((Number)getProperty("numOmittedOptions", Integer.valueOf(0))).intValue();
  }
  
  public void setOmittedOptionsDataCount(int omittedOptionsDataCount) {
    setProperty("omittedOptionsDataCount", omittedOptionsDataCount);
  }
  
  public int getOmittedOptionsDataCount() {
    return ((Number)getProperty("omittedOptionsDataCount", Integer.valueOf(0))).intValue();
  }
  
  public void setIsExclusiveOptions(boolean isExclusiveOptions) {
    setProperty("isExclusiveOptions", isExclusiveOptions);
  }
  
  public boolean isIsExclusiveOptions() {
    // Unlike the two Boolean flags above, this flag returns a primitive, backed by the Boolean
    // false default given to getProperty.
    return this.getProperty("isExclusiveOptions", Boolean.valueOf(false)).booleanValue();
  }
  
  public void setFacetType(String facetType) {
    setProperty("facetType", facetType);
  }
  
  public String getFacetType() {
    return this.getStringProperty("facetType");
  }
  
  public void setFacetData(Object facetData) {
    setProperty("facetData", facetData);
  }
  
  // facetData is untyped and returned without a cast, so readers must know its runtime type
  // themselves.
  public Object getFacetData() {
    return this.getProperty("facetData");
  }
  
  public void setSourceRef(String sourceRef) {
    setProperty("sourceRef", sourceRef);
  }
  
  public String getSourceRef() {
    return this.getStringProperty("sourceRef");
  }
  

  @Override
  public int hashCode() {
    // Feeds hash the same seventeen getter results, in the same order, that equals compares; the
    // int and boolean results are autoboxed on the way in.
    return hash(getId(),
    getName(),
    getFacetOptionLabels(),
    getFacetOptionValues(),
    getFacetOptionDataCounts(),
    getAppliedFacetIds(),
    isAllowMultipleSelections(),
    isVisible(),
    getOptions(),
    getDefaultOption(),
    getDefaultOptions(),
    getNumOmittedOptions(),
    getOmittedOptionsDataCount(),
    isIsExclusiveOptions(),
    getFacetType(),
    getFacetData(),
    getSourceRef()
    
    );
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test comes first, so a null argument returns false before the identity check;
    // instances of subclasses also pass this test.
    if (!(o instanceof UserDtoFacetOptionGroup)) return false;
    if (this == o) return true;
    UserDtoFacetOptionGroup that = (UserDtoFacetOptionGroup) o;
    // Compares the properties one by one through the getters and stops at the first mismatch; the
    // trailing true only closes the chain of && operators.
    return equal(this.getId(), that.getId()) && 
    equal(this.getName(), that.getName()) && 
    equal(this.getFacetOptionLabels(), that.getFacetOptionLabels()) && 
    equal(this.getFacetOptionValues(), that.getFacetOptionValues()) && 
    equal(this.getFacetOptionDataCounts(), that.getFacetOptionDataCounts()) && 
    equal(this.getAppliedFacetIds(), that.getAppliedFacetIds()) && 
    equal(this.isAllowMultipleSelections(), that.isAllowMultipleSelections()) && 
    equal(this.isVisible(), that.isVisible()) && 
    equal(this.getOptions(), that.getOptions()) && 
    equal(this.getDefaultOption(), that.getDefaultOption()) && 
    equal(this.getDefaultOptions(), that.getDefaultOptions()) && 
    equal(this.getNumOmittedOptions(), that.getNumOmittedOptions()) && 
    equal(this.getOmittedOptionsDataCount(), that.getOmittedOptionsDataCount()) && 
    equal(this.isIsExclusiveOptions(), that.isIsExclusiveOptions()) && 
    equal(this.getFacetType(), that.getFacetType()) && 
    equal(this.getFacetData(), that.getFacetData()) && 
    equal(this.getSourceRef(), that.getSourceRef()) && 
    true;
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // The cast to the caller's T is unchecked, so a type mismatch surfaces as ClassCastException
    // where the result is assigned, not inside this method.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
