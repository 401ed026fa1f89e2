/*
 * Models a field holding a list of HierarchyFieldNode entries, kept as a typed value whose fields
 * live in the inherited property store under string keys. Setters write one key each and store
 * enum choices as constant names. Getters decode those names, and only label position, layout and
 * height have fallbacks. Actions are an untyped list. JAXB binds the accessor pairs in propOrder,
 * and equals and hashCode use the same twelve getters. A new field must therefore be added to the
 * key strings, propOrder, the accessors and both of those methods.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FieldLayoutInstructionsPosition;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.HierarchyFieldConstants;
import com.torneno.core.expr.portable.cdt.HierarchyFieldHeight;
import com.torneno.core.expr.portable.cdt.HierarchyFieldLayout;
import com.torneno.core.expr.portable.cdt.LabelPosition;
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
 * When JAXB reads XML, it creates instances through ObjectFactory.createHierarchyField, and
 * propOrder fixes the order of the XML elements.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "hierarchyField",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "HierarchyField",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createHierarchyField",
    propOrder = { "label", "labelPosition", "instructions", "nodes", "layout", "height", "actions", "helpTooltip",
        "instructionsPosition", "zoomOutLabel", "zoomInLabel", "accessibilityText" }
)
public class HierarchyField extends Component implements HasInstructions, HasLabel, HasLabelPosition, HasHelpTooltip, HasHierarchyFieldHeight, IsLayout {
  public HierarchyField(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HierarchyField(IsTypedValue isTypedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HierarchyField(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the datatype by its qualified name, so a new empty field still carries its type.
    super(datatypeProvider.getTypeByQualifiedName(HierarchyFieldConstants.QNAME), datatypeProvider);
  }

  protected HierarchyField(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setLabelPosition(LabelPosition labelPosition) {
    // Stores the constant name, or null when given null.
    setProperty("labelPosition", labelPosition != null ? labelPosition.name() : null);
  }

  @Override
  @XmlElement(defaultValue = "ABOVE")
  public LabelPosition getLabelPosition() {
    // ABOVE is the fallback. A null or empty stored name gives null, and a name that matches no
    // LabelPosition constant makes valueOf throw IllegalArgumentException.
    String position = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    return isNullOrEmpty(position) ? null : LabelPosition.valueOf(position);
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setNodes(List<HierarchyFieldNode> nodes) {
    // The element type is erased at runtime, so nothing here checks that the entries really are
    // HierarchyFieldNode.
    setProperty("nodes", nodes);
  }

  @XmlElement(nillable = false)
  public List<HierarchyFieldNode> getNodes() {
    // The List<HierarchyFieldNode> type comes only from the declared return; this method does not
    // check the contents against it.
    return getListProperty("nodes");
  }

  public void setLayout(HierarchyFieldLayout layout) {
    setProperty("layout", layout != null ? layout.name() : null);
  }

  @XmlElement(defaultValue = "TREE")
  public HierarchyFieldLayout getLayout() {
    // TREE is the fallback, decoded the same way as the label position.
    String layout = getStringProperty("layout", HierarchyFieldLayout.TREE.name());
    return isNullOrEmpty(layout) ? null : HierarchyFieldLayout.valueOf(layout);
  }

  public void setHeight(HierarchyFieldHeight height) {
    setProperty("height", height != null ? height.name() : null);
  }

  @Override
  @XmlElement(defaultValue = "MEDIUM")
  public HierarchyFieldHeight getHeight() {
    // Implements the height accessor from an implemented interface, with MEDIUM as the fallback
    // name.
    String height = getStringProperty("height", HierarchyFieldHeight.MEDIUM.name());
    return isNullOrEmpty(height) ? null : HierarchyFieldHeight.valueOf(height);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setHelpTooltip(String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }

  @Override
  public String getHelpTooltip() {
    // Returns the raw string with no fallback.
    return getStringProperty("helpTooltip");
  }

  public void setInstructionsPosition(FieldLayoutInstructionsPosition instructionsPosition) {
    setProperty("instructionsPosition", instructionsPosition != null ? instructionsPosition.name() : null);
  }

  public FieldLayoutInstructionsPosition getInstructionsPosition() {
    // Unlike labelPosition there is no fallback, so an unset or empty position decodes to null.
    String position = getStringProperty("instructionsPosition");
    return isNullOrEmpty(position) ? null : FieldLayoutInstructionsPosition.valueOf(position);
  }

  public void setZoomOutLabel(String zoomOutLabel) {
    setProperty("zoomOutLabel", zoomOutLabel);
  }

  public String getZoomOutLabel() {
    // Plain strings with no fallback, as with the zoom-in and accessibility text.
    return getStringProperty("zoomOutLabel");
  }

  public void setZoomInLabel(String zoomInLabel) {
    setProperty("zoomInLabel", zoomInLabel);
  }

  public String getZoomInLabel() {
    return getStringProperty("zoomInLabel");
  }

  public void setAccessibilityText(String accessibilityText) {
    setProperty("accessibilityText", accessibilityText);
  }

  public String getAccessibilityText() {
    return getStringProperty("accessibilityText");
  }

  @Override
  public int hashCode() {
    // Hashes the decoded getter results, the same twelve fields equals compares, so equal fields
    // hash alike.
    return hash(getLabel(), getLabelPosition(), getInstructions(), getNodes(), getLayout(), getHeight(),
        getActions(), getHelpTooltip(), getInstructionsPosition(), getZoomOutLabel(), getZoomInLabel(), getAccessibilityText());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so null returns false; subclass instances pass and are
    // compared field by field.
    if (!(obj instanceof HierarchyField))
      return false;
    if (this == obj)
      return true;
    HierarchyField other = (HierarchyField) obj;
    return equal(getLabel(), other.getLabel()) && equal(getLabelPosition(), other.getLabelPosition()) &&
        equal(getInstructions(), other.getInstructions()) && equal(getNodes(), other.getNodes()) &&
        equal(getLayout(), other.getLayout()) && equal(getHeight(), other.getHeight()) &&
        equal(getActions(), other.getActions()) && equal(getHelpTooltip(), other.getHelpTooltip()) &&
        equal(getInstructionsPosition(), other.getInstructionsPosition()) &&
        equal(getZoomOutLabel(), other.getZoomOutLabel()) && equal(getZoomInLabel(), other.getZoomInLabel()) &&
        equal(getAccessibilityText(), other.getAccessibilityText());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this field's datatype provider, leaving the type T
    // unchecked here.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
