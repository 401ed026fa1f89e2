/*
 * Wraps a typed value holding three lists of integer indexes (member groups, admin groups and
 * admin users) and exposes them as JAXB-bound bean properties. Each setter and getter writes or
 * reads one named property through helpers inherited from GeneratedCdt, so the string key in a
 * setter, its getter and the propOrder entry must all match. Equality and hashing are built from
 * the same three getters, so two instances are equal when all three lists compare equal under the
 * inherited helper.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffGroupRemoteSummaryDetailsConstants;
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
 * PROPERTY access makes JAXB bind through the getter and setter pairs below, and propOrder fixes
 * the order in which the three list elements are written to XML.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffGroupRemoteSummaryDetails", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffGroupRemoteSummaryDetails", namespace = "http://www.talsatra.com/ae/types/2009",
factoryClass = ObjectFactory.class, factoryMethod = "createDiffGroupRemoteSummaryDetails", propOrder = {
    "memberGroupIndexes",
    "adminGroupIndexes",
    "adminUserIndexes"
})
@Hidden
public class DiffGroupRemoteSummaryDetails
    extends GeneratedCdt
{


    public DiffGroupRemoteSummaryDetails(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
        super(typedValue, edtp);
    }

    public DiffGroupRemoteSummaryDetails(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public DiffGroupRemoteSummaryDetails(ExtendedDataTypeProvider edtp) {
        // Looks up this class's datatype by its qualified-name constant, so an instance built this
        // way starts from the registered type instead of wrapping an existing value.
        super(edtp.getTypeByQualifiedName(DiffGroupRemoteSummaryDetailsConstants.QNAME), edtp);
    }


    protected DiffGroupRemoteSummaryDetails(Datatype dt, ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }



    /**
     * Sets the value for the memberGroupIndexes property.
     *
     */
    public void setMemberGroupIndexes(List<Integer> value) {
        setProperty("memberGroupIndexes", value);
    }

    /**
     * Returns the value for the memberGroupIndexes property.
     *
     */
    @XmlElement(nillable=false, type = Integer.class)
    public  List<Integer>  getMemberGroupIndexes() {
        // The type attribute on the annotation above tells JAXB that each list element is an
        // Integer, since the generic element type is erased at run time.
        return getListProperty("memberGroupIndexes");
    }

    /**
     * Sets the value for the adminGroupIndexes property.
     *
     */
    public void setAdminGroupIndexes(List<Integer> value) {
        setProperty("adminGroupIndexes", value);
    }

    /**
     * Returns the value for the adminGroupIndexes property.
     *
     */
    @XmlElement(nillable=false, type = Integer.class)
    public  List<Integer>  getAdminGroupIndexes() {
        return getListProperty("adminGroupIndexes");
    }

    /**
     * Sets the value for the adminUserIndexes property.
     *
     */
    public void setAdminUserIndexes(List<Integer> value) {
        setProperty("adminUserIndexes", value);
    }

    /**
     * Returns the value for the adminUserIndexes property.
     *
     */
    @XmlElement(nillable=false, type = Integer.class)
    public  List<Integer>  getAdminUserIndexes() {
        return getListProperty("adminUserIndexes");
    }


    public int hashCode() {
        // Hashes the same three properties that equals compares, so equal instances get equal hash
        // codes; a property added to one method must be added to the other.
        return hash(getMemberGroupIndexes(), getAdminGroupIndexes(), getAdminUserIndexes());
    }

    public boolean equals(Object other) {
        // The instanceof test also returns false for null, so the identity check after it never
        // receives null.
        if (!(other instanceof DiffGroupRemoteSummaryDetails)) return false;
        if (this==other) return true;

        DiffGroupRemoteSummaryDetails typedOther = (DiffGroupRemoteSummaryDetails) other;
        return
            equal(getMemberGroupIndexes(), typedOther.getMemberGroupIndexes()) && equal(getAdminGroupIndexes(), typedOther.getAdminGroupIndexes()) && equal(getAdminUserIndexes(), typedOther.getAdminUserIndexes());
    }

    public <T> T create(final IsTypedValue typedValue) {
        // Builds a new model object from the given value using this instance's own datatype
        // provider; the result type T is inferred at the call site and is not checked here.
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }
}
