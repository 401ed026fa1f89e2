/*
 * Describes a record view layout as a header configuration, a body configuration and a list of
 * actions, all kept as keyed properties on a typed value. Setters write under fixed keys. Getters
 * read those keys back for JAXB output, hashing and equality. create hands new values to
 * CdtModelFactory using the same datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordViewLayoutConstants;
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
 * JAXB writes header, body and actions in this order. Instances come from the
 * createRecordViewLayout factory method, since every constructor needs a provider.
 */
@Hidden
@XmlRootElement( namespace = "http://www.talsatra.com/ae/types/2009", name = "recordViewLayout" )
@XmlType( name = "RecordViewLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRecordViewLayout", propOrder = {
    "header",
    "body",
    "actions",
} )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class RecordViewLayout extends Component {

  public RecordViewLayout(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public RecordViewLayout(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Resolves the layout datatype by its qualified name constant, so the provider must be able to
  // resolve it.
  public RecordViewLayout(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(RecordViewLayoutConstants.QNAME), edtp);
  }

  protected RecordViewLayout(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setHeader(UiConfig header) {
    setProperty("header", header);
  }

  public UiConfig getHeader() {
    // The cast fails with ClassCastException if the header key holds something other than a
    // UiConfig. A stored null comes back as null.
    return (UiConfig) getProperty("header");
  }

  public void setBody(UiConfig body) {
    setProperty("body", body);
  }

  public UiConfig getBody() {
    return (UiConfig) getProperty("body");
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
    // Covers all three properties, the same ones compared in equals.
    return hash(getHeader(), getBody(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // A null or foreign object returns false before the identity shortcut.
    if (!(obj instanceof RecordViewLayout)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RecordViewLayout cdt = (RecordViewLayout) obj;

    return true &&
        equal(getHeader(), cdt.getHeader()) &&
        equal(getBody(), cdt.getBody()) &&
        equal(getActions(), cdt.getActions());

  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // New values are built with this layout's own datatype provider.
    return CdtModelFactory.<T>create(isTypedValue, getDatatypeProvider());
  }

}
