/*
 * Holds a user card's fields (active flag, avatar, names, email link, phone numbers, actions,
 * scoreboards and address lines) as named properties of the inherited component, and binds them to
 * XML through JAXB property access. Each setter stores its argument under a string key, and the
 * matching getter reads that same key back. The key strings, the getter names and the propOrder
 * list must therefore agree. hashCode and equals both read every property through those getters,
 * and create hands an incoming typed value to CdtModelFactory together with this card's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserCardConstants;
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
 * JAXB builds instances through ObjectFactory.createUserCard instead of a no-argument constructor,
 * and propOrder fixes the order of child elements in the XML. A new property needs a getter/setter
 * pair and an entry in that list.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userCard", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createUserCard", 
  name = "UserCard", 
  namespace = "http://www.talsatra.com/ae/types/2009", 
  propOrder = { "active", "avatar", "userDisplayName", "email", "phoneOffice", "phoneMobile", "actions", "scoreBoards", "displayName", "address1", "address2", "address3", "city", "state", "zipCode", "country", "title" })
public class UserCard extends Component implements HasSecondaryActions
{
  public UserCard(TypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }

  public UserCard(IsTypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }
  
  // Looks up the card's datatype by its qualified name in the given provider and passes it to the
  // protected Datatype constructor.
  public UserCard(ExtendedDataTypeProvider eTypeProvider) {
    this(eTypeProvider.getTypeByQualifiedName(UserCardConstants.QNAME), eTypeProvider);
  }
  
  protected UserCard(Datatype dt, ExtendedDataTypeProvider eTypeProvider) {
    super(dt, eTypeProvider);
  }

  public void setActive(boolean active) {
    setProperty("active", active);
  }
  
  // This is the only getter in the class that passes a second argument (false) with the key, and
  // the only one that returns a primitive.
  public boolean isActive() {
    return getProperty("active", false);
  }
  
  public void setAvatar(DocumentImage documentImage) {
    setProperty("avatar", documentImage);
  }
  
  // required = true makes avatar a mandatory element in the generated schema. The cast throws
  // ClassCastException if the stored value is not a DocumentImage.
  @XmlElement(required = true)
  public DocumentImage getAvatar() {
    return (DocumentImage)getProperty("avatar");
  }
  
  public void setUserDisplayName(String userDisplayName) {
    setProperty("userDisplayName", userDisplayName);
  }
  
  @XmlElement(required = true)
  public String getUserDisplayName() {
    return getStringProperty("userDisplayName");
  }
  
  public void setEmail(SafeLink email) {
    setProperty("email", email);
  }
  
  // nillable = true lets JAXB write a null email as an explicit nil element instead of omitting
  // it. The same holds for the other nillable properties below.
  @XmlElement(nillable = true)
  public SafeLink getEmail() {
    return (SafeLink)getProperty("email");
  }
  
  public void setPhoneOffice(String phoneOffice) {
    setProperty("phoneOffice", phoneOffice);
  }
  
  @XmlElement(nillable = true)
  public String getPhoneOffice() {
    return getStringProperty("phoneOffice");
  }
  
  public void setPhoneMobile(String phoneMobile) {
    setProperty("phoneMobile", phoneMobile);
  }
  
  @XmlElement(nillable = true)
  public String getPhoneMobile() {
    return getStringProperty("phoneMobile");
  }
  
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  
  // Carries @Override because a supertype declares getActions. Its elements are typed Object, so
  // callers must check each element's type.
  @Override
  @XmlElement(nillable = true)
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  public void setScoreBoards(List<Scoreboard> scoreBoards) {
    setProperty("scoreBoards", scoreBoards);
  }
  
  // Scoreboards are both required and non-nillable, so a null list cannot be expressed as a nil
  // element in the XML.
  @XmlElement(nillable = false, required = true)
  public List<Scoreboard> getScoreBoards() {
    return getListProperty("scoreBoards");
  }
  
  public void setDisplayName(String displayName) {
    setProperty("displayName", displayName);
  }
  
  @XmlElement(nillable = true)
  public String getDisplayName() {
    return getStringProperty("displayName");
  }
  
  public void setAddress1(String address1) {
    setProperty("address1", address1);
  }
  
  @XmlElement(nillable = true)
  public String getAddress1() {
    return getStringProperty("address1");
  }
  
  public void setAddress2(String address2) {
    setProperty("address2", address2);
  }
  
  @XmlElement(nillable = true)
  public String getAddress2() {
    return getStringProperty("address2");
  }
  
  public void setAddress3(String address3) {
    setProperty("address3", address3);
  }
  
  @XmlElement(nillable = true)
  public String getAddress3() {
    return getStringProperty("address3");
  }
  
  public void setCity(String city) {
    setProperty("city", city);
  }
  
  @XmlElement(nillable = true)
  public String getCity() {
    return getStringProperty("city");
  }
  
  public void setState(String state) {
    setProperty("state", state);
  }
  
  @XmlElement(nillable = true)
  public String getState() {
    return getStringProperty("state");
  }
  
  public void setZipCode(String zipCode) {
    setProperty("zipCode", zipCode);
  }
  
  @XmlElement(nillable = true)
  public String getZipCode() {
    return getStringProperty("zipCode");
  }
  
  public void setCountry(String country) {
    setProperty("country", country);
  }
  
  @XmlElement(nillable = true)
  public String getCountry() {
    return getStringProperty("country");
  }
  
  public void setTitle(String title) {
    setProperty("title", title);
  }
  
  @XmlElement(nillable = true)
  public String getTitle() {
    return getStringProperty("title");
  }
  
  @Override
  public int hashCode() {
    // Hashes the same seventeen values, in the same order, that equals compares, so equal cards
    // hash alike. Change both methods together when a property is added.
    return hash(isActive(), getAvatar(), getUserDisplayName(), getEmail(), getPhoneOffice(), getPhoneMobile(), getActions(), getScoreBoards(), getDisplayName(), getAddress1(), getAddress2(), getAddress3(), getCity(), getState(), getZipCode(), getCountry(), getTitle());
  }
  
  @Override
  public boolean equals(final Object obj) {
    // A null argument fails instanceof and returns false here, before the identity check.
    if (!(obj instanceof UserCard)) { 
      return false; 
    }
    
    if (this == obj) { 
      return true; 
    }
    
    final UserCard other = (UserCard)obj;
    // The && chain stops at the first property that differs, so the remaining getters are not
    // called.
    return equal(isActive(), other.isActive()) && equal(getAvatar(), other.getAvatar()) && equal(getUserDisplayName(), other.getUserDisplayName()) && equal(getEmail(), other.getEmail()) && equal(getPhoneOffice(), other.getPhoneOffice()) && equal(getPhoneMobile(), other.getPhoneMobile()) && equal(getActions(), other.getActions()) && equal(getScoreBoards(), other.getScoreBoards()) && equal(getDisplayName(), other.getDisplayName()) && equal(getAddress1(), other.getAddress1()) && equal(getAddress2(), other.getAddress2()) && equal(getAddress3(), other.getAddress3()) && equal(getCity(), other.getCity()) && equal(getState(), other.getState()) && equal(getZipCode(), other.getZipCode()) && equal(getCountry(), other.getCountry()) && equal(getTitle(), other.getTitle());
  }

  @Override
  public <T> T create(IsTypedValue src) {
    // T is chosen by the caller's assignment, and nothing here checks it.
    return CdtModelFactory.create(src, getDatatypeProvider());
  }
}
