/*
 * Most lookups come in pairs. The plain form can fail with InsufficientPrivilegesException, while
 * the AsAdmin form declares only ObjectNotFoundException. Relationship path walking in
 * RecordProxyDatatypeUtils uses the admin relationship lookup and then checks
 * hasInsufficientPrivileges on each relationship itself.
 */
package com.torneno.core.expr.portable;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMapKeyData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;

/**
 * What the evaluator may learn about record types: their names, fields and relationships, as the
 * current user or as an administrator.
 */
public interface PortableRecordTypeFacade {
  String getRecordNameByUuid(String recordTypeUuid);

  String getRecordNameByUuidAsAdmin(String recordTypeUuid);

  RecordFieldData[] getRecordFieldsData(String recordTypeUuid) throws ObjectNotFoundException, InsufficientPrivilegesException;

  RecordFieldData[] getRecordFieldsDataAsAdmin(String recordTypeUuid) throws ObjectNotFoundException;

  /**
   * The current-user form; callers that must walk relationships the user cannot see should use the
   * admin form and check each relationship's privilege flag.
   */
  RecordRelationshipData[] getRecordRelationshipsData(String recordTypeUuid) throws ObjectNotFoundException, InsufficientPrivilegesException;

  RecordRelationshipData[] getRecordRelationshipsDataAsAdmin(String recordTypeUuid) throws ObjectNotFoundException;

  /**
   * Only an admin form is declared for map keys.
   */
  RecordMapKeyData[] getRecordMapKeyDataAsAdmin(String recordTypeUuid) throws ObjectNotFoundException;

  String getRecordTypeUuidById(Long recordTypeId);
}
