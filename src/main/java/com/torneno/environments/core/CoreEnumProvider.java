/*
 * Answers which named enumeration types the expression engine recognises and which string values
 * each of them allows. A list of enum classes is turned, on first use, into three lookup maps
 * keyed by a QName made from one shared namespace and the class's simple name: one maps to the
 * class, one to an ordered array of allowed values, and one to a set of those values. Each public
 * query reads exactly one of these maps. Every query except isEnumCdt throws
 * IllegalArgumentException for a name that is not a listed enum type, while isEnumCdt answers
 * false. Each map is built on its own first request and then kept in an instance field, and
 * subclasses change the recognised types by overriding getEnumClasses, whose result each builder
 * reads once.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.portable.cdt.AccessibilityRole;
import com.torneno.core.expr.portable.cdt.AggregationFilterTargetType;
import com.torneno.core.expr.portable.cdt.AggregationFunction;
import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.AlignVertical;
import com.torneno.core.expr.portable.cdt.TalsatraEnum;
import com.torneno.core.expr.portable.cdt.ApplicationHeaderLayoutStyle;
import com.torneno.core.expr.portable.cdt.BarChartHeight;
import com.torneno.core.expr.portable.cdt.BillboardHeight;
import com.torneno.core.expr.portable.cdt.BillboardHeight2;
import com.torneno.core.expr.portable.cdt.BillboardMediaPositionHorizontal;
import com.torneno.core.expr.portable.cdt.BillboardMediaPositionVertical;
import com.torneno.core.expr.portable.cdt.BillboardOverlayAlignVertical;
import com.torneno.core.expr.portable.cdt.BillboardOverlayColumnWidth;
import com.torneno.core.expr.portable.cdt.BillboardOverlayPositionBar;
import com.torneno.core.expr.portable.cdt.BillboardOverlayPositionColumn;
import com.torneno.core.expr.portable.cdt.BillboardOverlayStyle;
import com.torneno.core.expr.portable.cdt.BillboardOverlayStyle2;
import com.torneno.core.expr.portable.cdt.BoxLayoutHoverStyle;
import com.torneno.core.expr.portable.cdt.BoxLayoutStyle;
import com.torneno.core.expr.portable.cdt.ButtonColor;
import com.torneno.core.expr.portable.cdt.ButtonIconPosition;
import com.torneno.core.expr.portable.cdt.ButtonSkin;
import com.torneno.core.expr.portable.cdt.ButtonStyle;
import com.torneno.core.expr.portable.cdt.ButtonStyle2;
import com.torneno.core.expr.portable.cdt.ButtonWidgetSize;
import com.torneno.core.expr.portable.cdt.ButtonWidgetStyle;
import com.torneno.core.expr.portable.cdt.ButtonWidgetWidth;
import com.torneno.core.expr.portable.cdt.CardGroupAlignment;
import com.torneno.core.expr.portable.cdt.CardGroupLayoutHeight;
import com.torneno.core.expr.portable.cdt.CardGroupLayoutSpacing;
import com.torneno.core.expr.portable.cdt.CardGroupLayoutWidth;
import com.torneno.core.expr.portable.cdt.CardLayoutBackgroundColor;
import com.torneno.core.expr.portable.cdt.CardLayoutBorderColor;
import com.torneno.core.expr.portable.cdt.CardLayoutDecorativeBarColor;
import com.torneno.core.expr.portable.cdt.CardLayoutDecorativeBarPosition;
import com.torneno.core.expr.portable.cdt.CardLayoutHeight;
import com.torneno.core.expr.portable.cdt.CardLayoutHoverStyle;
import com.torneno.core.expr.portable.cdt.CardLayoutTooltipAlignment;
import com.torneno.core.expr.portable.cdt.CardLayoutWidth;
import com.torneno.core.expr.portable.cdt.CarouselItemWidth;
import com.torneno.core.expr.portable.cdt.CarouselLayoutButtonAlignment;
import com.torneno.core.expr.portable.cdt.CertifiedSAILExtensionHeight;
import com.torneno.core.expr.portable.cdt.ChartColor;
import com.torneno.core.expr.portable.cdt.ChartColorScheme;
import com.torneno.core.expr.portable.cdt.ChartHeight;
import com.torneno.core.expr.portable.cdt.ChartLegendPosition;
import com.torneno.core.expr.portable.cdt.ChartSeriesLabelStyle;
import com.torneno.core.expr.portable.cdt.CheckboxGroupChoiceLayout;
import com.torneno.core.expr.portable.cdt.ChoiceSpacing;
import com.torneno.core.expr.portable.cdt.ChoiceStyle;
import com.torneno.core.expr.portable.cdt.CodeMirrorDiffWidgetMode;
import com.torneno.core.expr.portable.cdt.CodelessDataModelingFieldType;
import com.torneno.core.expr.portable.cdt.ColumnArrayLayoutMinHeight;
import com.torneno.core.expr.portable.cdt.ColumnArrayLayoutStyle;
import com.torneno.core.expr.portable.cdt.ColumnLayoutWidth;
import com.torneno.core.expr.portable.cdt.ColumnSpacing;
import com.torneno.core.expr.portable.cdt.ColumnVerticalAlign;
import com.torneno.core.expr.portable.cdt.ComboChartHeight;
import com.torneno.core.expr.portable.cdt.ComboChartType;
import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.ComponentPalettePreviewCardWidth;
import com.torneno.core.expr.portable.cdt.ComponentWidth;
import com.torneno.core.expr.portable.cdt.ConfirmButtonStyle;
import com.torneno.core.expr.portable.cdt.ContentHeight;
import com.torneno.core.expr.portable.cdt.ContentLayoutPadding;
import com.torneno.core.expr.portable.cdt.CopilotMessageRole;
import com.torneno.core.expr.portable.cdt.DatasetCustomFieldTemplateType;
import com.torneno.core.expr.portable.cdt.DecisionHitPolicy;
import com.torneno.core.expr.portable.cdt.DecisionInputRestrictionType;
import com.torneno.core.expr.portable.cdt.DecisionOperatorType;
import com.torneno.core.expr.portable.cdt.DecisionOutputRestrictionType;
import com.torneno.core.expr.portable.cdt.DeploymentStatus;
import com.torneno.core.expr.portable.cdt.DeploymentType;
import com.torneno.core.expr.portable.cdt.DesignViewEntryContainerStyle;
import com.torneno.core.expr.portable.cdt.DesignViewInlineMode;
import com.torneno.core.expr.portable.cdt.DesignViewInlineType;
import com.torneno.core.expr.portable.cdt.DesignViewRuleType;
import com.torneno.core.expr.portable.cdt.DiffDecisionUnigridOperation;
import com.torneno.core.expr.portable.cdt.DiffProcessNodeReceiveMessageMessageType;
import com.torneno.core.expr.portable.cdt.DiffProcessNodeTriggerType;
import com.torneno.core.expr.portable.cdt.DocumentEncoding;
import com.torneno.core.expr.portable.cdt.DocumentViewerHeight;
import com.torneno.core.expr.portable.cdt.DocumentsChatFieldHeight;
import com.torneno.core.expr.portable.cdt.DocumentsChatFieldLabelPosition;
import com.torneno.core.expr.portable.cdt.DropdownSearchDisplay;
import com.torneno.core.expr.portable.cdt.DropdownSkin;
import com.torneno.core.expr.portable.cdt.EventFilter;
import com.torneno.core.expr.portable.cdt.EventHistoryCollaborationCommentCardColor;
import com.torneno.core.expr.portable.cdt.EventHistoryColorScheme;
import com.torneno.core.expr.portable.cdt.EventHistoryCommentStyleLayout;
import com.torneno.core.expr.portable.cdt.EventHistoryDisplayUser;
import com.torneno.core.expr.portable.cdt.EventHistoryEventStyle;
import com.torneno.core.expr.portable.cdt.ExpressionEditorContext;
import com.torneno.core.expr.portable.cdt.ExpressionEditorDocPaneHeight;
import com.torneno.core.expr.portable.cdt.ExpressionEditorHeight;
import com.torneno.core.expr.portable.cdt.ExpressionInfoPanelStyle;
import com.torneno.core.expr.portable.cdt.ExpressionTokenType;
import com.torneno.core.expr.portable.cdt.FieldLayoutInstructionsPosition;
import com.torneno.core.expr.portable.cdt.FieldLayoutLabelPosition;
import com.torneno.core.expr.portable.cdt.FieldLayoutRequiredStyle;
import com.torneno.core.expr.portable.cdt.FieldLayoutSkin;
import com.torneno.core.expr.portable.cdt.FileType;
import com.torneno.core.expr.portable.cdt.FontAwesomeIconPickerStyle;
import com.torneno.core.expr.portable.cdt.FormFactor;
import com.torneno.core.expr.portable.cdt.FormType;
import com.torneno.core.expr.portable.cdt.FormatTimestamp;
import com.torneno.core.expr.portable.cdt.GaugeColor;
import com.torneno.core.expr.portable.cdt.GaugeSize;
import com.torneno.core.expr.portable.cdt.GridBorderStyle;
import com.torneno.core.expr.portable.cdt.GridColumnAlignment;
import com.torneno.core.expr.portable.cdt.GridColumnBackgroundColor;
import com.torneno.core.expr.portable.cdt.GridColumnWidth;
import com.torneno.core.expr.portable.cdt.GridDiffOperation;
import com.torneno.core.expr.portable.cdt.GridFieldColumnBackgroundColor;
import com.torneno.core.expr.portable.cdt.GridFieldColumnWidth;
import com.torneno.core.expr.portable.cdt.GridHeight;
import com.torneno.core.expr.portable.cdt.GridImageColumnSize;
import com.torneno.core.expr.portable.cdt.GridImageColumnSize2;
import com.torneno.core.expr.portable.cdt.GridImageSize;
import com.torneno.core.expr.portable.cdt.GridImageSize2;
import com.torneno.core.expr.portable.cdt.GridSelectionStyle;
import com.torneno.core.expr.portable.cdt.GridShowSelectionCount;
import com.torneno.core.expr.portable.cdt.GridSpacing;
import com.torneno.core.expr.portable.cdt.GroupingFunction;
import com.torneno.core.expr.portable.cdt.HeaderBodyLayoutBackgroundColor;
import com.torneno.core.expr.portable.cdt.HeaderContentLayoutBackgroundColor;
import com.torneno.core.expr.portable.cdt.HeaderSize;
import com.torneno.core.expr.portable.cdt.HeadingColor;
import com.torneno.core.expr.portable.cdt.HeadingFontWeight;
import com.torneno.core.expr.portable.cdt.HeadingSize;
import com.torneno.core.expr.portable.cdt.HeadingTag;
import com.torneno.core.expr.portable.cdt.HierarchicalGridCellIcon;
import com.torneno.core.expr.portable.cdt.HierarchicalGridCellLabelStyle;
import com.torneno.core.expr.portable.cdt.HierarchyFieldHeight;
import com.torneno.core.expr.portable.cdt.HierarchyFieldLayout;
import com.torneno.core.expr.portable.cdt.HierarchyNavigatorButtonSize;
import com.torneno.core.expr.portable.cdt.HighlightTextColor;
import com.torneno.core.expr.portable.cdt.HttpMethod;
import com.torneno.core.expr.portable.cdt.IconWidgetColor;
import com.torneno.core.expr.portable.cdt.IconWidgetSize;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.torneno.core.expr.portable.cdt.ImageSize2;
import com.torneno.core.expr.portable.cdt.ImageStyle;
import com.torneno.core.expr.portable.cdt.InputPurpose;
import com.torneno.core.expr.portable.cdt.InvestigationGoal;
import com.torneno.core.expr.portable.cdt.IxPackageType;
import com.torneno.core.expr.portable.cdt.Keyboard;
import com.torneno.core.expr.portable.cdt.KpiColor;
import com.torneno.core.expr.portable.cdt.KpiIconStyle;
import com.torneno.core.expr.portable.cdt.KpiPrimaryTextStyle;
import com.torneno.core.expr.portable.cdt.KpiSize;
import com.torneno.core.expr.portable.cdt.KpiTemplate;
import com.torneno.core.expr.portable.cdt.KpiTrend;
import com.torneno.core.expr.portable.cdt.KpiTrendColor;
import com.torneno.core.expr.portable.cdt.KpiTrendIcon;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.LayoutLabelHeadingTag;
import com.torneno.core.expr.portable.cdt.LayoutLabelSize;
import com.torneno.core.expr.portable.cdt.LayoutShape;
import com.torneno.core.expr.portable.cdt.LegacyBooleanFieldInputType;
import com.torneno.core.expr.portable.cdt.LegacyPeopleSuggestFieldValueType;
import com.torneno.core.expr.portable.cdt.LineStyle;
import com.torneno.core.expr.portable.cdt.LinkStyle;
import com.torneno.core.expr.portable.cdt.LogicalOperator;
import com.torneno.core.expr.portable.cdt.MarginBelow;
import com.torneno.core.expr.portable.cdt.MenuDividerStyle;
import com.torneno.core.expr.portable.cdt.MenuLayoutAlignment;
import com.torneno.core.expr.portable.cdt.MenuLayoutHeight;
import com.torneno.core.expr.portable.cdt.MenuLayoutSize;
import com.torneno.core.expr.portable.cdt.MenuLayoutTooltipStyle;
import com.torneno.core.expr.portable.cdt.MessageLayoutLayout;
import com.torneno.core.expr.portable.cdt.MessageLayoutStyle;
import com.torneno.core.expr.portable.cdt.MilestoneOrientation;
import com.torneno.core.expr.portable.cdt.MilestoneStyle;
import com.torneno.core.expr.portable.cdt.ModalDialogLayoutHeight;
import com.torneno.core.expr.portable.cdt.ModalDialogLayoutWidth;
import com.torneno.core.expr.portable.cdt.MultipleFileUploadButtonDisplay;
import com.torneno.core.expr.portable.cdt.MultipleFileUploadButtonSize;
import com.torneno.core.expr.portable.cdt.MultipleFileUploadButtonStyle;
import com.torneno.core.expr.portable.cdt.MultipleFileUploadMethod;
import com.torneno.core.expr.portable.cdt.NavigationCardGroupStyle;
import com.torneno.core.expr.portable.cdt.NavigationHeaderSkin;
import com.torneno.core.expr.portable.cdt.NavigationLayoutType;
import com.torneno.core.expr.portable.cdt.NavigationMenuTabSkin;
import com.torneno.core.expr.portable.cdt.NewsEntryTextType;
import com.torneno.core.expr.portable.cdt.NewsEntryType;
import com.torneno.core.expr.portable.cdt.NewsEventIconColor;
import com.torneno.core.expr.portable.cdt.NewsEventIconOption;
import com.torneno.core.expr.portable.cdt.OpenLinkIn;
import com.torneno.core.expr.portable.cdt.PageLayoutWidth;
import com.torneno.core.expr.portable.cdt.PaneBackgroundColor;
import com.torneno.core.expr.portable.cdt.PaneWidth;
import com.torneno.core.expr.portable.cdt.ParagraphFieldHeight;
import com.torneno.core.expr.portable.cdt.ParagraphWidgetHeight;
import com.torneno.core.expr.portable.cdt.ParseModelElementType;
import com.torneno.core.expr.portable.cdt.ParseModelNodeType;
import com.torneno.core.expr.portable.cdt.ParseModelUnlimitedParameterPosition;
import com.torneno.core.expr.portable.cdt.PieChartHeight;
import com.torneno.core.expr.portable.cdt.PieChartStyle;
import com.torneno.core.expr.portable.cdt.PluginComponentHeight3;
import com.torneno.core.expr.portable.cdt.PortalPublishingErrorType;
import com.torneno.core.expr.portable.cdt.PotentialSavingsTimeUnit;
import com.torneno.core.expr.portable.cdt.PotentialSavingsTimeframe;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiCountOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiDisplayType;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiMeasureOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiUnitOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningDurationUnitOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningFilterGroupAnalysisTimePeriod;
import com.torneno.core.expr.portable.cdt.ProcessMiningFilterGroupComparisonFunction;
import com.torneno.core.expr.portable.cdt.ProcessMiningFilterGroupDurationUnit;
import com.torneno.core.expr.portable.cdt.ProcessMiningSemanticType;
import com.torneno.core.expr.portable.cdt.ProcessMiningSyncScheduleDayOfWeek;
import com.torneno.core.expr.portable.cdt.ProcessMiningSyncScheduleFrequency;
import com.torneno.core.expr.portable.cdt.ProcessMiningWarnOption;
import com.torneno.core.expr.portable.cdt.ProgressBarStyle;
import com.torneno.core.expr.portable.cdt.QuickAppsDtoFieldCategory;
import com.torneno.core.expr.portable.cdt.QuickAppsDtoFieldType;
import com.torneno.core.expr.portable.cdt.RadioButtonChoiceLayout;
import com.torneno.core.expr.portable.cdt.RadioButtonGroupChoiceLayout;
import com.torneno.core.expr.portable.cdt.ReconcileAnnotationMode;
import com.torneno.core.expr.portable.cdt.ReconcileHeaderRowSelectionMode;
import com.torneno.core.expr.portable.cdt.RecordActionDialogSize;
import com.torneno.core.expr.portable.cdt.RecordActionDisplay;
import com.torneno.core.expr.portable.cdt.RecordActionFieldIntentStyle;
import com.torneno.core.expr.portable.cdt.RecordActionFieldOrientation;
import com.torneno.core.expr.portable.cdt.RecordActionFieldStyle;
import com.torneno.core.expr.portable.cdt.RecordActionLaunchType;
import com.torneno.core.expr.portable.cdt.RecordFieldCalculationType;
import com.torneno.core.expr.portable.cdt.RecordFieldTemplateType;
import com.torneno.core.expr.portable.cdt.RecordGridActionsStyle;
import com.torneno.core.expr.portable.cdt.RecordIconOption;
import com.torneno.core.expr.portable.cdt.RecordRelationshipType;
import com.torneno.core.expr.portable.cdt.RecordRowLevelSecurityBooleanOperator;
import com.torneno.core.expr.portable.cdt.RecordRowLevelSecurityDataConditionValueType;
import com.torneno.core.expr.portable.cdt.RecordRowLevelSecurityDataFilterType;
import com.torneno.core.expr.portable.cdt.RecordRowLevelSecurityMembershipFieldType;
import com.torneno.core.expr.portable.cdt.RecordRowLevelSecurityMembershipFilterType;
import com.torneno.core.expr.portable.cdt.RecordRowLevelSecuritySetOperators;
import com.torneno.core.expr.portable.cdt.RecordUiSecurityType;
import com.torneno.core.expr.portable.cdt.ReferenceLineStyle;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.core.expr.portable.cdt.RelationshipDiagramConnectorAndNodeStyle;
import com.torneno.core.expr.portable.cdt.RelationshipDiagramHeight;
import com.torneno.core.expr.portable.cdt.RelationshipDiagramLayout;
import com.torneno.core.expr.portable.cdt.RelationshipDiagramRecordNodeType;
import com.torneno.core.expr.portable.cdt.ResizerContext;
import com.torneno.core.expr.portable.cdt.RichTextAlign;
import com.torneno.core.expr.portable.cdt.RichTextDiffAlgorithm;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetHeight;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetSkin;
import com.torneno.core.expr.portable.cdt.RichTextHeaderSize;
import com.torneno.core.expr.portable.cdt.RichTextItemColor;
import com.torneno.core.expr.portable.cdt.RichTextItemSize;
import com.torneno.core.expr.portable.cdt.RichTextItemStyle;
import com.torneno.core.expr.portable.cdt.RichTextItemStyle2;
import com.torneno.core.expr.portable.cdt.RowLayoutBackgroundColor;
import com.torneno.core.expr.portable.cdt.RowStyle;
import com.torneno.core.expr.portable.cdt.RuleTestFailureType;
import com.torneno.core.expr.portable.cdt.SailDndAction;
import com.torneno.core.expr.portable.cdt.SectionLayout2LabelStyle;
import com.torneno.core.expr.portable.cdt.SectionLayoutDivider;
import com.torneno.core.expr.portable.cdt.SectionLayoutDividerColor;
import com.torneno.core.expr.portable.cdt.SectionLayoutDividerWeight;
import com.torneno.core.expr.portable.cdt.SectionLayoutLabelColor;
import com.torneno.core.expr.portable.cdt.SectionLayoutLabelHeadingTag;
import com.torneno.core.expr.portable.cdt.SectionLayoutLabelSize;
import com.torneno.core.expr.portable.cdt.SectionLayoutSkin;
import com.torneno.core.expr.portable.cdt.SelfServiceAnalyticsSupportedComponentType;
import com.torneno.core.expr.portable.cdt.SideBySideAlignVertical;
import com.torneno.core.expr.portable.cdt.SideBySideItemWidth;
import com.torneno.core.expr.portable.cdt.SideBySideSpacing;
import com.torneno.core.expr.portable.cdt.SiteMenuTabSkin;
import com.torneno.core.expr.portable.cdt.SortStatus;
import com.torneno.core.expr.portable.cdt.SplitPaneLayoutBackgroundColor;
import com.torneno.core.expr.portable.cdt.SplitPaneLayoutOrientation;
import com.torneno.core.expr.portable.cdt.SplitPaneLayoutPrimary;
import com.torneno.core.expr.portable.cdt.Stacking;
import com.torneno.core.expr.portable.cdt.StampWidgetBackgroundColor;
import com.torneno.core.expr.portable.cdt.StampWidgetContentColor;
import com.torneno.core.expr.portable.cdt.StampWidgetSize;
import com.torneno.core.expr.portable.cdt.StyledTextEditorAllowedFormat;
import com.torneno.core.expr.portable.cdt.StyledTextEditorWidgetHeight;
import com.torneno.core.expr.portable.cdt.SystemIconOption;
import com.torneno.core.expr.portable.cdt.TabButtonGroupBorder;
import com.torneno.core.expr.portable.cdt.TabButtonGroupHeight;
import com.torneno.core.expr.portable.cdt.TabButtonGroupPosition;
import com.torneno.core.expr.portable.cdt.TabButtonGroupSkin;
import com.torneno.core.expr.portable.cdt.TabButtonGroupStyle;
import com.torneno.core.expr.portable.cdt.TabButtonGroupTabWidth;
import com.torneno.core.expr.portable.cdt.TagGroupSize;
import com.torneno.core.expr.portable.cdt.TagItemBackgroundColor;
import com.torneno.core.expr.portable.cdt.TagItemTextColor;
import com.torneno.core.expr.portable.cdt.ToggleWidgetSize;
import com.torneno.core.expr.portable.cdt.ToggleWidgetStyle;
import com.torneno.core.expr.portable.cdt.TooltipVerticalPosition;
import com.torneno.core.expr.portable.cdt.TooltipWidth;
import com.torneno.core.expr.portable.cdt.UiObjectType;
import com.torneno.core.expr.portable.cdt.ValidateAfter;
import com.torneno.core.expr.portable.cdt.ValueAlignment;
import com.torneno.core.expr.portable.cdt.ValueConfigType;
import com.torneno.core.expr.portable.cdt.WebContentHeight;
import com.torneno.core.expr.portable.cdt.WorkingIndicatorStyle;
import com.torneno.core.expr.portable.cdt.XAxisStyle;
import com.torneno.core.expr.portable.cdt.YAxisAlign;
import com.torneno.core.expr.portable.cdt.YAxisStyle;
import com.torneno.core.expr.portable.environment.EnumProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

/**
 * An implementation of the {@link EnumProvider} interface that returns the values for enumerations defined in the core
 * expression engine.
 */
