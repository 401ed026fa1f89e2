package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Holds one stateless CdtBuilder per model type. Each builder turns a typed value into its
 * matching AbstractCdt subclass. Every builder is a private nested class, so only code inside
 * CdtModelFactory can create one. The order of the nested classes has no effect on how any of them
 * behaves.
 */
public final class CdtModelFactory {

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
}
