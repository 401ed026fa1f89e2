package com.talsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.TalsatraFirebaseMessagingService;
import com.talsatra.android.ui.LinksToAppActivity;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.standin.ServerStandIn;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A10: an encrypted push reaches the app's messaging service; one for a stored account is
 * decrypted and shown, one for another account or one that does not decrypt shows nothing; a tap
 * on a task's notification opens the task's form.
 */
@RunWith(RobolectricTestRunner.class)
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
    messaging = Robolectric.buildService(TalsatraFirebaseMessagingService.class).create().get();
  }

  /** The push the server sends: the payload under a fresh AES key, the key under the app's public key. */
  private Map<String, String> push(String payload) throws Exception {
    final KeyGenerator generator = KeyGenerator.getInstance("AES");
    generator.init(128);
    final SecretKey key = generator.generateKey();
    final byte[] iv = new byte[12];
    new SecureRandom().nextBytes(iv);
    final Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
    aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
    final Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    rsa.init(Cipher.ENCRYPT_MODE, keys.getPublicKey());
    final Base64.Encoder base64 = Base64.getEncoder();
    final Map<String, String> data = new HashMap<>();
    data.put("payload", base64.encodeToString(aes.doFinal(payload.getBytes(StandardCharsets.UTF_8))));
    data.put("iv", base64.encodeToString(iv));
    data.put("key", base64.encodeToString(rsa.doFinal(key.getEncoded())));
    return data;
  }

  private static String payload(String user) {
    return payload(user, "localhost", "http://localhost/suite/tempo/tasks/task/42");
  }

  private static String payload(String user, String serverHost, String link) {
    return "{\"user\":\"" + user + "\",\"serverHost\":\"" + serverHost + "\",\"link\":\"" + link + "\","
        + "\"title\":\"New task\",\"body\":\"Approve the budget\"}";
  }

  @Test
  public void aPushForAStoredAccountIsShown() throws Exception {
    messaging.onMessageReceived(new RemoteMessage("server", push(payload("ana"))));

    final NotificationManager manager = app.getSystemService(NotificationManager.class);
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
    final Notification shown = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("New task", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Approve the budget", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
  }

  @Test
  public void tappingATasksNotificationOpensItsForm() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      final String task = server.addTask("ana", "Approve the budget", false);
      StandInSignIn.signIn(server, "ana", "secret");
      final String link = server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form";
      messaging.onMessageReceived(new RemoteMessage("server", push(payload("ana", "127.0.0.1", link))));

      final Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
      final Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
      final LinksToAppActivity opened = Robolectric.buildActivity(LinksToAppActivity.class, tap).setup().get();
      Intent next = null;
      for (int i = 0; i < 250 && next == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(opened).getNextStartedActivity();
      }
      assertEquals(ReactSailActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(task, next.getStringExtra("ENTRY_ID"));
      assertEquals(Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/status"),
          next.getParcelableExtra("READONLY_DETAIL_URL"));
    }
  }

  @Test
  public void aPushForAnotherAccountOrThatDoesNotDecryptShowsNothing() throws Exception {
    messaging.onMessageReceived(new RemoteMessage("server", push(payload("bob"))));
    final Map<String, String> tampered = push(payload("ana"));
    tampered.put("iv", Base64.getEncoder().encodeToString(new byte[12]));
    messaging.onMessageReceived(new RemoteMessage("server", tampered));

    assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
  }
}