public class CoreEnumProvider implements EnumProvider {

  /**
   * A class is recognised as an enum type only if it is listed here. Each class is keyed by its
   * simple name in the shared types namespace, so ButtonStyle2.class is found under the local part
   * "ButtonStyle2". Package names play no part in the key, so simple names must be unique across
   * the list. List order has no effect, because the list is only turned into keyed maps. The raw
   * Class[] array bypasses generic checking, so an entry that does not implement TalsatraEnum
   * compiles and fails only at runtime, when the maps are built. Arrays.asList returns a
   * fixed-size list, so add and remove throw UnsupportedOperationException.
   */
  static final protected List<Class<? extends TalsatraEnum>> CORE_ENUM_CLASSES = Arrays.asList(new Class[] {
      AccessibilityRole.class,
      AggregationFilterTargetType.class,
      AggregationFunction.class,
      Align.class,
      AlignVertical.class,
      ApplicationHeaderLayoutStyle.class,
      BarChartHeight.class,
      BillboardHeight.class,
      BillboardHeight2.class,
      BillboardMediaPositionHorizontal.class,
      BillboardMediaPositionVertical.class,
      BillboardOverlayAlignVertical.class,
      BillboardOverlayColumnWidth.class,
      BillboardOverlayPositionBar.class,
      BillboardOverlayPositionColumn.class,
      BillboardOverlayStyle.class,
      BillboardOverlayStyle2.class,
      BoxLayoutHoverStyle.class,
      BoxLayoutStyle.class,
      ButtonColor.class,
      ButtonIconPosition.class,
      ButtonStyle.class,
      ButtonStyle2.class,
      ButtonWidgetSize.class,
      ButtonWidgetStyle.class,
      ButtonWidgetWidth.class,
      CardGroupAlignment.class,
      CardGroupLayoutSpacing.class,
      CardGroupLayoutWidth.class,
      CardGroupLayoutHeight.class,
      CardLayoutBackgroundColor.class,
      CardLayoutBorderColor.class,
      CardLayoutHeight.class,
      CardLayoutWidth.class,
      CardLayoutDecorativeBarPosition.class,
      CardLayoutDecorativeBarColor.class,
      CardLayoutHoverStyle.class,
      CardLayoutTooltipAlignment.class,
      CarouselLayoutButtonAlignment.class,
      CarouselItemWidth.class,
      CertifiedSAILExtensionHeight.class,
      ChartColor.class,
      ChartColorScheme.class,
      ChartHeight.class,
      ChartLegendPosition.class,
      ChartSeriesLabelStyle.class,
      CheckboxGroupChoiceLayout.class,
      ChoiceSpacing.class,
      ChoiceStyle.class,
      CodeMirrorDiffWidgetMode.class,
      ColumnArrayLayoutMinHeight.class,
      ColumnArrayLayoutStyle.class,
      ColumnLayoutWidth.class,
      ColumnSpacing.class,
      ColumnVerticalAlign.class,
      ComboChartHeight.class,
      ComboChartType.class,
      ComponentAlign.class,
      ConfirmButtonStyle.class,
      ContentHeight.class,
      ContentLayoutPadding.class,
      ComponentPalettePreviewCardWidth.class,
      ComponentWidth.class,
      CopilotMessageRole.class,
      DatasetCustomFieldTemplateType.class,
      DecisionHitPolicy.class,
      DecisionInputRestrictionType.class,
      DecisionOperatorType.class,
      DecisionOutputRestrictionType.class,
      DeploymentStatus.class,
      DeploymentType.class,
      DesignViewEntryContainerStyle.class,
      DesignViewInlineMode.class,
      DesignViewInlineType.class,
      DesignViewRuleType.class,
      DiffDecisionUnigridOperation.class,
      DiffProcessNodeReceiveMessageMessageType.class,
      DiffProcessNodeTriggerType.class,
      StampWidgetBackgroundColor.class,
      StampWidgetContentColor.class,
      StampWidgetSize.class,
      DocumentsChatFieldHeight.class,
      DocumentsChatFieldLabelPosition.class,
      DocumentViewerHeight.class,
      DocumentEncoding.class,
      DropdownSearchDisplay.class,
      DropdownSkin.class,
      EventFilter.class,
      EventHistoryCollaborationCommentCardColor.class,
      EventHistoryCommentStyleLayout.class,
      EventHistoryColorScheme.class,
      EventHistoryDisplayUser.class,
      EventHistoryEventStyle.class,
      ExpressionEditorContext.class,
      ExpressionEditorDocPaneHeight.class,
      ExpressionEditorHeight.class,
      ExpressionInfoPanelStyle.class,
      ExpressionTokenType.class,
      FieldLayoutInstructionsPosition.class,
      FieldLayoutLabelPosition.class,
      FieldLayoutRequiredStyle.class,
      FieldLayoutSkin.class,
      FileType.class,
      FontAwesomeIconPickerStyle.class,
      FormatTimestamp.class,
      FormType.class,
      GaugeColor.class,
      GaugeSize.class,
      GridBorderStyle.class,
      GridColumnAlignment.class,
      GridColumnBackgroundColor.class,
      GridColumnWidth.class,
      GridDiffOperation.class,
      GridFieldColumnWidth.class,
      GridFieldColumnBackgroundColor.class,
      GridHeight.class,
      GridImageColumnSize.class,
      GridImageColumnSize2.class,
      GridImageSize.class,
      GridImageSize2.class,
      GridSelectionStyle.class,
      GridShowSelectionCount.class,
      GridSpacing.class,
      GroupingFunction.class,
      RowStyle.class,
      HeaderBodyLayoutBackgroundColor.class,
      HeaderContentLayoutBackgroundColor.class,
      HeaderSize.class,
      HeadingSize.class,
      HeadingColor.class,
      HeadingTag.class,
      HeadingFontWeight.class,
      HierarchyFieldLayout.class,
      HierarchyFieldHeight.class,
      HierarchicalGridCellIcon.class,
      HierarchicalGridCellLabelStyle.class,
      HierarchyNavigatorButtonSize.class,
      HighlightTextColor.class,
      HttpMethod.class,
      IconWidgetColor.class,
      IconWidgetSize.class,
      ImageSize.class,
      ImageSize2.class,
      ImageStyle.class,
      InputPurpose.class,
      InvestigationGoal.class,
      IxPackageType.class,
      Keyboard.class,
      KpiColor.class,
      KpiIconStyle.class,
      KpiPrimaryTextStyle.class,
      KpiSize.class,
      KpiTemplate.class,
      KpiTrend.class,
      KpiTrendColor.class,
      KpiTrendIcon.class,
      LayoutLabelHeadingTag.class,
      LayoutLabelSize.class,
      LabelPosition.class,
      LayoutShape.class,
      LegacyBooleanFieldInputType.class,
      LegacyPeopleSuggestFieldValueType.class,
      LineStyle.class,
      LinkStyle.class,
      LogicalOperator.class,
      MarginBelow.class,
      MenuDividerStyle.class,
      MenuLayoutAlignment.class,
      ButtonSkin.class,
      MenuLayoutHeight.class,
      MenuLayoutSize.class,
      MenuLayoutTooltipStyle.class,
      MessageLayoutLayout.class,
      MessageLayoutStyle.class,
      MilestoneOrientation.class,
      MilestoneStyle.class,
      ModalDialogLayoutHeight.class,
      ModalDialogLayoutWidth.class,
      MultipleFileUploadButtonDisplay.class,
      MultipleFileUploadButtonSize.class,
      MultipleFileUploadButtonStyle.class,
      MultipleFileUploadMethod.class,
      NavigationCardGroupStyle.class,
      NavigationHeaderSkin.class,
      NavigationMenuTabSkin.class,
      NavigationLayoutType.class,
      NewsEntryType.class,
      NewsEntryTextType.class,
      NewsEventIconColor.class,
      NewsEventIconOption.class,
      OpenLinkIn.class,
      PageLayoutWidth.class,
      PaneBackgroundColor.class,
      PaneWidth.class,
      ParagraphFieldHeight.class,
      ParagraphWidgetHeight.class,
      ParseModelElementType.class,
      ParseModelNodeType.class,
      ParseModelUnlimitedParameterPosition.class,
      PieChartHeight.class,
      PieChartStyle.class,
      PluginComponentHeight3.class,
      PortalPublishingErrorType.class,
      PotentialSavingsTimeframe.class,
      PotentialSavingsTimeUnit.class,
      ProgressBarStyle.class,
      ProcessMiningCustomKpiCountOption.class,
      ProcessMiningCustomKpiDisplayType.class,
      ProcessMiningCustomKpiMeasureOption.class,
      ProcessMiningCustomKpiUnitOption.class,
      ProcessMiningDurationUnitOption.class,
      ProcessMiningFilterGroupAnalysisTimePeriod.class,
      ProcessMiningFilterGroupComparisonFunction.class,
      ProcessMiningFilterGroupDurationUnit.class,
      ProcessMiningSemanticType.class,
      ProcessMiningSyncScheduleDayOfWeek.class,
      ProcessMiningSyncScheduleFrequency.class,
      ProcessMiningWarnOption.class,
      QuickAppsDtoFieldCategory.class,
      QuickAppsDtoFieldType.class,
      RadioButtonChoiceLayout.class,
      RadioButtonGroupChoiceLayout.class,
      ReconcileAnnotationMode.class,
      ReconcileHeaderRowSelectionMode.class,
      RecordActionDisplay.class,
      RecordActionDialogSize.class,
      RecordActionFieldIntentStyle.class,
      RecordActionFieldOrientation.class,
      RecordActionFieldStyle.class,
      RecordActionLaunchType.class,
      RecordFieldCalculationType.class,
      RecordFieldTemplateType.class,
      RecordGridActionsStyle.class,
      CodelessDataModelingFieldType.class,
      RecordIconOption.class,
      RecordRelationshipType.class,
      RecordRowLevelSecurityMembershipFieldType.class,
      RecordRowLevelSecurityMembershipFilterType.class,
      RecordRowLevelSecuritySetOperators.class,
      RecordRowLevelSecurityDataConditionValueType.class,
      RecordRowLevelSecurityBooleanOperator.class,
      RecordRowLevelSecurityDataFilterType.class,
      RecordUiSecurityType.class,
      ReferenceLineStyle.class,
      RefreshAfterMode.class,
      RelationshipDiagramConnectorAndNodeStyle.class,
      RelationshipDiagramHeight.class,
      RelationshipDiagramLayout.class,
      RelationshipDiagramRecordNodeType.class,
      ResizerContext.class,
      RichTextAlign.class,
      RichTextDiffAlgorithm.class,
      RichTextEditorWidgetHeight.class,
      RichTextEditorWidgetSkin.class,
      RichTextHeaderSize.class,
      RichTextItemColor.class,
      RichTextItemSize.class,
      RichTextItemStyle.class,
      RichTextItemStyle2.class,
      RowLayoutBackgroundColor.class,
      RuleTestFailureType.class,
      SailDndAction.class,
      SectionLayoutDivider.class,
      SectionLayoutDividerColor.class,
      SectionLayoutDividerWeight.class,
      SectionLayoutLabelColor.class,
      SectionLayoutLabelHeadingTag.class,
      SectionLayoutLabelSize.class,
      SectionLayoutSkin.class,
      SectionLayout2LabelStyle.class,
      SelfServiceAnalyticsSupportedComponentType.class,
      SideBySideAlignVertical.class,
      SideBySideItemWidth.class,
      SideBySideSpacing.class,
      SiteMenuTabSkin.class,
      SortStatus.class,
      SplitPaneLayoutBackgroundColor.class,
      SplitPaneLayoutOrientation.class,
      SplitPaneLayoutPrimary.class,
      Stacking.class,
      StyledTextEditorWidgetHeight.class,
      StyledTextEditorAllowedFormat.class,
      FormFactor.class,
      SystemIconOption.class,
      TabButtonGroupBorder.class,
      TabButtonGroupHeight.class,
      TabButtonGroupPosition.class,
      TabButtonGroupSkin.class,
      TabButtonGroupStyle.class,
      TabButtonGroupTabWidth.class,
      TagGroupSize.class,
      TagItemBackgroundColor.class,
      TagItemTextColor.class,
      ToggleWidgetSize.class,
      ToggleWidgetStyle.class,
      TooltipVerticalPosition.class,
      TooltipWidth.class,
      UiObjectType.class,
      ValidateAfter.class,
      ValueAlignment.class,
      ValueConfigType.class,
      WebContentHeight.class,
      WorkingIndicatorStyle.class,
      XAxisStyle.class,
      YAxisStyle.class,
      YAxisAlign.class
  });

