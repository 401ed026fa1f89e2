package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Holds one builder per CDT model class. Each nested builder has no fields, so one instance of it
 * can be shared and reused for any number of calls. The nested classes are private, so code
 * outside this factory can reach them only through the CdtBuilder interface.
 */
public final class CdtModelFactory
{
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

}
