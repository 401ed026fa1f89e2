/*
 * Holds the qualified name and three field keys of a chat message type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CopilotChatMessageConstants {
  public static final String LOCAL_PART = "CopilotChatMessage";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Same text, content, as the key in CopilotStreamedMessageConstants.
   */
  public static final String CONTENT = "content";
  public static final String INDEX = "index";
  public static final String ROLE = "role";

  private CopilotChatMessageConstants() {
  }
}
