/*
 * Builds a read-only gallery of images from a component configuration and renders it as an
 * ImageGalleryView. createField copies the image list and size, stores the URI template provider
 * and the document link template, and then computes the set of attachment URLs at once, so
 * getAttachmentUrls has its answer before any view exists. buildInput later combines the same
 * templates with the screen dimensions into the gallery view. It keeps that view so scroll changes
 * can be forwarded to it, and a grid layout gets the same view as a normal form.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.interfaces.HasAttachments;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.ImageGalleryView;
import com.talsatra.android.ui.forms.SafeImageView;
import com.talsatra.uri.DocumentImageUriTemplate;
import com.talsatra.uri.DocumentImageUriTemplateFactory;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.cdt.SafeImage;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * A field showing a set of images in an image gallery view.
 */
public class ImageGalleryField
    extends AbstractImageContainerField
    implements
        GridLayoutComponent,
        HasAttachments {
  /**
   * Filled once by extractAttachmentUrls. Because it is a set, a URL that turns up for two images
   * or links is stored once.
   */
  private Set<String> attachmentUrls = Sets.newHashSet();
  private List<Object> images;
  private ImageSize size;
  private UriTemplateProvider templateProvider;
  private DocumentLinkUriTemplate documentLinkTemplate;
  /**
   * Null until buildInput runs, which is why onScrollPositionChanged checks it.
   */
  private ImageGalleryView galleryView;

  public void setImages(final List<Object> images) {
    this.images = images;
  }

  public List<Object> getImages() {
    return images;
  }

  public void setSize(final ImageSize size) {
    this.size = size;
  }

  public ImageSize getSize() {
    return size;
  }

  public static ImageGalleryField createField(
      final com.torneno.type.cdt.ImageGalleryField imageGalleryField,
      final UriTemplateProvider templateProvider,
      DocumentLinkUriTemplate documentLinkTemplate
  ) {
    final ImageGalleryField toReturn = new ImageGalleryField();
    toReturn.initializeFromComponentConfiguration(imageGalleryField);
    toReturn.setImages(imageGalleryField.getImages());
    toReturn.setSize(ImageSize.valueOf(imageGalleryField.getSize()));
    toReturn.templateProvider = templateProvider;
    toReturn.documentLinkTemplate = documentLinkTemplate;
    // Must come after images and templateProvider are assigned, because the extraction reads both.
    toReturn.extractAttachmentUrls();
    return toReturn;
  }

  /**
   * Collects every URL the gallery refers to. A SafeImage adds its source value when a source is
   * set, and a DocumentImage adds the URL built by the image template. Either kind also adds the
   * document URL when its link is a DocumentDownloadLink. Entries of any other type add nothing,
   * and a null images list throws in the loop.
   */
  private void extractAttachmentUrls() {
    // Builds its own link template from templateProvider rather than using the
    // documentLinkTemplate that was passed to createField.
    DocumentLinkUriTemplate documentLinkUriTemplate = new DocumentLinkUriTemplate(templateProvider);
    for (Object imageObj : images) {
      if (imageObj instanceof SafeImage) {
        SafeImage image = (SafeImage) imageObj;
        if (image.getSource() != null) {
          attachmentUrls.add(image.getSource().getValue());
        }
        if (image.getLink() instanceof DocumentDownloadLink) {
          attachmentUrls.add(documentLinkUriTemplate.getDocumentUrl((DocumentDownloadLink) image.getLink()));
        }
      } else if (imageObj instanceof DocumentImage) {
        DocumentImage image = (DocumentImage) imageObj;
        // A fresh image template is created for each DocumentImage in the list.
        DocumentImageUriTemplate documentImageUriTemplate = new DocumentImageUriTemplate(templateProvider);
        attachmentUrls.add(documentImageUriTemplate.getImageUrl(image));
        if (image.getLink() instanceof DocumentDownloadLink) {
          attachmentUrls.add(documentLinkUriTemplate.getDocumentUrl((DocumentDownloadLink) image.getLink()));
        }
      }
    }
  }

  @Override
  public View buildInput(
      LayoutInflater inflater,
      final ViewGroup container,
      FieldHelper<?> helper,
      ReevaluationEngine reevaluationEngine
  ) {
    setHelper(helper);
    boolean isOfflineForm = reevaluationEngine.isOfflineForm();
    // Gives the template factory that the gallery uses the configured size, the app resources and
    // the current screen width and height.
    DocumentImageUriTemplateFactory imageTemplateFactory = new DocumentImageUriTemplateFactory(
        templateProvider,
        size,
        inflater.getContext().getResources(),
        getScreenWidth(),
        getScreenHeight()
    );

    galleryView = new ImageGalleryView(
        inflater.getContext(),
        getImages(),
        getSize(),
        imageTemplateFactory,
        documentLinkTemplate,
        helper,
        reevaluationEngine,
        getId(),
        column.isInColumn(),
        isOfflineForm);
    // The dimensions are set before initialize is called. The dimensions cache comes from the
    // helper's task holder.
    galleryView.setDimens(getScreenWidth(), getScreenHeight());
    galleryView.initialize(fileManager, SafeImageView.getDimensionsCache(helper.getTaskHolder()));
    return galleryView;
  }

  @Override
  public void beforeOrientationChange() {
  }

  @Override
  public void onScrollPositionChanged() {
    if (galleryView != null) {
      galleryView.onScrollPositionChanged();
    }
  }

  @Override
  public View buildViewForGridLayout(
      LayoutInflater inflater,
      ViewGroup container,
      FieldHelper<?> fieldHelper,
      ReevaluationEngine reevaluationEngine
  ) {
    // In a grid layout the gallery is built exactly as in a normal form, with no extra padding.
    return buildInput(inflater, container, fieldHelper, reevaluationEngine);
  }

  @Override
  public Set<String> getAttachmentUrls() {
    // Returns the field's own set rather than a copy, so a caller that changes it changes this
    // field's attachments.
    return attachmentUrls;
  }
}
