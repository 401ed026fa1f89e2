/*
 * Declares the app-wide Dagger graph. The five modules supply the bindings and the Builder
 * supplies the Application instance. The component exposes getters for objects needed outside
 * injection, plus members-injection methods for classes Dagger does not construct. The Singleton
 * scope lets scoped bindings in those modules live exactly as long as this component.
 */
package com.talsatra.android.inject.component;

import android.app.Application;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.model.forms.AbstractChartField;
import com.talsatra.android.model.forms.AbstractImageContainerField;
import com.talsatra.android.model.forms.BarcodeField;
import com.talsatra.android.model.forms.ComponentSection;
import com.talsatra.android.model.forms.DynamicGridField;
import com.talsatra.android.model.forms.FeedItemContainer;
import com.talsatra.android.model.forms.FileUploadField;
import com.talsatra.android.model.forms.GridLayout;
import com.talsatra.android.model.forms.HierarchyField;
import com.talsatra.android.model.forms.LinkField;
import com.talsatra.android.model.forms.LocationField;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.model.forms.PeopleField;
import com.talsatra.android.model.forms.PickerField;
import com.talsatra.android.model.forms.RecordFeedItemContainerCreator;
import com.talsatra.android.model.forms.RecordNewsField;
import com.talsatra.android.model.forms.RichTextDisplayField;
import com.talsatra.android.model.forms.TempoGridField;
import com.talsatra.android.model.forms.UserSummaryLayout;
import com.talsatra.android.model.forms.VideoField;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.ClipboardProvider;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.forms.ButtonLayoutView;
import com.talsatra.android.ui.forms.ButtonView;
import com.talsatra.android.ui.forms.TableGridView;
import com.talsatra.android.ui.tasks.AddCommentTask;
import com.talsatra.android.ui.tasks.AddFavoriteTask;
import com.talsatra.android.ui.tasks.AddParticipantsTask;
import com.talsatra.android.ui.tasks.GetGridPageTask;
import com.talsatra.android.ui.tasks.InitializeFromBootstrapTask;
import com.talsatra.android.ui.tasks.IntentNavigationTask;
import com.talsatra.android.ui.tasks.LoadAccountImagesTask;
import com.talsatra.android.ui.tasks.LoadFormTask;
import com.talsatra.android.ui.tasks.LoadPendingFormTask;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.LoadRelatedRecordsTask;
import com.talsatra.android.ui.tasks.LoadReportDetailsTask;
import com.talsatra.android.ui.tasks.LoadSitePageTask;
import com.talsatra.android.ui.tasks.LoadSiteTask;
import com.talsatra.android.ui.tasks.LoadStartFormTask;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker;
import com.talsatra.android.ui.tasks.OpenCaseTask;
import com.talsatra.android.ui.tasks.PickerSuggestionsTask;
import com.talsatra.android.ui.tasks.QuickTaskTransparentIdLoader;
import com.talsatra.android.ui.tasks.RefreshEntryDetailsTask;
import com.talsatra.android.ui.tasks.RemoveFavoriteTask;
import com.talsatra.android.ui.tasks.SaveFormValuesTask;
import com.talsatra.android.ui.tasks.SendMessageTask;
import com.talsatra.android.ui.tasks.SubmitTaskFormTask;
import com.talsatra.android.ui.tasks.UnsubscribeTask;
import com.talsatra.android.ui.tasks.UpdateTaskFavoriteStatusTask;
import com.talsatra.android.ui.tasks.UploadAttachmentTask;
import com.talsatra.android.ui.tasks.VerifyTempoUrlTask;
import com.talsatra.android.inject.module.AndroidComponentsModule;
import com.talsatra.android.inject.module.ApplicationBindsModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ViewModelModule;
import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import javax.inject.Singleton;

/**
 * The application's dependency graph. Activities, fragments and the messaging service get their
 * members through the AndroidInjector map of AndroidComponentsModule; the other classes that the
 * system or the views create call one of the inject methods below themselves.
 */
@Singleton
@Component(modules = {
    AndroidInjectionModule.class,
    AndroidComponentsModule.class,
    ApplicationProvidesModule.class,
    ApplicationBindsModule.class,
    ViewModelModule.class
})
public interface ApplicationComponent {

