/*
 * Holds one savings configuration record as a typed data value. Its ten fields sit in the
 * inherited property store under string keys, and the class binds to XML through its getters and
 * setters. Setters write values straight into the store. Getters read them back and normalize
 * them: any stored Number is widened to Long or Double, stored enum names become constants again,
 * and timestamps are cast. equals and hashCode both read every field through these getters, so
 * they agree on which fields count.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.PotentialSavingsTimeUnit;
import com.torneno.core.expr.portable.cdt.PotentialSavingsTimeframe;
import com.torneno.core.expr.portable.cdt.ProcessMiningPotentialSavingsCfgDtoConstants;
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
 * XmlAccessType.PROPERTY makes JAXB bind through getter and setter pairs, and propOrder fixes the
 * XML element order. Each name there must match a property, so a new field needs both its
 * accessors and its name in this list. JAXB creates instances through the named ObjectFactory
 * method, not through a no-argument constructor.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningPotentialSavingsCfgDto", name = "ProcessMiningPotentialSavingsCfgDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id",
        "comparisonBasisType", "potentialPercentage", "unit", "savingsTimeframe", "snapshotSavings", "createdTs",
        "createdBy", "modifiedTs", "modifiedBy"})
@XmlRootElement(name = "processMiningPotentialSavingsCfgDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class ProcessMiningPotentialSavingsCfgDto
    extends GeneratedCdt
{
    // Protected, so only subclasses and this package can supply an already resolved datatype
    // directly.
    protected ProcessMiningPotentialSavingsCfgDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    // Resolves its own datatype by qualified name from the provider, so the provider must know
    // this type. The same provider is kept for later lookups such as create.
    public ProcessMiningPotentialSavingsCfgDto(ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningPotentialSavingsCfgDtoConstants.QNAME), extendedDataTypeProvider);
    }

    // Wraps an existing typed value instead of starting empty.
    public ProcessMiningPotentialSavingsCfgDto(TypedValue tv, ExtendedDataTypeProvider dataTypeProvider) {
        super(tv, dataTypeProvider);
    }

    public ProcessMiningPotentialSavingsCfgDto(IsTypedValue itv, ExtendedDataTypeProvider dataTypeProvider) {
        super(itv, dataTypeProvider);
    }

    public void setId(final Long id) {
        setProperty("id", id);
    }

    // A stored number may be any Number subtype. A Long is returned as is and anything else is
    // widened: an Integer 42 becomes Long 42, and a Double 3.7 would become 3 because longValue
    // truncates. Null stays null.
    public Long getId() {
        final Number n = (Number)getProperty("id");
        if(n == null) {
            return null;
        }
        if(n instanceof Long) {
            return (Long)n;
        }
        return Long.valueOf(n.longValue());
    }

    public void setComparisonBasisType(final String comparisonBasisType) {
        setProperty("comparisonBasisType", comparisonBasisType);
    }

    public String getComparisonBasisType() {
        return getStringProperty("comparisonBasisType");
    }

    public void setPotentialPercentage(final Double potentialPercentage) {
        setProperty("potentialPercentage", potentialPercentage);
    }

    // Same normalization as getId, but to Double: a stored Integer 5 comes back as 5.0.
    public Double getPotentialPercentage() {
        final Number n = (Number)getProperty("potentialPercentage");
        if(n == null) {
            return null;
        }
        if(n instanceof Double) {
            return (Double)n;
        }
        return Double.valueOf(n.doubleValue());
    }

    // Stores the constant's name, not the enum itself, so the stored value is a plain string.
    // Renaming a constant leaves names stored earlier unreadable by getUnit.
    public void setUnit(final PotentialSavingsTimeUnit unit) {
        setProperty("unit", unit == null ? null : unit.name());
    }

    public PotentialSavingsTimeUnit getUnit() {
        // When isNullOrEmpty accepts the stored string, null is returned and valueOf is skipped.
        // Any other string must match a constant name exactly, or valueOf throws
        // IllegalArgumentException.
        String eval = getStringProperty("unit");
        return (isNullOrEmpty(eval)) ? null : PotentialSavingsTimeUnit.valueOf(eval);
    }

    public void setSavingsTimeframe(final PotentialSavingsTimeframe savingsTimeframe) {
        setProperty("savingsTimeframe", savingsTimeframe == null ? null : savingsTimeframe.name());
    }

    // Reads back the name written by setSavingsTimeframe, with the same null and unknown-name
    // handling as getUnit.
    public PotentialSavingsTimeframe getSavingsTimeframe() {
        String eval = getStringProperty("savingsTimeframe");
        return (isNullOrEmpty(eval)) ? null : PotentialSavingsTimeframe.valueOf(eval);
    }

    public void setSnapshotSavings(final Double snapshotSavings) {
        setProperty("snapshotSavings", snapshotSavings);
    }

    // Widened to Double like getPotentialPercentage, so an Integer 0 reads as 0.0.
    public Double getSnapshotSavings() {
        final Number n = (Number)getProperty("snapshotSavings");
        if(n == null) {
            return null;
        }
        if(n instanceof Double) {
            return (Double)n;
        }
        return Double.valueOf(n.doubleValue());
    }

    public void setCreatedTs(final Timestamp createdTs) {
        setProperty("createdTs", createdTs);
    }

    // The adapter converts between Timestamp and the XML dateTime form. The cast requires the
    // stored value to be a Timestamp, otherwise a ClassCastException is thrown.
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getCreatedTs() {
        return (Timestamp)getProperty("createdTs");
    }

    public void setCreatedBy(final String createdBy) {
        setProperty("createdBy", createdBy);
    }

    public String getCreatedBy() {
        return getStringProperty("createdBy");
    }

    public void setModifiedTs(final Timestamp modifiedTs) {
        setProperty("modifiedTs", modifiedTs);
    }

    // Same XML conversion and cast requirement as getCreatedTs.
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getModifiedTs() {
        return (Timestamp)getProperty("modifiedTs");
    }

    public void setModifiedBy(final String modifiedBy) {
        setProperty("modifiedBy", modifiedBy);
    }

    public String getModifiedBy() {
        return getStringProperty("modifiedBy");
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal objects get equal hashes.
        // Because it reads through the getters, a stored unit or timeframe name that valueOf
        // rejects makes this method throw as well.
        return hash(getId(), getComparisonBasisType(), getPotentialPercentage(), getUnit(), getSavingsTimeframe(), getSnapshotSavings(), getCreatedTs(), getCreatedBy(), getModifiedTs(), getModifiedBy());
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test comes first, so a null argument yields false. It also lets a
        // subclass instance compare equal on these fields.
        if (!(obj instanceof ProcessMiningPotentialSavingsCfgDto)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            ProcessMiningPotentialSavingsCfgDto other = (ProcessMiningPotentialSavingsCfgDto)obj;
            // Fields are compared after getter normalization. A stored Integer 7 id and a stored
            // Long 7 id therefore both come back as Long 7 and match.
            return equal(getId(), other.getId()) && equal(getComparisonBasisType(), other.getComparisonBasisType()) && equal(getPotentialPercentage(), other.getPotentialPercentage()) && equal(getUnit(), other.getUnit()) && equal(getSavingsTimeframe(), other.getSavingsTimeframe()) && equal(getSnapshotSavings(), other.getSnapshotSavings()) && equal(getCreatedTs(), other.getCreatedTs()) && equal(getCreatedBy(), other.getCreatedBy()) && equal(getModifiedTs(), other.getModifiedTs()) && equal(getModifiedBy(), other.getModifiedBy());
        }
    }

    /**
     * Creates an instance of the given CDT type implementation class.
     */
    @Override
    public <T> T create(IsTypedValue value) {
        // Passes this instance's provider, so the new value resolves its type from the same
        // source.
        return CdtModelFactory.create(value, getDatatypeProvider());
    }
}
