/*
 * Wraps a typed value of the SelfServiceAnalyticsSupportedComponent datatype and exposes its
 * fields as JAXB-bound bean properties. Each setter writes into the inherited property store under
 * a string key, and its getter reads the same key back, so the key in a pair must match its
 * partner and the propOrder entry. The enum key is stored as its constant name, and int and
 * boolean getters pass fallback arguments of 0 and false. Lists and typed values use dedicated
 * list and typed-value accessors. equals and hashCode both compare all twenty-three properties
 * through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SelfServiceAnalyticsSupportedComponentConstants;
import com.torneno.core.expr.portable.cdt.SelfServiceAnalyticsSupportedComponentType;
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
 * JAXB builds instances through ObjectFactory.createSelfServiceAnalyticsSupportedComponent because
 * this class has no no-argument constructor, and it marshals elements in propOrder. Each propOrder
 * name is the bean name derived from a getter, so isCanModifySorts gives canModifySorts. When
 * propOrder is given, JAXB rejects the class if a mapped property is missing from the list, so a
 * new getter/setter pair must be added here too.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "selfServiceAnalyticsSupportedComponent",
    namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createSelfServiceAnalyticsSupportedComponent",
    name = "SelfServiceAnalyticsSupportedComponent",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "componentTypeKey",
        "componentLabel",
        "icon",
        "displayFunction",
        "minNumRequiredGroupings",
        "maxAllowedGroupings",
        "minNumRequiredMeasures",
        "maxAllowedMeasures",
        "groupingDropdownLabel",
        "measureDropdownLabels",
        "height",
        "canModifySorts",
        "mustBeAggregated",
        "supportsChartDataLimit",
        "supportsChartImageDownload",
        "supportsExportToExcel",
        "supportsGridUnderneath",
        "supportsColorSchemeSelection",
        "supportsMinMaxDateMeasure",
        "supportsMultipleGroupingsAndMultipleMeasuresConcurrently",
        "shouldAutoFormatDecimalNumbers",
        "supportedStackingOptions",
        "supportedStylingOptions"
    })
public class SelfServiceAnalyticsSupportedComponent extends GeneratedCdt {

  // Wraps an existing TypedValue together with the provider used to resolve datatypes.
  public SelfServiceAnalyticsSupportedComponent(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public SelfServiceAnalyticsSupportedComponent(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Builds a fresh instance by looking up the datatype in the provider under the QNAME constant.
  // The lookup runs inside the super call, so the provider must already know that qualified name.
  public SelfServiceAnalyticsSupportedComponent(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(SelfServiceAnalyticsSupportedComponentConstants.QNAME), edtp);
  }

  // Lets subclasses bind to a Datatype other than the one named by the QNAME constant.
  protected SelfServiceAnalyticsSupportedComponent(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setComponentTypeKey(SelfServiceAnalyticsSupportedComponentType value) {
    // Stores the enum's constant name as a string rather than the enum itself, so the getter has
    // to convert it back; a null value is stored as null.
    setProperty("componentTypeKey", value == null ? null : value.name());
  }

  @XmlElement(required = true)
  public SelfServiceAnalyticsSupportedComponentType getComponentTypeKey() {
    String value = getStringProperty("componentTypeKey");
    // A stored string that isNullOrEmpty accepts reads as null, so an empty string and null both
    // give null. Any other string must spell a constant exactly, because valueOf throws
    // IllegalArgumentException otherwise. For example, setComponentTypeKey(K) stores K.name(), and
    // valueOf on that string returns K again.
    return isNullOrEmpty(value) ? null : SelfServiceAnalyticsSupportedComponentType.valueOf(value);
  }

  public void setComponentLabel(String value) {
    setProperty("componentLabel", value);
  }

  @XmlElement(required = true)
  public String getComponentLabel() {
    return getStringProperty("componentLabel");
  }

  public void setIcon(String value) {
    setProperty("icon", value);
  }

  @XmlElement(required = true)
  public String getIcon() {
    return getStringProperty("icon");
  }

  public void setDisplayFunction(TypedValue value) {
    setProperty("displayFunction", value);
  }

  @XmlElement(required = true)
  public TypedValue getDisplayFunction() {
    // The display function is kept as a raw TypedValue and read back through the typed-value
    // accessor instead of being converted to a Java type.
    return getTypedValueProperty("displayFunction");
  }

  public void setMinNumRequiredGroupings(int value) {
    setProperty("minNumRequiredGroupings", value);
  }

  public int getMinNumRequiredGroupings() {
    // The stored value is read as any Number and narrowed with intValue, with 0 passed as the
    // default. A long outside int range keeps only its low 32 bits, so 4294967297 reads as 1. A
    // stored value that is not a Number throws ClassCastException here.
    return ((Number)getProperty("minNumRequiredGroupings", 0)).intValue();
  }

  public void setMaxAllowedGroupings(int value) {
    setProperty("maxAllowedGroupings", value);
  }

  public int getMaxAllowedGroupings() {
    // Same read pattern as getMinNumRequiredGroupings.
    return ((Number)getProperty("maxAllowedGroupings", 0)).intValue();
  }

  public void setMinNumRequiredMeasures(int value) {
    setProperty("minNumRequiredMeasures", value);
  }

  public int getMinNumRequiredMeasures() {
    return ((Number)getProperty("minNumRequiredMeasures", 0)).intValue();
  }

  public void setMaxAllowedMeasures(int value) {
    setProperty("maxAllowedMeasures", value);
  }

  public int getMaxAllowedMeasures() {
    return ((Number)getProperty("maxAllowedMeasures", 0)).intValue();
  }

  public void setGroupingDropdownLabel(String value) {
    setProperty("groupingDropdownLabel", value);
  }

  @XmlElement(required = true)
  public String getGroupingDropdownLabel() {
    return getStringProperty("groupingDropdownLabel");
  }

  public void setMeasureDropdownLabels(List<String> value) {
    setProperty("measureDropdownLabels", value);
  }

  @XmlElement(nillable = false)
  public List<String> getMeasureDropdownLabels() {
    // nillable = false tells JAXB to leave a null list out of the XML instead of writing a nil
    // element.
    return getListProperty("measureDropdownLabels");
  }

  public void setHeight(String value) {
    setProperty("height", value);
  }

  @XmlElement(required = true)
  public String getHeight() {
    // Height is held as text, not as a number, so no unit or range is applied here.
    return getStringProperty("height");
  }

  public void setCanModifySorts(boolean value) {
    setProperty("canModifySorts", value);
  }

  public boolean isCanModifySorts() {
    // false is passed as the default argument, the same convention every boolean getter below
    // follows. The is-prefix is what makes JAXB name the property canModifySorts.
    return getProperty("canModifySorts", false);
  }

  public void setMustBeAggregated(boolean value) {
    setProperty("mustBeAggregated", value);
  }

  public boolean isMustBeAggregated() {
    return getProperty("mustBeAggregated", false);
  }

  public void setSupportsChartDataLimit(boolean value) {
    setProperty("supportsChartDataLimit", value);
  }

  public boolean isSupportsChartDataLimit() {
    return getProperty("supportsChartDataLimit", false);
  }

  public void setSupportsChartImageDownload(boolean value) {
    setProperty("supportsChartImageDownload", value);
  }

  public boolean isSupportsChartImageDownload() {
    return getProperty("supportsChartImageDownload", false);
  }

  public void setSupportsExportToExcel(boolean value) {
    setProperty("supportsExportToExcel", value);
  }

  public boolean isSupportsExportToExcel() {
    return getProperty("supportsExportToExcel", false);
  }

  public void setSupportsGridUnderneath(boolean value) {
    setProperty("supportsGridUnderneath", value);
  }

  public boolean isSupportsGridUnderneath() {
    return getProperty("supportsGridUnderneath", false);
  }

  public void setSupportsColorSchemeSelection(boolean value) {
    setProperty("supportsColorSchemeSelection", value);
  }

  public boolean isSupportsColorSchemeSelection() {
    return getProperty("supportsColorSchemeSelection", false);
  }

  public void setSupportsMinMaxDateMeasure(boolean value) {
    setProperty("supportsMinMaxDateMeasure", value);
  }

  public boolean isSupportsMinMaxDateMeasure() {
    return getProperty("supportsMinMaxDateMeasure", false);
  }

  public void setSupportsMultipleGroupingsAndMultipleMeasuresConcurrently(boolean value) {
    setProperty("supportsMultipleGroupingsAndMultipleMeasuresConcurrently", value);
  }

  public boolean isSupportsMultipleGroupingsAndMultipleMeasuresConcurrently() {
    return getProperty("supportsMultipleGroupingsAndMultipleMeasuresConcurrently", false);
  }

  public void setShouldAutoFormatDecimalNumbers(boolean value) {
    setProperty("shouldAutoFormatDecimalNumbers", value);
  }

  public boolean isShouldAutoFormatDecimalNumbers() {
    return getProperty("shouldAutoFormatDecimalNumbers", false);
  }

  public void setSupportedStackingOptions(List<String> value) {
    setProperty("supportedStackingOptions", value);
  }

  @XmlElement(nillable = false)
  public List<String> getSupportedStackingOptions() {
    // Read through the list accessor like measureDropdownLabels; element types are checked only at
    // compile time because of erasure.
    return getListProperty("supportedStackingOptions");
  }

  public void setSupportedStylingOptions(List<String> value) {
    setProperty("supportedStylingOptions", value);
  }

  @XmlElement(nillable = false)
  public List<String> getSupportedStylingOptions() {
    return getListProperty("supportedStylingOptions");
  }

  @Override
  public int hashCode() {
    // Hashes the same twenty-three getter results that equals compares, in propOrder order. A
    // property added to the class must be added here and in equals together, so that objects equal
    // by equals hash alike.
    return hash(getComponentTypeKey(),
        getComponentLabel(),
        getIcon(),
        getDisplayFunction(),
        getMinNumRequiredGroupings(),
        getMaxAllowedGroupings(),
        getMinNumRequiredMeasures(),
        getMaxAllowedMeasures(),
        getGroupingDropdownLabel(),
        getMeasureDropdownLabels(),
        getHeight(),
        isCanModifySorts(),
        isMustBeAggregated(),
        isSupportsChartDataLimit(),
        isSupportsChartImageDownload(),
        isSupportsExportToExcel(),
        isSupportsGridUnderneath(),
        isSupportsColorSchemeSelection(),
        isSupportsMinMaxDateMeasure(),
        isSupportsMultipleGroupingsAndMultipleMeasuresConcurrently(),
        isShouldAutoFormatDecimalNumbers(),
        getSupportedStackingOptions(),
        getSupportedStylingOptions());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof runs before the identity test, so null yields false. A subclass instance passes
    // this check and is compared on these properties alone.
    if (!(o instanceof SelfServiceAnalyticsSupportedComponent)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final SelfServiceAnalyticsSupportedComponent other = (SelfServiceAnalyticsSupportedComponent)o;
    // Compares getter results rather than raw stored values. So one instance storing an empty
    // componentTypeKey string and another storing null both read null and match on that property.
    return equal(getComponentTypeKey(), other.getComponentTypeKey())
        && equal(getComponentLabel(), other.getComponentLabel())
        && equal(getIcon(), other.getIcon())
        && equal(getDisplayFunction(), other.getDisplayFunction())
        && equal(getMinNumRequiredGroupings(), other.getMinNumRequiredGroupings())
        && equal(getMaxAllowedGroupings(), other.getMaxAllowedGroupings())
        && equal(getMinNumRequiredMeasures(), other.getMinNumRequiredMeasures())
        && equal(getMaxAllowedMeasures(), other.getMaxAllowedMeasures())
        && equal(getGroupingDropdownLabel(), other.getGroupingDropdownLabel())
        && equal(getMeasureDropdownLabels(), other.getMeasureDropdownLabels())
        && equal(getHeight(), other.getHeight())
        && equal(isCanModifySorts(), other.isCanModifySorts())
        && equal(isMustBeAggregated(), other.isMustBeAggregated())
        && equal(isSupportsChartDataLimit(), other.isSupportsChartDataLimit())
        && equal(isSupportsChartImageDownload(), other.isSupportsChartImageDownload())
        && equal(isSupportsExportToExcel(), other.isSupportsExportToExcel())
        && equal(isSupportsGridUnderneath(), other.isSupportsGridUnderneath())
        && equal(isSupportsColorSchemeSelection(), other.isSupportsColorSchemeSelection())
        && equal(isSupportsMinMaxDateMeasure(), other.isSupportsMinMaxDateMeasure())
        && equal(isSupportsMultipleGroupingsAndMultipleMeasuresConcurrently(), other.isSupportsMultipleGroupingsAndMultipleMeasuresConcurrently())
        && equal(isShouldAutoFormatDecimalNumbers(), other.isShouldAutoFormatDecimalNumbers())
        && equal(getSupportedStackingOptions(), other.getSupportedStackingOptions())
        && equal(getSupportedStylingOptions(), other.getSupportedStylingOptions());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // The unchecked cast lets the caller choose T, but the runtime class comes from
    // CdtModelFactory.create. A T that does not match fails with ClassCastException where the
    // caller uses the result. This instance's datatype provider is passed along for the new value.
    return (T)CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }

}
