package com.torneno;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Container for platform features to be used in offline evaluator
 */
public class OfflineEvaluatorPlatformFeaturesManager {
    private final Set<OfflineEvaluatorPlatformFeatures> platformFeaturesSet;

    public OfflineEvaluatorPlatformFeaturesManager(Set<OfflineEvaluatorPlatformFeatures> platformFeaturesSet) {
        // A null set becomes an empty immutable set. A non-null set is stored as given, not
        // copied.
        this.platformFeaturesSet = platformFeaturesSet == null ? ImmutableSet.of() : platformFeaturesSet;
    }
}
