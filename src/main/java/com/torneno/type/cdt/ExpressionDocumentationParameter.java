/*
 * Wraps a typed value as a JAXB-bound parameter entry with name, type and description strings and
 * two boolean flags, optional and isSystem, all stored by key through the inherited property
 * calls. Both flags are read with false passed as the default, so an unset flag reads as false.
 * Instances are the elements of the parameters list in ExpressionDocumentation, and their equals
 * and hashCode cover all five properties in propOrder order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExpressionDocumentationParameterConstants;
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

/**
 * propOrder fixes the element order of the five bound properties, and a new key belongs here, in
 * hashCode and in equals.
 */
@Hidden
@XmlType(name = "ExpressionDocumentationParameter", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createExpressionDocumentationParameter", propOrder = { "name", "type", "description", "optional",
"isSystem" })
@XmlRootElement(name = "expressionDocumentationParameter", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ExpressionDocumentationParameter extends GeneratedCdt {

    public ExpressionDocumentationParameter(TypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    public ExpressionDocumentationParameter(IsTypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    // Resolves the datatype from the provider by the QNAME constant.
    public ExpressionDocumentationParameter(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ExpressionDocumentationParameterConstants.QNAME), dtp);
    }

    protected ExpressionDocumentationParameter(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    public void setName(String value) {
        this.setProperty("name", value);
    }

    @XmlElement(required = true)
    public String getName() {
        return this.getStringProperty("name");
    }

    public void setType(String value) {
        this.setProperty("type", value);
    }

    // Both name and type carry required=true, so the generated schema requires them, while
    // description and the flags may be left out.
    @XmlElement(required = true)
    public String getType() {
        return this.getStringProperty("type");
    }

    public void setDescription(String value) {
        this.setProperty("description", value);
    }

    public String getDescription() {
        return this.getStringProperty("description");
    }

    public void setOptional(boolean value) {
        this.setProperty("optional", value);
    }

    // false is passed to getProperty as the default and the result is unboxed to a primitive.
    public boolean isOptional() {
        return this.getProperty("optional", Boolean.valueOf(false)).booleanValue();
    }

    public void setIsSystem(boolean value) {
        this.setProperty("isSystem", value);
    }

    // defaultValue="false" in the schema matches the false passed to getProperty.
    @XmlElement(defaultValue = "false")
    public boolean isIsSystem() {
        return this.getProperty("isSystem", Boolean.valueOf(false)).booleanValue();
    }

    public int hashCode() {
        // Both flags are boxed so they can go into the Object array; for example, two parameters
        // that differ only in optional (true and false) can still hash alike, but equals tells
        // them apart.
        return this.hash(new Object[] { this.getName(), this.getType(), this.getDescription(), Boolean.valueOf(this.isOptional()), Boolean.valueOf(this.isIsSystem()) });
    }

    public boolean equals(Object other) {
        if(!(other instanceof ExpressionDocumentationParameter)) {
            return false;
        } else if(this == other) {
            return true;
        } else {
            ExpressionDocumentationParameter that = (ExpressionDocumentationParameter) other;
            // Comparison stops at the first unequal pair, checking name, type, description,
            // optional and then isSystem.
            return this.equal(this.getName(), that.getName()) && this.equal(this.getType(), that.getType()) && this.equal(this.getDescription(), that.getDescription()) && this.equal(Boolean.valueOf(this.isOptional()), Boolean.valueOf(that.isOptional())) && this.equal(Boolean.valueOf(this.isIsSystem()), Boolean.valueOf(that.isIsSystem()));
        }
    }

    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, this.getDatatypeProvider());
    }
}
