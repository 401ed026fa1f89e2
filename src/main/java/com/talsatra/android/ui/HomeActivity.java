/*
 * Runs the default home screen's start-up and then acts as the handler for the bootstrap load.
 * onCreate routes by account: with none it opens the accounts screen, a sites account goes to its
 * site, and otherwise an uninitialized session starts loadBootstrap. The bootstrap task reports
 * back through LoadBootstrapCallback to the BootstrapStartPageHandler methods here, which hide the
 * loading views, pick a tab, refresh the visible list and configure the drawer, or show a
 * start-page error. The layout is inflated lazily by getBinding, so getLayoutView, getToolbar and
 * setLoading all share one binding.
 */
package com.talsatra.android.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.talsatra.android.R;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.databinding.HomeActivityBinding;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TalsatraCrashReporterService;
import com.talsatra.android.ui.fragments.ActionsListFragment;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.fragments.DefaultNewsFeedListFragment;
import com.talsatra.android.ui.fragments.OfflineAwareFragment;
import com.talsatra.android.ui.fragments.RecordTypesListFragment;
import com.talsatra.android.ui.fragments.ReportsListFragment;
import com.talsatra.android.ui.fragments.HomeFragment;
import com.talsatra.android.ui.fragments.TasksFeedListFragment;
import com.talsatra.android.ui.tasks.BootstrapStartPageHandler;
import com.talsatra.android.ui.tasks.InitializeFromBootstrapTask;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadBootstrapCallback;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.OfflineDataFetchTimer;
import com.talsatra.android.utils.OnboardingHelper;
import com.torneno.type.cdt.AbstractCdt;
import com.google.common.collect.ImmutableSet;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The launcher's home screen: the default (non-site) home with its tabs under the navigation
 * drawer. Without an account it opens the accounts screen; otherwise it starts the session from the
 * bootstrap and goes to the user's start page (a tab here, or a site).
 */
