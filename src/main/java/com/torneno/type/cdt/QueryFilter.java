/*
 * Wraps a typed value as one query filter condition: a field name, an operator string, an optional
 * value expression, a typed value and a validated flag. All five are kept in the inherited
 * property store. Each getter converts its slot back to a String, a TypedValue or a nullable
 * Boolean. equals and hashCode compare all five fields through the same getters, and create
 * delegates other typed values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.QueryFilterConstants;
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
@XmlRootElement(name = "queryFilter", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "QueryFilter", propOrder = {
    "field",
    "operator",
    "valueExpression",
    "value",
    "validated",
}, namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createQueryFilter")
public class QueryFilter
    extends GeneratedCdt {

    public QueryFilter(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public QueryFilter(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue, edtProvider);
    }

    // Resolves the filter datatype from its qualified-name constant, so a caller needs only a
    // provider.
    public QueryFilter(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(QueryFilterConstants.QNAME), edtProvider);
    }

    protected QueryFilter(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setField(String value) {
        setProperty("field", value);
    }

    public String getField() {
        return getStringProperty("field");
    }

    public void setOperator(String value) {
        setProperty("operator", value);
    }

    public String getOperator() {
        return getStringProperty("operator");
    }

    public void setValueExpression(String value) {
        setProperty("valueExpression", value);
    }

    public String getValueExpression() {
        return getStringProperty("valueExpression");
    }

    public void setValue(TypedValue value) {
        setProperty("value", value);
    }

    public TypedValue getValue() {
        // Read through getTypedValueProperty rather than a cast, which pairs with setValue storing
        // a TypedValue.
        return getTypedValueProperty("value");
    }

    public void setValidated(Boolean value) {
        setProperty("validated", value);
    }

    public Boolean isValidated() {
        // Plain cast, so an unset flag returns null rather than false, and a caller that unboxes
        // it must check for null first.
        return ((Boolean) getProperty("validated"));
    }

    public int hashCode() {
        // Uses the same getters as equals, so filters that compare equal also hash alike.
        return hash(getField(), getOperator(), getValueExpression(), getValue(), isValidated());
    }

    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reaching the
        // identity check.
        if (!(other instanceof QueryFilter)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        QueryFilter cast = ((QueryFilter) other);
        return equal(getField(), cast.getField())&&equal(getOperator(), cast.getOperator())&&equal(getValueExpression(), cast.getValueExpression())&&equal(getValue(), cast.getValue())&&equal(isValidated(), cast.isValidated());
    }

    public<T >T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
