/*
 * Evaluates a final expression in a context whose literal object-reference cache is overridden by
 * values computed from the preceding, keyworded arguments. eval0 checks that there is at least one
 * argument, and getMockedReferenceMap evaluates every argument but the last into a map keyed by
 * its keyword. The context is then derived from that map and NAME_PROPER, and evalInner evaluates
 * the last argument in it. No rule or function is replaced.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Evaluates expression with object references replaced with key/value pair
 * Parameters: key-value pairs|expression
 * Returns: runtime value
 * Parse Data: parameters are keyed
 */
public class EvalWithObjectReferences extends SpecialFunction {

  public static final String FN_NAME = "evalWithObjectReferences";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  /**
   * Only the first character is capitalised, so evalWithObjectReferences becomes
   * EvalWithObjectReferences. This is the name handed over with the override map.
   */
  public static final String NAME_PROPER = Character.toUpperCase(FN_NAME.charAt(0)) + FN_NAME.substring(1);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {

      @Override
      public SpecialFunction newInstance() {
        return new EvalWithObjectReferences();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EvalWithObjectReferences(source, id, args);
      }
    };
  }

  public EvalWithObjectReferences() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EvalWithObjectReferences (TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private EvalWithObjectReferences(EvalPath evalPath, TalsatraScriptContext lexicalContext, TokenText source, Id id, Args args) {
    super(evalPath, lexicalContext, source, id, args);
  }

  protected EvalWithObjectReferences(EvalWithObjectReferences prototype, Type castType) {
    super(prototype, castType);
  }

  private EvalWithObjectReferences(EvalWithObjectReferences prototype, Tree[] body) {
    super(prototype, body);
  }

  @Override
  public EvalWithObjectReferences withChildren(Tree[] newBody) {
    return new EvalWithObjectReferences(this, newBody);
  }

  @Override
  public Tree withCastType(Type newCastType) {
    if (sameCastType(newCastType)) {
      return this;
    } else {
      return new EvalWithObjectReferences(this, newCastType);
    }
  }

  /**
   * Evaluation with pre-evaluated parameters is not supported.
   */
  @Override
  protected Value eval(
      EvalPath evalPath,
      TalsatraScriptContext context,
      Value[] evaluatedValues) throws ScriptException {
    // The final argument has to stay an unevaluated tree so it can run under the overridden
    // context, which already evaluated values cannot provide.
    throw new ParseTreeException("Cannot evaluate the '" + FN_NAME + "' function with pre-evaluated parameters");
  }

  /**
   * Evaluates the last parameter, the expression, in the given context.
   */
  protected Value evalInner(EvalPath evalPath, TalsatraScriptContext c, Tree[] args) throws ScriptException {
    int finalArgIndex = getBody().length - 1;
    // Unlike the mocks and spies functions, the path is only extended with the function name and
    // is not marked as inside a substituted function.
    EvalPath finalParamPath = evalPath.addKeyword(FN_NAME);
    Tree lastParameter = args[finalArgIndex];
    return lastParameter.eval(finalParamPath, c).dereference().getRuntimeValue();
  }

  private Map<String, Value> getMockedReferenceMap(EvalPath evalPath, TalsatraScriptContext lexicalContext, Tree[] args)
      throws ScriptException {
    int length = args.length;
    int lastParamIndex = length - 1;
    // A keyword on the last argument is rejected because that argument is the expression, not a
    // reference value.
    if (keywords != null && keywords[lastParamIndex] != null) {
      String keyword = keywords[lastParamIndex];
      throw new ParseTreeException(FN_NAME + " expects a Tree for the last parameter, not a reference's stored form of '" + keyword + "'.")
        .inSpan(this).inFunction(new Id(FN_NAME));
    }

    Map<String, Value> mockedReferenceMap = new HashMap<>();
    for (int i = 0; i < lastParamIndex; i++) {  // Exclude the last param, which must be a Tree not a mock
      // Each value is evaluated in the caller's path and the unmodified lexical context, without
      // dereferencing. With no keywords every entry shares the null key, and a repeated keyword
      // keeps only its last value.
      mockedReferenceMap.put(keywords == null ? null : keywords[i], args[i].eval(evalPath, lexicalContext));
    }
    return mockedReferenceMap;
  }

  @Override
  public final Value eval0(EvalPath evalPath, TalsatraScriptContext lexicalContext, Tree[] args) throws ScriptException {
    ParameterCountException.check(args, 1, Integer.MAX_VALUE);
    // The map is built before the context is derived, so reference arguments are evaluated without
    // any of the overrides.
    Map<String, Value> evaluatedArgs = getMockedReferenceMap(evalPath, lexicalContext, args);
    TalsatraScriptContext modifiedContext = lexicalContext.withLiteralObjectReferenceCacheOverride(evaluatedArgs, NAME_PROPER);
    return evalInner(evalPath, modifiedContext, args);
  }

  @Override
  protected Tree defer0(EvalPath evalPath, TalsatraScriptContext lexicalContext) {
    // Yields a copy bound to the given path and lexical context, with the same source, id and
    // arguments.
    return new EvalWithObjectReferences(evalPath, lexicalContext, source, id, args);
  }
}
