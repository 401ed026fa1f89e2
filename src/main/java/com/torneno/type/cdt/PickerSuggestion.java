/*
 * Models one suggestion in a picker as a typed value: label, description, image, identifier,
 * actions and a search-text flag, each kept in the inherited property store under a key matching
 * its name. JAXB maps it to the pickerSuggestion element through the accessor pairs in propOrder
 * order, and hashCode and equals both use all six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.PickerSuggestionConstants;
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
@XmlRootElement(name = "pickerSuggestion", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createPickerSuggestion",
    name = "PickerSuggestion", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "label",
        "description",
        "image",
        "identifier",
        "actions",
        "suggestSearchText"

    })
public class PickerSuggestion extends Component implements HasLabel {
  public PickerSuggestion(TypedValue tv, ExtendedDataTypeProvider edtp) {
      super(tv, edtp);
  }

  public PickerSuggestion(IsTypedValue v, ExtendedDataTypeProvider edtp) {
      super(v, edtp);
  }

  public PickerSuggestion(ExtendedDataTypeProvider edtp) {
      // Looks up the picker suggestion datatype in the provider by its qualified name instead of
      // taking a type from the caller.
      super(edtp.getTypeByQualifiedName(PickerSuggestionConstants.QNAME), edtp);
  }

  protected PickerSuggestion(Datatype t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setDescription(String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  public void setImage(Object image) {
    setProperty("image", image);
  }

  public Object getImage() {
    // The image is returned untyped, while the identifier below is read as a TypedValue.
    return getProperty("image");
  }

  public void setIdentifier(TypedValue identifier) {
    setProperty("identifier", identifier);
  }

  public TypedValue getIdentifier() {
    return getTypedValueProperty("identifier");
  }

  public void setActions(List<Object> actions) {
      setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setSuggestSearchText(Boolean suggestSearchText) {
    setProperty("suggestSearchText", suggestSearchText);
  }

  public Boolean isSuggestSearchText() {
    // Unlike the flags in PickerField this read has no default, so an unset value comes back as
    // null and callers must handle three states. The cast throws ClassCastException if something
    // other than a Boolean was stored.
    return (Boolean) getProperty("suggestSearchText");
  }

  @Override
  public int hashCode() {
    // Uses the same six values equals compares, in the same order, so equal suggestions hash
    // alike.
    return hash(getLabel(),
        getDescription(),
        getImage(),
        getIdentifier(),
        getActions(),
        isSuggestSearchText());
  }

  @Override
  public boolean equals(Object obj) {
      // null and objects of other types fail the instanceof test before the identity shortcut is
      // tried.
      if (!(obj instanceof PickerSuggestion)) {
        return false;
      }
      if (this == obj) {
        return true;
      }
      PickerSuggestion rhs = (PickerSuggestion) obj;

      return equal(getLabel(), rhs.getLabel()) &&
          equal(getDescription(), rhs.getDescription()) &&
          equal(getImage(), rhs.getImage()) &&
          equal(getIdentifier(), rhs.getIdentifier()) &&
          equal(getActions(), rhs.getActions()) &&
          equal(isSuggestSearchText(), rhs.isSuggestSearchText());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to CdtModelFactory with this object's provider; the unchecked cast leaves the
    // choice of T to the caller, and a wrong choice fails where the result is assigned.
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
