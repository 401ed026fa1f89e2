/*
 * Wraps a typed value of the collaboration-document datatype as a JAXB-bound bean. The class holds
 * no fields of its own: each accessor reads or writes a named property through the inherited
 * setProperty and getProperty family. JAXB walks the getter/setter pairs in propOrder order and
 * builds instances through ObjectFactory.createDesignerDtoCollaborationDocument. equals and
 * hashCode cover the same eleven properties. A new property therefore needs a key-matched accessor
 * pair, a propOrder entry, and a place in both of those methods.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.DesignerDtoCollaborationDocumentConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.DocumentRef;
import com.torneno.type.refs.FolderRef;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "designerDtoCollaborationDocument",
  namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createDesignerDtoCollaborationDocument",
  name = "DesignerDtoCollaborationDocument",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {"id", "newFileId", "uuid", "name", "description", "parent", "canEdit", "size", "extension", "lockedByUsername", "expirationTimestamp"})
public class DesignerDtoCollaborationDocument extends GeneratedCdt
{
  public DesignerDtoCollaborationDocument(TypedValue tv, ExtendedDataTypeProvider extdtp)
  {
    super(tv,extdtp);
  }

  public DesignerDtoCollaborationDocument(IsTypedValue itv, ExtendedDataTypeProvider extdtp)
  {
    super(itv,extdtp);
  }

  // Looks up the datatype the provider registers under the constants class's qualified name, so
  // the new object is typed even though no value is given yet.
  public DesignerDtoCollaborationDocument(ExtendedDataTypeProvider extdtp)
  {
    super(extdtp.getTypeByQualifiedName(DesignerDtoCollaborationDocumentConstants.QNAME),extdtp);
  }

  protected DesignerDtoCollaborationDocument(Datatype designerDtoCollaborationDocumentType, ExtendedDataTypeProvider extdtp)
  {
    super(designerDtoCollaborationDocumentType,extdtp);
  }

  // The id is a DocumentRef, stored by key like every other property; newFileId uses the same
  // reference type.
  public void setId(DocumentRef id)
  {
    setProperty("id",id);
  }

  public DocumentRef getId()
  {
    return (DocumentRef)getProperty("id");
  }

  public void setNewFileId(DocumentRef newFileId)
  {
    setProperty("newFileId",newFileId);
  }

  public DocumentRef getNewFileId()
  {
    return (DocumentRef)getProperty("newFileId");
  }

  public void setUuid(String uuid)
  {
    setProperty("uuid",uuid);
  }

  @XmlElement(required = true)
  public String getUuid()
  {
    return getStringProperty("uuid");
  }

  public void setName(String name)
  {
    setProperty("name",name);
  }

  @XmlElement(required = true)
  public String getName()
  {
    return getStringProperty("name");
  }

  public void setDescription(String description)
  {
    setProperty("description",description);
  }

  public String getDescription()
  {
    return getStringProperty("description");
  }

  public void setParent(FolderRef parent)
  {
    setProperty("parent",parent);
  }

  // Parent is a FolderRef here and, like uuid, name, extension, lockedByUsername and
  // expirationTimestamp, is marked required for XML output.
  @XmlElement(required = true)
  public FolderRef getParent()
  {
    return (FolderRef)getProperty("parent");
  }

  public void setCanEdit(boolean isCanEdit)
  {
    setProperty("canEdit",isCanEdit);
  }

  // Supplies false as the default for canEdit, so the primitive return has a value even when the
  // property was never set.
  public boolean isCanEdit()
  {
    return getProperty("canEdit", false);
  }

  public void setSize(double size)
  {
    setProperty("size",size);
  }

  public double getSize()
  {
    // The stored value is read as any Number and widened, so an Integer 3 comes back as 3.0, and
    // the 0d default stands in for an unset size.
    return ((Number)getProperty("size", 0d)).doubleValue();
  }

  public void setExtension(String extension)
  {
    setProperty("extension",extension);
  }

  @XmlElement(required = true)
  public String getExtension()
  {
    return getStringProperty("extension");
  }

  public void setLockedByUsername(String lockedByUsername)
  {
    setProperty("lockedByUsername",lockedByUsername);
  }

  @XmlElement(required = true)
  public String getLockedByUsername()
  {
    return getStringProperty("lockedByUsername");
  }

  public void setExpirationTimestamp(Timestamp expirationTimestamp)
  {
    setProperty("expirationTimestamp",expirationTimestamp);
  }

  // TimestampAdapter converts between java.sql.Timestamp and the text of the schema dateTime type
  // declared beside it.
  @XmlElement(required = true)
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getExpirationTimestamp()
  {
    return (Timestamp)getProperty("expirationTimestamp");
  }

  @Override
  public int hashCode()
  {
    // Hashes the same eleven properties that equals compares, so objects that are equal also share
    // a hash.
    return hash(getId(), getNewFileId(), getUuid(), getName(), getDescription(), getParent(), isCanEdit(), getSize(), getExtension(), getLockedByUsername(), getExpirationTimestamp());
  }

  @Override
  public boolean equals(Object obj)
  {
    // instanceof is false for null, so a null argument returns false before the cast; subclasses
    // of this type pass the check.
    if(!(obj instanceof DesignerDtoCollaborationDocument))
    {
      return false;
    }
    if(this == obj)
    {
      return true;
    }
    final DesignerDtoCollaborationDocument other = (DesignerDtoCollaborationDocument)obj;
    // Comparison short-circuits at the first differing property; the primitive canEdit and size
    // are boxed to go through the inherited equal helper.
    return equal(getId(),other.getId()) && equal(getNewFileId(),other.getNewFileId()) && equal(getUuid(),other.getUuid()) && equal(getName(),other.getName()) && equal(getDescription(),other.getDescription()) && equal(getParent(),other.getParent()) && equal(isCanEdit(),other.isCanEdit()) && equal(getSize(),other.getSize()) && equal(getExtension(),other.getExtension()) && equal(getLockedByUsername(),other.getLockedByUsername()) && equal(getExpirationTimestamp(),other.getExpirationTimestamp());
  }

  @Override
  public <T> T create(IsTypedValue itv)
  {
    // Builds a model object for the given value through CdtModelFactory with this object's
    // datatype provider; the caller's choice of T is not checked here.
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
