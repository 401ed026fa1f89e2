package com.torneno.type.cdt;

/**
 * Implemented by the models that have a object lock.
 */
public interface HasObjectLock {
  String getObjectUuid();
  String getUiSourceUuid();
}
