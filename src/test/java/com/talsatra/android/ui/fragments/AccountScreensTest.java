package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.AccountsDatabase;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.VerificationResult;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.android.ui.AccountsActivity;
import com.talsatra.android.ui.AddAccountActivity;
import com.talsatra.android.ui.EditAccountActivity;
import com.talsatra.android.ui.InAppBrowserAuthActivity;
import com.talsatra.standin.ServerStandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Job A2 through the account screens as the app starts them: add (an empty server refused), list,
 * edit and delete, checked in the accounts database; then a server that refuses the address and one
 * that asks for the browser sign-in, whose result the add screen hands on to its caller.
 */
@RunWith(AppHostTestRunner.class)
public class AccountScreensTest {

  @Test
  public void addListEditAndDeleteAnAccount() throws Exception {
    AccountsDatabase db = ((TalsatraApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().getAccountsProvider().getDatabase();

    AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
    add.findViewById(R.id.next_button).performClick();
    assertEquals(View.VISIBLE, add.findViewById(R.id.error_server_address).getVisibility());
    assertTrue(db.getAllAccounts().isEmpty());
    submit(add, "https://one.example");
    List<Account> all = db.getAllAccounts();
    assertEquals(1, all.size());
    Account added = all.get(0);
    assertEquals("alice", added.getIdentity());
    Intent result = shadowOf(add).getResultIntent();
    assertEquals(1, result.getIntExtra("ACCOUNTS_UPDATE_TYPE", -1));
    assertEquals((long) added.getId(), result.getLongExtra("ACCOUNT_UPDATED_ID", -1L));

    AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
    LinearLayout rows = accounts.findViewById(R.id.account_list);
    assertEquals(1, rows.getChildCount());
    assertEquals("alice", ((TextView) rows.getChildAt(0).findViewById(R.id.account_username)).getText().toString());
    chooseFromMenu(rows, android.R.id.edit);
    EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class,
        shadowOf(accounts).getNextStartedActivity()).setup().get();
    assertEquals("https://one.example", ((EditText) edit.findViewById(R.id.server_address)).getText().toString());
    submit(edit, "https://two.example");
    assertEquals("https://two.example", db.getAccount(added.getId()).getServerDisplay());
    assertEquals(2, shadowOf(edit).getResultIntent().getIntExtra("ACCOUNTS_UPDATE_TYPE", -1));

    chooseFromMenu(rows, R.id.menu_delete_account);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(db.getAllAccounts().isEmpty());
    assertEquals(0, rows.getChildCount());
    assertEquals(View.VISIBLE, accounts.findViewById(R.id.accounts_empty).getVisibility());
  }

  @Test
  public void aRefusingServerAddsNothingAndABrowserSignInPassesItsResultOn() throws Exception {
    AccountsDatabase db = ((TalsatraApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().getAccountsProvider().getDatabase();
    AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
    try (ServerStandIn server = new ServerStandIn()) {
      ((EditText) add.findViewById(R.id.server_address)).setText(server.getBaseUrl());
      add.findViewById(R.id.next_button).performClick();
      View error = add.findViewById(R.id.error_server_address);
      for (int i = 0; i < 500 && error.getVisibility() != View.VISIBLE; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(View.VISIBLE, error.getVisibility());
    }
    assertTrue(db.getAllAccounts().isEmpty());

    String tokenUrl = "https://one.example/suite/auth/token";
    submit(add, "https://one.example", VerificationResult.inAppBrowserAuthChallenge(Uri.parse("https://one.example/suite"),
        new InAppBrowserAuthResponseException("https://one.example/suite", tokenUrl, "sign in")), false);
    Intent signIn = shadowOf(add).getNextStartedActivity();
    assertEquals(InAppBrowserAuthActivity.class.getName(), signIn.getComponent().getClassName());
    String authId = signIn.getStringExtra(InAppBrowserAuthActivity.AUTH_ID_KEY);
    assertEquals(tokenUrl, ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
        .getAuthDataManager().popAuthData(authId).getTokenUrl());
    Intent saved = new Intent().putExtra("ACCOUNTS_UPDATE_TYPE", 1).putExtra("ACCOUNT_UPDATED_ID", 7L);
    shadowOf(add).receiveResult(signIn, Activity.RESULT_OK, saved);
    assertTrue(add.isFinishing());
    assertEquals(7L, shadowOf(add).getResultIntent().getLongExtra("ACCOUNT_UPDATED_ID", -1L));
  }

  private static void submit(FragmentActivity screen, String server) throws InterruptedException {
    submit(screen, server, null, true);
  }

  /**
   * Types the address into the screen's form and presses next; the server check gives the result,
   * or a valid one for the address when null. With finishes, waits for the screen to close.
   */
  private static void submit(FragmentActivity screen, String server, VerificationResult result,
      boolean finishes) throws InterruptedException {
    AddAccountFragment form = (AddAccountFragment) screen.getSupportFragmentManager()
        .findFragmentById(R.id.add_edit_account_fragment_container);
    form.accountValidationService = new AccountValidationService() {
      @Override
      public VerificationResult verifyConnectionSettings(Account rawAccount) {
        return result != null ? result
            : VerificationResult.valid(Uri.parse(rawAccount.getServerDisplay()), "alice", null, null);
      }

      @Override
      public boolean verifySite(Account account) {
        return true;
      }

      @Override
      public void signOutFromAccount(Account account) {
      }
    };
    ((EditText) screen.findViewById(R.id.server_address)).setText(server);
    screen.findViewById(R.id.next_button).performClick();
    for (int i = 0; i < 250 && (finishes ? !screen.isFinishing() : shadowOf(screen).peekNextStartedActivity() == null); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    if (!finishes) {
      return;
    }
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }

  private static void chooseFromMenu(LinearLayout rows, int itemId) {
    rows.getChildAt(0).findViewById(R.id.account_menu_button).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
  }
}
