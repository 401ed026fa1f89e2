/*
 * Wraps a typed value as a JAXB-bound name and description pair, each stored by key through the
 * inherited setProperty and getStringProperty calls. Instances appear as the elements of the
 * cseSupportInfo list in ExpressionDocumentation, so their equals and hashCode take part in that
 * type's comparison. create passes typed values on to CdtModelFactory with this instance's
 * datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExpressionDocumentationCertifiedSailExtensionMetaDataConstants;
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
 * propOrder places name before description in the XML, and with PROPERTY access every bound
 * getter/setter pair must appear in it.
 */
@Hidden
@XmlType(name = "ExpressionDocumentationCertifiedSailExtensionMetaData", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createExpressionDocumentationCertifiedSailExtensionMetaData", propOrder = { "name",
"description" })
@XmlRootElement(name = "expressionDocumentationCertifiedSailExtensionMetaData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ExpressionDocumentationCertifiedSailExtensionMetaData extends GeneratedCdt {

    public ExpressionDocumentationCertifiedSailExtensionMetaData(TypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    public ExpressionDocumentationCertifiedSailExtensionMetaData(IsTypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    // Resolves the datatype from the provider by the QNAME constant.
    public ExpressionDocumentationCertifiedSailExtensionMetaData(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ExpressionDocumentationCertifiedSailExtensionMetaDataConstants.QNAME), dtp);
    }

    protected ExpressionDocumentationCertifiedSailExtensionMetaData(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    public void setName(String value) {
        this.setProperty("name", value);
    }

    // required=true makes name mandatory in the generated schema, while description stays optional
    // there.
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

    // Hashes name then description, the same two values that equals compares.
    public int hashCode() {
        return this.hash(new Object[] { this.getName(), this.getDescription() });
    }

    public boolean equals(Object other) {
        // null and unrelated types fail the instanceof test before the cast is reached.
        if(!(other instanceof ExpressionDocumentationCertifiedSailExtensionMetaData)) {
            return false;
        } else if(this == other) {
            return true;
        } else {
            ExpressionDocumentationCertifiedSailExtensionMetaData that = (ExpressionDocumentationCertifiedSailExtensionMetaData) other;
            return this.equal(this.getName(), that.getName()) && this.equal(this.getDescription(), that.getDescription());
        }
    }

    // The cast to T is unchecked, so a wrong target type fails at the caller's assignment.
    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, this.getDatatypeProvider());
    }
}
