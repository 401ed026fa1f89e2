/*
 * Holds the string keys and XML qualified name for the DiffProcessModelDto type, one key per field
 * of a process model diff record. Every member is either a compile-time string constant or a
 * single QName, and the class has no instance state or behaviour.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessModelDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessModelDtoConstants {
  public static final String LOCAL_PART = "DiffProcessModelDto";
  /**
   * Built from the shared types namespace plus LOCAL_PART, so changing LOCAL_PART also changes
   * this qualified name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each value is the element name spelled exactly, camel case included: PARENT_ID is "parentId"
   * and IS_PUBLIC_EVENTS is "isPublicEvents".
   */
  public static final String NAME = "name";
  public static final String UUID = "uuid";
  public static final String ID = "id";
  public static final String PARENT_ID = "parentId";
  public static final String DESCRIPTION = "description";
  public static final String DISPLAY_NAME = "displayName";
  public static final String CONNECTIONS = "connections";
  public static final String NODES = "nodes";
  public static final String VARIABLES = "variables";
  public static final String EMAIL_ATTACHMENTS_FOLDER = "emailAttachmentsFolder";
  public static final String IS_PUBLIC_EVENTS = "isPublicEvents";
  public static final String IS_ELASTIC_SCALE = "isElasticScale";
  public static final String LATEST_VERSION = "latestVersion";
  public static final String PRIORITY = "priority";
  public static final String START_FORM = "startForm";
  public static final String TIMEZONE = "timezone";
  public static final String DEADLINE = "deadline";
  public static final String ALERTS = "alerts";
  public static final String VERSION = "version";
  public static final String ROLE_MAP = "roleMap";
  public static final String SAVE_IN = "saveIn";
  public static final String CLEANUP_ACTION = "cleanupAction";
  public static final String CLEANUP_DELAY = "cleanupDelay";
  public static final String LANES = "lanes";

  /**
   * Private, so the class is never instantiated.
   */
  private DiffProcessModelDtoConstants() {
  }
}
