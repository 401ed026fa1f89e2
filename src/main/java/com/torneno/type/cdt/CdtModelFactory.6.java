package com.torneno.type.cdt;

import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Holds one stateless CdtBuilder per concrete AbstractCdt subclass. Each builder passes the typed
 * value and the type provider straight to that subclass's constructor, with no checks, conversion
 * or caching. A null or mismatched value is handled, or rejected, only by the constructor being
 * called. Every builder is private, so only this class can create one. Each call builds a new
 * object, and two calls with the same value never return the same instance.
 */
public final class CdtModelFactory {

  /**
   * This builder and the next create different classes, LineChart2 and LineChart. Pointing a
   * lookup at the wrong one still compiles, because both return AbstractCdt, but a caller that
   * casts to the concrete type then fails at run time.
   */
  private static final class LineChart2Builder implements CdtBuilder {
    /**
     * The declared return type is AbstractCdt throughout. Callers that need the concrete API must
     * cast, so each builder must construct exactly the class its name gives.
     */
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new LineChart2(value, typeResolver);
    }
  }

  private static final class LineChartBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new LineChart(value, typeResolver);
    }
  }

  /**
   * The legacy builders are separate from any newer field and form builders. Each yields only its
   * own legacy class.
   */
  private static final class LegacyPeopleSuggestFieldValueDetailsBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new LegacyPeopleSuggestFieldValueDetails(value, typeResolver);
    }
  }

  private static final class LegacyFormComponentBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new LegacyFormComponent(value, typeResolver);
    }
  }

  private static final class LargeTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new LargeText(value, typeResolver);
    }
  }

  /**
   * LargePlusText is a class of its own, not a variant of LargeText. The two builders are not
   * interchangeable.
   */
  private static final class LargePlusTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new LargePlusText(value, typeResolver);
    }
  }

  private static final class LabelBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new Label(value, typeResolver);
    }
  }

  private static final class JxbDateRangeFacetDataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new JxbDateRangeFacetData(value, typeResolver);
    }
  }

  private static final class IxPackageTypeResultBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new IxPackageTypeResult(value, typeResolver);
    }
  }

  private static final class IxActivityInfoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new IxActivityInfo(value, typeResolver);
    }
  }

  private static final class InternalSettingsLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InternalSettingsLink(value, typeResolver);
    }
  }

  /**
   * SiteRecordTypeLink sits among the Internal*Link builders but has its own builder and class. It
   * must not be folded into one of them.
   */
  private static final class SiteRecordTypeLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new SiteRecordTypeLink(value, typeResolver);
    }
  }

  private static final class InternalReportLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InternalReportLink(value, typeResolver);
    }
  }

  /**
   * This builder and the next produce two distinct link classes. The QuickTask one is a separate
   * type, not a mode of the related-action link.
   */
  private static final class InternalRelatedActionLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InternalRelatedActionLink(value, typeResolver);
    }
  }

  private static final class InternalRelatedActionQuickTaskLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InternalRelatedActionQuickTaskLink(value, typeResolver);
    }
  }

  private static final class InternalActionLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InternalActionLink(value, typeResolver);
    }
  }

  private static final class InterfacePreviewLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InterfacePreviewLink(value, typeResolver);
    }
  }

  private static final class InterfaceDefinitionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InterfaceDefinition(value, typeResolver);
    }
  }

  private static final class IntegrationErrorBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new IntegrationError(value, typeResolver);
    }
  }

  private static final class IntegrationDesignerAppLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new IntegrationDesignerAppLayout(value, typeResolver);
    }
  }

  /**
   * The value goes through unchanged. Any range or type check on the integer content happens in
   * IntegerField, not here.
   */
  private static final class IntegerFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new IntegerField(value, typeResolver);
    }
  }

  private static final class I18NInfoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new I18NInfo(value, typeResolver);
    }
  }

  private static final class InstructionsTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InstructionsText(value, typeResolver);
    }
  }

  private static final class InspectSuccessResultBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InspectSuccessResult(value, typeResolver);
    }
  }

  private static final class InspectMissingRefResultBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InspectMissingRefResult(value, typeResolver);
    }
  }

  private static final class InspectErrorResultBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InspectErrorResult(value, typeResolver);
    }
  }

  private static final class InPlaceDownloadLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new InPlaceDownloadLink(value, typeResolver);
    }
  }

  private static final class ImageWrapperBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageWrapper(value, typeResolver);
    }
  }

  private static final class ImageGroupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageGroup(value, typeResolver);
    }
  }

  private static final class ImageGalleryFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageGalleryField(value, typeResolver);
    }
  }

  private static final class ImageCropWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageCropWidget(value, typeResolver);
    }
  }

  /**
   * Section layout and widget are built by separate builders into separate classes,
   * ImageButtonSectionLayout and ImageButtonWidget. Keep the pairing by name when adding or moving
   * builders.
   */
  private static final class ImageButtonSectionLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageButtonSectionLayout(value, typeResolver);
    }
  }

  private static final class ImageButtonWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageButtonWidget(value, typeResolver);
    }

  }

  private static final class ImageFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new ImageField(value, typeResolver);
    }
  }

  private static final class IconWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new IconWidget(value, typeResolver);
    }
  }

  /**
   * The encoded content is not decoded or validated here. The value reaches EncodedDocument
   * exactly as received.
   */
  private static final class EncodedDocumentBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new EncodedDocument(value, typeResolver);
    }
  }

  /**
   * This builder and the Http* builders that follow each create one HTTP-related class. None of
   * them reads or normalises headers, parameters or form parts on the way through.
   */
  private static final class HttpResponseBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HttpResponse(value, typeResolver);
    }
  }

  private static final class HttpFormPartInputBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HttpFormPartInput(value, typeResolver);
    }
  }

  private static final class HttpFormPartBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HttpFormPart(value, typeResolver);
    }
  }

  private static final class HttpQueryParameterBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HttpQueryParameter(value, typeResolver);
    }
  }

  private static final class HttpHeaderBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HttpHeader(value, typeResolver);
    }
  }

  private static final class HttpDiagnosticInfoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HttpDiagnosticInfo(value, typeResolver);
    }
  }

  private static final class HorizontalLineBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HorizontalLine(value, typeResolver);
    }

  }

  private static final class HighlightTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HighlightText(value, typeResolver);
    }

  }

  private static final class HierarchyWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchyWidget(value, typeResolver);
    }
  }

  private static final class HierarchyNavigatorBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchyNavigator(value, typeResolver);
    }
  }

  /**
   * The Hierarchy* builders map one to one onto distinct node and field classes. A tree node and a
   * columns node are different types even though their builders look alike.
   */
  private static final class HierarchyFieldNodeBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchyFieldNode(value, typeResolver);
    }
  }

  private static final class HierarchyFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchyField(value, typeResolver);
    }
  }

  private static final class HierarchyBrowserFieldTreeNodeBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchyBrowserFieldTreeNode(value, typeResolver);
    }
  }

  private static final class HierarchyBrowserFieldColumnsNodeBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchyBrowserFieldColumnsNode(value, typeResolver);
    }
  }

  private static final class HierarchicalGridCellBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HierarchicalGridCell(value, typeResolver);
    }
  }

  private static final class HealthCheckOutputBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HealthCheckOutput(value, typeResolver);
    }

  }

  private static final class HealthCheckDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HealthCheckDto(value, typeResolver);
    }

  }

  private static final class HeadingBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new Heading(value, typeResolver);
    }
  }

  private static final class HeaderTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HeaderText(value, typeResolver);
    }
  }

  private static final class HeaderBodyLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new HeaderBodyLayout(value, typeResolver);
    }
  }

  /**
   * GWTPlaceWidget is used with its name exactly as written. The builder name only adds the
   * Builder suffix.
   */
  private static final class GWTPlaceWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GWTPlaceWidget(value, typeResolver);
    }
  }

  private static final class GroupingBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new Grouping(value, typeResolver);
    }

  }

  private static final class GridWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridWidget(value, typeResolver);
    }

  }

  private static final class GridTextColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridTextColumn(value, typeResolver);
    }

  }

  private static final class GridSelectionBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridSelection(value, typeResolver);
    }

  }

  private static final class GridRowConfigurationBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridRowConfiguration(value, typeResolver);
    }

  }

  private static final class GridPageModelBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridPageModel(value, typeResolver);
    }
  }

  private static final class GridLinkColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridLinkColumn(value, typeResolver);
    }

  }

  private static final class GridLayoutColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridLayoutColumn(value, typeResolver);
    }
  }

  private static final class GridLayoutHeaderAndColumnConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridLayoutHeaderAndColumnConfig(value, typeResolver);
    }
  }

  /**
   * GridLayout and PagingGridLayout, built further down, are separate classes. Returning one for
   * the other changes the concrete type that callers cast to.
   */
  private static final class GridLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridLayout(value, typeResolver);
    }
  }

  private static final class GridImageColumnBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridImageColumn(value, typeResolver);
    }
  }

  private static final class GridHeaderCellBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridHeaderCell(value, typeResolver);
    }

  }

  private static final class GridFieldColumnBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridFieldColumn(value, typeResolver);
    }

  }

  private static final class GridColumnHeaderCellBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridColumnHeaderCell(value, typeResolver);
    }
  }

  /**
   * This builder sits among the Grid* builders but creates PagingGridLayout.
   */
  private static final class PagingGridLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new PagingGridLayout(value, typeResolver);
    }
  }

  private static final class GridFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridField(value, typeResolver);
    }
  }

  private static final class GridColumnModelBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridColumnModel(value, typeResolver);
    }
  }

  private static final class GridColumnMetaDataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridColumnMetaData(value, typeResolver);
    }
  }

  private static final class GridColumnConfigurationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GridColumnConfiguration(value, typeResolver);
    }
  }

  /**
   * Grid, GridField and GridWidget each have their own builder. These are three unrelated concrete
   * classes, not aliases of one another.
   */
  private static final class GridBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new Grid(value, typeResolver);
    }
  }

  private static final class GaugePrimaryContentsBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GaugePrimaryContents(value, typeResolver);
    }
  }

  private static final class GaugeWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new GaugeWidget(value, typeResolver);
    }
  }

  private static final class FullOverlayBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new FullOverlay(value, typeResolver);
    }

  }

  private static final class FormattedTimeBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new FormattedTime(value, typeResolver);
    }

  }

  /**
   * CollaborationRichTextEditorWidget and RichTextEditorWidget are built by separate builders.
   * Sharing one builder would lose the collaboration class.
   */
  private static final class CollaborationRichTextEditorWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new CollaborationRichTextEditorWidget(value, typeResolver);
    }

  }

  private static final class RichTextEditorWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new RichTextEditorWidget(value, typeResolver);
    }
  }

  /**
   * StyledTextEditorWidget is separate from both rich text editor widgets and has its own builder.
   */
  private static final class StyledTextEditorWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new StyledTextEditorWidget(value, typeResolver);
    }
  }

  private static final class StrikethroughTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new StrikethroughText(value, typeResolver);
    }
  }

  /**
   * FormattedText, FormattedNumber and FormattedTime each get their own builder. The value is not
   * formatted here, only handed to the constructor.
   */
  private static final class FormattedTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new FormattedText(value, typeResolver);
    }

  }

  private static final class FormattedNumberBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue value, final ExtendedDataTypeProvider typeResolver) {
      return new FormattedNumber(value, typeResolver);
    }
  }

}