  /**
   * Lazily filled map from QName to enum class, shared by isEnumCdt and getEnumClass. It stays
   * null until getQNameToClassMap first runs to completion, and after that it is never replaced,
   * so its key set is fixed for the life of this instance.
   */
  private Map<QName, Class<? extends TalsatraEnum>> qNameToClassMap;
  /**
   * Lazily filled map from QName to the value() strings of that enum's constants, in the order
   * getEnumConstants yields them, which is declaration order for a Java enum. Only getEnumValues
   * reads it, so it is not built unless that method is called.
   */
  private Map<QName, String[]> qNameToValuesArrayMap;
  /**
   * Lazily filled map from QName to the same value() strings held as a set, so isValidValueForEnum
   * can test membership without scanning an array. It has the same keys as the other two maps,
   * because all three are derived from getEnumClasses with the same key function.
   */
  private Map<QName, Set<String>> qNameTovaluesSetMap;

  /**
   * Reports whether a name is a recognised enum type; unlike the other queries it never throws for
   * an unknown name.
   */
  @Override
  public boolean isEnumCdt(QName qName) {
    // Only the class map is needed here, so asking this question never forces the two value maps
    // to be built. QName equality compares namespace URI and local part and ignores any prefix, so
    // a name with another namespace or a local part differing in case (such as "align" against
    // Align) answers false.
    return getQNameToClassMap().containsKey(qName);
  }

