/*
 * Wraps a generic typed value as an event record with nineteen named properties and binds it to
 * XML through JAXB getter/setter access. The class declares no fields of its own. Each setter
 * writes one entry by name into the property store inherited from GeneratedCdt, and each getter
 * reads that entry back under the same name. The propOrder list, the getters, hashCode and equals
 * all name the same nineteen properties in the same order. Adding or renaming a property means
 * editing all four places together, or XML element order, hashing and equality drift apart.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EventDataConstants;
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
 * No constructor here takes zero arguments, so JAXB cannot instantiate the class itself; the type
 * annotation sends unmarshalling through ObjectFactory.createEventData. PROPERTY access makes JAXB
 * go through the getter/setter pairs below, and propOrder fixes the order in which their elements
 * are written.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "eventData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEventData",
    name = "EventData",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {

        "recordType",
        "logicalExpression",
        "timestamp",
        "user",
        "eventTypeName",
        "eventTypeFieldUuid",
        "details",
        "detailsFieldUuids",
        "recordTypeForTag",
        "recordIdentifier",
        "comment",
        "allowUsersToComment",
        "baseRecordIdForComment",
        "replyData",
        "baseRecordIdentifier",
        "allowUsersToReply",
        "subscribersData",
        "recordEventsCfg",
        "notificationUrl"
    }
)
public class EventData
    extends GeneratedCdt
{


    public EventData(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);

    }

    public EventData(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    // Resolves this type's datatype from the provider by the qualified name held in
    // EventDataConstants, then hands it to the protected Datatype constructor.
    public EventData(ExtendedDataTypeProvider edtp) {
        this(edtp.getTypeByQualifiedName(EventDataConstants.QNAME), edtp);
    }

    // Being protected, this lets subclasses and code in this package supply a datatype directly
    // instead of looking it up by name.
    protected EventData(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    public void setRecordType(Object recordType) {
        setProperty("recordType", recordType);
    }

    // This getter has no @XmlElement(required = true), so the schema JAXB derives leaves
    // recordType optional, unlike most properties here.
    public Object getRecordType() {
        return getProperty("recordType");
    }

    public void setLogicalExpression(LogicalExpression logicalExpression) {
        setProperty("logicalExpression", logicalExpression);
    }

    @XmlElement(
        required = true
    )
    public LogicalExpression getLogicalExpression() {
        // The cast runs on read, not on write. A value of another type stored under this name
        // throws ClassCastException here, while null passes through the cast unchanged.
        return ((LogicalExpression) getProperty("logicalExpression"));
    }

    public void setTimestamp(Object timestamp) {
        setProperty("timestamp", timestamp);
    }

    @XmlElement(
        required = true
    )
    public Object getTimestamp() {
        return getProperty("timestamp");
    }

    public void setUser(Object user) {
        setProperty("user", user);
    }

    @XmlElement(
        required = true
    )
    public Object getUser() {
        return getProperty("user");
    }

    public void setEventTypeName(Object eventTypeName) {
        setProperty("eventTypeName", eventTypeName);
    }

    @XmlElement(
        required = true
    )
    public Object getEventTypeName() {
        return getProperty("eventTypeName");
    }

    public void setEventTypeFieldUuid(String eventTypeFieldUuid) {
        setProperty("eventTypeFieldUuid", eventTypeFieldUuid);
    }

    @XmlElement(
        required = true
    )
    public String getEventTypeFieldUuid() {
        return getStringProperty("eventTypeFieldUuid");
    }

    public void setDetails(Object details) {
        setProperty("details", details);
    }

    @XmlElement(
        required = true
    )
    public Object getDetails() {
        return getProperty("details");
    }

    public void setDetailsFieldUuids(List<String> detailsFieldUuids) {
        setProperty("detailsFieldUuids", detailsFieldUuids);
    }

    // This element is declared non-nillable and, unlike its neighbours, not required. It may
    // therefore be left out of the XML, but it is not written with xsi:nil.
    @XmlElement(
        nillable = false
    )
    public List<String> getDetailsFieldUuids() {
        return getListProperty("detailsFieldUuids");
    }

    public void setRecordTypeForTag(Object recordTypeForTag) {
        setProperty("recordTypeForTag", recordTypeForTag);
    }

    @XmlElement(
        required = true
    )
    public Object getRecordTypeForTag() {
        return getProperty("recordTypeForTag");
    }

    public void setRecordIdentifier(Object recordIdentifier) {
        setProperty("recordIdentifier", recordIdentifier);
    }

    @XmlElement(
        required = true
    )
    public Object getRecordIdentifier() {
        return getProperty("recordIdentifier");
    }

    public void setComment(Object comment) {
        setProperty("comment", comment);
    }

    @XmlElement(
        required = true
    )
    public Object getComment() {
        return getProperty("comment");
    }

    public void setAllowUsersToComment(boolean allowUsersToComment) {
        setProperty("allowUsersToComment", allowUsersToComment);
    }

    // The second argument supplies false as the default value for this primitive getter. Like the
    // other boolean getters, it carries no @XmlElement, so the element is optional in the schema.
    public boolean isAllowUsersToComment() {
        return getProperty("allowUsersToComment", Boolean.valueOf(false));
    }

    public void setBaseRecordIdForComment(Object baseRecordIdForComment) {
        setProperty("baseRecordIdForComment", baseRecordIdForComment);
    }

    @XmlElement(
        required = true
    )
    public Object getBaseRecordIdForComment() {
        return getProperty("baseRecordIdForComment");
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

    public void setBaseRecordIdentifier(Object baseRecordIdentifier) {
        setProperty("baseRecordIdentifier", baseRecordIdentifier);
    }

    @XmlElement(
        required = true
    )
    public Object getBaseRecordIdentifier() {
        return getProperty("baseRecordIdentifier");
    }

    public void setAllowUsersToReply(boolean allowUsersToReply) {
        setProperty("allowUsersToReply", allowUsersToReply);
    }

    public boolean isAllowUsersToReply() {
        // Uses the same false default as isAllowUsersToComment.
        return getProperty("allowUsersToReply", Boolean.valueOf(false));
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

    public void setRecordEventsCfg(Object recordEventsCfg) {
        setProperty("recordEventsCfg", recordEventsCfg);
    }

    @XmlElement(
        required = true
    )
    public Object getRecordEventsCfg() {
        return getProperty("recordEventsCfg");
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

    @Override
    public int hashCode() {
    // Hashes exactly the values that equals compares, so two instances that are equal also produce
    // equal hashes.
    return hash(
    getRecordType(), 
    getLogicalExpression(), 
    getTimestamp(), 
    getUser(), 
    getEventTypeName(), 
    getEventTypeFieldUuid(), 
    getDetails(), 
    getDetailsFieldUuids(), 
    getRecordTypeForTag(), 
    getRecordIdentifier(), 
    getComment(), 
    isAllowUsersToComment(), 
    getBaseRecordIdForComment(), 
    getReplyData(), 
    getBaseRecordIdentifier(), 
    isAllowUsersToReply(), 
    getSubscribersData(), 
    getRecordEventsCfg(), 
    getNotificationUrl());
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false before the cast. Subclass
        // instances also pass this check and are then compared only through these getters.
        if (!(obj instanceof EventData)) {
            return false;
        }
        // This identity shortcut skips the nineteen property comparisons when both references
        // point to the same object.
        if (this == obj) {
            return true;
        }

        final EventData other = ((EventData) obj);
        // Compares property by property in propOrder sequence and stops at the first pair that
        // differs.
        return equal(this.getRecordType(), other.getRecordType())&&
               equal(this.getLogicalExpression(), other.getLogicalExpression())&&
               equal(this.getTimestamp(), other.getTimestamp())&&
               equal(this.getUser(), other.getUser())&&
               equal(this.getEventTypeName(), other.getEventTypeName())&&
               equal(this.getEventTypeFieldUuid(), other.getEventTypeFieldUuid())&&
               equal(this.getDetails(), other.getDetails())&&
               equal(this.getDetailsFieldUuids(), other.getDetailsFieldUuids())&&
               equal(this.getRecordTypeForTag(), other.getRecordTypeForTag())&&
               equal(this.getRecordIdentifier(), other.getRecordIdentifier())&&
               equal(this.getComment(), other.getComment())&&
               equal(this.isAllowUsersToComment(), other.isAllowUsersToComment())&&
               equal(this.getBaseRecordIdForComment(), other.getBaseRecordIdForComment())&&
               equal(this.getReplyData(), other.getReplyData())&&
               equal(this.getBaseRecordIdentifier(), other.getBaseRecordIdentifier())&&
               equal(this.isAllowUsersToReply(), other.isAllowUsersToReply())&&
               equal(this.getSubscribersData(), other.getSubscribersData())&&
               equal(this.getRecordEventsCfg(), other.getRecordEventsCfg())&&
               equal(this.getNotificationUrl(), other.getNotificationUrl());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Builds a typed object for tv using this instance's datatype provider. The type T is
        // chosen by the caller and is not checked here.
        return com.torneno.type.cdt.CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
