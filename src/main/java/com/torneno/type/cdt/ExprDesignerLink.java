/*
 * Wraps a typed value as a JAXB-bound record holding one string property, opaqueId, stored by key
 * through the inherited setProperty and getStringProperty calls. Equality and hashing depend on
 * that single value, and create passes typed values on to CdtModelFactory with this instance's
 * datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExprDesignerLinkConstants;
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
@XmlType(name = "ExprDesignerLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createExprDesignerLink", propOrder = { "opaqueId" })
@XmlRootElement(name = "exprDesignerLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ExprDesignerLink extends GeneratedCdt {

    public ExprDesignerLink(TypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    public ExprDesignerLink(IsTypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    // Resolves the datatype from the provider by the QNAME constant before any property is set.
    public ExprDesignerLink(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ExprDesignerLinkConstants.QNAME), dtp);
    }

    protected ExprDesignerLink(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    public void setOpaqueId(String value) {
        this.setProperty("opaqueId", value);
    }

    // nillable=true lets JAXB write a null opaqueId as an element marked xsi:nil, not leave it
    // out.
    @XmlElement(nillable = true)
    public String getOpaqueId() {
        return this.getStringProperty("opaqueId");
    }

    // Hashes only opaqueId, which matches equals; for example, two links whose opaqueId values are
    // equal strings hash alike.
    public int hashCode() {
        return this.hash(new Object[] { this.getOpaqueId() });
    }

    public boolean equals(Object other) {
        // null fails the instanceof test, so it is rejected before the cast.
        if(!(other instanceof ExprDesignerLink)) {
            return false;
        } else if(this == other) {
            return true;
        } else {
            ExprDesignerLink that = (ExprDesignerLink) other;
            return this.equal(this.getOpaqueId(), that.getOpaqueId());
        }
    }

    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, this.getDatatypeProvider());
    }
}
