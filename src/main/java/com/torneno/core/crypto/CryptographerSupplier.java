package com.torneno.core.crypto;

/**
 * Supplies the cryptographers of an evaluation environment; the client's supplier encrypts nothing.
 */
public interface CryptographerSupplier {
}
