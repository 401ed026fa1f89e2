/*
 * Binds a typed-value record with a single string field, urlStub, to XML in the given namespace,
 * keeping the field in the property store inherited from GeneratedCdt rather than in a Java field.
 * JAXB reaches the data through the getter and setter pair. Equality and hashing depend on urlStub
 * alone, and create hands new instances to CdtModelFactory with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ReactSiteConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "reactSite",
    namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ReactSite", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "urlStub" }, factoryClass = ObjectFactory.class, factoryMethod = "createReactSite")
public class ReactSite extends GeneratedCdt {

    public ReactSite(TypedValue typedVal, ExtendedDataTypeProvider ext) {
        super(typedVal, ext);
    }

    @SuppressWarnings("rawtypes")
    public ReactSite(IsTypedValue typedVal, ExtendedDataTypeProvider ext) {
        super(typedVal, ext);
    }

    // Resolves its own datatype from the provider by the constant qualified name, so a caller
    // needs only the provider to build an empty instance.
    public ReactSite(ExtendedDataTypeProvider provider) {
        super(provider.getTypeByQualifiedName(ReactSiteConstants.QNAME), provider);
    }

    protected ReactSite(Datatype dt, ExtendedDataTypeProvider ext) {
        super(dt, ext);
    }


    public void setUrlStub(String s) {
        setProperty("urlStub", s);
    }

    public String getUrlStub() {
        return getStringProperty("urlStub");
    }

    // Overridden only to carry the annotation, so JAXB gathers attributes with no matching
    // property into this map on read and writes them back out.
    @XmlAnyAttribute
    @Override
    public Map<QName, String> getForeignAttributes() {
        return super.getForeignAttributes();
    }

    @Override
    public int hashCode() {
        return hash(getUrlStub());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReactSite)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ReactSite c = (ReactSite) o;
        return equal(getUrlStub(), c.getUrlStub());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}
