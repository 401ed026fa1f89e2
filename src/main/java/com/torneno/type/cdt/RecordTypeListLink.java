package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.RecordTypeListLinkConstants;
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
 * <b>(Generated Value Type) This component is used inside a selection list defined on a record type's object details page.</b>
 * <p>
 * Class for interfacing with the <code>recordTypeListLink</code> CDT.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009", name="recordTypeListLink")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createRecordTypeListLink", namespace="http://www.talsatra.com/ae/types/2009", name="RecordTypeListLink", propOrder={
  "label",
  "actions"
})
public class RecordTypeListLink extends Component implements HasLabel {

  public RecordTypeListLink(TypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

	public RecordTypeListLink(IsTypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

  public RecordTypeListLink(ExtendedDataTypeProvider edtp) {
    // Builds an empty link whose datatype is looked up by the qualified name in
    // RecordTypeListLinkConstants.
    super(edtp.getTypeByQualifiedName(RecordTypeListLinkConstants.QNAME), edtp);
  }

  // Protected so a subclass can supply its own datatype.
  protected RecordTypeListLink(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  /**
   * Text that displays within a link in this context.
   */
  public void setLabel(String val) {
    setProperty("label", val);
  }

  /**
   * Text that displays within a link in this context.
   */
  @Override
  public String getLabel() {
    // Implements HasLabel, so code that holds only a HasLabel reads the link text through this
    // method.
    return getStringProperty("label");
  }

  /**
   * An array of user actions defined via a!userActionItem(), a!userActionConditional(), and/or a!userActions() that can be launched from this context.
   */
  public void setActions(List<Object> val) {
    // Elements are typed as Object because the list can hold items built by a!userActionItem(),
    // a!userActionConditional() and a!userActions().
    setProperty("actions", val);
  }

  /**
   * An array of user actions defined via a!userActionItem(), a!userActionConditional(), and/or a!userActions() that can be launched from this context.
   */
  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    // Overrides a supertype accessor, so callers working through that supertype get this same
    // list.
    return getListProperty("actions");
  }

  public int hashCode() {
    // Only label and actions take part in hashing and equality; any other state is ignored by both
    // methods.
    return GeneratedCdt.hash(getLabel(), getActions());
  }

  public boolean equals(Object obj) {
    // Null and objects of other classes fail here before any property is read.
    if (!(obj instanceof RecordTypeListLink)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    RecordTypeListLink rhs = RecordTypeListLink.class.cast(obj);

    return GeneratedCdt.equal(getLabel(), rhs.getLabel()) && GeneratedCdt.equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Uses this instance's provider, so the created object resolves types the same way this one
    // does.
    return CdtModelFactory.<T> create(value, getDatatypeProvider());
  }
}
