/*
 * Gives the RemoteSmartServiceCustomSetupContent type its XML qualified name and the string keys
 * of its attributes as compile-time constants. The class keeps no state and cannot be
 * instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RemoteSmartServiceCustomSetupContent
 */
public final class RemoteSmartServiceCustomSetupContentConstants {

  public static final String LOCAL_PART = "RemoteSmartServiceCustomSetupContent";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SAVE_INTO = "saveInto";
  public static final String SRC_URL = "srcUrl";
  public static final String COMMANDS = "commands";
  public static final String ACTIONS = "actions";
  /**
   * The service key and parameters keys appear only in this remote class, which has no object type
   * key.
   */
  public static final String SERVICE_KEY = "serviceKey";
  public static final String PARAMETERS = "parameters";

  /**
   * From here on the keys repeat, string for string, those of the two remote design object
   * classes.
   */
  public static final String TALSATRA_VERSION = "talsatraVersion";
  public static final String GAINSIGHT_KEY = "gainsightKey";
  public static final String GAINSIGHT_ENABLED = "gainsightEnabled";
  public static final String AUTH_URL = "authUrl";
  public static final String USER_UUID= "userUuid";
  public static final String FIRST_NAME = "firstName";
  public static final String LAST_NAME = "lastName";
  public static final String USERNAME = "username";
  public static final String EMAIL = "email";
  public static final String ACCESS_TOKEN_URL = "accessTokenUrl";

  /**
   * Private so no instance can be made.
   */
  private RemoteSmartServiceCustomSetupContentConstants() {

  }
}
