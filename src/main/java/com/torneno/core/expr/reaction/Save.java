package com.torneno.core.expr.reaction;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.data.ContextReference;

import java.util.Arrays;
import java.util.Set;

/**
 * Backs a!save(target, value): writes the value to the target (a reference, such as a local variable passed by reference) through the evaluation's side-effect listener, and gives the value written. Inside the value, save!value is the value the user entered.
 */
public final class Save extends PublicSpecialFunction {

  public static final String FN_NAME = "save";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /** The value being saved, as seen inside the save's value expression (save!value). */
  public static final Id SAVE_VALUE = new Id(Domain.SAVE, "value");

  private static final Id[] PARAMETER_IDS = {new Id(Domain.RI, "target"), new Id(Domain.RI, "value")};

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Save();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Save(source, id, args);
      }
    };
  }

  public Save() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Save(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Save(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Save(Save other, Type castType) {
    super(other, castType);
  }

  private Save(Save other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Save withChildren(Tree[] newBody) {
    return new Save(this, newBody);
  }

  @Override
  public Save withCastType(Type castType) {
    return sameCastType(castType) ? this : new Save(this, castType);
  }

  @Override
  protected Save defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Save(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 2);
    if (evalPath.isSaveMode() && !evalPath.getCurrentSaveRequestNotNull()) {
      // a save offered elsewhere in the form: only the active save writes
      return Type.NULL.valueOf(null);
    }
    Value target = body[0].eval(evalPath.addPosition(0), context);
    Value value = body.length > 1
        ? body[1].eval(evalPath.addPosition(1), context).dereference()
        : context.getAttributeOrNull(SAVE_VALUE);
    if (value == null) {
      value = Type.NULL.valueOf(null);
    }
    if (target != null && target.getValue() instanceof ContextReference) {
      ContextReference<?> ref = (ContextReference<?>) target.getValue();
      ref.setValue(value, true, evalPath.getLocalSideEffectListener(), evalPath.getSaveRequest());
      return value;
    }
    throw new ParseTreeException("The target of " + FN_ID + " must be a variable that can be saved into")
        .inSpan(this).inFunction(FN_ID);
  }

  /** The ids of the parameters in the body, in order: ri!target, then ri!value. */
  public Id[] getParameterIds() {
    return Arrays.copyOf(PARAMETER_IDS, Math.min(getBody().length, PARAMETER_IDS.length));
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
