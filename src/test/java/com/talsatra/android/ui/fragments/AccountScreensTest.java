/*
 * Drives the account screens the way Robolectric runs activities: each screen a step expects is
 * read from the previous activity's next started intent and built with that intent. Its result
 * intent is fed back with receiveResult, as the add helper does for AccountsActivity.
 * StandInSignIn.submit fills and submits an account form and returns its result intent; here it
 * gives null for every refused submission and non-null for every accepted one. Accounts are
 * checked both in the list's rows and in the AccountsDatabase reached through the application
 * component the app itself uses. Each test opens its own ServerStandIn in try-with-resources, so
 * the server closes even when an assertion fails.
 */
package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.AccountsDatabase;
import com.talsatra.android.model.Account;
import com.talsatra.android.ui.AccountsActivity;
import com.talsatra.android.ui.AddAccountActivity;
import com.talsatra.android.ui.EditAccountActivity;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.standin.ServerStandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The account screens from the launcher: with no account the accounts screen opens; two accounts are added on the server
 * stand-in through the app's browser sign-in (the address with and without its context path), listed, one edited
 * and one deleted. Then the add screen's refusals: an empty address, a malformed one and a wrong password, and the
 * servers that the managed configuration suggests.
 */
@RunWith(AppHostTestRunner.class)
public class AccountScreensTest {

  @Test
  public void fromTheLauncherTwoAccountsAreAddedListedEditedAndOneDeleted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The same database the screens write to, so the list's rows can be compared with what was
    // stored.
    AccountsDatabase db = ((TalsatraApplication) app).getApplicationComponent().getAccountsProvider().getDatabase();
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addUser("bea", "hidden");
      // root is the base URL with the last CONTEXT.length() characters cut off. For example, a
      // 30-character base URL with a 5-character CONTEXT gives its first 25 characters, so the
      // second account is entered without the context path.
      String root = server.getBaseUrl().substring(0, server.getBaseUrl().length() - ServerStandIn.CONTEXT.length());

