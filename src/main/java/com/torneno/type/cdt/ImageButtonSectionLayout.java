/*
 * Models a labelled section holding a list of image buttons and a list of actions, exposed to JAXB
 * through getter and setter pairs that write and read named entries in the inherited property
 * store. Constructors wrap an existing typed value or resolve the datatype by qualified name, and
 * equality and hashing use the label, buttons and actions together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.ImageButtonSectionLayoutConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createImageButtonSectionLayout", name = "ImageButtonSectionLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "label",
  "buttons",
  "actions"
})
@XmlRootElement(name = "imageButtonSectionLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class ImageButtonSectionLayout extends Component implements HasLabel, IsLayout {

  public ImageButtonSectionLayout(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public ImageButtonSectionLayout(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public ImageButtonSectionLayout(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(ImageButtonSectionLayoutConstants.QNAME), edtp);
  }

  protected ImageButtonSectionLayout(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setButtons(List<ImageButtonWidget> buttons) {
    setProperty("buttons", buttons);
  }

  // With nillable false, JAXB leaves a null list out of the XML instead of writing a nil element.
  @XmlElement(nillable = false)
  public List<ImageButtonWidget> getButtons() {
    // The same getListProperty call also serves List<Object> for actions, so the ImageButtonWidget
    // element type comes from the declared return type and is not checked by this method.
    return getListProperty("buttons");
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
    return hash(getLabel(), getButtons(), getActions());
  }

  @Override
  public boolean equals(Object obj)
  {
    // instanceof runs first, so null yields false; the comparison covers the same three getters as
    // hashCode, which keeps equal layouts hashing alike.
    if(!(obj instanceof ImageButtonSectionLayout)) { return false; }
    if(this == obj) { return true; }
    ImageButtonSectionLayout other = (ImageButtonSectionLayout) obj;
    return   equal(this.getLabel(), other.getLabel())
            && equal(this.getButtons(), other.getButtons())
            && equal(this.getActions(), other.getActions());
  }

  @Override
    public <T> T create(IsTypedValue other) {
        // Conversion of another typed value goes to CdtModelFactory with this object's datatype
        // provider; the result type T is chosen by the caller, not checked here.
        return CdtModelFactory.create(other, getDatatypeProvider());
    }

}
