package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Holds one builder per model type. Every builder does the same one step: it passes the typed
 * value and the provider, unchanged and in that order, to the matching constructor and returns the
 * result as an AbstractCdt. The class is final and every builder is private, so the set of
 * builders can only be changed by editing this class.
 */
public final class CdtModelFactory {


  /**
   * Builders keep no fields, so one instance can be shared and called from any thread. Each call
   * makes a new object and never hands back a cached or shared one. Neither argument is checked
   * here: a null typed value or a null provider goes to the constructor as it is. Any exception
   * the constructor throws leaves buildCdt unchanged, since nothing here catches it.
   */
  private static final class AccentTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AccentText(typedValue, edtp);
    }
  }

  /**
   * A builder's name and the type it constructs must match. A builder that calls the wrong
   * constructor still compiles, as long as that type extends AbstractCdt and takes the same two
   * arguments. Such a slip only shows up when the built object is used, so check the pair whenever
   * a builder is copied or renamed.
   */
  private static final class DesignViewAccordionLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new DesignViewAccordionLayout(typedValue, edtp);
    }
  }

  private static final class ActionToolbarButtonWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ActionToolbarButtonWidget(typedValue, edtp);
    }
  }

  private static final class ActionToolbarLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ActionToolbarLayout(typedValue, edtp);
    }
  }

  private static final class AdminConsoleLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AdminConsoleLayout(typedValue, edtp);
    }
  }

  private static final class AdminConsoleIdentifierBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AdminConsoleIdentifier(typedValue, edtp);
    }
  }

  private static final class UserCardIdentifierBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new UserCardIdentifier(typedValue, edtp);
    }
  }

  /**
   * Aggregation and RecordAggregation are separate types with separate builders. Changing the
   * constructor of one does not touch the builder of the other, and neither builder falls back to
   * the other type.
   */
  private static final class AggregationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new Aggregation(typedValue, edtp);
    }
  }

  private static final class RecordAggregationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new RecordAggregation(typedValue, edtp);
    }
  }

  /**
   * AggregationColumn and RecordAggregationColumn are built independently, in the same way as the
   * aggregation pair above.
   */
  private static final class AggregationColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AggregationColumn(typedValue, edtp);
    }
  }

  private static final class RecordAggregationColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new RecordAggregationColumn(typedValue, edtp);
    }
  }

  private static final class AggregationFieldsBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AggregationFields(typedValue, edtp);
    }
  }

  private static final class AggregationFilterBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AggregationFilter(typedValue, edtp);
    }
  }

  private static final class AnyLinkFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AnyLinkField(typedValue, edtp);
    }
  }

  private static final class ApplicationDocumentationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationDocumentationDto(typedValue, edtp);
    }
  }

  private static final class ApplicationPatchBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationPatch(typedValue, edtp);
    }
  }

  /**
   * The typed value is handed to the constructor without being read, copied or logged here.
   * Whatever ApiKeyDto does with it happens only in its constructor.
   */
  private static final class ApiKeyDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApiKeyDto(typedValue, edtp);
    }
  }

  private static final class ApplicationHeaderLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationHeaderLayout(typedValue, edtp);
    }
  }

  private static final class ApplicationNavigationLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationNavigationLayout(typedValue, edtp);
    }
  }

  private static final class ApplicationNavigationSectionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationNavigationSection(typedValue, edtp);
    }
  }

  private static final class ApplicationNavigationSectionItemBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationNavigationSectionItem(typedValue, edtp);
    }
  }

  private static final class ApplicationTestResultBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationTestResult(typedValue, edtp);
    }
  }

  /**
   * ApplicationTestResultInternal is a separate type from ApplicationTestResult. Its builder
   * constructs only the internal type and has no link to the other builder.
   */
  private static final class ApplicationTestResultInternalBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ApplicationTestResultInternal(typedValue, edtp);
    }
  }

  private static final class BarChartBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarChart(typedValue, edtp);
    }
  }

  private static final class BarChartSeriesBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarChartSeries(typedValue, edtp);
    }
  }

  /**
   * BarChart2 is its own type, not a flag on BarChart. Each type needs its own builder, and
   * removing one builder does not redirect its callers to the other type.
   */
  private static final class BarChart2Builder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarChart2(typedValue, edtp);
    }
  }

  private static final class BarcodeDataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarcodeData(typedValue, edtp);
    }
  }

  private static final class BarcodeFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarcodeField(typedValue, edtp);
    }
  }

  private static final class BarcodeWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarcodeWidget(typedValue, edtp);
    }
  }

  private static final class BarOverlayBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BarOverlay(typedValue, edtp);
    }
  }

  private static final class BooleanFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BooleanField(typedValue, edtp);
    }
  }

  private static final class BillboardLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BillboardLayout(typedValue, edtp);
    }
  }

  private static final class BoxLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BoxLayout(typedValue, edtp);
    }
  }

  private static final class BrandingPreviewLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BrandingPreviewLayout(typedValue, edtp);
    }
  }

  private static final class BreadcrumbsBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new Breadcrumbs(typedValue, edtp);
    }
  }

  private static final class BreadcrumbLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new BreadcrumbLayout(typedValue, edtp);
    }
  }

  private static final class ButtonGroupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ButtonGroup(typedValue, edtp);
    }
  }

  private static final class ButtonLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ButtonLayout(typedValue, edtp);
    }
  }

  /**
   * ButtonLayout2 is a separate type from ButtonLayout, with its own builder, just as with the bar
   * chart pair.
   */
  private static final class ButtonLayout2Builder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ButtonLayout2(typedValue, edtp);
    }
  }

  private static final class ButtonWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ButtonWidget(typedValue, edtp);
    }
  }

  private static final class CardGroupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CardGroup(typedValue, edtp);
    }
  }

  private static final class CardGroupLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CardGroupLayout(typedValue, edtp);
    }
  }

  private static final class CardGroupTemplateBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CardGroupTemplate(typedValue, edtp);
    }
  }

  private static final class CardLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CardLayout(typedValue, edtp);
    }
  }

  private static final class CarouselLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CarouselLayout(typedValue, edtp);
    }
  }

  private static final class CarouselLayoutItemBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CarouselLayoutItem(typedValue, edtp);
    }
  }

  private static final class CertifiedSAILExtensionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CertifiedSAILExtension(typedValue, edtp);
    }
  }

  private static final class ChartColorSchemeCustomBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ChartColorSchemeCustom(typedValue, edtp);
    }
  }

  /**
   * YAxisConfig is listed among the chart builders but is its own type. The bar chart builders do
   * not create it.
   */
  private static final class YAxisConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new YAxisConfig(typedValue, edtp);
    }
  }

  private static final class CheckboxGroupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CheckboxGroup(typedValue, edtp);
    }
  }

  private static final class CheckboxFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CheckboxField(typedValue, edtp);
    }
  }

  private static final class ClassificationResultBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ClassificationResult(typedValue, edtp);
    }
  }

  private static final class CodelessDataModelingColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CodelessDataModelingColumn(typedValue, edtp);
    }
  }

  private static final class CodelessDataModelingSuggestedFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CodelessDataModelingSuggestedField(typedValue, edtp);
    }
  }

  private static final class CodelessDataModelingDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new CodelessDataModelingDto(typedValue, edtp);
    }
  }

  /**
   * RecordEventsCfgDto is used under its name as it stands. The builder name must keep the same
   * stem so the pairing stays visible.
   */
  private static final class RecordEventsCfgDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new RecordEventsCfgDto(typedValue, edtp);
    }
  }

  private static final class AnalystCustomFieldDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AnalystCustomFieldDto(typedValue, edtp);
    }
  }

  private static final class MiningProcessRowCountsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new MiningProcessRowCountsDto(typedValue, edtp);
    }
  }

  private static final class MiningProcessAdHocEventDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new MiningProcessAdHocEventDto(typedValue, edtp);
    }
  }

  private static final class MiningProcessDependencyDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new MiningProcessDependencyDto(typedValue, edtp);
    }
  }

  private static final class MiningProcessFieldAlertDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new MiningProcessFieldAlertDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningConnectedObjectDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningConnectedObjectDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningCustomFieldDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningCustomFieldDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningCustomFieldSpecificationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningCustomFieldSpecificationDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningCustomFieldMappingDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningCustomFieldMappingDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningFieldDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningFieldDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningFilterGroupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningFilterGroup(typedValue, edtp);
    }
  }

  /**
   * This builds the trace duration filter type, not ProcessMiningFilterGroup. The two names share
   * a long prefix, so check which constructor is called when editing either builder.
   */
  private static final class ProcessMiningFilterGroupTraceDurationFilterBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningFilterGroupTraceDurationFilter(typedValue, edtp);
    }
  }

  private static final class ProcessMiningLogStatisticsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningLogStatisticsDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningSharedInformationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningSharedInformationDto(typedValue, edtp);
    }
  }

  /**
   * ProcessMiningLogDto and ProcessMiningLogStatisticsDto are distinct types, each with its own
   * builder.
   */
  private static final class ProcessMiningLogDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningLogDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningValidationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningValidationDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningGridItemDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningGridItemDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningModelRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningModelRequestDto(typedValue, edtp);
    }
  }

  /**
   * The request builder and the model request builder above construct different types. A change to
   * one request type's constructor leaves the other builder unaffected.
   */
  private static final class ProcessMiningRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningRequestDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningSyncErrorDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningSyncErrorDto(typedValue, edtp);
    }
  }

  private static final class ProcessMiningSyncScheduleDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningSyncScheduleDto(typedValue, edtp);
    }
  }

  private static final class AttributeSearchValueResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AttributeSearchValueResultDto(typedValue, edtp);
    }
  }

  private static final class AttributeSearchCategoryResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AttributeSearchCategoryResultDto(typedValue, edtp);
    }
  }

  /**
   * The attribute search result types (value, category, result, principal value) are separate
   * classes, each with its own builder. None of these builders combines or converts between them.
   */
  private static final class AttributeSearchResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AttributeSearchResultDto(typedValue, edtp);
    }
  }

  private static final class AttributeSearchPrincipalValueDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AttributeSearchPrincipalValueDto(typedValue, edtp);
    }
  }

  private static final class AttributeSearchRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new AttributeSearchRequestDto(typedValue, edtp);
    }
  }

  /**
   * A new builder follows the same shape as every builder here. It is private, static and final,
   * keeps no fields, takes both arguments, passes them unchanged to one constructor, and returns
   * the new instance without catching anything.
   */
  private static final class ProcessMiningAnalysisErrorConfigDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider edtp) {
      return new ProcessMiningAnalysisErrorConfigDto(typedValue, edtp);
    }
  }
}
