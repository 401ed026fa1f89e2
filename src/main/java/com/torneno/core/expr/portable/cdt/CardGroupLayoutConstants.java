/*
 * Supplies the qualified XML name of the CardGroupLayout type and a string key for each of its
 * elements, covering label placement, card sizing, spacing, margins and the group's value.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the CardGroupLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class CardGroupLayoutConstants {
  public static final String LOCAL_PART = "CardGroupLayout";
  /**
   * Derived from the types namespace and LOCAL_PART, so both must stay in step with the XML type
   * name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String LABEL = "label";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String CARDS = "cards";
  public static final String SPACING = "spacing";
  public static final String CARD_WIDTH = "cardWidth";
  public static final String CARD_HEIGHT = "cardHeight";
  public static final String FILL_CONTAINER = "fillContainer";
  public static final String SHOW_WHEN = "showWhen";
  public static final String MARGIN_ABOVE = "marginAbove";
  public static final String MARGIN_BELOW = "marginBelow";
  /**
   * The key string must match the element name letter for letter, for example "value" here, or
   * lookups by this key find nothing.
   */
  public static final String VALUE = "value";

  /**
   * Private constructor keeps the class from being instantiated; it exists only for its constants.
   */
  private CardGroupLayoutConstants() {
  }
}
