package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningFetchSequenceDataOptionsDtoConstants;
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
 * Sort and paging options for a sequence fetch. propOrder fixes the XML element order, and each
 * name must match the key used below.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningFetchSequenceDataOptionsDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningFetchSequenceDataOptionsDto", name = "ProcessMiningFetchSequenceDataOptionsDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "sort",
    "sortOrder",
    "paging"
})
public class ProcessMiningFetchSequenceDataOptionsDto extends GeneratedCdt
 {    
    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningFetchSequenceDataOptionsDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(typedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningFetchSequenceDataOptionsDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(isTypedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningFetchSequenceDataOptionsDto(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype by ProcessMiningFetchSequenceDataOptionsDtoConstants.QNAME, so the
        // provider must already know that type.
        super(datatypeProvider.getTypeByQualifiedName(ProcessMiningFetchSequenceDataOptionsDtoConstants.QNAME), datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    protected ProcessMiningFetchSequenceDataOptionsDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setSort(String property) {
        setProperty("sort", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public String getSort() {
        // Free-form string, not checked here against any set of sortable fields.
        return getStringProperty("sort");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setSortOrder(String property) {
        setProperty("sortOrder", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public String getSortOrder() {
        // Also free-form. No restriction to particular order values is applied here.
        return getStringProperty("sortOrder");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setPaging(ProcessMiningPaginationDto property) {
        setProperty("paging", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public ProcessMiningPaginationDto getPaging() {
        // A stored value of another type fails here with ClassCastException, not when it is set.
        return (ProcessMiningPaginationDto) getProperty("paging");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public int hashCode() {
        // All three options take part. Keep this list in step with the one in equals.
        return hash(getSort(),
            getSortOrder(),
            getPaging());
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public boolean equals(Object obj) 
    {
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof ProcessMiningFetchSequenceDataOptionsDto)) {
            return false;
        }

        if (this == obj) { 
            return true;
        }

        final ProcessMiningFetchSequenceDataOptionsDto other = (ProcessMiningFetchSequenceDataOptionsDto) obj;
        return 
            equal(this.getSort(), other.getSort()) &&
            equal(this.getSortOrder(), other.getSortOrder()) &&
            equal(this.getPaging(), other.getPaging());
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
