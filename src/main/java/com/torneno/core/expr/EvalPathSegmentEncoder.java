package com.torneno.core.expr;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Value;

/**
 * Gives each distinct segment of an evaluation path a small integer code, so paths can be kept as
 * short strings of codes ("3,7,2") across evaluations. Code 0 is never given out.
 */
public interface EvalPathSegmentEncoder {

  /** The code of the segment, as text; a new segment gets the next code. */
  String encodeEvalPathSegment(String segment);

  /** The segment of a code, or null when the code is unknown. */
  String decodeEvalPathSegmentCode(int code);

  /** The codes and their segments, as a dictionary from code to segment. */
  Value<Dictionary> evalPathSegmentCodesAsValue();

  /** The segments in code order, the first having code 1. */
  String[] evalPathSegmentsAsStringArray();

  /** The shared instance of a coded path string. */
  String internCodedString(String codedString);
}
