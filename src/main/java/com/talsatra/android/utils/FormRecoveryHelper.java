package com.talsatra.android.utils;

import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.FormType;

import timber.log.Timber;

/**
 * Opens a form that may have changes saved on the device: changes of an edited form that can still
 * be recovered are applied; otherwise the saved copy is dropped and the form is shown as the server
 * sends it.
 */
public final class FormRecoveryHelper {

    private FormRecoveryHelper() {
    }

    public static void recoverChangesAndLoadForm(OfflineForm offlineForm, FormRecoveryActions actions,
                                                 AnalyticsService analyticsService, FormType formType) {
        if (offlineForm != null && offlineForm.isFormEdited()
            && OfflineForm.OfflineFormStatus.isFormRecoverable(offlineForm.getStatus())) {
            Timber.d("Recovering the saved changes of a %s form", formType);
            analyticsService.logOfflineFormsRecovered(1);
            actions.applyRecoveredChangesAndDisplayForm();
            return;
        }
        if (offlineForm != null) {
            actions.performCleanup();
        }
        actions.displayFormWithoutRecoveredChanges();
    }
}