  // Provision methods return whatever the modules bind for each type, resolved on every call: a
  // Singleton-scoped binding returns the same instance each time, while an unscoped one builds a
  // new object.
  SessionManager getSessionManager();

  FileManager getFileManager();

  TalsatraPreferences getTalsatraPreferences();

  IntentProvider getIntentProvider();

  DiagnosticsService getDiagnosticsService();

  DeviceAttributes getDeviceAttributes();

  ClipboardProvider getClipboardProvider();

  FirebaseInstallationIdProvider getFirebaseInstallationIdProvider();

  AnalyticsService getAnalyticsService();

  ActivityLock getActivityLock();

  AccountsProvider getAccountsProvider();

  AuthDataManager getAuthDataManager();

  // Returns the very instance passed to Builder.application.
  Application getApplication();

  // A members-injection method fills the @Inject fields and methods of the argument and its
  // superclasses. Dagger picks the overload by the argument's static type, so a subclass passed in
  // as AbstractChartField gets only the members declared on AbstractChartField and its parents,
  // never the subclass's own.
  void inject(AbstractChartField instance);

  // The same rule applies here: a subclass of AbstractImageContainerField injected through this
  // overload gets only the abstract class's members.
  void inject(AbstractImageContainerField instance);

  void inject(AddCommentTask instance);

  void inject(AddFavoriteTask instance);

  void inject(AddParticipantsTask instance);

  void inject(BarcodeField instance);

  void inject(ButtonLayoutView buttonLayoutView);

  void inject(ButtonView buttonView);

  void inject(ComponentSection instance);

  void inject(DynamicGridField instance);

  void inject(FeedItemContainer instance);

  void inject(FileUploadField instance);

  void inject(GetGridPageTask instance);

  void inject(GridLayout instance);

  void inject(HierarchyField instance);

  void inject(InitializeFromBootstrapTask instance);

  void inject(IntentNavigationTask instance);

  void inject(LinkField instance);

  void inject(LoadAccountImagesTask instance);

  void inject(LoadFormTask instance);

  void inject(LoadPendingFormTask instance);

  void inject(LoadRecordDetailsTask instance);

  void inject(LoadRelatedRecordsTask instance);

  void inject(LoadReportDetailsTask instance);

  void inject(LoadSitePageTask instance);

  void inject(LoadSiteTask instance);

  void inject(LoadStartFormTask instance);

  void inject(LoadUiTask instance);

  void inject(LocationField instance);

  void inject(MultipleFileUploadField instance);

  // Each concrete class needs its own overload, because an overload for a shared supertype would
  // inject only that supertype's members.
  void inject(OfflineFormsCleanupWorker instance);

  void inject(OfflineFormsDownloadWorker instance);

  void inject(OfflineSubmissionWorker instance);

  void inject(OpenCaseTask instance);

  void inject(PeopleField instance);

  void inject(PickerField instance);

  void inject(PickerSuggestionsTask instance);

  void inject(QuickTaskTransparentIdLoader instance);

  void inject(RecordFeedItemContainerCreator instance);

  void inject(RecordNewsField instance);

  void inject(RefreshEntryDetailsTask instance);

  void inject(RemoveFavoriteTask instance);

  void inject(RichTextDisplayField instance);

  void inject(SaveFormValuesTask instance);

  void inject(SendMessageTask instance);

  void inject(SubmitTaskFormTask instance);

  void inject(TableGridView tableGridView);

  // The application itself is injected through this overload and not through the class-keyed
  // factory map.
  void inject(TalsatraApplication instance);

  void inject(TempoGridField instance);

  void inject(UnsubscribeTask instance);

  void inject(UpdateTaskFavoriteStatusTask instance);

  void inject(UploadAttachmentTask instance);

  void inject(UserSummaryLayout instance);

  void inject(VerifyTempoUrlTask instance);

  void inject(VideoField instance);

  // Dagger generates this builder; build() throws IllegalStateException if application was never
  // called, since the Application binding has no other source.
  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder application(Application application);

    /**
     * Each call builds a separate graph with its own singleton instances, so two built components
     * never share scoped objects.
     */
    ApplicationComponent build();
  }
}
