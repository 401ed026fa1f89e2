/*
 * Read-only view of a button widget for the client: icon, tooltip, style, flat and selected flags
 * and a confirmation message, plus the disabled state and label from the interfaces it extends.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ButtonWidgetStyle;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasLabel;

/**
 * What the client reads from a button widget.
 */
public interface ButtonWidgetLike extends HasDisabled, HasLabel {
  String getConfirmMessage();
  String getIcon();
  String getIconStyle();
  Boolean getIsFlat();
  Boolean getIsNameSet();
  Boolean getIsSelected();
  String getLabel();
  ButtonWidgetStyle getStyle();
  String getTooltip();
  String getTooltipPosition();
  boolean isDisabled();
}
