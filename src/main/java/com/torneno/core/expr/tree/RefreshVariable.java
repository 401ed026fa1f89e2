package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.dynamic.EffectiveInputsOfTree;
import com.torneno.core.expr.fn.info.Null;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * sys:refreshVariable public function
 */
public final class RefreshVariable extends PublicSpecialFunction {
    public static final String FN_NAME = "refreshVariable";
    public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

    private final ArgumentConfig argumentConfig;

    //Note: Order of the KEYS match the expected order of the args
    private final static String[] KEYS = {
        "value",
        "refreshAlways",
        "refreshInterval",
        "refreshOnReferencedVarChange",
        "refreshOnVarChange",
        "refreshAfter",
        "refreshAlwaysExceptSaveMode"
    };

    public static final Id FV_VALUE_ID = new Id(Domain.FV, "value");

    static final Id FV_PREVIOUS_VALUE_ID = new Id(Domain.FV, "previousValue");

    /**
     * Keys are lowercase because input names are lowercased before lookup. Only refreshInterval
     * exposes fv!value.
     */
    private static final Map<String, Set<Id>> IMPLICIT_BINDINGS_MAP = createImplicitBindingsMap();

    private static Map<String, Set<Id>> createImplicitBindingsMap() {
      Map<String, Set<Id>> bindings = new LinkedHashMap<>();
      bindings.put("value", Collections.emptySet());
      bindings.put("refreshalways", Collections.emptySet());
      bindings.put("refreshinterval", java.util.Collections.singleton(FV_VALUE_ID));
      bindings.put("refreshonreferencedvarchange", Collections.emptySet());
      bindings.put("refreshonvarchange", Collections.emptySet());
      bindings.put("refreshafter", Collections.emptySet());
      bindings.put("refreshalwaysexceptsavemode", Collections.emptySet());
      return bindings;
    }

    // refreshInterval is given in minutes
    private static final int SECONDS_PER_MINUTE = 60;

    /**
     * The enum names are the strings users pass to refreshAfter. System-only options are accepted
     * only inside sys rules.
     */
    enum RefreshAfterOption {
      RECORD_ACTION(UiSourceBindings.FLOW_REFRESH_AFTER_RECORD_ACTION, false, "localVariables.refresh.after.recordAction"),
      EXTERNAL_REACTION(UiSourceBindings.FLOW_REFRESH_AFTER_EXTERNAL_REACTION, true);

      private final Id id;
      private final boolean systemOnly;
      private final Optional<String> metric;

      RefreshAfterOption(Id id, boolean systemOnly) {
        this.id = id;
        this.systemOnly = systemOnly;
        this.metric = Optional.empty();
      }

      RefreshAfterOption(Id id, boolean systemOnly, String metric) {
        this.id = id;
        this.systemOnly = systemOnly;
        this.metric = Optional.of(metric);
      }

      public Id getId() {
        return id;
      }
      public boolean isSystemOnly() {
        return systemOnly;
      }
      public Optional<String> getMetric() {
        return metric;
      }
    }

    /**
     * Quoted, comma-joined names for error messages. Inside sys rules every option is valid:
     * "RECORD_ACTION", "EXTERNAL_REACTION".
     */
    private static final String VALID_SYSTEM_REFRESH_AFTER_OPTIONS =
        Arrays.stream(RefreshAfterOption.values())
            .map(option -> "\"" + option.name() + "\"")
            .collect(Collectors.joining(", "));

    /**
     * Outside sys rules the system-only options are left out, which leaves "RECORD_ACTION".
     */
    private static final String VALID_NON_SYSTEM_REFRESH_AFTER_OPTIONS =
        Arrays.stream(RefreshAfterOption.values())
            .filter(option -> !option.isSystemOnly())
            .map(option -> "\"" + option.name() + "\"")
            .collect(Collectors.joining(", "));

    /**
     * null means refreshAfter has not been resolved yet for this instance.
     */
    private Set<RefreshAfterOption> refreshAfterInputs = null;

