/*
 * Every record creator here throws UnsupportedOperationException, whatever its arguments are, null
 * included. The two value methods, and the interface's default value methods, get their object
 * from the matching creator. So in this class they throw the same exception before Type.valueOf
 * runs. A subclass that overrides only a creator makes its value method work with no further
 * change.
 */
package com.torneno.core.expr.portable;

import com.torneno.core.data.RecordAction;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.RecordTypeReference;
import com.torneno.core.data.UserFilter;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.List;

/**
 * The literal storage factory of an environment without record data: literal record references
 * cannot be resolved there and are refused. Environments with record data extend it.
 */
public class MinimalLiteralStorageTypeFactory implements PortableLiteralStorageTypeFactory {

  @Override
  public RecordTypeReference createRecordTypeReference(String recordTypeUuid) {
    // No argument is read; the exception is raised before any lookup, so callers cannot tell an
    // unknown uuid from an unsupported environment.
    throw new UnsupportedOperationException("Record types are not available in this environment");
  }

  @Override
  public UserFilter createUserFilter(String filterUuid, String recordTypeUuid) {
    throw new UnsupportedOperationException("User filters are not available in this environment");
  }

  @Override
  public RecordField createRecordField(String fieldUuid, String recordTypeUuid, List<String> relationshipPath) {
    throw new UnsupportedOperationException("Record fields are not available in this environment");
  }

  @Override
  public RecordRelationshipReference createRecordRelationship(String relationshipUuid, String recordTypeUuid,
      List<String> relationshipPath) {
    throw new UnsupportedOperationException("Record relationships are not available in this environment");
  }

  @Override
  public RecordAction createRecordAction(String actionUuid, String recordTypeUuid) {
    throw new UnsupportedOperationException("Record actions are not available in this environment");
  }

  /**
   * The field made by {@link #createRecordField} as a value.
   */
  @Override
  public Value createRecordFieldAsValue(String fieldUuid, String recordTypeUuid, List<String> relationshipPath,
      TalsatraScriptContext context) {
    // The context is not read. The field comes from createRecordField, so an override of that
    // method is what makes this return a value; here it throws first.
    return Type.RECORD_FIELD.valueOf(createRecordField(fieldUuid, recordTypeUuid, relationshipPath));
  }

  @Override
  public Value createRecordActionAsValue(String actionUuid, String recordTypeUuid) {
    // The action comes from createRecordAction, so an override of that method is enough for this
    // to return a value; in this class the exception comes from there.
    return Type.RECORD_ACTION.valueOf(createRecordAction(actionUuid, recordTypeUuid));
  }
}
