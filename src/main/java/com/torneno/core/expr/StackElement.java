package com.torneno.core.expr;

import java.io.Serializable;
import java.util.Objects;

/**
 * One frame of an expression stack trace: the rule (or the rule a lambda was written in), whether
 * the frame is a lambda, the line it was called at (-1: unknown), and the rule's uuid.
 */
public final class StackElement implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String name;
  private final boolean lambda;
  private final int calledAt;
  private final String uuid;
  private final boolean system;

  public StackElement(Id id, boolean lambda, int calledAt, String uuid, boolean system) {
    this(id == null ? null : id.getOriginalKey(), lambda, calledAt, uuid, system);
  }

  public StackElement(String name, boolean lambda, int calledAt, String uuid, boolean system) {
    this.name = name;
    this.lambda = lambda;
    this.calledAt = calledAt;
    this.uuid = uuid;
    this.system = system;
  }

  public String getName() {
    return name;
  }

  public boolean isLambda() {
    return lambda;
  }

  /** The line number of the call site, or -1. */
  public int getCalledAt() {
    return calledAt;
  }

  public String getUuid() {
    return uuid;
  }

  public boolean isSystem() {
    return system;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof StackElement)) {
      return false;
    }
    StackElement e = (StackElement) o;
    return lambda == e.lambda && calledAt == e.calledAt && system == e.system && Objects.equals(name, e.name)
        && Objects.equals(uuid, e.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, lambda, calledAt, uuid, system);
  }

  /** For example {@code rule!myRule (line 3)} or {@code lambda in rule!myRule (line 5)}. */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (lambda) {
      sb.append("lambda");
      if (name != null) {
        sb.append(" in ");
      }
    }
    if (name != null) {
      sb.append(name);
    }
    if (calledAt >= 0) {
      sb.append(" (line ").append(calledAt).append(')');
    }
    return sb.toString();
  }
}
