/*
 * Models one token shown in a picker as a typed value: label, identifier, image, link, tooltip and
 * actions, each stored in the inherited property store under a key of the same name. JAXB maps it
 * to the pickerTokenWidget element through the getter and setter pairs in propOrder order, and
 * hashCode and equals both use all six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.PickerTokenWidgetConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "pickerTokenWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createPickerTokenWidget",
    name = "PickerTokenWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "label",
        "identifier",
        "image",
        "link",
        "tooltip",
        "actions"

    })
public class PickerTokenWidget extends Component implements HasLabel, HasLink {
  public PickerTokenWidget(TypedValue tv, ExtendedDataTypeProvider edtp) {
      super(tv, edtp);
  }

  public PickerTokenWidget(IsTypedValue v, ExtendedDataTypeProvider edtp) {
      super(v, edtp);
  }

  public PickerTokenWidget(ExtendedDataTypeProvider edtp) {
      // Looks up the token widget datatype in the provider by its qualified name so the caller
      // need not pass the type.
      super(edtp.getTypeByQualifiedName(PickerTokenWidgetConstants.QNAME), edtp);
  }

  protected PickerTokenWidget(Datatype t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setIdentifier(TypedValue identifier) {
    setProperty("identifier", identifier);
  }

  public TypedValue getIdentifier() {
    return getTypedValueProperty("identifier");
  }

  public void setImage(Object image) {
    setProperty("image", image);
  }

  public Object getImage() {
    return getProperty("image");
  }

  public void setLink(Object link) {
    setProperty("link", link);
  }

  @Override
  public Object getLink() {
    // Satisfies the link accessor of the link interface with the raw stored value, without
    // conversion or type check.
    return getProperty("link");
  }

  public void setTooltip(String tooltip) {
    setProperty("tooltip", tooltip);
  }

  public String getTooltip() {
    return getStringProperty("tooltip");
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
  public int hashCode() {
    // Hashes the same six values that equals compares, in the same order, so equal tokens produce
    // equal hashes.
    return hash(
      getLabel(),
      getIdentifier(),
      getImage(),
      getLink(),
      getTooltip(),
      getActions());
  }

  @Override
  public boolean equals(Object obj) {
      // null and objects of other types are rejected by the instanceof test before the identity
      // check runs.
      if (!(obj instanceof PickerTokenWidget)) {
        return false;
      }
      if (this == obj) {
        return true;
      }
      PickerTokenWidget rhs = (PickerTokenWidget) obj;

      return equal(getLabel(), rhs.getLabel()) &&
          equal(getIdentifier(), rhs.getIdentifier()) &&
          equal(getImage(), rhs.getImage()) &&
          equal(getLink(), rhs.getLink()) &&
          equal(getTooltip(), rhs.getTooltip()) &&
          equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to CdtModelFactory with this object's provider; the unchecked cast means a wrong T
    // surfaces as a ClassCastException at the caller's assignment.
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
