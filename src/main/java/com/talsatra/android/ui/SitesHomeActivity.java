/*
 * Shows a site as a row of tabs, where each tab's page is rendered in a single interface fragment.
 * On resume, the activity either loads the whole site with a LoadSiteTask or reloads only the
 * current tab's page with a LoadSitePageTask. The choice depends on whether a navigation header is
 * already cached. Results come back through LoadSiteCallback and LoadPageCallback, which set up
 * the engine and the fragment, rebuild the tabs from the returned navigation and stop the refresh
 * animation. The header, last tab position and activity-indicator flag are kept in the saved-state
 * bundle, so a recreated activity can rebuild its tabs without a full site load.
 */
package com.talsatra.android.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.R;
import com.talsatra.android.databinding.SitesHomeActivityBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.ParcelableError;
import com.talsatra.android.model.SimpleSitesHeader;
import com.talsatra.android.model.SiteData;
import com.talsatra.android.model.SitePageRetrievalResult;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadSitePageTask;
import com.talsatra.android.ui.tasks.LoadSiteTask;
import com.talsatra.android.ui.tasks.SailActivityHolder;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.SailActivityUtilsKt;
import com.talsatra.android.widget.SlidingTabLayout;
import com.torneno.core.expr.portable.cdt.FormType;
import com.f2prateek.dart.Dart;

import javax.inject.Inject;

public class SitesHomeActivity extends SitesActivityViewController.SitesActivity {

    /**
     * Keys shared by onSaveInstanceState and initializeFromSavedStateAndGetLastTabPosition; the
     * two must stay in step.
     */
    private static final String BUNDLE_KEY_SITES_HEADER = "sitesHeader";
    private static final String BUNDLE_KEY_LAST_TAB_POSITION = "lastTabPosition";
    private static final String BUNDLE_KEY_SHOW_ACTIVITY_INDICATOR = "showActivityIndicator";

    @Inject
    TalsatraPreferences preferences;

    /**
     * Used only to fetch the sites logo into the drawer.
     */
    @Inject
    FileService fileService;

    /**
     * Looked up at the end of onCreate, so it is only usable after onCreate has run.
     */
    private CustomInterfaceFragment sailFragment;

    private SitesHomeActivityBinding sitesHomeActivityBinding;

    /**
     * If set and its tab index is not 0, a completed site load opens that tab instead of the
     * last-used one.
     */
    String initialSitePageUrlStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field it fills is read later in this method or in the callbacks.
        Dart.inject(this);
        updateActionBar(getString(R.string.app_name), 0);
        // Restores the header before buildTabs runs below, so a recreated activity gets its tabs
        // back straight away.
        int lastTabPosition = initializeFromSavedStateAndGetLastTabPosition(savedInstanceState);

        // Create our holder for task callbacks - if it is already created, attach our activity to it
        if (taskHolder == null) {
            // An existing holder is reattached instead of replaced, so tasks started by a previous
            // instance report to this one.
            taskHolder = new SailActivityHolder<>(this, null);
        } else {
            taskHolder.attach(this);
        }

        // Create our ViewController which will take care of the UI indepedently of our lifecycle
        this.viewController = new SitesActivityViewController(this, lastTabPosition);
        buildTabs();

