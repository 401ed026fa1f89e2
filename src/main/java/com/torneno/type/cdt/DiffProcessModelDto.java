/*
 * Exposes the twenty-four fields of the DiffProcessModelDto datatype as bean properties, which
 * JAXB reads and writes in the propOrder sequence. Each setter passes its value to the inherited
 * setProperty under the same key its getter reads back. The key strings, the propOrder names and
 * the getter names (is-prefixed for the Booleans) therefore have to stay in step. Numeric getters
 * accept any stored Number and convert it, and the two cleanup fields each have a nullable getter
 * and a zero-defaulting getter. hashCode and equals walk the same getters in the same order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessModelDtoConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
* This class represents the Talsatra data type: DiffProcessModelDto
*/
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType( 
name="DiffProcessModelDto", 
namespace="http://www.talsatra.com/ae/types/2009", 
factoryClass = ObjectFactory.class, 
factoryMethod = "createDiffProcessModelDto", 
propOrder = { 
    "name", 
    "uuid", 
    "id", 
    "parentId", 
    "description", 
    "displayName", 
    "connections", 
    "nodes", 
    "variables", 
    "emailAttachmentsFolder", 
    "isPublicEvents", 
    "isElasticScale", 
    "latestVersion", 
    "priority", 
    "startForm", 
    "timezone", 
    "deadline", 
    "alerts", 
    "version", 
    "roleMap", 
    "saveIn", 
    "cleanupAction", 
    "cleanupDelay", 
    "lanes" 
} 
)
@XmlRootElement( 
name="diffProcessModelDto", 
namespace="http://www.talsatra.com/ae/types/2009" 
)
@Hidden()
public class DiffProcessModelDto extends GeneratedCdt {
    // Builds the object around an existing TypedValue; create later reads the provider back
    // through getDatatypeProvider.
    public DiffProcessModelDto(final TypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    // Overload for IsTypedValue input; otherwise the same as the TypedValue constructor.
    public DiffProcessModelDto(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    // Creates an empty instance whose datatype is looked up in the provider by the qualified name
    // in DiffProcessModelDtoConstants.QNAME, so the provider must know that name.
    public DiffProcessModelDto(final ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessModelDtoConstants.QNAME), edtp);

    }

