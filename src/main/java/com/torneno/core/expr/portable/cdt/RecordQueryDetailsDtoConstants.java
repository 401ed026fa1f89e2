/*
 * Gives the RecordQueryDetailsDto type its XML qualified name and the keys of its three fields as
 * compile-time constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RecordQueryDetailsDto
 */
public final class RecordQueryDetailsDtoConstants {
  public static final String LOCAL_PART = "RecordQueryDetailsDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String QUERY_DETAILS = "queryDetails";
  /**
   * Separate key from QUERY_DETAILS; this class names the field but computes no hash.
   */
  public static final String QUERY_DETAILS_SHA256 = "queryDetailsSha256";

  private RecordQueryDetailsDtoConstants() {

  }
}
