package com.torneno.logging;

import java.util.function.Supplier;

/**
 * A log argument whose text is computed only when the message is actually written.
 */
public final class LazyString {
  private final Supplier<String> supplier;

  private LazyString(Supplier<String> supplier) {
    this.supplier = supplier;
  }

  public static LazyString lazyString(Supplier<String> supplier) {
    return new LazyString(supplier);
  }

  @Override
  public String toString() {
    return supplier.get();
  }
}