public class HomeActivity extends AbstractHomeActivity implements BootstrapStartPageHandler,
    ActionsListFragment.ActionsListFragmentListener, ReportsListFragment.ReportsListFragmentListener {

    /**
     * onCreate reads this extra with a default of true, so a launch without it follows the user's
     * start page.
     */
    public static final String EXTRA_FOLLOW_START_PAGE = "FOLLOW_START_PAGE";
    /**
     * The value is the tag of a tab to open, matching a key of onCreateTabs such as "tasks".
     */
    public static final String EXTRA_TAB_TO_SELECT = "tab_to_select";

    /**
     * These are the start-page failures that onStartPageError can display, and each one carries
     * the string resource it shows.
     */
    public enum UserStartPageError {
        UNSUPPORTED_START_PAGE_ERROR(R.string.start_page_unsupported_error),
        SITE_PRIVILEGE_ERROR(R.string.start_page_site_privilege_error),
        TEMPO_NOT_ACCESSIBLE(R.string.start_page_tempo_not_accessible);

        private final int messageResId;

        UserStartPageError(int messageResId) {
            this.messageResId = messageResId;
        }

        public int getMessageResId() {
            return messageResId;
        }
    }

    /**
     * session is read in onCreate, onPostCreate and showOfflineDataSyncMenuItem to tell whether
     * the bootstrap has loaded and whether offline sync is on.
     */
    @Inject
    OfflineDataFetchTimer offlineDataFetchTimer;
    @Inject
    TalsatraCrashReporterService hockeyAppService;
    @Inject
    SessionManager session;
    @Inject
    SitesTaskRepository sitesTaskRepository;
    @Inject
    OnboardingHelper onboardingHelper;
    @Inject
    TalsatraMAMService mamService;

    /**
     * getBinding builds this on first use. Assigning it anywhere else could split the views that
     * are shown from the views that get updated.
     */
    private HomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachTaskHolder();
        Account account = accounts.getCurrentAccount();
        // With no current account there is nothing to load, so the accounts screen opens and the
        // rest of the setup is skipped.
        if (account == null) {
            startAccountsActivity();
            return;
        }
        // Forms a previous run left half-submitted or unsent are put right as the app starts.
        runCleanupTask();
        if (account.isSites()) {
            // A sites account's home is its site.
            startSitesActivity(false, null, null, null);
            return;
        }
        // An initialized session means the bootstrap has already run, so only the drawer is
        // configured. Otherwise the load starts, following the start page unless the intent turned
        // that off.
        if (!session.isInitialized()) {
            loadBootstrap(getIntent().getBooleanExtra(EXTRA_FOLLOW_START_PAGE, true));
        } else {
            onDrawerConfigured(drawer);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The tab is picked here only when the session is ready. Otherwise
        // onBootstrapLoadSuccessCommon picks it once the load ends.
        if (session.isInitialized()) {
            selectTab(getIntent().getStringExtra(EXTRA_TAB_TO_SELECT));
        }
        // The feeds' button that writes a new post (news) or social task (tasks): the visible tab says which.
        createButton(this, R.drawable.ic_add_circle_white_24dp, R.color.app_primary_color,
            getString(R.string.create_news_post_fab_description)).setOnClickListener(v -> {
                // The check runs at click time, so the button acts for whichever tab is visible
                // then. Tabs that are not a HomeFragment ignore the click.
                if (getCurrentVisibleTabFragment() instanceof HomeFragment) {
                    ((HomeFragment) getCurrentVisibleTabFragment()).onFloatingActionButtonClickListener();
                }
            });
    }

    /**
     * Shows the loading views, registers a bootstrap task with taskHolder and starts it. The
     * outcome arrives through the BootstrapStartPageHandler methods below.
     */
    private void loadBootstrap(boolean followStartPage) {
        setLoading(true);
        final InitializeFromBootstrapTask task = new InitializeFromBootstrapTask(this);
        // The callback is built now, capturing the account that is current when the load starts.
        final LoadBootstrapCallback callback = new LoadBootstrapCallback(this, followStartPage, session,
            accounts.getCurrentAccount(), accounts, analyticsService);
        // The task is registered with taskHolder before execute, so it is held from its start, and
        // onBootstrapLoadFinally completes it again.
        taskHolder.addTaskHolder(new TaskHolder.TaskInstance<com.talsatra.android.model.BootstrapResult, InitializeFromBootstrapTask, AbstractSailActivity>(task) {
            @Override
            protected SimpleTaskCallback<com.talsatra.android.model.BootstrapResult> getTaskCallback(AbstractSailActivity activity) {
                // The callback talks to whichever home activity holds the task.
                return activity == HomeActivity.this ? callback
                    : ((HomeActivity) activity).newBootstrapCallback(followStartPage);
            }
        }, this);
        task.execute();
    }

    /**
     * This takes the same arguments as the callback in loadBootstrap but is bound to this
     * activity. It is used when the task's holder is a different HomeActivity.
     */
    private LoadBootstrapCallback newBootstrapCallback(boolean followStartPage) {
        return new LoadBootstrapCallback(this, followStartPage, session, accounts.getCurrentAccount(), accounts,
            analyticsService);
    }

    /**
     * The progress view and the loading view switch together: true shows both, and false removes
     * both from layout with GONE.
     */
    private void setLoading(boolean loading) {
        getBinding().progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        getBinding().homeLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The binding is inflated on first call and reused afterwards, so callers that run before or
     * after setContentView get the same views.
     */
    private HomeActivityBinding getBinding() {
        if (binding == null) {
            binding = HomeActivityBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected View getLayoutView() {
        return getBinding().getRoot();
    }

    /**
     * The keys are the tags that selectTab looks up. The LinkedHashMap keeps the tabs in insertion
     * order: news, tasks, records, reports, actions.
     */
    @Override
    protected LinkedHashMap<String, TabFragmentHolder> onCreateTabs() {
        LinkedHashMap<String, TabFragmentHolder> tabs = new LinkedHashMap<>();
        tabs.put("news", new TabFragmentHolder(getString(R.string.news_title), DefaultNewsFeedListFragment.class, null));
        tabs.put("tasks", new TabFragmentHolder(getString(R.string.tasks_title), TasksFeedListFragment.class, null));
        tabs.put("records", new TabFragmentHolder(getString(R.string.records_title), RecordTypesListFragment.class, null));
        tabs.put("reports", new TabFragmentHolder(getString(R.string.reports_title), ReportsListFragment.class, null));
        tabs.put("actions", new TabFragmentHolder(getString(R.string.actions_title), ActionsListFragment.class, null));
        return tabs;
    }

    @Override
    protected int getTabContainerId() {
        return R.id.tab_placeholder_view;
    }

    /**
     * Nothing happens for a null tag, or when the tabhost view is missing or is not a
     * FragmentTabHost.
     */
    private void selectTab(String tab) {
        if (tab != null && findViewById(android.R.id.tabhost) instanceof FragmentTabHost) {
            ((FragmentTabHost) findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        }
    }

    /**
     * The set holds at most one fragment: the visible tab when it is an OfflineAwareFragment, and
     * otherwise nothing.
     */
    @Override
    protected Set<OfflineAwareFragment> getCurrentVisibleFragments() {
        Fragment fragment = getCurrentVisibleTabFragment();
        return fragment instanceof OfflineAwareFragment
            ? ImmutableSet.of((OfflineAwareFragment) fragment) : ImmutableSet.<OfflineAwareFragment>of();
    }

    // region BootstrapStartPageHandler

    @Override
    public void onBootstrapLoadSuccessCommon() {
        // Loading ends first, then the tab, the list refresh, the login handling and the drawer
        // follow in that order.
        setLoading(false);
        // The tab asked for is created once the session has the links that its list loads from.
        selectTab(getIntent().getStringExtra(EXTRA_TAB_TO_SELECT));
        // A list tab created before the session had its links loads again now that it has them.
        Fragment tab = getCurrentVisibleTabFragment();
        if (tab instanceof HomeFragment) {
            ((HomeFragment) tab).refresh();
        }
        onAccountLogin();
        onDrawerConfigured(drawer);
    }

    @Override
    public void onBootstrapLoadException(Exception e) {
        // The loading views are hidden before the error is handled, so they do not stay up over
        // it.
        setLoading(false);
        handleServerError(e);
    }

    @Override
    public void onBootstrapLoadFinally(InjectingAsyncTask<?> task) {
        // Completes the bootstrap task that loadBootstrap registered with taskHolder.
        taskHolder.completeTask(task);
    }

    @Override
    public void onStartPageError(UserStartPageError error) {
        // The error's message text and both error views become visible, and nothing here hides
        // them again.
        getBinding().startPageErrorText.setText(error.getMessageResId());
        getBinding().startPageErrorText.setVisibility(View.VISIBLE);
        getBinding().startPageErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSiteStartPage(String siteUrlStub, String groupUrlStub, String pageUrlStub) {
        // A site start page goes through the ordinary site link handling, with null as the last
        // argument.
        handleSiteLink(siteUrlStub, groupUrlStub, pageUrlStub, null);
    }

    @Override
    public void onTempoStartPage(String tab, AbstractCdt startPageLink) {
        // A tab the intent asked for wins over the start page.
        if (getIntent().getStringExtra(EXTRA_TAB_TO_SELECT) == null) {
            // Without a requested tab, the start page's tab is selected; when a tab was requested,
            // it has already been selected on load success.
            selectTab(tab);
        }
    }

    // endregion

    // region the home's SAIL hooks: this home shows lists, no form

    @Override
    protected boolean isLoadUiTaskRunning() {
        // Returns true while a bootstrap task is held. A taskHolder that is not yet set counts as
        // not running.
        return taskHolder != null && taskHolder.containsTasksOfType(InitializeFromBootstrapTask.class);
    }

    @Override
    protected void fetchSailUi(CustomInterfaceFragment fragment) {
        // A fetch from a custom interface tab reloads the whole bootstrap without following the
        // start page, so the current screen stays.
        loadBootstrap(false);
    }

    /**
     * This only clears the field container of taskHolder.
     */
    @Override
    public void discardDirtyForm() {
        // The default home holds no form, so there is nothing to discard before switching sites.
        taskHolder.setCurrentFieldContainer(null);
    }

    @Override
    boolean formHasChanges() {
        // Always false, which matches discardDirtyForm having no form to discard.
        return false;
    }

    @Override
    boolean showOfflineDataSyncMenuItem(Account account) {
        // The offline sync item needs both an account and offline support enabled on the session.
        return account != null && session.isOfflineEnabled();
    }

    // endregion

    /** The list tabs report loading and loaded reports: the menu (its refresh progress) is redrawn. */
    @Override
    public void onIndicatorUpdate() {
        // The menu is rebuilt, so any indicator it draws reflects the tab's new state.
        invalidateOptionsMenu();
    }

    @Override
    public void onReportsLoadingSuccess(List<Report> items) {
        // The loaded reports themselves are not used here; only the menu is redrawn.
        invalidateOptionsMenu();
    }
}