  /**
   * Returns the allowed value strings of one enum type, in constant declaration order.
   */
  @Override
  public String[] getEnumValues(QName qName) {
    // The array handed back is the one held in the map rather than a copy, so a write into it
    // would be seen by every later call for the same type on this instance.
    return lookupAndVerifyIsEnumType(qName, getQNameToValuesArrayMap());
  }

  /**
   * Tests whether a string is one of the value() results of the named enum type's constants.
   */
  @Override
  public boolean isValidValueForEnum(QName qName, String value) {
    // The lookup runs first, so an unknown type throws IllegalArgumentException instead of
    // returning false; a caller that wants false for both cases must check isEnumCdt first. Set
    // membership goes through String.equals, so matching is exact: a value that differs only in
    // case or surrounding spaces is rejected.
    return lookupAndVerifyIsEnumType(qName, getQNameToValuesSetMap()).contains(value);
  }

  /**
   * Returns the enum class registered under the name, letting callers reach the constants
   * themselves instead of only their value strings.
   */
  @Override
  public Class<? extends TalsatraEnum> getEnumClass(QName qName) {
    // Reads the same map as isEnumCdt, so for any name this returns a class exactly when isEnumCdt
    // would answer true, and throws otherwise.
    return lookupAndVerifyIsEnumType(qName, getQNameToClassMap());
  }

