/*
 * Carries the outcome of a location lookup: a Location, an availability flag and an error status
 * string, all stored as named properties in the GeneratedCdt superclass. Setters and getters share
 * one key per property, and JAXB maps the three pairs in propOrder sequence. location and
 * errorStatus are marked both nillable and required. equals and hashCode use the same three
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LocationResultConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the concrete type {@code LocationResult}.
 *
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "locationResult", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LocationResult", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLocationResult", propOrder = { "location", "isAvailable", "errorStatus"})
public class LocationResult extends GeneratedCdt {

  public LocationResult(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LocationResult(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LocationResult(ExtendedDataTypeProvider datatypes) {
    // Looks up the datatype under LocationResultConstants.QNAME in the given provider.
    super(datatypes.getTypeByQualifiedName(LocationResultConstants.QNAME), datatypes);
  }

  protected LocationResult(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setLocation(Location location) {
    setProperty("location", location);
  }

  // nillable together with required makes JAXB always emit the element, as nil when it is null.
  @XmlElement(nillable = true, required = true)
  public Location getLocation() {
    // Casts the stored object to Location, so a value of another type under this key throws
    // ClassCastException here.
    return (Location) getProperty("location");
  }

  public void setIsAvailable(boolean isAvailable) {
    setProperty("isAvailable", isAvailable);
  }

  // Named isIsAvailable because the JavaBeans boolean prefix is is added to the property name
  // isAvailable, which propOrder refers to. false is the fallback when getProperty finds no value.
  public boolean isIsAvailable() {
    return getProperty("isAvailable", false);
  }

  public void setErrorStatus(String errorStatus) {
    setProperty("errorStatus", errorStatus);
  }

  // Like location, a null status is written as a nil element rather than omitted.
  @XmlElement(nillable = true, required = true)
  public String getErrorStatus() {
    return getStringProperty("errorStatus");
  }

  @Override
  public int hashCode() {
    return hash(
        getLocation(),
        isIsAvailable(),
        getErrorStatus()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // Rejects null and non-LocationResult objects before the identity check; the boolean is
    // autoboxed for the equal comparison.
    if(!(obj instanceof LocationResult)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LocationResult rhs = (LocationResult) obj;
    return equal(getLocation(), rhs.getLocation())
        && equal(isIsAvailable(), rhs.isIsAvailable())
        && equal(getErrorStatus(), rhs.getErrorStatus());
  }

  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}
