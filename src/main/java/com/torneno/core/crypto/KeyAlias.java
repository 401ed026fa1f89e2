/*
 * Names each key alias and binds it to an encryption type and a flag saying whether its data is
 * compressed before encryption.
 */
package com.torneno.core.crypto;

public enum KeyAlias {
  PASSWORD,
  OPAQUE_URL(EncryptionType.OPENPGP_CONSISTENT),
  OPAQUE_URL_SHORT(EncryptionType.FPE_ALPHA_NUMERIC),
  SAVE_VALUE(EncryptionType.OPENPGP_CONSISTENT, true),
  BINDINGS(EncryptionType.OPENPGP_CONSISTENT),
  SYSTEMWIDE_CREDENTIAL(EncryptionType.OPENPGP_AES256),
  REMEMBER_ME_SCS_TOKEN,
  ENCRYPTED_TEXT_FIELD,
  ENCRYPTED_FILE,
  UNATTENDED_USER_VALUE(EncryptionType.OPENPGP_AES256),
  INTERNAL_ENCRYPTION_KEY(EncryptionType.OPENPGP_AES256),
  HEALTH_CHECK(EncryptionType.OPENPGP_AES256),
  DOCUMENT_EXTRACTION(EncryptionType.OPENPGP_AES256),
  HEALTH_DASHBOARD(EncryptionType.HMAC),
  SHORT_DESIGN_URL(EncryptionType.FPE_BASE_64),
  SAML_ASSERTION_USER_DETAILS(EncryptionType.OPENPGP_AES256),
  PROCESS_HQ_VIEW(EncryptionType.FPE_BASE_64),
  PROCESS_HQ_INVESTIGATION(EncryptionType.FPE_BASE_64),
  PROCESS_HQ_INSIGHT(EncryptionType.FPE_BASE_64),
  PROCESS_HQ_KPI(EncryptionType.FPE_BASE_64),
  PROCESS_MINING(EncryptionType.OPENPGP_AES256),
  MICROSOFT_AZURE(EncryptionType.OPENPGP_AES256),
  ;
  /**
   * Both fields are public and final, fixed once per constant by the constructors below.
   */
  public final EncryptionType type;
  public final boolean compressBeforeEncryption;

  /**
   * Constants declared without arguments, such as PASSWORD or ENCRYPTED_FILE, get
   * EncryptionType.OPENPGP and no compression.
   */
  KeyAlias() {
    this(EncryptionType.OPENPGP, false);
  }

  /**
   * One-argument constants keep compression off; among the listed constants, only SAVE_VALUE turns
   * it on, through the two-argument form.
   */
  KeyAlias(EncryptionType type) {
    this(type, false);
  }

  KeyAlias(EncryptionType type, boolean compressBeforeEncryption) {
    this.type = type;
    this.compressBeforeEncryption = compressBeforeEncryption;
  }
}
