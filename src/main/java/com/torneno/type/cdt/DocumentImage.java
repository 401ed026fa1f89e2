/*
 * Models a document image as a Component whose getters read named properties from the wrapped
 * value. Its type-based constructor takes the qualified name from DocumentImageConstants instead
 * of writing it inline, so the name it looks up is defined outside this class.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DocumentImageConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.DocumentRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The DocumentImage type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DocumentImage", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDocumentImage")
public class DocumentImage extends Component {

  /**
   * Wraps an existing TypedValue, passing it to Component unchanged.
   */
  public DocumentImage(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DocumentImage(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public DocumentImage(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DocumentImageConstants.QNAME), dataTypeProvider);
  }

  protected DocumentImage(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * A null property casts to null; a non-DocumentRef value fails with ClassCastException at this
   * cast.
   */
  public DocumentRef getDocument() {
    return (DocumentRef) getProperty("document");
  }

  /**
   * Returned as a plain Object because the link property is not narrowed to any type here; callers
   * must inspect what they receive.
   */
  public Object getLink() {
    return getProperty("link");
  }

  /**
   * Read through getStringProperty, unlike document and link, which use the untyped getProperty.
   */
  public String getAltText() {
    return getStringProperty("altText");
  }

  public String getCaption() {
    return getStringProperty("caption");
  }

  /**
   * Wraps nested values with this image's provider through CdtModelFactory.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
