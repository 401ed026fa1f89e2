/*
 * Holds the settings of one variable: the tree that computes its value, how and when it refreshes,
 * and the references it depends on. Settings are collected on the nested Builder, and buildValue
 * builds the config and wraps it as a VARIABLE_CONFIG value; builder(toCopy) starts a Builder from
 * an existing config so a few settings can be changed. During construction, references to the
 * previous value are taken out of the implicit dependencies and recorded in a flag, and whether
 * any dependency remains is worked out once and stored.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Configuration of a variable: its value tree, refresh settings and dependencies.
 */
public final class VariableConfig {
  private final Tree valueTree;
  private final boolean refreshAlways;
  private final Tree refreshIntervalTree;
  private final Integer refreshIntervalSeconds;
  private final boolean refreshAlwaysExceptSaveMode;
  private final List<ContextReference> implicitDependencies;
  private final List<ContextReference> explicitDependencies;
  /**
   * Not final because removeAndRememberPreviousValueUsage sets it from inside the stream filter
   * while the constructor runs.
   */
  private boolean usesPreviousValue;
  private final List<ContextReference> hiddenDependencies;
  private final Set<RefreshVariable.RefreshAfterOption> refreshAfterDependencies;
  private final boolean refreshAfterReferencedVarChange;
  /**
   * Computed once in the constructor from the four dependency collections after filtering, so
   * later reads cost nothing.
   */
  private boolean hasDependencies;

  /**
   * Built from an empty Builder: the trees and interval are null, the booleans are false, every
   * collection is empty and hasDependencies is false. nullValue hands out this one shared
   * instance.
   */
  private static final VariableConfig NULL_VALUE = new VariableConfig(builder());

  public static Builder builder() { return new Builder(); }

  /**
   * The copied implicit dependencies are already filtered, so the previous-value marker is gone
   * from them. The flag is carried over through builder.usesPreviousValue, which has no setter and
   * is set only here, so a copy keeps usesPreviousValue true.
   */
  public static Builder builder(VariableConfig toCopy) {
    Builder builder = new Builder();
    builder.explicitDependencies = toCopy.explicitDependencies;
    builder.implicitDependencies = toCopy.implicitDependencies;
    builder.hiddenDependencies = toCopy.hiddenDependencies;
    builder.refreshAfterDependencies = toCopy.refreshAfterDependencies;
    builder.valueTree = toCopy.valueTree;
    builder.refreshAlways = toCopy.refreshAlways;
    builder.refreshIntervalTree = toCopy.refreshIntervalTree;
    builder.refreshIntervalSeconds = toCopy.refreshIntervalSeconds;
    builder.refreshAlwaysExceptSaveMode = toCopy.refreshAlwaysExceptSaveMode;
    builder.refreshAfterReferencedVarChanged = toCopy.refreshAfterReferencedVarChange;
    builder.usesPreviousValue = toCopy.usesPreviousValue;
    return builder;
  }

  public static VariableConfig nullValue() {
    return NULL_VALUE;
  }

  private VariableConfig(VariableConfig.Builder builder) {
    valueTree = builder.valueTree;
    refreshAlways = builder.refreshAlways;
    refreshIntervalTree = builder.refreshIntervalTree;
    refreshIntervalSeconds = builder.refreshIntervalSeconds;
    refreshAlwaysExceptSaveMode = builder.refreshAlwaysExceptSaveMode;
    // Filtering builds a new list, so this field is detached from the caller's list. Example:
    // [previous value, a] becomes [a] and sets usesPreviousValue to true.
    implicitDependencies = builder.implicitDependencies.stream()
        .filter(this::removeAndRememberPreviousValueUsage)
        .collect(Collectors.toList());
    // ORed rather than assigned so that the flag set by the filter above is not lost when the
    // builder's flag is false.
    usesPreviousValue |= builder.usesPreviousValue;
    explicitDependencies = builder.explicitDependencies;
    hiddenDependencies = builder.hiddenDependencies;
    refreshAfterDependencies = builder.refreshAfterDependencies;
    refreshAfterReferencedVarChange = builder.refreshAfterReferencedVarChanged;
    // Uses the filtered implicit list. A config whose only implicit dependency was the
    // previous-value reference, and which has no other dependencies, reports false.
    hasDependencies = !implicitDependencies.isEmpty() ||
        !explicitDependencies.isEmpty() ||
        !refreshAfterDependencies.isEmpty() ||
        !hiddenDependencies.isEmpty();
  }

