/*
 * Models a record-action UI component as a typed value whose fields sit in the inherited property
 * store, each exposed through a getter and setter pair that JAXB binds in propOrder order. Enum
 * fields are stored as constant names and rebuilt with valueOf when read, three of them with a
 * fallback name. buttonVersion is stored as a number and narrowed to an Integer when read.
 * Equality and hashing walk thirteen getters in matching order and leave out saveInto, so widgets
 * that differ only there compare equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.RecordActionDisplay;
import com.torneno.core.expr.portable.cdt.RecordActionFieldOrientation;
import com.torneno.core.expr.portable.cdt.RecordActionFieldStyle;
import com.torneno.core.expr.portable.cdt.RecordActionWidgetConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordActionWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordActionWidget", factoryClass = ObjectFactory.class, factoryMethod = "createRecordActionWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "recordActions", "size", "componentStyle", "buttonStyle", "buttonColor",
  "buttonVersion", "labelStyle", "orientation", "align", "actions", "disabled", "securityOnDemand", "value", "saveInto" })
public class RecordActionWidget extends Component implements HasDisabled {

  public RecordActionWidget(TypedValue typedVal, ExtendedDataTypeProvider ext) {
    super(typedVal, ext);
  }

  @SuppressWarnings("rawtypes")
  public RecordActionWidget(IsTypedValue typedVal, ExtendedDataTypeProvider ext) {
    super(typedVal, ext);
  }

  public RecordActionWidget(ExtendedDataTypeProvider provider) {
    // Resolves this component's datatype by its constant qualified name, so a provider alone is
    // enough to build an empty widget.
    super(provider.getTypeByQualifiedName(RecordActionWidgetConstants.QNAME), provider);
  }

  protected RecordActionWidget(Datatype dt, ExtendedDataTypeProvider ext) {
    super(dt, ext);
  }

  /**
   * The list of Record Actions to be displayed by the record action component
   */
  public void setRecordActions(List<Object> recordActions) {
    setProperty("recordActions", recordActions);
  }

  @XmlElement(nillable=false)
  public List<Object> getRecordActions() {
    return getListProperty("recordActions");
  }

  /**
   * The size of the component.
   */
  public void setSize(String size) {
    setProperty("size", size);
  }

  public String getSize() {
    return getStringProperty("size");
  }

  /**
   * The style of the component.  Defaults to BUTTON.
   */
  public void setComponentStyle(RecordActionFieldStyle componentStyle) {
    // Stores the constant name, or null for null, so the getter can rebuild the enum with valueOf.
    setProperty("componentStyle", componentStyle != null ? componentStyle.name() : null);
  }

  @XmlElement(defaultValue="BUTTON")
  public RecordActionFieldStyle getComponentStyle() {
    // BUTTON's name is passed as the default for this read. If the read still yields null or an
    // empty string, the method returns null rather than BUTTON. Any name that is not a
    // RecordActionFieldStyle constant makes valueOf throw IllegalArgumentException.
    String name = getStringProperty("componentStyle", RecordActionFieldStyle.BUTTON.name());
    return isNullOrEmpty(name) ? null : RecordActionFieldStyle.valueOf(name);
  }

  /**
   * The style of the button.
   */
  public void setButtonStyle(String buttonStyle) {
    setProperty("buttonStyle", buttonStyle);
  }


  public String getButtonStyle() {
    return getStringProperty("buttonStyle");
  }

  /**
   * The color of the button.
   */
  public void setButtonColor(String buttonColor) {
    setProperty("buttonColor", buttonColor);
  }

  public String getButtonColor() {
    return getStringProperty("buttonColor");
  }


  /**
   * The version of the button.
   */
  public void setButtonVersion(Integer buttonVersion) {
    setProperty("buttonVersion", buttonVersion);
  }

  /**
   * Returns the button version, or null if it is not set.
   */
  @XmlTransient
  public Integer getButtonVersion_Nullable() {
    // Read as a Number so that an Integer, a Long or another numeric type stored under this key
    // all work; anything non-numeric fails the cast. A non-Integer is narrowed with intValue, so a
    // stored 7L gives 7 and a stored 2.9 gives 2.
    Number v = (Number) getProperty("buttonVersion");
    if (v == null) return null;
    if (v instanceof Integer) return (Integer) v;
    return v.intValue();
  }

  // Maps an unset version to 0, so a caller cannot tell an unset version from an explicit 0;
  // getButtonVersion_Nullable keeps that difference. This is the getter JAXB binds, since the
  // nullable one is transient. hashCode and equals call it too, so an unset version and a version
  // of 0 compare equal.
  @Deprecated
  public Integer getButtonVersion() {
    Integer temp = getButtonVersion_Nullable();
    return temp != null ? temp.intValue() : 0;
  }

  /**
   * The label style of the component.  Defaults to LABEL_AND_ICON.
   */
  public void setLabelStyle(RecordActionDisplay labelStyle) {
    setProperty("labelStyle", labelStyle != null ? labelStyle.name() : null);
  }

  @XmlElement(defaultValue="LABEL_AND_ICON")
  public RecordActionDisplay getLabelStyle() {
    // LABEL_AND_ICON's name is the default for this read. A null or empty result still returns
    // null, and an unknown name makes valueOf throw.
    String name = getStringProperty("labelStyle",  RecordActionDisplay.LABEL_AND_ICON.name());
    return isNullOrEmpty(name) ? null : RecordActionDisplay.valueOf(name);
  }

  /**
   * The orientation of the component.
   */
  public void setOrientation(RecordActionFieldOrientation orientation) {
    setProperty("orientation", orientation != null ? orientation.name() : null);
  }

  @XmlElement(required=true)
  public RecordActionFieldOrientation getOrientation() {
    // No default is given, unlike the style and alignment getters, so an unset orientation reads
    // back as null.
    String name = getStringProperty("orientation");
    return isNullOrEmpty(name) ? null : RecordActionFieldOrientation.valueOf(name);
  }

  /**
   * The alignment of the component.  Defaults to START.
   */
  public void setAlign(ComponentAlign align) {
    setProperty("align", align != null ? align.name() : null);
  }

  @XmlElement(defaultValue="START")
  public ComponentAlign getAlign() {
    // START's name is the default for this read. A null or empty result returns null, and an
    // unknown name makes valueOf throw.
    String name = getStringProperty("align", ComponentAlign.START.name());
    return isNullOrEmpty(name) ? null : ComponentAlign.valueOf(name);
  }

  /**
   * A list of secondary actions displayed in the component.
   */
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Indicates whether the interface displays read-only instead of the normal interaction elements.
   */
  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // False is passed as the default value for the key.
    return getProperty("disabled", false);
  }

  /**
   * Controls if the record type's required security role assignments should be calculated on demand when the record
   * action is selected or not. Defaults to false.
   */
  public void setSecurityOnDemand(boolean securityOnDemand) {
    setProperty("securityOnDemand", securityOnDemand);
  }

  public boolean isSecurityOnDemand() {
    // Read with false as the default, matching the documented default of off.
    return getProperty("securityOnDemand", false);
  }

  /**
   * The current value of the component.
   */
  public void setValue(TypedValue value) {
    setProperty("value", value);
  }

  public TypedValue getValue() {
    // Read through the typed-value accessor rather than getProperty, matching the TypedValue that
    // the setter takes.
    return getTypedValueProperty("value");
  }

  /**
   * Where the component stores its data.
   * Valid types: Save
   */
  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable=true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen values, in the same order, that equals compares. The button version
    // enters as the 0-mapped value, so unset and 0 hash alike.
    return hash(getRecordActions(),
      getSize(),
      getComponentStyle(),
      getButtonStyle(),
      getButtonColor(),
      getButtonVersion(),
      getLabelStyle(),
      getOrientation(),
      getAlign(),
      getActions(),
      isDisabled(),
      isSecurityOnDemand(),
      getValue());
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test comes first, so null and unrelated types return false before the
    // identity check; subclass instances pass it.
    if (!(o instanceof RecordActionWidget))  return false;
    if (this == o) return true;
    RecordActionWidget c = (RecordActionWidget) o;
    // Each field pair is compared in turn, and the chain stops at the first mismatch.
    return
      equal(getRecordActions(), c.getRecordActions())
      && equal(getSize(), c.getSize())
      && equal(getComponentStyle(), c.getComponentStyle())
      && equal(getButtonStyle(), c.getButtonStyle())
      && equal(getButtonColor(), c.getButtonColor())
      && equal(getButtonVersion(), c.getButtonVersion())
      && equal(getLabelStyle(), c.getLabelStyle())
      && equal(getOrientation(), c.getOrientation())
      && equal(getAlign(), c.getAlign())
      && equal(getActions(), c.getActions())
      && equal(isDisabled(), c.isDisabled())
      && equal(isSecurityOnDemand(), c.isSecurityOnDemand())
      && equal(getValue(), c.getValue());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
      // Creates a typed model for tv through CdtModelFactory with this widget's datatype provider;
      // the caller's T decides the type the result is returned as.
      return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
