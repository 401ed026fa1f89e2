/*
 * A node for a uuid reference whose target was not found. Both evaluation entry points throw
 * InvalidRuleUUIDException carrying the uuid. It has no children. Printing and token output
 * reproduce the source as written, and every copy keeps the uuid.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.InvalidRuleUUIDException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * A reference by uuid (#"uuid") to a constant or rule that does not exist: it parses, but
 * evaluating it fails naming the uuid.
 */
public final class InvalidConstant extends Tree {
  /**
   * The uuid that was not found. It is placed in the exception's message and passed to the
   * exception alongside it.
   */
  private final String uuid;

  public InvalidConstant(TokenText source, String uuid) {
    this(null, null, source, uuid);
  }

  private InvalidConstant(EvalPath evalPath, TalsatraScriptContext context, TokenText source, String uuid) {
    // Built with no child trees; only the source and uuid are kept.
    super(evalPath, context, source);
    this.uuid = uuid;
  }

  private InvalidConstant(InvalidConstant other, Type castType) {
    super(other, castType);
    this.uuid = other.uuid;
  }

  private InvalidConstant(InvalidConstant other, Tree[] body) {
    super(other, body);
    this.uuid = other.uuid;
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Both evaluation methods are overridden with the same exception, so evaluation fails whichever
   * of the two entry points it goes through.
   */
  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) {
    throw new InvalidRuleUUIDException("No constant or rule found with uuid " + uuid, uuid);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    throw new InvalidRuleUUIDException("No constant or rule found with uuid " + uuid, uuid);
  }

  @Override
  public InvalidConstant withChildren(Tree[] newBody) {
    return new InvalidConstant(this, newBody);
  }

  @Override
  public InvalidConstant withCastType(Type castType) {
    return sameCastType(castType) ? this : new InvalidConstant(this, castType);
  }

  @Override
  protected InvalidConstant defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // The bound copy keeps the source and uuid. Evaluating it still throws.
    return new InvalidConstant(evalPath, context, source, uuid);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // Prints the source text exactly as written, so the expression's text is kept even though it
    // cannot be evaluated.
    return sb.append(getSource().toString(pretty));
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    // A single token, the source, stands for the whole reference.
    tokens.add(getSource());
  }
}
