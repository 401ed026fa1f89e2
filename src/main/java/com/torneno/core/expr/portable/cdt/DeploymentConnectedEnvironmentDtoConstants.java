package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DeploymentConnectedEnvironmentDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DeploymentConnectedEnvironmentDtoConstants {
  public static final String LOCAL_PART = "DeploymentConnectedEnvironmentDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ENV = "env";
  public static final String TALSATRA_VERSION = "talsatraVersion";
  public static final String IS_FEATURE_ENABLED = "isFeatureEnabled";
  public static final String IS_LAST_SELECTED_ENV = "isLastSelectedEnv";

  private DeploymentConnectedEnvironmentDtoConstants() {
  }
}
