/*
 * Validates an images value whose storage may be a list of variants, a list of records, a single
 * variant or a single record. validateImages dispatches on the storage class, validateVariantImage
 * unwraps variants, validateImage checks the image type, and validateLink checks the shape and
 * type of the image's link. Every failure goes through an overridable fail method; when an
 * override returns instead of throwing, validation goes on and the entry is kept as it was. A new
 * value is built only when some entry came back as a different object, so an unchanged input is
 * returned as the same instance.
 */
package com.torneno.core.expr.portable.validation;

import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.CustomLinkConstants;
import com.torneno.core.expr.portable.cdt.DesignObjectLinkConstants;
import com.torneno.core.expr.portable.cdt.DocumentImageConstants;
import com.torneno.core.expr.portable.cdt.DynamicLinkConstants;
import com.torneno.core.expr.portable.cdt.NewsEntryLinkConstants;
import com.torneno.core.expr.portable.cdt.ProcessModelLinkConstants;
import com.torneno.core.expr.portable.cdt.ProcessTaskLinkConstants;
import com.torneno.core.expr.portable.cdt.RecordLinkConstants;
import com.torneno.core.expr.portable.cdt.SafeImageConstants;
import com.torneno.core.expr.portable.cdt.SafeLinkConstants;
import com.torneno.core.expr.portable.cdt.TempoNewsEntryLinkConstants;
import com.torneno.core.expr.portable.validation.opaqueid.OpaqueIdMakerDriver;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Validates a list of images (DocumentImage or SafeImage values) and their links. Document images
 * get their opaque id filled in through the OpaqueIdMakerDriver, so the returned value can differ
 * from the given one.
 *
 * <p>Every failure goes through a package-private fail method; subclasses override them to throw
 * component-specific errors. The base methods throw generic messages. Image positions passed to
 * the fail methods are zero-based.
 */
public class ImagesValidator {

  /**
   * Field names read from image and link records.
   */
  static final String DOCUMENT = "document";
  static final String LINK = "link";
  static final String CAPTION = "caption";
  static final String ALT_TEXT = "altText";
  static final String URI = "uri";
  static final String TASK = "task";

