/*
 * Exposes the settings of a rich text editor component as typed getters and setters over the
 * generic property store inherited from Component, and binds them to XML through JAXB property
 * access in the order propOrder gives. Each setter writes one named property. Booleans read as
 * false when unset, enum settings are stored as their constant names and parsed back, and the
 * length limit is narrowed to Integer. Equality, hashing and validity all read those same
 * properties back when called, since the class keeps no fields of its own.
 */
package com.torneno.type.cdt;

import static com.google.common.base.Objects.equal;
import static com.google.common.base.Strings.isNullOrEmpty;
import static java.util.Objects.hash;

import com.torneno.core.expr.portable.cdt.CollaborationRichTextEditorWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetHeight;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetSkin;
import com.torneno.core.expr.portable.cdt.ValueAlignment;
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
 * <p>Java class for CollaborationRichTextEditorWidget complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "collaborationRichTextEditorWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    name = "CollaborationRichTextEditorWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "required",
        "disabled",
        "readOnly",
        "disableMentions",
        "placeholder",
        "value",
        "validations",
        "align",
        "saveInto",
        "refreshAfterMode",
        "height",
        "actions",
        "maxLength",
        "skinName",
        "suggestions",
        "footerContents"
    },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createCollaborationRichTextEditorWidget"
)
public class CollaborationRichTextEditorWidget extends Component
    implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder, HasRefreshAfterMode, HasValidations, HasValue {

  public CollaborationRichTextEditorWidget(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public CollaborationRichTextEditorWidget(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // Looks up the registered type by CollaborationRichTextEditorWidgetConstants.QNAME and passes it
  // straight to the superclass, so the provider must know that qualified name.
  public CollaborationRichTextEditorWidget(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(CollaborationRichTextEditorWidgetConstants.QNAME), edtp);
  }

  // Protected so subclasses can supply their own datatype instead of the one found by QNAME.
  protected CollaborationRichTextEditorWidget(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    // The second argument is the fallback, so a widget that never had required set reads as not
    // required; disabled, readOnly and disableMentions follow the same rule.
    return getProperty("required", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setDisableMentions(boolean disableMentions) {
    setProperty("disableMentions", disableMentions);
  }

  public boolean isDisableMentions() {
    return getProperty("disableMentions", false);
  }

  public void setPlaceholder(String placeholder) {
    setProperty("placeholder", placeholder);
  }

  @Override
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setValue(String value) {
    setProperty("value", value);
  }

  @Override
  public String getValue() {
    return getStringProperty("value");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @XmlElement(nillable = false)
  @Override
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setAlign(ValueAlignment align) {
    // Enum settings are stored as constant names rather than enum objects, and null stores null;
    // align, refreshAfter, height and skinName all follow this pattern.
    setProperty("align", (align != null) ? align.name() : null);
  }

  @XmlElement(defaultValue = "DEFAULT")
  public ValueAlignment getAlign() {
    // An unset align falls back to the DEFAULT name, which matches the XML defaultValue. An empty
    // stored string reads as null, and any stored name that is not in ValueAlignment makes valueOf
    // throw IllegalArgumentException.
    String alignStr = getStringProperty("align", ValueAlignment.DEFAULT.name());
    return (isNullOrEmpty(alignStr)) ? null : ValueAlignment.valueOf(alignStr);
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setRefreshAfterMode(RefreshAfterMode refreshAfter) {
    // The key is refreshAfter, not the property name refreshAfterMode, and the getter and the XML
    // element name use the same key, so all three must change together or reads miss what was
    // written.
    setProperty("refreshAfter", (refreshAfter != null) ? refreshAfter.name() : null);
  }

  @Override
  @XmlElement(defaultValue = "UNFOCUS", name = "refreshAfter")
  public RefreshAfterMode getRefreshAfterMode() {
    // An unset value falls back to UNFOCUS, the same value the XML element declares as its
    // default.
    String refreshAfterStr = getStringProperty("refreshAfter",
        RefreshAfterMode.UNFOCUS.name());
    return (isNullOrEmpty(refreshAfterStr)) ? null : RefreshAfterMode.valueOf(refreshAfterStr);
  }

  public void setHeight(RichTextEditorWidgetHeight height) {
    setProperty("height", (height != null) ? height.name() : null);
  }

  public RichTextEditorWidgetHeight getHeight() {
    // No fallback is passed here, unlike align and refreshAfter, so an unset height reads as null.
    String heightStr = getStringProperty("height");
    return (isNullOrEmpty(heightStr)) ? null : RichTextEditorWidgetHeight.valueOf(heightStr);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setMaxLength(final Integer maxLength) {
    setProperty("maxLength", maxLength);
  }

  // Returns null when maxLength is unset; getMaxLength() returns 0 instead.
  @XmlTransient
  public Integer getMaxLength_Nullable() {
    // The stored number may be any Number subtype. Non-Integer values are narrowed with intValue,
    // so a Long 300 gives 300 and a Double 7.9 gives 7.
    final Number value = getProperty("maxLength");
    if (value == null) {
      return null;
    }
    if (value instanceof Integer) {
      return (Integer) value;
    }
    return value.intValue();
  }

  // Turns unset into 0, so callers cannot tell no limit from a limit of zero. equals and hashCode
  // use this form, so an unset widget equals one set to 0.
  @Deprecated
  public Integer getMaxLength() {
    final Integer maxLength = getMaxLength_Nullable();
    return maxLength != null ? maxLength : 0;
  }

  public void setSkinName(RichTextEditorWidgetSkin skinName) {
    setProperty("skinName", (skinName != null) ? skinName.name() : null);
  }

  public RichTextEditorWidgetSkin getSkinName() {
    // Like height, no fallback applies, so an unset skin reads as null and an unknown name throws
    // from valueOf.
    String skinNameStr = getStringProperty("skinName");
    return (isNullOrEmpty(skinNameStr)) ? null : RichTextEditorWidgetSkin.valueOf(skinNameStr);
  }

  public void setSuggestions(List<MentionSuggestion> suggestions) {
    setProperty("suggestions", suggestions);
  }

  @XmlElement(nillable = false)
  public List<MentionSuggestion> getSuggestions() {
    return getListProperty("suggestions");
  }

  public void setFooterContents(Object footerContents) {
    setProperty("footerContents", footerContents);
  }

  public Object getFooterContents() {
    return getProperty("footerContents");
  }

  @Override
  public int hashCode() {
    // Hashes the same getters that equals compares, so equal widgets hash alike; saveInto takes
    // part in neither.
    return hash(
        isRequired(),
        isDisabled(),
        isReadOnly(),
        isDisableMentions(),
        getPlaceholder(),
        getValue(),
        getValidations(),
        getAlign(),
        getRefreshAfterMode(),
        getHeight(),
        getActions(),
        getMaxLength(),
        getSkinName(),
        getSuggestions(),
        getFooterContents());
  }

  @Override
  public boolean equals(Object obj) {
    // The type test runs before the identity check and also turns away null. Subclass instances
    // pass it, so a subclass with the same settings compares equal.
    if (!(obj instanceof CollaborationRichTextEditorWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    CollaborationRichTextEditorWidget rhs = (CollaborationRichTextEditorWidget) obj;
    // Compares each setting by value through its getter, with Objects.equal accepting nulls on
    // either side; lists compare element by element under List.equals.
    return equal(isRequired(), rhs.isRequired()) && equal(isDisabled(), rhs.isDisabled())
        && equal(isReadOnly(), rhs.isReadOnly()) && equal(isDisableMentions(), rhs.isDisableMentions())
        && equal(getPlaceholder(), rhs.getPlaceholder()) && equal(getValue(), rhs.getValue())
        && equal(getValidations(), rhs.getValidations())
        && equal(getAlign(), rhs.getAlign())
        && equal(getRefreshAfterMode(), rhs.getRefreshAfterMode())
        && equal(getHeight(), rhs.getHeight())
        && equal(getActions(), rhs.getActions())
        && equal(getMaxLength(), rhs.getMaxLength())
        && equal(getSkinName(), rhs.getSkinName())
        && equal(getSuggestions(), rhs.getSuggestions())
        && equal(getFooterContents(), rhs.getFooterContents());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this widget's own datatype provider, so created objects
    // resolve types through the same provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // A null or empty list counts as valid. Otherwise the first message reporting itself invalid
    // ends the scan with false.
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
    // Appends directly to the list getValidations returns, without calling setValidations.
    getValidations().add(vm);
  }

  public void addValidationMessage(String message) {
    // Builds a message on this widget's datatype provider, sets its text, then hands it to the
    // other overload.
    ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }
}
