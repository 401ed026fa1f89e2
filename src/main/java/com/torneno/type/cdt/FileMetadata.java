/*
 * Wraps a typed value of the FileMetadata datatype as a model object whose fields are set and read
 * by name on the wrapped value through the GeneratedCdt base. The datatype name comes from a
 * shared constants class, and JAXB creates instances through the named ObjectFactory method. The
 * setters write straight into the wrapped value, so a later getter call reads back what was set.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FileMetadataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.DocumentRef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The FileMetadata type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "FileMetadata", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createFileMetadata")
public class FileMetadata extends GeneratedCdt {

  public FileMetadata(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public FileMetadata(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * Resolves the datatype by the qualified name held in the constants class rather than an inline
   * QName.
   */
  public FileMetadata(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(FileMetadataConstants.QNAME), dataTypeProvider);
  }

  protected FileMetadata(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Stores the string under the field name "clientUuid"; no matching getter is declared in this
   * class.
   */
  public void setClientUuid(String value) {
    setProperty("clientUuid", value);
  }

  /**
   * Writes the document reference under "documentId", the same key that getDocumentId reads.
   */
  public void setDocumentId(DocumentRef value) {
    setProperty("documentId", value);
  }

  /**
   * The generic getProperty result is taken as a DocumentRef through this return type, so the
   * stored value must be one.
   */
  public DocumentRef getDocumentId() {
    return getProperty("documentId");
  }

  /**
   * Wraps nested values with this instance's provider; T follows the call site.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
