package com.torneno.environments.client.expr;

import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.environment.ServiceMatchGenerator;
import com.torneno.services.ServiceContext;

/**
 * The client runs no services, so no service is ever matched.
 */
public class ClientServiceMatchGenerator implements ServiceMatchGenerator {

  @Override
  public ServiceMatch newServiceMatch() {
    return new ServiceMatch() {
      @Override
      public <T> T findServiceMatch(ServiceContext sc, String name, Class<T> suggestedType) {
        return null;
      }
    };
  }
}
