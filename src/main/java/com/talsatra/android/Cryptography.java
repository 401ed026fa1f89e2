package com.talsatra.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encrypts text and streams with the installation's key. Null text stays null.
 */
public interface Cryptography {
  String encrypt(String cleartext);

  String decrypt(String ciphertext);

  void updateKey(String installationKey);

  InputStream getDecryptedInputStream(InputStream in) throws IOException;

  OutputStream getEncryptedOutputStream(OutputStream out) throws IOException;
}
