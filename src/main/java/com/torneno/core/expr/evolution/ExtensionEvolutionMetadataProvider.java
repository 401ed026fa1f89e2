package com.torneno.core.expr.evolution;

/**
 * What is known of the versions of functions that extensions (plugins) evolve; works as the
 * built-in provider over the extensions' chains.
 */
public class ExtensionEvolutionMetadataProvider extends BuiltInFunctionEvolutionMetadataProvider {
  public ExtensionEvolutionMetadataProvider(ExtensionEvolutionMetadataProviderBuilder builder) {
    super(null, builder == null ? null : builder.getVersionChains());
  }
}
