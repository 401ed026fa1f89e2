package com.torneno.core.expr.fn.vector;

import java.util.Arrays;

/**
 * A growing list of int keys that can give the order in which to visit them: {@link #sortIntArray()}
 * returns the positions of the keys sorted by key, equal keys in the order they were added. For keys
 * [2, 0, 2] it returns [1, 0, 2].
 */
public class SortIndexList {
  private int[] keys = new int[8];
  private int size;

  public void add(int key) {
    if (size == keys.length) {
      keys = Arrays.copyOf(keys, size * 2);
    }
    keys[size++] = key;
  }

  public int[] sortIntArray() {
    final int[] k = keys;
    return java.util.stream.IntStream.range(0, size).boxed()
        .sorted((a, b) -> Integer.compare(k[a], k[b]))
        .mapToInt(Integer::intValue).toArray();
  }
}
