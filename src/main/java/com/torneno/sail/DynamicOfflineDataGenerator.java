package com.torneno.sail;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.SaveRequestEvent.Action;
import com.torneno.core.expr.TalsatraScriptContextTop;

/**
 * Writes the offline bundle (the JSON the offline evaluator loads) of an interface.
 */
public interface DynamicOfflineDataGenerator {

  String getOfflineDataJson(Action[] offlineSupportedActions, Domain[] offlineDomainsForDirtyCheck,
      Action[] offlineActionsClearingDirtyFlag, Parse designerParse, TalsatraScriptContextTop context);
}
