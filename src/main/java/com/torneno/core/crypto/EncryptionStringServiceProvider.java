package com.torneno.core.crypto;

/**
 * Provides the service that encrypts text values of an evaluation environment.
 */
public interface EncryptionStringServiceProvider {
}
