/*
 * Fixes a pixel box at construction and hands out image address builders over one provider. The
 * full-size builder uses the document content template. The resize builder asks
 * ThumbnailUriTemplate for a thumbnail fitting the box. The box comes either from dimension
 * resources chosen by an ImageSize or straight from the caller.
 */
package com.talsatra.uri;

import android.content.res.Resources;

import com.talsatra.android.R;
import com.torneno.core.expr.portable.cdt.ImageSize;

/**
 * Gives the full-size and the scaled address builders for document images. Scaled images fit the
 * box of their size (the screen for sizes without one), or the box given.
 */
public class DocumentImageUriTemplateFactory {
  private final UriTemplateProvider templateProvider;
  private final int maxWidth;
  private final int maxHeight;

  public DocumentImageUriTemplateFactory(UriTemplateProvider templateProvider, ImageSize size,
      Resources resources, int screenWidth, int screenHeight) {
    this.templateProvider = templateProvider;
    // A null size, or a size with no box, falls back to the screen dimensions. For example, LARGE
    // reads both image_gallery_large dimensions as pixel sizes, while an unlisted name uses
    // screenWidth by screenHeight.
    final int[] box = size == null ? null : boxOf(size);
    this.maxWidth = box == null ? screenWidth : resources.getDimensionPixelSize(box[0]);
    this.maxHeight = box == null ? screenHeight : resources.getDimensionPixelSize(box[1]);
  }

  public DocumentImageUriTemplateFactory(UriTemplateProvider templateProvider, Resources resources,
      int maxWidth, int maxHeight) {
    this.templateProvider = templateProvider;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }

  private static int[] boxOf(ImageSize size) {
    // Matches on the constant's name, so any other ImageSize gives null and therefore the screen
    // box.
    switch (size.name()) {
      case "ICON": return new int[] {R.dimen.image_gallery_icon_width, R.dimen.image_gallery_icon_height};
      case "SMALL": return new int[] {R.dimen.image_gallery_small_width, R.dimen.image_gallery_small_height};
      case "MEDIUM": return new int[] {R.dimen.image_gallery_medium_width, R.dimen.image_gallery_medium_height};
      case "LARGE": return new int[] {R.dimen.image_gallery_large_width, R.dimen.image_gallery_large_height};
      case "THUMBNAIL": return new int[] {R.dimen.image_gallery_thumbnail_width, R.dimen.image_gallery_thumbnail_height};
      default: return null;
    }
  }

  public AbstractDocumentImageUriTemplate getFullSizeUriTemplate() {
    return new DocumentImageUriTemplate(templateProvider);
  }

  public AbstractDocumentImageUriTemplate getResizeUriTemplate() {
    final ThumbnailUriTemplate thumbnails = new ThumbnailUriTemplate(templateProvider);
    // The anonymous builder captures the fixed box, so every image it addresses is sized alike.
    return new AbstractDocumentImageUriTemplate() {
      @Override
      protected String getImageUrl(String documentId) {
        return thumbnails.getThumbnailUrl(documentId, maxWidth, maxHeight);
      }
    };
  }
}
