/*
 * Pairs a document reference with a DocumentEncoding, storing the encoding as its enum constant
 * name rather than the enum itself. setEncoding writes the name and getEncoding turns it back into
 * a constant, with BINARY's name passed as the fallback for the read; hashCode and equals compare
 * the reference and the decoded encoding.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DocumentEncoding;
import com.torneno.core.expr.portable.cdt.EncodedDocumentConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.DocumentRef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "EncodedDocument",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEncodedDocument",
    propOrder = {
      "document", "encoding"
    }
)

@XmlRootElement(name = "encodedDocument", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class EncodedDocument extends GeneratedCdt {

  public EncodedDocument(final TypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EncodedDocument(final IsTypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EncodedDocument(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(EncodedDocumentConstants.QNAME), datatypeProvider);
  }

  protected EncodedDocument(final Datatype cdt, final ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }

  public void setDocument(final DocumentRef document) {
    setProperty("document", document);
  }

  public DocumentRef getDocument() {
    return getProperty("document");
  }

  public void setEncoding(final DocumentEncoding encoding) {
    // Writing name() keeps the stored value a plain string; a null encoding is stored as null.
    setProperty("encoding", encoding != null ? encoding.name() : null);
  }

  @XmlElement(defaultValue = "BINARY")
  public DocumentEncoding getEncoding() {
    // BINARY's name is the default for the read, matching the XmlElement defaultValue; for example
    // after setEncoding(DocumentEncoding.BINARY) the stored text is "BINARY" and valueOf returns
    // BINARY again.
    final String encodingName = getStringProperty("encoding", DocumentEncoding.BINARY.name());
    // An empty or null name maps to null rather than reaching valueOf, which throws
    // IllegalArgumentException for text that names no constant.
    return isNullOrEmpty(encodingName) ? null : DocumentEncoding.valueOf(encodingName);
  }

  @Override
  public int hashCode() {
    return hash(getDocument(), getEncoding());
  }

  @Override
  public boolean equals(final Object obj) {
    // A null argument fails instanceof and returns false before the identity check.
    if (!(obj instanceof EncodedDocument)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    final EncodedDocument that = (EncodedDocument) obj;
    return equal(getDocument(), that.getDocument()) &&
        equal(getEncoding(), that.getEncoding());
  }

  @Override
  public <T> T create(final IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
