/*
 * Holds a record whose only field is a numeric id, kept in the inherited property store and bound
 * to XML through its accessors. Equality and hashing depend on that id alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningProcessDurationKpiDtoConstants;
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
 * propOrder lists only id, so id is the single XML element. JAXB builds instances through the
 * named ObjectFactory method.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningProcessDurationKpiDto", name = "ProcessMiningProcessDurationKpiDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = "id")
@XmlRootElement(name = "processMiningProcessDurationKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class ProcessMiningProcessDurationKpiDto
    extends GeneratedCdt
{
    protected ProcessMiningProcessDurationKpiDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public ProcessMiningProcessDurationKpiDto(ExtendedDataTypeProvider extendedDataTypeProvider) {
        // The provider must know the type under this QNAME. The provider is also kept for create.
        super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningProcessDurationKpiDtoConstants.QNAME), extendedDataTypeProvider);
    }

    public ProcessMiningProcessDurationKpiDto(TypedValue tv, ExtendedDataTypeProvider dataTypeProvider) {
        super(tv, dataTypeProvider);
    }

    public ProcessMiningProcessDurationKpiDto(IsTypedValue itv, ExtendedDataTypeProvider dataTypeProvider) {
        super(itv, dataTypeProvider);
    }

    public void setId(final Long id) {
        setProperty("id", id);
    }

    /**
     * Any stored Number is widened to Long: an Integer 9 becomes 9L. Null stays null.
     */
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

    @Override
    public int hashCode() {
        // Only id feeds the hash, matching equals. A field added to this class must be added to
        // both methods to keep them consistent.
        return hash(getId());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or another type gives false before the identity shortcut.
        if (!(obj instanceof ProcessMiningProcessDurationKpiDto)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            ProcessMiningProcessDurationKpiDto other = (ProcessMiningProcessDurationKpiDto)obj;
            return equal(getId(), other.getId());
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
