/*
 * Validates a grid component record and returns it with its columns replaced by their validated
 * forms. The record's label position is checked first. Its value must be a GridSelection, whose
 * nested pagingInfo supplies the paging fields, or a PagingInfo. Each column is then checked by
 * its type, covering alignment, link types and images, and the longest column data length is kept.
 * That length is checked against totalCount, batchSize and startIndex, and for a selection the
 * selected identifiers are checked too. The first failure ends validation with an
 * ExpressionRuntimeException carrying an error code and message arguments.
 */
package com.torneno.core.expr.portable.validation;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.CustomLinkConstants;
import com.torneno.core.expr.portable.cdt.DesignObjectLinkConstants;
import com.torneno.core.expr.portable.cdt.DynamicLinkConstants;
import com.torneno.core.expr.portable.cdt.GridFieldColumnConstants;
import com.torneno.core.expr.portable.cdt.GridImageColumnConstants;
import com.torneno.core.expr.portable.cdt.GridLinkColumnConstants;
import com.torneno.core.expr.portable.cdt.GridTextColumnConstants;
import com.torneno.core.expr.portable.cdt.LabelPositions;
import com.torneno.core.expr.portable.cdt.NewsEntryLinkConstants;
import com.torneno.core.expr.portable.cdt.ProcessModelLinkConstants;
import com.torneno.core.expr.portable.cdt.ProcessTaskLinkConstants;
import com.torneno.core.expr.portable.cdt.RecordLinkConstants;
import com.torneno.core.expr.portable.cdt.SafeLinkConstants;
import com.torneno.core.expr.portable.cdt.TempoNewsEntryLinkConstants;
import com.torneno.core.expr.portable.validation.opaqueid.OpaqueIdMakerDriver;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.type.TalsatraTypeLong;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;

public class GridFieldValidator extends Validator {
  /**
   * The one component name this validator handles, returned by getComponentNames.
   */
  private static Set<String> COMPONENT_NAMES = Collections.singleton("GridField");

  /**
   * Handed to each GridImagesValidator, which is built fresh for every image column.
   */
  private final OpaqueIdMakerDriver opaqueIdMakerDriver;
  private final HasLabelPositionValidator hasLabelPosition;

  public GridFieldValidator(OpaqueIdMakerDriver opaqueIdMakerDriver, HasLabelPositionValidator hasLabelPosition) {
    this.opaqueIdMakerDriver = opaqueIdMakerDriver;
    this.hasLabelPosition = hasLabelPosition;
  }

  @Override
  public Record validate(Record external, TalsatraScriptContext asc) {
    // Label position is checked first, and the record it returns is the one read and stored into
    // from here on.
    Record record = validateLabelPosition(external);
    String label = (String) record.get("label");    
    Variant value = value(record);
    // Holds the value's record, or null when the value's payload is not a Record.
    Record nestedValue = value.getValue() instanceof Record ? (Record) value.getValue() : null;
    Variant[] columns = (Variant[]) record.get("columns");
    Type type = value.getType();
    boolean isGridSelection;
    // For a GridSelection the paging fields sit in its pagingInfo record, which must be non-null.
    // For a PagingInfo the value's own record is the paging record.
    if (isGridSelection(type)) {
      nestedValue = pagingInfo(nestedValue, record);
      isGridSelection = true;
    }
    else if (isPagingInfo(type)) {
      isGridSelection = false;
    }
    else {
      // failValueWrongType always throws, so the two assignments after it never run. The compiler
      // cannot tell that the call throws, so isGridSelection still needs a value on this branch.
      failValueWrongType(label, value);
      nestedValue = null;
      isGridSelection = false;
    }
    return validate(record, label, columns, value, nestedValue, isGridSelection);
  }

  @Override
  public Set<String> getComponentNames() {
    return COMPONENT_NAMES;
  }
  
  private Record validateLabelPosition(Record record) {
    return hasLabelPosition.validate(record, LabelPositions.GRID_FIELD);
  }
    
  private static Variant value(Record comp) {
    // The payload of the returned value is itself a Variant, so it is unwrapped twice.
    return (Variant) Validators.valueFailIfNull(comp, "value", Variant.class, ErrorCode.TYPE_VALIDATION_GRID_NULL_VALUE).getValue();
  }
  
 
  private static boolean isGridSelection(Type<?> type) {
    // Types are matched by type name only, not by the full QName.
    return type.getTypeName().equals("GridSelection");
  }

