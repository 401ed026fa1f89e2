package com.torneno.core.expr.bind;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.Value;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bindings of one rule call: the rule inputs (ri!name) bound to the argument values, and
 * what the call was (the rule's name and uuid, the line it was called from, whether it is a
 * lambda, the keywords and the declared parameters) for messages and stack traces.
 */
public class RuleBindings extends TalsatraBindings {
  private static final long serialVersionUID = 1L;

  private final String ruleName;
  private final String ruleUuid;
  private final int lineNumber;
  private final boolean lambda;
  private final String[] keywords;
  private final Id[] parameters;
  private final int argumentCount;

  public RuleBindings(String ruleName, String ruleUuid, int lineNumber, boolean lambda, String[] keywords,
      Id[] parameters, int argumentCount) {
    super(Domain.RI);
    this.ruleName = ruleName;
    this.ruleUuid = ruleUuid;
    this.lineNumber = lineNumber;
    this.lambda = lambda;
    this.keywords = keywords == null ? null : keywords.clone();
    this.parameters = parameters == null ? new Id[0] : parameters.clone();
    this.argumentCount = argumentCount;
  }

  public String getRuleName() {
    return ruleName;
  }

  public String getRuleUuid() {
    return ruleUuid;
  }

  /** The line the rule was called from, or -1. */
  public int getLineNumber() {
    return lineNumber;
  }

  public boolean isLambda() {
    return lambda;
  }

  /** The keywords of a call by keyword, or null for a positional call. */
  public String[] getKeywords() {
    return keywords == null ? null : keywords.clone();
  }

  /** The rule's declared parameters (rule inputs). */
  public Id[] getParameters() {
    return parameters.clone();
  }

  /** The number of arguments the call gave. */
  public int getArgumentCount() {
    return argumentCount;
  }

  /**
   * The rule inputs bound for this call, by input name in the declared order (a new, mutable
   * map); inputs the call left unbound are not in it.
   */
  public Map<String, Value> asInputNameToValueMap() {
    Map<String, Value> byName = new LinkedHashMap<>();
    for (Id parameter : parameters) {
      if (containsKey(parameter)) {
        byName.put(parameter.getName(), get(parameter));
      }
    }
    return byName;
  }

  @Override
  public String toString() {
    return "RuleBindings[" + (lambda ? "lambda" : ruleName) + "] " + super.toString();
  }
}
