/*
 * Turns grid column definitions into a table of column headers and rows of cell values for a
 * read-only paging grid. The public constructor makes two passes over the column list: the first
 * builds one header per supported column and finds the row count, and the second fills each row's
 * cells, choosing plain, blank, link, labelled or image cells from each value and its matching
 * link. setData and setIdentifiers share the rows list; each creates rows only when the list is
 * empty and otherwise reuses rows by index, so either may run first. Paging counts and sort are
 * held beside the cells, and updateColumnData later relabels headers by key.
 */
package com.talsatra.android.model.forms;

import android.view.Gravity;

import com.talsatra.android.Utils;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.service.TypeService;
import com.talsatra.uri.DocumentImageUriTemplate;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.talsatra.uri.RecordUriTemplate;
import com.talsatra.uri.ThumbnailUriTemplate;
import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.core.expr.portable.cdt.GridColumnAlignment;
import com.torneno.core.expr.portable.cdt.GridImageColumnSize;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.GridImageColumn;
import com.torneno.type.cdt.GridLink;
import com.torneno.type.cdt.GridLinkColumn;
import com.torneno.type.cdt.GridTextColumn;
import com.torneno.type.cdt.LinkKind;
import com.torneno.type.cdt.ProcessTaskLink;
import com.torneno.type.cdt.SafeImage;
import com.torneno.type.cdt.SafeLink;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Holds the data of a read only paging grid. Individual values in the grid are stored as
 * {@link ParcelableColumnValue} objects, so each value can be a string, a record link, a document link,
 * or a link to an image or document.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagingGridData {

  /**
   * Set to the size of the whole column list, unsupported column types included, while columns
   * only gets entries for supported types, so a row can have more slots than there are headers.
   */
  private int numCols = 0;
  /**
   * In the constructor this is the length of the longest supported column; in setData it is the
   * length of the first raw column.
   */
  private int numRows = 0;
  /**
   * The paging counts start at zero and change only through their setters; isEmpty reads
   * totalCount and batchSize.
   */
  private int startIndex;
  private int batchSize;
  private int totalCount;
  /**
   * Written only by the private setSort; stays null otherwise.
   */
  private Sort[] sort;
  private List<PagingGridDataColumn> columns = Lists.newArrayList();
  private List<PagingGridDataRow> rows = Lists.newArrayList();

  // Templates used to create a full URI for given mobile URIs of documents/images.
  UriTemplate recordLinkTemplate;
  /**
   * These stay null when no provider is given, and are then passed as null into every cell value
   * that uses them.
   */
  DocumentLinkUriTemplate documentLinkTemplate;
  ThumbnailUriTemplate imageThumbnailTemplate;
  DocumentImageUriTemplate imageFullSizeTemplate;

  /**
   * Leaves both lists empty and both counts at zero, so a grid made this way has no rows until
   * setData or setIdentifiers fills it.
   */
  private PagingGridData() {
  }

  /**
   * The thumbnail size is used for image cells in normal columns and the icon size for image cells
   * in ICON-sized columns.
   */
  public PagingGridData(
      final List<?> columnTypes,
      final int thumbnailWidth,
      final int thumbnailHeight,
      final int iconWidth,
      final int iconHeight,
      final UriTemplateProvider uriTemplateProvider,
      final TypeService typeService) {
    // A null service or provider throws a NullPointerException here, before any state is set; a
    // null column list then yields a grid with zero rows and columns.
    Preconditions.checkNotNull(typeService);
    Preconditions.checkNotNull(uriTemplateProvider);
    if (columnTypes == null) {
      return;
    }
    // Example: a list of a text column, a link column and one unsupported object gives numCols 3
    // but only two headers.
    numCols = columnTypes.size();

    for (final Object column : columnTypes) {
      List<?> data = null;

      if (column instanceof GridTextColumn) {
        final GridTextColumn textColumn = (GridTextColumn) column;
        columns.add(new PagingGridDataColumn(textColumn));
        data = textColumn.getData();
      } else if (column instanceof GridLinkColumn) {
        final GridLinkColumn type = (GridLinkColumn) column;
        columns.add(new PagingGridDataColumn(type));
        data = type.getData();
      } else if (column instanceof GridImageColumn) {
        final GridImageColumn type = (GridImageColumn) column;
        columns.add(new PagingGridDataColumn(type));
        data = type.getData();
      } else {
        // Only handle types defined for mobile
        continue;
      }

      // The number of rows is the length of the longest column.
      numRows = Math.max(numRows, data != null ? data.size() : 0);
    }

    // The record template comes from a RecordUriTemplate helper, while the other three templates
    // are the helper objects themselves.
    if(uriTemplateProvider != null) {
      recordLinkTemplate = new RecordUriTemplate(uriTemplateProvider).getRecordUriTemplate();
      documentLinkTemplate = new DocumentLinkUriTemplate(uriTemplateProvider);
      imageThumbnailTemplate = new ThumbnailUriTemplate(uriTemplateProvider);
      imageFullSizeTemplate = new DocumentImageUriTemplate(uriTemplateProvider);
    }

    // Each row gets numCols slots; a slot whose column is unsupported or has no data is never set
    // and stays null.
    for (int rowIndex = 0; rowIndex < numRows; rowIndex++) {
      final PagingGridDataRow row = new PagingGridDataRow(numCols);
      rows.add(row);

      // Loop over each column to generate each cell. Text columns could generate link cells
      // when those columns have links. An image column could generate image cells, so each value
      // from these columns is parsed to create an appropriate cell.
      for (int columnIndex = 0; columnIndex < numCols; columnIndex++) {
        // Columns are read back by position in the original list, so a cell's index matches the
        // input list, not the columns list, which skips unsupported types.
        final Object column = columnTypes.get(columnIndex);
        List<?> data = null;
        List<?> links = null;
        GridImageColumnSize size = null;

        // Only text columns supply links; link and image column values always take the no-link
        // path below.
        if (column instanceof GridTextColumn) {
          final GridTextColumn textColumn = (GridTextColumn) column;
          links = textColumn.getLinks();
          data = textColumn.getData();
        } else if (column instanceof GridLinkColumn) {
          final GridLinkColumn type = (GridLinkColumn) column;
          data = type.getData();
        } else if (column instanceof GridImageColumn) {
          final GridImageColumn type = (GridImageColumn) column;
          data = type.getData();
          // The size text is turned into the enum by name; an unknown name makes valueOf throw
          // IllegalArgumentException and a null name throws NullPointerException.
          size = GridImageColumnSize.valueOf(type.getSize());
        }

        final List<?> originalLinks = links;
        // A missing link list becomes an empty one, so numLinks is zero and every value takes the
        // no-link path.
        links = originalLinks == null ? ImmutableList.of() : originalLinks;
        final int numLinks = links.size();

        // Unsupported columns, and supported ones whose data list is null, leave this slot null.
        if (data == null) {
          continue;
        }

        // Columns shorter than the number of rows get blank cells
        if (data.size() <= rowIndex) {
          // Example: columns of 3 and 5 values give numRows 5, so rows 3 and 4 of the shorter
          // column get blank cells.
          row.setValue(columnIndex, new ParcelableColumnValue(ParcelableColumnValue.ColumnType.BLANK, "", ""));
          continue;
        }

        // Links pair with values by row index only while the link list is long enough; with 2
        // links, rows 0 and 1 are linked and row 2 onward is treated as unlinked.
        if (numLinks > rowIndex) {
          final Object value = data.get(rowIndex);
          // At a linked position, a value that is not a String sets no cell, and the continue
          // below leaves the slot null.
          final String stringValue = value instanceof String ? (String) value : null;

          if (stringValue != null) {
            final Object link = links.get(rowIndex);
            // A document download link is resolved through the document link template.
            if (link instanceof DocumentDownloadLink) {
              // Process document link
              row.setValue(
                  columnIndex,
                  new ParcelableColumnValue(
                      stringValue,
                      (DocumentDownloadLink) link,
                      documentLinkTemplate,
                      typeService));
            } else if (link instanceof DynamicLink) {
              final DynamicLink dynamicLink = (DynamicLink) link;
              // The _cId foreign attribute of the dynamic link is read by its qualified name and
              // stored with the cell.
              final String _cId = dynamicLink.getForeignAttributes().get(QName.valueOf("_cId"));
              row.setValue(
                  columnIndex,
                  new ParcelableColumnValue(
                      ParcelableColumnValue.ColumnType.DYNAMIC_LINK,
                      dynamicLink,
                      stringValue,
                      _cId,
                      typeService));
            } else if (link instanceof GridLink || link instanceof LinkKind) {
              // Process grid links as CDT values
              final AbstractCdt cdt = (AbstractCdt) link;
              // GridLink and LinkKind values are passed in their AbstractCdt form, so one
              // constructor serves both kinds.
              row.setValue(columnIndex, new ParcelableColumnValue(stringValue, cdt, typeService));
            } else {
              // Any other link type is dropped and the value shows as plain text.
              row.setValue(
                  columnIndex,
                  new ParcelableColumnValue(ParcelableColumnValue.ColumnType.STRING, stringValue, ""));
            }
          }
          // Skips the unlinked checks, so a value at a linked position never becomes an image or
          // labelled cell.
          continue;
        }

        // Values without links: strings become string cells, other values are checked below
        final Object rawValue = data.get(rowIndex);
        // Only a String gives a plain text cell here; other objects go on to the type checks
        // below.
        final String value = rawValue instanceof String ? (String) rawValue : null;
        if (value != null) {
          row.setValue(columnIndex, new ParcelableColumnValue(ParcelableColumnValue.ColumnType.STRING, value, ""));
          continue;
        }

        // Values here are not strings or links, check for other important columns (images,
        // "has label" types)
        if (rawValue instanceof DocumentImage) {
          // Handle image types
          DocumentImage image = (DocumentImage) rawValue;

          // size is null for text and link columns, so ICON does not match and an image there uses
          // the thumbnail size.
          int thumbnailWidthOrIcon = thumbnailWidth;
          int thumbnailHeightOrIcon = thumbnailHeight;
          if (GridImageColumnSize.ICON.equals(size)) {
            thumbnailWidthOrIcon = iconWidth;
            thumbnailHeightOrIcon = iconHeight;
          }

          // A document image gets the chosen width and height plus all four templates.
          ImageColumnValue imageColumnValue =
              new ImageColumnValue(
                  image,
                  size,
                  thumbnailWidthOrIcon,
                  thumbnailHeightOrIcon,
                  imageThumbnailTemplate,
                  imageFullSizeTemplate,
                  recordLinkTemplate,
                  documentLinkTemplate,
                  typeService);
          // Any value that matches none of these types sets no cell, and the slot stays null.
          row.setValue(columnIndex, imageColumnValue);
        } else if (rawValue instanceof HasLabel) {
          HasLabel hasLabel = (HasLabel) rawValue;
          // A labelled value shows its label and keeps the value itself in its AbstractCdt form.
          row.setValue(columnIndex, new ParcelableColumnValue(hasLabel.getLabel(), (AbstractCdt) hasLabel, typeService));
        } else if (rawValue instanceof SafeImage) {
          SafeImage safeImage = (SafeImage) rawValue;
          // A safe image is built without width, height or the thumbnail and full-size templates.
          ImageColumnValue safeImageColumnValue =
                  new ImageColumnValue(
                          safeImage,
                          size,
                          recordLinkTemplate,
                          documentLinkTemplate,
                          typeService);
          row.setValue(columnIndex, safeImageColumnValue);
        }
      }
    }
  }

  public int getStartIndex() {
    return startIndex;
  }

  public void setStartIndex(final int startIndex) {
    this.startIndex = startIndex;
  }

  public int getBatchSize() {
    return batchSize;
  }

  public void setBatchSize(final int batchSize) {
    this.batchSize = batchSize;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(final int totalCount) {
    this.totalCount = totalCount;
  }

  public int getNumColumns() {
    return numCols;
  }

  public int getNumRows() {
    return numRows;
  }

  /**
   * totalCount and batchSize start at zero, so a grid built by the public constructor reports
   * empty until both setters are called with non-zero values.
   */
  public boolean isEmpty() {
    return getTotalCount() == 0
        || getNumColumns() == 0
        || getNumRows() == 0
        || getBatchSize() == 0;
  }

  public Sort[] getSort() {
    return sort;
  }

  private void setSort(final Sort[] sort) {
    this.sort = sort;
  }

  /**
   * Headers are appended to the columns list, not replacing it, while numCols is overwritten with
   * the raw column count.
   */
  private void setData(final List<RawPagingGridColumn> gridColumnData) {
    numCols = gridColumnData.size();

    for (final RawPagingGridColumn col : gridColumnData) {
      columns.add(new PagingGridDataColumn(col));
    }

    // This algorithm assumes each column has the same number of rows.
    if (gridColumnData.size() > 0) {
      // The row count comes from the first column only, so every later column must have at least
      // that many values or get throws IndexOutOfBoundsException.
      numRows = gridColumnData.get(0).getValues().size();
    } else {
      numRows = 0;
    }

    // Add rows if necessary
    boolean rowsAreEmpty = rows.size() == 0;
    for (int rowIndex = 0; rowIndex < numRows; rowIndex++) {
      // When rows already exist, for example from setIdentifiers, they are reused by index and
      // must number at least numRows.
      final PagingGridDataRow row = rowsAreEmpty ? new PagingGridDataRow(numCols) : rows.get(rowIndex);
      if (rowsAreEmpty) {
        rows.add(row);
      }
      for (int columnIndex = 0; columnIndex < numCols; columnIndex++) {
        final List<String> columnData = gridColumnData.get(columnIndex).getValues();
        row.setValue(
            columnIndex,
            new ParcelableColumnValue(
                ParcelableColumnValue.ColumnType.STRING, columnData.get(rowIndex), ""));
      }
    }
  }

  /**
   * When rows exist, identifiers are matched to them by index, and a list longer than the rows
   * makes get throw; when none exist, a row with empty slots is made for each identifier.
   */
  void setIdentifiers(final List<String> identifiers) {
    if (identifiers == null) {
      return;
    }

    // Add rows if necessary
    boolean rowsAreEmpty = rows.size() == 0;
    for (int i = 0; i < identifiers.size(); ++i) {
      final PagingGridDataRow row = rowsAreEmpty ? new PagingGridDataRow(numCols) : rows.get(i);
      if (rowsAreEmpty) {
        rows.add(row);
      }
      row.setId(identifiers.get(i));
    }
  }

  public List<PagingGridDataColumn> getColumns() {
    return columns;
  }

  public List<PagingGridDataRow> getRows() {
    return rows;
  }

  /** Updates the column labels from new column data, keyed by column key. */
  public void updateColumnData(final Map<String, PagingGridDataColumn> newColumnData) {
    // Only labels change; a column with no matching key keeps its label, and map entries with no
    // matching column are ignored.
    for (final PagingGridDataColumn column : columns) {
      final PagingGridDataColumn newData = newColumnData.get(column.getKey());

      if (newData != null) {
        column.setLabel(newData.getLabel());
      }
    }
  }

  /**
   * Represents a sort operation of the paging grid data
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Sort {
    /**
     * Both fields are written only by the private setters; ascending is false until set.
     */
    private String field;
    private boolean ascending;

    public String getField() {
      return field;
    }

    private void setField(final String field) {
      this.field = field;
    }

    public boolean isAscending() {
      return ascending;
    }

    private void setAscending(final boolean ascending) {
      this.ascending = ascending;
    }
  }

  /**
   * An intermediate representation of a {@link PagingGridDataColumn}
   * that has not been converted to a {@link ParcelableColumnValue}
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class RawPagingGridColumn {
    private String key;
    private String label;
    private String field;
    /**
     * Cell values are plain strings, one per row; setData turns each into a text cell.
     */
    private List<String> values;

    public String getKey() {
      return key;
    }

    private void setKey(final String key) {
      this.key = key;
    }

    public String getLabel() {
      return label;
    }

    private void setLabel(final String label) {
      this.label = label;
    }

    public String getField() {
      return field;
    }

    private void setField(final String field) {
      this.field = field;
    }

    public List<String> getValues() {
      return values;
    }

    private void setValues(final List<String> values) {
      this.values = values;
    }
  }

  /** PagingGrid representation of a column */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class PagingGridDataColumn {
    /**
     * Caps only the header's share of the width; a longer data value can still raise contentSize
     * past it.
     */
    private static final int MAXIMUM_HEADER_SIZE = 20;
    private String key;
    private String label;
    private String field;
    /**
     * Widest expected text in characters: the capped longest header word, or the longest value
     * text if larger.
     */
    private int contentSize = 0;
    private Alignment alignment = Alignment.LEFT;
    private PagingGridData.SortDirection sort = SortDirection.NONE;

    /** Constructor from a {@link JsonInterfaceField} */
    public PagingGridDataColumn(final JsonInterfaceField jsonInterfaceField) {
      // Columns made here keep contentSize 0 and LEFT alignment, since updateContentSize is not
      // called.
      key = jsonInterfaceField.getId();
      label = jsonInterfaceField.getLabel();
      field = jsonInterfaceField.getMappedToField();
    }

    /** Constructor from a raw paging grid column */
    public PagingGridDataColumn(final RawPagingGridColumn column) {
      key = column.getKey();
      label = column.getLabel();
      field = column.getField();

      updateContentSize(column.getValues());
    }

    /** Text grid column constructor */
    public PagingGridDataColumn(final GridTextColumn column) {
      // The grid-column constructors set no key, so getKey returns null for these columns.
      field = column.getField();
      label = column.getLabel();
      alignment = Alignment.fromGridColumnAlignment(column.getAlignment());

      updateContentSize(column.getData());
    }

    /** Link grid column constructor */
    public PagingGridDataColumn(final GridLinkColumn column) {
      field = column.getField();
      label = column.getLabel();
      alignment = Alignment.fromGridColumnAlignment(column.getAlignment());

      updateContentSize(column.getData());
    }

    /** Image grid column constructor */
    public PagingGridDataColumn(final GridImageColumn column) {
      field = column.getField();
      label = column.getLabel();

      // Image columns are always centered and sized by their header alone, since no data is
      // passed.
      alignment = Alignment.CENTER;
      updateContentSize(null);
    }

    private void updateContentSize(final List<?> columnData) {
      // Example: a longest label word of 25 characters gives 20, and a value 30 characters long
      // then raises it to 30.
      contentSize = Math.min(Utils.getMaximumWordLength(label), MAXIMUM_HEADER_SIZE);
      if (columnData == null) {
        return;
      }
      for (final Object content : columnData) {
        final String contentString;
        // Links count by their label length, strings by their own length, and other values by
        // zero; a null label is skipped.
        if (content instanceof ProcessTaskLink) {
          contentString = ((ProcessTaskLink) content).getLabel();
        } else if (content instanceof SafeLink) {
          contentString = ((SafeLink) content).getLabel();
        } else if (content instanceof String) {
          contentString = (String) content;
        } else {
          contentString = "";
        }
        if (contentString != null) {
          contentSize = Math.max(contentSize, contentString.length());
        }
      }
    }

    public String getKey() {
      return key;
    }

    public String getLabel() {
      return label;
    }

    public void setLabel(final String label) {
      this.label = label;
    }

    public String getField() {
      return field;
    }

    public int getContentSize() {
      return contentSize;
    }

    public Alignment getAlignment() {
      return alignment;
    }

    public void setSort(final SortDirection sort) {
      this.sort = sort;
    }

    public SortDirection getSort() {
      return sort;
    }
  }

  /**
   * Representation of a row in the PagingGrid. Contains an array of {@link ParcelableColumnValue} objects,
   * one for each column in the grid.
   */
  public static class PagingGridDataRow {
    /**
     * The array length is fixed at construction; slots never set stay null.
     */
    private ParcelableColumnValue[] values;
    private String id;
    private boolean selectedByDefault;

    public PagingGridDataRow(final int numColumns) {
      values = new ParcelableColumnValue[numColumns];
    }

    public int getNumColumns() {
      return values.length;
    }

    public String getId() {
      return id;
    }

    public void setId(final String id) {
      this.id = id;
    }

      public ParcelableColumnValue getValue(final int columnIndex) {
      // Only the upper bound is checked here; a negative index fails on the array access with
      // ArrayIndexOutOfBoundsException instead.
      if (columnIndex >= values.length) {
        throw new IllegalArgumentException();
      }

      return values[columnIndex];
    }

    public void setValue(final int columnIndex, final ParcelableColumnValue parcelableColumnValue) {
      // Same upper-bound check as getValue, so a write past numColumns throws
      // IllegalArgumentException, not an array exception.
      if (columnIndex >= values.length) {
        throw new IllegalArgumentException();
      }

      values[columnIndex] = parcelableColumnValue;
    }

    public void setSelectedByDefault(final boolean selectedByDefault) {
      this.selectedByDefault = selectedByDefault;
    }

    public boolean getSelectedByDefault() {
      return selectedByDefault;
    }
  }

  /** Sort options for a column */
  public enum SortDirection {
    ASC,
    DESC,
    NONE;
  }

  /** Alignment for content inside a column. Mapped to android gravity via {@link #asGravity()} */
  public enum Alignment {
    LEFT,
    RIGHT,
    CENTER;

    /**
     * A null alignment, LEFT, or any other unmatched value all give LEFT; only RIGHT and CENTER
     * map to their own constants.
     */
    public static Alignment fromGridColumnAlignment(final GridColumnAlignment gridColumnAlignment) {
      if (gridColumnAlignment == null) {
        return LEFT;
      }

      if (gridColumnAlignment == GridColumnAlignment.RIGHT) {
        return RIGHT;
      }

      if (gridColumnAlignment == GridColumnAlignment.CENTER) {
        return CENTER;
      }

      return LEFT;
    }

    /**
     * Each of the three constants returns inside the switch; the final return is needed because
     * the switch has no default case.
     */
    public int asGravity() {
      switch (this) {
        case LEFT:
          return Gravity.LEFT;
        case RIGHT:
          return Gravity.RIGHT;
        case CENTER:
          return Gravity.CENTER;
      }
      return Gravity.LEFT;
    }
  }
}
