package com.torneno.core.expr;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * What is known of one local variable assignment: the variable, its type and value, where it was
 * assigned (lexical index and line), and whether its value was dereferenced.
 */
public final class LocalVariableInfo {
  private final Id id;
  private final Type type;
  private final Value<?> value;
  private final Id formalId;
  private final int lexicalIndex;
  private final int lineNumber;
  private final boolean dereferenced;

  public LocalVariableInfo(Id id, Type type, Value<?> value, Id formalId, int lexicalIndex, int lineNumber,
      boolean dereferenced) {
    this.id = id;
    this.type = type;
    this.value = value;
    this.formalId = formalId;
    this.lexicalIndex = lexicalIndex;
    this.lineNumber = lineNumber;
    this.dereferenced = dereferenced;
  }

  public Id getId() {
    return id;
  }

  public Type getType() {
    return type;
  }

  public Value<?> getValue() {
    return value;
  }

  public Id getFormalId() {
    return formalId;
  }

  public int getLexicalIndex() {
    return lexicalIndex;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public boolean isDereferenced() {
    return dereferenced;
  }

  @Override
  public String toString() {
    return formalId + " = " + value + " (line " + lineNumber + ")";
  }
}
