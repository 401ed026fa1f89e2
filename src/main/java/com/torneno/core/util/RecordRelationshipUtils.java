package com.torneno.core.util;

import com.torneno.core.expr.tree.LiteralObjectReference;

import java.util.List;
import java.util.Map;

/**
 * Text of the relationship path in a literal record reference.
 */
public final class RecordRelationshipUtils {

  private RecordRelationshipUtils() {
  }

  /**
   * One "relationships.{uuid}name." segment per relationship uuid of the path (".name" without
   * uuids), so that the reference's own tail ("fields" or "relationships") follows directly. A
   * uuid missing from the name map gets an empty name. A null or empty path gives "".
   */
  public static String buildFormattedRelationshipPath(List<String> relationshipPath, Map<String, String> namesByUuid,
      boolean includeUuids) {
    StringBuilder path = new StringBuilder();
    if (relationshipPath == null) {
      return "";
    }
    for (String uuid : relationshipPath) {
      String name = namesByUuid == null ? null : namesByUuid.get(uuid);
      String escapedName = LiteralObjectReference.escapeName(name == null ? "" : name);
      path.append("relationships")
          .append(includeUuids ? String.format(".{%s}%s", uuid, escapedName) : "." + escapedName)
          .append('.');
    }
    return path.toString();
  }
}
