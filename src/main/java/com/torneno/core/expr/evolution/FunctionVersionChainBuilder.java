package com.torneno.core.expr.evolution;

import com.torneno.core.expr.Domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the version chain of a function, oldest version first:
 * {@code startingWithFunction(FN, "currency", "22r4").andCurrentVersion(SYS, "currency")}.
 */
public final class FunctionVersionChainBuilder {
  private final List<VersionSpec> versions = new ArrayList<>();

  private FunctionVersionChainBuilder(VersionSpec first) {
    versions.add(first);
  }

  public static FunctionVersionChainBuilder startingWithFunction(Domain domain, String name, String version) {
    return new FunctionVersionChainBuilder(VersionSpec.forFunctionVersion(domain, name, version));
  }

  /** Starts with a version that is no longer supported (its label is "unsupported"). */
  public static FunctionVersionChainBuilder startingWithDeprecatedFunction(Domain domain, String name) {
    return new FunctionVersionChainBuilder(VersionSpec.forDeprecatedVersionOfFunction(domain, name));
  }

  public FunctionVersionChainBuilder then(Domain domain, String name, String version) {
    versions.add(VersionSpec.forFunctionVersion(domain, name, version));
    return this;
  }

  public VersionChain andCurrentVersion(Domain domain, String name) {
    versions.add(VersionSpec.forCurrentVersionOfFunction(domain, name));
    return new VersionChain(versions);
  }
}
