package com.torneno.core.expr.portable;

import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.expr.portable.storage.StorageRecord;
import com.torneno.core.expr.portable.storage.StorageRecordMap;
import com.torneno.core.expr.portable.storage.StorageUnion;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import javax.xml.namespace.QName;

/**
 * What is needed to make a Type that is not a built-in constant: its datatype, looked up in the
 * environment's thunk by id or by qualified name, and the storage its values take.
 */
final class TypeMetadata {
  private final Long typeId;
  private final QName qName;
  private final boolean findDeactivatedAndMostRecentMatching;
  private PortableDatatype datatype;

  TypeMetadata(Long typeId) {
    this.typeId = typeId;
    this.qName = null;
    this.findDeactivatedAndMostRecentMatching = false;
  }

  TypeMetadata(QName qName, boolean findDeactivatedAndMostRecentMatching) {
    this.typeId = null;
    this.qName = qName;
    this.findDeactivatedAndMostRecentMatching = findDeactivatedAndMostRecentMatching;
  }

  /**
   * The datatype; a deactivated one is found by name only when asked for. Throws when the
   * environment knows no such datatype.
   */
  PortableDatatype getDatatype() {
    if (datatype == null) {
      Thunk thunk = EvaluationEnvironment.getThunk();
      PortableDatatype found;
      if (typeId != null) {
        found = thunk.getDatatype(typeId);
      } else {
        found = thunk.getDatatype(qName);
        if (found == null && findDeactivatedAndMostRecentMatching) {
          found = thunk.getLastVersionOfDeactivatedTypeByQualifiedName(qName);
        }
      }
      if (found == null) {
        throw new InvalidTypeException("No datatype " + (typeId != null ? "with id " + typeId : qName));
      }
      datatype = found;
    }
    return datatype;
  }

  /**
   * Record types and their proxies keep records, unions keep variants, lists keep the list form of
   * their element's storage, and other types keep the storage of the type they restrict.
   */
  Storage getStorage() {
    PortableDatatype dt = getDatatype();
    if (RecordProxyDatatypeUtils.isRecordProxyDatatype(dt.getQualifiedName())) {
      return StorageRecordMap.getInstance();
    }
    if (dt.isListType()) {
      Storage elementStorage = Type.getType(dt.getTypeof()).getStorage();
      Storage listStorage = elementStorage.getArrayStorage();
      if (listStorage == null) {
        throw new InvalidTypeException("No list storage for datatype " + dt.getId());
      }
      return listStorage;
    }
    if (dt.isRecordType()) {
      return StorageRecord.getInstance();
    }
    if (dt.isUnionType()) {
      return StorageUnion.getInstance();
    }
    Long base = dt.getBase();
    if (base == null || base.equals(dt.getId())) {
      throw new InvalidTypeException("No storage for datatype " + dt.getId());
    }
    return Type.getType(base).getStorage();
  }
}
