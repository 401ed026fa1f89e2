// Stand-in for the device's Android keystore, which the host (Robolectric on a plain JVM) lacks: keys made through it stay in memory, by alias.
package com.talsatra.standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The "AndroidKeyStore" provider: a key store of secret keys and an AES key generator that files
 * each new key under the alias of its KeyGenParameterSpec. The host registers it before the
 * Application starts (AppHostPlugin in the tests).
 */
public final class AndroidKeyStoreStandIn extends Provider {
  /**
   * Held in memory for the life of the JVM and shared by every Store; the Android keystore keeps
   * keys across restarts of the app.
   */
  private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "Stand-in for the Android keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesKeyGenerator.class.getName());
  }

  public static final class Store extends KeyStoreSpi {
    @Override
    public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      // Gives the time of the call, not the time the key was made, which is what Android's
      // keystore gives.
      return KEYS.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException("Encoded keys are not kept");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException("Certificates are not kept");
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException("The keystore is not written out");
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
  }

  public static final class AesKeyGenerator extends KeyGeneratorSpi {
    private String alias;
    private int keySize = 256;
    private SecureRandom random = new SecureRandom();

    /** The spec is Android's KeyGenParameterSpec, read by its getters (it comes from the app's class loader). */
    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        final int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        keySize = size > 0 ? size : keySize;
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("Needs a KeyGenParameterSpec", e);
      }
      if (random != null) {
        this.random = random;
      }
    }

    @Override
    protected void engineInit(SecureRandom random) {
      throw new IllegalStateException("Needs a KeyGenParameterSpec naming the key's alias");
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
      throw new IllegalStateException("Needs a KeyGenParameterSpec naming the key's alias");
    }

    @Override
    protected SecretKey engineGenerateKey() {
      final byte[] bytes = new byte[keySize / 8];
      random.nextBytes(bytes);
      // A plain SecretKeySpec whose getEncoded gives the raw bytes; keys from Android's keystore
      // keep their material inside it and give null there.
      final SecretKey key = new SecretKeySpec(bytes, "AES");
      KEYS.put(alias, key);
      return key;
    }
  }
}
