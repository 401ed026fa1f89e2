/*
 * Describes a comparison as an operator plus two typed operand values, kept in the property store
 * from GeneratedCdt and mapped by JAXB in operator, value1, value2 order. The operator enum is
 * stored by constant name and parsed back on read, while the operands are read through the
 * typed-value helper. equals and hashCode use the same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DecisionOperatorConstants;
import com.torneno.core.expr.portable.cdt.DecisionOperatorType;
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
@XmlRootElement(name = "decisionOperator", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DecisionOperator", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDecisionOperator", propOrder = {
    "operator",
    "value1",
    "value2"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DecisionOperator extends GeneratedCdt {

    public DecisionOperator(TypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DecisionOperator(IsTypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DecisionOperator(ExtendedDataTypeProvider eldp) {
        super(eldp.getTypeByQualifiedName(DecisionOperatorConstants.QNAME), eldp);
    }

    protected DecisionOperator(Datatype datatype, ExtendedDataTypeProvider eldp) {
        super(datatype, eldp);
    }

    public void setOperator(DecisionOperatorType operator) {
        // Stores name() so the property holds a string; passing null stores null.
        setProperty("operator", operator != null ? operator.name() : null);
    }

    public DecisionOperatorType getOperator() {
        String operatorStr = getStringProperty("operator");
        // Null or empty reads as no operator; a string naming no DecisionOperatorType constant
        // makes valueOf throw IllegalArgumentException.
        return (isNullOrEmpty(operatorStr)) ? null : DecisionOperatorType.valueOf(operatorStr);
    }

    public void setValue1(TypedValue value1) {
        setProperty("value1", value1);
    }

    public TypedValue getValue1() {
        // Read through the typed-value helper, so no cast is applied here.
        return getTypedValueProperty("value1");
    }

    public void setValue2(TypedValue value2) {
        setProperty("value2", value2);
    }

    public TypedValue getValue2() {
        return getTypedValueProperty("value2");
    }

    @Override
    public int hashCode() {
        return hash(getOperator(),
                    getValue1(),
                    getValue2());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test comes first, so a null argument returns false before the cast is
        // reached.
        if (!(o instanceof DecisionOperator))
            return false;
        if (this == o)
            return true;
        DecisionOperator that = (DecisionOperator) o;
        return equal(getOperator(), that.getOperator()) &&
                 equal(getValue1(), that.getValue1()) &&
                 equal(getValue2(), that.getValue2());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue elem) {
        // Delegates nested-element construction to CdtModelFactory with this instance's provider;
        // the unchecked cast to T leaves type mismatches to surface at the caller.
        return (T) CdtModelFactory.create(elem, getDatatypeProvider());
    }
}
