/*
 * Holds the qualified name and four field keys of a streamed message type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CopilotStreamedMessageConstants {
  public static final String LOCAL_PART = "CopilotStreamedMessage";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONTENT = "content";
  public static final String ERROR_MESSAGE = "errorMessage";
  /**
   * IS_DONE and IS_ERROR are separate keys; this class does not say how their values relate.
   */
  public static final String IS_DONE = "isDone";
  public static final String IS_ERROR = "isError";

  private CopilotStreamedMessageConstants() {
  }
}
