/*
 * Wraps a typed value of the SafeLink datatype and exposes its actions, label and uri by reading
 * and writing the named properties of the underlying value. JAXB creates instances through
 * ObjectFactory.createSafeLink. A new value takes its datatype from the provider through
 * SafeLinkConstants.QNAME, and create builds models for nested values with the same provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.SafeLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.SafeUri;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The SafeLink type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SafeLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSafeLink")
public class SafeLink extends Component implements HasLabel {

  public SafeLink(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SafeLink(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * Looks the datatype up through the shared QNAME constant rather than a literal, so other code
   * using that constant names the same type.
   */
  public SafeLink(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(SafeLinkConstants.QNAME), dataTypeProvider);
  }

  protected SafeLink(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Reads the list stored under the key "actions"; that string is the only link to the stored
   * field.
   */
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Satisfies HasLabel by reading the string stored under "label"; no setter exists here, so the
   * label is only read through this class.
   */
  public String getLabel() {
    return getStringProperty("label");
  }

  /**
   * The stored value is cast to SafeUri, so a value of another type under "uri" throws
   * ClassCastException here, while a null passes through as null.
   */
  public SafeUri getUri() {
    return (SafeUri) getProperty("uri");
  }

  /**
   * Writes under the same "uri" key that getUri reads, so the two must use the same literal.
   */
  public void setUri(SafeUri value) {
    setProperty("uri", value);
  }

  /**
   * Builds a model for another value via CdtModelFactory with this instance's provider.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