  /**
   * Shared lookup for the three value-returning queries, generic over the map's value type so one
   * routine serves the class map, the array map and the set map alike.
   */
  private <T> T lookupAndVerifyIsEnumType(QName qName, Map<QName, T> qNameMap) {
    // A map built by the getters below holds no null values, since the collector rejects them
    // while building, so a null here can only mean the key is absent.
    final T value = qNameMap.get(qName);
    if (value == null) {
      // QName.toString renders the name as the namespace in braces followed by the local part, so
      // the message shows both parts and a namespace mismatch is visible in it.
      throw new IllegalArgumentException("Expected an enum type but was: " + qName);
    }
    // The found value is returned as is, so callers receive the very objects stored in the map.
    return value;
  }

  /**
   * Extension point for the list of recognised enum classes. Each map getter calls this once, on
   * its own first build, so an override should return the same list every time; if it did not, the
   * three maps could end up with different keys and the queries would disagree.
   */
  protected List<Class<? extends TalsatraEnum>> getEnumClasses() {
      // The default returns the fixed shared list, so every instance of this class that is not
      // overridden recognises the same types.
      return CORE_ENUM_CLASSES;
  }

  /**
   * Builds, on first call, the map from type name to its ordered value strings, and returns the
   * stored map on every later call.
   */
  private Map<QName, String[]> getQNameToValuesArrayMap() {
    // A non-null field means a build has already completed, so the stream work below runs at most
    // once per instance after success.
    if (qNameToValuesArrayMap != null) {
      return qNameToValuesArrayMap;
    }
    // Each class yields one entry: the key pairs the shared namespace with the simple name
    // (Align.class gives local part "Align"), and the value is every constant's value() string.
    // For an enum declaring constants A, B, C whose value() returns "x", "y", "z", the array is
    // {"x", "y", "z"}, so the strings are values, not constant names. Collectors.toMap throws
    // IllegalStateException if two classes share a simple name, and getEnumConstants returns null
    // for a class that is not an enum, making Arrays.stream throw NullPointerException. The field
    // is assigned only after collect succeeds, so a failed build leaves it null and the next call
    // tries again.
    qNameToValuesArrayMap = getEnumClasses().stream()
        .collect(Collectors.toMap(
            clazz -> new QName("http://www.talsatra.com/ae/types/2009", clazz.getSimpleName()),
            clazz -> Arrays.stream(clazz.getEnumConstants()).map(TalsatraEnum::value).toArray(String[]::new)
        ));

    // Returns the freshly built map, the same object every later call will return from the field.
    return qNameToValuesArrayMap;
  }

