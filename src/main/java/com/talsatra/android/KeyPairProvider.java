/*
 * Keeps one RSA key pair per installation. The first call to either getter loads the pair from the
 * push_key_pair preferences, or generates and stores one when either half is missing, then caches
 * it in the field. Both getters go through the synchronized getKeyPair, so concurrent first calls
 * make only one pair per instance.
 */
package com.talsatra.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.codec.binary.Base64;

import timber.log.Timber;

/**
 * The installation's RSA key pair for push notifications: the server encrypts each push's secret
 * key with the public key. Made on first use and kept in the app's private storage.
 */
@Singleton
public class KeyPairProvider {
  private static final String STORE = "push_key_pair";
  private static final String PUBLIC = "public";
  private static final String PRIVATE = "private";
  private final SharedPreferences store;
  /**
   * Null until loaded; it stays null after a failure, so the next call tries again.
   */
  private KeyPair keyPair;

  @Inject
  public KeyPairProvider(Application application) {
    this.store = application.getSharedPreferences(STORE, Context.MODE_PRIVATE);
  }

  /** Null when no key pair can be made on this device. */
  public PublicKey getPublicKey() {
    final KeyPair pair = getKeyPair();
    return pair == null ? null : pair.getPublic();
  }

  public PrivateKey getPrivateKey() {
    final KeyPair pair = getKeyPair();
    return pair == null ? null : pair.getPrivate();
  }

  private synchronized KeyPair getKeyPair() {
    if (keyPair != null) {
      return keyPair;
    }
    try {
      final KeyFactory factory = KeyFactory.getInstance("RSA");
      final String pub = store.getString(PUBLIC, null);
      final String priv = store.getString(PRIVATE, null);
      // Both halves must be stored; if only one is, a new pair replaces it, and pushes encrypted
      // with an older public key can no longer be opened.
      if (pub != null && priv != null) {
        keyPair = new KeyPair(
            factory.generatePublic(new X509EncodedKeySpec(decode(pub))),
            factory.generatePrivate(new PKCS8EncodedKeySpec(decode(priv))));
      } else {
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        // apply() writes in the background; the pair is already cached, so this instance does not
        // wait for the write.
        store.edit()
            .putString(PUBLIC, encode(keyPair.getPublic().getEncoded()))
            .putString(PRIVATE, encode(keyPair.getPrivate().getEncoded()))
            .apply();
      }
    } catch (GeneralSecurityException e) {
      // Corrupt stored keys also land here and are not replaced, so the getters keep returning
      // null.
      Timber.e(e, "Could not make the push key pair");
    }
    return keyPair;
  }

  private static String encode(byte[] bytes) {
    return new String(Base64.encodeBase64(bytes), StandardCharsets.UTF_8);
  }

  private static byte[] decode(String text) {
    return Base64.decodeBase64(text.getBytes(StandardCharsets.UTF_8));
  }
}
