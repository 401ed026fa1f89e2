/*
 * Describes one foreign key as three strings: the local column and the table and column it refers
 * to. Each is stored in the inherited typed-value storage by key, none is marked required, and
 * equals and hashCode compare all three.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoRdbmsForeignKeyConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "designerDtoRdbmsForeignKey",
  namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createDesignerDtoRdbmsForeignKey",
  name = "DesignerDtoRdbmsForeignKey",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {"columnName", "referencedTableName", "referencedColumnName"})
public class DesignerDtoRdbmsForeignKey extends GeneratedCdt
{
  public DesignerDtoRdbmsForeignKey(TypedValue tv, ExtendedDataTypeProvider extdtp)
  {
    super(tv,extdtp);
  }

  public DesignerDtoRdbmsForeignKey(IsTypedValue itv, ExtendedDataTypeProvider extdtp)
  {
    super(itv,extdtp);
  }

  public DesignerDtoRdbmsForeignKey(ExtendedDataTypeProvider extdtp)
  {
    // Looks up the foreign-key datatype by the qualified name in its constants class.
    super(extdtp.getTypeByQualifiedName(DesignerDtoRdbmsForeignKeyConstants.QNAME),extdtp);
  }

  protected DesignerDtoRdbmsForeignKey(Datatype designerDtoRdbmsForeignKeyType, ExtendedDataTypeProvider extdtp)
  {
    super(designerDtoRdbmsForeignKeyType,extdtp);
  }

  public void setColumnName(String columnName)
  {
    setProperty("columnName",columnName);
  }

  public String getColumnName()
  {
    // Read through getStringProperty, as are both referenced names.
    return getStringProperty("columnName");
  }

  public void setReferencedTableName(String referencedTableName)
  {
    setProperty("referencedTableName",referencedTableName);
  }

  public String getReferencedTableName()
  {
    return getStringProperty("referencedTableName");
  }

  public void setReferencedColumnName(String referencedColumnName)
  {
    setProperty("referencedColumnName",referencedColumnName);
  }

  public String getReferencedColumnName()
  {
    return getStringProperty("referencedColumnName");
  }

  @Override
  public int hashCode()
  {
    // Hashes the same three strings equals compares, keeping equal objects' hashes equal.
    return hash(getColumnName(), getReferencedTableName(), getReferencedColumnName());
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument fails instanceof and returns false.
    if(!(obj instanceof DesignerDtoRdbmsForeignKey))
    {
      return false;
    }
    if(this == obj)
    {
      return true;
    }
    final DesignerDtoRdbmsForeignKey other = (DesignerDtoRdbmsForeignKey)obj;
    // Compares column, then referenced table, then referenced column, stopping at the first
    // mismatch.
    return equal(getColumnName(),other.getColumnName()) && equal(getReferencedTableName(),other.getReferencedTableName()) && equal(getReferencedColumnName(),other.getReferencedColumnName());
  }

  @Override
  public <T> T create(IsTypedValue itv)
  {
    // Builds a model object for the given value through CdtModelFactory and this object's datatype
    // provider.
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
