/*
 * Represents a callable expression rule, covering user rules, system rules, lambdas and constants,
 * and evaluates it against caller-supplied arguments. A call first reaches the eval entry points,
 * which may open a tracing span and then either return a preset value or run doEval. doEval binds
 * arguments by keyword or position, evaluating them serially or through Schedule. It then
 * evaluates the memoized parse tree in a nested context whose bindings are those arguments. The
 * parse and a metadata dictionary are built lazily on first use and cached on the instance, and
 * the metadata controls deferred inputs, feature-toggled inputs, cast-error overrides, tracing and
 * the return type. The same parse also feeds the structure analysis, discovery and visitor
 * traversal, and the nested builders create instances, including lambdas.
 */
package com.torneno.core.expr.rule;

import com.torneno.cache.CoupledElements;
import com.torneno.cache.CoupledKey;
import com.torneno.cache.CoupledValue;
import com.torneno.common.monitoring.SolutionMetricsRecorder;
import com.torneno.common.monitoring.Stopwatch;
import com.torneno.core.Constants;
import com.torneno.core.Structure;
import com.torneno.core.configuration.EvaluatorFeatureToggles;
import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.CalledParameters;
import com.torneno.core.expr.CapableOfCreatingCallSiteInfo;
import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Expressions;
import com.torneno.core.expr.FunctionCallProductMetricService;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.MetricsTrackingState;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.Projection;
import com.torneno.core.expr.RuleEvaluableRequiresTree;
import com.torneno.core.expr.RuleParamScheduled;
import com.torneno.core.expr.Schedulable;
import com.torneno.core.expr.Schedule;
import com.torneno.core.expr.ScheduledResult;
import com.torneno.core.expr.ScheduledResults;
import com.torneno.core.expr.SplitPointConfig;
import com.torneno.core.expr.SplitPointConfigMemoizer;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.bind.RuleBindings;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ParseException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.fn.info.TypenameForDisplay;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.CoupledKeysForRule;
import com.torneno.core.expr.portable.CoupledValuesForRule;
import com.torneno.core.expr.portable.LogRecorder;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.DesignViewRuleMetadataConstants;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.reaction.ChainReactionTree;
import com.torneno.core.expr.reaction.ReactionTree;
import com.torneno.core.expr.reaction.SaveTree;
import com.torneno.core.expr.rule.enumsuggestion.EnumSuggestion;
import com.torneno.core.expr.rule.enumsuggestion.EnumTypeEnumSuggestion;
import com.torneno.core.expr.rule.enumsuggestion.TextListEnumSuggestion;
import com.torneno.core.expr.tracing.AllowedSailFrameworkStringTags;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.expr.tree.IsVariable;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.visitor.RuleTraversingTreeVisitor;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.monitoring.ExpressionLoggingData;
import com.torneno.core.monitoring.ExpressionType;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.core.type.TypeCastException;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.core.util.PortablePreconditions;
import com.torneno.debugger.action.DebuggerAllowedActions;
import com.torneno.services.ServiceContext;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;
import com.google.common.base.Enums;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/**
 * A rule's data is immutable apart from the cached value, the lazily filled parameter ids and the
 * transient metadata and load origin. Evaluation goes through static helpers, so lambdas and named
 * rules share one binding, scheduling and metrics path.
 */
public class Rule extends RuleProperties implements Serializable, RuleEvaluableRequiresTree, CapableOfCreatingCallSiteInfo, CoupledValue {

    static final long serialVersionUID = 5L;
    /**
     * Sentinel that pagingInfoIndex returns when no parameter is named pagingInfo.
     */
    private static final int NOT_FOUND = -1;
    /**
     * The stored original name keeps this casing, while the constructor appends the lowercase form
     * "paginginfo" to parameterNames; pagingInfoIndex compares without case, so either spelling
     * counts as already present.
     */
    private static final String PAGING_INFO_NAME = "pagingInfo";
    private static final Id PAGING_INFO_ID = new Id(Domain.RI, "pagingInfo");
    /**
     * Variable appended as the final call argument by QueryRuleOptionalParamParse, so a query rule
     * body receives the paging-info rule input even when callers pass one argument fewer.
     */
    private static final Variable PAGING_INFO = new Variable(new TokenText(null, PAGING_INFO_NAME), PAGING_INFO_ID, null, null);

    /**
     * Keys read from the dictionary that metadataExpr evaluates to in initRuleMetadata; a missing
     * key leaves the matching RuleMetadata setting at the value the builder is given for null or
     * empty input.
     */
    private static final String CONDITIONAL_BODY_EVAL_KEY = "conditionalBodyEvaluation";
    private static final String DEFERRED_RULE_INPUTS_KEY = "deferredRuleInputs";
    private static final String PARAMETER_ORDERING_KEY = "parameterOrdering";
    private static final String SYSTEM_ONLY_KEY = "systemOnly";
    private static final String RETURN_TYPE_KEY = "returnType";
    private static final String RULE_INPUTS_ENUM_SUGGESTIONS_KEY = "ruleInputEnumSuggestions";
    private static final String FEATURE_TOGGLED_RULE_INPUTS_KEY = "featureToggledRuleInputs";
    private static final String RULE_INPUT_CAST_ERROR_OVERRIDE_KEY = "ruleInputCastErrorOverrides";
    private static final String TRACE_LEVEL_KEY = "traceLevel";
    private static final String DESIGN_VIEW_METADATA_KEY = "designViewMetadata";
    private static final String SUPPORTED_EVALUATION_ENVIRONMENT_TYPES_KEY = "supportedEvaluationEnvironmentTypes";

    /**
     * Integer codes of the freeform-style rule types; ALL adds CONSTANT to these, and both are
     * filled once in the static block before any instance exists.
     */
    private static final Set<Integer> FREEFORM_ALL;
    public static final Set<Integer> ALL;
    static {
        FREEFORM_ALL = new HashSet<>();
        FREEFORM_ALL.add(RuleType.FREEFORM.getValue());
        FREEFORM_ALL.add(RuleType.QUERY_RULE.getValue());
        FREEFORM_ALL.add(RuleType.DECISION.getValue());
        FREEFORM_ALL.add(RuleType.OUTBOUND_INTEGRATION.getValue());
        FREEFORM_ALL.add(RuleType.INTERFACE.getValue());

        // ALL is built after FREEFORM_ALL so that addAll copies the five freeform codes; the
        // result holds six codes if the RuleType values are distinct.
        ALL = new HashSet<>();
        ALL.add(RuleType.CONSTANT.getValue());
        ALL.addAll(FREEFORM_ALL);
    }

    /**
     * Lazily built parse of the rule's expression.
     */
    private final AtomicReference<MemoizedRuleParse> memoized = new AtomicReference<>();

    private final String uuid;
    private final Long contentId;
    /**
     * Preset or cached result; when non-null, evalAndCache and analyze return it without
     * evaluating arguments or the body, and evalAndCache also stores literal results here.
     */
    private Value value;
    private final Expression expression;
    private final Expression metadataExpr;
    /**
     * Transient, so it is null after deserialization and initRuleMetadata rebuilds it from
     * metadataExpr on the next getRuleMetadata call.
     */
    private transient RuleMetadata ruleMetadata;
    private String parentUuid;
    private final String functionCategory;
    /**
     * Transient and set to LAMBDA by the constructor only for lambdas; getLoadedFrom maps null to
     * UNSET.
     */
    private transient RuleLoadedFrom loadedFrom;

    /**
     * For query rules this array already ends with the appended paging-info name, so its length
     * can exceed what the builder supplied by one.
     */
    private final String[] parameterNames;
    private final String[] originalParameterNames;
    private final Type[] parameterTypes;
    /**
     * Not final because getParameterIds fills it lazily from parameterNames when the builder gave
     * no ids.
     */
    private Id[] parameterIds;

    /**
     * Copies builder state and, for query rules lacking a pagingInfo parameter, appends one to
     * names, original names, types and ids. For example, names {"a","b"} with types {T1,T2} become
     * {"a","b","paginginfo"} and {T1,T2,pagingInfoType}.
     */
    protected Rule(AbstractRuleBuilder builder) {
        super(builder.name, builder.originalName, builder.system, builder.isLambda, builder.type, inferDomain(builder.isLambda, builder.uuid));
        this.uuid = builder.uuid;
        this.contentId = builder.contentId;
        // A supplied parse seeds the memo so buildParse never runs for this instance; lambdas
        // built by buildLambda rely on this because they have no stored expression.
        if (builder.parse != null) {
            this.memoized.set(new MemoizedRuleParse(builder.parse));
        }
        this.value = builder.value;
        this.expression = builder.expression;
        this.metadataExpr = builder.metadataExpr;
        this.ruleMetadata = builder.ruleMetadata;
        this.parentUuid = builder.parentUuid;
        this.functionCategory = builder.functionCategory;
        if (builder.isLambda) {
            this.loadedFrom = RuleLoadedFrom.LAMBDA;
        }
        // Defaulting mutates the builder, so original names equal the internal names when none
        // were given; a builder reused afterwards keeps that default.
        if (builder.originalParameterNames == null) {
            builder.originalParameterNames = builder.parameterNames;
        }
        if (RuleType.QUERY_RULE.equals(builder.type)) {
            // pagingInfoIndex matches case-insensitively, so a query rule that already declares
            // "PagingInfo" is left unchanged; this also keeps RuleBuilder(Rule) copies from
            // appending a second paging parameter.
            if (pagingInfoIndex(builder.parameterNames) == NOT_FOUND) {
                if (builder.parameterNames == null || builder.parameterNames.length == 0) {
                    this.parameterNames = new String[] {"paginginfo"};
                    this.originalParameterNames = new String[] {PAGING_INFO_NAME};
                } else {
                    this.parameterNames = PortableArrayUtils.appendElementInto(builder.parameterNames, "paginginfo", new String[builder.parameterNames.length + 1]);
                    this.originalParameterNames = PortableArrayUtils.appendElementInto(builder.originalParameterNames, PAGING_INFO_NAME, new String[builder.originalParameterNames.length + 1]);
                }
                // Types are appended independently of names, so a query rule with names but null
                // types ends with a one-element type array.
                Type pagingInfoType = Type.getType(Constants.PAGING_INFO_QNAME);
                if (builder.parameterTypes == null || builder.parameterTypes.length == 0) {
                    parameterTypes = new Type[] {pagingInfoType};
                } else {
                    parameterTypes = PortableArrayUtils.appendElementInto(builder.parameterTypes, pagingInfoType, new Type[builder.parameterTypes.length + 1]);
                }
                // Null ids stay null so getParameterIds later derives every id, including the
                // paging one, from the extended names; only explicit ids get PAGING_INFO_ID
                // appended.
                if (builder.parameterIds == null) {
                    parameterIds = builder.parameterIds;
                } else if (builder.parameterIds.length == 0) {
                    parameterIds = new Id[] {PAGING_INFO_ID};
                } else {
                    parameterIds = PortableArrayUtils.appendElementInto(builder.parameterIds, PAGING_INFO_ID, new Id[builder.parameterIds.length + 1]);
                }
            } else {
                this.parameterNames = builder.parameterNames;
                this.originalParameterNames = builder.originalParameterNames;
                this.parameterTypes = builder.parameterTypes;
                this.parameterIds = builder.parameterIds;
            }
        } else {
            this.parameterNames = builder.parameterNames;
            this.originalParameterNames = builder.originalParameterNames;
            this.parameterTypes = builder.parameterTypes;
            this.parameterIds = builder.parameterIds;
        }
    }

    /**
     * Lambdas get no domain; other rules have their domain inferred from their UUID.
     *
     * @param isLambda Whether the Rule is a Lambda
     * @param uuid The Rule's UUID
     * @return null if the Rule is a Lambda, otherwise the domain inferred from the UUID
     */
    private static Domain inferDomain(boolean isLambda, String uuid) {
        if (isLambda) {
            return null;
        }
        return Id.inferDomainFromUuid(uuid);
    }

