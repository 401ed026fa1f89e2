package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.standin.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A12: a record list opened as the app opens it reads its extras and hosts the React SAIL
 * fragment in its container.
 */
@RunWith(AppHostTestRunner.class)
public class ReactSailActivityTest {

  @Test
  public void aRecordListOpensWithItsExtrasAndHostsTheFragment() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      AccountsProvider accounts = ((TalsatraApplication) RuntimeEnvironment.getApplication())
          .getApplicationComponent().getAccountsProvider();
      accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server(server.getBaseUrl())
          .serverDisplay(server.getBaseUrl()).identity("ana").httpAuth(new HttpAuth(null, "ana", null)).build()));

      Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
      Uri uri = Uri.parse(server.getBaseUrl() + "/records/orders");
      ReactSailActivity.startReactRecordList(uri, "Orders", caller, "https://share/orders");
      ReactSailActivity activity = Robolectric.buildActivity(ReactSailActivity.class,
          shadowOf(caller).getNextStartedActivity()).setup().get();
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals(uri, activity.uri);
      assertEquals(ReactSailFragment.ReactType.RECORD_LIST, activity.type);
      assertEquals("Orders", activity.title);
      assertEquals("https://share/orders", activity.shareableLink);
      assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sail_fragment)
          instanceof ReactSailFragment);
    }
  }
}
