package com.torneno.core.expr.portable;

import com.torneno.common.monitoring.LiteralObjectReferenceCounter;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.tree.LiteralObjectReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes the parse-tree nodes of literal object references (references to design objects written
 * by uuid, such as record fields or translation strings), from their stored form or their id.
 */
public interface PortableLiteralObjectReferenceFactory {
  LiteralObjectReference createReferenceFromStoredForm(TokenText token, String storedForm,
      LiteralObjectReferenceCounter counter);

  LiteralObjectReference createReferenceFromId(TokenText token, Id id, LiteralObjectReferenceCounter counter);

  Map<String, LiteralObjectReference> createStoredFormToReferenceMapForExpressionTransformation(
      TokenCollection tokens, LiteralObjectReferenceCounter counter);

  Map<Id, LiteralObjectReference> createIdToReferenceMapForExpressionTransformation(TokenCollection tokens,
      LiteralObjectReferenceCounter counter);

  /**
   * Splits a stored form such as "{setUuid}Set.{stringUuid}Text.translationvariables.{varUuid}var"
   * at the dots that are not inside braces. A form with unbalanced braces throws when strict is
   * set and gives null otherwise.
   */
  static String[] parseLiteralObjectReferenceIntoSegments(String storedForm, boolean strict) {
    if (storedForm == null) {
      if (strict) {
        throw new IllegalArgumentException("No literal object reference");
      }
      return null;
    }
    List<String> segments = new ArrayList<>();
    int depth = 0;
    int start = 0;
    for (int i = 0; i < storedForm.length(); i++) {
      char c = storedForm.charAt(i);
      if (c == '{') {
        depth++;
      } else if (c == '}') {
        depth--;
      } else if (c == '.' && depth == 0) {
        segments.add(storedForm.substring(start, i));
        start = i + 1;
      }
      if (depth < 0) {
        break;
      }
    }
    if (depth != 0) {
      if (strict) {
        throw new IllegalArgumentException("Unbalanced braces in literal object reference: " + storedForm);
      }
      return null;
    }
    segments.add(storedForm.substring(start));
    return segments.toArray(new String[0]);
  }

  /**
   * The uuid between the braces at the start of a segment ("{uuid}name" gives "uuid"); a segment
   * without one is its own uuid.
   */
  static String getUuidFromSegment(String segment) {
    if (segment.startsWith("{")) {
      int end = segment.indexOf('}');
      if (end > 0) {
        return segment.substring(1, end);
      }
    }
    return segment;
  }
}
