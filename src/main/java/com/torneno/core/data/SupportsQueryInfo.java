package com.torneno.core.data;

/**
 * Something queries name through a query info string (a record field or relationship).
 */
public interface SupportsQueryInfo {

  String getQueryInfo();
}
