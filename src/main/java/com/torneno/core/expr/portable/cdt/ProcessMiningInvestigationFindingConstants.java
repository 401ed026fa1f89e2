/*
 * Names the ProcessMiningInvestigationFinding type as a QName and gives string keys for its ten
 * fields: badge text and tooltip, the finding and its text, impact, progress percentage,
 * switch-view data, and the volume value, tooltip and unit.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInvestigationFindingConstants {

  public static final String LOCAL_PART = "ProcessMiningInvestigationFinding";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each String here is a compile-time constant, so classes that use it inline the value and need
   * recompiling if it changes.
   */
  public static final String BADGE_TEXT = "badgeText";
  public static final String BADGE_TOOLTIP = "badgeTooltip";
  public static final String FINDING = "finding";
  public static final String FINDING_TEXT = "findingText";
  public static final String IMPACT = "impact";
  public static final String PROGRESS_PERCENTAGE = "progressPercentage";
  public static final String SWITCH_VIEW_DATA = "switchViewData";
  public static final String VOLUME = "volume";
  public static final String VOLUME_HELP_TOOLTIP = "volumeHelpTooltip";
  public static final String VOLUME_UNIT = "volumeUnit";

  private ProcessMiningInvestigationFindingConstants() {
  }
}
