package com.talsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.ui.AddAccountActivity;
import com.talsatra.android.ui.InAppBrowserAuthActivity;
import com.talsatra.standin.ServerStandIn;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screen tests' one way to sign a user of the server stand-in in, as a new user does: the app's add-account
 * screen checks the address and opens its browser sign-in; the test does only the browser's step (the sign-in page
 * with the user's name and password) and hands the page's redirect back to the app, which exchanges its token for
 * the session. The account is then made current, as choosing it in the accounts list does.
 */
public final class StandInSignIn {

  private StandInSignIn() {
  }

  public static Account signIn(ServerStandIn server, String user, String password) throws Exception {
    AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
    Intent added = submit(add, server.getBaseUrl(), user, password);
    if (added == null) {
      throw new AssertionError(user + " could not sign in to " + server.getBaseUrl());
    }
    AccountsProvider accounts = ((TalsatraApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().getAccountsProvider();
    accounts.setCurrentAccountId(added.getLongExtra("ACCOUNT_UPDATED_ID", -1L));
    return accounts.getCurrentAccount();
  }

  /**
   * Types the address into the add or edit screen's form and presses next. When the server asks for the browser
   * sign-in, the browser's step is done with the user's name and password; a refused one ends as the user closing
   * the browser. Returns the result the screen finishes with, or null when it stays open.
   */
  public static Intent submit(FragmentActivity screen, String address, String user, String password) throws Exception {
    ((EditText) screen.findViewById(R.id.server_address)).setText(address);
    screen.findViewById(R.id.next_button).performClick();
    View error = screen.findViewById(R.id.error_server_address);
    Intent[] signIn = new Intent[1];
    waitFor(() -> error.getVisibility() == View.VISIBLE || screen.isFinishing()
        || (signIn[0] = shadowOf(screen).getNextStartedActivity()) != null);
    if (signIn[0] != null) {
      ActivityController<InAppBrowserAuthActivity> auth =
          Robolectric.buildActivity(InAppBrowserAuthActivity.class, signIn[0]).setup();
      Intent[] browser = new Intent[1];
      waitFor(() -> (browser[0] = shadowOf(auth.get()).getNextStartedActivity()) != null);
      Uri redirect = browse(browser[0].getData(), user, password);
      // the browser stays open longer than the app's wait after it resumes
      Thread.sleep(400);
      if (redirect != null) {
        auth.newIntent(new Intent(Intent.ACTION_VIEW, redirect));
      } else {
        auth.pause().resume();
      }
      waitFor(() -> auth.get().isFinishing());
      shadowOf(screen).receiveResult(signIn[0], shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());
    }
    return screen.isFinishing() ? shadowOf(screen).getResultIntent() : null;
  }

  /**
   * The browser's step: opens the page the app launched and posts the user's name and password to its form.
   *
   * @return where the page sends the browser back to, or null when it refuses the sign-in
   */
  public static Uri browse(Uri page, String user, String password) throws IOException {
    OkHttpClient browser = new OkHttpClient();
    HttpUrl form;
    try (Response shown = browser.newCall(new Request.Builder().url(page.toString()).build()).execute()) {
      form = shown.request().url();
    }
    try (Response sent = browser.newCall(new Request.Builder().url(form)
        .post(new FormBody.Builder().add("username", user).add("password", password).build()).build()).execute()) {
      return sent.code() == 302 ? Uri.parse(sent.header("Location")) : null;
    }
  }

  /** Runs the main looper until the condition holds, for at most a minute. */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("timed out");
  }
}
