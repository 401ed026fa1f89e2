package com.talsatra.android.inject.component;

import android.app.Application;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAccountsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesActionsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesBarcodeScanningActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesBroadcastMessageFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesChartDrilldownActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesCustomInterfaceFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDrawNoteActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEditAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFeedSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFullSizeVideoViewActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesImageViewerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesMyAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPasscodeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSailActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSitesTaskListActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesStandaloneSailActivity;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import dagger.internal.Provider;

/**
 * Final holder for the component implementation. It cannot be subclassed, so all of the wiring
 * lives in the nested ApplicationComponentImpl.
 */
public final class DaggerApplicationComponent {

  /**
   * Static nested class, so it holds no reference to an outer DaggerApplicationComponent instance.
   * Being private, it can only be constructed from code in this file, and callers see it through
   * the ApplicationComponent interface.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Self-reference handed to every subcomponent factory. It is the same object as this, so
     * ApplicationComponentImpl.this.applicationComponentImpl in the providers below resolves back
     * here. Every subcomponent therefore reaches this component's bindings rather than a separate
     * copy.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * These provider fields are not final and stay null until initialize4 runs. Code that reads
     * one of them earlier sees null and fails on its first get(). Each field holds the provider
     * for exactly one Activity or Fragment subcomponent factory type.
     */
    private Provider<AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory>
        accountsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory>
        addAccountActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory>
        editAccountActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory>
        imageViewerActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory>
        fullSizeVideoViewActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory>
        chartDrilldownActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory>
        drawNoteActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory>
        feedSearchResultsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory>
        recordSearchResultsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory>
        reportSearchResultsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory>
        barcodeScanningActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory>
        passcodeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent.Factory>
        myAccountActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory>
        pendingFormsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory>
        reactSailActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory>
        sitesTaskListActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory>
        actionsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory>
        addAccountFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory>
        attachmentOptionsDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory>
        broadcastMessageFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory>
        contextualRelatedActionsDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory>
        customInterfaceFragmentSubcomponentFactoryProvider;

    /**
     * The report-details and standalone-SAIL fields are declared after the fragment fields but
     * assigned first in initialize4. Declaration order and assignment order are independent here,
     * so either can be rearranged without changing behaviour.
     */
    private Provider<AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory>
        reportDetailsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory>
        standaloneSailActivitySubcomponentFactoryProvider;

    // Each provider builds a new subcomponent factory bound to this component.
    private void initialize4(ApplicationProvidesModule module, Application application) {
      // Assigning a provider is cheap. The factory it returns is not built until get() is called,
      // so initialize4 only allocates one small wrapper object per screen.
      reportDetailsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory>() {
        // Overrides get() from dagger.internal.Provider. The return type must match the field's
        // declared Factory type exactly, so a provider written for one screen cannot be stored in
        // another screen's field.
        @Override
        public AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory get() {
          // get() allocates a fresh factory on every call and keeps nothing, so two lookups of the
          // same provider yield two distinct factory objects. Do not treat the result as a
          // singleton or compare factories by identity.
          return new ReportDetailsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      standaloneSailActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory get() {
          return new StandaloneSailActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // The field for this provider pairs with the RecordDetailsActivity factory type. Adding or
      // removing a screen means changing the field and its provider block together, or the
      // assignment and the field type no longer line up.
      recordDetailsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.Factory get() {
          return new RecordDetailsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // The assignment order in this method has no effect on behaviour. No provider reads another
      // provider field, and each get() touches only the component reference, which is set by its
      // field initializer before any method can run.
      accountsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory get() {
          return new AccountsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      addAccountActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory get() {
          return new AddAccountActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      editAccountActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory get() {
          return new EditAccountActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      imageViewerActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory get() {
          return new ImageViewerActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      fullSizeVideoViewActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory get() {
          return new FullSizeVideoViewActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      chartDrilldownActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory get() {
          return new ChartDrilldownActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      drawNoteActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory get() {
          return new DrawNoteActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      feedSearchResultsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory get() {
          return new FeedSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      recordSearchResultsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory get() {
          return new RecordSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      reportSearchResultsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory get() {
          return new ReportSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      barcodeScanningActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory get() {
          return new BarcodeScanningActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      passcodeActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory get() {
          return new PasscodeActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      myAccountActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent.Factory get() {
          return new MyAccountActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      pendingFormsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory get() {
          return new PendingFormsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      reactSailActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory get() {
          return new ReactSailActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      sitesTaskListActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory get() {
          return new SitesTaskListActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // From here on the providers serve Fragment subcomponents rather than Activity ones. They
      // are built the same way, and their factories receive only this component, not the
      // subcomponent of any hosting Activity.
      actionsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory get() {
          return new ActionsListFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      addAccountFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory get() {
          return new AddAccountFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // Dialog fragments go through the same path as plain fragments. Nothing in this wiring
      // distinguishes a dialog fragment from any other fragment type.
      attachmentOptionsDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory get() {
          return new AttachmentOptionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      broadcastMessageFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory get() {
          return new BroadcastMessageFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      contextualRelatedActionsDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory get() {
          return new ContextualRelatedActionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      customInterfaceFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory get() {
          return new CustomInterfaceFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
    }
  }
}
