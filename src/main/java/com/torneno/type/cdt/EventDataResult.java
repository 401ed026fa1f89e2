/*
 * Wraps a generic typed value as an event result record with seventeen named properties, bound to
 * XML through JAXB getter/setter access. The class declares no fields. Each accessor reads or
 * writes one named entry in the property store inherited from GeneratedCdt. createdOn is the only
 * property with a type adapter: JAXB converts its Timestamp through TimestampAdapter and declares
 * it as xs:dateTime. The propOrder list, the getters, hashCode and equals list the same seventeen
 * properties in the same order and must change together.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.EventDataResultConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * No constructor here takes zero arguments, so JAXB builds instances through
 * ObjectFactory.createEventDataResult. propOrder fixes the order in which the getter-based
 * elements are written.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "eventDataResult", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEventDataResult",
    name = "EventDataResult",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {

        "identifier",
        "recordTypeUuid",
        "createdBy",
        "isCreatedBySet",
        "createdOn",
        "description",
        "eventType",
        "recordTagTitle",
        "recordLink",
        "comment",
        "hasAdminAccess",
        "isComment",
        "replyData",
        "baseRecordId",
        "notificationUrl",
        "subscribersData",
        "allowUsersToReply"
    }
)
public class EventDataResult
    extends GeneratedCdt
{


    public EventDataResult(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);

    }

    public EventDataResult(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    // Looks up this type's datatype by the qualified name in EventDataResultConstants before
    // delegating to the protected constructor.
    public EventDataResult(ExtendedDataTypeProvider edtp) {
        this(edtp.getTypeByQualifiedName(EventDataResultConstants.QNAME), edtp);
    }

    protected EventDataResult(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    public void setIdentifier(Object identifier) {
        setProperty("identifier", identifier);
    }

    // identifier and recordTypeUuid carry no @XmlElement(required = true), so both are optional in
    // the derived schema.
    public Object getIdentifier() {
        return getProperty("identifier");
    }

    public void setRecordTypeUuid(String recordTypeUuid) {
        setProperty("recordTypeUuid", recordTypeUuid);
    }

    public String getRecordTypeUuid() {
        return getStringProperty("recordTypeUuid");
    }

    public void setCreatedBy(String createdBy) {
        setProperty("createdBy", createdBy);
    }

    @XmlElement(
        required = true
    )
    public String getCreatedBy() {
        return getStringProperty("createdBy");
    }

    public void setIsCreatedBySet(boolean isCreatedBySet) {
        setProperty("isCreatedBySet", isCreatedBySet);
    }

    // The doubled prefix matters because JAXB strips "is" from a boolean getter name.
    // isIsCreatedBySet therefore maps to the property isCreatedBySet listed in propOrder, and
    // renaming the getter would break that match. The second argument supplies false as the
    // default.
    public boolean isIsCreatedBySet() {
        return getProperty("isCreatedBySet", Boolean.valueOf(false));
    }

    public void setCreatedOn(Timestamp createdOn) {
        setProperty("createdOn", createdOn);
    }

    // The adapter converts between Timestamp and its XML text form in both directions.
    // XmlSchemaType makes the derived schema declare the element as dateTime.
    @XmlElement(
        required = true
    )
    @XmlSchemaType(
        name = "dateTime"
    )
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getCreatedOn() {
        // The cast runs on read. A non-Timestamp value stored under createdOn throws
        // ClassCastException here, while null is returned as is.
        return ((Timestamp) getProperty("createdOn"));
    }

    public void setDescription(String description) {
        setProperty("description", description);
    }

    @XmlElement(
        required = true
    )
    public String getDescription() {
        return getStringProperty("description");
    }

    public void setEventType(String eventType) {
        setProperty("eventType", eventType);
    }

    @XmlElement(
        required = true
    )
    public String getEventType() {
        return getStringProperty("eventType");
    }

    public void setRecordTagTitle(String recordTagTitle) {
        setProperty("recordTagTitle", recordTagTitle);
    }

    @XmlElement(
        required = true
    )
    public String getRecordTagTitle() {
        return getStringProperty("recordTagTitle");
    }

    public void setRecordLink(Object recordLink) {
        setProperty("recordLink", recordLink);
    }

    @XmlElement(
        required = true
    )
    public Object getRecordLink() {
        return getProperty("recordLink");
    }

    // comment is typed String here but Object in EventData, so values copied between the two types
    // may need conversion.
    public void setComment(String comment) {
        setProperty("comment", comment);
    }

    @XmlElement(
        required = true
    )
    public String getComment() {
        return getStringProperty("comment");
    }

    public void setHasAdminAccess(boolean hasAdminAccess) {
        setProperty("hasAdminAccess", hasAdminAccess);
    }

    // Passes false as the default for this primitive getter.
    public boolean isHasAdminAccess() {
        return getProperty("hasAdminAccess", Boolean.valueOf(false));
    }

    public void setIsComment(boolean isComment) {
        setProperty("isComment", isComment);
    }

    // Follows the same is-prefix rule as isIsCreatedBySet: JAXB maps this getter to the isComment
    // entry in propOrder.
    public boolean isIsComment() {
        return getProperty("isComment", Boolean.valueOf(false));
    }

    public void setReplyData(Object replyData) {
        setProperty("replyData", replyData);
    }

    @XmlElement(
        required = true
    )
    public Object getReplyData() {
        return getProperty("replyData");
    }

    public void setBaseRecordId(Object baseRecordId) {
        setProperty("baseRecordId", baseRecordId);
    }

    @XmlElement(
        required = true
    )
    public Object getBaseRecordId() {
        return getProperty("baseRecordId");
    }

    public void setNotificationUrl(String notificationUrl) {
        setProperty("notificationUrl", notificationUrl);
    }

    @XmlElement(
        required = true
    )
    public String getNotificationUrl() {
        return getStringProperty("notificationUrl");
    }

    public void setSubscribersData(Object subscribersData) {
        setProperty("subscribersData", subscribersData);
    }

    @XmlElement(
        required = true
    )
    public Object getSubscribersData() {
        return getProperty("subscribersData");
    }

    public void setAllowUsersToReply(boolean allowUsersToReply) {
        setProperty("allowUsersToReply", allowUsersToReply);
    }

    public boolean isAllowUsersToReply() {
        return getProperty("allowUsersToReply", Boolean.valueOf(false));
    }

    @Override
    public int hashCode() {
    // Hashes the same seventeen values that equals compares, keeping the two methods consistent.
    return hash(
    getIdentifier(), 
    getRecordTypeUuid(), 
    getCreatedBy(), 
    isIsCreatedBySet(), 
    getCreatedOn(), 
    getDescription(), 
    getEventType(), 
    getRecordTagTitle(), 
    getRecordLink(), 
    getComment(), 
    isHasAdminAccess(), 
    isIsComment(), 
    getReplyData(), 
    getBaseRecordId(), 
    getNotificationUrl(), 
    getSubscribersData(), 
    isAllowUsersToReply());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or a non-EventDataResult fails here before the cast. Subclasses pass and
        // are compared only through these getters.
        if (!(obj instanceof EventDataResult)) {
            return false;
        }
        // Returns early for the same reference, skipping the property comparisons.
        if (this == obj) {
            return true;
        }

        final EventDataResult other = ((EventDataResult) obj);
        // Stops at the first property that differs, checking in propOrder sequence.
        return equal(this.getIdentifier(), other.getIdentifier())&&
               equal(this.getRecordTypeUuid(), other.getRecordTypeUuid())&&
               equal(this.getCreatedBy(), other.getCreatedBy())&&
               equal(this.isIsCreatedBySet(), other.isIsCreatedBySet())&&
               equal(this.getCreatedOn(), other.getCreatedOn())&&
               equal(this.getDescription(), other.getDescription())&&
               equal(this.getEventType(), other.getEventType())&&
               equal(this.getRecordTagTitle(), other.getRecordTagTitle())&&
               equal(this.getRecordLink(), other.getRecordLink())&&
               equal(this.getComment(), other.getComment())&&
               equal(this.isHasAdminAccess(), other.isHasAdminAccess())&&
               equal(this.isIsComment(), other.isIsComment())&&
               equal(this.getReplyData(), other.getReplyData())&&
               equal(this.getBaseRecordId(), other.getBaseRecordId())&&
               equal(this.getNotificationUrl(), other.getNotificationUrl())&&
               equal(this.getSubscribersData(), other.getSubscribersData())&&
               equal(this.isAllowUsersToReply(), other.isAllowUsersToReply());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Delegates to CdtModelFactory with this instance's datatype provider. The caller's T is
        // not checked here.
        return com.torneno.type.cdt.CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
