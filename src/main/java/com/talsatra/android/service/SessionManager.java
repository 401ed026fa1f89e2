/*
 * Holds the state of one signed-in session: URLs and feature flags read from the server's root
 * feed, feeds and search results cached for screens, merged URI templates, per-task offline
 * download states, site display settings and typefaces. initializeSession runs once per session.
 * It first calls reset, then fills fields from the root feed and stores the initialized flag last.
 * reset clears this manager's fields and then resets each registered ResettableService. URI
 * templates from later responses are merged into one provider, and typed template wrappers are
 * built lazily from it and kept in SessionUriTemplates until the next reset. Offline task states
 * live in a map keyed by feed entry id and are written onto task objects whenever offline tasks
 * are read.
 */
package com.talsatra.android.service;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.Utils;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.AndroidNavigationLayout;
import com.talsatra.android.model.CustomTypefaceConfigs;
import com.talsatra.android.model.DiscoverableSiteInfo;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.Group;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.MainMenuLinks;
import com.talsatra.android.model.Task;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.model.Version;
import com.talsatra.android.model.actions.FlatActionList;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.model.records.RecordType;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.http.SpringHttpHeaders;
import com.talsatra.uri.AttachmentUrlTemplate;
import com.talsatra.uri.FavoriteTaskUriTemplate;
import com.talsatra.uri.ProcessTaskUriTemplate;
import com.talsatra.uri.RecordNewsUriTemplate;
import com.talsatra.uri.RecordUriTemplate;
import com.talsatra.uri.RelatedActionQuickTaskLinkUriTemplate;
import com.talsatra.uri.SailEnvironmentDataUriTemplate;
import com.talsatra.uri.SiteUriTemplate;
import com.talsatra.uri.SitesPageUriTemplate;
import com.talsatra.uri.SitesPageWithContextUriTemplate;
import com.talsatra.uri.StartProcessLinkUriTemplate;
import com.talsatra.uri.TaskListUriTemplate;
import com.talsatra.uri.TempoActionLinkTemplate;
import com.talsatra.uri.ThumbnailUriTemplate;
import com.talsatra.uri.UriTemplateProvider;
import com.talsatra.uri.UriTemplateProviderBuilder;
import com.talsatra.uri.UriTemplateProviderBuilderImpl;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.bridge.RecordTv;
import com.torneno.core.expr.portable.json.api.JsonObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.springframework.http.HttpHeaders;

import timber.log.Timber;

/**
 * Keeps track of all stream feeds and data for the current session,
 * including whether the Tasks stream should be refreshed.
 */
@Singleton
public class SessionManager {
    /**
     * Minimum server versions for each version-gated flag. initializeServerFeatures compares the
     * root feed's generator version with each one through isSupported, so a server at or above a
     * threshold turns that flag on.
     */
    private static final Version MIN_VERSION_FOR_NTV_LIST_FORMAT = new Version(7, 2, 0, 3);
    private static final Version MIN_SERVER_VERSION_FOR_MODERN_UI = new Version(18, 1, 45, 0);
    private static final Version MIN_SERVER_VERSION_FOR_MULTIPART_CSRF_HEADER = new Version(18, 1, 49, 0);
    private static final Version MIN_SERVER_VERSION_FOR_WEB_CONTENT_FIELD = new Version(18, 3, 0, 0);
    /**
     * The client's own version. isClientVersionCompatibleForOffline compares only its major and
     * minor parts with the server version.
     */
    private static final Version CLIENT_VERSION_NUMBER = new Version("24.4.4");