    /**
     * Returns the first index whose name equals pagingInfo ignoring case, or NOT_FOUND for a null
     * array or no match; {"x","PAGINGINFO"} gives 1.
     */
    private static int pagingInfoIndex(String[] rawParameterNames) {
        if (rawParameterNames == null) {
            return NOT_FOUND;
        }
        int len = rawParameterNames.length;
        for (int i = 0; i < len; i++) {
            if (PAGING_INFO_NAME.equalsIgnoreCase(rawParameterNames[i])) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    @Override
    public ReevaluationMetrics.Kind getMetricsKind() {
        // The checks run in order, so a lambda is always LAMBDA and a system rule is SYSTEM_RULE
        // even when its type is QUERY_RULE; only non-system, non-lambda query, decision and
        // outbound-integration rules become HIDE_INTERNALS_RULE.
        if (isLambda()) {
            return ReevaluationMetrics.Kind.LAMBDA;
        } else if (isSystem()) {
            return ReevaluationMetrics.Kind.SYSTEM_RULE;
        } else if (getType() == RuleType.QUERY_RULE || getType() == RuleType.DECISION || getType() == RuleType.OUTBOUND_INTEGRATION) {
            return ReevaluationMetrics.Kind.HIDE_INTERNALS_RULE;
        } else {
            return ReevaluationMetrics.Kind.RULE;
        }
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public Expression getExpression() {
        // A non-freeform type, or a stored non-null expression, returns the field as is; a
        // freeform or untyped rule with no expression gets Expression.EMPTY instead, while a
        // non-freeform rule can return the null-like stored value.
        if ((getType() != null && !getType().isFreeform()) || !Expression.isNull(expression)) {
            return expression;
        }
        return Expression.EMPTY;
    }

    public Expression getMetadataExpr() {
        // Same rule as getExpression, applied to the metadata expression.
        if ((getType() != null && !getType().isFreeform()) || !Expression.isNull(metadataExpr)) {
            return metadataExpr;
        }
        return Expression.EMPTY;
    }

    private RuleMetadata.DeferredRuleInputs[] getDeferredRuleInputs() {
        return getRuleMetadata().getDeferredRuleInputs();
    }

    /*
     * Do NOT expose Type for now
     */
    public Map<String, Set<Id>> getDeferredBindingsIds() {
        // Slots for parameters that are not deferred are null, hence the filter; each remaining
        // input maps its name key to the ids of its declared implicit bindings.
        return Arrays.stream(getDeferredRuleInputs())
                .filter(Objects::nonNull)
                .collect(Collectors.toMap(i -> i.getName().getKey(), i -> i.getBindings().keySet()));
    }

    private boolean supportsConditionalEval() {
        return getRuleMetadata().supportsConditionalEval();
    }

    private String getEvalBodyWhenKeyword() {
        return getRuleMetadata().getEvalBodyWhenKeyword();
    }

    public String[] getParameterOrdering() {
        return getRuleMetadata().getParameterOrdering();
    }

    @Override
    public boolean isSystemOnly() {
        return getRuleMetadata().isSystemOnly();
    }

    @Override
    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
        return getRuleMetadata().getSupportedEvaluationEnvironmentTypes();
    }

    /**
     * Reads the designViewMetadata entry from the rule metadata.
     * @param dict System rule metadata as a Dictionary
     * @return DesignViewRuleMetadata of type PortableValue or null
     */
    Value getDesignViewMetadata(Dictionary dict) {
        // A missing key or a null runtime value both give null; anything else must have the
        // DesignViewRuleMetadata qualified name or the method throws IllegalArgumentException
        // naming the actual type.
        if (dict.get(DESIGN_VIEW_METADATA_KEY) == null) {
            return null;
        }

        Value designViewMetadata = dict.get(DESIGN_VIEW_METADATA_KEY).getRuntimeValue();
        if (designViewMetadata.isNull()) {
            return null;
        }

        if (!DesignViewRuleMetadataConstants.QNAME.equals(designViewMetadata.getType().getQName())) {
            throw new IllegalArgumentException(String.format(
                    "The value of the %s key must be of type %s. Received: %s",
                    DESIGN_VIEW_METADATA_KEY,
                    "DesignViewRuleMetadata",
                    designViewMetadata.getType().getTypeName()));
        }

        return designViewMetadata;
    }

    /**
     * All metadata getters go through here, so the first one triggers evaluation of metadataExpr.
     */
    private RuleMetadata getRuleMetadata() {
        initRuleMetadata();
        return ruleMetadata;
    }

    private void initRuleMetadata() {
        // No locking: concurrent first calls may each build metadata, and the last assignment
        // wins; each build evaluates the same expression.
        if (ruleMetadata != null) return;

        RuleMetadata.RuleMetadataBuilder builder = new RuleMetadata.RuleMetadataBuilder();
        // A null or empty metadata expression yields whatever the builder produces with no setters
        // called.
        if(! Expression.isNullOrEmpty(metadataExpr)) {
            // Evaluated in a fresh top-level context with an empty path marked as inside a system
            // rule, and cast to a dictionary; the metadata therefore cannot see the caller's
            // bindings.
            Dictionary metadataDict = Expressions.eval(
                TalsatraScriptContextBuilder.init().buildTop(),
                EvalPath.init().insideSystemRule(true),
                metadataExpr,
                Type.DICTIONARY)
            .getValue();

            // getDeferredRuleInputs and the other per-input readers call getParameterIds, so this
            // can also fill parameterIds as a side effect.
            builder.setDeferredRuleInputs(getDeferredRuleInputs(metadataDict));
            builder.setReturnType(getReturnType(metadataDict));
            // Direct casts: a value under this key or the parameter-ordering key with another
            // runtime type fails with ClassCastException.
            builder.setConditionalBodyEvaluation((Dictionary) metadataDict.getValue(CONDITIONAL_BODY_EVAL_KEY).getValue());

            builder.setParameterOrdering((String[]) metadataDict.getValue(PARAMETER_ORDERING_KEY).getValue());
            // Only a value equal to Value.TRUE marks the rule system-only; null, false or any
            // other value leaves it false.
            boolean systemOnly = Value.TRUE.equals(metadataDict.getValue(SYSTEM_ONLY_KEY));
            builder.setSystemOnly(systemOnly);
            // A missing name gives OFF, and so does a name that is not a TraceLevel constant,
            // because Guava's getIfPresent returns absent instead of throwing.
            String traceLevelName =  (String) (metadataDict.getValue(TRACE_LEVEL_KEY).getValue());
            builder.setTraceLevel(traceLevelName == null ?
                    TraceLevel.OFF :
                    Enums.getIfPresent(TraceLevel.class, traceLevelName).or(TraceLevel.OFF));
            builder.setFeatureToggledRuleInputs(getFeatureToggledRuleInputs(metadataDict));
            builder.setRuleInputEnumSuggestions(getRuleInputEnumSuggestions(metadataDict));
            builder.setRuleInputCastErrorOverrides(getRuleInputCastErrorOverrides(metadataDict));
            builder.setDesignViewMetadata(getDesignViewMetadata(metadataDict));

            // No key gives the immutable default {LOW_CODE_PLATFORM}; a present list is parsed
            // name by name with unknown names dropped, so an empty list or a list of only
            // unrecognized names yields an empty set, not the default.
            String[] supportedTypes = (String[]) metadataDict.getValue(SUPPORTED_EVALUATION_ENVIRONMENT_TYPES_KEY).getValue();
            Set<EvaluationEnvironmentType> defaultTypes =  Sets.immutableEnumSet(EnumSet.of(EvaluationEnvironmentType.LOW_CODE_PLATFORM));
            Set<EvaluationEnvironmentType> types = supportedTypes != null ?
                    Arrays.stream(supportedTypes)
                            .map(s -> Enums.getIfPresent(EvaluationEnvironmentType.class, s).orNull())
                            .filter(Objects::nonNull)
                            .collect(Collectors.toCollection(() -> EnumSet.noneOf(EvaluationEnvironmentType.class)))
                    : defaultTypes;
            builder.setSupportedEvaluationEnvironmentTypes(types);
        }
        // The assignment happens last, so a throw while reading any key leaves ruleMetadata null
        // and the next call tries again.
        ruleMetadata = builder.createRuleMetadata();
    }

    private Type getReturnType(Dictionary metadataDict) {
        Value returnType = metadataDict.get(RETURN_TYPE_KEY);
        // Null or missing means no declared return type, and evalBody then only dereferences the
        // body's result.
        if (Value.isNull(returnType)) {
            return null;
        }
        return (Type) returnType.getValue();
    }

    /**
     * Builds an array indexed like the parameters, holding a DeferredRuleInputs only at deferred
     * positions. With parameters {"items","label"} and metadata {"Label": {"x": T}}, the result is
     * [null, DeferredRuleInputs(id of label, {x: T})].
     */
    private RuleMetadata.DeferredRuleInputs[] getDeferredRuleInputs(Dictionary metadataDict) {
        Value deferredRuleInputsVal = metadataDict.get(DEFERRED_RULE_INPUTS_KEY);
        if (Value.isNull(deferredRuleInputsVal)) {
            // No key gives an empty array, which isDeferredRuleInput treats as "nothing deferred".
            return new RuleMetadata.DeferredRuleInputs[0];
        }

        Dictionary deferredRuleInputsDict = (Dictionary) deferredRuleInputsVal.getValue();
        String[] parameterNames = getParameterNames();
        Id [] ruleInputIds = getParameterIds();
        // Sized by id count, not by metadata entries, so positional lookups by argument index stay
        // in range.
        RuleMetadata.DeferredRuleInputs [] retval = new RuleMetadata.DeferredRuleInputs[ruleInputIds.length];
        for (Map.Entry<String, Variant> entry : deferredRuleInputsDict.entrySet()) {
            // Both sides are lowercased before comparing, so metadata names match parameters
            // regardless of case; a name matching no parameter is silently dropped.
            String inputName = entry.getKey().toLowerCase();
            Variant declaredInputBindingsVal = entry.getValue();
            Dictionary dict;
            // A null binding declaration is treated as an empty dictionary, giving a deferred
            // input with no implicit bindings.
            if (Value.isNull(declaredInputBindingsVal)) {
                dict = Dictionary.empty().getValue();
            } else {
                dict = (Dictionary) declaredInputBindingsVal.getValue();
            }
            final Map<Id, Type> declaredImplicitBindings = getDeclaredRuleInputBindings(dict);

            for (int i = 0, namesLength = parameterNames.length; i < namesLength; i++) {
                if (inputName.equals(parameterNames[i].toLowerCase())) {
                    retval[i] = new RuleMetadata.DeferredRuleInputs(ruleInputIds[i], declaredImplicitBindings);
                    break;
                }
            }
        }
        return retval;
    }

    /**
     * Keys are lowercased rule-input names in the RI domain and are not checked against the
     * declared parameters, so suggestions for unknown names are kept but never looked up.
     */
    Map<Id, EnumSuggestion> getRuleInputEnumSuggestions(Dictionary metadataDict) {
        final Value enumSuggestions = metadataDict.get(RULE_INPUTS_ENUM_SUGGESTIONS_KEY);
        Map<Id, EnumSuggestion> retval = new HashMap<>();
        // An empty list is accepted in place of an empty dictionary and yields an empty map.
        if (Value.isNull(enumSuggestions)|| Value.isEmptyList(enumSuggestions)) {
            return retval;
        }
        Dictionary enumSuggestionsDict = (Dictionary) enumSuggestions.getValue();
        for (Map.Entry<String, Variant> entry : enumSuggestionsDict.entrySet()) {
            Variant value = entry.getValue();
            final Type enumSuggestionType = value.getType();
            EnumSuggestion enumSuggestion;
            // A type value becomes an enum-type suggestion and a list of strings becomes a fixed
            // text list; any other runtime type aborts metadata loading with
            // InvalidRuleInputEnumSuggestionException.
            if (Type.TYPE.equals(enumSuggestionType)) {
                Type enumType = (Type) value.getValue();
                enumSuggestion = new EnumTypeEnumSuggestion(enumType);
            } else if (Type.LIST_OF_STRING.equals(enumSuggestionType)) {
                String [] enums = (String[]) value.getValue();
                enumSuggestion = new TextListEnumSuggestion(Arrays.asList(enums));
            } else {
                throw new InvalidRuleInputEnumSuggestionException("Cannot create EnumSuggestion ruleInput for type: " + enumSuggestionType);
            }
            final String inputName = entry.getKey().toLowerCase();
            retval.put(new Id(Domain.RI, inputName), enumSuggestion);
        }

        return retval;
    }

    /**
     * Maps each toggled rule input's id to the toggle names that gate it; names matching no
     * parameter are dropped.
     */
    Map<Id, List<String>> getFeatureToggledRuleInputs(Dictionary metadataDict) {
        final Value featureToggledRuleInputs = metadataDict.get(FEATURE_TOGGLED_RULE_INPUTS_KEY);
        Map<Id, List<String>> retval = new HashMap<>();

        if (Value.isNull(featureToggledRuleInputs)|| Value.isEmptyList(featureToggledRuleInputs)) {
            return retval;
        }

        Dictionary featureToggledRuleInputsDict = (Dictionary) featureToggledRuleInputs.getValue();
        Id [] ruleInputIds = getParameterIds();
        for (Map.Entry<String, Variant> entry : featureToggledRuleInputsDict.entrySet()) {
            String inputName = entry.getKey();
            Variant featureToggleVal = entry.getValue();
            // Normalizes the value: null or an empty list gives no toggles, a list is taken as is,
            // and a single string becomes a one-element list, so "flagA" and ["flagA"] behave the
            // same.
            List<String> featureToggles = Arrays.asList(Value.isNull(featureToggleVal) || Value.isEmptyList(featureToggleVal) ?
                    new String [0] : featureToggleVal.getType().isListType() ?
                            (String[]) featureToggleVal.getValue() :
                            new String[] {(String) featureToggleVal.getValue()});
            // Uses the parameterNames field with a case-insensitive match; the index also picks
            // the id, so names and ids must line up position by position.
            for (int i = 0; i < parameterNames.length; i++) {
                if (inputName.equalsIgnoreCase(parameterNames[i])) {
                    retval.put(ruleInputIds[i], featureToggles);
                    break;
                }
            }
        }

        return retval;
    }

    /**
     * Produces an array indexed like the parameters, holding the message tree only for inputs that
     * declare an override.
     */
    RuleMetadata.RuleInputCastErrorOverride[] getRuleInputCastErrorOverrides(Dictionary metadataDict) {
        final Value ruleInputCastErrorOverrideVal = metadataDict.get(RULE_INPUT_CAST_ERROR_OVERRIDE_KEY);

        if (Value.isNull(ruleInputCastErrorOverrideVal)|| Value.isEmptyList(ruleInputCastErrorOverrideVal)) {
            return new RuleMetadata.RuleInputCastErrorOverride[0];
        }

        Dictionary overridesDict = (Dictionary) ruleInputCastErrorOverrideVal.getValue();
        String[] parameterNames = getParameterNames();
        Id [] ruleInputIds = getParameterIds();
        RuleMetadata.RuleInputCastErrorOverride [] retval = new RuleMetadata.RuleInputCastErrorOverride[ruleInputIds.length];
        for (Map.Entry<String, Variant> entry : overridesDict.entrySet()) {
            String inputName = entry.getKey().toLowerCase();
            Variant errorMsgVal = entry.getValue();
            // The runtime value must be a parse tree, which a!ruleInputCastErrorMessage supplies;
            // any other value throws while metadata is being built.
            if (!Type.PARSE_TREE.equals(errorMsgVal.getRuntimeValue().getType())) {
                throw new ExpressionRuntimeException(String.format("Unexpected value for cast error override of %s rule input. Must be a call to a!ruleInputCastErrorMessage.", inputName));
            }
            Tree noInputTypeOverrideTree = (Tree) errorMsgVal.getValue();

            // Lowercased comparison on both sides, as for deferred inputs; unmatched names are
            // ignored.
            for (int i = 0, namesLength = parameterNames.length; i < namesLength; i++) {
                if (inputName.equals(parameterNames[i].toLowerCase())) {
                    retval[i] = new RuleMetadata.RuleInputCastErrorOverride(ruleInputIds[i], noInputTypeOverrideTree);
                    break;
                }
            }
        }
        return retval;
    }

    /**
     * Turns {name: type} into an unmodifiable map keyed by Id(name); a value that is not a Type
     * fails the cast.
     */
    private Map<Id, Type> getDeclaredRuleInputBindings(Dictionary declaredImplicitBindings) {
        final Map<Id, Type> retval = new HashMap<>();

        for (Map.Entry<String, Variant> entry : declaredImplicitBindings.entrySet()) {
            String name = entry.getKey();
            Value value = entry.getValue().getRuntimeValue();
            Type type = (Type) value.getValue();
            retval.put(new Id(name), type);
        }

        return Collections.unmodifiableMap(retval);
    }

    @Override
    public List<String> getEnumSuggestionsForRuleInput(String name) {
        final Map<Id, EnumSuggestion> enumSuggestions = getRuleMetadata().getRuleInputEnumSuggestions();
        // Lookup uses the same lowercased RI-domain id that getRuleInputEnumSuggestions stored, so
        // callers may pass any case; unknown inputs get an empty list.
        EnumSuggestion enumSuggestion = enumSuggestions.get(new Id(Domain.RI, name.toLowerCase()));
        return enumSuggestion == null ? Collections.emptyList() : enumSuggestion.getSuggestions();
    }

    public Set<Id> getImplicitBindingsForInput(String name) {
        return getRuleMetadata().getImplicitBindingsForInput(name);
    }

    public Set<Id> getImplicitBindingsForInput(int index) {
        return getRuleMetadata().getImplicitBindingsForInput(index);
    }

    public boolean hasImplicitBindings() {
        // True whenever metadata produced a non-empty deferred-input array.
        return getDeferredRuleInputs().length > 0;
    }

    public boolean hasFeatureToggledRuleInputs() {
        return !getRuleMetadata().getFeatureToggledRuleInputs().isEmpty();
    }

    public boolean isInputEnabled(String name) {
        return isInputEnabled(new Id(Domain.RI, name));
    }

    public boolean isInputEnabled(Id name) {
        return isInputEnabled(name, EvaluationEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles(), Optional.empty());
    }

    public boolean isInputToggleable(Id name) {
        final List<String> featureToggles = getRuleMetadata().getFeatureToggledRuleInputs().get(name);
        // Only reports whether toggles are declared, not whether they are on; the positional
        // binding paths use it to skip evaluating such inputs.
        return !(featureToggles == null || featureToggles.size() == 0);
    }

    boolean isInputEnabled(String name, EvaluatorFeatureToggles featureToggles) {
      return isInputEnabled(new Id(Domain.RI, name), featureToggles, Optional.empty());
    }

    boolean isInputEnabled(Id name, EvaluatorFeatureToggles featureToggles, Optional<TalsatraScriptContext> context) {
        // Without a toggle provider every input counts as disabled, while inputs with no declared
        // toggles are enabled whenever a provider exists.
        if (featureToggles == null) {
            return false;
        }
        final List<String> featureToggleNames = getRuleMetadata().getFeatureToggledRuleInputs().get(name);
        if (featureToggleNames == null || featureToggleNames.size() == 0) {
            return true;
        }
        boolean val = false;
        // Each toggle is evaluated with the previous result as its fallback, starting from the last one
        for (int i = featureToggleNames.size() - 1; i >= 0; i--) {
            val = featureToggles.getBooleanFromModernClientWithFallback(featureToggleNames.get(i), context, val);
        }
        // With toggles [A, B], B is read first with fallback false, then A is read with B's result
        // as its fallback, so A's value decides when it resolves.
        return val;
    }

    @Override
    public Value eval0(EvalPath evalPath, String[] keywords, Value[] parameters, TalsatraScriptContext ctx) throws ScriptException {
        // Values are passed as already-evaluated arguments with no call-site tree, so
        // Tree-specific metrics in evalWithMetrics are skipped.
        return eval(evalPath, null, ctx, keywords, (Object[]) parameters);
    }

    Parse getParse() {
        return getParse(null);
    }

    Parse getParse(ExpressionEnvironment environment) {
        return getMemoized(environment).getParse();
    }

    MemoizedRuleParse getMemoized(ExpressionEnvironment environment) {
        // accumulateAndGet ignores its null operand and builds only while the memo is empty; under
        // contention the function may be re-run, so buildParse can execute more than once but only
        // one result is kept. The environment matters only on the first build.
        return memoized.accumulateAndGet(null, (ruleParse, context) -> {
            if (ruleParse != null) {
                return ruleParse;
            }
            return new MemoizedRuleParse(buildParse(environment));
        });
    }

    private Parse buildParse(ExpressionEnvironment environment) {
        // Constants have no expression to parse; the memo holds a null parse, and callers such as
        // getResourceBoundCategory check for that.
        if (getType() == RuleType.CONSTANT) {
            return null;
        }

        if (environment == null) {
            environment = new DefaultExpressionEnvironment();
        }

        // An absent or blank evaluable expression leaves this empty, so the parse is of an empty
        // stored form.
        String exprStr = "";
        if (!Expression.isNull(expression)) {

            String evaluableExpression = expression.getEvaluableExpression(environment);
            if (evaluableExpression != null && evaluableExpression.length() > 0) {
                // wrap parentheses to parse these correctly
                exprStr = ("(" + evaluableExpression + ")");
            }
        }
        // The parenthesized text, for example "(a + b)" built from "a + b", is turned back into an
        // Expression before parsing.
        Expression exp = Expression.fromStoredForm(exprStr);

        try {
            // Query rules get the paging-info argument appended to a top-level function call,
            // which lets positional callers omit that last argument.
            return getType() == RuleType.QUERY_RULE ? new QueryRuleOptionalParamParse(parse(environment, exp)) : parse(environment, exp);
        } catch (ExpressionRuntimeException e) {
            throw e.inParseRule(Rule.this);
        } catch (Exception e) {
            throw new ParseException(e).inParseRule(Rule.this);
        }
    }

    /**
     * Overridable parse step; the base version delegates to ParseFactory with the chosen
     * environment.
     */
    protected Parse parse(ExpressionEnvironment environment, Expression exp) throws ScriptException {
        return ParseFactory.create(exp, environment);
    }

    public Set<Id> getProcessDataDependencies(RuleRepository repo) {
        return getProcessDataDependencies(repo, new HashSet<String>());
    }

    protected final Set<Id> getProcessDataDependencies(RuleRepository repo, Set<String> visited) {
        // Dependencies come from the parse built with the default environment; the visited set
        // carries already-seen names across rules.
        return getMemoized(DefaultExpressionEnvironment.DEFAULT).getProcessDataDependencies(repo, visited, this);
    }

    public TokenText getTokenText() {
        // Reads the memo without building it, so it reflects only a parse that was already created
        // or preset.
        return memoized.get().getTokenText();
    }

    private static boolean isTreeArray(Object params[]) {
        return params instanceof Tree[];
    }

    @Override
    public Value eval(EvalPath evalPath, Tree tree, String[] keywords, Object[] params, TalsatraScriptContext valueContext) throws ScriptException {
        // Tree arguments come from a source call site and are measured per call; already-evaluated
        // values skip those rule-level metrics.
        if (isTreeArray(params)) {
            return evalWithMetrics(evalPath, tree, keywords, (Tree[]) params, valueContext);
        }
        return eval(evalPath, tree, valueContext, keywords, params);
    }

    private Value evalWithMetrics(EvalPath evalPath, Tree tree, String[] keywords, Tree[] params, TalsatraScriptContext ctx) throws ScriptException {
        ReevaluationMetrics.Kind kind = getMetricsKind();
        // Lambdas are reported under the symbol λ instead of their generated name; the provider
        // may replace either with a display name for the UUID.
        String displayName = ctx.getExpressionEnvironment().getEvolutionMetadataProviders().getRuleEvolutionMetadataProvider().getDisplayName(getUuid(),
                isLambda() ? "\u03bb" : getName());

        // Don't record metrics if running inside another looping function or higher order function.
        boolean shouldMeasure = !evalPath.insideLoopingFunction(kind, displayName);

        ReevaluationMetrics metrics = ctx.getExpressionEnvironment().getReevaluationMetrics();
        // start and stop are paired only when measuring, and stop runs in finally so a throwing
        // evaluation still closes the measurement.
        if (shouldMeasure) {
            metrics.start(kind, displayName);
        }

        try {
            return eval(evalPath, tree, ctx, keywords, (Object[]) params);
        } finally {
            if (shouldMeasure) {
                metrics.stop(kind, displayName);
            }
        }
    }

    private Value eval(EvalPath evalPath, Tree tree, TalsatraScriptContext valueContext, String[] keywords, Object[] params) throws ScriptException {
        SafeTracer tracer = valueContext.getExpressionEnvironment().getTracer();
        TraceLevel traceLevel = getRuleMetadata().getTraceLevel();
        // A span is opened when the metadata trace level is ALWAYS, when it is DEBUG and the
        // tracer has debug enabled, or when this UUID is in the path's traced-rule set; otherwise
        // evaluation runs untraced.
        if (TraceLevel.ALWAYS == traceLevel 
                || (TraceLevel.DEBUG == traceLevel && tracer.isDebugEnabled())
                || evalPath.getTracedRules().contains(getUuid())) {
            // try-with-resources closes the span after evalAndCache returns or throws.
            try (CloseableSpan span = tracer.createCloseableSpan(getUuid())) { // NOPMD(CloseResource)
                        tracer.setTag(AllowedSailFrameworkStringTags.ruleUuid, getUuid());
                        return evalAndCache(evalPath, tree, valueContext, keywords, params);
                    }
        } else {
            return evalAndCache(evalPath, tree, valueContext, keywords, params);
        }
    }

    private Value evalAndCache(EvalPath evalPath, Tree tree, TalsatraScriptContext valueContext, String[] keywords, Object[] params) throws ScriptException {
        // The data rules cache may have preset values (when Expressions results are cached).
        if (value != null) {
            // A preset value short-circuits everything, so arguments are not evaluated and the
            // body is not run.
            return value;
        }

        // Lambdas use the evaluation name "l", other rules their name; ids come from
        // getParameterIds, so lazily derived ids are in place before binding.
        Value result = eval(evalPath, tree, this, valueContext, isLambda() ? "l" : name, getParameterIds(), parameterTypes, keywords, params);
        Parse parse = getParse(valueContext.getExpressionEnvironment());
        // Caching only for literal bodies: later calls hit the preset-value branch above and
        // return the first result regardless of arguments.
        if (parse != null && parse.isLiteral()) {
            // the user only entered a literal in this rule. there is no sense in
            // re-evaluating here every time when we already have the value
            setValue(result);
        }

        return result;
    }

    /**
     * Evaluates one argument tree for the parallel path, mirroring evalTreeOrValue: deferred
     * inputs become parse-tree values, lvalue types become save trees, and everything else is
     * evaluated, using the lambda execution context for lambdas.
     */
    private static Value evalTree(EvalPath evalPath, Type desiredType, Tree tree, int pos, Id keyword, TalsatraScriptContext valueContext, Rule rule) throws ScriptException {
        // Attaching the cast type to the tree lets the tree evaluate toward the declared input
        // type before the later explicit cast.
        tree = desiredType == null ? tree : tree.withCastType(desiredType);

        // Deferred inputs are not evaluated here; the deferred tree is wrapped as a PARSE_TREE
        // value and the rule body decides when to run it.
        if (isDeferredRuleInput(rule, pos, keyword)) {
            return Type.PARSE_TREE.valueOf(tree.defer(evalPath, rule.isLambda() ? evalPath.getLambdaExecutionContext() : valueContext, desiredType));
        }

        // A non-variable argument for a declared lvalue type outside save mode is wrapped in a
        // SaveTree instead of evaluated; list types get a one-element reaction-tree list.
        if (desiredType != null && !(tree instanceof IsVariable) && desiredType.isLValueNoContextReferenceType() && !evalPath.isSaveMode()) {
            SaveTree saveTree = new SaveTree(evalPath, valueContext, tree, desiredType);
            if (desiredType.isListType()) {
                return Type.LIST_OF_REACTION_TREE.valueOf(new ReactionTree[] {saveTree});
            }
            return Type.REACTION_TREE.valueOf(saveTree);
        } else {
            // A DEFERRED result triggers the projection-switch signal so that all parameters are
            // re-evaluated in a new projection.
            Value retVal = tree.eval(evalPath, rule.isLambda() ? evalPath.getLambdaExecutionContext() : valueContext);
            if (Type.DEFERRED.equals(retVal.getType())) {
                // need to switch evaluate all parameters in a new projection
                DefaultEvaluable.SwitchToProjection.signal();
            }
            return retVal;
        }
    }

    private static boolean isDeferredRuleInput(Rule currentRule, int pos, Id keyword) {
        RuleMetadata.DeferredRuleInputs[] deferredRuleInputs = currentRule.getDeferredRuleInputs();
        // No deferred inputs declared means an empty array, so the checks below are skipped.
        if (deferredRuleInputs.length == 0) {
            return false;
        }
        // Positional calls index by argument position, so the deferred array must cover every
        // position passed.
        if (keyword == null) {
            return deferredRuleInputs[pos] != null;
        }

        // Keyword calls cannot use the position, because the argument index follows the call's
        // keyword order, so the declared names are scanned; null slots are parameters that are not
        // deferred.
        for (int i = 0; i < deferredRuleInputs.length; i++) {
            RuleMetadata.DeferredRuleInputs deferredRuleInput = deferredRuleInputs[i];

            if (deferredRuleInput == null) {
                continue;
            }
            Id deferredRuleInputName = deferredRuleInput.getName();
            if (keyword.equals(deferredRuleInputName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the override message tree for the input at this position or keyword, or null when
     * none is declared; lookup mirrors isDeferredRuleInput.
     */
    private static Tree getRuleInputCastErrorOverride (Rule currentRule, int pos, Id keyword) {
        RuleMetadata.RuleInputCastErrorOverride[] ruleInputCastErrorOverrides = currentRule.getRuleMetadata().getRuleInputCastErrorOverrides();
        if (ruleInputCastErrorOverrides.length == 0) {
            return null;
        }
        if (keyword == null) {
            final RuleMetadata.RuleInputCastErrorOverride override = ruleInputCastErrorOverrides[pos];
            return override != null ? override.getErrorMessageTree() : null;
        }

        for (RuleMetadata.RuleInputCastErrorOverride override : ruleInputCastErrorOverrides) {
            if (override == null) {
                continue;
            }
            Id overrideRuleInputName = override.getName();
            if (keyword.equals(overrideRuleInputName)) {
                return override.getErrorMessageTree();
            }
        }
        return null;
    }

    public static Value castRuleParameter(Type ruleInputType, TalsatraScriptContext valueContext, Value param, boolean supportDate) {
        if (param == null) {
            return null;
        }

        // Context references are aliased to the input type instead of cast, and this happens
        // before the null-type check, so a null type is passed to alias as is.
        if (Type.CONTEXT_REFERENCE.equals(param.getType())) {
            ContextReference crVs = (ContextReference) param.getValue();
            if (crVs == null) {
                return param;
            }
            return Type.CONTEXT_REFERENCE.valueOf(crVs.alias(ruleInputType, supportDate));
        }
        // An untyped input (variant, deferred or lambda default) receives the value unchanged.
        if (ruleInputType == null) {
            return param;
        }

        Object paramValue = param.getRuntimeValue().getValue();
        // Deferred parse trees and save trees are returned as their runtime value, since casting
        // them to the declared type would not apply.
        if (paramValue instanceof Tree || paramValue instanceof Tree[]) {
            return param.getRuntimeValue();
        }

        // Other values are cast with the caller's session; a TypeCastException propagates to the
        // caller, which may replace it with a cast-error override message.
        return ruleInputType.cast(param, valueContext.getSession());
    }

    /**
     * Same evaluation path as eval; it exists as a separate entry point and adds no behavior of
     * its own.
     */
    private static Value evalInLambda(EvalPath callingContext, Tree tree, Rule lambdaRule, TalsatraScriptContext valueContext, String name, Id[] params,
            Type[] paramTypes, String[] keywords, Object[] paramValues) throws ScriptException {

        return doEval(callingContext, tree, lambdaRule, valueContext, name, params, paramTypes, keywords, paramValues);
    }

    /**
     * Public entry point used both for this rule's own calls and for callers evaluating a given
     * rule; params are the parameter ids and keywords are the call's keyword names, or null for a
     * positional call.
     */
    public static Value eval(EvalPath callingContext, Tree tree, Rule evalRule, TalsatraScriptContext callingTalsatraScriptContext, String evalName, Id[] params,
            Type[] paramTypes, String[] keywords, Object... paramValues) throws ScriptException {

        return doEval(callingContext, tree, evalRule, callingTalsatraScriptContext, evalName, params, paramTypes, keywords, paramValues);
    }

    /**
     * Binds arguments, evaluates the body in a nested context and records timing, logs, debugger
     * steps and solution metrics in finally, so these are recorded even when binding or the body
     * throws.
     */
    private static Value doEval(EvalPath callingContext, Tree tree, Rule evalRule, TalsatraScriptContext callingTalsatraScriptContext, String evalName, Id[] params,
            Type[] paramTypes, String[] keywords, Object... paramValues) throws ScriptException {

        Stopwatch stopwatch = new Stopwatch();
        long parameterEvalTimeMillis = 0L;
        ExpressionEnvironment env = callingTalsatraScriptContext.getExpressionEnvironment();
        try {
            // Any deferred argument signals a switch to projection before binding starts.
            for (Object param : paramValues) {
                if (Projection.isDeferred(param)) {
                    DefaultEvaluable.SwitchToProjection.signal();
                }
            }

            // -1 stands for "no source position" when the call site has no tree or no source.
            int lineNumber = tree != null && tree.getSource() != null ? tree.getSource().getLine() : -1;

            FunctionCallProductMetricService functionCallProductMetricService = callingTalsatraScriptContext.getExpressionEnvironment().getFunctionCallProductMetricService();
            // Product metrics count only non-lambda system functions, and only when both the
            // context and the service allow capture; a null path counts as inside a system rule.
            if (callingTalsatraScriptContext.areFunctionCallProductMetricsEnabled()
                    && evalRule.isSystem()
                    && !evalRule.isLambda()
                    && functionCallProductMetricService.shouldCaptureProductMetrics()) {
                functionCallProductMetricService.countFunctionCall(
                        evalRule.getName(),
                        evalRule.isSystemOnly(),
                        callingContext == null || callingContext.isInsideSysRule(),
                        CalledParameters.construct(paramValues.length, keywords, params,  false));
            }

            Parse parse = evalRule.getParse(env);
            // Bindings carry the rule identity and line number for errors, plus the call's
            // keywords and ids, sized by the number of arguments passed.
            RuleBindings ruleBindings = new RuleBindings(evalRule.getOriginalName(), evalRule.getUuid(), lineNumber, evalRule.isLambda(), keywords, params,
                    paramValues.length);
            ReevaluationMetrics metrics = env.getReevaluationMetrics();
            Stopwatch parameterEvalStopwatch = new Stopwatch();
            // A null keywords array means a positional call; rule types that require keywords
            // reject it with KEYWORD_REQUIRED.
            if (keywords == null) {
                RuleType ruleType = evalRule.getType();
                if (ruleType != null && ruleType.requiresKeywords()) {
                    throw new ExpressionRuntimeException(ErrorCode.KEYWORD_REQUIRED, evalRule.getId().getName());
                }
                // The call-site tree is passed where the split-point memoizer is expected.
                prepareBindingsPositional(callingContext, callingTalsatraScriptContext, evalRule, ruleBindings, evalName, parse, params, tree, paramTypes,
                        paramValues);
            } else {
                ReevaluationMetrics.Snapshot serialSnapshot = null;
                // Conditional system rules evaluate the condition argument first; if it is false
                // the rule returns an empty list without evaluating any other argument or the
                // body.
                if (evalRule.isSystem() && evalRule.supportsConditionalEval()) {
                    final String conditionKeyword = evalRule.getEvalBodyWhenKeyword();

                    Id evalWhenIdCandidate = null;
                    // Finds the declared parameter whose original key equals the condition keyword
                    // ignoring case; without one the call falls through to normal keyword binding.
                    for (int i = 0; i < params.length; i++) {
                        if (params[i].getOriginalKey().equalsIgnoreCase(conditionKeyword)) {
                            evalWhenIdCandidate = params[i];
                            break;
                        }
                    }

                    if (evalWhenIdCandidate != null) {
                        for (int i = 0; i < keywords.length; i++) {
                            if (conditionKeyword.equalsIgnoreCase(keywords[i])) {
                                // The condition is evaluated serially with its own parameter
                                // metrics, and the snapshot taken afterwards is later placed first
                                // among the parallel parameter snapshots.
                                SchedulableParameter conditionCandidate = new SchedulableParameter(paramValues[i], Type.BOOLEAN, i, evalWhenIdCandidate, evalRule);
                                metrics.startParam(i, conditionCandidate.getMetricKey());
                                Value candidateVal;
                                try {
                                    candidateVal = conditionCandidate.eval(callingContext, callingTalsatraScriptContext);
                                    serialSnapshot = metrics.getSnapshot();
                                } finally {
                                    metrics.stopParam(i, conditionCandidate.getMetricKey());
                                }
                                // A null condition after the boolean cast is treated as undecided
                                // and normal binding follows; a true value is bound now, so
                                // prepareBindingsKeywords finds the id already bound and does not
                                // evaluate it again.
                                Value condition = Type.BOOLEAN.cast(candidateVal, callingTalsatraScriptContext);
                                if (condition.isNull()) {
                                    // since we can't interpret this value proceed down normal eval path
                                } else if (candidateVal.booleanValue()) {
                                    ruleBindings.set(evalWhenIdCandidate, candidateVal);
                                } else {
                                    // if the evaluation condition is false, return the empty list without evaluating the body
                                    return Type.LIST_OF_VARIANT.valueOf(new Variant[0]);
                                }
                                break;
                            }
                        }
                    }
                }

                // Keyword binding receives the condition's metrics snapshot, or null when no
                // condition was evaluated.
                prepareBindingsKeywords(callingContext, callingTalsatraScriptContext, evalRule, serialSnapshot, ruleBindings, params, paramTypes, keywords, tree,
                        paramValues);
            }
            // Stays 0 if binding throws, so the logged body time then equals the total time.
            parameterEvalTimeMillis = parameterEvalStopwatch.measureMillis();
            // we check for the debugger actions before evaluting the rule's body since we
            // may want to trigger a breakpoint or debugger step because of a rule
            env.getDebuggerService().checkForAndExecuteDebuggerActions(tree, callingTalsatraScriptContext, callingContext, DebuggerAllowedActions.STEP);
            // Body timing is kept separate from parameter timing and stopped in the inner finally.
            metrics.start(ReevaluationMetrics.Kind.BODY);

            try {
                // The nested context has the caller's context as parent and the argument bindings
                // in the RI domain; non-lambda rules get their own binding scope while lambdas do
                // not.
                TalsatraScriptContext nestedValueContext = TalsatraScriptContextBuilder.init()
                        .parent(callingTalsatraScriptContext)
                        .bindings(ruleBindings)
                        .domain(Domain.RI)
                        .createBindingScope(!evalRule.isLambda())
                        .build();
                nestedValueContext.setName("Rule nestedContext(", evalName, ")");
                // The new path records this invocation and pushes the rule with the call-site
                // source, which is what isInsideSysRule and lambda contexts read further down.
                EvalPath newCallingContext = callingContext.addRuleInvocation(evalName).pushRule(evalRule,
                        tree == null ? null : tree.getSource());

                Value ruleValue = evalRule.evalBody(newCallingContext, parse, nestedValueContext);
                // copy chain reactions so save metrics can be captured for this rule
                if (ruleValue != null && ruleValue.getValue() instanceof ChainReactionTree && !callingContext.isInsideSysRule()
                        && callingContext.isCapturingSaveMetrics()) {
                    // A chain reaction returned to a non-system caller that is capturing save
                    // metrics is copied under this rule's name, so those metrics are attributed to
                    // the rule.
                    ruleValue = Type.REACTION_TREE.valueOf(((ChainReactionTree) ruleValue.getValue()).copyForMetricsCapture(evalRule.getName()));
                }
                // A null body result is normalized to a typed null value, so callers always get a
                // Value.
                return ruleValue == null ? Type.NULL.valueOf(null) : ruleValue;
            } catch (ExpressionRuntimeException e) {
                // Runtime errors gain the rule context and a span before propagating; other
                // exceptions pass through unchanged.
                throw e.inRule(evalRule).addSpan(-1);
            } finally {
                metrics.stop(ReevaluationMetrics.Kind.BODY);
            }
        } finally {
            // The second debugger check runs after the body, on success or failure, so a step can
            // stop when leaving the rule.
            env.getDebuggerService().checkForAndExecuteDebuggerActions(tree, callingTalsatraScriptContext, callingContext, DebuggerAllowedActions.STEP);
            LogRecorder logRecorder = env.getLogRecorder();
            if (logRecorder.isLogRecorderSupported()) {
                final long timeMillis = stopwatch.measureMillis();
                // Body time is total time minus parameter time; for example 120 ms total with 30
                // ms of parameter evaluation logs 90 ms for the body.
                final long bodyTimeMillis = timeMillis - parameterEvalTimeMillis;

                // System functions are logged as TALSATRA_FUNCTION and user rules as RULE with
                // their UUID; lambdas are not logged.
                if (evalRule.isSystem()) {
                    logRecorder.recordData(
                            new ExpressionLoggingData(evalName, ExpressionType.TALSATRA_FUNCTION, timeMillis, bodyTimeMillis, callingContext, callingTalsatraScriptContext));
                } else if (!evalRule.isLambda()) {
                    logRecorder.recordData(new ExpressionLoggingData(evalName, ExpressionType.RULE, evalRule.getUuid(), timeMillis, bodyTimeMillis, callingContext,
                            callingTalsatraScriptContext));
                }
            }
            SolutionMetricsRecorder solutionMetricsRecorder = env.getSolutionMetricsRecorder();
            solutionMetricsRecorder.logSolutionsRuleExecutionMetrics(evalRule.getType(), evalRule.getUuid());
        }
    }

    /**
     * Convenience overload that reads the current feature toggles from the environment before
     * binding.
     */
    private static void prepareBindingsKeywords(EvalPath callingContext, TalsatraScriptContext valueContext, Rule evalRule, ReevaluationMetrics.Snapshot snapshot,
            RuleBindings ruleBindings, Id[] params, Type[] paramTypes, String[] keywords, SplitPointConfigMemoizer splitPointConfigMemoizer, Object... paramValues)
            throws ScriptException {
        EvaluatorFeatureToggles featureToggles = valueContext.getExpressionEnvironment().getEvaluatorFeatureTogglesProvider().getFeatureToggles();
        prepareBindingsKeywords(callingContext, valueContext, evalRule, snapshot, ruleBindings, params, paramTypes, keywords, splitPointConfigMemoizer,
                featureToggles, paramValues);
    }

    /**
     * For each declared parameter, binds an elided value or schedules the matching keyword
     * argument, then evaluates the scheduled ones serially or in parallel. With declared keys
     * "Items" and "label" and call keywords ["label"], label is scheduled with argument index 0
     * and items receives its type's elided value.
     */
    static void prepareBindingsKeywords(EvalPath callingContext, TalsatraScriptContext valueContext, Rule evalRule, ReevaluationMetrics.Snapshot snapshot,
            RuleBindings ruleBindings, Id[] params, Type[] paramTypes, String[] keywords, SplitPointConfigMemoizer splitPointConfigMemoizer,
            EvaluatorFeatureToggles featureToggles, Object... paramValues) throws ScriptException {
        int lhs = params.length;
        int rhs = keywords.length;
        final List<SchedulableParameter> schedulableParameters = new ArrayList<>(lhs);
        final List<EvalPath> contexts = new ArrayList<>(lhs);
        final List<MetricsTrackingState> parallelParamMetricTracking = new ArrayList<>(lhs);
        // The label lets inner matches jump straight to the next declared parameter.
        main: for (int i = 0; i < lhs; i++) {
            final Type type = paramTypes[i];
            Id paramName = params[i];

            // Disabled inputs are bound to their elided value, so any argument passed for them is
            // never evaluated.
            if (!evalRule.isInputEnabled(paramName, featureToggles, Optional.of(valueContext))) {
                ruleBindings.set(paramName, type.getElidedParameter());
            }

            // Skips parameters already bound, either by the disabled-input step above or by the
            // conditional-evaluation path in doEval.
            if (ruleBindings.containsKey(paramName)) {
                continue main;
            }

            // Matching is by original key ignoring case; a parameter whose original key is null
            // always receives the elided value.
            String orgKey = paramName.getOriginalKey();
            if (orgKey != null) {
                for (int j = 0; j < rhs; j++) {
                    if (orgKey.equalsIgnoreCase(keywords[j])) {
                        // Deferred and variant inputs are scheduled with no cast type, so their
                        // argument keeps whatever type it evaluates to.
                        if (!(Type.DEFERRED.equals(type) || Type.VARIANT.equals(type) || Type.LIST_OF_VARIANT.equals(type))) {
                            try {
                                SchedulableParameter param = new SchedulableParameter(paramValues[j], type, j, paramName, evalRule);
                                EvalPath newCallingContext = param.getEvalPathFor(callingContext);
                                schedulableParameters.add(param);
                                contexts.add(newCallingContext);
                            } catch (InvalidTypeException e) {
                                throw new FunctionException("Could not cast to " + type.getTypeName(), e);
                            }
                        } else {
                            Object paramValue = paramValues[j];
                            SchedulableParameter param = new SchedulableParameter(paramValue, null, j, paramName, evalRule);
                            EvalPath newCallingContext = param.getEvalPathFor(callingContext);
                            schedulableParameters.add(param);
                            contexts.add(newCallingContext);
                        }
                        // Only non-literal trees get metrics tracking, matching the serial path
                        // where cast starts parameter metrics only for such trees.
                        parallelParamMetricTracking.add(isNonLiteralTree(paramValues[j]) ? MetricsTrackingState.ON : MetricsTrackingState.OFF);
                        continue main;
                    }
                }
            }

            // Parameters not passed by the caller get their type's elided value.
            ruleBindings.set(paramName, type.getElidedParameter());
        }

        // evaluate parameters - serial/parallel
        final SchedulableParameter[] schedulableParametersArr = schedulableParameters.toArray(new SchedulableParameter[0]);
        // contexts and schedulable parameters were added in the same step, so index i in both
        // arrays describes the same argument.
        final EvalPath[] contextArray = contexts.toArray(new EvalPath[0]);
        SplitPointConfig splitPointConfig = getSplitPointConfig(callingContext, valueContext, schedulableParametersArr, contextArray, splitPointConfigMemoizer);
        final ReevaluationMetrics metrics = valueContext.getExpressionEnvironment().getReevaluationMetrics();

        // Serial evaluation binds arguments one at a time in declaration order; the parallel
        // branch hands them all to Schedule.
        if (splitPointConfig.isSerial()) {
            for (SchedulableParameter p : schedulableParametersArr) {
                ruleBindings.set(p.getParameterId(), cast(callingContext, p, valueContext, metrics));
            }
        } else {
            final long submitParallelStartTime = System.nanoTime();
            // ScheduledResults is closed by try-with-resources after all results have been read or
            // an exception escapes.
            try (ScheduledResults results = Schedule.scheduleAndEval(
                    evalRule,
                    valueContext,
                    contextArray,
                    schedulableParametersArr,
                    splitPointConfig,
                    RuleParamScheduled.FACTORY,
                    parallelParamMetricTracking.toArray(new MetricsTrackingState[0]))) {

                final int parallelCount = schedulableParametersArr.length;
                final ReevaluationMetrics.Snapshot[] snapshots = new ReevaluationMetrics.Snapshot[parallelCount];

                // Results are read in submission order and bound to each parameter's id; the first
                // failure ends the loop.
                for (int i = 0; i < parallelCount; i++) {
                    // This call will throw any exceptions encountered during eval()
                    final ScheduledResult scheduledResult = results.getScheduledResultAt(i, valueContext);
                    final ReevaluationMetrics.Snapshot metricSnapshot = scheduledResult.getMetricSnapshot();
                    snapshots[i] = metricSnapshot;
                    final Value parallelValue = scheduledResult.getValue();
                    ruleBindings.set(schedulableParametersArr[i].getParameterId(), parallelValue);
                }
                // Replaces the parameter metrics with the condition snapshot followed by each
                // parallel snapshot.
                addSnapshotsToParentMetrics(snapshot, snapshots, metrics);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                // Wall time from submission to completion is charged to the top-level context as
                // parent wait, whether or not evaluation succeeded.
                final long parallelEvalsWallTimeNanos = System.nanoTime() - submitParallelStartTime;
                TalsatraScriptContextTop parentContext = valueContext.getTalsatraTopParent();
                parentContext.recordParentWaitMs(TimeUnit.NANOSECONDS.toMillis(parallelEvalsWallTimeNanos));
                parentContext.recordParallelWaitInstance();
            }
        }
    }

    /**
     * Literal trees and plain values are cheap, so metrics and tracking are limited to trees that
     * are not literals.
     */
    private static boolean isNonLiteralTree(final Object o) {
        return (o instanceof Tree) && !((Tree) o).isLiteral();
    }

    /**
     * Positional binding: pads missing arguments, builds schedulable parameters indexed by
     * position, gives each a path from addPosition since the keyword is null, then evaluates
     * serially or in parallel.
     */
    private static void prepareBindingsPositional(EvalPath callingContext, TalsatraScriptContext valueContext, Rule evalRule, RuleBindings ruleBindings,
            String evalName, Parse parse, Id[] params, SplitPointConfigMemoizer splitPointConfigMemoizer, Type[] paramTypes, Object... paramValues)
            throws ScriptException {
        // After padding, the argument count equals the parameter count or this call has already
        // thrown FunctionException.
        paramValues = synthesizeElidedArguments(evalName, parse, evalRule, paramValues.length, params.length, paramValues);
        SchedulableParameter[] schedulableParameters = getSchedulableRuleParameters(paramTypes, params, evalRule, paramValues);
        EvalPath[] contextArray = new EvalPath[schedulableParameters.length];
        for (int i = 0; i < schedulableParameters.length; ++i) {
            contextArray[i] = schedulableParameters[i].getEvalPathFor(callingContext);
        }
        SplitPointConfig splitPointConfig = getSplitPointConfig(callingContext, valueContext, schedulableParameters, contextArray, splitPointConfigMemoizer);
        if (splitPointConfig.isSerial()) {
            prepareBindingsPositionalInternalSerial(schedulableParameters, ruleBindings, params, callingContext, valueContext, evalRule);
        } else {
            prepareBindingsPositionalInternalParallel(valueContext, ruleBindings, params, evalRule, schedulableParameters, contextArray, splitPointConfig);
        }
    }

    /**
     * Builds one schedulable per argument with no keyword; types are mandatory only when supplied,
     * and then their count must equal the argument count.
     */
    static SchedulableParameter[] getSchedulableRuleParameters(Type[] paramTypes, Id[] params, Rule rule, Object... paramValues) {
        SchedulableParameter[] parameters = new SchedulableParameter[paramValues.length];
        // Without declared types, no argument is cast.
        if (paramTypes == null) {
            for (int i = 0; i < paramValues.length; i++) {
                parameters[i] = new SchedulableParameter(paramValues[i], null, i, null, rule);
            }
        } else {
            // The message reports params.length as the name count, though the comparison is with
            // the argument count.
            if (paramValues.length != paramTypes.length) {
                throw new FunctionException("Invalid rule, has " + params.length + " names, but " + paramTypes.length + " types.");
            }
            for (int i = 0; i < paramValues.length; i++) {
                Type type = paramTypes[i];
                // Deferred and variant types are scheduled with no cast type, as in keyword
                // binding.
                if (Type.DEFERRED.equals(type) || Type.VARIANT.equals(type) || Type.LIST_OF_VARIANT.equals(type)) {
                    parameters[i] = new SchedulableParameter(paramValues[i], null, i, null, rule);
                } else {
                    try {
                        parameters[i] = new SchedulableParameter(paramValues[i], type, i, null, rule);
                    } catch (InvalidTypeException e) {
                        throw new FunctionException("Could not cast to " + type.getTypeName(), e);
                    }
                }
            }
        }
        return parameters;
    }

    /**
     * Wrapper for Schedule.isParallelScheduled.
     */
    public static SplitPointConfig getSplitPointConfig(EvalPath callingContext, TalsatraScriptContext valueContext, Schedulable[] paramVals,
            EvalPath[] contexts, SplitPointConfigMemoizer splitPointConfigMemoizer) {
        return Schedule.isParallelScheduled(callingContext, valueContext, paramVals, contexts, splitPointConfigMemoizer);
    }

    /**
     * Binds positional arguments in order using the given ids.
     */
    static void prepareBindingsPositionalInternalSerial(SchedulableParameter[] parameters, RuleBindings bindings, Id[] keywords, EvalPath evalPath,
            TalsatraScriptContext valueContext, Rule rule) throws ScriptException {
        final ReevaluationMetrics metrics = valueContext.getExpressionEnvironment().getReevaluationMetrics();

        for (int i = 0; i < parameters.length; i++) {
            // Any input with declared toggles, enabled or not, is bound to the elided value of its
            // cast type, or to a variant null when untyped, without evaluating the argument.
            if (rule.isInputToggleable(keywords[i])) {
                Type castType = parameters[i].getCastType();
                if (castType == null) {
                    bindings.set(keywords[i], Type.VARIANT.nullValue());
                } else {
                    bindings.set(keywords[i], castType.getElidedParameter());
                }
            } else {
                // Other inputs are evaluated and cast now, in the caller's thread.
                bindings.set(keywords[i], cast(evalPath, parameters[i], valueContext, metrics));
            }
        }
    }

    /**
     * Evaluates one scheduled argument serially and casts it to its input type; parameter metrics
     * bracket the work only for non-literal trees, and stopParam runs in finally.
     */
    private static Value cast(EvalPath callingContext, SchedulableParameter parameter, TalsatraScriptContext valueContext, ReevaluationMetrics metrics)
            throws ScriptException {
        final Object paramVal = parameter.arg;
        final Type ruleInputType = parameter.castType;
        final int pos = parameter.argumentNumber;
        final Id keyword = parameter.keyword;
        final Rule evalRule = parameter.rule;

        final String paramId = parameter.getMetricKey();
        final boolean treeParam = isNonLiteralTree(paramVal);
        if (treeParam) {
            metrics.startParam(pos, paramId);
        }
        Value param;
        try {
            // The path gains the keyword and position so nested errors and metrics point at this
            // argument.
            param = evalTreeOrValue(callingContext.addKeyword(paramId, pos), ruleInputType, paramVal, pos, keyword, valueContext, evalRule);
            try {
                param = castRuleParameter(ruleInputType, valueContext, param, true);
            } catch (TypeCastException e) {
                // On a failed cast, a declared override message replaces the TypeCastException
                // with a FunctionException carrying that text; without an override the original
                // exception propagates.
                Tree overrideTree = getRuleInputCastErrorOverride(evalRule, pos, keyword);
                if (overrideTree == null) {
                    throw e;
                }
                throw new FunctionException(getRuleInputCastErrorMessage(overrideTree, param.getType(), valueContext.getServiceContext()));
            }
        } finally {
            if (treeParam) {
                metrics.stopParam(pos, paramId);
            }
        }
        return param;
    }

    /**
     * Builds the user-facing cast error by evaluating the override tree in a fresh top context
     * whose only binding is the actual type's display name.
     */
    private static String getRuleInputCastErrorMessage(Tree noInputTypeTree, Type type, ServiceContext serviceContext) throws ScriptException {
        TalsatraScriptContext overrideMsgContext = TalsatraScriptContextBuilder.init()
                .serviceContext(serviceContext)
                .buildTop();

        ResourceBundle.Control rbControl = overrideMsgContext.getExpressionEnvironment().getResourceBundleControl();
        // The type name is localized with the caller's locale and the environment's resource
        // bundle control, so the message matches the user's language.
        final String typeName = TypenameForDisplay.typeToStringWithControl(type, serviceContext.getLocale(), rbControl);
        TalsatraBindings bindings = new TalsatraBindings();
        // The override tree sees the name as the FV-domain variable typeName.
        bindings.set(new Id(Domain.FV, "typeName"), Type.STRING.valueOf(typeName));
        overrideMsgContext.setBindings(bindings, overrideMsgContext.getScope());

        // The tree runs as if inside a system rule, and its result is cast to a String.
        EvalPath evalPath = EvalPath.init().insideSystemRule(true);
        return (String) noInputTypeTree.eval(evalPath, overrideMsgContext).getValue();
    }

    /**
     * Serial counterpart of evalTree: values pass through untouched, trees are deferred, wrapped
     * as save trees or evaluated, and lambdas use the lambda execution context from the path.
     */
    private static Value evalTreeOrValue(EvalPath callingContext, Type ruleInputType, Object paramVal, int pos, Id keyword, TalsatraScriptContext valueContext,
            Rule evalRule) throws ScriptException {
        if (paramVal instanceof Value) {
            return ((Value) paramVal);
        } else {
            Tree tree = (Tree) paramVal;
            tree = ruleInputType == null ? tree : tree.withCastType(ruleInputType);

            TalsatraScriptContext evalContext = (evalRule.isLambda() ? callingContext.getLambdaExecutionContext() : valueContext);

            if (isDeferredRuleInput(evalRule, pos, keyword)) {
                return Type.PARSE_TREE.valueOf(tree.defer(callingContext, evalContext, ruleInputType));
            }

            if (ruleInputType != null && !(tree instanceof IsVariable) && ruleInputType.isLValueNoContextReferenceType() && !callingContext.isSaveMode()) {
                SaveTree saveTree = new SaveTree(callingContext, valueContext, tree, ruleInputType);
                if (ruleInputType.isListType()) {
                    return Type.LIST_OF_REACTION_TREE.valueOf(new ReactionTree[] {saveTree});
                }
                return Type.REACTION_TREE.valueOf(saveTree);
            } else {
                Value param = tree.eval(callingContext, evalContext);
                if (Type.DEFERRED.equals(param.getType())) {
                    DefaultEvaluable.SwitchToProjection.signal();
                }
                return param;
            }
        }
    }

    /**
     * Schedules every positional argument, then reads results and binds them by position;
     * toggleable inputs are bound to elided values and their scheduled results are never read.
     */
    static void prepareBindingsPositionalInternalParallel(TalsatraScriptContext valueContext, TalsatraBindings bindings, Id[] allPositionalParams,
            Rule currentRule, SchedulableParameter[] parameters, EvalPath[] contextArray, SplitPointConfig splitPointConfig) {
        final MetricsTrackingState[] parallelParamMetricTracking = new MetricsTrackingState[parameters.length];
        // Only non-literal trees are tracked, the same rule as in keyword binding.
        for (int i = 0; i < parallelParamMetricTracking.length; i++) {
            parallelParamMetricTracking[i] = isNonLiteralTree(parameters[i].arg) ? MetricsTrackingState.ON : MetricsTrackingState.OFF;
        }
        final long submitParallelStartTime = System.nanoTime();
        try(ScheduledResults results = Schedule.scheduleAndEval(
                currentRule,
                valueContext,
                contextArray,
                parameters,
                splitPointConfig,
                RuleParamScheduled.FACTORY,
                parallelParamMetricTracking)) {

            final int parallelCount = parameters.length;
            final ReevaluationMetrics.Snapshot[] snapshots = new ReevaluationMetrics.Snapshot[parallelCount];
            for (int i = 0; i < parallelCount; i++) {
                // Same toggle rule as the serial path; the snapshot slot stays null and is skipped
                // when metrics are merged.
                if (currentRule.isInputToggleable(allPositionalParams[i])) {
                    Type castType = parameters[i].getCastType();
                    if (castType == null) {
                        bindings.set(allPositionalParams[i], Type.VARIANT.nullValue());
                    } else {
                        bindings.set(allPositionalParams[i], castType.getElidedParameter());
                    }
                }
                else {
                    // getScheduledResultAt rethrows any exception that argument's evaluation
                    // raised.
                    final ScheduledResult scheduledResult = results.getScheduledResultAt(i, valueContext);
                    final ReevaluationMetrics.Snapshot metricSnapshot = scheduledResult.getMetricSnapshot();
                    snapshots[i] = metricSnapshot;

                    final Value parallelValue = scheduledResult.getValue();
                    bindings.set(allPositionalParams[i], parallelValue);
                }
            }
            final ReevaluationMetrics metrics = valueContext.getExpressionEnvironment().getReevaluationMetrics();
            // No condition snapshot exists on the positional path, so only the parallel snapshots
            // replace the parameter metrics.
            addSnapshotsToParentMetrics(snapshots, metrics);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            final long parallelEvalsWallTimeNano = System.nanoTime() - submitParallelStartTime;
            TalsatraScriptContextTop parentContext = valueContext.getTalsatraTopParent();
            parentContext.recordParentWaitMs(TimeUnit.NANOSECONDS.toMillis(parallelEvalsWallTimeNano));
            parentContext.recordParallelWaitInstance();
        }
    }

    private static void addSnapshotsToParentMetrics(ReevaluationMetrics.Snapshot[] snapshots, ReevaluationMetrics metrics) {
        addSnapshotsToParentMetrics(null, snapshots, metrics);
    }

    /**
     * Clearing first prevents parameter entries from earlier in this evaluation from being counted
     * twice alongside the merged snapshots.
     */
    private static void addSnapshotsToParentMetrics(ReevaluationMetrics.Snapshot initialSnapshot, ReevaluationMetrics.Snapshot[] snapshots,
            ReevaluationMetrics metrics) {

        // Replaces the current parameter metrics with the initial snapshot followed by the given snapshots
        metrics.clearParams();
        if (initialSnapshot != null) {
            metrics.addParam(initialSnapshot);
        }
        for (ReevaluationMetrics.Snapshot snapshot : snapshots) {
            if (snapshot != null) {
                metrics.addParam(snapshot);
            }
        }
    }

    /**
     * Pads a short positional call with NULL values. A system rule with four parameters called
     * with two gets two NULL values appended; a query rule may be exactly one short, for the
     * paging input.
     */
    private static Object[] synthesizeElidedArguments(String name, Parse parse, Rule evalRule, int paramValuesLength, int paramsLength, Object... paramValues) {
        // Any other count mismatch, including too many arguments, throws FunctionException.
        if (paramValuesLength != paramsLength) {
            if (!isQueryRuleWithLastParameterMissing(parse, paramValuesLength, paramsLength) && !isSystemRuleWithParametersMissing(evalRule, paramValuesLength, paramsLength)) {
                throw new FunctionException("Rule '" + name + "' has " + paramsLength + " parameters, but instead passed " + paramValuesLength
                        + " parameters.");
            }

            // With one declared parameter the only allowed shortfall is zero arguments, so a
            // single NULL value replaces the array.
            if (paramsLength == 1) {
                paramValues = new Value[] { Type.NULL.valueOf(null) };
            } else {
                // Builds the missing tail and joins it after the passed arguments, keeping their
                // positions.
                Object[] temp = new Object[paramsLength - paramValuesLength];
                for (int i = 0; i < temp.length; ++i) {
                    temp[i] = Type.NULL.valueOf(null);
                }
                
                paramValues = PortableArrayUtils.appendAllInto(paramValues, temp, new Object[PortableArrayUtils.allLength(paramValues, temp)]);
            }
        }
        return paramValues;
    }

    private static boolean isSystemRuleWithParametersMissing(Rule evalRule, int paramValuesLength, int paramsLength) {
        // Only non-lambda system rules may be called with fewer arguments; more arguments still
        // fail.
        return !evalRule.isLambda() && evalRule.isSystem() && paramValuesLength < paramsLength;
    }

    private static boolean isQueryRuleWithLastParameterMissing(Parse parse, int paramValuesLength, int paramsLength) {
        // Checks the parse type, not the rule type, so only parses wrapped for the optional paging
        // argument qualify.
        return parse instanceof QueryRuleOptionalParamParse && paramsLength == paramValuesLength + 1;
    }

    public void clearParse() {
        // The next getParse rebuilds from the stored expression; a parse preset by the builder is
        // discarded too.
        memoized.set(null);
    }

    @Override
    public CoupledElements newCoupledKeys() {
        return new CoupledKeysForRule();
    }

    @Override
    public CoupledElements newCoupledValues() {
        return new CoupledValuesForRule();
    }

    @Override
    public boolean isKeyedBy(CoupledKey key) {
        // Name and UUID are compared in lowercase, so keys must already be lowercase to match;
        // unknown key types never match.
        switch (key.getKeyType()) {
        case 0: // uuid
            return key.getKey().equals(getUuid().toLowerCase());
        case 1: // name
            return key.getKey().equals(getName().toLowerCase());
        case 2: // content id
            return key.getKey().equals(getContentId());
        default:
            return false;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public Long getContentId() {
        return contentId;
    }

    public String[] getParameterNames() {
        return parameterNames;
    }

    public Id[] getParameterIds() {
        // Ids are derived once from names in the RI domain and cached in the field; a null names
        // array gives an empty id array.
        if (parameterIds != null) {
            return parameterIds;
        }

        Id[] idList;

        if (parameterNames == null) {
            idList = new Id[0];
        } else {
            idList = new Id[parameterNames.length];

            for (int i = 0, length = parameterNames.length; i < length; i++) {
                idList[i] = new Id(Domain.RI, parameterNames[i]);
            }
        }
        parameterIds = idList;
        return idList;
    }

    public Type[] getParameterTypes() {
        return parameterTypes;
    }

    public String getFunctionCategory() {
        return functionCategory;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[name=").append(name);
        builder.append(",uuid=").append(uuid);
        if (value != null) {
            builder.append(",value=").append(value);
        }
        if (!Expression.isNull(expression)) {
            builder.append(",expression=").append(expression.toString());
        }
        builder.append(",contentId=").append(contentId);
        builder.append(",type=").append(getType());
        builder.append(",parameters={");
        // Parameters are printed only when names and types have the same length; otherwise the
        // braces stay empty.
        if (parameterNames != null && parameterTypes != null && parameterNames.length == parameterTypes.length) {
            for (int i = 0, length = parameterNames.length; i < length; i++) {
                if (i != 0) {
                    builder.append(',');
                }
                builder.append(parameterNames[i]).append('(').append(parameterTypes[i]).append(')');
            }
        }
        // An unset load origin prints through UNSET.
        builder.append("},loadedFrom").append(getLoadedFrom().getLoadLocation()).append(']');
        return builder.toString();
    }

    protected RuleLoadedFrom getLoadedFrom() {
        return loadedFrom == null ? RuleLoadedFrom.UNSET : loadedFrom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Rule)) {
            return false;
        }

        Rule rule = (Rule) o;

        // When both uuid and name are set, equality needs both to match; otherwise uuid is
        // compared null-safely and then name.
        if (this.uuid != null && this.name != null) {
            return this.uuid.equals(rule.uuid) && this.name.equals(rule.name);
        }
        if (this.uuid == null) {
            if (rule.uuid != null) {
                return false;
            }

        } else if (!this.uuid.equals(rule.uuid)) {
            return false;
        }
        return Objects.equals(this.name, rule.name);
    }

    @Override
    public int hashCode() {
        // Sums the uuid and name hashes, so rules that are equal by equals always share a hash
        // code.
        return (this.uuid != null ? this.uuid.hashCode() : 0) + (this.name != null ? this.name.hashCode() : 0);
    }

    /**
     * Evaluates the parse tree in the nested context and applies the metadata return type; a null
     * tree result is returned as null and doEval turns it into a typed null.
     */
    protected Value evalBody(EvalPath evalPath, Parse parse, TalsatraScriptContext valueContext) throws ScriptException {

        // evaluate rule's body in value context
        Value v = parse.getParseTree().eval(evalPath, valueContext);
        if (v == null) {
            return null;
        }

        // check for return type
        Type returnType = getRuleMetadata().getReturnType();
        // Without a declared return type the result is dereferenced, so the caller gets a value
        // rather than a reference.
        if (returnType == null) {
            return v.dereference();
        }

        // Context-reference return types keep the reference undereferenced so callers can still
        // write through it.
        if (returnType.isLValueContextReferenceType()) {
            return v;
        }

        // Otherwise the dereferenced result is cast to the declared type with the nested context.
        return returnType.cast(v.dereference(), valueContext);
    }

    /**
     * Implementation of structure analysis of rule
     */
    @Override
    public Structure analyze(StructureBindings rootBindings, String[] keywords, Structure... params) throws ScriptException {
        // A preset value makes analysis trivial, mirroring evalAndCache.
        if (value != null) {
            return new StructureValue(value);
        }

        // A non-null result from analyzeLiteral is returned before any parse is built.
        StructureValue result = analyzeLiteral(rootBindings, keywords, params);
        if (result != null) {
            return result;
        }

        // Building the parse here also fills the memo that parseIsQueryRuleOptionalParameterParse
        // reads below.
        Parse parse = getParse();
        Tree body = parse.getParseTree();

        // treat (potential) null as empty array
        String[] names = parameterNames;
        if (names == null) {
            names = new String[0];
        }

        // Grab the parameter lengths
        int returnedParamsLength = params.length;
        int declaredParameterListLength = names.length;

        // bind 'null' when not enough params passed--with one exception:
        // for query rules, we will be a param short for the optional paging
        // info argument
        Structure[] castParams = new Structure[declaredParameterListLength];

        // Keyword analysis compares the stored names with keywords using exact, case-sensitive
        // equals, unlike runtime binding, which compares original keys ignoring case.
        if (keywords != null) {
            // using keywords
            for (int i = 0; i < declaredParameterListLength; i++) {
                Type type = parameterTypes[i];

                // parse out the keyword (if available)
                String x = names[i];
                boolean castSuccess = false;
                if (x != null) {
                    for (int j = 0; j < keywords.length; j++) {
                        if (x.equals(keywords[j])) {
                            // if the type is DEFERRED, VARIANT or LIST_OF_VARIANT the parameter is left unbound
                            if (!Type.DEFERRED.equals(type) && !Type.VARIANT.equals(type) && !Type.LIST_OF_VARIANT.equals(type)) {
                                castParams[i] = Structure.cast(type, params[j], rootBindings.getSession());
                            }
                            castSuccess = true;
                            break;
                        }
                    }
                }

                // Unmatched parameters get their type's elided value as a structure, matching
                // runtime behavior.
                if (!castSuccess) {
                    castParams[i] = new StructureValue(type.getElidedParameter());
                }
            }
        } else { // using positional params
            // As at runtime, a positional call may be one argument short only for a query-rule
            // parse; a NULL structure fills the paging slot.
            if (returnedParamsLength != declaredParameterListLength) {
                if (declaredParameterListLength != returnedParamsLength + 1 || !parseIsQueryRuleOptionalParameterParse()) {
                    throw new FunctionException("Rule '" + name + "' has " + names.length + " parameters, but instead passed " + returnedParamsLength
                            + " parameters.");
                }
                returnedParamsLength++;
                params = PortableArrayUtils.appendElementInto(params, new StructureValue(Type.NULL.valueOf(null)), new Structure[params.length + 1]);
            }

            // type-cast each parameter before we bind parameters into context
            if (parameterTypes != null) {
                // After padding, the type count must equal the argument count.
                if (returnedParamsLength != parameterTypes.length) {
                    throw new FunctionException("Invalid rule, has " + names.length + " names, but " + parameterTypes.length + " types.");
                }

                for (int i = 0; i < returnedParamsLength; i++) {
                    Type type = parameterTypes[i];
                    if (Type.DEFERRED.equals(type) || Type.VARIANT.equals(type) || Type.LIST_OF_VARIANT.equals(type)) {
                        castParams[i] = params[i];
                    } else {
                        castParams[i] = Structure.cast(type, params[i], rootBindings.getSession());
                    }
                }
            } else {
                // ok, then just use actual parameters as the bindings
                castParams = params;
            }
        }

        // bind the assembled parameters for analysis of the body
        StructureBindings bindings = new StructureBindings(rootBindings.getSession(), Domain.RI, rootBindings);
        Id[] parameterIds = getParameterIds();
        // Bindings cover only the declared parameters, so extra keyword structures are never
        // bound.
        for (int i = 0; i < declaredParameterListLength; i++) {
            bindings.set(parameterIds[i], castParams[i]);
        }
        return body.analyze(bindings);
    }

    /**
     * Reads the memo without building it; callers must have called getParse first, as analyze
     * does.
     */
    private boolean parseIsQueryRuleOptionalParameterParse() {
        final MemoizedRuleParse memoizedRuleParse = memoized.get();
        return memoizedRuleParse != null && memoizedRuleParse.parseIsQueryRuleOptionalParameterParse();
    }

    /**
     * Walks the body with every parameter bound to an unknown structure, in a child RI scope.
     */
    @Override
    public void discover(DiscoveryBindings bindings, String[] keywords, Tree... treeParams) throws ScriptException {
        DiscoveryBindings ruleBindings;

        // (degenerate recursion protection) just return if we're not
        // withinRules (shallow)
        if (!bindings.isWithinRules()) {
            return;
        }

        // parse body
        Parse parse = getParse();
        Tree body = parse.getParseTree();

        // set the rule path on the discover bindings
        if (!bindings.ruleName(name, contentId, uuid, TokenText.getLine(body.getSource()))) {
            // ruleName returning false stops discovery of this rule, as does running outside
            // rules.
            return;
        }

        // get the parameter list pairs
        String[] names = parameterNames;
        if (names == null) {
            names = new String[0];
        }

        // create stub bindings for scoping
        ruleBindings = Discovery.createChildBindings(bindings, Domain.RI);

        // now set the stub values for all named parameters so that they are
        // in an unknown state
        Id[] ids = getParameterIds();
        // Parameters are marked unknown rather than typed, because discovery does not know the
        // argument values.
        for (int i = 0, length = names.length; i < length; i++) {
            ruleBindings.set(ids[i], Structure.unknown());
        }

        // descend body evaluating with special discover bindings
        body.discover(ruleBindings);
    }

    public String[] getOriginalParameterNames() {
        return originalParameterNames;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public static AbstractRuleBuilder builder() {
        return new RuleBuilder();
    }

    /**
     * Extracts a representative Resource Bound Category for the Rule from the Parse Tree of the Rule.
     *
     * @return A Resource Bound Category enum value for the Rule, NON_IO_BOUND if there is no parse tree
     */
    @Override
    public ResourceBoundCategory getResourceBoundCategory() {
        Parse parse = getParse();
        // A constant's parse is null and an empty parse may have no tree; both count as
        // NON_IO_BOUND.
        if (parse == null) {
            return ResourceBoundCategory.NON_IO_BOUND;
        }
        Tree parseTree = parse.getParseTree();
        if (parseTree == null) {
            return ResourceBoundCategory.NON_IO_BOUND;
        }
        return parseTree.getResourceBoundCategory();
    }

    public final <T> T accept(RuleTraversingTreeVisitor<T> visitor) {
        return accept(visitor, null, null);
    }

    /**
     * Visits the body through a child visitor built from this rule and its call arguments; a null
     * child visitor skips the body, but postRuleActions and getResult always run.
     */
    public final <T> T accept(RuleTraversingTreeVisitor<T> visitor, Id[] keywords, Tree[] positionalArgsPortableTrees) {
        Parse parse = getParse();
        Tree parseTree = parse.getParseTree();

        TreeVisitor<T> childVisitor = visitor.createChildVisitor(visitor.createRuleTreeContext(this, keywords, positionalArgsPortableTrees));
        if (childVisitor != null) {
            visitor.visitChildResult(parseTree.accept(childVisitor));
        }

        visitor.postRuleActions(this);

        return visitor.getResult();
    }

    public void setLoadedFrom(RuleLoadedFrom loadedFrom) {
        this.loadedFrom = loadedFrom;
    }

    private int getLineNumber() {
        // getTokenText reads the memo without building it, so the line is -1 when no token text is
        // available.
        TokenText tokenText = getTokenText();
        return tokenText != null ? tokenText.getLine() : -1;
    }

    @Override
    public CallSiteInfo createCallSiteInfo(TalsatraScriptContext talsatraScriptContext, EvalPath evalPath) {
        return new CallSiteInfo(talsatraScriptContext, evalPath, getLineNumber());
    }

    @Override
    public int getCoupledValueType() {
        // Rules report coupled-value type 0.
        return 0;
    }

    public boolean isSubstituted() {
        return false;
    }

    @Override
    public boolean supportsReferences() {
        return true;
    }

    /**
     * One argument ready for serial or scheduled evaluation: the raw tree or value, its cast type,
     * its position, and the keyword id, which is null for positional calls.
     */
    public static final class SchedulableParameter implements Schedulable {

        private final Object arg;
        private final Type castType;
        private final int argumentNumber;
        private final Id keyword;
        private final Rule rule;
        private final String metricKey;

        SchedulableParameter(Object arg, Type castType, int argNum, Id keyword, Rule rule) {
            this.arg = arg;
            this.castType = castType;
            this.argumentNumber = argNum;
            this.keyword = keyword;
            this.rule = rule;
            // The metric key is the keyword's key, so positional arguments have no metric key and
            // get position-based paths.
            metricKey = keyword == null ? null : keyword.getKey();
        }

        EvalPath getEvalPathFor(EvalPath callingContext) {
            // Keyword arguments extend the path with name and position, positional ones with
            // position only.
            return metricKey == null ? callingContext.addPosition(argumentNumber) : callingContext.addKeyword(metricKey, argumentNumber);
        }

        Id getParameterId() {
            return this.keyword;
        }

        public String getMetricKey() {
            return metricKey;
        }

        private Type getCastType() {
            return castType;
        }

        /**
         * Used when the argument runs through Schedule: the same evaluate-then-cast steps and
         * cast-error override as cast, but without the parameter metrics calls.
         */
        @Override
        public <T> Value<T> eval(EvalPath evalPath, TalsatraScriptContext valueContext) throws ScriptException {
            Value param;
            if (arg instanceof Value) {
                param = (Value) arg;
            } else {
                param = evalTree(evalPath, castType, (Tree) arg, argumentNumber, keyword, valueContext, rule);
            }

            // Casting happens inside the task, so type errors surface through
            // getScheduledResultAt.
            try {
                return castRuleParameter(castType, valueContext, param, true);
            } catch (TypeCastException e) {
                Tree overrideTree = getRuleInputCastErrorOverride(rule, argumentNumber, keyword);
                if (overrideTree == null) {
                    throw e;
                }
                throw new FunctionException(getRuleInputCastErrorMessage(overrideTree, param.getType(), valueContext.getServiceContext()));
            }
        }

        @Override
        public ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext ctx, EvalPath evalPath) {
            // Plain values need no I/O; trees report their own category so Schedule can decide on
            // splitting.
            if (arg instanceof Tree) {
                return ((Tree) arg).getResourceBoundCategory(ctx, evalPath);
            }
            return ResourceBoundCategory.NON_IO_BOUND;
        }

        @Override
        public ResourceBoundCategory getResourceBoundCategory() {
            if (arg instanceof Tree) {
                return ((Tree) arg).getResourceBoundCategory();
            }
            return ResourceBoundCategory.NON_IO_BOUND;
        }
    }

    /**
     * Concrete builder; each setter returns this for chaining and build creates a Rule.
     */
    public static class RuleBuilder extends AbstractRuleBuilder<Rule> {
        public RuleBuilder() {
        }

        /**
         * Copies a rule's state into a new builder. The copied names already include any appended
         * paging input, so build does not append it again.
         */
        public RuleBuilder(Rule rule) {
            this.name = rule.getName();
            this.originalName = rule.getOriginalName();
            this.uuid = rule.getUuid();
            this.contentId = rule.getContentId();
            this.parameterNames = rule.getParameterNames();
            this.originalParameterNames = rule.getOriginalParameterNames();
            this.parameterTypes = rule.getParameterTypes();
            this.functionCategory = rule.getFunctionCategory();
            this.type = rule.getType();
            this.system = rule.isSystem();
            this.isLambda = rule.isLambda();
            // The copy also builds the parse and evaluates the metadata of the source rule through
            // their getters.
            this.parameterIds = rule.getParameterIds();
            this.parse = rule.getParse();
            this.value = rule.getValue();
            this.expression = rule.getExpression();
            this.metadataExpr = rule.getMetadataExpr();
            this.ruleMetadata = rule.getRuleMetadata();
            this.parentUuid = rule.getParentUuid();
        }

        /**
         * Builds a lambda as a freeform rule whose UUID is its name, with the parse created
         * directly from the body tree.
         */
        public static Rule buildLambda(String name, Tree body, boolean system, String[] params, Type paramTypes[], TalsatraScriptContext ctx) {
            PortablePreconditions.checkNotNull(name, "lambdaName must not be null");

            // create param types if not specified
            if (paramTypes == null) {
                // Missing types default to VARIANT for every parameter, so lambda arguments are
                // never cast.
                Type[] newParamTypes = new Type[params.length];
                for (int i = 0; i < newParamTypes.length; ++i) {
                    newParamTypes[i] = Type.VARIANT;
                }

                paramTypes = newParamTypes;
            }

            // Names and types must have the same length, otherwise checkArgument fails.
            PortablePreconditions.checkArgument(params.length == paramTypes.length);
            return new RuleBuilder().setOriginalName(name)
                    .setName(name)
                    .setLambda(true)
                    .setUuid(name)
                    .setSystem(system)
                    .setType(RuleType.FREEFORM)
                    .setParameterNames(params)
                    .setParameterTypes(paramTypes)
                    .setParse(ParseFactory.create(body, ctx.getExpressionEnvironment()))
                    .build();
        }

        @Override
        public RuleBuilder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public RuleBuilder setOriginalName(String name) {
            this.originalName = name;
            return this;
        }

        @Override
        public RuleBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        @Override
        public RuleBuilder setContentId(Long id) {
            this.contentId = id;
            return this;
        }

        /**
         * Changing names clears any ids, so build derives ids from the new names instead of
         * keeping stale ones.
         */
        @Override
        public RuleBuilder setParameterNames(String... parameterNames) {
            this.parameterNames = parameterNames;
            this.parameterIds = null;
            return this;
        }

        public RuleBuilder setOriginalParameterNames(String... originalParameterNames) {
            this.originalParameterNames = originalParameterNames;
            return this;
        }

        /**
         * Type ids are resolved to Type objects before being stored.
         */
        @Override
        public RuleBuilder setParameterTypes(Long... parameterTypeIds) {
            return this.setParameterTypes(Type.getType(parameterTypeIds));
        }

        @Override
        public RuleBuilder setParameterTypes(Type... parameterTypes) {
            this.parameterTypes = parameterTypes;
            return this;
        }

        @Override
        public RuleBuilder setFunctionCategory(String functionCategory) {
            this.functionCategory = functionCategory;
            return this;
        }

        @Override
        public RuleBuilder setType(RuleType ruleType) {
            this.type = ruleType;
            return this;
        }

        @Override
        public RuleBuilder setType(int typeCode) {
            this.type = RuleType.getRuleType(typeCode);
            return this;
        }

        @Override
        public RuleBuilder setSystem(boolean system) {
            this.system = system;
            return this;
        }

        @Override
        public RuleBuilder setLambda(boolean isLambda) {
            this.isLambda = isLambda;
            return this;
        }

        @Override
        public RuleBuilder setParse(Parse parse) {
            this.parse = parse;
            return this;
        }

        @Override
        public RuleBuilder setValue(Value value) {
            this.value = value;
            return this;
        }

        @Override
        public RuleBuilder setMetadataExpr(Expression metadataExpr) {
            this.metadataExpr = metadataExpr;
            return this;
        }

        @Override
        public RuleBuilder setExpression(Expression expression) {
            this.expression = expression;
            return this;
        }

        @Override
        public RuleBuilder autoCreateUuid() {
            this.autoCreateUuid = true;
            return this;
        }

        @Override
        public Rule build() {
            // A missing name defaults to the original name in lowercase, for example "MyRule"
            // becomes "myrule".
            if (name == null && originalName != null) {
                name = originalName.toLowerCase();
            }

            // System rules get a UUID folded from their SYS-domain id, and others a random UUID
            // followed by "_" and the name, for example a random value plus "_myrule"; the name
            // defaulting above runs first so it can be used here.
            if (autoCreateUuid) {
                uuid = system ? Id.foldedUuidForSystemRule(new Id(Domain.SYS, name)) : UUID.randomUUID() + "_" + name;
            }

            return new Rule(this);
        }

        public RuleBuilder setParentUuid(String parentUuid) {
            this.parentUuid = parentUuid;
            return this;
        }
    }

    /**
     * Shared builder state; subclasses implement the setters and build to produce their own Rule
     * type.
     */
    public abstract static class AbstractRuleBuilder<R extends Rule> {
        public static final String SYSTEM_KEY = "system";

        protected String name;
        protected String originalName;
        protected String uuid;
        protected String parentUuid;
        protected String functionCategory;
        protected RuleType type;
        protected Value value;
        protected Expression expression;
        protected Expression metadataExpr;
        protected RuleMetadata ruleMetadata;
        protected Long contentId;

        protected String[] parameterNames;
        protected String[] originalParameterNames;
        protected Type[] parameterTypes;
        protected Id[] parameterIds;

        protected boolean system;
        protected boolean isLambda;

        protected Parse parse;

        protected boolean autoCreateUuid = false;

        public RuleType getType() {
            return type;
        }

        public abstract AbstractRuleBuilder<R> setName(String name);

        public abstract AbstractRuleBuilder<R> setOriginalName(String name);

        public abstract AbstractRuleBuilder<R> setParameterNames(String... parameterNames);

        public abstract AbstractRuleBuilder<R> setFunctionCategory(String functionCategory);

        public abstract AbstractRuleBuilder<R> setParameterTypes(Type... parameterTypes);

        public abstract AbstractRuleBuilder<R> setParameterTypes(Long... parameterTypeIds);

        public abstract AbstractRuleBuilder<R> setUuid(String uuid);

        public abstract AbstractRuleBuilder<R> setType(RuleType type);

        public abstract AbstractRuleBuilder<R> setType(int typeInt);

        public abstract AbstractRuleBuilder<R> setSystem(boolean system);

        public abstract AbstractRuleBuilder<R> setLambda(boolean islambda);

        public abstract AbstractRuleBuilder<R> setParse(Parse parse);

        public abstract AbstractRuleBuilder<R> setValue(Value value);

        public abstract AbstractRuleBuilder<R> setMetadataExpr(Expression metadataExpr);

        public abstract AbstractRuleBuilder<R> setExpression(Expression expression);

        public abstract AbstractRuleBuilder<R> setContentId(Long contentId);

        /**
         * Use this when submitting a new rule (does not have a UUID yet)
         */
        public abstract AbstractRuleBuilder<R> autoCreateUuid();

        public abstract R build();

    }

    /**
     * Query-rule parse that adds the paging-info variable as the last argument of a top-level
     * function call, so the body always receives it.
     */
    static final class QueryRuleOptionalParamParse extends Parse {
        QueryRuleOptionalParamParse(Parse parseIn) {
            super(updateTree(parseIn.getParseTree()));
        }

        /**
         * Only a top-level function call is changed; any other tree is kept as is.
         */
        private static Tree updateTree(Tree tree) {
            if (tree instanceof FunctionCall) {
                return ((FunctionCall) tree).appendArgument(PAGING_INFO);
            }

            return tree;
        }
    }
}
