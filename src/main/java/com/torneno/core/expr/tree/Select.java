/*
 * Builds index expressions and the writable references behind them. Evaluating a Select pairs each
 * index value with how it was written and asks the base value to select through them all in one
 * call. SelectReferable stands for a part of a variable: reading dereferences the parent and
 * selects the keys, while writing rebuilds the whole parent value with the part replaced and
 * stores it back through the parent. Referables of referables are flattened, so one parent and one
 * key list always describe the path.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.Referable;
import com.torneno.core.data.SetValueResult;
import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import com.torneno.core.expr.tree.visitor.TreeVisitor;
import java.util.Arrays;

/**
 * Indexing: x[1], x.name, x[1].name. The first child is the value indexed, the others the indices
 * in order. Indexing a reference gives a reference to the part, so it can be written.
 */
public final class Select extends Tree implements AnnotationProvider {

  /** One index with how it was written. */
  public static final class SelectIndex {

    /** How an index was written. */
    public enum IndexType {
      /** In brackets: x[1]. */
      SQUARE_BRACKETS,
      /** After a dot: x.name. */
      DOT,
      /** Through the index() function. */
      FN_INDEX,
      /** Made by the evaluator, not written. */
      SYNTHETIC
    }

    private final IndexType indexType;
    /**
     * Stored as given; eval dereferences values before building an index.
     */
    private final Value indexValue;

    public SelectIndex(IndexType indexType, Value indexValue) {
      this.indexType = indexType;
      this.indexValue = indexValue;
    }

    public IndexType getIndexType() {
      return indexType;
    }

    public Value getIndexValue() {
      return indexValue;
    }

    @Override
    public String toString() {
      // Only DOT prints as ".v"; every other index type, including FN_INDEX and SYNTHETIC, prints
      // as "[v]".
      return indexType == IndexType.DOT ? "." + indexValue : "[" + indexValue + "]";
    }
  }

  /** The part of a place (a variable, or a part of one) at some indices. */
  public static final class SelectReferable implements Referable {

    private final Referable parent;
    private final Value[] keys;
    /**
     * When true, reading through a null parent throws instead of yielding null.
     */
    private final boolean errorOnNull;

    private SelectReferable(Referable parent, boolean errorOnNull, Value[] keys) {
      this.parent = parent;
      this.keys = keys;
      this.errorOnNull = errorOnNull;
    }

    /**
     * Shorthand that reads through a null parent as null rather than failing.
     */
    public static SelectReferable composeReferable(Referable parent, Value... keys) {
      return composeReferable(parent, false, keys);
    }

    /** The part of parent at the keys; parts of parts are flattened into one. */
    public static SelectReferable composeReferable(Referable parent, boolean errorOnNull, Value[] keys) {
      if (parent instanceof SelectReferable) {
        SelectReferable p = (SelectReferable) parent;
        // Example: a part of x at [a] indexed again at [b, c] becomes one part of x at [a, b, c];
        // the errorOnNull of this call wins over the inner one's.
        Value[] all = Arrays.copyOf(p.keys, p.keys.length + keys.length);
        System.arraycopy(keys, 0, all, p.keys.length, keys.length);
        return new SelectReferable(p.parent, errorOnNull, all);
      }
      if (parent instanceof ContextReference) {
        // Only one ContextReference level is unwrapped here; getId walks any depth.
        return new SelectReferable(((ContextReference<?>) parent).getReferable(), errorOnNull, keys);
      }
      return new SelectReferable(parent, errorOnNull, keys);
    }

    /** The id of the variable the part belongs to. */
    public Id getId() {
      Referable root = parent;
      while (root instanceof ContextReference) {
        root = ((ContextReference<?>) root).getReferable();
      }
      // Null when the root is not an IdReferable, so callers must accept a part with no variable
      // id.
      return root instanceof IdReferable ? ((IdReferable) root).getId() : null;
    }

    @Override
    public TalsatraScriptContext getContext() {
      return parent.getContext();
    }

    @Override
    public Value dereference() {
      Value whole = parent.dereference();
      if (whole == null) {
        if (errorOnNull) {
          throw new ExpressionRuntimeException(ErrorCode.EXPRESSION_ERROR, "Cannot index into a null value");
        }
        return null;
      }
      // The whole value is dereferenced again before selecting, then all keys are applied in one
      // select call.
      return whole.dereference().select(keys, null, getContext().getSession());
    }