    /**
     * Factory instance with no arguments and an empty config.
     */
    private RefreshVariable() {
        super(null, null, new TokenText(FN_ID.getName()), FN_ID,
                Args.newInstance(FN_ID.getName()));
        this.argumentConfig = ArgumentConfig.builder().build();
    }

    /**
     * Arguments are parsed when the node is built, so bad keywords fail here, tagged with this
     * span and function.
     */
    private RefreshVariable(EvalPath evalPath, TalsatraScriptContext ctx, TokenText source, Id id, Args args) {
        super(evalPath, ctx, source, id, args);
        this.argumentConfig = processKeywordArgsInSpan(args.getKeywords(), args.getBody());
    }

    private ArgumentConfig processKeywordArgsInSpan(String[] keywords, Tree[] body) {
        try {
            return processKeywordArgs(keywords, body);
        } catch (ExpressionRuntimeException e) {
            throw e.inSpan(this).inFunction(FN_ID);
        } catch (Exception e) {
            throw new ExpressionRuntimeException(e).inSpan(this).inFunction(FN_ID);
        }
    }

    /**
     * Cast copies share the immutable argumentConfig but not refreshAfterInputs, so a copy starts with
     * no stored options.
     */
    private RefreshVariable(RefreshVariable other, Type castType) {
        super(other, castType);
        this.argumentConfig = other.argumentConfig;
    }

    private RefreshVariable(RefreshVariable other, Tree[] body) {
        super(other, body);
        this.argumentConfig = processKeywordArgsInSpan(keywords, body);
    }

    @Override
    public RefreshVariable withChildren(Tree[] children) {
        return new RefreshVariable(this, children);
    }

    @Override
    public Tree withCastType(Type newCastType) {
        if (sameCastType(newCastType)) {
          return this;
        }
        return new RefreshVariable(this, newCastType);
    }

    @Override
    public Map<String, Set<Id>> getImplicitBindingsMap() {
        // A copy is returned so callers cannot change the shared static map.
        return new LinkedHashMap<>(IMPLICIT_BINDINGS_MAP);
    }

    @Override
    public Set<Id> getImplicitBindingsForInput(String inputName) {
        return getImplicitBindingsMap().getOrDefault(inputName.toLowerCase(), Collections.emptySet());
    }

    @Override
    public Set<Id> getImplicitBindingsForInput(int index) {
        // A positional index maps to its name in KEYS. Indexes past the last key have no implicit
        // bindings.
        return index < KEYS.length ? getImplicitBindingsForInput(KEYS[index]) : Collections.emptySet();
    }

    @Override
    public Value eval0(EvalPath evalPath, TalsatraScriptContext ctx, Tree[] params) {
      // stop sits in the finally block, so the metric is closed even when evaluation throws.
      ReevaluationMetrics metrics = ctx.getExpressionEnvironment().getReevaluationMetrics();
      metrics.start(ReevaluationMetrics.Kind.FUNCTION, FN_ID.getName());
      try {
        return doCall(evalPath, ctx);
      } catch (ExpressionRuntimeException e) {
        throw e.inSpan(this).inFunction(FN_ID);
      } catch (Exception e) {
        throw new ExpressionRuntimeException(e).inSpan(this).inFunction(FN_ID);
      } finally {
        metrics.stop(ReevaluationMetrics.Kind.FUNCTION, FN_ID.getName());
      }
    }