  private static boolean isPagingInfo(Type<?> type) {
    return type.getTypeName().equals("PagingInfo");
  }

  private static Record pagingInfo(Record value, Record component) {
    return (Record) Validators.valueFailIfNull(value, "pagingInfo", Record.class, ErrorCode.TYPE_VALIDATION_GRID_NULL_VALUE, component).getValue();
  }

  private void failValueWrongType(String label, Variant value) {
    // The message arguments are the grid label and the local part of the value type's QName.
    throw new ExpressionRuntimeException(ErrorCode.TYPE_VALIDATION_GRID_INVALID_VALUE,
        new Object[]{label, value.getType().getQName().getLocalPart()});
  }
  
  private Record validate(Record record, String label, Variant[] columns, 
      Variant value, Record pi, boolean isGridSelection) {
    // Columns are validated first because the longest column data length feeds every dimension
    // check below.
    ValidatedVariantColumns vvc = validateColumns(columns, label);
    // The validated columns are stored back, and totalCount is read from this updated record.
    Record validatedRecord = record.setStorage("columns", vvc.getColumns());

    int dataLength = vvc.getMaxLength();
    int totalCount = validateTotalCount(validatedRecord, label, dataLength);
    int batchSize = validateBatchSize(pi, label);
    int startIndex = validateStartIndex(pi, label);
    ensureCompatibleDimensions(dataLength, totalCount, batchSize, startIndex, label);
    
    if (isGridSelection) {
      validateSelected((Record) value.getValue(), validatedRecord);
    }
    return validatedRecord;
  }

