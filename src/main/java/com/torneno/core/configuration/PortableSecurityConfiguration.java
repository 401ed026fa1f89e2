package com.torneno.core.configuration;

/**
 * Security settings of an evaluation environment.
 */
public interface PortableSecurityConfiguration {

  /**
   * When on, text that was decrypted cannot be cast to other types.
   */
  boolean isSafeHandlingOfDecryptedTextEnabled();
}
