/*
 * Records one variable that a local variable's value was found to depend on, together with the
 * names of the local expression functions passed through to reach it. The object is immutable: the
 * constructor copies the name array, and the getter and the dictionary form each hand out copies.
 * toImmutableDictionary and the dictionary factory convert it to and from a dictionary keyed by
 * ID_KEY and TRAVERSED_KEY. buildContextReference resolves the variable against a given context.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;
import java.util.Objects;

/**
 * A variable a local variable's value depends on without naming it in its definition (a "hidden"
 * dependency, for example reached through a local expression function). It is stored with the
 * local variable's state as a dictionary, and turned back into a reference in a later context.
 */
public final class LocalVariableDependency {
  /**
   * These keys are written by toImmutableDictionary and read back by the dictionary factory, so
   * both sides must keep using the same strings.
   */
  static final String ID_KEY = "id";
  static final String TRAVERSED_KEY = "traversedFunctions";

  private final Id queriedVariable;
  private final String[] traversedLocalExpressionFunctionNames;

  private LocalVariableDependency(Id queriedVariable, String[] traversed) {
    this.queriedVariable = Objects.requireNonNull(queriedVariable, "queriedVariable");
    // A null array becomes an empty one, so toString and hashCode never see null. Any other array
    // is cloned, so later writes by the caller don't reach this object.
    this.traversedLocalExpressionFunctionNames = traversed == null ? new String[0] : traversed.clone();
  }

  public static LocalVariableDependency buildLocalVariableDependency(Id queriedVariable) {
    return new LocalVariableDependency(queriedVariable, null);
  }

  public static LocalVariableDependency buildLocalVariableDependency(Id queriedVariable,
      String... traversedLocalExpressionFunctionNames) {
    return new LocalVariableDependency(queriedVariable, traversedLocalExpressionFunctionNames);
  }

  /** Rebuilds a dependency from {@link #toImmutableDictionary()}. */
  public static LocalVariableDependency buildLocalVariableDependency(ImmutableDictionary data) {
    Value idValue = data.get(ID_KEY);
    // The id entry is required: a missing or null id fails at once rather than building a
    // dependency with no variable.
    if (Value.isNull(idValue)) {
      throw new IllegalArgumentException("A local variable dependency needs an " + ID_KEY + ": " + data);
    }
    Value traversed = data.get(TRAVERSED_KEY);
    // A missing or null traversed entry is read as no functions traversed.
    String[] names = Value.isNull(traversed) ? null : (String[]) traversed.getValue();
    return new LocalVariableDependency(new Id((String) idValue.getValue()), names);
  }

  public Id getQueriedVariable() {
    return queriedVariable;
  }

  public String[] getTraversedLocalExpressionFunctionNames() {
    return traversedLocalExpressionFunctionNames.clone();
  }

  public ImmutableDictionary toImmutableDictionary() {
    return ImmutableDictionary.of(
        ID_KEY, Type.STRING.valueOf(queriedVariable.toString()),
        TRAVERSED_KEY, Type.LIST_OF_STRING.valueOf(traversedLocalExpressionFunctionNames.clone()));
  }

  /** A reference to the dependency's variable as seen from the context. */
  public ContextReference buildContextReference(TalsatraScriptContext context) {
    return ContextReference.createFor(queriedVariable, context);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LocalVariableDependency)) {
      return false;
    }
    LocalVariableDependency d = (LocalVariableDependency) o;
    // Arrays are compared by content, so the same variable reached through the same function names
    // in the same order counts as equal.
    return queriedVariable.equals(d.queriedVariable)
        && Arrays.equals(traversedLocalExpressionFunctionNames, d.traversedLocalExpressionFunctionNames);
  }

  @Override
  public int hashCode() {
    return queriedVariable.hashCode() * 31 + Arrays.hashCode(traversedLocalExpressionFunctionNames);
  }

  @Override
  public String toString() {
    // With no traversed functions only the variable is printed; with functions f and g the
    // variable is followed by " via f, g".
    return traversedLocalExpressionFunctionNames.length == 0 ? queriedVariable.toString()
        : queriedVariable + " via " + String.join(", ", traversedLocalExpressionFunctionNames);
  }
}
