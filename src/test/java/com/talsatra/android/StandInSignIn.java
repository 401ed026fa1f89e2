package com.talsatra.android;

import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.standin.ServerStandIn;

import okhttp3.Cookie;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/**
 * The screen tests' one way to sign a user of the server stand-in in: the account is added and made current,
 * and the session of its sign-in is in the account's cookie jar, as the app's own sign-in leaves it.
 */
public final class StandInSignIn {

  private StandInSignIn() {
  }

  public static Account signIn(ServerStandIn server, String user, String password) throws Exception {
    AccountsProvider accounts = ((TalsatraApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().getAccountsProvider();
    accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server(server.getBaseUrl())
        .serverDisplay(server.getBaseUrl()).identity(user).httpAuth(new HttpAuth(null, user, null)).build()));
    Account account = accounts.getCurrentAccount();
    HttpUrl url = HttpUrl.get(server.getBaseUrl() + "/rest/a/bootstrap/latest/session");
    try (Response bootstrap = new OkHttpClient().newCall(new Request.Builder().url(url)
        .header("Authorization", Credentials.basic(user, password)).build()).execute()) {
      account.getCookieJar().saveFromResponse(url, Cookie.parseAll(url, bootstrap.headers()));
    }
    return account;
  }
}
