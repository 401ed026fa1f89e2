package com.torneno.core.expr.portable.validation;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.EncryptionSaltProvider;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the buttons of an interface from one evaluation to the next. While the interface is
 * evaluated, each button that can be pressed registers, under its evaluation path, the name of
 * its action in the {@link #ACTIVE_ACTIONS} binding and its validation groups in the
 * {@link #ACTIVE_VALIDATION_GROUPS} binding (both maps). A save request from a button is then
 * resolved to its action and groups; a button that was shown before but not in the latest
 * evaluation is inactive.
 */
public final class ValidationLifeCycle {
  public static final Id ACTIVE_ACTIONS = new Id(Domain.FLOW, "activeActions");
  public static final Id ACTIVE_VALIDATION_GROUPS = new Id(Domain.FLOW, "activeValidationGroups");

  private static final List<Id> VALIDATION_BINDING_IDS = Collections.unmodifiableList(
      Arrays.asList(ACTIVE_ACTIONS, ACTIVE_VALIDATION_GROUPS));

  private final Map<String, SaveRequestEvent.Action> nameToAction;
  private final Set<String> seenButtons = new HashSet<>();
  private Map<String, String> activeActions = Collections.emptyMap();
  private Map<String, Set<String>> activeValidationGroups = Collections.emptyMap();

  /**
   * A life cycle for the interface of the owner, whose actions are known by name.
   */
  public ValidationLifeCycle(EncryptionSaltProvider owner, Map<String, SaveRequestEvent.Action> nameToAction) {
    this.nameToAction = nameToAction;
  }

  /**
   * The bindings the buttons register in; an interface starts them as null.
   */
  public static List<Id> getValidationBindingIds() {
    return VALIDATION_BINDING_IDS;
  }

  /**
   * Starts an evaluation with no registered buttons.
   */
  public void onBeforeEval(TalsatraBindings bindings) {
    ImmutableDictionary empty = new ImmutableDictionary(new String[0], new Value[0]);
    bindings.set(ACTIVE_ACTIONS, Type.MAP.valueOf(empty));
    bindings.set(ACTIVE_VALIDATION_GROUPS, Type.MAP.valueOf(empty));
  }

  /**
   * Takes in the buttons the evaluation registered.
   */
  public synchronized void onAfterEval(TalsatraBindings bindings) {
    activeActions = getEvalPathToActiveActionName(bindings);
    Map<String, Set<String>> groups = new HashMap<>();
    ImmutableDictionary registered = registry(bindings, ACTIVE_VALIDATION_GROUPS);
    for (int i = 0; i < registered.keys().size(); i++) {
      groups.put(registered.keys().get(i), texts(registered.getValueAtIndex(i)));
    }
    activeValidationGroups = groups;
    seenButtons.addAll(activeActions.keySet());
  }

  /**
   * The action names of the buttons registered so far in the bindings, by evaluation path.
   */
  public Map<String, String> getEvalPathToActiveActionName(TalsatraBindings bindings) {
    ImmutableDictionary registered = registry(bindings, ACTIVE_ACTIONS);
    Map<String, String> actions = new HashMap<>();
    for (int i = 0; i < registered.keys().size(); i++) {
      Value action = registered.getValueAtIndex(i);
      if (action != null && !action.isNull()) {
        actions.put(registered.keys().get(i), String.valueOf(action.getValue()));
      }
    }
    return actions;
  }

  /**
   * The action of the button at the evaluation path, or null when no active button is there.
   */
  public synchronized SaveRequestEvent.Action getActiveAction(String refId) {
    String name = activeActions.get(refId);
    return name == null ? null : nameToAction.get(name);
  }

  /**
   * The validation groups the button at the evaluation path validates; none when it names none.
   */
  public synchronized Set<String> getActiveValidationGroups(String refId) {
    Set<String> groups = activeValidationGroups.get(refId);
    return groups == null ? Collections.emptySet() : groups;
  }

  /**
   * Whether the button was shown by an earlier evaluation but not by the latest one.
   */
  public synchronized boolean isInactiveButton(String trapId) {
    return seenButtons.contains(trapId) && !activeActions.containsKey(trapId);
  }

  private static ImmutableDictionary registry(TalsatraBindings bindings, Id id) {
    Value value = bindings.get(id);
    if (value == null || value.isNull() || !(value.getValue() instanceof ImmutableDictionary)) {
      return new ImmutableDictionary(new String[0], new Value[0]);
    }
    return (ImmutableDictionary) value.getValue();
  }

  private static Set<String> texts(Value value) {
    Set<String> texts = new LinkedHashSet<>();
    if (value == null || value.isNull()) {
      return texts;
    }
    Object held = value.getValue();
    if (held instanceof Object[]) {
      for (Object element : (Object[]) held) {
        Object text = element instanceof Value ? ((Value) element).getValue() : element;
        if (text != null) {
          texts.add(String.valueOf(text));
        }
      }
    } else {
      texts.add(String.valueOf(held));
    }
    return texts;
  }
}
