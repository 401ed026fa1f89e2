package com.torneno.record.service.visitor;

import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;

/**
 * Stores in the bindings the record fields and relationships an interface's expression binds to.
 */
public final class DiscoverAllRecordBindings {

  private DiscoverAllRecordBindings() {
  }

  /**
   * @param alwaysRediscover rediscover even when the bindings already hold both kinds of record
   *     bindings
   */
  public static void discoverAndStoreAllPresentRecordBindings(Parse parse, TalsatraBindings bindings, boolean alwaysRediscover,
      ExpressionEnvironment environment) {
    Discovery.discoverAndStoreAllPresentRecordBindings(parse, bindings, alwaysRediscover, environment.getExpressionsMonitor());
  }
}
