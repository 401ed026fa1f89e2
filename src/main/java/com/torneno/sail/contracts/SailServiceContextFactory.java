package com.torneno.sail.contracts;

import com.torneno.sail.UiSource;
import com.torneno.services.ServiceContext;

/**
 * The service context an interface is evaluated as.
 */
public interface SailServiceContextFactory {

  ServiceContext getCurrentEvaluationServiceContext(UiSource uiSource);
}
