package com.torneno.environments.client;

import com.torneno.core.expr.rule.Rule;

/**
 * A rule an offline form brings in its bundle, built on the device with its name and uuid given.
 */
public class ClientRule extends Rule {

  protected ClientRule(ClientRuleBuilder builder) {
    super(builder);
  }

  public static class ClientRuleBuilder extends Rule.RuleBuilder {
    @Override
    public Rule build() {
      return new ClientRule(this);
    }
  }
}
