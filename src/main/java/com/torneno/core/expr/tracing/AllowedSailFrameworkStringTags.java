/*
 * Fixed set of constant names for string-valued tracing tags, covering rule, process, record,
 * task, portal and related identifiers.
 */
package com.torneno.core.expr.tracing;

public enum AllowedSailFrameworkStringTags {
  externalPluginFunctionName,
  environment,
  ruleUuid,
  threadName,
  interfaceUuid,
  recordViewStub,
  recordInstanceId,
  processId,
  processModelUuid,
  processNodeUuid,
  recordTypeUuid,
  reportUuid,
  systemRuleName,
  taskId,
  portalName,
  performanceLogName,
  uiSourceType,
  unknownUuid,
  webApiUuid
}
