/*
 * Models a placeholder component with an id, an actions list, a type string and placeholder text,
 * each kept as a named property in the Component superclass. Setters and getters share one key per
 * property, and JAXB maps the four pairs in propOrder sequence. Equality and hashing are built
 * from the same four getters, and create delegates to CdtModelFactory with this object's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LiveViewPlaceholderConstants;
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
 * Class representing the concrete type {@code LiveViewPlaceholder}.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "liveViewPlaceholder", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LiveViewPlaceholder", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLiveViewPlaceholder", propOrder = { "id", "actions", "type", "placeholderText"})
public class LiveViewPlaceholder extends Component {

  public LiveViewPlaceholder(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LiveViewPlaceholder(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LiveViewPlaceholder(ExtendedDataTypeProvider datatypes) {
    // Resolves the datatype under LiveViewPlaceholderConstants.QNAME in the given provider, so the
    // provider must know that name.
    super(datatypes.getTypeByQualifiedName(LiveViewPlaceholderConstants.QNAME), datatypes);
  }

  protected LiveViewPlaceholder(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setId(String id) {
    // The key must equal the one in getId and the "id" entry in propOrder, since the value is
    // stored only under it.
    setProperty("id", id);
  }

  public String getId() {
    return getStringProperty("id");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // nillable = false makes JAXB omit the element when the list is null.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setType(String type) {
    // type is stored as a plain string, not an enum, so no name conversion or validation happens
    // on write or read.
    setProperty("type", type);
  }

  public String getType() {
    return getStringProperty("type");
  }

  public void setPlaceholderText(String placeholderText) {
    setProperty("placeholderText", placeholderText);
  }

  public String getPlaceholderText() {
    return getStringProperty("placeholderText");
  }

  // Hashes the same four getters that equals compares; a new property must be added to both.
  @Override
  public int hashCode() {
    return hash(
        getId(),
        getActions(),
        getType(),
        getPlaceholderText()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof also rejects null, and subclass instances pass and are compared on these four
    // properties only.
    if(!(obj instanceof LiveViewPlaceholder)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LiveViewPlaceholder rhs = (LiveViewPlaceholder) obj;
    return equal(getId(), rhs.getId())
        && equal(getActions(), rhs.getActions())
        && equal(getType(), rhs.getType())
        && equal(getPlaceholderText(), rhs.getPlaceholderText());
  }

  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}
