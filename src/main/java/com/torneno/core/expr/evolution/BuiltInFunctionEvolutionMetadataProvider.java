package com.torneno.core.expr.evolution;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.repository.FunctionRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What is known of the versions of built-in functions: for a function as written, the canonical id
 * of the version it names (older versions only), and for a canonical id its display name.
 */
public class BuiltInFunctionEvolutionMetadataProvider {
  private final FunctionRepository functionRepository;
  private final List<VersionChain> chains;

  public BuiltInFunctionEvolutionMetadataProvider(FunctionRepository functionRepository, List<VersionChain> chains) {
    this.functionRepository = functionRepository;
    this.chains = chains == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(chains));
  }

  public List<VersionChain> getVersionChains() {
    return chains;
  }

  public FunctionRepository getFunctionRepository() {
    return functionRepository;
  }

  /**
   * The canonical id of the older function version the id names by its display name (such as
   * currency_22r4), or null when the id names no older version.
   */
  public Id getUuid(Id id) {
    if (id == null) {
      return null;
    }
    for (VersionChain chain : chains) {
      VersionSpec v = chain.findByName(id.getOriginalKey());
      if (v != null && !v.isCurrentVersionSpec() && domainMatches(id.getDomain(), v.getDomain())) {
        return new Id(v.getDomain(), v.getName());
      }
    }
    return null;
  }

  private static boolean domainMatches(Domain written, Domain step) {
    return written == null || written.isDefault() || written.equals(step) || Domain.FN.equals(written)
        || Domain.SYS.equals(written);
  }

  /** Whether the canonical id is the first (oldest) version of its chain. */
  public boolean isInitialVersion(Id canonicalId) {
    if (canonicalId == null) {
      return false;
    }
    String uuid = canonicalId.getDomain() + "!" + canonicalId.getOriginalKey();
    for (VersionChain chain : chains) {
      VersionSpec first = chain.getVersions().get(0);
      if (first.getUuid().equalsIgnoreCase(uuid)) {
        return true;
      }
    }
    return false;
  }

  /** The display name of the version with the canonical id, or null when it is not evolved. */
  public DisplayName getFullDisplayName(Id canonicalId) {
    if (canonicalId == null) {
      return null;
    }
    String uuid = canonicalId.getDomain() + "!" + canonicalId.getOriginalKey();
    for (VersionChain chain : chains) {
      VersionSpec v = chain.findByUuid(uuid);
      if (v != null) {
        return chain.getDisplayName(v);
      }
    }
    return null;
  }
}
