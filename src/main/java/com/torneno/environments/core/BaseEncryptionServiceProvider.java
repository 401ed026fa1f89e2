package com.torneno.environments.core;

import com.torneno.core.crypto.EncryptionStringServiceProvider;

/**
 * The encryption service provider of an environment that holds no encryption keys.
 */
public class BaseEncryptionServiceProvider implements EncryptionStringServiceProvider {
}