    private final FormService formService;
    private final AvatarCache avatarCache;
    private final AccountsProvider accounts;
    private final TalsatraPreferences preferences;
    private final ClientFeatures clientFeatures;
    /**
     * Created by initializeTypeService and set to null by reset, so it is null between a reset and
     * the next initializeTypeService call.
     */
    private TypeService typeService;
    /**
     * The cached feeds below are what getEntry searches and getValidFeeds returns. Each is null
     * until a setter stores it, and reset sets each back to null.
     */
    private Feed newsFeed;
    private Feed tasksFeed;
    /**
     * Site-scoped offline tasks. While this is non-null, even as an empty list,
     * getTasksWithLatestState uses it and ignores offlineTasksFeed.
     */
    private List<Task> siteOfflineTasks;
    private Feed offlineTasksFeed;
    private List<Record> searchResultsRecords;
    private Feed searchResultsFeed;
    private List<Report> searchResultsReports;
    private Feed latestRecordNewsFeed;
    private Feed singleEntryFeed;
    private FlatActionList availableActions;
    /**
     * Starts as an empty list, and reset puts an empty list back, so getBroadcastGroups returns
     * null only if setBroadcastGroups was given null.
     */
    private List<Group> broadcastGroups = Collections.emptyList();
    private List<RecordType> recordTypes = null;
    private List<Report> reports = null;
    /**
     * Set by markTasksRefreshNeeded; cleared when setTasksFeed stores a fresh feed and on reset.
     */
    private boolean tasksRefreshNeeded = false;
    private boolean actionsRetrieved = false;
    /**
     * Guards initializeSession: while true, further calls return at once, and only reset sets it
     * back to false.
     */
    private boolean initialized = false;
    private boolean siteInitialized = false;
    private Uri addFavoriteUrl;
    private Uri userAvatarUrl;
    private Uri userCoverPhotoUrl;
    private Uri searchUrl;
    private Uri actionsUrl;
    private Uri groupsUrl;
    private Uri sendMessageRecipientsUrl;
    private Uri sendTaskRecipientsUrl;
    private TempoFilter defaultTasksFilter;
    /**
     * Filled from the root feed's menu links. Whether it has links decides whether the news and
     * tasks feeds keep their filters and how getDefaultTasksFilter builds its result.
     */
    private MainMenuLinks menuLinks = new MainMenuLinks();
    private Uri sendMessageUrl;
    private Uri messageAttachmentUploadUrl;
    private Uri offlineAvailableTasksUrl;
    private AndroidNavigationLayout navigationLayout;
    private Uri systemTypesUri;
    /**
     * Set from the root feed, then replaced by the site root's configs in
     * initializeSiteProperties. Cleared by resetSiteProperties and reset.
     */
    private CustomTypefaceConfigs customTypefaceConfigs;
    private String customTypefaceFamily;
    /**
     * The four typefaces are set by outside callers through the setters below and cleared by
     * reset.
     */
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private Typeface italicTypeface;
    private Typeface boldItalicTypeface;
    private int maxFileSize;
    private Uri myProfileUri;
    private String sailRecordTypesUrl;
    private String currentSitePageUrl;
    private List<DiscoverableSiteInfo> discoverableSites;
    /**
     * Raw JSON of the user's start page. getUserStartPageLink parses it again on every call.
     */
    private String userStartPageJson;
    private String sitesTaskView;
    private String sitesOfflineTaskView;
    /**
     * The root feed's generator version. It is null before initializeServerFeatures runs and after
     * reset.
     */
    private Version serverVersion;
    // Version of the current set of offline synced data
    private String offlineBundleVersion;
    /**
     * Replaced as a whole by the root feed's maps in initializeSession, and replaced by a new
     * empty map on reset.
     */
    private Map<String, Map<String, String>> localeMaps = new HashMap<>();
    /**
     * All templates gathered so far in this session. addUriTemplates rebuilds it each time by
     * merging the current provider with new templates.
     */
    private UriTemplateProvider uriTemplateProvider;
    /**
     * Lazily built wrappers over uriTemplateProvider. reset replaces the holder with an empty one,
     * so every getter rebuilds its wrapper after a reset.
     */
    private SessionUriTemplates cachedUriTemplates = new SessionUriTemplates();
    /**
     * Offline download state per task feed entry id. It outlives any single feed and is copied
     * onto matching tasks each time offline tasks are read. Cleared by reset and by
     * resetTaskDownloadStateCache.
     */
    private Map<String, CachedResponseTable.OfflineFormState> taskDownloadStateCache = Maps.newHashMap();
    /**
     * Services to reset at the end of reset. Being a set, registering an equal service twice keeps
     * one entry, so it is reset once per reset call.
     */
    private Set<ResettableService> resettableServices = new HashSet<>();
    private boolean supportsSocialTasks = false;
    private boolean supportsNtvListFormat = false;
    private boolean supportsFollowers = false;
    private boolean supportsAdvancedMessages = false;
    private boolean supportsAttachments = false;
    private boolean supportsMultipartCsrfHeader = false;
    private boolean supportsModernUi = false;
    private boolean supportsWebContentField = false;
    private boolean isVersionCompatibleForOffline = false;
    /**
     * Site display defaults. resetSiteProperties restores these three values.
     */
    private boolean showTempoLink = true;
    private boolean isTempoUser = true;
    private boolean showTasksInSite = false;
    /**
     * Boxed so null can mean not yet computed. serverSupportsDynamicOffline fills it on first use,
     * and reset puts null back.
     */
    private Boolean serverSupportsDynamicOffline = null; // null until first computed
    private boolean serverSupportsPageContextLinks = false;

    // Creates a session manager without any dependencies
    public SessionManager() {
        // All five dependencies are null here. reset checks avatarCache and formService for null,
        // but methods that reach accounts, preferences or clientFeatures need the injected
        // constructor.
        this(null, null, null, null, null);
    }

    /**
     * Only stores the dependencies. Session fields stay at their defaults until initializeSession
     * runs.
     */
    @Inject
    public SessionManager(FormService formService,
                          AvatarCache avatarCache,
                          AccountsProvider accounts,
                          TalsatraPreferences preferences,
                          ClientFeatures clientFeatures) {
        this.formService = formService;
        this.avatarCache = avatarCache;
        this.accounts = accounts;
        this.preferences = preferences;
        this.clientFeatures = clientFeatures;
    }