  /**
   * Worked example that passes: dataLength 10, totalCount 25, batchSize 10 and startIndex 21 clear
   * every check. Change batchSize to 50 and the last check throws, because 50 >= 25 and 10 > 25 -
   * 21 + 1 = 5.
   */
  private void ensureCompatibleDimensions(int dataLength, int totalCount, int batchSize, int startIndex, String label){
    // With no batch size set (-1), only startIndex 1 is accepted.
    if (!isBatchSizeSet(batchSize) && startIndex != 1) {
      throw new ExpressionRuntimeException(
        ErrorCode.TYPE_VALIDATION_GRID_VALUE_START_INDEX_AND_BATCH_SIZE, new Object[]{label, startIndex});
    }
    // When a batch size is set, no column may hold more rows than one batch.
    if (dataLength > batchSize && isBatchSizeSet(batchSize)) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_DATA, new Object[]{label, batchSize, dataLength});
    }
    // startIndex may exceed totalCount only when it is 1, so an empty grid with totalCount 0 and
    // startIndex 1 passes.
    if (startIndex > totalCount && startIndex != 1) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_VALUE_AND_TOTAL_COUNT, new Object[]{label, startIndex, totalCount});
    }
    // dataLength is never negative, so any negative totalCount fails here. For example, 0 > -1
    // throws.
    if (dataLength > totalCount) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_TOTAL_COUNT, new Object[]{label, totalCount, dataLength});
    }
    // When one batch covers the whole total, the rows shown may not exceed the rows left from
    // startIndex through totalCount.
    if (batchSize >= totalCount && dataLength > totalCount - startIndex + 1){
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_MORE_DATA_THAN_BATCH,
          new Object[]{label, startIndex, batchSize, totalCount, dataLength});
    }
  }

  /**
   * -1 means unset and any positive number is accepted. Null, 0 and anything below -1 are
   * rejected.
   */
  private int validateBatchSize(Record pi, String label){
    if (pi.getValue("batchSize").isNull()) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_VALUE_BATCH_SIZE, new Object[]{label, "null"});
    };
    Integer batchSize = (Integer)pi.getValue("batchSize").getValue();
    // Comparing the Integer unboxes it; null was already rejected above.
    if (batchSize == 0 || batchSize < -1)  {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_VALUE_BATCH_SIZE, new Object[]{label, batchSize});
    };
    return batchSize.intValue();
  }
  
  private int validateStartIndex(Record pi, String label){
     if (pi.getValue("startIndex").isNull()) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_VALUE_START_INDEX, new Object[]{label, "null"});
    };
    Integer startIndex = (Integer)pi.getValue("startIndex").getValue();
    // startIndex is 1-based, so 0 and negative values are rejected.
    if (startIndex < 1) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_VALUE_START_INDEX, new Object[]{label, startIndex});
    };
    return startIndex.intValue();
  }
  
  /**
   * Only null is rejected here; range problems are caught later in ensureCompatibleDimensions.
   * dataLength is passed only as a message argument.
   */
  private int validateTotalCount(Record validatedRecord, String label, int dataLength){
    if (validatedRecord.getValue("totalCount").isNull()) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_INVALID_TOTAL_COUNT, new Object[]{label, "null", dataLength});
    }
    return (Integer) validatedRecord.getValue("totalCount").getValue();
  }

  /**
   * Null columns, and columns with a null value, pass through unchanged. An unrecognized column
   * type throws with its 1-based position. The returned length is the largest non-null data
   * length, or 0 when there is none.
   */
  private ValidatedVariantColumns validateColumns(Variant[] columns, String label) {
    int validatedDataLength = 0;
    Variant[] validatedColumns = new Variant[columns.length];

    for (int i = 0; i < validatedColumns.length; i++) {
      Variant col = columns[i];
      Variant validatedValue;
      if (col == null || col.isNull()) {
        // The null entry is kept at its index so validated positions match the input positions.
        validatedColumns[i] = col;
        continue;
      }
      QName  colType = col.getType().getQName();
      if (colType.equals(GridFieldColumnConstants.QNAME)) {
        validatedValue = validateGridFieldColumn(col, label);
      }
      else if (colType.equals(GridLinkColumnConstants.QNAME)) {
        validatedValue = validateGridLinkColumn(col, label);
      }
      else if (colType.equals(GridTextColumnConstants.QNAME)) {
        validatedValue = validateGridTextColumn(col, label);
      }
      else if (colType.equals(GridImageColumnConstants.QNAME)) {
        validatedValue = validateGridImageColumn(col, label);
      }
      else {
        throw new ExpressionRuntimeException(ErrorCode.TYPE_VALIDATION_GRID_INVALID_COLUMNS,
            new Object[]{label, colType.getLocalPart(), i+1});
      }
      
      Record validatedColumn = (Record) validatedValue.getValue();
      // For columns with data of length 3, null and 5, validatedDataLength ends as 5.
      Value data = validatedColumn.getValue("data");
      if(!data.isNull()) {
        int dataLength = data.getLength();
        validatedDataLength = Math.max(dataLength, validatedDataLength);
      }
      
      validatedColumns[i] = validatedValue;
    }
    
    return new ValidatedVariantColumns(validatedColumns, validatedDataLength);
  }
  
  /**
   * The grid image column validation performs the following types of validation:
   * <ul>
   * <li>image type validation</li>
   * </ul>
   */
  private Variant validateGridImageColumn(Value column, String gridLabel) {
    // The record payload is unwrapped and validated, then rewrapped in the column's original type
    // through valueOf.
    Record columnValue = (Record) column.getValue();
    Record validatedValue = validateGridImageColumn(columnValue, gridLabel);
    return new Variant(column.getType().valueOf(validatedValue));
  }

  private Record validateGridImageColumn(Record gridColumn, String gridLabel) {
    return validateGridImageColumnDataImages(gridColumn, gridLabel, (String) gridColumn.get("size"));
  }
  
  private Record validateGridImageColumnDataImages(Record gridColumn, String gridLabel, String size) {
    Value images = gridColumn.getValue("data");
    // The validator carries the grid label and the column record so its errors can name both.
    GridImagesValidator gridImagesValidator = new GridImagesValidator(opaqueIdMakerDriver, gridLabel, gridColumn);
    Value validatedValue = gridImagesValidator.validateImages(images);
    // Returns a record whose data is the validated images value, set through the default session.
    return gridColumn.set(DefaultSession.getDefaultSession(), "data", validatedValue);
  }

  private Variant validateGridFieldColumn(Variant column, String label) {
    // Field columns only get the alignment check.
    return Validators.validateColumnAlignment(column, label);
  }
  
  private Variant validateGridLinkColumn(Variant column, String label) {
    // Alignment runs first, and the links are read from the aligned column. The link checks only
    // throw and do not change the column returned.
    Variant alignedColumn = Validators.validateColumnAlignment(column, label);
    validateColumnLink(alignedColumn, label, GridColumnWithLinksValidationMeta.GRID_LINK_COLUMN);
    return alignedColumn;
  }
  
  private Variant validateGridTextColumn(Variant column, String label) {
    Variant alignedColumn = Validators.validateColumnAlignment(column, label);
    validateColumnLink(alignedColumn, label, GridColumnWithLinksValidationMeta.GRID_TEXT_COLUMN);
    return alignedColumn;
  }
  
  private void validateColumnLink(Variant externalColumn, String label, GridColumnWithLinksValidationMeta validationMeta) {
    Record columnValue = (Record) externalColumn.getValue();
    String columnLabel = (String) columnValue.get("label");
    // The property comes from validationMeta: "data" for link columns and "links" for text
    // columns.
    Variant[] links = (Variant[]) columnValue.getValue(validationMeta.linksProperty()).getValue();
    validateLinks(links, label, columnLabel, validationMeta);
  }

  private void validateLinks(Variant[] links, String label, String columnLabel, GridColumnWithLinksValidationMeta validationMeta) {
    // A missing link list is accepted.
    if (links == null) {
      return;
    }
    for (int i = 0; i < links.length; i++) {
      Variant link = links[i];
      // Null entries are skipped rather than rejected.
      if (link == null || link.isNull()) {
        continue;
      }
      if (!validationMeta.tryValidateLink(link, label, columnLabel, i, this)) { 
        throw new ExpressionRuntimeException(validationMeta.invalidLinkTypeErrorCode(), 
            new Object[]{label, columnLabel, link.getType().getQName().getLocalPart(), ++i});
      }
    } 
  }
  
  /**
   * Safe, process task and process model links have their required field checked and then return
   * true; such a check throws instead when the field is null. Design object links return true with
   * no check, and any other type returns false. i is 0-based and is reported as i+1.
   */
  final boolean tryValidateSafeLinkOrProcessTaskOrModelLinkOrDesignObjectLink(Variant link, String label, String columnLabel, int i) {
    final QName qName = link.getType().getQName();
    if (qName.equals(SafeLinkConstants.QNAME)) {
      validateSafeLink((Record) link.getValue(), label, columnLabel, i);
    }
    else if (qName.equals(ProcessTaskLinkConstants.QNAME)) {
      validateProcessTaskLink((Record) link.getValue(), label, columnLabel, i);
    }
    else if (qName.equals(ProcessModelLinkConstants.QNAME)) {
      validateProcessModelLink((Record) link.getValue(), label, columnLabel, i);
    }
    else if (!qName.equals(DesignObjectLinkConstants.QNAME)) {
      return false;
    }
    return true;
  }
  
  private void validateProcessTaskLink(Record taskLink, String label, String columnLabel, int i) {
    // A process task link must name a task.
    Integer task = (Integer) taskLink.get("task");
    if (task == null) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_LINK_NULL_TASK, new Object[]{label, columnLabel, i+1});
    }
  }

  private void validateProcessModelLink(Record processModelLink, String label, String columnLabel, int i) {
    // A process model link must name a process model.
    Integer processModel = (Integer) processModelLink.get("processModel");
    if (processModel == null) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_LINK_NULL_PROCESS_MODEL, new Object[]{label, columnLabel, i+1});
    }
  }
  
  private void validateSafeLink(Record safeLink, String label, String columnLabel, int i) {
    // A safe link must have a non-null uri.
    if (safeLink.getValue("uri").isNull()) {
      throw new ExpressionRuntimeException(
          ErrorCode.TYPE_VALIDATION_GRID_LINK_NULL_URI, new Object[]{label, columnLabel, i+1});
    }
  }
  
  private boolean tryValidateDocumentDownloadLink(Record link, String label, String columnLabel, int i) {
    // The link is accepted purely on Validators.isDocumentDownloadLink's classification; no fields
    // are checked here.
    return Validators.isDocumentDownloadLink(link);
  }   

  /**
   * The selected list is optional. When it is present, every entry must be non-null and of an
   * identifier type.
   */
  private static void validateSelected(Record gridSelection, Record comp) {
    Variant[] selected = selected(gridSelection, comp);
    if(selected != null) {
      validateArrayEntries(selected, 
          ErrorCode.TYPE_VALIDATION_GRID_SELECTED_INCLUDES_NULL,
          ErrorCode.TYPE_VALIDATION_GRID_SELECTED_INVALID_ENTRY_TYPE,
          comp);
    }
  }
  
  private static Variant[] selected(Record gridSelection, Record comp) {
    Value selectedValue = Validators.value(gridSelection, "selected", Variant[].class);
    // A null result from Validators.value becomes a null array, which validateSelected skips.
    return selectedValue != null ? (Variant[]) selectedValue.getValue() : null;
  }
  
  private static void validateArrayEntries(Variant[] entries, ErrorCode null_code, ErrorCode invalid_code, Record comp) {
    for (Variant entry : entries) {
      // The entry returned by the null check replaces the loop variable before its type is tested.
      entry = Validators.variantFailIfNull(entry, null_code, comp);
      if (!isValidIdentifierType(entry)) {
        throw Validators.fail(invalid_code, Validators.label(comp), entry.getType().getTypeName());
      }
    }    
  }
  
  /**
   * The accepted identifier types for selected entries are integer, string, username and group.
   */
  private static final Long [ ] IDENTIFIER_TYPES = {
    TalsatraTypeLong.INTEGER, TalsatraTypeLong.STRING, TalsatraTypeLong.USERNAME, TalsatraTypeLong.GROUP
  };
  
  private static boolean isValidIdentifierType(Variant variant) {
    return Validators.isTypeAnyOf(variant, IDENTIFIER_TYPES);
  }
  
  @Override
  public String toString() {
    return "GridFieldValidator";
  }
  
  // A batch size of -1 means the batch size is not set
  private static boolean isBatchSizeSet(int batchSize) {
    // Any value other than -1 counts as set. validateBatchSize has already rejected 0 and values
    // below -1.
    return -1 != batchSize;
  }
  
  /**
   * Pairs the validated column array with the longest data length found, so validate can use both
   * from one pass.
   */
  static class ValidatedVariantColumns {
    private final Variant[] columns;
    private final int maxLength;
    
    public ValidatedVariantColumns(Variant[] columns, int maxLength) {
      this.columns = columns;
      this.maxLength = maxLength;
    }

    public Variant[] getColumns() {
      return columns;
    }

    public int getMaxLength() {
      return maxLength;
    }
  }
  
  /**
   * Turns each ImagesValidator failure hook into a grid image column error. The messages carry the
   * grid label, the column's label and the image's 1-based index.
   */
  private static class GridImagesValidator extends ImagesValidator {
    
    private final String gridLabel;
    private final Record column;
    
    public GridImagesValidator(OpaqueIdMakerDriver opaqueIdMakerDriver, String gridLabel, Record column) {
      super(opaqueIdMakerDriver);
      this.gridLabel = gridLabel;
      this.column = column;
    }
    
    @Override
    void failImagesNull() {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_IMAGES_NULL, gridLabel);
    }
    @Override
    void failContainsInvalidImageType(int imageIndex) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_IMAGE_TYPE, gridLabel, columnLabel(), (imageIndex+1));
    }   
    @Override
    void failNullDocumentImageDocument(int imageIndex) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_DOCUMENT_IMAGE_DOCUMENT_NULL, gridLabel, columnLabel(), (imageIndex+1));
    }
    @Override
    void failListType(int imageIndex, String imageLabel) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_LINK_IS_NONEMPTY_LIST, gridLabel, columnLabel(), (imageIndex+1), imageLabel);
    }
    @Override
    void failInvalidLinkType(int imageIndex, String imageLabel) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_INVALID_LINK_TYPE, gridLabel, columnLabel(), (imageIndex+1), imageLabel);
    }
    @Override
    void failThumbnailWithLink(int imageIndex) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_THUMBNAIL_LINK, gridLabel, columnLabel(), (imageIndex+1));
    } 
    @Override
    void failProcessTaskLinkTaskNull(int imageIndex) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_TASK_LINK_TASK_NULL, gridLabel, columnLabel(), (imageIndex+1));
    }
    @Override
    void failSafeLinkUriNull(int imageIndex) {
      throw Validators.fail(ErrorCode.SAIL_VALIDATION_GRID_IMAGE_COLUMN_SAFE_LINK_URI_NULL, gridLabel, columnLabel(), (imageIndex+1));
    }

    private String columnLabel() {
      return Validators.label(column);
    }
    @Override
    void maybeFailContainsNullImage(int i) {
      // Null images inside a grid image column are tolerated, since this hook returns without
      // throwing.
      return;
    }
  }
  
  /**
   * Each constant describes one column type that holds links. It gives the property the links are
   * read from, the link types accepted and the error code used for a rejected link.
   */
  private enum GridColumnWithLinksValidationMeta {
    
    GRID_LINK_COLUMN {

      @Override
      boolean tryValidateLink(Variant link, String gridFieldLabel, String columnLabel, int index, GridFieldValidator validator) {
        // Link columns accept only safe, process task, process model and design object links.
        return validator.tryValidateSafeLinkOrProcessTaskOrModelLinkOrDesignObjectLink(link, gridFieldLabel, columnLabel, index);
      }

      @Override
      ErrorCode invalidLinkTypeErrorCode() {
        // Used by validateLinks when a link column entry has an unaccepted type.
        return ErrorCode.TYPE_VALIDATION_GRID_COLUMN_INVALID_DATA;
      }

      @Override
      String linksProperty() {
        // Link columns keep their links in the data property, which also gives the column's data
        // length.
        return "data";
      }
    },
    
    GRID_TEXT_COLUMN {

      @Override
      boolean tryValidateLink(Variant link, String gridFieldLabel, String columnLabel, int index, GridFieldValidator validator) {
        // The alternatives are tried in order and the first match wins. The first check can throw
        // on a missing required field before later alternatives run, and the document download
        // check casts the link's payload to Record.
        return validator.tryValidateSafeLinkOrProcessTaskOrModelLinkOrDesignObjectLink(link, gridFieldLabel, columnLabel, index) ||
               tryValidateDynamicLinkOrRecordLink(link, gridFieldLabel, columnLabel, index) ||
               validator.tryValidateDocumentDownloadLink((Record) link.getValue(), gridFieldLabel, columnLabel, index) || 
               tryValidateCustomLink(link) ||
               tryValidateTempoNewsEntryLink(link) ||
               tryValidateNewsEntryLink(link) ||
               tryValidateDesignObjectLink(link);
      }

      private boolean tryValidateDynamicLinkOrRecordLink(Variant link, String gridFieldLabel, String columnLabel, int index) {
        QName qName = link.getType().getQName();
        // Dynamic and record links are accepted on type alone; no fields are checked.
        return DynamicLinkConstants.QNAME.equals(qName) || RecordLinkConstants.QNAME.equals(qName);   
      }

      private boolean tryValidateCustomLink(Variant link) {
        QName qName = link.getType().getQName();
        return CustomLinkConstants.QNAME.equals(qName);  
      }

      private boolean tryValidateNewsEntryLink(Variant link) {
        QName qName = link.getType().getQName();
        return NewsEntryLinkConstants.QNAME.equals(qName);   
      }

      private boolean tryValidateTempoNewsEntryLink(Variant link) {
        QName qName = link.getType().getQName();
        return TempoNewsEntryLinkConstants.QNAME.equals(qName);
      }

      private boolean tryValidateDesignObjectLink(Variant link) {
        QName qName = link.getType().getQName();
        return DesignObjectLinkConstants.QNAME.equals(qName);
      }

      @Override
      ErrorCode invalidLinkTypeErrorCode() {
        // Used by validateLinks when a text column link has an unaccepted type.
        return ErrorCode.TYPE_VALIDATION_GRID_TEXT_COLUMN_INVALID_DATA;
      }

      @Override
      String linksProperty() {
        // Text columns keep their links in a separate links property, apart from their data.
        return "links";
      }
    };
   
    /**
     * Returns true when the link's type is accepted for this column, and may throw if an accepted
     * link is missing a required field.
     */
    abstract boolean tryValidateLink(Variant link, String gridFieldLabel, String columnLabel, int index, GridFieldValidator validator);
    abstract ErrorCode invalidLinkTypeErrorCode();
    abstract String linksProperty();

  }
}
