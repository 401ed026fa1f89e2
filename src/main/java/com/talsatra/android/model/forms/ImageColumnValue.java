/*
 * Holds one image cell of a paging grid, built in one of two ways. From a document image, the
 * thumbnail url comes from a template given the document id and the requested size, and the
 * full-size url comes from a second template. From a safe image, its single source url serves as
 * both. Both constructors resolve the tap target through readLink, and the cell can be written to
 * and read back from a Parcel as a column value.
 */
package com.talsatra.android.model.forms;

import android.os.Parcel;

import com.talsatra.android.service.TypeService;
import com.talsatra.uri.DocumentImageUriTemplate;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.talsatra.uri.ThumbnailUriTemplate;
import com.talsatra.uri.UriTemplate;
import com.torneno.core.expr.portable.cdt.GridImageColumnSize;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.ProcessTaskLink;
import com.torneno.type.cdt.RecordLink;
import com.torneno.type.cdt.SafeImage;
import com.torneno.type.cdt.SafeLink;

import java.util.List;

/**
 * An image cell of a paging grid: its thumbnail and full-size addresses, and where tapping it
 * leads, as the image's link says: a web page, a record, a task, a document or a dynamic link.
 */
public class ImageColumnValue extends ParcelableColumnValue {
  private final GridImageColumnSize gridImageColumnSize;
  private final String imageThumbnailUri;
  private final String imageFullsizeUri;
  private String safeLinkUri;
  private String recordLinkUri;
  private String taskId;
  private String documentLinkUri;
  /** Kept only while the grid shows the cell; a parcelled cell has none. */
  private DynamicLink dynamicLink;

  public ImageColumnValue(DocumentImage image, GridImageColumnSize size, int thumbnailWidth,
      int thumbnailHeight, ThumbnailUriTemplate thumbnailTemplate,
      DocumentImageUriTemplate fullSizeTemplate, UriTemplate recordLinkTemplate,
      DocumentLinkUriTemplate documentLinkTemplate, TypeService typeService) {
    // The label is the alt text when it is non-empty, else the caption; the three trailing super
    // arguments are passed as null for image cells.
    super(ColumnType.IMAGE, label(image.getAltText(), image.getCaption()), null, null,
        null);
    this.gridImageColumnSize = size;
    // There is no thumbnail url without a template, a document or a document id; a document with
    // id 42, for example, asks the template for the thumbnail of "42" at thumbnailWidth by
    // thumbnailHeight.
    this.imageThumbnailUri = thumbnailTemplate == null || image.getDocument() == null
        || image.getDocument().getId() == null ? null
        : thumbnailTemplate.getThumbnailUrl(String.valueOf(image.getDocument().getId()),
            thumbnailWidth, thumbnailHeight);
    this.imageFullsizeUri = fullSizeTemplate == null ? null : fullSizeTemplate.getImageUrl(image);
    readLink(image.getLink(), recordLinkTemplate, documentLinkTemplate);
  }

  public ImageColumnValue(SafeImage image, GridImageColumnSize size, UriTemplate recordLinkTemplate,
      DocumentLinkUriTemplate documentLinkTemplate, TypeService typeService) {
    super(ColumnType.IMAGE, label(image.getAltText(), image.getCaption()), null, null, null);
    this.gridImageColumnSize = size;
    // A safe image has no separate full-size form, so its source url is used for both the
    // thumbnail and the full-size image, and both are null when there is no source.
    this.imageThumbnailUri = image.getSource() == null ? null : image.getSource().getValue();
    this.imageFullsizeUri = imageThumbnailUri;
    readLink(image.getLink(), recordLinkTemplate, documentLinkTemplate);
  }

  ImageColumnValue(Parcel in) {
    super(in);
    final String size = in.readString();
    // The size travels as its enum name, so a null size is written and read back as null instead
    // of being passed to valueOf.
    gridImageColumnSize = size == null ? null : GridImageColumnSize.valueOf(size);
    // These reads must follow the order of the writes in writeToParcel exactly; adding a parcelled
    // field means adding it at the same position in both methods.
    imageThumbnailUri = in.readString();
    imageFullsizeUri = in.readString();
    safeLinkUri = in.readString();
    recordLinkUri = in.readString();
    taskId = in.readString();
    documentLinkUri = in.readString();
  }

  private static String label(String altText, String caption) {
    // An empty alt text counts as missing: alt "" with caption "Logo" gives "Logo", and with both
    // missing the label is null.
    return altText != null && !altText.isEmpty() ? altText : caption;
  }

  private void readLink(Object link, UriTemplate recordLinkTemplate,
      DocumentLinkUriTemplate documentLinkTemplate) {
    // The checks run in order and stop at the first match, so at most one link field is set. A
    // record or document link without its template, or any other link type, sets none.
    if (link instanceof SafeLink) {
      final SafeLink safeLink = (SafeLink) link;
      safeLinkUri = safeLink.getUri() == null ? null : safeLink.getUri().getValue();
    } else if (link instanceof RecordLink && recordLinkTemplate != null) {
      final RecordLink recordLink = (RecordLink) link;
      // The record url is the template expanded with the record reference under "recordRef" and
      // the dashboard under "dashboard".
      recordLinkUri = recordLinkTemplate.expand("recordRef", recordLink.getRecordRef(),
          "dashboard", recordLink.getDashboard());
    } else if (link instanceof ProcessTaskLink) {
      taskId = ((ProcessTaskLink) link).getOpaqueTaskId();
    } else if (link instanceof DocumentDownloadLink && documentLinkTemplate != null) {
      documentLinkUri = documentLinkTemplate.getDocumentUrl((DocumentDownloadLink) link);
    } else if (link instanceof DynamicLink) {
      dynamicLink = (DynamicLink) link;
    }
  }

  public GridImageColumnSize getGridImageColumnSize() {
    return gridImageColumnSize;
  }

  public String getImageThumbnailUri() {
    return imageThumbnailUri;
  }

  public String getImageFullsizeUri() {
    return imageFullsizeUri;
  }

  public String getSafeLinkUri() {
    return safeLinkUri;
  }

  public String getRecordLinkUri() {
    return recordLinkUri;
  }

  public String getTaskId() {
    return taskId;
  }

  public String getDocumentLinkUri() {
    return documentLinkUri;
  }

  public DynamicLink getDynamicLink() {
    return dynamicLink;
  }

  public TypedValue getDynamicLinkValue() {
    return dynamicLink == null ? null : dynamicLink.getValue();
  }

  @Override
  public String getComponentId() {
    // A dynamic link carries its own component id, which takes the place of the cell's.
    return dynamicLink == null ? super.getComponentId() : dynamicLink.getComponentId();
  }

  /**
   * Null unless the cell holds a dynamic link, the same as getDynamicLinkValue.
   */
  public List<String> getSaveInto() {
    return dynamicLink == null ? null : dynamicLink.getSaveInto();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(gridImageColumnSize == null ? null : gridImageColumnSize.name());
    dest.writeString(imageThumbnailUri);
    dest.writeString(imageFullsizeUri);
    dest.writeString(safeLinkUri);
    dest.writeString(recordLinkUri);
    dest.writeString(taskId);
    dest.writeString(documentLinkUri);
  }
}
