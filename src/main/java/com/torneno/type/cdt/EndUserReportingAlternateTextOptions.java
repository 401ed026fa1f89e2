/*
 * Wraps a datatype-backed value as a bean with five string properties, each read and written
 * through the inherited property store under one fixed key string. An instance is built from a
 * resolved Datatype, from an existing TypedValue or IsTypedValue, or from a provider that looks
 * the type up by its qualified name. Access type PROPERTY makes XML binding go through the getter
 * and setter pairs in propOrder sequence, and equals and hashCode are built from the same five
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingAlternateTextOptionsConstants;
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
name = "EndUserReportingAlternateTextOptions",
namespace  = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createEndUserReportingAlternateTextOptions",
factoryClass = ObjectFactory.class,
propOrder = {
	"searchBarPlaceholderNameOrDesc",
	"searchBarPlaceholderFieldName",
	"catalogHeaderLabel",
	"unavailableDatasetTooltip",
	"sourceImageTooltipKey"
}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="endUserReportingAlternateTextOptions", namespace="http://www.talsatra.com/ae/types/2009")
@Hidden
public class EndUserReportingAlternateTextOptions extends GeneratedCdt {
	// Protected, so code outside the package and its subclasses must use one of the public
	// constructors.
	protected EndUserReportingAlternateTextOptions(Datatype datatype, ExtendedDataTypeProvider dtp) {
		super(datatype, dtp);
	}

	public EndUserReportingAlternateTextOptions(TypedValue value, ExtendedDataTypeProvider dtp) {
		super(value, dtp);
	}

	public EndUserReportingAlternateTextOptions(IsTypedValue value, ExtendedDataTypeProvider dtp) {
		super(value, dtp);
	}

	public EndUserReportingAlternateTextOptions(ExtendedDataTypeProvider adtp) {
		// The datatype is resolved from the qualified-name constant by the same provider that is
		// then kept for this object, so that provider must know this type.
		super(adtp.getTypeByQualifiedName(EndUserReportingAlternateTextOptionsConstants.QNAME), adtp);
	}

	// The key string has to match the one in the getter; a differing key would write a property
	// the getter never reads.
	public void setSearchBarPlaceholderNameOrDesc(String value) {
		setProperty("searchBarPlaceholderNameOrDesc", value);
	}

	// required=true marks the element as mandatory in the XML binding only; nothing here checks
	// the value when it is set.
	@XmlElement(required=true)
	public String getSearchBarPlaceholderNameOrDesc() {
		return getStringProperty("searchBarPlaceholderNameOrDesc");
	}

	public void setSearchBarPlaceholderFieldName(String value) {
		setProperty("searchBarPlaceholderFieldName", value);
	}

	@XmlElement(required=true)
	public String getSearchBarPlaceholderFieldName() {
		return getStringProperty("searchBarPlaceholderFieldName");
	}

	public void setCatalogHeaderLabel(String value) {
		setProperty("catalogHeaderLabel", value);
	}

	@XmlElement(required=true)
	public String getCatalogHeaderLabel() {
		return getStringProperty("catalogHeaderLabel");
	}

	public void setUnavailableDatasetTooltip(String value) {
		setProperty("unavailableDatasetTooltip", value);
	}

	@XmlElement(required=true)
	public String getUnavailableDatasetTooltip() {
		return getStringProperty("unavailableDatasetTooltip");
	}

	public void setSourceImageTooltipKey(String value) {
		setProperty("sourceImageTooltipKey", value);
	}

	@XmlElement(required=true)
	public String getSourceImageTooltipKey() {
		return getStringProperty("sourceImageTooltipKey");
	}

    @Override
	public int hashCode() {
		// Hashes the same five values, in the same order, that equals compares, so equal objects
		// produce equal hashes.
		return hash(getSearchBarPlaceholderNameOrDesc(), getSearchBarPlaceholderFieldName(), getCatalogHeaderLabel(), getUnavailableDatasetTooltip(), getSourceImageTooltipKey());
	}

    @Override
    @SuppressWarnings("squid:S2259")
	public boolean equals(Object other) {
		// A null argument fails instanceof, so the cast below is never reached with null;
		// instances of subclasses also pass this test.
		if (!(other instanceof EndUserReportingAlternateTextOptions)) {
			return false;
		}
		if (this == other) {
			return true;
		}
		EndUserReportingAlternateTextOptions o = (EndUserReportingAlternateTextOptions) other;
		return equal(getSearchBarPlaceholderNameOrDesc(), o.getSearchBarPlaceholderNameOrDesc())
				&& equal(getSearchBarPlaceholderFieldName(), o.getSearchBarPlaceholderFieldName())
				&& equal(getCatalogHeaderLabel(), o.getCatalogHeaderLabel())
				&& equal(getUnavailableDatasetTooltip(), o.getUnavailableDatasetTooltip())
				&& equal(getSourceImageTooltipKey(), o.getSourceImageTooltipKey());
	}

	@Override
	@SuppressWarnings({"cast", "unchecked"})
	public <T> T create(IsTypedValue tv) {
		// Builds a model object from the given value with this object's provider; because the cast
		// to T is unchecked, a mismatch between T and the built type surfaces as a
		// ClassCastException where the caller stores the result.
		return (T) CdtModelFactory.create(tv, getDatatypeProvider());
	}
}
