package com.torneno.core.expr.reaction;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The save operator {@code target << value} (chains as {@code a << b << value}): the last element
 * is the value; it is written into each target before it, from the last target to the first.
 * The targets must be references (variables that can be saved into). The result is the value;
 * in save mode only the active save writes, as with a!save, and any other gives null.
 */
public final class SaveOperator extends Tree {

  public SaveOperator(TokenText operator, Tree[] targetsAndValue) {
    this(null, null, operator, targetsAndValue);
  }

  private SaveOperator(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Tree... body) {
    super(evalPath, context, source, body);
  }

  private SaveOperator(SaveOperator other, Type castType) {
    super(other, castType);
  }

  private SaveOperator(SaveOperator other, Tree[] body) {
    super(other, body);
  }

  @Override
  public boolean supportsReferences() {
    return true;
  }

  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    if (evalPath.isSaveMode() && !evalPath.getCurrentSaveRequestNotNull()) {
      // a save offered elsewhere in the form: only the active save writes
      return (Value) Type.NULL.valueOf(null);
    }
    int last = body.length - 1;
    Value value = body[last].eval(evalPath.addPosition(last), context).dereference();
    for (int i = last - 1; i >= 0; i--) {
      Value target = body[i].eval(evalPath.addPosition(i), context);
      if (target == null || !(target.getValue() instanceof ContextReference)) {
        throw new ParseTreeException("Cannot save into " + body[i] + ": it is not a variable that can be saved into")
            .inSpan(this);
      }
      ((ContextReference<?>) target.getValue()).setValue(value, true, evalPath.getLocalSideEffectListener(), evalPath.getSaveRequest());
    }
    return value;
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    return values[values.length - 1];
  }

  @Override
  public SaveOperator withChildren(Tree[] newBody) {
    return new SaveOperator(this, newBody);
  }

  @Override
  public SaveOperator withCastType(Type castType) {
    return sameCastType(castType) ? this : new SaveOperator(this, castType);
  }

  @Override
  protected SaveOperator defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new SaveOperator(evalPath, context, source, getBody());
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    Tree[] body = getBody();
    for (int i = 0; i < body.length; i++) {
      if (i > 0) {
        sb.append(getSource().toString(pretty));
      }
      sb.append(body[i].toString(pretty));
    }
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    for (int i = 0; i < body.length; i++) {
      if (i > 0) {
        tokens.add(getSource());
      }
      body[i].appendTokens(tokens);
    }
  }
}
