package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeOtherDataDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Ten properties are serialized in propOrder. Each name here must match the key that its accessors
 * use with setProperty and getProperty.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessNodeOtherDataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessNodeOtherDataDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "hasMultipleInstance",
    "multipleInstance",
    "deadline",
    "refreshDefaultValues",
    "confirmationUrl",
    "allowsBack",
    "onCompleteDeletePreviousCompleted",
    "onCompleteKeepFormData",
    "onCreateIgnoreIfActive",
    "onCreateDeletePreviousActive"
}, factoryMethod = "createDiffProcessNodeOtherDataDto", factoryClass = com.torneno.type.cdt.ObjectFactory.class)
public class DiffProcessNodeOtherDataDto
    extends GeneratedCdt
{


    public DiffProcessNodeOtherDataDto(TypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    public DiffProcessNodeOtherDataDto(IsTypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    /**
     * Creates a blank instance for the default namespace
     * 
     */
    public DiffProcessNodeOtherDataDto(ExtendedDataTypeProvider dtProvider) {
        // Takes the type from the qualified-name constant, which the provider must be able to
        // resolve.
        super(dtProvider.getTypeByQualifiedName(DiffProcessNodeOtherDataDtoConstants.QNAME), dtProvider);
    }

    /**
     * Creates a blank instance associated with the Datatype.
     * 
     * @param type Datatype - the type of this instance.
     */
    protected DiffProcessNodeOtherDataDto(Datatype type, ExtendedDataTypeProvider dtProvider) {
        // Lets a subclass supply the Datatype directly instead of resolving the qualified-name
        // constant.
        super(type, dtProvider);
    }

    /**
     * Sets whether the node has a multiple instance.
     * 
     */
    public void setHasMultipleInstance(Boolean value) {
        // The conditional passes the value through unchanged, and null is stored as null. Each
        // flag therefore has three states: true, false and unset.
        setProperty("hasMultipleInstance", (value!= null?value:null));
    }

    /**
     * Gets whether the node has a multiple instance.
     * 
     */
    public Boolean isHasMultipleInstance() {
        // Returns null when the flag was never set, not false. A caller that unboxes the result to
        // a primitive boolean gets a NullPointerException.
        return ((Boolean) getProperty("hasMultipleInstance"));
    }

    /**
     * Sets the multiple instance settings of the node.
     * 
     */
    public void setMultipleInstance(DiffProcessNodeMultipleInstanceDto value) {
        setProperty("multipleInstance", value);
    }

    /**
     * Gets the multiple instance settings of the node.
     * 
     */
    public DiffProcessNodeMultipleInstanceDto getMultipleInstance() {
        // The cast assumes the setter stored a DiffProcessNodeMultipleInstanceDto. A different
        // value under this key throws ClassCastException.
        return ((DiffProcessNodeMultipleInstanceDto) getProperty("multipleInstance"));
    }

    /**
     * Sets the deadline settings of the node.
     * 
     */
    public void setDeadline(DiffProcessDeadlineDto value) {
        setProperty("deadline", value);
    }

    /**
     * Gets the deadline settings of the node.
     * 
     */
    public DiffProcessDeadlineDto getDeadline() {
        // As with multipleInstance, only a DiffProcessDeadlineDto stored under this key casts
        // cleanly.
        return ((DiffProcessDeadlineDto) getProperty("deadline"));
    }

    /**
     * Sets whether the default values should be refreshed.
     * 
     */
    public void setRefreshDefaultValues(Boolean value) {
        // This is the same pass-through as setHasMultipleInstance, so passing null leaves the flag
        // unset rather than false.
        setProperty("refreshDefaultValues", (value!= null?value:null));
    }

    /**
     * Gets whether the default values should be refreshed.
     * 
     */
    public Boolean isRefreshDefaultValues() {
        return ((Boolean) getProperty("refreshDefaultValues"));
    }

    /**
     * Sets the confirmation URL.
     * 
     */
    public void setConfirmationUrl(String value) {
        setProperty("confirmationUrl", value);
    }

    /**
     * Gets the confirmation URL.
     * 
     */
    public String getConfirmationUrl() {
        return getStringProperty("confirmationUrl");
    }

    /**
     * Sets whether going back is allowed.
     * 
     */
    public void setAllowsBack(Boolean value) {
        setProperty("allowsBack", (value!= null?value:null));
    }

    /**
     * Gets whether going back is allowed.
     * 
     */
    public Boolean isAllowsBack() {
        return ((Boolean) getProperty("allowsBack"));
    }

    /**
     * Sets whether to delete previously completed tasks on completion.
     * 
     */
    public void setOnCompleteDeletePreviousCompleted(Boolean value) {
        setProperty("onCompleteDeletePreviousCompleted", (value!= null?value:null));
    }

    /**
     * Gets whether to delete previously completed tasks on completion.
     * 
     */
    public Boolean isOnCompleteDeletePreviousCompleted() {
        return ((Boolean) getProperty("onCompleteDeletePreviousCompleted"));
    }

    /**
     * Sets whether to keep the form data after the node is completed.
     * 
     */
    public void setOnCompleteKeepFormData(Boolean value) {
        setProperty("onCompleteKeepFormData", (value!= null?value:null));
    }

    /**
     * Gets whether to keep the form data after the node is completed.
     * 
     */
    public Boolean isOnCompleteKeepFormData() {
        return ((Boolean) getProperty("onCompleteKeepFormData"));
    }

    /**
     * Sets whether to ignore the node creation if it is already active.
     * 
     */
    public void setOnCreateIgnoreIfActive(Boolean value) {
        setProperty("onCreateIgnoreIfActive", (value!= null?value:null));
    }

    /**
     * Gets whether to ignore the node creation if it is already active.
     * 
     */
    public Boolean isOnCreateIgnoreIfActive() {
        return ((Boolean) getProperty("onCreateIgnoreIfActive"));
    }

    /**
     * Sets whether to delete previously active tasks on node creation.
     * 
     */
    public void setOnCreateDeletePreviousActive(Boolean value) {
        setProperty("onCreateDeletePreviousActive", (value!= null?value:null));
    }

    /**
     * Gets whether to delete previously active tasks on node creation.
     * 
     */
    public Boolean isOnCreateDeletePreviousActive() {
        return ((Boolean) getProperty("onCreateDeletePreviousActive"));
    }

    @Override
    public int hashCode() {
        // All ten properties are hashed in propOrder order, matching equals exactly. A property
        // added to one method must be added to the other.
        return hash(isHasMultipleInstance(), getMultipleInstance(), getDeadline(), isRefreshDefaultValues(), getConfirmationUrl(), isAllowsBack(), isOnCompleteDeletePreviousCompleted(), isOnCompleteKeepFormData(), isOnCreateIgnoreIfActive(), isOnCreateDeletePreviousActive());
    }

    @Override
    public boolean equals(Object target) {
        // A null target fails instanceof, so equals(null) is false before any getter runs.
        if (!(target instanceof DiffProcessNodeOtherDataDto)) {
            return false;
        }
        if (this == target) {
            return true;
        }
        final DiffProcessNodeOtherDataDto other = ((DiffProcessNodeOtherDataDto) target);
        return (equal(isHasMultipleInstance(), other.isHasMultipleInstance()) &&
                equal(getMultipleInstance(), other.getMultipleInstance()) &&
                equal(getDeadline(), other.getDeadline()) &&
                equal(isRefreshDefaultValues(), other.isRefreshDefaultValues()) &&
                equal(getConfirmationUrl(), other.getConfirmationUrl()) &&
                equal(isAllowsBack(), other.isAllowsBack()) &&
                equal(isOnCompleteDeletePreviousCompleted(), other.isOnCompleteDeletePreviousCompleted()) &&
                equal(isOnCompleteKeepFormData(), other.isOnCompleteKeepFormData()) &&
                equal(isOnCreateIgnoreIfActive(), other.isOnCreateIgnoreIfActive()) &&
                equal(isOnCreateDeletePreviousActive(), other.isOnCreateDeletePreviousActive()));
    }

    /**
     * Create a value object from the value of the TypedValue.
     * 
     */
    @Override
    public <T> T create(IsTypedValue source) {
        // The cast to T is unchecked, so a mismatch fails at the caller's assignment rather than
        // here.
        return ((T) CdtModelFactory.create(source, getDatatypeProvider()));
    }

}