    // Protected so that subclasses can supply their own Datatype instead of the one found by name.
    protected DiffProcessModelDto(final com.torneno.suiteapi.type.Datatype dt,
            final ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setName(final java.lang.String val) {
        setProperty("name", val);
    }

    public java.lang.String getName() {
        return getStringProperty("name");
    }

    public void setUuid(final java.lang.String val) {
        setProperty("uuid", val);
    }

    public java.lang.String getUuid() {
        return getStringProperty("uuid");
    }

    public void setId(final java.lang.Long val) {
        setProperty("id", val);
    }

    // Accepts any stored Number: a Long is returned as it is, and another type, such as an Integer
    // 42, is widened through longValue to 42L. A stored value that is not a Number makes the cast
    // throw ClassCastException.
    public java.lang.Long getId() {
        Number value = (Number)getProperty("id");
        if (value == null) {
            return null;
        } else {
            if (value instanceof java.lang.Long) {
                return (java.lang.Long)value;
            } else {
                return value.longValue();
            }
        }
    }

    public void setParentId(final java.lang.Long val) {
        setProperty("parentId", val);
    }

    // Same conversion as getId; a stored Double 7.9 would come back as 7L, because longValue
    // truncates.
    public java.lang.Long getParentId() {
        Number value = (Number)getProperty("parentId");
        if (value == null) {
            return null;
        } else {
            if (value instanceof java.lang.Long) {
                return (java.lang.Long)value;
            } else {
                return value.longValue();
            }
        }
    }

    public void setDescription(final java.lang.String val) {
        setProperty("description", val);
    }

    public java.lang.String getDescription() {
        return getStringProperty("description");
    }

    public void setDisplayName(final java.lang.String val) {
        setProperty("displayName", val);
    }

    public java.lang.String getDisplayName() {
        return getStringProperty("displayName");
    }

    public void setConnections(final List<DiffProcessNodeConnectionDto> val) {
        setProperty("connections", val);
    }

    // nillable=false makes JAXB leave out a null list instead of writing an xsi:nil element.
    @XmlElement(nillable=false)
    public List<DiffProcessNodeConnectionDto> getConnections() {
        return getListProperty("connections");
    }

    public void setNodes(final List<DiffProcessNodeDto> val) {
        setProperty("nodes", val);
    }

    @XmlElement(nillable=false)
    public List<DiffProcessNodeDto> getNodes() {
        return getListProperty("nodes");
    }

    public void setVariables(final List<DiffProcessVariableDto> val) {
        setProperty("variables", val);
    }

    @XmlElement(nillable=false)
    public List<DiffProcessVariableDto> getVariables() {
        return getListProperty("variables");
    }

    public void setEmailAttachmentsFolder(final DiffProcessModelEmailAttachmentsFolderResult val) {
        setProperty("emailAttachmentsFolder", val);
    }

    // Plain cast: a value stored under this key must already be a
    // DiffProcessModelEmailAttachmentsFolderResult, or ClassCastException is thrown.
    public DiffProcessModelEmailAttachmentsFolderResult getEmailAttachmentsFolder() {
        return (DiffProcessModelEmailAttachmentsFolderResult)getProperty("emailAttachmentsFolder");
    }

    public void setIsPublicEvents(final java.lang.Boolean val) {
        setProperty("isPublicEvents", val);
    }

    // Returns the Boolean wrapper, so a null result must be handled before unboxing. The doubled
    // isIs prefix gives JAXB the property name isPublicEvents, which matches propOrder.
    public java.lang.Boolean isIsPublicEvents() {
        return (java.lang.Boolean)getProperty("isPublicEvents");
    }

    public void setIsElasticScale(final java.lang.Boolean val) {
        setProperty("isElasticScale", val);
    }

    public java.lang.Boolean isIsElasticScale() {
        return (java.lang.Boolean)getProperty("isElasticScale");
    }

    public void setLatestVersion(final java.lang.String val) {
        setProperty("latestVersion", val);
    }

    public java.lang.String getLatestVersion() {
        return getStringProperty("latestVersion");
    }

    public void setPriority(final java.lang.String val) {
        setProperty("priority", val);
    }

    public java.lang.String getPriority() {
        return getStringProperty("priority");
    }

    public void setStartForm(final DiffProcessFormDto val) {
        setProperty("startForm", val);
    }

    public DiffProcessFormDto getStartForm() {
        return (DiffProcessFormDto)getProperty("startForm");
    }

    public void setTimezone(final java.lang.String val) {
        setProperty("timezone", val);
    }

    public java.lang.String getTimezone() {
        return getStringProperty("timezone");
    }

    public void setDeadline(final DiffProcessDeadlineDto val) {
        setProperty("deadline", val);
    }

    public DiffProcessDeadlineDto getDeadline() {
        return (DiffProcessDeadlineDto)getProperty("deadline");
    }

    public void setAlerts(final DiffProcessAlertsDto val) {
        setProperty("alerts", val);
    }

    public DiffProcessAlertsDto getAlerts() {
        return (DiffProcessAlertsDto)getProperty("alerts");
    }

    public void setVersion(final java.lang.String val) {
        setProperty("version", val);
    }

    public java.lang.String getVersion() {
        return getStringProperty("version");
    }

    public void setRoleMap(final DiffSecurityRoleMap val) {
        setProperty("roleMap", val);
    }

    public DiffSecurityRoleMap getRoleMap() {
        return (DiffSecurityRoleMap)getProperty("roleMap");
    }

    public void setSaveIn(final TypedValue val) {
        setProperty("saveIn", val);
    }

    // Typed only as TypedValue, so saveIn is not tied to one datatype; the read goes through
    // getTypedValueProperty rather than a cast.
    public TypedValue getSaveIn() {
        return getTypedValueProperty("saveIn");
    }

    public void setCleanupAction(final java.lang.Integer val) {
        setProperty("cleanupAction", val);
    }

    // @XmlTransient keeps JAXB from treating this getter as a property of its own, so the XML for
    // cleanupAction goes through the zero-defaulting getCleanupAction. Narrowing uses intValue, so
    // a stored Long 3000000000 comes back as -1294967296.
    @XmlTransient
    public java.lang.Integer getCleanupAction_Nullable() {
        Number value = (Number)getProperty("cleanupAction");
        if (value == null) {
            return null;
        } else {
            if (value instanceof java.lang.Integer) {
                return (java.lang.Integer)value;
            } else {
                return value.intValue();
            }
        }
    }

    /** This elides distinctions between null and 0 values. Usages should probably be switched to getXXX_Nullable. */
    @Deprecated
    public java.lang.Integer getCleanupAction() {
        // Worked case: when cleanupAction was never set, the nullable getter returns null and this
        // getter returns 0. As a result, hashCode and equals treat an unset cleanupAction and one
        // set to 0 as the same value.
        java.lang.Integer value = getCleanupAction_Nullable();
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }

    public void setCleanupDelay(final java.lang.Integer val) {
        setProperty("cleanupDelay", val);
    }

    @XmlTransient
    public java.lang.Integer getCleanupDelay_Nullable() {
        // Same narrowing as getCleanupAction_Nullable: a stored Long 5 returns Integer 5, and null
        // stays null.
        Number value = (Number)getProperty("cleanupDelay");
        if (value == null) {
            return null;
        } else {
            if (value instanceof java.lang.Integer) {
                return (java.lang.Integer)value;
            } else {
                return value.intValue();
            }
        }
    }

    /** This elides distinctions between null and 0 values. Usages should probably be switched to getXXX_Nullable. */
    @Deprecated
    public java.lang.Integer getCleanupDelay() {
        // Through this getter, an unset cleanupDelay appears as 0 both in the XML output and in
        // equals and hashCode.
        java.lang.Integer value = getCleanupDelay_Nullable();
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }

    public void setLanes(final List<DiffProcessLaneDto> val) {
        setProperty("lanes", val);
    }

    @XmlElement(nillable=false)
    public List<DiffProcessLaneDto> getLanes() {
        return getListProperty("lanes");
    }

    // Hashes exactly the values that equals compares, including the zero-defaulted cleanup fields,
    // so objects that are equal get equal hashes.
    public int hashCode() {
        return hash( 
            getName(), 
            getUuid(), 
            getId(), 
            getParentId(), 
            getDescription(), 
            getDisplayName(), 
            getConnections(), 
            getNodes(), 
            getVariables(), 
            getEmailAttachmentsFolder(), 
            isIsPublicEvents(), 
            isIsElasticScale(), 
            getLatestVersion(), 
            getPriority(), 
            getStartForm(), 
            getTimezone(), 
            getDeadline(), 
            getAlerts(), 
            getVersion(), 
            getRoleMap(), 
            getSaveIn(), 
            getCleanupAction(), 
            getCleanupDelay(), 
            getLanes() 
        );
    }

    // The instanceof test comes before the identity shortcut, and it also returns false for null;
    // instances of subclasses pass it. Fields are compared through the getters, so an id stored as
    // Integer 3 and one stored as Long 3 both reach equal as 3L.
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessModelDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DiffProcessModelDto castObj = (DiffProcessModelDto)obj;
        return equal(getName(), castObj.getName())
        && equal(getUuid(), castObj.getUuid())
        && equal(getId(), castObj.getId())
        && equal(getParentId(), castObj.getParentId())
        && equal(getDescription(), castObj.getDescription())
        && equal(getDisplayName(), castObj.getDisplayName())
        && equal(getConnections(), castObj.getConnections())
        && equal(getNodes(), castObj.getNodes())
        && equal(getVariables(), castObj.getVariables())
        && equal(getEmailAttachmentsFolder(), castObj.getEmailAttachmentsFolder())
        && equal(isIsPublicEvents(), castObj.isIsPublicEvents())
        && equal(isIsElasticScale(), castObj.isIsElasticScale())
        && equal(getLatestVersion(), castObj.getLatestVersion())
        && equal(getPriority(), castObj.getPriority())
        && equal(getStartForm(), castObj.getStartForm())
        && equal(getTimezone(), castObj.getTimezone())
        && equal(getDeadline(), castObj.getDeadline())
        && equal(getAlerts(), castObj.getAlerts())
        && equal(getVersion(), castObj.getVersion())
        && equal(getRoleMap(), castObj.getRoleMap())
        && equal(getSaveIn(), castObj.getSaveIn())
        && equal(getCleanupAction(), castObj.getCleanupAction())
        && equal(getCleanupDelay(), castObj.getCleanupDelay())
        && equal(getLanes(), castObj.getLanes());
    }

    // Delegates to CdtModelFactory.create with this object's datatype provider. The result type T
    // is inferred at the call site, so the unchecked result is only cast where it is assigned.
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
