/*
 * Wraps a typed value as a quick-apps UI object that holds a single appId string in the inherited
 * property store. That appId alone decides equals and hashCode, and create delegates other typed
 * values to CdtModelFactory with this object's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.QuickAppsUiObjectConstants;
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
@XmlRootElement(name = "quickAppsUiObject", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "QuickAppsUiObject", propOrder = {
    "appId",
}, namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createQuickAppsUiObject")
public class QuickAppsUiObject
    extends GeneratedCdt {

    public QuickAppsUiObject(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public QuickAppsUiObject(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue, edtProvider);
    }

    // Builds a new object whose datatype is found by its qualified-name constant.
    public QuickAppsUiObject(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(QuickAppsUiObjectConstants.QNAME), edtProvider);
    }

    protected QuickAppsUiObject(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setAppId(String value) {
        setProperty("appId", value);
    }

    // nillable lets JAXB write a null appId as an explicitly nil element instead of dropping it.
    @XmlElement(nillable = true)
    public String getAppId() {
        return getStringProperty("appId");
    }

    public int hashCode() {
        return hash(getAppId());
    }

    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false before the identity check.
        if (!(other instanceof QuickAppsUiObject)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        QuickAppsUiObject cast = ((QuickAppsUiObject) other);
        // Only the appId decides equality, which matches the single-field hash above.
        return equal(getAppId(), cast.getAppId());
    }

    public<T >T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
