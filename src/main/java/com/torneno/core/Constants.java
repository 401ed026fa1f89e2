package com.torneno.core;

import javax.xml.namespace.QName;

/**
 * Constants of the core: the stored forms of booleans and of the integer and decimal nulls, and a
 * few well-known names.
 */
public final class Constants {
  /** Booleans are stored as integers: 1 for true. */
  public static final Integer BOOLEAN_TRUE = Integer.valueOf(1);
  /** Booleans are stored as integers: 0 for false. */
  public static final Integer BOOLEAN_FALSE = Integer.valueOf(0);

  /** The stored form of a null integer (and of a null date, time or boolean). */
  public static final Integer INTEGER_NULL_OBJECT = Integer.valueOf(Integer.MIN_VALUE);
  public static final int INTEGER_NULL = Integer.MIN_VALUE;

  /** The stored form of a null decimal (and timestamp). */
  public static final Double DOUBLE_NULL_OBJECT = Double.valueOf(Double.NaN);
  public static final double DOUBLE_NULL = Double.NaN;

  /** The namespace of the platform's own types. */
  public static final String TYPES_NAMESPACE = "http://www.talsatra.com/ae/types/2009";

  /** The type of paging information (start index, batch size, sort) passed to queries. */
  public static final QName PAGING_INFO_QNAME = new QName(TYPES_NAMESPACE, "PagingInfo");

  /** The id of the attribute datatype of XSD-derived types (@anyAttribute). */
  public static final long XSD_DATATYPE_ATTR_ID = 191L;

  /** The version number that stands for "the current version" of a content object. */
  public static final Integer VERSION_CURRENT = Integer.valueOf(-1);

  private Constants() {
  }
}
