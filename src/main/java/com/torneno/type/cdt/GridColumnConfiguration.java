/*
 * Holds one grid column's display and sorting settings as named properties of a component value.
 * Enum settings are stored as their constant names and turned back into constants on read. The
 * weight has two readers: one fills in 0 for an unset value, and one keeps null. Equality and
 * hashing compare what the getters return, so they see enum constants and the 0-filled weight, not
 * the raw stored data.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridColumnBackgroundColor;
import com.torneno.core.expr.portable.cdt.GridColumnConfigurationConstants;
import com.torneno.core.expr.portable.cdt.GridColumnWidth;
import com.torneno.core.expr.portable.cdt.SortStatus;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "gridColumnConfiguration", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "GridColumnConfiguration", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridColumnConfiguration", propOrder = {
        "align", "width", "weight", "sort", "actions", "field", "sortStatus", "truncateText", "backgroundColor"
})
public class GridColumnConfiguration extends Component {

  public GridColumnConfiguration(TypedValue value, ExtendedDataTypeProvider provider) {
    super(value, provider);
  }

  public GridColumnConfiguration(IsTypedValue typedValue, ExtendedDataTypeProvider provider) {
    super(typedValue, provider);
  }

  public GridColumnConfiguration(ExtendedDataTypeProvider provider) {
    super(provider.getTypeByQualifiedName(GridColumnConfigurationConstants.QNAME), provider);
  }

  protected GridColumnConfiguration(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  public void setAlign(String align) {
    setProperty("align", align);
  }

  public String getAlign() {
    return getStringProperty("align");
  }

  public void setWidth(GridColumnWidth width) {
    // Stores the constant's name() text, and null is stored as null, so getWidth can rebuild the
    // enum from the text.
    setProperty("width", width != null ? width.name() : null);
  }

  public GridColumnWidth getWidth() {
    String width = getStringProperty("width");
    // Null or empty text reads as null. Any other text must exactly match a constant name, or
    // valueOf throws IllegalArgumentException.
    return isNullOrEmpty(width) ? null : GridColumnWidth.valueOf(width);
  }

  public void setWeight(Integer weight) {
    setProperty("weight", weight);
  }

  @Deprecated
  public Integer getWeight() {
    // An unset weight reads as 0 here, so callers cannot tell it apart from an explicit 0;
    // getWeight_Nullable keeps that difference.
    Integer weight = getWeight_Nullable();
    return weight != null ? weight : 0;
  }

  // XmlTransient keeps this second weight reader out of the XML binding, so the weight is written
  // once, through getWeight.
  @XmlTransient
  public Integer getWeight_Nullable() {
    // Any Number may be stored. An Integer is returned as is, and other types are narrowed with
    // intValue, so a Long 7 gives 7 and a Double 2.9 gives 2.
    Number weight = (Number) getProperty("weight");
    // Null passes through, so an unset weight stays distinguishable from 0.
    if (weight == null)
      return null;
    if (weight instanceof Integer)
      return (Integer) weight;
    return weight.intValue();
  }

  public void setSort(DynamicLink sort) {
    setProperty("sort", sort);
  }

  public DynamicLink getSort() {
    return (DynamicLink) getProperty("sort");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setField(String field) {
    setProperty("field", field);
  }

  public String getField() {
    return getStringProperty("field");
  }

  public void setSortStatus(SortStatus sortStatus) {
    // Uses the same name-text storage as width and background color, and getSortStatus reverses it
    // with valueOf.
    setProperty("sortStatus", sortStatus != null ? sortStatus.name() : null);
  }

  public SortStatus getSortStatus() {
    String sortStatus = getStringProperty("sortStatus");
    return isNullOrEmpty(sortStatus) ? null : SortStatus.valueOf(sortStatus);
  }

  public void setTruncateText(Boolean truncateText) {
    setProperty("truncateText", truncateText);
  }

  public Boolean isTruncateText() {
    // The cast keeps the Boolean object, so a null result must be checked before unboxing to
    // boolean.
    return (Boolean) getProperty("truncateText");
  }

  public void setBackgroundColor(GridColumnBackgroundColor backgroundColor) {
    setProperty("backgroundColor", backgroundColor != null ? backgroundColor.name() : null);
  }

  public GridColumnBackgroundColor getBackgroundColor() {
    String backgroundColor = getStringProperty("backgroundColor");
    return isNullOrEmpty(backgroundColor) ? null : GridColumnBackgroundColor.valueOf(backgroundColor);
  }

  public int hashCode() {
    // Uses getWeight, not getWeight_Nullable, so an unset weight and a weight of 0 hash the same
    // and also compare equal below.
    return hash(getAlign(), getWidth(), getWeight(), getSort(), getActions(), getField(), getSortStatus(), isTruncateText(), getBackgroundColor());
  }

  public boolean equals(Object o) {
    // The instanceof test comes first, so null returns false.
    if (!(o instanceof GridColumnConfiguration))
      return false;
    if (this == o)
      return true;

    GridColumnConfiguration gcc = (GridColumnConfiguration) o;
    return
        equal(getAlign(), gcc.getAlign())
            && equal(getWidth(), gcc.getWidth())
            && equal(getWeight(), gcc.getWeight())
            && equal(getSort(), gcc.getSort())
            && equal(getActions(), gcc.getActions())
            && equal(getField(), gcc.getField())
            && equal(getSortStatus(), gcc.getSortStatus())
            && equal(isTruncateText(), gcc.isTruncateText())
            && equal(getBackgroundColor(), gcc.getBackgroundColor());
  }

  public <T> T create(IsTypedValue value) {
    // Unchecked cast to the caller's inferred T; a mismatch fails at the caller's assignment.
    return (T)CdtModelFactory.create(value, getDatatypeProvider());
  }

}
