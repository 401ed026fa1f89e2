package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.Unsupported;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * Registers the functions that exist only on the server (data queries, process analytics, web
 * service calls, stored procedures): calling one here fails with an error naming it rather than
 * with "invalid function".
 */
public class UnsupportedFunctions implements FunctionModule {
  /** Lower-case names of the server-only functions. */
  public static final String[] NAMES = {
      "executestoredprocedure",
      "getprocessmodelversion",
      "queryentity",
      "queryprocessanalytics",
      "sendpushnotification",
      "webservicequery",
  };

  @Override
  public void registerFunctions(GenericFunctionRepository functionRepository) {
    for (String name : NAMES) {
      if (!functionRepository.isRegistered(name)) {
        functionRepository.register(name, new Unsupported(name));
      }
    }
  }
}
