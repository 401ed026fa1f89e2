/*
 * Holds a named scope record: an id, a log id, a name, a filter group, a creator, a modification
 * time, an invalid flag and a description. All eight values are kept in the inherited property
 * store and bound to XML through the accessors. On read, the id is widened to Long, the filter
 * group and timestamp are cast, and the flag defaults to false when unset. equals and hashCode
 * read the same eight fields through these getters.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningScopeDtoConstants;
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

/**
 * The eight propOrder names fix the XML element order, and each must match an accessor pair. JAXB
 * creates instances through the named ObjectFactory method.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningScopeDto", name = "ProcessMiningScopeDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id",
        "logId", "name", "baselineFilters", "createdBy", "modifiedTs", "invalid", "description"})
@XmlRootElement(name = "processMiningScopeDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class ProcessMiningScopeDto
    extends GeneratedCdt
{
    protected ProcessMiningScopeDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public ProcessMiningScopeDto(ExtendedDataTypeProvider extendedDataTypeProvider) {
        // The provider must know the type under this QNAME, and it is kept for create.
        super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningScopeDtoConstants.QNAME), extendedDataTypeProvider);
    }

    public ProcessMiningScopeDto(TypedValue tv, ExtendedDataTypeProvider dataTypeProvider) {
        super(tv, dataTypeProvider);
    }

    public ProcessMiningScopeDto(IsTypedValue itv, ExtendedDataTypeProvider dataTypeProvider) {
        super(itv, dataTypeProvider);
    }

    public void setId(final Long id) {
        setProperty("id", id);
    }

    public Long getId() {
        // Any stored Number is widened to Long: an Integer 4 becomes 4L. Null stays null.
        final Number n = (Number)getProperty("id");
        if(n == null) {
            return null;
        }
        if(n instanceof Long) {
            return (Long)n;
        }
        return Long.valueOf(n.longValue());
    }

    public void setLogId(final String logId) {
        setProperty("logId", logId);
    }

    public String getLogId() {
        return getStringProperty("logId");
    }

    public void setName(final String name) {
        setProperty("name", name);
    }

    public String getName() {
        return getStringProperty("name");
    }

    // Stores the group object itself. The getter casts it back, so a stored value of any other
    // type makes getBaselineFilters throw ClassCastException.
    public void setBaselineFilters(final ProcessMiningFilterGroup baselineFilters) {
        setProperty("baselineFilters", baselineFilters);
    }

    public ProcessMiningFilterGroup getBaselineFilters() {
        return (ProcessMiningFilterGroup)getProperty("baselineFilters");
    }

    public void setCreatedBy(final String createdBy) {
        setProperty("createdBy", createdBy);
    }

    // nillable = true makes a null creator appear in XML as an element marked nil instead of
    // leaving the element out.
    @XmlElement(nillable = true)
    public String getCreatedBy() {
        return getStringProperty("createdBy");
    }

    public void setModifiedTs(final Timestamp modifiedTs) {
        setProperty("modifiedTs", modifiedTs);
    }

    // The adapter converts between Timestamp and XML dateTime. The cast requires the stored value
    // to be a Timestamp.
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getModifiedTs() {
        return (Timestamp)getProperty("modifiedTs");
    }

    // Takes a primitive, so this setter can never clear the flag back to null.
    public void setInvalid(final boolean invalid) {
        setProperty("invalid", invalid);
    }

    public boolean isInvalid() {
        // An unset flag reads as false, so isInvalid returns false until setInvalid(true) is
        // called.
        final Boolean b = getProperty("invalid", Boolean.valueOf(false));
        return b.booleanValue();
    }

    public void setDescription(final String description) {
        setProperty("description", description);
    }

    public String getDescription() {
        return getStringProperty("description");
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects get equal hashes.
        return hash(getId(), getLogId(), getName(), getBaselineFilters(), getCreatedBy(), getModifiedTs(), isInvalid(), getDescription());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProcessMiningScopeDto)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            ProcessMiningScopeDto other = (ProcessMiningScopeDto)obj;
            // The nested filter groups are compared through their own equals, and the flag is
            // boxed so that equal sees two Boolean values.
            return equal(getId(), other.getId()) && equal(getLogId(), other.getLogId()) && equal(getName(), other.getName()) && equal(getBaselineFilters(), other.getBaselineFilters()) && equal(getCreatedBy(), other.getCreatedBy()) && equal(getModifiedTs(), other.getModifiedTs()) && equal(Boolean.valueOf(isInvalid()), Boolean.valueOf(other.isInvalid())) && equal(getDescription(), other.getDescription());
        }
    }

    /**
     * Creates an instance of the given CDT type implementation class.
     */
    @Override
    public <T> T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }
}
