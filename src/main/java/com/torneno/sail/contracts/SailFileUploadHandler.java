package com.torneno.sail.contracts;

import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.services.ServiceContext;

/**
 * Moves the files uploaded in an interface to where they are kept once the interface is submitted.
 */
public interface SailFileUploadHandler {

  /**
   * @param serviceContext the caller to store the files as; null stores them as the context's caller
   */
  void handleSailFileUploads(TalsatraScriptContextTop context, ServiceContext serviceContext);

  /**
   * Whether the interface holds uploads that wait for this handler; a save is refused while it does.
   */
  boolean hasSailFileUploads(TalsatraScriptContextTop context);
}
