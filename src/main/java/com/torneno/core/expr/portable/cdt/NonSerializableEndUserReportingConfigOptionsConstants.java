/*
 * Collects the string keys for the fields of the NonSerializableEndUserReportingConfigOptions
 * type, together with its qualified XML name, so callers can refer to those fields without
 * repeating literals. Nothing here checks a key against the type, so a misspelled value still
 * compiles and only fails wherever the key is looked up.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Final with a private constructor, so it only holds constants and can be neither subclassed nor
 * instantiated.
 */
public final class NonSerializableEndUserReportingConfigOptionsConstants {

	/**
	 * Each String here is a compile-time constant, so its value is copied into the classes that
	 * read it. After one is changed, those classes must be recompiled or they keep the old text.
	 */
	public static final String LOCAL_PART = "NonSerializableEndUserReportingConfigOptions";

	/**
	 * Built from LOCAL_PART when the class initializes. Unlike the strings it is not inlined, so
	 * callers read the QName held by this class.
	 */
	public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

	public static final String FIELD_ALERTS_BANNER_FN = "fieldAlertsBannerFn";

	public static final String FILTERED_DATA_WARNING_FN = "filteredDataWarningFn";

	public static final String UNIQUE_COUNT_WARNING_BANNER_FN = "uniqueCountWarningBannerFn";

	public static final String DELETED_FIELD_WARNING_BANNER_FN = "deletedFieldWarningBannerFn";

	public static final String ADDITIONAL_VALIDATION_ITEMS_FN = "additionalValidationItemsFn";

	public static final String RECOMMENDED_FILTERS_AS_TEXT_FN = "recommendedFiltersAsTextFn";

	public static final String ADDITIONAL_CUSTOM_FIELD_PROPERTY_TEXT_OPTIONS = "additionalCustomFieldPropertyTextOptions";

	public static final String ADDITIONAL_COLUMN_TEXT_FN = "additionalColumnTextFn";

	public static final String ADDITIONAL_FILTERS_AS_TEXT_FN = "additionalFiltersAsTextFn";

	public static final String ADDITIONAL_FIELD_PROPERTY_COMPONENT_FN = "additionalFieldPropertyComponentFn";

	public static final String ADDITIONAL_FILTERS_FN = "additionalFiltersFn";

	public static final String ADDITIONAL_BULK_MAP_ATTRIBUTES_COMPONENT_HEADER_LABEL = "additionalBulkMapAttributesComponentHeaderLabel";

	public static final String ADDITIONAL_BULK_MAP_ATTRIBUTES_COMPONENT_GRID_LAYOUT_COLUMN_CONFIG = "additionalBulkMapAttributesComponentGridLayoutColumnConfig";

	public static final String LOG_PRODUCT_METRIC_WHEN_FIELD_DESC_CHANGED_FN = "logProductMetricWhenFieldDescChangedFn";

	public static final String LOG_PRODUCT_METRIC_WHEN_MAP_ATTRIBUTES_OPENED_FN = "logProductMetricWhenMapAttributesOpenedFn";

	public static final String LOG_PRODUCT_METRIC_WHEN_FIELD_PROPERTIES_OPENED_FN = "logProductMetricWhenFieldPropertiesOpenedFn";

	public static final String LOG_PRODUCT_METRIC_WHEN_FIELD_NAME_CHANGED_FN = "logProductMetricWhenFieldNameChangedFn";

	public static final String LOG_PRODUCT_METRIC_FOR_RECORD_EVENT_CONFIGURATION_FILTER_FN = "logProductMetricForRecordEventConfigurationFilterFn";

	public static final String RELATED_ANALYST_CUSTOM_FIELDS = "relatedAnalystCustomFields";

	public static final String DUPLICATE_FIELD_TITLE = "duplicateFieldTitle";

	public static final String DUPLICATE_FIELD_VALIDATION_FN = "duplicateFieldValidationFn";

	public static final String RECOMMENDED_FILTERS = "recommendedFilters";

	public static final String RECOMMENDED_FILTERS_BANNER_FN = "recommendedFiltersBannerFn";

	private NonSerializableEndUserReportingConfigOptionsConstants() {

	}

}
