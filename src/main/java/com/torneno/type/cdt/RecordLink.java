/*
 * Presents a RecordLink typed value as a Component with accessors that read the actions list, an
 * untyped record reference and a string dashboard entry by property name. A provider alone is
 * enough to build one, because the datatype is resolved by qualified name. create converts nested
 * values through CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The RecordLink type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RecordLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRecordLink")
public class RecordLink extends Component {

  public RecordLink(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RecordLink(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RecordLink(final ExtendedDataTypeProvider dataTypeProvider) {
    // The lookup name comes from RecordLinkConstants.QNAME rather than an inline QName, so that
    // constant decides which registered datatype this wrapper gets.
    super(dataTypeProvider.getTypeByQualifiedName(RecordLinkConstants.QNAME), dataTypeProvider);
  }

  protected RecordLink(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Returned as a plain Object, so callers must cast or inspect it themselves.
   */
  public Object getRecordRef() {
    return getProperty("recordRef");
  }

  /**
   * Read through the string accessor, so the value reaches callers already typed as a String.
   */
  public String getDashboard() {
    return getStringProperty("dashboard");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
