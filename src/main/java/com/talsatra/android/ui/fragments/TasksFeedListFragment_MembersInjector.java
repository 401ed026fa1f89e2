/*
 * Fills the injectable fields of a TasksFeedListFragment from twenty-four Providers captured at
 * construction, following the MembersInjector contract from Dagger. injectMembers works in three
 * groups: first the OfflineAwareListFragment_MembersInjector setters, then the
 * FeedListFragment_MembersInjector setters, then the twelve static setters declared here. It calls
 * get() on each provider once per injection. Only the avatar-helper Provider is handed over
 * unresolved, so the fragment can ask it for instances later. The static setters each just assign
 * one field, so those fields must be visible from this package.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksFeedListFragment_MembersInjector implements MembersInjector<TasksFeedListFragment> {
    /**
     * The fields come in groups that match injectMembers: the first three feed
     * OfflineAwareListFragment setters, the next nine feed FeedListFragment setters, and the last
     * twelve feed the setters in this class.
     */
    private final Provider<NetworkChangeReceiver> receiverProvider;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<ActivityLock> lockProvider;
    /**
     * Providers of the same type, such as sessionProvider, sessionProvider2 and sessionProvider3,
     * are kept apart because each feeds a different setter. Each get() call is separate, so
     * whether the fragment ends up with one SessionManager or several depends on how these
     * providers are bound.
     */
    private final Provider<SessionManager> sessionProvider2;
    private final Provider<FeedService> feedServiceProvider;
    /**
     * Stored as a Provider and passed on as one, never resolved here, so LoadListAvatarsHelper
     * instances are created only when the fragment asks for them.
     */
    private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;
    private final Provider<FeedAdapterFactory> feedAdapterFactoryProvider;
    private final Provider<AccountsProvider> accountsProvider;
    private final Provider<AccountDataDbProvider> accountDataDbProvider;
    private final Provider<ReactFeatures> reactFeaturesProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<IntentProvider> intentProvider;
    private final Provider<TaskManager> taskManagerProvider;
    /**
     * Second ReactFeatures and IntentProvider sources. They fill this class's own fields, not the
     * FeedListFragment ones filled from reactFeaturesProvider and intentProvider.
     */
    private final Provider<ReactFeatures> reactFeaturesProvider2;
    private final Provider<IntentProvider> intentProvider2;
    private final Provider<SessionManager> sessionProvider3;
    private final Provider<Bus> busProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider2;
    private final Provider<AccountsProvider> accountProvider;
    private final Provider<CacheControllerProvider> cacheControllerProvider;
    private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;
    private final Provider<FormService> formServiceProvider;
    private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;
    private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

    /**
     * Takes the providers purely by position and stores each in the field with the same role.
     * Several parameters share a type, so swapping two of them, for example sessionProvider and
     * sessionProvider2, still compiles but sends each value to the other setter. The order must
     * stay in step with create and injectMembers.
     */
    public TasksFeedListFragment_MembersInjector(Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider, Provider<SessionManager> sessionProvider2, Provider<FeedService> feedServiceProvider, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider, Provider<FeedAdapterFactory> feedAdapterFactoryProvider, Provider<AccountsProvider> accountsProvider, Provider<AccountDataDbProvider> accountDataDbProvider, Provider<ReactFeatures> reactFeaturesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<IntentProvider> intentProvider, Provider<TaskManager> taskManagerProvider, Provider<ReactFeatures> reactFeaturesProvider2, Provider<IntentProvider> intentProvider2, Provider<SessionManager> sessionProvider3, Provider<Bus> busProvider, Provider<AnalyticsService> analyticsServiceProvider2, Provider<AccountsProvider> accountProvider, Provider<CacheControllerProvider> cacheControllerProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<FormService> formServiceProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider) {
        this.receiverProvider = receiverProvider;
        this.sessionProvider = sessionProvider;
        this.lockProvider = lockProvider;
        this.sessionProvider2 = sessionProvider2;
        this.feedServiceProvider = feedServiceProvider;
        this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
        this.feedAdapterFactoryProvider = feedAdapterFactoryProvider;
        this.accountsProvider = accountsProvider;
        this.accountDataDbProvider = accountDataDbProvider;
        this.reactFeaturesProvider = reactFeaturesProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.intentProvider = intentProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.reactFeaturesProvider2 = reactFeaturesProvider2;
        this.intentProvider2 = intentProvider2;
        this.sessionProvider3 = sessionProvider3;
        this.busProvider = busProvider;
        this.analyticsServiceProvider2 = analyticsServiceProvider2;
        this.accountProvider = accountProvider;
        this.cacheControllerProvider = cacheControllerProvider;
        this.networkChangeReceiverProvider = networkChangeReceiverProvider;
        this.formServiceProvider = formServiceProvider;
        this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
        this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    }

    /**
     * Static factory that forwards all twenty-four providers to the constructor in the same order.
     * Any added provider must be inserted at the matching position in both parameter lists.
     */
    public static MembersInjector<TasksFeedListFragment> create(Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider, Provider<SessionManager> sessionProvider2, Provider<FeedService> feedServiceProvider, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider, Provider<FeedAdapterFactory> feedAdapterFactoryProvider, Provider<AccountsProvider> accountsProvider, Provider<AccountDataDbProvider> accountDataDbProvider, Provider<ReactFeatures> reactFeaturesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<IntentProvider> intentProvider, Provider<TaskManager> taskManagerProvider, Provider<ReactFeatures> reactFeaturesProvider2, Provider<IntentProvider> intentProvider2, Provider<SessionManager> sessionProvider3, Provider<Bus> busProvider, Provider<AnalyticsService> analyticsServiceProvider2, Provider<AccountsProvider> accountProvider, Provider<CacheControllerProvider> cacheControllerProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<FormService> formServiceProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider) {
        return new TasksFeedListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, sessionProvider2, feedServiceProvider, loadEntryAvatarTaskProvider, feedAdapterFactoryProvider, accountsProvider, accountDataDbProvider, reactFeaturesProvider, analyticsServiceProvider, intentProvider, taskManagerProvider, reactFeaturesProvider2, intentProvider2, sessionProvider3, busProvider, analyticsServiceProvider2, accountProvider, cacheControllerProvider, networkChangeReceiverProvider, formServiceProvider, offlineFormManagerFactoryProvider, offlineEvaluatorControllerProvider);
    }

    /**
     * Resolves each provider and writes the result into the fragment. There are no null checks, so
     * a provider that returns null leaves that field null. A provider that throws stops the
     * injection partway, with the earlier fields already set. Calling this twice asks every
     * provider again and overwrites the fields.
     */
    @Override
    public void injectMembers(TasksFeedListFragment instance) {
        OfflineAwareListFragment_MembersInjector.injectReceiver(instance, this.receiverProvider.get());
        OfflineAwareListFragment_MembersInjector.injectSession(instance, this.sessionProvider.get());
        OfflineAwareListFragment_MembersInjector.injectLock(instance, this.lockProvider.get());
        // From here the FeedListFragment setters run. This uses a second SessionManager source,
        // separate from the one given to OfflineAwareListFragment above.
        FeedListFragment_MembersInjector.injectSession(instance, this.sessionProvider2.get());
        FeedListFragment_MembersInjector.injectFeedService(instance, this.feedServiceProvider.get());
        // Unlike its neighbours, this passes the Provider itself rather than a resolved object.
        FeedListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, this.loadEntryAvatarTaskProvider);
        FeedListFragment_MembersInjector.injectFeedAdapterFactory(instance, this.feedAdapterFactoryProvider.get());
        FeedListFragment_MembersInjector.injectAccounts(instance, this.accountsProvider.get());
        FeedListFragment_MembersInjector.injectAccountDataDbProvider(instance, this.accountDataDbProvider.get());
        FeedListFragment_MembersInjector.injectReactFeatures(instance, this.reactFeaturesProvider.get());
        FeedListFragment_MembersInjector.injectAnalyticsService(instance, this.analyticsServiceProvider.get());
        FeedListFragment_MembersInjector.injectIntentProvider(instance, this.intentProvider.get());
        // The remaining twelve calls use this class's own static setters below, each fed by its
        // own provider.
        injectTaskManager(instance, this.taskManagerProvider.get());
        injectReactFeatures(instance, this.reactFeaturesProvider2.get());
        injectIntentProvider(instance, this.intentProvider2.get());
        // The third SessionManager source. It writes TasksFeedListFragment's session field through
        // this class's static injectSession, not the FeedListFragment one.
        injectSession(instance, this.sessionProvider3.get());
        injectBus(instance, this.busProvider.get());
        injectAnalyticsService(instance, this.analyticsServiceProvider2.get());
        injectAccountProvider(instance, this.accountProvider.get());
        injectCacheControllerProvider(instance, this.cacheControllerProvider.get());
        injectNetworkChangeReceiver(instance, this.networkChangeReceiverProvider.get());
        injectFormService(instance, this.formServiceProvider.get());
        injectOfflineFormManagerFactory(instance, this.offlineFormManagerFactoryProvider.get());
        injectOfflineEvaluatorController(instance, this.offlineEvaluatorControllerProvider.get());
    }

    /**
     * Each static setter below only assigns one field of the given fragment, with no checks, so it
     * can also be called on its own to replace a single dependency.
     */
    public static void injectTaskManager(TasksFeedListFragment instance, TaskManager taskManager) {
        instance.taskManager = taskManager;
    }

    public static void injectReactFeatures(TasksFeedListFragment instance, ReactFeatures reactFeatures) {
        instance.reactFeatures = reactFeatures;
    }

    public static void injectIntentProvider(TasksFeedListFragment instance, IntentProvider intentProvider) {
        instance.intentProvider = intentProvider;
    }

    public static void injectSession(TasksFeedListFragment instance, SessionManager session) {
        instance.session = session;
    }

    public static void injectBus(TasksFeedListFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectAnalyticsService(TasksFeedListFragment instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    /**
     * Writes accountProvider, a field distinct from the accounts field that
     * FeedListFragment_MembersInjector.injectAccounts fills from accountsProvider.
     */
    public static void injectAccountProvider(TasksFeedListFragment instance, AccountsProvider accountProvider) {
        instance.accountProvider = accountProvider;
    }

    public static void injectCacheControllerProvider(TasksFeedListFragment instance, CacheControllerProvider cacheControllerProvider) {
        instance.cacheControllerProvider = cacheControllerProvider;
    }

    /**
     * Writes networkChangeReceiver, which is separate from the receiver set through
     * OfflineAwareListFragment_MembersInjector.injectReceiver, even though both hold a
     * NetworkChangeReceiver.
     */
    public static void injectNetworkChangeReceiver(TasksFeedListFragment instance, NetworkChangeReceiver networkChangeReceiver) {
        instance.networkChangeReceiver = networkChangeReceiver;
    }

    public static void injectFormService(TasksFeedListFragment instance, FormService formService) {
        instance.formService = formService;
    }

    public static void injectOfflineFormManagerFactory(TasksFeedListFragment instance, OfflineFormManagerFactory offlineFormManagerFactory) {
        instance.offlineFormManagerFactory = offlineFormManagerFactory;
    }

    /**
     * This is the last setter injectMembers calls, so when it runs every other field listed here
     * has already been written.
     */
    public static void injectOfflineEvaluatorController(TasksFeedListFragment instance, OfflineEvaluatorController offlineEvaluatorController) {
        instance.offlineEvaluatorController = offlineEvaluatorController;
    }
}
