package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DownloadDataStoreSqlScript type, one key per element of the type, in
 * the type's element order.
 */
public final class DownloadDataStoreSqlScriptConstants {
  public static final String LOCAL_PART = "DownloadDataStoreSqlScript";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DATA_STORE_ID = "dataStoreId";
  public static final String XSD_FILE_DOC_ID = "xsdFileDocId";
  public static final String ENCODED_DATATYPE_XSD = "encodedDatatypeXsd";

  private DownloadDataStoreSqlScriptConstants() {
  }
}
