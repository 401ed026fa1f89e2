package com.torneno.core.expr.portable;

import static com.torneno.core.expr.Lex.Token.ASSIGN;

import com.torneno.core.Data;
import com.torneno.core.data.HiddenAttributes;
import com.torneno.core.data.IndexOfRecordMap;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.Value.Assignment;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProcessChangeTrackingHelper {
  private static final Logger LOG = LoggerFactory.getLogger(ProcessChangeTrackingHelper.class);

  private ProcessChangeTrackingHelper () {}

  /**
   * Checks to see if an assignment's indices contain a proxy index and performs the necessary preprocessing on the assignment.
   *
   * @param val the value to check for a proxy index
   * @param scriptContext the script context
   * @return the assignment with the record proxy indices expanded, or the value itself if it is not an assignment
   * @throws InsufficientPrivilegesException when expanding the proxy indices is not permitted
   */
  public static Value expandRecordProxyIndices(Value val, TalsatraScriptContext scriptContext) throws InsufficientPrivilegesException {
    if (!(val instanceof Value.Assignment)) {
      return val;
    }
    return expandRecordProxyIndices((Value.Assignment) val, scriptContext);
  }

  public static Value expandRecordProxyIndices(Value.Assignment assignment, TalsatraScriptContext scriptContext)
      throws InsufficientPrivilegesException {
    Value[] indices = assignment.getIndices();
    if (indices == null) {
      return assignment;
    }

    List<Value> recordFieldIndices = new ArrayList<>();
    // Starts from the assignment's own value. It is recast only if the last index is a proxy
    // index.
    Value assignmentBase = assignment.getType().valueOf(assignment.getValue());
    // Each IndexOfRecordMap is replaced by its own k-indices, which flattens the proxy path into
    // plain indices.
    for (int i = 0; i < indices.length; i++) {
      Value currVal = indices[i];
      Object currValValue = currVal.getValue();
      if (currValValue instanceof IndexOfRecordMap) {
        // everything up to and including this point can be dropped within the indices if we cast the base of the assignment appropriately
        IndexOfRecordMap indexOfRecordMap = (IndexOfRecordMap) currValValue;
        List<Value> or_kIndices = ((IndexOfRecordMap) currValValue).getKIndices();
        recordFieldIndices.addAll(or_kIndices);
        // The base is cast only when the proxy index is the last index. Earlier proxy indices are
        // flattened but leave the base type alone.
        if (i == indices.length - 1) {
          // the identifier is the last index, cast assignment base to typeOf(bindingToRecord)
          assignmentBase = castRecordAssignment(assignmentBase, indexOfRecordMap, or_kIndices, scriptContext, assignment.getId());
        }
      } else {
        recordFieldIndices.add(currVal);
      }
    }
    // The id, annotations and operator are kept. Only the base value and the indices may differ.
    return new Assignment(assignmentBase, assignment.getAnnotations(), assignment.getId(), assignment.getOperator(), recordFieldIndices.toArray(new Value[0]));
  }

  /**
   * Performs change tracking if related records tracking is enabled. This method adds the change tracking assignments to
   * rhsValues and rhsVarNames and returns their total memory weight.
   */
  public static int performChangeTracking(Value value, TalsatraScriptContext scriptContext, List<Value> rhsValues,  List<String> rhsVarNames) {
    if (!(value instanceof Value.Assignment)) {
      return 0;
    }

    Value.Assignment assignment = (Value.Assignment) value;
    ProcessAssignmentIndexInfo processAssignmentIndexInfo = new ProcessAssignmentIndexInfo(assignment);
    int rhsValuesSize = 0;

    // Calculates the diff paths for record map assignments as part of change tracking
    if (processAssignmentIndexInfo.hasValidIndex() && HiddenAttributes.isRecordMapRelatedRecordsTrackingEnabled()
        && isAssignmentIdOfRecordType(assignment, scriptContext)) {
      // When both a field and a relationship are present, the field branch wins.
      if (processAssignmentIndexInfo.getRecordField() != null) {
        List<Assignment> changeAssignments = createAssignmentsForMarkingRecordMapFieldAsChanged(scriptContext, processAssignmentIndexInfo);
        rhsValuesSize = addChangeTrackingAssignments(changeAssignments, rhsValues, rhsVarNames);
      } else if (processAssignmentIndexInfo.getRelationshipReference() != null) {
        List<Assignment> changeAssignments = createAssignmentsForMarkingRecordMapRelationshipAsChanged(scriptContext, processAssignmentIndexInfo);
        rhsValuesSize = addChangeTrackingAssignments(changeAssignments, rhsValues, rhsVarNames);
      }
    }
    return rhsValuesSize;
  }

  private static int addChangeTrackingAssignments(List<Assignment> changeAssignments,
      List<Value> rhsValues, List<String> rhsVarNames) {
    int rhsValuesSize = 0;
    for (Assignment changeAssignment : changeAssignments) {
      rhsValues.add(changeAssignment);
      // A null name per added value keeps rhsValues and rhsVarNames the same length.
      rhsVarNames.add(null);
      rhsValuesSize += changeAssignment.getMemoryWeight();
    }
    return rhsValuesSize;
  }

  /**
   * If the RecordField is being assigned to a source synced RecordType, generates assignments for marking the field as changed.
   * For more details, see {@link HiddenAttributes#CHANGE_SENTINEL_VALUE}
   * <p>
   *   For fields with implicitly created relationships, marks those relationships as well.
   * </p>
   * <p>
   *   If the RecordField being assigned is a record id field reached through a relationship path, marks the last
   *   relationship of that path for diff calculation
   * </p>
   * @param scriptContext context with access to the record map variables in the process
   * @param processAssignmentIndexInfo info object for the processAssignment object constructed from the assign! AST
   */
  public static List<Value.Assignment> createAssignmentsForMarkingRecordMapFieldAsChanged(
      TalsatraScriptContext scriptContext, ProcessAssignmentIndexInfo processAssignmentIndexInfo) {

    // Entries come in this order: the field marker first, then implicit path relationships, then
    // the last relationship of an id field's path.
    List<Value.Assignment> changeTrackingAssignments = new ArrayList<>();

    changeTrackingAssignments.addAll(createAssignmentsForMarkingRecordMapFieldAsChanged(processAssignmentIndexInfo, scriptContext));
    changeTrackingAssignments.addAll(createAssignmentsForMarkingImplicitlyCreatedRelationshipsFromFieldsAsChanged(scriptContext, processAssignmentIndexInfo));
    changeTrackingAssignments.addAll(createAssignmentsForMarkingRelationshipsFromRelatedIdFieldChanged(scriptContext, processAssignmentIndexInfo));

    return changeTrackingAssignments;
  }

  /**
   * Creates assignments for marking the relationship referenced by the assignment as changed, as well as
   * all relationships that were implicitly created by composing it from a relationship path.
   *
   * For example, a relationship of {@code driving.a.b.c} implies the relationships {@code driving.a}
   * and {@code driving.a.b}.
   */
  public static List<Value.Assignment> createAssignmentsForMarkingRecordMapRelationshipAsChanged(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo) {

    List<Value.Assignment> changeTrackingAssignments = new ArrayList<>();

    // The flag is false here, so the assigned relationship is marked unless it is already in the
    // changed keys.
    changeTrackingAssignments.addAll(createAssignmentsForMarkingRecordMapRelationshipAsChanged(scriptContext, processAssignmentIndexInfo, processAssignmentIndexInfo.getRelationshipReference(), false));

    changeTrackingAssignments.addAll(createAssignmentsForMarkingImplicitlyCreatedRelationshipsFromRelationshipsAsChanged(scriptContext,
        processAssignmentIndexInfo));

    return changeTrackingAssignments;
  }

  private static List<Value.Assignment> createAssignmentsForMarkingRecordMapFieldAsChanged(ProcessAssignmentIndexInfo processAssignmentIndexInfo,
    TalsatraScriptContext scriptContext) {
    RecordFieldData recordFieldData = processAssignmentIndexInfo.getRecordField().getRecordFieldData();
    // Only fields of source-synced record types are marked. Without field data nothing is
    // produced.
    if (recordFieldData == null || !recordFieldData.isRecordTypeSourceSynced()) {
      return Collections.emptyList();
    }

    List<Value> kIndicesForMarkingChangedField = createKIndicesForMarkingChangedField(scriptContext, processAssignmentIndexInfo, recordFieldData);

    List<Value> assignValues = getAssignValues(processAssignmentIndexInfo, scriptContext);

    // Empty only when the single (non-indexed) select failed; failed indexed selects leave null
    // placeholders, which are skipped below. Returning early also keeps get(0) below from
    // running on an empty list.
    if (assignValues.size() == 0) {
      return Collections.emptyList();
    }

    return createAssignmentsFromAssignValuesAndKIndices(processAssignmentIndexInfo, assignValues, kIndicesForMarkingChangedField);
  }

  private static List<Assignment> createAssignmentsForMarkingRelationshipsFromRelatedIdFieldChanged(
      TalsatraScriptContext scriptContext, ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    RecordField recordField = processAssignmentIndexInfo.getRecordField();
    RecordFieldData recordFieldData = recordField.getRecordFieldData();

    // Only record id fields reached through a non-empty path qualify, which guarantees the
    // last-element lookup below has an element.
    if (recordFieldData == null || !recordFieldData.isRecordId() || recordFieldData.getRelationshipPath() == null
        || recordFieldData.getRelationshipPath().isEmpty()) {
      return Arrays.asList();
    }
    List<RecordRelationshipReference> relationshipsOfPath = getRecordRelationshipReferencesForEachSegmentFromField(scriptContext, recordField);
    RecordRelationshipReference lastRelationship = relationshipsOfPath.get(relationshipsOfPath.size() - 1);
    return createAssignmentsForMarkingRecordMapRelationshipAsChanged(scriptContext, processAssignmentIndexInfo, lastRelationship, false);
  }

  private static List<Value> createKIndicesForMarkingChangedField(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo, RecordFieldData recordFieldData) {
    List<Value> kIndicesForMarkingChangedField;
    Assignment assignmentWithExpandedRecordProxyIndices = getAssignmentWithExpandedRecordProxyIndices(scriptContext,
        processAssignmentIndexInfo);
    kIndicesForMarkingChangedField = new ArrayList<>(Arrays.asList(assignmentWithExpandedRecordProxyIndices.getIndices()));
    int fieldIndexIndex  = kIndicesForMarkingChangedField.size() - 1;
    // Drops the field index itself. The marking indices replace it.
    kIndicesForMarkingChangedField.remove(fieldIndexIndex);
    if (processAssignmentIndexInfo.hasNumericalIndex()) {
      // drop the numerical index; it is added back after the marking indices
      kIndicesForMarkingChangedField.remove(kIndicesForMarkingChangedField.size() - 1);
    }
    addKIndicesForMarkingChangedFieldOrRelationship(kIndicesForMarkingChangedField, recordFieldData.getUuid());
    if (processAssignmentIndexInfo.hasNumericalIndex()) {
      // The numerical index list goes after the marking indices.
      // createAssignmentsFromAssignValuesAndKIndices later swaps it for single numbers.
      kIndicesForMarkingChangedField.add(Type.LIST_OF_INTEGER.valueOf(processAssignmentIndexInfo.getNumericalIndexArray()));
    }
    return kIndicesForMarkingChangedField;
  }

  private static Assignment getAssignmentWithExpandedRecordProxyIndices(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    try {
      // The Assignment overload always returns an Assignment, so this cast holds.
      return (Assignment) expandRecordProxyIndices(processAssignmentIndexInfo.getAssignment(), scriptContext);
    } catch (InsufficientPrivilegesException e) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Failed to expand proxy indices when performing change tracking for assignment: " + processAssignmentIndexInfo.getAssignment().toString());
      }
      // The checked exception is rethrown unchecked because the change tracking callers do not
      // declare it.
      throw new TalsatraRuntimeException(e);
    }
  }

  private static List<Value> getAssignValues(
      ProcessAssignmentIndexInfo processAssignmentIndexInfo,
      TalsatraScriptContext scriptContext) {
    List<Value> assignValues = new ArrayList<>();
    // Ordinary fields get one sentinel per numerical index, or one in total. Record id fields
    // instead take their values from the current records.
    if (!processAssignmentIndexInfo.getRecordField().getRecordFieldData().isRecordId()) {
      if (processAssignmentIndexInfo.hasNumericalIndex()) {
        for (int i = 0; i < processAssignmentIndexInfo.getNumericalIndexArray().length; i++) {
          assignValues.add(HiddenAttributes.CHANGE_SENTINEL_VALUE);
        }
      } else {
        assignValues.add(HiddenAttributes.CHANGE_SENTINEL_VALUE);
      }
      return assignValues;
    }

    Value[] indicesToCurrentRecordMap = generateIndicesToCurrentRecordMap(scriptContext, processAssignmentIndexInfo);
    String lhsId = processAssignmentIndexInfo.getAssignmentId().getName();
    Value lhsRecordVal = scriptContext.getBindings().get(lhsId);
    if (processAssignmentIndexInfo.hasNumericalIndex()) {
      for (Integer number : processAssignmentIndexInfo.getNumericalIndexArray()) {
        // The last slot holds the numerical index list added by generateIndicesToCurrentRecordMap.
        // It is replaced by each single number so that every select yields one record.
        indicesToCurrentRecordMap[indicesToCurrentRecordMap.length - 1] = Type.INTEGER.valueOf(number);
        int sizeBefore = assignValues.size();
        addFieldAssignValues(scriptContext, processAssignmentIndexInfo, lhsRecordVal, indicesToCurrentRecordMap, assignValues);
        if (assignValues.size() == sizeBefore) {
          // A placeholder keeps each value at the position of its numerical index.
          assignValues.add(null);
        }
      }
    } else {
      addFieldAssignValues(scriptContext, processAssignmentIndexInfo, lhsRecordVal, indicesToCurrentRecordMap, assignValues);
    }
    return assignValues;
  }

  /**
   * Generates the indices for the record variable to the current value of the RecordMap that the field belongs to
   */
  private static Value[] generateIndicesToCurrentRecordMap(TalsatraScriptContext scriptContext, ProcessAssignmentIndexInfo processAssignmentIndexInfo) {

    List<Value> indices = new ArrayList<>();

    RecordField fieldPart = processAssignmentIndexInfo.getRecordField();
    List<String> relationshipUuidStrings = fieldPart.getRelationshipPath();
    if (relationshipUuidStrings != null && !relationshipUuidStrings.isEmpty()) {
      // The last uuid names the relationship that encloses the field, and the rest is its parent
      // path. Example: path [a,b,c] gives relationship c with parent [a,b]. A single-hop path
      // gives a null parent.
      String recordRelationshipUuid = relationshipUuidStrings.get(relationshipUuidStrings.size() - 1);
      List<String> parentPathSubset = relationshipUuidStrings.subList(0,relationshipUuidStrings.size() - 1);
      RecordRelationshipReference recordRelationshipReference =
          new RecordRelationshipReference(
              recordRelationshipUuid,
              //this is what makes this an enclosing relationship, not a field itself or including the actual field name

              fieldPart.getRecordTypeUuid(),
              null,
              parentPathSubset.isEmpty() ? null : parentPathSubset,
              scriptContext
          );
      indices.add(Type.RECORD_RELATIONSHIP.valueOf(recordRelationshipReference));
    }

    if (processAssignmentIndexInfo.hasNumericalIndex()) {
      indices.add(Type.LIST_OF_INTEGER.valueOf(processAssignmentIndexInfo.getNumericalIndexArray()));
    }

    return indices.toArray(new Value[0]);
  }

  private static void addFieldAssignValues(
      TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo,
      Value recordVal, Value[] indices,
      List<Value> assignValues) {

    Value selectIndexedField;
    try {
      selectIndexedField = recordVal.select(indices, scriptContext);
    } catch (ArrayIndexOutOfBoundsException ex) {
      assignValues.add(HiddenAttributes.CHANGE_SENTINEL_VALUE);
      return;
    } catch (Exception e) {
      if (LOG.isDebugEnabled()) {
        LOG.debug(
            "Failed to index when performing change tracking for assignment: "
                + processAssignmentIndexInfo.getAssignment().toString());
      }
      return;
    }

    assignValues.addAll(generateFieldAssignValues(selectIndexedField, processAssignmentIndexInfo.getRecordField().getRecordFieldData()));
  }

  private static List<Value> generateFieldAssignValues(Value indexedRecord,
      RecordFieldData recordFieldData) {
    List<Value> assignValues = new ArrayList<>();
    Object boundIndexedRecord = indexedRecord.getValue();
    String recordFieldUuid = recordFieldData.getUuid();

    // A single record yields one value. An array yields one list of variants with one entry per
    // record. Anything else yields the sentinel.
    if (boundIndexedRecord instanceof RecordMap) {
      assignValues.add(getFieldAssignValue((RecordMap) boundIndexedRecord, recordFieldUuid));
    } else if (boundIndexedRecord instanceof RecordMap[]) {
      RecordMap[] recordMaps = (RecordMap[]) boundIndexedRecord;
      Variant[] variantRecordMaps = new Variant[recordMaps.length];
      for (int i = 0; i < recordMaps.length; i++) {
        RecordMap recordMap = recordMaps[i];
        variantRecordMaps[i] = new Variant(getFieldAssignValue(recordMap, recordFieldUuid));
      }
      assignValues.add(Type.LIST_OF_VARIANT.valueOf(variantRecordMaps));
    } else {
      assignValues.add(HiddenAttributes.CHANGE_SENTINEL_VALUE);
    }
    return assignValues;
  }

  /**
   * If the record has a changed value for the field, returns that value, otherwise returns the record's identifier value.
   * A missing record yields the change sentinel value.
   */
  private static Value getFieldAssignValue(RecordMap currentRecordMap, String fieldUuid) {
    // A changed value for the field takes precedence over the record's identifier value.
    if (currentRecordMap == null) {
      return HiddenAttributes.CHANGE_SENTINEL_VALUE;
    } else if (currentRecordMap.getChangedKeyToValue().keySet().contains(fieldUuid)) {
      return currentRecordMap.getChangedKeyToValue().get(fieldUuid);
    } else {
      return currentRecordMap.getIdentifierValue();
    }
  }

  private static List<Assignment> createAssignmentsFromAssignValuesAndKIndices(
      ProcessAssignmentIndexInfo processAssignmentIndexInfo, List<Value> assignValues, List<Value> kIndicesForMarkingChangedField) {
    List<Assignment> assignmentsForMarkingChangedField = new ArrayList<>();
    if (processAssignmentIndexInfo.hasNumericalIndex()) {
      // The i-th assign value pairs with the i-th numerical index. The trailing list slot is
      // replaced by that single number before each assignment is built.
      for (int i = 0; i < assignValues.size(); i++) {
        if (assignValues.get(i) == null) {
          continue;
        }
        kIndicesForMarkingChangedField.set(kIndicesForMarkingChangedField.size() - 1,
            Type.INTEGER.valueOf(processAssignmentIndexInfo.getNumericalIndexArray()[i]));
        assignmentsForMarkingChangedField.add(assignValues.get(i).assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN,
            kIndicesForMarkingChangedField.toArray(new Value[0])));
      }
    } else {
      assignmentsForMarkingChangedField.add(assignValues.get(0).assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN,
          kIndicesForMarkingChangedField.toArray(new Value[0])));
    }
    return assignmentsForMarkingChangedField;
  }

  /**
   * Initiates the process of marking all relationships composed from the driving record variable to the record field
   * as changed. This is necessary when a relationship path is used in an assignment lhs, e.g., {@code a.b.c.d} with
   * a relationship path of {@code a.b.c}, which implicitly contains relationships {@code a} and {@code a.b}.
   *
   * @param scriptContext the context containing the current values of midflow variables
   * @param processAssignmentIndexInfo info about the assignment whose field reference may contain a non-empty relationship path
   */
  private static List<Assignment> createAssignmentsForMarkingImplicitlyCreatedRelationshipsFromFieldsAsChanged(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    List<RecordRelationshipReference> recordRelationshipsOfField = getRecordRelationshipReferencesForEachSegmentFromField(
        scriptContext, processAssignmentIndexInfo.getRecordField());
    return createAssignmentsForMarkingImplicitlyCreatedRelationshipsAsChanged(scriptContext, processAssignmentIndexInfo, recordRelationshipsOfField);
  }

  private static List<RecordRelationshipReference> getRecordRelationshipReferencesForEachSegmentFromField(TalsatraScriptContext scriptContext,
      RecordField recordField) {
    List<RecordRelationshipReference> recordRelationshipsOfField = new ArrayList<>();
    List<String> relationshipPath = recordField.getRelationshipPath();
    if (relationshipPath == null) {
      return Collections.emptyList();
    }
    for (int i = 0; i < relationshipPath.size(); i ++) {
      // Builds one reference per prefix of the path. Example: [a,b,c] gives a with a null parent,
      // b with parent [a], and c with parent [a,b].
      List<String> parentPathSubset = relationshipPath.subList(0,i);
      RecordRelationshipReference recordRelationshipReference =
          // We want a reference of each subset of the recordField relationship path, i.e. ['a'], ['a', 'b'], ...
          new RecordRelationshipReference(
              relationshipPath.get(i),
              recordField.getRecordTypeUuid(),
              null,
              parentPathSubset.isEmpty() ? null : parentPathSubset,
              scriptContext
          );
      recordRelationshipsOfField.add(recordRelationshipReference);
    }
    return recordRelationshipsOfField;
  }

  /**
   * Creates assignments for marking each of the given relationships as changed, checking for new implicitly created
   * relationships in N:many relationships.
   */
  private static List<Assignment> createAssignmentsForMarkingImplicitlyCreatedRelationshipsAsChanged(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo, List<RecordRelationshipReference> relationshipReferences) {
    List<Assignment> assignmentsForMarkingRelationships = new ArrayList<>();
    for (RecordRelationshipReference recordRelationshipSegment : relationshipReferences) {
      assignmentsForMarkingRelationships.addAll(
          createAssignmentsForMarkingRecordMapRelationshipAsChanged(scriptContext, processAssignmentIndexInfo, recordRelationshipSegment, true)
      );
    }
    return assignmentsForMarkingRelationships;
  }

  /**
   * Generates assignments for marking the value of a relationship as changed. For more details, see {@link HiddenAttributes#getRelatedRecordIdentifierValues}
   * and {@link HiddenAttributes#CHANGE_SENTINEL_VALUE}.
   *
   * @param recordRelationshipReference the reference to the relationship being marked changed
   * @param checkNewNToMany flag for checking for implicitly created relationships in an N:many relationship,
   *                        since these implicitly created relationships may not exist at every index of the assignment
   */
  private static List<Assignment> createAssignmentsForMarkingRecordMapRelationshipAsChanged(
      TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo,
      RecordRelationshipReference recordRelationshipReference,
      boolean checkNewNToMany) {

    String recordVarName = processAssignmentIndexInfo.getAssignmentId().getName();
    Value recordVal = scriptContext.getBindings().get(recordVarName);
    // A list variable forces the numerical indices into both the parent path and the marking path.
    boolean isList = recordVal.getType().isListType();
    // A list variable with no value has nothing to mark.
    if (isList && recordVal.getValue()==null){
      return Collections.emptyList();
    }
    Value[] kIndicesForMarkingChangedField = getKIndicesForMarkingChangedRelationship(scriptContext, processAssignmentIndexInfo, recordRelationshipReference, isList);
    Value[] indicesToParentRecordMap = generateIndicesToParentRecordMap(scriptContext, processAssignmentIndexInfo, recordRelationshipReference, isList);

    Value lastIndex = kIndicesForMarkingChangedField[kIndicesForMarkingChangedField.length - 1];
    Object lastIndexValue = lastIndex.getValue();
    String relationshipUuid = recordRelationshipReference.getUuid();
    // A trailing Integer[] means the numerical index list was appended, and the parent path then
    // ends with the same list. Each number gets its own select and assignment.
    if (lastIndexValue instanceof Integer[]) {
      return createAssignmentsWithListOfNumericalIndices(scriptContext, indicesToParentRecordMap, kIndicesForMarkingChangedField, recordVal, relationshipUuid, checkNewNToMany, processAssignmentIndexInfo);
    } else {
      return createAssignmentsWithSingleOrNoNumericalIndex(scriptContext, indicesToParentRecordMap, kIndicesForMarkingChangedField, recordVal, relationshipUuid,
          checkNewNToMany, processAssignmentIndexInfo);
    }
  }

  private static List<Assignment> createAssignmentsWithListOfNumericalIndices(TalsatraScriptContext scriptContext, Value[] indicesToParentRecordMap,
      Value[] kIndicesForMarkingChangedField, Value recordVal, String relationshipUuid, boolean checkNewNToMany,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    List<Assignment> assignmentsForMarkingRecord = new ArrayList<>();
    for (Integer numberIndex : processAssignmentIndexInfo.getNumericalIndexArray()) {
      Value[] kIndices = Arrays.copyOf(kIndicesForMarkingChangedField, kIndicesForMarkingChangedField.length);
      // The parent path is overwritten in place on each iteration because select reads it straight
      // away. The marking indices are copied instead, since each assignment keeps its own array.
      indicesToParentRecordMap[indicesToParentRecordMap.length - 1] = Type.INTEGER.valueOf(numberIndex);
      kIndices[kIndices.length - 1] = Type.INTEGER.valueOf(numberIndex);
      assignmentsForMarkingRecord.addAll(createAssignmentsWithSingleOrNoNumericalIndex(scriptContext, indicesToParentRecordMap, kIndices, recordVal, relationshipUuid, checkNewNToMany, processAssignmentIndexInfo));
    }
    return assignmentsForMarkingRecord;
  }

  private static List<Assignment> createAssignmentsWithSingleOrNoNumericalIndex(TalsatraScriptContext scriptContext, Value[] indicesToParentRecordMap,
      Value[] kIndicesForMarkingChangedField, Value recordVal, String relationshipUuid, boolean checkNewNToMany,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    List<Assignment> assignmentsForMarkingRecord = new ArrayList<>();
    Value selectIndexedRecordMap;
    try {
      selectIndexedRecordMap = recordVal.select(indicesToParentRecordMap, scriptContext);
    } catch (ArrayIndexOutOfBoundsException ex) {
      assignmentsForMarkingRecord.add(HiddenAttributes.CHANGE_SENTINEL_VALUE.assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN, kIndicesForMarkingChangedField));
      return assignmentsForMarkingRecord;
    } catch (Exception e) {
      if (LOG.isDebugEnabled()) {
        LOG.debug(
            "Failed to index when performing change tracking for assignment: " + processAssignmentIndexInfo.getAssignment().toString());
      }
      return Collections.emptyList();
    }
    assignmentsForMarkingRecord.addAll(generateRelationshipMarkingAssignments(processAssignmentIndexInfo,
        selectIndexedRecordMap, relationshipUuid, kIndicesForMarkingChangedField, checkNewNToMany));

    return assignmentsForMarkingRecord;
  }

  private static List<Assignment> generateRelationshipMarkingAssignments(
      ProcessAssignmentIndexInfo processAssignmentIndexInfo,
      Value selectedRecord,
      String relationshipUuid,
      Value[] kIndicesForMarkingChangedField,
      boolean checkNewNToMany) {
    List<Assignment> assignmentsForMarkingChangedField = new ArrayList<>();
    Object boundRecord = selectedRecord.getValue();
    if (boundRecord instanceof RecordMap) {
      RecordMap recordMap = (RecordMap) boundRecord;
      if (!needsMarking(recordMap, relationshipUuid, processAssignmentIndexInfo, checkNewNToMany)) {
        return Collections.emptyList();
      }
      // The value written comes from HiddenAttributes for this relationship and the selected
      // record.
      Value markingSentinelValue = HiddenAttributes.getRelatedRecordIdentifierValues(relationshipUuid, recordMap);
      assignmentsForMarkingChangedField.add(markingSentinelValue.assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN, kIndicesForMarkingChangedField));
    } else if (boundRecord instanceof RecordMap[]) {
      assignmentsForMarkingChangedField.addAll(
          generateAssignmentsForRecordMapArray(boundRecord, kIndicesForMarkingChangedField, processAssignmentIndexInfo,
              relationshipUuid, checkNewNToMany));
    } else {
      assignmentsForMarkingChangedField.add(HiddenAttributes.CHANGE_SENTINEL_VALUE.assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN, kIndicesForMarkingChangedField));
    }
    return assignmentsForMarkingChangedField;
  }

  /**
   * Generates assignments to mark each non-null and not already marked record at the corresponding indices of the RecordMap array.
   * A null RecordMap at an index is marked with the change sentinel value.
   */
  private static List<Assignment> generateAssignmentsForRecordMapArray(Object boundRecord, Value[] kIndicesForMarkingChangedField,
                                                                      ProcessAssignmentIndexInfo processAssignmentIndexInfo, String relationshipUuid, boolean checkNewNToMany) {
    RecordMap[] recordMapArray = (RecordMap[]) boundRecord;
    List<Assignment> assignmentsForMarkingChangedField = new ArrayList<>();
    for (int i = 0; i < recordMapArray.length; i++) {
      // Each element gets its own copy of the marking path plus one index. That index is the
      // matching numerical index when there is one, otherwise the element's 1-based position.
      List<Value> indices = new ArrayList<Value>(Arrays.asList(kIndicesForMarkingChangedField));
      if (processAssignmentIndexInfo.hasNumericalIndex()) {
        Integer[] numericalIndexArray = processAssignmentIndexInfo.getNumericalIndexArray();
        indices.add(Type.INTEGER.valueOf(numericalIndexArray[i]));
      } else {
        //the index starts from 1
        indices.add(Type.INTEGER.valueOf(i+1));
      }

      RecordMap recordMapAtIndex = recordMapArray[i];
      // A null element is marked with the sentinel. Elements already in the changed keys, or not
      // needing marking, get no assignment.
      if (recordMapAtIndex == null) {
        assignmentsForMarkingChangedField.add(new Variant(HiddenAttributes.CHANGE_SENTINEL_VALUE).assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN, indices.toArray(new Value[0])));
      } else if (needsMarking(recordMapAtIndex, relationshipUuid, processAssignmentIndexInfo, checkNewNToMany)) {
        Value markingSentinelValue = HiddenAttributes.getRelatedRecordIdentifierValues(relationshipUuid, recordMapAtIndex);
        assignmentsForMarkingChangedField.add(new Variant(markingSentinelValue).assign(processAssignmentIndexInfo.getAssignmentId(), ASSIGN, indices.toArray(new Value[0])));
      }
    }
    return assignmentsForMarkingChangedField;
  }

  private static boolean needsMarking(RecordMap recordMap, String relationshipUuid, ProcessAssignmentIndexInfo processAssignmentIndexInfo, boolean checkNewNToMany) {
    if (recordMap.getChangedKeyToValue().keySet().contains(relationshipUuid)) {
      return false;
    } else if (recordMap.get(relationshipUuid) != null && checkNewNToMany) {
      return hasNewNToManyImplicitRelationships(recordMap, relationshipUuid, processAssignmentIndexInfo);
    } else {
      return true;
    }
  }

  private static boolean hasNewNToManyImplicitRelationships(RecordMap recordMap, String relationshipUuid, ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    // If the record already exists and the relationship is N to many, checks whether the assignment lhs
    // indexes beyond the records currently in the relationship
    boolean hasNewNToManyImplicitRelationships = false;
    if (recordMap.get(relationshipUuid).getValue() instanceof RecordMap[] && processAssignmentIndexInfo.hasNumericalIndex()) {
      Integer currentSize = ((RecordMap[]) recordMap.get(relationshipUuid).getValue()).length;
      // Only the largest number matters. Example: three related records and numbers {2,5} give 5 >
      // 3, so the relationship is marked.
      int innermostIndex = Collections.max(Arrays.asList(processAssignmentIndexInfo.getNumericalIndexArray()));
      if (innermostIndex > currentSize) {
        hasNewNToManyImplicitRelationships = true;
      }
    }
    return hasNewNToManyImplicitRelationships;
  }

  /*
   * Returns the indices to the parent record map of the relationship
   */
  private static Value[] generateIndicesToParentRecordMap(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo, RecordRelationshipReference recordRelationshipReference, boolean forceIncludeNumericalIndices) {
    List<Value> indices = new ArrayList<>();
    List<String> relationshipUuidStrings = recordRelationshipReference.getRelationshipPath();
    if (relationshipUuidStrings != null && !relationshipUuidStrings.isEmpty()) {
      String parentRecordRelationshipUuid = relationshipUuidStrings.get(relationshipUuidStrings.size() - 1);
      List<String> parentPathSubset = relationshipUuidStrings.subList(0, relationshipUuidStrings.size() - 1);
      RecordRelationshipReference parentRecordRelationshipReference =
          new RecordRelationshipReference(
              parentRecordRelationshipUuid,
              recordRelationshipReference.getRecordTypeUuid(),
              recordRelationshipReference.getRecordRelationshipDataSupplier(),
              parentPathSubset.isEmpty() ? null : parentPathSubset,
              scriptContext
          );
      indices.add(Type.RECORD_RELATIONSHIP.valueOf(parentRecordRelationshipReference));
    }
    // Include the numerical indices when the path has an N:many relationship or they are forced
    if (processAssignmentIndexInfo.hasNumericalIndex() && (hasNToManyInRelationshipPath(scriptContext, recordRelationshipReference) || forceIncludeNumericalIndices)) {
      indices.add(Type.LIST_OF_INTEGER.valueOf(processAssignmentIndexInfo.getNumericalIndexArray()));
    }
    return indices.toArray(new Value[0]);
  }

  private static Value[] getKIndicesForMarkingChangedRelationship(TalsatraScriptContext scriptContext,
      ProcessAssignmentIndexInfo processAssignmentIndexInfo, RecordRelationshipReference recordRelationshipReference, boolean forceIncludeNumericalIndices) {
    List<Value> indices;
    Assignment assignmentWithExpandedRecordProxyIndices = getAssignmentWithExpandedRecordProxyIndices(scriptContext,
        processAssignmentIndexInfo);
    indices = new ArrayList<>(Arrays.asList(assignmentWithExpandedRecordProxyIndices.getIndices()));
    boolean hasNumericalIndex = processAssignmentIndexInfo.hasNumericalIndex();
    // Remove the last two indices before the numerical index (if any)
    int currentKIndex = hasNumericalIndex? indices.size() - 2 : indices.size() -1;
    int dataTypeIndex = currentKIndex - 1;
    // The higher position is removed first so that dataTypeIndex still points at the same element.
    // Example: with six indices and a numerical index, position 4 goes first, then position 3.
    indices.remove(currentKIndex);
    indices.remove(dataTypeIndex);
    Value numericalIndex = null;
    if (hasNumericalIndex) {
      // keep the numerical index so it can be added back at the end
      numericalIndex = indices.get(indices.size() - 1);
      indices.remove(indices.size() - 1);
    }
    // This is the same condition that generateIndicesToParentRecordMap uses for the same flag. The
    // marking path ends with the numbers exactly when the parent path does.
    boolean hasNumericalIndexAtEndOfArray = hasNumericalIndex && (hasNToManyInRelationshipPath(scriptContext, recordRelationshipReference) || forceIncludeNumericalIndices);
    // Each relationship hop in the expanded indices takes two slots, so a path of two hops keeps
    // the first four indices. A null path keeps none, and the marker goes straight on the
    // variable. This is a subList view: the marking indices are inserted right after the kept
    // prefix, and only the view is returned, so any indices past the prefix are dropped.
    List<Value> indicesForWritingToHiddenField = indices.subList(0, recordRelationshipReference.getRelationshipPath() == null ? 0 : recordRelationshipReference.getRelationshipPath().size() * 2);
    addKIndicesForMarkingChangedFieldOrRelationship(indicesForWritingToHiddenField, recordRelationshipReference.getUuid());
    if (hasNumericalIndexAtEndOfArray) {
      indicesForWritingToHiddenField.add(numericalIndex);
    }
    return indicesForWritingToHiddenField.toArray(new Value[0]);
  }

  /**
   * Walks the path hop by hop, switching to each hop's target record type. It answers true at the
   * first N:many hop and false as soon as a hop cannot be resolved.
   */
  private static boolean hasNToManyInRelationshipPath (TalsatraScriptContext scriptContext, RecordRelationshipReference recordRelationshipReference) {
    PortableRecordTypeFacade recordTypeFacade = scriptContext.getExpressionEnvironment().getRecordTypeFacade();
    List<String> relationshipPath = recordRelationshipReference.getRelationshipPath();
    RecordRelationshipData recordRelationshipData;
    String currRecordTypeUuid = recordRelationshipReference.getRecordTypeUuid();
    if (relationshipPath != null) {
      for (int i = 0; i < relationshipPath.size(); i++) {
        recordRelationshipData = getCurrentRecordRelationshipData(i, recordTypeFacade, relationshipPath, currRecordTypeUuid);
        if (recordRelationshipData == null) {
          return false;
        } else if (recordRelationshipData.isNToMany()) {
          return true;
        }
        currRecordTypeUuid = recordRelationshipData.getTargetRecordTypeUuid();
      }
    }
    return false;
  }

  /**
   * Linear search by uuid in the relationships of one record type. It gives null when the uuid is
   * absent or the record type is not found.
   */
  private static RecordRelationshipData getCurrentRecordRelationshipData(Integer index, PortableRecordTypeFacade recordTypeFacade,
      List<String> relationshipUuids, String recordTypeUuid) {
    RecordRelationshipData recordRelationshipData;
    try {
      RecordRelationshipData[] recordRelationshipDataArray =
          recordTypeFacade.getRecordRelationshipsDataAsAdmin(recordTypeUuid);
      recordRelationshipData = null;
      for (RecordRelationshipData data : recordRelationshipDataArray) {
        if (data.getUuid().equals(relationshipUuids.get(index))) {
          recordRelationshipData = data;
          break;
        }
      }
    } catch (ObjectNotFoundException e) {
      // record type not found, so the relationship cannot be resolved
      return null;
    }
    return recordRelationshipData;
  }

  /**
   * Every marking path ends with these four indices in this fixed order. The only extra is the
   * numerical index, which callers append afterwards when one applies.
   */
  private static void addKIndicesForMarkingChangedFieldOrRelationship(List<Value> indices, String fieldUuid) {
    indices.add(Type.SENTINEL.nullValue());
    indices.add(Type.STRING.valueOf("C"));
    indices.add(Type.DATATYPE.valueOf(Type.MAP.getTypeId()));
    indices.add(Type.STRING.valueOf(fieldUuid));
  }

  /**
   * Creates assignments for marking the ancestor relationships of the assigned relationship as changed (e.g.
   * the relationship {@code driving.a.b} when updating {@code driving.a.b.c}).
   *
   * @param scriptContext context containing dependency values needed to create the assignments
   * @param processAssignmentIndexInfo info about the assignment containing the relationship reference
   */
  private static List<Assignment> createAssignmentsForMarkingImplicitlyCreatedRelationshipsFromRelationshipsAsChanged(
      TalsatraScriptContext scriptContext, ProcessAssignmentIndexInfo processAssignmentIndexInfo) {
    List<RecordRelationshipReference> segmentReferences = getRecordRelationshipReferencesForEachSegmentFromRelationship(
        scriptContext, processAssignmentIndexInfo.getRelationshipReference());
    return createAssignmentsForMarkingImplicitlyCreatedRelationshipsAsChanged(scriptContext, processAssignmentIndexInfo, segmentReferences);
  }

  private static List<RecordRelationshipReference> getRecordRelationshipReferencesForEachSegmentFromRelationship(TalsatraScriptContext scriptContext,
      RecordRelationshipReference relationshipReference) {
    List<RecordRelationshipReference> segmentReferences = new ArrayList<>();
    List<String> relationshipUuidStrings = relationshipReference.getRelationshipPath();
    if (relationshipUuidStrings == null) {
      return Collections.emptyList();
    }
    for (int i = 0; i < relationshipUuidStrings.size(); i ++) {
      List<String> parentPathSubset = relationshipUuidStrings.subList(0,i);
      RecordRelationshipReference parentRecordRelationshipReference =
          new RecordRelationshipReference(
              relationshipUuidStrings.get(i),
              relationshipReference.getRecordTypeUuid(),
              relationshipReference.getRecordRelationshipDataSupplier(),
              parentPathSubset.isEmpty() ? null : parentPathSubset,
              scriptContext
          );
      segmentReferences.add(parentRecordRelationshipReference);
    }
    return segmentReferences;
  }

  /**
   * Checks to see the assignment object's id type is a record type
   * @return if the assignment object's value is a record type
   */
  public static boolean isAssignmentIdOfRecordType(Assignment assignment, TalsatraScriptContext scriptContext){
    String assignmentId = assignment.getId().getName();
    // The variable named by the assignment id is looked up in the bindings. The check is on that
    // variable's type, not on the indices.
    Value recordMapVar = scriptContext.getBindings().get(assignmentId);
    Type valType = recordMapVar.getType();

    return RecordProxyDatatypeUtils.isRecordProxyDatatype(valType);
  }


  /**
   * Picks the type to cast the assignment base to. A record field contributes its type when
   * non-null, and a relationship contributes its top type.
   */
  private static Value castRecordAssignment(Value currentVal, IndexOfRecordMap indexOfRecordMap, List<Value> valueIndices, TalsatraScriptContext scriptContext, Id id) throws InvalidTypeException {
    Type valType = currentVal.getType();

    if (indexOfRecordMap instanceof RecordField) {
      RecordField fieldPart = (RecordField) indexOfRecordMap;
      Type topType = fieldPart.getType();
      if (topType != null) {
        valType = topType;
      }
    } else if (indexOfRecordMap instanceof RecordRelationshipReference) {
      try {
        valType = indexOfRecordMap.getTopType();
      } catch (IllegalArgumentException e) {
        if (LOG.isDebugEnabled()) {
          LOG.debug("Relationship {} deleted. Casting assignment to a generic record map.", indexOfRecordMap.getUuid());
        }
        return Type.LIST_OF_RECORD_MAP.valueOf(Data.cast(Type.LIST_OF_RECORD_MAP, currentVal.getType(), currentVal.getValue(), scriptContext));
      }
    }
    Value recordMapValue = scriptContext.getBindings().get(id);
    // The type is widened to a list when an index projects across a list datatype or when the
    // bound variable itself is a list.
    if (!valType.isListType() && isProjectionAcrossMultiple(valueIndices)) {
      valType = valType.listOf();
    } else if (!valType.isListType() && recordMapValue != null && recordMapValue.getType() != null && recordMapValue.getType().isListType()) {
      valType = valType.listOf();
    }
    // A list base is cast to valType. A single base is cast to valType.typeOf().
    return currentVal.getType().isListType() ? valType.valueOf(Data.cast(valType, currentVal.getType(), currentVal.getValue(), scriptContext)) :
        valType.typeOf().valueOf(Data.cast(valType.typeOf(), currentVal.getType(), currentVal.getValue(), scriptContext));
  }

  private static boolean isProjectionAcrossMultiple(List<Value> indices) {
    for (Value value: indices) {
      // Datatype indices carry a type id as their value, which is parsed through its string form.
      if (value.getType().equals(Type.DATATYPE) && Type.getType(Long.valueOf(String.valueOf(value.getValue()))).isListType()) {
        return true;
      }
    }
    return false;
  }
}
