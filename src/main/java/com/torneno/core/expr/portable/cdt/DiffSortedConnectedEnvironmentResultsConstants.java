package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffSortedConnectedEnvironmentResults type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffSortedConnectedEnvironmentResultsConstants {
  public static final String LOCAL_PART = "DiffSortedConnectedEnvironmentResults";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SORTED_ENVS = "sortedEnvs";
  public static final String ENV_IDS_WITH_DIFF_FEATURE = "envIdsWithDiffFeature";

  private DiffSortedConnectedEnvironmentResultsConstants() {
  }
}
