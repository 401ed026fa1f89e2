/*
 * Turns an actor call in the expression tree into an actor-request value. The constructor accepts
 * only ids whose domain is an actor domain, then checks the annotations against the annotations
 * that domain allows. The copy constructors keep `displayId` and the annotations while the
 * superclass changes the cast type or the children. `eval` converts the annotations to storage
 * records and packs the evaluated arguments into a keyword dictionary. It then wraps these, with
 * the name, domain name and invocation suffix, into a `Type.ACTOR_REQUEST` record.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.expr.Annotation;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class ActorEvaluable extends TreeEvaluable
{
  private final Id                displayId;
  private final AnnotationList   annotations;

  public ActorEvaluable(EvalPath evalPath, TalsatraScriptContext asContext, TokenText source, Id id,
      Args args, Id displayId, AnnotationList annotations)
  {
    super(evalPath, asContext, source, id, args);

    this.displayId = displayId;
    // A null list is replaced by `AnnotationList.valueOf()` before the field is set, so
    // validation, `eval` and `appendBaseString` never see null.
    if (annotations == null) {
      annotations = AnnotationList.valueOf();
    }
    this.annotations = annotations;

    // The domain check runs before annotation validation, so a non-actor id fails with the domain
    // message.
    Domain domain = id.getDomain();
    if (!domain.isActor()) {
      throw new ExpressionRuntimeException("Invalid domain for actor [" + id.getDomain() + "]");
    }

    annotations.validateAgainst(domain.getValidInvocationAnnotationList());
  }

  /**
   * Both private constructors keep the same `AnnotationList` reference; they don't validate again,
   * because the source instance already passed the checks.
   */
  private ActorEvaluable(ActorEvaluable other, Type castType)
  {
    super(other, castType);

    this.displayId = other.displayId;
    this.annotations = other.annotations;
  }

  private ActorEvaluable(ActorEvaluable other, Tree[] newBody)
  {
    super(other, newBody);

    this.displayId = other.displayId;
    this.annotations = other.annotations;
  }

  @Override
  public Tree withCastType(Type castType)
  {
    return new ActorEvaluable(this, castType);
  }

  @Override
  public Tree withChildren(Tree[] newBody)
  {
    return new ActorEvaluable(this, newBody);
  }

  /**
   * This only handles the real error case where the keywords arrays are of different lengths.
   * Keyword versus non-keyword is handled in eval().
   */
  @Override
  protected void checkEvaluableArgument(String[] keyword, Object[] ins) {
    // Example: keywords `["a"]` with two inputs gives `KEYWORD_REQUIRED`. A null array on one side
    // is allowed only when the other side is null or empty; otherwise it throws a
    // `NullPointerException` naming the missing side.
    if (keyword == null) {
      if (ins != null && ins.length != 0) {
        throw new NullPointerException("keywords");
      }
    }
    else if (ins == null) {
      if (keyword.length != 0) {
        throw new NullPointerException("body");
      }
    }
    else if (keyword.length != ins.length){
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_REQUIRED, getName());
    }
  }

  @Override
  protected Value<Record> eval(EvalPath evalPath, TalsatraScriptContext asContext, Value[] ins) throws ScriptException
  {
    Id id = getId();

    // Each `toStorageValue()` result must be a `Record`, or the `toArray` into `Record[]` below
    // throws `ArrayStoreException`.
    List annotationStorageValues = new ArrayList();
    for (Annotation ann : annotations)
    {
      annotationStorageValues.add(ann.toStorageValue());
    }

    // This local array hides the `annotations` field for the rest of `eval`.
    Record[] annotations = (Record[]) annotationStorageValues.toArray(new Record[0]);

    // Evaluate the arguments for this actor
    String[] keywords = this.args.getKeywords();
    boolean hasKeywords = keywords != null && keywords.length != 0;
    // no arguments and no keywords: empty dictionary
    boolean noArgs = ((null == ins || ins.length == 0) && !hasKeywords);

    ImmutableDictionary args;
    if (noArgs) {
      args = ImmutableDictionary.empty();
    } else {
      // arguments must be passed by keyword
      if (null == keywords || keywords.length == 0) {
        // Positional arguments are rejected: once any input is present, the call must have
        // keywords.
        throw new ExpressionRuntimeException(ErrorCode.KEYWORD_REQUIRED, getName());
      }

      // duplicate keywords
      this.args.errorOnDuplicateKeywords();
      // required keywords
      this.args.errorOnRequiredKeywords();

      // Keywords and inputs are paired by index; the required check above has confirmed that the
      // keyword count equals the body length.
      args = ImmutableDictionary.of(KeysOptimized.of(keywords), ins);
    }

    String name = id.getOriginalKey();

    // The suffix stays empty unless the domain equals `Domain.ACTOR`; a null suffix from the
    // context is also turned into "".
    String suiteVersionUUID = "";

    Domain domain = id.getDomain();
    // A null domain falls back to the name of `Domain.ACTOR`, but `defaultDomain` is then false,
    // so no suffix is added.
    String domainName = (domain != null) ? domain.getDomainName() : Domain.ACTOR.getDomainName();
    boolean defaultDomain = Domain.ACTOR.equals(domain);

    if (defaultDomain) {
      suiteVersionUUID = asContext.getActorInvocationSuffix();
      suiteVersionUUID = suiteVersionUUID != null ? suiteVersionUUID : "";
    }

    // The record holds, in this order, the annotation records, the original key, the argument
    // dictionary, the domain name and the suffix.
    Record block = new Record(Type.ACTOR_REQUEST, new Object[] { annotations, name, args,
        domainName, suiteVersionUUID });
    return Type.ACTOR_REQUEST.valueOf(block);
  }

  @Override
  protected ActorEvaluable defer0(EvalPath evalPath, TalsatraScriptContext asContext)
  {
    // `defer0` goes through the public constructor, so the domain check and annotation validation
    // run again for the deferred copy.
    return new ActorEvaluable(evalPath, asContext, source, id, args, displayId, annotations);
  }

  @Override
  public StringBuilder appendBaseString(StringBuilder sb, boolean pretty)
  {
    super.appendBaseString(sb, pretty);
    // The annotations' expression text follows the base text, so the string form of the call keeps
    // its annotations.
    sb.append(annotations.toExpressionString());
    return sb;
  }

  @Override
  public boolean supportsKeywords()
  {
    // Keyword arguments are accepted, as `eval` requires; references are not.
    return true;
  }

  @Override
  public boolean supportsReferences() {
    return false;
  }
}
