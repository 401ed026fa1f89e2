/*
 * Tests how the app's messaging service handles encrypted pushes under Robolectric. Each test
 * builds the push a server would send with push(), which encrypts a JSON payload from payload()
 * with AES-GCM and wraps the AES key with RSA. It passes the push to onMessageReceived and checks
 * the notification manager's shadow. setUp stores an account for "ana" at the localhost server
 * before every test and builds the key pair and the service. The registration test signs in to a
 * ServerStandIn, reads back the key the server received, and uses tap() to follow a notification
 * through LinksToAppActivity to the screen it starts.
 */
package com.talsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.service.TalsatraFirebaseMessagingService;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.LinksToAppActivity;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.standin.ServerStandIn;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * An encrypted push reaches the app's messaging service; one for a stored account is
 * decrypted and shown, one for another account or one that does not decrypt shows nothing; a tap
 * on a task's notification opens the task's form. Signed in, the app registers its public key with the server,
 * which encrypts its pushes with that key; a tap on a comment's notification opens the entry with its comments.
 */
@RunWith(AppHostTestRunner.class)
public class DefaultPushNotificationServiceTest {
  private Application app;
  private KeyPairProvider keys;
  private TalsatraFirebaseMessagingService messaging;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    ((TalsatraApplication) app).getApplicationComponent().getAccountsProvider().addAccount(new Account.AccountBuilder()
        .server("http://localhost/suite").serverDisplay("http://localhost/suite").identity("ana").build());
    // the app's key pair, kept in its private storage
    keys = new KeyPairProvider(app);
    // create() runs the service's onCreate, so onMessageReceived is called on a started service,
    // as it is on a device.
    messaging = Robolectric.buildService(TalsatraFirebaseMessagingService.class).create().get();
  }

  /** The push the server sends: the payload under a fresh AES key, the key under the app's public key. */
  private static Map<String, String> push(PublicKey publicKey, String payload) throws Exception {
    final KeyGenerator generator = KeyGenerator.getInstance("AES");
    generator.init(128);
    final SecretKey key = generator.generateKey();
    // A 12-byte IV with a 128-bit tag: doFinal appends the tag to the ciphertext, so any other IV
    // fails the tag check on decryption.
    final byte[] iv = new byte[12];
    new SecureRandom().nextBytes(iv);
    final Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
    aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
    final Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    rsa.init(Cipher.ENCRYPT_MODE, publicKey);
    final Base64.Encoder base64 = Base64.getEncoder();
    final Map<String, String> data = new HashMap<>();
    // RemoteMessage data holds only strings, so the ciphertext, IV and wrapped key are each
    // Base64-encoded.
    data.put("payload", base64.encodeToString(aes.doFinal(payload.getBytes(StandardCharsets.UTF_8))));
    data.put("iv", base64.encodeToString(iv));
    data.put("key", base64.encodeToString(rsa.doFinal(key.getEncoded())));
    return data;
  }

  private static String payload(String user) {
    // The default push carries host "localhost" and a task link under the server path of the
    // account stored in setUp.
    return payload(user, "localhost", "http://localhost/suite/tempo/tasks/task/42");
  }

  private static String payload(String user, String serverHost, String link) {
    return "{\"user\":\"" + user + "\",\"serverHost\":\"" + serverHost + "\",\"link\":\"" + link + "\","
        + "\"title\":\"New task\",\"body\":\"Approve the budget\"}";
  }

  @Test
  public void aPushForAStoredAccountIsShown() throws Exception {
    // The push is encrypted with the app's own public key, so the service can unwrap the AES key
    // with its private key.
    messaging.onMessageReceived(new RemoteMessage("server", push(keys.getPublicKey(), payload("ana"))));

    final NotificationManager manager = app.getSystemService(NotificationManager.class);
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
    final Notification shown = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("New task", shown.extras.getString(Notification.EXTRA_TITLE));
    // EXTRA_TEXT holds a CharSequence; String.valueOf lets assertEquals compare its text with the
    // body.
    assertEquals("Approve the budget", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
  }

  @Test
  public void theAppRegistersItsKeyAndTappedPushesOpenTheTasksFormAndTheEntrysComments() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      final String task = server.addTask("ana", "Approve the budget", false);
      final String entry = server.addEntry("bo", "The north road is closed", "ana");
      server.addComment(entry, "Take the bridge");
      StandInSignIn.signIn(server, "ana", "secret");
      // the launcher's home registers the device's push token and public key once its session starts
      Robolectric.buildActivity(HomeActivity.class).setup();
      final String device = FirebaseMessaging.getInstance().getToken().getResult();
      // waitFor runs the main looper until the server holds a key for this device's token, and
      // fails after 3000 tries of 20 ms, about a minute.
      StandInSignIn.waitFor(() -> server.getPushKeys("ana").containsKey(device));
      // The server keeps the key as Base64 of its X.509 encoding. Pushes below are encrypted with
      // this decoded key, not the one from setUp, so they decrypt only if the app registered its
      // real key.
      final PublicKey registered = KeyFactory.getInstance("RSA").generatePublic(
          new X509EncodedKeySpec(Base64.getDecoder().decode(server.getPushKeys("ana").get(device))));

      // A form link such as .../task/latest/7/form must open ReactSailActivity with ENTRY_ID "7"
      // and read-only URL .../task/latest/7/status.
      final Intent form = tap(registered, server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form");
      assertEquals(ReactSailActivity.class.getName(), form.getComponent().getClassName());
      assertEquals(task, form.getStringExtra("ENTRY_ID"));
      assertEquals(Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/status"),
          form.getParcelableExtra("READONLY_DETAIL_URL"));

      final Intent details = tap(registered, server.getBaseUrl() + "/api/feed/tempo/entry/" + entry);
      assertEquals(EntryDetailsActivity.class.getName(), details.getComponent().getClassName());
      final ListView rows = Robolectric.buildActivity(EntryDetailsActivity.class, details).setup().get()
          .findViewById(R.id.entry_details_list);
      // The entry and its comment may load at different times, so the wait also needs the second
      // row to be present, not just counted.
      StandInSignIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && rows.getAdapter().getItem(1) != null);
      assertEquals("The north road is closed", ((FeedEntry) rows.getAdapter().getItem(0)).getContent());
      assertEquals("Take the bridge", ((FeedEntry) rows.getAdapter().getItem(1)).getContent());
    }
  }

  /** Sends ana a push of the link encrypted with the key, taps its notification and returns the screen it opens. */
  private Intent tap(PublicKey key, String link) throws Exception {
    messaging.onMessageReceived(new RemoteMessage("server", push(key, payload("ana", "127.0.0.1", link))));
    // The notification is looked up by the id link.hashCode(), so the two links tapped in one test
    // find their own notifications.
    final Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(link.hashCode());
    // The saved intent of the content PendingIntent is what a tap on the notification would
    // deliver.
    final Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    final LinksToAppActivity opened = Robolectric.buildActivity(LinksToAppActivity.class, tap).setup().get();
    // A one-element array lets the lambda below store the intent it finds.
    final Intent[] next = new Intent[1];
    // LinksToAppActivity may start its target only after work on the main looper, so the started
    // activity is polled for.
    StandInSignIn.waitFor(() -> (next[0] = shadowOf(opened).getNextStartedActivity()) != null);
    return next[0];
  }

  @Test
  public void aPushForAnotherAccountOrThatDoesNotDecryptShowsNothing() throws Exception {
    // No stored account is named "bob", so this push must not be shown.
    messaging.onMessageReceived(new RemoteMessage("server", push(keys.getPublicKey(), payload("bob"))));
    final Map<String, String> tampered = push(keys.getPublicKey(), payload("ana"));
    // The zeroed IV differs from the encrypting one: the AES key still unwraps, but GCM's tag
    // check fails.
    tampered.put("iv", Base64.getEncoder().encodeToString(new byte[12]));
    messaging.onMessageReceived(new RemoteMessage("server", tampered));

    // Neither push, for the unknown user or the altered IV, may post a notification.
    assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
  }
}
