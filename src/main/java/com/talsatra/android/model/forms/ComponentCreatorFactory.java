/*
 * Maps each SAIL component to the creator that shows it. It tests the component's type in a fixed
 * order and calls the matching factory method, passing the container's services where a creator
 * needs them. getComponentCreator hands any non-null result to the registered listener before
 * returning it. A records layout depends on the container's kind as well as its own type. Upload
 * fields get the container's upload href when the container is a dynamic UI.
 */
package com.talsatra.android.model.forms;

import android.net.Uri;

import com.talsatra.uri.DocumentImageUriTemplate;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.talsatra.uri.ThumbnailUriTemplate;
import com.torneno.type.cdt.BooleanField;
import com.torneno.type.cdt.ButtonLayout;
import com.torneno.type.cdt.ButtonWidget;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.FloatingPointField;
import com.torneno.type.cdt.Grid;
import com.torneno.type.cdt.IntegerField;
import com.torneno.type.cdt.MultipleDropdownField;
import com.torneno.type.cdt.RecordFeedItemContainer;
import com.torneno.type.cdt.RecordsLayout;
import com.torneno.type.cdt.SafeVideo;

/**
 * Builds the creator of each SAIL component type the app shows; a type it can't show gives null.
 * A listener set on the factory sees every creator built.
 */
public class ComponentCreatorFactory {

  /** Sees, and may change, each creator the factory builds. */
  public interface ComponentCreatorListener {
    /**
     * Called once for each non-null creator, after it is built and before it is returned. The
     * listener may change the creator but can't replace it.
     */
    void transformComponentCreator(ComponentCreator componentCreator);
  }

  /**
   * There is at most one listener: setting another replaces it, and setting null turns it off.
   */
  private ComponentCreatorListener listener;

  public void setComponentCreatorListener(ComponentCreatorListener listener) {
    this.listener = listener;
  }

  public ComponentCreator getComponentCreator(Component component, FieldContainer container) {
    // A null result skips the listener, so the listener never sees an unsupported component.
    final ComponentCreator creator = create(component, container);
    if (creator != null && listener != null) {
      listener.transformComponentCreator(creator);
    }
    return creator;
  }

