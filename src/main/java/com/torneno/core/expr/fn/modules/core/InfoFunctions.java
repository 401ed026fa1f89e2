/*
 * Binds the information, type-test, null-handling, error and diagnostic expression functions to
 * names in a GenericFunctionRepository. The module is built with a TalsatraVersionConfig and keeps
 * it only to pass to the Info function when registerFunctions runs. registerFunctions creates a
 * new instance for every name, so aliases share a class but never an object. Names come either
 * from string literals or from FN_ID constants on the function classes. Five calls use the
 * overload with a trailing false.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.info.AddDiagnosticToScriptContext;
import com.torneno.core.expr.fn.info.Breakpoint;
import com.torneno.core.expr.fn.info.ContainsTypes;
import com.torneno.core.expr.fn.info.CurrentEvalPath;
import com.torneno.core.expr.fn.info.CurrentUser;
import com.torneno.core.expr.fn.info.Default;
import com.torneno.core.expr.fn.info.DictionaryOf;
import com.torneno.core.expr.fn.info.DisplayTimingData;
import com.torneno.core.expr.fn.info.Empty;
import com.torneno.core.expr.fn.info.Exact;
import com.torneno.core.expr.fn.info.Hyperlink;
import com.torneno.core.expr.fn.info.Identity;
import com.torneno.core.expr.fn.info.Ignore;
import com.torneno.core.expr.fn.info.Info;
import com.torneno.core.expr.fn.info.IsAnyNull;
import com.torneno.core.expr.fn.info.IsBlank;
import com.torneno.core.expr.fn.info.IsComponentTypeTalsatraInternal;
import com.torneno.core.expr.fn.info.IsDefault;
import com.torneno.core.expr.fn.info.IsDiagnosticEnabled;
import com.torneno.core.expr.fn.info.IsDictionaryNullOrEmptyTalsatraInternal;
import com.torneno.core.expr.fn.info.IsEven;
import com.torneno.core.expr.fn.info.IsInfinite;
import com.torneno.core.expr.fn.info.IsListTypeTalsatraInternal;
import com.torneno.core.expr.fn.info.IsLogical;
import com.torneno.core.expr.fn.info.IsNegativeInfinity;
import com.torneno.core.expr.fn.info.IsNonText;
import com.torneno.core.expr.fn.info.IsNotNullOrEmpty;
import com.torneno.core.expr.fn.info.IsNull;
import com.torneno.core.expr.fn.info.IsNullOrEmpty;
import com.torneno.core.expr.fn.info.IsNumber;
import com.torneno.core.expr.fn.info.IsNumericTypeFunctionTalsatraInternal;
import com.torneno.core.expr.fn.info.IsOdd;
import com.torneno.core.expr.fn.info.IsPositiveInfinity;
import com.torneno.core.expr.fn.info.IsSystemTypeTalsatraInternal;
import com.torneno.core.expr.fn.info.IsText;
import com.torneno.core.expr.fn.info.IsValidEmailAddress;
import com.torneno.core.expr.fn.info.IssueError;
import com.torneno.core.expr.fn.info.Keys;
import com.torneno.core.expr.fn.info.LastExceptionFunction;
import com.torneno.core.expr.fn.info.ListType;
import com.torneno.core.expr.fn.info.Locale;
import com.torneno.core.expr.fn.info.Map;
import com.torneno.core.expr.fn.info.MapFromLists;
import com.torneno.core.expr.fn.info.Null;
import com.torneno.core.expr.fn.info.Nvl;
import com.torneno.core.expr.fn.info.PrivilegeNotFoundExceptionTalsatraInternal;
import com.torneno.core.expr.fn.info.RuntimeEqualsTalsatraInternal;
import com.torneno.core.expr.fn.info.RuntimeTypeOf;
import com.torneno.core.expr.fn.info.Self;
import com.torneno.core.expr.fn.info.Slf4jLogFunction;
import com.torneno.core.expr.fn.info.TypeFor;
import com.torneno.core.expr.fn.info.TypeOf;
import com.torneno.core.expr.fn.info.Typename;
import com.torneno.core.expr.fn.info.Types;
import com.torneno.core.expr.fn.ref.IsReference;
import com.torneno.core.expr.fn.serialization.IsSerializable;
import com.torneno.core.expr.portable.TalsatraVersionConfig;
import com.torneno.core.expr.tree.GenericFunctionRepository;
import com.torneno.core.expr.tree.LocalVariableRefreshIntervalDurations;

public class InfoFunctions implements FunctionModule {

    /**
     * Set once by the constructor and read only where Info is registered; nothing else in this
     * class uses it.
     */
    private TalsatraVersionConfig versionConfig;

    /**
     * Stores the config as given, with no check. It is first used when registerFunctions builds
     * Info.
     */
    public InfoFunctions(TalsatraVersionConfig versionConfig) {
        this.versionConfig = versionConfig;
    }

    @Override
    public void registerFunctions(GenericFunctionRepository functionRepository) {
        // Some literal names are passed in mixed case exactly as written, including this one,
        // isDiagnosticEnabled_talsatra_internal, isDictionaryNullOrEmpty_talsatra_internal and
        // isNumericType_talsatra_internal. All other literal names are lowercase.
        functionRepository.register("addDiagnosticToScriptContext_talsatra_internal", new AddDiagnosticToScriptContext());
        functionRepository.register("loggedinuser", new CurrentUser());
        functionRepository.register("currentuser", new CurrentUser());
        // Breakpoint is the only literal-named entry registered with the trailing false; the other
        // four false calls all use FN_ID constants.
        functionRepository.register("breakpoint_talsatra_internal", new Breakpoint(), false);
        functionRepository.register("default", new Default());
        functionRepository.register("empty", new Empty());
        functionRepository.register("exact", new Exact());
        functionRepository.register("hyperlink", new Hyperlink());
        functionRepository.register("ignore", new Ignore());
        functionRepository.register("identity", new Identity());
        // Info is the only function that receives constructor state from this module: the
        // versionConfig supplied when InfoFunctions was built.
        functionRepository.register("info", new Info(versionConfig));

        // The isanynull/isanyna pair, like isnull/isna and null/na below, registers a second
        // spelling for the same class, each with its own instance.
        functionRepository.register("isanynull", new IsAnyNull());
        functionRepository.register("isanyna", new IsAnyNull());

        functionRepository.register("isblank", new IsBlank());
        functionRepository.register("isdefault", new IsDefault());
        functionRepository.register("isDiagnosticEnabled_talsatra_internal", new IsDiagnosticEnabled());
        functionRepository.register("isDictionaryNullOrEmpty_talsatra_internal", new IsDictionaryNullOrEmptyTalsatraInternal());
        functionRepository.register("iseven", new IsEven());
        functionRepository.register("isinfinite", new IsInfinite());
        functionRepository.register("isinfinity", new IsInfinite());
        functionRepository.register("islogical", new IsLogical());
        functionRepository.register("isboolean", new IsLogical());
        functionRepository.register("isnegativeinfinity", new IsNegativeInfinity());
        functionRepository.register("isnontext", new IsNonText());
        functionRepository.register("isnull", new IsNull());

        functionRepository.register("isna", new IsNull());

        // IsNullOrEmpty is registered twice: once under its FN_ID with the false argument, and
        // once under an _talsatra_internal name with the two-argument form. Dropping either breaks
        // callers of that name.
        functionRepository.register(IsNullOrEmpty.FN_ID, new IsNullOrEmpty(), false);
        functionRepository.register("isnullorempty_talsatra_internal", new IsNullOrEmpty());
        // IsNotNullOrEmpty has only its FN_ID registration, with no _talsatra_internal counterpart.
        functionRepository.register(IsNotNullOrEmpty.FN_ID, new IsNotNullOrEmpty(), false);
        // runtimeequals_talsatra_internal sits among the null checks but is a separate class,
        // RuntimeEqualsTalsatraInternal.
        functionRepository.register("runtimeequals_talsatra_internal", new RuntimeEqualsTalsatraInternal());

        functionRepository.register("isnumber", new IsNumber());
        functionRepository.register("isodd", new IsOdd());
        functionRepository.register("ispositiveinfinity", new IsPositiveInfinity());
        // error and exception are two names for IssueError. lasterror and lastexception likewise
        // share LastExceptionFunction.
        functionRepository.register("error", new IssueError());
        functionRepository.register("exception", new IssueError());
        functionRepository.register("privilegenotfoundexception_talsatra_internal", new PrivilegeNotFoundExceptionTalsatraInternal());
        functionRepository.register("istext", new IsText());
        functionRepository.register("lasterror", new LastExceptionFunction());
        functionRepository.register("lastexception", new LastExceptionFunction());
        // ListType is built two ways: the literal listtype gets true and ListType.FN_ID gets
        // false. The two entries therefore differ in their constructor flag rather than being
        // plain aliases.
        functionRepository.register("listtype", new ListType(true));
        functionRepository.register(ListType.FN_ID, new ListType(false));
        functionRepository.register("locale", new Locale());
        // LocalVariableRefreshIntervalDurations comes from the tree package rather than the info
        // package, yet it is registered here under its FN_ID.
        functionRepository.register(LocalVariableRefreshIntervalDurations.FN_ID, new LocalVariableRefreshIntervalDurations());
        functionRepository.register("null", new Null());

        functionRepository.register("na", new Null());

        functionRepository.register("nvl", new Nvl());
        // runtimetypeof and typeof are different classes. typeof and type share TypeOf, typename
        // and typenames share Typename, and types and typefor each have their own class.
        functionRepository.register("runtimetypeof", new RuntimeTypeOf());
        functionRepository.register("containstypes_talsatra_internal", new ContainsTypes());
        functionRepository.register("self", new Self());
        functionRepository.register("typename", new Typename());
        functionRepository.register("typenames", new Typename());
        functionRepository.register("typeof", new TypeOf());
        functionRepository.register("type", new TypeOf());
        functionRepository.register("types", new Types());
        functionRepository.register("typefor", new TypeFor());

        // IsReference is imported from the ref package, not the info package, and is registered
        // under a plain literal name.
        functionRepository.register("isreference", new IsReference());

        // These internal type tests are separate classes from the public istext, isnumber and
        // islogical checks registered above.
        functionRepository.register("displaytimingdata_talsatra_internal", new DisplayTimingData());
        functionRepository.register("issystemtype_talsatra_internal", new IsSystemTypeTalsatraInternal());
        functionRepository.register("islisttype_talsatra_internal", new IsListTypeTalsatraInternal());
        functionRepository.register("iscomponenttype_talsatra_internal", new IsComponentTypeTalsatraInternal());
        functionRepository.register("isNumericType_talsatra_internal", new IsNumericTypeFunctionTalsatraInternal());

        // From here on, every entry except the final one takes its name from a class's FN_ID
        // constant, so renaming happens in those classes.
        functionRepository.register(DictionaryOf.FN_ID, new DictionaryOf());

        functionRepository.register(Map.FN_ID, new Map());

        // Map is registered twice, under Map.FN_ID and under the literal map_v1, with a separate
        // instance for each.
        functionRepository.register("map_v1", new Map());

        functionRepository.register(MapFromLists.FN_ID, new MapFromLists());

        // CurrentEvalPath and IsSerializable, the latter from the serialization package, both use
        // the trailing-false overload.
        functionRepository.register(CurrentEvalPath.FN_ID, new CurrentEvalPath(), false);

        functionRepository.register(IsSerializable.FN_ID, new IsSerializable(), false);

        functionRepository.register(Keys.FN_ID, new Keys());

        // Slf4jLogFunction uses the two-argument form under its FN_ID, like Keys and MapFromLists
        // above.
        functionRepository.register(Slf4jLogFunction.FN_ID, new Slf4jLogFunction());

        // The last entry goes back to a literal _talsatra_internal name instead of an FN_ID
        // constant.
        functionRepository.register("isvalidemailaddress_talsatra_internal", new IsValidEmailAddress());
    }
}
