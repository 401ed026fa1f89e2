/*
 * Holds a rule's metadata, copied from a mutable nested builder when the builder's
 * createRuleMetadata runs. The constructor also walks the deferred rule inputs once and builds two
 * read-only lookups of their implicit binding ids: one keyed by array position and one keyed by
 * the lowercased key of the input's name. The two getImplicitBindingsForInput overloads read those
 * lookups and return an empty set when nothing matches. Whether conditional body evaluation is
 * supported depends on a dictionary entry stored under "evalBodyWhen". Arrays and maps are kept by
 * reference from the builder, so the metadata shares them with whoever supplied them.
 */
package com.torneno.core.expr.rule;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.rule.enumsuggestion.EnumSuggestion;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains the metadata properties for a rule
 */
final class RuleMetadata {

  /**
   * Key read from the conditional body evaluation dictionary to find the keyword that controls
   * when the body is evaluated.
   */
  private static final String EVAL_BODY_WHEN_KEY = "evalBodyWhen";
  private final DeferredRuleInputs[] deferredRuleInputs;
  private final Type returnType;
  private final Dictionary conditionalBodyEvaluation;
  private final String[] parameterOrdering;
  private final boolean systemOnly;
  private final Map<Id, EnumSuggestion> ruleInputEnumSuggestions;
  private final Map<Id, List<String>> featureToggledRuleInputs;
  private final RuleInputCastErrorOverride[] ruleInputCastErrorOverrides;
  private final TraceLevel traceLevel;
  private final Value designViewMetadata;
  private final Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes;
  /**
   * Derived in the constructor from deferredRuleInputs; both maps and their sets are unmodifiable
   * views.
   */
  private final Map<Integer, Set<Id>> implicitBindingsByPosition;
  private final Map<String, Set<Id>> implicitBindingsByKeyword;


  public RuleMetadata(RuleMetadataBuilder ruleMetadataBuilder) {
    this.deferredRuleInputs = ruleMetadataBuilder.deferredRuleInputs;
    this.returnType = ruleMetadataBuilder.returnType;
    this.conditionalBodyEvaluation = ruleMetadataBuilder.conditionalBodyEvaluation;
    this.parameterOrdering = ruleMetadataBuilder.parameterOrdering;
    this.systemOnly = ruleMetadataBuilder.systemOnly;
    this.ruleInputEnumSuggestions = ruleMetadataBuilder.ruleInputEnumSuggestions;
    this.featureToggledRuleInputs = ruleMetadataBuilder.featureToggledRuleInputs;
    this.ruleInputCastErrorOverrides = ruleMetadataBuilder.ruleInputCastErrorOverrides;
    this.traceLevel = ruleMetadataBuilder.traceLevel;
    this.designViewMetadata = ruleMetadataBuilder.designViewMetaData;
    this.supportedEvaluationEnvironmentTypes = ruleMetadataBuilder.supportedEvaluationEnvironmentTypes;

    Map<String, Set<Id>> byKeyword = new HashMap<>();
    Map<Integer, Set<Id>> byPosition = new HashMap<>();
    // Requires a non-null deferredRuleInputs array, since its length is read here; the builder's
    // empty-array default covers the unset case.
    for (int position = 0; position < deferredRuleInputs.length; ++position) {
      DeferredRuleInputs deferredRuleInput = deferredRuleInputs[position];
      // Null entries are skipped but keep their index, so positions still line up with the inputs.
      // For [null, X], only position 1 is mapped, and a lookup of position 0 returns an empty set.
      if (deferredRuleInput != null) {
        // The set is a read-only view of the bindings map's keys, not a copy, so later changes to
        // that map show through.
        Set<Id> implicitBindings = Collections.unmodifiableSet(deferredRuleInput.getBindings().keySet());
        byPosition.put(position, implicitBindings);
        // Keys are lowercased so keyword lookups ignore case. If two inputs lowercase to the same
        // key, for example "Items" and "items", the later position overwrites the earlier one.
        byKeyword.put(deferredRuleInput.getName().getKey().toLowerCase(), implicitBindings);
      }
    }
    this.implicitBindingsByPosition = Collections.unmodifiableMap(byPosition);
    this.implicitBindingsByKeyword = Collections.unmodifiableMap(byKeyword);
  }

  public DeferredRuleInputs[] getDeferredRuleInputs() {
    return deferredRuleInputs;
  }

  Map<Id, List<String>> getFeatureToggledRuleInputs() {
    return this.featureToggledRuleInputs;
  }

  Map<Id, EnumSuggestion> getRuleInputEnumSuggestions() {
    return this.ruleInputEnumSuggestions;
  }

  public Type getReturnType() {
    return returnType;
  }

  /**
   * True only when the dictionary is present and its "evalBodyWhen" entry is non-blank as judged
   * by Strings.isBlank.
   */
  public boolean supportsConditionalEval() {
    if (this.conditionalBodyEvaluation != null) {
      return !Strings.isBlank(getEvalBodyWhenKeyword());
    } else {
      return false;
    }
  }

  /**
   * Reads the dictionary without a null check, so callers should check supportsConditionalEval
   * first. A non-String value under the key causes a ClassCastException at the cast.
   */
  public String getEvalBodyWhenKeyword() {
    return (String) this.conditionalBodyEvaluation.getAtKey(EVAL_BODY_WHEN_KEY);
  }

  public String[] getParameterOrdering() {
    return parameterOrdering;
  }

  public boolean isSystemOnly() {
    return this.systemOnly;
  }

  public TraceLevel getTraceLevel() { return this.traceLevel; }

