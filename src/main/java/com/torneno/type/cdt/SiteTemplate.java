/*
 * Wraps a typed value of the site template datatype and exposes each of its properties through
 * paired setters and getters. These store and read values under string keys that match the
 * propOrder names in the XmlType annotation. Number getters turn any stored Number into a Long.
 * Several string and Boolean getters pass the same default that their XmlElement annotation
 * declares, and the navigation layout is kept as its enum constant name. hashCode and equals are
 * built from the same getter results, and create hands a typed value to CdtModelFactory with this
 * instance's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NavigationLayoutType;
import com.torneno.core.expr.portable.cdt.SiteTemplateConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * JAXB builds instances through ObjectFactory.createSiteTemplate because the class has no
 * no-argument constructor. The propOrder list fixes the order of child elements, and every
 * property a getter exposes must appear in it, so a new property also needs an entry here as well
 * as in hashCode and equals.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="siteTemplate", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(
    name="SiteTemplate",
    namespace="http://www.talsatra.com/ae/types/2009",
    factoryClass=ObjectFactory.class,
    factoryMethod="createSiteTemplate",
    propOrder={ "id", "uuid", "versionUuid", "name", "urlStub", "description", "pages", "logoUuid", "logoHref", "faviconUuid", "faviconHref", "headerBackgroundColor", "selectedTabBackgroundColor", "headerBackgroundColorExpr", "selectedTabBackgroundColorExpr", "accentColor", "accentColorExpr", "logoExpr", "faviconExpr", "showName", "tempoLinkVisibility", "tempoLinkViewerGroupUuids", "showRecordNews", "tasksInSitesVisibility", "tasksInSitesViewerGroupUuids", "versionOf", "versionNumber", "logoAltTextSource", "logoAltText", "isLatestVersion", "buttonShape", "loadingBarColor", "loadingBarColorExpr", "navBarStyle", "inputShape", "exprsAreEvaluable", "displayName", "isStaticDisplayName", "primaryNavLayoutType" }
)
public class SiteTemplate extends GeneratedCdt {


  // Wraps an existing TypedValue together with the provider used for type lookups; the
  // IsTypedValue form below does the same for the interface type that create also receives.
  public SiteTemplate(TypedValue typedValue, ExtendedDataTypeProvider xtdp) {
    super(typedValue, xtdp);
  }

  public SiteTemplate(IsTypedValue typedValue, ExtendedDataTypeProvider xtdp) {
    super(typedValue, xtdp);
  }

  // Starts from the datatype found under SiteTemplateConstants.QNAME rather than from an existing
  // value, so the provider must be able to resolve that name.
  public SiteTemplate(ExtendedDataTypeProvider xtdp) {
    super(xtdp.getTypeByQualifiedName(SiteTemplateConstants.QNAME), xtdp);
  }

  // Protected so that subclasses can supply their own Datatype while reusing these accessors.
  protected SiteTemplate(Datatype astType, ExtendedDataTypeProvider xtdp) {
    super(astType, xtdp);
  }

  // Overridden only to attach XmlAnyAttribute, so JAXB gathers attributes that bind to no property
  // into this map on unmarshal and writes them back on marshal; the map itself comes from the
  // superclass.
  @Override
  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes() {
    return super.getForeignAttributes();
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  // Casts to Number rather than Long because the stored value may be another numeric type. For
  // example, an Integer 42 comes back as 42L through longValue, while a Long is returned as is. A
  // stored value that is not a Number fails the cast with ClassCastException.
  public Long getId() {
    Number num = (Number)getProperty("id");
    if (num == null) {
      return null;
    } else if (num instanceof Long) {
      return (Long) num;
    }

    return num.longValue();
  }

  public void setUuid(String uuid) {
    setProperty("uuid", uuid);
  }

  public String getUuid() {
    return getStringProperty("uuid");
  }

  public void setVersionUuid(String versionUuid) {
    setProperty("versionUuid", versionUuid);
  }

  public String getVersionUuid() {
    return getStringProperty("versionUuid");
  }

  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setUrlStub(String urlStub) {
    setProperty("urlStub", urlStub);
  }

  public String getUrlStub() {
    return getStringProperty("urlStub");
  }

  public void setDescription(String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  public void setPages(List<SitePageTemplate> pages) {
    setProperty("pages", pages);
  }

  // nillable=false stops JAXB from writing this list as an xsi:nil element.
  @XmlElement(nillable=false)
  public List<SitePageTemplate> getPages() {
    return getListProperty("pages");
  }

  public void setLogoUuid(String logoUuid) {
    setProperty("logoUuid", logoUuid);
  }

  public String getLogoUuid() {
    return getStringProperty("logoUuid");
  }

  public void setLogoHref(String logoHref) {
    setProperty("logoHref", logoHref);
  }

  public String getLogoHref() {
    return getStringProperty("logoHref");
  }

  public void setFaviconUuid(String faviconUuid) {
    setProperty("faviconUuid", faviconUuid);
  }

  public String getFaviconUuid() {
    return getStringProperty("faviconUuid");
  }

  public void setFaviconHref(String faviconHref) {
    setProperty("faviconHref", faviconHref);
  }

  public String getFaviconHref() {
    return getStringProperty("faviconHref");
  }

  // Each colour, the logo and the favicon have a literal field and a separate Expr string field;
  // nothing in this class keeps the two in step.
  public void setHeaderBackgroundColor(String headerBackgroundColor) {
    setProperty("headerBackgroundColor", headerBackgroundColor);
  }

  public String getHeaderBackgroundColor() {
    return getStringProperty("headerBackgroundColor");
  }

  public void setSelectedTabBackgroundColor(String selectedTabBackgroundColor) {
    setProperty("selectedTabBackgroundColor", selectedTabBackgroundColor);
  }

  public String getSelectedTabBackgroundColor() {
    return getStringProperty("selectedTabBackgroundColor");
  }

  public void setHeaderBackgroundColorExpr(String headerBackgroundColorExpr) {
    setProperty("headerBackgroundColorExpr", headerBackgroundColorExpr);
  }

  public String getHeaderBackgroundColorExpr() {
    return getStringProperty("headerBackgroundColorExpr");
  }

  public void setSelectedTabBackgroundColorExpr(String selectedTabBackgroundColorExpr) {
    setProperty("selectedTabBackgroundColorExpr", selectedTabBackgroundColorExpr);
  }

  public String getSelectedTabBackgroundColorExpr() {
    return getStringProperty("selectedTabBackgroundColorExpr");
  }

  public void setAccentColor(String accentColor) {
    setProperty("accentColor", accentColor);
  }

  public String getAccentColor() {
    return getStringProperty("accentColor");
  }

  public void setAccentColorExpr(String accentColorExpr) {
    setProperty("accentColorExpr", accentColorExpr);
  }

  public String getAccentColorExpr() {
    return getStringProperty("accentColorExpr");
  }

  public void setLogoExpr(String logoExpr) {
    setProperty("logoExpr", logoExpr);
  }

  public String getLogoExpr() {
    return getStringProperty("logoExpr");
  }

  public void setFaviconExpr(String faviconExpr) {
    setProperty("faviconExpr", faviconExpr);
  }

  public String getFaviconExpr() {
    return getStringProperty("faviconExpr");
  }

  public void setShowName(Boolean showName) {
    setProperty("showName", showName);
  }

  // Passes false, the same value the annotation declares as defaultValue, so the getter and the
  // schema agree; the Boolean wrapper lets the setter store null.
  @XmlElement(defaultValue="false")
  public Boolean isShowName() {
    return getProperty("showName", false);
  }

  public void setTempoLinkVisibility(String tempoLinkVisibility) {
    setProperty("tempoLinkVisibility", tempoLinkVisibility);
  }

  // Visibility is a free string rather than an enum, and HIDDEN is both the annotation default and
  // the getter's fallback.
  @XmlElement(defaultValue="HIDDEN")
  public String getTempoLinkVisibility() {
    return getStringProperty("tempoLinkVisibility", "HIDDEN");
  }

  public void setTempoLinkViewerGroupUuids(List<String> tempoLinkViewerGroupUuids) {
    setProperty("tempoLinkViewerGroupUuids", tempoLinkViewerGroupUuids);
  }

  // Same nillable=false treatment as pages, for a list of group uuid strings.
  @XmlElement(nillable=false)
  public List<String> getTempoLinkViewerGroupUuids() {
    return getListProperty("tempoLinkViewerGroupUuids");
  }

  public void setShowRecordNews(Boolean showRecordNews) {
    setProperty("showRecordNews", showRecordNews);
  }

  @XmlElement(defaultValue="false")
  public Boolean isShowRecordNews() {
    return getProperty("showRecordNews", false);
  }

  public void setTasksInSitesVisibility(String tasksInSitesVisibility) {
    setProperty("tasksInSitesVisibility", tasksInSitesVisibility);
  }

  // Same string-with-HIDDEN-default scheme as the tempo link visibility.
  @XmlElement(defaultValue="HIDDEN")
  public String getTasksInSitesVisibility() {
    return getStringProperty("tasksInSitesVisibility", "HIDDEN");
  }

  public void setTasksInSitesViewerGroupUuids(List<String> tasksInSitesViewerGroupUuids) {
    setProperty("tasksInSitesViewerGroupUuids", tasksInSitesViewerGroupUuids);
  }

  @XmlElement(nillable=false)
  public List<String> getTasksInSitesViewerGroupUuids() {
    return getListProperty("tasksInSitesViewerGroupUuids");
  }

  public void setVersionOf(Long versionOf) {
    setProperty("versionOf", versionOf);
  }

  // Same Number-to-Long conversion as getId, so a version reference stored as Integer 7 reads as
  // 7L.
  public Long getVersionOf() {
    Number num = (Number)getProperty("versionOf");
    if (num == null) {
      return null;
    } else if (num instanceof Long) {
      return (Long) num;
    }

    return num.longValue();
  }

  public void setVersionNumber(Long versionNumber) {
    setProperty("versionNumber", versionNumber);
  }

  // Also converted through longValue, so version numbers compare as Long whatever Number was
  // stored.
  public Long getVersionNumber() {
    Number num = (Number)getProperty("versionNumber");
    if (num == null) {
      return null;
    } else if (num instanceof Long) {
      return (Long) num;
    }

    return num.longValue();
  }

  public void setLogoAltTextSource(String logoAltTextSource) {
    setProperty("logoAltTextSource", logoAltTextSource);
  }

  // Required in the schema, with the string default passed as the getter's fallback to match the
  // annotation.
  @XmlElement(defaultValue="default", required=true)
  public String getLogoAltTextSource() {
    return getStringProperty("logoAltTextSource", "default");
  }

  public void setLogoAltText(String logoAltText) {
    setProperty("logoAltText", logoAltText);
  }

  // Required in the schema but, unlike logoAltTextSource, given no default in either the
  // annotation or the getter.
  @XmlElement(required=true)
  public String getLogoAltText() {
    return getStringProperty("logoAltText");
  }

  public void setIsLatestVersion(Boolean isLatestVersion) {
    setProperty("isLatestVersion", isLatestVersion);
  }

  @XmlElement(defaultValue="false")
  public Boolean isIsLatestVersion() {
    return getProperty("isLatestVersion", false);
  }

  public void setButtonShape(String buttonShape) {
    setProperty("buttonShape", buttonShape);
  }

  // SQUARED is both the annotation default and the getter fallback, here and in getInputShape.
  @XmlElement(defaultValue="SQUARED", required=true)
  public String getButtonShape() {
    return getStringProperty("buttonShape", "SQUARED");
  }

  public void setLoadingBarColor(String loadingBarColor) {
    setProperty("loadingBarColor", loadingBarColor);
  }

  public String getLoadingBarColor() {
    return getStringProperty("loadingBarColor");
  }

  public void setLoadingBarColorExpr(String loadingBarColorExpr) {
    setProperty("loadingBarColorExpr", loadingBarColorExpr);
  }

  public String getLoadingBarColorExpr() {
    return getStringProperty("loadingBarColorExpr");
  }

  public void setNavBarStyle(String navBarStyle) {
    setProperty("navBarStyle", navBarStyle);
  }

  // HELIUM is both the annotation default and the getter fallback.
  @XmlElement(defaultValue="HELIUM", required=true)
  public String getNavBarStyle() {
    return getStringProperty("navBarStyle", "HELIUM");
  }

  public void setInputShape(String inputShape) {
    setProperty("inputShape", inputShape);
  }

  @XmlElement(defaultValue="SQUARED", required=true)
  public String getInputShape() {
    return getStringProperty("inputShape", "SQUARED");
  }

  // Takes a primitive boolean, unlike the other flags, so this setter can never store null.
  public void setExprsAreEvaluable(boolean exprsAreEvaluable) {
    setProperty("exprsAreEvaluable", exprsAreEvaluable);
  }

  // Unboxes to a primitive with false as the fallback, and carries no XmlElement annotation, so
  // JAXB maps it with default settings.
  public boolean isExprsAreEvaluable() {
    return getProperty("exprsAreEvaluable", false);
  }

  public void setDisplayName(String displayName) {
    setProperty("displayName", displayName);
  }

  public String getDisplayName() {
    return getStringProperty("displayName");
  }

  public void setIsStaticDisplayName(Boolean isStaticDisplayName) {
    setProperty("isStaticDisplayName", isStaticDisplayName);
  }

  // The only flag in this class whose default is true, in both the annotation and the getter.
  @XmlElement(defaultValue="true")
  public Boolean isIsStaticDisplayName() {
    return getProperty("isStaticDisplayName", true);
  }

  // Stores the constant's name, not the enum object, so the underlying value holds a plain string.
  // For example, TOPBAR is stored as the string TOPBAR, and null is stored as null.
  public void setPrimaryNavLayoutType(NavigationLayoutType primaryNavLayoutType) {
    setProperty("primaryNavLayoutType", (primaryNavLayoutType != null) ? primaryNavLayoutType.name() : null);
  }

  @XmlElement(defaultValue="TOPBAR", required=true)
  public NavigationLayoutType getPrimaryNavLayoutType() {
    String enumStr = getStringProperty("primaryNavLayoutType", NavigationLayoutType.TOPBAR.name());
    // Enum.valueOf throws IllegalArgumentException for a string that names no NavigationLayoutType
    // constant, such as a lower-case topbar. The isNullOrEmpty test returns null first, so an
    // empty string never reaches valueOf.
    return (isNullOrEmpty(enumStr)) ? null : NavigationLayoutType.valueOf(enumStr);
  }

  @Override
  public int hashCode() {
    // Hashes the same getter results, in propOrder order, that equals compares, which keeps the
    // two methods in step; a property added to one must be added to the other.
    return hash(getId(), getUuid(), getVersionUuid(), getName(),
                getUrlStub(), getDescription(), getPages(),
                getLogoUuid(), getLogoHref(), getFaviconUuid(), getFaviconHref(),
                getHeaderBackgroundColor(), getSelectedTabBackgroundColor(),
                getHeaderBackgroundColorExpr(), getSelectedTabBackgroundColorExpr(),
                getAccentColor(), getAccentColorExpr(), getLogoExpr(), getFaviconExpr(),
                isShowName(), getTempoLinkVisibility(), getTempoLinkViewerGroupUuids(),
                isShowRecordNews(),
                getTasksInSitesVisibility(), getTasksInSitesViewerGroupUuids(),
                getVersionOf(), getVersionNumber(), getLogoAltTextSource(), getLogoAltText(),
                isIsLatestVersion(), getButtonShape(), getLoadingBarColor(),
                getLoadingBarColorExpr(), getNavBarStyle(), getInputShape(),
                isExprsAreEvaluable(), getDisplayName(), isIsStaticDisplayName(),
                getPrimaryNavLayoutType());
  }

  @Override
  public boolean equals(Object instance) {
    // instanceof also rejects null, and lets subclass instances through.
    if (!(instance instanceof SiteTemplate)) {
      return false;
    }

    if (this == instance) {
      return true;
    }

    SiteTemplate that = (SiteTemplate)instance;
    // Compares getter results, not raw stored values, so conversions and getter defaults take
    // part. An id stored as Integer 3 on one side and Long 3 on the other both read as 3L. The &&
    // chain stops at the first property that differs.
    return equal(getId(), that.getId())
       && equal(getUuid(), that.getUuid())
       && equal(getVersionUuid(), that.getVersionUuid())
       && equal(getName(), that.getName())
       && equal(getUrlStub(), that.getUrlStub())
       && equal(getDescription(), that.getDescription())
       && equal(getPages(), that.getPages())
       && equal(getLogoUuid(), that.getLogoUuid())
       && equal(getLogoHref(), that.getLogoHref())
       && equal(getFaviconUuid(), that.getFaviconUuid())
       && equal(getFaviconHref(), that.getFaviconHref())
       && equal(getHeaderBackgroundColor(), that.getHeaderBackgroundColor())
       && equal(getSelectedTabBackgroundColor(), that.getSelectedTabBackgroundColor())
       && equal(getHeaderBackgroundColorExpr(), that.getHeaderBackgroundColorExpr())
       && equal(getSelectedTabBackgroundColorExpr(), that.getSelectedTabBackgroundColorExpr())
       && equal(getAccentColor(), that.getAccentColor())
       && equal(getAccentColorExpr(), that.getAccentColorExpr())
       && equal(getLogoExpr(), that.getLogoExpr())
       && equal(getFaviconExpr(), that.getFaviconExpr())
       && equal(isShowName(), that.isShowName())
       && equal(getTempoLinkVisibility(), that.getTempoLinkVisibility())
       && equal(getTempoLinkViewerGroupUuids(), that.getTempoLinkViewerGroupUuids())
       && equal(isShowRecordNews(), that.isShowRecordNews())
       && equal(getTasksInSitesVisibility(), that.getTasksInSitesVisibility())
       && equal(getTasksInSitesViewerGroupUuids(), that.getTasksInSitesViewerGroupUuids())
       && equal(getVersionOf(), that.getVersionOf())
       && equal(getVersionNumber(), that.getVersionNumber())
       && equal(getLogoAltTextSource(), that.getLogoAltTextSource())
       && equal(getLogoAltText(), that.getLogoAltText())
       && equal(isIsLatestVersion(), that.isIsLatestVersion())
       && equal(getButtonShape(), that.getButtonShape())
       && equal(getLoadingBarColor(), that.getLoadingBarColor())
       && equal(getLoadingBarColorExpr(), that.getLoadingBarColorExpr())
       && equal(getNavBarStyle(), that.getNavBarStyle())
       && equal(getInputShape(), that.getInputShape())
       && equal(isExprsAreEvaluable(), that.isExprsAreEvaluable())
       && equal(getDisplayName(), that.getDisplayName())
       && equal(isIsStaticDisplayName(), that.isIsStaticDisplayName())
       && equal(getPrimaryNavLayoutType(), that.getPrimaryNavLayoutType())
       ;
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // T is inferred from the caller's target type, and the factory, given this instance's datatype
    // provider, decides what to build.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

}
