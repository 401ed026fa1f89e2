/*
 * Carries one piece of a streamed reply: completion and error flags, the content text, and an
 * error message, each stored by name in the inherited property store and bound to XML in that
 * order. The two flags are read as primitives with false passed as the default, so an unset flag
 * reads as not done and not in error. Equality and hashing compare all four values through the
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CopilotStreamedMessageConstants;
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

// This class was generated from CopilotStreamedMessage
@XmlRootElement(name="copilotStreamedMessage",namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CopilotStreamedMessage",factoryMethod="createCopilotStreamedMessage",factoryClass=ObjectFactory.class,namespace="http://www.talsatra.com/ae/types/2009",propOrder={"isDone","isError","content","errorMessage"})
@Hidden
public class CopilotStreamedMessage extends GeneratedCdt {

  public CopilotStreamedMessage(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new instance*/
  public CopilotStreamedMessage(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new empty instance*/
  public CopilotStreamedMessage(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(CopilotStreamedMessageConstants.QNAME), edtp);
  }

  /*Protected constructor for use by sub classes*/
  protected CopilotStreamedMessage(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setIsDone(boolean isDone) {
    // The boolean is boxed to Boolean when stored, and isIsDone unboxes it again.
    setProperty("isDone", isDone);
  }

  // Under bean naming, the accessor pair isIsDone and setIsDone yields the property isDone, which
  // matches the propOrder entry.
  public boolean isIsDone() {
    // false is passed as the default for an absent property before the value is unboxed for
    // return.
    Boolean prop = getProperty("isDone", false);
    return prop;
  }

  public void setIsError(boolean isError) {
    setProperty("isError", isError);
  }

  public boolean isIsError() {
    // This flag is read independently of isIsDone, so nothing here stops a message from being both
    // done and in error.
    Boolean prop = getProperty("isError", false);
    return prop;
  }

  public void setContent(String content) {
    setProperty("content", content);
  }

  @XmlElement(required=true)
  public String getContent() {
    // XML marks this as required, but nothing in this getter checks that it was set.
    return getStringProperty("content");
  }

  public void setErrorMessage(String errorMessage) {
    setProperty("errorMessage", errorMessage);
  }

  @XmlElement(required=true)
  public String getErrorMessage() {
    // This is read independently of isIsError, so nothing here ties a message to the error flag.
    return getStringProperty("errorMessage");
  }

  @Override
  public int hashCode() {
    // The hash uses the defaulted flag values, so an unset flag and an explicit false hash alike,
    // matching equals.
    return hash(isIsDone(), isIsError(), getContent(), getErrorMessage());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CopilotStreamedMessage)) {
        return false;
    }
    if (this == obj) {
        return true;
    }
    CopilotStreamedMessage rhs = (CopilotStreamedMessage)obj;
    
    return equal(isIsDone(), rhs.isIsDone())
        && equal(isIsError(), rhs.isIsError())
        && equal(getContent(), rhs.getContent())
        && equal(getErrorMessage(), rhs.getErrorMessage());
    
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Builds a model object for the given value through the shared factory with this object's
    // provider. T is not checked here.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
