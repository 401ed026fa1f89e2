/*
 * Describes the output a rule test expects: a declared type, a runtime type and a typed value,
 * kept as keyed properties in the inherited store. JAXB reads and writes it through the annotated
 * getters in propOrder order. It creates instances with
 * ObjectFactory.createRuleTestExpectedOutput, since every public constructor needs a provider.
 * Equality and hashing walk the same three getters, so these must stay in step with the property
 * list.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.cdt.RuleTestExpectedOutputConstants;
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
@XmlRootElement(name = "ruleTestExpectedOutput", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RuleTestExpectedOutput", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createRuleTestExpectedOutput",
        propOrder = {
        "type",
        "runtimeType",
        "value"}
)
public class RuleTestExpectedOutput extends GeneratedCdt {
    public RuleTestExpectedOutput(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public RuleTestExpectedOutput(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    public RuleTestExpectedOutput(ExtendedDataTypeProvider edtp) {
        // Looks up the datatype registered under the RuleTestExpectedOutputConstants qualified
        // name before calling the superclass.
        super(edtp.getTypeByQualifiedName(RuleTestExpectedOutputConstants.QNAME), edtp);
    }

    protected RuleTestExpectedOutput(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setType (Type type) {
        this.setProperty("type", type);
    }

    @XmlElement(nillable = true, required = false)
    public Type getType () {
        // The cast assumes the stored value is a Type, which setType guarantees; a value of
        // another class placed under this key would throw ClassCastException.
        return (Type)this.getProperty("type");
    }

    public void setRuntimeType (Type runtimeType) {
        this.setProperty("runtimeType", runtimeType);
    }

    @XmlElement(nillable = true, required = false)
    public Type getRuntimeType () {
        return (Type)this.getProperty("runtimeType");
    }

    public void setValue (TypedValue value) {
        this.setProperty("value", value);
    }

    // nillable lets a null value appear as an explicit nil element instead of being left out.
    @XmlElement(nillable = true, required = false)
    public TypedValue getValue () {
        // Read through the typed-value accessor rather than a cast, unlike the two Type getters.
        return this.getTypedValueProperty("value");
    }

    @Override
    public int hashCode() {
        return hash(this.getType(), this.getRuntimeType(), this.getValue());
    }

    @Override
    public boolean equals(Object o) {
        // Null or an object of another class fails the instanceof check and returns false before
        // any property is read.
        if(!(o instanceof RuleTestExpectedOutput)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            RuleTestExpectedOutput that = (RuleTestExpectedOutput)o;
            return equal(this.getType(), that.getType()) && equal(this.getRuntimeType(), that.getRuntimeType()) && equal(this.getValue(), that.getValue());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}
