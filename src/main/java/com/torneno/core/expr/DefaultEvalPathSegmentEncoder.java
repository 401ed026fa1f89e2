/*
 * Gives each path segment a code equal to its 1-based position in a list, and decodes a code by
 * indexing back into that list. Encoding and decoding are synchronized on the instance, so
 * concurrent callers cannot hand one new segment two codes. Both preloading constructors go
 * through the same add step. The codes can be exported as a dictionary keyed by code number, which
 * a later evaluation can load back.
 */
package com.torneno.core.expr;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Keeps the segment codes in memory; it can start from the codes saved by an earlier evaluation.
 */
public class DefaultEvalPathSegmentEncoder implements EvalPathSegmentEncoder {

  private final List<String> segments = new ArrayList<>();
  private final Map<String, Integer> codes = new HashMap<>();
  private final Function<String, String> interner;

  public DefaultEvalPathSegmentEncoder(Function<String, String> interner) {
    this.interner = interner;
  }

  /** Starts from segments in code order, the first having code 1. */
  public DefaultEvalPathSegmentEncoder(String[] segmentsInCodeOrder, Function<String, String> interner) {
    this(interner);
    for (String segment : segmentsInCodeOrder) {
      add(segment);
    }
  }

  /** Starts from a dictionary from code to segment. */
  public DefaultEvalPathSegmentEncoder(Dictionary codeToSegment, Function<String, String> interner) {
    this(interner);
    int max = 0;
    Map<Integer, String> byCode = new HashMap<>();
    for (String key : codeToSegment.getKeys()) {
      int code = Integer.parseInt(key);
      byCode.put(code, (String) codeToSegment.getDevariantValue(key).getValue());
      max = Math.max(max, code);
    }
    // Codes that are absent from the dictionary become null slots, so later codes keep their
    // positions. For example, keys 1 and 3 give [a, null, c], and code 2 then decodes to null.
    for (int code = 1; code <= max; code++) {
      add(byCode.get(code));
    }
  }

  private int add(String segment) {
    segments.add(segment);
    int code = segments.size();
    if (segment != null) {
      // When a segment repeats, putIfAbsent keeps its first code, so encoding returns the lowest
      // code while every position still decodes. Null segments are never indexed.
      codes.putIfAbsent(segment, code);
    }
    return code;
  }

  @Override
  public synchronized String encodeEvalPathSegment(String segment) {
    Integer code = codes.get(segment);
    return String.valueOf(code != null ? code : add(segment));
  }

  @Override
  public synchronized String decodeEvalPathSegmentCode(int code) {
    // Out-of-range codes, including zero and negatives, return null instead of throwing.
    return code >= 1 && code <= segments.size() ? segments.get(code - 1) : null;
  }

  @Override
  public synchronized Value<Dictionary> evalPathSegmentCodesAsValue() {
    String[] keys = new String[segments.size()];
    Value[] values = new Value[segments.size()];
    for (int i = 0; i < keys.length; i++) {
      keys[i] = String.valueOf(i + 1);
      values[i] = Type.STRING.valueOf(segments.get(i));
    }
    return Type.DICTIONARY.valueOf(new Dictionary(keys, values));
  }

  @Override
  public synchronized String[] evalPathSegmentsAsStringArray() {
    return segments.toArray(new String[0]);
  }

  @Override
  public String internCodedString(String codedString) {
    return interner.apply(codedString);
  }
}
