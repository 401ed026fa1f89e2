/*
 * Holds twenty configuration properties on top of the inherited property store: eleven booleans,
 * four strings, one int, three untyped Object values and one nested
 * EndUserReportingAlternateTextOptions. Each setter and its getter share one key string, and the
 * boolean and int getters pass a fallback value for a key that has no value. XML binding uses the
 * getter and setter pairs in propOrder order, and equals and hashCode walk all twenty getters in
 * that same order, so adding a property means updating propOrder, the accessor pair, hashCode and
 * equals together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingCatalogConfigOptionsConstants;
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
name = "EndUserReportingCatalogConfigOptions",
namespace  = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createEndUserReportingCatalogConfigOptions",
factoryClass = ObjectFactory.class,
propOrder = {
	"isDarkMode",
	"darkModePrimaryBackgroundColor",
	"darkModeSecondaryBackgroundColor",
	"darkModeTertiaryBackgroundColor",
	"isSelectionEnabled",
	"alternateTextOptions",
	"shouldShowAlternateCatalogHeader",
	"shouldEliminatePadding",
	"shouldEnableRecordEventsFiltering",
	"filterNonSsaRecords",
	"oneToManyParentRtdId",
	"hideTotalSourcesCount",
	"shouldRequireDataStewardRole",
	"shouldHideFilterCounts",
	"shouldHideSources",
	"alternateEmptyViewFn",
	"alternateEmptyFilterViewFn",
	"alternateEmptySearchViewFn",
	"metricKeyPrefixOverride",
	"shouldHideDatasetsHeader"
}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="endUserReportingCatalogConfigOptions", namespace="http://www.talsatra.com/ae/types/2009")
@Hidden
public class EndUserReportingCatalogConfigOptions extends GeneratedCdt {
	// Protected, so code outside the package and its subclasses must go through a public
	// constructor or the provider-based one.
	protected EndUserReportingCatalogConfigOptions(Datatype datatype, ExtendedDataTypeProvider dtp) {
		super(datatype, dtp);
	}

	public EndUserReportingCatalogConfigOptions(TypedValue value, ExtendedDataTypeProvider dtp) {
		super(value, dtp);
	}

	public EndUserReportingCatalogConfigOptions(IsTypedValue value, ExtendedDataTypeProvider dtp) {
		super(value, dtp);
	}

	public EndUserReportingCatalogConfigOptions(ExtendedDataTypeProvider adtp) {
		// The datatype is looked up by the qualified-name constant on the same provider that this
		// object keeps, so that provider must know this type.
		super(adtp.getTypeByQualifiedName(EndUserReportingCatalogConfigOptionsConstants.QNAME), adtp);
	}

	public void setIsDarkMode(boolean value) {
		// The key string is shared with the getter below; the two must stay identical or the flag
		// would be written under a key that is never read.
		setProperty("isDarkMode", value);
	}

	// Named isIsDarkMode because bean naming adds the is prefix to the property name isDarkMode;
	// renaming it would change the property that JAXB sees and break its propOrder entry.
	public boolean isIsDarkMode() {
		// false is passed as the fallback, so a flag that was never set reads as false; every
		// boolean getter here follows this pattern.
		return getProperty("isDarkMode", false);
	}

	public void setDarkModePrimaryBackgroundColor(String value) {
		setProperty("darkModePrimaryBackgroundColor", value);
	}

	// The three color properties are plain strings; nothing here checks their format.
	@XmlElement(required=true)
	public String getDarkModePrimaryBackgroundColor() {
		return getStringProperty("darkModePrimaryBackgroundColor");
	}

	public void setDarkModeSecondaryBackgroundColor(String value) {
		setProperty("darkModeSecondaryBackgroundColor", value);
	}

	@XmlElement(required=true)
	public String getDarkModeSecondaryBackgroundColor() {
		return getStringProperty("darkModeSecondaryBackgroundColor");
	}

	public void setDarkModeTertiaryBackgroundColor(String value) {
		setProperty("darkModeTertiaryBackgroundColor", value);
	}

	@XmlElement(required=true)
	public String getDarkModeTertiaryBackgroundColor() {
		return getStringProperty("darkModeTertiaryBackgroundColor");
	}

	public void setIsSelectionEnabled(boolean value) {
		setProperty("isSelectionEnabled", value);
	}

	public boolean isIsSelectionEnabled() {
		return getProperty("isSelectionEnabled", false);
	}

	public void setAlternateTextOptions(EndUserReportingAlternateTextOptions value) {
		setProperty("alternateTextOptions", value);
	}

	@XmlElement(required=true)
	public EndUserReportingAlternateTextOptions getAlternateTextOptions() {
		// The stored value is cast back to the nested options type; any other type under this key
		// throws ClassCastException here, while a null result passes the cast.
		return (EndUserReportingAlternateTextOptions) getProperty("alternateTextOptions");
	}

	public void setShouldShowAlternateCatalogHeader(boolean value) {
		setProperty("shouldShowAlternateCatalogHeader", value);
	}

	public boolean isShouldShowAlternateCatalogHeader() {
		return getProperty("shouldShowAlternateCatalogHeader", false);
	}

	public void setShouldEliminatePadding(boolean value) {
		setProperty("shouldEliminatePadding", value);
	}

	public boolean isShouldEliminatePadding() {
		return getProperty("shouldEliminatePadding", false);
	}

	public void setShouldEnableRecordEventsFiltering(boolean value) {
		setProperty("shouldEnableRecordEventsFiltering", value);
	}

	public boolean isShouldEnableRecordEventsFiltering() {
		return getProperty("shouldEnableRecordEventsFiltering", false);
	}

	public void setFilterNonSsaRecords(boolean value) {
		setProperty("filterNonSsaRecords", value);
	}

	public boolean isFilterNonSsaRecords() {
		return getProperty("filterNonSsaRecords", false);
	}

	public void setOneToManyParentRtdId(int value) {
		setProperty("oneToManyParentRtdId", value);
	}

	public int getOneToManyParentRtdId() {
		// The stored value is read as any Number, with Integer 0 as the fallback, then narrowed by
		// intValue; a stored Long of 4294967297 comes back as 1, since only the low 32 bits are
		// kept.
		return ((Number) getProperty("oneToManyParentRtdId", Integer.valueOf(0))).intValue();
	}

	public void setHideTotalSourcesCount(boolean value) {
		setProperty("hideTotalSourcesCount", value);
	}

	public boolean isHideTotalSourcesCount() {
		return getProperty("hideTotalSourcesCount", false);
	}

	public void setShouldRequireDataStewardRole(boolean value) {
		setProperty("shouldRequireDataStewardRole", value);
	}

	public boolean isShouldRequireDataStewardRole() {
		return getProperty("shouldRequireDataStewardRole", false);
	}

	public void setShouldHideFilterCounts(boolean value) {
		setProperty("shouldHideFilterCounts", value);
	}

	public boolean isShouldHideFilterCounts() {
		return getProperty("shouldHideFilterCounts", false);
	}

	public void setShouldHideSources(boolean value) {
		setProperty("shouldHideSources", value);
	}

	public boolean isShouldHideSources() {
		return getProperty("shouldHideSources", false);
	}

	// The three view-function properties are typed Object, so the compiler accepts any value and
	// the getters apply no cast.
	public void setAlternateEmptyViewFn(Object value) {
		setProperty("alternateEmptyViewFn", value);
	}

	@XmlElement(required=true)
	public Object getAlternateEmptyViewFn() {
		return getProperty("alternateEmptyViewFn");
	}

	public void setAlternateEmptyFilterViewFn(Object value) {
		setProperty("alternateEmptyFilterViewFn", value);
	}

	@XmlElement(required=true)
	public Object getAlternateEmptyFilterViewFn() {
		return getProperty("alternateEmptyFilterViewFn");
	}

	public void setAlternateEmptySearchViewFn(Object value) {
		setProperty("alternateEmptySearchViewFn", value);
	}

	@XmlElement(required=true)
	public Object getAlternateEmptySearchViewFn() {
		return getProperty("alternateEmptySearchViewFn");
	}

	public void setMetricKeyPrefixOverride(String value) {
		setProperty("metricKeyPrefixOverride", value);
	}

	@XmlElement(required=true)
	public String getMetricKeyPrefixOverride() {
		return getStringProperty("metricKeyPrefixOverride");
	}

	public void setShouldHideDatasetsHeader(boolean value) {
		setProperty("shouldHideDatasetsHeader", value);
	}

	public boolean isShouldHideDatasetsHeader() {
		return getProperty("shouldHideDatasetsHeader", false);
	}

    @Override
	public int hashCode() {
		// Covers all twenty getters in the same order that equals compares them, including the
		// nested text options, so equal configurations hash alike.
		return hash(isIsDarkMode(), getDarkModePrimaryBackgroundColor(), getDarkModeSecondaryBackgroundColor(), getDarkModeTertiaryBackgroundColor(), isIsSelectionEnabled(), getAlternateTextOptions(), isShouldShowAlternateCatalogHeader(), isShouldEliminatePadding(), isShouldEnableRecordEventsFiltering(), isFilterNonSsaRecords(), getOneToManyParentRtdId(), isHideTotalSourcesCount(), isShouldRequireDataStewardRole(), isShouldHideFilterCounts(), isShouldHideSources(), getAlternateEmptyViewFn(), getAlternateEmptyFilterViewFn(), getAlternateEmptySearchViewFn(), getMetricKeyPrefixOverride(), isShouldHideDatasetsHeader());
	}

    @Override
    @SuppressWarnings("squid:S2259")
	public boolean equals(Object other) {
		// A null argument fails instanceof, so the cast below never sees null; subclass instances
		// also pass.
		if (!(other instanceof EndUserReportingCatalogConfigOptions)) {
			return false;
		}
		if (this == other) {
			return true;
		}
		EndUserReportingCatalogConfigOptions o = (EndUserReportingCatalogConfigOptions) other;
		// Comparison stops at the first property that differs, so the getters after it are not
		// called.
		return equal(isIsDarkMode(), o.isIsDarkMode())
				&& equal(getDarkModePrimaryBackgroundColor(), o.getDarkModePrimaryBackgroundColor())
				&& equal(getDarkModeSecondaryBackgroundColor(), o.getDarkModeSecondaryBackgroundColor())
				&& equal(getDarkModeTertiaryBackgroundColor(), o.getDarkModeTertiaryBackgroundColor())
				&& equal(isIsSelectionEnabled(), o.isIsSelectionEnabled())
				&& equal(getAlternateTextOptions(), o.getAlternateTextOptions())
				&& equal(isShouldShowAlternateCatalogHeader(), o.isShouldShowAlternateCatalogHeader())
				&& equal(isShouldEliminatePadding(), o.isShouldEliminatePadding())
				&& equal(isShouldEnableRecordEventsFiltering(), o.isShouldEnableRecordEventsFiltering())
				&& equal(isFilterNonSsaRecords(), o.isFilterNonSsaRecords())
				&& equal(getOneToManyParentRtdId(), o.getOneToManyParentRtdId())
				&& equal(isHideTotalSourcesCount(), o.isHideTotalSourcesCount())
				&& equal(isShouldRequireDataStewardRole(), o.isShouldRequireDataStewardRole())
				&& equal(isShouldHideFilterCounts(), o.isShouldHideFilterCounts())
				&& equal(isShouldHideSources(), o.isShouldHideSources())
				&& equal(getAlternateEmptyViewFn(), o.getAlternateEmptyViewFn())
				&& equal(getAlternateEmptyFilterViewFn(), o.getAlternateEmptyFilterViewFn())
				&& equal(getAlternateEmptySearchViewFn(), o.getAlternateEmptySearchViewFn())
				&& equal(getMetricKeyPrefixOverride(), o.getMetricKeyPrefixOverride())
				&& equal(isShouldHideDatasetsHeader(), o.isShouldHideDatasetsHeader());
	}

	@Override
	@SuppressWarnings({"cast", "unchecked"})
	public <T> T create(IsTypedValue tv) {
		// Builds a model object from the given value with this object's provider; the unchecked
		// cast to T means a type mismatch shows up as a ClassCastException at the caller's
		// assignment.
		return (T) CdtModelFactory.create(tv, getDatatypeProvider());
	}
}
