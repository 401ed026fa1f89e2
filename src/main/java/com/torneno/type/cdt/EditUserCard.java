/*
 * Models a user card editor as a typed value holding a card, two DynamicLink controls for the
 * avatar and the contact details, and a list of actions. Each setter stores its argument under a
 * named property and the matching getter reads it back, with JAXB binding those pairs in propOrder
 * sequence; hashCode and equals compare all four properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EditUserCardConstants;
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
@XmlType(
    name = "EditUserCard",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEditUserCard",
    propOrder = {
        "userCard", "editAvatar", "editContactInfo", "actions"
    }
)
@XmlRootElement(name = "editUserCard", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class EditUserCard extends Component {
  public EditUserCard(final TypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EditUserCard(final IsTypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EditUserCard(final ExtendedDataTypeProvider datatypeProvider) {
    // Creates an empty instance by resolving the datatype from EditUserCardConstants.QNAME through
    // the provider.
    super(datatypeProvider.getTypeByQualifiedName(EditUserCardConstants.QNAME), datatypeProvider);
  }

  protected EditUserCard(final Datatype cdt, final ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }

  public void setUserCard(final UserCard userCard) {
    setProperty("userCard", userCard);
  }

  // required=true makes the schema demand a userCard element, whereas the two links and the
  // actions may be absent.
  @XmlElement(required = true)
  public UserCard getUserCard() {
    return getProperty("userCard");
  }

  public void setEditAvatar(final DynamicLink editAvatar) {
    setProperty("editAvatar", editAvatar);
  }

  public DynamicLink getEditAvatar() {
    return getProperty("editAvatar");
  }

  public void setEditContactInfo(final DynamicLink editContactInfo) {
    setProperty("editContactInfo", editContactInfo);
  }

  public DynamicLink getEditContactInfo() {
    return getProperty("editContactInfo");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // The two link properties hold whole DynamicLink objects, so their part of the hash and of
    // equals follows DynamicLink, which ignores saveInto and isExpanded.
    return hash(getUserCard(), getEditAvatar(), getEditContactInfo(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // instanceof comes before the identity test, so null yields false.
    if (!(obj instanceof EditUserCard)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final EditUserCard that = (EditUserCard) obj;
    return equal(getUserCard(), that.getUserCard()) &&
        equal(getEditAvatar(), that.getEditAvatar()) &&
        equal(getEditContactInfo(), that.getEditContactInfo()) &&
        equal(getActions(), that.getActions());
  }

  @Override
  public <T> T create(final IsTypedValue value) {
    // Delegates to CdtModelFactory with this card's provider; the caller's assignment decides T.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
