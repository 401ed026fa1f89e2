package com.talsatra.android.inject.component;

import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesImageViewerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesImageViewerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesInAppBrowserAuthActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLegacyMobileFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLegacySailTimePickerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLinksToAppActivity;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.InAppBrowserAuthActivity;
import com.talsatra.android.ui.LegacyMobileFormActivity;
import com.talsatra.android.ui.LinksToAppActivity;
import com.talsatra.android.ui.fragments.ImageViewerFragment;
import com.talsatra.android.ui.fragments.dialogFragments.LegacySailTimePickerFragment;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

public final class DaggerApplicationComponent {

  /**
   * Member injector for LinksToAppActivity. It keeps only the parent component and looks up every
   * dependency from it at inject time, so it holds no other state.
   */
  private static final class LinksToAppActivitySubcomponentImpl implements AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent {
    private final LinksToAppActivitySubcomponentImpl linksToAppActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The activity argument matches the factory's create signature but is not stored. inject
     * receives its target separately.
     */
    private LinksToAppActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LinksToAppActivity linksToAppActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(LinksToAppActivity activity) {
      injectLinksToAppActivity(activity);
    }

    /**
     * Injection runs from the topmost supertype down: AbstractTabsActivity, then
     * BaseTalsatraActivity, then AbstractLinkHandlingActivity. Each injector writes the fields of
     * its own class. A binding that several levels declare (session, preferences, accounts, form
     * service) is therefore fetched and set once per level. Keep this order when adding a level,
     * so supertype fields are set before subclass fields.
     */
    private LinksToAppActivity injectLinksToAppActivity(LinksToAppActivity instance) {
      // The application instance is read straight from a component field, not through a provider.
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection. Each activity gets its own
      // controller and never shares one with another screen.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features come from component methods rather than provider
      // fields. Each activity receives whatever those methods return on that call.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method is called directly on every injection, with no provider in between. Each
      // activity gets the result of a separate call.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // get() is called again for a binding already fetched above. Whether it returns the same
      // object as the earlier calls depends on how sessionManagerProvider is scoped.
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // The instance is returned for chaining. inject itself ignores the return value.
      return instance;
    }
  }

  /**
   * Creates one LinksToAppActivity subcomponent per activity. A single factory instance serves the
   * whole application component.
   */
  private static final class LinksToAppActivitySubcomponentFactory implements AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LinksToAppActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent create(LinksToAppActivity activity) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null activity, so
      // null never reaches the subcomponent constructor.
      Preconditions.checkNotNull(activity);
      return new LinksToAppActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class LegacySailTimePickerFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent {
    private final LegacySailTimePickerFragmentSubcomponentImpl legacySailTimePickerFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacySailTimePickerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LegacySailTimePickerFragment legacySailTimePickerFragmentParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * Calling this leaves the fragment unchanged, because no members are set on it.
     */
    @Override
    public void inject(LegacySailTimePickerFragment fragment) {
    }
  }

  private static final class LegacySailTimePickerFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacySailTimePickerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent create(LegacySailTimePickerFragment fragment) {
      // A null fragment is rejected with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new LegacySailTimePickerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class LegacyMobileFormActivitySubcomponentImpl implements AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent {
    private final LegacyMobileFormActivitySubcomponentImpl legacyMobileFormActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacyMobileFormActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LegacyMobileFormActivity legacyMobileFormActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(LegacyMobileFormActivity activity) {
      injectLegacyMobileFormActivity(activity);
    }

    /**
     * This is the same supertype chain as LinksToAppActivity, with LegacyMobileFormActivity's own
     * injector last. After the supertypes, it sets its own session, feed, form, analytics and file
     * fields. Those fields get their own provider calls even though the supertypes already
     * received the same bindings.
     */
    private LegacyMobileFormActivity injectLegacyMobileFormActivity(LegacyMobileFormActivity instance) {
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // As with the other activities, a fresh OfflineBannerController is built per injection.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  private static final class LegacyMobileFormActivitySubcomponentFactory implements AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacyMobileFormActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent create(LegacyMobileFormActivity activity) {
      // A null activity is rejected with NullPointerException before the subcomponent is
      // constructed.
      Preconditions.checkNotNull(activity);
      return new LegacyMobileFormActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class InAppBrowserAuthActivitySubcomponentImpl implements AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent {
    private final InAppBrowserAuthActivitySubcomponentImpl inAppBrowserAuthActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private InAppBrowserAuthActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        InAppBrowserAuthActivity inAppBrowserAuthActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(InAppBrowserAuthActivity activity) {
      injectInAppBrowserAuthActivity(activity);
    }

    /**
     * This activity takes none of the tab or base activity members, only its own three. The
     * view-model factory and custom tabs launcher come from component methods, not provider
     * fields.
     */
    private InAppBrowserAuthActivity injectInAppBrowserAuthActivity(InAppBrowserAuthActivity instance) {
      com.talsatra.android.ui.InAppBrowserAuthActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      com.talsatra.android.ui.InAppBrowserAuthActivity_MembersInjector.injectCustomTabsLauncher(instance, applicationComponentImpl.defaultCustomTabsLauncher());
      com.talsatra.android.ui.InAppBrowserAuthActivity_MembersInjector.injectAppConfig(instance, applicationComponentImpl.talsatraConfigurations());
      return instance;
    }
  }

  private static final class InAppBrowserAuthActivitySubcomponentFactory implements AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InAppBrowserAuthActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent create(InAppBrowserAuthActivity activity) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new InAppBrowserAuthActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class ImageViewerFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent {
    private final ImageViewerFragmentSubcomponentImpl imageViewerFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ImageViewerFragment imageViewerFragmentParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ImageViewerFragment fragment) {
      injectImageViewerFragment(fragment);
    }

    /**
     * Only the file manager is injected. The fragment takes nothing else from the component.
     */
    private ImageViewerFragment injectImageViewerFragment(ImageViewerFragment instance) {
      com.talsatra.android.ui.fragments.ImageViewerFragment_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  private static final class ImageViewerFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent create(ImageViewerFragment fragment) {
      // A null fragment is rejected with NullPointerException before construction.
      Preconditions.checkNotNull(fragment);
      return new ImageViewerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Member injector for ImageViewerActivity. Like the others, it holds only the parent component
   * and ignores the activity passed to its constructor.
   */
  private static final class ImageViewerActivitySubcomponentImpl implements AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent {
    private final ImageViewerActivitySubcomponentImpl imageViewerActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ImageViewerActivity imageViewerActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }
  }
}
