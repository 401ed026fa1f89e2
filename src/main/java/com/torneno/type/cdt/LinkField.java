/*
 * Presents a typed value as a link-field component whose label, instructions, links and actions
 * live as named properties in the Component superclass, not in Java fields. Each setter writes,
 * and each getter reads, one shared string key. JAXB uses property access, so it serializes the
 * four getter/setter pairs in propOrder sequence. equals and hashCode are built from the same four
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.LinkFieldConstants;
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
 * Class representing the concrete type {@code LinkField}.
 *
 */
@Hidden
@Deprecated
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "linkField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LinkField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLinkField", propOrder = { "label", "instructions", "links", "actions"})
public class LinkField extends Component implements HasInstructions, HasLabel {

  public LinkField(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LinkField(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LinkField(ExtendedDataTypeProvider datatypes) {
    // Looks up the datatype registered under LinkFieldConstants.QNAME in the given provider, so
    // that provider must know this qualified name.
    super(datatypes.getTypeByQualifiedName(LinkFieldConstants.QNAME), datatypes);
  }

  // Protected, so subclasses and this package can supply a datatype other than the one looked up
  // by qualified name.
  protected LinkField(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setLabel(String label) {
    // This key must match the one read in getLabel and the name "label" in propOrder, because the
    // value exists only under this key.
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

  public void setLinks(List<SafeLink> links) {
    setProperty("links", links);
  }

  // nillable = false tells JAXB to leave the element out when the list is null rather than write
  // an explicit nil element.
  @XmlElement(nillable = false)
  public List<SafeLink> getLinks() {
    return getListProperty("links");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // Uses the same four getters as equals so that equal objects hash alike; a property added to one
  // must be added to the other.
  @Override
  public int hashCode() {
    return hash(
        getLabel(),
        getInstructions(),
        getLinks(),
        getActions()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof also rejects null and lets subclass instances through, which are then compared on
    // these four properties only.
    if(!(obj instanceof LinkField)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LinkField rhs = (LinkField) obj;
    return equal(getLabel(), rhs.getLabel())
        && equal(getInstructions(), rhs.getInstructions())
        && equal(getLinks(), rhs.getLinks())
        && equal(getActions(), rhs.getActions());
  }

  // The result type T is inferred from the caller's context and is not checked here; the typed
  // value and this object's datatype provider go to CdtModelFactory.
  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}