    /**
     * Synchronized so two concurrent callers cannot both pass the initialized check and initialize
     * twice. If the session is already initialized or there is no current account, it returns
     * without touching any state.
     */
    public synchronized void initializeSession(Feed root) {
        if (initialized) {
            return;
        }
        if (accounts.getCurrentAccount() == null) {
            return;
        }

        // Clearing first keeps values from a previous session from leaking into this one. It also
        // leaves uriTemplateProvider null, so addUriTemplates below starts from the root feed's
        // templates alone.
        reset();
        // Must come before the steps that depend on serverVersion and the version-gated flags.
        initializeServerFeatures(root);
        // The favorite, avatar and post-broadcast links are dereferenced without a null check, so
        // the root feed must carry them. The cover photo link is checked first.
        addFavoriteUrl = root.getFavoriteLink().getHref();
        userAvatarUrl = root.getAvatarLink().getHref();
        userCoverPhotoUrl = root.getCoverPhotoLink() != null ? root.getCoverPhotoLink().getHref() : null;
        searchUrl = Link.getLinkHref(root.getSearchLink());
        actionsUrl = Link.getLinkHref(root.getAvailableActionsLink());
        groupsUrl = Link.getLinkHref(root.getGroupsLink());
        sendMessageRecipientsUrl = Link.getLinkHref(root.getSuggestedRecipientsLink());
        sendTaskRecipientsUrl = Link.getLinkHref(root.getSuggestedTasksRecipientsLink());
        sendMessageUrl = root.getPostBroadcastLink().getHref();
        defaultTasksFilter = root.getTasksFilter();
        supportsFollowers = root.isSupportsFollowers();
        supportsSocialTasks = root.isSupportsSocialTasks();
        // Advanced messages are inferred from whether a suggested-recipients link was present, not
        // from a separate flag.
        supportsAdvancedMessages = sendMessageRecipientsUrl != null;
        messageAttachmentUploadUrl = Link.getLinkHref(root.getMessageFileUploadLink());
        supportsAttachments = root.isAttachmentSupported();
        myProfileUri = root.getMyProfile();
        sailRecordTypesUrl = root.getSailRecordTypesExtension();
        maxFileSize = root.getMaxFileSize();
        offlineAvailableTasksUrl = Link.getLinkHref(root.getOfflineAvailableTasksLink());
        customTypefaceConfigs = root.getCustomTypefaceConfigs();
        systemTypesUri = Link.getLinkHref(root.getSystemTypesLink());

        menuLinks.setNews(Link.getLinkHref(root.getMenuNews()));
        menuLinks.setTasks(Link.getLinkHref(root.getMenuTasks()));
        menuLinks.setRecords(Link.getLinkHref(root.getMenuRecords()));
        menuLinks.setReports(Link.getLinkHref(root.getMenuReports()));
        menuLinks.setActionFilters(Link.getLinkHref(root.getMenuActions()));
        // Must run before the page-context check and serverSupportsDynamicOffline below, since
        // both read uriTemplateProvider.
        addUriTemplates(root.getUriTemplateBuilder());
        // setDiscoverableSites sorts this list by name before storing it.
        setDiscoverableSites(root.getDiscoverableSites());
        userStartPageJson = root.getUserStartPageJson();
        sitesTaskView = root.getSitesTasksView();
        sitesOfflineTaskView = root.getSitesOfflineTaskView();
        isTempoUser = root.isTempoUser();

        localeMaps = root.getLocaleMaps();

        // True exactly when the merged provider yields a page-with-context template. It is decided
        // here once and is not recomputed when later responses add templates.
        serverSupportsPageContextLinks = SitesPageWithContextUriTemplate.getPageWithContextTemplate(uriTemplateProvider) != null;
        // The server offers offline forms to this account by sending the offline environment's templates.
        Account account = accounts.getCurrentAccount();
        // The first serverSupportsDynamicOffline call computes the cached answer, because reset
        // cleared it. The account is written back through updateAccount only when its stored flag
        // differs, so an unchanged account is not rewritten.
        if (account.isOfflineSupported() != serverSupportsDynamicOffline()) {
            account.setOfflineSupported(serverSupportsDynamicOffline());
            accounts.updateAccount(account);
        }

        // Set last, so if any step above throws, the flag stays false and the next call starts
        // over from reset.
        initialized = true;
    }

    /**
     * Overwrites the site fields from a site root feed and marks the site initialized. Its
     * typeface configs replace the ones taken from the main root feed. Unlike initializeSession,
     * it is not synchronized and has no guard against repeated calls.
     */
    public void initializeSiteProperties(Feed siteRoot) {
        showTempoLink = siteRoot.getSiteTempoVisibility();
        showTasksInSite = siteRoot.getTasksInSiteVisibility();
        navigationLayout = siteRoot.getNavigationLayout();
        customTypefaceConfigs = siteRoot.getCustomTypefaceConfigs();
        siteInitialized = true;
    }

    /**
     * Also resets isTempoUser and clears currentSitePageUrl, which initializeSiteProperties does
     * not set. reset calls this after clearing its own fields.
     */
    public void resetSiteProperties() {
        showTempoLink = true;
        isTempoUser = true;
        showTasksInSite = false;
        navigationLayout = null;
        siteInitialized = false;
        currentSitePageUrl = null;
        customTypefaceConfigs = null;
    }

    public void initializeServerFeatures(Feed root) {
        // getGeneratorVersion must not return null, since toString is called on it right away.
        serverVersion = root.getGeneratorVersion();
        offlineBundleVersion = serverVersion.toString();
        supportsNtvListFormat = isSupported(MIN_VERSION_FOR_NTV_LIST_FORMAT, serverVersion);
        supportsModernUi = isSupported(MIN_SERVER_VERSION_FOR_MODERN_UI, serverVersion);
        supportsMultipartCsrfHeader = isSupported(MIN_SERVER_VERSION_FOR_MULTIPART_CSRF_HEADER, serverVersion);
        supportsWebContentField = isSupported(MIN_SERVER_VERSION_FOR_WEB_CONTENT_FIELD, serverVersion);
        // Must follow the serverVersion assignment, because isClientVersionCompatibleForOffline
        // reads that field rather than taking a parameter.
        isVersionCompatibleForOffline = isClientVersionCompatibleForOffline();
    }

    private boolean isSupported(Version minimumRequiredVersion, Version serverVersion) {
        // compareTo returns negative if first arg has lower precedence than second
        return minimumRequiredVersion.compareTo(serverVersion) <= 0;
    }

