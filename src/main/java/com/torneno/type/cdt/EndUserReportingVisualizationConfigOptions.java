/*
 * Holds one fixed set of named settings for an end-user reporting visualization. Most are boolean
 * flags; the rest are texts, color strings, opaque objects, a list and a nested
 * EndUserReportingColumnDisplayInfo. They are exposed as JavaBean properties that JAXB binds to
 * XML. No fields are declared here: each setter hands its value to the inherited setProperty under
 * a string key, and each getter reads the same key back, so the inherited property store is the
 * only state. hashCode and equals are built from those getters, so the key strings, propOrder,
 * hashCode and equals repeat the same names and must change together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingVisualizationConfigOptionsConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With PROPERTY access, JAXB binds through the getter and setter pairs below, not through fields.
 * propOrder fixes the XML element order, and every entry must match a property name derived from
 * an accessor. No public no-argument constructor exists, so JAXB creates instances through the
 * named ObjectFactory method given in factoryClass and factoryMethod.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createEndUserReportingVisualizationConfigOptions", name = "EndUserReportingVisualizationConfigOptions", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = 
{ 
  "recordFieldReferencesToDisable",
  "shouldHideVisualizationConfigs",
  "shouldHidePreviewToolbar",
  "isDarkMode",
  "darkModePrimaryBackgroundColor",
  "darkModeSecondaryBackgroundColor",
  "darkModeTertiaryBackgroundColor",
  "shouldShowAnalystCustomFields",
  "shouldShowFilterDataButton",
  "shouldShowAlternateFieldsSelectionHeader",
  "alternateFieldsSelectionHeader",
  "alternateFieldsSelectionSubheader",
  "fieldSelectionFilterFn",
  "fieldSelectionFilterPassback",
  "allowEditFieldProperties",
  "filterNonSsaRecords",
  "disableDragAndDrop",
  "shouldShowSelectAllCheckboxesInFieldTree",
  "shouldLimitNumberOfFieldsInReport",
  "requireUniqueNamesForSelectedFields",
  "shouldHideFieldRelationshipNamesInPreviewHeader",
  "additionalFieldPropertyQueryInfoMap",
  "columnDisplayInfo",
  "shouldShowValidations",
  "shouldMakePreviewGridColumnOrderMatchFieldSelectionView",
  "shouldShowMapAttributesButton",
  "shouldHideFieldSelectionView",
  "shouldFilterOneToManyRelationships",
  "shouldShowRenameFields",
  "mapAttributesDialogInstructionsText",
  "shouldShowFieldAlertsBanner",
  "shouldShowFieldDescription",
  "shouldHideColumnContextMenu",
  "shouldAllowTransformationRecordTypeQueries",
  "shouldUseDenseGridStyling",
  "syncErrorAlternateText",
  "queryTimeoutOrMemoryErrorAlternateText",
  "isResizable",
  "enableFilterOnAnalystCustomFields",
  "enableFieldDescriptionEditing",
  "showFilterValueTextPicker"
})
@XmlRootElement(name = "endUserReportingVisualizationConfigOptions", namespace = "http://www.talsatra.com/ae/types/2009")
public class EndUserReportingVisualizationConfigOptions
  extends GeneratedCdt
{
    // Wraps an existing TypedValue together with the provider. The superclass owns how the value's
    // data becomes the backing property store.
    public EndUserReportingVisualizationConfigOptions(TypedValue clientValue, ExtendedDataTypeProvider edtp) {
        super(clientValue, edtp);
    }

    // Same as the TypedValue constructor, but accepts anything that implements IsTypedValue.
    public EndUserReportingVisualizationConfigOptions(IsTypedValue clientValue, ExtendedDataTypeProvider edtp) {
        super(clientValue, edtp);
    }

    // Builds an instance for the datatype found under the constant qualified name. The lookup runs
    // as an argument before super, so a null provider throws NullPointerException before the base
    // constructor starts.
    public EndUserReportingVisualizationConfigOptions(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(EndUserReportingVisualizationConfigOptionsConstants.QNAME), edtp);
    }

    // Protected, so subclasses can pass a datatype directly instead of having it looked up by
    // qualified name.
    protected EndUserReportingVisualizationConfigOptions(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    // Stores the list under the same key that getRecordFieldReferencesToDisable reads. The key
    // string must stay identical to the propOrder entry, or JAXB property order and stored data
    // drift apart.
    public void setRecordFieldReferencesToDisable(List<Object> value) {
          setProperty("recordFieldReferencesToDisable",value);
    }

    // Unlike the scalar getters below, this one is marked nillable=false but not required=true, so
    // the generated XML schema does not mark the element as mandatory. The value comes from
    // getListProperty, not the plain getProperty.
    @XmlElement(nillable = false)
    public List<Object> getRecordFieldReferencesToDisable() {
          return getListProperty("recordFieldReferencesToDisable");
    }

    public void setShouldHideVisualizationConfigs(boolean value) {
          setProperty("shouldHideVisualizationConfigs",value);
    }

    // Every boolean reader in this class calls the two-argument getProperty with false as the
    // second argument. All the flags are read the same way, and they are exposed through
    // is-prefixed getters so JAXB treats them as boolean properties.
    public boolean isShouldHideVisualizationConfigs() {
          return getProperty("shouldHideVisualizationConfigs",false);
    }

    public void setShouldHidePreviewToolbar(boolean value) {
          setProperty("shouldHidePreviewToolbar",value);
    }

    public boolean isShouldHidePreviewToolbar() {
          return getProperty("shouldHidePreviewToolbar",false);
    }

    // The JavaBean property name comes from the accessor, so setIsDarkMode and isIsDarkMode
    // together form the property "isDarkMode". That matches the propOrder entry and the stored
    // key.
    public void setIsDarkMode(boolean value) {
          setProperty("isDarkMode",value);
    }

    public boolean isIsDarkMode() {
          return getProperty("isDarkMode",false);
    }

    // Colors are kept as plain strings, and nothing here checks their format. The primary,
    // secondary and tertiary colors use three separate keys.
    public void setDarkModePrimaryBackgroundColor(String value) {
          setProperty("darkModePrimaryBackgroundColor",value);
    }

    // required=true and nillable=false shape the XML schema JAXB generates: the element must be
    // present and may not be written as nil. The same annotation is repeated on each String and
    // Object getter.
    @XmlElement(nillable = false, required = true)
    public String getDarkModePrimaryBackgroundColor() {
          return getStringProperty("darkModePrimaryBackgroundColor");
    }

    public void setDarkModeSecondaryBackgroundColor(String value) {
          setProperty("darkModeSecondaryBackgroundColor",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getDarkModeSecondaryBackgroundColor() {
          return getStringProperty("darkModeSecondaryBackgroundColor");
    }

    public void setDarkModeTertiaryBackgroundColor(String value) {
          setProperty("darkModeTertiaryBackgroundColor",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getDarkModeTertiaryBackgroundColor() {
          return getStringProperty("darkModeTertiaryBackgroundColor");
    }

    public void setShouldShowAnalystCustomFields(boolean value) {
          setProperty("shouldShowAnalystCustomFields",value);
    }

    public boolean isShouldShowAnalystCustomFields() {
          return getProperty("shouldShowAnalystCustomFields",false);
    }

    public void setShouldShowFilterDataButton(boolean value) {
          setProperty("shouldShowFilterDataButton",value);
    }

    public boolean isShouldShowFilterDataButton() {
          return getProperty("shouldShowFilterDataButton",false);
    }

    // This flag and the header and subheader texts below are stored under separate keys. Setting
    // the text leaves the flag as it was, and the reverse also holds.
    public void setShouldShowAlternateFieldsSelectionHeader(boolean value) {
          setProperty("shouldShowAlternateFieldsSelectionHeader",value);
    }

    public boolean isShouldShowAlternateFieldsSelectionHeader() {
          return getProperty("shouldShowAlternateFieldsSelectionHeader",false);
    }

    public void setAlternateFieldsSelectionHeader(String value) {
          setProperty("alternateFieldsSelectionHeader",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getAlternateFieldsSelectionHeader() {
          return getStringProperty("alternateFieldsSelectionHeader");
    }

    public void setAlternateFieldsSelectionSubheader(String value) {
          setProperty("alternateFieldsSelectionSubheader",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getAlternateFieldsSelectionSubheader() {
          return getStringProperty("alternateFieldsSelectionSubheader");
    }

    // Typed as Object, so any value is stored under the key as given, and this class applies no
    // type check.
    public void setFieldSelectionFilterFn(Object value) {
          setProperty("fieldSelectionFilterFn",value);
    }

    @XmlElement(nillable = false, required = true)
    public Object getFieldSelectionFilterFn() {
          // Returns whatever the store holds under the key, uncast. Callers must know the concrete
          // type they stored.
          return getProperty("fieldSelectionFilterFn");
    }

    public void setFieldSelectionFilterPassback(Object value) {
          setProperty("fieldSelectionFilterPassback",value);
    }

    @XmlElement(nillable = false, required = true)
    public Object getFieldSelectionFilterPassback() {
          return getProperty("fieldSelectionFilterPassback");
    }

    public void setAllowEditFieldProperties(boolean value) {
          setProperty("allowEditFieldProperties",value);
    }

    public boolean isAllowEditFieldProperties() {
          return getProperty("allowEditFieldProperties",false);
    }

    public void setFilterNonSsaRecords(boolean value) {
          setProperty("filterNonSsaRecords",value);
    }

    public boolean isFilterNonSsaRecords() {
          return getProperty("filterNonSsaRecords",false);
    }

    public void setDisableDragAndDrop(boolean value) {
          setProperty("disableDragAndDrop",value);
    }

    public boolean isDisableDragAndDrop() {
          return getProperty("disableDragAndDrop",false);
    }

    public void setShouldShowSelectAllCheckboxesInFieldTree(boolean value) {
          setProperty("shouldShowSelectAllCheckboxesInFieldTree",value);
    }

    public boolean isShouldShowSelectAllCheckboxesInFieldTree() {
          return getProperty("shouldShowSelectAllCheckboxesInFieldTree",false);
    }

    public void setShouldLimitNumberOfFieldsInReport(boolean value) {
          setProperty("shouldLimitNumberOfFieldsInReport",value);
    }

    public boolean isShouldLimitNumberOfFieldsInReport() {
          return getProperty("shouldLimitNumberOfFieldsInReport",false);
    }

    public void setRequireUniqueNamesForSelectedFields(boolean value) {
          setProperty("requireUniqueNamesForSelectedFields",value);
    }

    public boolean isRequireUniqueNamesForSelectedFields() {
          return getProperty("requireUniqueNamesForSelectedFields",false);
    }

    public void setShouldHideFieldRelationshipNamesInPreviewHeader(boolean value) {
          setProperty("shouldHideFieldRelationshipNamesInPreviewHeader",value);
    }

    public boolean isShouldHideFieldRelationshipNamesInPreviewHeader() {
          return getProperty("shouldHideFieldRelationshipNamesInPreviewHeader",false);
    }

    // Also an untyped Object. Despite the word "Map" in the key, no map type is enforced here.
    public void setAdditionalFieldPropertyQueryInfoMap(Object value) {
          setProperty("additionalFieldPropertyQueryInfoMap",value);
    }

    @XmlElement(nillable = false, required = true)
    public Object getAdditionalFieldPropertyQueryInfoMap() {
          return getProperty("additionalFieldPropertyQueryInfoMap");
    }

    // Stores the nested EndUserReportingColumnDisplayInfo under its key. That value takes part in
    // this object's hashCode and equals through its own equality.
    public void setColumnDisplayInfo(EndUserReportingColumnDisplayInfo value) {
          setProperty("columnDisplayInfo",value);
    }

    @XmlElement(nillable = false, required = true)
    public EndUserReportingColumnDisplayInfo getColumnDisplayInfo() {
          // The stored value is cast on the way out. If another type was stored under
          // "columnDisplayInfo", this line throws ClassCastException.
          return ((EndUserReportingColumnDisplayInfo) getProperty("columnDisplayInfo"));
    }

    public void setShouldShowValidations(boolean value) {
          setProperty("shouldShowValidations",value);
    }

    public boolean isShouldShowValidations() {
          return getProperty("shouldShowValidations",false);
    }

    public void setShouldMakePreviewGridColumnOrderMatchFieldSelectionView(boolean value) {
          setProperty("shouldMakePreviewGridColumnOrderMatchFieldSelectionView",value);
    }

    public boolean isShouldMakePreviewGridColumnOrderMatchFieldSelectionView() {
          return getProperty("shouldMakePreviewGridColumnOrderMatchFieldSelectionView",false);
    }

    public void setShouldShowMapAttributesButton(boolean value) {
          setProperty("shouldShowMapAttributesButton",value);
    }

    public boolean isShouldShowMapAttributesButton() {
          return getProperty("shouldShowMapAttributesButton",false);
    }

    public void setShouldHideFieldSelectionView(boolean value) {
          setProperty("shouldHideFieldSelectionView",value);
    }

    public boolean isShouldHideFieldSelectionView() {
          return getProperty("shouldHideFieldSelectionView",false);
    }

    public void setShouldFilterOneToManyRelationships(boolean value) {
          setProperty("shouldFilterOneToManyRelationships",value);
    }

    public boolean isShouldFilterOneToManyRelationships() {
          return getProperty("shouldFilterOneToManyRelationships",false);
    }

    // This entry is typed as String, not boolean. It is read with getStringProperty and compared
    // as text in equals, unlike the boolean is-getters around it.
    public void setShouldShowRenameFields(String value) {
          setProperty("shouldShowRenameFields",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getShouldShowRenameFields() {
          return getStringProperty("shouldShowRenameFields");
    }

    public void setMapAttributesDialogInstructionsText(String value) {
          setProperty("mapAttributesDialogInstructionsText",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getMapAttributesDialogInstructionsText() {
          return getStringProperty("mapAttributesDialogInstructionsText");
    }

    public void setShouldShowFieldAlertsBanner(boolean value) {
          setProperty("shouldShowFieldAlertsBanner",value);
    }

    public boolean isShouldShowFieldAlertsBanner() {
          return getProperty("shouldShowFieldAlertsBanner",false);
    }

    public void setShouldShowFieldDescription(boolean value) {
          setProperty("shouldShowFieldDescription",value);
    }

    public boolean isShouldShowFieldDescription() {
          return getProperty("shouldShowFieldDescription",false);
    }

    public void setShouldHideColumnContextMenu(boolean value) {
          setProperty("shouldHideColumnContextMenu",value);
    }

    public boolean isShouldHideColumnContextMenu() {
          return getProperty("shouldHideColumnContextMenu",false);
    }

    public void setShouldAllowTransformationRecordTypeQueries(boolean value) {
          setProperty("shouldAllowTransformationRecordTypeQueries",value);
    }

    public boolean isShouldAllowTransformationRecordTypeQueries() {
          return getProperty("shouldAllowTransformationRecordTypeQueries",false);
    }

    public void setShouldUseDenseGridStyling(boolean value) {
          setProperty("shouldUseDenseGridStyling",value);
    }

    public boolean isShouldUseDenseGridStyling() {
          return getProperty("shouldUseDenseGridStyling",false);
    }

    // The two alternate error texts are independent string keys. Each is required in the XML
    // schema like the other text properties.
    public void setSyncErrorAlternateText(String value) {
          setProperty("syncErrorAlternateText",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getSyncErrorAlternateText() {
          return getStringProperty("syncErrorAlternateText");
    }

    public void setQueryTimeoutOrMemoryErrorAlternateText(String value) {
          setProperty("queryTimeoutOrMemoryErrorAlternateText",value);
    }

    @XmlElement(nillable = false, required = true)
    public String getQueryTimeoutOrMemoryErrorAlternateText() {
          return getStringProperty("queryTimeoutOrMemoryErrorAlternateText");
    }

    // As with isDarkMode, the pair setIsResizable and isIsResizable yields the JavaBean property
    // "isResizable", which matches propOrder.
    public void setIsResizable(boolean value) {
          setProperty("isResizable",value);
    }

    public boolean isIsResizable() {
          return getProperty("isResizable",false);
    }

    public void setEnableFilterOnAnalystCustomFields(boolean value) {
          setProperty("enableFilterOnAnalystCustomFields",value);
    }

    public boolean isEnableFilterOnAnalystCustomFields() {
          return getProperty("enableFilterOnAnalystCustomFields",false);
    }

    public void setEnableFieldDescriptionEditing(boolean value) {
          setProperty("enableFieldDescriptionEditing",value);
    }

    public boolean isEnableFieldDescriptionEditing() {
          return getProperty("enableFieldDescriptionEditing",false);
    }

    public void setShowFilterValueTextPicker(boolean value) {
          setProperty("showFilterValueTextPicker",value);
    }

    // The last property in propOrder. A new property needs a key, accessors, a propOrder entry,
    // and a term in both hashCode and equals.
    public boolean isShowFilterValueTextPicker() {
          return getProperty("showFilterValueTextPicker",false);
    }

    @Override
    public int hashCode() {
          // Hashes the values returned by every getter, in propOrder order, with booleans
          // autoboxed. Because equals compares the same getters, equal objects produce equal
          // hashes. The datatype and provider are not part of the hash.
          return hash(getRecordFieldReferencesToDisable(), isShouldHideVisualizationConfigs(), isShouldHidePreviewToolbar(), isIsDarkMode(), getDarkModePrimaryBackgroundColor(), getDarkModeSecondaryBackgroundColor(), getDarkModeTertiaryBackgroundColor(), isShouldShowAnalystCustomFields(), isShouldShowFilterDataButton(), isShouldShowAlternateFieldsSelectionHeader(), getAlternateFieldsSelectionHeader(), getAlternateFieldsSelectionSubheader(), getFieldSelectionFilterFn(), getFieldSelectionFilterPassback(), isAllowEditFieldProperties(), isFilterNonSsaRecords(), isDisableDragAndDrop(), isShouldShowSelectAllCheckboxesInFieldTree(), isShouldLimitNumberOfFieldsInReport(), isRequireUniqueNamesForSelectedFields(), isShouldHideFieldRelationshipNamesInPreviewHeader(), getAdditionalFieldPropertyQueryInfoMap(), getColumnDisplayInfo(), isShouldShowValidations(), isShouldMakePreviewGridColumnOrderMatchFieldSelectionView(), isShouldShowMapAttributesButton(), isShouldHideFieldSelectionView(), isShouldFilterOneToManyRelationships(), getShouldShowRenameFields(), getMapAttributesDialogInstructionsText(), isShouldShowFieldAlertsBanner(), isShouldShowFieldDescription(), isShouldHideColumnContextMenu(), isShouldAllowTransformationRecordTypeQueries(), isShouldUseDenseGridStyling(), getSyncErrorAlternateText(), getQueryTimeoutOrMemoryErrorAlternateText(), isIsResizable(), isEnableFilterOnAnalystCustomFields(), isEnableFieldDescriptionEditing(), isShowFilterValueTextPicker());
    }

    @Override
    public boolean equals(Object o) {
          // instanceof also rejects null, so equals(null) returns false. A subclass instance
          // passes this check and can equal a base instance that holds the same values.
          if (!(o instanceof EndUserReportingVisualizationConfigOptions)) {
                return false;
          }
          // Identity check. It comes after the type check but before the getter comparisons, which
          // it skips.
          if (this == o) {
                return true;
          }
          final EndUserReportingVisualizationConfigOptions that = ((EndUserReportingVisualizationConfigOptions) o);
          // Compares each pair of getter values with equal, stopping at the first mismatch.
          // Instances built from different TypedValues or providers are equal whenever all these
          // stored values match.
          return equal(getRecordFieldReferencesToDisable(),that.getRecordFieldReferencesToDisable())&&equal(isShouldHideVisualizationConfigs(),that.isShouldHideVisualizationConfigs())&&equal(isShouldHidePreviewToolbar(),that.isShouldHidePreviewToolbar())&&equal(isIsDarkMode(),that.isIsDarkMode())&&equal(getDarkModePrimaryBackgroundColor(),that.getDarkModePrimaryBackgroundColor())&&equal(getDarkModeSecondaryBackgroundColor(),that.getDarkModeSecondaryBackgroundColor())&&equal(getDarkModeTertiaryBackgroundColor(),that.getDarkModeTertiaryBackgroundColor())&&equal(isShouldShowAnalystCustomFields(),that.isShouldShowAnalystCustomFields())&&equal(isShouldShowFilterDataButton(),that.isShouldShowFilterDataButton())&&equal(isShouldShowAlternateFieldsSelectionHeader(),that.isShouldShowAlternateFieldsSelectionHeader())&&equal(getAlternateFieldsSelectionHeader(),that.getAlternateFieldsSelectionHeader())&&equal(getAlternateFieldsSelectionSubheader(),that.getAlternateFieldsSelectionSubheader())&&equal(getFieldSelectionFilterFn(),that.getFieldSelectionFilterFn())&&equal(getFieldSelectionFilterPassback(),that.getFieldSelectionFilterPassback())&&equal(isAllowEditFieldProperties(),that.isAllowEditFieldProperties())&&equal(isFilterNonSsaRecords(),that.isFilterNonSsaRecords())&&equal(isDisableDragAndDrop(),that.isDisableDragAndDrop())&&equal(isShouldShowSelectAllCheckboxesInFieldTree(),that.isShouldShowSelectAllCheckboxesInFieldTree())&&equal(isShouldLimitNumberOfFieldsInReport(),that.isShouldLimitNumberOfFieldsInReport())&&equal(isRequireUniqueNamesForSelectedFields(),that.isRequireUniqueNamesForSelectedFields())&&equal(isShouldHideFieldRelationshipNamesInPreviewHeader(),that.isShouldHideFieldRelationshipNamesInPreviewHeader())&&equal(getAdditionalFieldPropertyQueryInfoMap(),that.getAdditionalFieldPropertyQueryInfoMap())&&equal(getColumnDisplayInfo(),that.getColumnDisplayInfo())&&equal(isShouldShowValidations(),that.isShouldShowValidations())&&equal(isShouldMakePreviewGridColumnOrderMatchFieldSelectionView(),that.isShouldMakePreviewGridColumnOrderMatchFieldSelectionView())&&equal(isShouldShowMapAttributesButton(),that.isShouldShowMapAttributesButton())&&equal(isShouldHideFieldSelectionView(),that.isShouldHideFieldSelectionView())&&equal(isShouldFilterOneToManyRelationships(),that.isShouldFilterOneToManyRelationships())&&equal(getShouldShowRenameFields(),that.getShouldShowRenameFields())&&equal(getMapAttributesDialogInstructionsText(),that.getMapAttributesDialogInstructionsText())&&equal(isShouldShowFieldAlertsBanner(),that.isShouldShowFieldAlertsBanner())&&equal(isShouldShowFieldDescription(),that.isShouldShowFieldDescription())&&equal(isShouldHideColumnContextMenu(),that.isShouldHideColumnContextMenu())&&equal(isShouldAllowTransformationRecordTypeQueries(),that.isShouldAllowTransformationRecordTypeQueries())&&equal(isShouldUseDenseGridStyling(),that.isShouldUseDenseGridStyling())&&equal(getSyncErrorAlternateText(),that.getSyncErrorAlternateText())&&equal(getQueryTimeoutOrMemoryErrorAlternateText(),that.getQueryTimeoutOrMemoryErrorAlternateText())&&equal(isIsResizable(),that.isIsResizable())&&equal(isEnableFilterOnAnalystCustomFields(),that.isEnableFilterOnAnalystCustomFields())&&equal(isEnableFieldDescriptionEditing(),that.isEnableFieldDescriptionEditing())&&equal(isShowFilterValueTextPicker(),that.isShowFilterValueTextPicker());
    }

    @Override
    public <T> T create(IsTypedValue clientValue) {
          // Hands the client value and this object's datatype provider to CdtModelFactory, which
          // decides the concrete type. The generic T is chosen by the caller's target type.
          return CdtModelFactory.create(clientValue, getDatatypeProvider());
    }
}
