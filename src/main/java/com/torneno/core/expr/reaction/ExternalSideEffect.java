package com.torneno.core.expr.reaction;

import com.torneno.core.expr.Id;

import java.util.Objects;

/**
 * An effect outside the evaluation that an evaluation started (a save to the server, a web call,
 * a process start): what started it and when.
 */
public final class ExternalSideEffect {
  private final Id source;
  private final String description;
  private final long startedAtMillis;

  public ExternalSideEffect(Id source, String description) {
    this(source, description, System.currentTimeMillis());
  }

  public ExternalSideEffect(Id source, String description, long startedAtMillis) {
    this.source = source;
    this.description = description;
    this.startedAtMillis = startedAtMillis;
  }

  /** The function or rule that started the effect. */
  public Id getSource() {
    return source;
  }

  public String getDescription() {
    return description;
  }

  public long getStartedAtMillis() {
    return startedAtMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ExternalSideEffect)) {
      return false;
    }
    ExternalSideEffect e = (ExternalSideEffect) o;
    return startedAtMillis == e.startedAtMillis && Objects.equals(source, e.source)
        && Objects.equals(description, e.description);
  }

  @Override
  public int hashCode() {
    return Objects.hash(source, description, startedAtMillis);
  }

  @Override
  public String toString() {
    return "ExternalSideEffect[" + source + (description != null ? ": " + description : "") + "]";
  }
}
