/*
 * Describes a page layout that places a navigation header around a body. Each setting is a named
 * property on the backing value. The two enum settings are stored as their constant names and
 * turned back into enums on read, while the body, context widget, tabs and user profile layout are
 * kept as objects. The primitive flags fall back to false when unset, but isAlwaysCollapsed may
 * read as null. equals and hashCode cover all thirteen properties listed in propOrder through
 * their getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NavigationHeaderSkin;
import com.torneno.core.expr.portable.cdt.NavigationLayoutConstants;
import com.torneno.core.expr.portable.cdt.NavigationLayoutType;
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
@XmlType(
    name = "NavigationLayout", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createNavigationLayout",
    propOrder = {
          "body",
          "primaryNavLayoutType",
          "primaryNavSkinName",
          "tabs",
          "actions",
          "contextWidget",
          "userProfileLayout",
          "displayName",
          "showNavigation",
          "isTaskNotification",
          "pageWidth",
          "bodyBackgroundColor",
          "isAlwaysCollapsed"
    }
)
@XmlRootElement(name = "navigationLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class NavigationLayout extends Component implements IsLayout {
  public NavigationLayout(final TypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public NavigationLayout(final IsTypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public NavigationLayout(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(NavigationLayoutConstants.QNAME), extendedDataTypeProvider);
  }

  protected NavigationLayout(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  // Typed as Object, so any component can be stored as the body without a type check here.
  public void setBody(final Object body) {
    setProperty("body", body);
  }

  public Object getBody() {
    return getProperty("body");
  }

  public void setPrimaryNavLayoutType(final NavigationLayoutType primaryNavLayoutType) {
    // Stores the enum's name string rather than the constant; null stores null.
    setProperty("primaryNavLayoutType", primaryNavLayoutType != null ? primaryNavLayoutType.name() : null);
  }

  // Marked required in the schema JAXB derives, though the getter returns null when nothing is
  // stored.
  @XmlElement(required=true)
  public NavigationLayoutType getPrimaryNavLayoutType() {
      String navigationLayoutTypeName = getStringProperty("primaryNavLayoutType");
      // A null or empty stored name maps to null; any other string must match a
      // NavigationLayoutType constant exactly or valueOf throws IllegalArgumentException.
      return isNullOrEmpty(navigationLayoutTypeName) ? null : NavigationLayoutType.valueOf(navigationLayoutTypeName);
  }

  public void setPrimaryNavSkinName(final NavigationHeaderSkin primaryNavSkinName) {
    // Same name-string storage as the layout type, here for the header skin enum.
    setProperty("primaryNavSkinName", primaryNavSkinName != null ? primaryNavSkinName.name() : null);
  }

  @XmlElement(required=true)
  public NavigationHeaderSkin getPrimaryNavSkinName() {
      String navigationSkinName = getStringProperty("primaryNavSkinName");
      // Converts back the same way as the layout type: null or empty gives null, and an unknown
      // name makes valueOf throw.
      return isNullOrEmpty(navigationSkinName) ? null : NavigationHeaderSkin.valueOf(navigationSkinName);
  }

  public void setTabs(List<NavigationMenuTab> tabs) {
    setProperty("tabs", tabs);
  }

  // nillable=false means an explicitly null tabs list is left out rather than written as a nil
  // element.
  @XmlElement(nillable=false)
  public List<NavigationMenuTab> getTabs() {
    return getListProperty("tabs");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setContextWidget(final Object contextWidget) {
    setProperty("contextWidget", contextWidget);
  }

  public Object getContextWidget() {
    return getProperty("contextWidget");
  }

  public void setUserProfileLayout(final UserProfileLayout userProfileLayout) {
    setProperty("userProfileLayout", userProfileLayout);
  }

  public UserProfileLayout getUserProfileLayout() {
    // Unchecked cast: whatever is stored under this key must be a UserProfileLayout or null, or
    // the cast throws ClassCastException.
    return (UserProfileLayout) getProperty("userProfileLayout");
  }

  public void setDisplayName(final String displayName) {
    setProperty("displayName", displayName);
  }

  public String getDisplayName() {
    return getStringProperty("displayName");
  }

  public void setShowNavigation(final boolean showNavigation) {
      setProperty("showNavigation", showNavigation);
  }

  public boolean isShowNavigation() {
    // False is the fallback, so an unset flag hides navigation rather than failing.
    return getProperty("showNavigation", Boolean.FALSE);
  }

  public void setIsTaskNotification(boolean isTaskNotification) {
      setProperty("isTaskNotification", isTaskNotification);
  }

  public boolean isIsTaskNotification() {
      return getProperty("isTaskNotification", Boolean.FALSE);
  }

  public void setPageWidth(final String pageWidth) {
    setProperty("pageWidth", pageWidth);
  }

  public String getPageWidth() {
      return getStringProperty("pageWidth");
  }

  public void setBodyBackgroundColor(final String bodyBackgroundColor) {
    setProperty("bodyBackgroundColor", bodyBackgroundColor);
  }

  public String getBodyBackgroundColor() {
      return getStringProperty("bodyBackgroundColor");
  }

  public void setIsAlwaysCollapsed(final Boolean isAlwaysCollapsed) {
    // Unlike the other flags here, this one takes a nullable Boolean, so null can be stored.
    setProperty("isAlwaysCollapsed", isAlwaysCollapsed);
  }

  public Boolean isIsAlwaysCollapsed() {
    // Returns the stored Boolean with no default, so an unset value reads back as null and callers
    // that unbox it get a NullPointerException.
    return (Boolean) getProperty("isAlwaysCollapsed");
  }

  @Override
  public int hashCode() {
  // Hashes the same thirteen getter results that equals compares, keeping equal layouts' hashes
  // equal.
  return hash(getBody(), getPrimaryNavLayoutType(), getPrimaryNavSkinName(), getTabs(),
              getActions(), getContextWidget(), getUserProfileLayout(), getDisplayName(),
              isShowNavigation(), isIsTaskNotification(), getPageWidth(),
              getBodyBackgroundColor(), isIsAlwaysCollapsed());
  }

  @Override
  public boolean equals(final Object o) {
    // A null argument fails the instanceof test and returns false before the identity shortcut.
    if (!(o instanceof NavigationLayout)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    final NavigationLayout other = (NavigationLayout) o;
    return equal(getBody(), other.getBody())
        && equal(getPrimaryNavLayoutType(), other.getPrimaryNavLayoutType())
        && equal(getPrimaryNavSkinName(), other.getPrimaryNavSkinName())
        && equal(getTabs(), other.getTabs())
        && equal(getActions(), other.getActions())
        && equal(getContextWidget(), other.getContextWidget())
        && equal(getUserProfileLayout(), other.getUserProfileLayout())
        && equal(getDisplayName(), other.getDisplayName())
        && equal(isShowNavigation(), other.isShowNavigation())
        && equal(isIsTaskNotification(), other.isIsTaskNotification())
        && equal(getPageWidth(), other.getPageWidth())
        && equal(getBodyBackgroundColor(), other.getBodyBackgroundColor())
        && equal(isIsAlwaysCollapsed(), other.isIsAlwaysCollapsed());
  }

  @Override
  public <T> T create(final IsTypedValue backing) {
    // Hands the backing and this instance's provider to CdtModelFactory, which chooses the
    // concrete type returned.
    return CdtModelFactory.create(backing, getDatatypeProvider());
  }
}
