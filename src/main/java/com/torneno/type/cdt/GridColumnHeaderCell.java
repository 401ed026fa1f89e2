/*
 * Wraps a grid column header cell whose label, help tooltip and alignment are stored as named
 * properties of a typed value, and satisfies HasLabel through getLabel. Alignment is stored as the
 * enum constant's name and is read back with DEFAULT as the fallback, so an unset alignment and an
 * explicit DEFAULT look the same to getAlign, hashCode and equals.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridColumnAlignment;
import com.torneno.core.expr.portable.cdt.GridColumnHeaderCellConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "gridColumnHeaderCell", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "GridColumnHeaderCell", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridColumnHeaderCell", propOrder = {
        "label", "helpTooltip", "align"
})
public class GridColumnHeaderCell extends GeneratedCdt implements HasLabel {
  public GridColumnHeaderCell(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public GridColumnHeaderCell(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
    super(typedValue, provider);
  }

  public GridColumnHeaderCell(ExtendedDataTypeProvider provider) {
    super(provider.getTypeByQualifiedName(GridColumnHeaderCellConstants.QNAME), provider);
  }

  protected GridColumnHeaderCell(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  public String getLabel() {
    return getStringProperty("label");
  }

  public void setHelpTooltip(String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }

  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  public void setAlign(GridColumnAlignment align) {
    // Stores the constant's name text. Null clears the stored text to null, and on read that falls
    // back to DEFAULT.
    setProperty("align", align != null ? align.name() : null);
  }

  // defaultValue states DEFAULT as the element's schema default, matching the fallback that the
  // getter passes to getStringProperty.
  @XmlElement(defaultValue = "DEFAULT")
  public GridColumnAlignment getAlign() {
    // The "DEFAULT" fallback covers a missing align. A stored empty string still gives null, and
    // text that names no constant makes valueOf throw IllegalArgumentException.
    String align = getStringProperty("align", GridColumnAlignment.DEFAULT.name());
    return isNullOrEmpty(align) ? null : GridColumnAlignment.valueOf(align);
  }

  @Override
  public int hashCode() {
    // Hashes the getter results, so a cell with no stored align hashes like one set to DEFAULT.
    return hash(getLabel(), getHelpTooltip(), getAlign());
  }

  @Override
  public boolean equals(Object o) {
    // null and other types return false before the identity shortcut.
    if (!(o instanceof GridColumnHeaderCell))
      return false;
    if (this == o)
      return true;

    GridColumnHeaderCell headerCell = (GridColumnHeaderCell) o;
    return equal(getLabel(), headerCell.getLabel()) &&
        equal(getHelpTooltip(), headerCell.getHelpTooltip()) &&
        equal(getAlign(), headerCell.getAlign());
  }

  public <T> T create(IsTypedValue value) {
    // Unchecked cast to the caller's inferred T; a mismatch surfaces as ClassCastException where
    // the result is assigned.
    return (T)CdtModelFactory.create(value, getDatatypeProvider());
  }
}
