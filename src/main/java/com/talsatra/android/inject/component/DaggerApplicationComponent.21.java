package com.talsatra.android.inject.component;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddCommentActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportAlertFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.model.forms.AbstractChartField;
import com.talsatra.android.model.forms.AbstractChartField_MembersInjector;
import com.talsatra.android.model.forms.AbstractFeedItemContainer_MembersInjector;
import com.talsatra.android.model.forms.AbstractImageContainerField;
import com.talsatra.android.model.forms.AbstractImageContainerField_MembersInjector;
import com.talsatra.android.model.forms.BarcodeField;
import com.talsatra.android.model.forms.BarcodeField_MembersInjector;
import com.talsatra.android.model.forms.ComponentSection;
import com.talsatra.android.model.forms.ComponentSection_MembersInjector;
import com.talsatra.android.model.forms.DynamicGridField;
import com.talsatra.android.model.forms.DynamicGridField_MembersInjector;
import com.talsatra.android.model.forms.FeedItemContainer;
import com.talsatra.android.model.forms.FileUploadField;
import com.talsatra.android.model.forms.FileUploadField_MembersInjector;
import com.talsatra.android.model.forms.GridField_MembersInjector;
import com.talsatra.android.model.forms.GridLayout;
import com.talsatra.android.model.forms.GridLayout_MembersInjector;
import com.talsatra.android.model.forms.HierarchyField;
import com.talsatra.android.model.forms.HierarchyField_MembersInjector;
import com.talsatra.android.model.forms.LinkField;
import com.talsatra.android.model.forms.LinkField_MembersInjector;
import com.talsatra.android.model.forms.LocationField;
import com.talsatra.android.model.forms.LocationField_MembersInjector;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.model.forms.MultipleFileUploadField_MembersInjector;
import com.talsatra.android.model.forms.PeopleField;
import com.talsatra.android.model.forms.PeopleField_MembersInjector;
import com.talsatra.android.model.forms.PickerField;
import com.talsatra.android.model.forms.PickerField_MembersInjector;
import com.talsatra.android.model.forms.RecordFeedItemContainerCreator;
import com.talsatra.android.model.forms.RecordNewsField;
import com.talsatra.android.model.forms.RecordNewsField_MembersInjector;
import com.talsatra.android.model.forms.RichTextDisplayField;
import com.talsatra.android.model.forms.RichTextDisplayField_MembersInjector;
import com.talsatra.android.model.forms.TempoGridField;
import com.talsatra.android.model.forms.UserSummaryLayout;
import com.talsatra.android.model.forms.UserSummaryLayout_MembersInjector;
import com.talsatra.android.model.forms.VideoField;
import com.talsatra.android.model.forms.VideoField_MembersInjector;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.TalsatraFirebaseMessagingService;
import com.talsatra.android.service.TalsatraFirebaseMessagingService_MembersInjector;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.ui.AbstractAttachmentAwareActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.AddCommentActivity;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.MediaMetadataServiceImpl;
import com.talsatra.android.ui.adapters.CompactPeoplePickerAdapter;
import com.talsatra.android.ui.forms.ButtonLayoutView;
import com.talsatra.android.ui.forms.ButtonLayoutView_MembersInjector;
import com.talsatra.android.ui.forms.ButtonView;
import com.talsatra.android.ui.forms.ButtonView_MembersInjector;
import com.talsatra.android.ui.forms.TableGridView;
import com.talsatra.android.ui.forms.TableGridView_MembersInjector;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker;
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker_MembersInjector;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.widget.LocationUpdatesProvider;
import com.talsatra.android.widget.OfflineBannerController;
import com.facebook.react.modules.dialog.AlertFragment;
import com.squareup.otto.Bus;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerApplicationComponent {
  /**
   * Holds the application-wide providers. Subcomponents keep a reference to this one instance and
   * read its fields, so the fields must be set before any subcomponent injects.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {

    private final ApplicationProvidesModule applicationProvidesModule;

    /**
     * Provider fields are set on the component itself, and the nested subcomponents read them
     * directly.
     */
    private Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider;

    private Provider<AccountDataDbProvider> accountDataDbProvider;

    private Provider<AccountsProvider> accountsProvider;

    private Provider<FormService> formServiceProvider;

    private Provider<Bus> providesBusProvider;

    private Provider<FeedService> feedServiceProvider;

    private Provider<MediaMetadataServiceImpl> mediaMetadataServiceImplProvider;

    private Provider<IntentProvider> bindIntentProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<DeviceAttributes> bindDeviceAttributesProvider;

    private Provider<ChartWebViewProvider> bindChartWebViewProvider;

    private Provider<LoadListAvatarsHelper> loadListAvatarsHelperProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<LocationUpdatesProvider> bindLocationUpdatesProvider;

    private Provider<CompactPeoplePickerAdapter> compactPeoplePickerAdapterProvider;

    private Provider<OfflineFormManagerFactory> bindOfflineFormManagerFactoryProvider;

    private Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

    /**
     * Sets every injected member of a cleanup worker from the application graph. Each provider's
     * get() is called once per member, so whether two workers share a dependency depends on how
     * that binding is scoped, not on this method.
     */
    private OfflineFormsCleanupWorker injectOfflineFormsCleanupWorker(
        OfflineFormsCleanupWorker instance) {
      OfflineFormsCleanupWorker_MembersInjector.injectAccountDataDbProvider(instance, accountDataDbProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectAccountsProvider(instance, accountsProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectFormService(instance, formServiceProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectBus(instance, providesBusProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectOfflineFormManagerFactory(instance, bindOfflineFormManagerFactoryProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
      // The active-forms tracker does not come from a stored provider field. The module method is
      // called directly on each injection, so any sharing across workers has to come from the
      // module itself.
      OfflineFormsCleanupWorker_MembersInjector.injectActiveOfflineFormsTracker(instance, ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory.providesActiveFormsTracker(applicationProvidesModule));
      return instance;
    }

    /**
     * Feed item containers and record container creators share one base injector. Both receive an
     * adapter factory through the same call.
     */
    private FeedItemContainer injectFeedItemContainer(FeedItemContainer instance) {
      AbstractFeedItemContainer_MembersInjector.injectAdapterFactory(instance, feedItemAdapterFactory());
      return instance;
    }

    private RecordFeedItemContainerCreator injectRecordFeedItemContainerCreator(
        RecordFeedItemContainerCreator instance) {
      // Goes through the base container injector rather than a type-specific one, so the creator
      // gets exactly the members that FeedItemContainer gets.
      AbstractFeedItemContainer_MembersInjector.injectAdapterFactory(instance, feedItemAdapterFactory());
      return instance;
    }

    /**
     * Barcode fields need device attributes and the intent provider; both are fetched at injection
     * time.
     */
    private BarcodeField injectBarcodeField(BarcodeField instance) {
      BarcodeField_MembersInjector.injectDeviceAttributes(instance, bindDeviceAttributesProvider.get());
      BarcodeField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      return instance;
    }

    private LinkField injectLinkField(LinkField instance) {
      LinkField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    /**
     * TempoGridField only gets the members shared by all grid fields. DynamicGridField gets the
     * same three members plus a session.
     */
    private TempoGridField injectTempoGridField(TempoGridField instance) {
      GridField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      GridField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      GridField_MembersInjector.injectImageLoader(instance, imageLoader());
      return instance;
    }

    /**
     * Shared grid-field members go first and the session is set last. This matches supertype
     * fields being filled before subclass fields.
     */
    private DynamicGridField injectDynamicGridField(DynamicGridField instance) {
      GridField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      GridField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      GridField_MembersInjector.injectImageLoader(instance, imageLoader());
      DynamicGridField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    /**
     * Injects through the abstract chart type, so any chart subclass passed here gets only the web
     * view provider and the session.
     */
    private AbstractChartField injectAbstractChartField(AbstractChartField instance) {
      AbstractChartField_MembersInjector.injectWebViewProvider(instance, bindChartWebViewProvider.get());
      AbstractChartField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    /**
     * Single and multiple file upload fields share these three members; the multiple variant also
     * gets a session.
     */
    private FileUploadField injectFileUploadField(FileUploadField instance) {
      FileUploadField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      FileUploadField_MembersInjector.injectFormService(instance, formServiceProvider.get());
      FileUploadField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private MultipleFileUploadField injectMultipleFileUploadField(MultipleFileUploadField instance) {
      MultipleFileUploadField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      MultipleFileUploadField_MembersInjector.injectFormService(instance, formServiceProvider.get());
      MultipleFileUploadField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      MultipleFileUploadField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private LocationField injectLocationField(LocationField instance) {
      LocationField_MembersInjector.injectLocationUpdatesProvider(instance, bindLocationUpdatesProvider.get());
      return instance;
    }

    private RichTextDisplayField injectRichTextDisplayField(RichTextDisplayField instance) {
      RichTextDisplayField_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      RichTextDisplayField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      // The network receiver here comes from the same provider that activities and the messaging
      // service use.
      RichTextDisplayField_MembersInjector.injectNetworkReceiver(instance, networkChangeReceiverImplProvider.get());
      return instance;
    }

    /**
     * Takes the abstract image container type; only the file manager is set, whatever the concrete
     * subclass.
     */
    private AbstractImageContainerField injectAbstractImageContainerField(
        AbstractImageContainerField instance) {
      AbstractImageContainerField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private VideoField injectVideoField(VideoField instance) {
      VideoField_MembersInjector.injectMetadataRetriever(instance, mediaMetadataServiceImplProvider.get());
      return instance;
    }

    private PeopleField injectPeopleField(PeopleField instance) {
      // The field receives the provider itself, not an adapter. The field can call get() later, as
      // often as it needs, instead of holding one adapter fixed at injection time.
      PeopleField_MembersInjector.injectPickerAdapterProvider(instance, compactPeoplePickerAdapterProvider);
      return instance;
    }

    private HierarchyField injectHierarchyField(HierarchyField instance) {
      HierarchyField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private PickerField injectPickerField(PickerField instance) {
      PickerField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private RecordNewsField injectRecordNewsField(RecordNewsField instance) {
      RecordNewsField_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      RecordNewsField_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
      RecordNewsField_MembersInjector.injectFeedAdapterFactory(instance, feedAdapterFactory());
      // The avatar helper is also handed over as a provider, so the news field obtains helpers
      // when it needs them rather than at injection.
      RecordNewsField_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadListAvatarsHelperProvider);
      return instance;
    }

    private ComponentSection injectComponentSection(ComponentSection instance) {
      ComponentSection_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private UserSummaryLayout injectUserSummaryLayout(UserSummaryLayout instance) {
      UserSummaryLayout_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      UserSummaryLayout_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private GridLayout injectGridLayout(GridLayout instance) {
      GridLayout_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      GridLayout_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    /**
     * Button layouts and single buttons receive device attributes the same way, through separate
     * injectors.
     */
    private ButtonLayoutView injectButtonLayoutView(ButtonLayoutView instance) {
      ButtonLayoutView_MembersInjector.injectAttributes(instance, bindDeviceAttributesProvider.get());
      return instance;
    }

    private TableGridView injectTableGridView(TableGridView instance) {
      TableGridView_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private ButtonView injectButtonView(ButtonView instance) {
      ButtonView_MembersInjector.injectAttributes(instance, bindDeviceAttributesProvider.get());
      return instance;
    }
  }

  /**
   * Per-service subcomponent. It exists for the length of one injection and resolves everything
   * through the parent component.
   */
  private static final class TalsatraFirebaseMessagingServiceSubcomponentImpl implements AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final TalsatraFirebaseMessagingServiceSubcomponentImpl talsatraFirebaseMessagingServiceSubcomponentImpl;

    /**
     * Only the parent component is stored. The service instance is not kept; it is passed again to
     * inject(), which sets its members.
     */
    private TalsatraFirebaseMessagingServiceSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImplParam,
        TalsatraFirebaseMessagingService talsatraFirebaseMessagingServiceParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
      this.talsatraFirebaseMessagingServiceSubcomponentImpl = this;
    }

    @Override
    public void inject(TalsatraFirebaseMessagingService talsatraFirebaseMessagingService) {
      injectTalsatraFirebaseMessagingService(talsatraFirebaseMessagingService);
    }

    private TalsatraFirebaseMessagingService injectTalsatraFirebaseMessagingService(
        TalsatraFirebaseMessagingService instance) {
      // The nested subcomponent reads the parent's provider fields directly. It keeps no providers
      // of its own, so every service instance here comes from the application graph.
      TalsatraFirebaseMessagingService_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectNetworkChangeReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectFirebaseRegistrationService(instance, applicationComponentImpl.firebaseRegistrationServiceProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectNotificationService(instance, applicationComponentImpl.bindPushNotificationServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates one messaging-service subcomponent per service instance, all tied to the same parent
   * component.
   */
  private static final class TalsatraFirebaseMessagingServiceSubcomponentFactory implements AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TalsatraFirebaseMessagingServiceSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImplParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
    }

    @Override
    public AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent create(
        TalsatraFirebaseMessagingService talsatraFirebaseMessagingService) {
      // A null service throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(talsatraFirebaseMessagingService);
      return new TalsatraFirebaseMessagingServiceSubcomponentImpl(applicationComponentImpl, talsatraFirebaseMessagingService);
    }
  }

  private static final class AlertFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final AlertFragmentSubcomponentImpl alertFragmentSubcomponentImpl;

    private AlertFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImplParam,
        AlertFragment alertFragmentParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
      this.alertFragmentSubcomponentImpl = this;
    }

    /**
     * No members are set on the fragment; the call returns without touching it.
     */
    @Override
    public void inject(AlertFragment alertFragment) {
    }
  }

  /**
   * Builds an alert-fragment subcomponent bound to the single parent component.
   */
  private static final class AlertFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlertFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImplParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
    }

    @Override
    public AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent create(AlertFragment fragment) {
      // Rejects a null fragment with NullPointerException before the subcomponent is created.
      Preconditions.checkNotNull(fragment);
      return new AlertFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class AddCommentActivitySubcomponentImpl implements AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final AddCommentActivitySubcomponentImpl addCommentActivitySubcomponentImpl;

    private AddCommentActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImplParam,
        AddCommentActivity addCommentActivityParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
      this.addCommentActivitySubcomponentImpl = this;
    }

    @Override
    public void inject(AddCommentActivity addCommentActivity) {
      injectAddCommentActivity(addCommentActivity);
    }

    /**
     * Members are set from the topmost activity class down: tabs base, then BaseTalsatraActivity,
     * then the attachment-aware class. This way, fields a subclass injects are written after those
     * its supertypes inject.
     */
    private AddCommentActivity injectAddCommentActivity(AddCommentActivity instance) {
      // The application instance is held as a plain field on the parent component rather than
      // behind a provider, so it is passed as-is.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      // The session manager and preferences are each fetched more than once in this method because
      // separate class levels declare their own fields. Every get() call fills a different field.
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // Each injected activity gets a fresh banner controller that is built here, not taken from
      // the graph. It is never shared between activities.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // As with the tracker, this handler comes from calling the module method directly, once per
      // injection.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractAttachmentAwareActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractAttachmentAwareActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  /**
   * Produces a fresh subcomponent for each AddCommentActivity, all sharing the parent's providers.
   */
  private static final class AddCommentActivitySubcomponentFactory implements AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AddCommentActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImplParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
    }

    @Override
    public AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent create(AddCommentActivity addCommentActivity) {
      // A null activity fails here with NullPointerException, so injectAddCommentActivity never
      // sees null.
      Preconditions.checkNotNull(addCommentActivity);
      return new AddCommentActivitySubcomponentImpl(applicationComponentImpl, addCommentActivity);
    }
  }

  private static final class AddAccountFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final AddAccountFragmentSubcomponentImpl addAccountFragmentSubcomponentImpl = this;
  }
}
