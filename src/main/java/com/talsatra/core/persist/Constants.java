/*
 * Holds fixed int length limits as public constants in a class that cannot be instantiated.
 */
package com.talsatra.core.persist;

public final class Constants {

  private Constants() {
  }

  public static final int COL_MAXLEN_UUID = 255;
  
  public static final int USER_ENTERED_EXPRESSION_MAXLEN = 4000;

  public static final int COL_MAXLEN_EXPRESSION = 32768;
  /**
   * Twice the 32768 expression limit above.
   */
  public static final int COL_MAXLEN_GENERATED_EXPRESSION = 65536;

  public static final int COL_MAXLEN_INDEXABLE = 255;

  public static final int COL_MAXLEN_MAX_NON_CLOB = 4000;

}
