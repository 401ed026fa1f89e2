package com.torneno.type.cdt;

import com.torneno.type.IsTypedValue;

/**
 * Wraps a typed value in the model class of its type.
 */
public interface UiModelFactory {
  <T> T create(IsTypedValue value);
}
