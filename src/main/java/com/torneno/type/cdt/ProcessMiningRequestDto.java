/*
 * Carries the settings of one request: a log id, three filters of unrestricted type, paging info,
 * a render flag and an edge threshold. All of them are held in the inherited property store, with
 * XML binding through the accessors. The filter getters return whatever object was stored, without
 * a cast, while the other getters cast, default or normalize their values. equals and hashCode
 * compare all seven fields through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningRequestDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The seven propOrder names fix the XML element order, and each must match an accessor pair.
 * pagingInfo is the only element declared required.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningRequestDto", name = "ProcessMiningRequestDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"logId",
        "traceFilters", "hideActivityFilter", "eventTimespanFilter", "pagingInfo", "renderDiscoveredModel",
        "edgeThreshold"})
@XmlRootElement(name = "processMiningRequestDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class ProcessMiningRequestDto
    extends GeneratedCdt
{
    protected ProcessMiningRequestDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public ProcessMiningRequestDto(ExtendedDataTypeProvider extendedDataTypeProvider) {
        // The provider must know the type under this QNAME, and it is kept for create.
        super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningRequestDtoConstants.QNAME), extendedDataTypeProvider);
    }

    public ProcessMiningRequestDto(TypedValue tv, ExtendedDataTypeProvider dataTypeProvider) {
        super(tv, dataTypeProvider);
    }

    public ProcessMiningRequestDto(IsTypedValue itv, ExtendedDataTypeProvider dataTypeProvider) {
        super(itv, dataTypeProvider);
    }

    public void setLogId(final String logId) {
        setProperty("logId", logId);
    }

    public String getLogId() {
        return getStringProperty("logId");
    }

    // Typed as Object, so any value is accepted and returned unchanged. equals and hashCode then
    // rely on that value's own equals and hashCode.
    public void setTraceFilters(final Object traceFilters) {
        setProperty("traceFilters", traceFilters);
    }

    public Object getTraceFilters() {
        return getProperty("traceFilters");
    }

    public void setHideActivityFilter(final Object hideActivityFilter) {
        setProperty("hideActivityFilter", hideActivityFilter);
    }

    public Object getHideActivityFilter() {
        return getProperty("hideActivityFilter");
    }

    public void setEventTimespanFilter(final Object eventTimespanFilter) {
        setProperty("eventTimespanFilter", eventTimespanFilter);
    }

    public Object getEventTimespanFilter() {
        return getProperty("eventTimespanFilter");
    }

    public void setPagingInfo(final PagingInfo pagingInfo) {
        setProperty("pagingInfo", pagingInfo);
    }

    // required = true marks the element as mandatory in the schema. The getter still returns null
    // when the value is unset. The cast requires a stored PagingInfo.
    @XmlElement(required = true)
    public PagingInfo getPagingInfo() {
        return (PagingInfo)getProperty("pagingInfo");
    }

    // Takes a primitive, so this setter can store true or false but can never clear the flag back
    // to null.
    public void setRenderDiscoveredModel(final boolean renderDiscoveredModel) {
        setProperty("renderDiscoveredModel", renderDiscoveredModel);
    }

    public boolean isRenderDiscoveredModel() {
        // An unset flag reads as false, through the default passed to getProperty.
        final Boolean b = getProperty("renderDiscoveredModel", Boolean.valueOf(false));
        return b.booleanValue();
    }

    public void setEdgeThreshold(final Double edgeThreshold) {
        setProperty("edgeThreshold", edgeThreshold);
    }

    public Double getEdgeThreshold() {
        // A value stored as another Number is widened to Double: an Integer 3 comes back as 3.0.
        // Null stays null.
        final Number n = (Number)getProperty("edgeThreshold");
        if(n == null) {
            return null;
        }
        if(n instanceof Double) {
            return (Double)n;
        }
        return Double.valueOf(n.doubleValue());
    }

    @Override
    public int hashCode() {
        // isRenderDiscoveredModel is autoboxed here, and the same seven fields that equals uses
        // feed the hash.
        return hash(getLogId(), getTraceFilters(), getHideActivityFilter(), getEventTimespanFilter(), getPagingInfo(), isRenderDiscoveredModel(), getEdgeThreshold());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProcessMiningRequestDto)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            ProcessMiningRequestDto other = (ProcessMiningRequestDto)obj;
            // The flag is boxed so that equal compares two Boolean values. An unset flag and an
            // explicit false compare equal, because both read as false.
            return equal(getLogId(), other.getLogId()) && equal(getTraceFilters(), other.getTraceFilters()) && equal(getHideActivityFilter(), other.getHideActivityFilter()) && equal(getEventTimespanFilter(), other.getEventTimespanFilter()) && equal(getPagingInfo(), other.getPagingInfo()) && equal(Boolean.valueOf(isRenderDiscoveredModel()), Boolean.valueOf(other.isRenderDiscoveredModel())) && equal(getEdgeThreshold(), other.getEdgeThreshold());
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
