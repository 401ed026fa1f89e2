/*
 * Wraps a typed value as a process-mining log record whose seventeen properties live in the
 * inherited property store under string keys and are exposed through typed getter and setter
 * pairs. Each setter writes by key and each getter reads the same key back, casting or converting
 * to its Java type, so a key must match across setter, getter and the propOrder list.
 * XmlAccessType.PROPERTY makes JAXB read and write through these accessors, emitting elements in
 * propOrder order, with the three timestamps passed through TimestampAdapter as dateTime. hashCode
 * and equals both walk every getter, and create hands new data to CdtModelFactory with this
 * object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningLogDtoConstants;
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
 Process mining client class implements <code>ProcessMiningLogDto</code>.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningLogDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningLogDto", namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningLogDto",
  propOrder = {"id", "name", "date", "updatedAt", "createdAt", "description", "timezone", "owner", "hasTargetDurations", "isLogWarm", "connectedModel", "connectedDashboards", "connectedWorkingSchedule", "connectedFilterSettings", "connectedShinyDashboard", "sharedInformation", "logStatistic"})
public class ProcessMiningLogDto extends GeneratedCdt {

    // Builds a view over a value that already carries its type; value and provider go straight to
    // the inherited constructor.
    public ProcessMiningLogDto(TypedValue value, ExtendedDataTypeProvider provider) {
        super(value, provider);
    }

    // Same as the TypedValue form but for anything implementing IsTypedValue, which is also what
    // create receives.
    public ProcessMiningLogDto(IsTypedValue is, ExtendedDataTypeProvider provider) {
        super(is, provider);
    }

    // Resolves the datatype from the provider by this type's qualified name, so the provider must
    // be able to resolve that name before this constructor is called.
    public ProcessMiningLogDto(ExtendedDataTypeProvider provider) {
        super(provider.getTypeByQualifiedName(ProcessMiningLogDtoConstants.QNAME), provider);
    }

    // Protected so a subclass can pass in a datatype of its own instead of the one found by
    // qualified name.
    protected ProcessMiningLogDto(Datatype datatype, ExtendedDataTypeProvider provider) {
      super(datatype, provider);

    }

    /* ****************************************************
  * Strongly-typed getters and setters for properties
  *******************************************************/

    public void setId(String value) {
        // The key here must match the one in getId and the entry in propOrder; a mismatch would
        // store a value that no getter or XML element reads.
        this.setProperty("id", value);
    }

    public String getId() {
        return getStringProperty("id");
    }

    public void setName(String value) {
        this.setProperty("name", value);
    }

    public String getName() {
        return getStringProperty("name");
    }

    public void setDate(java.sql.Timestamp value) {
        this.setProperty("date", value);
    }

    @XmlElement
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    @XmlSchemaType(name = "dateTime")
    public java.sql.Timestamp getDate() {
        // A direct cast, so a stored value of any other class fails with ClassCastException
        // instead of being converted; only the XML side goes through TimestampAdapter.
        return (java.sql.Timestamp) getProperty("date");
    }


    public void setUpdatedAt(java.sql.Timestamp value) {
        this.setProperty("updatedAt", value);
    }

    @XmlElement
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    @XmlSchemaType(name = "dateTime")
    public java.sql.Timestamp getUpdatedAt() {
        return (java.sql.Timestamp) getProperty("updatedAt");
    }


    public void setCreatedAt(java.sql.Timestamp value) {
        this.setProperty("createdAt", value);
    }

    @XmlElement
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    @XmlSchemaType(name = "dateTime")
    public java.sql.Timestamp getCreatedAt() {
        return (java.sql.Timestamp) getProperty("createdAt");
    }


    public void setDescription(String value) {
        this.setProperty("description", value);
    }

    public String getDescription() {
        return getStringProperty("description");
    }

    public void setTimezone(String value) {
        this.setProperty("timezone", value);
    }

    public String getTimezone() {
        return getStringProperty("timezone");
    }

    public void setOwner(String value) {
        this.setProperty("owner", value);
    }

    public String getOwner() {
        return getStringProperty("owner");
    }

    public void setHasTargetDurations(Boolean value) {
        this.setProperty("hasTargetDurations", value);
    }

    // No default is applied, unlike a primitive boolean getter: whatever getProperty returns, null
    // included, is passed through, so callers that unbox the result must allow for null.
    public Boolean isHasTargetDurations() {
        return (Boolean) getProperty("hasTargetDurations");
    }

    public void setIsLogWarm(Boolean value) {
        this.setProperty("isLogWarm", value);
    }

    public Boolean isIsLogWarm() {
        return (Boolean) getProperty("isLogWarm");
    }

    // Stores the nested object itself under the key; later changes to that object are not copied
    // here, so they show through getConnectedModel.
    public void setConnectedModel(ProcessMiningConnectedObjectDto value) {
        this.setProperty("connectedModel", value);
    }

    public ProcessMiningConnectedObjectDto getConnectedModel() {
        return (ProcessMiningConnectedObjectDto) getProperty("connectedModel");
    }

    public void setConnectedDashboards(List<ProcessMiningConnectedObjectDto> value) {
        this.setProperty("connectedDashboards", value);
    }

    @XmlElement(nillable = false)
    public List<ProcessMiningConnectedObjectDto> getConnectedDashboards() {
        // Reads through getListProperty rather than getProperty and casts the result to the
        // element type unchecked; nillable=false tells JAXB to leave a null list out instead of
        // writing an xsi:nil element.
        return (List<ProcessMiningConnectedObjectDto>)getListProperty("connectedDashboards");
    }

    public void setConnectedWorkingSchedule(ProcessMiningConnectedObjectDto value) {
        this.setProperty("connectedWorkingSchedule", value);
    }

    public ProcessMiningConnectedObjectDto getConnectedWorkingSchedule() {
        return (ProcessMiningConnectedObjectDto) getProperty("connectedWorkingSchedule");
    }

    public void setConnectedFilterSettings(List<ProcessMiningConnectedObjectDto> value) {
        this.setProperty("connectedFilterSettings", value);
    }

    @XmlElement(nillable = false)
    public List<ProcessMiningConnectedObjectDto> getConnectedFilterSettings() {
        return (List<ProcessMiningConnectedObjectDto>)getListProperty("connectedFilterSettings");
    }

    public void setConnectedShinyDashboard(ProcessMiningConnectedObjectDto value) {
        this.setProperty("connectedShinyDashboard", value);
    }

    public ProcessMiningConnectedObjectDto getConnectedShinyDashboard() {
        return (ProcessMiningConnectedObjectDto) getProperty("connectedShinyDashboard");
    }

    public void setSharedInformation(ProcessMiningSharedInformationDto value) {
        this.setProperty("sharedInformation", value);
    }

    public ProcessMiningSharedInformationDto getSharedInformation() {
        return (ProcessMiningSharedInformationDto) getProperty("sharedInformation");
    }

    public void setLogStatistic(ProcessMiningLogStatisticsDto value) {
        this.setProperty("logStatistic", value);
    }

    public ProcessMiningLogStatisticsDto getLogStatistic() {
        return (ProcessMiningLogStatisticsDto) getProperty("logStatistic");
    }

    @Override
    public int hashCode() {
      // Hashes all seventeen getter results; keep this list and the equals chain in step, since
      // hashing a property that equals ignores would let equal objects hash differently.
      return hash(
        getId(),
        getName(),
        getDate(),
        getUpdatedAt(),
        getCreatedAt(),
        getDescription(),
        getTimezone(),
        getOwner(),
        isHasTargetDurations(),
        isIsLogWarm(),
        getConnectedModel(),
        getConnectedDashboards(),
        getConnectedWorkingSchedule(),
        getConnectedFilterSettings(),
        getConnectedShinyDashboard(),
        getSharedInformation(),
        getLogStatistic());
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean equals(Object obj) {
        // The instanceof test runs first and also rejects null; a subclass instance passes it, so
        // two objects compare purely by their property values.
        if (!(obj instanceof ProcessMiningLogDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        ProcessMiningLogDto that = (ProcessMiningLogDto) obj;
        // Compares property by property with the inherited equal helper and stops at the first
        // mismatch; the set of properties must match the one hashed in hashCode.
        return equal(getId(), that.getId()) && equal(getName(), that.getName()) && equal(getDate(), that.getDate()) && equal(getUpdatedAt(), that.getUpdatedAt()) && equal(getCreatedAt(), that.getCreatedAt()) && equal(getDescription(), that.getDescription()) && equal(getTimezone(), that.getTimezone()) && equal(getOwner(), that.getOwner()) && equal(isHasTargetDurations(), that.isHasTargetDurations()) && equal(isIsLogWarm(), that.isIsLogWarm()) && equal(getConnectedModel(), that.getConnectedModel()) && equal(getConnectedDashboards(), that.getConnectedDashboards()) && equal(getConnectedWorkingSchedule(), that.getConnectedWorkingSchedule()) && equal(getConnectedFilterSettings(), that.getConnectedFilterSettings()) && equal(getConnectedShinyDashboard(), that.getConnectedShinyDashboard()) && equal(getSharedInformation(), that.getSharedInformation()) && equal(getLogStatistic(), that.getLogStatistic());
    }

    @Override
    public <T> T create(IsTypedValue data) {
        // Delegates building the new wrapper to CdtModelFactory with this object's provider; the
        // cast to T is unchecked, so a caller expecting the wrong type only fails where it uses
        // the result.
        return (T) CdtModelFactory.create(data, getDatatypeProvider());
    }
}
