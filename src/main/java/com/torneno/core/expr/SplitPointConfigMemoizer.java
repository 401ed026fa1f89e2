package com.torneno.core.expr;

import java.util.function.Supplier;

/**
 * Remembers how its children are split for parallel evaluation, computing it once.
 */
public interface SplitPointConfigMemoizer {

  SplitPointConfig memoizeSplitPointConfig(Supplier<SplitPointConfig> splitPointConfig);
}
