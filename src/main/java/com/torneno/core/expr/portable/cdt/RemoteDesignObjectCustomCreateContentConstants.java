/*
 * Gives the RemoteDesignObjectCustomCreateContent type its XML qualified name and the string keys
 * of its attributes as compile-time constants. The class keeps no state and cannot be
 * instantiated. Most keys also appear, as separate constants, in the remote interface and remote
 * setup classes.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RemoteDesignObjectCustomCreateContent 
 */
public final class RemoteDesignObjectCustomCreateContentConstants {

  public static final String LOCAL_PART = "RemoteDesignObjectCustomCreateContent";
  /**
   * Built from LOCAL_PART, so renaming LOCAL_PART renames this qualified name too.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SAVE_INTO = "saveInto";
  /**
   * Height and application prefix are keys this class has but the remote interface class lacks.
   */
  public static final String HEIGHT = "height";
  public static final String SRC_URL = "srcUrl";
  public static final String OBJECT_TYPE = "objectType";
  public static final String COMMANDS = "commands";
  public static final String ACTIONS = "actions";
  public static final String TALSATRA_VERSION = "talsatraVersion";
  public static final String APPLICATION_PREFIX = "applicationPrefix";
  public static final String GAINSIGHT_KEY = "gainsightKey";
  public static final String GAINSIGHT_ENABLED = "gainsightEnabled";
  public static final String AUTH_URL = "authUrl";
  /**
   * The user keys from here down match those in the other two remote classes, string for string.
   */
  public static final String USER_UUID= "userUuid";
  public static final String FIRST_NAME = "firstName";
  public static final String LAST_NAME = "lastName";
  public static final String USERNAME = "username";
  public static final String EMAIL = "email";
  public static final String ACCESS_TOKEN_URL = "accessTokenUrl";

  /**
   * Private so no instance can be made.
   */
  private RemoteDesignObjectCustomCreateContentConstants() {

  }
}
