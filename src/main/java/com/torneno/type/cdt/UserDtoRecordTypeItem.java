/*
 * Models a record type item as a typed value whose ten fields are kept in the property store
 * inherited from GeneratedCdt, written by setProperty and read back by the getters. Besides plain
 * strings, it carries a list of UserDtoFacetOptionGroup objects and a refresh interval read as a
 * double with a 0.0 default. It also holds a RecordActionLaunchType, which is stored as the enum
 * constant's name and parsed back on read. JAXB binds the getter and setter pairs in propOrder
 * sequence and creates instances through ObjectFactory.createUserDtoRecordTypeItem. equals and
 * hashCode cover all ten properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordActionLaunchType;
import com.torneno.core.expr.portable.cdt.UserDtoRecordTypeItemConstants;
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
 * As with the facet option group, ObjectFactory supplies instances to JAXB and propOrder sets the
 * element order.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userDtoRecordTypeItem",
                namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class,
         factoryMethod = "createUserDtoRecordTypeItem",
         name = "UserDtoRecordTypeItem",
         namespace = "http://www.talsatra.com/ae/types/2009",
         propOrder = { "uuid",
                       "pluralName",
                       "details",
                       "urlStub",
                       "facetOptionGroups",
                       "error",
                       "iconId",
                       "iconColor",
                       "listAutoRefreshInterval",
                       "recordActionLaunchType"
               })
public class UserDtoRecordTypeItem extends GeneratedCdt {

  public UserDtoRecordTypeItem(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public UserDtoRecordTypeItem(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // The datatype is resolved from UserDtoRecordTypeItemConstants.QNAME inside the super call, so
  // edtp must already know that name.
  public UserDtoRecordTypeItem(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(UserDtoRecordTypeItemConstants.QNAME), edtp);
  }

  protected UserDtoRecordTypeItem(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }


  public void setUuid(String uuid) {
    setProperty("uuid", uuid);
  }
  
  public String getUuid() {
    return this.getStringProperty("uuid");
  }
  
  public void setPluralName(String pluralName) {
    setProperty("pluralName", pluralName);
  }
  
  public String getPluralName() {
    return this.getStringProperty("pluralName");
  }
  
  public void setDetails(String details) {
    setProperty("details", details);
  }
  
  public String getDetails() {
    return this.getStringProperty("details");
  }
  
  public void setUrlStub(String urlStub) {
    setProperty("urlStub", urlStub);
  }
  
  public String getUrlStub() {
    return this.getStringProperty("urlStub");
  }
  
  public void setFacetOptionGroups(List<UserDtoFacetOptionGroup> facetOptionGroups) {
    setProperty("facetOptionGroups", facetOptionGroups);
  }
  
  // Elements are whole UserDtoFacetOptionGroup values, so one item carries its full set of facet
  // groups.
  @XmlElement(name="facetOptionGroups", nillable=false)
  public List<UserDtoFacetOptionGroup> getFacetOptionGroups() {
    return this.<UserDtoFacetOptionGroup>getListProperty("facetOptionGroups");
  }
  
  public void setError(String error) {
    setProperty("error", error);
  }
  
  public String getError() {
    return this.getStringProperty("error");
  }
  
  public void setIconId(String iconId) {
    setProperty("iconId", iconId);
  }
  
  // required=true marks iconId, like iconColor below, as a mandatory element in the XML binding.
  @XmlElement(name="iconId", required=true)
  public String getIconId() {
    return this.getStringProperty("iconId");
  }
  
  public void setIconColor(String iconColor) {
    setProperty("iconColor", iconColor);
  }
  
  @XmlElement(name="iconColor", required=true)
  public String getIconColor() {
    return this.getStringProperty("iconColor");
  }

  public void setListAutoRefreshInterval(double listAutoRefreshInterval) {
    setProperty("listAutoRefreshInterval", listAutoRefreshInterval);
  }

  public double getListAutoRefreshInterval() {
    // 0.0 is the default handed to getProperty, and any stored Number is read with doubleValue, so
    // an Integer 30 reads as 30.0.
    return ((Number)getProperty("listAutoRefreshInterval", Double.valueOf(0.0))).doubleValue();
  }

  public void setRecordActionLaunchType(RecordActionLaunchType recordActionLaunchType) {
    // Only the constant's name is stored, so the property holds a plain string such as SAME_TAB,
    // and a null argument stores null.
    setProperty("recordActionLaunchType", recordActionLaunchType != null ? recordActionLaunchType.name() : null);
  }

  @XmlElement(name="recordActionLaunchType", defaultValue="SAME_TAB", required=true)
  public RecordActionLaunchType getRecordActionLaunchType() {
    // SAME_TAB's name is the default passed to getStringProperty, matching defaultValue in the
    // XmlElement annotation above.
    String stringValue = this.getStringProperty("recordActionLaunchType", RecordActionLaunchType.SAME_TAB.name());

    // A null or empty string maps to null rather than to a constant. Any other string must match a
    // constant name exactly, case included, or valueOf throws IllegalArgumentException. For
    // example, the string SAME_TAB becomes RecordActionLaunchType.SAME_TAB.
    return isNullOrEmpty(stringValue) ? null : RecordActionLaunchType.valueOf(stringValue);
  }

  @Override
  public int hashCode() {
    // Uses the same ten getters as equals; the double interval is boxed to Double before hashing.
    return hash(getUuid(),
    getPluralName(),
    getDetails(),
    getUrlStub(),
    getFacetOptionGroups(),
    getError(),
    getIconId(),
    getIconColor(),
    getListAutoRefreshInterval(),
    getRecordActionLaunchType()

    );
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails the instanceof test and returns false before the identity shortcut.
    if (!(o instanceof UserDtoRecordTypeItem)) return false;
    if (this == o) return true;
    UserDtoRecordTypeItem that = (UserDtoRecordTypeItem) o;
    // The comparison stops at the first differing property; the trailing true only ends the &&
    // chain.
    return equal(this.getUuid(), that.getUuid()) && 
    equal(this.getPluralName(), that.getPluralName()) && 
    equal(this.getDetails(), that.getDetails()) && 
    equal(this.getUrlStub(), that.getUrlStub()) && 
    equal(this.getFacetOptionGroups(), that.getFacetOptionGroups()) && 
    equal(this.getError(), that.getError()) && 
    equal(this.getIconId(), that.getIconId()) && 
    equal(this.getIconColor(), that.getIconColor()) && 
    equal(this.getListAutoRefreshInterval(), that.getListAutoRefreshInterval()) &&
    equal(this.getRecordActionLaunchType(), that.getRecordActionLaunchType()) &&
    true;
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // The unchecked cast to T defers any type mismatch to the caller's assignment.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
