/*
 * Gives the RemoteDesignObjectInterface type its XML qualified name and the string keys of its
 * attributes as compile-time constants. The class keeps no state and cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RemoteDesignObjectInterface
 */
public final class RemoteDesignObjectInterfaceConstants {

  public static final String LOCAL_PART = "RemoteDesignObjectInterface";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SAVE_INTO = "saveInto";
  /**
   * Object UUID and read-only are keys this class has but the custom create content class lacks.
   */
  public static final String OBJECT_UUID = "objectUuid";
  public static final String SRC_URL = "srcUrl";
  public static final String OBJECT_TYPE = "objectType";
  public static final String COMMANDS = "commands";
  public static final String ACTIONS = "actions";
  public static final String TALSATRA_VERSION = "talsatraVersion";
  public static final String GAINSIGHT_KEY = "gainsightKey";
  public static final String GAINSIGHT_ENABLED = "gainsightEnabled";
  public static final String AUTH_URL = "authUrl";
  public static final String READ_ONLY = "readOnly";
  /**
   * These user keys repeat the same strings as the other remote classes, so a renamed key must
   * change in each class that holds it.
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
  private RemoteDesignObjectInterfaceConstants() {

  }
}