    private Value<VariableConfig> doCall(EvalPath evalPath, TalsatraScriptContext ctx) throws ScriptException {
      // Throw error if refreshVariable is being called anywhere other than direct being set on a local variable.
      Optional<?> localVarDepth = evalPath.getEvalState(LocalVariables.EVAL_DEPTH_KEY);
      // refreshVariable is only accepted as the direct value of a local variable definition.
      // LocalVariables records its eval-path depth under EVAL_DEPTH_KEY, so any other path length
      // (nested inside another call, or no recorded depth at all) is rejected.
      if (!localVarDepth.isPresent() || evalPath.size() != (Integer) localVarDepth.get()) {
          throw new ExpressionRuntimeException(ErrorCode.REFRESH_VARIABLE_NOT_ALLOWED);
      }

      boolean refreshAlways = argumentConfig.isRefreshAlways(evalPath, ctx);
      boolean refreshAlwaysExceptSaveMode = argumentConfig.isRefreshAlwaysExceptSaveModeTree(evalPath, ctx);

      VariableConfig.Builder builder = VariableConfig.builder()
              .refreshAlways(refreshAlways)
              .refreshAlwaysExceptSaveMode(refreshAlwaysExceptSaveMode)
              .valueTree(argumentConfig.valueTree)
              .refreshIntervalTree(argumentConfig.refreshIntervalTree);

      // Interval seconds are only set when refreshAlways is a literal, so its value is fixed. A
      // non-literal refreshAlways leaves the interval unset on the builder.
      if (refreshAlways) {
        // Check if we can determine if the value of the variable will always change without evaluating from
        // refreshAlwaysTree. We can infer this when the value of refreshAlwaysTree is a Literal. Example: if the value
        // of the tree is non-Literal, like a Variable, we will not be able to infer the value just by looking at the
        // tree above. So refreshIntervalSeconds will be kept null and refresh will happen on save. But, if refreshAlways
        // is a Literal then we will be able to infer it's value. If its false, its a constant value that never changes,
        // so its okay to treat it as Locally constant. If the value is true, then we know the value of variable will
        // always change, so keep it as Non Locally Constant. But once we set it as Non Locally Constant we may not have
        // to keep track of the depenedencies of refreshAlwaysTree in this case
        if (argumentConfig.refreshAlwaysTree.isLiteral()) {
          builder.refreshIntervalSeconds(argumentConfig.getRefreshIntervalSeconds(evalPath, ctx));
        }
      } else if (!refreshAlwaysExceptSaveMode){
        // If refresh always is false, then we need to keep track of dependencies and keep the value of the variable locally constant only if all the dependencies are Local Const vars
        handleDependencies(evalPath, ctx, argumentConfig, builder);
      }

      return builder.buildValue();
    }

    private void handleDependencies(EvalPath evalPath, TalsatraScriptContext ctx, ArgumentConfig config, VariableConfig.Builder builder) throws ScriptException {
      boolean refreshOnReferencedVarChange = config.isRefreshOnReferencedVarChange(evalPath, ctx);
      builder.refreshAfterReferencedVarChange(refreshOnReferencedVarChange);

      // Inline evaluating of effective inputs so that we do not have to carry that state further back into the recursive eval process.
      if (config.valueTree != null && refreshOnReferencedVarChange) {
        builder.implicitDependencies(EffectiveInputsOfTree.findEffectiveInputs(ctx, config.valueTree));
      }

      // Explicit dependencies are collected whether or not refreshOnReferencedVarChange is
      // enabled.
      if (config.refreshOnVarChangeTree != null) {
        builder.explicitDependencies(EffectiveInputsOfTree.findEffectiveInputs(ctx, config.refreshOnVarChangeTree));
      }

      // KEYS[5] is "refreshAfter". The result is also stored in refreshAfterInputs, which the next
      // call reads.
      refreshAfterInputs = getRefreshAfterInputs(config.refreshAfterTree, KEYS[5], evalPath, ctx);
      if (!refreshAfterInputs.isEmpty()) {
        builder.refreshAfterDependencies(refreshAfterInputs);
      }
    }