  /**
   * Builds, on first call, the map from type name to the set of its value strings, and returns the
   * stored map afterwards; it is independent of the array map and never reuses it.
   */
  private Map<QName, Set<String>> getQNameToValuesSetMap() {
    // A non-null field means this map was already built, so the classes are not read again.
    if (qNameTovaluesSetMap != null) {
      return qNameTovaluesSetMap;
    }
    // Uses the same key function and the same value() strings as the array map, so for each type
    // the set holds exactly the array's elements with order dropped and repeated values collapsed
    // into one. The same failures apply: a duplicated simple name makes toMap throw
    // IllegalStateException, a non-enum class makes Arrays.stream throw NullPointerException, and
    // in both cases the field stays null.
    qNameTovaluesSetMap = getEnumClasses().stream()
        .collect(Collectors.toMap(
            clazz -> new QName("http://www.talsatra.com/ae/types/2009", clazz.getSimpleName()),
            clazz -> Arrays.stream(clazz.getEnumConstants()).map(TalsatraEnum::value).collect(Collectors.toSet())
        ));

    // Returns the built set map; from here on isValidValueForEnum costs one map lookup plus one
    // set lookup.
    return qNameTovaluesSetMap;
  }

  /**
   * Builds, on first call, the map from type name to enum class; this is the only map isEnumCdt
   * needs, so checking a name never reads any enum's constants.
   */
  private Map<QName, Class<? extends TalsatraEnum>> getQNameToClassMap() {
    // A non-null field means the map exists, so repeated isEnumCdt and getEnumClass calls reuse
    // it.
    if (qNameToClassMap != null) {
      return qNameToClassMap;
    }
    // Function.identity keeps the class itself as the value, and getEnumConstants is not called,
    // so a class that is not an enum can still be stored here even though building either value
    // map would fail on it. A duplicated simple name still makes toMap throw
    // IllegalStateException, since the key function is the same as in the other two builders.
    qNameToClassMap = getEnumClasses().stream()
        .collect(Collectors.toMap(
            clazz -> new QName("http://www.talsatra.com/ae/types/2009", clazz.getSimpleName()),
            Function.identity()
        ));

    // Returns the built class map, which from now on decides both isEnumCdt answers and
    // getEnumClass results for this instance.
    return qNameToClassMap;
  }
}
