/*
 * Exposes the collaboration-folder datatype as a JAXB-bound bean whose six properties live in the
 * inherited typed-value storage and are reached by string key. JAXB writes the elements in
 * propOrder order, description first, and creates instances through
 * ObjectFactory.createDesignerDtoCollaborationFolder. equals and hashCode compare the same six
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoCollaborationFolderConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.FolderRef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "designerDtoCollaborationFolder",
  namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createDesignerDtoCollaborationFolder",
  name = "DesignerDtoCollaborationFolder",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {"description", "id", "uuid", "name", "parent", "canEdit"})
public class DesignerDtoCollaborationFolder extends GeneratedCdt
{
  public DesignerDtoCollaborationFolder(TypedValue tv, ExtendedDataTypeProvider extdtp)
  {
    super(tv,extdtp);
  }

  public DesignerDtoCollaborationFolder(IsTypedValue itv, ExtendedDataTypeProvider extdtp)
  {
    super(itv,extdtp);
  }

  // Resolves the folder datatype by the qualified name held in the constants class before handing
  // it to the parent constructor.
  public DesignerDtoCollaborationFolder(ExtendedDataTypeProvider extdtp)
  {
    super(extdtp.getTypeByQualifiedName(DesignerDtoCollaborationFolderConstants.QNAME),extdtp);
  }

  protected DesignerDtoCollaborationFolder(Datatype designerDtoCollaborationFolderType, ExtendedDataTypeProvider extdtp)
  {
    super(designerDtoCollaborationFolderType,extdtp);
  }

  public void setDescription(String description)
  {
    setProperty("description",description);
  }

  public String getDescription()
  {
    return getStringProperty("description");
  }

  public void setId(FolderRef id)
  {
    setProperty("id",id);
  }

  public FolderRef getId()
  {
    return (FolderRef)getProperty("id");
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

  // Parent is held as a general TypedValue rather than a FolderRef like id, and is read back
  // through getTypedValueProperty.
  public void setParent(TypedValue parent)
  {
    setProperty("parent",parent);
  }

  @XmlElement(required = true)
  public TypedValue getParent()
  {
    return getTypedValueProperty("parent");
  }

  public void setCanEdit(boolean isCanEdit)
  {
    setProperty("canEdit",isCanEdit);
  }

  public boolean isCanEdit()
  {
    // Falls back to false when canEdit is unset, which keeps the primitive return valid.
    return getProperty("canEdit", false);
  }

  @Override
  public int hashCode()
  {
    // Uses the same six properties as equals, keeping the hash consistent with equality.
    return hash(getDescription(), getId(), getUuid(), getName(), getParent(), isCanEdit());
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument fails instanceof and returns false before the identity check.
    if(!(obj instanceof DesignerDtoCollaborationFolder))
    {
      return false;
    }
    if(this == obj)
    {
      return true;
    }
    final DesignerDtoCollaborationFolder other = (DesignerDtoCollaborationFolder)obj;
    return equal(getDescription(),other.getDescription()) && equal(getId(),other.getId()) && equal(getUuid(),other.getUuid()) && equal(getName(),other.getName()) && equal(getParent(),other.getParent()) && equal(isCanEdit(),other.isCanEdit());
  }

  @Override
  public <T> T create(IsTypedValue itv)
  {
    // Delegates to CdtModelFactory with this object's datatype provider to build a model object
    // for the given value.
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