    private Set<RefreshAfterOption> getRefreshAfterInputs(Tree refreshAfterTree, String keyword, EvalPath evalPath, TalsatraScriptContext ctx) throws ScriptException {
      // Case when no tree is passed in
      if (refreshAfterTree == null) {
          return new LinkedHashSet<>();
      }

      // If refreshAfter is not a Variable and has been interpreted before, don't evaluate it again. <- We check for the not Variable case because we always need to re-evaluate a Variable input
      if (this.refreshAfterInputs != null && !(refreshAfterTree instanceof Variable)) {
          return this.refreshAfterInputs;
      }

      String[] allArgs = getValuesFromTree(refreshAfterTree, keyword, evalPath, ctx);
      // A null or empty array resolves to no options.
      if (allArgs == null || allArgs.length == 0) {
          // Case when refreshAfter resolves to an empty string, or null
          return new LinkedHashSet<>();
      }

      final Set<String> allOptions = new LinkedHashSet<>(Arrays.asList(allArgs));
      // Empty strings are dropped rather than reported, so {"", "RECORD_ACTION"} yields only
      // RECORD_ACTION. Duplicates collapse in the set.
      allOptions.remove(""); // remove this case so it is ignored
      boolean isSysRule = evalPath.isInsideSysRule();
      final Set<String> invalidOptions = new LinkedHashSet<>();
      for (String option : allOptions) {
        try {
          // valueOf needs the exact enum name, so "record_action" counts as invalid. Every bad
          // option is collected first, so a single error lists them all, joined by "; ".
          RefreshAfterOption currentOption = RefreshAfterOption.valueOf(option);
          // check if we have a system only option and if we're in a system context
          if (!isSysRule && currentOption.isSystemOnly()) {
            invalidOptions.add(currentOption.name());
          }
        } catch (IllegalArgumentException e) {
          invalidOptions.add(option);
        }
      }

      if (!invalidOptions.isEmpty()) {
        throw createInvalidOptionException(invalidOptions, keyword,
            isSysRule ? VALID_SYSTEM_REFRESH_AFTER_OPTIONS : VALID_NON_SYSTEM_REFRESH_AFTER_OPTIONS);
      }

      // valueOf cannot fail here, because every invalid name has already caused a throw. The
      // result is an unordered set.
      return allOptions.stream().map(RefreshAfterOption::valueOf).collect(Collectors.toSet());
    }

    private ExpressionRuntimeException createInvalidOptionException(Set<String> invalidOptions, String keyword, String validOptions) {
      return new ExpressionRuntimeException(
          ErrorCode.INVALID_LV_REFRESH_AFTER_VALUE,
          keyword, validOptions, invalidOptions.stream().collect(Collectors.joining("; ")));
    }

    private String[] getValuesFromTree(Tree tree, String keyword, EvalPath evalPath, TalsatraScriptContext ctx) throws ScriptException {
    	// We have to evaluate the tree to get the value of refreshAfter
        Value value = tree.eval(evalPath.addKeyword(keyword), ctx).dereference();

        // A variable refreshAfter is accepted only inside a sys rule. If it holds a parse tree,
        // that tree is evaluated through Eval before the cast to a list of strings.
        if (tree instanceof Variable) {
            if (!evalPath.isInsideSysRule()) {
                throw new ExpressionRuntimeException(ErrorCode.CANNOT_USE_DYNAMIC_LV_REFRESH_AFTER_VALUE, "{");
            }

            // A parse tree value is evaluated first, then the result is cast to a LIST OF STRING
            Value newValue = Type.PARSE_TREE.equals(value.getType()) ?
                    new Eval().eval0(evalPath.addKeyword(keyword), ctx, new Tree[] {tree}).dereference()
                    : value;
            return Type.LIST_OF_STRING.castStorage(newValue, ctx);
        }

        // Each list element is resolved on its own, with its index added to the eval path, and the
        // results are flattened into one array. Nested lists recurse.
        if (tree instanceof ListAtIndices) {
          // Case when refreshAfter is a ListAtIndices tree. We will have to loop through each element and flatten it
          List<String> arguments = new ArrayList<>();

          Tree[] body = tree.getBody();

          for (int i = 0; i < body.length; i++) {
            Tree tree1 = body[i];
            String[] values = getValuesFromTree(tree1, keyword, evalPath.addPosition(i), ctx);
            Collections.addAll(arguments, values);
          }

          return arguments.toArray(new String[0]);
        }

        // A null gives an empty array, so it adds no options.
        if (Value.isNull(value)) {
            // Null values will be filtered out later
            return new String[0];
        }

        // Else, we will cast value to LIST OF STRING
        return Type.LIST_OF_STRING.castStorage(value, ctx);
    }

