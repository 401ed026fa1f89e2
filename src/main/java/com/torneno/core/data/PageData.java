/*
 * Declares a page's read-only view: identity, URL stubs, grouping, object inputs, flags, validity
 * and typed container data.
 */
package com.torneno.core.data;

import java.util.List;

public interface PageData<T extends PageContainerData> {
  String getPageUuid();
  String getUrlStub();
  String getGroupUrlStub();
  boolean isGroup();
  List<ObjectInputData> getObjectInputs();
  boolean areUrlParametersEncrypted();
  boolean autoContextUpdateEnabled();
  T getPageContainerData();
  boolean isValid();
}
