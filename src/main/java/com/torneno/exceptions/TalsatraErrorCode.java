package com.torneno.exceptions;

import java.io.Serializable;

/**
 * An error code of the form "APNX-" + namespace + "-GGGG-NNN": a namespace number, a four-digit
 * group and a code within that group. Two codes are equal when their strings are equal.
 */
public class TalsatraErrorCode implements Serializable {
  private static final long serialVersionUID = 1L;

  private String code;
  private boolean internal;

  protected TalsatraErrorCode() {
  }

  protected TalsatraErrorCode(String code, boolean internal) {
    this.code = code;
    this.internal = internal;
  }

  public String getCode() {
    return code;
  }

  public boolean isInternal() {
    return internal;
  }

  /**
   * The namespace number, the second segment of the code; -1 when the code is not of the form
   * "APNX-n-...".
   */
  public int getNamespace() {
    if (code == null) {
      return -1;
    }
    String[] parts = code.split("-");
    if (parts.length < 2 || !"APNX".equals(parts[0])) {
      return -1;
    }
    try {
      return Integer.parseInt(parts[1]);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** The message of this code with its parameters, written by the formatter for its locale. */
  public String getMessage(com.torneno.suiteapi.common.exceptions.LocaleFormatter formatter, Object... params) {
    return formatter.format(code, params);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TalsatraErrorCode && java.util.Objects.equals(code, ((TalsatraErrorCode) o).code);
  }

  @Override
  public int hashCode() {
    return code == null ? 0 : code.hashCode();
  }

  @Override
  public String toString() {
    return code;
  }
}
