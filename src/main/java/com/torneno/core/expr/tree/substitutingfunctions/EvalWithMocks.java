/*
 * Evaluates a final expression argument while the rules and functions named by the keywords of the
 * preceding arguments are replaced by mocks built from those arguments. getSubstitutionConfigs
 * resolves each keyword to a rule or function Id and checks its domain. It then pairs that Id with
 * the argument, deferred as a VARIANT tree. getRuleReplacement and getFunctionReplacement wrap the
 * original rule or function together with that mock tree, and evalInner evaluates the last
 * argument.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SubstitutionConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.MockBuiltInFunction;
import com.torneno.core.expr.fn.MockPluginFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.rule.MockRule;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

import java.util.ArrayList;
import java.util.List;

public class EvalWithMocks extends SubstitutingFunction {

  public static final String FN_NAME = "evalWithMocks";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {

      @Override
      public SpecialFunction newInstance() {
        return new EvalWithMocks();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EvalWithMocks(source, id, args);
      }
    };
  }

  public EvalWithMocks() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EvalWithMocks(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private EvalWithMocks(EvalPath evalPath, TalsatraScriptContext lexicalContext, TokenText source, Id id, Args args) {
    super(evalPath, lexicalContext, source, id, args);
  }

  protected EvalWithMocks(EvalWithMocks prototype, Type castType) {
    super(prototype, castType);
  }

  private EvalWithMocks(EvalWithMocks prototype, Tree[] body) {
    super(prototype, body);
  }

  @Override
  public EvalWithMocks withChildren(Tree[] newBody) {
    return new EvalWithMocks(this, newBody);
  }

  @Override
  public Tree withCastType(Type newCastType) {
    if (sameCastType(newCastType)) {
      return this;
    } else {
      return new EvalWithMocks(this, newCastType);
    }
  }

  @Override
  protected String getFunctionName() {
    return FN_NAME;
  }

  @Override
  protected void checkParameters(EvalPath evalPath, TalsatraScriptContext lexicalContext, Tree[] args) {
    // One argument is the minimum: the final expression alone, which yields an empty substitution
    // list. Any number of mock arguments may precede it.
    ParameterCountException.check(args, 1, Integer.MAX_VALUE);
  }

  @Override
  protected Value evalInner(
      EvalPath evalPath,
      TalsatraScriptContext context,
      Tree[] args,
      SubstitutionConfig[] substitutionConfigs) throws ScriptException {
    // The expression runs on a path marked as inside a substituted function and extended with this
    // function's name. Its result is dereferenced down to a plain runtime value.
    EvalPath finalParamPath = evalPath.insideSubstitutedFunction().addKeyword(getFunctionName());
    return args[getBody().length - 1].eval(finalParamPath, context).dereference().getRuntimeValue();
  }

  @Override
  protected SubstitutionConfig[] getSubstitutionConfigs(EvalPath evalPath, TalsatraScriptContext c, Tree[] args) {
    // With three arguments lastParamIndex is 2, so arguments 0 and 1 become mocks and argument 2
    // stays the expression. A keyword on that last argument is rejected before any mock is built.
    int lastParamIndex = args.length - 1;
    if(keywords != null && keywords[lastParamIndex] != null) {
      String keyword = keywords[lastParamIndex];
      throw new ParseTreeException(getFunctionName() + " expects a Tree for the last parameter, not a mock '" + keyword + "'.")
        .inSpan(this).inFunction(new Id(getFunctionName()));
    }
    

    List<SubstitutionConfig> substitutionConfigs = new ArrayList<>();  
    for (int i = 0; i < lastParamIndex; i++) {  // Exclude the last param, which must be a Tree not a mock
      // Without keywords every mock argument resolves to a null Id and fails the check below. So
      // each argument but the last must carry a keyword resolving to an Id in the SYS or FN
      // domain.
      Id ruleId = keywords == null ? null : getMockedRuleId(keywords[i], c.getExpressionEnvironment());
      if (ruleId == null 
          || !(ruleId.isDomain(Domain.SYS) || ruleId.isDomain(Domain.FN))) {
        throw new ParseTreeException("Can only supply a! or fn! ids as keywords. Received " + ruleId)
                .inSpan(this).inFunction(new Id(getFunctionName()));
      }
      
      // A repository rule that already holds a value has that value set to null before its mock
      // config is built.
      Rule rule = c.getExpressionEnvironment().getRuleRepository().getRuleById(ruleId);
      if(rule != null && rule.getValue() != null) {
        rule.setValue(null);
      }
      // The mock argument is deferred as a VARIANT tree on a path keyed by the target's key,
      // binding it to this context for the replacement that receives it.
      Tree mock = args[i].defer(evalPath.insideSubstitutedFunction().addKeyword(ruleId.getKey()), c, Type.VARIANT);
      substitutionConfigs.add(new SubstitutionConfig(ruleId, mock));
    }

    return substitutionConfigs.toArray(new SubstitutionConfig[0]);
  }
  
  /**
   * A keyword may name a rule by uuid or by id. When the evolution metadata gives a uuid for the
   * parsed key, the id of the rule stored under that uuid is returned. Otherwise the Id parsed
   * from the keyword is returned as is.
   */
  private Id getMockedRuleId(String ruleUuidOrId, ExpressionEnvironment ee) {
    Id id = new Id(ruleUuidOrId);
    String uuid = ee.getEvolutionMetadataProviders().getRuleEvolutionMetadataProvider().getUuid(id.getKey());

    if (uuid != null) {
      Rule rule = ee.getRuleRepository().getRuleByUuid(uuid);
      return rule.getId();
    }
    return id;
  }

  @Override
  protected Rule getRuleReplacement(Rule rule, Tree mockImpl, TalsatraScriptContext c) {
    return new MockRule(mockImpl, c, rule);
  }

  @Override
  protected Function getFunctionReplacement(
      Id functionId,
      Tree mockImpl,
      TalsatraScriptContext c,
      Evaluable fn,
      boolean isPluginFunction) {
    // Plugin functions stay Evaluables, while built-in ones are cast to Function. Both keep the
    // original and its id alongside the mock tree.
    return isPluginFunction
        ? new MockPluginFunction(mockImpl, c, fn, functionId)
        : new MockBuiltInFunction(mockImpl, c, (Function) fn, functionId);
  }

  @Override
  protected Tree defer0(EvalPath evalPath, TalsatraScriptContext lexicalContext) {
    // Yields a copy bound to the given path and lexical context, with the same source, id and
    // arguments.
    return new EvalWithMocks(evalPath, lexicalContext, source, id, args);
  }
}
