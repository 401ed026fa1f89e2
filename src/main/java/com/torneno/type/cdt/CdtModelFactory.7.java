package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

// Private nested builder classes, each of which creates one specific CDT model from a typed value
// and a data type provider.
public final class CdtModelFactory {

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

}
