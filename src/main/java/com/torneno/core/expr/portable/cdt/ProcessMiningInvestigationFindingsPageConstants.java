/*
 * Gives the QName of ProcessMiningInvestigationFindingsPage and keys for its findings list and for
 * the finding and impact headers and their help tooltips.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInvestigationFindingsPageConstants {

  public static final String LOCAL_PART = "ProcessMiningInvestigationFindingsPage";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * The constants are sorted by constant name, which puts FINDINGS ahead of FINDING_HEADER.
   */
  public static final String FINDINGS = "findings";
  public static final String FINDING_HEADER = "findingHeader";
  public static final String FINDING_HEADER_HELP_TOOLTIP = "findingHeaderHelpTooltip";
  public static final String IMPACT_HEADER = "impactHeader";
  public static final String IMPACT_HEADER_HELP_TOOLTIP = "impactHeaderHelpTooltip";

  private ProcessMiningInvestigationFindingsPageConstants() {
  }
}
