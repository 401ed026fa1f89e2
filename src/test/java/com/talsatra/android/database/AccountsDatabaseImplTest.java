/*
 * Robolectric tests that run AccountsDatabaseImpl through adding, listing, updating and deleting
 * accounts. Tests close and reopen the database between steps, so the checks read what was written
 * to storage rather than what one instance holds in memory. setUp builds the preferences and opens
 * the database. tearDown closes whichever instance the test opened last, so tests that reassign
 * the field leave nothing open. Both the insert and the update path are expected to throw
 * SQLiteConstraintException when two accounts would share one identity on one server.
 */
package com.talsatra.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import org.robolectric.RuntimeEnvironment;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.DefaultCryptography;
import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.Branding;

import java.util.List;

import okhttp3.Cookie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Accounts are added, listed, updated and deleted in the accounts database. */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class AccountsDatabaseImplTest {
  /**
   * Every open() passes this same name, so each reopened instance within a test reaches the rows
   * written by the one before it.
   */
  private static final String DB = "AccountsDatabaseImplTest";
  private Application app;
  private TalsatraPreferences preferences;
  private AccountsDatabaseImpl database;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    preferences = new DefaultPreferences(app.getSharedPreferences("prefs", 0), app);
    database = open();
  }

  @After
  public void tearDown() throws Exception {
    database.close();
  }

  /**
   * Returns a new instance on each call; tests call it right after close() to force the next reads
   * to come from storage.
   */
  private AccountsDatabaseImpl open() {
    return new AccountsDatabaseImpl(app, preferences, new DefaultCryptography(preferences), DB);
  }

  /**
   * Adds two cookies: "remember" expires an hour ahead, while "JSESSIONID" has no expiry and so is
   * a session cookie. After reopening, the test expects only the first one to survive.
   */
  private static Account account(String user, String site) {
    Account account = new Account.AccountBuilder()
        .server("https://tasks.example.test/suite")
        .serverDisplay("tasks.example.test")
        .identity(user)
        .siteName(site)
        .build();
    account.getCookieJar().addCookie(new Cookie.Builder().name("remember").value("r1")
        .domain("tasks.example.test").path("/suite").expiresAt(System.currentTimeMillis() + 3_600_000).build());
    account.getCookieJar().addCookie(new Cookie.Builder().name("JSESSIONID").value("s1")
        .domain("tasks.example.test").path("/suite").build());
    return account;
  }

  @Test
  public void addListUpdateAndDeleteAccounts() throws Exception {
    Long first = database.addAccount(account("ana", null));
    Long second = database.addAccount(account("ben", "ops"));
    assertNotNull(first);

    // A fresh instance reads the rows and persisted cookies only: no session cookie.
    database.close();
    database = open();
    List<Account> accounts = database.getAllAccounts();
    assertEquals(2, accounts.size());
    // Relies on getAllAccounts returning rows in insertion order, so ana comes first and ben
    // second.
    Account ana = accounts.get(0);
    assertEquals(first, ana.getId());
    assertEquals("ana", ana.getIdentity());
    assertEquals("https://tasks.example.test/suite", ana.getServer().toString());
    assertNotNull(ana.getUuid());
    assertEquals(1, ana.getCookieJar().getCookies().size());
    assertEquals("r1", ana.getCookieJar().getCookie("remember").value());
    // ben was added with site "ops", and getSiteUrlStub reads that value back.
    assertEquals("ops", accounts.get(1).getSiteUrlStub());

    Branding branding = new Branding();
    branding.setAccentColor(0xFF112233);
    ana.setBranding(branding);
    ana.setLastFilterRel("filter-mytasks");
    // The reopen that follows makes the branding and filter checks read stored values. The
    // branding check compares by Branding.equals.
    assertTrue(database.updateAccount(ana));
    database.close();
    database = open();
    Account reloaded = database.getAccount(first);
    assertEquals("filter-mytasks", reloaded.getLastFilterRel());
    assertEquals(branding, reloaded.getBranding());
    // The uuid given at insert must stay the same through the update.
    assertEquals(ana.getUuid(), reloaded.getUuid());

    // Delete reports true while the row exists and false once it is gone, so deleting ben twice
    // gives true then false.
    assertTrue(database.deleteAccount(second, null));
    assertFalse(database.deleteAccount(second, null));
    assertNull(database.getAccount(second));
    assertEquals(1, database.getAllAccounts().size());
  }

  @Test
  public void duplicateAccountsAreRefused() {
    Long id = database.addAccount(account("ana", null));
    try {
      // Same identity and server as the first insert, so this insert must throw.
      database.addAccount(account("ana", null));
      fail("same user and server added twice");
    } catch (SQLiteConstraintException expected) {
      // refused
    }
    Long other = database.addAccount(account("ben", null));
    Account ben = database.getAccount(other);
    // Renaming ben to an identity that is already stored must hit the same constraint on update.
    ben.setIdentity("ana");
    try {
      database.updateAccount(ben);
      fail("an update took the identity of another account");
    } catch (SQLiteConstraintException expected) {
      // refused
    }
    // Both refusals must leave the two stored rows unchanged.
    assertEquals(2, database.getAllAccounts().size());
    assertEquals("ana", database.getAccount(id).getIdentity());
  }

  @Test
  public void updateOnAFreshInstanceIsStored() throws Exception {
    // The account is loaded through one instance and updated through a reopened one, so the update
    // must not depend on state kept by the instance that loaded it.
    Long id = database.addAccount(account("ana", null));
    Account ana = database.getAccount(id);
    database.close();
    database = open();
    ana.setLastFilterRel("filter-mytasks");
    assertTrue(database.updateAccount(ana));
    assertEquals("filter-mytasks", database.getAccount(id).getLastFilterRel());
  }
}
