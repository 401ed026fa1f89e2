/*
 * Starts a tempo action or a process in a loader. createBundleForAction turns a link CDT into
 * loader arguments through the session's link templates. createActionTaskLoaderFromBundle rebuilds
 * the loader from those arguments. On load, the stored is-action flag picks the path: an action is
 * fetched and its start form is retrieved, or else the process is started with its parameters.
 * Either way the result is a NavigationResult.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.model.NavigationResult;
import com.talsatra.android.model.actions.Action;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.uri.TempoActionLinkTemplate;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.StartProcessLink;
import com.torneno.type.cdt.TempoActionLink;

/**
 * Opens an action link or a start-process link in the background: an action is read from the
 * server and its start form retrieved; a process is started and its first form retrieved.
 */
public class ActionTaskLoader extends SafeAsyncTaskLoader<NavigationResult> {
  /**
   * Bundle keys shared by createBundleForAction and createActionTaskLoaderFromBundle. Both must
   * use the same keys.
   */
  private static final String KEY_URI = "ACTION_TASK_URI";
  private static final String KEY_IS_ACTION = "ACTION_TASK_IS_ACTION";
  private static final String KEY_USE_REACT = "ACTION_TASK_USE_REACT";

  private final Uri uri;
  private final boolean isAction;
  private final boolean useReact;
  private final FeedService feedService;
  private final FormService formService;

  private ActionTaskLoader(Context context, Uri uri, boolean isAction, boolean useReact, FeedService feedService,
      FormService formService) {
    super(context);
    this.uri = uri;
    this.isAction = isAction;
    this.useReact = useReact;
    this.feedService = feedService;
    this.formService = formService;
  }

  /**
   * The loader's arguments for a TempoActionLink or StartProcessLink, or null when no address can be
   * built for the link.
   */
  public static Bundle createBundleForAction(AbstractCdt linkCdt, SessionManager session, boolean useReact) {
    // The uri stays null for any other CDT type, or when a template builds no address, and then
    // the method returns null.
    String uri = null;
    if (linkCdt instanceof TempoActionLink) {
      // An action's address is built from the opaque action id held in the link's foreign
      // attributes.
      uri = session.getTempoActionLinkTemplate().getActionUri(
          linkCdt.getForeignAttributes().get(TempoActionLinkTemplate.OPAQUE_ACTION_ID));
    } else if (linkCdt instanceof StartProcessLink) {
      uri = session.getStartProcessLinkTemplate().getStartProcessUri((StartProcessLink) linkCdt);
    }
    if (uri == null) {
      return null;
    }
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_URI, Uri.parse(uri));
    // Stored so the loader knows which of the two service calls to make. Any non-action link that
    // reaches this point is a start-process link.
    bundle.putBoolean(KEY_IS_ACTION, linkCdt instanceof TempoActionLink);
    bundle.putBoolean(KEY_USE_REACT, useReact);
    return bundle;
  }

  public static ActionTaskLoader createActionTaskLoaderFromBundle(Context context, Bundle args, FeedService feedService,
      FormService formService) {
    return new ActionTaskLoader(context, (Uri) args.getParcelable(KEY_URI), args.getBoolean(KEY_IS_ACTION),
        args.getBoolean(KEY_USE_REACT), feedService, formService);
  }

  @Override
  public NavigationResult safeLoadInBackground() throws Exception {
    if (isAction) {
      Action action = feedService.getAction(uri);
      // The first argument is null on both paths. Only the action path fills in the Action.
      return new NavigationResult(null, action, uri, formService.getStartFormAndChainIfEmpty(action.getFormHref(),
          action.getInitiateActionHref(), action.isOfflineEnabled(), useReact));
    }
    // For a process there is no Action, so the second argument is null as well.
    return new NavigationResult(null, null, uri, formService.startProcessWithParameters(uri, useReact));
  }
}
