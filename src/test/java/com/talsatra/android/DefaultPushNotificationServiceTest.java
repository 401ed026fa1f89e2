package com.talsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.TalsatraFirebaseMessagingService;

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
 * decrypted and shown, one for another account or one that does not decrypt shows nothing.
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
    return "{\"user\":\"" + user + "\",\"serverHost\":\"localhost\",\"link\":\"http://localhost/suite/tempo/tasks/task/42\","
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
  public void aPushForAnotherAccountOrThatDoesNotDecryptShowsNothing() throws Exception {
    messaging.onMessageReceived(new RemoteMessage("server", push(payload("bob"))));
    final Map<String, String> tampered = push(payload("ana"));
    tampered.put("iv", Base64.getEncoder().encodeToString(new byte[12]));
    messaging.onMessageReceived(new RemoteMessage("server", tampered));

    assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
  }
}