  public Tree getValueTree() { return valueTree; }

  public boolean getRefreshAlways() { return refreshAlways; }

  public Tree getRefreshIntervalTree() { return refreshIntervalTree; }

  public Integer getRefreshIntervalSeconds() { return refreshIntervalSeconds; }

  public boolean getRefreshAlwaysExceptSaveMode() { return refreshAlwaysExceptSaveMode; }

  public boolean getRefreshAfterReferencedVarChange() {
    return refreshAfterReferencedVarChange;
  }

  /**
   * Gives the same answer as getRefreshAfterReferencedVarChange, so both follow the single
   * refreshAfterReferencedVarChange setting.
   */
  public boolean shouldRefreshOnSave() {
    return getRefreshAfterReferencedVarChange();
  }

  public List<ContextReference> getImplicitDependencies() {
    return implicitDependencies;
  }

  public List<ContextReference> getExplicitDependencies() {
    return explicitDependencies;
  }

  public Set<RefreshVariable.RefreshAfterOption> getRefreshAfterDependencies() {
    return refreshAfterDependencies;
  }

  public List<ContextReference> getHiddenDependencies() {
    return hiddenDependencies;
  }

  public boolean hasDependencies() {
    return hasDependencies;
  }

  public boolean usesPreviousValue() {
    return usesPreviousValue;
  }

  // Drops previous-value references from the dependencies and records that one was seen
  private boolean removeAndRememberPreviousValueUsage(ContextReference ref) {
    // A reference counts as the previous value when its referable's id equals
    // RefreshVariable.FV_PREVIOUS_VALUE_ID. The negated result makes the stream filter drop
    // exactly those references.
    boolean isPreviousValueReference = RefreshVariable.FV_PREVIOUS_VALUE_ID.equals(ref.getReferable().getId());
    usesPreviousValue |= isPreviousValueReference;
    return !isPreviousValueReference;
  }

