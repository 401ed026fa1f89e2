/*
 * A call naming a rule uuid that was not found. The argument trees become its children, so the
 * call can still be printed and turned into tokens. Both evaluation entry points throw
 * InvalidRuleUUIDException with the uuid. Every copy keeps the uuid and the original args.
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
 * A call of a rule by a uuid that no rule has (or a rule without a type): it parses, so the
 * expression can still be shown and stored, but evaluating it fails naming the uuid.
 */
public final class InvalidFreeformRule extends Tree {
  private final String uuid;
  /**
   * Kept next to the body. withChildren and withCastType copies keep these args, while defer0
   * rebuilds the body from args.getBody().
   */
  private final Args args;

  public InvalidFreeformRule(TokenText source, String uuid, Args args) {
    this(null, null, source, uuid, args);
  }

  private InvalidFreeformRule(EvalPath evalPath, TalsatraScriptContext context, TokenText source, String uuid,
      Args args) {
    // Null args give an empty body, so the call then prints as the source followed by "()".
    super(evalPath, context, source, args == null ? new Tree[0] : args.getBody());
    this.uuid = uuid;
    this.args = args;
  }

  private InvalidFreeformRule(InvalidFreeformRule other, Type castType) {
    super(other, castType);
    this.uuid = other.uuid;
    this.args = other.args;
  }

  private InvalidFreeformRule(InvalidFreeformRule other, Tree[] body) {
    super(other, body);
    this.uuid = other.uuid;
    this.args = other.args;
  }

  public String getUuid() {
    return uuid;
  }

  public Args getArgs() {
    return args;
  }

  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) {
    // Both evaluation methods throw the same exception, so evaluation fails whichever entry point
    // is used.
    throw new InvalidRuleUUIDException("No rule found with uuid " + uuid, uuid);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    throw new InvalidRuleUUIDException("No rule found with uuid " + uuid, uuid);
  }

  @Override
  public InvalidFreeformRule withChildren(Tree[] newBody) {
    return new InvalidFreeformRule(this, newBody);
  }

  @Override
  public InvalidFreeformRule withCastType(Type castType) {
    return sameCastType(castType) ? this : new InvalidFreeformRule(this, castType);
  }

  @Override
  protected InvalidFreeformRule defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // The bound copy is built from args rather than from getBody().
    return new InvalidFreeformRule(evalPath, context, source, uuid, args);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // The source is printed first, then the arguments in parentheses. For two arguments a and b
    // this gives source(a, b).
    sb.append(getSource().toString(pretty)).append('(');
    Tree[] body = getBody();
    for (int i = 0; i < body.length; i++) {
      // A separator goes only before the second and later arguments, so there is no trailing
      // comma.
      if (i > 0) {
        sb.append(", ");
      }
      sb.append(body[i].toString(pretty));
    }
    return sb.append(')');
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    // Adds the source token first, then each argument's tokens. No tokens are added here for the
    // parentheses or commas.
    tokens.add(getSource());
    for (Tree t : body) {
      t.appendTokens(tokens);
    }
  }
}
