/*
 * Wraps a typed value of the internal related action link datatype and exposes its seven fields as
 * JAXB-bound properties. Each setter writes into the inherited property store under a string key,
 * and the matching getter reads back under the same key, so keys, accessor names and the propOrder
 * list must stay in step. equals and hashCode use the same seven getter results, in the same
 * order. create hands a typed value to CdtModelFactory along with this instance's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.InternalRelatedActionLinkConstants;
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
 * Represents an internal link to a related action.
 *
 */
@Hidden
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "internalRelatedActionLink")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "InternalRelatedActionLink", factoryClass = ObjectFactory.class, factoryMethod = "createInternalRelatedActionLink", propOrder = {
    "opaqueRecordRef", "recordTypeStub", "opaqueRecordId", "opaqueRelatedActionId", 
    "recordId", "processModelUuid", "actions"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
@SuppressWarnings("javadoc")
public class InternalRelatedActionLink extends Component {
  
  protected InternalRelatedActionLink(Datatype dt, ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }
  
  public InternalRelatedActionLink(TypedValue typedValue, ExtendedDataTypeProvider tp) {
    super(typedValue, tp);
  }

  public InternalRelatedActionLink(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
    super(typedValue, tp);
  }
  
  // Looks up the datatype by InternalRelatedActionLinkConstants.QNAME and passes it to the
  // protected constructor, so a caller needs only a provider.
  public InternalRelatedActionLink(ExtendedDataTypeProvider tp) { 
    this(tp.getTypeByQualifiedName(InternalRelatedActionLinkConstants.QNAME), tp);
  }
  
  // The key string here must match the getter's key; if the two differ, the getter reads a
  // property the setter never writes.
  public void setOpaqueRecordRef(String opaqueRecordRef) {
    setProperty("opaqueRecordRef", opaqueRecordRef);
  }

  public String getOpaqueRecordRef () {
    return getStringProperty("opaqueRecordRef");

  }
  
  public void setRecordTypeStub(String recordTypeStub) {
    setProperty("recordTypeStub", recordTypeStub);
  }

  public String getRecordTypeStub () {
    return getStringProperty("recordTypeStub");
  }

  public void setOpaqueRecordId(String opaqueRecordId) {
    setProperty("opaqueRecordId", opaqueRecordId);
  }

  public String getOpaqueRecordId () {
    return getStringProperty("opaqueRecordId");
  }
  
  public void setOpaqueRelatedActionId(String opaqueRelatedActionId) {
    setProperty("opaqueRelatedActionId", opaqueRelatedActionId);
  }

  public String getOpaqueRelatedActionId() {
    return getStringProperty("opaqueRelatedActionId");
  }
  public void setRecordId(String recordId) {
    setProperty("recordId", recordId);
  }

  public String getRecordId () {
    return getStringProperty("recordId");
  }
  
  public void setProcessModelUuid(String modelUuid) {
    setProperty("processModelUuid", modelUuid);
  }
  
  public String getProcessModelUuid() {
    return getStringProperty("processModelUuid");
  }
  
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  
  // nillable = false tells JAXB to leave the element out rather than write it as nil when the list
  // is null.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  @Override
  public boolean equals(Object o) {
    // The type test comes before the identity check, so a null argument returns false before any
    // cast; subclass instances also pass.
    if (!(o instanceof InternalRelatedActionLink)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    InternalRelatedActionLink other = (InternalRelatedActionLink)o;
    // Compares every property listed in propOrder; the && chain stops at the first mismatch, so a
    // new property must be added both here and in hashCode.
    return  
        equal(getOpaqueRecordRef(), other.getOpaqueRecordRef()) &&
        equal(getRecordTypeStub(), other.getRecordTypeStub()) &&
        equal(getOpaqueRecordId(), other.getOpaqueRecordId()) &&
        equal(getOpaqueRelatedActionId(), other.getOpaqueRelatedActionId()) &&
        equal(getRecordId(), other.getRecordId()) &&
        equal(getProcessModelUuid(), other.getProcessModelUuid()) &&
        equal(getActions(), other.getActions());                          
  }

  @Override
  public int hashCode() {
    // Hashes exactly the values equals compares, so equal links share a hash.
    return hash(
        getOpaqueRecordRef(), 
        getRecordTypeStub(), 
        getOpaqueRecordId(),
        getOpaqueRelatedActionId(),
        getRecordId(), 
        getProcessModelUuid(), 
        getActions());
  }

  // T is inferred from the caller's target type; nothing here checks that the produced object
  // matches it.
  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
