/*
 * Holds a record-events configuration as named properties on an inherited typed-value base, read
 * and written by paired getters and setters keyed by property-name strings. JAXB binds the class
 * by property access, so each getter/setter pair named in propOrder becomes an XML element in that
 * order. Equality and hashing walk the same getters in the same order, so a new property must go
 * into propOrder, hashCode and equals together. Numeric getters convert whatever Number is stored
 * to the declared type, and create passes a typed value to CdtModelFactory with this instance's
 * datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordEventsCfgDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB builds instances through ObjectFactory.createRecordEventsCfgDto, named in XmlType, because
 * the class has no no-argument constructor. propOrder must list every bound property, and the
 * transient nullable comment getter is kept out of it.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "recordEventsCfgDto",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createRecordEventsCfgDto",
  name = "RecordEventsCfgDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = { "id", "uuid", "baseRecordTypeUuid", "eventRecordTypeUuid", "eventRelationshipUuid", "eventTypeRecordTypeUuid",
    "eventTypeRelationshipUuid", "timestampFieldUuid", "userFieldUuid", "eventTypeFieldUuid", "generateCommonEvents",
    "eventAutomationIdentifierFieldUuid", "eventCommentFieldUuid", "commentEventTypeId", "eventReplyRecordTypeUuid",
    "eventReplyRelationshipUuid", "eventReplyUserFieldUuid", "eventReplyCommentFieldUuid", "eventReplyTimestampFieldUuid",
    "subscriberRecordTypeUuid", "subscriberRelationshipUuid", "subscriberUserFieldUuid" }
  )
public class RecordEventsCfgDto extends GeneratedCdt  {



  public RecordEventsCfgDto(TypedValue typedValue, ExtendedDataTypeProvider edtp)  {
    super(typedValue, edtp);
  }

  public RecordEventsCfgDto(IsTypedValue instance, ExtendedDataTypeProvider edtp) {
    super(instance, edtp);
  }

  // Looks up the datatype by the qualified name in RecordEventsCfgDtoConstants, so the provider
  // must know that name. The other public constructors wrap an existing value instead.
  public RecordEventsCfgDto(ExtendedDataTypeProvider edtp) {
      super(edtp.getTypeByQualifiedName(RecordEventsCfgDtoConstants.QNAME) , edtp);
  }

  // Protected so a subclass can supply its own datatype rather than the one found by qualified
  // name.
  protected RecordEventsCfgDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
      super(datatype, edtp);
  }

  // Stores the Long or null as given under the key id. The getter below copes with any other
  // Number type the store may hold.
  public void setId(Long  id)  {
    setProperty("id", id);
  }

  public Long  getId()  {
      // The cast throws ClassCastException if a non-numeric value is stored under id.
      Number value = (Number) getProperty("id");
      if (value == null) {
        return null;
      }
      // A Long comes back as the same object. Any other Number is converted, so an Integer 42
      // becomes 42L and a Double 3.9 becomes 3L, because longValue truncates.
      if (value instanceof Long) {
        return (Long) value;
      }
      return value.longValue();
  }

  // Each string property is stored under a key spelled exactly as its propOrder entry, and its
  // getter reads the same key back through getStringProperty.
  public void setUuid(String  uuid)  {
    setProperty("uuid", uuid);
  }

  // required = true marks the uuid element as mandatory in the schema. The setter does no check of
  // its own.
  @XmlElement(required = true)
  public String  getUuid()  {
    return getStringProperty("uuid");
  }

  public void setBaseRecordTypeUuid(String  baseRecordTypeUuid)  {
    setProperty("baseRecordTypeUuid", baseRecordTypeUuid);
  }

  public String  getBaseRecordTypeUuid()  {
    return getStringProperty("baseRecordTypeUuid");
  }

  public void setEventRecordTypeUuid(String  eventRecordTypeUuid)  {
    setProperty("eventRecordTypeUuid", eventRecordTypeUuid);
  }

  public String  getEventRecordTypeUuid()  {
    return getStringProperty("eventRecordTypeUuid");
  }

  public void setEventRelationshipUuid(String  eventRelationshipUuid)  {
    setProperty("eventRelationshipUuid", eventRelationshipUuid);
  }

  public String  getEventRelationshipUuid()  {
    return getStringProperty("eventRelationshipUuid");
  }

  public void setEventTypeRecordTypeUuid(String  eventTypeRecordTypeUuid)  {
    setProperty("eventTypeRecordTypeUuid", eventTypeRecordTypeUuid);
  }

  public String  getEventTypeRecordTypeUuid()  {
    return getStringProperty("eventTypeRecordTypeUuid");
  }

  public void setEventTypeRelationshipUuid(String  eventTypeRelationshipUuid)  {
    setProperty("eventTypeRelationshipUuid", eventTypeRelationshipUuid);
  }

  public String  getEventTypeRelationshipUuid()  {
    return getStringProperty("eventTypeRelationshipUuid");
  }

  public void setTimestampFieldUuid(String  timestampFieldUuid)  {
    setProperty("timestampFieldUuid", timestampFieldUuid);
  }

  public String  getTimestampFieldUuid()  {
    return getStringProperty("timestampFieldUuid");
  }

  public void setUserFieldUuid(String  userFieldUuid)  {
    setProperty("userFieldUuid", userFieldUuid);
  }

  public String  getUserFieldUuid()  {
    return getStringProperty("userFieldUuid");
  }

  public void setEventTypeFieldUuid(String  eventTypeFieldUuid)  {
    setProperty("eventTypeFieldUuid", eventTypeFieldUuid);
  }

  public String  getEventTypeFieldUuid()  {
    return getStringProperty("eventTypeFieldUuid");
  }

  public void setGenerateCommonEvents(Boolean  generateCommonEvents)  {
    setProperty("generateCommonEvents", generateCommonEvents);
  }

  public Boolean  isGenerateCommonEvents()  {
      // Returns whatever Boolean is stored, null included, so a caller unboxing to boolean must
      // test for null first. A non-Boolean value under this key makes the cast throw
      // ClassCastException.
      return(Boolean)getProperty("generateCommonEvents");
  }

  public void setEventAutomationIdentifierFieldUuid(String  eventAutomationIdentifierFieldUuid)  {
    setProperty("eventAutomationIdentifierFieldUuid", eventAutomationIdentifierFieldUuid);
  }

  public String  getEventAutomationIdentifierFieldUuid()  {
    return getStringProperty("eventAutomationIdentifierFieldUuid");
  }

  public void setEventCommentFieldUuid(String  eventCommentFieldUuid)  {
    setProperty("eventCommentFieldUuid", eventCommentFieldUuid);
  }

  public String  getEventCommentFieldUuid()  {
    return getStringProperty("eventCommentFieldUuid");
  }

  // Stores the Integer as given. Both getters below read this same key: one keeps null and the
  // other turns it into 0.
  public void setCommentEventTypeId(Integer  commentEventTypeId)  {
    setProperty("commentEventTypeId", commentEventTypeId);
  }

  // XmlTransient stops this getter from being bound as an XML property of its own. The
  // commentEventTypeId element therefore pairs setCommentEventTypeId with the deprecated getter,
  // which writes a null id as 0.
  @XmlTransient
  public Integer getCommentEventTypeId_Nullable() {
    Number value = (Number) getProperty("commentEventTypeId");
    if (value == null) {
    return null;
    }
    // An Integer is returned as is, and any other Number is narrowed with intValue. For example, a
    // Long 5 gives 5, while a Long 4294967297 wraps to 1.
    if (value instanceof Integer) {
      return (Integer) value;
    }
    return value.intValue();
  }

  /**
   * @deprecated  Use {@link #getCommentEventTypeId_Nullable()}.
   */
  @Deprecated
  public Integer getCommentEventTypeId()  {
    // Maps an absent id to 0, so nothing stored gives 0 and a stored 7 gives 7. The result cannot
    // tell an unset id from a real 0.
    Integer result = getCommentEventTypeId_Nullable();
    return (result != null ? result : 0);
  }

  public void setEventReplyRecordTypeUuid(String  eventReplyRecordTypeUuid)  {
    setProperty("eventReplyRecordTypeUuid", eventReplyRecordTypeUuid);
  }

  public String  getEventReplyRecordTypeUuid()  {
    return getStringProperty("eventReplyRecordTypeUuid");
  }

  public void setEventReplyRelationshipUuid(String  eventReplyRelationshipUuid)  {
    setProperty("eventReplyRelationshipUuid", eventReplyRelationshipUuid);
  }

  public String  getEventReplyRelationshipUuid()  {
    return getStringProperty("eventReplyRelationshipUuid");
  }

  public void setEventReplyUserFieldUuid(String  eventReplyUserFieldUuid)  {
    setProperty("eventReplyUserFieldUuid", eventReplyUserFieldUuid);
  }

  public String  getEventReplyUserFieldUuid()  {
    return getStringProperty("eventReplyUserFieldUuid");
  }

  public void setEventReplyCommentFieldUuid(String  eventReplyCommentFieldUuid)  {
    setProperty("eventReplyCommentFieldUuid", eventReplyCommentFieldUuid);
  }

  public String  getEventReplyCommentFieldUuid()  {
    return getStringProperty("eventReplyCommentFieldUuid");
  }

  public void setEventReplyTimestampFieldUuid(String  eventReplyTimestampFieldUuid)  {
    setProperty("eventReplyTimestampFieldUuid", eventReplyTimestampFieldUuid);
  }

  public String  getEventReplyTimestampFieldUuid()  {
    return getStringProperty("eventReplyTimestampFieldUuid");
  }

  public void setSubscriberRecordTypeUuid(String  subscriberRecordTypeUuid)  {
    setProperty("subscriberRecordTypeUuid", subscriberRecordTypeUuid);
  }

  public String  getSubscriberRecordTypeUuid()  {
    return getStringProperty("subscriberRecordTypeUuid");
  }

  public void setSubscriberRelationshipUuid(String  subscriberRelationshipUuid)  {
    setProperty("subscriberRelationshipUuid", subscriberRelationshipUuid);
  }

  public String  getSubscriberRelationshipUuid()  {
    return getStringProperty("subscriberRelationshipUuid");
  }

  public void setSubscriberUserFieldUuid(String  subscriberUserFieldUuid)  {
    setProperty("subscriberUserFieldUuid", subscriberUserFieldUuid);
  }

  public String  getSubscriberUserFieldUuid()  {
    return getStringProperty("subscriberUserFieldUuid");
  }

  // Feeds the same twenty-two getters, in the same order, that equals compares, so instances that
  // equals accepts pass equal inputs to the inherited hash helper. The comment event type enters
  // through the deprecated getter, so a null id and 0 hash alike.
  @Override
  public int hashCode() {
        return hash(
     getId(), 
     getUuid(), 
     getBaseRecordTypeUuid(), 
     getEventRecordTypeUuid(), 
     getEventRelationshipUuid(), 
     getEventTypeRecordTypeUuid(), 
     getEventTypeRelationshipUuid(), 
     getTimestampFieldUuid(), 
     getUserFieldUuid(), 
     getEventTypeFieldUuid(), 
     isGenerateCommonEvents(), 
     getEventAutomationIdentifierFieldUuid(), 
     getEventCommentFieldUuid(), 
     getCommentEventTypeId(), 
     getEventReplyRecordTypeUuid(), 
     getEventReplyRelationshipUuid(), 
     getEventReplyUserFieldUuid(), 
     getEventReplyCommentFieldUuid(), 
     getEventReplyTimestampFieldUuid(), 
     getSubscriberRecordTypeUuid(), 
     getSubscriberRelationshipUuid(), 
     getSubscriberUserFieldUuid());
  }

  @Override
  public boolean equals(Object obj) {
        // The instanceof test runs first, so null yields false and a subclass instance can compare
        // equal to this class. The identity check then skips the property walk.
        if (!(obj instanceof RecordEventsCfgDto)) {
            return false;
        }
        if (this == obj) {
          return true;
        }
                    RecordEventsCfgDto other = (RecordEventsCfgDto)obj;

        // The leading true only anchors the chain, and comparison stops at the first property that
        // differs. commentEventTypeId is compared through the deprecated getter, so a null id and
        // a stored 0 count as equal.
        return true &&
                equal(getId(), other.getId()) &&
                equal(getUuid(), other.getUuid()) &&
                equal(getBaseRecordTypeUuid(), other.getBaseRecordTypeUuid()) &&
                equal(getEventRecordTypeUuid(), other.getEventRecordTypeUuid()) &&
                equal(getEventRelationshipUuid(), other.getEventRelationshipUuid()) &&
                equal(getEventTypeRecordTypeUuid(), other.getEventTypeRecordTypeUuid()) &&
                equal(getEventTypeRelationshipUuid(), other.getEventTypeRelationshipUuid()) &&
                equal(getTimestampFieldUuid(), other.getTimestampFieldUuid()) &&
                equal(getUserFieldUuid(), other.getUserFieldUuid()) &&
                equal(getEventTypeFieldUuid(), other.getEventTypeFieldUuid()) &&
                equal(isGenerateCommonEvents(), other.isGenerateCommonEvents()) &&
                equal(getEventAutomationIdentifierFieldUuid(), other.getEventAutomationIdentifierFieldUuid()) &&
                equal(getEventCommentFieldUuid(), other.getEventCommentFieldUuid()) &&
                equal(getCommentEventTypeId(), other.getCommentEventTypeId()) &&
                equal(getEventReplyRecordTypeUuid(), other.getEventReplyRecordTypeUuid()) &&
                equal(getEventReplyRelationshipUuid(), other.getEventReplyRelationshipUuid()) &&
                equal(getEventReplyUserFieldUuid(), other.getEventReplyUserFieldUuid()) &&
                equal(getEventReplyCommentFieldUuid(), other.getEventReplyCommentFieldUuid()) &&
                equal(getEventReplyTimestampFieldUuid(), other.getEventReplyTimestampFieldUuid()) &&
                equal(getSubscriberRecordTypeUuid(), other.getSubscriberRecordTypeUuid()) &&
                equal(getSubscriberRelationshipUuid(), other.getSubscriberRelationshipUuid()) &&
                equal(getSubscriberUserFieldUuid(), other.getSubscriberUserFieldUuid());
    }

    // Builds a typed object for the value through CdtModelFactory, using this instance's datatype
    // provider. The result type T is chosen by the caller and is not checked here.
    @Override
    public <T> T create(IsTypedValue value) {
      return CdtModelFactory.create(value, getDatatypeProvider());
    }
  }