    /** Reads through at most maxDepth references inside the part. */
    public Value dereference(int maxDepth) {
      Value v = dereference();
      // Example: maxDepth 2 follows at most two nested context references; it stops early at null
      // or at any non-reference value, and 0 returns the plain dereference.
      for (int i = 0; i < maxDepth && v != null && Type.CONTEXT_REFERENCE.equals(v.getType()); i++) {
        v = ((ContextReference<?>) v.getValue()).dereference();
      }
      return v;
    }

    @Override
    public SetValueResult setValue(Value value, boolean currentSaveRequestNotNull, LocalSideEffectListener listener,
        SaveRequest saveRequest) {
      Value whole = parent.dereference();
      // A null whole is treated as the null value, so writing x[1] into an unset x starts from
      // null rather than failing.
      Value updated = (whole == null ? Type.NULL.getNull() : whole.dereference())
          .update(getContext().getSession(), value, keys);
      // The parent receives the whole updated value, not just the part, and may hand back a
      // different referable.
      SetValueResult written = parent.setValue(updated, currentSaveRequestNotNull, listener, saveRequest);
      Referable newParent = written.getTransformedReferable().getReferable();
      // Keeps this instance when the parent is unchanged; otherwise the same keys are re-rooted on
      // the new parent.
      SelectReferable place = newParent == parent ? this : new SelectReferable(newParent, errorOnNull, keys);
      // Reports the value given, not the updated whole.
      return new SetValueResult(new ContextReference<>(place, getContext()), value);
    }

    @Override
    public String toString() {
      return parent + Arrays.toString(keys);
    }
  }

  private final AnnotationList annotations;

  public Select(TokenText source, Tree[] baseAndIndices, AnnotationList annotations) {
    this(null, null, source, baseAndIndices, annotations);
  }

  private Select(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Tree[] baseAndIndices,
      AnnotationList annotations) {
    super(evalPath, context, source, baseAndIndices);
    // A null annotation list becomes the empty one, so printing never sees null.
    this.annotations = annotations != null ? annotations : AnnotationList.valueOf();
  }

  private Select(Select other, Type castType) {
    super(other, castType);
    this.annotations = other.annotations;
  }

  private Select(Select other, Tree[] body) {
    super(other, body);
    this.annotations = other.annotations;
  }

  /** Indices given as plain values, made by the evaluator. */
  public static SelectIndex[] indicesFrom_synthetic(Value[] indices) {
    // Each index gets type SYNTHETIC, in the same order as the values.
    SelectIndex[] result = new SelectIndex[indices.length];
    for (int i = 0; i < indices.length; i++) {
      result[i] = new SelectIndex(SelectIndex.IndexType.SYNTHETIC, indices[i]);
    }
    return result;
  }

  public Tree getBase() {
    return getBody()[0];
  }

  public Tree[] getIndices() {
    Tree[] body = getBody();
    // A copy without the base, so changing it does not change the tree's children.
    return Arrays.copyOfRange(body, 1, body.length);
  }

  @Override
  public AnnotationList getAnnotations() {
    return annotations;
  }

  /** The base is kept as a reference, so a part of a variable can be written. */
  @Override
  public boolean supportsReferences() {
    return true;
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    Tree[] body = getBody();
    SelectIndex[] indices = new SelectIndex[values.length - 1];
    for (int i = 1; i < values.length; i++) {
      // values[0] is the base and stays as evaluated; each index is dereferenced, and its type
      // comes from its own tree's source token.
      indices[i - 1] = new SelectIndex(indexTypeOf(body[i]), values[i].dereference());
    }
    return values[0].select(indices, null, context.getSession(), false);
  }

  /** An index written after a dot is a field name; others were in brackets. */
  private static SelectIndex.IndexType indexTypeOf(Tree index) {
    TokenText source = index.getSource();
    Object token = source == null ? null : source.getToken();
    // Only an Id token marked as a dot gives DOT; any other index, or one without source, counts
    // as brackets, so FN_INDEX is never chosen here.
    return token instanceof Id && ((Id) token).isDot() ? SelectIndex.IndexType.DOT : SelectIndex.IndexType.SQUARE_BRACKETS;
  }

  @Override
  public Select withChildren(Tree[] newBody) {
    return new Select(this, newBody);
  }

  @Override
  public Select withCastType(Type castType) {
    return sameCastType(castType) ? this : new Select(this, castType);
  }

  @Override
  protected Select defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Select(evalPath, context, source, getBody(), annotations);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // Annotations come first, then base and indices back to back with no separators added here.
    sb.append(annotations.toExpressionString());
    for (Tree t : getBody()) {
      sb.append(t.toString(pretty));
    }
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    for (Tree t : body) {
      t.appendTokens(tokens);
    }
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }
}
