/*
 * Implements the spy function, which runs an expression while a chosen function or rule is
 * replaced by a spying wrapper, then returns the call data recorded for that target. The base
 * class's eval0 calls checkParameters and getSubstitutionConfigs, registers the wrappers built by
 * getRuleReplacement or getFunctionReplacement, and then calls evalInner with the substituted
 * environment in place. evalInner reads the per-target entry from a map stored on the top-level
 * context under SpyConstants.FUNCTION_CALL_DATA_ID and shapes it in formatOutput. Its finally
 * block removes that entry again, so the shared map only holds targets whose spy is still running.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SpyConstants;
import com.torneno.core.expr.SubstitutionConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.SpyBuiltInFunction;
import com.torneno.core.expr.fn.SpyPluginFunction;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.SpyRule;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

public class Spy extends SpySubstitutingFunction {

  public static final String FN_NAME = "spy";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  /**
   * Argument order the base class reorders keyword arguments into: the spied id, the expression to
   * run, and the flag that adds the expression's own result to the output.
   */
  private static final String[] KEYWORDS = {"function", "expression", "includeEvalResult"};

  /**
   * Factory used to create spy nodes; the no-argument form gives a node with the default source
   * text and argument list.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Spy();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Spy(source, id, args);
      }
    };
  }

  /**
   * Default node has no eval path or context, uses the function name as its source text and
   * carries the sys-domain id.
   */
  public Spy() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Spy(TokenText source, Id id, Args args) {
    this(/* evalPath= */null, /* context= */null, source, id, args);
  }

  private Spy(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  /**
   * Copy constructor used by withCastType to give the same node a different cast type.
   */
  protected Spy(Spy parent, Type castType) {
    super(parent, castType);
  }

  /**
   * Copy constructor used by withChildren to keep this node's settings with new child trees.
   */
  private Spy(Spy parent, Tree[] newChildren) {
    super(parent, newChildren);
  }

  @Override
  public Spy withChildren(Tree[] children) {
    return new Spy(this, children);
  }

  @Override
  public Tree withCastType(Type castType) {
    // Returns the same instance when the cast type is unchanged, so no copy is made.
    if (sameCastType(castType)) {
      return this;
    } else {
      return new Spy(this, castType);
    }
  }

  @Override
  protected String getFunctionName() {
    return FN_NAME;
  }

  @Override
  protected String[] getExpectedKeywords() {
    return KEYWORDS;
  }

  @Override
  protected void checkParameters(EvalPath evalPath, TalsatraScriptContext context, Tree[] children) {
    // Accepts two or three arguments (target id, expression, optional flag); this runs before
    // keyword reordering in eval0.
    ParameterCountException.check(children, 2, 3);
  }

  @Override
  protected Rule getRuleReplacement(Rule ruleToBeReplaced, Tree substituteDefinition, TalsatraScriptContext context) {

    // The substitute definition and context are not needed, because the wrapper only records calls
    // to the original rule.
    return new SpyRule(ruleToBeReplaced);
  }

  @Override
  protected Evaluable getFunctionReplacement(Id id, Tree substituteDefinition, TalsatraScriptContext context, Evaluable functionToBeReplaced, boolean isPlugin) {
    // Plugin functions are wrapped as plain Evaluables, while built-ins are cast to Function; the
    // base class checks instanceof Function before taking the built-in path for a registered
    // function.
    return isPlugin ? new SpyPluginFunction(functionToBeReplaced, id) : new SpyBuiltInFunction((Function) functionToBeReplaced, id);
  }

  @Override
  protected Value evalInner(EvalPath evalPath, TalsatraScriptContext context, Tree[] children, SubstitutionConfig[] substitutionConfigs) throws ScriptException {
    // getSubstitutionConfigs always returns exactly one config, so index 0 is the spied target.
    Id functionOrRuleToSpyId = substitutionConfigs[0].getId();
    try {
      Tree expression = children[1];
      boolean printEvalResult = false;
      // Only a flag that evaluates to a value equal to Value.TRUE enables result output; any other
      // value leaves it off.
      if (children.length > 2 && Value.TRUE.equals(children[2].eval(evalPath, context))) {
        printEvalResult = true;
      }
      // Call data is set up inside the try, so the cleanup in finally also runs if setup or
      // evaluation throws.
      initializeFunctionCallData(substitutionConfigs, context);
      // The expression runs with an eval path marked as inside a substituted function,
      // single-threaded and tagged with this function's name.
      return formatOutput(
          context,
          functionOrRuleToSpyId,
          expression.eval(evalPath.insideSubstitutedFunction().singleThreaded().addKeyword(getFunctionName()), context),
          printEvalResult);
    } finally {
      // Cleanup runs on success and on failure; it checks for the attribute first instead of
      // assuming it was created.
      if (context.getTalsatraTopParent().hasAttribute(SpyConstants.FUNCTION_CALL_DATA_ID)) {

        ImmutableDictionary spyData = (ImmutableDictionary) context.getTalsatraTopParent().getAttribute(SpyConstants.FUNCTION_CALL_DATA_ID).getValue();
        if (spyData.size() <= 1) {
          // Only this spy's entry is left, so drop the whole call data binding
          context.getTalsatraTopParent().getBindings().removeWithoutReturningResult(SpyConstants.FUNCTION_CALL_DATA_ID);
        } else {
          // Other entries are kept: only the key for this target's name is deleted, and the
          // remaining dictionary is bound again as a map.
          context.getTalsatraTopParent().getBindings().set(SpyConstants.FUNCTION_CALL_DATA_ID,
              Type.MAP.valueOf((spyData.delete(functionOrRuleToSpyId.getName()))));
        }
      }
    }
  }

  @Override
  protected SubstitutionConfig[] getSubstitutionConfigs(EvalPath evalPath, TalsatraScriptContext context, Tree[] children) {
    // Grab config options and error out if they aren't what is expected
    Id substitutionId = children[0].getId();

    // Only sys- and fn-domain ids pass; any other domain fails at parse time before anything is
    // registered.
    if (!substitutionId.getDomain().isDomain(Domain.SYS) && !substitutionId.getDomain().isDomain(Domain.FN)) {
      throw new ParseTreeException("Can only supply a! or fn! ids for spying. Received " + substitutionId).inSpan(this).inFunction(new Id(getFunctionName()));
    }
    // Unlike the base class, which would mock an unknown id with a placeholder, spy requires the
    // target to be registered as a rule, function or plugin function.
    if (!isIdRegistered(substitutionId)) {
      throw new ParseTreeException(
          "The function or rule you are trying to spy on does not exist; are you sure it's registered? Id: " + substitutionId).inSpan(this)
              .inFunction(new Id(FN_NAME));
    }

    // A single config with only the id; spy supplies no substitute definition.
    SubstitutionConfig[] config = { new SubstitutionConfig(substitutionId) };

    return config;
  }

  /**
   * Selects this target's entry by name, replaces its "parameters" field with its devariant form
   * and, when printEvalResult is set, adds the evaluated expression under "result". For example,
   * an entry holding parameters gives back that entry with parameters converted, plus result when
   * the flag is TRUE.
   */
  private Value<Object> formatOutput(TalsatraScriptContext context, Id substitutionId, Value evalOutput, boolean printEvalResult) {
    Value spyData = context.getTalsatraTopParent().getAttribute(SpyConstants.FUNCTION_CALL_DATA_ID).select(new Value[] { Type.STRING.valueOf(substitutionId.getName()) },
        context);
    Value[] parametersPath = { Type.STRING.valueOf("parameters") };
    Value formattedOutput = spyData.update(context, Devariant.devariant(spyData.select(parametersPath, context)), parametersPath);
    return printEvalResult ? formattedOutput.update(context, evalOutput, new Value[] { Type.STRING.valueOf("result") }) : formattedOutput;
  }

  @Override
  protected Tree defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Rebuilds the node with the given eval path and context captured, keeping the same source, id
    // and args.
    return new Spy(evalPath, context, source, id, args);
  }
}
