/*
 * Checks the offline form table against the database that AccountDataDbProvider returns for a test
 * account. setUp builds a fresh table before each test. Each test stores forms through the store
 * helper, changes their status with updateFormStatus, and then reads the table's queries back.
 * Backups come from createBackupForm applied to a stored form, and they are then looked up under
 * the source uuid with "-BACKUP" appended.
 */
package com.talsatra.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.model.Account;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pending forms: offline forms are stored, listed by their submission state and backed up. */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class OfflineFormTableTest {
  private OfflineFormTable table;

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    Account account = new Account.AccountBuilder().server("https://tasks.example.test/suite").identity("ana").build();
    // The account is given a fixed uuid before the provider is asked for its database.
    account.setUuid("9b1c3f4e-0000-4000-8000-000000000002");
    table = new OfflineFormTable(new AccountDataDbProvider(app,
        new DefaultPreferences(app.getSharedPreferences("prefs", 0), app)).get(account));
  }

  /**
   * Stores a form whose title, URL, hash and JSON are all derived from the uuid, so "c" gets the
   * title "Expense c". The first test shows that a form stored this way is NOT_SUBMITTED until its
   * status is changed.
   */
  private OfflineForm store(String uuid) {
    return table.createForm(OfflineForm.createTask(uuid, "Expense " + uuid,
        "https://tasks.example.test/suite/form/" + uuid, "hash-" + uuid, "{\"ui\":\"" + uuid + "\"}", true,
        "bundle-1", "calendar-1"));
  }

  @Test
  public void submittedFormsArePendingNewestFirst() throws Exception {
    store("a");
    store("b");
    store("c");
    table.updateFormStatus("a", OfflineForm.OfflineFormStatus.SUBMITTED, true);
    // The pause gives b a later status change than a, which is what decides the newest-first
    // order.
    Thread.sleep(5);
    table.updateFormStatus("b", OfflineForm.OfflineFormStatus.SUBMITTED, true);

    // Only the two SUBMITTED forms are pending. The result is [b, a], and c, which is still not
    // submitted, is left out.
    List<OfflineForm> pending = table.getPendingFormsByTime();
    assertEquals(Arrays.asList("b", "a"), Arrays.asList(pending.get(0).getFormUuid(), pending.get(1).getFormUuid()));
    assertEquals(2, pending.size());
    // getFormsWithStatus answers with a set of uuids, not with forms.
    assertEquals(Collections.singleton("c"), table.getFormsWithStatus(OfflineForm.OfflineFormStatus.NOT_SUBMITTED));
    assertEquals("Expense c", table.getOfflineForm("c").getFormTitle());
    // An unknown uuid yields null rather than an exception.
    assertNull(table.getOfflineForm("unknown"));
  }

  @Test
  public void onlyBackupsOfUnsavedFormsWaitForSubmission() throws Exception {
    store("saved");
    table.updateFormStatus("saved", OfflineForm.OfflineFormStatus.SAVED, false);
    store("sent");
    table.updateFormStatus("sent", OfflineForm.OfflineFormStatus.SUBMITTED, true);

    // The backup's uuid is the source uuid with "-BACKUP" appended, as both returned values show.
    assertEquals("saved-BACKUP", table.createBackupForm(table.getOfflineForm("saved"), 3));
    assertEquals("sent-BACKUP", table.createBackupForm(table.getOfflineForm("sent"), 4));

    // Only the backup of the SUBMITTED form waits for submission. The backup of the SAVED form is
    // not listed.
    assertEquals(Collections.singleton("sent-BACKUP"), table.getBackupFormsPendingSubmission());
    // The backup of the saved form is itself SAVED.
    assertEquals(OfflineForm.OfflineFormStatus.SAVED, table.getOfflineForm("saved-BACKUP").getStatus());
  }

  @Test
  public void backupsOfFailedFormsAreNotSubmittable() throws Exception {
    store("late");
    table.updateFormStatus("late", OfflineForm.OfflineFormStatus.REQUEST_FAILED, true);
    table.createBackupForm(table.getOfflineForm("late"), 2);

    // Of the failed form and its backup, only the original "late" is submittable, so the list has
    // exactly one entry.
    List<OfflineForm> submittable = table.getSubmittablePendingForms();
    assertEquals(1, submittable.size());
    assertEquals("late", submittable.get(0).getFormUuid());
  }
}
