/*
 * Holds one node condition as four strings: a left operand, an operator, a right operand and an
 * expression. Each accessor pair stores and reads its string through the inherited setProperty and
 * getStringProperty under one shared key, which JAXB also uses as the property name, in propOrder
 * order. The class sets no rule linking the expression to the three-part form. equals and hashCode
 * compare all four strings.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeConditionDtoConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* This class represents the Talsatra data type: DiffProcessNodeConditionDto
*/
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType( 
name="DiffProcessNodeConditionDto", 
namespace="http://www.talsatra.com/ae/types/2009", 
factoryClass = ObjectFactory.class, 
factoryMethod = "createDiffProcessNodeConditionDto", 
propOrder = { 
    "leftOperand", 
    "operator", 
    "rightOperand", 
    "expression" 
} 
)
@XmlRootElement( 
name="diffProcessNodeConditionDto", 
namespace="http://www.talsatra.com/ae/types/2009" 
)
@Hidden()
public class DiffProcessNodeConditionDto extends GeneratedCdt {
    public DiffProcessNodeConditionDto(final TypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    public DiffProcessNodeConditionDto(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    // Creates an empty instance typed by the provider's datatype for
    // DiffProcessNodeConditionDtoConstants.QNAME.
    public DiffProcessNodeConditionDto(final ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeConditionDtoConstants.QNAME), edtp);

    }

    protected DiffProcessNodeConditionDto(final com.torneno.suiteapi.type.Datatype dt,
            final ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setLeftOperand(final java.lang.String val) {
        setProperty("leftOperand", val);
    }

    // Reads through getStringProperty under the same "leftOperand" key that setLeftOperand writes;
    // the other three getters follow the same pairing with their own keys.
    public java.lang.String getLeftOperand() {
        return getStringProperty("leftOperand");
    }

    public void setOperator(final java.lang.String val) {
        setProperty("operator", val);
    }

    public java.lang.String getOperator() {
        return getStringProperty("operator");
    }

    public void setRightOperand(final java.lang.String val) {
        setProperty("rightOperand", val);
    }

    public java.lang.String getRightOperand() {
        return getStringProperty("rightOperand");
    }

    public void setExpression(final java.lang.String val) {
        setProperty("expression", val);
    }

    public java.lang.String getExpression() {
        return getStringProperty("expression");
    }

    // Hashes the four strings in propOrder order, the same fields that equals compares, so equal
    // conditions produce equal hashes.
    public int hashCode() {
        return hash( 
            getLeftOperand(), 
            getOperator(), 
            getRightOperand(), 
            getExpression() 
        );
    }

    // All four fields must match. For example, two conditions with the same operands and operator
    // but different expression strings are unequal.
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessNodeConditionDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DiffProcessNodeConditionDto castObj = (DiffProcessNodeConditionDto)obj;
        return equal(getLeftOperand(), castObj.getLeftOperand())
        && equal(getOperator(), castObj.getOperator())
        && equal(getRightOperand(), castObj.getRightOperand())
        && equal(getExpression(), castObj.getExpression());
    }

    // Delegates to CdtModelFactory.create with this object's provider; T is inferred from the call
    // site.
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
