/*
 * Represents one chat message with an integer index, a role from the CopilotMessageRole enum and
 * untyped content, stored as named properties in the inherited store. The role is written as its
 * enum constant name and parsed back with valueOf, and the index read passes 0 as its default.
 * Equality and hashing use all three getters, so they depend on those conversions.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CopilotChatMessageConstants;
import com.torneno.core.expr.portable.cdt.CopilotMessageRole;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

// This class was generated from CopilotChatMessage
@XmlRootElement(name="copilotChatMessage",namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CopilotChatMessage",factoryMethod="createCopilotChatMessage",factoryClass=ObjectFactory.class,namespace="http://www.talsatra.com/ae/types/2009",propOrder={"index","role","content"})
@Hidden
public class CopilotChatMessage extends GeneratedCdt {

  public CopilotChatMessage(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new instance*/
  public CopilotChatMessage(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new empty instance*/
  public CopilotChatMessage(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(CopilotChatMessageConstants.QNAME), edtp);
  }

  /*Protected constructor for use by sub classes*/
  protected CopilotChatMessage(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setIndex(int index) {
    // The int is boxed to Integer before it is stored.
    setProperty("index", index);
  }

  public int getIndex() {
    // 0 is passed as the default for this read. intValue narrows other Number types, so a stored
    // Long above Integer.MAX_VALUE wraps around.
    Number prop = (Number) getProperty("index", 0);
    if (prop instanceof Integer) return (Integer) prop;
    return (Integer) prop.intValue();
  }

  public void setRole(CopilotMessageRole role) {
    // The role is stored as the constant's name so that getRole can rebuild it with valueOf.
    // Passing null stores null.
    setProperty("role", (role != null ? role.name() : null));
  }

  @XmlElement(nillable=true,required=true)
  public CopilotMessageRole getRole() {
    String prop = getStringProperty("role");
    // A null or empty string maps to null. Any other string that is not a constant name makes
    // valueOf throw IllegalArgumentException.
    return (isNullOrEmpty(prop)) ? null : CopilotMessageRole.valueOf(prop);
  }

  public void setContent(Object content) {
    setProperty("content", content);
  }

  @XmlElement(nillable=true,required=true)
  public Object getContent() {
    // Content is returned as stored, without conversion, so its comparison in equals rests on the
    // stored object's own equality.
    return getProperty("content");
  }

  @Override
  public int hashCode() {
    return hash(getIndex(), getRole(), getContent());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CopilotChatMessage)) {
        return false;
    }
    if (this == obj) {
        return true;
    }
    CopilotChatMessage rhs = (CopilotChatMessage)obj;
    
    return equal(getIndex(), rhs.getIndex())
        && equal(getRole(), rhs.getRole())
        && equal(getContent(), rhs.getContent());
    
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