      // Started with the launcher intent and no account stored, the home screen starts the
      // accounts screen instead of showing its own content.
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
      Intent listing = shadowOf(home).getNextStartedActivity();
      assertEquals(AccountsActivity.class.getName(), listing.getComponent().getClassName());
      AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class, listing).setup().get();
      // With no account, the empty view and its add button are what the accounts screen offers.
      assertEquals(View.VISIBLE, accounts.findViewById(R.id.accounts_empty).getVisibility());
      Button addFirst = accounts.findViewById(R.id.accounts_empty_add_account);
      assertEquals(app.getString(R.string.add_account_title), addFirst.getText().toString());
      addFirst.performClick();
      add(accounts, server.getBaseUrl(), "ana", "secret");
      // Once an account exists, the second add goes through the action bar item that has the same
      // title as the empty view's button.
      ActionBarMenu.tap(accounts, app.getString(R.string.add_account_title));
      add(accounts, root, "bea", "hidden");

      LinearLayout rows = accounts.findViewById(R.id.account_list);
      // The rows appear in the order the accounts were added, one row per account.
      assertEquals(2, rows.getChildCount());
      assertEquals("ana", ((TextView) rows.getChildAt(0).findViewById(R.id.account_username)).getText().toString());
      assertEquals("bea", ((TextView) rows.getChildAt(1).findViewById(R.id.account_username)).getText().toString());
      assertEquals(View.GONE, accounts.findViewById(R.id.accounts_empty).getVisibility());
      List<Account> all = db.getAllAccounts();
      // Index 1 of the database's accounts is stored with the full base URL, context path
      // included, as getServer gives it.
      assertEquals(server.getBaseUrl(), all.get(1).getServer().toString());
      // A TSESSION cookie in the first account's jar shows that the sign-in's session was kept
      // with that account.
      assertTrue(all.get(0).getCookieJar().getCookies().stream().anyMatch(c -> c.name().equals("TSESSION")));

      chooseFromMenu(rows, 0, android.R.id.edit);
      // Choosing edit from the row's menu starts EditAccountActivity, prefilled with the stored
      // server address.
      Intent editing = shadowOf(accounts).getNextStartedActivity();
      assertEquals(EditAccountActivity.class.getName(), editing.getComponent().getClassName());
      EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class, editing).setup().get();
      assertEquals(server.getBaseUrl(), ((EditText) edit.findViewById(R.id.server_address)).getText().toString());
      // Resubmitted with root, the edit's result carries update type 2, where an add carries 1.
      Intent edited = StandInSignIn.submit(edit, root, "ana", "secret");
      assertEquals(2, edited.getIntExtra("ACCOUNTS_UPDATE_TYPE", -1));
      shadowOf(accounts).receiveResult(editing, Activity.RESULT_OK, edited);
      // The count stays at 2 after the result is fed back, so the edit replaced the account rather
      // than adding one.
      assertEquals(2, db.getAllAccounts().size());
      assertEquals(root, db.getAccount(all.get(0).getId()).getServerDisplay());

      // Delete asks for confirmation, and only the dialog's positive button removes the account.
      chooseFromMenu(rows, 1, R.id.menu_delete_account);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Runs whatever the confirmation posted to the main looper before the rows are counted.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(1, rows.getChildCount());
      // The account that was not deleted is the one left, both in the list and in the database.
      assertEquals("ana", db.getAllAccounts().get(0).getIdentity());
    }
  }

  @Test
  public void anEmptyAddressAMalformedOneAndAWrongPasswordAreRefused() throws Exception {
    AccountsDatabase db = ((TalsatraApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().getAccountsProvider().getDatabase();
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
      TextView error = add.findViewById(R.id.error_server_address);
      // Both the empty string and an address containing spaces are refused with the same error
      // text under the address field.
      for (String address : new String[] {"", "http://no server here"}) {
        assertNull(StandInSignIn.submit(add, address, "ana", "secret"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(add.getString(R.string.account_error_message), error.getText().toString());
      }

      // With a good address and a wrong password, the screen stays open and nothing is stored.
      assertNull(StandInSignIn.submit(add, server.getBaseUrl(), "ana", "wrong"));
      assertFalse(add.isFinishing());
      assertTrue(db.getAllAccounts().isEmpty());
    }
  }

  @Test
  @Config(qualifiers = "w411dp-h891dp") // a phone's height, where the list has room for both servers
  public void theAddScreenListsTheServersTheManagedConfigurationSuggestsAndATappedOneFillsTheAddress() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // Built before any restrictions are set, the screen hides both the label and the list.
      AddAccountActivity plain = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(View.GONE, plain.findViewById(R.id.label_suggested_servers).getVisibility());
      assertEquals(View.GONE, plain.findViewById(R.id.suggested_servers_list).getVisibility());

      // the administrator's managed configuration suggests two servers, as the device's restrictions manager gives it
      Bundle restrictions = new Bundle();
      // The value is one comma-separated string with spaces around an entry and one empty entry.
      // The list shows 2 rows, so blanks are trimmed and empty entries are dropped.
      restrictions.putString("suggestedServers", " https://other.example.com , ," + server.getBaseUrl());
      // The restrictions must be set before the second screen is built, because the screen reads
      // them when it is set up.
      shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
      AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      TextView label = add.findViewById(R.id.label_suggested_servers);
      assertEquals(View.VISIBLE, label.getVisibility());
      assertEquals("Suggested servers", label.getText().toString());
      RecyclerView list = add.findViewById(R.id.suggested_servers_list);
      // RecyclerView lays out only the rows that fit, which is why this test sets the phone-height
      // qualifier.
      assertEquals(2, list.getChildCount());
      assertEquals("https://other.example.com", ((TextView) list.getChildAt(0).findViewById(R.id.suggested_server_item)).getText().toString());
      // Tapping the second suggestion copies its text into the address field.
      list.getChildAt(1).performClick();
      EditText address = add.findViewById(R.id.server_address);
      assertEquals(server.getBaseUrl(), address.getText().toString());
      // The filled-in address signs in, so the suggestion is usable as typed.
      assertNotNull(StandInSignIn.submit(add, address.getText().toString(), "ana", "secret"));
    }
  }

  /** Takes the add screen that the accounts screen started through to its result, which the list then shows. */
  private static void add(AccountsActivity accounts, String address, String user, String password) throws Exception {
    Intent adding = shadowOf(accounts).getNextStartedActivity();
    assertEquals(AddAccountActivity.class.getName(), adding.getComponent().getClassName());
    AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, adding).setup().get();
    Intent added = StandInSignIn.submit(add, address, user, password);
    // An add reports update type 1; the accounts screen gets the intent exactly as the add screen
    // returned it.
    assertEquals(1, added.getIntExtra("ACCOUNTS_UPDATE_TYPE", -1));
    shadowOf(accounts).receiveResult(adding, Activity.RESULT_OK, added);
  }

  /**
   * Clicks the row's menu button so a PopupMenu is created, then calls that menu's click listener
   * with the item of itemId, as a tap on the item would.
   */
  private static void chooseFromMenu(LinearLayout rows, int row, int itemId) {
    rows.getChildAt(row).findViewById(R.id.account_menu_button).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
  }
}
