/*
 * Binds the designer constant datatype to a JAXB bean with ten properties kept in the inherited
 * typed-value storage under string keys. Its three flags use Boolean wrappers, and none of its
 * getters is marked required, so any property may be absent. The constant's value is held as a
 * general TypedValue and its return type as a Long. equals and hashCode compare all ten
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoConstantConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.ConstantRef;
import com.torneno.type.refs.RuleFolderRef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "designerDtoConstant",
  namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createDesignerDtoConstant",
  name = "DesignerDtoConstant",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {"name", "uuid", "id", "description", "parentId", "value", "returnType", "multiple", "isEnvironmentSpecific", "canEdit"})
public class DesignerDtoConstant extends GeneratedCdt
{
  public DesignerDtoConstant(TypedValue tv, ExtendedDataTypeProvider extdtp)
  {
    super(tv,extdtp);
  }

  public DesignerDtoConstant(IsTypedValue itv, ExtendedDataTypeProvider extdtp)
  {
    super(itv,extdtp);
  }

  public DesignerDtoConstant(ExtendedDataTypeProvider extdtp)
  {
    // Takes the datatype the provider registers under the constant-type qualified name.
    super(extdtp.getTypeByQualifiedName(DesignerDtoConstantConstants.QNAME),extdtp);
  }

  protected DesignerDtoConstant(Datatype designerDtoConstantType, ExtendedDataTypeProvider extdtp)
  {
    super(designerDtoConstantType,extdtp);
  }

  public void setName(String name)
  {
    setProperty("name",name);
  }

  public String getName()
  {
    return getStringProperty("name");
  }

  public void setUuid(String uuid)
  {
    setProperty("uuid",uuid);
  }

  public String getUuid()
  {
    return getStringProperty("uuid");
  }

  public void setId(ConstantRef id)
  {
    setProperty("id",id);
  }

  public ConstantRef getId()
  {
    return (ConstantRef)getProperty("id");
  }

  public void setDescription(String description)
  {
    setProperty("description",description);
  }

  public String getDescription()
  {
    return getStringProperty("description");
  }

  // The parent is a RuleFolderRef stored under the key parentId, the name propOrder lists.
  public void setParentId(RuleFolderRef parentId)
  {
    setProperty("parentId",parentId);
  }

  public RuleFolderRef getParentId()
  {
    return (RuleFolderRef)getProperty("parentId");
  }

  public void setValue(TypedValue value)
  {
    setProperty("value",value);
  }

  // The value is fetched through getTypedValueProperty, so it stays a TypedValue of whatever type
  // it was stored with.
  public TypedValue getValue()
  {
    return getTypedValueProperty("value");
  }

  public void setReturnType(Long returnType)
  {
    setProperty("returnType",returnType);
  }

  public Long getReturnType()
  {
    // Any stored Number is accepted: an Integer 12 is widened to 12L, a Long is returned as is,
    // and an unset value stays null instead of becoming 0.
    Number n = (Number)getProperty("returnType");
    if(n == null)
    {
      return null;
    }
    return n instanceof Long ? (Long)n : n.longValue();
  }

  public void setMultiple(Boolean isMultiple)
  {
    setProperty("multiple",isMultiple);
  }

  // Returns the wrapper as stored, so an unset flag yields null; unboxing it into a boolean would
  // throw a NullPointerException.
  public Boolean isMultiple()
  {
    return (Boolean)getProperty("multiple");
  }

  // The storage key is isEnvironmentSpecific, the same name propOrder uses for this element.
  public void setIsEnvironmentSpecific(Boolean isIsEnvironmentSpecific)
  {
    setProperty("isEnvironmentSpecific",isIsEnvironmentSpecific);
  }

  public Boolean isIsEnvironmentSpecific()
  {
    return (Boolean)getProperty("isEnvironmentSpecific");
  }

  public void setCanEdit(Boolean isCanEdit)
  {
    setProperty("canEdit",isCanEdit);
  }

  // Unlike the folder and document types, canEdit has no false default here and may be null.
  public Boolean isCanEdit()
  {
    return (Boolean)getProperty("canEdit");
  }

  @Override
  public int hashCode()
  {
    // Hashes the same ten properties equals checks, with null flags and return type allowed.
    return hash(getName(), getUuid(), getId(), getDescription(), getParentId(), getValue(), getReturnType(), isMultiple(), isIsEnvironmentSpecific(), isCanEdit());
  }

  @Override
  public boolean equals(Object obj)
  {
    // Null fails instanceof, so it returns false before any cast.
    if(!(obj instanceof DesignerDtoConstant))
    {
      return false;
    }
    if(this == obj)
    {
      return true;
    }
    final DesignerDtoConstant other = (DesignerDtoConstant)obj;
    // Null flags are compared through the inherited equal helper rather than unboxed, and the
    // chain stops at the first mismatch.
    return equal(getName(),other.getName()) && equal(getUuid(),other.getUuid()) && equal(getId(),other.getId()) && equal(getDescription(),other.getDescription()) && equal(getParentId(),other.getParentId()) && equal(getValue(),other.getValue()) && equal(getReturnType(),other.getReturnType()) && equal(isMultiple(),other.isMultiple()) && equal(isIsEnvironmentSpecific(),other.isIsEnvironmentSpecific()) && equal(isCanEdit(),other.isCanEdit());
  }

  @Override
  public <T> T create(IsTypedValue itv)
  {
    // Builds a model object for the given value via CdtModelFactory and this object's datatype
    // provider.
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
