/*
 * Represents a process deadline as a typed value with an enabled flag, a definition string and an
 * expression string, bound to XML through JAXB property access. Each accessor pair reads and
 * writes one shared property key, which must also match its propOrder entry. equals and hashCode
 * both use all three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessDeadlineDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessDeadlineDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessDeadlineDto", namespace = "http://www.talsatra.com/ae/types/2009",
factoryClass = ObjectFactory.class, factoryMethod = "createDiffProcessDeadlineDto", propOrder = {
    "isEnabled",
    "definition",
    "expression"
})
@Hidden
public class DiffProcessDeadlineDto
    extends GeneratedCdt
{


    public DiffProcessDeadlineDto(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
        super(typedValue, edtp);
    }

    public DiffProcessDeadlineDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public DiffProcessDeadlineDto(ExtendedDataTypeProvider edtp) {
        // Builds an empty instance bound to the datatype found under the deadline qualified-name
        // constant.
        super(edtp.getTypeByQualifiedName(DiffProcessDeadlineDtoConstants.QNAME), edtp);
    }


    protected DiffProcessDeadlineDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }



    /**
     * Sets the value for the isEnabled property.
     *
     */
    public void setIsEnabled(Boolean value) {
        setProperty("isEnabled", value);
    }

    /**
     * Returns the value for the isEnabled property.
     *
     */
    public  Boolean  isIsEnabled() {
        // The cast returns null when the property is unset and throws ClassCastException if a
        // non-Boolean value was stored under this key.
        return (Boolean) getProperty("isEnabled");
    }

    /**
     * Sets the value for the definition property.
     *
     */
    public void setDefinition(String value) {
        setProperty("definition", value);
    }

    /**
     * Returns the value for the definition property.
     *
     */
    public  String  getDefinition() {
        return getStringProperty("definition");
    }

    /**
     * Sets the value for the expression property.
     *
     */
    public void setExpression(String value) {
        setProperty("expression", value);
    }

    /**
     * Returns the value for the expression property.
     *
     */
    public  String  getExpression() {
        return getStringProperty("expression");
    }


    public int hashCode() {
        // Hashes the three properties that equals compares, keeping equal deadlines on equal hash
        // codes.
        return hash(isIsEnabled(), getDefinition(), getExpression());
    }

    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof DiffProcessDeadlineDto)) return false;
        if (this==other) return true;

        DiffProcessDeadlineDto typedOther = (DiffProcessDeadlineDto) other;
        return
            equal(isIsEnabled(), typedOther.isIsEnabled()) && equal(getDefinition(), typedOther.getDefinition()) && equal(getExpression(), typedOther.getExpression());
    }

    public <T> T create(final IsTypedValue typedValue) {
        // Creates a model object from the given value using this object's datatype provider; T is
        // taken from the caller's context without any check.
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }
}
