package com.torneno.environments.core;

import com.torneno.core.crypto.CryptographerSupplier;

/**
 * The cryptographer supplier of an environment that encrypts nothing.
 */
public class NonEncryptingCryptographerSupplier implements CryptographerSupplier {
}
