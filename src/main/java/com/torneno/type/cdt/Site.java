/*
 * Site is a typed view over a generic property store inherited from GeneratedCdt. Each setter
 * writes one named property and each getter reads it back. Getters turn numbers into Long, turn a
 * stored name back into NavigationLayoutType, and pass fallback values for flags and style
 * strings. JAXB annotations map the same accessors to XML, and ObjectFactory.createSite creates
 * instances during unmarshalling. hashCode and equals are built from getter results rather than
 * raw stored values, so conversions and fallbacks take part in comparison.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NavigationLayoutType;
import com.torneno.core.expr.portable.cdt.SiteConstants;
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
 * The propOrder strings must match the bean property names derived from the accessors below
 * (isShowName gives showName, isIsLatestVersion gives isLatestVersion), and they fix the order of
 * child elements when marshalling. The class has no no-argument constructor, so JAXB needs the
 * declared factory method to create instances.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(namespace="http://www.talsatra.com/ae/types/2009",name="Site",factoryMethod="createSite",factoryClass=ObjectFactory.class,propOrder={
	 "id",
	 "uuid",
	 "name",
	 "urlStub",
	 "description",
	 "pages",
	 "logoHref",
	 "faviconHref",
	 "headerBackgroundColor",
	 "selectedTabBackgroundColor",
	 "unselectedTabForegroundColor",
	 "selectedTabForegroundColor",
	 "tabHoverColor",
	 "accentColor",
	 "showName",
	 "tempoLinkVisibility",
	 "tempoLinkViewerGroupUuids",
	 "showRecordNews",
	 "tasksInSitesVisibility",
	 "tasksInSitesViewerGroupUuids",
	 "logoAltText",
	 "versionOf",
	 "versionNumber",
	 "isLatestVersion",
	 "buttonShape",
	 "loadingBarColor",
	 "navBarStyle",
	 "inputShape",
	 "displayName",
	 "isStaticDisplayName",
	 "primaryNavLayoutType"
})
@Hidden
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009",name="site")
public class Site extends GeneratedCdt {
	// Wraps an existing value; this overload and the IsTypedValue one below both pass straight to
	// the GeneratedCdt constructor.
	public Site(TypedValue instance, ExtendedDataTypeProvider edtp) { super(instance, edtp); }
	public Site(IsTypedValue instance, ExtendedDataTypeProvider edtp) { super(instance, edtp); }
	// Creates an empty Site by asking the provider for the datatype registered under
	// SiteConstants.QNAME.
	public Site(ExtendedDataTypeProvider edtp) { super(edtp.getTypeByQualifiedName(SiteConstants.QNAME), edtp); }
	// Protected so that subclasses can bind these accessors to a datatype other than the one under
	// SiteConstants.QNAME.
	protected Site(Datatype datatype, ExtendedDataTypeProvider edtp) { super (datatype, edtp); }

	// Overridden only to attach XmlAnyAttribute, so that XML attributes with no matching property
	// are collected into the inherited map on unmarshalling.
	@Override
	@XmlAnyAttribute
	public Map<QName,String> getForeignAttributes() {
		return super.getForeignAttributes();
	}

	public void setId(java.lang.Long id) {
		setProperty("id", id);
	}

	public java.lang.Long getId() {
		// The stored value may be any Number, for example an Integer from a generic store; if
		// something other than a Number is stored under "id", the cast throws ClassCastException.
		Number n = (Number) getProperty("id");
		if(n == null) return null;
		// A Long is returned unchanged; any other Number goes through longValue, so Integer 42
		// becomes 42L and a Double 3.9 becomes 3L.
		if(n instanceof java.lang.Long)
			return (java.lang.Long)n;
		else
			return n.longValue();
	}

	public void setUuid(String uuid) {
		setProperty("uuid", uuid);
	}

	public String getUuid() {
		return getStringProperty("uuid");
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

	public void setPages(List<NavigationNode> pages) {
		setProperty("pages", pages);
	}

	// With nillable=false, a null list is left out of the XML instead of being written as a nil
	// element.
	@XmlElement(nillable=false)
	public List<NavigationNode> getPages() {
		return getListProperty("pages");
	}

	public void setLogoHref(String logoHref) {
		setProperty("logoHref", logoHref);
	}

	public String getLogoHref() {
		return getStringProperty("logoHref");
	}

	public void setFaviconHref(String faviconHref) {
		setProperty("faviconHref", faviconHref);
	}

	public String getFaviconHref() {
		return getStringProperty("faviconHref");
	}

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

	public void setUnselectedTabForegroundColor(String unselectedTabForegroundColor) {
		setProperty("unselectedTabForegroundColor", unselectedTabForegroundColor);
	}

	public String getUnselectedTabForegroundColor() {
		return getStringProperty("unselectedTabForegroundColor");
	}

	public void setSelectedTabForegroundColor(String selectedTabForegroundColor) {
		setProperty("selectedTabForegroundColor", selectedTabForegroundColor);
	}

	public String getSelectedTabForegroundColor() {
		return getStringProperty("selectedTabForegroundColor");
	}

	public void setTabHoverColor(String tabHoverColor) {
		setProperty("tabHoverColor", tabHoverColor);
	}

	public String getTabHoverColor() {
		return getStringProperty("tabHoverColor");
	}

	public void setAccentColor(String accentColor) {
		setProperty("accentColor", accentColor);
	}

	public String getAccentColor() {
		return getStringProperty("accentColor");
	}

	public void setShowName(Boolean showName) {
		setProperty("showName", showName);
	}

	// The fallback of false passed to getProperty matches the declared XML default; showRecordNews
	// and isLatestVersion follow the same pattern.
	@XmlElement(defaultValue="false")
	public Boolean isShowName() {
		return getProperty("showName", false);
	}

	public void setTempoLinkVisibility(String tempoLinkVisibility) {
		setProperty("tempoLinkVisibility", tempoLinkVisibility);
	}

	// The setter stores any string without checking it against a set of allowed values; only the
	// read side supplies "HIDDEN" as a fallback.
	@XmlElement(defaultValue="HIDDEN")
	public String getTempoLinkVisibility() {
		return getStringProperty("tempoLinkVisibility","HIDDEN");
	}

	public void setTempoLinkViewerGroupUuids(List<String> tempoLinkViewerGroupUuids) {
		setProperty("tempoLinkViewerGroupUuids", tempoLinkViewerGroupUuids);
	}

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

	@XmlElement(defaultValue="HIDDEN")
	public String getTasksInSitesVisibility() {
		return getStringProperty("tasksInSitesVisibility","HIDDEN");
	}

	public void setTasksInSitesViewerGroupUuids(List<String> tasksInSitesViewerGroupUuids) {
		setProperty("tasksInSitesViewerGroupUuids", tasksInSitesViewerGroupUuids);
	}

	@XmlElement(nillable=false)
	public List<String> getTasksInSitesViewerGroupUuids() {
		return getListProperty("tasksInSitesViewerGroupUuids");
	}

	public void setLogoAltText(String logoAltText) {
		setProperty("logoAltText", logoAltText);
	}

	// required=true only marks the element as mandatory in the XML schema; this getter passes no
	// fallback.
	@XmlElement(required=true)
	public String getLogoAltText() {
		return getStringProperty("logoAltText");
	}

	public void setVersionOf(java.lang.Long versionOf) {
		setProperty("versionOf", versionOf);
	}

	public java.lang.Long getVersionOf() {
		Number n = (Number) getProperty("versionOf");
		if(n == null) return null;
		if(n instanceof java.lang.Long)
			return (java.lang.Long)n;
		else
			return n.longValue();
	}

	public void setVersionNumber(java.lang.Long versionNumber) {
		setProperty("versionNumber", versionNumber);
	}

	public java.lang.Long getVersionNumber() {
		Number n = (Number) getProperty("versionNumber");
		if(n == null) return null;
		if(n instanceof java.lang.Long)
			return (java.lang.Long)n;
		else
			return n.longValue();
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

	// As with navBarStyle and inputShape, the string fallback matches the declared XML default,
	// here "SQUARED".
	@XmlElement(defaultValue="SQUARED",required=true)
	public String getButtonShape() {
		return getStringProperty("buttonShape","SQUARED");
	}

	public void setLoadingBarColor(String loadingBarColor) {
		setProperty("loadingBarColor", loadingBarColor);
	}

	public String getLoadingBarColor() {
		return getStringProperty("loadingBarColor");
	}

	public void setNavBarStyle(String navBarStyle) {
		setProperty("navBarStyle", navBarStyle);
	}

	@XmlElement(defaultValue="HELIUM",required=true)
	public String getNavBarStyle() {
		return getStringProperty("navBarStyle","HELIUM");
	}

	public void setInputShape(String inputShape) {
		setProperty("inputShape", inputShape);
	}

	@XmlElement(defaultValue="SQUARED",required=true)
	public String getInputShape() {
		return getStringProperty("inputShape","SQUARED");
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

	// Unlike the other Boolean flags on Site, this one falls back to true.
	@XmlElement(defaultValue="true")
	public Boolean isIsStaticDisplayName() {
		return getProperty("isStaticDisplayName", true);
	}

	public void setPrimaryNavLayoutType(NavigationLayoutType primaryNavLayoutType) {
		// Stores the constant's name as a String rather than the enum itself, and null stays null;
		// the getter reads it back with getStringProperty.
		setProperty("primaryNavLayoutType", primaryNavLayoutType != null ? primaryNavLayoutType.name() : null);
	}

	@XmlElement(defaultValue="TOPBAR",required=true)
	public NavigationLayoutType getPrimaryNavLayoutType() {
		// TOPBAR's name is the fallback. A null or empty string yields null, and any other string
		// goes through valueOf, so "TOPBAR" maps to NavigationLayoutType.TOPBAR. A string that
		// names no constant makes valueOf throw IllegalArgumentException.
		String str = getStringProperty("primaryNavLayoutType",NavigationLayoutType.TOPBAR.name());
		return isNullOrEmpty(str) ? null : NavigationLayoutType.valueOf(str);
	}

	@Override
	public int hashCode() {
		// Hashes the same 31 getter results that equals compares. An id stored as Integer 5 and
		// one stored as Long 5 both reach hash as 5L, so the two objects get the same arguments.
		return hash(
			getId(),
			getUuid(),
			getName(),
			getUrlStub(),
			getDescription(),
			getPages(),
			getLogoHref(),
			getFaviconHref(),
			getHeaderBackgroundColor(),
			getSelectedTabBackgroundColor(),
			getUnselectedTabForegroundColor(),
			getSelectedTabForegroundColor(),
			getTabHoverColor(),
			getAccentColor(),
			isShowName(),
			getTempoLinkVisibility(),
			getTempoLinkViewerGroupUuids(),
			isShowRecordNews(),
			getTasksInSitesVisibility(),
			getTasksInSitesViewerGroupUuids(),
			getLogoAltText(),
			getVersionOf(),
			getVersionNumber(),
			isIsLatestVersion(),
			getButtonShape(),
			getLoadingBarColor(),
			getNavBarStyle(),
			getInputShape(),
			getDisplayName(),
			isIsStaticDisplayName(),
			getPrimaryNavLayoutType()
		);
	}

	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null, so no separate null check is needed; instances of Site
		// subclasses pass this test.
		if (!(o instanceof Site)) { return false; }
		if(this == o) { return true; }
		Site other = (Site)o;
		// Compares getter results, so conversions and fallbacks apply on both sides: ids stored as
		// Integer 5 and Long 5 compare equal because both getters return 5L. The && chain stops at
		// the first property that differs.
		return equal(getId(), other.getId())
			&& equal(getUuid(), other.getUuid())
			&& equal(getName(), other.getName())
			&& equal(getUrlStub(), other.getUrlStub())
			&& equal(getDescription(), other.getDescription())
			&& equal(getPages(), other.getPages())
			&& equal(getLogoHref(), other.getLogoHref())
			&& equal(getFaviconHref(), other.getFaviconHref())
			&& equal(getHeaderBackgroundColor(), other.getHeaderBackgroundColor())
			&& equal(getSelectedTabBackgroundColor(), other.getSelectedTabBackgroundColor())
			&& equal(getUnselectedTabForegroundColor(), other.getUnselectedTabForegroundColor())
			&& equal(getSelectedTabForegroundColor(), other.getSelectedTabForegroundColor())
			&& equal(getTabHoverColor(), other.getTabHoverColor())
			&& equal(getAccentColor(), other.getAccentColor())
			&& equal(isShowName(), other.isShowName())
			&& equal(getTempoLinkVisibility(), other.getTempoLinkVisibility())
			&& equal(getTempoLinkViewerGroupUuids(), other.getTempoLinkViewerGroupUuids())
			&& equal(isShowRecordNews(), other.isShowRecordNews())
			&& equal(getTasksInSitesVisibility(), other.getTasksInSitesVisibility())
			&& equal(getTasksInSitesViewerGroupUuids(), other.getTasksInSitesViewerGroupUuids())
			&& equal(getLogoAltText(), other.getLogoAltText())
			&& equal(getVersionOf(), other.getVersionOf())
			&& equal(getVersionNumber(), other.getVersionNumber())
			&& equal(isIsLatestVersion(), other.isIsLatestVersion())
			&& equal(getButtonShape(), other.getButtonShape())
			&& equal(getLoadingBarColor(), other.getLoadingBarColor())
			&& equal(getNavBarStyle(), other.getNavBarStyle())
			&& equal(getInputShape(), other.getInputShape())
			&& equal(getDisplayName(), other.getDisplayName())
			&& equal(isIsStaticDisplayName(), other.isIsStaticDisplayName())
			&& equal(getPrimaryNavLayoutType(), other.getPrimaryNavLayoutType());
	}

	@Override
	@SuppressWarnings("unchecked") // Casting is delegated to the return type
	public <T> T create(IsTypedValue instance) {
		// Builds the model object through CdtModelFactory, reusing this instance's datatype
		// provider. Because the cast is unchecked, a factory result of the wrong type only fails
		// with ClassCastException where the caller assigns it.
		return (T) CdtModelFactory.create(instance, getDatatypeProvider());
	}
}
