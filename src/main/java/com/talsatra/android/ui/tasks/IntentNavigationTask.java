/*
 * Resolves the opened Uri through LinkService in the background and wraps the resulting in-app
 * link in a NavigationResult. For a TempoActionLink it also derives the action's address from the
 * session's action-link template. It then fetches the Action from the feed service and that
 * action's start form from the form service. Any other link type is returned on its own.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.NavigationResult;
import com.talsatra.android.model.actions.Action;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.LinkService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.uri.TempoActionLinkTemplate;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.TempoActionLink;

import javax.inject.Inject;

/**
 * Resolves a web link the app was asked to open into the in-app link it stands for; an action link
 * also gets its action and start form, so the screen can open the form at once.
 */
public class IntentNavigationTask extends InjectingAsyncTask<NavigationResult> {
  @Inject
  LinkService linkService;

  @Inject
  FeedService feedService;

  @Inject
  SessionManager session;

  @Inject
  FormService formService;

  private final Uri intentData;
  private final boolean useReact;

  public IntentNavigationTask(Uri intentData, boolean useReact, Context context) {
    super(context);
    getApplicationComponent().inject(this);
    this.intentData = intentData;
    this.useReact = useReact;
  }

  @Override
  public NavigationResult call() {
    // An unresolved link fails the task with IllegalStateException, which reaches the callback
    // through onException unless the offline check silences it.
    AbstractCdt cdt = linkService.resolveLink(intentData);
    if (cdt == null) {
      throw new IllegalStateException("The link " + intentData + " was not resolved");
    }
    if (cdt instanceof TempoActionLink) {
      // The opaque action id is read from the link's foreign attributes and expanded into an
      // action uri; a null uri fails the task.
      String actionUri = session.getTempoActionLinkTemplate().getActionUri(
          cdt.getForeignAttributes().get(TempoActionLinkTemplate.OPAQUE_ACTION_ID));
      if (actionUri == null) {
        throw new IllegalStateException("The action of " + intentData + " has no address on this server");
      }
      Uri uri = Uri.parse(actionUri);
      Action action = feedService.getAction(uri);
      // useReact is passed through unchanged to the start-form request.
      return new NavigationResult(cdt, action, uri, formService.getStartFormAndChainIfEmpty(action.getFormHref(),
          action.getInitiateActionHref(), action.isOfflineEnabled(), useReact));
    }
    return new NavigationResult(cdt);
  }
}
