package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningEventDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One event with its times and attributes. propOrder fixes the XML element order, and each name
 * must match the property key used below.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningEventDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningEventDto", name = "ProcessMiningEventDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "id",
    "name",
    "start",
    "end",
    "duration",
    "attributeList"
})
public class ProcessMiningEventDto extends GeneratedCdt
 {    
    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningEventDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(typedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningEventDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(isTypedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningEventDto(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype by ProcessMiningEventDtoConstants.QNAME, so the provider must
        // already know that type.
        super(datatypeProvider.getTypeByQualifiedName(ProcessMiningEventDtoConstants.QNAME), datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    protected ProcessMiningEventDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setId(String property) {
        setProperty("id", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public String getId() {
        return getStringProperty("id");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setName(String property) {
        setProperty("name", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public String getName() {
        return getStringProperty("name");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setStart(Timestamp property) {
        setProperty("start", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getStart() {
        // TimestampAdapter maps the Timestamp to and from the xs:dateTime schema type. A stored
        // non-Timestamp value throws ClassCastException here.
        return (Timestamp) getProperty("start");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setEnd(Timestamp property) {
        setProperty("end", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getEnd() {
        // Set independently of start; nothing here checks that end is not before start.
        return (Timestamp) getProperty("end");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setDuration(String property) {
        setProperty("duration", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public String getDuration() {
        // Held as a separate string and never computed from start and end, so it can disagree with
        // them.
        return getStringProperty("duration");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setAttributeList(List<ProcessMiningAttributeNameAndValueDto> property) {
        setProperty("attributeList", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement(nillable = false)
    public List<ProcessMiningAttributeNameAndValueDto> getAttributeList() {
        // With nillable false, JAXB omits a null list instead of writing an xsi:nil element.
        return getListProperty("attributeList");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public int hashCode() {
        // Covers all six properties. Keep this list in step with the one in equals.
        return hash(getId(),
            getName(),
            getStart(),
            getEnd(),
            getDuration(),
            getAttributeList());
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public boolean equals(Object obj) 
    {
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof ProcessMiningEventDto)) {
            return false;
        }

        if (this == obj) { 
            return true;
        }

        final ProcessMiningEventDto other = (ProcessMiningEventDto) obj;
        // Compares through the getters, so each field is read the same way on both sides.
        return 
            equal(this.getId(), other.getId()) &&
            equal(this.getName(), other.getName()) &&
            equal(this.getStart(), other.getStart()) &&
            equal(this.getEnd(), other.getEnd()) &&
            equal(this.getDuration(), other.getDuration()) &&
            equal(this.getAttributeList(), other.getAttributeList());
    }
 
    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public <T> T create(IsTypedValue iTv) 
    {
        // Delegates to CdtModelFactory with this instance's datatype provider.
        return CdtModelFactory.create(iTv, getDatatypeProvider());
    }

}
