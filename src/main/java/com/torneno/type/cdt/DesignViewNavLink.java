/*
 * Models a navigation link carrying actions, a selected flag, two labels, a typed value and a list
 * of save targets, each kept as a named property on the underlying typed value. It implements
 * ProducesValue through getValue and getSaveInto, and JAXB writes the six properties in propOrder.
 * Equality and hashing use five of them and leave saveInto out.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignViewNavLinkConstants;
import com.torneno.core.expr.portable.cdt.ProducesValue;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "designViewNavLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignViewNavLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignViewNavLink", propOrder = {
        "actions",
        "selected",
        "primaryLabel",
        "secondaryLabel",
        "value",
        "saveInto"
})
public class DesignViewNavLink extends Component implements ProducesValue<TypedValue> {
    public DesignViewNavLink(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignViewNavLink(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignViewNavLink(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignViewNavLinkConstants.QNAME), edtp);
    }

    protected DesignViewNavLink(Datatype dtype, ExtendedDataTypeProvider edtp) {
        super(dtype, edtp);
    }

    public void setActions(List<Object> newActions) {
        setProperty("actions", newActions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setSelected(Boolean newSelected) {
        setProperty("selected", newSelected);
    }

    // Returns a boxed Boolean with no fallback argument, so a stored null reaches callers; a
    // stored value of another type makes the cast throw ClassCastException.
    public Boolean isSelected() {
        return (Boolean) getProperty("selected");
    }

    public void setPrimaryLabel(String newPrimaryLabel) {
        setProperty("primaryLabel", newPrimaryLabel);
    }

    public String getPrimaryLabel() {
        return getStringProperty("primaryLabel");
    }

    public void setSecondaryLabel(String newSecondaryLabel) {
        setProperty("secondaryLabel", newSecondaryLabel);
    }

    public String getSecondaryLabel() {
        return getStringProperty("secondaryLabel");
    }

    public void setValue(TypedValue newValue) {
        setProperty("value", newValue);
    }

    @Override
    public TypedValue getValue() {
        return getTypedValueProperty("value");
    }

    public void setSaveInto(List<String> newSaveInto) {
        setProperty("saveInto", newSaveInto);
    }

    @Override
    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    @Override
    public int hashCode() {
        // saveInto is left out, so two links differing only in their save targets share a hash
        // code, matching equals below.
        return hash(getActions(), isSelected(), getPrimaryLabel(), getSecondaryLabel(), getValue());
    }

    @Override
    public boolean equals(Object obj) {
        // null and other types return false before the identity shortcut and the cast.
        if (!(obj instanceof DesignViewNavLink)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DesignViewNavLink rhs = (DesignViewNavLink) obj;
        // Compares the five hashed properties in the same order and stops at the first mismatch;
        // saveInto is not compared, and the trailing true does not change the result.
        return (
                equal(getActions(), rhs.getActions()) &&
                        equal(isSelected(), rhs.isSelected()) &&
                        equal(getPrimaryLabel(), rhs.getPrimaryLabel()) &&
                        equal(getSecondaryLabel(), rhs.getSecondaryLabel()) &&
                        equal(getValue(), rhs.getValue()) &&
                        true);
    }

    @Override
    public <T> T create(IsTypedValue src) {
        // Delegates to CdtModelFactory with this link's datatype provider; the type T is inferred
        // at the call site and is not checked here.
        return CdtModelFactory.create(src, getDatatypeProvider());
    }
}
