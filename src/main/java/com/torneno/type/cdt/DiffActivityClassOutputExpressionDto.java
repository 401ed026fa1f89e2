/*
 * Wraps a typed value of the datatype named by DiffActivityClassOutputExpressionDtoConstants.QNAME
 * that holds a Boolean custom flag and three strings: expression, operator and target. It serves
 * as the element type of DiffActivityClassDto's outputExpressions list. The accessors read and
 * write values keyed by property name, and JAXB marshals them in propOrder sequence. hashCode and
 * equals cover all four properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffActivityClassOutputExpressionDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "diffActivityClassOutputExpressionDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DiffActivityClassOutputExpressionDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDiffActivityClassOutputExpressionDto",
    propOrder = {
        "isCustom",
        "expression",
        "operator",
        "target",
    }
)
@Hidden
public class DiffActivityClassOutputExpressionDto extends GeneratedCdt {
  public DiffActivityClassOutputExpressionDto(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
    super(value, dataTypeProvider);
  }

  public DiffActivityClassOutputExpressionDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(isTypedValue, dataTypeProvider);
  }

  // Builds an empty instance of the datatype the provider resolves for QNAME.
  public DiffActivityClassOutputExpressionDto(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DiffActivityClassOutputExpressionDtoConstants.QNAME), dataTypeProvider);
  }

  protected DiffActivityClassOutputExpressionDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public void setIsCustom(Boolean isCustom) {
    this.setProperty("isCustom", isCustom);
  }

  // No default is supplied, so the Boolean wrapper is returned as stored and callers must check it
  // before unboxing.
  public Boolean isIsCustom() {
    return (Boolean)this.getProperty("isCustom");
  }

  public void setExpression(String expression) {
    this.setProperty("expression", expression);
  }

  public String getExpression() {
    return this.getStringProperty("expression");
  }

  public void setOperator(String operator) {
    this.setProperty("operator", operator);
  }

  public String getOperator() {
    return this.getStringProperty("operator");
  }

  public void setTarget(String target) {
    this.setProperty("target", target);
  }

  public String getTarget() {
    return this.getStringProperty("target");
  }

  public int hashCode() {
    // Hashes the flag and the three strings in the same order that equals compares them.
    return this.hash(this.isIsCustom(), this.getExpression(), this.getOperator(), this.getTarget());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null, and the identity check skips the comparison for the
    // same object.
    if (!(obj instanceof DiffActivityClassOutputExpressionDto)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      DiffActivityClassOutputExpressionDto other = (DiffActivityClassOutputExpressionDto)obj;
      // Stops at the first of the four properties that differs.
      return this.equal(this.isIsCustom(), other.isIsCustom()) && this.equal(this.getExpression(), other.getExpression()) && this.equal(this.getOperator(), other.getOperator()) && this.equal(this.getTarget(), other.getTarget());
    }
  }

  // Delegates to CdtModelFactory with this instance's provider; T comes from the caller's target
  // type.
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, this.getDatatypeProvider());
  }
}
