package com.torneno.core.expr;

import com.torneno.core.expr.portable.Value;

import java.util.Arrays;
import java.util.Objects;

/**
 * The key of a cached function call result: the function's name and the argument values (equal
 * arguments give equal keys).
 */
public final class FunctionCallKey {
  private final String name;
  private final Value[] arguments;
  private final int hash;

  public FunctionCallKey(String name, Value[] arguments) {
    this.name = name;
    this.arguments = arguments == null ? new Value[0] : arguments.clone();
    this.hash = Objects.hashCode(name) * 31 + Arrays.hashCode(this.arguments);
  }

  /** An equal key that shares nothing mutable with this one (kept in caches). */
  public FunctionCallKey copy() {
    return new FunctionCallKey(name, arguments);
  }

  public String getName() {
    return name;
  }

  public Value[] getArguments() {
    return arguments.clone();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FunctionCallKey)) {
      return false;
    }
    FunctionCallKey k = (FunctionCallKey) o;
    return hash == k.hash && Objects.equals(name, k.name) && Arrays.equals(arguments, k.arguments);
  }

  @Override
  public int hashCode() {
    return hash;
  }

  @Override
  public String toString() {
    return name + Arrays.toString(arguments);
  }
}
