/*
 * Models an image field with a label, instructions, alt text, an image source and actions, each
 * kept as a named entry in the inherited property store and exposed to JAXB through getter and
 * setter pairs. Three of the getters satisfy the HasInstructions, HasLabel and HasAltText
 * interfaces. Constructors wrap an existing value or resolve the datatype by qualified name, and
 * equality and hashing use all five properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.ImageFieldConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createImageField", name = "ImageField", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "label",
  "instructions",
  "altText",
  "source",
  "actions"
})
@XmlRootElement(name = "imageField", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class ImageField extends Component implements HasInstructions, HasLabel, HasAltText {

  public ImageField(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public ImageField(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public ImageField(ExtendedDataTypeProvider edtp) {
    // With only a provider given, the datatype is looked up by ImageFieldConstants.QNAME instead
    // of being passed in.
    super(edtp.getTypeByQualifiedName(ImageFieldConstants.QNAME), edtp);
  }

  protected ImageField(Datatype datatype, ExtendedDataTypeProvider edtp) {
    // Protected, so only subclasses and this package can pass an arbitrary datatype.
    super(datatype, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setAltText(String altText) {
    setProperty("altText", altText);
  }

  @Override
  public String getAltText() {
    return getStringProperty("altText");
  }

  public void setSource(SafeUri source) {
    setProperty("source", source);
  }

  public SafeUri getSource() {
    // The cast to SafeUri throws ClassCastException for a stored value of any other type, while
    // null passes the cast and is returned as null.
    return (SafeUri) getProperty("source");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // With nillable false, JAXB omits the element for a null list rather than writing a nil marker.
  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode()
  {
    // Hashes the same five getters that equals compares, so two equal fields share a hash code;
    // any new property must join both methods.
    return hash(getLabel(), getInstructions(), getAltText(), getSource(), getActions());
  }

  @Override
  public boolean equals(Object obj)
  {
    // null fails instanceof and yields false before the identity shortcut is tried.
    if(!(obj instanceof ImageField)) { return false; }
    if(this == obj) { return true; }
    ImageField other = (ImageField) obj;
    return   equal(this.getLabel(), other.getLabel())
            && equal(this.getInstructions(), other.getInstructions())
            && equal(this.getAltText(), other.getAltText())
            && equal(this.getSource(), other.getSource())
            && equal(this.getActions(), other.getActions());
  }

  @Override
    public <T> T create(IsTypedValue other) {
        return CdtModelFactory.create(other, getDatatypeProvider());
    }

}