  @Override
  public String toString() {
    return "VariableConfig{" +
        "valueTree=" + valueTree +
        ", refreshMode=" + refreshAlways +
        ", refreshIntervalTree=" + refreshIntervalTree +
        ", refreshIntervalSeconds=" + refreshIntervalSeconds +
        ", refreshAlwaysExceptSaveMode=" + refreshAlwaysExceptSaveMode +
        ", explicitDependencies=" + explicitDependencies +
        ", implicitDependencies=" + implicitDependencies +
        ", hiddenDependencies=" + hiddenDependencies +
        ", refreshAfterDependencies=" + refreshAfterDependencies +
        ", usesPreviousValue=" + usesPreviousValue +
        ", refreshAfterReferencedVarchanged" + refreshAfterReferencedVarChange +
        '}';
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof VariableConfig))
      return false;
    else {
      VariableConfig that = (VariableConfig) obj;

      // All eleven settings take part, with Objects.equals for the fields that may be null. The
      // dependency collections are compared by content, so list order matters for the three lists.
      return Objects.equals(this.valueTree, that.valueTree) &&
          Objects.equals(this.refreshIntervalTree, that.refreshIntervalTree) &&
          Objects.equals(this.refreshIntervalSeconds, that.refreshIntervalSeconds) &&
          this.refreshAlways == that.refreshAlways &&
          this.refreshAlwaysExceptSaveMode == that.refreshAlwaysExceptSaveMode &&
          this.explicitDependencies.equals(that.explicitDependencies) &&
          this.implicitDependencies.equals(that.implicitDependencies) &&
          this.hiddenDependencies.equals(that.hiddenDependencies) &&
          this.refreshAfterDependencies.equals(that.refreshAfterDependencies) &&
          this.refreshAfterReferencedVarChange == that.refreshAfterReferencedVarChange &&
          this.usesPreviousValue == that.usesPreviousValue;
    }
  }

  @Override
  public int hashCode() {
    // Hashes a subset of the fields compared in equals, so equal configs still get equal hashes.
    return Objects.hash(
        valueTree,
        refreshAlways,
        refreshIntervalTree,
        refreshIntervalSeconds,
        refreshAlwaysExceptSaveMode,
        explicitDependencies,
        implicitDependencies,
        refreshAfterDependencies,
        hiddenDependencies,
        usesPreviousValue);
  }

  public static class Builder {
    /**
     * The default for the three lists. An empty list leaves hasDependencies false unless another
     * collection has entries.
     */
    private static final List<ContextReference> EMPTY_LIST = Collections.emptyList();

    private Tree valueTree;
    private boolean refreshAlways;
    private Tree refreshIntervalTree;
    private Integer refreshIntervalSeconds;
    private boolean refreshAlwaysExceptSaveMode;
    private List<ContextReference> implicitDependencies = EMPTY_LIST;
    private List<ContextReference> explicitDependencies = EMPTY_LIST;
    private Set<RefreshVariable.RefreshAfterOption> refreshAfterDependencies = Collections.EMPTY_SET;
    private List<ContextReference> hiddenDependencies = EMPTY_LIST;
    private boolean usesPreviousValue;
    private boolean refreshAfterReferencedVarChanged;

    public VariableConfig.Builder valueTree(Tree valueTree) {
      this.valueTree = valueTree;
      return this;
    }

    public VariableConfig.Builder refreshAlways(boolean refreshAlways) {
      this.refreshAlways = refreshAlways;
      return this;
    }

    public VariableConfig.Builder refreshIntervalTree(Tree refreshIntervalTree){
      this.refreshIntervalTree = refreshIntervalTree;
      return this;
    }

    public VariableConfig.Builder refreshIntervalSeconds(Integer refreshIntervalSeconds){
      this.refreshIntervalSeconds = refreshIntervalSeconds;
      return this;
    }

    public VariableConfig.Builder refreshAlwaysExceptSaveMode(boolean refreshAlwaysExceptSaveMode){
      this.refreshAlwaysExceptSaveMode = refreshAlwaysExceptSaveMode;
      return this;
    }

    /**
     * Collections.unmodifiableList throws NullPointerException on null, so pass an empty list when
     * there are no dependencies. The wrapper is a view of the caller's list, but the constructor
     * filters it into a new list.
     */
    public VariableConfig.Builder implicitDependencies(List<ContextReference> implicitDependencies) {
      this.implicitDependencies = Collections.unmodifiableList(implicitDependencies);
      return this;
    }

    /**
     * Stored as an unmodifiable view, so later changes to the list passed in still show through
     * the built config. Null is rejected with NullPointerException.
     */
    public Builder explicitDependencies(List<ContextReference> explicitDependencies) {
      this.explicitDependencies = Collections.unmodifiableList(explicitDependencies);
      return this;
    }

    /**
     * Same rule as explicitDependencies: a read-only view of the caller's list, and null is not
     * accepted.
     */
    public Builder hiddenDependencies(List<ContextReference> hiddenDependencies) {
      this.hiddenDependencies = Collections.unmodifiableList(hiddenDependencies);
      return this;
    }

    /**
     * A read-only view of the given set; a non-empty set alone makes hasDependencies true.
     */
    public Builder refreshAfterDependencies(Set<RefreshVariable.RefreshAfterOption> refreshAfterDependencies) {
      this.refreshAfterDependencies = Collections.unmodifiableSet(refreshAfterDependencies);
      return this;
    }

    public Builder refreshAfterReferencedVarChange(boolean refreshAfterReferencedVarChanged) {
      this.refreshAfterReferencedVarChanged = refreshAfterReferencedVarChanged;
      return this;
    }

    /**
     * Apart from nullValue, this is the only way to get a VariableConfig. Each call builds a new
     * config from the Builder's current settings, so one Builder can produce several configs.
     */
    public Value<VariableConfig> buildValue() {
      return Type.VARIABLE_CONFIG.valueOf(new VariableConfig(this));
    }
  }
}
