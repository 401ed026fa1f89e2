/*
 * Supplies the element keys of a facet option group together with its qualified name. Every key is
 * a static final string literal, so code using it has the string inlined at compile time and must
 * be recompiled if a key changes.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserDtoFacetOptionGroup type, one key per element of the type, in
 * the type's element order.
 */
public final class UserDtoFacetOptionGroupConstants {
  public static final String LOCAL_PART = "UserDtoFacetOptionGroup";
  /**
   * QName equality compares only the namespace URI and the local part, so any QName built from
   * these two strings equals this one.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String FACET_OPTION_LABELS = "facetOptionLabels";
  public static final String FACET_OPTION_VALUES = "facetOptionValues";
  public static final String FACET_OPTION_DATA_COUNTS = "facetOptionDataCounts";
  public static final String APPLIED_FACET_IDS = "appliedFacetIds";
  public static final String ALLOW_MULTIPLE_SELECTIONS = "allowMultipleSelections";
  public static final String VISIBLE = "visible";
  public static final String OPTIONS = "options";
  /**
   * DEFAULT_OPTION and DEFAULT_OPTIONS differ only by a trailing s, so swapping one for the other
   * still compiles and silently selects the other key.
   */
  public static final String DEFAULT_OPTION = "defaultOption";
  public static final String DEFAULT_OPTIONS = "defaultOptions";
  public static final String NUM_OMITTED_OPTIONS = "numOmittedOptions";
  public static final String OMITTED_OPTIONS_DATA_COUNT = "omittedOptionsDataCount";
  /**
   * The string keeps the is prefix, isExclusiveOptions, unlike the ALLOW_MULTIPLE_SELECTIONS and
   * VISIBLE keys.
   */
  public static final String IS_EXCLUSIVE_OPTIONS = "isExclusiveOptions";
  public static final String FACET_TYPE = "facetType";
  public static final String FACET_DATA = "facetData";
  public static final String SOURCE_REF = "sourceRef";

  private UserDtoFacetOptionGroupConstants() {
  }
}
