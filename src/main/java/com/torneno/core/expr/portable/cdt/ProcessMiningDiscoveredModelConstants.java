/*
 * Defines the QName of ProcessMiningDiscoveredModel and the string keys of its seven fields, from
 * actions through value.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoveredModelConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoveredModel";
  /**
   * The String fields here are compile-time constants, so other classes inline them and a changed
   * value reaches those classes only after they are recompiled; QNAME is an object, built when the
   * class is initialized.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String DISCOVERED_MODEL = "discoveredModel";
  public static final String ENABLE_INTERACTION = "enableInteraction";
  public static final String ENABLE_PANNING = "enablePanning";
  public static final String ENABLE_ZOOM = "enableZoom";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALUE = "value";

  private ProcessMiningDiscoveredModelConstants() {
  }
}
