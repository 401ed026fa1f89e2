package com.torneno.core.expr.fn.convert;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.portable.Value;

import java.util.List;

/**
 * Reads the validation messages of interface components: a component's "validations" parameter
 * holds one message or a list of them (texts, or records whose "message" is the text); blank
 * messages are not messages.
 */
final class ValidationCollector {
  static final String VALIDATIONS = "validations";
  private static final String MESSAGE = "message";

  private ValidationCollector() {
  }

  /** Adds the messages of the component's own validations parameter. */
  static void addOwnMessages(Value component, List<String> messages) {
    if (Value.isNull(component) || !(component.getValue() instanceof FieldAddressable)) {
      return;
    }
    FieldAddressable<?> fields = (FieldAddressable<?>) component.getValue();
    if (fields.getIndex(VALIDATIONS) >= 0) {
      addMessages(Traverse.deref(fields.getValue(VALIDATIONS)), messages);
    }
  }

  /** Adds the messages of the component and of every component nested in it, in order. */
  static void addAllMessages(Value node, List<String> messages) {
    if (Value.isNull(node)) {
      return;
    }
    addOwnMessages(node, messages);
    if (node.getType().isListType() || node.getValue() instanceof FieldAddressable) {
      Value[] parts = Traverse.parts(node);
      FieldAddressable<?> fields = node.getValue() instanceof FieldAddressable ? (FieldAddressable<?>) node.getValue() : null;
      for (int i = 0; i < parts.length; i++) {
        if (fields == null || !VALIDATIONS.equals(fields.keys().get(i))) {
          addAllMessages(Traverse.deref(parts[i]), messages);
        }
      }
    }
  }

  private static void addMessages(Value validations, List<String> messages) {
    if (Value.isNull(validations)) {
      return;
    }
    if (validations.getType().isListType()) {
      for (Value item : Traverse.parts(validations)) {
        addMessages(Traverse.deref(item), messages);
      }
      return;
    }
    Object message = validations.getValue() instanceof FieldAddressable
        ? Traverse.deref(((FieldAddressable<?>) validations.getValue()).getValue(MESSAGE)).getValue()
        : validations.getValue();
    if (message != null && !String.valueOf(message).trim().isEmpty()) {
      messages.add(String.valueOf(message));
    }
  }
}