    private ArgumentConfig processKeywordArgs(String[] keywords, Tree[] params) {
      if (params == null) {
        return ArgumentConfig.builder().build();
      } else {
        // Without keywords the arguments are positional and take their names from KEYS in order. A
        // positional call may pass at most KEYS.length arguments.
        keywords = keywords != null ? keywords : getPositionalKeywords(params);
        return getArgumentConfig(keywords, params);
      }
    }

    private String[] getPositionalKeywords(Tree[] params) {
        ParameterCountException.check(params, 0, KEYS.length);
        String[] keywords = new String[params.length];
        System.arraycopy(KEYS, 0, keywords, 0, keywords.length);
        return keywords;
    }

    private ArgumentConfig getArgumentConfig(String[] keywords, Tree[] params) {
        ArgumentConfig.ArgumentConfigBuilder configBuilder = ArgumentConfig.builder();
        for (int i = 0; i < keywords.length; i++) {
          String keyword = keywords[i];
          // A null keyword means positional and keyword arguments were mixed in one call.
          if (keyword == null) {
            throw new ExpressionRuntimeException(ErrorCode.KEYWORD_MIXED_WITH_NON_KEYWORD, FN_NAME);
          }
            Tree param = params[i];
            configBuilder.param(keyword, param);
        }

        return configBuilder.build();
    }

    @Override
    protected Value eval(EvalPath ep, TalsatraScriptContext ctx, Value[] p) {
        // Evaluation always goes through eval0. The value-array path throws.
        throw new FunctionException("RefreshVariable function cannot be invoked directly");
    }

    @Override
    protected Tree defer0(EvalPath evalPath, TalsatraScriptContext ctx) {
        // Rebuilds the node with the eval path and context, which parses the keyword arguments
        // again.
        return new RefreshVariable(evalPath, ctx, source, id, args);
    }

    @Override
    public void discover(DiscoveryBindings binder) throws ScriptException {
        Tree[] body = getBody();
        // Positional calls are discovered under KEYS, so each argument gets the same bindings as
        // in its keyword form.
        String[] keywords = getKeywords() == null ? KEYS : getKeywords();

        // if someone calls refreshVariable(), as opposed to refreshVariable(123), then there'll be no body
        if (body == null) {
            return;
        }

        for (int i = 0, bodyLength = body.length; i < bodyLength; i++) {
            body[i].discover(bindingsForArgument(keywords[i], binder));
        }
        // The function itself is registered as evaluable only after all arguments are discovered.
        // An empty call returns early, before this line.
        binder.evaluable(id, null, TokenText.getLine(source));
    }

    private static DiscoveryBindings bindingsForArgument(String argumentName, DiscoveryBindings outerBinder) {
        // refreshInterval is discovered with fv!value bound as a local, and value with
        // fv!previousValue.
        if ("refreshinterval".equals(argumentName.toLowerCase())) {
            DiscoveryBindings binder = Discovery.createChildBindings(outerBinder, outerBinder.getDefaultDomain());
            binder.set(FV_VALUE_ID, Structure.local());
            return binder;
        }
        if ("value".equals(argumentName.toLowerCase())) {
            DiscoveryBindings binder = Discovery.createChildBindings(outerBinder, outerBinder.getDefaultDomain());
            binder.set(FV_PREVIOUS_VALUE_ID, Structure.local());
            return binder;
        }

        return outerBinder;
    }

