package com.torneno.type.cdt;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.google.common.collect.ImmutableMap;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Maps a value's datatype to the CDT class that wraps it. Every create overload funnels into the
 * IsTypedValue form, so lookup and property handling live in one place. The class is final and its
 * only state is the registry.
 */
public final class CdtModelFactory {

  /**
   * Registry from qualified type name to builder, filled once during class initialisation.
   * ImmutableMap.copyOf rejects null keys and values, so a null in the initial map makes class
   * loading fail. After that, the map cannot be changed, and concurrent lookups in create need no
   * locking.
   */
  static final ImmutableMap<QName, CdtBuilder> cdtsByQName =
      ImmutableMap.copyOf(initializeQNameCache());

  /**
   * Builds the CDT registered for the value's type and applies the given properties to it.
   * Keys under "%40attributes.%40anyAttribute." become foreign attributes. Returns the value
   * itself when no CDT is registered for its type.
   */
  public static <T> T create(final IsTypedValue val, final ExtendedDataTypeProvider edtp, Map<String, Object> properties) {
    // The lookup uses the datatype's qualified name. QName equality compares the namespace URI and
    // local part but not the prefix, so types that differ only in prefix resolve to the same
    // builder.
    final QName qn = val.datatype().getQualifiedName();
    Object cdt;
    // A null builder means the type is not registered, and that is handled by the else branch, not
    // treated as an error.
    CdtBuilder builder = cdtsByQName.get(qn);
    if (builder != null) {
      // A fresh CDT is built on every call; nothing is cached per value. The shown builders all
      // return AbstractCdt, which is what the casts in the loop below rely on.
      cdt = builder.buildCdt(val, edtp);
      // A null map means build only. The two-argument overloads always pass null here.
      if (properties != null) {
        // Properties are applied in the map's iteration order. If two keys set overlapping state,
        // the result depends on that order.
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
          String key = entry.getKey();
          Object value = entry.getValue();
          // Keys with this prefix do not go through setProperty. The rest of the key becomes a
          // foreign attribute whose QName has no namespace, and its value is cast to String, so a
          // non-String value here throws ClassCastException. A key that is exactly the prefix
          // produces an attribute with an empty local name.
          if (key.startsWith("%40attributes.%40anyAttribute.")) {
            // The 30 is the length of "%40attributes.%40anyAttribute." (14 characters for
            // "%40attributes." plus 16 for "%40anyAttribute."). Because the startsWith check above
            // has passed, indexOf returns 0, so this always strips exactly the prefix. For
            // example, "%40attributes.%40anyAttribute.align" leaves "align". If the prefix literal
            // is changed, this offset must change with it.
            key = key.substring(key.indexOf("%40attributes.%40anyAttribute.") + 30);
            ((AbstractCdt) cdt).getForeignAttributes().put(new QName(key), (String) value);
          } else {
            ((AbstractCdt) cdt).setProperty(key, value);
          }
        }
      }
    } else {
      // No builder is registered for this qualified name, so the input is returned unchanged and
      // any properties passed in are silently ignored.
      cdt = val;
    }
    // This cast is unchecked because T is erased. A caller asking for the wrong type gets a
    // ClassCastException where it assigns the result, not here. When no builder matched, the
    // result is the input value itself, so callers must not assume the result is a CDT.
    return (T) cdt;
  }

  /**
   * Builds without applying any properties.
   */
  public static <T> T create(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
    return create(val, edtp, null);
  }

  /**
   * The TypedValue is wrapped in an IsTypedValueAdapter so it can use the same lookup. If the type
   * is not registered, the object returned is that adapter, not the TypedValue that was passed in.
   */
  public static <T> T create(TypedValue val, ExtendedDataTypeProvider edtp) {
    IsTypedValue isVal = new IsTypedValueAdapter(val, edtp);
    return create(isVal, edtp, null);
  }

  /**
   * Same wrapping as the overload above, with properties applied after the CDT is built. For an
   * unregistered type, the properties are ignored and the adapter is returned.
   */
  public static <T> T create(TypedValue val, ExtendedDataTypeProvider edtp, Map<String, Object> properties) {
    IsTypedValue isVal = new IsTypedValueAdapter(val, edtp);
    return create(isVal, edtp, properties);
  }

  private static final String TYPES_NAMESPACE = "http://www.talsatra.com/ae/types/2009";

  private static QName qname(String localPart) {
    return new QName(TYPES_NAMESPACE, localPart);
  }

  /**
   * One builder per CDT class, keyed by the qualified name of the type the class binds
   * (its @XmlType name in the types namespace).
   */
  private static Map<QName, CdtBuilder> initializeQNameCache() {
    Map<QName, CdtBuilder> cache = new HashMap<>();
    cache.put(qname("LoadingStateWidget"), new LoadingStateWidgetBuilder());
    cache.put(qname("RecordQueryDetailsDto"), new RecordQueryDetailsDtoBuilder());
    cache.put(qname("TranslationStringPreviewLink"), new TranslationStringPreviewLinkBuilder());
    cache.put(qname("TranslationStringVariableDto"), new TranslationStringVariableDtoBuilder());
    cache.put(qname("TranslationStringDto"), new TranslationStringDtoBuilder());
    cache.put(qname("TranslatedTextDto"), new TranslatedTextDtoBuilder());
    cache.put(qname("TranslationSetDto"), new TranslationSetDtoBuilder());
    cache.put(qname("TranslationLocaleDto"), new TranslationLocaleDtoBuilder());
    cache.put(qname("XrayComponentSelectionManager"), new XrayComponentSelectionManagerBuilder());
    cache.put(qname("WsResult"), new WsResultBuilder());
    cache.put(qname("WorldState"), new WorldStateBuilder());
    cache.put(qname("WebRedirectBaseUrl"), new WebRedirectBaseUrlBuilder());
    cache.put(qname("WebContentWidget"), new WebContentWidgetBuilder());
    cache.put(qname("WebApiResponse"), new WebApiResponseBuilder());
    cache.put(qname("WebApiRequestAutosuggest"), new WebApiRequestAutosuggestBuilder());
    cache.put(qname("WebApiRequest"), new WebApiRequestBuilder());
    cache.put(qname("WebApiDto"), new WebApiDtoBuilder());
    cache.put(qname("WebApiDesignerAppLayout"), new WebApiDesignerAppLayoutBuilder());
    cache.put(qname("VideoGroup"), new VideoGroupBuilder());
    cache.put(qname("VideoField"), new VideoFieldBuilder());
    cache.put(qname("ValidationMessage"), new ValidationMessageBuilder());
    cache.put(qname("UserProfile"), new UserProfileBuilder());
    cache.put(qname("UserSummaryLayout"), new UserSummaryLayoutBuilder());
    cache.put(qname("UserProfileLayout"), new UserProfileLayoutBuilder());
    cache.put(qname("UserObjectEditDto"), new UserObjectEditDtoBuilder());
    cache.put(qname("UserCard"), new UserCardBuilder());
    cache.put(qname("Unsupported"), new UnsupportedBuilder());
    cache.put(qname("UnderlineText"), new UnderlineTextBuilder());
    cache.put(qname("UiObjectPreviewCard"), new UiObjectPreviewCardBuilder());
    cache.put(qname("UiComponentsDelta"), new UiComponentsDeltaBuilder());
    cache.put(qname("UiContainer"), new UiContainerBuilder());
    cache.put(qname("Typeface"), new TypefaceBuilder());
    cache.put(qname("UiConfig"), new UiConfigBuilder());
    cache.put(qname("ToolbarLayout"), new ToolbarLayoutBuilder());
    cache.put(qname("ToggleWidgetLayout"), new ToggleWidgetLayoutBuilder());
    cache.put(qname("ToggleWidget"), new ToggleWidgetBuilder());
    cache.put(qname("TitleText"), new TitleTextBuilder());
    cache.put(qname("TimelineSkeleton"), new TimelineSkeletonBuilder());
    cache.put(qname("TimelineItem"), new TimelineItemBuilder());
    cache.put(qname("TimelineWidget"), new TimelineWidgetBuilder());
    cache.put(qname("TimeField"), new TimeFieldBuilder());
    cache.put(qname("TimeWidget"), new TimeWidgetBuilder());
    cache.put(qname("TimestampWidget"), new TimestampWidgetBuilder());
    cache.put(qname("ThirdPartyOAuthProviderConfigDto"), new ThirdPartyOAuthProviderConfigDtoBuilder());
    cache.put(qname("ThemedLayout"), new ThemedLayoutBuilder());
    cache.put(qname("TextWidget"), new TextWidgetBuilder());
    cache.put(qname("TextField"), new TextFieldBuilder());
    cache.put(qname("TestRunResultInternal"), new TestRunResultInternalBuilder());
    cache.put(qname("TestRunResult"), new TestRunResultBuilder());
    cache.put(qname("TestCaseResultInternal"), new TestCaseResultInternalBuilder());
    cache.put(qname("TestCaseResult"), new TestCaseResultBuilder());
    cache.put(qname("TempoTasksTabLink"), new TempoTasksTabLinkBuilder());
    cache.put(qname("TempoSocialTaskLink"), new TempoSocialTaskLinkBuilder());
    cache.put(qname("TempoReportsTabLink"), new TempoReportsTabLinkBuilder());
    cache.put(qname("TempoReportLink"), new TempoReportLinkBuilder());
    cache.put(qname("TempoRecordTypeLink"), new TempoRecordTypeLinkBuilder());
    cache.put(qname("TempoRecordsTabLink"), new TempoRecordsTabLinkBuilder());
    cache.put(qname("TempoNewsTabLink"), new TempoNewsTabLinkBuilder());
    cache.put(qname("TempoNewsEntryLink"), new TempoNewsEntryLinkBuilder());
    cache.put(qname("TempoActionsTabLink"), new TempoActionsTabLinkBuilder());
    cache.put(qname("TempoActionLink"), new TempoActionLinkBuilder());
    cache.put(qname("TempoSiteMenuTab"), new TempoSiteMenuTabBuilder());
    cache.put(qname("TempoSiteHeaderLayout"), new TempoSiteHeaderLayoutBuilder());
    cache.put(qname("TempoSettingsEmbeddedPage"), new TempoSettingsEmbeddedPageBuilder());
    cache.put(qname("TempoSettingsIdentifier"), new TempoSettingsIdentifierBuilder());
    cache.put(qname("TempoSettingsLink"), new TempoSettingsLinkBuilder());
    cache.put(qname("TaskFormLayout"), new TaskFormLayoutBuilder());
    cache.put(qname("TagItem"), new TagItemBuilder());
    cache.put(qname("TagGroup"), new TagGroupBuilder());
    cache.put(qname("TabButtonGroup"), new TabButtonGroupBuilder());
    cache.put(qname("TabButtonWidget"), new TabButtonWidgetBuilder());
    cache.put(qname("StrongText"), new StrongTextBuilder());
    cache.put(qname("StartProcessLink"), new StartProcessLinkBuilder());
    cache.put(qname("StackedBarChartSeries"), new StackedBarChartSeriesBuilder());
    cache.put(qname("StackedBarChart"), new StackedBarChartBuilder());
    cache.put(qname("SpyConfig"), new SpyConfigBuilder());
    cache.put(qname("SplitPaneLayout"), new SplitPaneLayoutBuilder());
    cache.put(qname("SplitContentLayout"), new SplitContentLayoutBuilder());
    cache.put(qname("SpinnerWidget"), new SpinnerWidgetBuilder());
    cache.put(qname("SortInfo"), new SortInfoBuilder());
    cache.put(qname("SmallText"), new SmallTextBuilder());
    cache.put(qname("SlidingDoorLayout"), new SlidingDoorLayoutBuilder());
    cache.put(qname("SizedText"), new SizedTextBuilder());
    cache.put(qname("SiteTemplate"), new SiteTemplateBuilder());
    cache.put(qname("SitePreviewPage"), new SitePreviewPageBuilder());
    cache.put(qname("SitePreview"), new SitePreviewBuilder());
    cache.put(qname("SitePageLink"), new SitePageLinkBuilder());
    cache.put(qname("SitePageNameEvalData"), new SitePageNameEvalDataBuilder());
    cache.put(qname("SitePageTemplate"), new SitePageTemplateBuilder());
    cache.put(qname("SitePageInput"), new SitePageInputBuilder());
    cache.put(qname("SitePage"), new SitePageBuilder());
    cache.put(qname("SiteMenuTab"), new SiteMenuTabBuilder());
    cache.put(qname("SiteLink"), new SiteLinkBuilder());
    cache.put(qname("SiteInterfaceLink"), new SiteInterfaceLinkBuilder());
    cache.put(qname("SiteHeaderLayout"), new SiteHeaderLayoutBuilder());
    cache.put(qname("SailDndMenuItem"), new SailDndMenuItemBuilder());
    cache.put(qname("SailDndManager"), new SailDndManagerBuilder());
    cache.put(qname("ReactSite"), new ReactSiteBuilder());
    cache.put(qname("Site"), new SiteBuilder());
    cache.put(qname("LabelCount"), new LabelCountBuilder());
    cache.put(qname("SingleFilterFieldChoice"), new SingleFilterFieldChoiceBuilder());
    cache.put(qname("SingleFilterField"), new SingleFilterFieldBuilder());
    cache.put(qname("SignatureWidget"), new SignatureWidgetBuilder());
    cache.put(qname("SideBySideItem"), new SideBySideItemBuilder());
    cache.put(qname("SideBySideGroup"), new SideBySideGroupBuilder());
    cache.put(qname("SequentialPickerTokenCategory"), new SequentialPickerTokenCategoryBuilder());
    cache.put(qname("SequentialPickerToken"), new SequentialPickerTokenBuilder());
    cache.put(qname("SequentialPickerState"), new SequentialPickerStateBuilder());
    cache.put(qname("SequentialPickerRule"), new SequentialPickerRuleBuilder());
    cache.put(qname("SequentialPickerLevel"), new SequentialPickerLevelBuilder());
    cache.put(qname("SequentialPickerDebugValue"), new SequentialPickerDebugValueBuilder());
    cache.put(qname("SequentialPickerContextItem"), new SequentialPickerContextItemBuilder());
    cache.put(qname("SequentialPickerCondition"), new SequentialPickerConditionBuilder());
    cache.put(qname("SelfServiceAnalyticsDashboardItem"), new SelfServiceAnalyticsDashboardItemBuilder());
    cache.put(qname("SelfServiceAnalyticsDashboardRow"), new SelfServiceAnalyticsDashboardRowBuilder());
    cache.put(qname("SelfServiceAnalyticsSupportedComponent"), new SelfServiceAnalyticsSupportedComponentBuilder());
    cache.put(qname("SsaDashboardCfgDto"), new SsaDashboardCfgDtoBuilder());
    cache.put(qname("SsaReportCfgDto"), new SsaReportCfgDtoBuilder());
    cache.put(qname("SelectionChoice"), new SelectionChoiceBuilder());
    cache.put(qname("Selection"), new SelectionBuilder());
    cache.put(qname("SelectableTree"), new SelectableTreeBuilder());
    cache.put(qname("SelectableLinkListField"), new SelectableLinkListFieldBuilder());
    cache.put(qname("SelectableItemListField"), new SelectableItemListFieldBuilder());
    cache.put(qname("SectionLayout2"), new SectionLayout2Builder());
    cache.put(qname("SectionLayout"), new SectionLayoutBuilder());
    cache.put(qname("SecurityConfiguration"), new SecurityConfigurationBuilder());
    cache.put(qname("SecondaryText"), new SecondaryTextBuilder());
    cache.put(qname("SearchBoxWidget"), new SearchBoxWidgetBuilder());
    cache.put(qname("SearchBox"), new SearchBoxBuilder());
    cache.put(qname("Search"), new SearchBuilder());
    cache.put(qname("ScsField"), new ScsFieldBuilder());
    cache.put(qname("Scoreboard"), new ScoreboardBuilder());
    cache.put(qname("ScatterChart"), new ScatterChartBuilder());
    cache.put(qname("ScatterChartSeries"), new ScatterChartSeriesBuilder());
    cache.put(qname("SaveRequest"), new SaveRequestBuilder());
    cache.put(qname("SailTestUpdate"), new SailTestUpdateBuilder());
    cache.put(qname("SailTestStep"), new SailTestStepBuilder());
    cache.put(qname("SailTestConfig"), new SailTestConfigBuilder());
    cache.put(qname("SailTestCase"), new SailTestCaseBuilder());
    cache.put(qname("SailEventManager"), new SailEventManagerBuilder());
    cache.put(qname("SafeVideoWidget"), new SafeVideoWidgetBuilder());
    cache.put(qname("SafeVideo"), new SafeVideoBuilder());
    cache.put(qname("SafeLink"), new SafeLinkBuilder());
    cache.put(qname("SafeImageWidget"), new SafeImageWidgetBuilder());
    cache.put(qname("SafeImage"), new SafeImageBuilder());
    cache.put(qname("RuleTestResult"), new RuleTestResultBuilder());
    cache.put(qname("RuleTestFailureDetails"), new RuleTestFailureDetailsBuilder());
    cache.put(qname("RuleTestFailure"), new RuleTestFailureBuilder());
    cache.put(qname("RuleTestExpectedOutput"), new RuleTestExpectedOutputBuilder());
    cache.put(qname("RuleTestConfig"), new RuleTestConfigBuilder());
    cache.put(qname("RuleTestCase"), new RuleTestCaseBuilder());
    cache.put(qname("RuleTestAssertions"), new RuleTestAssertionsBuilder());
    cache.put(qname("RuleInputTestConfig"), new RuleInputTestConfigBuilder());
    cache.put(qname("RuleInputData"), new RuleInputDataBuilder());
    cache.put(qname("RuleInput"), new RuleInputBuilder());
    cache.put(qname("RuleDefinition"), new RuleDefinitionBuilder());
    cache.put(qname("RowLayout"), new RowLayoutBuilder());
    cache.put(qname("RoleMapEntry"), new RoleMapEntryBuilder());
    cache.put(qname("RoleMapDefinition"), new RoleMapDefinitionBuilder());
    cache.put(qname("RichTextListItem"), new RichTextListItemBuilder());
    cache.put(qname("RichTextFontAwesomeIcon"), new RichTextFontAwesomeIconBuilder());
    cache.put(qname("RichTextDisplayWidget"), new RichTextDisplayWidgetBuilder());
    cache.put(qname("RichTextDisplayField"), new RichTextDisplayFieldBuilder());
    cache.put(qname("Resource"), new ResourceBuilder());
    cache.put(qname("RemoteSmartServiceCustomSetupContent"), new RemoteSmartServiceCustomSetupContentBuilder());
    cache.put(qname("RemoteDesignObjectInterface"), new RemoteDesignObjectInterfaceBuilder());
    cache.put(qname("RemoteDesignObjectCustomCreateContent"), new RemoteDesignObjectCustomCreateContentBuilder());
    cache.put(qname("RelatedRecordData"), new RelatedRecordDataBuilder());
    cache.put(qname("RelationshipDiagramWidget"), new RelationshipDiagramWidgetBuilder());
    cache.put(qname("RelationshipDiagramNode"), new RelationshipDiagramNodeBuilder());
    cache.put(qname("RelationshipDiagramConnector"), new RelationshipDiagramConnectorBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipCombined"), new RecordRowLevelSecurityMembershipCombinedBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipGroups"), new RecordRowLevelSecurityMembershipGroupsBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipInheritRelationship"), new RecordRowLevelSecurityMembershipInheritRelationshipBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipFields"), new RecordRowLevelSecurityMembershipFieldsBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipField"), new RecordRowLevelSecurityMembershipFieldBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipSetOperation"), new RecordRowLevelSecurityMembershipSetOperationBuilder());
    cache.put(qname("RecordRowLevelSecurityMembershipFilter"), new RecordRowLevelSecurityMembershipFilterBuilder());
    cache.put(qname("RecordRowLevelSecurityDataConditionValue"), new RecordRowLevelSecurityDataConditionValueBuilder());
    cache.put(qname("RecordRowLevelSecurityDataCondition"), new RecordRowLevelSecurityDataConditionBuilder());
    cache.put(qname("RecordRowLevelSecurityDataBooleanOperation"), new RecordRowLevelSecurityDataBooleanOperationBuilder());
    cache.put(qname("RecordRowLevelSecurityDataFilter"), new RecordRowLevelSecurityDataFilterBuilder());
    cache.put(qname("RecordRowLevelSecurityRule"), new RecordRowLevelSecurityRuleBuilder());
    cache.put(qname("RecordQuerySummaryDto"), new RecordQuerySummaryDtoBuilder());
    cache.put(qname("RecordQueryBoxValue"), new RecordQueryBoxValueBuilder());
    cache.put(qname("RecordQueryBoxState"), new RecordQueryBoxStateBuilder());
    cache.put(qname("RecordQueryBoxSort"), new RecordQueryBoxSortBuilder());
    cache.put(qname("RecordQueryBoxGrouping"), new RecordQueryBoxGroupingBuilder());
    cache.put(qname("RecordQueryBoxAggregation"), new RecordQueryBoxAggregationBuilder());
    cache.put(qname("RecordData"), new RecordDataBuilder());
    cache.put(qname("RecordHeaderBillboardConfig"), new RecordHeaderBillboardConfigBuilder());
    cache.put(qname("RecordHeaderCardConfig"), new RecordHeaderCardConfigBuilder());
    cache.put(qname("RecordActionWidget"), new RecordActionWidgetBuilder());
    cache.put(qname("RecordActionItem"), new RecordActionItemBuilder());
    cache.put(qname("RelatedActionLink"), new RelatedActionLinkBuilder());
    cache.put(qname("ReferenceLine"), new ReferenceLineBuilder());
    cache.put(qname("RecordViewLayout"), new RecordViewLayoutBuilder());
    cache.put(qname("RecordViewHeader"), new RecordViewHeaderBuilder());
    cache.put(qname("RecordGridFieldHeader"), new RecordGridFieldHeaderBuilder());
    cache.put(qname("DesignerDtoRecordRowLevelSecurityCfg"), new DesignerDtoRecordRowLevelSecurityCfgBuilder());
    cache.put(qname("DesignerDtoRecordRelationshipCfg"), new DesignerDtoRecordRelationshipCfgBuilder());
    cache.put(qname("DesignerDtoRelatedActionContextParameterCfg"), new DesignerDtoRelatedActionContextParameterCfgBuilder());
    cache.put(qname("DesignerDtoRelatedActionCfg"), new DesignerDtoRelatedActionCfgBuilder());
    cache.put(qname("DesignerDtoRecordListActionCfg"), new DesignerDtoRecordListActionCfgBuilder());
    cache.put(qname("DesignerDtoDetailViewHeaderCfg"), new DesignerDtoDetailViewHeaderCfgBuilder());
    cache.put(qname("DesignerDtoDetailViewCfg"), new DesignerDtoDetailViewCfgBuilder());
    cache.put(qname("DesignerDtoUserFilterOption"), new DesignerDtoUserFilterOptionBuilder());
    cache.put(qname("DesignerDtoRecordSourceRefreshSchedule"), new DesignerDtoRecordSourceRefreshScheduleBuilder());
    cache.put(qname("DesignerDtoRecordSourceField"), new DesignerDtoRecordSourceFieldBuilder());
    cache.put(qname("RelatedRecordSyncFilter"), new RelatedRecordSyncFilterBuilder());
    cache.put(qname("DesignerDtoRecordSourceCfg"), new DesignerDtoRecordSourceCfgBuilder());
    cache.put(qname("DesignerDtoRecordTypeSource"), new DesignerDtoRecordTypeSourceBuilder());
    cache.put(qname("DesignerDtoUserFilter"), new DesignerDtoUserFilterBuilder());
    cache.put(qname("UserDtoRecordList"), new UserDtoRecordListBuilder());
    cache.put(qname("ReplicaMonitorErrorDto"), new ReplicaMonitorErrorDtoBuilder());
    cache.put(qname("ReplicaLoadEventDto"), new ReplicaLoadEventDtoBuilder());
    cache.put(qname("DesignerDtoRecordReplicaMetadata"), new DesignerDtoRecordReplicaMetadataBuilder());
    cache.put(qname("DesignerDtoRecordType"), new DesignerDtoRecordTypeBuilder());
    cache.put(qname("DesignerDtoRecordTypeSearchFieldCfg"), new DesignerDtoRecordTypeSearchFieldCfgBuilder());
    cache.put(qname("DesignerDtoRecordTypeSearchCfg"), new DesignerDtoRecordTypeSearchCfgBuilder());
    cache.put(qname("UserDtoRecordTypeItem"), new UserDtoRecordTypeItemBuilder());
    cache.put(qname("ReportLink"), new ReportLinkBuilder());
    cache.put(qname("RecordInstanceListIdentifier"), new RecordInstanceListIdentifierBuilder());
    cache.put(qname("RecordType"), new RecordTypeBuilder());
    cache.put(qname("RecordNewsField"), new RecordNewsFieldBuilder());
    cache.put(qname("RecordUserFilter"), new RecordUserFilterBuilder());
    cache.put(qname("RecordsLayout"), new RecordsLayoutBuilder());
    cache.put(qname("RecordListLink"), new RecordListLinkBuilder());
    cache.put(qname("RecordListLayout"), new RecordListLayoutBuilder());
    cache.put(qname("RecordListAction"), new RecordListActionBuilder());
    cache.put(qname("RecordTypeListLink"), new RecordTypeListLinkBuilder());
    cache.put(qname("RecordLink"), new RecordLinkBuilder());
    cache.put(qname("UserDtoRecordItemContainer"), new UserDtoRecordItemContainerBuilder());
    cache.put(qname("UserDtoRecordItem"), new UserDtoRecordItemBuilder());
    cache.put(qname("RecordChrome"), new RecordChromeBuilder());
    cache.put(qname("ParagraphText"), new ParagraphTextBuilder());
    cache.put(qname("RichTextDiffWidget"), new RichTextDiffWidgetBuilder());
    cache.put(qname("RichTextDiffSide"), new RichTextDiffSideBuilder());
    cache.put(qname("RichTextWidget"), new RichTextWidgetBuilder());
    cache.put(qname("EndUserReportingValidationItem"), new EndUserReportingValidationItemBuilder());
    cache.put(qname("EndUserReportingColumnNumberFormatSelection"), new EndUserReportingColumnNumberFormatSelectionBuilder());
    cache.put(qname("EndUserReportingColumnDisplayInfo"), new EndUserReportingColumnDisplayInfoBuilder());
    cache.put(qname("EndUserReportingColumnData"), new EndUserReportingColumnDataBuilder());
    cache.put(qname("EndUserReportingAlternateTextOptions"), new EndUserReportingAlternateTextOptionsBuilder());
    cache.put(qname("EndUserReportingCatalogConfigOptions"), new EndUserReportingCatalogConfigOptionsBuilder());
    cache.put(qname("EndUserReportingColumnDataWithSemantic"), new EndUserReportingColumnDataWithSemanticBuilder());
    cache.put(qname("NonSerializableEndUserReportingConfigOptions"), new NonSerializableEndUserReportingConfigOptionsBuilder());
    cache.put(qname("EndUserReportingVisualizationConfigOptions"), new EndUserReportingVisualizationConfigOptionsBuilder());
    cache.put(qname("RecordFilterChoices"), new RecordFilterChoicesBuilder());
    cache.put(qname("RecordFeedItemContainer"), new RecordFeedItemContainerBuilder());
    cache.put(qname("RecordFeedItemLayout"), new RecordFeedItemLayoutBuilder());
    cache.put(qname("ReconcileTableSelection"), new ReconcileTableSelectionBuilder());
    cache.put(qname("ReconcileTableCell"), new ReconcileTableCellBuilder());
    cache.put(qname("ReconcileTableRow"), new ReconcileTableRowBuilder());
    cache.put(qname("ReconcileTableAnnotation"), new ReconcileTableAnnotationBuilder());
    cache.put(qname("ReconciledTableMappedEntry"), new ReconciledTableMappedEntryBuilder());
    cache.put(qname("ReconcileCoordinates"), new ReconcileCoordinatesBuilder());
    cache.put(qname("ReconcileAnnotation"), new ReconcileAnnotationBuilder());
    cache.put(qname("ReconciledPositionalEntry"), new ReconciledPositionalEntryBuilder());
    cache.put(qname("ReconcileDocumentWidget"), new ReconcileDocumentWidgetBuilder());
    cache.put(qname("RadioButtonGroup"), new RadioButtonGroupBuilder());
    cache.put(qname("RadioButtonField"), new RadioButtonFieldBuilder());
    cache.put(qname("QuickAppsUiObject"), new QuickAppsUiObjectBuilder());
    cache.put(qname("QuickAppsDtoQuickApp"), new QuickAppsDtoQuickAppBuilder());
    cache.put(qname("QuickAppsDtoFieldConfig"), new QuickAppsDtoFieldConfigBuilder());
    cache.put(qname("QuickAppsDtoField"), new QuickAppsDtoFieldBuilder());
    cache.put(qname("QueryRecordExprTree"), new QueryRecordExprTreeBuilder());
    cache.put(qname("QueryFilter"), new QueryFilterBuilder());
    cache.put(qname("RecordQuery"), new RecordQueryBuilder());
    cache.put(qname("Query"), new QueryBuilder());
    cache.put(qname("PromptWidget"), new PromptWidgetBuilder());
    cache.put(qname("ProgressBarField"), new ProgressBarFieldBuilder());
    cache.put(qname("ProgressBarWidget"), new ProgressBarWidgetBuilder());
    cache.put(qname("ProcessTaskLink"), new ProcessTaskLinkBuilder());
    cache.put(qname("ProcessModelDto"), new ProcessModelDtoBuilder());
    cache.put(qname("ProcessLinkByUuid"), new ProcessLinkByUuidBuilder());
    cache.put(qname("ProcessLink"), new ProcessLinkBuilder());
    cache.put(qname("ProcessModelLink"), new ProcessModelLinkBuilder());
    cache.put(qname("ProcessMiningInvalidFieldInfo"), new ProcessMiningInvalidFieldInfoBuilder());
    cache.put(qname("ProcessMiningInsightSavingsFactorDto"), new ProcessMiningInsightSavingsFactorDtoBuilder());
    cache.put(qname("ProcessMiningActivitySlaKpiDto"), new ProcessMiningActivitySlaKpiDtoBuilder());
    cache.put(qname("ProcessMiningSequenceSlaKpiDto"), new ProcessMiningSequenceSlaKpiDtoBuilder());
    cache.put(qname("ProcessMiningCaseDurationSlaKpiDto"), new ProcessMiningCaseDurationSlaKpiDtoBuilder());
    cache.put(qname("ProcessMiningSlaKpiDto"), new ProcessMiningSlaKpiDtoBuilder());
    cache.put(qname("ProcessMiningNumericAttributeStatisticKpiDto"), new ProcessMiningNumericAttributeStatisticKpiDtoBuilder());
    cache.put(qname("ProcessMiningAutomationKpiDto"), new ProcessMiningAutomationKpiDtoBuilder());
    cache.put(qname("ProcessMiningStatisticKpiDto"), new ProcessMiningStatisticKpiDtoBuilder());
    cache.put(qname("ProcessMiningSequenceDurationKpiDto"), new ProcessMiningSequenceDurationKpiDtoBuilder());
    cache.put(qname("ProcessMiningActivityDurationKpiDto"), new ProcessMiningActivityDurationKpiDtoBuilder());
    cache.put(qname("ProcessMiningProcessDurationKpiDto"), new ProcessMiningProcessDurationKpiDtoBuilder());
    cache.put(qname("ProcessMiningDurationKpiDto"), new ProcessMiningDurationKpiDtoBuilder());
    cache.put(qname("ProcessMiningSequenceCountKpiDto"), new ProcessMiningSequenceCountKpiDtoBuilder());
    cache.put(qname("ProcessMiningAttributeCountKpiDto"), new ProcessMiningAttributeCountKpiDtoBuilder());
    cache.put(qname("ProcessMiningActivityCountKpiDto"), new ProcessMiningActivityCountKpiDtoBuilder());
    cache.put(qname("ProcessMiningCountKpiDto"), new ProcessMiningCountKpiDtoBuilder());
    cache.put(qname("ProcessMiningCustomKpiDto"), new ProcessMiningCustomKpiDtoBuilder());
    cache.put(qname("ProcessMiningKpiSuggestionDto"), new ProcessMiningKpiSuggestionDtoBuilder());
    cache.put(qname("ProcessMiningScopeSuggestionDto"), new ProcessMiningScopeSuggestionDtoBuilder());
    cache.put(qname("ProcessMiningScopeDto"), new ProcessMiningScopeDtoBuilder());
    cache.put(qname("ProcessMiningLogDetailedInfo"), new ProcessMiningLogDetailedInfoBuilder());
    cache.put(qname("ProcessMiningAnalysisConfigDto"), new ProcessMiningAnalysisConfigDtoBuilder());
    cache.put(qname("ProcessInfo"), new ProcessInfoBuilder());
    cache.put(qname("PositiveText"), new PositiveTextBuilder());
    cache.put(qname("PortalPublishingErrorDto"), new PortalPublishingErrorDtoBuilder());
    cache.put(qname("PortalPublishInfoDto"), new PortalPublishInfoDtoBuilder());
    cache.put(qname("PortalPreview"), new PortalPreviewBuilder());
    cache.put(qname("PortalPageInputDto"), new PortalPageInputDtoBuilder());
    cache.put(qname("PortalPageDto"), new PortalPageDtoBuilder());
    cache.put(qname("PortalDto"), new PortalDtoBuilder());
    cache.put(qname("PluginInfo"), new PluginInfoBuilder());
    cache.put(qname("PluginComponent3"), new PluginComponent3Builder());
    cache.put(qname("PieeSettingsDto"), new PieeSettingsDtoBuilder());
    cache.put(qname("PieChartSeries"), new PieChartSeriesBuilder());
    cache.put(qname("PieChartConfig"), new PieChartConfigBuilder());
    cache.put(qname("PieChart2"), new PieChart2Builder());
    cache.put(qname("PieChart"), new PieChartBuilder());
    cache.put(qname("PickerWidget"), new PickerWidgetBuilder());
    cache.put(qname("PickerTokenWidget"), new PickerTokenWidgetBuilder());
    cache.put(qname("PickerSuggestion"), new PickerSuggestionBuilder());
    cache.put(qname("PickerField"), new PickerFieldBuilder());
    cache.put(qname("PickerData"), new PickerDataBuilder());
    cache.put(qname("PeopleSuggestField"), new PeopleSuggestFieldBuilder());
    cache.put(qname("PackageContent"), new PackageContentBuilder());
    cache.put(qname("ParseModelTokens"), new ParseModelTokensBuilder());
    cache.put(qname("ParseModel"), new ParseModelBuilder());
    cache.put(qname("ParagraphWidget"), new ParagraphWidgetBuilder());
    cache.put(qname("ParagraphField"), new ParagraphFieldBuilder());
    cache.put(qname("PaymentInfoField"), new PaymentInfoFieldBuilder());
    cache.put(qname("PaneLayout"), new PaneLayoutBuilder());
    cache.put(qname("Pane"), new PaneBuilder());
    cache.put(qname("PaymentInfo"), new PaymentInfoBuilder());
    cache.put(qname("PagingWidget"), new PagingWidgetBuilder());
    cache.put(qname("PagingInfo"), new PagingInfoBuilder());
    cache.put(qname("PageLayout"), new PageLayoutBuilder());
    cache.put(qname("PackageIdentifier"), new PackageIdentifierBuilder());
    cache.put(qname("PackageUpdateResult"), new PackageUpdateResultBuilder());
    cache.put(qname("PackagePluginDto"), new PackagePluginDtoBuilder());
    cache.put(qname("PackageDto"), new PackageDtoBuilder());
    cache.put(qname("PackageDocument"), new PackageDocumentBuilder());
    cache.put(qname("OmniboxWidget"), new OmniboxWidgetBuilder());
    cache.put(qname("OAuthCallback"), new OAuthCallbackBuilder());
    cache.put(qname("IntegrationOutput"), new IntegrationOutputBuilder());
    cache.put(qname("OutboundIntegrationTestResult"), new OutboundIntegrationTestResultBuilder());
    cache.put(qname("OutboundIntegrationDefinition"), new OutboundIntegrationDefinitionBuilder());
    cache.put(qname("OutboundIntegrationAuthBasic"), new OutboundIntegrationAuthBasicBuilder());
    cache.put(qname("OidcSettingsDto"), new OidcSettingsDtoBuilder());
    cache.put(qname("ObjectTestResultInternal"), new ObjectTestResultInternalBuilder());
    cache.put(qname("ObjectTestResult"), new ObjectTestResultBuilder());
    cache.put(qname("ObjectTemplateTargetRelationship"), new ObjectTemplateTargetRelationshipBuilder());
    cache.put(qname("ObjectNode"), new ObjectNodeBuilder());
    cache.put(qname("ObjectAction"), new ObjectActionBuilder());
    cache.put(qname("OAuthClientConfigDto"), new OAuthClientConfigDtoBuilder());
    cache.put(qname("NumberRangeWidget"), new NumberRangeWidgetBuilder());
    cache.put(qname("NonInteractiveLayout"), new NonInteractiveLayoutBuilder());
    cache.put(qname("NewsEntryRecordTagLayout"), new NewsEntryRecordTagLayoutBuilder());
    cache.put(qname("NewsEntryLink"), new NewsEntryLinkBuilder());
    cache.put(qname("NewsEntryLayout"), new NewsEntryLayoutBuilder());
    cache.put(qname("NewsEntryText"), new NewsEntryTextBuilder());
    cache.put(qname("NewsEntryHeaderWidget"), new NewsEntryHeaderWidgetBuilder());
    cache.put(qname("NewsEntryImageGroup"), new NewsEntryImageGroupBuilder());
    cache.put(qname("NewsEntryIconWidget"), new NewsEntryIconWidgetBuilder());
    cache.put(qname("NewsEntryCommentData"), new NewsEntryCommentDataBuilder());
    cache.put(qname("NewsEntryData"), new NewsEntryDataBuilder());
    cache.put(qname("NewsEntryAddCommentControls"), new NewsEntryAddCommentControlsBuilder());
    cache.put(qname("NestedChoice"), new NestedChoiceBuilder());
    cache.put(qname("NegativeText"), new NegativeTextBuilder());
    cache.put(qname("NavigationPreviewPage"), new NavigationPreviewPageBuilder());
    cache.put(qname("NavigationLevelRenderOptions"), new NavigationLevelRenderOptionsBuilder());
    cache.put(qname("NavigationConfiguration"), new NavigationConfigurationBuilder());
    cache.put(qname("NavigationNodeLink"), new NavigationNodeLinkBuilder());
    cache.put(qname("NavigationMenuTab"), new NavigationMenuTabBuilder());
    cache.put(qname("NavigationNode"), new NavigationNodeBuilder());
    cache.put(qname("NavigationLayout"), new NavigationLayoutBuilder());
    cache.put(qname("NavigationCardGroup"), new NavigationCardGroupBuilder());
    cache.put(qname("NavigationCard"), new NavigationCardBuilder());
    cache.put(qname("NameValue"), new NameValueBuilder());
    cache.put(qname("MultiSelectableItemListField"), new MultiSelectableItemListFieldBuilder());
    cache.put(qname("MultipleFileUploadFvFile"), new MultipleFileUploadFvFileBuilder());
    cache.put(qname("MultipleFileUploadWidget"), new MultipleFileUploadWidgetBuilder());
    cache.put(qname("MultipleFileUploadField"), new MultipleFileUploadFieldBuilder());
    cache.put(qname("MultipleDropdownField"), new MultipleDropdownFieldBuilder());
    cache.put(qname("MultipleDropdownWidget"), new MultipleDropdownWidgetBuilder());
    cache.put(qname("MultiRecordsChatDebugToolOverrides"), new MultiRecordsChatDebugToolOverridesBuilder());
    cache.put(qname("MultiColumnLayout"), new MultiColumnLayoutBuilder());
    cache.put(qname("ModalDialogLayout"), new ModalDialogLayoutBuilder());
    cache.put(qname("MilestoneField"), new MilestoneFieldBuilder());
    cache.put(qname("MilestoneWidget"), new MilestoneWidgetBuilder());
    cache.put(qname("MessageLayout"), new MessageLayoutBuilder());
    cache.put(qname("MenuLayout"), new MenuLayoutBuilder());
    cache.put(qname("MenuDivider"), new MenuDividerBuilder());
    cache.put(qname("MenuItem"), new MenuItemBuilder());
    cache.put(qname("MentionSuggestion"), new MentionSuggestionBuilder());
    cache.put(qname("MediumText"), new MediumTextBuilder());
    cache.put(qname("MediumPlusText"), new MediumPlusTextBuilder());
    cache.put(qname("ComboChartMeasure"), new ComboChartMeasureBuilder());
    cache.put(qname("Measure"), new MeasureBuilder());
    cache.put(qname("MasterDetailLayout"), new MasterDetailLayoutBuilder());
    cache.put(qname("MaskedTextField"), new MaskedTextFieldBuilder());
    cache.put(qname("LogoutLink"), new LogoutLinkBuilder());
    cache.put(qname("LogicalExpression"), new LogicalExpressionBuilder());
    cache.put(qname("LocationResult"), new LocationResultBuilder());
    cache.put(qname("Location"), new LocationBuilder());
    cache.put(qname("LoadingBarPreview"), new LoadingBarPreviewBuilder());
    cache.put(qname("LiveViewPlaceholder"), new LiveViewPlaceholderBuilder());
    cache.put(qname("LiveViewContents"), new LiveViewContentsBuilder());
    cache.put(qname("LiveViewErrorWidget"), new LiveViewErrorWidgetBuilder());
    cache.put(qname("LinkedItem"), new LinkedItemBuilder());
    cache.put(qname("LinkText"), new LinkTextBuilder());
    cache.put(qname("LinkGroup"), new LinkGroupBuilder());
    cache.put(qname("LinkField"), new LinkFieldBuilder());
    cache.put(qname("Link"), new LinkBuilder());
    cache.put(qname("AreaChartSeries"), new AreaChartSeriesBuilder());
    cache.put(qname("LineChartSeries"), new LineChartSeriesBuilder());
    cache.put(qname("AreaChart"), new AreaChartBuilder());
    cache.put(qname("ComboChartConfig"), new ComboChartConfigBuilder());
    cache.put(qname("LineChart2"), new LineChart2Builder());
    cache.put(qname("LineChart"), new LineChartBuilder());
    cache.put(qname("LegacyPeopleSuggestFieldValueDetails"), new LegacyPeopleSuggestFieldValueDetailsBuilder());
    cache.put(qname("LegacyFormComponent"), new LegacyFormComponentBuilder());
    cache.put(qname("LargeText"), new LargeTextBuilder());
    cache.put(qname("LargePlusText"), new LargePlusTextBuilder());
    cache.put(qname("Label"), new LabelBuilder());
    cache.put(qname("JxbDateRangeFacetData"), new JxbDateRangeFacetDataBuilder());
    cache.put(qname("IxPackageTypeResult"), new IxPackageTypeResultBuilder());
    cache.put(qname("IxActivityInfo"), new IxActivityInfoBuilder());
    cache.put(qname("InternalSettingsLink"), new InternalSettingsLinkBuilder());
    cache.put(qname("SiteRecordTypeLink"), new SiteRecordTypeLinkBuilder());
    cache.put(qname("InternalReportLink"), new InternalReportLinkBuilder());
    cache.put(qname("InternalRelatedActionLink"), new InternalRelatedActionLinkBuilder());
    cache.put(qname("InternalRelatedActionQuickTaskLink"), new InternalRelatedActionQuickTaskLinkBuilder());
    cache.put(qname("InternalActionLink"), new InternalActionLinkBuilder());
    cache.put(qname("InterfacePreviewLink"), new InterfacePreviewLinkBuilder());
    cache.put(qname("InterfaceDefinition"), new InterfaceDefinitionBuilder());
    cache.put(qname("IntegrationError"), new IntegrationErrorBuilder());
    cache.put(qname("IntegrationDesignerAppLayout"), new IntegrationDesignerAppLayoutBuilder());
    cache.put(qname("IntegerField"), new IntegerFieldBuilder());
    cache.put(qname("I18NInfo"), new I18NInfoBuilder());
    cache.put(qname("InstructionsText"), new InstructionsTextBuilder());
    cache.put(qname("InspectSuccessResult"), new InspectSuccessResultBuilder());
    cache.put(qname("InspectMissingRefResult"), new InspectMissingRefResultBuilder());
    cache.put(qname("InspectErrorResult"), new InspectErrorResultBuilder());
    cache.put(qname("InPlaceDownloadLink"), new InPlaceDownloadLinkBuilder());
    cache.put(qname("ImageWrapper"), new ImageWrapperBuilder());
    cache.put(qname("ImageGroup"), new ImageGroupBuilder());
    cache.put(qname("ImageGalleryField"), new ImageGalleryFieldBuilder());
    cache.put(qname("ImageCropWidget"), new ImageCropWidgetBuilder());
    cache.put(qname("ImageButtonSectionLayout"), new ImageButtonSectionLayoutBuilder());
    cache.put(qname("ImageButtonWidget"), new ImageButtonWidgetBuilder());
    cache.put(qname("ImageField"), new ImageFieldBuilder());
    cache.put(qname("IconWidget"), new IconWidgetBuilder());
    cache.put(qname("EncodedDocument"), new EncodedDocumentBuilder());
    cache.put(qname("HttpResponse"), new HttpResponseBuilder());
    cache.put(qname("HttpFormPartInput"), new HttpFormPartInputBuilder());
    cache.put(qname("HttpFormPart"), new HttpFormPartBuilder());
    cache.put(qname("HttpQueryParameter"), new HttpQueryParameterBuilder());
    cache.put(qname("HttpHeader"), new HttpHeaderBuilder());
    cache.put(qname("HttpDiagnosticInfo"), new HttpDiagnosticInfoBuilder());
    cache.put(qname("HorizontalLine"), new HorizontalLineBuilder());
    cache.put(qname("HighlightText"), new HighlightTextBuilder());
    cache.put(qname("HierarchyWidget"), new HierarchyWidgetBuilder());
    cache.put(qname("HierarchyNavigator"), new HierarchyNavigatorBuilder());
    cache.put(qname("HierarchyFieldNode"), new HierarchyFieldNodeBuilder());
    cache.put(qname("HierarchyField"), new HierarchyFieldBuilder());
    cache.put(qname("HierarchyBrowserFieldTreeNode"), new HierarchyBrowserFieldTreeNodeBuilder());
    cache.put(qname("HierarchyBrowserFieldColumnsNode"), new HierarchyBrowserFieldColumnsNodeBuilder());
    cache.put(qname("HierarchicalGridCell"), new HierarchicalGridCellBuilder());
    cache.put(qname("HealthCheckOutput"), new HealthCheckOutputBuilder());
    cache.put(qname("HealthCheckDto"), new HealthCheckDtoBuilder());
    cache.put(qname("Heading"), new HeadingBuilder());
    cache.put(qname("HeaderText"), new HeaderTextBuilder());
    cache.put(qname("HeaderBodyLayout"), new HeaderBodyLayoutBuilder());
    cache.put(qname("GWTPlaceWidget"), new GWTPlaceWidgetBuilder());
    cache.put(qname("Grouping"), new GroupingBuilder());
    cache.put(qname("GridWidget"), new GridWidgetBuilder());
    cache.put(qname("GridTextColumn"), new GridTextColumnBuilder());
    cache.put(qname("GridSelection"), new GridSelectionBuilder());
    cache.put(qname("GridRowConfiguration"), new GridRowConfigurationBuilder());
    cache.put(qname("GridPageModel"), new GridPageModelBuilder());
    cache.put(qname("GridLinkColumn"), new GridLinkColumnBuilder());
    cache.put(qname("GridLayoutColumn"), new GridLayoutColumnBuilder());
    cache.put(qname("GridLayoutHeaderAndColumnConfig"), new GridLayoutHeaderAndColumnConfigBuilder());
    cache.put(qname("GridLayout"), new GridLayoutBuilder());
    cache.put(qname("GridImageColumn"), new GridImageColumnBuilder());
    cache.put(qname("GridHeaderCell"), new GridHeaderCellBuilder());
    cache.put(qname("GridFieldColumn"), new GridFieldColumnBuilder());
    cache.put(qname("GridColumnHeaderCell"), new GridColumnHeaderCellBuilder());
    cache.put(qname("PagingGridLayout"), new PagingGridLayoutBuilder());
    cache.put(qname("GridField"), new GridFieldBuilder());
    cache.put(qname("GridColumnModel"), new GridColumnModelBuilder());
    cache.put(qname("GridColumnMetaData"), new GridColumnMetaDataBuilder());
    cache.put(qname("GridColumnConfiguration"), new GridColumnConfigurationBuilder());
    cache.put(qname("Grid"), new GridBuilder());
    cache.put(qname("GaugePrimaryContents"), new GaugePrimaryContentsBuilder());
    cache.put(qname("GaugeWidget"), new GaugeWidgetBuilder());
    cache.put(qname("FullOverlay"), new FullOverlayBuilder());
    cache.put(qname("FormattedTime"), new FormattedTimeBuilder());
    cache.put(qname("CollaborationRichTextEditorWidget"), new CollaborationRichTextEditorWidgetBuilder());
    cache.put(qname("RichTextEditorWidget"), new RichTextEditorWidgetBuilder());
    cache.put(qname("StyledTextEditorWidget"), new StyledTextEditorWidgetBuilder());
    cache.put(qname("StrikethroughText"), new StrikethroughTextBuilder());
    cache.put(qname("FormattedText"), new FormattedTextBuilder());
    cache.put(qname("FormattedNumber"), new FormattedNumberBuilder());
    cache.put(qname("DiffProcessVariableDto"), new DiffProcessVariableDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerYearlyDto"), new DiffProcessNodeTimerYearlyDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerWeeklyDto"), new DiffProcessNodeTimerWeeklyDtoBuilder());
    cache.put(qname("ExpressionEditorField"), new ExpressionEditorFieldBuilder());
    cache.put(qname("ExpressionEditorWidget"), new ExpressionEditorWidgetBuilder());
    cache.put(qname("ExpressionInfoAndVariablePane"), new ExpressionInfoAndVariablePaneBuilder());
    cache.put(qname("ExpressionToken"), new ExpressionTokenBuilder());
    cache.put(qname("ExpressionInfoPanel"), new ExpressionInfoPanelBuilder());
    cache.put(qname("ExpressionRuleDesignerLayout"), new ExpressionRuleDesignerLayoutBuilder());
    cache.put(qname("ExpressionSuggestion"), new ExpressionSuggestionBuilder());
    cache.put(qname("ExprDesignerAppLayout"), new ExprDesignerAppLayoutBuilder());
    cache.put(qname("ExprDesignerLink"), new ExprDesignerLinkBuilder());
    cache.put(qname("ExprDesignerSectionLayout"), new ExprDesignerSectionLayoutBuilder());
    cache.put(qname("ExpressionDocumentation"), new ExpressionDocumentationBuilder());
    cache.put(qname("ExpressionDocumentationParameter"), new ExpressionDocumentationParameterBuilder());
    cache.put(qname("ExpressionDocumentationCertifiedSailExtensionMetaData"), new ExpressionDocumentationCertifiedSailExtensionMetaDataBuilder());
    cache.put(qname("EmptyLiveViewWidget"), new EmptyLiveViewWidgetBuilder());
    cache.put(qname("EncryptedTextField"), new EncryptedTextFieldBuilder());
    cache.put(qname("EncryptedTextWidget"), new EncryptedTextWidgetBuilder());
    cache.put(qname("EventData"), new EventDataBuilder());
    cache.put(qname("EventDataResult"), new EventDataResultBuilder());
    cache.put(qname("ExtraLargeText"), new ExtraLargeTextBuilder());
    cache.put(qname("Facet"), new FacetBuilder());
    cache.put(qname("FacetOption"), new FacetOptionBuilder());
    cache.put(qname("FallbackErrorCard"), new FallbackErrorCardBuilder());
    cache.put(qname("FeatureFlagDto"), new FeatureFlagDtoBuilder());
    cache.put(qname("FeedItemContainer"), new FeedItemContainerBuilder());
    cache.put(qname("FeedItemLayout"), new FeedItemLayoutBuilder());
    cache.put(qname("FieldLayout"), new FieldLayoutBuilder());
    cache.put(qname("FileMetadata"), new FileMetadataBuilder());
    cache.put(qname("FileUploadField"), new FileUploadFieldBuilder());
    cache.put(qname("FileUploadWidget"), new FileUploadWidgetBuilder());
    cache.put(qname("FiltersLayout"), new FiltersLayoutBuilder());
    cache.put(qname("FixedHeader"), new FixedHeaderBuilder());
    cache.put(qname("FixedPaneLayout"), new FixedPaneLayoutBuilder());
    cache.put(qname("FloatingPointField"), new FloatingPointFieldBuilder());
    cache.put(qname("FontAwesomeIconPickerField"), new FontAwesomeIconPickerFieldBuilder());
    cache.put(qname("FontAwesomeIconPickerWidget"), new FontAwesomeIconPickerWidgetBuilder());
    cache.put(qname("Form"), new FormBuilder());
    cache.put(qname("FormLayout"), new FormLayoutBuilder());
    cache.put(qname("FormUi"), new FormUiBuilder());
    cache.put(qname("FormattedBoolean"), new FormattedBooleanBuilder());
    cache.put(qname("FormattedDate"), new FormattedDateBuilder());
    cache.put(qname("FormattedDateAndTime"), new FormattedDateAndTimeBuilder());
    cache.put(qname("FormattedList"), new FormattedListBuilder());
    cache.put(qname("UserDtoExternalSystemAttributeMetadata"), new UserDtoExternalSystemAttributeMetadataBuilder());
    cache.put(qname("UserDtoExternalSystemMetadata"), new UserDtoExternalSystemMetadataBuilder());
    cache.put(qname("UserDtoFacetOptionGroup"), new UserDtoFacetOptionGroupBuilder());
    cache.put(qname("UserDtoFacetOptionFilter"), new UserDtoFacetOptionFilterBuilder());
    cache.put(qname("UserDtoFacetOption"), new UserDtoFacetOptionBuilder());
    cache.put(qname("UserDtoDateRangeFacetData"), new UserDtoDateRangeFacetDataBuilder());
    cache.put(qname("DKIMConfigurationData"), new DKIMConfigurationDataBuilder());
    cache.put(qname("DividerLine"), new DividerLineBuilder());
    cache.put(qname("DiffUniformSensitiveNameInfo"), new DiffUniformSensitiveNameInfoBuilder());
    cache.put(qname("DiffSensitiveNameData"), new DiffSensitiveNameDataBuilder());
    cache.put(qname("DiffSecurityRoleMapEntry"), new DiffSecurityRoleMapEntryBuilder());
    cache.put(qname("DiffSecurityRoleMap"), new DiffSecurityRoleMapBuilder());
    cache.put(qname("DiffSortedConnectedEnvironmentResults"), new DiffSortedConnectedEnvironmentResultsBuilder());
    cache.put(qname("GridDiffRowSide"), new GridDiffRowSideBuilder());
    cache.put(qname("GridDiffRow"), new GridDiffRowBuilder());
    cache.put(qname("GridDiff"), new GridDiffBuilder());
    cache.put(qname("StampWidget"), new StampWidgetBuilder());
    cache.put(qname("DocumentDownloadLink"), new DocumentDownloadLinkBuilder());
    cache.put(qname("DocumentImage"), new DocumentImageBuilder());
    cache.put(qname("DocumentViewerWidget"), new DocumentViewerWidgetBuilder());
    cache.put(qname("DownloadDataStoreSqlScript"), new DownloadDataStoreSqlScriptBuilder());
    cache.put(qname("DownloadDatatypeXsd"), new DownloadDatatypeXsdBuilder());
    cache.put(qname("DropdownWidget"), new DropdownWidgetBuilder());
    cache.put(qname("DropdownField"), new DropdownFieldBuilder());
    cache.put(qname("DtoApplication"), new DtoApplicationBuilder());
    cache.put(qname("DtoGroup"), new DtoGroupBuilder());
    cache.put(qname("DtoGroupType"), new DtoGroupTypeBuilder());
    cache.put(qname("DesignerDtoProcessReport"), new DesignerDtoProcessReportBuilder());
    cache.put(qname("InterfaceDesignerManager"), new InterfaceDesignerManagerBuilder());
    cache.put(qname("InterfacePreviewLayout"), new InterfacePreviewLayoutBuilder());
    cache.put(qname("DynamicLink"), new DynamicLinkBuilder());
    cache.put(qname("DynamicWidthLayout"), new DynamicWidthLayoutBuilder());
    cache.put(qname("DynamicWidthWidget"), new DynamicWidthWidgetBuilder());
    cache.put(qname("EditableGridLayout"), new EditableGridLayoutBuilder());
    cache.put(qname("EditLinkLayout"), new EditLinkLayoutBuilder());
    cache.put(qname("EditUserCard"), new EditUserCardBuilder());
    cache.put(qname("EmbeddedSailStyle"), new EmbeddedSailStyleBuilder());
    cache.put(qname("EmbeddedSailTheme"), new EmbeddedSailThemeBuilder());
    cache.put(qname("EmphasisText"), new EmphasisTextBuilder());
    cache.put(qname("DiffActivityClassDto"), new DiffActivityClassDtoBuilder());
    cache.put(qname("Diagnostic"), new DiagnosticBuilder());
    cache.put(qname("HeaderContentFooterLayout"), new HeaderContentFooterLayoutBuilder());
    cache.put(qname("DesignViewNavLink"), new DesignViewNavLinkBuilder());
    cache.put(qname("DesignPaneLayout"), new DesignPaneLayoutBuilder());
    cache.put(qname("DesignObjectLockDto"), new DesignObjectLockDtoBuilder());
    cache.put(qname("DesignerDtoRuleFolder"), new DesignerDtoRuleFolderBuilder());
    cache.put(qname("DesignerDtoReport"), new DesignerDtoReportBuilder());
    cache.put(qname("DesignerDtoRdbmsForeignKey"), new DesignerDtoRdbmsForeignKeyBuilder());
    cache.put(qname("DesignerDtoRdbmsCdtField"), new DesignerDtoRdbmsCdtFieldBuilder());
    cache.put(qname("DesignerDtoRdbmsCdt"), new DesignerDtoRdbmsCdtBuilder());
    cache.put(qname("DesignerDtoGroupRuleSetExpressionCondition"), new DesignerDtoGroupRuleSetExpressionConditionBuilder());
    cache.put(qname("DesignerDtoGroupRuleSetExpression"), new DesignerDtoGroupRuleSetExpressionBuilder());
    cache.put(qname("DesignerDtoGroupRuleSet"), new DesignerDtoGroupRuleSetBuilder());
    cache.put(qname("DesignerDtoFeed"), new DesignerDtoFeedBuilder());
    cache.put(qname("DesignerDtoContentFolder"), new DesignerDtoContentFolderBuilder());
    cache.put(qname("DiffAdditionalProps"), new DiffAdditionalPropsBuilder());
    cache.put(qname("DiffConfigContainer"), new DiffConfigContainerBuilder());
    cache.put(qname("DiffConfigField"), new DiffConfigFieldBuilder());
    cache.put(qname("DiffConfigItem"), new DiffConfigItemBuilder());
    cache.put(qname("DiffConfigIteration"), new DiffConfigIterationBuilder());
    cache.put(qname("DiffConfigSection"), new DiffConfigSectionBuilder());
    cache.put(qname("DeploymentApplication"), new DeploymentApplicationBuilder());
    cache.put(qname("DeploymentAuditInfoDto"), new DeploymentAuditInfoDtoBuilder());
    cache.put(qname("DeploymentConnectedEnvironmentDto"), new DeploymentConnectedEnvironmentDtoBuilder());
    cache.put(qname("DeploymentDto"), new DeploymentDtoBuilder());
    cache.put(qname("DeploymentHistoryFilters"), new DeploymentHistoryFiltersBuilder());
    cache.put(qname("DeploymentHistoryViewDto"), new DeploymentHistoryViewDtoBuilder());
    cache.put(qname("DeploymentPackageDto"), new DeploymentPackageDtoBuilder());
    cache.put(qname("DeploymentPluginDto"), new DeploymentPluginDtoBuilder());
    cache.put(qname("DeploymentPortalDetailsViewDto"), new DeploymentPortalDetailsViewDtoBuilder());
    cache.put(qname("DeploymentUser"), new DeploymentUserBuilder());
    cache.put(qname("DeploymentExportDetailsDto"), new DeploymentExportDetailsDtoBuilder());
    cache.put(qname("DiffDataStoreDto"), new DiffDataStoreDtoBuilder());
    cache.put(qname("DiffDataStoreEntityDto"), new DiffDataStoreEntityDtoBuilder());
    cache.put(qname("DiffDecisionUnigridCellAnalysis"), new DiffDecisionUnigridCellAnalysisBuilder());
    cache.put(qname("DiffDecisionUnigridDeletedColumn"), new DiffDecisionUnigridDeletedColumnBuilder());
    cache.put(qname("DiffDecisionUnigridRowAnalysis"), new DiffDecisionUnigridRowAnalysisBuilder());
    cache.put(qname("DiffDisplayNameAndId"), new DiffDisplayNameAndIdBuilder());
    cache.put(qname("DiffGroupRemoteSummary"), new DiffGroupRemoteSummaryBuilder());
    cache.put(qname("DiffGroupRemoteSummaryDetails"), new DiffGroupRemoteSummaryDetailsBuilder());
    cache.put(qname("DiffIterateAdditionalData"), new DiffIterateAdditionalDataBuilder());
    cache.put(qname("DiffProcessAlertsDto"), new DiffProcessAlertsDtoBuilder());
    cache.put(qname("DiffProcessDeadlineDto"), new DiffProcessDeadlineDtoBuilder());
    cache.put(qname("DiffProcessFormDto"), new DiffProcessFormDtoBuilder());
    cache.put(qname("DiffProcessFormRuleInputDto"), new DiffProcessFormRuleInputDtoBuilder());
    cache.put(qname("DiffProcessLaneDto"), new DiffProcessLaneDtoBuilder());
    cache.put(qname("DiffProcessModelDto"), new DiffProcessModelDtoBuilder());
    cache.put(qname("DiffProcessModelEmailAttachmentsFolderResult"), new DiffProcessModelEmailAttachmentsFolderResultBuilder());
    cache.put(qname("DiffProcessNodeAssigneeDto"), new DiffProcessNodeAssigneeDtoBuilder());
    cache.put(qname("DiffProcessNodeAssignmentDto"), new DiffProcessNodeAssignmentDtoBuilder());
    cache.put(qname("DiffProcessNodeConditionDto"), new DiffProcessNodeConditionDtoBuilder());
    cache.put(qname("DiffProcessNodeConnectionDto"), new DiffProcessNodeConnectionDtoBuilder());
    cache.put(qname("DiffProcessNodeConnectionEndNodeDto"), new DiffProcessNodeConnectionEndNodeDtoBuilder());
    cache.put(qname("DiffProcessNodeDto"), new DiffProcessNodeDtoBuilder());
    cache.put(qname("DiffProcessNodeEscalationDto"), new DiffProcessNodeEscalationDtoBuilder());
    cache.put(qname("DiffProcessNodeEventProducerDto"), new DiffProcessNodeEventProducerDtoBuilder());
    cache.put(qname("DiffProcessNodeEventTriggerData"), new DiffProcessNodeEventTriggerDataBuilder());
    cache.put(qname("DiffProcessNodeMultipleInstanceDto"), new DiffProcessNodeMultipleInstanceDtoBuilder());
    cache.put(qname("DiffProcessNodeOtherDataDto"), new DiffProcessNodeOtherDataDtoBuilder());
    cache.put(qname("DiffProcessNodePriority"), new DiffProcessNodePriorityBuilder());
    cache.put(qname("DiffProcessNodeReceiveMessageDataDto"), new DiffProcessNodeReceiveMessageDataDtoBuilder());
    cache.put(qname("DiffProcessNodeReceiveMessageSetup"), new DiffProcessNodeReceiveMessageSetupBuilder());
    cache.put(qname("DiffProcessNodeReceiveMessageMappingDto"), new DiffProcessNodeReceiveMessageMappingDtoBuilder());
    cache.put(qname("DiffProcessNodeRuleDataDto"), new DiffProcessNodeRuleDataDtoBuilder());
    cache.put(qname("DiffProcessNodeSchedulingDto"), new DiffProcessNodeSchedulingDtoBuilder());
    cache.put(qname("DiffProcessNodeSchedulingRecurrenceEndDto"), new DiffProcessNodeSchedulingRecurrenceEndDtoBuilder());
    cache.put(qname("DiffProcessNodeSendMessageDataDto"), new DiffProcessNodeSendMessageDataDtoBuilder());
    cache.put(qname("DiffProcessNodeSendMessageMappingDto"), new DiffProcessNodeSendMessageMappingDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerDailyDto"), new DiffProcessNodeTimerDailyDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerDataDto"), new DiffProcessNodeTimerDataDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerIntervalDto"), new DiffProcessNodeTimerIntervalDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerMonthlyDto"), new DiffProcessNodeTimerMonthlyDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerRecurrenceDto"), new DiffProcessNodeTimerRecurrenceDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerRecurrenceIntervalDto"), new DiffProcessNodeTimerRecurrenceIntervalDtoBuilder());
    cache.put(qname("DiffProcessNodeTimerDelayDto"), new DiffProcessNodeTimerDelayDtoBuilder());
    cache.put(qname("DesignerDtoConstant"), new DesignerDtoConstantBuilder());
    cache.put(qname("DesignerDtoCollaborationFolder"), new DesignerDtoCollaborationFolderBuilder());
    cache.put(qname("DesignerDtoCollaborationDocument"), new DesignerDtoCollaborationDocumentBuilder());
    cache.put(qname("DesignViewInlineConfiguration"), new DesignViewInlineConfigurationBuilder());
    cache.put(qname("DesignViewEnumCardConfiguration"), new DesignViewEnumCardConfigurationBuilder());
    cache.put(qname("DesignViewEnumRadioButtonConfiguration"), new DesignViewEnumRadioButtonConfigurationBuilder());
    cache.put(qname("DesignViewEnumDropdownConfiguration"), new DesignViewEnumDropdownConfigurationBuilder());
    cache.put(qname("DesignViewColorConfiguration"), new DesignViewColorConfigurationBuilder());
    cache.put(qname("DesignViewSuggestionCategory"), new DesignViewSuggestionCategoryBuilder());
    cache.put(qname("DesignViewRuleMetadata"), new DesignViewRuleMetadataBuilder());
    cache.put(qname("DesignViewInputMetadata"), new DesignViewInputMetadataBuilder());
    cache.put(qname("DesignViewEntryContainerNavLinkWrapper"), new DesignViewEntryContainerNavLinkWrapperBuilder());
    cache.put(qname("DesignViewEntryContainer"), new DesignViewEntryContainerBuilder());
    cache.put(qname("DesignProcess"), new DesignProcessBuilder());
    cache.put(qname("DesignObject"), new DesignObjectBuilder());
    cache.put(qname("DesignObjectLink"), new DesignObjectLinkBuilder());
    cache.put(qname("DesignGuidanceExpression"), new DesignGuidanceExpressionBuilder());
    cache.put(qname("DesignGuidanceDto"), new DesignGuidanceDtoBuilder());
    cache.put(qname("DesignCreationLinkWithFolder"), new DesignCreationLinkWithFolderBuilder());
    cache.put(qname("DecisionRuleOutput"), new DecisionRuleOutputBuilder());
    cache.put(qname("DecisionRuleInput"), new DecisionRuleInputBuilder());
    cache.put(qname("DecisionRule"), new DecisionRuleBuilder());
    cache.put(qname("DecisionOutputRestrictionLookup"), new DecisionOutputRestrictionLookupBuilder());
    cache.put(qname("DecisionOutput"), new DecisionOutputBuilder());
    cache.put(qname("DecisionOperator"), new DecisionOperatorBuilder());
    cache.put(qname("DecisionInputRestrictionLookup"), new DecisionInputRestrictionLookupBuilder());
    cache.put(qname("DecisionInput"), new DecisionInputBuilder());
    cache.put(qname("DecisionExecutionInput"), new DecisionExecutionInputBuilder());
    cache.put(qname("DecisionDesignerAppLayout"), new DecisionDesignerAppLayoutBuilder());
    cache.put(qname("DecisionDefinition"), new DecisionDefinitionBuilder());
    cache.put(qname("DateTimePickerWidget"), new DateTimePickerWidgetBuilder());
    cache.put(qname("ConnectedSystemDefinition"), new ConnectedSystemDefinitionBuilder());
    cache.put(qname("DateTimePickerField"), new DateTimePickerFieldBuilder());
    cache.put(qname("DateTimeField"), new DateTimeFieldBuilder());
    cache.put(qname("DateRangeWidget"), new DateRangeWidgetBuilder());
    cache.put(qname("DesignerFacetData"), new DesignerFacetDataBuilder());
    cache.put(qname("DateRangeFacetData"), new DateRangeFacetDataBuilder());
    cache.put(qname("DatePickerWidget"), new DatePickerWidgetBuilder());
    cache.put(qname("DatePickerField"), new DatePickerFieldBuilder());
    cache.put(qname("DateField"), new DateFieldBuilder());
    cache.put(qname("DatatypeFieldProperties"), new DatatypeFieldPropertiesBuilder());
    cache.put(qname("DatatypeXsdSchema"), new DatatypeXsdSchemaBuilder());
    cache.put(qname("DatatypeXsdElement"), new DatatypeXsdElementBuilder());
    cache.put(qname("DataStoreValidationInfo"), new DataStoreValidationInfoBuilder());
    cache.put(qname("DataStorePreSaveValidation"), new DataStorePreSaveValidationBuilder());
    cache.put(qname("DataStorePostSaveValidation"), new DataStorePostSaveValidationBuilder());
    cache.put(qname("DataStoreEntityDto"), new DataStoreEntityDtoBuilder());
    cache.put(qname("DataStoreDto"), new DataStoreDtoBuilder());
    cache.put(qname("DataSourceDto"), new DataSourceDtoBuilder());
    cache.put(qname("CustomTypefaceLayout"), new CustomTypefaceLayoutBuilder());
    cache.put(qname("CustomLink"), new CustomLinkBuilder());
    cache.put(qname("CustomBranding"), new CustomBrandingBuilder());
    cache.put(qname("CopyToClipboardLink"), new CopyToClipboardLinkBuilder());
    cache.put(qname("CopilotStreamedMessage"), new CopilotStreamedMessageBuilder());
    cache.put(qname("CopilotMessageLayout"), new CopilotMessageLayoutBuilder());
    cache.put(qname("CopilotMessage"), new CopilotMessageBuilder());
    cache.put(qname("CopilotLoadingWidget"), new CopilotLoadingWidgetBuilder());
    cache.put(qname("CopilotInterfaceTemplate"), new CopilotInterfaceTemplateBuilder());
    cache.put(qname("CopilotChoiceLayout"), new CopilotChoiceLayoutBuilder());
    cache.put(qname("CopilotChatMessage"), new CopilotChatMessageBuilder());
    cache.put(qname("ContentLayout"), new ContentLayoutBuilder());
    cache.put(qname("ConnectedEnvironmentRequestDto"), new ConnectedEnvironmentRequestDtoBuilder());
    cache.put(qname("ConnectedEnvironmentDto"), new ConnectedEnvironmentDtoBuilder());
    cache.put(qname("ConfigurationPropertyText"), new ConfigurationPropertyTextBuilder());
    cache.put(qname("ConfigurationPropertySelectableText"), new ConfigurationPropertySelectableTextBuilder());
    cache.put(qname("ConfigurationPropertyImageDocument"), new ConfigurationPropertyImageDocumentBuilder());
    cache.put(qname("ConfigurationProperty"), new ConfigurationPropertyBuilder());
    cache.put(qname("ConfigurationPanelLayout"), new ConfigurationPanelLayoutBuilder());
    cache.put(qname("ConfigurationPanelHeader"), new ConfigurationPanelHeaderBuilder());
    cache.put(qname("ConfigurationMapping"), new ConfigurationMappingBuilder());
    cache.put(qname("ComponentUserFilter"), new ComponentUserFilterBuilder());
    cache.put(qname("ComponentSelectionManager"), new ComponentSelectionManagerBuilder());
    cache.put(qname("ComponentPalettePreviewCard"), new ComponentPalettePreviewCardBuilder());
    cache.put(qname("ComponentPaletteButton"), new ComponentPaletteButtonBuilder());
    cache.put(qname("ComponentPaletteWidget"), new ComponentPaletteWidgetBuilder());
    cache.put(qname("ColumnOverlay"), new ColumnOverlayBuilder());
    cache.put(qname("ColumnLayout"), new ColumnLayoutBuilder());
    cache.put(qname("ColumnChart2"), new ColumnChart2Builder());
    cache.put(qname("ColumnChartSeries"), new ColumnChartSeriesBuilder());
    cache.put(qname("AreaChartConfig"), new AreaChartConfigBuilder());
    cache.put(qname("ScatterChartConfig"), new ScatterChartConfigBuilder());
    cache.put(qname("LineChartConfig"), new LineChartConfigBuilder());
    cache.put(qname("BarChartConfig"), new BarChartConfigBuilder());
    cache.put(qname("BubbleChartSeriesData"), new BubbleChartSeriesDataBuilder());
    cache.put(qname("BubbleChartSeries"), new BubbleChartSeriesBuilder());
    cache.put(qname("BubbleChart"), new BubbleChartBuilder());
    cache.put(qname("ComboChartSeries"), new ComboChartSeriesBuilder());
    cache.put(qname("ComboChart"), new ComboChartBuilder());
    cache.put(qname("ColumnChartConfig"), new ColumnChartConfigBuilder());
    cache.put(qname("ColumnChart"), new ColumnChartBuilder());
    cache.put(qname("ColumnArrayLayout"), new ColumnArrayLayoutBuilder());
    cache.put(qname("ColumnAlias"), new ColumnAliasBuilder());
    cache.put(qname("Column"), new ColumnBuilder());
    cache.put(qname("ColorText"), new ColorTextBuilder());
    cache.put(qname("ColorPickerWidget"), new ColorPickerWidgetBuilder());
    cache.put(qname("CollaborationStyledTextEditorWidget"), new CollaborationStyledTextEditorWidgetBuilder());
    cache.put(qname("CodeText"), new CodeTextBuilder());
    cache.put(qname("CodeMirrorDiffWidget"), new CodeMirrorDiffWidgetBuilder());
    cache.put(qname("ProcessMiningInvestigationFinding"), new ProcessMiningInvestigationFindingBuilder());
    cache.put(qname("ProcessMiningInvestigationFindingsPage"), new ProcessMiningInvestigationFindingsPageBuilder());
    cache.put(qname("ProcessMiningInvestigationGridProjection"), new ProcessMiningInvestigationGridProjectionBuilder());
    cache.put(qname("ProcessMiningInvestigationDto"), new ProcessMiningInvestigationDtoBuilder());
    cache.put(qname("ProcessMiningPotentialSavingsCfgDto"), new ProcessMiningPotentialSavingsCfgDtoBuilder());
    cache.put(qname("DirectSequenceFindingDto"), new DirectSequenceFindingDtoBuilder());
    cache.put(qname("ActivityFindingDto"), new ActivityFindingDtoBuilder());
    cache.put(qname("CategoricalAttributeFindingDto"), new CategoricalAttributeFindingDtoBuilder());
    cache.put(qname("ProcessMiningInsightFindingDto"), new ProcessMiningInsightFindingDtoBuilder());
    cache.put(qname("ProcessMiningInsightDto"), new ProcessMiningInsightDtoBuilder());
    cache.put(qname("CollabCommentDto"), new CollabCommentDtoBuilder());
    cache.put(qname("ProcessMiningSequenceDataDto"), new ProcessMiningSequenceDataDtoBuilder());
    cache.put(qname("ProcessMiningFetchSequenceDataOptionsDto"), new ProcessMiningFetchSequenceDataOptionsDtoBuilder());
    cache.put(qname("ProcessMiningSequenceDto"), new ProcessMiningSequenceDtoBuilder());
    cache.put(qname("ProcessMiningFetchSequenceDataRequestDto"), new ProcessMiningFetchSequenceDataRequestDtoBuilder());
    cache.put(qname("ProcessMiningAttributeNameAndValueDto"), new ProcessMiningAttributeNameAndValueDtoBuilder());
    cache.put(qname("ProcessMiningEventDto"), new ProcessMiningEventDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverEventsInCaseResultDto"), new ProcessMiningDiscoverEventsInCaseResultDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverEventsInCaseV3CaseDto"), new ProcessMiningDiscoverEventsInCaseV3CaseDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverEventsInCaseV3ResultDto"), new ProcessMiningDiscoverEventsInCaseV3ResultDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverImpactFactorsResultDto"), new ProcessMiningDiscoverImpactFactorsResultDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverImpactFactorsRequestDto"), new ProcessMiningDiscoverImpactFactorsRequestDtoBuilder());
    cache.put(qname("ProcessMiningKpiTrendDataDto"), new ProcessMiningKpiTrendDataDtoBuilder());
    cache.put(qname("ProcessMiningKpiDto"), new ProcessMiningKpiDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverImpactFactorsOptionsDto"), new ProcessMiningDiscoverImpactFactorsOptionsDtoBuilder());
    cache.put(qname("ProcessMiningV3PaginationDto"), new ProcessMiningV3PaginationDtoBuilder());
    cache.put(qname("ProcessMiningPaginationDto"), new ProcessMiningPaginationDtoBuilder());
    cache.put(qname("ProcessMiningAttributeValueSearchResultDto"), new ProcessMiningAttributeValueSearchResultDtoBuilder());
    cache.put(qname("ProcessMiningAttributeSearchSingleResultDto"), new ProcessMiningAttributeSearchSingleResultDtoBuilder());
    cache.put(qname("ProcessMiningAttributeSearchResultDto"), new ProcessMiningAttributeSearchResultDtoBuilder());
    cache.put(qname("ProcessMiningAttributeSearchPaginationDto"), new ProcessMiningAttributeSearchPaginationDtoBuilder());
    cache.put(qname("ProcessMiningFilterSetDto"), new ProcessMiningFilterSetDtoBuilder());
    cache.put(qname("ProcessMiningAttributeSearchRequestDto"), new ProcessMiningAttributeSearchRequestDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverImpactFactorsRequestDtoV1"), new ProcessMiningDiscoverImpactFactorsRequestDtoV1Builder());
    cache.put(qname("ProcessMiningDiscoverImpactFactorsResultDtoV1"), new ProcessMiningDiscoverImpactFactorsResultDtoV1Builder());
    cache.put(qname("ProcessMiningImpactFactorDataDto"), new ProcessMiningImpactFactorDataDtoBuilder());
    cache.put(qname("ProcessMiningImpactFactorDataDtoV1"), new ProcessMiningImpactFactorDataDtoV1Builder());
    cache.put(qname("ConformanceBinnedResultDto"), new ConformanceBinnedResultDtoBuilder());
    cache.put(qname("ConformanceActivityResultDto"), new ConformanceActivityResultDtoBuilder());
    cache.put(qname("ConformanceResultDto"), new ConformanceResultDtoBuilder());
    cache.put(qname("ProcessMiningAggregatedDataColumnDto"), new ProcessMiningAggregatedDataColumnDtoBuilder());
    cache.put(qname("ProcessMiningAggregatedDataV3ErrorDto"), new ProcessMiningAggregatedDataV3ErrorDtoBuilder());
    cache.put(qname("ProcessMiningAggregatedDataV3DataDto"), new ProcessMiningAggregatedDataV3DataDtoBuilder());
    cache.put(qname("ProcessMiningAggregatedDataV3ResultDto"), new ProcessMiningAggregatedDataV3ResultDtoBuilder());
    cache.put(qname("ProcessMiningAggregatedDataDto"), new ProcessMiningAggregatedDataDtoBuilder());
    cache.put(qname("ProcessMiningAggregationV3RequestDto"), new ProcessMiningAggregationV3RequestDtoBuilder());
    cache.put(qname("ProcessMiningAggregationRequestDto"), new ProcessMiningAggregationRequestDtoBuilder());
    cache.put(qname("ExploreAttributesResponseDto"), new ExploreAttributesResponseDtoBuilder());
    cache.put(qname("ProcessMiningDirectFollowerDto"), new ProcessMiningDirectFollowerDtoBuilder());
    cache.put(qname("ActivityPerformanceStatisticsDto"), new ActivityPerformanceStatisticsDtoBuilder());
    cache.put(qname("DirectFollowerGraphDto"), new DirectFollowerGraphDtoBuilder());
    cache.put(qname("ProcessMiningDirectFollowerStatisticsDto"), new ProcessMiningDirectFollowerStatisticsDtoBuilder());
    cache.put(qname("ProcessMiningDiscoveredModel"), new ProcessMiningDiscoveredModelBuilder());
    cache.put(qname("ProcessMiningDiscoveredModelResultDto"), new ProcessMiningDiscoveredModelResultDtoBuilder());
    cache.put(qname("ProcessMiningDiscoverCasesResultDto"), new ProcessMiningDiscoverCasesResultDtoBuilder());
    cache.put(qname("ProcessMiningLastUpdatedDto"), new ProcessMiningLastUpdatedDtoBuilder());
    cache.put(qname("ProcessMiningCaseDto"), new ProcessMiningCaseDtoBuilder());
    cache.put(qname("ProcessMiningAttributeOptionCountDto"), new ProcessMiningAttributeOptionCountDtoBuilder());
    cache.put(qname("ProcessMiningAttributeCountsRequestDto"), new ProcessMiningAttributeCountsRequestDtoBuilder());
    cache.put(qname("ProcessMiningAttributeCountsDto"), new ProcessMiningAttributeCountsDtoBuilder());
    cache.put(qname("ProcessMiningAttribute"), new ProcessMiningAttributeBuilder());
    cache.put(qname("ProcessMiningAnalysisErrorConfigSuccessorDto"), new ProcessMiningAnalysisErrorConfigSuccessorDtoBuilder());
    cache.put(qname("AccentText"), new AccentTextBuilder());
    cache.put(qname("DesignViewAccordionLayout"), new DesignViewAccordionLayoutBuilder());
    cache.put(qname("ActionToolbarButtonWidget"), new ActionToolbarButtonWidgetBuilder());
    cache.put(qname("ActionToolbarLayout"), new ActionToolbarLayoutBuilder());
    cache.put(qname("AdminConsoleLayout"), new AdminConsoleLayoutBuilder());
    cache.put(qname("AdminConsoleIdentifier"), new AdminConsoleIdentifierBuilder());
    cache.put(qname("UserCardIdentifier"), new UserCardIdentifierBuilder());
    cache.put(qname("Aggregation"), new AggregationBuilder());
    cache.put(qname("RecordAggregation"), new RecordAggregationBuilder());
    cache.put(qname("AggregationColumn"), new AggregationColumnBuilder());
    cache.put(qname("RecordAggregationColumn"), new RecordAggregationColumnBuilder());
    cache.put(qname("AggregationFields"), new AggregationFieldsBuilder());
    cache.put(qname("AggregationFilter"), new AggregationFilterBuilder());
    cache.put(qname("AnyLinkField"), new AnyLinkFieldBuilder());
    cache.put(qname("ApplicationDocumentationDto"), new ApplicationDocumentationDtoBuilder());
    cache.put(qname("ApplicationPatch"), new ApplicationPatchBuilder());
    cache.put(qname("ApiKeyDto"), new ApiKeyDtoBuilder());
    cache.put(qname("ApplicationHeaderLayout"), new ApplicationHeaderLayoutBuilder());
    cache.put(qname("ApplicationNavigationLayout"), new ApplicationNavigationLayoutBuilder());
    cache.put(qname("ApplicationNavigationSection"), new ApplicationNavigationSectionBuilder());
    cache.put(qname("ApplicationNavigationSectionItem"), new ApplicationNavigationSectionItemBuilder());
    cache.put(qname("ApplicationTestResult"), new ApplicationTestResultBuilder());
    cache.put(qname("ApplicationTestResultInternal"), new ApplicationTestResultInternalBuilder());
    cache.put(qname("BarChart"), new BarChartBuilder());
    cache.put(qname("BarChartSeries"), new BarChartSeriesBuilder());
    cache.put(qname("BarChart2"), new BarChart2Builder());
    cache.put(qname("BarcodeData"), new BarcodeDataBuilder());
    cache.put(qname("BarcodeField"), new BarcodeFieldBuilder());
    cache.put(qname("BarcodeWidget"), new BarcodeWidgetBuilder());
    cache.put(qname("BarOverlay"), new BarOverlayBuilder());
    cache.put(qname("BooleanField"), new BooleanFieldBuilder());
    cache.put(qname("BillboardLayout"), new BillboardLayoutBuilder());
    cache.put(qname("BoxLayout"), new BoxLayoutBuilder());
    cache.put(qname("BrandingPreviewLayout"), new BrandingPreviewLayoutBuilder());
    cache.put(qname("Breadcrumbs"), new BreadcrumbsBuilder());
    cache.put(qname("BreadcrumbLayout"), new BreadcrumbLayoutBuilder());
    cache.put(qname("ButtonGroup"), new ButtonGroupBuilder());
    cache.put(qname("ButtonLayout"), new ButtonLayoutBuilder());
    cache.put(qname("ButtonLayout2"), new ButtonLayout2Builder());
    cache.put(qname("ButtonWidget"), new ButtonWidgetBuilder());
    cache.put(qname("CardGroup"), new CardGroupBuilder());
    cache.put(qname("CardGroupLayout"), new CardGroupLayoutBuilder());
    cache.put(qname("CardGroupTemplate"), new CardGroupTemplateBuilder());
    cache.put(qname("CardLayout"), new CardLayoutBuilder());
    cache.put(qname("CarouselLayout"), new CarouselLayoutBuilder());
    cache.put(qname("CarouselLayoutItem"), new CarouselLayoutItemBuilder());
    cache.put(qname("CertifiedSAILExtension"), new CertifiedSAILExtensionBuilder());
    cache.put(qname("ChartColorSchemeCustom"), new ChartColorSchemeCustomBuilder());
    cache.put(qname("YAxisConfig"), new YAxisConfigBuilder());
    cache.put(qname("CheckboxGroup"), new CheckboxGroupBuilder());
    cache.put(qname("CheckboxField"), new CheckboxFieldBuilder());
    cache.put(qname("ClassificationResult"), new ClassificationResultBuilder());
    cache.put(qname("CodelessDataModelingColumn"), new CodelessDataModelingColumnBuilder());
    cache.put(qname("CodelessDataModelingSuggestedField"), new CodelessDataModelingSuggestedFieldBuilder());
    cache.put(qname("CodelessDataModelingDto"), new CodelessDataModelingDtoBuilder());
    cache.put(qname("RecordEventsCfgDto"), new RecordEventsCfgDtoBuilder());
    cache.put(qname("AnalystCustomFieldDto"), new AnalystCustomFieldDtoBuilder());
    cache.put(qname("MiningProcessRowCountsDto"), new MiningProcessRowCountsDtoBuilder());
    cache.put(qname("MiningProcessAdHocEventDto"), new MiningProcessAdHocEventDtoBuilder());
    cache.put(qname("MiningProcessDependencyDto"), new MiningProcessDependencyDtoBuilder());
    cache.put(qname("MiningProcessFieldAlertDto"), new MiningProcessFieldAlertDtoBuilder());
    cache.put(qname("ProcessMiningConnectedObjectDto"), new ProcessMiningConnectedObjectDtoBuilder());
    cache.put(qname("ProcessMiningCustomFieldDto"), new ProcessMiningCustomFieldDtoBuilder());
    cache.put(qname("ProcessMiningCustomFieldSpecificationDto"), new ProcessMiningCustomFieldSpecificationDtoBuilder());
    cache.put(qname("ProcessMiningCustomFieldMappingDto"), new ProcessMiningCustomFieldMappingDtoBuilder());
    cache.put(qname("ProcessMiningFieldDto"), new ProcessMiningFieldDtoBuilder());
    cache.put(qname("ProcessMiningFilterGroup"), new ProcessMiningFilterGroupBuilder());
    cache.put(qname("ProcessMiningFilterGroupTraceDurationFilter"), new ProcessMiningFilterGroupTraceDurationFilterBuilder());
    cache.put(qname("ProcessMiningLogStatisticsDto"), new ProcessMiningLogStatisticsDtoBuilder());
    cache.put(qname("ProcessMiningSharedInformationDto"), new ProcessMiningSharedInformationDtoBuilder());
    cache.put(qname("ProcessMiningLogDto"), new ProcessMiningLogDtoBuilder());
    cache.put(qname("ProcessMiningValidationDto"), new ProcessMiningValidationDtoBuilder());
    cache.put(qname("ProcessMiningGridItemDto"), new ProcessMiningGridItemDtoBuilder());
    cache.put(qname("ProcessMiningModelRequestDto"), new ProcessMiningModelRequestDtoBuilder());
    cache.put(qname("ProcessMiningRequestDto"), new ProcessMiningRequestDtoBuilder());
    cache.put(qname("ProcessMiningSyncErrorDto"), new ProcessMiningSyncErrorDtoBuilder());
    cache.put(qname("ProcessMiningSyncScheduleDto"), new ProcessMiningSyncScheduleDtoBuilder());
    cache.put(qname("AttributeSearchValueResultDto"), new AttributeSearchValueResultDtoBuilder());
    cache.put(qname("AttributeSearchCategoryResultDto"), new AttributeSearchCategoryResultDtoBuilder());
    cache.put(qname("AttributeSearchResultDto"), new AttributeSearchResultDtoBuilder());
    cache.put(qname("AttributeSearchPrincipalValueDto"), new AttributeSearchPrincipalValueDtoBuilder());
    cache.put(qname("AttributeSearchRequestDto"), new AttributeSearchRequestDtoBuilder());
    cache.put(qname("ProcessMiningAnalysisErrorConfigDto"), new ProcessMiningAnalysisErrorConfigDtoBuilder());
    return cache;
  }

  /**
   * Each builder below only calls one CDT constructor with the value and provider, and adds no
   * state of its own. A builder does nothing until it is placed in the registry under its type's
   * qualified name; create only reaches builders found in that map.
   */
  private static final class LoadingStateWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      // The value and provider are passed straight to the constructor; any validation of the
      // value's type is left to the CDT class.
      return new LoadingStateWidget(val, edtp);
    }
  }

  private static final class RecordQueryDetailsDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new RecordQueryDetailsDto(val, edtp);
    }
  }

  private static final class TranslationStringPreviewLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationStringPreviewLink(val, edtp);
    }
  }

  private static final class TranslationStringVariableDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationStringVariableDto(val, edtp);
    }
  }

  private static final class TranslationStringDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationStringDto(val, edtp);
    }
  }

  private static final class TranslatedTextDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslatedTextDto(val, edtp);
    }
  }

  private static final class TranslationSetDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationSetDto(val, edtp);
    }
  }

  private static final class TranslationLocaleDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationLocaleDto(val, edtp);
    }
  }

  private static final class XrayComponentSelectionManagerBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new XrayComponentSelectionManager(val, edtp);
    }
  }

  private static final class WsResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WsResult(val, edtp);
    }
  }

  private static final class WorldStateBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WorldState(val, edtp);
    }
  }

  private static final class WebRedirectBaseUrlBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebRedirectBaseUrl(val, edtp);
    }
  }

  private static final class WebContentWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebContentWidget(val, edtp);
    }
  }

  private static final class WebApiResponseBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiResponse(val, edtp);
    }
  }

  private static final class WebApiRequestAutosuggestBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiRequestAutosuggest(val, edtp);
    }
  }

  private static final class WebApiRequestBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiRequest(val, edtp);
    }
  }

  private static final class WebApiDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiDto(val, edtp);
    }
  }

  private static final class WebApiDesignerAppLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiDesignerAppLayout(val, edtp);
    }
  }

  private static final class VideoGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new VideoGroup(val, edtp);
    }
  }

  private static final class VideoFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new VideoField(val, edtp);
    }
  }

  private static final class ValidationMessageBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ValidationMessage(val, edtp);
    }
  }

  private static final class UserProfileBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserProfile(val, edtp);
    }
  }

  private static final class UserSummaryLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserSummaryLayout(val, edtp);
    }
  }

  private static final class UserProfileLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserProfileLayout(val, edtp);
    }
  }

  private static final class UserObjectEditDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserObjectEditDto(val, edtp);
    }
  }

  private static final class UserCardBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserCard(val, edtp);
    }
  }

  private static final class UnsupportedBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new Unsupported(val, edtp);
    }
  }

  private static final class UnderlineTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UnderlineText(val, edtp);
    }
  }

  private static final class UiObjectPreviewCardBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiObjectPreviewCard(val, edtp);
    }
  }

  private static final class UiComponentsDeltaBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiComponentsDelta(val, edtp);
    }
  }

  private static final class UiContainerBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiContainer(val, edtp);
    }
  }

  private static final class TypefaceBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new Typeface(val, edtp);
    }
  }

  private static final class UiConfigBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiConfig(val, edtp);
    }
  }

  private static final class ToolbarLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ToolbarLayout(val, edtp);
    }
  }

  private static final class ToggleWidgetLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ToggleWidgetLayout(val, edtp);
    }
  }

  private static final class ToggleWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ToggleWidget(val, edtp);
    }
  }

  private static final class TitleTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TitleText(val, edtp);
    }
  }

  private static final class TimelineSkeletonBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimelineSkeleton(val, edtp);
    }
  }

  private static final class TimelineItemBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimelineItem(val, edtp);
    }
  }

  private static final class TimelineWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimelineWidget(val, edtp);
    }
  }

  private static final class TimeFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimeField(val, edtp);
    }
  }

  private static final class TimeWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimeWidget(val, edtp);
    }
  }

  private static final class TimestampWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimestampWidget(val, edtp);
    }
  }

  private static final class ThirdPartyOAuthProviderConfigDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ThirdPartyOAuthProviderConfigDto(val, edtp);
    }
  }

  private static final class ThemedLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ThemedLayout(val, edtp);
    }
  }

  private static final class TextWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TextWidget(val, edtp);
    }
  }

  private static final class TextFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TextField(val, edtp);
    }
  }

  private static final class TestRunResultInternalBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestRunResultInternal(val, edtp);
    }
  }

  private static final class TestRunResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestRunResult(val, edtp);
    }
  }

  private static final class TestCaseResultInternalBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestCaseResultInternal(val, edtp);
    }
  }

  private static final class TestCaseResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestCaseResult(val, edtp);
    }
  }

  private static final class TempoTasksTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoTasksTabLink(val, edtp);
    }
  }

  private static final class TempoSocialTaskLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSocialTaskLink(val, edtp);
    }
  }

  private static final class TempoReportsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoReportsTabLink(val, edtp);
    }
  }

  private static final class TempoReportLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoReportLink(val, edtp);
    }
  }

  private static final class TempoRecordTypeLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoRecordTypeLink(val, edtp);
    }
  }

  private static final class TempoRecordsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoRecordsTabLink(val, edtp);
    }
  }

  private static final class TempoNewsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoNewsTabLink(val, edtp);
    }
  }

  private static final class TempoNewsEntryLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoNewsEntryLink(val, edtp);
    }
  }

  private static final class TempoActionsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoActionsTabLink(val, edtp);
    }
  }

  private static final class TempoActionLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoActionLink(val, edtp);
    }
  }

  private static final class TempoSiteMenuTabBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSiteMenuTab(val, edtp);
    }
  }

  private static final class TempoSiteHeaderLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSiteHeaderLayout(val, edtp);
    }
  }

  private static final class TempoSettingsEmbeddedPageBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSettingsEmbeddedPage(val, edtp);
    }
  }

  private static final class TempoSettingsIdentifierBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSettingsIdentifier(val, edtp);
    }
  }

  private static final class TempoSettingsLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSettingsLink(val, edtp);
    }
  }

  private static final class TaskFormLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TaskFormLayout(val, edtp);
    }
  }

  private static final class TagItemBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TagItem(val, edtp);
    }
  }

  private static final class TagGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TagGroup(val, edtp);
    }
  }

  private static final class TabButtonGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TabButtonGroup(val, edtp);
    }
  }

  private static final class TabButtonWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TabButtonWidget(val, edtp);
    }
  }

  private static final class StrongTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StrongText(val, edtp);
    }
  }

  private static final class StartProcessLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StartProcessLink(val, edtp);
    }
  }

  private static final class StackedBarChartSeriesBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StackedBarChartSeries(val, edtp);
    }
  }

  private static final class StackedBarChartBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StackedBarChart(val, edtp);
    }
  }

  private static final class SpyConfigBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SpyConfig(val, edtp);
    }
  }

  private static final class SplitPaneLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SplitPaneLayout(val, edtp);
    }
  }

  private static final class SplitContentLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SplitContentLayout(val, edtp);
    }
  }

  private static final class SpinnerWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SpinnerWidget(val, edtp);
    }
  }

  private static final class SortInfoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SortInfo(val, edtp);
    }
  }


  /*
   * Creates CDT models. Each private nested builder class implements CdtBuilder
   * and creates one specific CDT model from a typed value and a data type provider.
   */


    /**
     * Every builder here follows one pattern. It has no fields, so a single instance can serve any
     * number of calls. Each call builds a new model from the two arguments exactly as given.
     * Nothing is checked or converted first, so what happens on a null typed value or a null
     * provider depends only on the model's constructor.
     */
    private static final class SmallTextBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            // The return type is AbstractCdt, so the model class has to extend it for this line to
            // compile. The caller gets the model through that type and has to cast it to reach
            // anything specific to the model.
            return new SmallText(tv, edtp);
        }
    }

    /**
     * The typed value comes first and the provider second, matching the constructor's parameter
     * order. Every builder in this factory passes them in that same order.
     */
    private static final class SlidingDoorLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SlidingDoorLayout(tv, edtp);
        }
    }

    private static final class SizedTextBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SizedText(tv, edtp);
        }
    }

    private static final class SiteTemplateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteTemplate(tv, edtp);
        }
    }

    private static final class SitePreviewPageBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePreviewPage(tv, edtp);
        }
    }

    private static final class SitePreviewBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePreview(tv, edtp);
        }
    }

    private static final class SitePageLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageLink(tv, edtp);
        }
    }

    private static final class SitePageNameEvalDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageNameEvalData(tv, edtp);
        }
    }

    private static final class SitePageTemplateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageTemplate(tv, edtp);
        }
    }

    private static final class SitePageInputBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageInput(tv, edtp);
        }
    }

    private static final class SitePageBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePage(tv, edtp);
        }
    }

    private static final class SiteMenuTabBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteMenuTab(tv, edtp);
        }
    }

    private static final class SiteLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteLink(tv, edtp);
        }
    }

    private static final class SiteInterfaceLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteInterfaceLink(tv, edtp);
        }
    }

    private static final class SiteHeaderLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteHeaderLayout(tv, edtp);
        }
    }

    private static final class SailDndMenuItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailDndMenuItem(tv, edtp);
        }
    }

    private static final class SailDndManagerBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailDndManager(tv, edtp);
        }
    }

    /**
     * This builder and SiteBuilder below create two different model classes. Both results are
     * AbstractCdt, so picking the wrong builder still compiles and only shows up as the wrong
     * model type at run time.
     */
    private static final class ReactSiteBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ReactSite(tv, edtp);
        }
    }

    /**
     * Creates a Site model, not a ReactSite. Keep this distinct from the builder above when
     * mapping types to builders.
     */
    private static final class SiteBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Site(tv, edtp);
        }
    }

    private static final class LabelCountBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new LabelCount(tv, edtp);
        }
    }

    /**
     * This creates the Choice model. SingleFilterFieldBuilder below creates the field model
     * itself. The two builders are not interchangeable, even though both return AbstractCdt.
     */
    private static final class SingleFilterFieldChoiceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SingleFilterFieldChoice(tv, edtp);
        }
    }

    private static final class SingleFilterFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SingleFilterField(tv, edtp);
        }
    }

    private static final class SignatureWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SignatureWidget(tv, edtp);
        }
    }

    private static final class SideBySideItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SideBySideItem(tv, edtp);
        }
    }

    private static final class SideBySideGroupBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SideBySideGroup(tv, edtp);
        }
    }

    /**
     * The SequentialPicker builders that follow each create a different model. None of them
     * delegates to another, so adding a new SequentialPicker model needs its own builder class
     * here.
     */
    private static final class SequentialPickerTokenCategoryBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerTokenCategory(tv, edtp);
        }
    }

    private static final class SequentialPickerTokenBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerToken(tv, edtp);
        }
    }

    private static final class SequentialPickerStateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerState(tv, edtp);
        }
    }

    private static final class SequentialPickerRuleBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerRule(tv, edtp);
        }
    }

    private static final class SequentialPickerLevelBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerLevel(tv, edtp);
        }
    }

    private static final class SequentialPickerDebugValueBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerDebugValue(tv, edtp);
        }
    }

    private static final class SequentialPickerContextItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerContextItem(tv, edtp);
        }
    }

    private static final class SequentialPickerConditionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerCondition(tv, edtp);
        }
    }

    private static final class SelfServiceAnalyticsDashboardItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelfServiceAnalyticsDashboardItem(tv, edtp);
        }
    }

    private static final class SelfServiceAnalyticsDashboardRowBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelfServiceAnalyticsDashboardRow(tv, edtp);
        }
    }

    private static final class SelfServiceAnalyticsSupportedComponentBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelfServiceAnalyticsSupportedComponent(tv, edtp);
        }
    }

    /**
     * SsaDashboardCfgDto and SsaReportCfgDto, in the next builder, are separate models. A mix-up
     * between them compiles cleanly because both builders share one interface.
     */
    private static final class SsaDashboardCfgDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SsaDashboardCfgDto(tv, edtp);
        }
    }

    private static final class SsaReportCfgDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SsaReportCfgDto(tv, edtp);
        }
    }

    /**
     * SelectionChoice and Selection, in the next builder, are separate models. Each name maps to
     * exactly one constructor.
     */
    private static final class SelectionChoiceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectionChoice(tv, edtp);
        }
    }

    private static final class SelectionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Selection(tv, edtp);
        }
    }

    private static final class SelectableTreeBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectableTree(tv, edtp);
        }
    }

    private static final class SelectableLinkListFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectableLinkListField(tv, edtp);
        }
    }

    private static final class SelectableItemListFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectableItemListField(tv, edtp);
        }
    }

    /**
     * This builder creates SectionLayout2. SectionLayoutBuilder, next, creates SectionLayout. The
     * suffix is part of the class name, and the two builders must not be merged or swapped.
     */
    private static final class SectionLayout2Builder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SectionLayout2(tv, edtp);
        }
    }

    /**
     * Creates the unsuffixed SectionLayout model. It is kept apart from the SectionLayout2 builder
     * above.
     */
    private static final class SectionLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SectionLayout(tv, edtp);
        }
    }

    private static final class SecurityConfigurationBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SecurityConfiguration(tv, edtp);
        }
    }

    private static final class SecondaryTextBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SecondaryText(tv, edtp);
        }
    }

    /**
     * SearchBoxWidget, SearchBox and Search, in the next two builders, are three different models.
     * Each builder creates only its own.
     */
    private static final class SearchBoxWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SearchBoxWidget(tv, edtp);
        }
    }

    private static final class SearchBoxBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SearchBox(tv, edtp);
        }
    }

    private static final class SearchBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Search(tv, edtp);
        }
    }

    /**
     * ScsField is used here as it is named, and this builder does nothing beyond calling its
     * constructor.
     */
    private static final class ScsFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ScsField(tv, edtp);
        }
    }

    private static final class ScoreboardBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Scoreboard(tv, edtp);
        }
    }

    /**
     * ScatterChart and ScatterChartSeries, next, are built by separate builders. Creating the
     * chart here does not create its series.
     */
    private static final class ScatterChartBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ScatterChart(tv, edtp);
        }
    }

    private static final class ScatterChartSeriesBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ScatterChartSeries(tv, edtp);
        }
    }

    private static final class SaveRequestBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SaveRequest(tv, edtp);
        }
    }

    /**
     * The SailTest builders below and the RuleTest builders further down create different models
     * with parallel names, such as SailTestConfig and RuleTestConfig. Each builder is tied to its
     * own class.
     */
    private static final class SailTestUpdateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestUpdate(tv, edtp);
        }
    }

    private static final class SailTestStepBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestStep(tv, edtp);
        }
    }

    private static final class SailTestConfigBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestConfig(tv, edtp);
        }
    }

    private static final class SailTestCaseBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestCase(tv, edtp);
        }
    }

    private static final class SailEventManagerBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailEventManager(tv, edtp);
        }
    }

    /**
     * SafeVideoWidget and SafeVideo, next, are separate models. The same split holds for
     * SafeImageWidget and SafeImage below.
     */
    private static final class SafeVideoWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeVideoWidget(tv, edtp);
        }
    }

    private static final class SafeVideoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeVideo(tv, edtp);
        }
    }

    private static final class SafeLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeLink(tv, edtp);
        }
    }

    /**
     * Creates the widget model. The plain SafeImage model comes from the next builder.
     */
    private static final class SafeImageWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeImageWidget(tv, edtp);
        }
    }

    private static final class SafeImageBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeImage(tv, edtp);
        }
    }

    /**
     * RuleTestResult, RuleTestFailureDetails and RuleTestFailure are three separate models, each
     * with its own builder. Building a result here does not build its failures.
     */
    private static final class RuleTestResultBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestResult(tv, edtp);
        }
    }

    private static final class RuleTestFailureDetailsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestFailureDetails(tv, edtp);
        }
    }

    private static final class RuleTestFailureBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestFailure(tv, edtp);
        }
    }

    private static final class RuleTestExpectedOutputBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestExpectedOutput(tv, edtp);
        }
    }

    private static final class RuleTestConfigBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestConfig(tv, edtp);
        }
    }

    private static final class RuleTestCaseBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestCase(tv, edtp);
        }
    }

    private static final class RuleTestAssertionsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestAssertions(tv, edtp);
        }
    }

    /**
     * RuleInputTestConfig, RuleInputData and RuleInput each have their own builder. They are not
     * created from one another here.
     */
    private static final class RuleInputTestConfigBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleInputTestConfig(tv, edtp);
        }
    }

    private static final class RuleInputDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleInputData(tv, edtp);
        }
    }

    private static final class RuleInputBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleInput(tv, edtp);
        }
    }

    private static final class RuleDefinitionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleDefinition(tv, edtp);
        }
    }

    private static final class RowLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RowLayout(tv, edtp);
        }
    }

    private static final class RoleMapEntryBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RoleMapEntry(tv, edtp);
        }
    }

    /**
     * RoleMapEntry and RoleMapDefinition, in this builder, are separate models built
     * independently. Building a definition does not build its entries.
     */
    private static final class RoleMapDefinitionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RoleMapDefinition(tv, edtp);
        }
    }

    private static final class RichTextListItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextListItem(tv, edtp);
        }
    }

    private static final class RichTextFontAwesomeIconBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextFontAwesomeIcon(tv, edtp);
        }
    }

    /**
     * RichTextDisplayWidget and RichTextDisplayField, next, are different models with similar
     * names. Each builder calls only its own constructor.
     */
    private static final class RichTextDisplayWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextDisplayWidget(tv, edtp);
        }
    }

    private static final class RichTextDisplayFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextDisplayField(tv, edtp);
        }
    }

    private static final class ResourceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Resource(tv, edtp);
        }
    }

    /**
     * The three Remote builders from here on create three separate models. Like every builder in
     * this factory, each one adds no behaviour beyond calling its constructor with the two
     * arguments.
     */
    private static final class RemoteSmartServiceCustomSetupContentBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RemoteSmartServiceCustomSetupContent(tv, edtp);
        }
    }

    private static final class RemoteDesignObjectInterfaceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RemoteDesignObjectInterface(tv, edtp);
        }
    }

    private static final class RemoteDesignObjectCustomCreateContentBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RemoteDesignObjectCustomCreateContent(tv, edtp);
        }
    }


  /*
   * Holds one builder per CDT model class. Each nested builder has no fields, so one instance of it
   * can be shared and reused for any number of calls. The nested classes are private, so code
   * outside this factory can reach them only through the CdtBuilder interface.
   */

  private static final class RelatedRecordDataBuilder implements CdtBuilder
  {
    /**
     * Every builder's buildCdt follows the same contract. It passes the typed value and the
     * provider straight to the model constructor, adds no checks of its own, and returns a new
     * object on each call, never null. Null arguments or failures are whatever the model
     * constructor does with them, and any exception it throws reaches the caller unchanged.
     */
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      // The return type only requires some AbstractCdt, so pointing this line at a different model
      // class still compiles. The wrong type is then built silently.
      return new RelatedRecordData(tv, cache);
    }
  }

  private static final class RelationshipDiagramWidgetBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RelationshipDiagramWidget(tv, cache);
    }
  }

  private static final class RelationshipDiagramNodeBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RelationshipDiagramNode(tv, cache);
    }
  }

  private static final class RelationshipDiagramConnectorBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RelationshipDiagramConnector(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityMembershipCombinedBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipCombined(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityMembershipGroupsBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipGroups(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityMembershipInheritRelationshipBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipInheritRelationship(tv, cache);
    }
  }

  /**
   * Fields and Field below are two separate model classes whose names differ by one letter. Each
   * builder must construct the class its own name carries.
   */
  private static final class RecordRowLevelSecurityMembershipFieldsBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipFields(tv, cache);
    }
  }

  /**
   * This builds the single-field class, not the plural Fields class built just above.
   */
  private static final class RecordRowLevelSecurityMembershipFieldBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipField(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityMembershipSetOperationBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipSetOperation(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityMembershipFilterBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityMembershipFilter(tv, cache);
    }
  }

  /**
   * DataConditionValue and DataCondition are distinct classes. A slip between the two builders
   * would still compile, because both are AbstractCdt subtypes.
   */
  private static final class RecordRowLevelSecurityDataConditionValueBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityDataConditionValue(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityDataConditionBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityDataCondition(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityDataBooleanOperationBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityDataBooleanOperation(tv, cache);
    }
  }

  private static final class RecordRowLevelSecurityDataFilterBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityDataFilter(tv, cache);
    }
  }

  /**
   * The builders in this file are independent and keep no shared state, so their order in the
   * source has no effect on behaviour.
   */
  private static final class RecordRowLevelSecurityRuleBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordRowLevelSecurityRule(tv, cache);
    }
  }

  private static final class RecordQuerySummaryDtoBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordQuerySummaryDto(tv, cache);
    }
  }

  /**
   * The RecordQueryBox builders below each build their own class. Value, State, Sort, Grouping and
   * Aggregation are not interchangeable, even though their constructors take the same two
   * arguments.
   */
  private static final class RecordQueryBoxValueBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordQueryBoxValue(tv, cache);
    }
  }

  private static final class RecordQueryBoxStateBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordQueryBoxState(tv, cache);
    }
  }

  private static final class RecordQueryBoxSortBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordQueryBoxSort(tv, cache);
    }
  }

  private static final class RecordQueryBoxGroupingBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordQueryBoxGrouping(tv, cache);
    }
  }

  private static final class RecordQueryBoxAggregationBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordQueryBoxAggregation(tv, cache);
    }
  }

  /**
   * This builds RecordData, which is a different class from RelatedRecordData built at the top of
   * the file.
   */
  private static final class RecordDataBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordData(tv, cache);
    }
  }

  private static final class RecordHeaderBillboardConfigBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordHeaderBillboardConfig(tv, cache);
    }
  }

  private static final class RecordHeaderCardConfigBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordHeaderCardConfig(tv, cache);
    }
  }

  private static final class RecordActionWidgetBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordActionWidget(tv, cache);
    }
  }

  private static final class RecordActionItemBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordActionItem(tv, cache);
    }
  }

  private static final class RelatedActionLinkBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RelatedActionLink(tv, cache);
    }
  }

  private static final class ReferenceLineBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new ReferenceLine(tv, cache);
    }
  }

  private static final class RecordViewLayoutBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordViewLayout(tv, cache);
    }
  }

  private static final class RecordViewHeaderBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordViewHeader(tv, cache);
    }
  }

  private static final class RecordGridFieldHeaderBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordGridFieldHeader(tv, cache);
    }
  }

  private static final class DesignerDtoRecordRowLevelSecurityCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordRowLevelSecurityCfg(tv, cache);
    }
  }

  private static final class DesignerDtoRecordRelationshipCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordRelationshipCfg(tv, cache);
    }
  }

  /**
   * This builds the context-parameter class. DesignerDtoRelatedActionCfg, built next, is a
   * separate type with the same constructor shape.
   */
  private static final class DesignerDtoRelatedActionContextParameterCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRelatedActionContextParameterCfg(tv, cache);
    }
  }

  private static final class DesignerDtoRelatedActionCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRelatedActionCfg(tv, cache);
    }
  }

  private static final class DesignerDtoRecordListActionCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordListActionCfg(tv, cache);
    }
  }

  private static final class DesignerDtoDetailViewHeaderCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoDetailViewHeaderCfg(tv, cache);
    }
  }

  private static final class DesignerDtoDetailViewCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoDetailViewCfg(tv, cache);
    }
  }

  private static final class DesignerDtoUserFilterOptionBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoUserFilterOption(tv, cache);
    }
  }

  private static final class DesignerDtoRecordSourceRefreshScheduleBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordSourceRefreshSchedule(tv, cache);
    }
  }

  /**
   * This builds the single source-field class. DesignerDtoRecordSourceCfg, further down, is a
   * separate type.
   */
  private static final class DesignerDtoRecordSourceFieldBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordSourceField(tv, cache);
    }
  }

  private static final class RelatedRecordSyncFilterBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RelatedRecordSyncFilter(tv, cache);
    }
  }

  private static final class DesignerDtoRecordSourceCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordSourceCfg(tv, cache);
    }
  }

  private static final class DesignerDtoRecordTypeSourceBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordTypeSource(tv, cache);
    }
  }

  private static final class DesignerDtoUserFilterBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoUserFilter(tv, cache);
    }
  }

  private static final class UserDtoRecordListBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new UserDtoRecordList(tv, cache);
    }
  }

  private static final class ReplicaMonitorErrorDtoBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new ReplicaMonitorErrorDto(tv, cache);
    }
  }

  private static final class ReplicaLoadEventDtoBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new ReplicaLoadEventDto(tv, cache);
    }
  }

  private static final class DesignerDtoRecordReplicaMetadataBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordReplicaMetadata(tv, cache);
    }
  }

  /**
   * DesignerDtoRecordType and RecordType (below) are distinct classes. Each builder must keep to
   * the class named in its own name.
   */
  private static final class DesignerDtoRecordTypeBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordType(tv, cache);
    }
  }

  /**
   * SearchFieldCfg and SearchCfg are separate types. Swapping the two constructor calls would
   * still compile.
   */
  private static final class DesignerDtoRecordTypeSearchFieldCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordTypeSearchFieldCfg(tv, cache);
    }
  }

  private static final class DesignerDtoRecordTypeSearchCfgBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new DesignerDtoRecordTypeSearchCfg(tv, cache);
    }
  }

  private static final class UserDtoRecordTypeItemBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new UserDtoRecordTypeItem(tv, cache);
    }
  }

  private static final class ReportLinkBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new ReportLink(tv, cache);
    }
  }

  private static final class RecordInstanceListIdentifierBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordInstanceListIdentifier(tv, cache);
    }
  }

  /**
   * This builds RecordType, not DesignerDtoRecordType.
   */
  private static final class RecordTypeBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordType(tv, cache);
    }
  }

  private static final class RecordNewsFieldBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordNewsField(tv, cache);
    }
  }

  private static final class RecordUserFilterBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordUserFilter(tv, cache);
    }
  }

  private static final class RecordsLayoutBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordsLayout(tv, cache);
    }
  }

  /**
   * RecordListLink, RecordTypeListLink and RecordLink are three separate classes built by three
   * separate builders. Their names overlap, so keep each builder pointed at its own class.
   */
  private static final class RecordListLinkBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordListLink(tv, cache);
    }
  }

  private static final class RecordListLayoutBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordListLayout(tv, cache);
    }
  }

  private static final class RecordListActionBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordListAction(tv, cache);
    }
  }

  /**
   * This builds RecordTypeListLink, not RecordListLink.
   */
  private static final class RecordTypeListLinkBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordTypeListLink(tv, cache);
    }
  }

  private static final class RecordLinkBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordLink(tv, cache);
    }
  }

  /**
   * The container class and the item class built next are distinct types. The container builder
   * returns the container itself, not an item.
   */
  private static final class UserDtoRecordItemContainerBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new UserDtoRecordItemContainer(tv, cache);
    }
  }

  private static final class UserDtoRecordItemBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new UserDtoRecordItem(tv, cache);
    }
  }

  private static final class RecordChromeBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RecordChrome(tv, cache);
    }
  }

  private static final class ParagraphTextBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new ParagraphText(tv, cache);
    }
  }

  /**
   * RichTextDiffWidget, RichTextDiffSide and RichTextWidget are three separate classes. Each
   * builder constructs exactly one of them.
   */
  private static final class RichTextDiffWidgetBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RichTextDiffWidget(tv, cache);
    }
  }

  private static final class RichTextDiffSideBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RichTextDiffSide(tv, cache);
    }
  }

  private static final class RichTextWidgetBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new RichTextWidget(tv, cache);
    }
  }

  private static final class EndUserReportingValidationItemBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingValidationItem(tv, cache);
    }
  }

  private static final class EndUserReportingColumnNumberFormatSelectionBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingColumnNumberFormatSelection(tv, cache);
    }
  }

  private static final class EndUserReportingColumnDisplayInfoBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingColumnDisplayInfo(tv, cache);
    }
  }

  /**
   * This builds EndUserReportingColumnData. The variant with Semantic in its name is built by its
   * own builder at the end of the file.
   */
  private static final class EndUserReportingColumnDataBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingColumnData(tv, cache);
    }
  }

  private static final class EndUserReportingAlternateTextOptionsBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingAlternateTextOptions(tv, cache);
    }
  }

  private static final class EndUserReportingCatalogConfigOptionsBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingCatalogConfigOptions(tv, cache);
    }
  }

  /**
   * This builds the Semantic variant, which is a different class from EndUserReportingColumnData.
   * A call to it must not be replaced with the plain ColumnData constructor.
   */
  private static final class EndUserReportingColumnDataWithSemanticBuilder implements CdtBuilder
  {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider cache)
    {
      return new EndUserReportingColumnDataWithSemantic(tv, cache);
    }
  }


  // Private nested builder classes, each of which creates one kind of CDT from a typed value
  // and a provider.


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


  /*
   * Nested builder classes of CdtModelFactory.
   * Each builder implements CdtBuilder and creates one CDT model from a typed value and a provider.
   */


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


  /*
   * Holds one stateless CdtBuilder per concrete AbstractCdt subclass. Each builder passes the typed
   * value and the type provider straight to that subclass's constructor, with no checks, conversion
   * or caching. A null or mismatched value is handled, or rejected, only by the constructor being
   * called. Every builder is private, so only this class can create one. Each call builds a new
   * object, and two calls with the same value never return the same instance.
   */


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


  // Private nested builder classes, each of which creates one specific CDT model from a typed value
  // and a data type provider.


  /**
   * Every builder here has no fields, so it keeps no state between calls, and threads calling
   * buildCdt at the same time may share one instance. Being static, it holds no link to a
   * CdtModelFactory instance. Being private and final, it cannot be created or extended outside
   * this class.
   */
  private static final class DiffProcessVariableDtoBuilder implements CdtBuilder {

    /**
     * With this annotation the compiler rejects the method if its signature stops matching
     * CdtBuilder. A change to that interface then fails the build here instead of quietly becoming
     * an overload.
     */
    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      // Each call returns a new DiffProcessVariableDto and nothing is cached, so two calls with
      // the same value give two distinct objects. Neither argument is checked or changed here. A
      // null value or provider goes to the constructor as is, and any exception the constructor
      // throws passes straight to the caller.
      return new DiffProcessVariableDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * Every builder below repeats this pattern: one builder per model class, named after the model
   * with a Builder suffix. A new model type needs a new builder of this shape, and editing one
   * builder affects only its own model.
   */
  private static final class DiffProcessNodeTimerYearlyDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      // The declared return type is AbstractCdt. A caller that needs members specific to
      // DiffProcessNodeTimerYearlyDto has to cast the result.
      return new DiffProcessNodeTimerYearlyDto(value, extendedDataTypeProvider);
    }
  }

  private static final class DiffProcessNodeTimerWeeklyDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DiffProcessNodeTimerWeeklyDto(value, extendedDataTypeProvider);
    }
  }

  /**
   * The order of these nested classes has no meaning, because Java resolves them by name. Sorting
   * or regrouping them changes nothing at run time.
   */
  private static final class ExpressionEditorFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionEditorField(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionEditorWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionEditorWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionInfoAndVariablePaneBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionInfoAndVariablePane(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionTokenBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionToken(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionInfoPanelBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionInfoPanel(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionRuleDesignerLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionRuleDesignerLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionSuggestionBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionSuggestion(value, extendedDataTypeProvider);
    }
  }

  private static final class ExprDesignerAppLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExprDesignerAppLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class ExprDesignerLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExprDesignerLink(value, extendedDataTypeProvider);
    }
  }

  private static final class ExprDesignerSectionLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExprDesignerSectionLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionDocumentationBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionDocumentation(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionDocumentationParameterBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionDocumentationParameter(value, extendedDataTypeProvider);
    }
  }

  private static final class ExpressionDocumentationCertifiedSailExtensionMetaDataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExpressionDocumentationCertifiedSailExtensionMetaData(value, extendedDataTypeProvider);
    }
  }

  /**
   * The Empty in the model's name makes no difference here. This builder still passes the incoming
   * value through and does not replace it with an empty one.
   */
  private static final class EmptyLiveViewWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EmptyLiveViewWidget(value, extendedDataTypeProvider);
    }
  }

  /**
   * EncryptedTextField and EncryptedTextWidget each have their own builder, and no builder here
   * turns one into the other. A value becomes only the class its builder names. The same holds for
   * the other Field and Widget pairs, such as FileUploadField, DropdownField and
   * FontAwesomeIconPickerField.
   */
  private static final class EncryptedTextFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EncryptedTextField(value, extendedDataTypeProvider);
    }
  }

  private static final class EncryptedTextWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EncryptedTextWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class EventDataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EventData(value, extendedDataTypeProvider);
    }
  }

  private static final class EventDataResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EventDataResult(value, extendedDataTypeProvider);
    }
  }

  private static final class ExtraLargeTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new ExtraLargeText(value, extendedDataTypeProvider);
    }
  }

  private static final class FacetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new Facet(value, extendedDataTypeProvider);
    }
  }

  private static final class FacetOptionBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FacetOption(value, extendedDataTypeProvider);
    }
  }

  private static final class FallbackErrorCardBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FallbackErrorCard(value, extendedDataTypeProvider);
    }
  }

  private static final class FeatureFlagDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FeatureFlagDto(value, extendedDataTypeProvider);
    }
  }

  private static final class FeedItemContainerBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FeedItemContainer(value, extendedDataTypeProvider);
    }
  }

  private static final class FeedItemLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FeedItemLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class FieldLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FieldLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class FileMetadataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FileMetadata(value, extendedDataTypeProvider);
    }
  }

  private static final class FileUploadFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FileUploadField(value, extendedDataTypeProvider);
    }
  }

  private static final class FileUploadWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FileUploadWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class FiltersLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FiltersLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class FixedHeaderBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FixedHeader(value, extendedDataTypeProvider);
    }
  }

  private static final class FixedPaneLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FixedPaneLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class FloatingPointFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FloatingPointField(value, extendedDataTypeProvider);
    }
  }

  private static final class FontAwesomeIconPickerFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FontAwesomeIconPickerField(value, extendedDataTypeProvider);
    }
  }

  private static final class FontAwesomeIconPickerWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FontAwesomeIconPickerWidget(value, extendedDataTypeProvider);
    }
  }

  /**
   * Form, FormLayout and FormUi are three separate models with three separate builders. Choosing
   * the wrong builder gives a different AbstractCdt subtype without any error at this point.
   */
  private static final class FormBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new Form(value, extendedDataTypeProvider);
    }
  }

  private static final class FormLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FormLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class FormUiBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FormUi(value, extendedDataTypeProvider);
    }
  }

  private static final class FormattedBooleanBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FormattedBoolean(value, extendedDataTypeProvider);
    }
  }

  private static final class FormattedDateBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FormattedDate(value, extendedDataTypeProvider);
    }
  }

  private static final class FormattedDateAndTimeBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FormattedDateAndTime(value, extendedDataTypeProvider);
    }
  }

  private static final class FormattedListBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new FormattedList(value, extendedDataTypeProvider);
    }
  }

  private static final class UserDtoExternalSystemAttributeMetadataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new UserDtoExternalSystemAttributeMetadata(value, extendedDataTypeProvider);
    }
  }

  private static final class UserDtoExternalSystemMetadataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new UserDtoExternalSystemMetadata(value, extendedDataTypeProvider);
    }
  }

  private static final class UserDtoFacetOptionGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new UserDtoFacetOptionGroup(value, extendedDataTypeProvider);
    }
  }

  private static final class UserDtoFacetOptionFilterBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new UserDtoFacetOptionFilter(value, extendedDataTypeProvider);
    }
  }

  private static final class UserDtoFacetOptionBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new UserDtoFacetOption(value, extendedDataTypeProvider);
    }
  }

  private static final class UserDtoDateRangeFacetDataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new UserDtoDateRangeFacetData(value, extendedDataTypeProvider);
    }
  }

  private static final class DKIMConfigurationDataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DKIMConfigurationData(value, extendedDataTypeProvider);
    }
  }

  private static final class DividerLineBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DividerLine(value, extendedDataTypeProvider);
    }
  }

  private static final class DiffUniformSensitiveNameInfoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DiffUniformSensitiveNameInfo(value, extendedDataTypeProvider);
    }
  }

  private static final class DiffSensitiveNameDataBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DiffSensitiveNameData(value, extendedDataTypeProvider);
    }
  }

  private static final class DiffSecurityRoleMapEntryBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DiffSecurityRoleMapEntry(value, extendedDataTypeProvider);
    }
  }

  private static final class DiffSecurityRoleMapBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DiffSecurityRoleMap(value, extendedDataTypeProvider);
    }
  }

  private static final class DiffSortedConnectedEnvironmentResultsBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DiffSortedConnectedEnvironmentResults(value, extendedDataTypeProvider);
    }
  }

  private static final class GridDiffRowSideBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new GridDiffRowSide(value, extendedDataTypeProvider);
    }
  }

  private static final class GridDiffRowBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new GridDiffRow(value, extendedDataTypeProvider);
    }
  }

  private static final class GridDiffBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new GridDiff(value, extendedDataTypeProvider);
    }
  }

  private static final class StampWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new StampWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class DocumentDownloadLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DocumentDownloadLink(value, extendedDataTypeProvider);
    }
  }

  private static final class DocumentImageBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DocumentImage(value, extendedDataTypeProvider);
    }
  }

  private static final class DocumentViewerWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DocumentViewerWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class DownloadDataStoreSqlScriptBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DownloadDataStoreSqlScript(value, extendedDataTypeProvider);
    }
  }

  private static final class DownloadDatatypeXsdBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DownloadDatatypeXsd(value, extendedDataTypeProvider);
    }
  }

  private static final class DropdownWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DropdownWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class DropdownFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DropdownField(value, extendedDataTypeProvider);
    }
  }

  private static final class DtoApplicationBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DtoApplication(value, extendedDataTypeProvider);
    }
  }

  private static final class DtoGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DtoGroup(value, extendedDataTypeProvider);
    }
  }

  private static final class DtoGroupTypeBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DtoGroupType(value, extendedDataTypeProvider);
    }
  }

  private static final class DesignerDtoProcessReportBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DesignerDtoProcessReport(value, extendedDataTypeProvider);
    }
  }

  private static final class InterfaceDesignerManagerBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new InterfaceDesignerManager(value, extendedDataTypeProvider);
    }
  }

  private static final class InterfacePreviewLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new InterfacePreviewLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class DynamicLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DynamicLink(value, extendedDataTypeProvider);
    }
  }

  private static final class DynamicWidthLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DynamicWidthLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class DynamicWidthWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new DynamicWidthWidget(value, extendedDataTypeProvider);
    }
  }

  private static final class EditableGridLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EditableGridLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class EditLinkLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EditLinkLayout(value, extendedDataTypeProvider);
    }
  }

  private static final class EditUserCardBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EditUserCard(value, extendedDataTypeProvider);
    }
  }

  private static final class EmbeddedSailStyleBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EmbeddedSailStyle(value, extendedDataTypeProvider);
    }
  }

  private static final class EmbeddedSailThemeBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EmbeddedSailTheme(value, extendedDataTypeProvider);
    }
  }

  private static final class EmphasisTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(IsTypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider) {
      return new EmphasisText(value, extendedDataTypeProvider);
    }
  }


  /*
   * Nested builder classes, each of which creates its matching CDT object
   * from a typed value and a data type provider.
   */


    /**
     * Each builder has no fields and so no state. One instance can serve any number of calls and
     * can be shared between threads. Per-call state lives only in the CDT object returned.
     */
    private final static class DiffActivityClassDtoBuilder implements CdtBuilder {
        /**
         * Every call allocates a fresh object with new and nothing is cached, so two calls with
         * the same typed value give two distinct instances. Both arguments go straight to the
         * constructor unchecked, so null or mismatched input is handled entirely by the
         * constructed class.
         */
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            // The declared return type is AbstractCdt, so any class built here must extend
            // AbstractCdt and offer a constructor taking an IsTypedValue and then an
            // ExtendedDataTypeProvider. Otherwise this file will not compile.
            return new DiffActivityClassDto(tv, eldp);
        }
    }

    /**
     * Each builder is private, static and final. It is reachable only from inside CdtModelFactory,
     * cannot be subclassed, and holds no reference to an enclosing instance.
     */
    private final static class DiagnosticBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new Diagnostic(tv, eldp);
        }
    }

    private final static class HeaderContentFooterLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new HeaderContentFooterLayout(tv, eldp);
        }
    }

    private final static class DesignViewNavLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignViewNavLink(tv, eldp);
        }
    }

    private final static class DesignPaneLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignPaneLayout(tv, eldp);
        }
    }

    private final static class DesignObjectLockDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignObjectLockDto(tv, eldp);
        }
    }

    /**
     * The DesignerDto builders follow the same one-line pattern. Adding a type means copying a
     * builder and changing only the class named in the new expression. The builder name is the
     * target class name with "Builder" appended.
     */
    private final static class DesignerDtoRuleFolderBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRuleFolder(tv, eldp);
        }
    }

    private final static class DesignerDtoReportBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoReport(tv, eldp);
        }
    }

    private final static class DesignerDtoRdbmsForeignKeyBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRdbmsForeignKey(tv, eldp);
        }
    }

    private final static class DesignerDtoRdbmsCdtFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRdbmsCdtField(tv, eldp);
        }
    }

    private final static class DesignerDtoRdbmsCdtBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRdbmsCdt(tv, eldp);
        }
    }

    private final static class DesignerDtoGroupRuleSetExpressionConditionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoGroupRuleSetExpressionCondition(tv, eldp);
        }
    }

    private final static class DesignerDtoGroupRuleSetExpressionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoGroupRuleSetExpression(tv, eldp);
        }
    }

    private final static class DesignerDtoGroupRuleSetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoGroupRuleSet(tv, eldp);
        }
    }

    private final static class DesignerDtoFeedBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoFeed(tv, eldp);
        }
    }

    private final static class DesignerDtoContentFolderBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoContentFolder(tv, eldp);
        }
    }

    /**
     * The Diff builders each map to one distinct CDT class. None shares a target with another, so
     * choosing a builder fully decides the concrete type returned.
     */
    private final static class DiffAdditionalPropsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffAdditionalProps(tv, eldp);
        }
    }

    private final static class DiffConfigContainerBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigContainer(tv, eldp);
        }
    }

    private final static class DiffConfigFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigField(tv, eldp);
        }
    }

    private final static class DiffConfigItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigItem(tv, eldp);
        }
    }
    
    private final static class DiffConfigIterationBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigIteration(tv, eldp);
        }
    }

    private final static class DiffConfigSectionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigSection(tv, eldp);
        }
    }

    /**
     * The Deployment builders pass the typed value and provider in the same order as every other
     * builder here. Keeping that order avoids a mismatch with the (IsTypedValue,
     * ExtendedDataTypeProvider) constructor signature.
     */
    private final static class DeploymentApplicationBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentApplication(tv, eldp);
        }
    }

    private final static class DeploymentAuditInfoDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentAuditInfoDto(tv, eldp);
        }
    }

    private final static class DeploymentConnectedEnvironmentDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentConnectedEnvironmentDto(tv, eldp);
        }
    }

    private final static class DeploymentDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentDto(tv, eldp);
        }
    }

    private final static class DeploymentHistoryFiltersBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentHistoryFilters(tv, eldp);
        }
    }

    private final static class DeploymentHistoryViewDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentHistoryViewDto(tv, eldp);
        }
    }

    private final static class DeploymentPackageDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentPackageDto(tv, eldp);
        }
    }

    private final static class DeploymentPluginDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentPluginDto(tv, eldp);
        }
    }

    private final static class DeploymentPortalDetailsViewDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentPortalDetailsViewDto(tv, eldp);
        }
    }

    private final static class DeploymentUserBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentUser(tv, eldp);
        }
    }

    private final static class DeploymentExportDetailsDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentExportDetailsDto(tv, eldp);
        }
    }

    /**
     * Builder order in this file has no effect on behaviour. Each is a separate class with no
     * static initializer or shared state, so reordering or inserting builders changes nothing at
     * runtime.
     */
    private final static class DiffDataStoreDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDataStoreDto(tv, eldp);
        }
    }

    private final static class DiffDataStoreEntityDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDataStoreEntityDto(tv, eldp);
        }
    }

    private final static class DiffDecisionUnigridCellAnalysisBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDecisionUnigridCellAnalysis(tv, eldp);
        }
    }

    private final static class DiffDecisionUnigridDeletedColumnBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDecisionUnigridDeletedColumn(tv, eldp);
        }
    }

    private final static class DiffDecisionUnigridRowAnalysisBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDecisionUnigridRowAnalysis(tv, eldp);
        }
    }

    private final static class DiffDisplayNameAndIdBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDisplayNameAndId(tv, eldp);
        }
    }

    private final static class DiffGroupRemoteSummaryBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffGroupRemoteSummary(tv, eldp);
        }
    }

    private final static class DiffGroupRemoteSummaryDetailsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffGroupRemoteSummaryDetails(tv, eldp);
        }
    }

    private final static class DiffIterateAdditionalDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffIterateAdditionalData(tv, eldp);
        }
    }

    /**
     * The process-model builders use the same pass-through shape with no extra logic. Validation
     * or defaulting for these DTOs has to go in the DTO constructors rather than here.
     */
    private final static class DiffProcessAlertsDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessAlertsDto(tv, eldp);
        }
    }

    private final static class DiffProcessDeadlineDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessDeadlineDto(tv, eldp);
        }
    }

    private final static class DiffProcessFormDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessFormDto(tv, eldp);
        }
    }

    private final static class DiffProcessFormRuleInputDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessFormRuleInputDto(tv, eldp);
        }
    }

    private final static class DiffProcessLaneDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessLaneDto(tv, eldp);
        }
    }

    private final static class DiffProcessModelDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessModelDto(tv, eldp);
        }
    }

    private final static class DiffProcessModelEmailAttachmentsFolderResultBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessModelEmailAttachmentsFolderResult(tv, eldp);
        }
    }

    private final static class DiffProcessNodeAssigneeDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeAssigneeDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeAssignmentDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeAssignmentDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeConditionDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeConditionDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeConnectionDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeConnectionDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeConnectionEndNodeDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeConnectionEndNodeDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeEscalationDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeEscalationDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeEventProducerDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeEventProducerDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeEventTriggerDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeEventTriggerData(tv, eldp);
        }
    }

    private final static class DiffProcessNodeMultipleInstanceDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeMultipleInstanceDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeOtherDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeOtherDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodePriorityBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodePriority(tv, eldp);
        }
    }

    private final static class DiffProcessNodeReceiveMessageDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeReceiveMessageDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeReceiveMessageSetupBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeReceiveMessageSetup(tv, eldp);
        }
    }

    private final static class DiffProcessNodeReceiveMessageMappingDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeReceiveMessageMappingDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeRuleDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeRuleDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSchedulingDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSchedulingDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSchedulingRecurrenceEndDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSchedulingRecurrenceEndDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSendMessageDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSendMessageDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSendMessageMappingDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSendMessageMappingDto(tv, eldp);
        }
    }

    /**
     * The timer builders (daily, data, interval, monthly, recurrence, recurrence interval, delay)
     * each produce a separate DTO class. No builder here picks between them based on the typed
     * value; the builder chosen fixes the class.
     */
    private final static class DiffProcessNodeTimerDailyDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerDailyDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerIntervalDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerIntervalDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerMonthlyDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerMonthlyDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerRecurrenceDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerRecurrenceDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerRecurrenceIntervalDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerRecurrenceIntervalDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerDelayDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerDelayDto(tv, eldp);
        }
    }


  /*
   * Holds one stateless CdtBuilder per model type. Each builder turns a typed value into its
   * matching AbstractCdt subclass. Every builder is a private nested class, so only code inside
   * CdtModelFactory can create one. The order of the nested classes has no effect on how any of them
   * behaves.
   */


  /**
   * Every builder below follows this pattern: no fields and no state kept between calls. Each
   * buildCdt call returns a new model, so two calls with the same typed value never share an
   * object.
   */
  private static final class DesignerDtoConstantBuilder implements CdtBuilder {
    /**
     * The override ties this method's signature to CdtBuilder. A change to that interface's
     * parameters or return type must be repeated in every builder in this class, or it will not
     * compile.
     */
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      // Both arguments are passed through unchanged, with no null check here. Null handling for
      // the typed value or the provider is left entirely to the model constructor.
      return new DesignerDtoConstant(tv, edtp);
    }
  }

  private static final class DesignerDtoCollaborationFolderBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      // The declared return type is AbstractCdt. Callers that need folder-specific members must
      // cast the result, because the builder does not expose the concrete type.
      return new DesignerDtoCollaborationFolder(tv, edtp);
    }
  }

  private static final class DesignerDtoCollaborationDocumentBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignerDtoCollaborationDocument(tv, edtp);
    }
  }

  private static final class DesignViewInlineConfigurationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewInlineConfiguration(tv, edtp);
    }
  }

  private static final class DesignViewEnumCardConfigurationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewEnumCardConfiguration(tv, edtp);
    }
  }

  private static final class DesignViewEnumRadioButtonConfigurationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewEnumRadioButtonConfiguration(tv, edtp);
    }
  }

  private static final class DesignViewEnumDropdownConfigurationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewEnumDropdownConfiguration(tv, edtp);
    }
  }

  private static final class DesignViewColorConfigurationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewColorConfiguration(tv, edtp);
    }
  }

  private static final class DesignViewSuggestionCategoryBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewSuggestionCategory(tv, edtp);
    }
  }

  private static final class DesignViewRuleMetadataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewRuleMetadata(tv, edtp);
    }
  }

  private static final class DesignViewInputMetadataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewInputMetadata(tv, edtp);
    }
  }

  private static final class DesignViewEntryContainerNavLinkWrapperBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewEntryContainerNavLinkWrapper(tv, edtp);
    }
  }

  private static final class DesignViewEntryContainerBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignViewEntryContainer(tv, edtp);
    }
  }

  /**
   * DesignProcessBuilder, DesignObjectBuilder and DesignObjectLinkBuilder each build a distinct
   * class. Swapping one constructor for another would still compile, because all of them return
   * AbstractCdt, but the wrong model type would reach the caller.
   */
  private static final class DesignProcessBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignProcess(tv, edtp);
    }
  }

  private static final class DesignObjectBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignObject(tv, edtp);
    }
  }

  private static final class DesignObjectLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignObjectLink(tv, edtp);
    }
  }

  private static final class DesignGuidanceExpressionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignGuidanceExpression(tv, edtp);
    }
  }

  private static final class DesignGuidanceDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignGuidanceDto(tv, edtp);
    }
  }

  private static final class DesignCreationLinkWithFolderBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignCreationLinkWithFolder(tv, edtp);
    }
  }

  /**
   * DecisionRuleOutput, DecisionRuleInput and DecisionRule are separate types. Each builder must
   * name its own class, since the shared return type hides a mix-up from the compiler.
   */
  private static final class DecisionRuleOutputBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionRuleOutput(tv, edtp);
    }
  }

  private static final class DecisionRuleInputBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionRuleInput(tv, edtp);
    }
  }

  private static final class DecisionRuleBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionRule(tv, edtp);
    }
  }

  private static final class DecisionOutputRestrictionLookupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionOutputRestrictionLookup(tv, edtp);
    }
  }

  private static final class DecisionOutputBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionOutput(tv, edtp);
    }
  }

  private static final class DecisionOperatorBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionOperator(tv, edtp);
    }
  }

  private static final class DecisionInputRestrictionLookupBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionInputRestrictionLookup(tv, edtp);
    }
  }

  private static final class DecisionInputBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionInput(tv, edtp);
    }
  }

  private static final class DecisionExecutionInputBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionExecutionInput(tv, edtp);
    }
  }

  private static final class DecisionDesignerAppLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionDesignerAppLayout(tv, edtp);
    }
  }

  private static final class DecisionDefinitionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DecisionDefinition(tv, edtp);
    }
  }

  /**
   * DateTimePickerWidget, DateTimePickerField and DateTimeField are three separate models. This
   * builder creates only the widget variant.
   */
  private static final class DateTimePickerWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DateTimePickerWidget(tv, edtp);
    }
  }

  /**
   * This builder sits among the Date builders, but placement has no effect on it. It builds
   * ConnectedSystemDefinition exactly as written.
   */
  private static final class ConnectedSystemDefinitionBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConnectedSystemDefinition(tv, edtp);
    }
  }

  /**
   * Builds the field variant, not the widget from DateTimePickerWidgetBuilder, although both take
   * the same arguments.
   */
  private static final class DateTimePickerFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DateTimePickerField(tv, edtp);
    }
  }

  private static final class DateTimeFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DateTimeField(tv, edtp);
    }
  }

  private static final class DateRangeWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DateRangeWidget(tv, edtp);
    }
  }

  /**
   * DesignerFacetData and DateRangeFacetData have separate builders. Neither one derives from or
   * delegates to the other here.
   */
  private static final class DesignerFacetDataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DesignerFacetData(tv, edtp);
    }
  }

  private static final class DateRangeFacetDataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DateRangeFacetData(tv, edtp);
    }
  }

  /**
   * DatePickerWidget, DatePickerField and DateField parallel the date-time trio above. Each
   * builder constructs only its named class.
   */
  private static final class DatePickerWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DatePickerWidget(tv, edtp);
    }
  }

  private static final class DatePickerFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DatePickerField(tv, edtp);
    }
  }

  private static final class DateFieldBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DateField(tv, edtp);
    }
  }

  private static final class DatatypeFieldPropertiesBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DatatypeFieldProperties(tv, edtp);
    }
  }

  /**
   * DatatypeXsdSchemaBuilder and DatatypeXsdElementBuilder create separate objects. Building a
   * schema here does not build any element models.
   */
  private static final class DatatypeXsdSchemaBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DatatypeXsdSchema(tv, edtp);
    }
  }

  private static final class DatatypeXsdElementBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DatatypeXsdElement(tv, edtp);
    }
  }

  private static final class DataStoreValidationInfoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DataStoreValidationInfo(tv, edtp);
    }
  }

  /**
   * DataStorePreSaveValidation and DataStorePostSaveValidation are separate types with separate
   * builders. Each call creates just the one named model.
   */
  private static final class DataStorePreSaveValidationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DataStorePreSaveValidation(tv, edtp);
    }
  }

  private static final class DataStorePostSaveValidationBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DataStorePostSaveValidation(tv, edtp);
    }
  }

  private static final class DataStoreEntityDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DataStoreEntityDto(tv, edtp);
    }
  }

  private static final class DataStoreDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DataStoreDto(tv, edtp);
    }
  }

  private static final class DataSourceDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new DataSourceDto(tv, edtp);
    }
  }

  private static final class CustomTypefaceLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CustomTypefaceLayout(tv, edtp);
    }
  }

  private static final class CustomLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CustomLink(tv, edtp);
    }
  }

  private static final class CustomBrandingBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CustomBranding(tv, edtp);
    }
  }

  private static final class CopyToClipboardLinkBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopyToClipboardLink(tv, edtp);
    }
  }

  /**
   * The Copilot builders are independent of each other. Building a message layout does not build
   * the message, streamed message or chat message types.
   */
  private static final class CopilotStreamedMessageBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotStreamedMessage(tv, edtp);
    }
  }

  private static final class CopilotMessageLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotMessageLayout(tv, edtp);
    }
  }

  private static final class CopilotMessageBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotMessage(tv, edtp);
    }
  }

  private static final class CopilotLoadingWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotLoadingWidget(tv, edtp);
    }
  }

  private static final class CopilotInterfaceTemplateBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotInterfaceTemplate(tv, edtp);
    }
  }

  private static final class CopilotChoiceLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotChoiceLayout(tv, edtp);
    }
  }

  private static final class CopilotChatMessageBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new CopilotChatMessage(tv, edtp);
    }
  }

  private static final class ContentLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ContentLayout(tv, edtp);
    }
  }

  private static final class ConnectedEnvironmentRequestDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConnectedEnvironmentRequestDto(tv, edtp);
    }
  }

  private static final class ConnectedEnvironmentDtoBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConnectedEnvironmentDto(tv, edtp);
    }
  }

  /**
   * ConfigurationPropertyText, ConfigurationPropertySelectableText and
   * ConfigurationPropertyImageDocument each get their own builder, separate from the plain
   * ConfigurationProperty builder further down.
   */
  private static final class ConfigurationPropertyTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationPropertyText(tv, edtp);
    }
  }

  private static final class ConfigurationPropertySelectableTextBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationPropertySelectableText(tv, edtp);
    }
  }

  private static final class ConfigurationPropertyImageDocumentBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationPropertyImageDocument(tv, edtp);
    }
  }

  private static final class ConfigurationPropertyBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationProperty(tv, edtp);
    }
  }

  private static final class ConfigurationPanelLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationPanelLayout(tv, edtp);
    }
  }

  private static final class ConfigurationPanelHeaderBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationPanelHeader(tv, edtp);
    }
  }

  private static final class ConfigurationMappingBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ConfigurationMapping(tv, edtp);
    }
  }

  private static final class ComponentUserFilterBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ComponentUserFilter(tv, edtp);
    }
  }

  private static final class ComponentSelectionManagerBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ComponentSelectionManager(tv, edtp);
    }
  }

  private static final class ComponentPalettePreviewCardBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ComponentPalettePreviewCard(tv, edtp);
    }
  }

  /**
   * ComponentPaletteButton and ComponentPaletteWidget are built by separate builders. Neither call
   * produces the other type.
   */
  private static final class ComponentPaletteButtonBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ComponentPaletteButton(tv, edtp);
    }
  }

  private static final class ComponentPaletteWidgetBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ComponentPaletteWidget(tv, edtp);
    }
  }

  private static final class ColumnOverlayBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ColumnOverlay(tv, edtp);
    }
  }

  private static final class ColumnLayoutBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ColumnLayout(tv, edtp);
    }
  }

  /**
   * ColumnChart2 is used as named and is a separate class from ColumnChartSeries, built just
   * below.
   */
  private static final class ColumnChart2Builder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ColumnChart2(tv, edtp);
    }
  }

  private static final class ColumnChartSeriesBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ColumnChartSeries(tv, edtp);
    }
  }

  /**
   * The four chart configuration builders that follow share the same pass-through pattern. Each
   * creates only its own config class from the given typed value and provider.
   */
  private static final class AreaChartConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new AreaChartConfig(tv, edtp);
    }
  }

  private static final class ScatterChartConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new ScatterChartConfig(tv, edtp);
    }
  }

  private static final class LineChartConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new LineChartConfig(tv, edtp);
    }
  }

  private static final class BarChartConfigBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new BarChartConfig(tv, edtp);
    }
  }

  /**
   * Builds BubbleChartSeriesData from the same two arguments as every other builder here, with no
   * extra setup before construction.
   */
  private static final class BubbleChartSeriesDataBuilder implements CdtBuilder {
    @Override
    public AbstractCdt buildCdt(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
      return new BubbleChartSeriesData(tv, edtp);
    }
  }


  /*
   * Holds one builder per CDT class. Every builder only adapts that class's (IsTypedValue,
   * ExtendedDataTypeProvider) constructor to the CdtBuilder interface. Adding a type means adding a
   * builder whose buildCdt constructs exactly that class. A builder that constructs a neighbouring
   * class still compiles, because every builder returns AbstractCdt, so nothing but a run would
   * catch the mix-up.
   */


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


  /*
   * Holds one builder per model type. Every builder does the same one step: it passes the typed
   * value and the provider, unchanged and in that order, to the matching constructor and returns the
   * result as an AbstractCdt. The class is final and every builder is private, so the set of
   * builders can only be changed by editing this class.
   */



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
