package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoveredModelConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Serialized as a UI component. propOrder fixes the XML element order, and each name in it must
 * match the property key used by the getter and setter below. Renaming a key in only one place
 * breaks the XML mapping for that property.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningDiscoveredModel", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningDiscoveredModel", name = "ProcessMiningDiscoveredModel", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "discoveredModel",
    "enableZoom",
    "enablePanning",
    "enableInteraction",
    "value",
    "saveInto",
    "actions"
})
public class ProcessMiningDiscoveredModel extends Component
 {    
    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModel(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(typedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModel(IsTypedValue isTypedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(isTypedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModel(ExtendedDataTypeProvider datatypeProvider) {
        // Looks up the datatype by its qualified name, so this constructor depends on the provider
        // already knowing ProcessMiningDiscoveredModelConstants.QNAME.
        super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoveredModelConstants.QNAME), datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    protected ProcessMiningDiscoveredModel(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setDiscoveredModel(ProcessMiningDiscoveredModelResultDto property) {
        setProperty("discoveredModel", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public ProcessMiningDiscoveredModelResultDto getDiscoveredModel() {
        // Casts whatever is stored under "discoveredModel", so a value of another type fails here
        // with ClassCastException rather than when it is set.
        return (ProcessMiningDiscoveredModelResultDto) getProperty("discoveredModel");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setEnableZoom(Boolean property) {
        setProperty("enableZoom", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement(defaultValue = "false")
    public Boolean isEnableZoom() {
        // The fallback passed here is false, in step with the XmlElement defaultValue above.
        // Change both together, because equals and hashCode read the flag through this getter.
        return getProperty("enableZoom", false);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setEnablePanning(Boolean property) {
        setProperty("enablePanning", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement(defaultValue = "false")
    public Boolean isEnablePanning() {
        // Same false fallback as enableZoom, kept in step with the XmlElement defaultValue.
        return getProperty("enablePanning", false);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setEnableInteraction(Boolean property) {
        setProperty("enableInteraction", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement(defaultValue = "false")
    public Boolean isEnableInteraction() {
        // Same false fallback as enableZoom, kept in step with the XmlElement defaultValue.
        return getProperty("enableInteraction", false);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setValue(Object property) {
        setProperty("value", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public Object getValue() {
        return getProperty("value");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setSaveInto(List<String> property) {
        setProperty("saveInto", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto() {
        // Nillable in XML and typed as the Save schema type, unlike actions, which is not
        // nillable.
        return getListProperty("saveInto");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setActions(List<Object> property) {
        setProperty("actions", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        // Overrides the Component accessor. With nillable false, JAXB omits a null list instead of
        // writing an xsi:nil element.
        return getListProperty("actions");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public int hashCode() {
        // saveInto is left out here and in equals, so two models that differ only in saveInto hash
        // and compare alike. Keep the field list the same in both methods.
        return hash(getDiscoveredModel(),
            isEnableZoom(),
            isEnablePanning(),
            isEnableInteraction(),
            getValue(),
            getActions());
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public boolean equals(Object obj) 
    {
        // instanceof is false for null, so this also rejects a null argument. Subclass instances
        // pass this check.
        if (!(obj instanceof ProcessMiningDiscoveredModel)) {
            return false;
        }

        // Identity shortcut, reached only after the type test has passed.
        if (this == obj) { 
            return true;
        }

        final ProcessMiningDiscoveredModel other = (ProcessMiningDiscoveredModel) obj;
        // Compares through the getters, so the false fallback on the three flags applies to both
        // sides.
        return 
            equal(this.getDiscoveredModel(), other.getDiscoveredModel()) &&
            equal(this.isEnableZoom(), other.isEnableZoom()) &&
            equal(this.isEnablePanning(), other.isEnablePanning()) &&
            equal(this.isEnableInteraction(), other.isEnableInteraction()) &&
            equal(this.getValue(), other.getValue()) &&
            equal(this.getActions(), other.getActions());
    }
 
    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public <T> T create(IsTypedValue iTv) 
    {
        // Builds the model for iTv with this instance's datatype provider. T is inferred at the
        // call site and is not checked here.
        return CdtModelFactory.create(iTv, getDatatypeProvider());
    }

}
