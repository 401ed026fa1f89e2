package com.torneno.sail.tracing;

/**
 * A name and value a UI source adds to the tracing spans of its evaluations.
 */
public final class Tag {

  private final String name;
  private final String value;

  public Tag(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
