/*
 * Represents a group rule set: a GroupRef, two string properties and a list of
 * DesignerDtoGroupRuleSetExpression items, all kept in the inherited typed-value storage by key.
 * JAXB binds it through the getter/setter pairs in propOrder order and instantiates it with
 * ObjectFactory.createDesignerDtoGroupRuleSet. equals and hashCode compare the same four
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoGroupRuleSetConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.GroupRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "designerDtoGroupRuleSet",
  namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createDesignerDtoGroupRuleSet",
  name = "DesignerDtoGroupRuleSet",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {"groupId", "entityType", "groupTypeId", "expressions"})
public class DesignerDtoGroupRuleSet extends GeneratedCdt
{
  public DesignerDtoGroupRuleSet(TypedValue tv, ExtendedDataTypeProvider extdtp)
  {
    super(tv,extdtp);
  }

  public DesignerDtoGroupRuleSet(IsTypedValue itv, ExtendedDataTypeProvider extdtp)
  {
    super(itv,extdtp);
  }

  public DesignerDtoGroupRuleSet(ExtendedDataTypeProvider extdtp)
  {
    // Resolves the rule-set datatype by the qualified name in its constants class.
    super(extdtp.getTypeByQualifiedName(DesignerDtoGroupRuleSetConstants.QNAME),extdtp);
  }

  protected DesignerDtoGroupRuleSet(Datatype designerDtoGroupRuleSetType, ExtendedDataTypeProvider extdtp)
  {
    super(designerDtoGroupRuleSetType,extdtp);
  }

  public void setGroupId(GroupRef groupId)
  {
    setProperty("groupId",groupId);
  }

  // groupId is the only element marked required for XML output.
  @XmlElement(required = true)
  public GroupRef getGroupId()
  {
    return (GroupRef)getProperty("groupId");
  }

  public void setEntityType(String entityType)
  {
    setProperty("entityType",entityType);
  }

  public String getEntityType()
  {
    return getStringProperty("entityType");
  }

  public void setGroupTypeId(String groupTypeId)
  {
    setProperty("groupTypeId",groupTypeId);
  }

  public String getGroupTypeId()
  {
    return getStringProperty("groupTypeId");
  }

  // The list is handed to setProperty under the key expressions as given.
  public void setExpressions(List<DesignerDtoGroupRuleSetExpression> ruleExpressions)
  {
    setProperty("expressions",ruleExpressions);
  }

  // JAXB maps the list to repeated expressions elements and, with nillable false, writes no
  // xsi:nil marker for it.
  @XmlElement(nillable = false)
  public List<DesignerDtoGroupRuleSetExpression> getExpressions()
  {
    // Reads the list back through getListProperty, typed by the declared element class.
    return getListProperty("expressions");
  }

  @Override
  public int hashCode()
  {
    // Hashes the same four properties equals compares, the expression list included.
    return hash(getGroupId(), getEntityType(), getGroupTypeId(), getExpressions());
  }

  @Override
  public boolean equals(Object obj)
  {
    // Null fails instanceof and returns false before the cast.
    if(!(obj instanceof DesignerDtoGroupRuleSet))
    {
      return false;
    }
    if(this == obj)
    {
      return true;
    }
    final DesignerDtoGroupRuleSet other = (DesignerDtoGroupRuleSet)obj;
    return equal(getGroupId(),other.getGroupId()) && equal(getEntityType(),other.getEntityType()) && equal(getGroupTypeId(),other.getGroupTypeId()) && equal(getExpressions(),other.getExpressions());
  }

  @Override
  public <T> T create(IsTypedValue itv)
  {
    // Delegates to CdtModelFactory with this object's datatype provider.
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