    /**
     * Checks whether the client version is compatible with the server version for offline use.
     *
     * @return {@code true} if the client version is compatible, {@code false} otherwise.
     */
    public boolean isClientVersionCompatibleForOffline() {
        // Compatible if the client's major.minor version is greater than or equal to the server's
        return (CLIENT_VERSION_NUMBER.compareMajorMinorOnly(serverVersion) >= 0);
    }

    /**
     * Overrides the computed value until initializeServerFeatures runs again and recomputes it.
     */
    public void setVersionCompatibleForOffline(boolean versionCompatibleForOffline) {
        isVersionCompatibleForOffline = versionCompatibleForOffline;
    }

    public Feed getNewsFeed() {
        return newsFeed;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * Sets the news feed. Without menu links, the tasks filter is removed from the feed.
     */
    public void setNewsFeed(Feed feed) {
        newsFeed = feed;
        // hasMenuLinks reads menuLinks, so the result depends on initializeSession having run. In
        // this branch feed is dereferenced, so it must not be null.
        if (!hasMenuLinks()){
            feed.removeFilter(feed.getTasksFilter());
        }
    }

    public Feed getTasksFeed() {
        return tasksFeed;
    }

    public void setTasksFeed(Feed tasksFeed) {
        //Tasks were just refreshed, so they don't need to be refreshed anymore.
        tasksRefreshNeeded = false;
        // Without menu links, every filter except tasks is stripped before the feed is stored. The
        // feed must then be non-null.
        if (!hasMenuLinks()) {
            tasksFeed.removeAllFiltersButTasks();
        }
        this.tasksFeed = tasksFeed;
    }

    public Feed getOfflineTasksFeed() {
        // Copies cached download states onto matching entries in place on each call, so entries
        // pick up state updates made after the feed was stored. Entries with no cached state keep
        // their own.
        if (offlineTasksFeed != null) {
            for (FeedEntry feedEntry : offlineTasksFeed.getEntriesAsList()) {
                if (taskDownloadStateCache.containsKey(feedEntry.getId())) {
                    feedEntry.updateOfflineFormState(taskDownloadStateCache.get(feedEntry.getId()));
                }
            }
        }
        return offlineTasksFeed;
    }

    public void setOfflineTasksFeed(Feed offlineTasksFeed) {
        this.offlineTasksFeed = offlineTasksFeed;
    }

    public void setSiteOfflineTasks(List<Task> siteOfflineTasks) {
        this.siteOfflineTasks = siteOfflineTasks;
    }

    // Returns offline tasks with the latest state expressed in the task download state cache
    public List<Task> getTasksWithLatestState() {
        // Site tasks win. The feed's entries are used only when no site task list is set, and the
        // result is null when neither source is available.
        List<Task> siteOfflineTasks = getSiteTasksWithLatestState();
        if (siteOfflineTasks != null) {
            return siteOfflineTasks;
        } else if (offlineTasksFeed != null && offlineTasksFeed.getEntriesAsList() != null) {
            return updateOfflineState(offlineTasksFeed.getEntriesAsList());
        }
        return null;
    }

    // Returns tasks from a specific site with the latest state expressed in the task download state cache
    public List<Task> getSiteTasksWithLatestState() {
        if (siteOfflineTasks != null) {
            return updateOfflineState(siteOfflineTasks);
        }
        return null;
    }

    /**
     * Returns a new list holding the same task objects in the same order. Matching tasks are
     * updated in place, so the caller's originals change too. Example: for tasks with entry ids a
     * and b, where the cache holds a state only for a, the result is [a, b] with a's state
     * replaced and b's left as it was.
     */
    private List<Task> updateOfflineState(List<? extends Task> tasks) {
        List<Task> updatedTasks = new ArrayList<>();
        String taskEntryId;
        for (Task task : tasks) {
            updatedTasks.add(task);
            taskEntryId = task.getTaskFeedEntryId();
            if (taskDownloadStateCache.containsKey(taskEntryId)) {
                task.updateOfflineFormState(taskDownloadStateCache.get(taskEntryId));
            }
        }
        return updatedTasks;
    }

    public CachedResponseTable.OfflineFormState getTaskDownloadState(String entryId) {
        // Returns null both when the id was never stored and when null was stored for it.
        if (!taskDownloadStateCache.containsKey(entryId)) {
            return null;
        }
        return taskDownloadStateCache.get(entryId);
    }

    public void updateTaskDownloadState(String entryId, CachedResponseTable.OfflineFormState state) {
        // Overwrites any earlier state for the id. Readers see it the next time offline tasks are
        // fetched through the getters above.
        taskDownloadStateCache.put(entryId, state);
    }

    public void resetTaskDownloadStateCache() {
        taskDownloadStateCache.clear();
    }

    public void setLatestRecordNewsFeed(Feed latestRecordNewsFeed) {
        this.latestRecordNewsFeed = latestRecordNewsFeed;
    }

    public Feed getLatestRecordNewsFeed() {
        return latestRecordNewsFeed;
    }

    public TempoFilter getDefaultTasksFilter() {
        // With menu links, a new filter is built from the tasks menu link on every call, and the
        // result is null when there is no tasks link, even if the root feed gave a default filter.
        // Without menu links, the root feed's filter is returned.
        if (hasMenuLinks()) {
            if (menuLinks.getTasks() != null) {
                return new TempoFilter("", menuLinks.getTasks(), "filter-mytasks", false);
            }
            return null;
        }
        return defaultTasksFilter;
    }

    public TempoFilter getOfflineAvailableTasksFilter() {
        // Built on each call, and only when the root feed offered an offline-available-tasks link.
        // It uses the same filter marker as the tasks menu filter.
        if (offlineAvailableTasksUrl != null) {
            return new TempoFilter("", offlineAvailableTasksUrl, "filter-mytasks", false);
        }
        return null;
    }

    /**
     * The first match wins, searched in this order: news, tasks, latest record news, single entry,
     * search results. An id present in several feeds resolves to the earliest one, and the result
     * is null when none has it.
     */
    public FeedEntry getEntry(String entryId) {
        FeedEntry entry = null;
        if (newsFeed != null) {
            entry = newsFeed.getEntry(entryId);
        }
        if (entry == null && tasksFeed != null) {
            entry = tasksFeed.getEntry(entryId);
        }
        if (entry == null && latestRecordNewsFeed != null) {
            entry = latestRecordNewsFeed.getEntry(entryId);
        }
        if (entry == null && singleEntryFeed != null) {
            entry = singleEntryFeed.getEntry(entryId);
        }
        if (entry == null && searchResultsFeed != null) {
            entry = searchResultsFeed.getEntry(entryId);
        }
        return entry;
    }

    public void resetSailRecordTypesUrl() {
        sailRecordTypesUrl = null;
    }

    /**
     * Sets a feed holding a single entry.
     *
     * @param feedEntry the entry feed
     */
    public void setSingleEntryFeed(FeedEntry feedEntry) {
        // A fresh feed is built on each call, so the previous single entry drops out of getEntry
        // lookups.
        singleEntryFeed = new Feed();
        singleEntryFeed.addEntry(feedEntry);
    }

    public FlatActionList getAvailableActions() {
        return availableActions;
    }

    public void setAvailableActions(FlatActionList actions) {
        // Marks actions as retrieved even when actions is null, so callers can tell that a fetch
        // took place.
        actionsRetrieved = true;
        availableActions = actions;
    }

    public void updateUserAvatarUrl(Uri avatarUri) {
        // A null URI is ignored and the previous URL is kept. updateUserCoverPhotoUrl below
        // follows the same rule.
        if (avatarUri != null) {
            userAvatarUrl = avatarUri;
        }
    }

    public void updateUserCoverPhotoUrl(Uri coverPhotoUri) {
        if (coverPhotoUri != null) {
            userCoverPhotoUrl = coverPhotoUri;
        }
    }

    public Feed getSearchResultsFeed() {
        return searchResultsFeed;
    }

    public void setSearchResultsFeed(Feed searchResultsFeed) {
        this.searchResultsFeed = searchResultsFeed;
    }

    public List<Record> getSearchResultsRecords() {
        return searchResultsRecords;
    }

    public void setSearchResultsRecords(List<Record> searchResultsRecords) {
        this.searchResultsRecords = searchResultsRecords;
    }

    public List<Group> getBroadcastGroups() {
        return broadcastGroups;
    }

    /**
     * Creates and initializes the service once per session. reset sets it to null, so the next
     * call builds a new one. Synchronized so concurrent callers do not both create one.
     */
    public synchronized void initializeTypeService(Context applicationContext) {
        if (typeService == null) {
            typeService = new TypeService();
            typeService.initialize(applicationContext);
        }
    }

    public TypeService getTypeService() {
        return typeService;
    }

    public void setBroadcastGroups(List<Group> broadcastGroups) {
        this.broadcastGroups = broadcastGroups;
    }

    public void setReports(List<Report> reports) {
        this.reports = reports;
    }

    public List<Report> getReports() {
        return reports;
    }

    public void setRecordTypes(List<RecordType> recordTypes) {
        this.recordTypes = recordTypes;
    }

    public List<RecordType> getRecordTypes() {
        return recordTypes;
    }

    public boolean isActionsRetrieved() {
        return actionsRetrieved;
    }

    public boolean isTempoUser() {
        return isTempoUser;
    }

    public AndroidNavigationLayout getNavigationLayout() {
        return navigationLayout;
    }

    public AbstractCdt getUserStartPageLink() {
        // A blank string returns null without parsing. A parse failure is logged and also gives
        // null, so callers cannot tell the two cases apart. The result is not cached, and
        // typeService is passed as it stands, even if null.
        if (Utils.isStringBlank(userStartPageJson)) {
            return null;
        }
        AbstractCdt userStartPage = null;
        try {
            userStartPage = Utils.createCdt(userStartPageJson, typeService);
        } catch (Exception e) {
            Timber.e("Could not load user start page");
        }
        return userStartPage;
    }

    /**
     * Clears all session state.
     */
    public void reset() {
        Timber.i("Reset the Session");
        initialized = false;
        newsFeed = null;
        tasksFeed = null;
        searchResultsFeed = null;
        latestRecordNewsFeed = null;
        singleEntryFeed = null;
        availableActions = null;
        reports = null;
        recordTypes = null;
        broadcastGroups = Collections.emptyList();
        actionsRetrieved = false;
        supportsNtvListFormat = false;
        supportsFollowers = false;
        tasksRefreshNeeded = false;
        addFavoriteUrl = null;
        userAvatarUrl = null;
        userCoverPhotoUrl = null;
        searchUrl = null;
        actionsUrl = null;
        groupsUrl = null;
        sendMessageUrl = null;
        menuLinks = new MainMenuLinks();
        offlineAvailableTasksUrl = null;
        showTempoLink = true;
        // Clears a static cache on RecordTv, which is process-wide rather than tied to this
        // instance.
        RecordTv.clearPropertyIndexCache();
        typeService = null;
        // Null checks cover the no-argument constructor, which leaves these dependencies null.
        if (avatarCache != null) {
            avatarCache.clear();
        }
        if (formService != null) {
            formService.reset();
        }
        uriTemplateProvider = null;
        cachedUriTemplates = new SessionUriTemplates();
        taskDownloadStateCache.clear();
        defaultTasksFilter = null;
        discoverableSites = null;
        userStartPageJson = null;
        showTasksInSite = false;
        customTypefaceFamily = null;
        customTypefaceConfigs = null;
        regularTypeface = null;
        boldTypeface = null;
        italicTypeface = null;
        boldItalicTypeface = null;
        systemTypesUri = null;
        sitesOfflineTaskView = null;
        sitesTaskView = null;
        localeMaps = new HashMap<>();
        serverVersion = null;
        offlineBundleVersion = null;
        serverSupportsDynamicOffline = null;
        serverSupportsPageContextLinks = false;
        // Runs after the fields above are cleared. Besides the site defaults, it also resets
        // isTempoUser and clears currentSitePageUrl.
        resetSiteProperties();

        // Registered services are reset last, after this manager's own state. The set itself is
        // kept, so registrations survive reset.
        for (ResettableService resettableService : resettableServices) {
            resettableService.reset();
        }
    }

    public List<Feed> getValidFeeds() {
        List<Feed> list = Lists.newArrayList();
        // Returns a new list on each call, in the order news, tasks, single entry, search results,
        // latest record news, which differs from getEntry's search order. The list is empty when
        // no feed is set.
        for (Feed feed : new Feed[] {newsFeed, tasksFeed, singleEntryFeed, searchResultsFeed, latestRecordNewsFeed}) {
            if (feed != null) {
                list.add(feed);
            }
        }
        return list;
    }

    public Uri getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public Uri getUserCoverPhotoUrl() {
        return userCoverPhotoUrl;
    }

    public Uri getSearchUrl() {
        return searchUrl;
    }

    public boolean areSocialTasksSupported() {
        return supportsSocialTasks;
    }

    /**
     * Checks if the server supports SAIL content.
     *
     * @return true if SAIL is supported on the server.
     */
    public boolean isSAILSupported() {
        return supportsNtvListFormat;
    }

    /**
     * Whether the server serves sites of several pages, each loaded on its own.
     */
    public boolean areMultiPageSitesSupported() {
        // Reads the templates merged so far, so the answer can change as responses add templates.
        return SitesPageUriTemplate.hasTemplate(uriTemplateProvider);
    }

    public boolean isNtvListFormatSupported() {
        return supportsNtvListFormat;
    }

    public void setNtvListFormatSupported(boolean supportsNtvListFormat) {
        this.supportsNtvListFormat = supportsNtvListFormat;
    }

    public boolean areFollowersSupported() {
        return supportsFollowers;
    }

    public boolean areAdvancedMessagesSupported() {
        return supportsAdvancedMessages;
    }

    public void markTasksRefreshNeeded() {
        // Read by isTasksRefreshNeeded. It stays set until setTasksFeed stores a new tasks feed or
        // reset runs.
        this.tasksRefreshNeeded = true;
    }

    public boolean isTasksRefreshNeeded() {
        return tasksRefreshNeeded;
    }

    public Uri getRecordsUrl() {
        return menuLinks.getRecords();
    }

    public Uri getReportsUrl() {
        return menuLinks.getReports();
    }

    private boolean hasMenuLinks() {
        return menuLinks.hasMenuLinks();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSiteInitialized() {
        return siteInitialized;
    }

    public Uri getAddFavoriteUrl() {
        return addFavoriteUrl;
    }

    public Uri getActionsUrl() {
        return actionsUrl;
    }

    public Uri getGroupsUrl() {
        return groupsUrl;
    }

    public Uri getSendMessageRecipientsUrl() {
        return sendMessageRecipientsUrl;
    }

    public Uri getSendTaskRecipientsUrl() {
        return sendTaskRecipientsUrl;
    }

    public Uri getSendMessageUrl() {
        return sendMessageUrl;
    }

    public AttachmentUrlTemplate getAttachmentUrlTemplate() {
        // This check and the one in getThumbnailUrlTemplate guard the holder itself. The other
        // template getters read it directly.
        if (cachedUriTemplates == null) {
            return null;
        }
        // Each template getter follows this pattern. It builds its wrapper on the first call that
        // finds a provider and returns null while the provider is null, trying again next time.
        // Once built, the wrapper is kept until reset, even if addUriTemplates later replaces the
        // provider.
        if (cachedUriTemplates.attachmentUrlTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.attachmentUrlTemplate = new AttachmentUrlTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.attachmentUrlTemplate;
    }

    public RecordUriTemplate getRecordDashboardUrlTemplate() {
        if (cachedUriTemplates.recordDashboardUrlTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.recordDashboardUrlTemplate = new RecordUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.recordDashboardUrlTemplate;
    }

    public RecordNewsUriTemplate getRecordNewsUrlTemplate() {
        if (cachedUriTemplates.recordNewsUrlTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.recordNewsUrlTemplate = new RecordNewsUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.recordNewsUrlTemplate;
    }

    public SiteUriTemplate getSiteUriTemplate() {
        if (cachedUriTemplates.siteUriTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.siteUriTemplate = new SiteUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.siteUriTemplate;
    }

    public StartProcessLinkUriTemplate getStartProcessLinkTemplate() {
        if (cachedUriTemplates.startProcessLinkUriTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.startProcessLinkUriTemplate = new StartProcessLinkUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.startProcessLinkUriTemplate;
    }

    public TempoActionLinkTemplate getTempoActionLinkTemplate() {
        if (cachedUriTemplates.tempoActionLinkTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.tempoActionLinkTemplate = new TempoActionLinkTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.tempoActionLinkTemplate;
    }

    public ThumbnailUriTemplate getThumbnailUrlTemplate() {
        if (cachedUriTemplates == null) {
            return null;
        }
        if (cachedUriTemplates.thumbnailUrlTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.thumbnailUrlTemplate = new ThumbnailUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.thumbnailUrlTemplate;
    }

    public RelatedActionQuickTaskLinkUriTemplate getRelatedActionQuickTaskLinkUriTemplate() {
        if (cachedUriTemplates.relatedActionQuickTaskLinkUriTemplate == null && uriTemplateProvider != null) {
            // This wrapper also needs a current account, built with that account's server context.
            // Without an account it stays null, and later calls try again.
            Account account = accounts.getCurrentAccount();
            if (account != null) {
                cachedUriTemplates.relatedActionQuickTaskLinkUriTemplate = new RelatedActionQuickTaskLinkUriTemplate(account.getServerWithContext(), uriTemplateProvider);
            }
        }
        return cachedUriTemplates.relatedActionQuickTaskLinkUriTemplate;
    }

    public ProcessTaskUriTemplate getProcessTaskUriTemplate() {
        if (cachedUriTemplates.processTaskUriTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.processTaskUriTemplate = new ProcessTaskUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.processTaskUriTemplate;
    }

    public TaskListUriTemplate getSitesTaskListUriTemplate() {
        if (cachedUriTemplates.taskListUriTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.taskListUriTemplate = new TaskListUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.taskListUriTemplate;
    }

    public FavoriteTaskUriTemplate getFavoriteTaskUriTemplate() {
        if (cachedUriTemplates.favoriteTaskUriTemplate == null && uriTemplateProvider != null) {
            cachedUriTemplates.favoriteTaskUriTemplate = new FavoriteTaskUriTemplate(uriTemplateProvider);
        }
        return cachedUriTemplates.favoriteTaskUriTemplate;
    }

    public boolean isShowTempoLink() {
        return showTempoLink;
    }

    public void setShowTempoLink(boolean showTempoLink) {
        this.showTempoLink = showTempoLink;
    }

    public Uri getMessageAttachmentUploadUrl() {
        return messageAttachmentUploadUrl;
    }

    public boolean areAttachmentsSupported() {
        return supportsAttachments;
    }

    public List<Report> getSearchResultsReports() {
        return searchResultsReports;
    }

    public void setSearchResultsReports(List<Report> searchResultsReports) {
        this.searchResultsReports = searchResultsReports;
    }

    public UriTemplateProvider getUriTemplateProvider() {
        return uriTemplateProvider;
    }

    public void setUriTemplateProvider(UriTemplateProvider uriTemplateProvider) {
        this.uriTemplateProvider = uriTemplateProvider;
    }

    private void addUriTemplates(UriTemplateBuilderAndroid templateBuilder) {
        // Existing templates are added before the new ones, and a new provider is built each time.
        // If the builder gives no provider, the result holds only the templates gathered so far.
        UriTemplateProviderBuilder mergedTemplates = new UriTemplateProviderBuilderImpl();
        if (uriTemplateProvider != null) {
            mergedTemplates.addUriTemplates(uriTemplateProvider);
        }
        UriTemplateProvider extraUriTemplateProvider = templateBuilder.getUriTemplateProvider();
        if (extraUriTemplateProvider != null) {
            mergedTemplates.addUriTemplates(extraUriTemplateProvider);
        }
        uriTemplateProvider = mergedTemplates.build();
    }

    /**
     * Templates are taken from both the response headers and the body, through the builder.
     */
    public void addUriTemplatesFromResponse(HttpHeaders headers, String body) {
        // note, SpringHttpHeaders is an adapter class so that we can use templates created in Spring API
        addUriTemplates(new UriTemplateBuilderAndroid(new SpringHttpHeaders(headers), body));
    }

    public void addUriTemplatesFromSailResponse(HttpHeaders headers, String body) {
        // Only the "#u" member of the JSON body is passed on as the body. When that member is
        // absent, the body passed is null while the headers are still used.
        addUriTemplatesFromResponse(headers, getBodyUriTemplates(body));
    }

    private static String getBodyUriTemplates(String response) {
        // Parses the whole response as JSON just to read the "#u" key, and returns null when that
        // key is absent.
        Object responseJson = JsonObject.newJsonObject(response);
        if (JsonObject.has(responseJson, "#u")) {
            return JsonObject.optString(responseJson, "#u");
        }
        return null;
    }

    public Uri getMyProfileUri() {
        return myProfileUri;
    }

    public boolean supportsSitePageContextLinks() {
        // Fixed when initializeSession runs; templates added later do not change it.
        return serverSupportsPageContextLinks;
    }

    public boolean isModernUiServer() {
        return supportsModernUi;
    }

    public void setModernUiSupported(boolean modernUiSupported) {
        // isModernUiServer and isModernUiSupported both read this same flag.
        supportsModernUi = modernUiSupported;
    }

    public boolean isModernUiSupported() {
        return this.supportsModernUi;
    }

    public boolean areSailRecordsSupported() {
        // Based on whether the root feed gave a SAIL record types URL, so resetSailRecordTypesUrl
        // turns this off.
        return sailRecordTypesUrl != null;
    }

    public boolean isMultipartCsrfHeaderSupported() {
        return supportsMultipartCsrfHeader;
    }

    public boolean isWebContentFieldSupported() {
        return supportsWebContentField;
    }

    public void setSupportsWebContentField(boolean supportsWebContentField) {
        this.supportsWebContentField = supportsWebContentField;
    }

    public String getSailRecordTypesUrl() {
        return sailRecordTypesUrl;
    }

    /**
     * Holder for lazily built template wrappers. Each field is null until its getter first runs
     * while a provider exists. The outer class reads and writes these private fields directly.
     */
    public class SessionUriTemplates {
        private AttachmentUrlTemplate attachmentUrlTemplate;
        private RecordUriTemplate recordDashboardUrlTemplate;
        private RecordNewsUriTemplate recordNewsUrlTemplate;
        private SiteUriTemplate siteUriTemplate;
        private StartProcessLinkUriTemplate startProcessLinkUriTemplate;
        private TempoActionLinkTemplate tempoActionLinkTemplate;
        private ThumbnailUriTemplate thumbnailUrlTemplate;
        private RelatedActionQuickTaskLinkUriTemplate relatedActionQuickTaskLinkUriTemplate;
        private ProcessTaskUriTemplate processTaskUriTemplate;
        private TaskListUriTemplate taskListUriTemplate;
        private FavoriteTaskUriTemplate favoriteTaskUriTemplate;
    }

    public String getCurrentSitePageUrl() {
        return currentSitePageUrl;
    }

    public void setCurrentSitePageUrl(String currentPageUrl) {
        currentSitePageUrl = currentPageUrl;
    }

    public List<DiscoverableSiteInfo> getDiscoverableSites() {
        return discoverableSites;
    }

    public void setDiscoverableSites(List<DiscoverableSiteInfo> discoverableSites) {
        // Sorts the caller's list in place, ignoring case, so the caller sees it reordered. For
        // example, [beta, Alpha] becomes [Alpha, beta]. Each site needs a non-null name, and a
        // null list is stored as null.
        if (discoverableSites != null) {
            Collections.sort(discoverableSites, (first, second) -> first.getName().compareToIgnoreCase(second.getName()));
        }
        this.discoverableSites = discoverableSites;
    }

    public boolean isOfflineEnabled() {
        // All four conditions must hold: a current account, that account's offline flag (synced
        // during initializeSession), the user's offline preference, and version compatibility.
        Account currentAccount = accounts.getCurrentAccount();
        return currentAccount != null && currentAccount.isOfflineSupported() && preferences.isOfflineEnabled() && isVersionCompatibleForOffline;
    }

    public boolean serverSupportsDynamicOffline() {
        // Computed once, from whether the environment template yields a system rules URI, then
        // cached until reset. Templates added later do not change the cached answer, so the first
        // call should come after the root feed's templates are merged.
        if (serverSupportsDynamicOffline == null) {
            SailEnvironmentDataUriTemplate sailEnvironmentDataUriTemplate = new SailEnvironmentDataUriTemplate(uriTemplateProvider);
            serverSupportsDynamicOffline = sailEnvironmentDataUriTemplate.getSystemRulesUri() != null;
        }
        return serverSupportsDynamicOffline;
    }

    public boolean isShowTasksInSite() {
        return showTasksInSite;
    }

    public void setShowTasksInSite(boolean showTasksInSite) {
        this.showTasksInSite = showTasksInSite;
    }

    public void registerResettableService(ResettableService service) {
        // Registrations are kept across reset, so each service is reset on every later reset call
        // too.
        resettableServices.add(service);
    }

    public String getSitesTaskView() {
        return sitesTaskView;
    }

    public String getSitesOfflineTaskView() {
        return sitesOfflineTaskView;
    }

    public CustomTypefaceConfigs getCustomTypefaceConfigs() {
        return customTypefaceConfigs;
    }

    public void setCustomTypefaceFamily(String customTypefaceFamily) {
        this.customTypefaceFamily = customTypefaceFamily;
    }

    public String getCustomTypefaceFamily() {
        return customTypefaceFamily;
    }

    public void setRegularTypeface(Typeface regularTypeface) {
        this.regularTypeface = regularTypeface;
    }

    public void setBoldTypeface(Typeface boldTypeface) {
        this.boldTypeface = boldTypeface;
    }

    public void setItalicTypeface(Typeface italicTypeface) {
        this.italicTypeface = italicTypeface;
    }

    public void setBoldItalicTypeface(Typeface boldItalicTypeface) {
        this.boldItalicTypeface = boldItalicTypeface;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public Typeface getItalicTypeface() {
        return italicTypeface;
    }

    public Typeface getBoldItalicTypeface() {
        return boldItalicTypeface;
    }

    public Map<String, Map<String, String>> getLocaleMaps() {
        return localeMaps;
    }

    public Version getServerVersion() {
        return serverVersion;
    }

    public String getOfflineBundleVersion() {
        // The stored version is exposed only when the server supports dynamic offline; otherwise
        // this returns null, whatever value is stored.
        return serverSupportsDynamicOffline() ? offlineBundleVersion : null;
    }

    public void setOfflineBundleVersion(String offlineBundleVersion) {
        this.offlineBundleVersion = offlineBundleVersion;
    }

    public boolean enableOfflineBatchedRequestsOptimization() {
        // Delegates to the injected client features, so it needs the injected constructor.
        return clientFeatures.enableOfflineBatchedRequestsOptimization();
    }

    /**
     * For services whose state must be cleared along with the session. reset calls each registered
     * one after clearing this manager's own fields.
     */
    public interface ResettableService {
        void reset();
    }

}
