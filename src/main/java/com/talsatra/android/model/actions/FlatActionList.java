/*
 * Turns the applications from the feed into one flat list of rows for display. Each application
 * that has actions adds its own row, then one row per action, in the order given. When offline use
 * isn't available, each action's offline flag is switched off on the action object itself as it is
 * added.
 */
package com.talsatra.android.model.actions;

import com.talsatra.android.database.CacheController;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions list as shown: each application's heading followed by its actions. An action only
 * counts as offline enabled for an account that supports offline.
 */
public class FlatActionList {
  private final List<ActionFacade> actions;

  private FlatActionList(List<ActionFacade> actions) {
    this.actions = actions;
  }

  public static FlatActionList processApplicationList(Application[] applications, CacheController cacheController,
      SessionManager session, Account account) {
    final List<ActionFacade> rows = new ArrayList<>();
    if (applications != null) {
      // The cache controller is only asked when the account is non-null and supports offline,
      // because of the short-circuit.
      final boolean offline = account != null && account.isOfflineSupported() && cacheController.isCachingEnabled();
      for (Application application : applications) {
        if (application.actions.isEmpty()) {
          continue;
        }
        rows.add(application);
        for (Action action : application.actions) {
          if (!offline) {
            action.setOfflineEnabled(false);
          }
          rows.add(action);
        }
      }
    }
    // A null array gives an empty list, not null. Applications A (two actions) and B (none) give
    // three rows: A and its two actions.
    return new FlatActionList(rows);
  }

  public List<ActionFacade> getActions() {
    return actions;
  }
}
