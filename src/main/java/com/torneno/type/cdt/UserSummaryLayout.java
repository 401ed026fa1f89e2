/*
 * Holds a user summary layout: an optional cover image, links to edit the cover and the blurb, the
 * blurb text, a required user card editor, validation messages and actions. Each field lives in
 * the inherited property store under a key that its setter and getter share. JAXB binds the fields
 * through the getters in propOrder sequence and creates instances via
 * ObjectFactory.createUserSummaryLayout. isValid and both addValidationMessage methods all work
 * through getValidations. equals and hashCode cover all seven fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserSummaryLayoutConstants;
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
 * Represents a user summary layout.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userSummaryLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "UserSummaryLayout", namespace = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createUserSummaryLayout", factoryClass = ObjectFactory.class, propOrder = {"cover","editCover","blurb","editBlurb","editUserCard","validations","actions"})
public class UserSummaryLayout extends Component implements HasValidations, IsLayout {

  public UserSummaryLayout(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public UserSummaryLayout(IsTypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public UserSummaryLayout(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(UserSummaryLayoutConstants.QNAME), datatypeProvider);
  }

  protected UserSummaryLayout(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public void setCover(DocumentImage value) {
    setProperty("cover", value);
  }

  // With nillable = true, JAXB writes a null cover as an explicit nil element rather than leaving
  // it out.
  @XmlElement(nillable = true)
  public DocumentImage getCover() {
    return (DocumentImage) getProperty("cover");
  }

  public void setEditCover(DynamicLink value) {
    setProperty("editCover", value);
  }

  // This getter has no XmlElement annotation, so JAXB binds it with default settings: optional and
  // not nillable.
  public DynamicLink getEditCover() {
    return (DynamicLink) getProperty("editCover");
  }

  public void setBlurb(String value) {
    setProperty("blurb", value);
  }

  public String getBlurb() {
    return getStringProperty("blurb");
  }

  public void setEditBlurb(DynamicLink value) {
    setProperty("editBlurb", value);
  }

  public DynamicLink getEditBlurb() {
    return (DynamicLink) getProperty("editBlurb");
  }

  public void setEditUserCard(EditUserCard value) {
    setProperty("editUserCard", value);
  }

  // This is the only required element in this type, so a schema generated from it expects an edit
  // user card to be present.
  @XmlElement(required = true)
  public EditUserCard getEditUserCard() {
    return (EditUserCard) getProperty("editUserCard");
  }

  public void setValidations(List<ValidationMessage> value) {
    setProperty("validations", value);
  }

  // Suppresses the unchecked warning because getListProperty's result is returned as
  // List<ValidationMessage> without a checked element type.
  @SuppressWarnings("unchecked")
  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setActions(List<Object> value) {
    setProperty("actions", value);
  }

  @SuppressWarnings("unchecked")
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same seven getters, in the same order, that equals compares, which keeps equal
    // objects on equal hashes.
    return hash(new Object[]{ getCover(), getEditCover(), getBlurb(), getEditBlurb(), getEditUserCard(), getValidations(), getActions() });
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof rejects null, so equals(null) returns false before the cast.
    if (!(obj instanceof UserSummaryLayout)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    UserSummaryLayout other = (UserSummaryLayout) obj;
    return equal(getCover(), other.getCover())
    && equal(getEditCover(), other.getEditCover())
    && equal(getBlurb(), other.getBlurb())
    && equal(getEditBlurb(), other.getEditBlurb())
    && equal(getEditUserCard(), other.getEditUserCard())
    && equal(getValidations(), other.getValidations())
    && equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue cdt) {
    return CdtModelFactory.create(cdt, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // A null or empty list counts as valid. Otherwise the messages are scanned in order and the
    // method returns false at the first one whose isValid is false. For example, with [valid,
    // invalid, valid] it stops at the second entry. It returns true only when every message is
    // valid.
    List<ValidationMessage> uvms = getValidations();
    if (uvms == null || uvms.isEmpty()) {
      return true;
    }
    for (ValidationMessage uvm : uvms) {
      if (!uvm.isValid()) {
        return false;
      }
    }
    return true;
  }

  // Appends to the list returned by getValidations with no null check, so that getter must return
  // a list; a null there would throw NullPointerException.
  public void addValidationMessage(ValidationMessage uvm) {
    getValidations().add(uvm);
  }

  // Turns plain error text into a ValidationMessage built with this layout's provider, sets the
  // text through message(error), and appends it through the overload above.
  public void addValidationMessage(String error) {
    ValidationMessage uvm = new ValidationMessage(getDatatypeProvider());
    uvm.message(error);
    addValidationMessage(uvm);
  }

}
