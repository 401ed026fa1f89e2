/*
 * Describes a preview card for an object, bundling actions, the object's uuid and type, an initial
 * context string, an error UI value and a refresh counter. Each value lives under its own key in
 * the superclass's store, and JAXB serialises the getters in propOrder. The enum type is kept as
 * its name string and the counter is read back as an int. Equality and hashing span all six
 * getters, so any change in any of them, including a counter bump, makes two cards unequal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UiObjectPreviewCardConstants;
import com.torneno.core.expr.portable.cdt.UiObjectType;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Encapsulates data for all the primitives and nested CDTs in this UiObjectPreviewCard
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createUiObjectPreviewCard", name = "UiObjectPreviewCard", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"actions", 
		"objectUuid", 
		"objectType", 
		"initialContext", 
		"errorUi", 
		"refreshCounter"
})
@XmlRootElement(name = "uiObjectPreviewCard", namespace = "http://www.talsatra.com/ae/types/2009")
public class UiObjectPreviewCard extends Component {


	public UiObjectPreviewCard(final com.torneno.suiteapi.type.TypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

	public UiObjectPreviewCard(final com.torneno.type.IsTypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public UiObjectPreviewCard(ExtendedDataTypeProvider datatypeProvider) {
        // Looks up the card's datatype through UiObjectPreviewCardConstants.QNAME.
        super(datatypeProvider.getTypeByQualifiedName(UiObjectPreviewCardConstants.QNAME), datatypeProvider);
    }

    protected UiObjectPreviewCard(final com.torneno.suiteapi.type.Datatype type,
    		final ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    // Overrides the inherited actions accessor so it returns this card's keyed list.
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setObjectUuid(String objectUuid) {
        setProperty("objectUuid", objectUuid);
    }

    public String getObjectUuid() {
        return getStringProperty("objectUuid");
    }

    // Stores name() text rather than the enum instance, and null stays null, so the property
    // always holds a String or nothing.
    public void setObjectType(UiObjectType objectType) {
        setProperty("objectType", objectType != null ? objectType.name() : null);
    }

    @XmlElement(required = true)
    public UiObjectType getObjectType() {
        // Reverses setObjectType. Null or empty text yields null; otherwise UiObjectType.valueOf
        // maps the name back, and it throws IllegalArgumentException for a name with no matching
        // constant. required = true marks the element as mandatory in the JAXB schema.
        String objectType = getStringProperty("objectType");
        return isNullOrEmpty(objectType) ? null : UiObjectType.valueOf(objectType);
    }

    public void setInitialContext(String initialContext) {
        setProperty("initialContext", initialContext);
    }

    public String getInitialContext() {
        return getStringProperty("initialContext");
    }

    // Accepts any object, so the error UI is not type-checked here.
    public void setErrorUi(Object errorUi) {
        setProperty("errorUi", errorUi);
    }

    public Object getErrorUi() {
        return getProperty("errorUi");
    }

    public void setRefreshCounter(int refreshCounter) {
        // The int is autoboxed to Integer before storage.
        setProperty("refreshCounter", refreshCounter);
    }

    public int getRefreshCounter() {
        // Integer 0 is passed to getProperty along with the key. The result is cast to Number and
        // narrowed with intValue, so a Long or Double stored here is truncated: 7.9 reads as 7.
        return ((Number)getProperty("refreshCounter", Integer.valueOf(0))).intValue();
    }

    @Override
    public int hashCode() {
        // The enum and the counter enter the hash as their getters return them, matching what
        // equals compares.
        return hash(getActions(), getObjectUuid(), getObjectType(), getInitialContext(), getErrorUi(), getRefreshCounter());
    }

	@Override
    public boolean equals(final Object obj) {
		// instanceof rejects null before the identity shortcut is reached.
		if (!(obj instanceof UiObjectPreviewCard)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		UiObjectPreviewCard that = (UiObjectPreviewCard)obj;
		// The int counter is autoboxed for equal, so counters compare by value.
		return equal(getActions(), that.getActions()) &&
			equal(getObjectUuid(), that.getObjectUuid()) &&
			equal(getObjectType(), that.getObjectType()) &&
			equal(getInitialContext(), that.getInitialContext()) &&
			equal(getErrorUi(), that.getErrorUi()) &&
			equal(getRefreshCounter(), that.getRefreshCounter());
    }

	@Override
	public <T> T create(final IsTypedValue value) {
		// Unchecked cast; the caller's T must fit what CdtModelFactory builds.
		return (T)CdtModelFactory.create(value, getDatatypeProvider());
	}

}
