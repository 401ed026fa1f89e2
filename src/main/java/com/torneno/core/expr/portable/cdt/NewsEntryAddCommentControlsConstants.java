package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the NewsEntryAddCommentControls type, one key per element of the type, in
 * the type's element order.
 */
public final class NewsEntryAddCommentControlsConstants {
  public static final String LOCAL_PART = "NewsEntryAddCommentControls";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ADD_COMMENT_SUCCESS = "addCommentSuccess";
  public static final String VALUE = "value";
  public static final String FILE_UPLOAD_CONTROL = "fileUploadControl";
  public static final String BUTTON_CONTROL = "buttonControl";
  public static final String ACTIONS = "actions";
  public static final String SAVE_INTO = "saveInto";

  private NewsEntryAddCommentControlsConstants() {
  }
}
