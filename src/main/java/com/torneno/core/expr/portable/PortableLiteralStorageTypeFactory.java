package com.torneno.core.expr.portable;

import com.torneno.core.data.RecordAction;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.RecordTypeReference;
import com.torneno.core.data.UserFilter;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.List;

/**
 * Makes the values that literal record references (fields, relationships, actions) stand for.
 */
public interface PortableLiteralStorageTypeFactory {
  RecordTypeReference createRecordTypeReference(String recordTypeUuid);

  UserFilter createUserFilter(String filterUuid, String recordTypeUuid);

  RecordField createRecordField(String fieldUuid, String recordTypeUuid, List<String> relationshipPath);

  RecordRelationshipReference createRecordRelationship(String relationshipUuid, String recordTypeUuid,
      List<String> relationshipPath);

  RecordAction createRecordAction(String actionUuid, String recordTypeUuid);

  Value createRecordFieldAsValue(String fieldUuid, String recordTypeUuid, List<String> relationshipPath,
      TalsatraScriptContext context);

  Value createRecordActionAsValue(String actionUuid, String recordTypeUuid);

  /**
   * The record type made by {@link #createRecordTypeReference} as a value.
   */
  default Value createRecordTypeValue(String recordTypeUuid) {
    return Type.RECORD_TYPE_REFERENCE.valueOf(createRecordTypeReference(recordTypeUuid));
  }

  /**
   * The user filter made by {@link #createUserFilter} as a value.
   */
  default Value createUserFilterAsValue(String filterUuid, String recordTypeUuid) {
    return Type.USER_FILTER.valueOf(createUserFilter(filterUuid, recordTypeUuid));
  }

  /**
   * The relationship made by {@link #createRecordRelationship} as a value. The context is there for
   * implementations that check privileges or cache; the default does not read it.
   */
  default Value createRecordRelationshipAsValue(String relationshipUuid, String recordTypeUuid,
      List<String> relationshipPath, TalsatraScriptContext context) {
    return Type.RECORD_RELATIONSHIP.valueOf(createRecordRelationship(relationshipUuid, recordTypeUuid, relationshipPath));
  }
}
