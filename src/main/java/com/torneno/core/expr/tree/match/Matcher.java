/*
 * Chooses the case that applies to a value. fromMatchCases splits cases into a hash index of
 * literal equals values and an ordered list of all other cases, with the default appended last as
 * an always-true condition. Each indexed entry remembers how many unindexed cases came before it.
 * match looks the value up, tries only those earlier unindexed cases in order and otherwise falls
 * back to the indexed case, so source order decides precedence while literal equals need no
 * evaluation.
 */
package com.torneno.core.expr.tree.match;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.info.RuntimeEqualsTalsatraInternal;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Literal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class Matcher {
  /**
   * Canonical keys: every null and every empty list, whatever its type, is normalized to one of
   * these, so lookups agree with the indexed literals.
   */
  public static final Value NULL = Type.NULL.nullValue();
  public static final Value EMPTY_LIST = Type.LIST_OF_VARIANT.valueOf(new Variant[] {});

  private final Map<Value, IndexedMatchCase> caseMap;
  private final List<MatchCase> unindexedCases;

  private Matcher(Map<Value, IndexedMatchCase> caseMap, List<MatchCase> unindexedCases) {
    this.caseMap = caseMap;
    this.unindexedCases = unindexedCases;
  }

  public Optional<MatchCase> match(Value value, EvalPath ep, TalsatraScriptContext asc) throws ScriptException {
    // The value is dereferenced and unwrapped from any variant before lookup and comparison, the
    // same shape indexCase stores.
    Value matchValue = Devariant.devariant(value.dereference());
    Value lookupKey = Value.isNull(matchValue) ? NULL : Value.isEmptyList(matchValue) ? EMPTY_LIST : matchValue;
    IndexedMatchCase foundEntryToPerformShallowEquality = caseMap.get(lookupKey);
    // Example: equals 1, whenTrue c, equals 2 and a default give unindexed [c, default] and an
    // index of 1→0 and 2→1; matching 2 tests only c and returns equals 2 if c fails, while 3
    // misses the index and tests c, then the default.
    int unindexedCountToCheck = foundEntryToPerformShallowEquality == null ?
        unindexedCases.size() : foundEntryToPerformShallowEquality.getUnindexedPrecedingTreeCount();

    for (int i = 0; i < unindexedCountToCheck; i++) {
      MatchCase currentCase = unindexedCases.get(i);
      EvalPath matchCaseEvalPath = ep.addPosition(currentCase.getWhenIndex());
      if (MatchCaseType.VALUE_EQUALITY.equals(currentCase.getType())) {
        if (valuesAreEqual(matchValue, currentCase.evalWhen(matchCaseEvalPath, asc), asc)) {
          return Optional.of(currentCase);
        }
      } else if (MatchCaseType.BOOLEAN_CONDITION.equals(currentCase.getType())) {
        // Apply fv!value binding
        TalsatraScriptContext newCtx = Match.getContextWithFvValueBinding(asc, matchValue);
        // Only a result runtime-equal to TRUE selects the case.
        if (valuesAreEqual(currentCase.evalWhen(matchCaseEvalPath, newCtx), Value.TRUE, asc)) {
          return Optional.of(currentCase);
        }
      }
    }

    // If none matched, return the indexed match case, if any.
    return Optional.ofNullable(foundEntryToPerformShallowEquality).map(IndexedMatchCase::getMatchCase);
  }

  /**
   * Compares the match value to a case value using runtime equality; subclasses may override.
   */
  protected boolean valuesAreEqual(final Value matchValue, final Value caseValue, final TalsatraScriptContext asc) {
    return RuntimeEqualsTalsatraInternal.isRuntimeEquals(caseValue, matchValue, asc);
  }

  public static Matcher fromMatchCases(List<MatchCase> cases, Tree defaultValue) {
    Map<Value, IndexedMatchCase> caseMap = new HashMap<>();
    List<MatchCase> unindexedCases = new ArrayList<>();
    for (MatchCase c : cases) {
      // Only literal equals cases are indexed, since their value is known without a context.
      if (MatchCaseType.VALUE_EQUALITY.equals(c.getType()) && c.getWhen().isLiteral()) {
        indexCase(caseMap, unindexedCases, c, c.getWhen());
      } else {
        unindexedCases.add(c);
      }
    }
    if (defaultValue != null) {
      // The default becomes a literal-true condition with -1 indices, placed last so it is tried
      // only after every other unindexed case.
      unindexedCases.add(new MatchCase(MatchCaseType.BOOLEAN_CONDITION, new Literal(Value.TRUE), -1, defaultValue, -1));
    }
    return new Matcher(Collections.unmodifiableMap(caseMap), Collections.unmodifiableList(unindexedCases));
  }

  private static void indexCase(Map<Value, IndexedMatchCase> caseMap, List<MatchCase> unindexedCases, MatchCase currentCase, Tree tree) {
    if (!tree.isLiteral()) {
      throw new ParseException("Cannot index non-literal cases keys at \"then\" index: " + currentCase.getThenIndex());
    }
    Value value;
    try {
      // A literal needs no bindings, so it is evaluated with a fresh path in a new top-level
      // context.
      value = tree.eval(EvalPath.init(), TalsatraScriptContextBuilder.init().buildTop());
    } catch (Exception e) {
      throw new ParseException(e);
    }
    if (Value.isNull(value)) {
      value = NULL;
    } else if (Value.isEmptyList(value)) {
      value = EMPTY_LIST;
    }

    // The stored count is the current unindexed list size, which is how many non-literal cases
    // precede this one; a second literal with an equal key throws.
    caseMap.compute(value, (k, existing) -> {
      if (existing != null) {
        throw new ParseException("Cannot have duplicate cases. Found duplicates for: " + k);
      }
      return new IndexedMatchCase(unindexedCases.size(), currentCase);
    });
  }

  private static final class IndexedMatchCase {
    private final int unindexedPrecedingTreeCount;
    private final MatchCase matchCase;

    public IndexedMatchCase(int unindexedPrecedingTreeCount, MatchCase matchCase) {
      this.unindexedPrecedingTreeCount = unindexedPrecedingTreeCount;
      this.matchCase = matchCase;
    }

    public int getUnindexedPrecedingTreeCount() {
      return this.unindexedPrecedingTreeCount;
    }

    public MatchCase getMatchCase() {
      return this.matchCase;
    }
  }
}
