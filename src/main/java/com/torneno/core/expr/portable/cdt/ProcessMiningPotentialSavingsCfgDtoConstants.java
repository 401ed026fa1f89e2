/*
 * Gives the XML names of the savings Cfg type and the string keys of its ten properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningPotentialSavingsCfgDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningPotentialSavingsCfgDto";
  /**
   * Derived from LOCAL_PART when the class is initialized, so both always name the same type.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ID = "id";
  public static final String SNAPSHOT_SAVINGS = "snapshotSavings";
  public static final String UNIT = "unit";
  public static final String SAVINGS_TIMEFRAME = "savingsTimeframe";
  public static final String COMPARISON_BASIS_TYPE = "comparisonBasisType";
  public static final String POTENTIAL_PERCENTAGE = "potentialPercentage";
  /**
   * createdBy, modifiedBy, createdTs and modifiedTs use the same spellings as the keys in the
   * scope and suggestion constants.
   */
  public static final String CREATED_BY = "createdBy";
  public static final String MODIFIED_BY = "modifiedBy";
  public static final String CREATED_TS = "createdTs";
  public static final String MODIFIED_TS = "modifiedTs";

  private ProcessMiningPotentialSavingsCfgDtoConstants() {}
}