    @Override
    public List<String> getEnumSuggestionsForRuleInput(String inputName) {
        boolean isRefreshAfter = "refreshafter".equalsIgnoreCase(inputName);
        if (isRefreshAfter) {
          // Suggestions leave out system-only options.
          return Arrays.stream(RefreshAfterOption.values()).filter(option -> !option.systemOnly).map(option -> option.name()).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    @Override
    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
      return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
    }

    public static SpecialFactory getSpecialFactory() {
        return new SpecialFactory() {
            @Override
            public SpecialFunction newInstance() {
                return new RefreshVariable();
            }

            @Override
            public SpecialFunction newInstance(TokenText source, Id id, Args args) {
                return new RefreshVariable(null, null, source, id, args);
            }
        };
    }

    @Override
    public boolean supportsKeywords() {
        return true;
    }

    /**
     * Wrapper for refreshVariable arguments
     */
    private static final class ArgumentConfig {
        private final Tree valueTree;
        private final Tree refreshAlwaysTree;
        private final Tree refreshIntervalTree;
        /**
         * Specifies whether or not to include implicit dependencies
         */
        private final Tree refreshOnReferencedVarChangeTree;
        private final Tree refreshOnVarChangeTree;
        private final Tree refreshAfterTree;
        private final Tree refreshAlwaysExceptSaveModeTree;

        /**
         * defaultValue is the result used when the argument was not given. Literals are evaluated on the
         * unchanged path. Other trees get the keyword appended and are dereferenced before the
         * boolean cast.
         */
        private boolean evalTreeToBoolean(Tree tree, String keyword, EvalPath evalPath, TalsatraScriptContext ctx, boolean defaultValue) throws ScriptException {
          if (tree == null) {
            return defaultValue;
          }

          if (tree.isLiteral()) {
            return Type.BOOLEAN.cast(tree.eval(evalPath, ctx), ctx).booleanValue();
          } else {
            return Type.BOOLEAN.cast(tree.eval(evalPath.addKeyword(keyword), ctx).dereference(), ctx).booleanValue();
          }
        }

        private ArgumentConfig(ArgumentConfigBuilder builder) {
            this.valueTree = builder.valueTree;
            this.refreshAlwaysTree = builder.refreshAlwaysTree;
            this.refreshIntervalTree = builder.refreshIntervalTree;
            this.refreshOnReferencedVarChangeTree = builder.refreshOnReferencedVarChangeTree;
            this.refreshOnVarChangeTree = builder.refreshOnVarChangeTree;
            this.refreshAfterTree = builder.refreshAfterTree;
            this.refreshAlwaysExceptSaveModeTree = builder.refreshAlwaysExceptSaveModeTree;
        }

        private static ArgumentConfigBuilder builder() {
            return new ArgumentConfigBuilder();
        }

        private boolean isRefreshAlways(EvalPath evalPath, TalsatraScriptContext ctx) throws ScriptException {
            return evalTreeToBoolean(refreshAlwaysTree, KEYS[1], evalPath, ctx, false);
        }

        private boolean isRefreshOnReferencedVarChange(EvalPath evalPath, TalsatraScriptContext ctx) throws ScriptException {
          // refreshOnReferencedVarChange defaults to true when omitted, while refreshAlways and
          // refreshAlwaysExceptSaveMode default to false.
          return evalTreeToBoolean(refreshOnReferencedVarChangeTree, KEYS[3], evalPath, ctx, true);
        }

        private boolean isRefreshAlwaysExceptSaveModeTree(EvalPath evalPath, TalsatraScriptContext ctx) throws ScriptException {
          boolean isInsideSysRule = evalPath.isInsideSysRule();
          assertConditionsForRefreshAlwaysExceptSaveMode(isInsideSysRule, ctx);

          return evalTreeToBoolean(refreshAlwaysExceptSaveModeTree, KEYS[6], evalPath, ctx, false);
        }

        /**
         * Returns 0 when refreshInterval is absent or is a null literal, and null when it is not a
         * literal, because its value cannot be known from the tree alone. Example: 1.5 minutes
         * gives 90 seconds, and 0.01 minutes gives 0.6, which truncates to 0. Java's double-to-int
         * cast clamps very large values at Integer.MAX_VALUE.
         */
        private Integer getRefreshIntervalSeconds(EvalPath evalPath, TalsatraScriptContext ctx)
                throws ScriptException {
            Integer refreshIntervalSeconds = 0;
            if (refreshIntervalTree != null) {
                if (!refreshIntervalTree.isLiteral()) {
                    return null;
                } else {
                    // refreshInterval can have a null value, so the evaluation of it will determine whether or not we should refresh
                    Value<Double> refreshInterval = refreshIntervalTree.eval(evalPath, ctx);
                    if (!Value.isNull(refreshInterval)) {
                        // Convert minutes to seconds while still a double, so fractional minutes are not
                        // lost before the result is truncated to an int.
                        refreshInterval = Type.DOUBLE.cast(refreshInterval, ctx);
                        // The value is checked for null again after the cast to DOUBLE, so a null
                        // cast result leaves the interval at 0.
                        if (!Value.isNull(refreshInterval)) {
                            refreshIntervalSeconds = (int)(refreshInterval.getValue() * SECONDS_PER_MINUTE);
                        }
                    }
                }
            }

            return refreshIntervalSeconds;
        }

        /**
         * refreshAlwaysExceptSaveMode is only allowed inside a sys rule, and only alongside value.
         * Any other refresh argument is an error. The checks run at evaluation time, on each call,
         * and do nothing when the argument is absent.
         */
        private void assertConditionsForRefreshAlwaysExceptSaveMode(boolean isInsideSysRule, TalsatraScriptContext ctx) {
          if (refreshAlwaysExceptSaveModeTree != null) {
            if (!isInsideSysRule) {
              // with engineering features enabled, report the more specific error
              if (isEngineeringFlagSet(ctx)) {
                throw new ExpressionRuntimeException(ErrorCode.CAN_ONLY_ACCESS_REFRESH_ALWAYS_EXCEPT_SAVE_MODE_INSIDE_SYS_RULE);
              } else {
                throw new ExpressionRuntimeException(ErrorCode.KEYWORD_INVALID, KEYS[6]);
              }
            }

            if (refreshAfterTree != null || refreshIntervalTree != null || refreshAlwaysTree != null
                || refreshOnReferencedVarChangeTree != null || refreshOnVarChangeTree != null) {
              throw new ExpressionRuntimeException(ErrorCode.CANNOT_HAVE_OTHER_PARAMS_WITH_REFRESH_ALWAYS_EXCEPT_SAVE_MODE);
            }
          }
        }

      private static boolean isEngineeringFlagSet(TalsatraScriptContext ctx) {
        return ctx.getExpressionEnvironment().getEvaluatorFeatureTogglesProvider().getFeatureToggles().enableTalsatraEngineeringFeatures();
      }

      private static final class ArgumentConfigBuilder {
            private Tree valueTree;
            private Tree refreshAlwaysTree;
            private Tree refreshIntervalTree;
            private Tree refreshOnReferencedVarChangeTree;
            private Tree refreshOnVarChangeTree;
            private Tree refreshAfterTree;
            private Tree refreshAlwaysExceptSaveModeTree;

            /**
             * Keywords match case-insensitively, so "Value" and "value" in one call are rejected
             * as duplicates. An unknown keyword fails with KEYWORD_INVALID.
             */
            public ArgumentConfigBuilder param(String keyword, Tree param) {
                switch (keyword.toLowerCase()) {
                    case "value": {
                        assertParamUnset(valueTree, keyword);
                        return valueTree(param);
                    }
                    case "refreshalways": {
                        assertParamUnset(refreshAlwaysTree, keyword);
                        return refreshAlwaysTree(param);
                    }
                    case "refreshinterval": {
                        assertParamUnset(refreshIntervalTree, keyword);
                        return refreshIntervalTree(param);
                    }
                    case "refreshonreferencedvarchange": {
                        assertParamUnset(refreshOnReferencedVarChangeTree, keyword);
                        return refreshOnReferencedVarChangeTree(param);
                    }
                    case "refreshonvarchange": {
                        assertParamUnset(refreshOnVarChangeTree, keyword);
                        return refreshOnVarChangeTree(param);
                    }
                    case "refreshafter": {
                      assertParamUnset(refreshAfterTree, keyword);
                      return refreshAfterTree(param);
                    }
                    case "refreshalwaysexceptsavemode": {
                      assertParamUnset(refreshAlwaysExceptSaveModeTree, keyword);
                      return refreshAlwaysExceptSaveModeTree(param);
                    }
                    default: {
                        throw new ExpressionRuntimeException(ErrorCode.KEYWORD_INVALID, keyword);
                    }
                }
            }

            private ArgumentConfigBuilder valueTree(Tree valueTree) {
                this.valueTree = valueTree;
                return this;
            }

            private ArgumentConfigBuilder refreshAlwaysTree(Tree refreshAlwaysTree) {
                this.refreshAlwaysTree = refreshAlwaysTree;
                return this;
            }

            private ArgumentConfigBuilder refreshIntervalTree(Tree refreshIntervalTree) {
                this.refreshIntervalTree = refreshIntervalTree;
                return this;
            }

            private ArgumentConfigBuilder refreshOnReferencedVarChangeTree(Tree refreshOnReferencedVarChangeTree) {
              this.refreshOnReferencedVarChangeTree = refreshOnReferencedVarChangeTree;
              return this;
            }

            private ArgumentConfigBuilder refreshOnVarChangeTree(Tree refreshOnVarChangeTree) {
                // refreshOnVarChange must be a variable or a list of variables, checked while
                // arguments are parsed.
                AssertVariableOrListOfVariable.assertVariableOrListOfVariable(refreshOnVarChangeTree);
                this.refreshOnVarChangeTree = refreshOnVarChangeTree;
                return this;
            }

            /**
             * refreshAfter is restricted while arguments are parsed. It must be a literal, a null
             * call, a variable, or a list of these, so computed expressions are rejected before
             * any evaluation.
             */
            private ArgumentConfigBuilder refreshAfterTree(Tree refreshAfterTree) {
              // Case when refreshAfter is given as a list, e.g. refreshAfter: {"RECORD_ACTION"}
              if (refreshAfterTree instanceof ListAtIndices) {
                for (Tree tree : refreshAfterTree.getBody()) {
                  assertLiteralNullOrVariable(tree);
                }
              } else {
                assertLiteralNullOrVariable(refreshAfterTree);
              }

              this.refreshAfterTree = refreshAfterTree;
              return this;
            }

            private ArgumentConfigBuilder refreshAlwaysExceptSaveModeTree(Tree refreshAlwaysExceptSaveModeTree) {
                // We will assert most of the other condition at time of evaluation because they may not be used or appear in the same expression early on
                this.refreshAlwaysExceptSaveModeTree = refreshAlwaysExceptSaveModeTree;
                return this;
            }

            private static void assertLiteralNullOrVariable(Tree tree) {
              Id treeID = tree.getId();
              // A null call, identified by Null.FN_ALTERNATIVE_ID, is accepted like a literal.
              if (!tree.isLiteral() && !Null.FN_ALTERNATIVE_ID.equals(treeID) && !(tree instanceof Variable)) {
                throw new ExpressionRuntimeException(ErrorCode.CANNOT_USE_DYNAMIC_LV_REFRESH_AFTER_VALUE, "{");
              }
            }

            private static void assertParamUnset(Tree param, String keyword) {
                if (param != null) {
                    throw new ExpressionRuntimeException(ErrorCode.KEYWORD_DUPLICATE, keyword);
                }
            }

            public ArgumentConfig build() {
                return new ArgumentConfig(this);
            }
        }
    }
}