  /** Link types accepted without further checks (SafeLink and ProcessTaskLink are checked). */
  static final Set<QName> PLAIN_LINK_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
      ProcessModelLinkConstants.QNAME,
      DynamicLinkConstants.QNAME,
      RecordLinkConstants.QNAME,
      DesignObjectLinkConstants.QNAME,
      NewsEntryLinkConstants.QNAME,
      TempoNewsEntryLinkConstants.QNAME,
      CustomLinkConstants.QNAME,
      Validators.DOCUMENT_DOWNLOAD_LINK)));

  /**
   * Never null after construction.
   */
  private final OpaqueIdMakerDriver opaqueIdMakerDriver;

  public ImagesValidator(OpaqueIdMakerDriver opaqueIdMakerDriver) {
    // A null driver falls back to UNCHANGED, so document images keep their own record.
    this.opaqueIdMakerDriver = opaqueIdMakerDriver == null ? OpaqueIdMakerDriver.UNCHANGED : opaqueIdMakerDriver;
  }

  /**
   * Validates the images and returns them with opaque ids filled in. A null value calls
   * failImagesNull. A list keeps its type; a single image is validated as image 0.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public Value validateImages(Value images) {
    // The return below is reached only when an override of failImagesNull does not throw.
    if (images == null || images.isNull()) {
      failImagesNull();
      return images;
    }
    Object storage = images.getValue();
    Type type = images.getType();
    if (storage instanceof Variant[]) {
      Variant[] entries = (Variant[]) storage;
      Variant[] validated = new Variant[entries.length];
      // Entries are compared by reference, so only a record actually replaced by the driver or by
      // a normalisation counts as a change.
      boolean changed = false;
      for (int i = 0; i < entries.length; i++) {
        validated[i] = validateVariantImage(entries[i], i);
        changed |= validated[i] != entries[i];
      }
      // Example: with three images where only image 1 gets a new record from the driver, changed
      // becomes true, and valueOf gets an array whose entries 0 and 2 are the input objects.
      return changed ? type.valueOf(validated) : images;
    }
    if (storage instanceof Record[]) {
      Record[] entries = (Record[]) storage;
      // The clone keeps the original object in each slot that is skipped by the continue below.
      Record[] validated = entries.clone();
      boolean changed = false;
      for (int i = 0; i < entries.length; i++) {
        // Null records are caught here because validateImage would dereference them; for variants
        // the null check sits in validateVariantImage.
        if (entries[i] == null || entries[i].isNull()) {
          maybeFailContainsNullImage(i);
          continue;
        }
        validated[i] = validateImage(entries[i], i);
        changed |= validated[i] != entries[i];
      }
      return changed ? type.valueOf(validated) : images;
    }
    if (storage instanceof Variant) {
      Variant single = (Variant) storage;
      Variant validated = validateVariantImage(single, 0);
      return validated == single ? images : type.valueOf(validated);
    }
    if (storage instanceof Record) {
      Record single = (Record) storage;
      Record validated = validateImage(single, 0);
      return validated == single ? images : type.valueOf(validated);
    }
    // Storage of any other class is reported as an invalid type for image 0.
    failContainsInvalidImageType(0);
    return images;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private Variant validateVariantImage(Variant image, int index) {
    if (image == null || image.isNull()) {
      maybeFailContainsNullImage(index);
      return image;
    }
    // A variant that holds something other than a record is not an image.
    if (!(image.getValue() instanceof Record)) {
      failContainsInvalidImageType(index);
      return image;
    }
    Record record = (Record) image.getValue();
    Record validated = validateImage(record, index);
    if (validated == record) {
      return image;
    }
    Type type = image.getType();
    // The fixed record is rewrapped with the variant's own type, so the entry keeps its declared
    // type.
    return new Variant(type.valueOf(validated));
  }

  private Record validateImage(Record image, int index) {
    // A record without a type gives a null QName, which matches neither image type and ends in
    // failContainsInvalidImageType.
    QName qName = image.getType() == null ? null : image.getType().getQName();
    if (DocumentImageConstants.QNAME.equals(qName)) {
      // The document is checked first; the link check and the opaque id only run when a document
      // is present.
      if (image.isNull(DOCUMENT)) {
        failNullDocumentImageDocument(index);
        return image;
      }
      validateLink(image, index);
      Record withId = opaqueIdMakerDriver.withOpaqueId(image);
      // A null from the driver is treated as no change.
      return withId == null ? image : withId;
    }
    if (SafeImageConstants.QNAME.equals(qName)) {
      validateLink(image, index);
      return image;
    }
    failContainsInvalidImageType(index);
    return image;
  }

  private void validateLink(Record image, int index) {
    // Images whose type has no link field skip every link check.
    if (image.getIndex(LINK) < 0) {
      return;
    }
    Value link = image.getValue(LINK);
    if (Value.isNull(link)) {
      return;
    }
    Type<?> linkType = link.getType();
    Object linkStorage = link.getValue();
    // A link held in a variant is unwrapped one level, so its real type and storage are checked; a
    // null inner variant counts as no link.
    if (linkStorage instanceof Variant) {
      Variant inner = (Variant) linkStorage;
      if (inner.isNull()) {
        return;
      }
      linkType = inner.getType();
      linkStorage = inner.getValue();
    }
    // The list check runs before the thumbnail rule, so a thumbnail whose link is an empty list
    // still passes.
    if (linkType.isListType()) {
      // An empty list means "no link"; a list with entries is not a link.
      if (linkStorage instanceof Object[] && ((Object[]) linkStorage).length == 0) {
        return;
      }
      failListType(index, imageLabel(image));
      return;
    }
    // The thumbnail rule rejects any non-list link before its type is looked at.
    if (isThumbnail()) {
      failThumbnailWithLink(index);
      return;
    }
    QName qName = linkType.getQName();
    if (SafeLinkConstants.QNAME.equals(qName)) {
      // SafeLink storage that is not a record is reported the same way as a missing uri.
      if (!(linkStorage instanceof Record) || ((Record) linkStorage).isNull(URI)) {
        failSafeLinkUriNull(index);
      }
    } else if (ProcessTaskLinkConstants.QNAME.equals(qName)) {
      if (!(linkStorage instanceof Record) || ((Record) linkStorage).isNull(TASK)) {
        failProcessTaskLinkTaskNull(index);
      }
    } else if (!PLAIN_LINK_TYPES.contains(qName)) {
      // Any type outside the two checked types and PLAIN_LINK_TYPES ends here, including a null
      // QName.
      failInvalidLinkType(index, imageLabel(image));
    }
  }

  /**
   * The caption of the image, else its alt text, else the empty string.
   */
  static String imageLabel(Record image) {
    // The caption wins when it is non-empty; for example, an empty caption with alt text "Logo"
    // gives "Logo".
    Object caption = image.get(CAPTION);
    if (caption != null && !caption.toString().isEmpty()) {
      return caption.toString();
    }
    Object altText = image.get(ALT_TEXT);
    return altText == null ? "" : altText.toString();
  }

  /**
   * True when the images are shown as thumbnails, which may not carry links. The base validator
   * does not know the display mode and returns false.
   */
  boolean isThumbnail() {
    return false;
  }

  /**
   * Messages number images from 1, so index 0 is reported as "Image 1".
   */
  void failImagesNull() {
    throw new ExpressionRuntimeException("The images must not be null.");
  }

  /**
   * If an override returns, the null entry stays in place in the result.
   */
  void maybeFailContainsNullImage(int imageIndex) {
    throw new ExpressionRuntimeException("Image " + (imageIndex + 1) + " is null. Null images are not allowed.");
  }

  void failContainsInvalidImageType(int imageIndex) {
    throw new ExpressionRuntimeException("Image " + (imageIndex + 1)
        + " has an invalid type. Images must be DocumentImage or SafeImage values.");
  }

  void failNullDocumentImageDocument(int imageIndex) {
    throw new ExpressionRuntimeException("The document of document image " + (imageIndex + 1) + " is null.");
  }

  /**
   * The label may be empty, which shows as ("") in the message.
   */
  void failListType(int imageIndex, String imageLabel) {
    throw new ExpressionRuntimeException("The link of image " + (imageIndex + 1) + " (\"" + imageLabel
        + "\") is a list. An image takes a single link.");
  }

  void failInvalidLinkType(int imageIndex, String imageLabel) {
    throw new ExpressionRuntimeException("The link of image " + (imageIndex + 1) + " (\"" + imageLabel
        + "\") has an invalid type.");
  }

  void failThumbnailWithLink(int imageIndex) {
    throw new ExpressionRuntimeException("Image " + (imageIndex + 1) + " is a thumbnail and cannot have a link.");
  }

  void failProcessTaskLinkTaskNull(int imageIndex) {
    throw new ExpressionRuntimeException("The task of the process task link of image " + (imageIndex + 1) + " is null.");
  }

  void failSafeLinkUriNull(int imageIndex) {
    throw new ExpressionRuntimeException("The uri of the safe link of image " + (imageIndex + 1) + " is null.");
  }
}
