/*
 * Enum of feature flags with no constants, so variables of this type can only be null.
 */
package com.torneno;

public enum OfflineEvaluatorPlatformFeatures {
    /**
     * The lone semicolon ends the empty constant list.
     */
    ;
}
