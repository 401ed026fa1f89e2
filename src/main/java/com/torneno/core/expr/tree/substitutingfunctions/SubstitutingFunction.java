/*
 * Base for special functions that run an expression with some functions or rules replaced. eval0
 * checks parameters, reorders keyword arguments, wraps the current function, plugin and rule
 * repositories in fresh substitute repositories, and asks the subclass for configs and
 * replacements to register in them. It then installs an environment holding these repositories,
 * runs the subclass's evalInner, and restores the previous environment. The environment swap and
 * the evaluation happen while holding the lock on EvaluationEnvironment.class.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SubstitutionConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.PlaceholderSubstitutedFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.environment.EvaluationEnvironmentBuilder;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.SpecialFunction;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SubstitutingFunction extends SpecialFunction {
  private static final Logger LOG = LoggerFactory.getLogger(SubstitutingFunction.class);

  SubstitutingFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id,  Args args) {
    super(evalPath, context, source, id, args);
  }

  SubstitutingFunction(SubstitutingFunction parent, Type castType) {
    super(parent, castType);
  }

  protected SubstitutingFunction(SubstitutingFunction parent, Tree[] newChildren) {
    super(parent, newChildren);
  }

  @Override
  public final Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] children) throws ScriptException {

    checkParameters(evalPath, context, children);

    // Reorder keyword arguments only after the parameter count check
    Tree[] reorderedChildren = expectKeywords() ? reorderKeywords(children) : children;

    // Create our custom function and rule repositories so we can modify them as we see fit
    SubstituteFunctionRepository fnRepository = new SubstituteFunctionRepository(EvaluationEnvironment.getFunctionRepository());
    // With no plugin repository configured this stays null; the plugin case is only chosen when
    // isRegisteredPluginFunction found a plugin repository, so the null is never used there.
    SubstituteFunctionRepository fnReplacementRepository = EvaluationEnvironment.getPluginReplacementFunctionRepository() == null ? null
        : new SubstituteFunctionRepository(EvaluationEnvironment.getPluginReplacementFunctionRepository());
    SubstituteRuleRepository ruleRepository = new SubstituteRuleRepository(EvaluationEnvironment.getRuleRepository());

    // Set up the mocks based on configuration options provided by user
    SubstitutionConfig[] config = getSubstitutionConfigs(evalPath, context, reorderedChildren);
    // Registration happens before the swap, so the original functions and rules looked up here
    // come from the environment still in place, not from the substitutes.
    registerSubstitutions(context, config, fnRepository, fnReplacementRepository, ruleRepository);

    // Holding this lock over the swap and the whole evaluation makes runs of eval0 on different
    // threads take turns with the global environment.
    synchronized (EvaluationEnvironment.class) {
      // Keep the current environment so it can be restored after execution
      EvaluationEnvironment oldEnv = EvaluationEnvironment.peekEvaluationEnvironment();

      try {

        // Put our new repositories in place for the inner evaluation
        EvaluationEnvironment.setEvaluationEnvironment(EvaluationEnvironmentBuilder.initFromExistingEvaluationEnvironment()
            .setFunctionRepository(fnRepository)
            .setRuleRepository(ruleRepository)
            .setPluginReplacementFunctionRepository(fnReplacementRepository)
            .build());

        // Returning from inside try still runs finally, so the old environment is restored after
        // evalInner completes.
        return evalInner(evalPath, context, reorderedChildren, config);
      } finally {
        // Restores the saved environment on both normal return and exception; without this the
        // substitutes would stay active after the call.
        EvaluationEnvironment.setEvaluationEnvironment(oldEnv);
      }

    }
  }

  private boolean expectKeywords() {
    // Keywords are used only when the subclass declares expected keywords and every entry of
    // this.keywords is non-null; otherwise the children are used in the order given.
    return getExpectedKeywords() != null && this.keywords != null && Arrays.stream(this.keywords).noneMatch(Objects::isNull);
  }

  protected abstract SubstitutionConfig[] getSubstitutionConfigs(EvalPath evalPath, TalsatraScriptContext context, Tree[] children) throws ScriptException;

  protected abstract void checkParameters(EvalPath evalPath, TalsatraScriptContext context, Tree[] children);

  protected abstract Rule getRuleReplacement(Rule ruleToBeReplaced, Tree substituteDefinition, TalsatraScriptContext context);

  protected abstract Evaluable getFunctionReplacement(Id id, Tree substituteDefinition, TalsatraScriptContext context, Evaluable functionToBeReplaced, boolean isPlugin);

  protected abstract Value evalInner(EvalPath evalPath, TalsatraScriptContext context, Tree[] children, SubstitutionConfig[] substitutionConfig) throws ScriptException;

  @Override
  protected String[] getExpectedKeywords() {
    // Null by default, which turns keyword reordering off unless a subclass overrides this.
    return null;
  }

  protected abstract String getFunctionName();

  private void registerSubstitutions(TalsatraScriptContext context, SubstitutionConfig[] config, SubstituteFunctionRepository fnRepository,
      SubstituteFunctionRepository fnReplacementRepository, SubstituteRuleRepository ruleRepository) {
    for (SubstitutionConfig substitutionConfig : config) {
      Id substitutedId = substitutionConfig.getId();
      Tree substituteDefinition = substitutionConfig.getSubstituteDefinition();
      // An empty result means the id is not registered anywhere, which leads to the placeholder
      // branch below.
      Optional<ReplacementType> replacementType = getReplacementType(substitutedId);
      if (replacementType.isPresent()) {
        switch (replacementType.get()) {
        case SYSTEM_RULE:
          // The original is read from the current environment's repository, so the replacement can
          // wrap the real rule.
          Rule currentRule = EvaluationEnvironment.getRuleRepository().getRuleById(substitutedId);
          Rule mockedRule = getRuleReplacement(currentRule, substituteDefinition, context);
          ruleRepository.setRule(mockedRule);
          break;
        case BUILT_IN_FUNCTION:
          Evaluable currentFunction = EvaluationEnvironment.getFunctionRepository().getFunction(substitutedId, FunctionRepository.SearchMode.ANY);
          // A registered function that is not a Function fails the whole call with a parse error,
          // and nothing is evaluated.
          if (currentFunction instanceof Function) {
            Evaluable mockedFunction = getFunctionReplacement(substitutedId, substituteDefinition, context, currentFunction, false);
            fnRepository.register(substitutedId, mockedFunction);
          } else {
            throw new ParseTreeException(
                "Failed to create substitution for built-in function " + substitutedId + ". Only functions that extend Function or a subclass of Function can be substituted.")
                    .inSpan(this)
                    .inFunction(new Id(getFunctionName()));
          }
          break;
        case PLUGIN_FUNCTION:
          // This branch is only reached when a plugin repository exists, so
          // fnReplacementRepository is non-null here.
          Evaluable currentPluginFunction = EvaluationEnvironment.getPluginReplacementFunctionRepository().getFunction(substitutedId, FunctionRepository.SearchMode.ANY);
          Evaluable mockedPluginFunction = getFunctionReplacement(substitutedId, substituteDefinition, context, currentPluginFunction, true);
          fnReplacementRepository.register(substitutedId, mockedPluginFunction);
          break;
        default:
          break;
        }
      } else {
        // Unknown ids get a placeholder named by the id's key, which the subclass then wraps and
        // which is registered as a built-in substitute.
        Evaluable placeholderMockFunction = new PlaceholderSubstitutedFunction();
        placeholderMockFunction.setName(substitutedId.getKey());
        placeholderMockFunction.setId(substitutedId);
        Evaluable actualMockedFunction = getFunctionReplacement(substitutedId, substituteDefinition, context, placeholderMockFunction, /*isPlugin=*/false);
        fnRepository.register(substitutedId, actualMockedFunction);
        LOG.info("The function or rule you are trying to substitute for does not exist but will be mocked regardless: " + substitutedId.getName());
      }
    }
  }

  static Optional<ReplacementType> getReplacementType(Id substitutedId) {
    // The order decides precedence: an id registered as both a rule and a function is treated as a
    // rule.
    if (isRegisteredRule(substitutedId)) {
      return Optional.of(ReplacementType.SYSTEM_RULE);
    } else if (isRegisteredFunction(substitutedId)) {
      return Optional.of(ReplacementType.BUILT_IN_FUNCTION);
    } else if (isRegisteredPluginFunction(substitutedId)) {
      return Optional.of(ReplacementType.PLUGIN_FUNCTION);
    } else {
      return Optional.empty();
    }
  }

  @Override
  public Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] paramValues) throws ScriptException {
    // Substitution needs the unevaluated child trees that eval0 receives, so calls with
    // already-evaluated parameters are rejected.
    throw new ParseTreeException("Cannot evaluate the '" + getFunctionName() + "' function with pre-evaluated parameters");
  }

  @Override
  public boolean hideFromTrace() {
    return true;
  }

  boolean isIdRegistered(Id id) {
    return isRegisteredRule(id) || isRegisteredFunction(id) || isRegisteredPluginFunction(id);
  }

  private static boolean isRegisteredRule(Id id) {
    return EvaluationEnvironment.getRuleRepository().getRuleById(id) != null;
  }

  private static boolean isRegisteredFunction(Id id) {
    return EvaluationEnvironment.getFunctionRepository().getFunction(id, FunctionRepository.SearchMode.ANY) != null;
  }

  private static boolean isRegisteredPluginFunction(Id id) {
    // The null check lets ids be tested when no plugin repository is configured.
    return EvaluationEnvironment.getPluginReplacementFunctionRepository() != null
        && EvaluationEnvironment.getPluginReplacementFunctionRepository().getFunction(id, FunctionRepository.SearchMode.ANY) != null;
  }

  protected enum ReplacementType {
    SYSTEM_RULE, BUILT_IN_FUNCTION, PLUGIN_FUNCTION
  }
}