  public Value getDesignViewMetadata() { return designViewMetadata; }

  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return supportedEvaluationEnvironmentTypes;
  }

  public RuleInputCastErrorOverride[] getRuleInputCastErrorOverrides() {
    return ruleInputCastErrorOverrides;
  }

  /**
   * Returns the implicit bindings of the deferred rule input at the given position,
   * or an empty set if there is none.
   */
  public Set<Id> getImplicitBindingsForInput(int i) {
    Set<Id> implicitBindings = implicitBindingsByPosition.get(i);
    return implicitBindings != null ? implicitBindings : Collections.emptySet();
  }

  /**
   * Returns the implicit bindings of the deferred rule input with the given keyword
   * (case-insensitive), or an empty set if there is none.
   */
  public Set<Id> getImplicitBindingsForInput(String ri) {
    // A null keyword falls through to the empty set rather than failing on toLowerCase.
    if (ri != null) {
      // Lowercased the same way as when the map was built, so a lookup of "ITEMS" finds an input
      // named "Items".
      Set<Id> implicitBindings = implicitBindingsByKeyword.get(ri.toLowerCase());
      if (implicitBindings != null) {
        return implicitBindings;
      }
    }
    return Collections.emptySet();
  }

  /**
   * Pairs a deferred input's name with the ids and types it binds. The constructor turns the key
   * set of the bindings into the implicit bindings for that input.
   */
  static final class DeferredRuleInputs {

    private final Id name;
    private final Map<Id, Type> bindings;

    @SuppressWarnings("WeakerAccess")
    public DeferredRuleInputs(Id name, Map<Id, Type> bindings) {
      this.name = name;
      this.bindings = bindings;
    }

    public Id getName() {
      return name;
    }

    public Map<Id, Type> getBindings() {
      return bindings;
    }
  }

  /**
   * Error override for casting error messages.
   */
  static final class RuleInputCastErrorOverride {
    /**
     * Identifies the rule input whose cast error message is overridden by the tree below.
     */
    private final Id name;
    private final Tree errorMessageTree;

    @SuppressWarnings("WeakerAccess")
    public RuleInputCastErrorOverride(Id name, Tree errorMessageTree) {
      this.name = name;
      this.errorMessageTree = errorMessageTree;
    }

    public Id getName() {
      return name;
    }

    public Tree getErrorMessageTree() {
      return errorMessageTree;
    }
  }

  /**
   * Collects values field by field, and each createRuleMetadata call snapshots the current field
   * references into a new RuleMetadata.
   */
  public static class RuleMetadataBuilder {

    /**
     * These three array fields are public and have setters that return void, so they can't be
     * chained like the setters further down.
     */
    public RuleInputCastErrorOverride[] ruleInputCastErrorOverrides = new RuleInputCastErrorOverride[] {};

    // N.B. Empty array rather than null so deferredRuleInputs is never null.
    public DeferredRuleInputs[] deferredRuleInputs = new DeferredRuleInputs[] {};
    public String[] parameterOrdering;
    private Type returnType;
    private Dictionary conditionalBodyEvaluation;
    private boolean systemOnly;
    // N.B. Empty map rather than null.
    private Map<Id, List<String>> featureToggledRuleInputs = new HashMap<>();
    private Map<Id, EnumSuggestion> ruleInputEnumSuggestions = new HashMap<>();
    /**
     * Tracing is off, and the rule is supported in every evaluation environment, unless a setter
     * changes it.
     */
    private TraceLevel traceLevel = TraceLevel.OFF;
    private Value designViewMetaData;
    private Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes = EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;

    public void setRuleInputCastErrorOverrides(RuleInputCastErrorOverride[] ruleInputCastErrorOverrides) {
      this.ruleInputCastErrorOverrides = ruleInputCastErrorOverrides;
    }

    public void setDeferredRuleInputs(DeferredRuleInputs[] deferredRuleInputs) {
      this.deferredRuleInputs = deferredRuleInputs;
    }

    public void setParameterOrdering(String[] parameterOrdering) {
      this.parameterOrdering = parameterOrdering;
    }

    public RuleMetadataBuilder setRuleInputEnumSuggestions(Map<Id, EnumSuggestion> ruleInputEnumSuggestions) {
      this.ruleInputEnumSuggestions = ruleInputEnumSuggestions;
      return this;
    }

    public RuleMetadataBuilder setReturnType(Type returnType) {
      this.returnType = returnType;
      return this;
    }

    public RuleMetadataBuilder setConditionalBodyEvaluation(Dictionary conditionalBodyEvaluation) {
      this.conditionalBodyEvaluation = conditionalBodyEvaluation;
      return this;
    }

    public RuleMetadataBuilder setFeatureToggledRuleInputs(Map<Id, List<String>> featureToggledRuleInputs) {
      this.featureToggledRuleInputs = featureToggledRuleInputs;
      return this;
    }

    public RuleMetadataBuilder setSystemOnly(boolean systemOnly) {
      this.systemOnly = systemOnly;
      return this;
    }

    public RuleMetadataBuilder setTraceLevel(TraceLevel traceLevel) {
      this.traceLevel = traceLevel;
      return this;
    }

    public RuleMetadataBuilder setDesignViewMetadata(Value designViewMetaData) {
      this.designViewMetaData = designViewMetaData;
      return this;
    }

    public RuleMetadataBuilder setSupportedEvaluationEnvironmentTypes(Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes) {
      this.supportedEvaluationEnvironmentTypes = supportedEvaluationEnvironmentTypes;
      return this;
    }

    /**
     * Each call creates a separate instance. The builder can be changed and reused afterwards, but
     * any array or map it already passed on is shared with earlier instances.
     */
    public RuleMetadata createRuleMetadata() {
      return new RuleMetadata(this);
    }

  }

}
