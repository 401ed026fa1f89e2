package com.talsatra.android.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.work.WorkInfo;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.HostWork;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Account;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.standin.ServerStandIn;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline forms cleanup worker, queued as the home screen starts and run by WorkManager: a submitted
 * form left in editing is put back from its backup, and an unsent form of a started action that
 * nobody has open is dropped. The user works in disconnected mode, so the submission worker that the
 * home also queues leaves the restored form waiting.
 */
@RunWith(AppHostTestRunner.class)
public class OfflineFormsCleanupWorkerTest {

  @Test
  public void restoresBackupsAndDropsUnsentActionForms() throws Exception {
    final Application app = RuntimeEnvironment.getApplication();
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      final Account account = StandInSignIn.signIn(server, "ana", "secret");
      final ApplicationComponent component = ((TalsatraApplication) app).getApplicationComponent();
      component.getTalsatraPreferences().setDisconnectedModeEnabled(true);
      final OfflineFormTable table = new AccountDataDbProvider(app, component.getTalsatraPreferences())
          .get(account).getOfflineFormTable();

      table.createForm(OfflineForm.createTask("sent", "Expense", server.getBaseUrl() + "/form/sent", "hash-1",
          "{\"ui\":\"sent\"}", true, "bundle-1", "calendar-1"));
      table.updateFormStatus("sent", OfflineForm.OfflineFormStatus.SUBMITTED, true);
      table.createBackupForm(table.getOfflineForm("sent"), 2);
      table.updateFormStatus("sent", OfflineForm.OfflineFormStatus.EDITING_SAVED_FORM, false);
      table.createForm(OfflineForm.createAction(server.getBaseUrl() + "/form/start", "hash-2", "{\"ui\":\"start\"}",
          true, "bundle-1", "calendar-1", "start"));
      table.updateOfflineFormType("start", OfflineForm.PersistedOfflineFormType.TEMPO_ACTION);

      assertEquals(List.of(WorkInfo.State.SUCCEEDED), HostWork.run(OfflineFormsCleanupWorker.class,
          () -> Robolectric.buildActivity(HomeActivity.class).setup()));
      assertEquals(OfflineForm.OfflineFormStatus.SUBMITTED, table.getOfflineForm("sent").getStatus());
      assertNull(table.getOfflineForm(OfflineForm.getBackupFormUuid("sent")));
      assertNull(table.getOfflineForm("start"));
      assertEquals(Collections.emptyList(), table.getRecoverableForms());
    }
  }
}
