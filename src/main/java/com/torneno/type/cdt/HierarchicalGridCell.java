/*
 * Models one cell of a hierarchical grid as a typed value whose fields live in the property store
 * inherited from Component under string keys. Setters write one key each and store enum choices as
 * constant names. Getters read the keys back and decode names with valueOf; indent is the only
 * field with a fallback. JAXB binds the accessor pairs in propOrder, and equals and hashCode both
 * use the same thirteen getters. A new field must be added to the key strings, propOrder, the
 * accessors and both of those methods.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HierarchicalGridCellConstants;
import com.torneno.core.expr.portable.cdt.HierarchicalGridCellIcon;
import com.torneno.core.expr.portable.cdt.HierarchicalGridCellLabelStyle;
import com.torneno.core.expr.portable.cdt.TooltipWidth;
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
 * When JAXB reads XML, it builds instances through ObjectFactory.createHierarchicalGridCell, and
 * propOrder fixes the order of the XML elements.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "hierarchicalGridCell",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "HierarchicalGridCell",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createHierarchicalGridCell",
    propOrder = { "isInterface", "indent", "label", "labelLink", "labelStyle", "labelTooltip", "labelTooltipWidth",
        "icon", "secondaryIcon", "iconLink", "iconTooltip", "image", "actions" }
)
public class HierarchicalGridCell extends Component implements HasLabel {

  public HierarchicalGridCell(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HierarchicalGridCell(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HierarchicalGridCell(final ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the grid-cell datatype by its qualified name, so a new empty cell still carries its
    // type.
    super(datatypeProvider.getTypeByQualifiedName(HierarchicalGridCellConstants.QNAME), datatypeProvider);
  }

  protected HierarchicalGridCell(final Datatype type, final ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setIsInterface(Boolean isInterface) {
    setProperty("isInterface", isInterface);
  }

  public Boolean isIsInterface() {
    // Casts the stored value straight to Boolean. A null from the store stays null rather than
    // becoming false, and a stored non-Boolean throws ClassCastException.
    return (Boolean) getProperty("isInterface");
  }

  public void setIndent(int indent) {
    // The int is autoboxed to Integer before it is stored.
    setProperty("indent", indent);
  }

  public int getIndent() {
    // Reads through Number so any boxed numeric type works, with 0 as the fallback. For example, a
    // stored Long 3 gives 3 and a stored Double 2.7 truncates to 2.
    return ((Number) getProperty("indent", 0)).intValue();
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setLabelLink(Object labelLink) {
    setProperty("labelLink", labelLink);
  }

  public Object getLabelLink() {
    return getProperty("labelLink");
  }

  public void setLabelStyle(HierarchicalGridCellLabelStyle labelStyle) {
    // Stores the constant name, or null when given null.
    setProperty("labelStyle", labelStyle != null ? labelStyle.name() : null);
  }

  public HierarchicalGridCellLabelStyle getLabelStyle() {
    // There is no fallback: a null or empty name gives null. An unknown name makes valueOf throw
    // IllegalArgumentException.
    String labelStyle = getStringProperty("labelStyle");
    return isNullOrEmpty(labelStyle) ? null : HierarchicalGridCellLabelStyle.valueOf(labelStyle);
  }

  public void setLabelTooltip(String labelTooltip) {
    setProperty("labelTooltip", labelTooltip);
  }

  public String getLabelTooltip() {
    return getStringProperty("labelTooltip");
  }

  public void setLabelTooltipWidth(TooltipWidth labelTooltipWidth) {
    setProperty("labelTooltipWidth", labelTooltipWidth != null ? labelTooltipWidth.name() : null);
  }

  public TooltipWidth getLabelTooltipWidth() {
    String labelTooltipWidth = getStringProperty("labelTooltipWidth");
    return isNullOrEmpty(labelTooltipWidth) ? null : TooltipWidth.valueOf(labelTooltipWidth);
  }

  public void setIcon(HierarchicalGridCellIcon icon) {
    // Stores the icon's constant name, which getIcon turns back into the enum.
    setProperty("icon", icon != null ? icon.name() : null);
  }

  public HierarchicalGridCellIcon getIcon() {
    String icon = getStringProperty("icon");
    return isNullOrEmpty(icon) ? null : HierarchicalGridCellIcon.valueOf(icon);
  }

  public void setSecondaryIcon(HierarchicalGridCellIcon secondaryIcon) {
    setProperty("secondaryIcon", secondaryIcon != null ? secondaryIcon.name() : null);
  }

  public HierarchicalGridCellIcon getSecondaryIcon() {
    // Uses the same HierarchicalGridCellIcon enum as icon but reads its own key, secondaryIcon.
    String icon = getStringProperty("secondaryIcon");
    return isNullOrEmpty(icon) ? null : HierarchicalGridCellIcon.valueOf(icon);
  }

  public void setIconLink(Object iconLink) {
    setProperty("iconLink", iconLink);
  }

  public Object getIconLink() {
    return getProperty("iconLink");
  }

  public void setIconTooltip(String iconTooltip) {
    setProperty("iconTooltip", iconTooltip);
  }

  public String getIconTooltip() {
    return getStringProperty("iconTooltip");
  }

  public void setImage(Object image) {
    setProperty("image", image);
  }

  public Object getImage() {
    // Image, like both link fields, is stored and returned as an untyped Object.
    return getProperty("image");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // Reads through the list accessor, and the XML element is marked non-nillable.
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Indent adds its decoded int to the hash, so stored values with the same intValue, such as
    // Integer 2 and Long 2, hash alike. This matches equals.
    return hash(isIsInterface(), getIndent(), getLabel(), getLabelLink(), getLabelStyle(),
        getLabelTooltip(), getLabelTooltipWidth(), getIcon(), getSecondaryIcon(), getIconLink(), getIconTooltip(),
        getImage(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so null returns false; subclass instances pass and are
    // compared on the same thirteen fields.
    if (!(obj instanceof HierarchicalGridCell))
      return false;
    if (this == obj)
      return true;
    HierarchicalGridCell other = (HierarchicalGridCell) obj;
    return equal(isIsInterface(), other.isIsInterface()) && equal(getIndent(), other.getIndent()) &&
        equal(getLabel(), other.getLabel()) && equal(getLabelLink(), other.getLabelLink()) &&
        equal(getLabelStyle(), other.getLabelStyle()) && equal(getLabelTooltip(), other.getLabelTooltip()) &&
        equal(getLabelTooltipWidth(), other.getLabelTooltipWidth()) && equal(getIcon(), other.getIcon()) &&
        equal(getSecondaryIcon(), other.getSecondaryIcon()) && equal(getIconLink(), other.getIconLink()) &&
        equal(getIconTooltip(), other.getIconTooltip()) && equal(getImage(), other.getImage()) &&
        equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this cell's datatype provider, leaving the type T
    // unchecked here.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
