/*
 * Pairs a connected environment with a version string and two flags, stored by name in the
 * GeneratedCdt property store and mapped by JAXB in the propOrder sequence. The environment and
 * version elements are marked required for XML binding. The two flags are primitive booleans, read
 * with false as the fallback passed to getProperty. equals and hashCode compare all four
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DeploymentConnectedEnvironmentDtoConstants;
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

@Hidden
@XmlRootElement(name = "deploymentConnectedEnvironmentDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DeploymentConnectedEnvironmentDto", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDeploymentConnectedEnvironmentDto", propOrder = {
    "env",
    "talsatraVersion",
    "isFeatureEnabled",
    "isLastSelectedEnv"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DeploymentConnectedEnvironmentDto extends GeneratedCdt {

    public DeploymentConnectedEnvironmentDto(TypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DeploymentConnectedEnvironmentDto(IsTypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DeploymentConnectedEnvironmentDto(ExtendedDataTypeProvider eldp) {
        super(eldp.getTypeByQualifiedName(DeploymentConnectedEnvironmentDtoConstants.QNAME), eldp);
    }

    protected DeploymentConnectedEnvironmentDto(Datatype datatype, ExtendedDataTypeProvider eldp) {
        super(datatype, eldp);
    }

    public void setEnv(ConnectedEnvironmentDto env) {
        setProperty("env", env);
    }

    // required = true only marks the element as mandatory for XML binding; the getter performs no
    // check of its own.
    @XmlElement(required = true)
    public ConnectedEnvironmentDto getEnv() {
        return (ConnectedEnvironmentDto) getProperty("env");
    }

    public void setTalsatraVersion(String talsatraVersion) {
        setProperty("talsatraVersion", talsatraVersion);
    }

    @XmlElement(required = true)
    public String getTalsatraVersion() {
        return getStringProperty("talsatraVersion");
    }

    public void setIsFeatureEnabled(boolean isFeatureEnabled) {
        // The primitive is autoboxed on its way into the property store.
        setProperty("isFeatureEnabled", isFeatureEnabled);
    }

    public boolean isIsFeatureEnabled() {
        // The second argument, false, is the fallback for the primitive return, so an unset flag
        // and one explicitly set to false look the same to equals and hashCode.
        return getProperty("isFeatureEnabled", false);
    }

    public void setIsLastSelectedEnv(boolean isLastSelectedEnv) {
        setProperty("isLastSelectedEnv", isLastSelectedEnv);
    }

    public boolean isIsLastSelectedEnv() {
        return getProperty("isLastSelectedEnv", false);
    }

    @Override
    public int hashCode() {
        return hash(getEnv(),
                    getTalsatraVersion(),
                    isIsFeatureEnabled(),
                    isIsLastSelectedEnv());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test comes first, so a null argument returns false before the cast is
        // reached.
        if (!(o instanceof DeploymentConnectedEnvironmentDto))
            return false;
        if (this == o)
            return true;
        DeploymentConnectedEnvironmentDto that = (DeploymentConnectedEnvironmentDto) o;
        return equal(getEnv(), that.getEnv()) &&
                 equal(getTalsatraVersion(), that.getTalsatraVersion()) &&
                 equal(isIsFeatureEnabled(), that.isIsFeatureEnabled()) &&
                 equal(isIsLastSelectedEnv(), that.isIsLastSelectedEnv());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue elem) {
        // Delegates nested-element construction to CdtModelFactory with this instance's provider;
        // the unchecked cast to T leaves type mismatches to surface at the caller.
        return (T) CdtModelFactory.create(elem, getDatatypeProvider());
    }
}
