/*
 * Holds a long run of public static factory methods, each of which returns a new object of one
 * class from this package, resolved by simple name since the file imports only the JAXB
 * annotation. Every method but two reads the value of getDatatypeProvider(), a static method
 * inherited from AbstractObjectFactory, and passes it straight into that class's constructor. The
 * other two, createComponent and createInspectBaseResult, construct nothing and throw
 * UnsupportedOperationException on every call. The methods keep no fields and never call one
 * another, so they may be invoked in any order and the order they appear in here carries no
 * meaning. Data moves one way only: provider in, fresh instance out, with any further setup left
 * to the caller. @XmlRegistry marks the class as a JAXB registry.
 */
package com.torneno.type.cdt;

import javax.xml.bind.annotation.XmlRegistry;

/**
 *  Allows Java classes to be created for any type of CDT.
 */
@XmlRegistry
public class ObjectFactory extends AbstractObjectFactory{

    /**
     * Builds a new AccentText. It first calls the inherited getDatatypeProvider() and then hands
     * the result to the constructor. Java evaluates that argument before the constructor runs, so
     * if the provider lookup throws, no AccentText is ever created and the exception reaches the
     * caller unchanged.
     */
    public static AccentText createAccentText() {
        return (new AccentText(getDatatypeProvider()));
    }

    public static DesignViewAccordionLayout createDesignViewAccordionLayout() {
        return (new DesignViewAccordionLayout(getDatatypeProvider()));
    }

    public static ActionToolbarButtonWidget createActionToolbarButtonWidget() {
        return (new ActionToolbarButtonWidget(getDatatypeProvider()));
    }

    public static ActionToolbarLayout createActionToolbarLayout() {
        return (new ActionToolbarLayout(getDatatypeProvider()));
    }

    /**
     * Takes no arguments, like every method in this class. The AdminConsoleLayout it returns holds
     * only what its constructor derives from the provider, so any other values must be set on the
     * returned object after this call.
     */
    public static AdminConsoleLayout createAdminConsoleLayout() {
        return (new AdminConsoleLayout(getDatatypeProvider()));
    }

    public static AdminConsoleIdentifier createAdminConsoleIdentifier() {
        return (new AdminConsoleIdentifier(getDatatypeProvider()));
    }

    public static UserCardIdentifier createUserCardIdentifier() {
        return (new UserCardIdentifier(getDatatypeProvider()));
    }

    public static Aggregation createAggregation() {
        return (new Aggregation(getDatatypeProvider()));
    }

    /**
     * Independent of createAggregation just above. The two construct different classes and share
     * nothing except the getDatatypeProvider() call, so changing one leaves the other's callers
     * untouched.
     */
    public static RecordAggregation createRecordAggregation() {
        return (new RecordAggregation(getDatatypeProvider()));
    }

    public static AggregationColumn createAggregationColumn() {
        return (new AggregationColumn(getDatatypeProvider()));
    }

    public static RecordAggregationColumn createRecordAggregationColumn() {
        return (new RecordAggregationColumn(getDatatypeProvider()));
    }

    public static AggregationFields createAggregationFields() {
        return (new AggregationFields(getDatatypeProvider()));
    }

    /**
     * Each call runs new, so every AggregationFilter returned is a distinct object. Two calls
     * never hand back the same instance, and changes made to one are not seen through the other.
     */
    public static AggregationFilter createAggregationFilter() {
        return (new AggregationFilter(getDatatypeProvider()));
    }

    public static AnyLinkField createAnyLinkField() {
        return (new AnyLinkField(getDatatypeProvider()));
    }

    public static ApplicationDocumentationDto createApplicationDocumentationDto() {
        return (new ApplicationDocumentationDto(getDatatypeProvider()));
    }

    public static ApplicationPatch createApplicationPatch() {
        return (new ApplicationPatch(getDatatypeProvider()));
    }

    /**
     * A new expression never yields null, so the ApiKeyDto returned can be used without a null
     * check. This method fails only by letting an exception from getDatatypeProvider() or the
     * constructor pass through, since nothing here catches.
     */
    public static ApiKeyDto createApiKeyDto() {
        return (new ApiKeyDto(getDatatypeProvider()));
    }

    public static ApplicationHeaderLayout createApplicationHeaderLayout() {
        return (new ApplicationHeaderLayout(getDatatypeProvider()));
    }

    public static ApplicationNavigationLayout createApplicationNavigationLayout() {
        return (new ApplicationNavigationLayout(getDatatypeProvider()));
    }

    public static ApplicationNavigationSection createApplicationNavigationSection() {
        return (new ApplicationNavigationSection(getDatatypeProvider()));
    }

    /**
     * Static, so callers write ObjectFactory.createApplicationNavigationSectionItem() without
     * building an ObjectFactory first. No instance state exists that an instance could hold in any
     * case.
     */
    public static ApplicationNavigationSectionItem createApplicationNavigationSectionItem() {
        return (new ApplicationNavigationSectionItem(getDatatypeProvider()));
    }

    public static ApplicationTestResult createApplicationTestResult() {
        return (new ApplicationTestResult(getDatatypeProvider()));
    }

    public static ApplicationTestResultInternal createApplicationTestResultInternal() {
        return (new ApplicationTestResultInternal(getDatatypeProvider()));
    }

    public static BarChart createBarChart() {
        return (new BarChart(getDatatypeProvider()));
    }

    /**
     * The provider is fetched afresh on every call rather than kept in a field of this class. Each
     * BarChartSeries therefore receives whatever getDatatypeProvider() returns at the moment of
     * construction.
     */
    public static BarChartSeries createBarChartSeries() {
        return (new BarChartSeries(getDatatypeProvider()));
    }

    /**
     * BarChart2 is a class of its own, not a variant of BarChart selected by a flag. This method
     * and createBarChart call different constructors and return unrelated static types.
     */
    public static BarChart2 createBarChart2() {
        return (new BarChart2(getDatatypeProvider()));
    }

    public static BarcodeData createBarcodeData() {
        return (new BarcodeData(getDatatypeProvider()));
    }

    public static BarcodeField createBarcodeField() {
        return (new BarcodeField(getDatatypeProvider()));
    }

    /**
     * The return type is the concrete BarcodeWidget, not a supertype, so callers need no cast to
     * reach its own members.
     */
    public static BarcodeWidget createBarcodeWidget() {
        return (new BarcodeWidget(getDatatypeProvider()));
    }

    public static BarOverlay createBarOverlay() {
        return (new BarOverlay(getDatatypeProvider()));
    }

    public static BooleanField createBooleanField() {
        return (new BooleanField(getDatatypeProvider()));
    }

    public static BillboardLayout createBillboardLayout() {
        return (new BillboardLayout(getDatatypeProvider()));
    }

    /**
     * Passes the provider reference to the BoxLayout constructor exactly as getDatatypeProvider()
     * returned it. Whatever the constructor then does with it happens outside this class.
     */
    public static BoxLayout createBoxLayout() {
        return (new BoxLayout(getDatatypeProvider()));
    }

    public static BrandingPreviewLayout createBrandingPreviewLayout() {
        return (new BrandingPreviewLayout(getDatatypeProvider()));
    }

    public static Breadcrumbs createBreadcrumbs() {
        return (new Breadcrumbs(getDatatypeProvider()));
    }

    public static BreadcrumbLayout createBreadcrumbLayout() {
        return (new BreadcrumbLayout(getDatatypeProvider()));
    }

    /**
     * Any class built here must offer a constructor that accepts the value getDatatypeProvider()
     * returns. ButtonGroup meets that rule, as every constructed class in this file does, or the
     * file would not compile.
     */
    public static ButtonGroup createButtonGroup() {
        return (new ButtonGroup(getDatatypeProvider()));
    }

    public static ButtonLayout createButtonLayout() {
        return (new ButtonLayout(getDatatypeProvider()));
    }

    public static ButtonLayout2 createButtonLayout2() {
        return (new ButtonLayout2(getDatatypeProvider()));
    }

    public static ButtonWidget createButtonWidget() {
        return (new ButtonWidget(getDatatypeProvider()));
    }

    /**
     * The parentheses around the new expression change nothing. The CardGroup is created and
     * returned exactly as it would be without them.
     */
    public static CardGroup createCardGroup() {
        return (new CardGroup(getDatatypeProvider()));
    }

    public static CardGroupLayout createCardGroupLayout() {
        return (new CardGroupLayout(getDatatypeProvider()));
    }

    public static CardGroupTemplate createCardGroupTemplate() {
        return (new CardGroupTemplate(getDatatypeProvider()));
    }

    public static CardLayout createCardLayout() {
        return (new CardLayout(getDatatypeProvider()));
    }

    /**
     * Declaring a static getDatatypeProvider() with the same signature in this class would hide
     * the inherited one. That would silently change the provider given to this CarouselLayout and
     * to every other object built here.
     */
    public static CarouselLayout createCarouselLayout() {
        return (new CarouselLayout(getDatatypeProvider()));
    }

    public static CarouselLayoutItem createCarouselLayoutItem() {
        return (new CarouselLayoutItem(getDatatypeProvider()));
    }

    public static CertifiedSAILExtension createCertifiedSAILExtension() {
        return (new CertifiedSAILExtension(getDatatypeProvider()));
    }

    public static ChartColorSchemeCustom createChartColorSchemeCustom() {
        return (new ChartColorSchemeCustom(getDatatypeProvider()));
    }

    /**
     * Public and static, so code anywhere can build a YAxisConfig through this path. Callers get
     * only the constructor's defaults plus the provider, with nothing else filled in.
     */
    public static YAxisConfig createYAxisConfig() {
        return (new YAxisConfig(getDatatypeProvider()));
    }

    public static CheckboxGroup createCheckboxGroup() {
        return (new CheckboxGroup(getDatatypeProvider()));
    }

    public static CheckboxField createCheckboxField() {
        return (new CheckboxField(getDatatypeProvider()));
    }

    public static ClassificationResult createClassificationResult() {
        return (new ClassificationResult(getDatatypeProvider()));
    }

    /**
     * Creates a CodelessDataModelingColumn with no further configuration. The three
     * CodelessDataModeling factories beside it are separate calls with no shared instance, so
     * building a Dto does not create columns or suggested fields.
     */
    public static CodelessDataModelingColumn createCodelessDataModelingColumn() {
        return (new CodelessDataModelingColumn(getDatatypeProvider()));
    }

    public static CodelessDataModelingSuggestedField createCodelessDataModelingSuggestedField() {
        return (new CodelessDataModelingSuggestedField(getDatatypeProvider()));
    }

    public static CodelessDataModelingDto createCodelessDataModelingDto() {
        return (new CodelessDataModelingDto(getDatatypeProvider()));
    }

    public static RecordEventsCfgDto createRecordEventsCfgDto() {
        return (new RecordEventsCfgDto(getDatatypeProvider()));
    }

    /**
     * The AnalystCustomFieldDto comes straight from its constructor. If that constructor throws,
     * for example while it handles the provider, the exception propagates as is, because this
     * method has no try block.
     */
    public static AnalystCustomFieldDto createAnalystCustomFieldDto() {
        return (new AnalystCustomFieldDto(getDatatypeProvider()));
    }

    public static MiningProcessRowCountsDto createMiningProcessRowCountsDto() {
        return (new MiningProcessRowCountsDto(getDatatypeProvider()));
    }

    public static MiningProcessAdHocEventDto createMiningProcessAdHocEventDto() {
        return (new MiningProcessAdHocEventDto(getDatatypeProvider()));
    }

    public static MiningProcessDependencyDto createMiningProcessDependencyDto() {
        return (new MiningProcessDependencyDto(getDatatypeProvider()));
    }

    /**
     * Order of evaluation is fixed: getDatatypeProvider() runs first, then the
     * MiningProcessFieldAlertDto constructor. Anything the provider lookup does as a side effect
     * has therefore already happened when construction starts.
     */
    public static MiningProcessFieldAlertDto createMiningProcessFieldAlertDto() {
        return (new MiningProcessFieldAlertDto(getDatatypeProvider()));
    }

    public static ProcessMiningConnectedObjectDto createProcessMiningConnectedObjectDto() {
        return (new ProcessMiningConnectedObjectDto(getDatatypeProvider()));
    }

    public static ProcessMiningCustomFieldDto createProcessMiningCustomFieldDto() {
        return (new ProcessMiningCustomFieldDto(getDatatypeProvider()));
    }

    public static ProcessMiningCustomFieldSpecificationDto createProcessMiningCustomFieldSpecificationDto() {
        return (new ProcessMiningCustomFieldSpecificationDto(getDatatypeProvider()));
    }

    /**
     * Returns a fresh ProcessMiningCustomFieldMappingDto on each call. Callers that need one
     * shared mapping object must keep the first result themselves, since nothing here caches it.
     */
    public static ProcessMiningCustomFieldMappingDto createProcessMiningCustomFieldMappingDto() {
        return (new ProcessMiningCustomFieldMappingDto(getDatatypeProvider()));
    }

    public static ProcessMiningFieldDto createProcessMiningFieldDto() {
        return (new ProcessMiningFieldDto(getDatatypeProvider()));
    }

    public static ProcessMiningFilterGroup createProcessMiningFilterGroup() {
        return (new ProcessMiningFilterGroup(getDatatypeProvider()));
    }

    public static ProcessMiningFilterGroupTraceDurationFilter createProcessMiningFilterGroupTraceDurationFilter() {
        return (new ProcessMiningFilterGroupTraceDurationFilter(getDatatypeProvider()));
    }

    /**
     * No argument validation takes place because there are no arguments. Every
     * ProcessMiningLogStatisticsDto starts from the same constructor path and differs from another
     * only after the caller sets values on it.
     */
    public static ProcessMiningLogStatisticsDto createProcessMiningLogStatisticsDto() {
        return (new ProcessMiningLogStatisticsDto(getDatatypeProvider()));
    }

    public static ProcessMiningSharedInformationDto createProcessMiningSharedInformationDto() {
        return (new ProcessMiningSharedInformationDto(getDatatypeProvider()));
    }

    public static ProcessMiningLogDto createProcessMiningLogDto() {
        return (new ProcessMiningLogDto(getDatatypeProvider()));
    }

    public static ProcessMiningValidationDto createProcessMiningValidationDto() {
        return (new ProcessMiningValidationDto(getDatatypeProvider()));
    }

    /**
     * The ProcessMiningGridItemDto is never null on return. The only outcomes are a new object or
     * an exception raised by the provider call or the constructor.
     */
    public static ProcessMiningGridItemDto createProcessMiningGridItemDto() {
        return (new ProcessMiningGridItemDto(getDatatypeProvider()));
    }

    public static ProcessMiningModelRequestDto createProcessMiningModelRequestDto() {
        return (new ProcessMiningModelRequestDto(getDatatypeProvider()));
    }

    public static ProcessMiningRequestDto createProcessMiningRequestDto() {
        return (new ProcessMiningRequestDto(getDatatypeProvider()));
    }

    public static ProcessMiningSyncErrorDto createProcessMiningSyncErrorDto() {
        return (new ProcessMiningSyncErrorDto(getDatatypeProvider()));
    }

    /**
     * Removing or renaming this method affects only code that calls
     * createProcessMiningSyncScheduleDto, since no other method in the class refers to it.
     */
    public static ProcessMiningSyncScheduleDto createProcessMiningSyncScheduleDto() {
        return (new ProcessMiningSyncScheduleDto(getDatatypeProvider()));
    }

    public static AttributeSearchValueResultDto createAttributeSearchValueResultDto() {
        return (new AttributeSearchValueResultDto(getDatatypeProvider()));
    }

    public static AttributeSearchCategoryResultDto createAttributeSearchCategoryResultDto() {
        return (new AttributeSearchCategoryResultDto(getDatatypeProvider()));
    }

    public static AttributeSearchResultDto createAttributeSearchResultDto() {
        return (new AttributeSearchResultDto(getDatatypeProvider()));
    }

    /**
     * The provider passed in is the same expression used by the neighbouring factories. Any
     * difference between AttributeSearchPrincipalValueDto and its siblings therefore comes from
     * their constructors, not from this class.
     */
    public static AttributeSearchPrincipalValueDto createAttributeSearchPrincipalValueDto() {
        return (new AttributeSearchPrincipalValueDto(getDatatypeProvider()));
    }

    public static AttributeSearchRequestDto createAttributeSearchRequestDto() {
        return (new AttributeSearchRequestDto(getDatatypeProvider()));
    }

    public static ProcessMiningAnalysisErrorConfigDto createProcessMiningAnalysisErrorConfigDto() {
        return (new ProcessMiningAnalysisErrorConfigDto(getDatatypeProvider()));
    }

    public static ProcessMiningAnalysisErrorConfigSuccessorDto createProcessMiningAnalysisErrorConfigSuccessorDto() {
        return (new ProcessMiningAnalysisErrorConfigSuccessorDto(getDatatypeProvider()));
    }