        sailFragment = (CustomInterfaceFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fields_fragment);
    }

    //region Fetching Site Data and Tab Management

    private void buildTabs() {
        // The header is still null on a first launch without saved state.
        viewController.buildTabs(header, ((TalsatraApplication) app).getBranding(), getTabLayout());
        viewController.fetchSitesLogo(drawer, ((TalsatraApplication) app).getBranding(), fileService);
    }

    @Override
    public SlidingTabLayout getTabLayout() {
        return sitesHomeActivityBinding.slidingTabs;
    }

    @Override
    protected ViewPager getPager() {
        return sitesHomeActivityBinding.pager;
    }

    /**
     * Returns 0 when there is no saved state, which selects the first tab.
     */
    private int initializeFromSavedStateAndGetLastTabPosition(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return 0;
        }
        this.header = savedInstanceState.getParcelable(BUNDLE_KEY_SITES_HEADER);
        this.showActivityIndicator = savedInstanceState.getBoolean(BUNDLE_KEY_SHOW_ACTIVITY_INDICATOR);
        return savedInstanceState.getInt(BUNDLE_KEY_LAST_TAB_POSITION);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Store the header in our bundle so that if we rotate or navigate away, we'll be able to set up our nav quickly
        // instead of having to do a full site load.
        outState.putParcelable(BUNDLE_KEY_SITES_HEADER, header);
        outState.putInt(BUNDLE_KEY_LAST_TAB_POSITION, this.viewController.getLastTabPosition());
        outState.putBoolean(BUNDLE_KEY_SHOW_ACTIVITY_INDICATOR, showActivityIndicator);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateDrawerHeader();

        // An account has to be configured first, so go to the accounts screen.
        if (accounts.mustConfigureAccount()) {
            startAccountsActivity();
            return;
        }

        // A site load already in flight, for example one started before a rotation, will finish
        // the work through its callback; starting another would duplicate it.
        if (isInitialLoadRunning()) {
            return;
        }

        // The cached header is reused only when it exists and either the session is initialized or
        // there is no account. For example, after a rotation with an initialized session, only the
        // current tab's page reloads. On a fresh start the header is null, so the full site loads.
        if ((session.isInitialized() || accounts.getCurrentAccount() == null) && this.header != null) {
            loadSailUi();
        } else {
            loadFullSite();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewController.destroy();
    }

    //endregion

    //region Overrides for Abstract Methods

    @Override
    protected boolean isLoadUiTaskRunning() {
        // Lets the base class tell whether a page load is still pending in the holder.
        return taskHolder.containsTasksOfType(LoadSitePageTask.class);
    }

    private boolean isInitialLoadRunning() {
        return taskHolder.containsTasksOfType(LoadSiteTask.class);
    }

    @Override
    protected void fetchSailUi(CustomInterfaceFragment fragment) {
        // With no header there are no tabs to pick a page from, so the whole site must be fetched.
        if (header == null) {
            loadFullSite();
        } else {
            loadSailUi();
        }
    }

    //endregion

    private void loadSailUi() {
        // Loads the page of the remembered tab. Tabs are re-enabled because they are disabled
        // while the dirty-form dialog is shown.
        loadPage(header.getTab(viewController.getLastTabPosition()).getPage(), false, null);
        viewController.setTabsEnabled(true);
    }

    private void loadFullSite() {
        Account account = accounts.getCurrentAccount();
        // Without an account nothing is fetched and the refresh animation is never started.
        if (account == null) {
            return;
        }

        sailFragment.startRefreshingAnimation();
        LoadSiteTask task = LoadSiteTask.legacy(account,
                SitesHomeActivity.this);
        // The callback is built from the instance handed in, not from this, so results reach
        // whichever activity is attached when the task ends.
        taskHolder.addTaskHolder(new TaskHolder.TaskInstance<SiteData, LoadSiteTask, AbstractSailActivity>(task) {
            @Override
            protected SimpleTaskCallback<SiteData> getTaskCallback(AbstractSailActivity theInstance) {
                return ((SitesHomeActivity) theInstance).new LoadSiteCallback();
            }
        }, this);
        task.execute();
    }

    @Override
    public void onSlidingTabClick(View v) {
        boolean showAlertDialog = false;
        FieldContainer fieldContainer = sailFragment.getFieldContainer();
        if (fieldContainer instanceof DynamicUserInterface) {
            DynamicUserInterface dui = (DynamicUserInterface) fieldContainer;
            // Focus is cleared before hasChanged is queried, so the engine is asked about its
            // state with focus cleared.
            ReevaluationEngine engine = taskHolder.getEngine();
            engine.clearFocus();
            // Only an edited start form triggers the warning. Any other form, or an unchanged one,
            // just scrolls back to the top.
            showAlertDialog = FormType.START_FORM.equals(dui.getFormType()) && engine.hasChanged();
        }

        if (showAlertDialog) {
            // Tabs stay disabled while the dialog is up; loadSailUi turns them back on.
            this.viewController.setTabsEnabled(false);
            viewController.showDirtyFormDialog(v);
        } else {
            sailFragment.scrollToTop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code of an activity started for result that asks this screen to retry loading.
        if (requestCode == 77) {
            fetchSailUi(sailFragment);
            sailFragment.scrollToTop();
        }
    }

    @Override
    protected Dialog onCreateDialog(int dialogId) {
        // Dialogs the field helper knows take precedence; anything else falls back to the
        // superclass.
        Dialog dialog = componentHelper.getFieldDialog(dialogId);
        return (dialog != null) ? dialog : super.onCreateDialog(dialogId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sites_home_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The progress item shows only while a reevaluation runs and the fragment is not already
        // showing its own refresh.
        boolean hideReevaluateProgress = !sailFragment.isReevaluateRunning() || sailFragment.isRefreshing();
        menu.findItem(R.id.menu_reevaluate_progress)
                .setVisible(!hideReevaluateProgress);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDialogActionPressed() {
        refresh();
    }

    @Override
    protected String getDefaultDialogErrorTitle() {
        String pageErrorTitle = getString(R.string.site_default_page_error_title);
        String siteErrorTitle = getString(R.string.site_default_error_title);
        // Multi-page sites get page-level wording, because a failure affects one page rather than
        // the whole site.
        return session.areMultiPageSitesSupported() ? pageErrorTitle : siteErrorTitle;
    }

    @Override
    protected String getDefaultDialogErrorMessage() {
        return session.areMultiPageSitesSupported() ?
                getString(R.string.site_default_page_error_message) :
                super.getDefaultDialogErrorMessage();
    }

    /**
     * Reports true only for a start form. Any other container, including none, gives false.
     */
    public boolean isAction() {
        FieldContainer fieldContainer = sailFragment.getFieldContainer();
        if (fieldContainer instanceof DynamicUserInterface) {
            DynamicUserInterface dui = (DynamicUserInterface) fieldContainer;
            return FormType.START_FORM.equals(dui.getFormType());
        }
        return false;
    }

    @Override
    public void handleServerError(ParcelableError error) {
        sailFragment.disablePullToRefresh();
        // Authentication errors, and every error when certificate-based auth is on, always go to
        // the superclass handling.
        if (error.isAuthenticationError() || configurations.isCertificateBasedAuthEnabled()) {
            super.handleServerError(error);
            return;
        }

        // loadPage clears the current container before loading. A null container therefore means
        // nothing is on screen, so the error is shown inside the fragment instead of in a dialog.
        if (taskHolder.getCurrentFieldContainer() == null) {
            sailFragment.showInlineError(error.getTitle(), error.getMessage());

        } else {
            super.handleServerError(error);
        }
    }

    @Override
    public void onNothingToReevaluate() {
        // After a completed action, the current page is fetched again and shown from the top.
        showActionCompletedToast();
        fetchSailUi(sailFragment);
        sailFragment.scrollToTop();
    }

    @Override
    public void onChainedUiRetrieved(FormService.ReevaluationResponse result) {
        SailActivityUtilsKt.processFormResult(result.getChainResult(), result.getChainedTaskUrl(), null, true, true, false, false, this);
    }

    @Override
    public void onTaskFormLoaded(String formName, Uri returnUri, boolean clearStack, FormService.FormResult result, String formUrl, boolean hasParcelableError, boolean showDiscardDialog) {
        super.onTaskFormLoaded(formName, returnUri, clearStack, result, formUrl, hasParcelableError, showDiscardDialog);
        markedForRefresh = true;
    }
            
    @Override
    public void clearActions() {
        // No-op for sites
    }

    @Override
    protected View getLayoutView() {
        // Every view getter below reads this binding, so they all depend on this method having run
        // first.
        sitesHomeActivityBinding = SitesHomeActivityBinding.inflate(getLayoutInflater());
        return sitesHomeActivityBinding.getRoot();
    }

    @Override
    protected Toolbar getToolbar() {
        return sitesHomeActivityBinding.toolbar;
    }

    @Override
    protected void loadPage(String pageUrlStub, boolean fromPageRouter, com.facebook.react.bridge.Callback cb) {
        Account account = accounts.getCurrentAccount();
        if (account == null) {
            return;
        }
        // Cancels earlier page loads so a slower, older response cannot replace the newly chosen
        // tab.
        taskHolder.cancelTasksOfType(LoadSitePageTask.class);
        final String siteUrlStub = account.getCurrentSiteUrlStub();
        LoadSitePageTask loadSitePageTask = new LoadSitePageTask(
                siteUrlStub, null, pageUrlStub, null, false, SitesHomeActivity.this, viewController.getLastTabPosition());
        taskHolder.addTaskHolder(new TaskHolder.TaskInstance<SitePageRetrievalResult, LoadSitePageTask, AbstractSailActivity>(loadSitePageTask) {
            @Override
            protected SimpleTaskCallback<SitePageRetrievalResult> getTaskCallback(AbstractSailActivity theInstance) {
                return ((SitesHomeActivity) theInstance).new LoadPageCallback();
            }
        }, this);
        // Resetting the fragment and clearing the container before the task starts makes
        // handleServerError treat a failure here as having nothing displayed.
        sailFragment.reset();
        taskHolder.setCurrentFieldContainer(null);
        sailFragment.startRefreshingAnimation();

        loadSitePageTask.execute();
    }

    @Override
    public void onDrawerSitesLogoClicked() {
        viewController.onSitesLogoClicked();
    }

    /**
     * Handles a full site load: it logs the account in, sets up the first UI and rebuilds the tabs
     * from any returned navigation.
     */
    private class LoadSiteCallback extends AbstractSailActivity<AbstractHomeActivity>.AbstractLoadUiCallback<SiteData> {

        @Override
        public void onTaskSuccess(SiteData response) {
            onAccountLogin();
            invalidateOptionsMenu();
            initializeEngine(response.getUi());
            configureSailFragment(sailFragment, response.getUi());
            // The header is replaced only when navigation is present; otherwise the previously
            // known header is kept.
            if (response.getNavigation() != null) {
                header = response.getNavigation();
                buildTabs();
            }
            // When the site response carries no UI, a page must be loaded separately. For example,
            // a start stub that maps to tab index 2 opens that tab through the controller. A stub
            // at index 0, or no stub, loads the page of the last tab position.
            if (session.areMultiPageSitesSupported() && response.getUi() == null && header != null) {
                if (initialSitePageUrlStub != null && (header.getTabIndexFromStub(initialSitePageUrlStub) != 0)) {
                    viewController.loadTab(header, initialSitePageUrlStub);
                } else {
                    loadPage(header.getTab(viewController.getLastTabPosition()).getPage(), false, null);
                }
            }
            viewController.fetchSitesLogo(drawer, ((TalsatraApplication) app).getBranding(), fileService);
            sailFragment.stopRefreshingAnimation();

            // With no header, zero tabs are reported to analytics.
            SimpleSitesHeader.SimpleSitesTab[] tabs = header != null ? header.getTabs() : null;
            int numTabs = tabs != null ? tabs.length : 0;

            analyticsService.logSiteRendered(numTabs, false, false);
        }

        @Override
        public void onTaskException(Exception exception) {
            sailFragment.stopRefreshingAnimation();
            super.onTaskException(exception);
        }

        @Override
        public void onTaskFinally(InjectingAsyncTask<?> siteTask) {
            super.onTaskFinally(siteTask);
            // Runs after success or failure, so the drawer is configured either way.
            onDrawerConfigured(drawer);
        }
    }

    private class LoadPageCallback extends AbstractSailActivity<AbstractHomeActivity>.AbstractLoadUiCallback<SitePageRetrievalResult> {

        @Override
        public void onTaskSuccess(SitePageRetrievalResult response) {
            // The page UI is taken from the form service's store under the page URL, not from the
            // response object itself.
            DynamicUserInterface dui = formService.popStoredSAILUi(response.getPageUrl());
            initializeEngine(dui);
            configureSailFragment(sailFragment, dui);
            sailFragment.scrollToTop();
            sailFragment.stopRefreshingAnimation();
            invalidateOptionsMenu();
        }

        @Override
        public void onTaskException(Exception exception) {
            sailFragment.stopRefreshingAnimation();
            super.onTaskException(exception);
        }
    }
}
