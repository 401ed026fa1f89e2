package com.talsatra.android.inject.component;

import android.app.Application;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDatePickerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDefaultNewsFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFeedSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFollowersPostFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesGenericAlertDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesImageViewerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLegacySailTimePickerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSailFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordNewsFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordTypesListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRelatedActionsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailDialogMenuFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSitesTaskListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSocialTaskFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskAcceptanceDialog;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskListOptionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTasksFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTempoFilterDialogFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import dagger.internal.Provider;

/**
 * Final holder for the component implementation. It is not meant to be subclassed, and the
 * implementation class inside it is private.
 */
public final class DaggerApplicationComponent {

  /**
   * Single component instance that owns one provider per contributed fragment or dialog type. Each
   * provider hands out a factory for that type's subcomponent, and every factory is tied to this
   * instance through applicationComponentImpl.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Named self-reference passed to every subcomponent factory. Field initializers run before any
     * method body, so it is already set when initialize5 builds the providers and whenever a get()
     * runs later. Every factory therefore points back at this one component instance, not at a
     * copy.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * None of these provider fields is final, because they are assigned in initialize5 rather than
     * in a constructor. Each field holds null until that method has run. There is one field for
     * each fragment or dialog type that gets its own subcomponent factory.
     */
    private Provider<AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory>
        defaultNewsFeedListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory>
        feedSearchListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory>
        followersPostFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory>
        gridLayoutValidationMessagesDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory>
        imageViewerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory>
        pendingFormsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory>
        reactSailFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory>
        recordNewsFeedListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory>
        recordSearchListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory>
        recordTypesListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory>
        recordsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory>
        relatedActionsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory>
        reportSearchListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory>
        reportsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory>
        sailDialogMenuFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory>
        searchListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory>
        sitesTaskListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory>
        socialTaskFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory>
        taskListOptionsDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory>
        tasksFeedListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory>
        datePickerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory>
        legacySailTimePickerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory>
        genericAlertDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory>
        taskAcceptanceDialogSubcomponentFactoryProvider;

    /**
     * Fills in every fragment and dialog factory provider field. It must run before anything asks
     * this component for one of those factories, because the fields stay null until then and a
     * lookup would fail with a NullPointerException. Each assignment captures only
     * applicationComponentImpl, so the assignments can be reordered freely. Only the small
     * provider objects are allocated here; no factory exists until its get() is called.
     */
    private void initialize5(
        final ApplicationProvidesModule applicationProvidesModule, final Application application) {
      // Every provider below follows the same pattern: an anonymous Provider whose get() returns a
      // new factory bound to this component. Adding a fragment type means declaring a matching
      // field and adding one more block of this shape.
      this.defaultNewsFeedListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory>() {
            // get() takes no arguments and never returns null here, because it always ends in a
            // constructor call.
            @Override
            public AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory
            get() {
              // Each call to get() builds a fresh factory, and nothing is cached. Two lookups
              // return two distinct factory objects that share the same parent component, so
              // callers should not rely on identity or keep state in a factory between lookups.
              return new DefaultNewsFeedListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.feedSearchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory
            get() {
              return new FeedSearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.followersPostFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory
            get() {
              return new FollowersPostFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.gridLayoutValidationMessagesDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory
            get() {
              return new GridLayoutValidationMessagesDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.imageViewerFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory
            get() {
              return new ImageViewerFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.pendingFormsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory
            get() {
              return new PendingFormsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.reactSailFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory
            get() {
              return new ReactSailFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordNewsFeedListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory
            get() {
              return new RecordNewsFeedListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordSearchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory
            get() {
              return new RecordSearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordTypesListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory
            get() {
              return new RecordTypesListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory
            get() {
              return new RecordsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.relatedActionsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory
            get() {
              return new RelatedActionsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.reportSearchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory
            get() {
              return new ReportSearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.reportsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory
            get() {
              return new ReportsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.sailDialogMenuFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory
            get() {
              return new SailDialogMenuFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.searchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory
            get() {
              return new SearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.sitesTaskListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory
            get() {
              return new SitesTaskListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.socialTaskFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory
            get() {
              return new SocialTaskFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.taskListOptionsDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory
            get() {
              return new TaskListOptionsDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.tasksFeedListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory
            get() {
              return new TasksFeedListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      // Assigned like the others. Its get() also returns a new factory on every call, bound to
      // applicationComponentImpl.
      this.tempoFilterDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.Factory
            get() {
              return new TempoFilterDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      // The picker and dialog providers from here on behave exactly like the list-fragment
      // providers above. Each lookup yields a new factory, and none depends on another provider
      // being set first.
      this.datePickerFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory
            get() {
              return new DatePickerFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.legacySailTimePickerFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory
            get() {
              return new LegacySailTimePickerFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.genericAlertDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory
            get() {
              return new GenericAlertDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.taskAcceptanceDialogSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory
            get() {
              // Same lazy, uncached pattern as the providers above. The factory is created only
              // when requested, and a new one is created on every request.
              return new TaskAcceptanceDialogSubcomponentFactory(applicationComponentImpl);
            }
          };
    }

  }
}
