/*
 * Wraps a typed value as a field specification made of a type string and a list of
 * ProcessMiningCustomFieldMappingDto entries. Both are stored under string keys in the inherited
 * property store. ProcessMiningCustomFieldDto holds one of these, so the chain runs from field to
 * specification to its list of mappings. equals and hashCode read both getters, so the whole list
 * of mappings takes part in comparing two specifications.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCustomFieldSpecificationDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ProcessMiningCustomFieldSpecificationDto complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCustomFieldSpecificationDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningCustomFieldSpecificationDto", name = "ProcessMiningCustomFieldSpecificationDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "specificationType", "specifications" })
public class ProcessMiningCustomFieldSpecificationDto
    extends GeneratedCdt
{

    public ProcessMiningCustomFieldSpecificationDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public ProcessMiningCustomFieldSpecificationDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    public ProcessMiningCustomFieldSpecificationDto(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype by this type's qualified-name constant, so the provider alone is
        // enough to build an instance.
        super(edtp.getTypeByQualifiedName(ProcessMiningCustomFieldSpecificationDtoConstants.QNAME), edtp);
    }

    protected ProcessMiningCustomFieldSpecificationDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        // Protected, so only subclasses and code in this package can supply the datatype directly.
        super(dt, edtp);
    }

    public void setSpecificationType(String SpecificationType) {
        setProperty("specificationType", SpecificationType);
    }

    public String getSpecificationType() {
        return getStringProperty("specificationType");
    }

    public void setSpecifications(List<ProcessMiningCustomFieldMappingDto> Specifications) {
        // Stores the given list under the specifications key. Its elements are expected to be
        // mapping wrappers, which getSpecifications casts to.
        setProperty("specifications", Specifications);
    }

    @XmlElement(nillable = false)
    public List<ProcessMiningCustomFieldMappingDto> getSpecifications() {
        // The cast is unchecked: elements are not verified as mapping wrappers until a caller uses
        // them as such, where a wrong element throws ClassCastException.
        return (List<ProcessMiningCustomFieldMappingDto>) getListProperty("specifications");
    }

    @Override
    public int hashCode() {
        // Hashes the type string and the list, the same two values that equals compares.
        return hash(
            getSpecificationType(),
            getSpecifications()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null, since instanceof is false for null.
        if (!(obj instanceof ProcessMiningCustomFieldSpecificationDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final ProcessMiningCustomFieldSpecificationDto other = ((ProcessMiningCustomFieldSpecificationDto) obj);
        // Checks the type string first and compares the list only when the types match.
        return (equal(getSpecificationType(), other.getSpecificationType())
            && equal(getSpecifications(), other.getSpecifications()));
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Delegates creation to the factory with this instance's datatype provider. T is not
        // checked here.
        return CdtModelFactory.<T>create(itv, getDatatypeProvider());
    }

}
