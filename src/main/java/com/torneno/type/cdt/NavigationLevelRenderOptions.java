/*
 * Holds the render settings for one level of navigation: a layout type enum stored by name, two
 * colour strings, a logo identifier with its alt text, and a flag for showing the display name.
 * Getters and setters map straight onto backing properties. equals and hashCode compare all six
 * properties listed in propOrder.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NavigationLayoutType;
import com.torneno.core.expr.portable.cdt.NavigationLevelRenderOptionsConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "NavigationLevelRenderOptions", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createNavigationLevelRenderOptions",
    propOrder = {
          "layoutType",
          "backgroundColor",
          "selectedTabBackgroundColor",
          "logoUuid",
          "logoAltText",
          "showDisplayName"
    }
)
@XmlRootElement(name = "navigationLevelRenderOptions", namespace = "http://www.talsatra.com/ae/types/2009")
public class NavigationLevelRenderOptions extends GeneratedCdt {
  public NavigationLevelRenderOptions(final TypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public NavigationLevelRenderOptions(final IsTypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public NavigationLevelRenderOptions(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the provider by this type's qualified name before delegating to
    // the super constructor.
    super(extendedDataTypeProvider.getTypeByQualifiedName(NavigationLevelRenderOptionsConstants.QNAME), extendedDataTypeProvider);
  }

  protected NavigationLevelRenderOptions(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setLayoutType(final NavigationLayoutType navigationLayoutType) {
    // Stores the enum's name string rather than the constant; a null layout type stores null.
    setProperty("layoutType", navigationLayoutType != null ? navigationLayoutType.name() : null);
  }

  @XmlElement(required=true)
  public NavigationLayoutType getLayoutType() {
      String navigationLayoutTypeName = getStringProperty("layoutType");
      // A null or empty stored name maps to null; any other string must match a
      // NavigationLayoutType constant or valueOf throws IllegalArgumentException.
      return isNullOrEmpty(navigationLayoutTypeName) ? null : NavigationLayoutType.valueOf(navigationLayoutTypeName);
  }

  public void setBackgroundColor(final String backgroundColor) {
    setProperty("backgroundColor", backgroundColor);
  }

  public String getBackgroundColor() {
    return getStringProperty("backgroundColor");
  }

  public void setSelectedTabBackgroundColor(final String selectedTabBackgroundColor) {
    setProperty("selectedTabBackgroundColor", selectedTabBackgroundColor);
  }

  public String getSelectedTabBackgroundColor() {
    return getStringProperty("selectedTabBackgroundColor");
  }

  public void setLogoUuid(final String logoUuid) {
    // Kept as a plain string; the class does no format check on it.
    setProperty("logoUuid", logoUuid);
  }

  public String getLogoUuid() {
    return getStringProperty("logoUuid");
  }

  public void setLogoAltText(final String logoAltText) {
    setProperty("logoAltText", logoAltText);
  }

  public String getLogoAltText() {
      return getStringProperty("logoAltText");
  }

  public void setShowDisplayName(final boolean showDisplayName) {
  setProperty("showDisplayName", showDisplayName);
  }

  // The default of true matches the XmlElement defaultValue, so an unset flag reads back as
  // showing the display name, unlike the false-defaulting flags in the other classes here.
  @XmlElement(defaultValue="true")
  public boolean isShowDisplayName() {
    return getProperty("showDisplayName", Boolean.TRUE);
  }

  @Override
  public int hashCode() {
    // Hashes the same six getter results that equals compares.
    return hash(getLayoutType(), getBackgroundColor(), getSelectedTabBackgroundColor(),
                getLogoUuid(), getLogoAltText(), isShowDisplayName());
  }

  @Override
  public boolean equals(final Object o) {
    // A null argument fails the instanceof test and returns false.
    if (!(o instanceof NavigationLevelRenderOptions)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    final NavigationLevelRenderOptions other = (NavigationLevelRenderOptions) o;
    return equal(getLayoutType(), other.getLayoutType())
        && equal(getBackgroundColor(), other.getBackgroundColor())
        && equal(getSelectedTabBackgroundColor(), other.getSelectedTabBackgroundColor())
        && equal(getLogoUuid(), other.getLogoUuid())
        && equal(getLogoAltText(), other.getLogoAltText())
        && equal(isShowDisplayName(), other.isShowDisplayName());
  }

  @Override
  public <T> T create(final IsTypedValue backing) {
    // Delegates to CdtModelFactory with this instance's provider, so the factory decides the
    // concrete type built from the backing.
    return CdtModelFactory.create(backing, getDatatypeProvider());
  }
}
