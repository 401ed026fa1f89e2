/*
 * Holds what an expression depends on: sets of variable and function Ids, rules, full variable
 * chains and a Lex, all filled through setters. toIdSet turns name strings into Ids.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.rule.Rule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents the dependent variables, functions, and rules in an Talsatra expression.
 */
public class Dependency {

  /**
   * Every field stays null until its setter is called.
   */
  private Set<Id> variables;

  private Set<Id> functions;

  private Set<Rule> rules;

  private Set<IdChain> fullVariables;

  private Lex lex;

  public void setLex(Lex lex) {
    this.lex = lex;
  }

  public Lex getLex() {
    return lex;
  }

  public Set<Id> getVariables() {
    return variables;
  }

  public void setVariables(Set<Id> variables) {
    this.variables = variables;
  }

  public Set<Id> getFunctions() {
    return functions;
  }

  public void setFunctions(Set<Id> functions) {
    this.functions = functions;
  }

  public Set<Rule> getRules() {
    return rules;
  }

  public void setRules(Set<Rule> rules) {
    this.rules = rules;
  }

  public Set<IdChain> getFullVariables() {
    return fullVariables;
  }

  public void setFullVariables(Set<IdChain> fullVariables) {
    this.fullVariables = fullVariables;
  }

  /**
   * A null or empty input returns the immutable Collections.emptySet(), so adding to it throws
   * UnsupportedOperationException. Any other input gets a new, mutable HashSet.
   */
  public static Set<Id> toIdSet(Set<String> ids) {
    Set<Id> idsSet;

    if (ids == null || ids.size() == 0) {
      idsSet = Collections.emptySet();
    } else {
      idsSet = new HashSet<Id>(ids.size());
      for (String id : ids) {
        idsSet.add(new Id(id));
      }
    }
    return idsSet;
  }

  @Override
  public String toString() {
    // A null field prints as "variables=[]", while an empty set prints as "variables=[[]]".
    StringBuilder sb = new StringBuilder(super.toString()).append("[variables=[").append(variables != null ? variables.toString() : "").append("],functions=[")
        .append(functions != null ? functions.toString() : "").append("],rules=[").append(rules != null ? rules.toString() : "").append("],fullVariables=[")
        .append(fullVariables != null ? fullVariables.toString() : "").append("],lex=[").append(lex != null ? lex.toString() : "")
        .append("]]");
    return sb.toString();
  }

}
