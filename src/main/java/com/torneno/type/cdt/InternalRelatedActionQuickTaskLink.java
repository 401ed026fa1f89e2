/*
 * Wraps a typed value of the internal related action quick task link datatype, with six JAXB-bound
 * properties. The properties are opaqueRecordRef, recordTypeStub, opaqueRecordId,
 * opaqueQuickTaskId, taskId and actions. Each is stored in the inherited property store under a
 * string key that the setter and the getter share. equals and hashCode walk the same six getters,
 * so instances holding identical values compare equal and hash alike. create turns a typed value
 * into a model object through CdtModelFactory, using this instance's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.InternalRelatedActionQuickTaskLinkConstants;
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
 * Represents an internal link to a related action quick task.
 *
 */
@Hidden
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "internalRelatedActionQuickTaskLink")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "InternalRelatedActionQuickTaskLink", factoryClass = ObjectFactory.class, factoryMethod = "createInternalRelatedActionQuickTaskLink", propOrder = {
    "opaqueRecordRef", "recordTypeStub", "opaqueRecordId", "opaqueQuickTaskId", 
    "taskId", "actions"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
@SuppressWarnings("javadoc")
public class InternalRelatedActionQuickTaskLink extends Component {
  
  protected InternalRelatedActionQuickTaskLink(Datatype dt, ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }
  
  public InternalRelatedActionQuickTaskLink(TypedValue typedValue, ExtendedDataTypeProvider tp) {
    super(typedValue, tp);
  }

  public InternalRelatedActionQuickTaskLink(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
    super(typedValue, tp);
  }
  
  // Resolves the datatype from InternalRelatedActionQuickTaskLinkConstants.QNAME, then delegates
  // to the protected constructor.
  public InternalRelatedActionQuickTaskLink(ExtendedDataTypeProvider tp) { 
    this(tp.getTypeByQualifiedName(InternalRelatedActionQuickTaskLinkConstants.QNAME), tp);
  }
  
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
  
  // Uses the same key as getOpaqueQuickTaskId and the propOrder entry; renaming one without the
  // others breaks the round trip.
  public void setOpaqueQuickTaskId(String opaqueQuickTaskId) {
    setProperty("opaqueQuickTaskId", opaqueQuickTaskId);
  }

  public String getOpaqueQuickTaskId() {
    return getStringProperty("opaqueQuickTaskId");
  }
  public void setTaskId(String taskId) {
    setProperty("taskId", taskId);
  }

  public String getTaskId () {
    return getStringProperty("taskId");
  }
  
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  
  // Marked non-nillable, so JAXB omits the element instead of emitting a nil marker when the list
  // is null.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  @Override
  public boolean equals(Object o) {
    // A null argument fails this instanceof test and returns false, so the cast below never sees
    // null.
    if (!(o instanceof InternalRelatedActionQuickTaskLink)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    InternalRelatedActionQuickTaskLink other = (InternalRelatedActionQuickTaskLink)o;
    // Each property is compared in propOrder order; the first unequal pair ends the check.
    return  
        equal(getOpaqueRecordRef(), other.getOpaqueRecordRef()) &&
        equal(getRecordTypeStub(), other.getRecordTypeStub()) &&
        equal(getOpaqueRecordId(), other.getOpaqueRecordId()) &&
        equal(getOpaqueQuickTaskId(), other.getOpaqueQuickTaskId()) &&
        equal(getTaskId(), other.getTaskId()) &&
        equal(getActions(), other.getActions());                          
  }

  @Override
  public int hashCode() {
    // Takes the same six values as equals, which keeps the equals and hashCode contract.
    return hash(
        getOpaqueRecordRef(), 
        getRecordTypeStub(), 
        getOpaqueRecordId(),
        getOpaqueQuickTaskId(),
        getTaskId(), 
        getActions());
  }

  // Delegates construction to CdtModelFactory with this object's provider; the generic T comes
  // from the call site.
  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
