package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.data.BigNumber;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.StringWrapper;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.structure.StructureValue;

/**
 * AST node for a literal value (number, boolean, string, etc).
 */
public class Literal
    extends Tree
    implements IsLiteral {

  /** Source text used for synthetic literals */
  private static final TokenText SYNTHETIC = new TokenText("Synthetic Literal Value");

  /** The literal value */
  private final Value value;

  /**
   * Construct a "synthetic" literal, i.e., one that does not correspond to an explicit textual script source.
   *
   * @param value The value of the synthetic literal
   */
  public Literal(Value value) {
    // Synthetic literals all share one fixed source text and have no eval path or owning context,
    // so their printed form is that text, not the value.
    this(SYNTHETIC, value);
  }

  /**
   * @param s
   *          The source content for this literal
   * @param value
   *          The literal value
   */
  public Literal(TokenText s, Value value) {
    this(null, null, s, value);
  }

  private Literal(EvalPath pos, TalsatraScriptContext own, TokenText s, Value value) {
    super(pos, own, s);
    this.value = value;
  }

  protected Literal(Literal node, Type castType) {
    super(node, castType);
    // The value object is shared with the source node, not copied.
    value = node.value;
  }

  protected Literal(Literal node, Tree[] body) {
    super(node, body);
    value = node.value; // no child nodes to be transformed
  }

  @Override
  public Literal withChildren(Tree[] body) {
    return new Literal(this, body);
  }

  /**
   * Used for negative number folding
   * @param source unary token logically attached to this literal
   * @return a new corresponding negated literal and associated source
   */
  public Literal negate(TokenText source) {
    Type type = value.getType();
    final Value negatedValue;
    // Only INTEGER, DOUBLE and BIG_RATIONAL literals can be folded; any other type throws, so
    // callers must only pass a literal that follows a unary minus on a numeric value.
    if (Type.INTEGER.equals(type)) {
      negatedValue = Type.INTEGER.valueOf(-value.intValue());

    } else if (Type.DOUBLE.equals(type)) {
      negatedValue = Type.DOUBLE.valueOf(-value.doubleValue());

    } else if (Type.BIG_RATIONAL.equals(type)) {
      negatedValue = Type.BIG_RATIONAL.valueOf(((BigNumber) value.getValue()).negate());

    } else {
      throw new UnsupportedOperationException("Unable to negate Literal: " + this);
    }
    int line = source.getLine();
    TokenCollection prepended = source.getPrepended() == null ? new TokenCollection() : source.getPrepended();
    StringWrapper sourcePreTokenStringWrapper = source.toStringWrapper();
    
    TokenText literalSource = getSource();
    // The literal's appended tokens are captured before the reset below clears them, so they move
    // to the composite token instead of being lost.
    final TokenCollection literalAppended = literalSource.getAppended() == null ? new TokenCollection() : literalSource.getAppended();
    final StringWrapper sourceStringWrapper = literalSource.toStringWrapper();
    StringWrapper preTokenStringWrapper = getPrependedSourceTokens().toStringWrapper();
    literalSource.resetPrependedAndAppended();

    TokenCollection postTokens = getAppendedSourceTokens();

    // The composite text is the unary token, then any tokens between it and the literal, then the
    // literal text; e.g. "-" and "5" give "-5", keeping anything written between them. The text
    // kept before the unary token and after the literal stays around it, as in a lexed token.
    StringWrapper compositeStringWrapper = prepended.toStringWrapper().append(sourcePreTokenStringWrapper).append(preTokenStringWrapper).append(sourceStringWrapper).append(literalAppended.toStringWrapper());

    // The composite token carries the negated value and the line of the unary token, so the folded
    // literal reports where the minus sign was.
    TokenText compositeSource = new TokenText(negatedValue.getValue(), compositeStringWrapper, line);
    compositeSource.setPrepended(prepended);
    compositeSource.setAppended(literalAppended);
    
    Literal result = new Literal(compositeSource, negatedValue);
    // Trailing tokens are reattached only when present, so an empty collection never adds an
    // ending.
    if (postTokens.size() > 0) {
      result.appendEnding(postTokens);
    }
    return result;
  }

  @Override
  public Literal withCastType(Type castType) {
    // Returns this same instance when the cast type is unchanged, so callers must not rely on
    // getting a new node.
    if (sameCastType(castType)) {
      return this;
    }
    return new Literal(this, castType);
  }

  @Override
  protected final Literal defer0(EvalPath pos, TalsatraScriptContext own) {
    return new Literal(pos, own, source, value);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    return sb.append(getSource().toString(pretty));
  }

  @Override
  public void appendBodyTokens(TokenCollection tc, Tree[] body) {
    tc.add(getSource());
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext top) {
    return value;
  }

  @Override
  public Value eval(EvalPath evalPath, TalsatraScriptContext top, Value[] args) {
    // Arguments are ignored; a literal always yields its stored value.
    return value;
  }

  @Override
  public Value getValue() {
    return value;
  }

  @Override
  protected Object[] getData() {
    return new Object[]{value.getValue(), value.getType()};
  }

  @Override
  public Structure analyze(StructureBindings bindings, Structure[] result) {
    return new StructureValue(value);
  }

  @Override public ResourceBoundCategory getResourceBoundCategory() { return ResourceBoundCategory.NON_IO_BOUND; }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }
}
