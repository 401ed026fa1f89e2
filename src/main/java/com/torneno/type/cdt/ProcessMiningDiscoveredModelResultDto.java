package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoveredModelResultDtoConstants;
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
 * Carried as the discoveredModel property of ProcessMiningDiscoveredModel. propOrder fixes the XML
 * element order, and each name must match the key used by the matching getter and setter.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningDiscoveredModelResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningDiscoveredModelResultDto", name = "ProcessMiningDiscoveredModelResultDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "logId",
    "directFollowerStatistics",
    "directFollowerGraph",
    "activityPerformanceStatistics"
})
public class ProcessMiningDiscoveredModelResultDto extends GeneratedCdt
 {    
    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModelResultDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(typedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModelResultDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(isTypedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModelResultDto(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype by ProcessMiningDiscoveredModelResultDtoConstants.QNAME, so the
        // provider must already know that type.
        super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoveredModelResultDtoConstants.QNAME), datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    protected ProcessMiningDiscoveredModelResultDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setLogId(String property) {
        setProperty("logId", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public String getLogId() {
        return getStringProperty("logId");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setDirectFollowerStatistics(ProcessMiningDirectFollowerStatisticsDto property) {
        setProperty("directFollowerStatistics", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public ProcessMiningDirectFollowerStatisticsDto getDirectFollowerStatistics() {
        // A stored value of another type fails here with ClassCastException, not when it is set.
        return (ProcessMiningDirectFollowerStatisticsDto) getProperty("directFollowerStatistics");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setDirectFollowerGraph(DirectFollowerGraphDto property) {
        setProperty("directFollowerGraph", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public DirectFollowerGraphDto getDirectFollowerGraph() {
        // Same cast rule as directFollowerStatistics: a mismatched stored type fails only on read.
        return (DirectFollowerGraphDto) getProperty("directFollowerGraph");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setActivityPerformanceStatistics(Object property) {
        setProperty("activityPerformanceStatistics", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public Object getActivityPerformanceStatistics() {
        // Held as Object with no cast, so this getter cannot fail on a type mismatch. Callers must
        // know the shape of what was stored.
        return getProperty("activityPerformanceStatistics");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public int hashCode() {
        // All four properties take part here. Keep this list in step with the one in equals.
        return hash(getLogId(),
            getDirectFollowerStatistics(),
            getDirectFollowerGraph(),
            getActivityPerformanceStatistics());
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public boolean equals(Object obj) 
    {
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof ProcessMiningDiscoveredModelResultDto)) {
            return false;
        }

        if (this == obj) { 
            return true;
        }

        final ProcessMiningDiscoveredModelResultDto other = (ProcessMiningDiscoveredModelResultDto) obj;
        // Compares through the getters, so both sides see the same read-side conversions.
        return 
            equal(this.getLogId(), other.getLogId()) &&
            equal(this.getDirectFollowerStatistics(), other.getDirectFollowerStatistics()) &&
            equal(this.getDirectFollowerGraph(), other.getDirectFollowerGraph()) &&
            equal(this.getActivityPerformanceStatistics(), other.getActivityPerformanceStatistics());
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
