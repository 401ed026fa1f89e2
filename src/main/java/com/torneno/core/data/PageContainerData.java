package com.torneno.core.data;

/**
 * What holds pages (a portal): the container {@link PageData#getPageContainerData()} returns.
 */
public interface PageContainerData {

  String getUuid();

  String getUrlStub();
}
