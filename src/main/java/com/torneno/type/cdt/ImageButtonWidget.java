/*
 * Models an image button as a JAXB bean over the inherited property store, holding a label, an
 * image source, an icon name, a link and a list of actions. Each setter stores one named entry and
 * its getter reads the same key back, casting object values to SafeUri or DynamicLink. Equality
 * and hashing are both derived from all five getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.ImageButtonWidgetConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.SafeUri;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each propOrder name must match a JAXB property derived from a getter and setter pair, so
 * imageSource and link here follow getImageSource and getLink.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createImageButtonWidget", name = "ImageButtonWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "label",
  "imageSource",
  "icon",
  "link",
  "actions"
})
@XmlRootElement(name = "imageButtonWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class ImageButtonWidget extends Component implements HasLabel, HasLink {

  public ImageButtonWidget(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public ImageButtonWidget(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public ImageButtonWidget(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(ImageButtonWidgetConstants.QNAME), edtp);
  }

  protected ImageButtonWidget(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setImageSource(SafeUri imageSource) {
    setProperty("imageSource", imageSource);
  }

  public SafeUri getImageSource() {
    // The cast assumes the stored entry is a SafeUri: a value of any other type throws
    // ClassCastException here, while null passes the cast and is returned as null.
    return (SafeUri) getProperty("imageSource");
  }

  public void setIcon(String icon) {
    setProperty("icon", icon);
  }

  public String getIcon() {
    return getStringProperty("icon");
  }

  public void setLink(DynamicLink link) {
    setProperty("link", link);
  }

  @Override
  public DynamicLink getLink() {
    // Same cast pattern as getImageSource, with DynamicLink; this getter is also the HasLink
    // implementation.
    return (DynamicLink) getProperty("link");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode()
  {
    return hash(getLabel(), getImageSource(), getIcon(), getLink(), getActions());
  }

  @Override
  public boolean equals(Object obj)
  {
    // null fails instanceof and returns false; otherwise all five properties must be equal,
    // matching the fields hashed in hashCode.
    if(!(obj instanceof ImageButtonWidget)) { return false; }
    if(this == obj) { return true; }
    ImageButtonWidget other = (ImageButtonWidget) obj;
    return   equal(this.getLabel(), other.getLabel())
            && equal(this.getImageSource(), other.getImageSource())
            && equal(this.getIcon(), other.getIcon())
            && equal(this.getLink(), other.getLink())
            && equal(this.getActions(), other.getActions());
  }

  @Override
    public <T> T create(IsTypedValue other) {
        // Delegates to CdtModelFactory using this widget's datatype provider; T is inferred at the
        // call site.
        return CdtModelFactory.create(other, getDatatypeProvider());
    }

}
