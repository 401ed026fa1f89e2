/*
 * Holds the data behind a user profile menu as one typed value: three links of any type, two
 * SafeUri image locations, four strings for labels and the current user, and a list of actions.
 * Each field is kept in the inherited property store under a fixed key that its setter and getter
 * share. Because the access type is PROPERTY, JAXB binds the fields through the getters in
 * propOrder sequence. JAXB builds instances through ObjectFactory.createUserProfileLayout, since
 * the class has no no-argument constructor. equals and hashCode read the same ten getters in the
 * same order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserProfileLayoutConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.SafeUri;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a user profile layout.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userProfileLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "UserProfileLayout", namespace = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createUserProfileLayout", factoryClass = ObjectFactory.class,
propOrder = {"logoutLink","profileLink","settingsLink","avatarImageUri","openMenuLabel","currentUserFullname","currentUser","actions", "currentUserInitials", "fallbackAvatarImageUri"})
public class UserProfileLayout extends Component {

  public UserProfileLayout(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public UserProfileLayout(IsTypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  // Looks up the datatype registered under UserProfileLayoutConstants.QNAME in the given provider
  // and starts from that type, so a caller needs nothing but the provider.
  public UserProfileLayout(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(UserProfileLayoutConstants.QNAME), datatypeProvider);
  }

  // Protected so that a subclass can pass its own Datatype instead of the one looked up by
  // qualified name.
  protected UserProfileLayout(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  // The three link setters take Object, so the compiler does not check what kind of link is
  // passed, and the getters hand it back as Object for the caller to inspect.
  public void setLogoutLink(Object value) {
    setProperty("logoutLink", value);
  }

  // required = true makes JAXB treat the element as mandatory when it writes a schema; it does not
  // stop a null from being set through the setter.
  @XmlElement(required = true)
  public Object getLogoutLink() {
    return getProperty("logoutLink");
  }

  public void setProfileLink(Object value) {
    setProperty("profileLink", value);
  }

  @XmlElement(required = true)
  public Object getProfileLink() {
    return getProperty("profileLink");
  }

  public void setSettingsLink(Object value) {
    setProperty("settingsLink", value);
  }

  @XmlElement(required = true)
  public Object getSettingsLink() {
    return getProperty("settingsLink");
  }

  // The setter accepts only SafeUri, so a value stored through it passes the cast in
  // getAvatarImageUri. A value of another type stored under the "avatarImageUri" key would make
  // that getter throw ClassCastException.
  public void setAvatarImageUri(SafeUri value) {
    setProperty("avatarImageUri", value);
  }

  @XmlElement(required = true)
  public SafeUri getAvatarImageUri() {
    return (SafeUri) getProperty("avatarImageUri");
  }

  public void setOpenMenuLabel(String value) {
    setProperty("openMenuLabel", value);
  }

  // String fields are read through getStringProperty rather than a cast on getProperty, and the
  // other string getters follow the same pattern.
  @XmlElement(required = true)
  public String getOpenMenuLabel() {
    return getStringProperty("openMenuLabel");
  }

  public void setCurrentUserFullname(String value) {
    setProperty("currentUserFullname", value);
  }

  @XmlElement(required = true)
  public String getCurrentUserFullname() {
    return getStringProperty("currentUserFullname");
  }

  public void setCurrentUser(String value) {
    setProperty("currentUser", value);
  }

  @XmlElement(required = true)
  public String getCurrentUser() {
    return getStringProperty("currentUser");
  }

  public void setActions(List<Object> value) {
    setProperty("actions", value);
  }

  // Suppresses the unchecked warning because getListProperty's result is returned as List<Object>
  // with no checked element type. With nillable = false, JAXB leaves out a null list instead of
  // writing a nil element.
  @SuppressWarnings("unchecked")
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setCurrentUserInitials(String value) {
    setProperty("currentUserInitials", value);
  }

  @XmlElement(required = true)
  public String getCurrentUserInitials() {
    return getStringProperty("currentUserInitials");
  }

  public void setFallbackAvatarImageUri(SafeUri value) {
    setProperty("fallbackAvatarImageUri", value);
  }

  @XmlElement(required = true)
  public SafeUri getFallbackAvatarImageUri() {
    return (SafeUri) getProperty("fallbackAvatarImageUri");
  }

  // Hashes the same ten getter values that equals compares, so two objects that are equal produce
  // the same hash. A new field must be added to both methods.
  @Override
  public int hashCode() {
    return hash(new Object[]{ getLogoutLink(), getProfileLink(), getSettingsLink(), getAvatarImageUri(), getOpenMenuLabel(), getCurrentUserFullname(), getCurrentUser(), getActions(), getCurrentUserInitials(), getFallbackAvatarImageUri() });
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof is false for null, so equals(null) returns false here, before the cast below.
    if (!(obj instanceof UserProfileLayout)) {
      return false;
    }
    // A call with the same instance returns true here without reading any property.
    if (this == obj) {
      return true;
    }
    UserProfileLayout other = (UserProfileLayout) obj;
    return equal(getLogoutLink(), other.getLogoutLink())
    && equal(getProfileLink(), other.getProfileLink())
    && equal(getSettingsLink(), other.getSettingsLink())
    && equal(getAvatarImageUri(), other.getAvatarImageUri())
    && equal(getOpenMenuLabel(), other.getOpenMenuLabel())
    && equal(getCurrentUserFullname(), other.getCurrentUserFullname())
    && equal(getCurrentUser(), other.getCurrentUser())
    && equal(getActions(), other.getActions())
    && equal(getCurrentUserInitials(), other.getCurrentUserInitials())
    && equal(getFallbackAvatarImageUri(), other.getFallbackAvatarImageUri());
  }

  // Passes the typed value to CdtModelFactory together with this object's provider. T is inferred
  // at the call site, so a result of the wrong type fails with ClassCastException at the caller's
  // assignment.
  @Override
  public <T> T create(IsTypedValue cdt) {
    return CdtModelFactory.create(cdt, getDatatypeProvider());
  }

}
