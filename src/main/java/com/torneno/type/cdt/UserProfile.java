/*
 * Models a user profile as a typed value holding twenty-two fields in the property store inherited
 * from GeneratedCdt. These are one boolean flag, nineteen string name, contact and address fields,
 * a UserRef supervisor and a creation Timestamp. Each setter writes one named property, and each
 * getter reads it back; isActive is the only getter here that supplies a default. JAXB binds the
 * getter and setter pairs in propOrder order, creates instances through
 * ObjectFactory.createUserProfile and converts the timestamp with TimestampAdapter. equals and
 * hashCode read all twenty-two getters.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.UserProfileConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.UserRef;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The XmlElement flags on the getters split the fields into required ones and nillable ones.
 * Unlike the record type item, no element here declares a defaultValue.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userProfile",
                namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class,
         factoryMethod = "createUserProfile",
         name = "UserProfile",
         namespace = "http://www.talsatra.com/ae/types/2009",
         propOrder = { "active",
                       "username",
                       "firstName",
                       "middleName",
                       "lastName",
                       "displayName",
                       "email",
                       "address1",
                       "address2",
                       "address3",
                       "city",
                       "state",
                       "zipCode",
                       "province",
                       "country",
                       "phoneHome",
                       "phoneMobile",
                       "phoneOffice",
                       "supervisor",
                       "blurb",
                       "title",
                       "created"
               })
public class UserProfile extends GeneratedCdt {

  public UserProfile(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public UserProfile(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // The lookup by UserProfileConstants.QNAME happens inside the super call, so edtp must resolve
  // that name when the profile is constructed.
  public UserProfile(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(UserProfileConstants.QNAME), edtp);
  }

  // Subclasses or same-package code can pass a Datatype directly and skip the lookup.
  protected UserProfile(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }


  public void setActive(boolean active) {
    setProperty("active", active);
  }
  
  public boolean isActive() {
    // The Boolean false default given to getProperty is what lets this method return a primitive
    // boolean.
    return this.getProperty("active", Boolean.valueOf(false)).booleanValue();
  }
  
  public void setUsername(String username) {
    setProperty("username", username);
  }
  
  // username, firstName, lastName and email are the only required elements in the XML binding; the
  // other string fields are nillable and may be written as nil.
  @XmlElement(name="username", required=true)
  public String getUsername() {
    return this.getStringProperty("username");
  }
  
  public void setFirstName(String firstName) {
    setProperty("firstName", firstName);
  }
  
  @XmlElement(name="firstName", required=true)
  public String getFirstName() {
    return this.getStringProperty("firstName");
  }
  
  public void setMiddleName(String middleName) {
    setProperty("middleName", middleName);
  }
  
  @XmlElement(name="middleName", nillable=true)
  public String getMiddleName() {
    return this.getStringProperty("middleName");
  }
  
  public void setLastName(String lastName) {
    setProperty("lastName", lastName);
  }
  
  @XmlElement(name="lastName", required=true)
  public String getLastName() {
    return this.getStringProperty("lastName");
  }
  
  public void setDisplayName(String displayName) {
    setProperty("displayName", displayName);
  }
  
  @XmlElement(name="displayName", nillable=true)
  public String getDisplayName() {
    return this.getStringProperty("displayName");
  }
  
  public void setEmail(String email) {
    setProperty("email", email);
  }
  
  @XmlElement(name="email", required=true)
  public String getEmail() {
    return this.getStringProperty("email");
  }
  
  public void setAddress1(String address1) {
    setProperty("address1", address1);
  }
  
  @XmlElement(name="address1", nillable=true)
  public String getAddress1() {
    return this.getStringProperty("address1");
  }
  
  public void setAddress2(String address2) {
    setProperty("address2", address2);
  }
  
  @XmlElement(name="address2", nillable=true)
  public String getAddress2() {
    return this.getStringProperty("address2");
  }
  
  public void setAddress3(String address3) {
    setProperty("address3", address3);
  }
  
  @XmlElement(name="address3", nillable=true)
  public String getAddress3() {
    return this.getStringProperty("address3");
  }
  
  public void setCity(String city) {
    setProperty("city", city);
  }
  
  @XmlElement(name="city", nillable=true)
  public String getCity() {
    return this.getStringProperty("city");
  }
  
  public void setState(String state) {
    setProperty("state", state);
  }
  
  @XmlElement(name="state", nillable=true)
  public String getState() {
    return this.getStringProperty("state");
  }
  
  public void setZipCode(String zipCode) {
    setProperty("zipCode", zipCode);
  }
  
  @XmlElement(name="zipCode", nillable=true)
  public String getZipCode() {
    return this.getStringProperty("zipCode");
  }
  
  public void setProvince(String province) {
    setProperty("province", province);
  }
  
  @XmlElement(name="province", nillable=true)
  public String getProvince() {
    return this.getStringProperty("province");
  }
  
  public void setCountry(String country) {
    setProperty("country", country);
  }
  
  @XmlElement(name="country", nillable=true)
  public String getCountry() {
    return this.getStringProperty("country");
  }
  
  public void setPhoneHome(String phoneHome) {
    setProperty("phoneHome", phoneHome);
  }
  
  @XmlElement(name="phoneHome", nillable=true)
  public String getPhoneHome() {
    return this.getStringProperty("phoneHome");
  }
  
  public void setPhoneMobile(String phoneMobile) {
    setProperty("phoneMobile", phoneMobile);
  }
  
  @XmlElement(name="phoneMobile", nillable=true)
  public String getPhoneMobile() {
    return this.getStringProperty("phoneMobile");
  }
  
  public void setPhoneOffice(String phoneOffice) {
    setProperty("phoneOffice", phoneOffice);
  }
  
  @XmlElement(name="phoneOffice", nillable=true)
  public String getPhoneOffice() {
    return this.getStringProperty("phoneOffice");
  }
  
  public void setSupervisor(UserRef supervisor) {
    setProperty("supervisor", supervisor);
  }
  
  @XmlElement(name="supervisor", nillable=true)
  public UserRef getSupervisor() {
    // The stored value is cast straight to UserRef, so a value of any other type fails here with
    // ClassCastException.
    return (UserRef) this.getProperty("supervisor");
  }

  public void setBlurb(String blurb) {
    setProperty("blurb", blurb);
  }
  
  @XmlElement(name="blurb", nillable=true)
  public String getBlurb() {
    return this.getStringProperty("blurb");
  }

  public void setTitle(String title) {
    setProperty("title", title);
  }
  
  @XmlElement(name="title", nillable=true)
  public String getTitle() {
    return this.getStringProperty("title");
  }

  public void setCreated(Timestamp created) {
    setProperty("created", created);
  }
  
  // XmlSchemaType declares the XML form as dateTime, and TimestampAdapter converts between that
  // form and the java.sql.Timestamp held in the property.
  @XmlElement(name="created", nillable=true)
  @XmlSchemaType(name="dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getCreated() {
    // There is no default and no conversion: the stored object is cast directly to Timestamp, and
    // a null value comes back as null.
    return (Timestamp) this.getProperty("created");
  }
  

  @Override
  public int hashCode() {
    // Hashes the same twenty-two getter results that equals compares, starting with isActive,
    // whose primitive boolean is autoboxed.
    return hash(isActive(),
    getUsername(),
    getFirstName(),
    getMiddleName(),
    getLastName(),
    getDisplayName(),
    getEmail(),
    getAddress1(),
    getAddress2(),
    getAddress3(),
    getCity(),
    getState(),
    getZipCode(),
    getProvince(),
    getCountry(),
    getPhoneHome(),
    getPhoneMobile(),
    getPhoneOffice(),
    getSupervisor(),
    getBlurb(),
    getTitle(),
    getCreated()
    
    );
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof check runs before the identity check, so a null argument yields false without
    // reaching the cast.
    if (!(o instanceof UserProfile)) return false;
    if (this == o) return true;
    UserProfile that = (UserProfile) o;
    // Compares in propOrder sequence and stops at the first mismatch, so the cheap active flag is
    // checked before the string fields.
    return equal(this.isActive(), that.isActive()) && 
    equal(this.getUsername(), that.getUsername()) && 
    equal(this.getFirstName(), that.getFirstName()) && 
    equal(this.getMiddleName(), that.getMiddleName()) && 
    equal(this.getLastName(), that.getLastName()) && 
    equal(this.getDisplayName(), that.getDisplayName()) && 
    equal(this.getEmail(), that.getEmail()) && 
    equal(this.getAddress1(), that.getAddress1()) && 
    equal(this.getAddress2(), that.getAddress2()) && 
    equal(this.getAddress3(), that.getAddress3()) && 
    equal(this.getCity(), that.getCity()) && 
    equal(this.getState(), that.getState()) && 
    equal(this.getZipCode(), that.getZipCode()) && 
    equal(this.getProvince(), that.getProvince()) && 
    equal(this.getCountry(), that.getCountry()) && 
    equal(this.getPhoneHome(), that.getPhoneHome()) && 
    equal(this.getPhoneMobile(), that.getPhoneMobile()) && 
    equal(this.getPhoneOffice(), that.getPhoneOffice()) && 
    equal(this.getSupervisor(), that.getSupervisor()) && 
    equal(this.getBlurb(), that.getBlurb()) && 
    equal(this.getTitle(), that.getTitle()) && 
    equal(this.getCreated(), that.getCreated());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this profile's datatype provider; the cast to T is
    // unchecked and fails only where the caller uses the result.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
