package com.torneno.core.expr.portable.validation;

import com.torneno.core.data.Record;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.cdt.LabelPosition;

import java.util.Collection;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Checks the labelPosition field of components that have one. Each component kind allows its own
 * set of positions (see LabelPositions).
 */
public class HasLabelPositionValidator {

  static final String LABEL_POSITION = "labelPosition";

  /**
   * Returns the record when its labelPosition is absent, empty or one of the allowed positions.
   * A position written in another letter case is stored upper case. Any other position is rejected
   * with a message that names the component label and the allowed positions.
   */
  public Record validate(Record component, Collection<LabelPosition> allowed) {
    if (component == null || component.getIndex(LABEL_POSITION) < 0) {
      return component;
    }
    Object position = component.get(LABEL_POSITION);
    if (position == null || position.toString().isEmpty()) {
      return component;
    }
    String given = position.toString();
    String normalized = given.toUpperCase(Locale.ROOT);
    for (LabelPosition p : allowed) {
      if (p.value().equals(normalized)) {
        return normalized.equals(given) ? component : component.setStorage(LABEL_POSITION, normalized);
      }
    }
    Type type = component.getType();
    String componentName = type == null ? "component" : type.getTypeName();
    throw new ExpressionRuntimeException("The " + componentName + " \"" + Validators.label(component)
        + "\" has an invalid labelPosition \"" + given + "\". Valid values: "
        + allowed.stream().map(LabelPosition::value).collect(Collectors.joining(", ")) + ".");
  }
}
