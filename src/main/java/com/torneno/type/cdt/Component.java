/*
 * Abstract base for UI component data types, which JAXB binds to the componentConfiguration
 * element and which lists every concrete component as a known subclass. Besides the properties
 * held by GeneratedCdt, it exposes read-only getters that each look up one keyed entry in the
 * foreign-attribute map; JAXB fills that map from XML attributes that no other property binds.
 * Plain strings, Booleans and string lists are read through three different lookup helpers, so a
 * getter's return type shows which helper handles its key. Equality and hashing are both built
 * from the same eight interface-designer attributes, which keeps the two in step.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Every constructor here takes arguments, so factoryClass and factoryMethod make JAXB get
 * instances from ObjectFactory.createComponent. XmlSeeAlso pulls each listed subclass into the
 * JAXB context built for Component, and a concrete component left out of this list is unknown to
 * that context when reading or writing XML. Property access means JAXB binds through the getters
 * rather than through fields.
 */
@Hidden
@XmlType(
    name = "Component",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createComponent"
)
@XmlRootElement(
    name = "componentConfiguration",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlSeeAlso(value = {
    AccentText.class,
    ActionToolbarButtonWidget.class,
    ActionToolbarLayout.class,
    AdminConsoleLayout.class,
    AnyLinkField.class,
    ApplicationHeaderLayout.class,
    ApplicationNavigationLayout.class,
    ApplicationNavigationSection.class,
    ApplicationNavigationSectionItem.class,
    AreaChart.class,
    BarChart.class,
    BarChart2.class,
    BarOverlay.class,
    BarcodeField.class,
    BarcodeWidget.class,
    BillboardLayout.class,
    BooleanField.class,
    BoxLayout.class,
    BrandingPreviewLayout.class,
    BreadcrumbLayout.class,
    Breadcrumbs.class,
    BubbleChart.class,
    ButtonGroup.class,
    ButtonLayout.class,
    ButtonLayout2.class,
    ButtonWidget.class,
    CardGroup.class,
    CardGroupLayout.class,
    CardLayout.class,
    CarouselLayout.class,
    CarouselLayoutItem.class,
    CertifiedSAILExtension.class,
    CheckboxField.class,
    CheckboxGroup.class,
    CodeMirrorDiffWidget.class,
    CodeText.class,
    CollaborationRichTextEditorWidget.class,
    CollaborationStyledTextEditorWidget.class,
    ColorPickerWidget.class,
    ColorText.class,
    ColumnArrayLayout.class,
    ColumnChart.class,
    ColumnChart2.class,
    ColumnLayout.class,
    ColumnOverlay.class,
    ComboChart.class,
    ComponentPaletteButton.class,
    ComponentPalettePreviewCard.class,
    ComponentPaletteWidget.class,
    ComponentSelectionManager.class,
    ConfigurationPanelHeader.class,
    ConfigurationPanelLayout.class,
    ContentLayout.class,
    CopilotChoiceLayout.class,
    CopilotLoadingWidget.class,
    CopilotMessageLayout.class,
    CopyToClipboardLink.class,
    CustomLink.class,
    CustomTypefaceLayout.class,
    DateField.class,
    DatePickerField.class,
    DatePickerWidget.class,
    DateRangeWidget.class,
    DateTimeField.class,
    DateTimePickerField.class,
    DateTimePickerWidget.class,
    DecisionDesignerAppLayout.class,
    DesignCreationLinkWithFolder.class,
    DesignObjectLink.class,
    DesignPaneLayout.class,
    DesignViewAccordionLayout.class,
    DesignViewEntryContainer.class,
    DesignViewEntryContainerNavLinkWrapper.class,
    DesignViewNavLink.class,
    DividerLine.class,
    DocumentDownloadLink.class,
    DocumentImage.class,
    DocumentViewerWidget.class,
    DropdownField.class,
    DropdownWidget.class,
    DynamicLink.class,
    DynamicWidthLayout.class,
    DynamicWidthWidget.class,
    EditLinkLayout.class,
    EditUserCard.class,
    EditableGridLayout.class,
    EmphasisText.class,
    EmptyLiveViewWidget.class,
    EncryptedTextField.class,
    EncryptedTextWidget.class,
    ExprDesignerAppLayout.class,
    ExprDesignerSectionLayout.class,
    ExpressionEditorField.class,
    ExpressionEditorWidget.class,
    ExpressionInfoAndVariablePane.class,
    ExpressionInfoPanel.class,
    ExpressionRuleDesignerLayout.class,
    ExpressionToken.class,
    ExtraLargeText.class,
    FallbackErrorCard.class,
    FeedItemContainer.class,
    FeedItemLayout.class,
    FieldLayout.class,
    FileUploadField.class,
    FileUploadWidget.class,
    FiltersLayout.class,
    FixedHeader.class,
    FixedPaneLayout.class,
    FloatingPointField.class,
    FontAwesomeIconPickerField.class,
    FontAwesomeIconPickerWidget.class,
    FormLayout.class,
    FormattedList.class,
    FormattedText.class,
    FullOverlay.class,
    GWTPlaceWidget.class,
    GaugeWidget.class,
    Grid.class,
    GridColumnConfiguration.class,
    GridField.class,
    GridFieldColumn.class,
    GridHeaderCell.class,
    GridImageColumn.class,
    GridLayout.class,
    GridLinkColumn.class,
    GridRowConfiguration.class,
    GridTextColumn.class,
    GridWidget.class,
    HeaderBodyLayout.class,
    HeaderContentFooterLayout.class,
    HeaderText.class,
    Heading.class,
    HierarchicalGridCell.class,
    HierarchyField.class,
    HierarchyFieldNode.class,
    HierarchyNavigator.class,
    HierarchyWidget.class,
    HighlightText.class,
    HorizontalLine.class,
    I18NInfo.class,
    IconWidget.class,
    ImageButtonSectionLayout.class,
    ImageButtonWidget.class,
    ImageCropWidget.class,
    ImageField.class,
    ImageGalleryField.class,
    ImageGroup.class,
    ImageWrapper.class,
    InPlaceDownloadLink.class,
    IntegerField.class,
    IntegrationDesignerAppLayout.class,
    InterfaceDesignerManager.class,
    InterfacePreviewLayout.class,
    InterfacePreviewLink.class,
    InternalActionLink.class,
    InternalRelatedActionLink.class,
    InternalRelatedActionQuickTaskLink.class,
    InternalReportLink.class,
    InternalSettingsLink.class,
    Label.class,
    LargePlusText.class,
    LargeText.class,
    LegacyFormComponent.class,
    LineChart.class,
    LineChart2.class,
    LinkField.class,
    LinkGroup.class,
    LinkedItem.class,
    LiveViewContents.class,
    LiveViewErrorWidget.class,
    LiveViewPlaceholder.class,
    LoadingBarPreview.class,
    LoadingStateWidget.class,
    LogoutLink.class,
    MaskedTextField.class,
    MasterDetailLayout.class,
    MediumPlusText.class,
    MediumText.class,
    MenuDivider.class,
    MenuItem.class,
    MenuLayout.class,
    MessageLayout.class,
    MilestoneField.class,
    MilestoneWidget.class,
    ModalDialogLayout.class,
    MultiColumnLayout.class,
    MultiSelectableItemListField.class,
    MultipleDropdownField.class,
    MultipleDropdownWidget.class,
    MultipleFileUploadField.class,
    MultipleFileUploadWidget.class,
    NavigationCard.class,
    NavigationCardGroup.class,
    NavigationLayout.class,
    NavigationMenuTab.class,
    NavigationNodeLink.class,
    NegativeText.class,
    NewsEntryAddCommentControls.class,
    NewsEntryHeaderWidget.class,
    NewsEntryIconWidget.class,
    NewsEntryImageGroup.class,
    NewsEntryLayout.class,
    NewsEntryLink.class,
    NewsEntryRecordTagLayout.class,
    NewsEntryText.class,
    NonInteractiveLayout.class,
    NumberRangeWidget.class,
    OmniboxWidget.class,
    PageLayout.class,
    PagingGridLayout.class,
    PagingWidget.class,
    Pane.class,
    PaneLayout.class,
    ParagraphField.class,
    ParagraphText.class,
    ParagraphWidget.class,
    PaymentInfoField.class,
    PeopleSuggestField.class,
    PickerField.class,
    PickerSuggestion.class,
    PickerTokenWidget.class,
    PickerWidget.class,
    PieChart.class,
    PieChart2.class,
    PluginComponent3.class,
    PortalPreview.class,
    PositiveText.class,
    ProcessLink.class,
    ProcessLinkByUuid.class,
    ProcessMiningDiscoveredModel.class,
    ProcessModelLink.class,
    ProcessTaskLink.class,
    ProgressBarField.class,
    ProgressBarWidget.class,
    PromptWidget.class,
    RadioButtonField.class,
    RadioButtonGroup.class,
    ReconcileDocumentWidget.class,
    RecordActionWidget.class,
    RecordChrome.class,
    RecordFeedItemContainer.class,
    RecordFeedItemLayout.class,
    RecordGridFieldHeader.class,
    RecordLink.class,
    RecordListLayout.class,
    RecordListLink.class,
    RecordNewsField.class,
    RecordTypeListLink.class,
    RecordUserFilter.class,
    RecordViewHeader.class,
    RecordViewLayout.class,
    RecordsLayout.class,
    RelatedActionLink.class,
    RelationshipDiagramWidget.class,
    RemoteDesignObjectCustomCreateContent.class,
    RemoteDesignObjectInterface.class,
    RemoteSmartServiceCustomSetupContent.class,
    ReportLink.class,
    RichTextDiffWidget.class,
    RichTextDisplayField.class,
    RichTextDisplayWidget.class,
    RichTextEditorWidget.class,
    RichTextFontAwesomeIcon.class,
    RichTextListItem.class,
    RichTextWidget.class,
    RowLayout.class,
    SafeImage.class,
    SafeImageWidget.class,
    SafeLink.class,
    SafeVideo.class,
    SafeVideoWidget.class,
    SailDndManager.class,
    SailEventManager.class,
    SaveRequest.class,
    ScatterChart.class,
    Scoreboard.class,
    SearchBox.class,
    SearchBoxWidget.class,
    SecondaryText.class,
    SectionLayout.class,
    SectionLayout2.class,
    SelectableItemListField.class,
    SelectableLinkListField.class,
    SelectableTree.class,
    SideBySideGroup.class,
    SideBySideItem.class,
    SignatureWidget.class,
    SingleFilterField.class,
    SiteHeaderLayout.class,
    SiteInterfaceLink.class,
    SiteLink.class,
    SiteMenuTab.class,
    SitePageLink.class,
    SitePreview.class,
    SiteRecordTypeLink.class,
    SizedText.class,
    SlidingDoorLayout.class,
    SmallText.class,
    SpinnerWidget.class,
    SplitContentLayout.class,
    SplitPaneLayout.class,
    StackedBarChart.class,
    StampWidget.class,
    StartProcessLink.class,
    StrikethroughText.class,
    StrongText.class,
    StyledTextEditorWidget.class,
    TabButtonGroup.class,
    TabButtonWidget.class,
    TagGroup.class,
    TagItem.class,
    TaskFormLayout.class,
    TempoActionLink.class,
    TempoActionsTabLink.class,
    TempoNewsEntryLink.class,
    TempoNewsTabLink.class,
    TempoRecordTypeLink.class,
    TempoRecordsTabLink.class,
    TempoReportLink.class,
    TempoReportsTabLink.class,
    TempoSettingsEmbeddedPage.class,
    TempoSettingsLink.class,
    TempoSiteHeaderLayout.class,
    TempoSiteMenuTab.class,
    TempoSocialTaskLink.class,
    TempoTasksTabLink.class,
    TextField.class,
    TextWidget.class,
    ThemedLayout.class,
    TimeField.class,
    TimeWidget.class,
    TimelineItem.class,
    TimelineSkeleton.class,
    TimelineWidget.class,
    TimestampWidget.class,
    ToggleWidget.class,
    ToggleWidgetLayout.class,
    ToolbarLayout.class,
    TranslationStringPreviewLink.class,
    UiConfig.class,
    UiObjectPreviewCard.class,
    UnderlineText.class,
    Unsupported.class,
    UserCard.class,
    UserProfileLayout.class,
    UserSummaryLayout.class,
    VideoField.class,
    VideoGroup.class,
    WebApiDesignerAppLayout.class,
    WebContentWidget.class,
    WebRedirectBaseUrl.class,
    XrayComponentSelectionManager.class
})
public abstract class Component extends GeneratedCdt implements HasSecondaryActions, com.torneno.uidesigner.conf.Component {
  // The constructors differ only in where the datatype comes from: an existing TypedValue or
  // IsTypedValue, a lookup by ComponentConstants.QNAME, or a Datatype handed in directly.
  public Component(TypedValue tv, ExtendedDataTypeProvider typeProvider) {
    super(tv, typeProvider);
  }
  public Component(IsTypedValue tv, ExtendedDataTypeProvider typeProvider) {
    super(tv, typeProvider);
  }
  // Resolves the generic Component type by its qualified name, so an instance built this way
  // carries the base type rather than any subclass's own type.
  public Component(ExtendedDataTypeProvider typeProvider) {
    super(typeProvider.getTypeByQualifiedName(ComponentConstants.QNAME), typeProvider);
  }

  // Protected, so only subclasses and same-package code can pass in a specific Datatype, for
  // instance a type resolved from a subclass's own constant.
  protected Component(Datatype dt, ExtendedDataTypeProvider typeProvider) {
    super(dt, typeProvider);
  }

  // Overridden only to attach XmlAnyAttribute. On unmarshal, JAXB puts every attribute on the
  // element that no other property binds into this map, and on marshal it writes the map's entries
  // back as attributes. All the getters below read from this map, so their values travel as plain
  // XML attributes named by the keys they pass.
  @Override
  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes() {
    return super.getForeignAttributes();
  }

  // The component id lives under the underscore-prefixed key _cId; this class declares no setter
  // for this or any other foreign-attribute getter.
  public String getComponentId() {
    return getForeignAttribute("_cId");
  }

  // Meets an implemented interface's custom-style accessor from the unprefixed customStyle
  // attribute rather than from a bound property.
  @Override
  public String getCustomStyle() {
    return getForeignAttribute("customStyle");
  }

  // Interface-designer metadata sits under keys that begin with _iddesign_, and each string getter
  // returns whatever the lookup yields for its own key.
  public String getInterfaceDesignerSelectedPath() {
    return getForeignAttribute("_iddesign_selectedPath");
  }

  public String getInterfaceDesignerId() {
    return getForeignAttribute("_iddesign_id");
  }

  public String getInterfaceDesignerLabel() {
    return getForeignAttribute("_iddesign_label");
  }

  public String getInterfaceDesignerComponentType() {
    return getForeignAttribute("_iddesign_componentType");
  }

  public String getInterfaceDesignerParentRuleName() {
    return getForeignAttribute("_iddesign_parentRuleName");
  }

  // The return type is boxed Boolean, so unboxing it into a boolean throws NullPointerException
  // whenever the helper yields null; the same holds for every Boolean getter in this class.
  public Boolean getInterfaceDesignerIsHighlighted() {
    return getBooleanForeignAttribute("_iddesign_isHighlighted");
  }

  public Boolean getInterfaceDesignerHasHighlight() {
    return getBooleanForeignAttribute("_iddesign_hasHighlight");
  }

  public Boolean getInterfaceDesignerHasSelector() {
    return getBooleanForeignAttribute("_iddesign_hasSelector");
  }

  public Boolean getInterfaceDesignerListHasHighlight() {
    return getBooleanForeignAttribute("_iddesign_listHasHighlight");
  }

  public Boolean getInterfaceDesignerListHasSelector() {
    return getBooleanForeignAttribute("_iddesign_listHasSelector");
  }

  public Boolean getInterfaceDesignerIsHighlightedList() {
    return getBooleanForeignAttribute("_iddesign_isHighlightedList");
  }

  // An XML attribute holds a single string, so list values go through getListForeignAttribute, and
  // that helper decides how the string becomes items.
  public List<String> getInterfaceDesignerListIds() {
    return getListForeignAttribute("_iddesign_listIds");
  }

  public List<String> getInterfaceDesignerListLabels() {
    return getListForeignAttribute("_iddesign_listLabels");
  }
  public List<String> getInterfaceDesignerListParentLabels() {
    return getListForeignAttribute("_iddesign_listParentLabels");
  }
  // The method says Parameters but reads the key _iddesign_childComponentListParamNames; the key
  // must match the attribute name in the XML, so keep it unchanged if the method is renamed.
  public List<String> getInterfaceDesignerChildComponentListParameters() {
    return getListForeignAttribute("_iddesign_childComponentListParamNames");
  }

  // Read independently of the parameter-name list above; nothing here checks that the two lists
  // have the same length or line up item by item.
  public List<String> getInterfaceDesignerChildComponentListIds() {
    return getListForeignAttribute("_iddesign_childComponentListIds");
  }

  // The theme, focus, request-in-flight and _forceLtr values use keys with only a leading
  // underscore, outside the _iddesign_ group, and none of them affects equals or hashCode.
  public String getTheme() {
    return getForeignAttribute("_theme");
  }

  public Boolean getForceFocus() {
    return getBooleanForeignAttribute("_forceFocus");
  }

  public Boolean getRequestInFlight() {
    return getBooleanForeignAttribute("_requestInFlight");
  }

  public Boolean get_forceLtr() {
    return getBooleanForeignAttribute("_forceLtr");
  }

  // Hashes exactly the eight attributes that equals compares, keeping the two in step; the
  // component id, labels, ids, list attributes, theme and custom style play no part.
  @Override
  public int hashCode() {
    return hash(getInterfaceDesignerComponentType(), getInterfaceDesignerParentRuleName(),
                               getInterfaceDesignerIsHighlighted(), getInterfaceDesignerHasHighlight(),
                               getInterfaceDesignerHasSelector(),
                               getInterfaceDesignerListHasHighlight(), getInterfaceDesignerListHasSelector(),
                               getInterfaceDesignerIsHighlightedList());
  }

  // Two components are equal when those eight values match, whatever their concrete subclass. For
  // example, a TextField and a Grid with the same designer component type, parent rule name and
  // highlight and selector flags compare equal, and properties stored through GeneratedCdt are not
  // compared here.
  @Override
  public boolean equals(Object other) {
    // The instanceof test also returns false for null before any cast is attempted.
    if (!(other instanceof Component)) {
      return false;
    }
    // The identity shortcut runs after the type test, so it only saves the eight lookups below.
    if (this == other) {
      return true;
    }
    Component otherComponent = (Component) other;
    // The && chain stops at the first attribute that differs, with the component type checked
    // first.
    return equal(getInterfaceDesignerComponentType(), otherComponent.getInterfaceDesignerComponentType())
        && equal(getInterfaceDesignerParentRuleName(), otherComponent.getInterfaceDesignerParentRuleName())
        && equal(getInterfaceDesignerIsHighlighted(), otherComponent.getInterfaceDesignerIsHighlighted())
        && equal(getInterfaceDesignerHasHighlight(), otherComponent.getInterfaceDesignerHasHighlight())
        && equal(getInterfaceDesignerHasSelector(), otherComponent.getInterfaceDesignerHasSelector())
        && equal(getInterfaceDesignerListHasHighlight(), otherComponent.getInterfaceDesignerListHasHighlight())
        && equal(getInterfaceDesignerListHasSelector(), otherComponent.getInterfaceDesignerListHasSelector())
        && equal(getInterfaceDesignerIsHighlightedList(), otherComponent.getInterfaceDesignerIsHighlightedList());
  }

}
