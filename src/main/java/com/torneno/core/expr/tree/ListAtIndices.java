/*
 * Builds the value of a list or dictionary literal whose entries may carry explicit integer
 * positions or keys, with an optional "default" entry that fills gaps. evalWrapped evaluates the
 * children, either serially or through the parallel scheduler. It then either wraps the children
 * as reaction trees, when an lvalue cast or an lvalue-typed child requires it, or passes their
 * values to eval. eval removes the default entry, lays integer-indexed values into a 1-based list
 * padded with the default, and builds a dictionary for keyed entries. analyze repeats the same
 * layout over Structure values.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.ListScheduled;
import com.torneno.core.expr.Schedule;
import com.torneno.core.expr.ScheduledResult;
import com.torneno.core.expr.ScheduledResults;
import com.torneno.core.expr.SplitPointConfig;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.TalsatraScriptException;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.reaction.ChainReactionTree;
import com.torneno.core.expr.reaction.ReactionTree;
import com.torneno.core.expr.reaction.SaveTree;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureList;
import com.torneno.core.structure.StructureListUnknown;
import com.torneno.core.structure.StructureTypeFieldAddressable;
import com.torneno.core.structure.StructureTypeList;
import com.torneno.core.structure.StructureValue;
import com.torneno.core.util.StringInterner;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ListAtIndices extends Tree implements IsSpecialFunction {
  /**
   * Cap on body length and on the largest explicit index, checked in eval, analyze and
   * toListOrChainOfReactions.
   */
  private static final int MAX_LENGTH = 1000000;
  /**
   * Lists are 1-based: index 1 lands in array slot 0 through the "index - min" offset in eval and
   * analyze.
   */
  public static final int BASE_INDEX = 1;
  /**
   * Null for a plain positional list. Otherwise there is one entry per body child, read as Numbers
   * when integerIndices is set and used as dictionary keys when it is not.
   */
  private final Object[] indices;
  private final boolean integerIndices;
  /**
   * Position of the "default" entry within indices and body, or -1 when there is none.
   */
  private final int defaultIndex;

  public ListAtIndices(TokenText source, Tree[] body, Object[] indices, boolean integerIndices) {
    this(null, null, source, body, indices, integerIndices);
  }

  private ListAtIndices(EvalPath path, TalsatraScriptContext context, TokenText source, Tree[] body, Object[] indices, boolean integerIndices) {
    super(path, context, source, body);
    this.indices = indices;
    this.integerIndices = integerIndices;

    int defaultIndex = -1;
    // Entries are compared by equals through a HashSet, so the indices [2, 2] or the keys ["a",
    // "a"] fail here.
    if (indices != null) {
      Set<Object> set = new HashSet<>();
      for (Object o : indices) {
        set.add(o);
      }
      if (set.size() != indices.length) {
        if (integerIndices) {
          throw new ParseTreeException("Invalid indexed list, duplicate indices.");
        } else {
          throw new ParseTreeException("Invalid dictionary literal, duplicate indices.");
        }
      }
      // Duplicates were rejected above, so at most one entry can equal "default".
      for (int i = 0; i < indices.length; i++) {
        if ("default".equals(indices[i])) {
          defaultIndex = i;
          break;
        }
      }
      // "default" is an ordinary dictionary key when the feature is enabled
      if (!integerIndices && isDefaultValidDictionaryKey()) {
        defaultIndex = -1;
      }
    }
    this.defaultIndex = defaultIndex;
  }

  private static boolean isDefaultValidDictionaryKey() {
    return LazyIsDefaultKeyInDictionaryEnabled.value;
  }

  /**
   * Holder class: the toggle is read once, when this class is first initialized, and is not read
   * again afterwards.
   */
  private static class LazyIsDefaultKeyInDictionaryEnabled {
    public static boolean value = EvaluationEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles().isDefaultKeyInDictionaryEnabled();
  }

  /**
   * Takes a precomputed defaultIndex and does no duplicate check, so callers such as defer0 must
   * pass a position consistent with indices.
   */
  public ListAtIndices(EvalPath path, TalsatraScriptContext context, TokenText source, Tree[] body, Object[] indices, boolean integerIndices,
      int defaultIndex) {
    super(path, context, source, body);
    this.indices = indices;
    this.integerIndices = integerIndices;
    this.defaultIndex = defaultIndex;
  }

  protected ListAtIndices(ListAtIndices that, Type castType) {
    super(that, castType);
    this.indices = that.indices;
    this.integerIndices = that.integerIndices;
    this.defaultIndex = that.defaultIndex;
  }

  private ListAtIndices(ListAtIndices that, Tree[] body) {
    super(that, body);
    this.indices = that.indices;
    this.integerIndices = that.integerIndices;
    this.defaultIndex = that.defaultIndex;
  }

  @Override
  public ListAtIndices withChildren(Tree[] c) {
    return new ListAtIndices(this, c);
  }

  @Override
  public ListAtIndices withCastType(Type castType) {
    // Reuses this node when the cast type is unchanged instead of allocating a copy.
    return sameCastType(castType) ? this : new ListAtIndices(this, castType);
  }

  @Override
  protected ListAtIndices defer0(EvalPath path, TalsatraScriptContext context) {
    return new ListAtIndices(path, context, this.source, getBody(), indices, integerIndices, defaultIndex);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    for (Tree leaf : getBody()) {
      sb.append(leaf.toString(pretty));
    }
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection collection, Tree[] body) {
    for (Tree leaf : body) {
      leaf.appendTokens(collection);
    }
  }

  @Override
  public final Value evalWrapped(EvalPath path, TalsatraScriptContext context, Tree[] body) {
    // saveAs holds only on a save path that has no current save request and is not a list of
    // save-as chain trees.
    boolean saveAs = !path.isListOfSaveAsChainTrees() && !path.getCurrentSaveRequestNotNull()
        && path.isOnSavePath();
    int bodyLength = body != null ? body.length : 0;
    boolean keyed = !integerIndices;
    EvalPath lexicalEvalPath = getLexicalEvalPath();
    EvalPath childBasePath = path;
    // Children inherit the let-assignment handler from the lexical path when the caller's path
    // lacks one.
    if (!path.hasLetAssignmentHandler() && lexicalEvalPath != null
        && lexicalEvalPath.hasLetAssignmentHandler()) {
      childBasePath = path.letAssignmentHandler(lexicalEvalPath);
    }
    // Keyed children get paths named by their keys; positional and integer-indexed children get
    // one path per body position.
    EvalPath[] childPaths = keyed ? childBasePath.keywords(indices) : childBasePath.positions(bodyLength);
    Type castType = getCastType();
    boolean isLValue = castType != null && castType.isLValueNoContextReferenceType();
    // An lvalue cast outside a save skips evaluation entirely and returns the children wrapped as
    // reaction trees.
    if (isLValue && !saveAs) {
      return toListOrChainOfReactions(childPaths, context, body);
    }
    try {
      if (body == null) {
        return eval(path, context, (Value[]) null);
      }
      boolean asList = isLValue;
      Value[] bodyVals = new Value[bodyLength];

      // An lvalue cast forces serial evaluation; otherwise the scheduler decides whether to split
      // the children.
      SplitPointConfig splitPoints = isLValue ? SplitPointConfig.SERIAL
          : Schedule.isParallelScheduled(path, context, body, childPaths, this);
      if (splitPoints.isSerial()) {
        for (int i = 0; i < bodyLength; ++i) {
          try {
            bodyVals[i] = body[i].eval(childPaths[i], context).dereference();
            // asList turns true once any positional child yields an lvalue-typed value; keyed
            // children never set it.
            asList |= bodyVals[i] != null && bodyVals[i].getType().isLValueType() && !keyed;
          } catch (ExpressionRuntimeException e) {
            // The child position is reported 1-based, so the first child is reported as 1.
            throw e.inSpan(this).inTree(this, i + 1);
          }
          // Outside saveAs the remaining values are not needed once the result becomes a reaction
          // list, so evaluation stops early. Under saveAs every child is still evaluated.
          if (asList && !saveAs) {
            break;
          }
        }
      } else {
        ReevaluationMetrics.Snapshot[] metricSnapshots = new ReevaluationMetrics.Snapshot[bodyLength];
        long startTime = System.nanoTime();
        // try-with-resources closes the scheduled results even when a child throws or the loop
        // breaks.
        try (ScheduledResults req = Schedule.scheduleAndEval(this, context, childPaths, body, splitPoints, ListScheduled.FACTORY,
            null)) {
          for (int i = 0; i < bodyLength; ++i) {
            ScheduledResult x = req.getScheduledResultAt(i, context);
            try {
              try {
                bodyVals[i] = x.getValue().dereference();
                asList |= bodyVals[i] != null && bodyVals[i].getType().isLValueType() && !keyed;
              } catch (ExpressionRuntimeException e) {
                throw e.inSpan(this).inTree(this, i + 1);
              }
              if (asList && !saveAs) {
                break;
              }
            } finally {
              // Recorded in finally so a child's metrics are kept even when reading its value
              // throws.
              metricSnapshots[i] = x.getMetricSnapshot();
            }
          }
          // The parent's non-synthetic body metrics are cleared and then rebuilt from the
          // children's snapshots.
          addSnapshotsToParentMetrics(metricSnapshots, context.getExpressionEnvironment().getReevaluationMetrics());
        } finally {
          // Wait time and the parallel-wait count are recorded in finally, so failed evaluations
          // are counted too.
          long parentWaitTime = System.nanoTime() - startTime;
          TalsatraScriptContextTop talsatraScriptContextTop = context.getTalsatraTopParent();
          talsatraScriptContextTop.recordParentWaitMs(TimeUnit.NANOSECONDS.toMillis(parentWaitTime));
          talsatraScriptContextTop.recordParallelWaitInstance();
        }
      }

      if (asList) {
        return toListOrChainOfReactions(childPaths, context, body);
      }
      return eval(path, context, bodyVals);
    } catch (ExpressionRuntimeException e) {
      throw e.inSpan(this);
    } catch (Exception e) {
      String m = e.getMessage();
      if (m != null && m.length() > 0) {
        throw new TalsatraScriptException(e.getMessage(), e).inSpan(this);
      }
      throw new TalsatraScriptException(e).inSpan(this);
    }
  }

  private void addSnapshotsToParentMetrics(ReevaluationMetrics.Snapshot[] metricSnapshots, ReevaluationMetrics parent) {
    parent.removeNonSyntheticMetricsFromBody();
    for (ReevaluationMetrics.Snapshot x : metricSnapshots) {
      parent.mergeBodyAndParams(x);
    }
  }

  /**
   * Each child becomes a ChainReactionTree when its path is a list of save-as chain trees, and a
   * SaveTree with this node's cast type otherwise. The result is a list of reaction trees in body
   * order.
   */
  private Value toListOrChainOfReactions(EvalPath[] childPaths, TalsatraScriptContext context, Tree[] body) {
    int bodyLength = body.length;
    if (bodyLength > MAX_LENGTH) {
      throw new ParseTreeException("Maximum list length exceeded (" + bodyLength + ")");
    }
    ReactionTree[] trees = new ReactionTree[bodyLength];
    for (int i = 0; i < bodyLength; i++) {
      EvalPath childPath = childPaths[i];
      Tree tree = body[i];
      if (childPath.isListOfSaveAsChainTrees()) {
        trees[i] = new ChainReactionTree(childPath, context, new Tree[] { tree });
      } else {
        trees[i] = new SaveTree(childPath, context, tree, getCastType());
      }
    }
    return Type.LIST_OF_REACTION_TREE.valueOf(trees);
  }

  @Override
  public Value eval(EvalPath path, TalsatraScriptContext context, Value[] bodyVals) {
    if (bodyVals.length > MAX_LENGTH) {
      throw new ParseTreeException("Maximum list length exceeded (" + bodyVals.length + ")");
    }
    Value defaultVal = null;
    Object[] lindices = null;
    // Strips the default entry from both arrays. For example, indices [1, "default", 3] with
    // values [a, d, c] and defaultIndex 1 give lindices [1, 3], bodyVals [a, c] and defaultVal d.
    if (defaultIndex >= 0 && indices != null) {
      defaultVal = bodyVals[defaultIndex];
      lindices = new Object[indices.length - 1];
      Value[] bodyVals2 = new Value[bodyVals.length - 1];
      if (defaultIndex > 0) {
        System.arraycopy(bodyVals, 0, bodyVals2, 0, defaultIndex);
        System.arraycopy(indices, 0, lindices, 0, defaultIndex);
      }
      // The tail is copied only when the default entry was not the last one.
      if (defaultIndex < bodyVals2.length) {
        System.arraycopy(bodyVals, defaultIndex + 1, bodyVals2, defaultIndex, bodyVals.length - defaultIndex - 1);
        System.arraycopy(indices, defaultIndex + 1, lindices, defaultIndex, lindices.length - defaultIndex);
      }
      bodyVals = bodyVals2;
      // When the default was the only entry, the literal is treated as a plain positional list.
      if (lindices.length == 0) {
        lindices = null;
      }
    } else if (indices != null) {
      lindices = indices;
    }

    int length = bodyVals.length;
    int min = BASE_INDEX;
    // Positional and integer-indexed literals take the list path; keyed literals go straight to
    // the dictionary at the end.
    if (lindices == null || integerIndices) {
      if (lindices != null) {
        min = BASE_INDEX;
        // min starts at 1 and drops to the smallest index, while length grows to the largest. For
        // example, indices [2, 5] with two values give length 5 and min 1.
        for (int i = 0; i < lindices.length; i++) {
          int index = ((Number) lindices[i]).intValue();
          if (index < min) {
            min = index;
          }
          if (index > length) {
            if (index > MAX_LENGTH) {
              throw new ParseTreeException("Maximum list length exceeded (" + index + ")");
            }
            length = index;
          }
        }
      } else {
        min = BASE_INDEX;
        length = bodyVals.length;
      }
      // Any index below 1 skips the list layout and falls through to the dictionary built from the
      // numeric keys.
      if (min >= BASE_INDEX) {
        Value val = Condense.condenseList(bodyVals, context.getSession());

        // A plain positional list is returned condensed as it is, unless condensing yields a null
        // value.
        if (lindices == null && !val.isNull()) {
          return val;
        }

        Type listType = val.getType();
        Type type;
        try {
          type = listType.typeOf();

          Value dVal;
          if (defaultVal != null) {
            // The default is cast to the element type, and the raw default is kept when that cast
            // fails.
            try {
              dVal = type.cast(defaultVal, context.getSession());
            } catch (InvalidTypeException e) {
              dVal = defaultVal;
            }
          } else {
            dVal = null;
          }
          // Without a default, gaps are filled with the element type's null.
          if (dVal == null) {
            dVal = type.valueOf(type.nullOf());
          }

          Object[] newVals = type.newArray(length);
          Object dv = dVal.getValue();
          for (int i = 0; i < length; i++) {
            newVals[i] = dv;
          }
          if (lindices != null) {
            for (int i = 0; i < lindices.length; i++) {
              // Each value goes to slot index - min. For indices [2, 5], values land in slots 1
              // and 4 and the other three slots keep the default.
              newVals[((Number) lindices[i]).intValue() - min] = val.getElementAt(i);
            }
          }
          return val.getType().valueOf(newVals);
        } catch (InvalidTypeException e) {
          // fall back to the condensed list
        }
        // Reached when the element type cannot be derived or built; the condensed list is returned
        // without layout.
        return val;
      }
    }
    // Keys and values here exclude the default entry.
    return Type.DICTIONARY.valueOf(new Dictionary(lindices, bodyVals));
  }

  @Override
  protected Object[] getData() {
    return new Object[] { getBody(), indices };
  }

  public Object[] getIndices() {
    return indices;
  }

  public boolean isIntegerIndices() {
    return integerIndices;
  }

  public int getDefaultIndex() {
    return defaultIndex;
  }

  /**
   * Scans from the end, so it returns the position of the last equal entry, or -1. Both key and
   * indices must be non-null.
   */
  public int indexOf(Object key) {
    int i = indices.length - 1;
    while (i >= 0) {
      if (key.equals(indices[i])) {
        return i;
      }
      --i;
    }
    return -1;
  }

  @Override
  public Structure analyze(StructureBindings sb, Structure[] vals) throws ScriptException {
    // A literal result from analyzeLiteral takes precedence over the layout below.
    StructureValue val = analyzeLiteral(sb, vals);
    if (val != null) {
      return val;
    }
    if (vals.length > MAX_LENGTH) {
      throw new ParseTreeException("Maximum list length exceeded (" + vals.length + ")");
    }
    int min, length;
    Structure defaultVal = null;
    Object[] lindices = null;
    // Removes the default entry exactly as eval does, over Structures instead of Values.
    if (defaultIndex >= 0 && indices != null) {
      defaultVal = vals[defaultIndex];
      lindices = new Object[indices.length - 1];
      Structure[] vals2 = new Structure[vals.length - 1];
      if (defaultIndex > 0) {
        System.arraycopy(vals, 0, vals2, 0, defaultIndex);
        System.arraycopy(indices, 0, lindices, 0, defaultIndex);
      }
      if (defaultIndex < vals2.length) {
        System.arraycopy(vals, defaultIndex + 1, vals2, defaultIndex, vals.length - defaultIndex - 1);
        System.arraycopy(indices, defaultIndex + 1, lindices, defaultIndex, lindices.length - defaultIndex);
      }
      vals = vals2;
      if (lindices.length == 0) {
        lindices = null;
      }
    } else if (indices != null) {
      lindices = indices;
    }

    length = vals.length;
    min = BASE_INDEX;
    if (lindices == null || integerIndices) {
      if (lindices != null) {
        for (int i = 0; i < lindices.length; i++) {
          int index = ((Number) lindices[i]).intValue();
          if (index < min) {
            min = index;
          }
          if (index > length) {
            if (index > MAX_LENGTH) {
              throw new ParseTreeException("Maximum list length exceeded (" + index + ")");
            }
            length = index;
          }
        }
      }
      if (min >= BASE_INDEX) {
        Structure sval = Structure.condenseList(vals, sb.getSession());
        // With explicit indices, the condensed list is laid out like eval's result, using the
        // default structure or unknown for the gaps.
        if (lindices != null) {
          // A typed list keeps its element type in the resized result.
          if (sval instanceof StructureTypeList) {
            StructureTypeList list = (StructureTypeList) sval;
            try {
              Structure defaultS = defaultVal != null ? defaultVal : Structure.unknown();
              Structure[] resized = new Structure[length];

              for (int i = 0; i < length; i++) {
                resized[i] = defaultS;
              }
              for (int i = 0; i < lindices.length; i++) {
                resized[((Number) lindices[i]).intValue() - min] = list.getStructure(i);
              }
              return new StructureTypeList(list.getType(), resized);
            } catch (InvalidTypeException e) {
              // fall back to the condensed structure
            }
          } else if (sval instanceof StructureList) {
            StructureList list = (StructureList) sval;
            try {
              Structure defaultS = defaultVal != null ? defaultVal : Structure.unknown();
              Structure[] resized = new Structure[length];

              for (int i = 0; i < length; i++) {
                resized[i] = defaultS;
              }
              for (int i = 0; i < lindices.length; i++) {
                resized[((Number) lindices[i]).intValue() - min] = list.getStructure(i);
              }
              return new StructureList(resized);
            } catch (InvalidTypeException e) {
              // fall back to the condensed structure
            }
          } else {
            // A condensed result that is not a list becomes an unknown list when explicit indices
            // are present.
            sval = StructureListUnknown.unknown();
          }
        }
        return sval;
      }
    }

    if (lindices == null) {
      return StructureListUnknown.unknown();
    }
    // Keys are interned as strings and paired with vals, from which the default entry has already
    // been removed.
    String[] keys = new String[lindices.length];
    for (int i = 0; i < keys.length; i++) {
      keys[i] = StringInterner.get(lindices[i]);
    }
    return new StructureTypeFieldAddressable(Type.DICTIONARY, keys, vals);
  }

  @Override
  public boolean isLiteral() {
    Tree[] body = getBody();
    if (body == null) {
      return true;
    }
    for (Tree leaf : body) {
      if (!leaf.isLiteral()) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }

  @Override
  public final boolean supportsReferences() {
    return false;
  }
}
