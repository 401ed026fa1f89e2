/*
 * Models a picker component as a typed value, where each setter writes a named property through
 * the inherited setProperty and each getter reads it back through getProperty, getStringProperty
 * or getListProperty, usually with a default for unset values. JAXB annotations map the same
 * getters to XML elements in the propOrder sequence, so XML binding and the property store see the
 * same values. The equals and hashCode methods both compare through these getters, so defaults
 * such as false or FULL count the same as explicitly stored values. The isValid and
 * addValidationMessage methods both work on the list returned by getValidations.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentWidth;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.PickerWidgetConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PickerWidget complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "pickerWidget")
@XmlType(name = "PickerWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "required",
    "readOnly",
    "disabled",
    "maxSelections",
    "value",
    "saveInto",
    "validations",
    "width",
    "placeholder",
    "suggestions",
    "imageSize",
    "imageStyle",
    "actions",
    "noResultsLabel",
    "searchingLabel",
    "selectedTokensHint",
    "numSuggestionsHint",
    "inlineChoices",
    "accessibilityText",
    "nestedChoicesEndpointUrl",
    "nestedChoicesEndpointPayload",
    "loadingLabel",
    "suggestWithoutSearchText",
    "disableSearch",
    "forceFocus"
}, factoryClass = ObjectFactory.class, factoryMethod = "createPickerWidget")
public class PickerWidget extends Component implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder, HasValidations {

  public PickerWidget(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public PickerWidget(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public PickerWidget(ExtendedDataTypeProvider edtp) {
    // Resolves the datatype from the provider by the picker's qualified name, so the provider must
    // know that type before this constructor is used.
    super(edtp.getTypeByQualifiedName(PickerWidgetConstants.QNAME), edtp);
  }

  protected PickerWidget(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  // Stores the flag under the key "required"; the getter below reads the same key and returns
  // false while it is unset.
  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    return getProperty("required", false);
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setMaxSelections(int maxSelections) {
    setProperty("maxSelections", maxSelections);
  }

  public int getMaxSelections() {
    // The default is cast to Number so that a stored value of any numeric type can be read;
    // intValue then narrows it, so a stored Long 3 gives 3 and an unset property gives 0.
    Number maxSelections = getProperty("maxSelections", (Number) 0);
    return maxSelections.intValue();
  }

  public void setValue(List<PickerTokenWidget> value) {
    setProperty("value", value);
  }

  @XmlElement(nillable = false)
  public List<PickerTokenWidget> getValue() {
    // A getter that returns a list from the property store, with nillable = false on the XML
    // element.
    return getListProperty("value");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable = false)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setWidth(ComponentWidth width) {
    // Stores the enum constant's name as a string rather than the enum itself, and passing null
    // stores null; getWidth turns the name back into the enum.
    setProperty("width", width != null ? width.name() : null);
  }

  @XmlElement(defaultValue = "FULL")
  public ComponentWidth getWidth() {
    // An unset width reads as the name of FULL, which matches the XML default. A stored "FULL"
    // gives ComponentWidth.FULL, and null or "" gives null. Any other string that is not a
    // constant name makes valueOf throw IllegalArgumentException.
    String name = getStringProperty("width", ComponentWidth.FULL.name());
    return isNullOrEmpty(name) ? null : ComponentWidth.valueOf(name);
  }

  public void setPlaceholder(String placeholder) {
    setProperty("placeholder", placeholder);
  }

  @Override
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setSuggestions(List<PickerSuggestion> suggestions) {
    setProperty("suggestions", suggestions);
  }

  @XmlElement(nillable = false)
  public List<PickerSuggestion> getSuggestions() {
    return getListProperty("suggestions");
  }

  public void setImageSize(String imageSize) {
    setProperty("imageSize", imageSize);
  }

  public String getImageSize() {
    return getStringProperty("imageSize");
  }

  public void setImageStyle(String imageStyle) {
    setProperty("imageStyle", imageStyle);
  }

  public String getImageStyle() {
    return getStringProperty("imageStyle");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setNoResultsLabel(String noResultsLabel) {
    setProperty("noResultsLabel", noResultsLabel);
  }

  @XmlElement(required = true)
  public String getNoResultsLabel() {
    return getStringProperty("noResultsLabel");
  }

  public void setSearchingLabel(String searchingLabel) {
    setProperty("searchingLabel", searchingLabel);
  }

  @XmlElement(required = true)
  public String getSearchingLabel() {
    return getStringProperty("searchingLabel");
  }

  public void setSelectedTokensHint(String selectedTokensHint) {
    setProperty("selectedTokensHint", selectedTokensHint);
  }

  @XmlElement(required = true)
  public String getSelectedTokensHint() {
    return getStringProperty("selectedTokensHint");
  }

  public void setNumSuggestionsHint(String numSuggestionsHint) {
    setProperty("numSuggestionsHint", numSuggestionsHint);
  }

  @XmlElement(required = true)
  public String getNumSuggestionsHint() {
    return getStringProperty("numSuggestionsHint");
  }

  public void setInlineChoices(List<NestedChoice> inlineChoices) {
    setProperty("inlineChoices", inlineChoices);
  }

  @XmlElement(nillable = false)
  public List<NestedChoice> getInlineChoices() {
    return getListProperty("inlineChoices");
  }

  public void setAccessibilityText(String accessibilityText) {
    setProperty("accessibilityText", accessibilityText);
  }

  public String getAccessibilityText() {
    return getStringProperty("accessibilityText");
  }

  public void setNestedChoicesEndpointUrl(String nestedChoicesEndpointUrl) {
    setProperty("nestedChoicesEndpointUrl", nestedChoicesEndpointUrl);
  }

  @XmlElement(required = true)
  public String getNestedChoicesEndpointUrl() {
    return getStringProperty("nestedChoicesEndpointUrl");
  }

  public void setNestedChoicesEndpointPayload(TypedValue nestedChoicesEndpointPayload) {
    setProperty("nestedChoicesEndpointPayload", nestedChoicesEndpointPayload);
  }

  // Returns the payload as a TypedValue through getTypedValueProperty, unlike the string and list
  // getters.
  public TypedValue getNestedChoicesEndpointPayload() {
    return getTypedValueProperty("nestedChoicesEndpointPayload");
  }

  public void setLoadingLabel(String loadingLabel) {
    setProperty("loadingLabel", loadingLabel);
  }

  @XmlElement(required = true)
  public String getLoadingLabel() {
    return getStringProperty("loadingLabel");
  }

  public void setSuggestWithoutSearchText(boolean suggestWithoutSearchText) {
    setProperty("suggestWithoutSearchText", suggestWithoutSearchText);
  }

  public boolean isSuggestWithoutSearchText() {
    // Each boolean picker flag reads as false until it is set.
    return getProperty("suggestWithoutSearchText", false);
  }

  public void setDisableSearch(boolean disableSearch) {
    setProperty("disableSearch", disableSearch);
  }

  public boolean isDisableSearch() {
    return getProperty("disableSearch", false);
  }

  public void setForceFocus(boolean forceFocus) {
    setProperty("forceFocus", forceFocus);
  }

  public boolean isForceFocus() {
    return getProperty("forceFocus", false);
  }

  @Override
  public int hashCode() {
    // Combines the getter results, defaults included, in a fixed order; any field added to or
    // removed from equals must be changed here as well to keep equal objects hashing alike.
    return hash(
        isRequired(),
        isReadOnly(),
        isDisabled(),
        getMaxSelections(),
        getValue(),
        getValidations(),
        getWidth(),
        getPlaceholder(),
        getSuggestions(),
        getImageSize(),
        getImageStyle(),
        getActions(),
        getNoResultsLabel(),
        getSearchingLabel(),
        getSelectedTokensHint(),
        getNumSuggestionsHint(),
        getInlineChoices(),
        getAccessibilityText(),
        getNestedChoicesEndpointUrl(),
        getNestedChoicesEndpointPayload(),
        getLoadingLabel(),
        isSuggestWithoutSearchText(),
        isDisableSearch(),
        isForceFocus());
  }

  @Override
  public boolean equals(Object other) {
    // The instanceof test also rejects null before the identity shortcut. A subclass instance can
    // be equal to a PickerWidget when all the compared getters match.
    if (!(other instanceof PickerWidget)) { return false; }
    if (this == other) { return true; }
    PickerWidget otherPickerWidget = (PickerWidget) other;
    // Compares field by field through the getters and stops at the first mismatch, so an unset
    // flag equals an explicit false and an unset width equals FULL.
    return equal(isRequired(), otherPickerWidget.isRequired())
        && equal(isReadOnly(), otherPickerWidget.isReadOnly())
        && equal(isDisabled(), otherPickerWidget.isDisabled())
        && equal(getMaxSelections(), otherPickerWidget.getMaxSelections())
        && equal(getValue(), otherPickerWidget.getValue())
        && equal(getValidations(), otherPickerWidget.getValidations())
        && equal(getWidth(), otherPickerWidget.getWidth())
        && equal(getPlaceholder(), otherPickerWidget.getPlaceholder())
        && equal(getSuggestions(), otherPickerWidget.getSuggestions())
        && equal(getImageSize(), otherPickerWidget.getImageSize())
        && equal(getImageStyle(), otherPickerWidget.getImageStyle())
        && equal(getActions(), otherPickerWidget.getActions())
        && equal(getNoResultsLabel(), otherPickerWidget.getNoResultsLabel())
        && equal(getSearchingLabel(), otherPickerWidget.getSearchingLabel())
        && equal(getSelectedTokensHint(), otherPickerWidget.getSelectedTokensHint())
        && equal(getNumSuggestionsHint(), otherPickerWidget.getNumSuggestionsHint())
        && equal(getInlineChoices(), otherPickerWidget.getInlineChoices())
        && equal(getAccessibilityText(), otherPickerWidget.getAccessibilityText())
        && equal(getNestedChoicesEndpointUrl(), otherPickerWidget.getNestedChoicesEndpointUrl())
        && equal(getNestedChoicesEndpointPayload(), otherPickerWidget.getNestedChoicesEndpointPayload())
        && equal(getLoadingLabel(), otherPickerWidget.getLoadingLabel())
        && equal(isSuggestWithoutSearchText(), otherPickerWidget.isSuggestWithoutSearchText())
        && equal(isDisableSearch(), otherPickerWidget.isDisableSearch())
        && equal(isForceFocus(), otherPickerWidget.isForceFocus());
  }

  @Override
  public <T> T create(IsTypedValue data) {
    // Delegates construction of a model object from the data to CdtModelFactory, using this
    // widget's own datatype provider.
    return CdtModelFactory.create(data, getDatatypeProvider());
  }

  /**
   * This checks if any validation is present and delegate to it to return the validity
   */
  @Override
  public boolean isValid() {
    List<ValidationMessage> validations = getValidations();
    // A null or empty list counts as valid, so a picker with no validations is always valid.
    if (validations == null || validations.isEmpty()) { return true; }
    for (ValidationMessage validation : validations) {
      // Returns false at the first invalid message, without checking the rest. For example, with
      // three messages where the second is invalid, the loop ends after two checks.
      if (!validation.isValid()) { return false; }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage message) {
    // Appends to the list returned by getValidations; if that call returns null, this throws
    // NullPointerException.
    getValidations().add(message);
  }

  public void addValidationMessage(String message) {
    // Builds the message with this widget's datatype provider, so it resolves types the same way
    // as its owner, then sets the text and hands it to the overload above.
    ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(message);
    addValidationMessage(validationMessage);
  }
}
