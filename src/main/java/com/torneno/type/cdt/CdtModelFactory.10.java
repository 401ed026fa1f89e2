package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Holds one builder per CDT class. Every builder only adapts that class's (IsTypedValue,
 * ExtendedDataTypeProvider) constructor to the CdtBuilder interface. Adding a type means adding a
 * builder whose buildCdt constructs exactly that class. A builder that constructs a neighbouring
 * class still compiles, because every builder returns AbstractCdt, so nothing but a run would
 * catch the mix-up.
 */
public final class CdtModelFactory {

  /**
   * The builders declare no fields, so one instance of each can be reused for any number of calls.
   * Any sharing concerns lie in the constructed object, not in the builder.
   */
  private static final class BubbleChartSeriesBuilder implements CdtBuilder {
    /**
     * Returns a new object on every call; nothing is cached between calls. The value and the
     * provider reach the constructor unchanged. No null check is made here, so a null value or
     * provider is handled, or rejected, by the constructor alone.
     */
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new BubbleChartSeries(value, extendedDataTypeProvider);
    }
  }

  private static final class BubbleChartBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new BubbleChart(value, extendedDataTypeProvider);
    }
  }

  private static final class ComboChartSeriesBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ComboChartSeries(value, extendedDataTypeProvider);
    }
  }

  private static final class ComboChartBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ComboChart(value, extendedDataTypeProvider);
    }
  }

  /**
   * ColumnChartConfig and ColumnChart below are separate classes with separate builders; keep each
   * builder paired with its own constructor.
   */
  private static final class ColumnChartConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ColumnChartConfig(value, extendedDataTypeProvider);
    }
  }

  private static final class ColumnChartBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ColumnChart(value, extendedDataTypeProvider);
    }
  }

  private static final class ColumnArrayLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ColumnArrayLayout(value, extendedDataTypeProvider);
    }
  }

  /**
   * ColumnAlias is a distinct class from Column at the next builder, despite the shared prefix.
   */
  private static final class ColumnAliasBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ColumnAlias(value, extendedDataTypeProvider);
    }
  }

  private static final class ColumnBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new Column(value, extendedDataTypeProvider);
    }
  }

  private static final class ColorTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ColorText(value, extendedDataTypeProvider);
    }
  }

  private static final class ColorPickerWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ColorPickerWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class CollaborationStyledTextEditorWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new CollaborationStyledTextEditorWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class CodeTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new CodeText(value, extendedDataTypeProvider);
    }
  }

  private static final class CodeMirrorDiffWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new CodeMirrorDiffWidget(value, extendedDataTypeProvider);
    }
  }

  /**
   * The ProcessMiningInvestigation builders that follow each construct a different class. Finding
   * and FindingsPage, for example, are not interchangeable.
   */
  private static final class ProcessMiningInvestigationFindingBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningInvestigationFinding(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningInvestigationFindingsPageBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningInvestigationFindingsPage(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningInvestigationGridProjectionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningInvestigationGridProjection(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningInvestigationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningInvestigationDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningPotentialSavingsCfgDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningPotentialSavingsCfgDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The finding DTO builders from here through ProcessMiningInsightDto each map to their own
   * class. None of them delegates to another builder.
   */
  private static final class DirectSequenceFindingDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DirectSequenceFindingDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ActivityFindingDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ActivityFindingDto(value, extendedDataTypeProvider);
    }
  }

  private static final class CategoricalAttributeFindingDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new CategoricalAttributeFindingDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningInsightFindingDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningInsightFindingDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningInsightDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningInsightDto(value, extendedDataTypeProvider);
    }
  }

  private static final class CollabCommentDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new CollabCommentDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * Sequence data, fetch options, sequence and request each have their own class and builder. The
   * request builder does not assemble its parts from the other three.
   */
  private static final class ProcessMiningSequenceDataDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningSequenceDataDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningFetchSequenceDataOptionsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningFetchSequenceDataOptionsDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningSequenceDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningSequenceDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningFetchSequenceDataRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningFetchSequenceDataRequestDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeNameAndValueDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeNameAndValueDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningEventDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningEventDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoverEventsInCaseResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverEventsInCaseResultDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The V3 case and V3 result builders sit beside the unversioned
   * ProcessMiningDiscoverEventsInCaseResultDto builder. Each versioned name maps to its own class,
   * so a V3 builder must not construct the unversioned class or the reverse.
   */
  private static final class ProcessMiningDiscoverEventsInCaseV3CaseDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverEventsInCaseV3CaseDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoverEventsInCaseV3ResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverEventsInCaseV3ResultDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The unversioned impact-factor result and request builders are separate from the V1 builders
   * further down. Each of the four constructs only the class in its own name.
   */
  private static final class ProcessMiningDiscoverImpactFactorsResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverImpactFactorsResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoverImpactFactorsRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverImpactFactorsRequestDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningKpiTrendDataDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningKpiTrendDataDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningKpiDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningKpiDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoverImpactFactorsOptionsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverImpactFactorsOptionsDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * ProcessMiningV3PaginationDto and ProcessMiningPaginationDto, at the next builder, are two
   * classes. Building one where the other is expected changes the resulting type without any
   * compile error.
   */
  private static final class ProcessMiningV3PaginationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningV3PaginationDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningPaginationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningPaginationDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The attribute search builders that follow cover value search results, single results, result
   * lists, pagination and requests. Each constructs its own class. The pagination class here is
   * also distinct from both pagination classes above.
   */
  private static final class ProcessMiningAttributeValueSearchResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeValueSearchResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeSearchSingleResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeSearchSingleResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeSearchResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeSearchResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeSearchPaginationDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeSearchPaginationDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningFilterSetDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningFilterSetDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeSearchRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeSearchRequestDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * These V1 builders construct the V1 classes. The unversioned request and result builders appear
   * earlier. ProcessMiningImpactFactorDataDto and its V1 form follow the same split in the next
   * two builders.
   */
  private static final class ProcessMiningDiscoverImpactFactorsRequestDtoV1Builder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverImpactFactorsRequestDtoV1(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoverImpactFactorsResultDtoV1Builder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverImpactFactorsResultDtoV1(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningImpactFactorDataDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningImpactFactorDataDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningImpactFactorDataDtoV1Builder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningImpactFactorDataDtoV1(value, extendedDataTypeProvider);
    }
  }

  /**
   * The three conformance builders each build their own result class. The binned and activity
   * results are not produced by the ConformanceResultDto builder.
   */
  private static final class ConformanceBinnedResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ConformanceBinnedResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ConformanceActivityResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ConformanceActivityResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ConformanceResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ConformanceResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAggregatedDataColumnDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregatedDataColumnDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The V3 error, data and result builders map to three classes. They stay separate from the
   * unversioned ProcessMiningAggregatedDataDto builder.
   */
  private static final class ProcessMiningAggregatedDataV3ErrorDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregatedDataV3ErrorDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAggregatedDataV3DataDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregatedDataV3DataDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAggregatedDataV3ResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregatedDataV3ResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAggregatedDataDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregatedDataDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * ProcessMiningAggregationV3RequestDto and ProcessMiningAggregationRequestDto, at the next
   * builder, are different classes with one builder each.
   */
  private static final class ProcessMiningAggregationV3RequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregationV3RequestDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAggregationRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAggregationRequestDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ExploreAttributesResponseDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExploreAttributesResponseDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The direct-follower builders construct the follower DTO, activity statistics, the graph and
   * follower statistics as four separate classes.
   */
  private static final class ProcessMiningDirectFollowerDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDirectFollowerDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ActivityPerformanceStatisticsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ActivityPerformanceStatisticsDto(value, extendedDataTypeProvider);
    }
  }

  private static final class DirectFollowerGraphDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DirectFollowerGraphDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDirectFollowerStatisticsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDirectFollowerStatisticsDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * ProcessMiningDiscoveredModel and ProcessMiningDiscoveredModelResultDto, at the next builder,
   * are separate classes.
   */
  private static final class ProcessMiningDiscoveredModelBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoveredModel(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoveredModelResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoveredModelResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningDiscoverCasesResultDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningDiscoverCasesResultDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningLastUpdatedDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningLastUpdatedDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningCaseDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningCaseDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The attribute counts builders construct the option count, the request and the counts DTO as
   * three classes. ProcessMiningAttribute after them is its own class as well.
   */
  private static final class ProcessMiningAttributeOptionCountDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeOptionCountDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeCountsRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeCountsRequestDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeCountsDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttributeCountsDto(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAttributeBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAttribute(value, extendedDataTypeProvider);
    }
  }

  private static final class ProcessMiningAnalysisErrorConfigSuccessorDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ProcessMiningAnalysisErrorConfigSuccessorDto(value, extendedDataTypeProvider);
    }
  }

}
