package com.torneno.core.expr.rule;

import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.portable.Type;

/**
 * A rule that stands for a component of a plug-in: calling it uses the plug-in.
 */
public class PluginComponentRule extends Rule {

  private static final long serialVersionUID = 1L;

  private final String pluginUuid;

  protected PluginComponentRule(AbstractRuleBuilder builder, String pluginUuid) {
    super(builder);
    this.pluginUuid = pluginUuid;
  }

  public static boolean isPluginComponentRule(Rule rule) {
    return rule instanceof PluginComponentRule;
  }

  public String getPluginUuid() {
    return pluginUuid;
  }

  /** Records the plug-in as used by the expression that calls this component. */
  public void discoverPluginBindings(DiscoveryBindings bindings, Integer line) {
    bindings.useLiteralUuid(Type.PLUGIN, pluginUuid, line);
  }
}
