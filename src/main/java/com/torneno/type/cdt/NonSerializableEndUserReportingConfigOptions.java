/*
 * Holds 23 configuration values in the inherited property store of a GeneratedCdt, each under a
 * string key equal to its property name. Two of the values are Strings and the other 21 are plain
 * Objects. Every setter stores its argument under the key, and every getter reads it back: the two
 * String getters use getStringProperty and all others use getProperty. JAXB binds the class by
 * property access in propOrder sequence, with every element marked required and not nillable.
 * equals and hashCode both walk the same 23 getters in that order, and create delegates conversion
 * to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NonSerializableEndUserReportingConfigOptionsConstants;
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

/**
 * Each propOrder name must match a getter and setter pair below, as JAXB property access requires,
 * and this list sets the element order on output. A new property needs an entry here, its
 * accessors, and its getter added to both hashCode and equals.
 */
@XmlType(name = "NonSerializableEndUserReportingConfigOptions", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createNonSerializableEndUserReportingConfigOptions", propOrder = {"additionalFieldPropertyComponentFn", 
                                                                                                                                                                                                                           "additionalColumnTextFn", 
                                                                                                                                                                                                                           "additionalBulkMapAttributesComponentHeaderLabel", 
                                                                                                                                                                                                                           "additionalBulkMapAttributesComponentGridLayoutColumnConfig", 
                                                                                                                                                                                                                           "logProductMetricWhenFieldPropertiesOpenedFn", 
                                                                                                                                                                                                                           "logProductMetricWhenMapAttributesOpenedFn", 
                                                                                                                                                                                                                           "fieldAlertsBannerFn", 
                                                                                                                                                                                                                           "additionalValidationItemsFn", 
                                                                                                                                                                                                                           "deletedFieldWarningBannerFn", 
                                                                                                                                                                                                                           "filteredDataWarningFn", 
                                                                                                                                                                                                                           "duplicateFieldTitle", 
                                                                                                                                                                                                                           "duplicateFieldValidationFn", 
                                                                                                                                                                                                                           "logProductMetricForRecordEventConfigurationFilterFn", 
                                                                                                                                                                                                                           "logProductMetricWhenFieldNameChangedFn", 
                                                                                                                                                                                                                           "logProductMetricWhenFieldDescChangedFn", 
                                                                                                                                                                                                                           "additionalFiltersFn", 
                                                                                                                                                                                                                           "additionalFiltersAsTextFn", 
                                                                                                                                                                                                                           "additionalCustomFieldPropertyTextOptions", 
                                                                                                                                                                                                                           "relatedAnalystCustomFields", 
                                                                                                                                                                                                                           "recommendedFiltersBannerFn", 
                                                                                                                                                                                                                           "recommendedFilters", 
                                                                                                                                                                                                                           "recommendedFiltersAsTextFn", 
                                                                                                                                                                                                                           "uniqueCountWarningBannerFn"})
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "nonSerializableEndUserReportingConfigOptions", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class NonSerializableEndUserReportingConfigOptions extends GeneratedCdt {

  // This constructor and the IsTypedValue one below pass straight to GeneratedCdt; no property is
  // read or checked here.
  public NonSerializableEndUserReportingConfigOptions(TypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  public NonSerializableEndUserReportingConfigOptions(IsTypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  // Resolves the datatype by the qualified name constant, so an empty options object can be built
  // from the provider alone.
  public NonSerializableEndUserReportingConfigOptions(ExtendedDataTypeProvider dtProvider) {
    super(dtProvider.getTypeByQualifiedName(NonSerializableEndUserReportingConfigOptionsConstants.QNAME), dtProvider);
  }

  // Protected so that a subclass can supply its own datatype instead of the looked-up one.
  protected NonSerializableEndUserReportingConfigOptions(Datatype dt, ExtendedDataTypeProvider dtProvider) {
    super(dt, dtProvider);
  }

  // The key string must be spelled identically in the setter and the getter. Otherwise one key is
  // written and another is read, and the getter returns whatever sits under its own key.
  public void setAdditionalFieldPropertyComponentFn( Object additionalFieldPropertyComponentFn ) {
    setProperty("additionalFieldPropertyComponentFn", additionalFieldPropertyComponentFn);
  }

  // Every getter in this class is marked required and not nillable, which declares to JAXB that
  // each element must be present. No setter rejects null, so nothing here enforces that rule.
  @XmlElement(required=true, nillable=false)
  public Object getAdditionalFieldPropertyComponentFn() {
    // Returns the stored value as a plain Object; the caller must cast it to the type it expects.
    return getProperty("additionalFieldPropertyComponentFn");
  }

  // Takes any Object, so a value of the wrong kind is accepted here and shows up only where a
  // caller later casts it.
  public void setAdditionalColumnTextFn( Object additionalColumnTextFn ) {
    setProperty("additionalColumnTextFn", additionalColumnTextFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getAdditionalColumnTextFn() {
    return getProperty("additionalColumnTextFn");
  }

  // This is one of the two String-typed properties, alongside duplicateFieldTitle. It is stored
  // through the same setProperty path as the Object ones.
  public void setAdditionalBulkMapAttributesComponentHeaderLabel( String additionalBulkMapAttributesComponentHeaderLabel ) {
    setProperty("additionalBulkMapAttributesComponentHeaderLabel", additionalBulkMapAttributesComponentHeaderLabel);
  }

  @XmlElement(required=true, nillable=false)
  public String getAdditionalBulkMapAttributesComponentHeaderLabel() {
    // Reads through getStringProperty, unlike the Object-typed getters, which use getProperty.
    return getStringProperty("additionalBulkMapAttributesComponentHeaderLabel");
  }

  // This property is typed Object, although the header label stored just before it is a String;
  // each one is read with its own getter.
  public void setAdditionalBulkMapAttributesComponentGridLayoutColumnConfig( Object additionalBulkMapAttributesComponentGridLayoutColumnConfig ) {
    setProperty("additionalBulkMapAttributesComponentGridLayoutColumnConfig", additionalBulkMapAttributesComponentGridLayoutColumnConfig);
  }

  @XmlElement(required=true, nillable=false)
  public Object getAdditionalBulkMapAttributesComponentGridLayoutColumnConfig() {
    return getProperty("additionalBulkMapAttributesComponentGridLayoutColumnConfig");
  }

  // The four properties whose names start with logProductMetric each use a separate key and
  // accessor pair. Setting one leaves the others as they were.
  public void setLogProductMetricWhenFieldPropertiesOpenedFn( Object logProductMetricWhenFieldPropertiesOpenedFn ) {
    setProperty("logProductMetricWhenFieldPropertiesOpenedFn", logProductMetricWhenFieldPropertiesOpenedFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getLogProductMetricWhenFieldPropertiesOpenedFn() {
    return getProperty("logProductMetricWhenFieldPropertiesOpenedFn");
  }

  public void setLogProductMetricWhenMapAttributesOpenedFn( Object logProductMetricWhenMapAttributesOpenedFn ) {
    setProperty("logProductMetricWhenMapAttributesOpenedFn", logProductMetricWhenMapAttributesOpenedFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getLogProductMetricWhenMapAttributesOpenedFn() {
    // Like every getter here, it returns the stored reference without conversion or default.
    return getProperty("logProductMetricWhenMapAttributesOpenedFn");
  }

  // Accepts null as well as any value, and the required flag on the getter does not check it at
  // this point.
  public void setFieldAlertsBannerFn( Object fieldAlertsBannerFn ) {
    setProperty("fieldAlertsBannerFn", fieldAlertsBannerFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getFieldAlertsBannerFn() {
    return getProperty("fieldAlertsBannerFn");
  }

  public void setAdditionalValidationItemsFn( Object additionalValidationItemsFn ) {
    setProperty("additionalValidationItemsFn", additionalValidationItemsFn);
  }

  // Typed Object, so callers of getAdditionalValidationItemsFn cast the result.
  @XmlElement(required=true, nillable=false)
  public Object getAdditionalValidationItemsFn() {
    return getProperty("additionalValidationItemsFn");
  }

  public void setDeletedFieldWarningBannerFn( Object deletedFieldWarningBannerFn ) {
    setProperty("deletedFieldWarningBannerFn", deletedFieldWarningBannerFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getDeletedFieldWarningBannerFn() {
    return getProperty("deletedFieldWarningBannerFn");
  }

  public void setFilteredDataWarningFn( Object filteredDataWarningFn ) {
    setProperty("filteredDataWarningFn", filteredDataWarningFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getFilteredDataWarningFn() {
    return getProperty("filteredDataWarningFn");
  }

  // The second String-typed property. Its getter reads through getStringProperty, like the header
  // label's getter.
  public void setDuplicateFieldTitle( String duplicateFieldTitle ) {
    setProperty("duplicateFieldTitle", duplicateFieldTitle);
  }

  @XmlElement(required=true, nillable=false)
  public String getDuplicateFieldTitle() {
    return getStringProperty("duplicateFieldTitle");
  }

  // Stored under its own key, separate from duplicateFieldTitle, so changing one does not affect
  // the other.
  public void setDuplicateFieldValidationFn( Object duplicateFieldValidationFn ) {
    setProperty("duplicateFieldValidationFn", duplicateFieldValidationFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getDuplicateFieldValidationFn() {
    return getProperty("duplicateFieldValidationFn");
  }

  // Same pattern: one key, stored with setProperty and read with getProperty.
  public void setLogProductMetricForRecordEventConfigurationFilterFn( Object logProductMetricForRecordEventConfigurationFilterFn ) {
    setProperty("logProductMetricForRecordEventConfigurationFilterFn", logProductMetricForRecordEventConfigurationFilterFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getLogProductMetricForRecordEventConfigurationFilterFn() {
    return getProperty("logProductMetricForRecordEventConfigurationFilterFn");
  }

  public void setLogProductMetricWhenFieldNameChangedFn( Object logProductMetricWhenFieldNameChangedFn ) {
    setProperty("logProductMetricWhenFieldNameChangedFn", logProductMetricWhenFieldNameChangedFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getLogProductMetricWhenFieldNameChangedFn() {
    return getProperty("logProductMetricWhenFieldNameChangedFn");
  }

  public void setLogProductMetricWhenFieldDescChangedFn( Object logProductMetricWhenFieldDescChangedFn ) {
    setProperty("logProductMetricWhenFieldDescChangedFn", logProductMetricWhenFieldDescChangedFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getLogProductMetricWhenFieldDescChangedFn() {
    return getProperty("logProductMetricWhenFieldDescChangedFn");
  }

  // additionalFiltersFn and additionalFiltersAsTextFn live under separate keys. Code that needs
  // both must set both.
  public void setAdditionalFiltersFn( Object additionalFiltersFn ) {
    setProperty("additionalFiltersFn", additionalFiltersFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getAdditionalFiltersFn() {
    return getProperty("additionalFiltersFn");
  }

  public void setAdditionalFiltersAsTextFn( Object additionalFiltersAsTextFn ) {
    setProperty("additionalFiltersAsTextFn", additionalFiltersAsTextFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getAdditionalFiltersAsTextFn() {
    return getProperty("additionalFiltersAsTextFn");
  }

  // Typed Object like its neighbours. The getter is required and not nillable for JAXB only.
  public void setAdditionalCustomFieldPropertyTextOptions( Object additionalCustomFieldPropertyTextOptions ) {
    setProperty("additionalCustomFieldPropertyTextOptions", additionalCustomFieldPropertyTextOptions);
  }

  @XmlElement(required=true, nillable=false)
  public Object getAdditionalCustomFieldPropertyTextOptions() {
    return getProperty("additionalCustomFieldPropertyTextOptions");
  }

  // Another independent Object slot; nothing links its value to the other properties.
  public void setRelatedAnalystCustomFields( Object relatedAnalystCustomFields ) {
    setProperty("relatedAnalystCustomFields", relatedAnalystCustomFields);
  }

  @XmlElement(required=true, nillable=false)
  public Object getRelatedAnalystCustomFields() {
    return getProperty("relatedAnalystCustomFields");
  }

  // recommendedFiltersBannerFn, recommendedFilters and recommendedFiltersAsTextFn are three
  // distinct keys, and each setter updates only its own.
  public void setRecommendedFiltersBannerFn( Object recommendedFiltersBannerFn ) {
    setProperty("recommendedFiltersBannerFn", recommendedFiltersBannerFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getRecommendedFiltersBannerFn() {
    return getProperty("recommendedFiltersBannerFn");
  }

  // The only name in this group without the Fn suffix, but it is typed and stored exactly like the
  // others.
  public void setRecommendedFilters( Object recommendedFilters ) {
    setProperty("recommendedFilters", recommendedFilters);
  }

  @XmlElement(required=true, nillable=false)
  public Object getRecommendedFilters() {
    return getProperty("recommendedFilters");
  }

  public void setRecommendedFiltersAsTextFn( Object recommendedFiltersAsTextFn ) {
    setProperty("recommendedFiltersAsTextFn", recommendedFiltersAsTextFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getRecommendedFiltersAsTextFn() {
    return getProperty("recommendedFiltersAsTextFn");
  }

  // The last entry in propOrder, so JAXB writes this element after all the others.
  public void setUniqueCountWarningBannerFn( Object uniqueCountWarningBannerFn ) {
    setProperty("uniqueCountWarningBannerFn", uniqueCountWarningBannerFn);
  }

  @XmlElement(required=true, nillable=false)
  public Object getUniqueCountWarningBannerFn() {
    return getProperty("uniqueCountWarningBannerFn");
  }

  @Override
  public int hashCode() {
    // Passes all 23 getters in propOrder order. A change to any single value, such as setting
    // duplicateFieldTitle from null to a string, changes the hash, so an instance used as a hash
    // key must not be changed while it is stored.
    return hash(getAdditionalFieldPropertyComponentFn(), 
                getAdditionalColumnTextFn(), 
                getAdditionalBulkMapAttributesComponentHeaderLabel(), 
                getAdditionalBulkMapAttributesComponentGridLayoutColumnConfig(), 
                getLogProductMetricWhenFieldPropertiesOpenedFn(), 
                getLogProductMetricWhenMapAttributesOpenedFn(), 
                getFieldAlertsBannerFn(), 
                getAdditionalValidationItemsFn(), 
                getDeletedFieldWarningBannerFn(), 
                getFilteredDataWarningFn(), 
                getDuplicateFieldTitle(), 
                getDuplicateFieldValidationFn(), 
                getLogProductMetricForRecordEventConfigurationFilterFn(), 
                getLogProductMetricWhenFieldNameChangedFn(), 
                getLogProductMetricWhenFieldDescChangedFn(), 
                getAdditionalFiltersFn(), 
                getAdditionalFiltersAsTextFn(), 
                getAdditionalCustomFieldPropertyTextOptions(), 
                getRelatedAnalystCustomFields(), 
                getRecommendedFiltersBannerFn(), 
                getRecommendedFilters(), 
                getRecommendedFiltersAsTextFn(), 
                getUniqueCountWarningBannerFn());
  }

  @Override
  public boolean equals(final Object obj) {
    // A null argument or an unrelated type returns false before the identity test.
    if (!(obj instanceof NonSerializableEndUserReportingConfigOptions)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    NonSerializableEndUserReportingConfigOptions other = (NonSerializableEndUserReportingConfigOptions) obj;
    // Comparisons run in propOrder sequence and stop at the first unequal pair. Two options that
    // differ only in uniqueCountWarningBannerFn pass all 22 earlier checks before the result is
    // false.
    return  equal(getAdditionalFieldPropertyComponentFn(), other.getAdditionalFieldPropertyComponentFn()) &&
            equal(getAdditionalColumnTextFn(), other.getAdditionalColumnTextFn()) &&
            equal(getAdditionalBulkMapAttributesComponentHeaderLabel(), other.getAdditionalBulkMapAttributesComponentHeaderLabel()) &&
            equal(getAdditionalBulkMapAttributesComponentGridLayoutColumnConfig(), other.getAdditionalBulkMapAttributesComponentGridLayoutColumnConfig()) &&
            equal(getLogProductMetricWhenFieldPropertiesOpenedFn(), other.getLogProductMetricWhenFieldPropertiesOpenedFn()) &&
            equal(getLogProductMetricWhenMapAttributesOpenedFn(), other.getLogProductMetricWhenMapAttributesOpenedFn()) &&
            equal(getFieldAlertsBannerFn(), other.getFieldAlertsBannerFn()) &&
            equal(getAdditionalValidationItemsFn(), other.getAdditionalValidationItemsFn()) &&
            equal(getDeletedFieldWarningBannerFn(), other.getDeletedFieldWarningBannerFn()) &&
            equal(getFilteredDataWarningFn(), other.getFilteredDataWarningFn()) &&
            equal(getDuplicateFieldTitle(), other.getDuplicateFieldTitle()) &&
            equal(getDuplicateFieldValidationFn(), other.getDuplicateFieldValidationFn()) &&
            equal(getLogProductMetricForRecordEventConfigurationFilterFn(), other.getLogProductMetricForRecordEventConfigurationFilterFn()) &&
            equal(getLogProductMetricWhenFieldNameChangedFn(), other.getLogProductMetricWhenFieldNameChangedFn()) &&
            equal(getLogProductMetricWhenFieldDescChangedFn(), other.getLogProductMetricWhenFieldDescChangedFn()) &&
            equal(getAdditionalFiltersFn(), other.getAdditionalFiltersFn()) &&
            equal(getAdditionalFiltersAsTextFn(), other.getAdditionalFiltersAsTextFn()) &&
            equal(getAdditionalCustomFieldPropertyTextOptions(), other.getAdditionalCustomFieldPropertyTextOptions()) &&
            equal(getRelatedAnalystCustomFields(), other.getRelatedAnalystCustomFields()) &&
            equal(getRecommendedFiltersBannerFn(), other.getRecommendedFiltersBannerFn()) &&
            equal(getRecommendedFilters(), other.getRecommendedFilters()) &&
            equal(getRecommendedFiltersAsTextFn(), other.getRecommendedFiltersAsTextFn()) &&
            equal(getUniqueCountWarningBannerFn(), other.getUniqueCountWarningBannerFn());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this object's datatype provider. T is taken from the
    // caller's assignment and not checked here.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

}
