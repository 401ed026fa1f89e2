/*
 * Wraps a typed value as a JAXB-bound description of an expression: its name, description, type
 * and namespace strings, a list of ExpressionDocumentationParameter entries, a list of
 * ExpressionDocumentationCertifiedSailExtensionMetaData entries and an isSystem flag. Each value
 * is stored by key through the inherited property calls, the lists through getListProperty.
 * hashCode and equals cover all seven properties in propOrder order, so the nested list elements
 * take part in comparison through the lists' own equality.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExpressionDocumentationConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element order of the seven bound properties, and with PROPERTY access
 * JAXB reports an error when a bound property is missing from it, so a new key belongs here, in
 * hashCode and in equals.
 */
@Hidden
@XmlType(name = "ExpressionDocumentation", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createExpressionDocumentation", propOrder = { "name", "description", "type", "namespace", "parameters", "cseSupportInfo",
"isSystem" })
@XmlRootElement(name = "expressionDocumentation", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ExpressionDocumentation extends GeneratedCdt {

    public ExpressionDocumentation(TypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    public ExpressionDocumentation(IsTypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    // Resolves the datatype from the provider by the QNAME constant.
    public ExpressionDocumentation(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ExpressionDocumentationConstants.QNAME), dtp);
    }

    protected ExpressionDocumentation(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    public void setName(String value) {
        this.setProperty("name", value);
    }

    // required=true marks name as a mandatory element in the schema that JAXB generates; the
    // setter itself still accepts null.
    @XmlElement(required = true)
    public String getName() {
        return this.getStringProperty("name");
    }

    public void setDescription(String value) {
        this.setProperty("description", value);
    }

    public String getDescription() {
        return this.getStringProperty("description");
    }

    public void setType(String value) {
        this.setProperty("type", value);
    }

    public String getType() {
        return this.getStringProperty("type");
    }

    public void setNamespace(String value) {
        this.setProperty("namespace", value);
    }

    public String getNamespace() {
        return this.getStringProperty("namespace");
    }

    public void setParameters(List<ExpressionDocumentationParameter> value) {
        this.setProperty("parameters", value);
    }

    // Both list getters use nillable=false, so JAXB does not write a null list as an xsi:nil
    // element.
    @XmlElement(nillable = false)
    public List<ExpressionDocumentationParameter> getParameters() {
        return this.getListProperty("parameters");
    }

    public void setCseSupportInfo(List<ExpressionDocumentationCertifiedSailExtensionMetaData> value) {
        this.setProperty("cseSupportInfo", value);
    }

    @XmlElement(nillable = false)
    public List<ExpressionDocumentationCertifiedSailExtensionMetaData> getCseSupportInfo() {
        return this.getListProperty("cseSupportInfo");
    }

    public void setIsSystem(boolean value) {
        this.setProperty("isSystem", value);
    }

    // defaultValue="false" in the schema matches the false passed to getProperty, so an absent
    // isSystem reads as false on both paths.
    @XmlElement(defaultValue = "false")
    public boolean isIsSystem() {
        return this.getProperty("isSystem", Boolean.valueOf(false)).booleanValue();
    }

    public int hashCode() {
        // isIsSystem is boxed so that the flag can sit in the Object array next to the strings and
        // lists.
        return this.hash(new Object[] { this.getName(), this.getDescription(), this.getType(), this.getNamespace(), this.getParameters(), this.getCseSupportInfo(), Boolean.valueOf(this.isIsSystem()) });
    }

    public boolean equals(Object other) {
        if(!(other instanceof ExpressionDocumentation)) {
            return false;
        } else if(this == other) {
            return true;
        } else {
            ExpressionDocumentation that = (ExpressionDocumentation) other;
            // The lists are compared as whole values, so two documentations with the same
            // parameters in a different order depend on the list's own equality.
            return this.equal(this.getName(), that.getName()) && this.equal(this.getDescription(), that.getDescription()) && this.equal(this.getType(), that.getType()) && this.equal(this.getNamespace(), that.getNamespace()) && this.equal(this.getParameters(), that.getParameters()) && this.equal(this.getCseSupportInfo(), that.getCseSupportInfo()) && this.equal(Boolean.valueOf(this.isIsSystem()), Boolean.valueOf(that.isIsSystem()));
        }
    }

    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, this.getDatatypeProvider());
    }
}
