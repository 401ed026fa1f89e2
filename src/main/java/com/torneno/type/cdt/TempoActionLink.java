/*
 * Wraps a typed value as a link to an action, storing a label, an application reference, an action
 * UUID and a list of actions in the inherited property store. Each property is kept under a key
 * equal to its JAXB property name in propOrder. The getters and setters read and write those keys
 * directly, equals and hashCode use the same four getters, and create hands new values to
 * CdtModelFactory with this link's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoActionLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.ApplicationRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "tempoActionLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTempoActionLink",
    name = "TempoActionLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"label", "application", "actionUuid", "actions"})
public class TempoActionLink extends Component
    implements HasLabel {

  public TempoActionLink(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TempoActionLink(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Resolves the datatype from the qualified name in TempoActionLinkConstants before the
  // superclass stores it, so the provider must know that type.
  public TempoActionLink(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TempoActionLinkConstants.QNAME), datatypeProvider);
  }

  protected TempoActionLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
    



  public void setLabel(final String label) {
    this.setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return super.getStringProperty("label");
  }

  public void setApplication(final ApplicationRef application) {
    this.setProperty("application", application);
  }

  // required = true marks application as a mandatory element for JAXB; the setter above does no
  // check of its own.
  @XmlElement(required = true)
  public ApplicationRef getApplication() {
    // The cast expects an ApplicationRef under this key; any other stored type fails here with a
    // ClassCastException, while null passes through.
    return (ApplicationRef)this.getProperty("application");
  }

  public void setActionUuid(final String actionUuid) {
    this.setProperty("actionUuid", actionUuid);
  }

  // Like application, the action UUID is marked required for JAXB and is read back as a plain
  // string property.
  @XmlElement(required = true)
  public String getActionUuid() {
    return super.getStringProperty("actionUuid");
  }

  public void setActions(final List<Object> actions) {
    this.setProperty("actions", actions);
  }

  // nillable = false keeps JAXB from writing an explicit nil element when the actions list is
  // absent.
  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return super.getListProperty("actions");
  }

  // Hashes the same four values equals compares, so equal links always share a hash code.
  @Override
  public int hashCode() {
    return hash(this.getLabel(), this.getApplication(), this.getActionUuid(), this.getActions());
  }

  @Override
  public boolean equals(final Object o) {
    // Checking instanceof first makes null and foreign classes return false before the identity
    // shortcut.
    if (!(o instanceof TempoActionLink)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TempoActionLink tempoActionLink = (TempoActionLink) o;
    return equal(this.getLabel(), tempoActionLink.getLabel()) &&
      equal(this.getApplication(), tempoActionLink.getApplication()) &&
      equal(this.getActionUuid(), tempoActionLink.getActionUuid()) &&
      equal(this.getActions(), tempoActionLink.getActions());
  }

  // Delegates creation of a model object to CdtModelFactory, reusing this link's datatype
  // provider.
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}
