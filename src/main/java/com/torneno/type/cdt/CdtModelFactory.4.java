package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

// Private nested builder classes, each of which creates one kind of CDT from a typed value
// and a provider.
public final class CdtModelFactory {

    /**
     * Holds no fields, so one instance can serve any number of calls, and every call returns a
     * newly constructed object rather than a cached one. The builder does no checking of its own:
     * a null typed value or provider reaches the constructor unchanged. The same holds for every
     * builder in this factory.
     */
    private static final class NonSerializableEndUserReportingConfigOptionsBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new NonSerializableEndUserReportingConfigOptions(typedValue, provider);
        }
    }

    /**
     * Builds only the visualization options type. It is separate from the non-serializable
     * reporting options above, so picking the wrong builder yields a different CDT class for the
     * same typed value.
     */
    private static final class EndUserReportingVisualizationConfigOptionsBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new EndUserReportingVisualizationConfigOptions(typedValue, provider);
        }
    }

    /**
     * Declared static so it holds no reference to an enclosing factory instance and can be created
     * on its own.
     */
    private static final class RecordFilterChoicesBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new RecordFilterChoices(typedValue, provider);
        }
    }

    /**
     * Container and layout each have their own builder, so a feed item value must be routed to the
     * one matching its type.
     */
    private static final class RecordFeedItemContainerBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new RecordFeedItemContainer(typedValue, provider);
        }
    }

    private static final class RecordFeedItemLayoutBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new RecordFeedItemLayout(typedValue, provider);
        }
    }

    /**
     * Each reconcile type (selection, cell, row, table annotation, mapped entry, coordinates,
     * annotation, positional entry, document widget) has its own builder. ReconcileTableAnnotation
     * and ReconcileAnnotation are distinct classes, and each builder constructs exactly one of
     * them.
     */
    private static final class ReconcileTableSelectionBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileTableSelection(typedValue, provider);
        }
    }

    private static final class ReconcileTableCellBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileTableCell(typedValue, provider);
        }
    }

    private static final class ReconcileTableRowBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileTableRow(typedValue, provider);
        }
    }

    private static final class ReconcileTableAnnotationBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileTableAnnotation(typedValue, provider);
        }
    }

    private static final class ReconciledTableMappedEntryBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconciledTableMappedEntry(typedValue, provider);
        }
    }

    private static final class ReconcileCoordinatesBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileCoordinates(typedValue, provider);
        }
    }

    private static final class ReconcileAnnotationBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileAnnotation(typedValue, provider);
        }
    }

    private static final class ReconciledPositionalEntryBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconciledPositionalEntry(typedValue, provider);
        }
    }

    private static final class ReconcileDocumentWidgetBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ReconcileDocumentWidget(typedValue, provider);
        }
    }

    /**
     * The group and field builders construct different classes, so the two are not
     * interchangeable.
     */
    private static final class RadioButtonGroupBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new RadioButtonGroup(typedValue, provider);
        }
    }

    private static final class RadioButtonFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new RadioButtonField(typedValue, provider);
        }
    }

    /**
     * Each quick apps builder constructs only its own class; none of them falls back to another.
     */
    private static final class QuickAppsUiObjectBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new QuickAppsUiObject(typedValue, provider);
        }
    }

    private static final class QuickAppsDtoQuickAppBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new QuickAppsDtoQuickApp(typedValue, provider);
        }
    }

    private static final class QuickAppsDtoFieldConfigBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new QuickAppsDtoFieldConfig(typedValue, provider);
        }
    }

    private static final class QuickAppsDtoFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new QuickAppsDtoField(typedValue, provider);
        }
    }

    /**
     * The expression tree, filter, record query and query builders each construct one class.
     * QueryBuilder builds Query, not RecordQuery.
     */
    private static final class QueryRecordExprTreeBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new QueryRecordExprTree(typedValue, provider);
        }
    }

    private static final class QueryFilterBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new QueryFilter(typedValue, provider);
        }
    }

    private static final class RecordQueryBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new RecordQuery(typedValue, provider);
        }
    }

    private static final class QueryBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new Query(typedValue, provider);
        }
    }

    private static final class PromptWidgetBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PromptWidget(typedValue, provider);
        }
    }

    private static final class ProgressBarFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProgressBarField(typedValue, provider);
        }
    }

    private static final class ProgressBarWidgetBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProgressBarWidget(typedValue, provider);
        }
    }

    /**
     * ProcessLinkByUuid, ProcessLink and ProcessModelLink each have their own builder, so the type
     * the caller resolves decides which link class comes back.
     */
    private static final class ProcessTaskLinkBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessTaskLink(typedValue, provider);
        }
    }

    private static final class ProcessModelDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessModelDto(typedValue, provider);
        }
    }

    private static final class ProcessLinkByUuidBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessLinkByUuid(typedValue, provider);
        }
    }

    private static final class ProcessLinkBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessLink(typedValue, provider);
        }
    }

    private static final class ProcessModelLinkBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessModelLink(typedValue, provider);
        }
    }

    private static final class ProcessMiningInvalidFieldInfoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningInvalidFieldInfo(typedValue, provider);
        }
    }

    private static final class ProcessMiningInsightSavingsFactorDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningInsightSavingsFactorDto(typedValue, provider);
        }
    }

    /**
     * The activity, sequence and case duration variants each have their own builder.
     * ProcessMiningSlaKpiDtoBuilder below constructs only ProcessMiningSlaKpiDto, never one of
     * these variants.
     */
    private static final class ProcessMiningActivitySlaKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningActivitySlaKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningSequenceSlaKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningSequenceSlaKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningCaseDurationSlaKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningCaseDurationSlaKpiDto(typedValue, provider);
        }
    }

    /**
     * Constructs only the plain SLA KPI class, even though the variants above share its name stem.
     */
    private static final class ProcessMiningSlaKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningSlaKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningNumericAttributeStatisticKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningNumericAttributeStatisticKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningAutomationKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningAutomationKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningStatisticKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningStatisticKpiDto(typedValue, provider);
        }
    }

    /**
     * The sequence, activity and process duration builders each construct their own class.
     * ProcessMiningDurationKpiDtoBuilder below constructs only ProcessMiningDurationKpiDto.
     */
    private static final class ProcessMiningSequenceDurationKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningSequenceDurationKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningActivityDurationKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningActivityDurationKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningProcessDurationKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningProcessDurationKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningDurationKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningDurationKpiDto(typedValue, provider);
        }
    }

    /**
     * The sequence, attribute and activity count builders each construct their own class.
     * ProcessMiningCountKpiDtoBuilder below constructs only ProcessMiningCountKpiDto.
     */
    private static final class ProcessMiningSequenceCountKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningSequenceCountKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningAttributeCountKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningAttributeCountKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningActivityCountKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningActivityCountKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningCountKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningCountKpiDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningCustomKpiDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningCustomKpiDto(typedValue, provider);
        }
    }

    /**
     * The KPI and scope suggestion builders construct different classes from the scope builder
     * that follows.
     */
    private static final class ProcessMiningKpiSuggestionDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningKpiSuggestionDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningScopeSuggestionDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningScopeSuggestionDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningScopeDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningScopeDto(typedValue, provider);
        }
    }

    private static final class ProcessMiningLogDetailedInfoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningLogDetailedInfo(typedValue, provider);
        }
    }

    private static final class ProcessMiningAnalysisConfigDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessMiningAnalysisConfigDto(typedValue, provider);
        }
    }

    private static final class ProcessInfoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ProcessInfo(typedValue, provider);
        }
    }

    private static final class PositiveTextBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PositiveText(typedValue, provider);
        }
    }

    /**
     * Every portal builder constructs exactly one class. The page input and page builders are
     * distinct, and so are the publish info and publishing error builders.
     */
    private static final class PortalPublishingErrorDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PortalPublishingErrorDto(typedValue, provider);
        }
    }

    private static final class PortalPublishInfoDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PortalPublishInfoDto(typedValue, provider);
        }
    }

    private static final class PortalPreviewBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PortalPreview(typedValue, provider);
        }
    }

    private static final class PortalPageInputDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PortalPageInputDto(typedValue, provider);
        }
    }

    private static final class PortalPageDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PortalPageDto(typedValue, provider);
        }
    }

    private static final class PortalDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PortalDto(typedValue, provider);
        }
    }

    private static final class PluginInfoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PluginInfo(typedValue, provider);
        }
    }

    /**
     * The class name is used as it stands; this builder constructs PluginComponent3 and nothing
     * else.
     */
    private static final class PluginComponent3Builder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PluginComponent3(typedValue, provider);
        }
    }

    private static final class PieeSettingsDtoBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PieeSettingsDto(typedValue, provider);
        }
    }

    private static final class PieChartSeriesBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PieChartSeries(typedValue, provider);
        }
    }

    private static final class PieChartConfigBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PieChartConfig(typedValue, provider);
        }
    }

    /**
     * Constructs PieChart2; PieChartBuilder below constructs PieChart. The two are separate
     * classes, each with its own builder.
     */
    private static final class PieChart2Builder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PieChart2(typedValue, provider);
        }
    }

    private static final class PieChartBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PieChart(typedValue, provider);
        }
    }

    /**
     * Each picker builder (widget, token widget, suggestion, field, data) constructs only its own
     * class.
     */
    private static final class PickerWidgetBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PickerWidget(typedValue, provider);
        }
    }

    private static final class PickerTokenWidgetBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PickerTokenWidget(typedValue, provider);
        }
    }

    private static final class PickerSuggestionBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PickerSuggestion(typedValue, provider);
        }
    }

    private static final class PickerFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PickerField(typedValue, provider);
        }
    }

    private static final class PickerDataBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PickerData(typedValue, provider);
        }
    }

    private static final class PeopleSuggestFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PeopleSuggestField(typedValue, provider);
        }
    }

    private static final class PackageContentBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PackageContent(typedValue, provider);
        }
    }

    /**
     * The tokens builder and the model builder construct different classes, so a tokens value is
     * not built as a ParseModel.
     */
    private static final class ParseModelTokensBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ParseModelTokens(typedValue, provider);
        }
    }

    private static final class ParseModelBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ParseModel(typedValue, provider);
        }
    }

    /**
     * The widget and field builders construct different classes, so a value must be routed to the
     * one matching its type.
     */
    private static final class ParagraphWidgetBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ParagraphWidget(typedValue, provider);
        }
    }

    private static final class ParagraphFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new ParagraphField(typedValue, provider);
        }
    }

    private static final class PaymentInfoFieldBuilder implements CdtBuilder {
        @Override
        public AbstractCdt buildCdt(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
            return new PaymentInfoField(typedValue, provider);
        }
    }

}
