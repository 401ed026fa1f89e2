/*
 * Lists the annotation names an actor can carry, each constant holding the exact string key for
 * that annotation, read through getKey.
 */
package com.torneno.core.expr.annotations;

/**
 * AnnotationValidity writes several of these same strings as literals rather than through getKey,
 * so a key renamed here leaves those lists unchanged and the two must be kept in step by hand.
 */
public enum ActorAnnotation {
  CLEANUP("cleanup"),
  CREATOR("creator"),
  DESIGNER("designer"),
  OWNER("owner"),
  VERSION("version"),
  PUBLIC("public"),
  PROCESS("process"),
  TIMEZONE("timezone"),
  TARGET_COMPLETION("targetCompletion"),
  EMAIL_FOLDER("emailFolder"),
  TASK("task"), 
  RUN_AS_DESIGNER("runAsDesigner"), 
  START("start"), 
  TARGET_LAG_DAYS("targetLagDays"), 
  TARGET_COMPLETION_DAYS("targetCompletionDays"), 
  NAME("name"), 
  END("end"), 
  TERMINATE("terminate"), 
  CANVAS("canvas"), 
  NOTIFY_ASSIGNED_USERS("notifyAssignedUsers"), 
  QUICK_TASK("quickTask"), 
  ON_CREATE("onCreate"), 
  ON_COMPLETE("onComplete"), 
  ALLOWS_BACK("allowsBack"), 
  REFRESH_DEFAULT_VALUES("refreshDefaultValues"), 
  SNAPSHOT("snapshot"), 
  ARV("arv"), 
  SAVE_INTO("saveInto"), 
  TYPE("type"), 
  INT("int"), 
  STRING("string"), 
  DOUBLE("double"), 
  BOOLEAN("boolean"), 
  RATIONAL("rational"), 
  LOCALE_STRING("localeString"), 
  TIMESTAMP("timestamp"), 
  FRIENDLY_NAME("friendlyName"), 
  DESCRIPTION("description"), 
  REQUIRED("required"), 
  SCOPE("scope"), 
  CONFLICT_WHOLE("conflictWhole"), 
  CONFLICT_PIECEMEAL("conflictPiecemeal"), 
  LOOP_HEAD("loopHead"), 
  /**
   * The key is "chain", not the camel-case form of the constant name as with every other constant
   * here, so derive no key from this name.
   */
  CHAINED("chain"), 
  OVERRIDE_ASSIGNMENT("overrideAssignment"), 
  SYNCHRONIZE_DATA("synchronizeData"), 
  LABEL("label"), 
  PRIORITY("priority"), 
  DECLARE("declare"), 
  LOG_CHANGES("logChanges"),
  DEFAULT("default"),
  EXPORT("export"),
  ENABLE_ACTOR_TIMEOUT("enableActorTimeout"),
  TIMEOUT("timeout");

  /**
   * Set once by the constructor; keys are case-sensitive camel-case strings, for example
   * TARGET_LAG_DAYS maps to "targetLagDays".
   */
  private String key;

  private ActorAnnotation(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
