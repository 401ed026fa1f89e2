/*
 * Bundles references for a diff: a list of referenced group UUID strings, a list of referenced
 * usernames and a groupUuidToDetailsMap held as a TypedValue. Each value is read and written as a
 * named property through inherited accessors, and the two lists are bound with nillable = false.
 * JAXB writes the properties in the propOrder listed and creates instances through the named
 * ObjectFactory method.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffGroupRemoteSummaryConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffGroupRemoteSummary", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffGroupRemoteSummary", name = "DiffGroupRemoteSummary", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "referencedGroupUuids", "referencedUsernames", "groupUuidToDetailsMap" })
public class DiffGroupRemoteSummary extends GeneratedCdt {
	public DiffGroupRemoteSummary(TypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}
	
	public DiffGroupRemoteSummary(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}		
	
	public DiffGroupRemoteSummary(ExtendedDataTypeProvider edtp) {
		super(edtp.getTypeByQualifiedName(DiffGroupRemoteSummaryConstants.QNAME), edtp);
	}

	protected DiffGroupRemoteSummary(Datatype cdt, ExtendedDataTypeProvider edtp) {
		super(cdt, edtp);
	}	

	public void setReferencedGroupUuids(List<String> referencedGroupUuids) {
		setProperty("referencedGroupUuids", referencedGroupUuids);
	 }
	 // nillable = false keeps JAXB from writing an xsi:nil element for this list; unlike fieldPath
	 // in DiffConfigField, it is not marked required.
	 @XmlElement(nillable = false)
	 public List<String> getReferencedGroupUuids() {
		return getListProperty("referencedGroupUuids");
	 }
	public void setReferencedUsernames(List<String> referencedUsernames) {
		setProperty("referencedUsernames", referencedUsernames);
	 }
	 @XmlElement(nillable = false)
	 public List<String> getReferencedUsernames() {
		return getListProperty("referencedUsernames");
	 }
	// Held as a TypedValue, so neither the key nor the value types of the map are checked by this
	// setter.
	public void setGroupUuidToDetailsMap(TypedValue groupUuidToDetailsMap) {
		setProperty("groupUuidToDetailsMap", groupUuidToDetailsMap);
	 }
	 public TypedValue getGroupUuidToDetailsMap() {
		return getTypedValueProperty("groupUuidToDetailsMap");
	 }

	@Override
    public int hashCode() {
        // Hashes the two lists and the map value that equals compares, keeping hash and equality
        // consistent.
        return hash(getReferencedGroupUuids(), getReferencedUsernames(), getGroupUuidToDetailsMap());
    }

	@Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // A null argument or an object of another type fails instanceof, and the method returns
        // false.
        if (obj instanceof DiffGroupRemoteSummary) {
            if (this == obj) {
                isEqual = true;
            } else {
                DiffGroupRemoteSummary other = (DiffGroupRemoteSummary)obj;
isEqual = equal(this.getReferencedGroupUuids(), other.getReferencedGroupUuids()) && equal(this.getReferencedUsernames(), other.getReferencedUsernames()) && equal(this.getGroupUuidToDetailsMap(), other.getGroupUuidToDetailsMap());
            }
        }
        return isEqual;
    }

	@Override
    public <T> T create(IsTypedValue tv){
        // Creates the new object through CdtModelFactory using this summary's datatype provider,
        // with T inferred at the call site.
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
