/*
 * Exposes the settings of a styled text editor component, including allowed formats, mentions, a
 * size limit and a border toggle, as typed accessors over the property store inherited from
 * Component. These are bound to XML through JAXB property access in the order propOrder gives.
 * Booleans read as false when unset, sizeLimit is narrowed to Integer and has a variant that
 * reports unset as 0, and lists come back as stored. Equality, hashing and validity read the same
 * properties back when called, and new validation messages are built on this widget's datatype
 * provider.
 */
package com.torneno.type.cdt;

import static com.google.common.base.Objects.equal;
import static java.util.Objects.hash;

import com.torneno.core.expr.portable.cdt.CollaborationStyledTextEditorWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.StyledTextEditorAllowedFormat;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CollaborationStyledTextEditorWidget complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "collaborationStyledTextEditorWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    name = "CollaborationStyledTextEditorWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "value",
        "saveInto",
        "actions",
        "required",
        "disabled",
        "validations",
        "readOnly",
        "sizeLimit",
        "placeholder",
        "allowedFormats",
        "footerContents",
        "allowMentions",
        "suggestions",
        "hideBorder"
    },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createCollaborationStyledTextEditorWidget"
)
public class CollaborationStyledTextEditorWidget extends Component
    implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder, HasValidations {

  public CollaborationStyledTextEditorWidget(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public CollaborationStyledTextEditorWidget(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public CollaborationStyledTextEditorWidget(ExtendedDataTypeProvider edtp) {
    // Passes the type registered under CollaborationStyledTextEditorWidgetConstants.QNAME to the
    // superclass, so the provider must know that name.
    super(edtp.getTypeByQualifiedName(CollaborationStyledTextEditorWidgetConstants.QNAME), edtp);
  }

  protected CollaborationStyledTextEditorWidget(Datatype dt, ExtendedDataTypeProvider edtp) {
    // Protected so subclasses can pass a datatype of their own instead of the QNAME lookup.
    super(dt, edtp);
  }

  public void setValue(String value) {
    setProperty("value", value);
  }

  public String getValue() {
    return getStringProperty("value");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // saveInto is declared non-nillable here, whereas the rich text and color picker widgets declare
  // it nillable.
  @XmlElement(nillable = false)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    // The fallback false means required, disabled, readOnly, allowMentions and hideBorder are all
    // off until set.
    return getProperty("required", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @XmlElement(nillable = false)
  @Override
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setSizeLimit(final Integer sizeLimit) {
    setProperty("sizeLimit", sizeLimit);
  }

  // Use getSizeLimit() when there is no need to distinguish between null and 0.
  @XmlTransient
  public Integer getSizeLimit_Nullable() {
    // Accepts any stored Number subtype and narrows non-Integer values with intValue, so a Long
    // 2048 gives 2048 and a Double 10.5 gives 10.
    final Number value = getProperty("sizeLimit");
    if (value == null) {
      return null;
    }

    if (value instanceof Integer) {
      return (Integer) value;
    }

    return value.intValue();
  }

  // Reports unset as 0. equals and hashCode use this form, so a widget with no sizeLimit equals
  // one whose sizeLimit is 0.
  @Deprecated
  public Integer getSizeLimit() {
    final Integer sizeLimit = getSizeLimit_Nullable();
    return sizeLimit != null ? sizeLimit : 0;
  }

  public void setPlaceholder(String placeholder) {
    setProperty("placeholder", placeholder);
  }

  @Override
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setAllowedFormats(List<StyledTextEditorAllowedFormat> allowedFormats) {
    setProperty("allowedFormats", allowedFormats);
  }

  @XmlElement(nillable = false)
  public List<StyledTextEditorAllowedFormat> getAllowedFormats() {
    // Allowed formats are stored as a list of enum values as passed, not converted to names the
    // way single enum settings are in the rich text widget.
    return getListProperty("allowedFormats");
  }

  public void setFooterContents(Object footerContents) {
    setProperty("footerContents", footerContents);
  }

  public Object getFooterContents() {
    return getProperty("footerContents");
  }

  public void setAllowMentions(boolean allowMentions) {
    setProperty("allowMentions", allowMentions);
  }

  public boolean isAllowMentions() {
    // Mentions are off unless enabled; this is the reverse sense of the rich text widget's
    // disableMentions flag.
    return getProperty("allowMentions", false);
  }

  public void setSuggestions(List<MentionSuggestion> suggestions) {
    setProperty("suggestions", suggestions);
  }

  @XmlElement(nillable = false)
  public List<MentionSuggestion> getSuggestions() {
    return getListProperty("suggestions");
  }

  public void setHideBorder(boolean hideBorder) {
    setProperty("hideBorder", hideBorder);
  }

  public boolean isHideBorder() {
    return getProperty("hideBorder", false);
  }

  @Override
  public int hashCode() {
    // Hashes the same properties equals compares, so equal widgets hash alike; saveInto is left
    // out of both.
    return hash(
        getValue(),
        getActions(),
        isRequired(),
        isDisabled(),
        getValidations(),
        isReadOnly(),
        getSizeLimit(),
        getPlaceholder(),
        getAllowedFormats(),
        getFooterContents(),
        isAllowMentions(),
        getSuggestions(),
        isHideBorder());
  }

  @Override
  public boolean equals(Object obj) {
    // The type test comes first and also rejects null. Subclass instances pass it and can compare
    // equal to this class.
    if (!(obj instanceof CollaborationStyledTextEditorWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    CollaborationStyledTextEditorWidget rhs = (CollaborationStyledTextEditorWidget) obj;
    // Each property is compared through its getter with Objects.equal, so null matches only null
    // and lists compare element by element.
    return equal(getValue(), rhs.getValue()) && equal(getActions(), rhs.getActions())
        && equal(isRequired(), rhs.isRequired()) && equal(isDisabled(), rhs.isDisabled())
        && equal(getValidations(), rhs.getValidations())
        && equal(isReadOnly(), rhs.isReadOnly())
        && equal(getSizeLimit(), rhs.getSizeLimit())
        && equal(getPlaceholder(), rhs.getPlaceholder())
        && equal(getAllowedFormats(), rhs.getAllowedFormats())
        && equal(getFooterContents(), rhs.getFooterContents())
        && equal(isAllowMentions(), rhs.isAllowMentions())
        && equal(getSuggestions(), rhs.getSuggestions())
        && equal(isHideBorder(), rhs.isHideBorder());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this widget's provider, so the created object shares its
    // type lookups.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // Valid when there are no messages, null or empty; otherwise false as soon as one message
    // reports invalid.
    List<ValidationMessage> vms = getValidations();
    if (vms == null || vms.isEmpty()) {
      return true;
    }
    for (ValidationMessage vm : vms) {
      if (!vm.isValid()) {
        return false;
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage vm) {
    // Adds to the list from getValidations directly rather than replacing it through
    // setValidations.
    getValidations().add(vm);
  }

  public void addValidationMessage(String message) {
    // Creates the message on this widget's datatype provider, sets its text, and delegates to the
    // overload that appends it.
    ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }
}
