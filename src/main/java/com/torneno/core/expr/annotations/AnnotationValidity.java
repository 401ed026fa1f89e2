/*
 * Holds fixed, named lists of the annotations allowed in each context: four kinds of variables or
 * parameters, actor definitions and actor invocations. Each list is built once, during class
 * initialization, by passing Annotation.valueOf results to AnnotationList.valueOf. The list is
 * then labelled through named with a string equal to its own constant name.
 */
package com.torneno.core.expr.annotations;

import com.torneno.core.expr.Annotation;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.AnnotationListNamed;

/**
 * "snapshot" is the only string found in all four variable and parameter lists, and it is the sole
 * entry of three of them. "label" is the one string shared by the actor definition and actor
 * invocation lists. The strings are literals that match ActorAnnotation keys, for example "chain"
 * for CHAINED, so a new annotation has to be spelled the same way in both places.
 */
public final class AnnotationValidity {
  /**
   * Valid annotations for process variables
   */
  public static final AnnotationListNamed PV_VARIABLE_ANNOTATIONS = AnnotationList
      .valueOf(
          Annotation.valueOf("declare"),
          Annotation.valueOf("logChanges"),
          Annotation.valueOf("type"),
          Annotation.valueOf("arv"),
          Annotation.valueOf("saveInto"),
          Annotation.valueOf("snapshot"),
          Annotation.valueOf("scope")).named("PV_VARIABLE_ANNOTATIONS");

  /**
   * Valid annotations for act. chain step variables
   */
  public static final AnnotationListNamed AC_VARIABLE_ANNOTATIONS = AnnotationList
      .valueOf(
          Annotation.valueOf("snapshot")
          ).named("AC_VARIABLE_ANNOTATIONS");

  /**
   * Valid annotations for plexpr parameters
   */
  public static final AnnotationListNamed PP_VARIABLE_ANNOTATIONS = AnnotationList
      .valueOf(Annotation.valueOf("snapshot")).named("PP_VARIABLE_ANNOTATIONS");

  /**
   * Valid annotations for task parameters
   */
  public static final AnnotationListNamed TP_VARIABLE_ANNOTATIONS = AnnotationList
      .valueOf(Annotation.valueOf("snapshot")).named("TP_VARIABLE_ANNOTATIONS");

  /**
   * Valid ActorDefinition annotations
   */
  public static final AnnotationListNamed ACTOR_DEFINITION_ANNOTATION_LIST = AnnotationList
      .valueOf(
          Annotation.valueOf("process"),
          Annotation.valueOf("creator"),
          Annotation.valueOf("designer"),
          Annotation.valueOf("owner"),
          Annotation.valueOf("export"),
          Annotation.valueOf("priority"),
          Annotation.valueOf("targetCompletion"),
          Annotation.valueOf("description"),
          Annotation.valueOf("version"),
          Annotation.valueOf("timezone"),
          Annotation.valueOf("cleanup"),
          Annotation.valueOf("label"),
          Annotation.valueOf("emailFolder"),
          Annotation.valueOf("public"),
          Annotation.valueOf("task"),
          Annotation.valueOf("start"),
          Annotation.valueOf("end"),
          Annotation.valueOf("terminate"),
          Annotation.valueOf("targetCompletionDays"),
          Annotation.valueOf("targetLagDays"),
          Annotation.valueOf("name"),
          Annotation.valueOf("friendlyName"),
          Annotation.valueOf("onComplete"),
          Annotation.valueOf("runAsDesigner"),
          Annotation.valueOf("conflictPiecemeal"),
          Annotation.valueOf("conflictWhole"),
          Annotation.valueOf("loopHead"),
          Annotation.valueOf("refreshDefaultValues"),
          Annotation.valueOf("allowsBack"),
          Annotation.valueOf("onCreate"),
          Annotation.valueOf("enableActorTimeout"),
          Annotation.valueOf("canvas")
      )
    .named("ACTOR_DEFINITION_ANNOTATION_LIST");

  /**
   * Valid ActorInvocation annotations
   */
  public static final AnnotationListNamed ACTOR_INVOCATION_ANNOTATION_LIST = AnnotationList.valueOf(
      Annotation.valueOf("chain"),
      Annotation.valueOf("label"),
      Annotation.valueOf("overrideAssignment"),
      Annotation.valueOf("timeout")
  ).named("ACTOR_INVOCATION_ANNOTATION_LIST");


  /**
   * Private and empty, so this final class serves only as a holder of the static lists and cannot
   * be instantiated from outside.
   */
  private AnnotationValidity() {}

}
