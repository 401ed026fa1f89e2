/*
 * Holds a process's alert settings as a typed value: a default-settings flag, an alert-setting
 * string, recipient strings, an expression and a list of typed values for users and groups.
 * Setters store each value under a property key through inherited helpers, and getters read it
 * back. The Boolean is read by a direct cast, and the other values by string, list or
 * typed-value-list helpers. hashCode and equals both run over all five getters in the same order.
 * create passes a typed value to CdtModelFactory along with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessAlertsDtoConstants;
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
 * propOrder sets the XML order of the five elements, and each name must match the key used by its
 * accessor pair below.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessAlertsDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessAlertsDto", namespace = "http://www.talsatra.com/ae/types/2009",
factoryClass = ObjectFactory.class, factoryMethod = "createDiffProcessAlertsDto", propOrder = {
    "useDefaultSettings",
    "alertSetting",
    "alertRecipients",
    "expression",
    "usersAndGroups"
})
@Hidden
public class DiffProcessAlertsDto
    extends GeneratedCdt
{


    public DiffProcessAlertsDto(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
        super(typedValue, edtp);
    }

    public DiffProcessAlertsDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public DiffProcessAlertsDto(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype from its qualified-name constant, so a new empty instance is bound
        // to the registered alerts type.
        super(edtp.getTypeByQualifiedName(DiffProcessAlertsDtoConstants.QNAME), edtp);
    }


    protected DiffProcessAlertsDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }



    /**
     * Sets the value for the useDefaultSettings property.
     *
     */
    public void setUseDefaultSettings(Boolean value) {
        setProperty("useDefaultSettings", value);
    }

    /**
     * Returns the value for the useDefaultSettings property.
     *
     */
    public  Boolean  isUseDefaultSettings() {
        // The cast passes a stored null through but throws ClassCastException if the property
        // holds anything other than a Boolean.
        return (Boolean) getProperty("useDefaultSettings");
    }

    /**
     * Sets the value for the alertSetting property.
     *
     */
    public void setAlertSetting(String value) {
        setProperty("alertSetting", value);
    }

    /**
     * Returns the value for the alertSetting property.
     *
     */
    public  String  getAlertSetting() {
        return getStringProperty("alertSetting");
    }

    /**
     * Sets the value for the alertRecipients property.
     *
     */
    public void setAlertRecipients(List<String> value) {
        setProperty("alertRecipients", value);
    }

    /**
     * Returns the value for the alertRecipients property.
     *
     */
    @XmlElement(nillable=false)
    public  List<String>  getAlertRecipients() {
        // With nillable set to false, JAXB leaves a null list out of the XML instead of writing a
        // nil element.
        return getListProperty("alertRecipients");
    }

    /**
     * Sets the value for the expression property.
     *
     */
    public void setExpression(String value) {
        setProperty("expression", value);
    }

    /**
     * Returns the value for the expression property.
     *
     */
    public  String  getExpression() {
        return getStringProperty("expression");
    }

    /**
     * Sets the value for the usersAndGroups property.
     *
     */
    public void setUsersAndGroups(List<TypedValue> value) {
        setProperty("usersAndGroups", value);
    }

    /**
     * Returns the value for the usersAndGroups property.
     *
     */
    @XmlElement(nillable=false)
    public  List<TypedValue>  getUsersAndGroups() {
        // Unlike the string list above, this list is read through the typed-value list helper,
        // which matches the TypedValue elements the setter accepts.
        return getTypedValueListProperty("usersAndGroups");
    }


    public int hashCode() {
        // Uses exactly the five properties that equals checks, so two equal DTOs always produce
        // the same hash.
        return hash(isUseDefaultSettings(), getAlertSetting(), getAlertRecipients(), getExpression(), getUsersAndGroups());
    }

    public boolean equals(Object other) {
        // A null argument fails the instanceof test and returns false before the identity check
        // runs.
        if (!(other instanceof DiffProcessAlertsDto)) return false;
        if (this==other) return true;

        DiffProcessAlertsDto typedOther = (DiffProcessAlertsDto) other;
        return
            equal(isUseDefaultSettings(), typedOther.isUseDefaultSettings()) && equal(getAlertSetting(), typedOther.getAlertSetting()) && equal(getAlertRecipients(), typedOther.getAlertRecipients()) && equal(getExpression(), typedOther.getExpression()) && equal(getUsersAndGroups(), typedOther.getUsersAndGroups());
    }

    public <T> T create(final IsTypedValue typedValue) {
        // Delegates to CdtModelFactory with this instance's datatype provider; the caller's
        // assignment decides T, and nothing here checks it.
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }
}
