/*
 * Registers the expression language's number-validation, transformation, serialization and
 * type-cast functions into a GenericFunctionRepository. registerFunctions runs three private
 * helpers in a fixed order: validators, then transformation and serialization functions, then
 * casts. Many public names are aliases, and each alias gets its own instance of the same class.
 * Most casts are Caster objects that differ only in the target Type and, for some, an
 * EvaluationEnvironmentType. The TypeRetriever feeds only the externalize variants, and the
 * boolean decides whether todatasubset is registered at all.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.convert.Cast;
import com.torneno.core.expr.fn.convert.CastAssign;
import com.torneno.core.expr.fn.convert.Caster;
import com.torneno.core.expr.fn.convert.CollectLayoutValidationsTalsatraInternal;
import com.torneno.core.expr.fn.convert.Convert;
import com.torneno.core.expr.fn.convert.DisplayValue;
import com.torneno.core.expr.fn.convert.Hash;
import com.torneno.core.expr.fn.convert.HashToEncryptedValue;
import com.torneno.core.expr.fn.convert.Lookup;
import com.torneno.core.expr.fn.convert.QueryFilterTalsatraInternal;
import com.torneno.core.expr.fn.convert.ToExpressionTalsatraInternal;
import com.torneno.core.expr.fn.convert.TraverseApply;
import com.torneno.core.expr.fn.convert.TraverseFind;
import com.torneno.core.expr.fn.convert.TraverseReduce;
import com.torneno.core.expr.fn.convert.TypeCast;
import com.torneno.core.expr.fn.convert.UiCollectValidationTalsatraInternal;
import com.torneno.core.expr.fn.convert.UiTransformRequiredTalsatraInternal;
import com.torneno.core.expr.fn.convert.ValidateFloat;
import com.torneno.core.expr.fn.convert.ValidateInteger;
import com.torneno.core.expr.fn.info.TypenameForDisplay;
import com.torneno.core.expr.fn.ref.UpdateFileUploadMetadataTalsatraInternal;
import com.torneno.core.expr.fn.scripting.ConvertRuleNamesAndTypesToUuids;
import com.torneno.core.expr.fn.scripting.ConvertRuleUuidsToNamesAndTypesToUuids;
import com.torneno.core.expr.fn.scripting.ToDataSubset;
import com.torneno.core.expr.fn.serialization.Externalize;
import com.torneno.core.expr.fn.serialization.Internalize;
import com.torneno.core.expr.fn.serialization.ValueFromJson;
import com.torneno.core.expr.fn.serialization.ValueToJson;
import com.torneno.core.expr.fn.serialization.ValueToJsonTransientQName;
import com.torneno.core.expr.fn.text.ToBinaryUnitsTalsatraInternal;
import com.torneno.core.expr.fn.text.ToString;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.TypeRetriever;
import com.torneno.core.expr.tree.GenericFunctionRepository;

public class ConversionFunctions implements FunctionModule {
  /**
   * Used only to build the TypenameForDisplay given to each Externalize instance.
   */
  private final TypeRetriever typeRetriever;
  /**
   * When false, this module does not register todatasubset.
   */
  private final boolean includeToDataSubset;

  public ConversionFunctions(TypeRetriever typeRetriever, boolean includeToDataSubset) {
    this.typeRetriever = typeRetriever;
    this.includeToDataSubset = includeToDataSubset;
  }

  @Override
  public void registerFunctions(GenericFunctionRepository funcs) {
    // The three helpers register disjoint sets of names, and none of them reads state written by
    // another.
    registerParsingFunctions(funcs);
    registerTransformationFunctions(funcs);
    registerCastFunctions(funcs);
  }

  /**
   * Holds only the integer and float validators, both under internal-suffixed names.
   */
  private void registerParsingFunctions(GenericFunctionRepository funcs) {
    funcs.register("validate_integer_talsatra_internal", new ValidateInteger());
    funcs.register("validate_float_talsatra_internal", new ValidateFloat());
  }

  private void registerTransformationFunctions(GenericFunctionRepository funcs) {
    funcs.register("convert", new Convert());
    funcs.register("displayvalue", new DisplayValue());
    funcs.register("lookup", new Lookup());
    // lookup and lookupindex each get a separate, identically constructed Lookup.
    funcs.register("lookupindex", new Lookup());
    // The plain traverse functions pass false, and the ui-prefixed versions below pass true to the
    // same classes. TraverseFind has no ui-prefixed counterpart.
    funcs.register("traversefind", new TraverseFind(false));
    funcs.register("traverseapply", new TraverseApply(false));
    funcs.register("traversereduce", new TraverseReduce(false));
    funcs.register("uitraverseapply", new TraverseApply(true));
    funcs.register("uitraversereduce", new TraverseReduce(true));
    funcs.register("collectLayoutValidations_talsatra_internal", new CollectLayoutValidationsTalsatraInternal());
    funcs.register("uicollectvalidation_talsatra_internal", new UiCollectValidationTalsatraInternal());
    funcs.register("uitransformrequired_talsatra_internal", new UiTransformRequiredTalsatraInternal());
    funcs.register("updatefileuploadmetadata_talsatra_internal", new UpdateFileUploadMetadataTalsatraInternal());
    funcs.register("tobinaryunits_talsatra_internal", new ToBinaryUnitsTalsatraInternal());
    funcs.register("toexpression_talsatra_internal", new ToExpressionTalsatraInternal());
    // HashToEncryptedValue, Hash and the JSON functions are keyed by their own FN_ID constants
    // rather than literal names.
    funcs.register(HashToEncryptedValue.FN_ID, new HashToEncryptedValue());
    funcs.register(Hash.FN_ID, new Hash());
    funcs.register("queryfilter_talsatra_internal", new QueryFilterTalsatraInternal());
    // Each of the four externalize aliases gets a fresh Externalize wrapping a fresh
    // TypenameForDisplay over the same typeRetriever. The three internalize aliases below each get
    // a new no-argument Internalize.
    funcs.register("externalize", new Externalize(new TypenameForDisplay(typeRetriever)));
    funcs.register("do_externalize",  new Externalize(new TypenameForDisplay(typeRetriever)));
    funcs.register("externalize2", new Externalize(new TypenameForDisplay(typeRetriever)));
    funcs.register("externalize1", new Externalize(new TypenameForDisplay(typeRetriever)));
    funcs.register("do_internalize", new Internalize());
    funcs.register("dbinternalize", new Internalize());
    funcs.register("internalize", new Internalize());
    // Two JSON serializers and one parser, each a separate class keyed by its own FN_ID.
    funcs.register(ValueToJson.FN_ID, new ValueToJson());
    funcs.register(ValueToJsonTransientQName.FN_ID, new ValueToJsonTransientQName());
    funcs.register(ValueFromJson.FN_ID, new ValueFromJson());
    funcs.register("convertRuleUuidsToNamesAndTypesToUuids_talsatra_internal", new ConvertRuleUuidsToNamesAndTypesToUuids());
    funcs.register("convertRuleNamesAndTypesToUuids_talsatra_internal", new ConvertRuleNamesAndTypesToUuids());
  }

  /**
   * Casts are grouped by target type, and several names share a target. For example, tonumber,
   * tolong, tointeger and toint all build Caster(Type.INTEGER), but only tointeger passes
   * SUPPORTED_EVERYWHERE.
   */
  private void registerCastFunctions(GenericFunctionRepository funcs) {
    funcs.register("cast", new Cast());
    funcs.register("typecast", new TypeCast());

    //String
    funcs.register("touniformstring", new Caster(Type.STRING, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    // tobinary targets Type.STRING, the same as touniformstring, but uses the constructor without
    // an environment type.
    funcs.register("tobinary", new Caster(Type.STRING));

    //Integer
    funcs.register("tonumber", new Caster(Type.INTEGER));
    funcs.register("tolong", new Caster(Type.INTEGER));
    funcs.register("tointeger", new Caster(Type.INTEGER, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("toint", new Caster(Type.INTEGER));

    //Double
    funcs.register("todecimal", new Caster(Type.DOUBLE, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("tofloat", new Caster(Type.DOUBLE));
    funcs.register("todouble", new Caster(Type.DOUBLE));
    funcs.register("n", new Caster(Type.DOUBLE));

    //Date/Time
    funcs.register("toplaindate", new Caster(Type.DATE));
    funcs.register("totime", new Caster(Type.TIME, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("toplaintimestamp", new Caster(Type.TIMESTAMP));


    //Misc
    funcs.register("toportlet", new Caster(Type.PORTLET, EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS));
    funcs.register("topage", new Caster(Type.PAGE, EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS));
    funcs.register("toforum", new Caster(Type.FORUM, EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS));
    funcs.register("todiscussion_thread", new Caster(Type.DISCUSSION_THREAD));
    funcs.register("todiscussionthread", new Caster(Type.DISCUSSION_THREAD, EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS));
    funcs.register("totopic", new Caster(Type.DISCUSSION_THREAD));
    funcs.register("tomessage", new Caster(Type.MESSAGE, EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE_AND_PORTALS));
    funcs.register("toknowledge_center", new Caster(Type.KNOWLEDGE_CENTER));
    // tokc and toknowledge_center use the single-argument constructor, while toknowledgecenter,
    // with the same target, adds SUPPORTED_EVERYWHERE.
    funcs.register("tokc", new Caster(Type.KNOWLEDGE_CENTER));
    funcs.register("toknowledgecenter", new Caster(Type.KNOWLEDGE_CENTER, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("tocommunity", new Caster(Type.COMMUNITY, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("totask", new Caster(Type.TASK));
    funcs.register("toprocess", new Caster(Type.PROCESS));
    funcs.register("toprocessmodel", new Caster(Type.PROCESS_MODEL));
    funcs.register("totemplate", new Caster(Type.PROCESS_MODEL));
    funcs.register("toattachment", new Caster(Type.ATTACHMENT));
    // torole builds Caster(Type.INTEGER), the same construction as toint.
    funcs.register("torole", new Caster(Type.INTEGER));
    funcs.register("toboolean", new Caster(Type.BOOLEAN, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("toyesno", new Caster(Type.BOOLEAN));
    funcs.register("tofolder", new Caster(Type.FOLDER, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("todocument", new Caster(Type.DOCUMENT, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    // touser and topeople are the only casters here given PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE.
    funcs.register("touser", new Caster(Type.USERNAME, EvaluationEnvironmentType.PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE));
    funcs.register("togroup", new Caster(Type.GROUP, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("topeople", new Caster(Type.USER_OR_GROUP, EvaluationEnvironmentType.PARTIALLY_SUPPORTED_IN_DYNAMIC_OFFLINE));
    funcs.register("tocontent", new Caster(Type.DOCUMENT_OR_FOLDER));
    funcs.register("toemailrecipient", new Caster(Type.EMAIL_RECIPIENT, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("toemailaddress", new Caster(Type.EMAIL_ADDRESS, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));

    //Duration
    funcs.register("toduration", new Caster(Type.INTERVAL_D_S));
    funcs.register("tointerval_d_s", new Caster(Type.INTERVAL_D_S));
    funcs.register("tointervalds", new Caster(Type.INTERVAL_D_S, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));

    //Deployment (SYSTEM!)
    funcs.register(new Id(Domain.SYS, "toDeployment"), new Caster(Type.DEPLOYMENT), false);

    //Types with no expression casting nomenclature
    funcs.register("tonote", new Caster(Type.NOTE));
    funcs.register("tocontentitem", new Caster(Type.CONTENT_ITEM));
    funcs.register("tocontentdocument", new Caster(Type.CONTENT_DOCUMENT));
    funcs.register("tocontentfolder", new Caster(Type.CONTENT_FOLDER));
    funcs.register("tocontentkc", new Caster(Type.CONTENT_KNOWLEDGE_CENTER));
    funcs.register("tocontentcommunity", new Caster(Type.CONTENT_COMMUNITY));
    funcs.register("tocontentrule", new Caster(Type.CONTENT_RULE));
    funcs.register("tocontentconstant", new Caster(Type.CONTENT_CONSTANT));

    //Date and time with timezone
    funcs.register("todate", new Caster(Type.DATE_WITH_TZ, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("datevalue", new Caster(Type.DATE_WITH_TZ, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("todatetime", new Caster(Type.TIMESTAMP_WITH_TZ, EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("totimestamp", new Caster(Type.TIMESTAMP_WITH_TZ));

    //Alias for syntactic assignment using typecast
    funcs.register(CastAssign.FN_ID, new CastAssign());

    // tostring uses its own ToString class rather than a Caster.
    funcs.register("tostring", new ToString());

    // Registered last, only when the constructor flag is true, and with the same false third
    // argument used for toDeployment.
    if (includeToDataSubset) {
      funcs.register("todatasubset", new ToDataSubset(), false);
    }
  }
}
