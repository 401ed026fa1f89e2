package com.torneno.core.expr.evolution;

import com.torneno.core.expr.Id;

/**
 * What is known of the versions of functions, built-in first, then those of extensions.
 */
public class FunctionEvolutionMetadataProvider {
  private final BuiltInFunctionEvolutionMetadataProvider builtIn;
  private final BuiltInFunctionEvolutionMetadataProvider extensions;

  public FunctionEvolutionMetadataProvider(BuiltInFunctionEvolutionMetadataProvider builtIn,
      BuiltInFunctionEvolutionMetadataProvider extensions) {
    this.builtIn = builtIn;
    this.extensions = extensions;
  }

  public BuiltInFunctionEvolutionMetadataProvider getBuiltInFunctionEvolutionMetadataProvider() {
    return builtIn;
  }

  /** The canonical id of the older version the id names, or null. */
  public Id getUuid(Id id) {
    Id r = builtIn == null ? null : builtIn.getUuid(id);
    return r != null || extensions == null ? r : extensions.getUuid(id);
  }

  /** The display name of the version with the canonical id, or null. */
  public DisplayName getFullDisplayName(Id canonicalId) {
    DisplayName r = builtIn == null ? null : builtIn.getFullDisplayName(canonicalId);
    return r != null || extensions == null ? r : extensions.getFullDisplayName(canonicalId);
  }

  /** The display name (as text) of the version with the canonical id, or null. */
  public String getDisplayName(Id canonicalId) {
    DisplayName d = getFullDisplayName(canonicalId);
    return d == null ? null : d.toString();
  }
}
