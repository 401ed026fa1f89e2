/*
 * Models an icon component as a JAXB bean over the inherited property store: each setter writes
 * one named entry and the matching getter reads the same key back, so the key strings in each pair
 * must stay identical. The size enum is stored as its constant name and parsed back into an
 * IconWidgetSize on read, and custom size has both a nullable view and a zero-defaulting view.
 * Equality and hashing compare all ten properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.IconWidgetConstants;
import com.torneno.core.expr.portable.cdt.IconWidgetSize;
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

/**
 * The customSize entry binds to the getCustomSize and setCustomSize pair, because
 * getCustomSize_Nullable is excluded from JAXB by XmlTransient.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "iconWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createIconWidget", name = "IconWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "icon",
  "iconId",
  "altText",
  "caption",
  "flip",
  "size",
  "color",
  "customSize",
  "actions",
  "captionPosition"
})
@Hidden
public class IconWidget extends Component implements HasColor, HasAltText, HasCaption {

  public IconWidget(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public IconWidget(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public IconWidget(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(IconWidgetConstants.QNAME), edtp);
  }

  protected IconWidget(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setIcon(String icon) {
    setProperty("icon", icon);
  }

  public String getIcon() {
    return getStringProperty("icon");
  }

  public void setIconId(String iconId) {
    setProperty("iconId", iconId);
  }

  public String getIconId() {
    return getStringProperty("iconId");
  }

  public void setAltText(String altText) {
    setProperty("altText", altText);
  }

  @Override
  public String getAltText() {
    return getStringProperty("altText");
  }

  public void setCaption(String caption) {
    setProperty("caption", caption);
  }

  @Override
  public String getCaption() {
    return getStringProperty("caption");
  }

  public void setFlip(boolean flip) {
    setProperty("flip", flip);
  }

  public boolean isFlip() {
    // Passes false as the default, so an unset flag reads as false rather than failing on a
    // missing Boolean.
    return getProperty("flip", false).booleanValue();
  }

  public void setSize(IconWidgetSize size) {
    // Stores the constant's name rather than the enum itself, so STANDARD is kept as the string
    // STANDARD; null is passed through as null.
    setProperty("size", size != null ? size.name() : null);
  }

  @XmlElement(defaultValue = "STANDARD")
  public IconWidgetSize getSize() {
    // STANDARD's name is the default, so an unset size reads back as STANDARD, matching the
    // annotation's defaultValue.
    String nullableSize = getStringProperty("size", IconWidgetSize.STANDARD.name());
    // An empty or null string maps to null; any other string goes through valueOf, which throws
    // IllegalArgumentException for a name that is not an IconWidgetSize constant.
    return isNullOrEmpty(nullableSize) ? null : IconWidgetSize.valueOf(nullableSize);
  }

  public void setColor(String color) {
    setProperty("color", color);
  }

  @XmlElement(defaultValue = "STANDARD")
  @Override
  public String getColor() {
    // The STANDARD default here matches the defaultValue declared on the XmlElement annotation.
    return getStringProperty("color", "STANDARD");
  }

  public void setCustomSize(Integer customSize) {
    setProperty("customSize", customSize);
  }

  @XmlTransient
  public Integer getCustomSize_Nullable() {
    Number val = (Number) getProperty("customSize");
    // Any Number is accepted: an Integer is returned as is, another type such as a Long of 48
    // becomes Integer 48 through intValue, and null stays null.
    return val == null ? null : val instanceof Integer ? (Integer) val : Integer.valueOf(val.intValue());
  }

  @Deprecated
  public Integer getCustomSize()
  {
    Integer v = getCustomSize_Nullable();
    // Maps a null custom size to 0; hashCode and equals call this getter, so an unset custom size
    // and a custom size of 0 count as equal.
    return v != null ? v.intValue() : 0;
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setCaptionPosition(String captionPosition) {
    setProperty("captionPosition", captionPosition);
  }

  public String getCaptionPosition() {
    return getStringProperty("captionPosition");
  }

  @Override
  public int hashCode()
  {
    return hash(getIcon(), getIconId(), getAltText(), getCaption(), isFlip(), getSize(), getColor(), getCustomSize(), getActions(), getCaptionPosition());
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument fails the instanceof test and returns false before the identity check is
    // reached.
    if(!(obj instanceof IconWidget)) { return false; }
    if(this == obj) { return true; }
    IconWidget other = (IconWidget) obj;
    return   equal(this.getIcon(), other.getIcon())
            && equal(this.getIconId(), other.getIconId())
            && equal(this.getAltText(), other.getAltText())
            && equal(this.getCaption(), other.getCaption())
            && equal(this.isFlip(), other.isFlip())
            && equal(this.getSize(), other.getSize())
            && equal(this.getColor(), other.getColor())
            && equal(this.getCustomSize(), other.getCustomSize())
            && equal(this.getActions(), other.getActions())
            && equal(this.getCaptionPosition(), other.getCaptionPosition());
  }

  @Override
    public <T> T create(IsTypedValue other) {
        return CdtModelFactory.create(other, getDatatypeProvider());
    }

}
