/*
 * Models a clickable link component as a typed value: each setter stores its argument under a
 * named property of the backing data and each getter reads it back, while a second group of
 * getters reads extra settings such as confirmation texts from foreign attributes and has no
 * setters. JAXB binds the getter/setter pairs through property access in the propOrder sequence.
 * hashCode and equals are built from one shared getter list, and create turns nested typed values
 * into model objects using this link's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConfirmButtonStyle;
import com.torneno.core.expr.portable.cdt.DynamicLinkConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.ProducesValue;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DynamicLink",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDynamicLink",
    propOrder = {
        "label", "value", "saveInto", "actions", "tooltip", "href", "icon", "disabled"
    }
)
@XmlRootElement(name = "dynamicLink", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class DynamicLink extends Component implements HasDisabled, HasLabel, ProducesValue<TypedValue>, GridLink {
  public DynamicLink(final TypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public DynamicLink(final IsTypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public DynamicLink(final ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty link by looking up the link datatype through its qualified name constant, so
    // the provider must know that type.
    super(datatypeProvider.getTypeByQualifiedName(DynamicLinkConstants.QNAME), datatypeProvider);
  }

  // Lets subclasses supply their own datatype instead of the one found by
  // DynamicLinkConstants.QNAME.
  protected DynamicLink(final Datatype cdt, final ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }

  public void setLabel(final String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setValue(final TypedValue value) {
    setProperty("value", value);
  }

  @Override
  public TypedValue getValue() {
    return getTypedValueProperty("value");
  }

  public void setSaveInto(final List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // Save entries are declared with the Save schema type, and nillable=true lets the element appear
  // as xsi:nil, which actions below does not allow.
  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setTooltip(final String tooltip) {
    setProperty("tooltip", tooltip);
  }

  public String getTooltip() {
    return getStringProperty("tooltip");
  }

  public void setHref(final String href) {
    setProperty("href", href);
  }

  public String getHref() {
    return getStringProperty("href");
  }

  public void setIcon(final RichTextFontAwesomeIcon icon) {
    setProperty("icon", icon);
  }

  public RichTextFontAwesomeIcon getIcon() {
    return getProperty("icon");
  }

  public void setDisabled(final boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // false is passed as the fallback, so a link with no stored disabled flag reports itself
    // enabled.
    return getProperty("disabled", false);
  }

  // The getters from here down read foreign attributes only; having no setter and no place in
  // propOrder, they stay outside the JAXB element mapping, and all of them except isExpanded feed
  // hashCode and equals.
  public Boolean getIsExpanded() {
    return getBooleanForeignAttribute("isExpanded");
  }

  public String getSecondaryLabel() {
    return getForeignAttribute("secondaryLabel");
  }

  public String getAction() {
    return getForeignAttribute("action");
  }

  public String getConfirmHeader() {
    return getForeignAttribute("confirmHeader");
  }

  public String getConfirmMessage() {
    return getForeignAttribute("confirmMessage");
  }

  public String getConfirmButtonLabel() {
    return getForeignAttribute("confirmButtonLabel");
  }

  public String getCancelButtonLabel() {
    return getForeignAttribute("cancelButtonLabel");
  }

  private ConfirmButtonStyle getConfirmButtonStyle() {
    return getConfirmButtonStyle(null);
  }

  // Passes every ConfirmButtonStyle constant so the stored attribute text can be matched to one,
  // with nullEquivalent supplied by the caller; the private overload above passes null and is the
  // form used by hashCode and equals.
  public ConfirmButtonStyle getConfirmButtonStyle(final ConfirmButtonStyle nullEquivalent) {
    return getEnumForeignAttribute("confirmButtonStyle", nullEquivalent, ConfirmButtonStyle.values());
  }

  @Override
  public int hashCode() {
    // saveInto and isExpanded are left out here and in equals, so two links differing only in
    // those hash and compare alike; keep both methods on the same list.
    return hash(getLabel(), getValue(), getActions(),
        getTooltip(), getHref(), getIcon(), isDisabled(),
        getSecondaryLabel(), getAction(), getConfirmHeader(), getConfirmMessage(),
        getConfirmButtonLabel(), getCancelButtonLabel(), getConfirmButtonStyle());
  }

  @Override
  public boolean equals(final Object obj) {
    // The instanceof test runs first, so a null argument returns false before any getter is
    // called; subclass instances pass it too.
    if (!(obj instanceof DynamicLink)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final DynamicLink that = (DynamicLink) obj;
    return equal(getLabel(), that.getLabel()) &&
        equal(getValue(), that.getValue()) &&
        equal(getActions(), that.getActions()) &&
        equal(getTooltip(), that.getTooltip()) &&
        equal(getHref(), that.getHref()) &&
        equal(getIcon(), that.getIcon()) &&
        equal(isDisabled(), that.isDisabled()) &&
        equal(getSecondaryLabel(), that.getSecondaryLabel()) &&
        equal(getAction(), that.getAction()) &&
        equal(getConfirmHeader(), that.getConfirmHeader()) &&
        equal(getConfirmMessage(), that.getConfirmMessage()) &&
        equal(getConfirmButtonLabel(), that.getConfirmButtonLabel()) &&
        equal(getCancelButtonLabel(), that.getCancelButtonLabel()) &&
        equal(getConfirmButtonStyle(), that.getConfirmButtonStyle());
  }

  @Override
  public <T> T create(final IsTypedValue value) {
    // The result type T is chosen by the caller's assignment, with no check here that the created
    // model fits it.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
