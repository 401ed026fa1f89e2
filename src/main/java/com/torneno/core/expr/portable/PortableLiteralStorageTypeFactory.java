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
}
