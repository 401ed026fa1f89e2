/*
 * Wraps a typed value that holds a receive-message mapping as three string properties: expression,
 * operator and target. Each is read and written by name through property accessors inherited from
 * GeneratedCdt. The JAXB annotations bind the same names as XML elements in the listed order, and
 * instances are built through the ObjectFactory method named in the type annotation. Equality and
 * hashing use only the three getters, so two instances with equal field values compare equal
 * however they were constructed.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeReceiveMessageMappingDtoConstants;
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
@XmlRootElement(name = "diffProcessNodeReceiveMessageMappingDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessNodeReceiveMessageMappingDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "expression",
    "operator",
    "target"
}, factoryMethod = "createDiffProcessNodeReceiveMessageMappingDto", factoryClass = com.torneno.type.cdt.ObjectFactory.class)
public class DiffProcessNodeReceiveMessageMappingDto
    extends GeneratedCdt
{


    public DiffProcessNodeReceiveMessageMappingDto(TypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    public DiffProcessNodeReceiveMessageMappingDto(IsTypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    /**
     * Creates a blank instance for the default namespace
     * 
     */
    public DiffProcessNodeReceiveMessageMappingDto(ExtendedDataTypeProvider dtProvider) {
        // Looks up the datatype from the provider by this type's qualified-name constant, so a
        // blank instance is tied to whatever definition the provider holds under that name.
        super(dtProvider.getTypeByQualifiedName(DiffProcessNodeReceiveMessageMappingDtoConstants.QNAME), dtProvider);
    }

    /**
     * Creates a blank instance associated with the Datatype.
     * 
     * @param type Datatype - the type of this instance.
     */
    protected DiffProcessNodeReceiveMessageMappingDto(Datatype type, ExtendedDataTypeProvider dtProvider) {
        super(type, dtProvider);
    }

    /**
     * Sets the mapping expression.
     * 
     */
    public void setExpression(String value) {
        // The key "expression" must match the propOrder entry and the key read by getExpression;
        // with a different key, the getter and the XML binding would never see the stored value.
        setProperty("expression", value);
    }

    /**
     * Gets the mapping expression.
     * 
     */
    public String getExpression() {
        return getStringProperty("expression");
    }

    /**
     * Sets the operator of the mapping.
     * 
     */
    public void setOperator(String value) {
        setProperty("operator", value);
    }

    /**
     * Gets the operator of the mapping.
     * 
     */
    public String getOperator() {
        return getStringProperty("operator");
    }

    /**
     * Sets the target of the mapping.
     * 
     */
    public void setTarget(String value) {
        setProperty("target", value);
    }

    /**
     * Gets the target of the mapping.
     * 
     */
    public String getTarget() {
        return getStringProperty("target");
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal instances always get equal
        // hash codes.
        return hash(getExpression(), getOperator(), getTarget());
    }

    @Override
    public boolean equals(Object target) {
        // A null argument fails this instanceof test and returns false, so the identity check
        // below never sees null.
        if (!(target instanceof DiffProcessNodeReceiveMessageMappingDto)) {
            return false;
        }
        if (this == target) {
            return true;
        }
        final DiffProcessNodeReceiveMessageMappingDto other = ((DiffProcessNodeReceiveMessageMappingDto) target);
        // Fields are compared in propOrder order, and the && chain stops at the first mismatch.
        return (equal(getExpression(), other.getExpression()) &&
                equal(getOperator(), other.getOperator()) &&
                equal(getTarget(), other.getTarget()));
    }

    /**
     * Create a value object from the value of the TypedValue.
     * 
     */
    @Override
    public <T> T create(IsTypedValue source) {
        // Builds a new value object from the source with this instance's datatype provider;
        // because the cast is unchecked, asking for the wrong type fails only where the caller
        // uses the result.
        return ((T) CdtModelFactory.create(source, getDatatypeProvider()));
    }

}
