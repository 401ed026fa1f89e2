package com.torneno.core.expr.portable;

import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Record types are seen by the evaluator through proxy datatypes: datatypes in the record type
 * namespace whose local name is the record type's uuid. Their values are record maps.
 */
public final class RecordProxyDatatypeUtils {
  public static final String RECORD_PROXY_NAMESPACE = "urn:talsatra:record-type:v1";

  private RecordProxyDatatypeUtils() {
  }

  public static boolean isRecordProxyDatatype(QName qName) {
    return qName != null && RECORD_PROXY_NAMESPACE.equals(qName.getNamespaceURI());
  }

  /**
   * Whether the type, or the element type of a list type, is a record proxy datatype.
   */
  public static boolean isRecordProxyDatatype(Type type) {
    if (type == null || type.getTypeId() == null) {
      return false;
    }
    Type element = type.isListType() ? type.typeOf() : type;
    return element != null && isRecordProxyDatatype(element.getQName());
  }

  /**
   * The proxy type of the record type with the uuid.
   */
  public static Type getProxyType(String recordTypeUuid) {
    return Type.getType(new QName(RECORD_PROXY_NAMESPACE, recordTypeUuid));
  }

  /**
   * Appends one index per relationship of the path, starting from the record type with the uuid:
   * each index is the relationship, with the path walked so far, as a record relationship value.
   */
  public static void addRelationshipProxyTypes(List<Value> indices, String recordTypeUuid, List<String> relationshipPath,
      PortableRecordTypeFacade recordTypeFacade) throws InsufficientPrivilegesException {
    String currentRecordTypeUuid = recordTypeUuid;
    List<String> walked = new ArrayList<>();
    for (String relationshipUuid : relationshipPath) {
      RecordRelationshipData relationship = null;
      RecordRelationshipData[] candidates;
      try {
        candidates = recordTypeFacade.getRecordRelationshipsDataAsAdmin(currentRecordTypeUuid);
      } catch (ObjectNotFoundException e) {
        throw new IllegalArgumentException("No record type " + currentRecordTypeUuid, e);
      }
      for (RecordRelationshipData candidate : candidates) {
        if (relationshipUuid.equals(candidate.getUuid())) {
          relationship = candidate;
          break;
        }
      }
      if (relationship == null) {
        throw new IllegalArgumentException("No relationship " + relationshipUuid + " on record type " + currentRecordTypeUuid);
      }
      if (relationship.hasInsufficientPrivileges()) {
        throw new InsufficientPrivilegesException(relationshipUuid);
      }
      indices.add(Type.RECORD_RELATIONSHIP.valueOf(EvaluationEnvironment.getLiteralStorageTypeFactory()
          .createRecordRelationship(relationshipUuid, recordTypeUuid, new ArrayList<>(walked))));
      walked.add(relationshipUuid);
      currentRecordTypeUuid = relationship.getTargetRecordTypeUuid();
    }
  }
}
