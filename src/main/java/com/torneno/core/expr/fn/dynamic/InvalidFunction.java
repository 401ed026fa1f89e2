/*
 * Represents a call whose function could not be resolved. Evaluating it always throws a
 * ParseTreeException naming the function, and the arguments are never evaluated. getDisplayId
 * recovers that name from the source, either from an Id token or by parsing the text before the
 * first parenthesis. When no name can be recovered, FN_ID is used instead. The factory, the
 * constructors and withChildren, withCastType and defer0 each produce new nodes in the same way as
 * the other special functions here.
 */
package com.torneno.core.expr.fn.dynamic;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

import java.util.Set;

/**
 * Stands for a call of a function that could not be resolved when the expression was parsed. Evaluating it fails with the language's error naming the function as written (see {@link #getDisplayId}).
 */
public final class InvalidFunction extends PublicSpecialFunction {

  public static final String FN_NAME = "invalidfunction_talsatra_internal";

  /**
   * Also serves as the fallback name in the error when the source does not name a function.
   */
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new InvalidFunction();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new InvalidFunction(source, id, args);
      }
    };
  }

  public InvalidFunction() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public InvalidFunction(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private InvalidFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private InvalidFunction(InvalidFunction other, Type castType) {
    super(other, castType);
  }

  private InvalidFunction(InvalidFunction other, Tree[] body) {
    super(other, body);
  }

  @Override
  public InvalidFunction withChildren(Tree[] newBody) {
    return new InvalidFunction(this, newBody);
  }

  @Override
  public InvalidFunction withCastType(Type castType) {
    return sameCastType(castType) ? this : new InvalidFunction(this, castType);
  }

  @Override
  protected InvalidFunction defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new InvalidFunction(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // The error is thrown before the body is touched, so side effects in the arguments never run.
    Id display = getDisplayId(getSource());
    throw new ParseTreeException("Invalid function " + (display != null ? display : FN_ID))
        .inSpan(this).inFunction(display != null ? display : FN_ID);
  }

  /**
   * The id of the function as written in the source, or null when the source does not name one.
   */
  public static Id getDisplayId(TokenText source) {
    if (source == null) {
      return null;
    }
    // A token that is already an Id is returned as is, with no parsing of the text.
    Object token = source.getToken();
    if (token instanceof Id) {
      return (Id) token;
    }
    String text = source.toString();
    if (text == null) {
      return null;
    }
    text = text.trim();
    // Only the part before the first parenthesis is kept; for example, "  myfn (1, 2)" becomes
    // "myfn".
    int paren = text.indexOf('(');
    if (paren >= 0) {
      text = text.substring(0, paren).trim();
    }
    // Blank text, or text starting with '(', leaves nothing to name.
    if (text.isEmpty()) {
      return null;
    }
    // Text that the Id constructor rejects gives null rather than a second error, so eval0 falls
    // back to FN_ID.
    try {
      return new Id(text);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
