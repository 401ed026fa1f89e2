package com.talsatra.android.ui.tasks;

import static com.talsatra.android.database.OfflineForm.OfflineFormStatus.EDITING_SAVED_FORM;
import static com.talsatra.android.database.OfflineForm.OfflineFormStatus.NOT_SUBMITTED;
import static com.talsatra.android.database.OfflineForm.OfflineFormStatus.SAVED;

import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;

/**
 * Async task which restores any backup forms, deletes offline forms with the "not submitted" state
 * and moves forms still in the "editing saved form" state back to the "saved" state.
 */
public class OfflineFormCleanupTask extends SafeAsyncTask<Void> {

  private final AccountDataDb accountData;
  private final CacheControllerProvider cacheControllerProvider;
  private final AnalyticsService analyticsService;
  private final FormService formService;

  public OfflineFormCleanupTask(AccountDataDb accountData, CacheControllerProvider cacheControllerProvider, AnalyticsService analyticsService, FormService formService) {
    this.accountData = accountData;
    this.cacheControllerProvider = cacheControllerProvider;
    this.analyticsService = analyticsService;
    this.formService = formService;
  }

  /**
   * The three passes run in a fixed order. The status lists are read only after every backup has
   * been restored, so the later passes see the restored forms.
   */
  @Override
  public Void call() throws Exception {
    OfflineFormTable offlineFormTable = new OfflineFormTable(accountData);
    //Check for any backup forms and restore them
    for (String backupFormUuid : offlineFormTable.getBackupForms()) {
      // Any exception thrown here ends the task before the deletion and status passes run.
      restoreAndDeleteBackupForm(backupFormUuid);
    }

    //remove any forms that were not submitted
    for (String formUuid : offlineFormTable.getFormsWithStatus(NOT_SUBMITTED)) {
      OfflineFormManager offlineFormManager = new OfflineFormManager(formUuid, accountData, null, analyticsService, cacheControllerProvider);
      offlineFormManager.deleteOfflineForm();
      // Removes the form through its manager and then removes the account's stored data for the
      // same uuid, so neither copy is left behind.
      accountData.deleteOfflineFormData(formUuid);
    }

    //Forms still in editing state will assume the "saved" state
    for (String formUuid : offlineFormTable.getFormsWithStatus(EDITING_SAVED_FORM)) {
      OfflineFormManager offlineFormManager = new OfflineFormManager(formUuid, accountData, null, analyticsService, cacheControllerProvider);
      // Only the status changes here. The form itself is kept, unlike the NOT_SUBMITTED forms
      // above.
      offlineFormManager.updateFormStatus(SAVED);
    }
    // The task returns Void, so there is no result value. Its only effects are the changes above.
    return null;
  }

  /**
   * Restores the form from its backup file.
   *
   * @param backupFormUuid the UUID of the backup form to restore, ending with the backup suffix
   */
  private void restoreAndDeleteBackupForm(String backupFormUuid) {
    // The suffix is removed by length only; its text is not checked. For example, a 20-character
    // name with a 4-character suffix keeps its first 16 characters. A name shorter than the suffix
    // throws StringIndexOutOfBoundsException.
    String formUuid = backupFormUuid.substring(0, backupFormUuid.length() - OfflineForm.BACKUP.length());
    formService.restoreFromBackup(formUuid);
  }
}
