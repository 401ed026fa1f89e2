/*
 * Models a group of images with a size string, actions, alignment, a thumbnail flag and a style,
 * each kept as a named entry in the inherited property store and exposed to JAXB through getter
 * and setter pairs. Both enum properties are stored as constant names and parsed back on read,
 * with alignment defaulting to START and style getting no default. Equality and hashing compare
 * all six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.ImageGroupConstants;
import com.torneno.core.expr.portable.cdt.ImageStyle;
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
 * isThumbnail is the JAXB name derived from the isIsThumbnail and setIsThumbnail pair, so the
 * doubled prefix on those methods is what produces this entry.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createImageGroup", name = "ImageGroup", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "images",
  "size",
  "actions",
  "align",
  "isThumbnail",
  "style"
})
@XmlRootElement(name = "imageGroup", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class ImageGroup extends Component {

  public ImageGroup(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public ImageGroup(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public ImageGroup(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(ImageGroupConstants.QNAME), edtp);
  }

  protected ImageGroup(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setImages(List<Object> images) {
    setProperty("images", images);
  }

  // nillable true, unlike actions, so a null value is written as a nil element rather than
  // dropped.
  @XmlElement(nillable = true)
  public List<Object> getImages() {
    return getListProperty("images");
  }

  public void setSize(String size) {
    setProperty("size", size);
  }

  public String getSize() {
    return getStringProperty("size");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setAlign(ComponentAlign align) {
    // Stores the constant name, so ComponentAlign.START becomes the string START; null is stored
    // as null.
    setProperty("align", align != null ? align.name() : null);
  }

  @XmlElement(defaultValue = "START")
  public ComponentAlign getAlign() {
    // START's name is the default, so an unset align reads as START, matching the annotation;
    // empty or null maps to null, and an unknown name makes valueOf throw
    // IllegalArgumentException.
    String nullableAlign = getStringProperty("align", ComponentAlign.START.name());
    return isNullOrEmpty(nullableAlign) ? null : ComponentAlign.valueOf(nullableAlign);
  }

  public void setIsThumbnail(boolean isThumbnail) {
    setProperty("isThumbnail", isThumbnail);
  }

  public boolean isIsThumbnail() {
    // false is passed as the default, so an unset flag reads as false.
    return getProperty("isThumbnail", false).booleanValue();
  }

  public void setStyle(ImageStyle style) {
    setProperty("style", style != null ? style.name() : null);
  }

  public ImageStyle getStyle() {
    // No default is passed here, unlike getAlign; a null or empty stored string gives null, and a
    // name outside ImageStyle makes valueOf throw IllegalArgumentException.
    String nullableStyle = getStringProperty("style");
    return isNullOrEmpty(nullableStyle) ? null : ImageStyle.valueOf(nullableStyle);
  }

  @Override
  public int hashCode()
  {
    return hash(getImages(), getSize(), getActions(), getAlign(), isIsThumbnail(), getStyle());
  }

  @Override
  public boolean equals(Object obj)
  {
    // null fails instanceof and yields false; the six comparisons mirror the values hashed in
    // hashCode.
    if(!(obj instanceof ImageGroup)) { return false; }
    if(this == obj) { return true; }
    ImageGroup other = (ImageGroup) obj;
    return   equal(this.getImages(), other.getImages())
            && equal(this.getSize(), other.getSize())
            && equal(this.getActions(), other.getActions())
            && equal(this.getAlign(), other.getAlign())
            && equal(this.isIsThumbnail(), other.isIsThumbnail())
            && equal(this.getStyle(), other.getStyle());
  }

  @Override
    public <T> T create(IsTypedValue other) {
        return CdtModelFactory.create(other, getDatatypeProvider());
    }

}
