/*
 * Holds the fields of a design-object lock record as named properties on an underlying typed
 * value, and maps them to XML as elements in the propOrder sequence. Each setter stores its
 * argument under a fixed property name and the matching getter reads that same name back, so the
 * two strings must stay identical. Equality and hashing cover all seven properties, so two records
 * differ as soon as any one field does, including the lock flag and the timestamp.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.DesignObjectLockDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "designObjectLockDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignObjectLockDto", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignObjectLockDto", propOrder = {
    "id",
    "objectUuid",
    "username",
    "sessionUuid",
    "uiSourceUuid",
    "acquiredTimestamp",
    "isLocked"
})
public class DesignObjectLockDto extends GeneratedCdt {
    public DesignObjectLockDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignObjectLockDto(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    // Resolves the datatype by this type's qualified name constant; the other constructors take an
    // existing value or datatype instead.
    public DesignObjectLockDto(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignObjectLockDtoConstants.QNAME), edtp);
    }

    protected DesignObjectLockDto(Datatype dtype, ExtendedDataTypeProvider edtp) {
        super(dtype, edtp);
    }

    public void setId(long newId) {
        setProperty("id", newId);
    }

    public long getId() {
        // The stored value is cast to Number rather than Long, so an Integer stored under id still
        // reads back, e.g. 5 becomes 5L; 0L is supplied as the fallback argument.
        return ((Number) getProperty("id", 0L)).longValue();
    }

    public void setObjectUuid(String newObjectUuid) {
        setProperty("objectUuid", newObjectUuid);
    }

    @XmlElement(required = true)
    public String getObjectUuid() {
        return getStringProperty("objectUuid");
    }

    public void setUsername(String newUsername) {
        setProperty("username", newUsername);
    }

    @XmlElement(required = true)
    public String getUsername() {
        return getStringProperty("username");
    }

    public void setSessionUuid(String newSessionUuid) {
        setProperty("sessionUuid", newSessionUuid);
    }

    @XmlElement(required = true)
    public String getSessionUuid() {
        return getStringProperty("sessionUuid");
    }

    public void setUiSourceUuid(String newUiSourceUuid) {
        setProperty("uiSourceUuid", newUiSourceUuid);
    }

    @XmlElement(required = true)
    public String getUiSourceUuid() {
        return getStringProperty("uiSourceUuid");
    }

    public void setAcquiredTimestamp(Timestamp newAcquiredTimestamp) {
        setProperty("acquiredTimestamp", newAcquiredTimestamp);
    }

    // required = true makes the element mandatory in the generated schema, and JAXB uses the
    // adapter to convert between Timestamp and the XML dateTime form.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(value = TimestampAdapter.class)
    public Timestamp getAcquiredTimestamp() {
        // A stored value of any type other than Timestamp makes this cast throw
        // ClassCastException.
        return (Timestamp) getProperty("acquiredTimestamp");
    }

    public void setIsLocked(boolean newIsLocked) {
        setProperty("isLocked", newIsLocked);
    }

    public boolean isIsLocked() {
        return getProperty("isLocked", false);
    }

    @Override
    public int hashCode() {
        // Uses the same seven properties as equals, in the same order, so equal records produce
        // equal hash codes.
        return hash(getId(), getObjectUuid(), getUsername(), getSessionUuid(), getUiSourceUuid(), getAcquiredTimestamp(), isIsLocked());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DesignObjectLockDto)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DesignObjectLockDto rhs = (DesignObjectLockDto) obj;
        // The trailing true closes the && chain and does not change the result; comparison stops
        // at the first field that differs.
        return (
                equal(getId(), rhs.getId()) &&
                equal(getObjectUuid(), rhs.getObjectUuid()) &&
                equal(getUsername(), rhs.getUsername()) &&
                equal(getSessionUuid(), rhs.getSessionUuid()) &&
                equal(getUiSourceUuid(), rhs.getUiSourceUuid()) &&
                equal(getAcquiredTimestamp(), rhs.getAcquiredTimestamp()) &&
                equal(isIsLocked(), rhs.isIsLocked()) &&
        true);
    }

    // Builds a model object from src through CdtModelFactory using this instance's datatype
    // provider; the caller's target type T is not checked here.
    @Override
    public <T> T create(IsTypedValue src) {
        return CdtModelFactory.create(src, getDatatypeProvider());
    }
}