  private static ComponentCreator create(Component component, FieldContainer container) {
    // The id is read once here, but only the feed item containers and the button layout are given
    // it.
    final String id = component.getForeignAttributes().get(ComponentCreator.COMPONENT_ID);
    // The first instanceof match wins, so the order of the checks decides where a type that
    // extends another goes.
    if (component instanceof com.torneno.type.cdt.TextField) {
      // Plain, masked and paragraph text fields share one creator class, and the overload picks
      // the factory.
      return TextField.createField((com.torneno.type.cdt.TextField) component);
    } else if (component instanceof com.torneno.type.cdt.MaskedTextField) {
      return TextField.createField((com.torneno.type.cdt.MaskedTextField) component);
    } else if (component instanceof com.torneno.type.cdt.ParagraphField) {
      return TextField.createField((com.torneno.type.cdt.ParagraphField) component);
    } else if (component instanceof IntegerField) {
      // Integer and floating point fields both become number fields, each through its own factory.
      return NumberField.createIntegerField((IntegerField) component);
    } else if (component instanceof FloatingPointField) {
      return NumberField.createDecimalField((FloatingPointField) component);
    } else if (component instanceof com.torneno.type.cdt.DropdownField) {
      return DropdownField.createSingleField((com.torneno.type.cdt.DropdownField) component);
    } else if (component instanceof MultipleDropdownField) {
      return DropdownField.createMultipleField((MultipleDropdownField) component);
    } else if (component instanceof BooleanField) {
      return TrueFalseField.createField((BooleanField) component);
    } else if (component instanceof com.torneno.type.cdt.CheckboxField) {
      return CheckboxField.createField((com.torneno.type.cdt.CheckboxField) component);
    } else if (component instanceof com.torneno.type.cdt.BarcodeField) {
      // A barcode field is given the container's type service.
      return BarcodeField.createField((com.torneno.type.cdt.BarcodeField) component, container.getTypeService());
    } else if (component instanceof com.torneno.type.cdt.LinkField) {
      return LinkField.createField((com.torneno.type.cdt.LinkField) component);
    } else if (component instanceof com.torneno.type.cdt.AnyLinkField) {
      return LinkField.createField((com.torneno.type.cdt.AnyLinkField) component);
    } else if (component instanceof com.torneno.type.cdt.RichTextDisplayField) {
      return RichTextDisplayField.createRichTextDisplayField((com.torneno.type.cdt.RichTextDisplayField) component, container);
    } else if (component instanceof com.torneno.type.cdt.GridLayout) {
      return GridLayout.createFromGridLayout((com.torneno.type.cdt.GridLayout) component, container);
    } else if (component instanceof com.torneno.type.cdt.GridField) {
      // Grid fields and grids both become dynamic grids, each given the container's URI template
      // provider and type service.
      return DynamicGridField.createFromGridField((com.torneno.type.cdt.GridField) component,
          container.getUriTemplateProvider(), container.getTypeService());
    } else if (component instanceof Grid) {
      return DynamicGridField.createFromGrid((Grid) component, container.getUriTemplateProvider(), container.getTypeService());
    } else if (component instanceof com.torneno.type.cdt.PickerField) {
      return PickerField.createField((com.torneno.type.cdt.PickerField) component);
    } else if (component instanceof com.torneno.type.cdt.HierarchyField) {
      return HierarchyField.createField((com.torneno.type.cdt.HierarchyField) component);
    } else if (component instanceof com.torneno.type.cdt.RecordNewsField) {
      return RecordNewsField.createField((com.torneno.type.cdt.RecordNewsField) component);
    } else if (component instanceof com.torneno.type.cdt.FeedItemContainer) {
      // Both kinds of feed item container are built directly with the component id.
      return new FeedItemContainer(id, (com.torneno.type.cdt.FeedItemContainer) component);
    } else if (component instanceof RecordFeedItemContainer) {
      return new RecordFeedItemContainerCreator(id, (RecordFeedItemContainer) component);
    } else if (component instanceof ButtonLayout) {
      final ButtonLayout layout = (ButtonLayout) component;
      // A button layout passes its id and both button lists, and a null list becomes empty in
      // createLayout.
      return ButtonLayoutComponent.createLayout(id, layout.getPrimaryButtons(), layout.getSecondaryButtons());
    } else if (component instanceof ButtonWidget) {
      // A lone button widget becomes a single button, which is primary only if its own style is.
      return ButtonComponent.createButton((ButtonWidget) component);
    } else if (component instanceof com.torneno.type.cdt.FileUploadField) {
      // Upload fields get the upload href, which is null outside a dynamic UI.
      return FileUploadField.createField((com.torneno.type.cdt.FileUploadField) component, uploadHref(container));
    } else if (component instanceof com.torneno.type.cdt.MultipleFileUploadField) {
      return MultipleFileUploadField.createField((com.torneno.type.cdt.MultipleFileUploadField) component,
          uploadHref(container));
    } else if (component instanceof com.torneno.type.cdt.DateField) {
      return DateTimeField.createDateField((com.torneno.type.cdt.DateField) component);
    } else if (component instanceof com.torneno.type.cdt.DatePickerField) {
      return DateTimeField.createDatePickerField((com.torneno.type.cdt.DatePickerField) component);
    } else if (component instanceof com.torneno.type.cdt.DateTimeField) {
      return DateTimeField.createDateTimeField((com.torneno.type.cdt.DateTimeField) component);
    } else if (component instanceof com.torneno.type.cdt.DateTimePickerField) {
      return DateTimeField.createDateTimePickerField((com.torneno.type.cdt.DateTimePickerField) component);
    } else if (component instanceof com.torneno.type.cdt.TimeField) {
      return DateTimeField.createTimeField((com.torneno.type.cdt.TimeField) component);
    } else if (component instanceof com.torneno.type.cdt.MilestoneField) {
      return MilestoneField.createField((com.torneno.type.cdt.MilestoneField) component);
    } else if (component instanceof com.torneno.type.cdt.PieChart) {
      // Pie charts have their own factory. Every stacked bar chart type goes through createField,
      // which picks the chart's config from its kind.
      return ChartField.createPieField((com.torneno.type.cdt.PieChart) component);
    } else if (component instanceof com.torneno.type.cdt.StackedBarChart) {
      return ChartField.createField((com.torneno.type.cdt.StackedBarChart) component);
    } else if (component instanceof com.torneno.type.cdt.PeopleSuggestField) {
      return PeopleField.createField((com.torneno.type.cdt.PeopleSuggestField) component);
    } else if (component instanceof com.torneno.type.cdt.ImageGalleryField) {
      // An image gallery gets both the container's template provider and a document link template
      // built on it.
      return ImageGalleryField.createField((com.torneno.type.cdt.ImageGalleryField) component,
          container.getUriTemplateProvider(), new DocumentLinkUriTemplate(container.getUriTemplateProvider()));
    } else if (component instanceof com.torneno.type.cdt.UserSummaryLayout) {
      return UserSummaryLayout.createField((com.torneno.type.cdt.UserSummaryLayout) component,
          new DocumentImageUriTemplate(container.getUriTemplateProvider()),
          new ThumbnailUriTemplate(container.getUriTemplateProvider()));
    } else if (component instanceof RecordsLayout && container instanceof DynamicUserInterface) {
      return RecordsLayoutCreator.createRecordsLayoutCreator((RecordsLayout) component, container);
    } else if (component instanceof com.torneno.type.cdt.VideoField) {
      // Only the first video of the field is used, cast to SafeVideo, and its source value and alt
      // text go to the creator.
      final SafeVideo video = (SafeVideo) ((com.torneno.type.cdt.VideoField) component).getVideos().get(0);
      return VideoField.createField(component, video.getSource().getValue(), video.getAltText());
    }
    // Any type not matched above gives null.
    return null;
  }

  private static Uri uploadHref(FieldContainer container) {
    // Only a dynamic UI supplies an upload href. Any other container, including null, gives null.
    return container instanceof DynamicUserInterface ? ((DynamicUserInterface) container).getUploadHref() : null;
  }
}
