package com.torneno.core.expr;

import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Set;

/**
 * <p>Indicates whether a given {@link Evaluable} is supported under a given env. There
 * are 4 environments:
 *  <ol>
 *    <li>LOW_CODE_PLATFORM</li>
 *    <li>PORTALS</li>
 *    <li>DYNAMIC_OFFLINE</li>
 *    <li>DYNAMIC_OFFLINE_REEVALUATION_SCOPE</li>
 *  </ol>
 *
 * <p>Below are some usage examples. Do note that some environments are derivative
 * of another so there may be overlaps when an Evaluable is supported under multiple environments with shared
 * supporting characteristics.
 * <ol>
 *   <li>Supported under all existing environments - {@link EvaluationEnvironmentType#SUPPORTED_EVERYWHERE}
 *   <li>Not supported in Portals #1 - {@link EvaluationEnvironmentType#UNSUPPORTED_IN_PORTALS}
 *   <li>Not supported in Portals #2 - {@link EvaluationEnvironmentType#UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS}
 *   <li>Supported only for Portals - {@link EvaluationEnvironmentType#SUPPORTED_ONLY_FOR_PORTALS}
 *   <li>Supported everywhere except for Dynamic Offline - {@link EvaluationEnvironmentType#UNSUPPORTED_IN_DYNAMIC_OFFLINE}
 *   <li>Supported in Low Code and partially in Dynamic Offline - {@link EvaluationEnvironmentType#PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE}
 *   <li>Supported in Low Code and partially in Dynamic Offline and everywhere in Portals
 *   - {@link EvaluationEnvironmentType#PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE_AND_SUPPORTED_IN_PORTALS}
 * </ol>
 */
public enum EvaluationEnvironmentType {
  /**
   * Adding a constant does not update the shared sets below. Each set must be reviewed, or
   * SUPPORTED_EVERYWHERE stops meaning every environment.
   */
  LOW_CODE_PLATFORM,
  PORTALS,
  DYNAMIC_OFFLINE,
  /**
   * This constant is a member of SUPPORTED_EVERYWHERE and UNSUPPORTED_IN_PORTALS only. No set that
   * holds DYNAMIC_OFFLINE alone includes it.
   */
  DYNAMIC_OFFLINE_REEVALUATION_SCOPE;

  /**
   * Lists all four constants explicitly rather than using EnumSet.allOf. A new constant is
   * therefore not picked up here automatically.
   */
  public static final Set<EvaluationEnvironmentType> SUPPORTED_EVERYWHERE =
      Sets.immutableEnumSet(
          EnumSet.of(
              EvaluationEnvironmentType.LOW_CODE_PLATFORM,
              EvaluationEnvironmentType.PORTALS,
              EvaluationEnvironmentType.DYNAMIC_OFFLINE,
              DYNAMIC_OFFLINE_REEVALUATION_SCOPE));

  public static final Set<EvaluationEnvironmentType> UNSUPPORTED_IN_PORTALS =
      Sets.immutableEnumSet(
          EnumSet.of(
              EvaluationEnvironmentType.LOW_CODE_PLATFORM,
              EvaluationEnvironmentType.DYNAMIC_OFFLINE,
              DYNAMIC_OFFLINE_REEVALUATION_SCOPE));

  /**
   * Excludes both DYNAMIC_OFFLINE and DYNAMIC_OFFLINE_REEVALUATION_SCOPE, not just the former.
   */
  public static final Set<EvaluationEnvironmentType> UNSUPPORTED_IN_DYNAMIC_OFFLINE =
      Sets.immutableEnumSet(
          EnumSet.of(
              EvaluationEnvironmentType.LOW_CODE_PLATFORM,
              EvaluationEnvironmentType.PORTALS));

  /**
   * Same contents as the default returned by Evaluable.getSupportedEvaluationEnvironmentTypes,
   * shared as a constant instead of rebuilt per call.
   */
  public static final Set<EvaluationEnvironmentType> UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS =
      Sets.immutableEnumSet(
          EnumSet.of(
              EvaluationEnvironmentType.LOW_CODE_PLATFORM));

  /**
   * "Partially" is expressed only by including DYNAMIC_OFFLINE without
   * DYNAMIC_OFFLINE_REEVALUATION_SCOPE. The set records no finer degree of support.
   */
  public static final Set<EvaluationEnvironmentType> PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE =
      Sets.immutableEnumSet(
          EnumSet.of(
              EvaluationEnvironmentType.LOW_CODE_PLATFORM,
              EvaluationEnvironmentType.DYNAMIC_OFFLINE));

  public static final Set<EvaluationEnvironmentType> PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE_AND_SUPPORTED_IN_PORTALS =
      Sets.immutableEnumSet(
          EnumSet.of(
              EvaluationEnvironmentType.LOW_CODE_PLATFORM,
              EvaluationEnvironmentType.DYNAMIC_OFFLINE,
              EvaluationEnvironmentType.PORTALS));

  /**
   * Excludes LOW_CODE_PLATFORM, the environment that the Evaluable default returns.
   */
  public static final Set<EvaluationEnvironmentType> SUPPORTED_ONLY_FOR_PORTALS =
      Sets.immutableEnumSet(
          EnumSet.of(EvaluationEnvironmentType.PORTALS));
}