    /**
     * Builds a ProcessMiningAttribute from getDatatypeProvider() alone. Two results are equal only
     * if the class's own equality rules make them so, because each call returns a new reference.
     */
    public static ProcessMiningAttribute createProcessMiningAttribute() {
        return (new ProcessMiningAttribute(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeCountsDto createProcessMiningAttributeCountsDto() {
        return (new ProcessMiningAttributeCountsDto(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeCountsRequestDto createProcessMiningAttributeCountsRequestDto() {
        return (new ProcessMiningAttributeCountsRequestDto(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeOptionCountDto createProcessMiningAttributeOptionCountDto() {
        return (new ProcessMiningAttributeOptionCountDto(getDatatypeProvider()));
    }

    /**
     * Works without prior setup of this class: there is no init step and no field to populate, so
     * createProcessMiningCaseDto can be the first call made on ObjectFactory.
     */
    public static ProcessMiningCaseDto createProcessMiningCaseDto() {
        return (new ProcessMiningCaseDto(getDatatypeProvider()));
    }

    public static ProcessMiningLastUpdatedDto createProcessMiningLastUpdatedDto() {
        return (new ProcessMiningLastUpdatedDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverCasesResultDto createProcessMiningDiscoverCasesResultDto() {
        return (new ProcessMiningDiscoverCasesResultDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoveredModelResultDto createProcessMiningDiscoveredModelResultDto() {
        return (new ProcessMiningDiscoveredModelResultDto(getDatatypeProvider()));
    }

    /**
     * Distinct from createProcessMiningDiscoveredModelResultDto just above. Each builds its own
     * class, and neither places one object inside the other.
     */
    public static ProcessMiningDiscoveredModel createProcessMiningDiscoveredModel() {
        return (new ProcessMiningDiscoveredModel(getDatatypeProvider()));
    }

    public static ProcessMiningDirectFollowerStatisticsDto createProcessMiningDirectFollowerStatisticsDto() {
        return (new ProcessMiningDirectFollowerStatisticsDto(getDatatypeProvider()));
    }

    public static DirectFollowerGraphDto createDirectFollowerGraphDto() {
        return (new DirectFollowerGraphDto(getDatatypeProvider()));
    }

    public static ActivityPerformanceStatisticsDto createActivityPerformanceStatisticsDto() {
        return (new ActivityPerformanceStatisticsDto(getDatatypeProvider()));
    }

    /**
     * The ProcessMiningDirectFollowerDto is created unconditionally: there is no branch, check or
     * fallback, so every call that does not throw returns a new instance.
     */
    public static ProcessMiningDirectFollowerDto createProcessMiningDirectFollowerDto() {
        return (new ProcessMiningDirectFollowerDto(getDatatypeProvider()));
    }

    public static ExploreAttributesResponseDto createExploreAttributesResponseDto() {
        return (new ExploreAttributesResponseDto(getDatatypeProvider()));
    }

    public static ProcessMiningAggregationRequestDto createProcessMiningAggregationRequestDto() {
        return (new ProcessMiningAggregationRequestDto(getDatatypeProvider()));
    }

    /**
     * ProcessMiningAggregationV3RequestDto and ProcessMiningAggregationRequestDto above it are
     * separate classes with separate factory methods. Calling one never creates the other.
     */
    public static ProcessMiningAggregationV3RequestDto createProcessMiningAggregationV3RequestDto() {
        return (new ProcessMiningAggregationV3RequestDto(getDatatypeProvider()));
    }

    /**
     * Supplies the provider as the only constructor argument. The resulting
     * ProcessMiningAggregatedDataDto has no values that this method chose, only those the
     * constructor assigns.
     */
    public static ProcessMiningAggregatedDataDto createProcessMiningAggregatedDataDto() {
        return (new ProcessMiningAggregatedDataDto(getDatatypeProvider()));
    }

    public static ProcessMiningAggregatedDataV3ResultDto createProcessMiningAggregatedDataV3ResultDto() {
        return (new ProcessMiningAggregatedDataV3ResultDto(getDatatypeProvider()));
    }

    public static ProcessMiningAggregatedDataV3DataDto createProcessMiningAggregatedDataV3DataDto() {
        return (new ProcessMiningAggregatedDataV3DataDto(getDatatypeProvider()));
    }

    public static ProcessMiningAggregatedDataV3ErrorDto createProcessMiningAggregatedDataV3ErrorDto() {
        return (new ProcessMiningAggregatedDataV3ErrorDto(getDatatypeProvider()));
    }

    /**
     * Each call allocates a new ProcessMiningAggregatedDataColumnDto. A caller building a list of
     * columns must call this once per column and add each result itself.
     */
    public static ProcessMiningAggregatedDataColumnDto createProcessMiningAggregatedDataColumnDto() {
        return (new ProcessMiningAggregatedDataColumnDto(getDatatypeProvider()));
    }

    public static ConformanceResultDto createConformanceResultDto() {
        return (new ConformanceResultDto(getDatatypeProvider()));
    }

    public static ConformanceActivityResultDto createConformanceActivityResultDto() {
        return (new ConformanceActivityResultDto(getDatatypeProvider()));
    }

    public static ConformanceBinnedResultDto createConformanceBinnedResultDto() {
        return (new ConformanceBinnedResultDto(getDatatypeProvider()));
    }

    /**
     * ProcessMiningImpactFactorDataDtoV1 is its own class, and
     * createProcessMiningImpactFactorDataDto below it builds a different one. Picking the right
     * factory decides which type the caller receives.
     */
    public static ProcessMiningImpactFactorDataDtoV1 createProcessMiningImpactFactorDataDtoV1() {
        return (new ProcessMiningImpactFactorDataDtoV1(getDatatypeProvider()));
    }

    public static ProcessMiningImpactFactorDataDto createProcessMiningImpactFactorDataDto() {
        return (new ProcessMiningImpactFactorDataDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverImpactFactorsResultDtoV1 createProcessMiningDiscoverImpactFactorsResultDtoV1() {
        return (new ProcessMiningDiscoverImpactFactorsResultDtoV1(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverImpactFactorsRequestDtoV1 createProcessMiningDiscoverImpactFactorsRequestDtoV1() {
        return (new ProcessMiningDiscoverImpactFactorsRequestDtoV1(getDatatypeProvider()));
    }

    /**
     * Static methods here cannot be overridden. A subclass of ObjectFactory that declares
     * createProcessMiningAttributeSearchRequestDto only hides this one for calls made through the
     * subclass name.
     */
    public static ProcessMiningAttributeSearchRequestDto createProcessMiningAttributeSearchRequestDto() {
        return (new ProcessMiningAttributeSearchRequestDto(getDatatypeProvider()));
    }

    public static ProcessMiningFilterSetDto createProcessMiningFilterSetDto() {
        return (new ProcessMiningFilterSetDto(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeSearchPaginationDto createProcessMiningAttributeSearchPaginationDto() {
        return (new ProcessMiningAttributeSearchPaginationDto(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeSearchResultDto createProcessMiningAttributeSearchResultDto() {
        return (new ProcessMiningAttributeSearchResultDto(getDatatypeProvider()));
    }

    /**
     * Returns a ProcessMiningAttributeSearchSingleResultDto whose provider comes from the shared
     * inherited lookup. This class adds no state between that lookup and the constructor.
     */
    public static ProcessMiningAttributeSearchSingleResultDto createProcessMiningAttributeSearchSingleResultDto() {
        return (new ProcessMiningAttributeSearchSingleResultDto(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeValueSearchResultDto createProcessMiningAttributeValueSearchResultDto() {
        return (new ProcessMiningAttributeValueSearchResultDto(getDatatypeProvider()));
    }

    public static ProcessMiningPaginationDto createProcessMiningPaginationDto() {
        return (new ProcessMiningPaginationDto(getDatatypeProvider()));
    }

    public static ProcessMiningV3PaginationDto createProcessMiningV3PaginationDto() {
        return (new ProcessMiningV3PaginationDto(getDatatypeProvider()));
    }

    /**
     * The ProcessMiningDiscoverImpactFactorsOptionsDto returned holds only constructor defaults.
     * Options the caller wants must be set on it afterwards, because this method takes nothing to
     * pass along.
     */
    public static ProcessMiningDiscoverImpactFactorsOptionsDto createProcessMiningDiscoverImpactFactorsOptionsDto() {
        return (new ProcessMiningDiscoverImpactFactorsOptionsDto(getDatatypeProvider()));
    }

    public static ProcessMiningKpiDto createProcessMiningKpiDto() {
        return (new ProcessMiningKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningKpiTrendDataDto createProcessMiningKpiTrendDataDto() {
        return (new ProcessMiningKpiTrendDataDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverImpactFactorsRequestDto createProcessMiningDiscoverImpactFactorsRequestDto() {
        return (new ProcessMiningDiscoverImpactFactorsRequestDto(getDatatypeProvider()));
    }

    /**
     * New on every call, so a ProcessMiningDiscoverImpactFactorsResultDto returned here is never
     * shared with another caller through this factory.
     */
    public static ProcessMiningDiscoverImpactFactorsResultDto createProcessMiningDiscoverImpactFactorsResultDto() {
        return (new ProcessMiningDiscoverImpactFactorsResultDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverEventsInCaseV3ResultDto createProcessMiningDiscoverEventsInCaseV3ResultDto() {
        return (new ProcessMiningDiscoverEventsInCaseV3ResultDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverEventsInCaseV3CaseDto createProcessMiningDiscoverEventsInCaseV3CaseDto() {
        return (new ProcessMiningDiscoverEventsInCaseV3CaseDto(getDatatypeProvider()));
    }

    public static ProcessMiningDiscoverEventsInCaseResultDto createProcessMiningDiscoverEventsInCaseResultDto() {
        return (new ProcessMiningDiscoverEventsInCaseResultDto(getDatatypeProvider()));
    }

    /**
     * If getDatatypeProvider() fails, the ProcessMiningEventDto constructor is never entered. The
     * failure shows up at the call site of this method, not inside any object.
     */
    public static ProcessMiningEventDto createProcessMiningEventDto() {
        return (new ProcessMiningEventDto(getDatatypeProvider()));
    }

    public static ProcessMiningAttributeNameAndValueDto createProcessMiningAttributeNameAndValueDto() {
        return (new ProcessMiningAttributeNameAndValueDto(getDatatypeProvider()));
    }

    public static ProcessMiningFetchSequenceDataRequestDto createProcessMiningFetchSequenceDataRequestDto() {
        return (new ProcessMiningFetchSequenceDataRequestDto(getDatatypeProvider()));
    }

    public static ProcessMiningSequenceDto createProcessMiningSequenceDto() {
        return (new ProcessMiningSequenceDto(getDatatypeProvider()));
    }

    /**
     * Builds a ProcessMiningFetchSequenceDataOptionsDto independently of
     * createProcessMiningFetchSequenceDataRequestDto. A request object made there is not linked to
     * the options object made here.
     */
    public static ProcessMiningFetchSequenceDataOptionsDto createProcessMiningFetchSequenceDataOptionsDto() {
        return (new ProcessMiningFetchSequenceDataOptionsDto(getDatatypeProvider()));
    }

    public static ProcessMiningSequenceDataDto createProcessMiningSequenceDataDto() {
        return (new ProcessMiningSequenceDataDto(getDatatypeProvider()));
    }

    public static CollabCommentDto createCollabCommentDto() {
        return (new CollabCommentDto(getDatatypeProvider()));
    }

    public static ProcessMiningInsightDto createProcessMiningInsightDto() {
        return (new ProcessMiningInsightDto(getDatatypeProvider()));
    }

    /**
     * The return statement is the whole body: one provider lookup, one construction, no side
     * effects in this class beyond those two calls.
     */
    public static ProcessMiningInsightFindingDto createProcessMiningInsightFindingDto() {
        return (new ProcessMiningInsightFindingDto(getDatatypeProvider()));
    }

    public static CategoricalAttributeFindingDto createCategoricalAttributeFindingDto() {
        return (new CategoricalAttributeFindingDto(getDatatypeProvider()));
    }

    public static ActivityFindingDto createActivityFindingDto() {
        return (new ActivityFindingDto(getDatatypeProvider()));
    }

    public static DirectSequenceFindingDto createDirectSequenceFindingDto() {
        return (new DirectSequenceFindingDto(getDatatypeProvider()));
    }

    /**
     * Gives the caller a new ProcessMiningPotentialSavingsCfgDto each time, so repeated calls in a
     * loop allocate one object per pass.
     */
    public static ProcessMiningPotentialSavingsCfgDto createProcessMiningPotentialSavingsCfgDto() {
        return (new ProcessMiningPotentialSavingsCfgDto(getDatatypeProvider()));
    }

    public static ProcessMiningInvestigationDto createProcessMiningInvestigationDto() {
        return (new ProcessMiningInvestigationDto(getDatatypeProvider()));
    }

    public static ProcessMiningInvestigationGridProjection createProcessMiningInvestigationGridProjection() {
        return (new ProcessMiningInvestigationGridProjection(getDatatypeProvider()));
    }

    public static ProcessMiningInvestigationFindingsPage createProcessMiningInvestigationFindingsPage() {
        return (new ProcessMiningInvestigationFindingsPage(getDatatypeProvider()));
    }

    /**
     * ProcessMiningInvestigationFinding and the other Investigation factories above it are
     * unrelated calls. Making a findings page does not create any findings.
     */
    public static ProcessMiningInvestigationFinding createProcessMiningInvestigationFinding() {
        return (new ProcessMiningInvestigationFinding(getDatatypeProvider()));
    }

    public static CodeMirrorDiffWidget createCodeMirrorDiffWidget() {
        return (new CodeMirrorDiffWidget(getDatatypeProvider()));
    }

    public static CodeText createCodeText() {
        return (new CodeText(getDatatypeProvider()));
    }

    public static CollaborationStyledTextEditorWidget createCollaborationStyledTextEditorWidget() {
        return (new CollaborationStyledTextEditorWidget(getDatatypeProvider()));
    }

    /**
     * Constructs a ColorPickerWidget with the inherited provider. Its compile-time dependency is
     * only on a ColorPickerWidget constructor taking that provider type, so changing that
     * constructor's parameter breaks this line.
     */
    public static ColorPickerWidget createColorPickerWidget() {
        return (new ColorPickerWidget(getDatatypeProvider()));
    }

    public static ColorText createColorText() {
        return (new ColorText(getDatatypeProvider()));
    }

    public static Column createColumn() {
        return (new Column(getDatatypeProvider()));
    }

    public static ColumnAlias createColumnAlias() {
        return (new ColumnAlias(getDatatypeProvider()));
    }

    /**
     * No caching and no pooling: the ColumnArrayLayout is allocated with new each time, and
     * nothing here tracks it once it is returned.
     */
    public static ColumnArrayLayout createColumnArrayLayout() {
        return (new ColumnArrayLayout(getDatatypeProvider()));
    }

    public static ColumnChart createColumnChart() {
        return (new ColumnChart(getDatatypeProvider()));
    }

    public static ColumnChartConfig createColumnChartConfig() {
        return (new ColumnChartConfig(getDatatypeProvider()));
    }

    public static ComboChart createComboChart() {
        return (new ComboChart(getDatatypeProvider()));
    }

    /**
     * ComboChartSeries is built on its own. Creating a ComboChart through createComboChart does
     * not call this method, since no factory here calls another.
     */
    public static ComboChartSeries createComboChartSeries() {
        return (new ComboChartSeries(getDatatypeProvider()));
    }

    public static BubbleChart createBubbleChart() {
        return (new BubbleChart(getDatatypeProvider()));
    }

    public static BubbleChartSeries createBubbleChartSeries() {
        return (new BubbleChartSeries(getDatatypeProvider()));
    }

    public static BubbleChartSeriesData createBubbleChartSeriesData() {
        return (new BubbleChartSeriesData(getDatatypeProvider()));
    }

    /**
     * Returns a BarChartConfig rather than a BarChart. The two are separate classes created by
     * separate methods, and neither call creates the other.
     */
    public static BarChartConfig createBarChartConfig() {
        return (new BarChartConfig(getDatatypeProvider()));
    }

    public static LineChartConfig createLineChartConfig() {
        return (new LineChartConfig(getDatatypeProvider()));
    }

    public static ScatterChartConfig createScatterChartConfig() {
        return (new ScatterChartConfig(getDatatypeProvider()));
    }

    public static AreaChartConfig createAreaChartConfig() {
        return (new AreaChartConfig(getDatatypeProvider()));
    }

    /**
     * The ColumnChartSeries returned is fresh. A chart that needs several series requires one call
     * per series.
     */
    public static ColumnChartSeries createColumnChartSeries() {
        return (new ColumnChartSeries(getDatatypeProvider()));
    }

    public static ColumnChart2 createColumnChart2() {
        return (new ColumnChart2(getDatatypeProvider()));
    }

    public static ColumnLayout createColumnLayout() {
        return (new ColumnLayout(getDatatypeProvider()));
    }

    public static ColumnOverlay createColumnOverlay() {
        return (new ColumnOverlay(getDatatypeProvider()));
    }

    /**
     * Constructs nothing. Every call throws UnsupportedOperationException, an unchecked exception,
     * so the declared Component return value is never produced and getDatatypeProvider() is never
     * called. Callers that need an object must use one of the other factory methods, each of which
     * returns a concrete class. Any code path that reaches this method, directly or through
     * reflection over this class, ends with that exception unless the caller catches it.
     */
    public static Component createComponent() {
        throw new UnsupportedOperationException();
    }

    public static ComponentPaletteWidget createComponentPaletteWidget() {
        return (new ComponentPaletteWidget(getDatatypeProvider()));
    }

    public static ComponentPaletteButton createComponentPaletteButton() {
        return (new ComponentPaletteButton(getDatatypeProvider()));
    }

    public static ComponentPalettePreviewCard createComponentPalettePreviewCard() {
        return (new ComponentPalettePreviewCard(getDatatypeProvider()));
    }

    /**
     * Each ComponentSelectionManager built here is separate. Two calls give two managers with no
     * state shared through this class.
     */
    public static ComponentSelectionManager createComponentSelectionManager() {
        return (new ComponentSelectionManager(getDatatypeProvider()));
    }

    public static ComponentUserFilter createComponentUserFilter() {
        return (new ComponentUserFilter(getDatatypeProvider()));
    }

    public static ConfigurationMapping createConfigurationMapping() {
        return (new ConfigurationMapping(getDatatypeProvider()));
    }

    public static ConfigurationPanelHeader createConfigurationPanelHeader() {
        return (new ConfigurationPanelHeader(getDatatypeProvider()));
    }

    /**
     * Calls the ConfigurationPanelLayout constructor with the provider and nothing else. Layout
     * content has to be added to the returned object by the caller.
     */
    public static ConfigurationPanelLayout createConfigurationPanelLayout() {
        return (new ConfigurationPanelLayout(getDatatypeProvider()));
    }

    public static ConfigurationProperty createConfigurationProperty() {
        return (new ConfigurationProperty(getDatatypeProvider()));
    }

    public static ConfigurationPropertyImageDocument createConfigurationPropertyImageDocument() {
        return (new ConfigurationPropertyImageDocument(getDatatypeProvider()));
    }

    public static ConfigurationPropertySelectableText createConfigurationPropertySelectableText() {
        return (new ConfigurationPropertySelectableText(getDatatypeProvider()));
    }

    /**
     * ConfigurationPropertyText is built independently of the other ConfigurationProperty
     * factories nearby. No call among them creates or links another.
     */
    public static ConfigurationPropertyText createConfigurationPropertyText() {
        return (new ConfigurationPropertyText(getDatatypeProvider()));
    }

    public static ConnectedEnvironmentDto createConnectedEnvironmentDto() {
        return (new ConnectedEnvironmentDto(getDatatypeProvider()));
    }

    public static ConnectedEnvironmentRequestDto createConnectedEnvironmentRequestDto() {
        return (new ConnectedEnvironmentRequestDto(getDatatypeProvider()));
    }

    public static ContentLayout createContentLayout() {
        return (new ContentLayout(getDatatypeProvider()));
    }

    /**
     * The CopilotChatMessage returned is new and not null. Construction errors are not wrapped:
     * they leave this method exactly as the constructor threw them.
     */
    public static CopilotChatMessage createCopilotChatMessage() {
        return (new CopilotChatMessage(getDatatypeProvider()));
    }

    public static CopilotChoiceLayout createCopilotChoiceLayout() {
        return (new CopilotChoiceLayout(getDatatypeProvider()));
    }

    public static CopilotInterfaceTemplate createCopilotInterfaceTemplate() {
        return (new CopilotInterfaceTemplate(getDatatypeProvider()));
    }

    public static CopilotLoadingWidget createCopilotLoadingWidget() {
        return (new CopilotLoadingWidget(getDatatypeProvider()));
    }

    /**
     * CopilotMessage and CopilotStreamedMessage below are different classes with different
     * factories. Choosing between them is the caller's decision, since this class holds no switch.
     */
    public static CopilotMessage createCopilotMessage() {
        return (new CopilotMessage(getDatatypeProvider()));
    }

    public static CopilotMessageLayout createCopilotMessageLayout() {
        return (new CopilotMessageLayout(getDatatypeProvider()));
    }

    public static CopilotStreamedMessage createCopilotStreamedMessage() {
        return (new CopilotStreamedMessage(getDatatypeProvider()));
    }

    public static CopyToClipboardLink createCopyToClipboardLink() {
        return (new CopyToClipboardLink(getDatatypeProvider()));
    }

    /**
     * Static and argument-free, so a CustomBranding can be made anywhere the class is on the
     * classpath without any object of this factory.
     */
    public static CustomBranding createCustomBranding() {
        return (new CustomBranding(getDatatypeProvider()));
    }

    public static CustomLink createCustomLink() {
        return (new CustomLink(getDatatypeProvider()));
    }

    public static CustomTypefaceLayout createCustomTypefaceLayout() {
        return (new CustomTypefaceLayout(getDatatypeProvider()));
    }

    public static DataSourceDto createDataSourceDto() {
        return (new DataSourceDto(getDatatypeProvider()));
    }

    /**
     * The DataStoreDto receives the provider as its sole constructor input. Callers fill in the
     * remaining data after the call returns.
     */
    public static DataStoreDto createDataStoreDto() {
        return (new DataStoreDto(getDatatypeProvider()));
    }

    public static DataStoreEntityDto createDataStoreEntityDto() {
        return (new DataStoreEntityDto(getDatatypeProvider()));
    }

    public static DataStorePostSaveValidation createDataStorePostSaveValidation() {
        return (new DataStorePostSaveValidation(getDatatypeProvider()));
    }

    public static DataStorePreSaveValidation createDataStorePreSaveValidation() {
        return (new DataStorePreSaveValidation(getDatatypeProvider()));
    }

    /**
     * Builds a DataStoreValidationInfo with no dependency on the pre-save or post-save validation
     * factories beside it. Each of the three stands alone.
     */
    public static DataStoreValidationInfo createDataStoreValidationInfo() {
        return (new DataStoreValidationInfo(getDatatypeProvider()));
    }

    public static DatatypeXsdElement createDatatypeXsdElement() {
        return (new DatatypeXsdElement(getDatatypeProvider()));
    }

    public static DatatypeXsdSchema createDatatypeXsdSchema() {
        return (new DatatypeXsdSchema(getDatatypeProvider()));
    }

    public static DatatypeFieldProperties createDatatypeFieldProperties() {
        return (new DatatypeFieldProperties(getDatatypeProvider()));
    }

    /**
     * One allocation per call: two DateField objects from two calls are never the same reference.
     */
    public static DateField createDateField() {
        return (new DateField(getDatatypeProvider()));
    }

    public static DatePickerField createDatePickerField() {
        return (new DatePickerField(getDatatypeProvider()));
    }

    public static DatePickerWidget createDatePickerWidget() {
        return (new DatePickerWidget(getDatatypeProvider()));
    }

    public static DateRangeFacetData createDateRangeFacetData() {
        return (new DateRangeFacetData(getDatatypeProvider()));
    }

    /**
     * DesignerFacetData is not created by createDateRangeFacetData above, nor the reverse. They
     * construct different classes.
     */
    public static DesignerFacetData createDesignerFacetData() {
        return (new DesignerFacetData(getDatatypeProvider()));
    }

    public static DateRangeWidget createDateRangeWidget() {
        return (new DateRangeWidget(getDatatypeProvider()));
    }

    public static DateTimeField createDateTimeField() {
        return (new DateTimeField(getDatatypeProvider()));
    }

    public static DateTimePickerField createDateTimePickerField() {
        return (new DateTimePickerField(getDatatypeProvider()));
    }

    /**
     * Nothing here checks what getDatatypeProvider() returns before it is passed on. Any handling
     * of an unusable provider falls to the ConnectedSystemDefinition constructor.
     */
    public static ConnectedSystemDefinition createConnectedSystemDefinition() {
        return (new ConnectedSystemDefinition(getDatatypeProvider()));
    }

    public static DateTimePickerWidget createDateTimePickerWidget() {
        return (new DateTimePickerWidget(getDatatypeProvider()));
    }

    public static DecisionDefinition createDecisionDefinition() {
        return (new DecisionDefinition(getDatatypeProvider()));
    }

    public static DecisionDesignerAppLayout createDecisionDesignerAppLayout() {
        return (new DecisionDesignerAppLayout(getDatatypeProvider()));
    }

    /**
     * A DecisionExecutionInput from this method carries constructor defaults only. Inputs the
     * caller wants must be set on it after creation.
     */
    public static DecisionExecutionInput createDecisionExecutionInput() {
        return (new DecisionExecutionInput(getDatatypeProvider()));
    }

    public static DecisionInput createDecisionInput() {
        return (new DecisionInput(getDatatypeProvider()));
    }

    public static DecisionInputRestrictionLookup createDecisionInputRestrictionLookup() {
        return (new DecisionInputRestrictionLookup(getDatatypeProvider()));
    }

    public static DecisionOperator createDecisionOperator() {
        return (new DecisionOperator(getDatatypeProvider()));
    }

    /**
     * Creates one DecisionOutput per call. A rule with several outputs needs several calls.
     */
    public static DecisionOutput createDecisionOutput() {
        return (new DecisionOutput(getDatatypeProvider()));
    }

    public static DecisionOutputRestrictionLookup createDecisionOutputRestrictionLookup() {
        return (new DecisionOutputRestrictionLookup(getDatatypeProvider()));
    }

    public static DecisionRule createDecisionRule() {
        return (new DecisionRule(getDatatypeProvider()));
    }

    public static DecisionRuleInput createDecisionRuleInput() {
        return (new DecisionRuleInput(getDatatypeProvider()));
    }

    /**
     * DecisionRuleOutput and DecisionRuleInput are separate classes with separate factories.
     * Building a DecisionRule creates neither.
     */
    public static DecisionRuleOutput createDecisionRuleOutput() {
        return (new DecisionRuleOutput(getDatatypeProvider()));
    }

    public static DesignCreationLinkWithFolder createDesignCreationLinkWithFolder() {
        return (new DesignCreationLinkWithFolder(getDatatypeProvider()));
    }

    public static DesignGuidanceDto createDesignGuidanceDto() {
        return (new DesignGuidanceDto(getDatatypeProvider()));
    }

    public static DesignGuidanceExpression createDesignGuidanceExpression() {
        return (new DesignGuidanceExpression(getDatatypeProvider()));
    }

    /**
     * The DesignObjectLink returned is not null. Failure shows up only as an exception from the
     * provider lookup or the constructor.
     */
    public static DesignObjectLink createDesignObjectLink() {
        return (new DesignObjectLink(getDatatypeProvider()));
    }

    public static DesignObject createDesignObject() {
        return (new DesignObject(getDatatypeProvider()));
    }

    public static DesignProcess createDesignProcess() {
        return (new DesignProcess(getDatatypeProvider()));
    }

    public static DesignViewEntryContainer createDesignViewEntryContainer() {
        return (new DesignViewEntryContainer(getDatatypeProvider()));
    }

    /**
     * Constructs a DesignViewEntryContainerNavLinkWrapper. It is unrelated to
     * createDesignViewEntryContainer at the call level, since neither factory invokes the other.
     */
    public static DesignViewEntryContainerNavLinkWrapper createDesignViewEntryContainerNavLinkWrapper() {
        return (new DesignViewEntryContainerNavLinkWrapper(getDatatypeProvider()));
    }

    public static DesignViewInputMetadata createDesignViewInputMetadata() {
        return (new DesignViewInputMetadata(getDatatypeProvider()));
    }

    public static DesignViewRuleMetadata createDesignViewRuleMetadata() {
        return (new DesignViewRuleMetadata(getDatatypeProvider()));
    }

    public static DesignViewSuggestionCategory createDesignViewSuggestionCategory() {
        return (new DesignViewSuggestionCategory(getDatatypeProvider()));
    }

    /**
     * Each DesignViewColorConfiguration is new. Configuration objects are not reused across calls
     * here.
     */
    public static DesignViewColorConfiguration createDesignViewColorConfiguration() {
        return (new DesignViewColorConfiguration(getDatatypeProvider()));
    }

    public static DesignViewEnumDropdownConfiguration createDesignViewEnumDropdownConfiguration() {
        return (new DesignViewEnumDropdownConfiguration(getDatatypeProvider()));
    }

    public static DesignViewEnumRadioButtonConfiguration createDesignViewEnumRadioButtonConfiguration() {
        return (new DesignViewEnumRadioButtonConfiguration(getDatatypeProvider()));
    }

    public static DesignViewEnumCardConfiguration createDesignViewEnumCardConfiguration() {
        return (new DesignViewEnumCardConfiguration(getDatatypeProvider()));
    }

    /**
     * DesignViewInlineConfiguration is the last of several DesignView configuration factories in a
     * row. Each builds its own class, and none is a fallback for another.
     */
    public static DesignViewInlineConfiguration createDesignViewInlineConfiguration() {
        return (new DesignViewInlineConfiguration(getDatatypeProvider()));
    }

    public static DesignerDtoCollaborationDocument createDesignerDtoCollaborationDocument() {
        return (new DesignerDtoCollaborationDocument(getDatatypeProvider()));
    }

    public static DesignerDtoCollaborationFolder createDesignerDtoCollaborationFolder() {
        return (new DesignerDtoCollaborationFolder(getDatatypeProvider()));
    }

    public static DesignerDtoConstant createDesignerDtoConstant() {
        return (new DesignerDtoConstant(getDatatypeProvider()));
    }

    /**
     * The DesignerDtoContentFolder gets the same provider expression every factory here uses. This
     * class adds nothing specific to folders.
     */
    public static DesignerDtoContentFolder createDesignerDtoContentFolder() {
        return (new DesignerDtoContentFolder(getDatatypeProvider()));
    }

    public static DesignerDtoFeed createDesignerDtoFeed() {
        return (new DesignerDtoFeed(getDatatypeProvider()));
    }

    public static DesignerDtoGroupRuleSet createDesignerDtoGroupRuleSet() {
        return (new DesignerDtoGroupRuleSet(getDatatypeProvider()));
    }

    public static DesignerDtoGroupRuleSetExpression createDesignerDtoGroupRuleSetExpression() {
        return (new DesignerDtoGroupRuleSetExpression(getDatatypeProvider()));
    }

    /**
     * Creates a DesignerDtoGroupRuleSetExpressionCondition on its own. Making the rule set or
     * expression objects above does not create conditions.
     */
    public static DesignerDtoGroupRuleSetExpressionCondition createDesignerDtoGroupRuleSetExpressionCondition() {
        return (new DesignerDtoGroupRuleSetExpressionCondition(getDatatypeProvider()));
    }

    public static DesignerDtoRdbmsCdt createDesignerDtoRdbmsCdt() {
        return (new DesignerDtoRdbmsCdt(getDatatypeProvider()));
    }

    public static DesignerDtoRdbmsCdtField createDesignerDtoRdbmsCdtField() {
        return (new DesignerDtoRdbmsCdtField(getDatatypeProvider()));
    }

    public static DesignerDtoRdbmsForeignKey createDesignerDtoRdbmsForeignKey() {
        return (new DesignerDtoRdbmsForeignKey(getDatatypeProvider()));
    }

    /**
     * Returns a new DesignerDtoReport. Because the method is static and stateless, concurrent
     * callers share nothing through this class beyond what getDatatypeProvider() itself shares.
     */
    public static DesignerDtoReport createDesignerDtoReport() {
        return (new DesignerDtoReport(getDatatypeProvider()));
    }

    public static DesignerDtoRuleFolder createDesignerDtoRuleFolder() {
        return (new DesignerDtoRuleFolder(getDatatypeProvider()));
    }

    public static DesignObjectLockDto createDesignObjectLockDto() {
        return (new DesignObjectLockDto(getDatatypeProvider()));
    }

    public static DesignPaneLayout createDesignPaneLayout() {
        return (new DesignPaneLayout(getDatatypeProvider()));
    }

    /**
     * Builds a DesignViewNavLink from the provider alone. Link targets are not set here and must
     * be added by the caller.
     */
    public static DesignViewNavLink createDesignViewNavLink() {
        return (new DesignViewNavLink(getDatatypeProvider()));
    }

    public static HeaderContentFooterLayout createHeaderContentFooterLayout() {
        return (new HeaderContentFooterLayout(getDatatypeProvider()));
    }

    public static Diagnostic createDiagnostic() {
        return (new Diagnostic(getDatatypeProvider()));
    }

    public static DiffActivityClassDto createDiffActivityClassDto() {
        return (new DiffActivityClassDto(getDatatypeProvider()));
    }

    /**
     * Creates a DiffActivityClassOutputExpressionDto on each call. Sibling DiffActivityClass
     * factories are not invoked.
     */
    public static DiffActivityClassOutputExpressionDto createDiffActivityClassOutputExpressionDto() {
        return (new DiffActivityClassOutputExpressionDto(getDatatypeProvider()));
    }

    public static DiffActivityClassParameterDto createDiffActivityClassParameterDto() {
        return (new DiffActivityClassParameterDto(getDatatypeProvider()));
    }

    public static DiffAdditionalProps createDiffAdditionalProps() {
        return (new DiffAdditionalProps(getDatatypeProvider()));
    }

    public static DiffConfigContainer createDiffConfigContainer() {
        return (new DiffConfigContainer(getDatatypeProvider()));
    }

    /**
     * DiffConfigField, DiffConfigItem and the other DiffConfig classes each have their own
     * factory. None here nests one inside another.
     */
    public static DiffConfigField createDiffConfigField() {
        return (new DiffConfigField(getDatatypeProvider()));
    }

    public static DiffConfigItem createDiffConfigItem() {
        return (new DiffConfigItem(getDatatypeProvider()));
    }

    public static DiffConfigIteration createDiffConfigIteration() {
        return (new DiffConfigIteration(getDatatypeProvider()));
    }

    public static DiffConfigSection createDiffConfigSection() {
        return (new DiffConfigSection(getDatatypeProvider()));
    }

    /**
     * DeploymentApplication is created with the provider and nothing else. Callers must fill any
     * collection or identifier fields afterwards.
     */
    public static DeploymentApplication createDeploymentApplication() {
        return (new DeploymentApplication(getDatatypeProvider()));
    }

    public static DeploymentAuditInfoDto createDeploymentAuditInfoDto() {
        return (new DeploymentAuditInfoDto(getDatatypeProvider()));
    }

    public static DeploymentConnectedEnvironmentDto createDeploymentConnectedEnvironmentDto() {
        return (new DeploymentConnectedEnvironmentDto(getDatatypeProvider()));
    }

    public static DeploymentDto createDeploymentDto() {
        return (new DeploymentDto(getDatatypeProvider()));
    }

    /**
     * Each DeploymentHistoryFilters object is fresh, so filters set by one caller never leak into
     * another's through this factory.
     */
    public static DeploymentHistoryFilters createDeploymentHistoryFilters() {
        return (new DeploymentHistoryFilters(getDatatypeProvider()));
    }

    public static DeploymentHistoryViewDto createDeploymentHistoryViewDto() {
        return (new DeploymentHistoryViewDto(getDatatypeProvider()));
    }

    public static DeploymentPackageDto createDeploymentPackageDto() {
        return (new DeploymentPackageDto(getDatatypeProvider()));
    }

    public static DeploymentPluginDto createDeploymentPluginDto() {
        return (new DeploymentPluginDto(getDatatypeProvider()));
    }

    /**
     * Constructs a DeploymentPortalDetailsViewDto. An exception from its constructor passes
     * straight through, since the method body has no handler.
     */
    public static DeploymentPortalDetailsViewDto createDeploymentPortalDetailsViewDto() {
        return (new DeploymentPortalDetailsViewDto(getDatatypeProvider()));
    }

    public static DeploymentUser createDeploymentUser() {
        return (new DeploymentUser(getDatatypeProvider()));
    }

    public static DeploymentExportDetailsDto createDeploymentExportDetailsDto() {
        return (new DeploymentExportDetailsDto(getDatatypeProvider()));
    }

    public static DiffDataStoreDto createDiffDataStoreDto() {
        return (new DiffDataStoreDto(getDatatypeProvider()));
    }

    /**
     * DiffDataStoreEntityDto and DiffDataStoreDto just above are separate classes. Creating either
     * leaves the other uncreated.
     */
    public static DiffDataStoreEntityDto createDiffDataStoreEntityDto() {
        return (new DiffDataStoreEntityDto(getDatatypeProvider()));
    }

    public static DiffDecisionUnigridCellAnalysis createDiffDecisionUnigridCellAnalysis() {
        return (new DiffDecisionUnigridCellAnalysis(getDatatypeProvider()));
    }

    public static DiffDecisionUnigridDeletedColumn createDiffDecisionUnigridDeletedColumn() {
        return (new DiffDecisionUnigridDeletedColumn(getDatatypeProvider()));
    }

    public static DiffDecisionUnigridRowAnalysis createDiffDecisionUnigridRowAnalysis() {
        return (new DiffDecisionUnigridRowAnalysis(getDatatypeProvider()));
    }

    /**
     * Returns a new DiffDisplayNameAndId, with no name or identifier chosen by this method.
     */
    public static DiffDisplayNameAndId createDiffDisplayNameAndId() {
        return (new DiffDisplayNameAndId(getDatatypeProvider()));
    }

    public static DiffGroupRemoteSummary createDiffGroupRemoteSummary() {
        return (new DiffGroupRemoteSummary(getDatatypeProvider()));
    }

    public static DiffGroupRemoteSummaryDetails createDiffGroupRemoteSummaryDetails() {
        return (new DiffGroupRemoteSummaryDetails(getDatatypeProvider()));
    }

    public static DiffIterateAdditionalData createDiffIterateAdditionalData() {
        return (new DiffIterateAdditionalData(getDatatypeProvider()));
    }

    /**
     * The DiffProcessAlertsDto is allocated with new, so it is never null and never shared with
     * previous results.
     */
    public static DiffProcessAlertsDto createDiffProcessAlertsDto() {
        return (new DiffProcessAlertsDto(getDatatypeProvider()));
    }

    public static DiffProcessDeadlineDto createDiffProcessDeadlineDto() {
        return (new DiffProcessDeadlineDto(getDatatypeProvider()));
    }

    public static DiffProcessFormDto createDiffProcessFormDto() {
        return (new DiffProcessFormDto(getDatatypeProvider()));
    }

    public static DiffProcessFormRuleInputDto createDiffProcessFormRuleInputDto() {
        return (new DiffProcessFormRuleInputDto(getDatatypeProvider()));
    }

    /**
     * Builds a DiffProcessLaneDto independently of createDiffProcessModelDto. A model made there
     * has no lanes added by this class.
     */
    public static DiffProcessLaneDto createDiffProcessLaneDto() {
        return (new DiffProcessLaneDto(getDatatypeProvider()));
    }

    public static DiffProcessModelDto createDiffProcessModelDto() {
        return (new DiffProcessModelDto(getDatatypeProvider()));
    }

    public static DiffProcessModelEmailAttachmentsFolderResult createDiffProcessModelEmailAttachmentsFolderResult() {
        return (new DiffProcessModelEmailAttachmentsFolderResult(getDatatypeProvider()));
    }

    public static DiffProcessNodeAssigneeDto createDiffProcessNodeAssigneeDto() {
        return (new DiffProcessNodeAssigneeDto(getDatatypeProvider()));
    }

    /**
     * DiffProcessNodeAssignmentDto and DiffProcessNodeAssigneeDto above are separate factories for
     * separate classes.
     */
    public static DiffProcessNodeAssignmentDto createDiffProcessNodeAssignmentDto() {
        return (new DiffProcessNodeAssignmentDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeConditionDto createDiffProcessNodeConditionDto() {
        return (new DiffProcessNodeConditionDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeConnectionDto createDiffProcessNodeConnectionDto() {
        return (new DiffProcessNodeConnectionDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeConnectionEndNodeDto createDiffProcessNodeConnectionEndNodeDto() {
        return (new DiffProcessNodeConnectionEndNodeDto(getDatatypeProvider()));
    }

    /**
     * Creates a bare DiffProcessNodeDto. The node's connections, timers and other parts come from
     * their own factory methods and are not attached here.
     */
    public static DiffProcessNodeDto createDiffProcessNodeDto() {
        return (new DiffProcessNodeDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeEscalationDto createDiffProcessNodeEscalationDto() {
        return (new DiffProcessNodeEscalationDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeEventProducerDto createDiffProcessNodeEventProducerDto() {
        return (new DiffProcessNodeEventProducerDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeEventTriggerData createDiffProcessNodeEventTriggerData() {
        return (new DiffProcessNodeEventTriggerData(getDatatypeProvider()));
    }

    /**
     * Each call yields one DiffProcessNodeMultipleInstanceDto, built only from the provider.
     */
    public static DiffProcessNodeMultipleInstanceDto createDiffProcessNodeMultipleInstanceDto() {
        return (new DiffProcessNodeMultipleInstanceDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeOtherDataDto createDiffProcessNodeOtherDataDto() {
        return (new DiffProcessNodeOtherDataDto(getDatatypeProvider()));
    }

    public static DiffProcessNodePriority createDiffProcessNodePriority() {
        return (new DiffProcessNodePriority(getDatatypeProvider()));
    }

    public static DiffProcessNodeReceiveMessageDataDto createDiffProcessNodeReceiveMessageDataDto() {
        return (new DiffProcessNodeReceiveMessageDataDto(getDatatypeProvider()));
    }

    /**
     * DiffProcessNodeReceiveMessageSetup sits among the receive-message factories but is created
     * by its own constructor call, unconnected to the data and mapping DTOs beside it.
     */
    public static DiffProcessNodeReceiveMessageSetup createDiffProcessNodeReceiveMessageSetup() {
        return (new DiffProcessNodeReceiveMessageSetup(getDatatypeProvider()));
    }

    public static DiffProcessNodeReceiveMessageMappingDto createDiffProcessNodeReceiveMessageMappingDto() {
        return (new DiffProcessNodeReceiveMessageMappingDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeRuleDataDto createDiffProcessNodeRuleDataDto() {
        return (new DiffProcessNodeRuleDataDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeSchedulingDto createDiffProcessNodeSchedulingDto() {
        return (new DiffProcessNodeSchedulingDto(getDatatypeProvider()));
    }

    /**
     * Returns a fresh DiffProcessNodeSchedulingRecurrenceEndDto.
     * createDiffProcessNodeSchedulingDto does not create one as part of its work.
     */
    public static DiffProcessNodeSchedulingRecurrenceEndDto createDiffProcessNodeSchedulingRecurrenceEndDto() {
        return (new DiffProcessNodeSchedulingRecurrenceEndDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeSendMessageDataDto createDiffProcessNodeSendMessageDataDto() {
        return (new DiffProcessNodeSendMessageDataDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeSendMessageMappingDto createDiffProcessNodeSendMessageMappingDto() {
        return (new DiffProcessNodeSendMessageMappingDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerDailyDto createDiffProcessNodeTimerDailyDto() {
        return (new DiffProcessNodeTimerDailyDto(getDatatypeProvider()));
    }

    /**
     * DiffProcessNodeTimerDataDto is built alone. The daily, weekly, monthly, yearly, interval and
     * delay timer DTOs each need their own call.
     */
    public static DiffProcessNodeTimerDataDto createDiffProcessNodeTimerDataDto() {
        return (new DiffProcessNodeTimerDataDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerIntervalDto createDiffProcessNodeTimerIntervalDto() {
        return (new DiffProcessNodeTimerIntervalDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerMonthlyDto createDiffProcessNodeTimerMonthlyDto() {
        return (new DiffProcessNodeTimerMonthlyDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerRecurrenceDto createDiffProcessNodeTimerRecurrenceDto() {
        return (new DiffProcessNodeTimerRecurrenceDto(getDatatypeProvider()));
    }

    /**
     * Creates a DiffProcessNodeTimerRecurrenceIntervalDto, a class separate from
     * DiffProcessNodeTimerIntervalDto with its own constructor.
     */
    public static DiffProcessNodeTimerRecurrenceIntervalDto createDiffProcessNodeTimerRecurrenceIntervalDto() {
        return (new DiffProcessNodeTimerRecurrenceIntervalDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerDelayDto createDiffProcessNodeTimerDelayDto() {
        return (new DiffProcessNodeTimerDelayDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerWeeklyDto createDiffProcessNodeTimerWeeklyDto() {
        return (new DiffProcessNodeTimerWeeklyDto(getDatatypeProvider()));
    }

    public static DiffProcessNodeTimerYearlyDto createDiffProcessNodeTimerYearlyDto() {
        return (new DiffProcessNodeTimerYearlyDto(getDatatypeProvider()));
    }

    /**
     * The DiffProcessVariableDto carries only what its constructor sets from the provider.
     */
    public static DiffProcessVariableDto createDiffProcessVariableDto() {
        return (new DiffProcessVariableDto(getDatatypeProvider()));
    }

    public static DiffSortedConnectedEnvironmentResults createDiffSortedConnectedEnvironmentResults() {
        return (new DiffSortedConnectedEnvironmentResults(getDatatypeProvider()));
    }

    public static DiffSecurityRoleMap createDiffSecurityRoleMap() {
        return (new DiffSecurityRoleMap(getDatatypeProvider()));
    }

    public static DiffSecurityRoleMapEntry createDiffSecurityRoleMapEntry() {
        return (new DiffSecurityRoleMapEntry(getDatatypeProvider()));
    }

    /**
     * Each DiffSensitiveNameData object is distinct. This class holds no record of objects it has
     * already made.
     */
    public static DiffSensitiveNameData createDiffSensitiveNameData() {
        return (new DiffSensitiveNameData(getDatatypeProvider()));
    }

    public static DiffUniformSensitiveNameInfo createDiffUniformSensitiveNameInfo() {
        return (new DiffUniformSensitiveNameInfo(getDatatypeProvider()));
    }

    public static DividerLine createDividerLine() {
        return (new DividerLine(getDatatypeProvider()));
    }

    public static DKIMConfigurationData createDKIMConfigurationData() {
        return (new DKIMConfigurationData(getDatatypeProvider()));
    }

    /**
     * GridDiff, GridDiffRow and GridDiffRowSide are built by three separate factories. A GridDiff
     * from here contains no rows added by this class.
     */
    public static GridDiff createGridDiff() {
        return (new GridDiff(getDatatypeProvider()));
    }

    public static GridDiffRow createGridDiffRow() {
        return (new GridDiffRow(getDatatypeProvider()));
    }

    public static GridDiffRowSide createGridDiffRowSide() {
        return (new GridDiffRowSide(getDatatypeProvider()));
    }

    public static StampWidget createStampWidget() {
        return (new StampWidget(getDatatypeProvider()));
    }

    /**
     * Constructs a DocumentDownloadLink. Which document it points to is not decided here, since
     * the method takes no input.
     */
    public static DocumentDownloadLink createDocumentDownloadLink() {
        return (new DocumentDownloadLink(getDatatypeProvider()));
    }

    public static DocumentImage createDocumentImage() {
        return (new DocumentImage(getDatatypeProvider()));
    }

    public static DocumentViewerWidget createDocumentViewerWidget() {
        return (new DocumentViewerWidget(getDatatypeProvider()));
    }

    public static DownloadDataStoreSqlScript createDownloadDataStoreSqlScript() {
        return (new DownloadDataStoreSqlScript(getDatatypeProvider()));
    }

    /**
     * DownloadDatatypeXsd is created by its own constructor, unrelated to createDatatypeXsdSchema
     * earlier in the class.
     */
    public static DownloadDatatypeXsd createDownloadDatatypeXsd() {
        return (new DownloadDatatypeXsd(getDatatypeProvider()));
    }

    public static DropdownWidget createDropdownWidget() {
        return (new DropdownWidget(getDatatypeProvider()));
    }

    public static DropdownField createDropdownField() {
        return (new DropdownField(getDatatypeProvider()));
    }

    public static DtoApplication createDtoApplication() {
        return (new DtoApplication(getDatatypeProvider()));
    }

    /**
     * Returns a new DtoGroup. DtoGroupType below is a separate class with its own factory.
     */
    public static DtoGroup createDtoGroup() {
        return (new DtoGroup(getDatatypeProvider()));
    }

    public static DtoGroupType createDtoGroupType() {
        return (new DtoGroupType(getDatatypeProvider()));
    }

    public static DesignerDtoProcessReport createDesignerDtoProcessReport() {
        return (new DesignerDtoProcessReport(getDatatypeProvider()));
    }

    public static InterfaceDesignerManager createInterfaceDesignerManager() {
        return (new InterfaceDesignerManager(getDatatypeProvider()));
    }

    /**
     * Builds an InterfacePreviewLayout with the provider alone. Preview content must be supplied
     * by the caller.
     */
    public static InterfacePreviewLayout createInterfacePreviewLayout() {
        return (new InterfacePreviewLayout(getDatatypeProvider()));
    }

    public static DynamicLink createDynamicLink() {
        return (new DynamicLink(getDatatypeProvider()));
    }

    public static DynamicWidthLayout createDynamicWidthLayout() {
        return (new DynamicWidthLayout(getDatatypeProvider()));
    }

    public static DynamicWidthWidget createDynamicWidthWidget() {
        return (new DynamicWidthWidget(getDatatypeProvider()));
    }

    /**
     * Each EditableGridLayout returned is a new object, so edits to one grid layout never affect
     * another made here.
     */
    public static EditableGridLayout createEditableGridLayout() {
        return (new EditableGridLayout(getDatatypeProvider()));
    }

    public static EditLinkLayout createEditLinkLayout() {
        return (new EditLinkLayout(getDatatypeProvider()));
    }

    public static EditUserCard createEditUserCard() {
        return (new EditUserCard(getDatatypeProvider()));
    }

    public static EmbeddedSailStyle createEmbeddedSailStyle() {
        return (new EmbeddedSailStyle(getDatatypeProvider()));
    }

    /**
     * EmbeddedSailTheme and EmbeddedSailStyle above are separate classes. Creating one does not
     * create the other.
     */
    public static EmbeddedSailTheme createEmbeddedSailTheme() {
        return (new EmbeddedSailTheme(getDatatypeProvider()));
    }

    public static EmphasisText createEmphasisText() {
        return (new EmphasisText(getDatatypeProvider()));
    }

    public static EmptyLiveViewWidget createEmptyLiveViewWidget() {
        return (new EmptyLiveViewWidget(getDatatypeProvider()));
    }

    public static EncryptedTextField createEncryptedTextField() {
        return (new EncryptedTextField(getDatatypeProvider()));
    }

    /**
     * Constructs an EncryptedTextWidget the same way every other factory here builds its class.
     * This method applies no extra handling of any kind.
     */
    public static EncryptedTextWidget createEncryptedTextWidget() {
        return (new EncryptedTextWidget(getDatatypeProvider()));
    }

    public static EventData createEventData() {
        return (new EventData(getDatatypeProvider()));
    }

    public static EventDataResult createEventDataResult() {
        return (new EventDataResult(getDatatypeProvider()));
    }

    public static ExprDesignerAppLayout createExprDesignerAppLayout() {
        return (new ExprDesignerAppLayout(getDatatypeProvider()));
    }

    /**
     * Returns a fresh ExprDesignerLink whose only input is the inherited provider.
     */
    public static ExprDesignerLink createExprDesignerLink() {
        return (new ExprDesignerLink(getDatatypeProvider()));
    }

    public static ExprDesignerSectionLayout createExprDesignerSectionLayout() {
        return (new ExprDesignerSectionLayout(getDatatypeProvider()));
    }

    public static ExpressionDocumentation createExpressionDocumentation() {
        return (new ExpressionDocumentation(getDatatypeProvider()));
    }

    public static ExpressionDocumentationParameter createExpressionDocumentationParameter() {
        return (new ExpressionDocumentationParameter(getDatatypeProvider()));
    }

    /**
     * Creates an ExpressionDocumentationCertifiedSailExtensionMetaData independently of
     * createExpressionDocumentation. Documentation objects made there do not receive one
     * automatically.
     */
    public static ExpressionDocumentationCertifiedSailExtensionMetaData createExpressionDocumentationCertifiedSailExtensionMetaData() {
        return (new ExpressionDocumentationCertifiedSailExtensionMetaData(getDatatypeProvider()));
    }

    public static ExpressionEditorField createExpressionEditorField() {
        return (new ExpressionEditorField(getDatatypeProvider()));
    }

    public static ExpressionEditorWidget createExpressionEditorWidget() {
        return (new ExpressionEditorWidget(getDatatypeProvider()));
    }

    public static ExpressionInfoAndVariablePane createExpressionInfoAndVariablePane() {
        return (new ExpressionInfoAndVariablePane(getDatatypeProvider()));
    }

    /**
     * Each ExpressionToken is a separate allocation. Building a token list takes one call per
     * token.
     */
    public static ExpressionToken createExpressionToken() {
        return (new ExpressionToken(getDatatypeProvider()));
    }

    public static ExpressionInfoPanel createExpressionInfoPanel() {
        return (new ExpressionInfoPanel(getDatatypeProvider()));
    }

    public static ExpressionRuleDesignerLayout createExpressionRuleDesignerLayout() {
        return (new ExpressionRuleDesignerLayout(getDatatypeProvider()));
    }

    public static ExpressionSuggestion createExpressionSuggestion() {
        return (new ExpressionSuggestion(getDatatypeProvider()));
    }

    /**
     * UserDtoDateRangeFacetData is a different class from DateRangeFacetData and
     * JxbDateRangeFacetData. Each has its own factory, and choosing one does not produce the
     * others.
     */
    public static UserDtoDateRangeFacetData createUserDtoDateRangeFacetData() {
        return (new UserDtoDateRangeFacetData(getDatatypeProvider()));
    }

    public static UserDtoFacetOption createUserDtoFacetOption() {
        return (new UserDtoFacetOption(getDatatypeProvider()));
    }

    public static UserDtoFacetOptionFilter createUserDtoFacetOptionFilter() {
        return (new UserDtoFacetOptionFilter(getDatatypeProvider()));
    }

    public static UserDtoFacetOptionGroup createUserDtoFacetOptionGroup() {
        return (new UserDtoFacetOptionGroup(getDatatypeProvider()));
    }

    /**
     * Builds a UserDtoExternalSystemMetadata. Attribute metadata from the factory below it must be
     * attached by the caller if wanted.
     */
    public static UserDtoExternalSystemMetadata createUserDtoExternalSystemMetadata() {
        return (new UserDtoExternalSystemMetadata(getDatatypeProvider()));
    }

    public static UserDtoExternalSystemAttributeMetadata createUserDtoExternalSystemAttributeMetadata() {
        return (new UserDtoExternalSystemAttributeMetadata(getDatatypeProvider()));
    }

    public static ExtraLargeText createExtraLargeText() {
        return (new ExtraLargeText(getDatatypeProvider()));
    }

    public static Facet createFacet() {
        return (new Facet(getDatatypeProvider()));
    }

    /**
     * Returns a new FacetOption. createFacet does not call this method, so a new Facet starts with
     * whatever options its constructor gives it.
     */
    public static FacetOption createFacetOption() {
        return (new FacetOption(getDatatypeProvider()));
    }

    public static FallbackErrorCard createFallbackErrorCard() {
        return (new FallbackErrorCard(getDatatypeProvider()));
    }

    public static FeatureFlagDto createFeatureFlagDto() {
        return (new FeatureFlagDto(getDatatypeProvider()));
    }

    public static FeedItemContainer createFeedItemContainer() {
        return (new FeedItemContainer(getDatatypeProvider()));
    }

    /**
     * FeedItemLayout is created on its own. FeedItemContainer from the factory above is separate.
     */
    public static FeedItemLayout createFeedItemLayout() {
        return (new FeedItemLayout(getDatatypeProvider()));
    }

    public static FieldLayout createFieldLayout() {
        return (new FieldLayout(getDatatypeProvider()));
    }

    public static FileMetadata createFileMetadata() {
        return (new FileMetadata(getDatatypeProvider()));
    }

    public static FileUploadField createFileUploadField() {
        return (new FileUploadField(getDatatypeProvider()));
    }

    /**
     * Each FileUploadWidget is new, so upload state held by one instance is not visible in another
     * built here.
     */
    public static FileUploadWidget createFileUploadWidget() {
        return (new FileUploadWidget(getDatatypeProvider()));
    }

    public static FiltersLayout createFiltersLayout() {
        return (new FiltersLayout(getDatatypeProvider()));
    }

    public static FixedHeader createFixedHeader() {
        return (new FixedHeader(getDatatypeProvider()));
    }

    public static FixedPaneLayout createFixedPaneLayout() {
        return (new FixedPaneLayout(getDatatypeProvider()));
    }

    /**
     * Constructs a FloatingPointField from the provider. Any bounds or formats are left to the
     * caller.
     */
    public static FloatingPointField createFloatingPointField() {
        return (new FloatingPointField(getDatatypeProvider()));
    }

    public static FontAwesomeIconPickerField createFontAwesomeIconPickerField() {
        return (new FontAwesomeIconPickerField(getDatatypeProvider()));
    }

    public static FontAwesomeIconPickerWidget createFontAwesomeIconPickerWidget() {
        return (new FontAwesomeIconPickerWidget(getDatatypeProvider()));
    }

    public static Form createForm() {
        return (new Form(getDatatypeProvider()));
    }

    /**
     * FormLayout and Form are separate classes made by separate factories. Neither call produces
     * the other.
     */
    public static FormLayout createFormLayout() {
        return (new FormLayout(getDatatypeProvider()));
    }

    public static FormUi createFormUi() {
        return (new FormUi(getDatatypeProvider()));
    }

    public static FormattedBoolean createFormattedBoolean() {
        return (new FormattedBoolean(getDatatypeProvider()));
    }

    public static FormattedDate createFormattedDate() {
        return (new FormattedDate(getDatatypeProvider()));
    }

    /**
     * Returns a FormattedDateAndTime, separate from FormattedDate and FormattedTime, each of which
     * has its own method.
     */
    public static FormattedDateAndTime createFormattedDateAndTime() {
        return (new FormattedDateAndTime(getDatatypeProvider()));
    }

    public static FormattedList createFormattedList() {
        return (new FormattedList(getDatatypeProvider()));
    }

    public static FormattedNumber createFormattedNumber() {
        return (new FormattedNumber(getDatatypeProvider()));
    }

    public static FormattedText createFormattedText() {
        return (new FormattedText(getDatatypeProvider()));
    }

    /**
     * StrikethroughText is built by its own constructor call. Its placement among the Formatted
     * factories does not link it to them.
     */
    public static StrikethroughText createStrikethroughText() {
        return (new StrikethroughText(getDatatypeProvider()));
    }

    public static StyledTextEditorWidget createStyledTextEditorWidget() {
        return (new StyledTextEditorWidget(getDatatypeProvider()));
    }

    public static RichTextEditorWidget createRichTextEditorWidget() {
        return (new RichTextEditorWidget(getDatatypeProvider()));
    }

    public static CollaborationRichTextEditorWidget createCollaborationRichTextEditorWidget() {
        return (new CollaborationRichTextEditorWidget(getDatatypeProvider()));
    }

    /**
     * Each FormattedTime returned is a new object with only constructor defaults.
     */
    public static FormattedTime createFormattedTime() {
        return (new FormattedTime(getDatatypeProvider()));
    }

    public static FullOverlay createFullOverlay() {
        return (new FullOverlay(getDatatypeProvider()));
    }

    public static GaugeWidget createGaugeWidget() {
        return (new GaugeWidget(getDatatypeProvider()));
    }

    public static GaugePrimaryContents createGaugePrimaryContents() {
        return (new GaugePrimaryContents(getDatatypeProvider()));
    }

    /**
     * Creates a Grid with the provider. The grid column, row and page model classes nearby are not
     * created as part of it.
     */
    public static Grid createGrid() {
        return (new Grid(getDatatypeProvider()));
    }

    public static GridColumnConfiguration createGridColumnConfiguration() {
        return (new GridColumnConfiguration(getDatatypeProvider()));
    }

    public static GridColumnMetaData createGridColumnMetaData() {
        return (new GridColumnMetaData(getDatatypeProvider()));
    }

    public static GridColumnModel createGridColumnModel() {
        return (new GridColumnModel(getDatatypeProvider()));
    }

    /**
     * GridField is separate from GridWidget and Grid. Each of the three has its own factory and
     * constructor.
     */
    public static GridField createGridField() {
        return (new GridField(getDatatypeProvider()));
    }

    public static PagingGridLayout createPagingGridLayout() {
        return (new PagingGridLayout(getDatatypeProvider()));
    }

    public static GridColumnHeaderCell createGridColumnHeaderCell() {
        return (new GridColumnHeaderCell(getDatatypeProvider()));
    }

    public static GridFieldColumn createGridFieldColumn() {
        return (new GridFieldColumn(getDatatypeProvider()));
    }

    /**
     * Returns a new GridHeaderCell. GridColumnHeaderCell above is a different class.
     */
    public static GridHeaderCell createGridHeaderCell() {
        return (new GridHeaderCell(getDatatypeProvider()));
    }

    public static GridImageColumn createGridImageColumn() {
        return (new GridImageColumn(getDatatypeProvider()));
    }

    public static GridLayout createGridLayout() {
        return (new GridLayout(getDatatypeProvider()));
    }

    public static GridLayoutHeaderAndColumnConfig createGridLayoutHeaderAndColumnConfig() {
        return (new GridLayoutHeaderAndColumnConfig(getDatatypeProvider()));
    }

    /**
     * Builds a GridLayoutColumn, one per call, so a GridLayout with several columns needs several
     * calls.
     */
    public static GridLayoutColumn createGridLayoutColumn() {
        return (new GridLayoutColumn(getDatatypeProvider()));
    }

    public static GridLinkColumn createGridLinkColumn() {
        return (new GridLinkColumn(getDatatypeProvider()));
    }

    public static GridPageModel createGridPageModel() {
        return (new GridPageModel(getDatatypeProvider()));
    }

    public static GridRowConfiguration createGridRowConfiguration() {
        return (new GridRowConfiguration(getDatatypeProvider()));
    }

    /**
     * Each GridSelection object is new. Selection state is never shared through this factory.
     */
    public static GridSelection createGridSelection() {
        return (new GridSelection(getDatatypeProvider()));
    }

    public static GridTextColumn createGridTextColumn() {
        return (new GridTextColumn(getDatatypeProvider()));
    }

    public static GridWidget createGridWidget() {
        return (new GridWidget(getDatatypeProvider()));
    }

    public static Grouping createGrouping() {
        return (new Grouping(getDatatypeProvider()));
    }

    /**
     * Creates a GWTPlaceWidget with the same single-argument constructor pattern the rest of the
     * class uses.
     */
    public static GWTPlaceWidget createGWTPlaceWidget() {
        return (new GWTPlaceWidget(getDatatypeProvider()));
    }

    public static HeaderBodyLayout createHeaderBodyLayout() {
        return (new HeaderBodyLayout(getDatatypeProvider()));
    }

    public static HeaderText createHeaderText() {
        return (new HeaderText(getDatatypeProvider()));
    }

    public static Heading createHeading() {
        return (new Heading(getDatatypeProvider()));
    }

    /**
     * HealthCheckDto and HealthCheckOutput below are separate classes. Creating one does not
     * create the other.
     */
    public static HealthCheckDto createHealthCheckDto() {
        return (new HealthCheckDto(getDatatypeProvider()));
    }

    public static HealthCheckOutput createHealthCheckOutput() {
        return (new HealthCheckOutput(getDatatypeProvider()));
    }

    public static HierarchicalGridCell createHierarchicalGridCell() {
        return (new HierarchicalGridCell(getDatatypeProvider()));
    }

    public static HierarchyBrowserFieldColumnsNode createHierarchyBrowserFieldColumnsNode() {
        return (new HierarchyBrowserFieldColumnsNode(getDatatypeProvider()));
    }

    /**
     * Returns a fresh HierarchyBrowserFieldTreeNode. Nodes are not linked to a parent here, so the
     * caller must build the tree.
     */
    public static HierarchyBrowserFieldTreeNode createHierarchyBrowserFieldTreeNode() {
        return (new HierarchyBrowserFieldTreeNode(getDatatypeProvider()));
    }

    public static HierarchyField createHierarchyField() {
        return (new HierarchyField(getDatatypeProvider()));
    }

    public static HierarchyFieldNode createHierarchyFieldNode() {
        return (new HierarchyFieldNode(getDatatypeProvider()));
    }

    public static HierarchyNavigator createHierarchyNavigator() {
        return (new HierarchyNavigator(getDatatypeProvider()));
    }

    /**
     * Builds a HierarchyWidget independently of createHierarchyField and createHierarchyNavigator.
     */
    public static HierarchyWidget createHierarchyWidget() {
        return (new HierarchyWidget(getDatatypeProvider()));
    }

    public static HighlightText createHighlightText() {
        return (new HighlightText(getDatatypeProvider()));
    }

    public static HorizontalLine createHorizontalLine() {
        return (new HorizontalLine(getDatatypeProvider()));
    }

    public static HttpDiagnosticInfo createHttpDiagnosticInfo() {
        return (new HttpDiagnosticInfo(getDatatypeProvider()));
    }

    /**
     * Each HttpHeader is a new object. A request with several headers needs one call per header.
     */
    public static HttpHeader createHttpHeader() {
        return (new HttpHeader(getDatatypeProvider()));
    }

    public static HttpQueryParameter createHttpQueryParameter() {
        return (new HttpQueryParameter(getDatatypeProvider()));
    }

    public static HttpFormPart createHttpFormPart() {
        return (new HttpFormPart(getDatatypeProvider()));
    }

    public static HttpFormPartInput createHttpFormPartInput() {
        return (new HttpFormPartInput(getDatatypeProvider()));
    }

    /**
     * Returns a new HttpResponse with constructor defaults. No status or body is set by this
     * method.
     */
    public static HttpResponse createHttpResponse() {
        return (new HttpResponse(getDatatypeProvider()));
    }

    public static EncodedDocument createEncodedDocument() {
        return (new EncodedDocument(getDatatypeProvider()));
    }

    public static IconWidget createIconWidget() {
        return (new IconWidget(getDatatypeProvider()));
    }

    public static ImageField createImageField() {
        return (new ImageField(getDatatypeProvider()));
    }

    /**
     * ImageButtonWidget is created apart from ImageButtonSectionLayout below. Neither factory
     * calls the other.
     */
    public static ImageButtonWidget createImageButtonWidget() {
        return (new ImageButtonWidget(getDatatypeProvider()));
    }

    public static ImageButtonSectionLayout createImageButtonSectionLayout() {
        return (new ImageButtonSectionLayout(getDatatypeProvider()));
    }

    public static ImageCropWidget createImageCropWidget() {
        return (new ImageCropWidget(getDatatypeProvider()));
    }

    public static ImageGalleryField createImageGalleryField() {
        return (new ImageGalleryField(getDatatypeProvider()));
    }

    /**
     * Each ImageGroup is new and holds no images added by this class.
     */
    public static ImageGroup createImageGroup() {
        return (new ImageGroup(getDatatypeProvider()));
    }

    public static ImageWrapper createImageWrapper() {
        return (new ImageWrapper(getDatatypeProvider()));
    }

    public static InPlaceDownloadLink createInPlaceDownloadLink() {
        return (new InPlaceDownloadLink(getDatatypeProvider()));
    }

    /**
     * Never returns an InspectBaseResult: every call throws UnsupportedOperationException and
     * getDatatypeProvider() is never reached. The factories just below build InspectErrorResult,
     * InspectMissingRefResult and InspectSuccessResult, and those are the paths in this class that
     * actually yield an object. A caller that reaches this method gets the unchecked exception
     * unless it catches it.
     */
    public static InspectBaseResult createInspectBaseResult() {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike createInspectBaseResult just above, this method builds an object. The
     * InspectErrorResult it returns gets the provider like every other working factory here.
     */
    public static InspectErrorResult createInspectErrorResult() {
        return (new InspectErrorResult(getDatatypeProvider()));
    }

    public static InspectMissingRefResult createInspectMissingRefResult() {
        return (new InspectMissingRefResult(getDatatypeProvider()));
    }

    public static InspectSuccessResult createInspectSuccessResult() {
        return (new InspectSuccessResult(getDatatypeProvider()));
    }

    public static InstructionsText createInstructionsText() {
        return (new InstructionsText(getDatatypeProvider()));
    }

    /**
     * Returns a new I18NInfo. Callers set any locale data on it after creation.
     */
    public static I18NInfo createI18NInfo() {
        return (new I18NInfo(getDatatypeProvider()));
    }

    public static IntegerField createIntegerField() {
        return (new IntegerField(getDatatypeProvider()));
    }

    public static IntegrationDesignerAppLayout createIntegrationDesignerAppLayout() {
        return (new IntegrationDesignerAppLayout(getDatatypeProvider()));
    }

    public static IntegrationError createIntegrationError() {
        return (new IntegrationError(getDatatypeProvider()));
    }

    /**
     * InterfaceDefinition is created with the provider and nothing else. Its inputs and content
     * are set elsewhere.
     */
    public static InterfaceDefinition createInterfaceDefinition() {
        return (new InterfaceDefinition(getDatatypeProvider()));
    }

    public static InterfacePreviewLink createInterfacePreviewLink() {
        return (new InterfacePreviewLink(getDatatypeProvider()));
    }

    public static InternalActionLink createInternalActionLink() {
        return (new InternalActionLink(getDatatypeProvider()));
    }

    public static InternalRelatedActionQuickTaskLink createInternalRelatedActionQuickTaskLink() {
        return (new InternalRelatedActionQuickTaskLink(getDatatypeProvider()));
    }

    /**
     * InternalRelatedActionLink and InternalRelatedActionQuickTaskLink above are distinct classes
     * with distinct factories.
     */
    public static InternalRelatedActionLink createInternalRelatedActionLink() {
        return (new InternalRelatedActionLink(getDatatypeProvider()));
    }

    public static InternalReportLink createInternalReportLink() {
        return (new InternalReportLink(getDatatypeProvider()));
    }

    public static SiteRecordTypeLink createSiteRecordTypeLink() {
        return (new SiteRecordTypeLink(getDatatypeProvider()));
    }

    public static InternalSettingsLink createInternalSettingsLink() {
        return (new InternalSettingsLink(getDatatypeProvider()));
    }

    /**
     * Each IxActivityInfo is a fresh allocation with no shared state.
     */
    public static IxActivityInfo createIxActivityInfo() {
        return (new IxActivityInfo(getDatatypeProvider()));
    }

    public static IxPackageTypeResult createIxPackageTypeResult() {
        return (new IxPackageTypeResult(getDatatypeProvider()));
    }

    public static JxbDateRangeFacetData createJxbDateRangeFacetData() {
        return (new JxbDateRangeFacetData(getDatatypeProvider()));
    }

    public static Label createLabel() {
        return (new Label(getDatatypeProvider()));
    }

    /**
     * LargePlusText and LargeText below are separate classes. Each is made only by its own method.
     */
    public static LargePlusText createLargePlusText() {
        return (new LargePlusText(getDatatypeProvider()));
    }

    public static LargeText createLargeText() {
        return (new LargeText(getDatatypeProvider()));
    }

    public static LegacyFormComponent createLegacyFormComponent() {
        return (new LegacyFormComponent(getDatatypeProvider()));
    }

    public static LegacyPeopleSuggestFieldValueDetails createLegacyPeopleSuggestFieldValueDetails() {
        return (new LegacyPeopleSuggestFieldValueDetails(getDatatypeProvider()));
    }

    /**
     * Builds a LineChart. LineChart2, built just below, is a separate class, so code written
     * against one return type does not receive the other.
     */
    public static LineChart createLineChart() {
        return (new LineChart(getDatatypeProvider()));
    }

    /**
     * LineChart2 is constructed by its own constructor with the same provider argument. It is
     * neither a subtype nor an alias that this method resolves to LineChart.
     */
    public static LineChart2 createLineChart2() {
        return (new LineChart2(getDatatypeProvider()));
    }

    public static ComboChartConfig createComboChartConfig() {
        return (new ComboChartConfig(getDatatypeProvider()));
    }

    public static AreaChart createAreaChart() {
        return (new AreaChart(getDatatypeProvider()));
    }

    /**
     * Each LineChartSeries is new. A chart with several lines needs several calls.
     */
    public static LineChartSeries createLineChartSeries() {
        return (new LineChartSeries(getDatatypeProvider()));
    }

    public static AreaChartSeries createAreaChartSeries() {
        return (new AreaChartSeries(getDatatypeProvider()));
    }

    public static Link createLink() {
        return (new Link(getDatatypeProvider()));
    }

    public static LinkField createLinkField() {
        return (new LinkField(getDatatypeProvider()));
    }

    /**
     * Returns a new LinkGroup. Links to place in it come from other factories such as createLink.
     */
    public static LinkGroup createLinkGroup() {
        return (new LinkGroup(getDatatypeProvider()));
    }

    public static LinkText createLinkText() {
        return (new LinkText(getDatatypeProvider()));
    }

    public static LinkedItem createLinkedItem() {
        return (new LinkedItem(getDatatypeProvider()));
    }

    public static LiveViewErrorWidget createLiveViewErrorWidget() {
        return (new LiveViewErrorWidget(getDatatypeProvider()));
    }

    /**
     * LiveViewContents is built separately from LiveViewPlaceholder and LiveViewErrorWidget.
     * Choosing which one to show is up to the caller.
     */
    public static LiveViewContents createLiveViewContents() {
        return (new LiveViewContents(getDatatypeProvider()));
    }

    public static LiveViewPlaceholder createLiveViewPlaceholder() {
        return (new LiveViewPlaceholder(getDatatypeProvider()));
    }

    public static LoadingBarPreview createLoadingBarPreview() {
        return (new LoadingBarPreview(getDatatypeProvider()));
    }

    public static Location createLocation() {
        return (new Location(getDatatypeProvider()));
    }

    /**
     * Creates a LocationResult, a class separate from Location above.
     */
    public static LocationResult createLocationResult() {
        return (new LocationResult(getDatatypeProvider()));
    }

    public static LogicalExpression createLogicalExpression() {
        return (new LogicalExpression(getDatatypeProvider()));
    }

    public static LogoutLink createLogoutLink() {
        return (new LogoutLink(getDatatypeProvider()));
    }

    public static MaskedTextField createMaskedTextField() {
        return (new MaskedTextField(getDatatypeProvider()));
    }

    /**
     * Each MasterDetailLayout is a new object. Master and detail content must be supplied by the
     * caller.
     */
    public static MasterDetailLayout createMasterDetailLayout() {
        return (new MasterDetailLayout(getDatatypeProvider()));
    }

    public static Measure createMeasure() {
        return (new Measure(getDatatypeProvider()));
    }

    public static ComboChartMeasure createComboChartMeasure() {
        return (new ComboChartMeasure(getDatatypeProvider()));
    }

    public static MediumPlusText createMediumPlusText() {
        return (new MediumPlusText(getDatatypeProvider()));
    }

    /**
     * MediumText is distinct from MediumPlusText above, and each is constructed only by its own
     * method.
     */
    public static MediumText createMediumText() {
        return (new MediumText(getDatatypeProvider()));
    }

    public static MentionSuggestion createMentionSuggestion() {
        return (new MentionSuggestion(getDatatypeProvider()));
    }

    public static MenuItem createMenuItem() {
        return (new MenuItem(getDatatypeProvider()));
    }

    public static MenuDivider createMenuDivider() {
        return (new MenuDivider(getDatatypeProvider()));
    }

    /**
     * Returns a new MenuLayout. Menu items and dividers come from their own factories and are not
     * added here.
     */
    public static MenuLayout createMenuLayout() {
        return (new MenuLayout(getDatatypeProvider()));
    }

    public static MessageLayout createMessageLayout() {
        return (new MessageLayout(getDatatypeProvider()));
    }

    public static MilestoneWidget createMilestoneWidget() {
        return (new MilestoneWidget(getDatatypeProvider()));
    }

    public static MilestoneField createMilestoneField() {
        return (new MilestoneField(getDatatypeProvider()));
    }

    /**
     * Builds a ModalDialogLayout from the provider alone. No contents or buttons are attached by
     * this method.
     */
    public static ModalDialogLayout createModalDialogLayout() {
        return (new ModalDialogLayout(getDatatypeProvider()));
    }

    public static MultiColumnLayout createMultiColumnLayout() {
        return (new MultiColumnLayout(getDatatypeProvider()));
    }

    public static MultiRecordsChatDebugToolOverrides createMultiRecordsChatDebugToolOverrides() {
        return (new MultiRecordsChatDebugToolOverrides(getDatatypeProvider()));
    }

    public static MultipleDropdownWidget createMultipleDropdownWidget() {
        return (new MultipleDropdownWidget(getDatatypeProvider()));
    }

    /**
     * MultipleDropdownField and MultipleDropdownWidget above are separate classes with separate
     * factories.
     */
    public static MultipleDropdownField createMultipleDropdownField() {
        return (new MultipleDropdownField(getDatatypeProvider()));
    }

    public static MultipleFileUploadField createMultipleFileUploadField() {
        return (new MultipleFileUploadField(getDatatypeProvider()));
    }

    public static MultipleFileUploadWidget createMultipleFileUploadWidget() {
        return (new MultipleFileUploadWidget(getDatatypeProvider()));
    }

    public static MultipleFileUploadFvFile createMultipleFileUploadFvFile() {
        return (new MultipleFileUploadFvFile(getDatatypeProvider()));
    }

    /**
     * Each MultiSelectableItemListField is new, so selections held by one never appear in another
     * built here.
     */
    public static MultiSelectableItemListField createMultiSelectableItemListField() {
        return (new MultiSelectableItemListField(getDatatypeProvider()));
    }

    public static NameValue createNameValue() {
        return (new NameValue(getDatatypeProvider()));
    }

    public static NavigationCard createNavigationCard() {
        return (new NavigationCard(getDatatypeProvider()));
    }

    public static NavigationCardGroup createNavigationCardGroup() {
        return (new NavigationCardGroup(getDatatypeProvider()));
    }

    /**
     * Creates a NavigationLayout, separate from NavigationConfiguration and NavigationNode. Each
     * is built by its own method.
     */
    public static NavigationLayout createNavigationLayout() {
        return (new NavigationLayout(getDatatypeProvider()));
    }

    public static NavigationNode createNavigationNode() {
        return (new NavigationNode(getDatatypeProvider()));
    }

    public static NavigationMenuTab createNavigationMenuTab() {
        return (new NavigationMenuTab(getDatatypeProvider()));
    }

    public static NavigationNodeLink createNavigationNodeLink() {
        return (new NavigationNodeLink(getDatatypeProvider()));
    }

    /**
     * Returns a fresh NavigationConfiguration with constructor defaults only.
     */
    public static NavigationConfiguration createNavigationConfiguration() {
        return (new NavigationConfiguration(getDatatypeProvider()));
    }

    public static NavigationLevelRenderOptions createNavigationLevelRenderOptions() {
        return (new NavigationLevelRenderOptions(getDatatypeProvider()));
    }

    public static NavigationPreviewPage createNavigationPreviewPage() {
        return (new NavigationPreviewPage(getDatatypeProvider()));
    }

    public static NegativeText createNegativeText() {
        return (new NegativeText(getDatatypeProvider()));
    }

    /**
     * Each NestedChoice is a new object with no parent or child choices attached here.
     */
    public static NestedChoice createNestedChoice() {
        return (new NestedChoice(getDatatypeProvider()));
    }

    public static NewsEntryAddCommentControls createNewsEntryAddCommentControls() {
        return (new NewsEntryAddCommentControls(getDatatypeProvider()));
    }

    public static NewsEntryData createNewsEntryData() {
        return (new NewsEntryData(getDatatypeProvider()));
    }

    public static NewsEntryCommentData createNewsEntryCommentData() {
        return (new NewsEntryCommentData(getDatatypeProvider()));
    }

    /**
     * NewsEntryIconWidget is built alone. The many NewsEntry factories around it do not call one
     * another.
     */
    public static NewsEntryIconWidget createNewsEntryIconWidget() {
        return (new NewsEntryIconWidget(getDatatypeProvider()));
    }

    public static NewsEntryImageGroup createNewsEntryImageGroup() {
        return (new NewsEntryImageGroup(getDatatypeProvider()));
    }

    public static NewsEntryHeaderWidget createNewsEntryHeaderWidget() {
        return (new NewsEntryHeaderWidget(getDatatypeProvider()));
    }

    public static NewsEntryText createNewsEntryText() {
        return (new NewsEntryText(getDatatypeProvider()));
    }

    /**
     * Returns a new NewsEntryLayout. Text, links and images come from the other NewsEntry
     * factories.
     */
    public static NewsEntryLayout createNewsEntryLayout() {
        return (new NewsEntryLayout(getDatatypeProvider()));
    }

    public static NewsEntryLink createNewsEntryLink() {
        return (new NewsEntryLink(getDatatypeProvider()));
    }

    public static NewsEntryRecordTagLayout createNewsEntryRecordTagLayout() {
        return (new NewsEntryRecordTagLayout(getDatatypeProvider()));
    }

    public static NonInteractiveLayout createNonInteractiveLayout() {
        return (new NonInteractiveLayout(getDatatypeProvider()));
    }

    /**
     * Builds a NumberRangeWidget. Range bounds are not set by this method.
     */
    public static NumberRangeWidget createNumberRangeWidget() {
        return (new NumberRangeWidget(getDatatypeProvider()));
    }

    public static OAuthClientConfigDto createOAuthClientConfigDto() {
        return (new OAuthClientConfigDto(getDatatypeProvider()));
    }

    public static ObjectAction createObjectAction() {
        return (new ObjectAction(getDatatypeProvider()));
    }

    public static ObjectNode createObjectNode() {
        return (new ObjectNode(getDatatypeProvider()));
    }

    /**
     * Each ObjectTemplateTargetRelationship is a fresh allocation built only from the provider.
     */
    public static ObjectTemplateTargetRelationship createObjectTemplateTargetRelationship() {
        return (new ObjectTemplateTargetRelationship(getDatatypeProvider()));
    }

    public static ObjectTestResult createObjectTestResult() {
        return (new ObjectTestResult(getDatatypeProvider()));
    }

    public static ObjectTestResultInternal createObjectTestResultInternal() {
        return (new ObjectTestResultInternal(getDatatypeProvider()));
    }

    public static OidcSettingsDto createOidcSettingsDto() {
        return (new OidcSettingsDto(getDatatypeProvider()));
    }

    /**
     * Creates an OutboundIntegrationAuthBasic with no credentials of any kind, since the method
     * takes no input. The caller must set whatever values the object needs.
     */
    public static OutboundIntegrationAuthBasic createOutboundIntegrationAuthBasic() {
        return (new OutboundIntegrationAuthBasic(getDatatypeProvider()));
    }

    public static OutboundIntegrationDefinition createOutboundIntegrationDefinition() {
        return (new OutboundIntegrationDefinition(getDatatypeProvider()));
    }

    public static OutboundIntegrationTestResult createOutboundIntegrationTestResult() {
        return (new OutboundIntegrationTestResult(getDatatypeProvider()));
    }

    public static IntegrationOutput createIntegrationOutput() {
        return (new IntegrationOutput(getDatatypeProvider()));
    }

    /**
     * OAuthCallback is constructed like the other classes here. Nothing about callbacks is handled
     * in this class.
     */
    public static OAuthCallback createOAuthCallback() {
        return (new OAuthCallback(getDatatypeProvider()));
    }

    public static OmniboxWidget createOmniboxWidget() {
        return (new OmniboxWidget(getDatatypeProvider()));
    }

    public static PackageDocument createPackageDocument() {
        return (new PackageDocument(getDatatypeProvider()));
    }

    public static PackageDto createPackageDto() {
        return (new PackageDto(getDatatypeProvider()));
    }

    /**
     * PackagePluginDto and PackageDto above are separate classes. Creating a package does not
     * create its plugins.
     */
    public static PackagePluginDto createPackagePluginDto() {
        return (new PackagePluginDto(getDatatypeProvider()));
    }

    public static PackageUpdateResult createPackageUpdateResult() {
        return (new PackageUpdateResult(getDatatypeProvider()));
    }

    public static PackageIdentifier createPackageIdentifier() {
        return (new PackageIdentifier(getDatatypeProvider()));
    }

    public static PageLayout createPageLayout() {
        return (new PageLayout(getDatatypeProvider()));
    }

    /**
     * Returns a new PagingInfo with constructor defaults. The caller sets start index, batch size
     * or sort on it.
     */
    public static PagingInfo createPagingInfo() {
        return (new PagingInfo(getDatatypeProvider()));
    }

    public static PagingWidget createPagingWidget() {
        return (new PagingWidget(getDatatypeProvider()));
    }

    public static PaymentInfo createPaymentInfo() {
        return (new PaymentInfo(getDatatypeProvider()));
    }

    public static Pane createPane() {
        return (new Pane(getDatatypeProvider()));
    }

    /**
     * PaneLayout and Pane above are distinct classes with distinct factories.
     */
    public static PaneLayout createPaneLayout() {
        return (new PaneLayout(getDatatypeProvider()));
    }

    public static PaymentInfoField createPaymentInfoField() {
        return (new PaymentInfoField(getDatatypeProvider()));
    }

    public static ParagraphField createParagraphField() {
        return (new ParagraphField(getDatatypeProvider()));
    }

    public static ParagraphWidget createParagraphWidget() {
        return (new ParagraphWidget(getDatatypeProvider()));
    }

    /**
     * Each ParseModel is new. ParseModelTokens below is built by its own method.
     */
    public static ParseModel createParseModel() {
        return (new ParseModel(getDatatypeProvider()));
    }

    public static ParseModelTokens createParseModelTokens() {
        return (new ParseModelTokens(getDatatypeProvider()));
    }

    public static PackageContent createPackageContent() {
        return (new PackageContent(getDatatypeProvider()));
    }

    public static PeopleSuggestField createPeopleSuggestField() {
        return (new PeopleSuggestField(getDatatypeProvider()));
    }

    /**
     * PickerData is created apart from PickerField and PickerWidget. Picker objects here do not
     * share data.
     */
    public static PickerData createPickerData() {
        return (new PickerData(getDatatypeProvider()));
    }

    public static PickerField createPickerField() {
        return (new PickerField(getDatatypeProvider()));
    }

    public static PickerSuggestion createPickerSuggestion() {
        return (new PickerSuggestion(getDatatypeProvider()));
    }

    public static PickerTokenWidget createPickerTokenWidget() {
        return (new PickerTokenWidget(getDatatypeProvider()));
    }

    /**
     * Returns a fresh PickerWidget. Suggestions and tokens come from their own factories.
     */
    public static PickerWidget createPickerWidget() {
        return (new PickerWidget(getDatatypeProvider()));
    }

    public static PieChart createPieChart() {
        return (new PieChart(getDatatypeProvider()));
    }

    public static PieChart2 createPieChart2() {
        return (new PieChart2(getDatatypeProvider()));
    }

    public static PieChartConfig createPieChartConfig() {
        return (new PieChartConfig(getDatatypeProvider()));
    }

    /**
     * Each PieChartSeries is new. A pie chart with several series needs one call per series.
     */
    public static PieChartSeries createPieChartSeries() {
        return (new PieChartSeries(getDatatypeProvider()));
    }

    public static PieeSettingsDto createPieeSettingsDto() {
        return (new PieeSettingsDto(getDatatypeProvider()));
    }

    /**
     * PluginComponent3 is constructed with the provider like every other class here. The name's
     * number is part of the class name only and is not a parameter of this method.
     */
    public static PluginComponent3 createPluginComponent3() {
        return (new PluginComponent3(getDatatypeProvider()));
    }

    public static PluginInfo createPluginInfo() {
        return (new PluginInfo(getDatatypeProvider()));
    }

    /**
     * Builds a PortalDto. Its pages come from createPortalPageDto and are not attached here.
     */
    public static PortalDto createPortalDto() {
        return (new PortalDto(getDatatypeProvider()));
    }

    public static PortalPageDto createPortalPageDto() {
        return (new PortalPageDto(getDatatypeProvider()));
    }

    public static PortalPageInputDto createPortalPageInputDto() {
        return (new PortalPageInputDto(getDatatypeProvider()));
    }

    public static PortalPreview createPortalPreview() {
        return (new PortalPreview(getDatatypeProvider()));
    }

    /**
     * Each PortalPublishInfoDto is a new object separate from any PortalDto.
     */
    public static PortalPublishInfoDto createPortalPublishInfoDto() {
        return (new PortalPublishInfoDto(getDatatypeProvider()));
    }

    public static PortalPublishingErrorDto createPortalPublishingErrorDto() {
        return (new PortalPublishingErrorDto(getDatatypeProvider()));
    }

    public static PositiveText createPositiveText() {
        return (new PositiveText(getDatatypeProvider()));
    }

    public static ProcessInfo createProcessInfo() {
        return (new ProcessInfo(getDatatypeProvider()));
    }

    /**
     * Creates a ProcessMiningAnalysisConfigDto with constructor defaults only. The caller sets
     * analysis values afterwards.
     */
    public static ProcessMiningAnalysisConfigDto createProcessMiningAnalysisConfigDto() {
        return (new ProcessMiningAnalysisConfigDto(getDatatypeProvider()));
    }

    public static ProcessMiningLogDetailedInfo createProcessMiningLogDetailedInfo() {
        return (new ProcessMiningLogDetailedInfo(getDatatypeProvider()));
    }

    public static ProcessMiningScopeDto createProcessMiningScopeDto() {
        return (new ProcessMiningScopeDto(getDatatypeProvider()));
    }

    public static ProcessMiningScopeSuggestionDto createProcessMiningScopeSuggestionDto() {
        return (new ProcessMiningScopeSuggestionDto(getDatatypeProvider()));
    }

    /**
     * ProcessMiningKpiSuggestionDto is created separately from ProcessMiningScopeSuggestionDto
     * above.
     */
    public static ProcessMiningKpiSuggestionDto createProcessMiningKpiSuggestionDto() {
        return (new ProcessMiningKpiSuggestionDto(getDatatypeProvider()));
    }

    public static ProcessMiningCustomKpiDto createProcessMiningCustomKpiDto() {
        return (new ProcessMiningCustomKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningCountKpiDto createProcessMiningCountKpiDto() {
        return (new ProcessMiningCountKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningActivityCountKpiDto createProcessMiningActivityCountKpiDto() {
        return (new ProcessMiningActivityCountKpiDto(getDatatypeProvider()));
    }

    /**
     * Returns a new ProcessMiningAttributeCountKpiDto. The KPI factories around it each build a
     * different class, with no shared base instance.
     */
    public static ProcessMiningAttributeCountKpiDto createProcessMiningAttributeCountKpiDto() {
        return (new ProcessMiningAttributeCountKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningSequenceCountKpiDto createProcessMiningSequenceCountKpiDto() {
        return (new ProcessMiningSequenceCountKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningDurationKpiDto createProcessMiningDurationKpiDto() {
        return (new ProcessMiningDurationKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningProcessDurationKpiDto createProcessMiningProcessDurationKpiDto() {
        return (new ProcessMiningProcessDurationKpiDto(getDatatypeProvider()));
    }

    /**
     * ProcessMiningActivityDurationKpiDto is distinct from the process and sequence duration KPI
     * classes beside it. Each has its own factory.
     */
    public static ProcessMiningActivityDurationKpiDto createProcessMiningActivityDurationKpiDto() {
        return (new ProcessMiningActivityDurationKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningSequenceDurationKpiDto createProcessMiningSequenceDurationKpiDto() {
        return (new ProcessMiningSequenceDurationKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningStatisticKpiDto createProcessMiningStatisticKpiDto() {
        return (new ProcessMiningStatisticKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningAutomationKpiDto createProcessMiningAutomationKpiDto() {
        return (new ProcessMiningAutomationKpiDto(getDatatypeProvider()));
    }

    /**
     * Each ProcessMiningNumericAttributeStatisticKpiDto is fresh. Nothing here links it to
     * createProcessMiningStatisticKpiDto.
     */
    public static ProcessMiningNumericAttributeStatisticKpiDto createProcessMiningNumericAttributeStatisticKpiDto() {
        return (new ProcessMiningNumericAttributeStatisticKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningSlaKpiDto createProcessMiningSlaKpiDto() {
        return (new ProcessMiningSlaKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningCaseDurationSlaKpiDto createProcessMiningCaseDurationSlaKpiDto() {
        return (new ProcessMiningCaseDurationSlaKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningSequenceSlaKpiDto createProcessMiningSequenceSlaKpiDto() {
        return (new ProcessMiningSequenceSlaKpiDto(getDatatypeProvider()));
    }

    /**
     * Builds a ProcessMiningActivitySlaKpiDto, the last of the SLA KPI factories, each of which
     * constructs its own class.
     */
    public static ProcessMiningActivitySlaKpiDto createProcessMiningActivitySlaKpiDto() {
        return (new ProcessMiningActivitySlaKpiDto(getDatatypeProvider()));
    }

    public static ProcessMiningInsightSavingsFactorDto createProcessMiningInsightSavingsFactorDto() {
        return (new ProcessMiningInsightSavingsFactorDto(getDatatypeProvider()));
    }

    public static ProcessMiningInvalidFieldInfo createProcessMiningInvalidFieldInfo() {
        return (new ProcessMiningInvalidFieldInfo(getDatatypeProvider()));
    }

    public static ProcessModelLink createProcessModelLink() {
        return (new ProcessModelLink(getDatatypeProvider()));
    }

    /**
     * ProcessLink is separate from ProcessLinkByUuid and ProcessModelLink. Choosing among them
     * picks the class the caller gets.
     */
    public static ProcessLink createProcessLink() {
        return (new ProcessLink(getDatatypeProvider()));
    }

    public static ProcessLinkByUuid createProcessLinkByUuid() {
        return (new ProcessLinkByUuid(getDatatypeProvider()));
    }

    public static ProcessModelDto createProcessModelDto() {
        return (new ProcessModelDto(getDatatypeProvider()));
    }

    public static ProcessTaskLink createProcessTaskLink() {
        return (new ProcessTaskLink(getDatatypeProvider()));
    }

    /**
     * Returns a new ProgressBarWidget. ProgressBarField below is a separate class.
     */
    public static ProgressBarWidget createProgressBarWidget() {
        return (new ProgressBarWidget(getDatatypeProvider()));
    }

    public static ProgressBarField createProgressBarField() {
        return (new ProgressBarField(getDatatypeProvider()));
    }

    public static PromptWidget createPromptWidget() {
        return (new PromptWidget(getDatatypeProvider()));
    }

    public static Query createQuery() {
        return (new Query(getDatatypeProvider()));
    }

    /**
     * RecordQuery and Query above are distinct classes. Each call creates one object of its own
     * type only.
     */
    public static RecordQuery createRecordQuery() {
        return (new RecordQuery(getDatatypeProvider()));
    }

    public static QueryFilter createQueryFilter() {
        return (new QueryFilter(getDatatypeProvider()));
    }

    public static QueryRecordExprTree createQueryRecordExprTree() {
        return (new QueryRecordExprTree(getDatatypeProvider()));
    }

    public static QuickAppsDtoField createQuickAppsDtoField() {
        return (new QuickAppsDtoField(getDatatypeProvider()));
    }

    /**
     * Each QuickAppsDtoFieldConfig is new and not attached to any QuickAppsDtoField.
     */
    public static QuickAppsDtoFieldConfig createQuickAppsDtoFieldConfig() {
        return (new QuickAppsDtoFieldConfig(getDatatypeProvider()));
    }

    public static QuickAppsDtoQuickApp createQuickAppsDtoQuickApp() {
        return (new QuickAppsDtoQuickApp(getDatatypeProvider()));
    }

    public static QuickAppsUiObject createQuickAppsUiObject() {
        return (new QuickAppsUiObject(getDatatypeProvider()));
    }

    public static RadioButtonField createRadioButtonField() {
        return (new RadioButtonField(getDatatypeProvider()));
    }

    /**
     * RadioButtonGroup is built apart from RadioButtonField above.
     */
    public static RadioButtonGroup createRadioButtonGroup() {
        return (new RadioButtonGroup(getDatatypeProvider()));
    }

    public static ReconcileDocumentWidget createReconcileDocumentWidget() {
        return (new ReconcileDocumentWidget(getDatatypeProvider()));
    }

    public static ReconciledPositionalEntry createReconciledPositionalEntry() {
        return (new ReconciledPositionalEntry(getDatatypeProvider()));
    }

    public static ReconcileAnnotation createReconcileAnnotation() {
        return (new ReconcileAnnotation(getDatatypeProvider()));
    }

    /**
     * Returns a new ReconcileCoordinates with constructor defaults. No position is set here.
     */
    public static ReconcileCoordinates createReconcileCoordinates() {
        return (new ReconcileCoordinates(getDatatypeProvider()));
    }

    public static ReconciledTableMappedEntry createReconciledTableMappedEntry() {
        return (new ReconciledTableMappedEntry(getDatatypeProvider()));
    }

    public static ReconcileTableAnnotation createReconcileTableAnnotation() {
        return (new ReconcileTableAnnotation(getDatatypeProvider()));
    }

    public static ReconcileTableRow createReconcileTableRow() {
        return (new ReconcileTableRow(getDatatypeProvider()));
    }

    /**
     * Each ReconcileTableCell is a separate allocation. Rows must be assembled by the caller from
     * individual cells.
     */
    public static ReconcileTableCell createReconcileTableCell() {
        return (new ReconcileTableCell(getDatatypeProvider()));
    }

    public static ReconcileTableSelection createReconcileTableSelection() {
        return (new ReconcileTableSelection(getDatatypeProvider()));
    }

    public static RecordFeedItemLayout createRecordFeedItemLayout() {
        return (new RecordFeedItemLayout(getDatatypeProvider()));
    }

    public static RecordFeedItemContainer createRecordFeedItemContainer() {
        return (new RecordFeedItemContainer(getDatatypeProvider()));
    }

    /**
     * Builds a RecordFilterChoices from the provider alone.
     */
    public static RecordFilterChoices createRecordFilterChoices() {
        return (new RecordFilterChoices(getDatatypeProvider()));
    }

    public static EndUserReportingVisualizationConfigOptions createEndUserReportingVisualizationConfigOptions() {
        return (new EndUserReportingVisualizationConfigOptions(getDatatypeProvider()));
    }

    public static NonSerializableEndUserReportingConfigOptions createNonSerializableEndUserReportingConfigOptions() {
        return (new NonSerializableEndUserReportingConfigOptions(getDatatypeProvider()));
    }

    public static EndUserReportingColumnDataWithSemantic createEndUserReportingColumnDataWithSemantic() {
        return (new EndUserReportingColumnDataWithSemantic(getDatatypeProvider()));
    }

    /**
     * EndUserReportingCatalogConfigOptions is one of several EndUserReporting factories, each
     * constructing its own class with no cross-calls.
     */
    public static EndUserReportingCatalogConfigOptions createEndUserReportingCatalogConfigOptions() {
        return (new EndUserReportingCatalogConfigOptions(getDatatypeProvider()));
    }

    public static EndUserReportingAlternateTextOptions createEndUserReportingAlternateTextOptions() {
        return (new EndUserReportingAlternateTextOptions(getDatatypeProvider()));
    }

    public static EndUserReportingColumnData createEndUserReportingColumnData() {
        return (new EndUserReportingColumnData(getDatatypeProvider()));
    }

    public static EndUserReportingColumnDisplayInfo createEndUserReportingColumnDisplayInfo() {
        return (new EndUserReportingColumnDisplayInfo(getDatatypeProvider()));
    }

    /**
     * Returns a fresh EndUserReportingColumnNumberFormatSelection with no format chosen by this
     * method.
     */
    public static EndUserReportingColumnNumberFormatSelection createEndUserReportingColumnNumberFormatSelection() {
        return (new EndUserReportingColumnNumberFormatSelection(getDatatypeProvider()));
    }

    public static EndUserReportingValidationItem createEndUserReportingValidationItem() {
        return (new EndUserReportingValidationItem(getDatatypeProvider()));
    }

    public static RichTextWidget createRichTextWidget() {
        return (new RichTextWidget(getDatatypeProvider()));
    }

    public static RichTextDiffSide createRichTextDiffSide() {
        return (new RichTextDiffSide(getDatatypeProvider()));
    }

    /**
     * RichTextDiffWidget and RichTextDiffSide above are separate classes. The widget's sides are
     * not created by this call.
     */
    public static RichTextDiffWidget createRichTextDiffWidget() {
        return (new RichTextDiffWidget(getDatatypeProvider()));
    }

    public static ParagraphText createParagraphText() {
        return (new ParagraphText(getDatatypeProvider()));
    }

    public static RecordChrome createRecordChrome() {
        return (new RecordChrome(getDatatypeProvider()));
    }

    public static UserDtoRecordItem createUserDtoRecordItem() {
        return (new UserDtoRecordItem(getDatatypeProvider()));
    }

    /**
     * Each UserDtoRecordItemContainer is new. Items from createUserDtoRecordItem are not added
     * here.
     */
    public static UserDtoRecordItemContainer createUserDtoRecordItemContainer() {
        return (new UserDtoRecordItemContainer(getDatatypeProvider()));
    }

    public static RecordLink createRecordLink() {
        return (new RecordLink(getDatatypeProvider()));
    }

    public static RecordTypeListLink createRecordTypeListLink() {
        return (new RecordTypeListLink(getDatatypeProvider()));
    }

    public static RecordListAction createRecordListAction() {
        return (new RecordListAction(getDatatypeProvider()));
    }

    /**
     * Builds a RecordListLayout with the provider. Record list actions and links come from their
     * own factories.
     */
    public static RecordListLayout createRecordListLayout() {
        return (new RecordListLayout(getDatatypeProvider()));
    }

    public static RecordListLink createRecordListLink() {
        return (new RecordListLink(getDatatypeProvider()));
    }

    public static RecordsLayout createRecordsLayout() {
        return (new RecordsLayout(getDatatypeProvider()));
    }

    public static RecordUserFilter createRecordUserFilter() {
        return (new RecordUserFilter(getDatatypeProvider()));
    }

    /**
     * Returns a new RecordNewsField with constructor defaults only.
     */
    public static RecordNewsField createRecordNewsField() {
        return (new RecordNewsField(getDatatypeProvider()));
    }

    public static RecordType createRecordType() {
        return (new RecordType(getDatatypeProvider()));
    }

    public static RecordInstanceListIdentifier createRecordInstanceListIdentifier() {
        return (new RecordInstanceListIdentifier(getDatatypeProvider()));
    }

    public static ReportLink createReportLink() {
        return (new ReportLink(getDatatypeProvider()));
    }

    /**
     * UserDtoRecordTypeItem is distinct from UserDtoRecordItem. Each is built only by its own
     * method.
     */
    public static UserDtoRecordTypeItem createUserDtoRecordTypeItem() {
        return (new UserDtoRecordTypeItem(getDatatypeProvider()));
    }

    public static DesignerDtoRecordTypeSearchCfg createDesignerDtoRecordTypeSearchCfg() {
        return (new DesignerDtoRecordTypeSearchCfg(getDatatypeProvider()));
    }

    public static DesignerDtoRecordTypeSearchFieldCfg createDesignerDtoRecordTypeSearchFieldCfg() {
        return (new DesignerDtoRecordTypeSearchFieldCfg(getDatatypeProvider()));
    }

    public static DesignerDtoRecordType createDesignerDtoRecordType() {
        return (new DesignerDtoRecordType(getDatatypeProvider()));
    }

    /**
     * Creates a DesignerDtoRecordReplicaMetadata. It is not linked to the replica event or error
     * DTOs below.
     */
    public static DesignerDtoRecordReplicaMetadata createDesignerDtoRecordReplicaMetadata() {
        return (new DesignerDtoRecordReplicaMetadata(getDatatypeProvider()));
    }

    public static ReplicaLoadEventDto createReplicaLoadEventDto() {
        return (new ReplicaLoadEventDto(getDatatypeProvider()));
    }

    public static ReplicaMonitorErrorDto createReplicaMonitorErrorDto() {
        return (new ReplicaMonitorErrorDto(getDatatypeProvider()));
    }

    public static UserDtoRecordList createUserDtoRecordList() {
        return (new UserDtoRecordList(getDatatypeProvider()));
    }

    /**
     * Each DesignerDtoUserFilter is new. Filter options come from
     * createDesignerDtoUserFilterOption.
     */
    public static DesignerDtoUserFilter createDesignerDtoUserFilter() {
        return (new DesignerDtoUserFilter(getDatatypeProvider()));
    }

    public static DesignerDtoRecordTypeSource createDesignerDtoRecordTypeSource() {
        return (new DesignerDtoRecordTypeSource(getDatatypeProvider()));
    }

    public static DesignerDtoRecordSourceCfg createDesignerDtoRecordSourceCfg() {
        return (new DesignerDtoRecordSourceCfg(getDatatypeProvider()));
    }

    public static RelatedRecordSyncFilter createRelatedRecordSyncFilter() {
        return (new RelatedRecordSyncFilter(getDatatypeProvider()));
    }

    /**
     * Returns a fresh DesignerDtoRecordSourceField, independent of the source configuration
     * objects around it.
     */
    public static DesignerDtoRecordSourceField createDesignerDtoRecordSourceField() {
        return (new DesignerDtoRecordSourceField(getDatatypeProvider()));
    }

    public static DesignerDtoRecordSourceRefreshSchedule createDesignerDtoRecordSourceRefreshSchedule() {
        return (new DesignerDtoRecordSourceRefreshSchedule(getDatatypeProvider()));
    }

    public static DesignerDtoUserFilterOption createDesignerDtoUserFilterOption() {
        return (new DesignerDtoUserFilterOption(getDatatypeProvider()));
    }

    public static DesignerDtoDetailViewCfg createDesignerDtoDetailViewCfg() {
        return (new DesignerDtoDetailViewCfg(getDatatypeProvider()));
    }

    /**
     * DesignerDtoDetailViewHeaderCfg is built apart from DesignerDtoDetailViewCfg above.
     */
    public static DesignerDtoDetailViewHeaderCfg createDesignerDtoDetailViewHeaderCfg() {
        return (new DesignerDtoDetailViewHeaderCfg(getDatatypeProvider()));
    }

    public static DesignerDtoRecordListActionCfg createDesignerDtoRecordListActionCfg() {
        return (new DesignerDtoRecordListActionCfg(getDatatypeProvider()));
    }

    public static DesignerDtoRelatedActionCfg createDesignerDtoRelatedActionCfg() {
        return (new DesignerDtoRelatedActionCfg(getDatatypeProvider()));
    }

    public static DesignerDtoRelatedActionContextParameterCfg createDesignerDtoRelatedActionContextParameterCfg() {
        return (new DesignerDtoRelatedActionContextParameterCfg(getDatatypeProvider()));
    }

    /**
     * Builds a DesignerDtoRecordRelationshipCfg from the provider alone.
     */
    public static DesignerDtoRecordRelationshipCfg createDesignerDtoRecordRelationshipCfg() {
        return (new DesignerDtoRecordRelationshipCfg(getDatatypeProvider()));
    }

    public static DesignerDtoRecordRowLevelSecurityCfg createDesignerDtoRecordRowLevelSecurityCfg() {
        return (new DesignerDtoRecordRowLevelSecurityCfg(getDatatypeProvider()));
    }

    public static RecordGridFieldHeader createRecordGridFieldHeader() {
        return (new RecordGridFieldHeader(getDatatypeProvider()));
    }

    public static RecordViewHeader createRecordViewHeader() {
        return (new RecordViewHeader(getDatatypeProvider()));
    }

    /**
     * Each RecordViewLayout is a new object. Its header comes from createRecordViewHeader if the
     * caller wants one.
     */
    public static RecordViewLayout createRecordViewLayout() {
        return (new RecordViewLayout(getDatatypeProvider()));
    }

    public static ReferenceLine createReferenceLine() {
        return (new ReferenceLine(getDatatypeProvider()));
    }

    public static RelatedActionLink createRelatedActionLink() {
        return (new RelatedActionLink(getDatatypeProvider()));
    }

    public static RecordActionItem createRecordActionItem() {
        return (new RecordActionItem(getDatatypeProvider()));
    }

    /**
     * RecordActionWidget and RecordActionItem above are separate classes with separate factories.
     */
    public static RecordActionWidget createRecordActionWidget() {
        return (new RecordActionWidget(getDatatypeProvider()));
    }

    public static RecordHeaderCardConfig createRecordHeaderCardConfig() {
        return (new RecordHeaderCardConfig(getDatatypeProvider()));
    }

    public static RecordHeaderBillboardConfig createRecordHeaderBillboardConfig() {
        return (new RecordHeaderBillboardConfig(getDatatypeProvider()));
    }

    public static RecordData createRecordData() {
        return (new RecordData(getDatatypeProvider()));
    }

    /**
     * Returns a new RecordQueryBoxAggregation. The grouping, sort, state and value classes beside
     * it are made only by their own methods.
     */
    public static RecordQueryBoxAggregation createRecordQueryBoxAggregation() {
        return (new RecordQueryBoxAggregation(getDatatypeProvider()));
    }

    public static RecordQueryBoxGrouping createRecordQueryBoxGrouping() {
        return (new RecordQueryBoxGrouping(getDatatypeProvider()));
    }

    public static RecordQueryBoxSort createRecordQueryBoxSort() {
        return (new RecordQueryBoxSort(getDatatypeProvider()));
    }

    public static RecordQueryBoxState createRecordQueryBoxState() {
        return (new RecordQueryBoxState(getDatatypeProvider()));
    }

    /**
     * Each RecordQueryBoxValue is a fresh allocation with constructor defaults.
     */
    public static RecordQueryBoxValue createRecordQueryBoxValue() {
        return (new RecordQueryBoxValue(getDatatypeProvider()));
    }

    public static RecordQuerySummaryDto createRecordQuerySummaryDto() {
        return (new RecordQuerySummaryDto(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityRule createRecordRowLevelSecurityRule() {
        return (new RecordRowLevelSecurityRule(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityDataFilter createRecordRowLevelSecurityDataFilter() {
        return (new RecordRowLevelSecurityDataFilter(getDatatypeProvider()));
    }

    /**
     * RecordRowLevelSecurityDataBooleanOperation is one of many row-level-security factories here.
     * Each builds its own class, and none calls another.
     */
    public static RecordRowLevelSecurityDataBooleanOperation createRecordRowLevelSecurityDataBooleanOperation() {
        return (new RecordRowLevelSecurityDataBooleanOperation(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityDataCondition createRecordRowLevelSecurityDataCondition() {
        return (new RecordRowLevelSecurityDataCondition(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityDataConditionValue createRecordRowLevelSecurityDataConditionValue() {
        return (new RecordRowLevelSecurityDataConditionValue(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityMembershipFilter createRecordRowLevelSecurityMembershipFilter() {
        return (new RecordRowLevelSecurityMembershipFilter(getDatatypeProvider()));
    }

    /**
     * Returns a new RecordRowLevelSecurityMembershipSetOperation. Membership filters and fields
     * are not attached here.
     */
    public static RecordRowLevelSecurityMembershipSetOperation createRecordRowLevelSecurityMembershipSetOperation() {
        return (new RecordRowLevelSecurityMembershipSetOperation(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityMembershipField createRecordRowLevelSecurityMembershipField() {
        return (new RecordRowLevelSecurityMembershipField(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityMembershipFields createRecordRowLevelSecurityMembershipFields() {
        return (new RecordRowLevelSecurityMembershipFields(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityMembershipInheritRelationship createRecordRowLevelSecurityMembershipInheritRelationship() {
        return (new RecordRowLevelSecurityMembershipInheritRelationship(getDatatypeProvider()));
    }

    /**
     * Each RecordRowLevelSecurityMembershipGroups is a separate object built from the provider
     * alone.
     */
    public static RecordRowLevelSecurityMembershipGroups createRecordRowLevelSecurityMembershipGroups() {
        return (new RecordRowLevelSecurityMembershipGroups(getDatatypeProvider()));
    }

    public static RecordRowLevelSecurityMembershipCombined createRecordRowLevelSecurityMembershipCombined() {
        return (new RecordRowLevelSecurityMembershipCombined(getDatatypeProvider()));
    }

    public static RelationshipDiagramConnector createRelationshipDiagramConnector() {
        return (new RelationshipDiagramConnector(getDatatypeProvider()));
    }

    public static RelationshipDiagramNode createRelationshipDiagramNode() {
        return (new RelationshipDiagramNode(getDatatypeProvider()));
    }

    /**
     * RelationshipDiagramWidget is created apart from its node and connector classes above.
     */
    public static RelationshipDiagramWidget createRelationshipDiagramWidget() {
        return (new RelationshipDiagramWidget(getDatatypeProvider()));
    }

    public static RelatedRecordData createRelatedRecordData() {
        return (new RelatedRecordData(getDatatypeProvider()));
    }

    public static RemoteDesignObjectCustomCreateContent createRemoteDesignObjectCustomCreateContent() {
        return (new RemoteDesignObjectCustomCreateContent(getDatatypeProvider()));
    }

    public static RemoteDesignObjectInterface createRemoteDesignObjectInterface() {
        return (new RemoteDesignObjectInterface(getDatatypeProvider()));
    }

    /**
     * Builds a RemoteSmartServiceCustomSetupContent with constructor defaults only.
     */
    public static RemoteSmartServiceCustomSetupContent createRemoteSmartServiceCustomSetupContent() {
        return (new RemoteSmartServiceCustomSetupContent(getDatatypeProvider()));
    }

    public static Resource createResource() {
        return (new Resource(getDatatypeProvider()));
    }

    public static RichTextDisplayField createRichTextDisplayField() {
        return (new RichTextDisplayField(getDatatypeProvider()));
    }

    public static RichTextDisplayWidget createRichTextDisplayWidget() {
        return (new RichTextDisplayWidget(getDatatypeProvider()));
    }

    /**
     * Returns a new RichTextFontAwesomeIcon. No icon name is set by this method.
     */
    public static RichTextFontAwesomeIcon createRichTextFontAwesomeIcon() {
        return (new RichTextFontAwesomeIcon(getDatatypeProvider()));
    }

    public static RichTextListItem createRichTextListItem() {
        return (new RichTextListItem(getDatatypeProvider()));
    }

    public static RoleMapDefinition createRoleMapDefinition() {
        return (new RoleMapDefinition(getDatatypeProvider()));
    }

    public static RoleMapEntry createRoleMapEntry() {
        return (new RoleMapEntry(getDatatypeProvider()));
    }

    /**
     * Each RowLayout is a fresh object with no contents attached here.
     */
    public static RowLayout createRowLayout() {
        return (new RowLayout(getDatatypeProvider()));
    }

    public static RuleDefinition createRuleDefinition() {
        return (new RuleDefinition(getDatatypeProvider()));
    }

    public static RuleInput createRuleInput() {
        return (new RuleInput(getDatatypeProvider()));
    }

    public static RuleInputData createRuleInputData() {
        return (new RuleInputData(getDatatypeProvider()));
    }

    /**
     * RuleInputTestConfig is distinct from RuleInput and RuleInputData. Each is built by its own
     * method.
     */
    public static RuleInputTestConfig createRuleInputTestConfig() {
        return (new RuleInputTestConfig(getDatatypeProvider()));
    }

    public static RuleTestAssertions createRuleTestAssertions() {
        return (new RuleTestAssertions(getDatatypeProvider()));
    }

    public static RuleTestCase createRuleTestCase() {
        return (new RuleTestCase(getDatatypeProvider()));
    }

    public static RuleTestConfig createRuleTestConfig() {
        return (new RuleTestConfig(getDatatypeProvider()));
    }

    /**
     * Returns a new RuleTestExpectedOutput. No expected value is set here.
     */
    public static RuleTestExpectedOutput createRuleTestExpectedOutput() {
        return (new RuleTestExpectedOutput(getDatatypeProvider()));
    }

    public static RuleTestFailure createRuleTestFailure() {
        return (new RuleTestFailure(getDatatypeProvider()));
    }

    public static RuleTestFailureDetails createRuleTestFailureDetails() {
        return (new RuleTestFailureDetails(getDatatypeProvider()));
    }

    public static RuleTestResult createRuleTestResult() {
        return (new RuleTestResult(getDatatypeProvider()));
    }

    /**
     * SafeImage is constructed like every other class in this file, by passing the provider to its
     * constructor.
     */
    public static SafeImage createSafeImage() {
        return (new SafeImage(getDatatypeProvider()));
    }

    public static SafeImageWidget createSafeImageWidget() {
        return (new SafeImageWidget(getDatatypeProvider()));
    }

    public static SafeLink createSafeLink() {
        return (new SafeLink(getDatatypeProvider()));
    }

    public static SafeVideo createSafeVideo() {
        return (new SafeVideo(getDatatypeProvider()));
    }

    /**
     * Each SafeVideoWidget is new. SafeVideo above is a separate class with its own factory.
     */
    public static SafeVideoWidget createSafeVideoWidget() {
        return (new SafeVideoWidget(getDatatypeProvider()));
    }

    public static SailEventManager createSailEventManager() {
        return (new SailEventManager(getDatatypeProvider()));
    }

    public static SailTestCase createSailTestCase() {
        return (new SailTestCase(getDatatypeProvider()));
    }

    public static SailTestConfig createSailTestConfig() {
        return (new SailTestConfig(getDatatypeProvider()));
    }

    /**
     * Returns a fresh SailTestStep. A test case with several steps needs one call per step.
     */
    public static SailTestStep createSailTestStep() {
        return (new SailTestStep(getDatatypeProvider()));
    }

    public static SailTestUpdate createSailTestUpdate() {
        return (new SailTestUpdate(getDatatypeProvider()));
    }

    public static SaveRequest createSaveRequest() {
        return (new SaveRequest(getDatatypeProvider()));
    }

    public static ScatterChartSeries createScatterChartSeries() {
        return (new ScatterChartSeries(getDatatypeProvider()));
    }

    /**
     * ScatterChart and ScatterChartSeries above are separate classes. The chart gets no series
     * from this call.
     */
    public static ScatterChart createScatterChart() {
        return (new ScatterChart(getDatatypeProvider()));
    }

    public static Scoreboard createScoreboard() {
        return (new Scoreboard(getDatatypeProvider()));
    }

    public static ScsField createScsField() {
        return (new ScsField(getDatatypeProvider()));
    }

    public static Search createSearch() {
        return (new Search(getDatatypeProvider()));
    }

    /**
     * SearchBox and SearchBoxWidget below are distinct classes with distinct factories.
     */
    public static SearchBox createSearchBox() {
        return (new SearchBox(getDatatypeProvider()));
    }

    public static SearchBoxWidget createSearchBoxWidget() {
        return (new SearchBoxWidget(getDatatypeProvider()));
    }

    public static SecondaryText createSecondaryText() {
        return (new SecondaryText(getDatatypeProvider()));
    }

    public static SecurityConfiguration createSecurityConfiguration() {
        return (new SecurityConfiguration(getDatatypeProvider()));
    }

    /**
     * Builds a SectionLayout. SectionLayout2 below is a separate class with its own factory.
     */
    public static SectionLayout createSectionLayout() {
        return (new SectionLayout(getDatatypeProvider()));
    }

    /**
     * SectionLayout2 is constructed by its own constructor. It is not a version of SectionLayout
     * chosen inside this class.
     */
    public static SectionLayout2 createSectionLayout2() {
        return (new SectionLayout2(getDatatypeProvider()));
    }

    public static SelectableItemListField createSelectableItemListField() {
        return (new SelectableItemListField(getDatatypeProvider()));
    }

    public static SelectableLinkListField createSelectableLinkListField() {
        return (new SelectableLinkListField(getDatatypeProvider()));
    }

    /**
     * Each SelectableTree is new, with no nodes attached by this method.
     */
    public static SelectableTree createSelectableTree() {
        return (new SelectableTree(getDatatypeProvider()));
    }

    public static Selection createSelection() {
        return (new Selection(getDatatypeProvider()));
    }

    public static SelectionChoice createSelectionChoice() {
        return (new SelectionChoice(getDatatypeProvider()));
    }

    public static SsaReportCfgDto createSsaReportCfgDto() {
        return (new SsaReportCfgDto(getDatatypeProvider()));
    }

    /**
     * SsaDashboardCfgDto is built apart from SsaReportCfgDto above.
     */
    public static SsaDashboardCfgDto createSsaDashboardCfgDto() {
        return (new SsaDashboardCfgDto(getDatatypeProvider()));
    }

    public static SelfServiceAnalyticsSupportedComponent createSelfServiceAnalyticsSupportedComponent() {
        return (new SelfServiceAnalyticsSupportedComponent(getDatatypeProvider()));
    }

    public static SelfServiceAnalyticsDashboardRow createSelfServiceAnalyticsDashboardRow() {
        return (new SelfServiceAnalyticsDashboardRow(getDatatypeProvider()));
    }

    public static SelfServiceAnalyticsDashboardItem createSelfServiceAnalyticsDashboardItem() {
        return (new SelfServiceAnalyticsDashboardItem(getDatatypeProvider()));
    }

    /**
     * Returns a new SequentialPickerCondition. The other SequentialPicker factories each build
     * their own class.
     */
    public static SequentialPickerCondition createSequentialPickerCondition() {
        return (new SequentialPickerCondition(getDatatypeProvider()));
    }

    public static SequentialPickerContextItem createSequentialPickerContextItem() {
        return (new SequentialPickerContextItem(getDatatypeProvider()));
    }

    public static SequentialPickerDebugValue createSequentialPickerDebugValue() {
        return (new SequentialPickerDebugValue(getDatatypeProvider()));
    }

    public static SequentialPickerLevel createSequentialPickerLevel() {
        return (new SequentialPickerLevel(getDatatypeProvider()));
    }

    /**
     * Each SequentialPickerRule is a separate object with constructor defaults only.
     */
    public static SequentialPickerRule createSequentialPickerRule() {
        return (new SequentialPickerRule(getDatatypeProvider()));
    }

    public static SequentialPickerState createSequentialPickerState() {
        return (new SequentialPickerState(getDatatypeProvider()));
    }

    public static SequentialPickerToken createSequentialPickerToken() {
        return (new SequentialPickerToken(getDatatypeProvider()));
    }

    public static SequentialPickerTokenCategory createSequentialPickerTokenCategory() {
        return (new SequentialPickerTokenCategory(getDatatypeProvider()));
    }

    /**
     * SideBySideGroup and SideBySideItem below are distinct classes. Items are not added by this
     * call.
     */
    public static SideBySideGroup createSideBySideGroup() {
        return (new SideBySideGroup(getDatatypeProvider()));
    }

    public static SideBySideItem createSideBySideItem() {
        return (new SideBySideItem(getDatatypeProvider()));
    }

    public static SignatureWidget createSignatureWidget() {
        return (new SignatureWidget(getDatatypeProvider()));
    }

    public static SingleFilterField createSingleFilterField() {
        return (new SingleFilterField(getDatatypeProvider()));
    }

    /**
     * Returns a fresh SingleFilterFieldChoice independent of any SingleFilterField.
     */
    public static SingleFilterFieldChoice createSingleFilterFieldChoice() {
        return (new SingleFilterFieldChoice(getDatatypeProvider()));
    }

    public static LabelCount createLabelCount() {
        return (new LabelCount(getDatatypeProvider()));
    }

    public static Site createSite() {
        return (new Site(getDatatypeProvider()));
    }

    public static ReactSite createReactSite() {
        return (new ReactSite(getDatatypeProvider()));
    }

    /**
     * Builds a SailDndManager from the provider alone. SailDndMenuItem below is separate.
     */
    public static SailDndManager createSailDndManager() {
        return (new SailDndManager(getDatatypeProvider()));
    }

    public static SailDndMenuItem createSailDndMenuItem() {
        return (new SailDndMenuItem(getDatatypeProvider()));
    }

    public static SiteHeaderLayout createSiteHeaderLayout() {
        return (new SiteHeaderLayout(getDatatypeProvider()));
    }

    public static SiteInterfaceLink createSiteInterfaceLink() {
        return (new SiteInterfaceLink(getDatatypeProvider()));
    }

    /**
     * Each SiteLink is new. Site, page and tab objects come from their own factories.
     */
    public static SiteLink createSiteLink() {
        return (new SiteLink(getDatatypeProvider()));
    }

    public static SiteMenuTab createSiteMenuTab() {
        return (new SiteMenuTab(getDatatypeProvider()));
    }

    public static SitePage createSitePage() {
        return (new SitePage(getDatatypeProvider()));
    }

    public static SitePageInput createSitePageInput() {
        return (new SitePageInput(getDatatypeProvider()));
    }

    /**
     * SitePageTemplate is distinct from SitePage and SiteTemplate. Each is built only by its own
     * method.
     */
    public static SitePageTemplate createSitePageTemplate() {
        return (new SitePageTemplate(getDatatypeProvider()));
    }

    public static SitePageNameEvalData createSitePageNameEvalData() {
        return (new SitePageNameEvalData(getDatatypeProvider()));
    }

    public static SitePageLink createSitePageLink() {
        return (new SitePageLink(getDatatypeProvider()));
    }

    public static SitePreview createSitePreview() {
        return (new SitePreview(getDatatypeProvider()));
    }

    /**
     * Returns a new SitePreviewPage, separate from SitePreview above.
     */
    public static SitePreviewPage createSitePreviewPage() {
        return (new SitePreviewPage(getDatatypeProvider()));
    }

    public static SiteTemplate createSiteTemplate() {
        return (new SiteTemplate(getDatatypeProvider()));
    }

    public static SizedText createSizedText() {
        return (new SizedText(getDatatypeProvider()));
    }

    public static SlidingDoorLayout createSlidingDoorLayout() {
        return (new SlidingDoorLayout(getDatatypeProvider()));
    }

    /**
     * Each SmallText is a fresh allocation with constructor defaults only.
     */
    public static SmallText createSmallText() {
        return (new SmallText(getDatatypeProvider()));
    }

    public static SortInfo createSortInfo() {
        return (new SortInfo(getDatatypeProvider()));
    }

    public static SpinnerWidget createSpinnerWidget() {
        return (new SpinnerWidget(getDatatypeProvider()));
    }

    public static SplitContentLayout createSplitContentLayout() {
        return (new SplitContentLayout(getDatatypeProvider()));
    }

    /**
     * SplitPaneLayout is built apart from SplitContentLayout above.
     */
    public static SplitPaneLayout createSplitPaneLayout() {
        return (new SplitPaneLayout(getDatatypeProvider()));
    }

    public static SpyConfig createSpyConfig() {
        return (new SpyConfig(getDatatypeProvider()));
    }

    public static StackedBarChart createStackedBarChart() {
        return (new StackedBarChart(getDatatypeProvider()));
    }

    public static StackedBarChartSeries createStackedBarChartSeries() {
        return (new StackedBarChartSeries(getDatatypeProvider()));
    }

    /**
     * Returns a new StartProcessLink. No process target is chosen by this method.
     */
    public static StartProcessLink createStartProcessLink() {
        return (new StartProcessLink(getDatatypeProvider()));
    }

    public static StrongText createStrongText() {
        return (new StrongText(getDatatypeProvider()));
    }

    public static TabButtonWidget createTabButtonWidget() {
        return (new TabButtonWidget(getDatatypeProvider()));
    }

    public static TabButtonGroup createTabButtonGroup() {
        return (new TabButtonGroup(getDatatypeProvider()));
    }

    /**
     * Each TagGroup is new. Tags come from createTagItem and are not attached here.
     */
    public static TagGroup createTagGroup() {
        return (new TagGroup(getDatatypeProvider()));
    }

    public static TagItem createTagItem() {
        return (new TagItem(getDatatypeProvider()));
    }

    public static TaskFormLayout createTaskFormLayout() {
        return (new TaskFormLayout(getDatatypeProvider()));
    }

    public static TempoSettingsLink createTempoSettingsLink() {
        return (new TempoSettingsLink(getDatatypeProvider()));
    }

    /**
     * TempoSettingsIdentifier is separate from TempoSettingsLink and TempoSettingsEmbeddedPage,
     * each made by its own factory.
     */
    public static TempoSettingsIdentifier createTempoSettingsIdentifier() {
        return (new TempoSettingsIdentifier(getDatatypeProvider()));
    }

    public static TempoSettingsEmbeddedPage createTempoSettingsEmbeddedPage() {
        return (new TempoSettingsEmbeddedPage(getDatatypeProvider()));
    }

    public static TempoSiteHeaderLayout createTempoSiteHeaderLayout() {
        return (new TempoSiteHeaderLayout(getDatatypeProvider()));
    }

    public static TempoSiteMenuTab createTempoSiteMenuTab() {
        return (new TempoSiteMenuTab(getDatatypeProvider()));
    }

    /**
     * Returns a fresh TempoActionLink. The many Tempo link factories that follow each build a
     * different class.
     */
    public static TempoActionLink createTempoActionLink() {
        return (new TempoActionLink(getDatatypeProvider()));
    }

    public static TempoActionsTabLink createTempoActionsTabLink() {
        return (new TempoActionsTabLink(getDatatypeProvider()));
    }

    public static TempoNewsEntryLink createTempoNewsEntryLink() {
        return (new TempoNewsEntryLink(getDatatypeProvider()));
    }

    public static TempoNewsTabLink createTempoNewsTabLink() {
        return (new TempoNewsTabLink(getDatatypeProvider()));
    }

    /**
     * Each TempoRecordsTabLink is a new object built from the provider alone.
     */
    public static TempoRecordsTabLink createTempoRecordsTabLink() {
        return (new TempoRecordsTabLink(getDatatypeProvider()));
    }

    public static TempoRecordTypeLink createTempoRecordTypeLink() {
        return (new TempoRecordTypeLink(getDatatypeProvider()));
    }

    public static TempoReportLink createTempoReportLink() {
        return (new TempoReportLink(getDatatypeProvider()));
    }

    public static TempoReportsTabLink createTempoReportsTabLink() {
        return (new TempoReportsTabLink(getDatatypeProvider()));
    }

    /**
     * TempoSocialTaskLink is constructed the same way as the other Tempo link classes, by passing
     * the provider to its own constructor.
     */
    public static TempoSocialTaskLink createTempoSocialTaskLink() {
        return (new TempoSocialTaskLink(getDatatypeProvider()));
    }

    public static TempoTasksTabLink createTempoTasksTabLink() {
        return (new TempoTasksTabLink(getDatatypeProvider()));
    }

    public static TestCaseResult createTestCaseResult() {
        return (new TestCaseResult(getDatatypeProvider()));
    }

    public static TestCaseResultInternal createTestCaseResultInternal() {
        return (new TestCaseResultInternal(getDatatypeProvider()));
    }

    /**
     * TestRunResult and TestRunResultInternal below are distinct classes with distinct factories.
     */
    public static TestRunResult createTestRunResult() {
        return (new TestRunResult(getDatatypeProvider()));
    }

    public static TestRunResultInternal createTestRunResultInternal() {
        return (new TestRunResultInternal(getDatatypeProvider()));
    }

    public static TextField createTextField() {
        return (new TextField(getDatatypeProvider()));
    }

    public static TextWidget createTextWidget() {
        return (new TextWidget(getDatatypeProvider()));
    }

    /**
     * Returns a new ThemedLayout with no contents attached by this method.
     */
    public static ThemedLayout createThemedLayout() {
        return (new ThemedLayout(getDatatypeProvider()));
    }

    public static ThirdPartyOAuthProviderConfigDto createThirdPartyOAuthProviderConfigDto() {
        return (new ThirdPartyOAuthProviderConfigDto(getDatatypeProvider()));
    }

    public static TimestampWidget createTimestampWidget() {
        return (new TimestampWidget(getDatatypeProvider()));
    }

    public static TimeWidget createTimeWidget() {
        return (new TimeWidget(getDatatypeProvider()));
    }

    /**
     * Each TimeField is fresh. TimeWidget above is a separate class.
     */
    public static TimeField createTimeField() {
        return (new TimeField(getDatatypeProvider()));
    }

    public static TimelineWidget createTimelineWidget() {
        return (new TimelineWidget(getDatatypeProvider()));
    }

    public static TimelineItem createTimelineItem() {
        return (new TimelineItem(getDatatypeProvider()));
    }

    public static TimelineSkeleton createTimelineSkeleton() {
        return (new TimelineSkeleton(getDatatypeProvider()));
    }

    /**
     * TitleText is built apart from the other text classes such as HeaderText and SmallText.
     */
    public static TitleText createTitleText() {
        return (new TitleText(getDatatypeProvider()));
    }

    public static ToggleWidget createToggleWidget() {
        return (new ToggleWidget(getDatatypeProvider()));
    }

    public static ToggleWidgetLayout createToggleWidgetLayout() {
        return (new ToggleWidgetLayout(getDatatypeProvider()));
    }

    public static ToolbarLayout createToolbarLayout() {
        return (new ToolbarLayout(getDatatypeProvider()));
    }

    /**
     * Returns a new UiConfig with constructor defaults only.
     */
    public static UiConfig createUiConfig() {
        return (new UiConfig(getDatatypeProvider()));
    }

    public static Typeface createTypeface() {
        return (new Typeface(getDatatypeProvider()));
    }

    public static UiContainer createUiContainer() {
        return (new UiContainer(getDatatypeProvider()));
    }

    public static UiComponentsDelta createUiComponentsDelta() {
        return (new UiComponentsDelta(getDatatypeProvider()));
    }

    /**
     * Each UiObjectPreviewCard is a separate allocation built from the provider alone.
     */
    public static UiObjectPreviewCard createUiObjectPreviewCard() {
        return (new UiObjectPreviewCard(getDatatypeProvider()));
    }

    public static UnderlineText createUnderlineText() {
        return (new UnderlineText(getDatatypeProvider()));
    }

    public static Unsupported createUnsupported() {
        return (new Unsupported(getDatatypeProvider()));
    }

    public static UserCard createUserCard() {
        return (new UserCard(getDatatypeProvider()));
    }

    /**
     * Builds a UserObjectEditDto. The caller sets any values to edit afterwards.
     */
    public static UserObjectEditDto createUserObjectEditDto() {
        return (new UserObjectEditDto(getDatatypeProvider()));
    }

    public static UserProfileLayout createUserProfileLayout() {
        return (new UserProfileLayout(getDatatypeProvider()));
    }

    public static UserSummaryLayout createUserSummaryLayout() {
        return (new UserSummaryLayout(getDatatypeProvider()));
    }

    public static UserProfile createUserProfile() {
        return (new UserProfile(getDatatypeProvider()));
    }

    /**
     * Returns a new ValidationMessage. No message text is set by this method.
     */
    public static ValidationMessage createValidationMessage() {
        return (new ValidationMessage(getDatatypeProvider()));
    }

    public static VideoField createVideoField() {
        return (new VideoField(getDatatypeProvider()));
    }

    public static VideoGroup createVideoGroup() {
        return (new VideoGroup(getDatatypeProvider()));
    }

    public static WebApiDesignerAppLayout createWebApiDesignerAppLayout() {
        return (new WebApiDesignerAppLayout(getDatatypeProvider()));
    }

    /**
     * WebApiDto is distinct from WebApiRequest and WebApiResponse, each made by its own factory.
     */
    public static WebApiDto createWebApiDto() {
        return (new WebApiDto(getDatatypeProvider()));
    }

    public static WebApiRequest createWebApiRequest() {
        return (new WebApiRequest(getDatatypeProvider()));
    }

    public static WebApiRequestAutosuggest createWebApiRequestAutosuggest() {
        return (new WebApiRequestAutosuggest(getDatatypeProvider()));
    }

    public static WebApiResponse createWebApiResponse() {
        return (new WebApiResponse(getDatatypeProvider()));
    }

    /**
     * Each WebContentWidget is new. Content sources are not set here.
     */
    public static WebContentWidget createWebContentWidget() {
        return (new WebContentWidget(getDatatypeProvider()));
    }

    public static WebRedirectBaseUrl createWebRedirectBaseUrl() {
        return (new WebRedirectBaseUrl(getDatatypeProvider()));
    }

    public static WorldState createWorldState() {
        return (new WorldState(getDatatypeProvider()));
    }

    public static WsResult createWsResult() {
        return (new WsResult(getDatatypeProvider()));
    }

    /**
     * XrayComponentSelectionManager is a separate class from ComponentSelectionManager and has its
     * own factory.
     */
    public static XrayComponentSelectionManager createXrayComponentSelectionManager() {
        return (new XrayComponentSelectionManager(getDatatypeProvider()));
    }

    public static TranslationLocaleDto createTranslationLocaleDto() {
        return (new TranslationLocaleDto(getDatatypeProvider()));
    }

    public static TranslationSetDto createTranslationSetDto() {
        return (new TranslationSetDto(getDatatypeProvider()));
    }

    public static TranslatedTextDto createTranslatedTextDto() {
        return (new TranslatedTextDto(getDatatypeProvider()));
    }

    /**
     * Returns a fresh TranslationStringDto. Variables come from createTranslationStringVariableDto
     * and are not attached here.
     */
    public static TranslationStringDto createTranslationStringDto() {
        return (new TranslationStringDto(getDatatypeProvider()));
    }

    public static TranslationStringVariableDto createTranslationStringVariableDto() {
        return (new TranslationStringVariableDto(getDatatypeProvider()));
    }

    public static TranslationStringPreviewLink createTranslationStringPreviewLink() {
        return (new TranslationStringPreviewLink(getDatatypeProvider()));
    }

    public static RecordQueryDetailsDto createRecordQueryDetailsDto() {
        return (new RecordQueryDetailsDto(getDatatypeProvider()));
    }

    /**
     * Builds a LoadingStateWidget in the same way as every other working factory here: one
     * provider lookup, one constructor call, and a new object returned. An exception from either
     * step propagates unchanged.
     */
    public static LoadingStateWidget createLoadingStateWidget() {
        return (new LoadingStateWidget(getDatatypeProvider()));
    }
}
