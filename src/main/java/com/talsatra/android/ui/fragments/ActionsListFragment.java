/*
 * A tab list of available actions with a text filter; choosing an action starts its form through a
 * loader. getItems fetches the actions from the feed service and stores them in the session. When
 * offline is enabled, it also refreshes the cached offline actions in the background, and onCreate
 * seeds the list from the session if actions were already retrieved. A click packs the action's
 * links, label and flags into a Bundle for StartActionLoader, which fetches the start form in the
 * background. onLoadFinished then hands the result to the shared form-start helper, or to the
 * activity's error handler. The host activity must implement ActionsListFragmentListener.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageButton;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.Utils;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.model.actions.Action;
import com.talsatra.android.model.actions.ActionFacade;
import com.talsatra.android.model.actions.FlatActionList;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.LoggingContext;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.FormType;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.utils.SailActivityUtilsKt;
import com.talsatra.android.utils.TextChangeWatcher;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ActionsListFragment extends TalsatraTabListFragment<ActionFacade> {

    /**
     * The loader id is a resource id. getLoaders and getNewLoaderCallback share it, so a
     * reattached loader is paired with a StartActionCallback.
     */
    private static final int LOAD_ACTION_LOADER = R.id.loader_start_action;

    /**
     * Keys of the Bundle that carries one clicked action from onListItemClicked to the loader and
     * on to onLoadFinished.
     */
    private static final String BUNDLE_KEY_GET_HREF = "GET_HREF";
    private static final String BUNDLE_KEY_START_HREF = "START_HREF";
    private static final String BUNDLE_KEY_DISPLAY_LABEL = "DISPLAY_LABEL";
    private static final String BUNDLE_KEY_OFFLINE_ENABLED = "OFFLINE_ENABLED";
    private static final String BUNDLE_KEY_USE_REACT = "USE_REACT";
    private static final String BUNDLE_KEY_GET_SHAREABLE_LINK = "SHAREABLE_LINK";

    private ActionsListFragmentListener listener;
    private ImageButton searchClear;
    private EditText searchBoxText;
    private View searchBox;

    @Inject
    FormService formService;

    @Inject
    ActionsAdapterFactory adapterFactory;

    @Inject
    FeedService feedService;

    @Inject
    FormsRepository formsRepository;

    @Inject
    SessionManager session;

    @Inject
    TalsatraPreferences preferences;

    @Inject
    OfflineFormManagerFactory offlineFormManagerFactory;

    @Inject
    ReactFeatures reactFeatures;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses actions already held by the session so the list can show before a new fetch.
        // Otherwise items stays null, which hasCachedItems reports as unknown.
        if (session.isActionsRetrieved()) {
            items = session.getAvailableActions().getActions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed fragment no longer holds the activity; onIndicatorUpdate relies
        // on onAttach having set it again.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Search wiring needs the layout inflated by the parent. Each text change reapplies the
        // filter to the adapter.
        if (v != null) {
            searchClear = (ImageButton) v.findViewById(R.id.action_search_clear);
            searchBoxText = (EditText) v.findViewById(R.id.actions_search_text);
            searchBox = v.findViewById(R.id.actions_search_box);

            searchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearFilterAndFocus();
                }
            });

            searchBoxText.addTextChangedListener(new TextChangeWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    filterItemsInList(charSequence.toString());
                }
            });
        }

        itemList.setDivider(null);
        return v;
    }

    @Override
    protected void onOfflineException() {
        if (items == null) {
            // Assign an empty list so that it can go down the
            // 'hasCachedItems == false' workflow
            items = Collections.emptyList();
        }
        handleOnConnectivityChange();
    }

    @Override
    public List<AutoLoaderReattachFragment.LoaderThing> getLoaders() {
        return ImmutableList.of(new AutoLoaderReattachFragment.LoaderThing(LOAD_ACTION_LOADER));
    }

    @Override
    public LoaderManager.LoaderCallbacks<?> getNewLoaderCallback(int id) {
        if (id == LOAD_ACTION_LOADER) {
            return new StartActionCallback();
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing on attach means the cast below and the later listener calls can rely on the
        // interface being present.
        if (!(activity instanceof ActionsListFragmentListener)) {
            throw new IllegalStateException("This fragment can only be added to an Activity that implements "
                    + ActionsListFragmentListener.class.getSimpleName());
        }
        listener = (ActionsListFragmentListener) activity;
    }

    @Override
    public void onListItemClicked(ActionFacade item) {
        // Only plain actions start a form; any other facade type is ignored here.
        if (item.getType() == ActionFacade.ActionType.ACTION) {
            Action action = (Action) item;
            Bundle bundle = new Bundle();
            bundle.putParcelable(BUNDLE_KEY_GET_HREF, action.getFormHref());
            bundle.putParcelable(BUNDLE_KEY_START_HREF, action.getInitiateActionHref());
            bundle.putString(BUNDLE_KEY_DISPLAY_LABEL, action.getDisplayLabel());
            bundle.putBoolean(BUNDLE_KEY_OFFLINE_ENABLED, action.isOfflineEnabled());
            // The modern-UI flag and the shareable link are captured at click time, so the loader
            // and onLoadFinished both read the same values from the Bundle.
            bundle.putBoolean(BUNDLE_KEY_USE_REACT, reactFeatures.isModernUiEnabled());
            bundle.putString(BUNDLE_KEY_GET_SHAREABLE_LINK, action.getShareableLink(session));
            // initLoader returns the running loader if one with this id already exists and ignores
            // the new bundle. A second click during a load therefore starts nothing new, and
            // onLoadFinished destroys the loader so the next click gets a fresh one.
            getLoaderManager().initLoader(LOAD_ACTION_LOADER, bundle, new StartActionCallback());
        }
    }

    @Override
    public void loadItemsInList(List<ActionFacade> toLoad) {
        super.loadItemsInList(toLoad);
        handleOnConnectivityChange();
        // The search box is hidden when the list is empty, and a non-blank filter that is already
        // typed in is applied again to the new list.
        searchBox.setVisibility(toLoad.size() == 0 ? View.GONE : View.VISIBLE);
        String filterSearch = searchBoxText.getText().toString();
        if(!Utils.isStringBlank(filterSearch)) {
            filterItemsInList(filterSearch);
        }
    }

    private void filterItemsInList(String text) {
        // Filtering happens only for adapters that implement Filterable; otherwise the text is
        // ignored and the clear button keeps its current visibility.
        if (itemAdapter instanceof Filterable) {
            ((Filterable) itemAdapter).getFilter().filter(text);
            searchClear.setVisibility(Strings.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    private void clearFilterAndFocus() {
        // Setting empty text fires the text watcher, which clears the filter and hides the clear
        // button. The keyboard is then hidden if an activity and an input service are available.
        searchBoxText.setText("");
        searchBoxText.clearFocus();
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchBoxText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public List<ActionFacade> getItems() {
        // Whether the session already held actions picks the logging context: requested for a
        // refresh, foreground for a first fetch. The same flag is passed on to the offline
        // refresh.
        final boolean actionsAvailable = session.getAvailableActions() != null;
        LoggingContext logContext = actionsAvailable ? LoggingContext.requested() : LoggingContext.foreground();
        FlatActionList availableActions = feedService.getAvailableActions(session.getActionsUrl(), logContext);
        // Stored before returning, so a later onCreate can show these actions without waiting for
        // a fetch.
        session.setAvailableActions(availableActions);

        if (session.isOfflineEnabled()) {
            refreshCachedActions(actionsAvailable);
        }

        return availableActions.getActions();
    }

    @Override
    public void onLostConnectivity() {
        // The result is three-valued: null means nothing is loaded yet, so only a non-empty list
        // triggers a refresh here.
        Boolean hasItems = hasCachedItems();
        if (hasItems != null && hasItems) {
            refresh();
        }
        super.onLostConnectivity();
    }

    @Override
    public UpdatableAdapter<ActionFacade> getAdapter(List<ActionFacade> toCopyFacadeList) {
        return adapterFactory.createActionsAdapter(toCopyFacadeList);
    }

    @Override
    public void onIndicatorUpdate() {
        listener.onIndicatorUpdate();
    }

    @Override
    public void onLoadingSuccess(List<ActionFacade> data) {

    }

    @Override
    public void onException(Exception ex) {
        super.onException(ex);
    }

    @Override
    public String getDefaultDialogErrorTitle() {
        return getString(R.string.actions_error_title);
    }

    private void refreshCachedActions(boolean actionsAvailable) {
        // The time-to-live in hours comes from a resource. The repository update runs on the io
        // scheduler and is subscribed without waiting, so getItems returns at once.
        int cachedActionTtlHours = getResources().getInteger(R.integer.cached_action_ttl_hours);
        formsRepository.updateOfflineActions(LoggingContext.foreground(), false, actionsAvailable, null, cachedActionTtlHours)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    protected Boolean hasCachedItems() {
        // Returns null before anything has loaded, false for an empty list (such as the one set by
        // onOfflineException), and true otherwise.
        if (items == null) {
            return null;
        }
        return !items.isEmpty();
    }

    @Override
    public int getNoItemsResourceId() {
        return R.string.no_actions_available;
    }

    public interface ActionsListFragmentListener {

        void onIndicatorUpdate();
    }

    private class StartActionCallback implements LoaderManager.LoaderCallbacks<SafeLoaderResult<FormService.ActionFormRetrievalResult>> {

        private Bundle bundle;

        @Override
        public Loader<SafeLoaderResult<FormService.ActionFormRetrievalResult>> onCreateLoader(int i, Bundle bundle) {
            // The progress dialog shown here is dismissed in the finally block of onLoadFinished.
            // The bundle is kept because onLoadFinished reads the action's data from it.
            showDialog();
            this.bundle = bundle;
            return new ActionsListFragment.StartActionLoader(getActivity(), (Uri) bundle.get(BUNDLE_KEY_GET_HREF),
                    (Uri) bundle.get(BUNDLE_KEY_START_HREF), bundle.getBoolean(BUNDLE_KEY_OFFLINE_ENABLED),
                    formService, bundle, offlineFormManagerFactory);
        }

        @Override
        public void onLoadFinished(Loader<SafeLoaderResult<FormService.ActionFormRetrievalResult>> loader,
                                   SafeLoaderResult<FormService.ActionFormRetrievalResult> data) {
            // Destroying the loader first keeps its one-shot result from being delivered again and
            // lets the next click create a loader with its own bundle.
            loaderManager.destroyLoader(loader.getId());
            BaseTalsatraActivity activity = (BaseTalsatraActivity) getActivity();

            try {
                if (data.hasException()) {
                    activity.handleFormLoadingServerError(data.getException(), true);
                } else if (bundle != null) {
                    Uri getHref = (Uri) bundle.get(BUNDLE_KEY_GET_HREF);
                    Uri startHref = (Uri) bundle.get(BUNDLE_KEY_START_HREF);
                    String displayLabel = (String) bundle.get(BUNDLE_KEY_DISPLAY_LABEL);
                    // Cannot open form in react if its offline
                    boolean reactFormEnabled = ((Boolean) bundle.get(BUNDLE_KEY_USE_REACT)) && !data.getData().isOffline();
                    String shareableLink = (String) bundle.get(BUNDLE_KEY_GET_SHAREABLE_LINK);
                    // Do not start offline queue dialog for offline forms
                    boolean offlineQueueDialogEnabled = ((Boolean) bundle.get(BUNDLE_KEY_OFFLINE_ENABLED))
                            && !data.getData().isOffline();
                    SailActivityUtilsKt.processStartFormResult(data.getData(), getHref, startHref, displayLabel, (BaseTalsatraActivity) getActivity(),
                            reactFormEnabled, offlineQueueDialogEnabled, shareableLink, FormType.TEMPO_ACTION);
                    session.markTasksRefreshNeeded();
                }
            } finally {
                // Runs even if handling the result throws, so the dialog from onCreateLoader is
                // always dismissed.
                dismissDialog();
            }
        }

        @Override
        public void onLoaderReset(Loader<SafeLoaderResult<FormService.ActionFormRetrievalResult>> loader) {
            // unused
        }
    }

    /**
     * Static, so it holds no reference to the fragment; the service, the factory and the Bundle
     * are all passed in.
     */
    private static class StartActionLoader extends SafeAsyncTaskLoader<FormService.ActionFormRetrievalResult> implements AutoLoaderReattachFragment.LoaderWithBundle {

        final Uri getUrl;
        final Uri startUrl;
        final boolean isOfflineEnabled;
        final FormService service;
        final Bundle bundle;
        OfflineFormManagerFactory offlineFormManagerFactory;

        public StartActionLoader(Context context, Uri getUrl, Uri startUrl, boolean isOfflineEnabled, FormService service, Bundle bundle, OfflineFormManagerFactory offlineFormManagerFactory) {
            super(context);
            this.getUrl = getUrl;
            this.startUrl = startUrl;
            this.service = service;
            this.bundle = bundle;
            this.isOfflineEnabled = isOfflineEnabled;
            this.offlineFormManagerFactory = offlineFormManagerFactory;
        }

        @Override
        public Bundle getBundle() {
            return bundle;
        }

        @Override
        public FormService.ActionFormRetrievalResult safeLoadInBackground() {
            // The unboxing expects a Bundle built by onListItemClicked, which always sets the
            // react flag.
            boolean reactFormEnabled = (Boolean) bundle.get(BUNDLE_KEY_USE_REACT);
            FormService.ActionFormRetrievalResult formRetrievalResult = service.getStartFormAndChainIfEmpty(getUrl, startUrl, isOfflineEnabled, reactFormEnabled);

            // When the result carries an offline form UUID, the matching offline form manager
            // marks that form as a Tempo action, still on the background thread.
            if (formRetrievalResult.getOfflineFormUuid() != null) {
                offlineFormManagerFactory.get(formRetrievalResult.getOfflineFormUuid()).markAsTempoAction();
            }

            return formRetrievalResult;
        }
    }
}
