/*
 * Gives the RecordQueryBoxState type its XML qualified name and the keys of its two fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for recordQueryBoxState
 */
public final class RecordQueryBoxStateConstants {

  public static final String LOCAL_PART = "RecordQueryBoxState";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Same string as the record type key in the value constants; the two are separate constants.
   */
  public static final String RECORD_TYPE = "recordType";
  public static final String SEQUENTIAL_PICKER_STATE = "sequentialPickerState";

  private RecordQueryBoxStateConstants() {

  }
}
