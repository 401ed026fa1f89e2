/*
 * Models one tile of a self-service analytics dashboard. A tile has an integer id, the identifier
 * and name of its analytic, a flag for showing that name, an icon, and a height and width, stored
 * as named properties and bound to XML in that order. Getters supply defaults for absent
 * properties (id 0, name shown, height MEDIUM, width WIDE) that match the XmlElement defaultValue
 * declarations. An unset item therefore reads the same as one parsed from XML that left out those
 * elements. Equality and hashing cover all seven values after the defaults are applied.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SelfServiceAnalyticsDashboardItemConstants;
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

@XmlType(
    propOrder = {
      "itemId",
      "analyticUuid",
      "analyticName",
      "showAnalyticName",
      "icon",
      "height",
      "width"
    },
    name = "SelfServiceAnalyticsDashboardItem",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createSelfServiceAnalyticsDashboardItem")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "selfServiceAnalyticsDashboardItem", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class SelfServiceAnalyticsDashboardItem extends GeneratedCdt {
  protected SelfServiceAnalyticsDashboardItem(Datatype datatype,
                                              ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public SelfServiceAnalyticsDashboardItem(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype by this type's qualified name and passes it, with the same provider,
    // to the protected constructor.
    this(
      datatypeProvider.getTypeByQualifiedName(
        SelfServiceAnalyticsDashboardItemConstants.QNAME),
      datatypeProvider);
  }

  public SelfServiceAnalyticsDashboardItem(IsTypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public SelfServiceAnalyticsDashboardItem(TypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public void setItemId(int itemId) {
    // The int is boxed to an Integer when it is stored.
    setProperty("itemId", itemId);
  }

  public int getItemId() {
    // Returns 0 when no id is stored; casting to Number rather than Integer accepts any numeric
    // type under the key, so a stored Long 7 reads back as 7.
    return ((Number) getProperty("itemId", Integer.valueOf(0))).intValue();
  }

  public void setAnalyticUuid(String analyticUuid) {
    setProperty("analyticUuid", analyticUuid);
  }

  public String getAnalyticUuid() {
    return getStringProperty("analyticUuid");
  }

  public void setAnalyticName(String analyticName) {
    setProperty("analyticName", analyticName);
  }

  public String getAnalyticName() {
    return getStringProperty("analyticName");
  }

  public void setShowAnalyticName(Boolean showAnalyticName) {
    setProperty("showAnalyticName", showAnalyticName);
  }

  @XmlElement(defaultValue = "true")
  public Boolean isShowAnalyticName() {
    // Defaults to true when unset, matching the XML default, so an item shows its analytic name
    // unless it was explicitly set to false.
    return getProperty("showAnalyticName", true);
  }

  public void setIcon(String icon) {
    setProperty("icon", icon);
  }

  public String getIcon() {
    return getStringProperty("icon");
  }

  public void setHeight(String height) {
    setProperty("height", height);
  }

  @XmlElement(defaultValue = "MEDIUM", required = true)
  public String getHeight() {
    // Falls back to MEDIUM when no height is stored; the value is a free string and is not checked
    // against any set of sizes.
    return getStringProperty("height", "MEDIUM");
  }

  public void setWidth(String width) {
    setProperty("width", width);
  }

  @XmlElement(defaultValue = "WIDE", required = true)
  public String getWidth() {
    // Falls back to WIDE when no width is stored, matching the XML default.
    return getStringProperty("width", "WIDE");
  }

  @Override
  public int hashCode() {
    // Hashes the defaulted getter results, so an item with no height set and one with height set
    // to MEDIUM hash the same and compare equal.
    return hash(
            getItemId(),
            getAnalyticUuid(),
            getAnalyticName(),
            isShowAnalyticName(),
            getIcon(),
            getHeight(),
            getWidth());
  }

  @Override
  public boolean equals(Object other) {
    // Null fails the instanceof test, so equals(null) returns false.
    if (!(other instanceof SelfServiceAnalyticsDashboardItem)) {
      return false;
    }

    if (this == other) {
      return true;
    }

    SelfServiceAnalyticsDashboardItem tpother = (SelfServiceAnalyticsDashboardItem) other;
    return
            equal(getItemId(), tpother.getItemId())
                    && equal(getAnalyticUuid(), tpother.getAnalyticUuid())
                    && equal(getAnalyticName(), tpother.getAnalyticName())
                    && equal(isShowAnalyticName(), tpother.isShowAnalyticName())
                    && equal(getIcon(), tpother.getIcon())
                    && equal(getHeight(), tpother.getHeight())
                    && equal(getWidth(), tpother.getWidth());
  }

  @Override
  public <T> T create(IsTypedValue base) {
    // The factory receives this item's provider, so the created value is typed from the same
    // source.
    return CdtModelFactory.create(base, getDatatypeProvider());
  }
}
