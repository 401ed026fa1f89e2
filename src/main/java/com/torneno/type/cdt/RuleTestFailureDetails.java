/*
 * Records why a rule test failed: the declared and runtime type, the typed value and a free-text
 * details string, stored as keyed properties in the inherited store. It carries the same first
 * three properties as RuleTestExpectedOutput, with details added last in propOrder. JAXB uses the
 * getter/setter pairs and ObjectFactory.createRuleTestFailureDetails to build instances. equals
 * and hashCode cover all four getters, so a property added here needs all of these updated.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.cdt.RuleTestFailureDetailsConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "ruleTestFailureDetails", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RuleTestFailureDetails", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createRuleTestFailureDetails",
        propOrder = {
        "type",
        "runtimeType",
        "value",
        "details"}
)
public class RuleTestFailureDetails extends GeneratedCdt {
    public RuleTestFailureDetails(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public RuleTestFailureDetails(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    public RuleTestFailureDetails(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype from the provider by the RuleTestFailureDetailsConstants qualified
        // name.
        super(edtp.getTypeByQualifiedName(RuleTestFailureDetailsConstants.QNAME), edtp);
    }

    protected RuleTestFailureDetails(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setType (Type type) {
        this.setProperty("type", type);
    }

    @XmlElement(nillable = true, required = false)
    public Type getType () {
        return (Type)this.getProperty("type");
    }

    public void setRuntimeType (Type runtimeType) {
        this.setProperty("runtimeType", runtimeType);
    }

    @XmlElement(nillable = true, required = false)
    public Type getRuntimeType () {
        // Stored under its own key next to type; like getType, the cast needs the stored value to
        // be a Type or it throws ClassCastException.
        return (Type)this.getProperty("runtimeType");
    }

    public void setValue (TypedValue value) {
        this.setProperty("value", value);
    }

    @XmlElement(nillable = true, required = false)
    public TypedValue getValue () {
        return this.getTypedValueProperty("value");
    }

    public void setDetails (String details) {
        this.setProperty("details", details);
    }

    @XmlElement(nillable = true, required = false)
    public String getDetails () {
        // Read as a string property; with nillable set, a null details value is written as a nil
        // element rather than dropped.
        return this.getStringProperty("details");
    }

    @Override
    public int hashCode() {
        return hash(this.getType(), this.getRuntimeType(), this.getValue(), this.getDetails());
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof RuleTestFailureDetails)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            RuleTestFailureDetails that = (RuleTestFailureDetails)o;
            // All four properties must match; the && chain stops at the first unequal one.
            return equal(this.getType(), that.getType()) && equal(this.getRuntimeType(), that.getRuntimeType()) && equal(this.getValue(), that.getValue()) && equal(this.getDetails(), that.getDetails());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        // Delegates to CdtModelFactory with this record's provider; the result type T is whatever
        // the caller assigns it to, unchecked here.
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}
