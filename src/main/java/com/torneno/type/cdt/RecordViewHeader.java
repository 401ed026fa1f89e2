/*
 * Models a record view header component made of a label, two action lists, breadcrumbs and a
 * general action list. All of these are stored as keyed properties on a typed value and exposed to
 * JAXB through getter and setter pairs. The label getter also fulfils the HasLabel contract. The
 * getters feed XML output, hashCode and equals alike. A new property therefore needs a setter, a
 * getter, a propOrder entry and a place in both the hash and the equality check.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.RecordViewHeaderConstants;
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
 * With no zero-argument constructor, JAXB obtains instances through the createRecordViewHeader
 * factory method. The five propOrder names fix the element order.
 */
@Hidden
@XmlRootElement( namespace = "http://www.talsatra.com/ae/types/2009", name = "recordViewHeader" )
@XmlType( name = "RecordViewHeader", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRecordViewHeader", propOrder = {
    "label",
    "menuActions",
    "labelActions",
    "breadcrumbs",
    "actions",
} )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class RecordViewHeader extends Component implements HasLabel {

  public RecordViewHeader(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public RecordViewHeader(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Looks up the header datatype by its qualified name constant before delegating, so the provider
  // must know that name.
  public RecordViewHeader(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(RecordViewHeaderConstants.QNAME), edtp);
  }

  protected RecordViewHeader(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setMenuActions(List<Object> menuActions) {
    setProperty("menuActions", menuActions);
  }

  // nillable = false means the list is never written as a nil element.
  @XmlElement( nillable = false )
  public List<Object> getMenuActions() {
    return this.<Object>getListProperty("menuActions");
  }

  public void setLabelActions(List<Object> labelActions) {
    setProperty("labelActions", labelActions);
  }

  @XmlElement( nillable = false )
  public List<Object> getLabelActions() {
    return this.<Object>getListProperty("labelActions");
  }

  public void setBreadcrumbs(Breadcrumbs breadcrumbs) {
    setProperty("breadcrumbs", breadcrumbs);
  }

  // The cast throws ClassCastException if a value other than Breadcrumbs was stored under this
  // key. A null result passes through the cast unchanged.
  public Breadcrumbs getBreadcrumbs() {
    return (Breadcrumbs) getProperty("breadcrumbs");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement( nillable = false )
  public List<Object> getActions() {
    return this.<Object>getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same five getters that equals compares, which keeps equal headers on the same
    // hash code.
    return hash(getLabel(), getMenuActions(), getLabelActions(), getBreadcrumbs(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // null is rejected here, because instanceof is false for null.
    if (!(obj instanceof RecordViewHeader)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RecordViewHeader cdt = (RecordViewHeader) obj;

    return true &&
        equal(getLabel(), cdt.getLabel()) &&
        equal(getMenuActions(), cdt.getMenuActions()) &&
        equal(getLabelActions(), cdt.getLabelActions()) &&
        equal(getBreadcrumbs(), cdt.getBreadcrumbs()) &&
        equal(getActions(), cdt.getActions());

  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Delegates to CdtModelFactory with the datatype provider this header was built with.
    return CdtModelFactory.<T>create(isTypedValue, getDatatypeProvider());
  }

}
