package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffDecisionUnigridCellAnalysis type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffDecisionUnigridCellAnalysisConstants {
  public static final String LOCAL_PART = "DiffDecisionUnigridCellAnalysis";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String OPERATION = "operation";
  public static final String BASE_CELL_VALUE = "baseCellValue";
  public static final String COMPARED_CELL_VALUE = "comparedCellValue";
  public static final String IS_EMPTY_CELL = "isEmptyCell";

  private DiffDecisionUnigridCellAnalysisConstants() {
  }
}
