/*
 * Wraps a typed value as an OAuth callback with one property, queryParams, held as a TypedValue in
 * the inherited property store under that key. JAXB maps it through its getter and setter and
 * creates instances through the named ObjectFactory method. Equality and hashing depend on that
 * property alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.OAuthCallbackConstants;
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
@XmlType(name = "OAuthCallback", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "queryParams"
}, factoryClass = ObjectFactory.class, factoryMethod = "createOAuthCallback")
@XmlRootElement(name = "oAuthCallback", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class OAuthCallback extends GeneratedCdt {

    public OAuthCallback(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public OAuthCallback(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    // Resolves the datatype from the qualified name constant before the superclass is built.
    public OAuthCallback(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(OAuthCallbackConstants.QNAME),
            edtp);
    }

    protected OAuthCallback(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    public void setQueryParams(TypedValue queryParams) {
        setProperty("queryParams", queryParams);
    }

    // required marks the element as mandatory in the schema that JAXB generates.
    @XmlElement(required = true)
    public TypedValue getQueryParams() {
        return getTypedValueProperty("queryParams");
    }

    @Override
    public int hashCode() {
        return hash(getQueryParams());
    }

    @Override
    public boolean equals(Object o) {
        // Rejects null and non-OAuthCallback objects before the identity shortcut.
        if (!(o instanceof OAuthCallback)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        OAuthCallback that = (OAuthCallback) o;

        return equal(getQueryParams(), that.getQueryParams());
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Hands creation of the typed model to the shared factory, using this object's provider.
        return CdtModelFactory.create(itv, getDatatypeProvider());
    }
}
