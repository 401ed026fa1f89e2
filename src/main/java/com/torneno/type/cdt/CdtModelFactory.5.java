package com.torneno.type.cdt;

import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/*
 * Nested builder classes of CdtModelFactory.
 * Each builder implements CdtBuilder and creates one CDT model from a typed value and a provider.
 */
public final class CdtModelFactory {

  // This private static final class provides logic for building PaneLayout instances
  private static final class PaneLayoutBuilder implements CdtBuilder {
    /**
     * Every builder here keeps the same rule: it passes both arguments unchanged to the model's
     * constructor, adds no null check of its own and holds no state. One builder instance can
     * therefore serve any number of calls, and each call yields a new model object.
     */
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PaneLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building Pane instances
  private static final class PaneBuilder implements CdtBuilder {
    /**
     * buildCdt never returns null, because a constructor call either yields a new object or
     * throws. Any exception from the constructor reaches the caller unchanged, since nothing here
     * catches it.
     */
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds Pane, while PaneLayout has its own builder above. A mix-up between the two
      // would compile.
      return new Pane(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PaymentInfo instances
  private static final class PaymentInfoBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PaymentInfo(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PagingWidget instances
  private static final class PagingWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PagingWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PagingInfo instances
  private static final class PagingInfoBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds PagingInfo, which is kept apart from PagingWidget.
      return new PagingInfo(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PageLayout instances
  private static final class PageLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PageLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PackageIdentifier instances
  private static final class PackageIdentifierBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PackageIdentifier(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PackageUpdateResult instances
  private static final class PackageUpdateResultBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PackageUpdateResult(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PackagePluginDto instances
  private static final class PackagePluginDtoBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PackagePluginDto(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PackageDto instances
  private static final class PackageDtoBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds PackageDto, while PackagePluginDto has its own builder above.
      return new PackageDto(val, edtProvider);
    }
  }

  // This private static final class provides logic for building PackageDocument instances
  private static final class PackageDocumentBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new PackageDocument(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OmniboxWidget instances
  private static final class OmniboxWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OmniboxWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OAuthCallback instances
  private static final class OAuthCallbackBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OAuthCallback(val, edtProvider);
    }
  }

  // This private static final class provides logic for building IntegrationOutput instances
  private static final class IntegrationOutputBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new IntegrationOutput(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OutboundIntegrationTestResult instances
  private static final class OutboundIntegrationTestResultBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OutboundIntegrationTestResult(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OutboundIntegrationDefinition instances
  private static final class OutboundIntegrationDefinitionBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OutboundIntegrationDefinition(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OutboundIntegrationAuthBasic instances
  private static final class OutboundIntegrationAuthBasicBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OutboundIntegrationAuthBasic(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OidcSettingsDto instances
  private static final class OidcSettingsDtoBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OidcSettingsDto(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ObjectTestResultInternal instances
  private static final class ObjectTestResultInternalBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds ObjectTestResultInternal, which is kept apart from ObjectTestResult. Both
      // return AbstractCdt, so only this builder's name keeps the two apart.
      return new ObjectTestResultInternal(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ObjectTestResult instances
  private static final class ObjectTestResultBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new ObjectTestResult(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ObjectTemplateTargetRelationship instances
  private static final class ObjectTemplateTargetRelationshipBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new ObjectTemplateTargetRelationship(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ObjectNode instances
  private static final class ObjectNodeBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new ObjectNode(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ObjectAction instances
  private static final class ObjectActionBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new ObjectAction(val, edtProvider);
    }
  }

  // This private static final class provides logic for building OAuthClientConfigDto instances
  private static final class OAuthClientConfigDtoBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new OAuthClientConfigDto(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NumberRangeWidget instances
  private static final class NumberRangeWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NumberRangeWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NonInteractiveLayout instances
  private static final class NonInteractiveLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NonInteractiveLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryRecordTagLayout instances
  private static final class NewsEntryRecordTagLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryRecordTagLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryLink instances
  private static final class NewsEntryLinkBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryLink(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryLayout instances
  private static final class NewsEntryLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryText instances
  private static final class NewsEntryTextBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryText(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryHeaderWidget instances
  private static final class NewsEntryHeaderWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryHeaderWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryImageGroup instances
  private static final class NewsEntryImageGroupBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryImageGroup(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryIconWidget instances
  private static final class NewsEntryIconWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryIconWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryCommentData instances
  private static final class NewsEntryCommentDataBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryCommentData(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryData instances
  private static final class NewsEntryDataBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryData(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NewsEntryAddCommentControls instances
  private static final class NewsEntryAddCommentControlsBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NewsEntryAddCommentControls(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NestedChoice instances
  private static final class NestedChoiceBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NestedChoice(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NegativeText instances
  private static final class NegativeTextBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NegativeText(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationPreviewPage instances
  private static final class NavigationPreviewPageBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationPreviewPage(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationLevelRenderOptions instances
  private static final class NavigationLevelRenderOptionsBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationLevelRenderOptions(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationConfiguration instances
  private static final class NavigationConfigurationBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationConfiguration(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationNodeLink instances
  private static final class NavigationNodeLinkBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds NavigationNodeLink, and NavigationNode is built separately below.
      return new NavigationNodeLink(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationMenuTab instances
  private static final class NavigationMenuTabBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationMenuTab(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationNode instances
  private static final class NavigationNodeBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationNode(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationLayout instances
  private static final class NavigationLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationCardGroup instances
  private static final class NavigationCardGroupBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds NavigationCardGroup, and single NavigationCard values have their own builder.
      return new NavigationCardGroup(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NavigationCard instances
  private static final class NavigationCardBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NavigationCard(val, edtProvider);
    }
  }

  // This private static final class provides logic for building NameValue instances
  private static final class NameValueBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new NameValue(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultiSelectableItemListField instances
  private static final class MultiSelectableItemListFieldBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MultiSelectableItemListField(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultipleFileUploadFvFile instances
  private static final class MultipleFileUploadFvFileBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MultipleFileUploadFvFile(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultipleFileUploadWidget instances
  private static final class MultipleFileUploadWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds MultipleFileUploadWidget, not the Field model. A swap would still compile
      // because the result is typed as AbstractCdt.
      return new MultipleFileUploadWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultipleFileUploadField instances
  private static final class MultipleFileUploadFieldBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds MultipleFileUploadField. MultipleFileUploadWidget and MultipleFileUploadFvFile
      // each have their own builder, and all three share one return type.
      return new MultipleFileUploadField(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultipleDropdownField instances
  private static final class MultipleDropdownFieldBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds MultipleDropdownField, which is kept apart from MultipleDropdownWidget built
      // just below.
      return new MultipleDropdownField(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultipleDropdownWidget instances
  private static final class MultipleDropdownWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MultipleDropdownWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultiRecordsChatDebugToolOverrides instances
  private static final class MultiRecordsChatDebugToolOverridesBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MultiRecordsChatDebugToolOverrides(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MultiColumnLayout instances
  private static final class MultiColumnLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MultiColumnLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ModalDialogLayout instances
  private static final class ModalDialogLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new ModalDialogLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MilestoneField instances
  private static final class MilestoneFieldBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds MilestoneField, and MilestoneWidget has its own builder. Keep the pair
      // distinct when either is edited.
      return new MilestoneField(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MilestoneWidget instances
  private static final class MilestoneWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MilestoneWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MessageLayout instances
  private static final class MessageLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MessageLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MenuLayout instances
  private static final class MenuLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MenuLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MenuDivider instances
  private static final class MenuDividerBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MenuDivider(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MenuItem instances
  private static final class MenuItemBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MenuItem(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MentionSuggestion instances
  private static final class MentionSuggestionBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MentionSuggestion(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MediumText instances
  private static final class MediumTextBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds MediumText, while MediumPlusText has its own builder below. The two names
      // differ by one word.
      return new MediumText(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MediumPlusText instances
  private static final class MediumPlusTextBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MediumPlusText(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ComboChartMeasure instances
  private static final class ComboChartMeasureBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds ComboChartMeasure, not Measure. The declared return type is only AbstractCdt,
      // so swapping this constructor with the one in MeasureBuilder would still compile. Only this
      // builder's name ties it to its model class.
      return new ComboChartMeasure(val, edtProvider);
    }
  }

  // This private static final class provides logic for building Measure instances
  private static final class MeasureBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds plain Measure. The combo chart variant has its own builder, and the two must
      // not be swapped, since the compiler sees only AbstractCdt.
      return new Measure(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MasterDetailLayout instances
  private static final class MasterDetailLayoutBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MasterDetailLayout(val, edtProvider);
    }
  }

  // This private static final class provides logic for building MaskedTextField instances
  private static final class MaskedTextFieldBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new MaskedTextField(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LogoutLink instances
  private static final class LogoutLinkBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LogoutLink(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LogicalExpression instances
  private static final class LogicalExpressionBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LogicalExpression(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LocationResult instances
  private static final class LocationResultBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds LocationResult, not Location. Each has its own builder with the same
      // signature.
      return new LocationResult(val, edtProvider);
    }
  }

  // This private static final class provides logic for building Location instances
  private static final class LocationBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new Location(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LoadingBarPreview instances
  private static final class LoadingBarPreviewBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LoadingBarPreview(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LiveViewPlaceholder instances
  private static final class LiveViewPlaceholderBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LiveViewPlaceholder(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LiveViewContents instances
  private static final class LiveViewContentsBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LiveViewContents(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LiveViewErrorWidget instances
  private static final class LiveViewErrorWidgetBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LiveViewErrorWidget(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LinkedItem instances
  private static final class LinkedItemBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LinkedItem(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LinkText instances
  private static final class LinkTextBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds LinkText, one of several link models (Link, LinkField, LinkGroup, LinkedItem).
      // Each has its own builder, and all return the same AbstractCdt type.
      return new LinkText(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LinkGroup instances
  private static final class LinkGroupBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LinkGroup(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LinkField instances
  private static final class LinkFieldBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new LinkField(val, edtProvider);
    }
  }

  // This private static final class provides logic for building Link instances
  private static final class LinkBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds plain Link. The other link models above are distinct classes and must keep
      // their own builders.
      return new Link(val, edtProvider);
    }
  }

  // This private static final class provides logic for building AreaChartSeries instances
  private static final class AreaChartSeriesBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds AreaChartSeries and LineChartSeriesBuilder below builds LineChartSeries. The
      // names differ by one word and both return AbstractCdt, so a mix-up between them would
      // compile.
      return new AreaChartSeries(val, edtProvider);
    }
  }

  // This private static final class provides logic for building LineChartSeries instances
  private static final class LineChartSeriesBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds LineChartSeries, which is kept apart from AreaChartSeries. Keep each builder's
      // constructor matched to its own class name.
      return new LineChartSeries(val, edtProvider);
    }
  }

  // This private static final class provides logic for building AreaChart instances
  private static final class AreaChartBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      // This builds AreaChart, the chart model itself. Its series have their own
      // AreaChartSeriesBuilder.
      return new AreaChart(val, edtProvider);
    }
  }

  // This private static final class provides logic for building ComboChartConfig instances
  private static final class ComboChartConfigBuilder implements CdtBuilder {
    public AbstractCdt buildCdt(IsTypedValue val, ExtendedDataTypeProvider edtProvider) {
      return new ComboChartConfig(val, edtProvider);
    }
  }

}
