/*
 * Seeds the global bindings of a UI expression evaluation, builds the designer and wrapper parses,
 * turns save side effects and save requests into named actions, and fills framework fields into
 * the UI result record. getInitialBindings starts from the subclass bindings plus the client
 * state, then fills defaults only for ids still missing. getEffectiveUiExpression stores the
 * deferred designer tree and two flags under hidden ct-domain ids, and the wrapper parse refers to
 * those ids by name. onSave and onSaveRequest resolve an Action, either through idToAction or
 * through the validation life cycle, and route it through onAction, which updates the dirty flag
 * and the active requiredness and calls the subclass hooks. onBeforeContextSerialization resets
 * bindings that last only one evaluation, and onUiResult writes the context, uuid, i18n and
 * form-factor fields into the result.
 */
package com.torneno.sail;

import static com.torneno.core.Constants.BOOLEAN_FALSE;
import static com.torneno.core.Constants.BOOLEAN_TRUE;
import static com.torneno.core.expr.tree.Eval.UNSAFE_EVALUATE_EXPRESSION_IN_PARENT_CONTEXT;
import static com.torneno.core.type.Cast.toKTimestamp;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.DictionaryBuilder;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraBindingsTop;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvalPathSegmentEncoder;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LocalSideEffect;
import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.SaveCompleted;
import com.torneno.core.expr.SaveFailedEvent;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.SaveOperatorRuntimeException;
import com.torneno.core.expr.exceptions.UnwrappedExpressionExceptionDelegate;
import com.torneno.core.expr.portable.EncryptionSaltProvider;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.LinkConstants;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.validation.ValidationLifeCycle;
import com.torneno.core.expr.reaction.ExternalSideEffectListener;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.performancelog.PagePerformanceLogRowHolder;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.FluentDictionary;
import com.torneno.core.util.FluentRecord;
import com.torneno.core.util.PortablePreconditions;
import com.torneno.record.service.visitor.DiscoverAllRecordBindings;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.sail.contracts.SailEnvironment;
import com.torneno.sail.contracts.SailI18NInfo;
import com.torneno.sail.contracts.SailLink;
import com.torneno.sail.contracts.SailPreviousUiConfig;
import com.torneno.sail.contracts.UiStateSerializer;
import com.torneno.sail.portable.PortableSailI18nInfo;
import com.torneno.sail.tracing.Tag;
import com.torneno.sailapplication.sail.navigation.SailNavigationUriInfoBuilder;
import com.torneno.services.ServiceContext;
import com.torneno.suite.cfg.Features;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base: subclasses supply the serializer, their own bindings, the designer expression,
 * form formats, hypermedia links and error logging. As a LocalSideEffectListener it receives
 * onSave and onSaveRequest callbacks. Equality and hashing go only by getEncryptionSalt.
 */
public abstract class UiSource implements LocalSideEffectListener, EncryptionSaltProvider {
  /**
   * Format template with three %s placeholders, filled in order by outerWrapExpression: the inner
   * UI expression's display form, then IS_MULTIPART_UI_STRING_ID, then
   * IGNORE_AVAILABLE_DIALOGS_STRING_ID. The flow! names it reads are the bindings that
   * getInitialBindings seeds.
   */
  private static final String SUBMITTABLE_FORM_FORMAT_WRAP = "a!util_uiSource("
      + "  actions: a!uiSourceSecondaryActions(),"
      + "  evaluatedUi: a!uiSubmittableForm("
      + "a!lvTimerWrapper(%s),"
      + " flow!dirty,"
      + " flow!refresh,"
      + " flow!dialogs,"
      + " flow!dialogIds,"
      + " %s,"
      + " %s"
      + "),"
      + "  links: flow!links,"
      + "  uiTriggers: flow!uiTriggers,"
      + "  timers: flow!timers,"
      + "  dialogIds: flow!dialogIds,"
      + "  activeRequiredness: flow!activeRequiredness,"
      + "  disableValidation: flow!disableValidation,"
      + "  contextEncryptionSalt: parse!context,"
      + "  bannerText: flow!bannerText,"
      + "  validationLifeCycleId: flow!validationLifeCycleId"
      + ")";
  private static final Logger LOG = LoggerFactory.getLogger(UiSource.class);

  /**
   * Event has a top-level flow!* binding.
   */
  public static final SaveRequestEvent.Action SUBMIT = new SaveRequestEvent.Action(
      "SUBMIT",
      new Id(Domain.FLOW, "submit"),
      true,
      true);

  /**
   * Event has a top-level flow!* binding.
   */
  public static final SaveRequestEvent.Action SAVE =
      new SaveRequestEvent.Action("SAVE", new Id(Domain.FLOW, "save"), false, false);

  /**
   * Declines a task completion. Event has a top-level flow!* binding.
   */
  public static final SaveRequestEvent.Action REJECT_TASK =
      new SaveRequestEvent.Action("REJECT_TASK", new Id(Domain.FLOW, "rejectTask"), true, false);

  /**
   * Unassigns the task. Event has a top-level flow!* binding.
   */
  public static final SaveRequestEvent.Action UNACCEPT =
      new SaveRequestEvent.Action("UNACCEPT", new Id(Domain.FLOW, "unaccept"), true, false);

  protected static final Domain UI_DOMAIN = Domain.getDomain("ui");
  public static final Id SHOW_REASSIGN_MODAL = new Id(UiSource.UI_DOMAIN, "showReassignModal");
  /**
   * Unlike the flow actions above it, this action is keyed by an Id in the ui domain. Like every
   * action except VALIDATE and PROFILE, it only reaches the lookup maps when a subclass passes it
   * to the constructor.
   */
  public static final SaveRequestEvent.Action SHOW_REASSIGN_MODAL_ACTION =
      new SaveRequestEvent.Action("SHOW_REASSIGN_MODAL", SHOW_REASSIGN_MODAL, false, false);
  /**
   * ACCEPT_ACTION reuses this Id, so onSave resolves a side effect on flow accept to that action
   * only when a subclass registers it.
   */
  public static final Id ACCEPT = new Id(Domain.FLOW, "accept");
  public static final SaveRequestEvent.Action ACCEPT_ACTION =
      new SaveRequestEvent.Action("ACCEPT", ACCEPT, false, false);

  /**
   * Event has a top-level flow!* binding.
   */
  public static final SaveRequestEvent.Action SAVE_VALID =
      new SaveRequestEvent.Action("SAVE_VALID", new Id(Domain.FLOW, "saveValid"), false, true);

  /**
   * Validates the document; the save request is dismissed afterwards. Event has a top-level
   * flow!* binding.
   */
  public static final SaveRequestEvent.Action VALIDATE =
      new SaveRequestEvent.Action("VALIDATE", new Id(Domain.FLOW, "validate"), false, true);

  /**
   * Runs the profiler. Event has a top-level flow!* binding.
   */
  public static final SaveRequestEvent.Action PROFILE =
      new SaveRequestEvent.Action("PROFILE", new Id(Domain.FLOW, "profile"), true, false);

  /**
   * Not registered by default; a subclass must include it in the actions array for onSave to
   * recognise its binding.
   */
  public static final SaveRequestEvent.Action UPLOAD_FILES =
      new SaveRequestEvent.Action("UPLOAD_FILES", new Id(Domain.FLOW, "uploadFiles"), true, true);

  static final Id FLOW_METRICS = new Id(Domain.FLOW, "metrics");
  /**
   * Seeded in getInitialBindings as a null map when absent.
   */
  static final Id FLOW_SAVE_METRICS = new Id(Domain.FLOW, "saveMetrics");
  /**
   * Written unconditionally by updateHyperMediaControls, so each call to getInitialBindings
   * replaces any earlier links.
   */
  private static final Id FLOW_LINKS = new Id(Domain.FLOW, "links");
  /**
   * Seeded in getInitialBindings as false when absent.
   */
  static final Id FLOW_RECALCULATE_METRICS = new Id(Domain.FLOW, "recalculateMetrics");

  /*
   * Hidden bindings are Ids from the ct domain. They are not included in the serialized context.
   */
  public static final Id DESIGNER_UI_ID = new Id(Domain.CT, "designerUi");
  /**
   * Holds the result of isMultipartUi as a boolean value. It is set in getEffectiveUiExpression,
   * passed by name into the wrapper template, left out of serialization by
   * includeInSerializedContext and carried over on restore by
   * copyNonserializedBindingsOnRestoreEvent.
   */
  public static final Id IS_MULTIPART_UI_STRING_ID = new Id(Domain.CT, "isMultipartUiString");
  /**
   * Holds the result of getBooleanSdxBinding for "ignoreAvailableDialogs". It follows the same
   * set, exclude and copy path as the multipart flag.
   */
  public static final Id IGNORE_AVAILABLE_DIALOGS_STRING_ID =
      new Id(Domain.CT, "ignoreAvailableDialogsString");

  /**
   * Built by string concatenation, so the Id's string form is embedded in the text. When
   * evaluated, it runs whatever parse tree getEffectiveUiExpression stored under DESIGNER_UI_ID.
   */
  public static final Expression DEFAULT_WRAPPER_EXPRESSION =
      Expression.fromDisplayForm("a!eval(" + DESIGNER_UI_ID + ")");

  /**
   * Single-segment paths into the UI result record, one per field that onUiResult writes with
   * Value.update.
   */
  private static final Value[] CONTEXT_PATH = new Value[] {Type.STRING.valueOf("context")};
  private static final Value[] UUID_PATH = new Value[] {Type.STRING.valueOf("uuid")};
  private static final Value[] I18N_INFO_PATH = new Value[] {Type.STRING.valueOf("i18nInfo")};
  private static final Value[] FORM_FACTORS_PATH = new Value[] {Type.STRING.valueOf("formFactors")};
  private static final Value[] LAST_EVALUATED_FORM_FACTOR_PATH =
      new Value[] {Type.STRING.valueOf("lastEvaluatedFormFactor")};
  /**
   * Used only when the result record's type has an asyncEventStreams key; see onUiResult.
   */
  private static final Value[] ASYNC_EVENT_STREAMS_PATH =
      new Value[] {Type.STRING.valueOf("asyncEventStreams")};

  /**
   * Stays null until setPagePerformanceLogRowHolder is called.
   */
  private PagePerformanceLogRowHolder pagePerformanceLogRowHolder;
  /**
   * A fresh random UUID per instance that only the test setter replaces. This class reads it back
   * only through getSaveEncryptionSalt.
   */
  private String saveEncryptionSalt = java.util.UUID.randomUUID().toString();
  /**
   * Never null: a null constructor argument becomes Domain.DEFAULT.
   */
  final Domain defaultDomain;
  /**
   * A side effect whose top-level binding lies in one of these domains sets the dirty flag to true
   * in onSaveRequest.
   */
  private final List<Domain> checkedDomains;
  /**
   * Running any action in this list through onAction sets the dirty flag back to false. Membership
   * uses List.contains, so it goes by Action.equals.
   */
  private final List<SaveRequestEvent.Action> clearingActions;
  /**
   * Always contains VALIDATE and PROFILE plus the constructor's actions. It is also handed to
   * ValidationLifeCycle.
   */
  public final ImmutableMap<String, SaveRequestEvent.Action> nameToAction;
  /**
   * Keyed by each action's Id. onSave uses it to map a side effect's top-level binding to an
   * action, and getInitialBindings seeds every key with a null value.
   */
  private final ImmutableMap<Id, SaveRequestEvent.Action> idToAction;
  /**
   * Supplies the active action and validation groups for a save request's source; the
   * package-private setter can replace it.
   */
  private ValidationLifeCycle validationLifeCycle;
  /**
   * May be null; addClientStateBindings then adds nothing. onUiResult needs it non-null with
   * non-null features.
   */
  private SailClientState sailClientState;
  protected final SailEnvironment sailEnvironment;

  /**
   * No tracing tags by default; subclasses can return their own.
   */
  protected Collection<Tag> getTracingTags() {
    return Collections.emptyList();
  }

  /**
   * Builds both lookup maps from actions and treats null arrays as empty. Later entries win on
   * duplicate ids or names, and VALIDATE and PROFILE are put last, so they override a passed
   * action sharing their id or name. Example: if a subclass passes an action named "VALIDATE"
   * under a different Id, nameToAction maps "VALIDATE" to the constant. idToAction, however, keeps
   * both the subclass Id and VALIDATE's Id.
   */
  protected UiSource(
      final SaveRequestEvent.Action[] actions,
      final Domain defaultDomain,
      final Domain[] checkedDomains,
      final SaveRequestEvent.Action[] clearingActions,
      SailClientState sailClientState,
      SailEnvironment sailEnvironment) {
    this.defaultDomain = (defaultDomain == null) ? Domain.DEFAULT : defaultDomain;
    Map<Id, SaveRequestEvent.Action> id2action = new HashMap<>();
    Map<String, SaveRequestEvent.Action> name2action = new HashMap<>();
    if (actions != null) {
      for (SaveRequestEvent.Action action : actions) {
        id2action.put(action.getId(), action);
        name2action.put(action.getName(), action);
      }
    }
    id2action.put(VALIDATE.getId(), VALIDATE);
    name2action.put(VALIDATE.getName(), VALIDATE);
    id2action.put(PROFILE.getId(), PROFILE);
    name2action.put(PROFILE.getName(), PROFILE);

    // Copied into a mutable list, so later changes to the caller's array have no effect here.
    this.checkedDomains = new ArrayList<Domain>();
    if (checkedDomains != null) {
      for (Domain domain : checkedDomains) {
        this.checkedDomains.add(domain);
      }
    }

    this.clearingActions = new ArrayList<SaveRequestEvent.Action>();
    if (clearingActions != null) {
      for (SaveRequestEvent.Action action : clearingActions) {
        this.clearingActions.add(action);
      }
    }

    this.nameToAction = ImmutableMap.copyOf(name2action);
    this.idToAction = ImmutableMap.copyOf(id2action);
    // Must come after the maps are built, because the life cycle receives this instance and the
    // finished nameToAction.
    this.validationLifeCycle = new ValidationLifeCycle(this, this.nameToAction);
    this.sailClientState = sailClientState;
    this.sailEnvironment = sailEnvironment;
  }

  final ValidationLifeCycle getValidationLifeCycle() {
    return this.validationLifeCycle;
  }

  final void setValidationLifeCycle(ValidationLifeCycle validationLifeCycle) {
    this.validationLifeCycle = validationLifeCycle;
  }

  protected Domain getDefaultDomain() {
    return this.defaultDomain;
  }

  /**
   * Call order matters: the wrapper parse is built first, then the designer parse. Record field
   * bindings found in the designer parse are stored into gb, and the deferred designer tree and
   * both flags are written into gb before the two parses are returned. A later evaluation of the
   * wrapper parse needs these bindings to be present.
   */
  protected final DesignerAndWrapperParses getEffectiveUiExpression(
      final Expression expr,
      final TalsatraBindings gb,
      final SafeTracer safeTracer,
      final ExpressionEnvironment environment) {

    final boolean isMultipartUi = isMultipartUi();
    // The base getBooleanSdxBinding ignores the name and returns the default, so this is false
    // unless a subclass overrides it.
    final boolean ignoreDialogs = getBooleanSdxBinding("ignoreAvailableDialogs", false);
    // Depends only on the hidden binding ids and getInnerWrapperExpression, not on expr.
    final Parse wrapperParse = getWrapperParse(environment);
    // Uses the same parser and environment as the wrapper parse.
    final Parse p = sailEnvironment.getUiExpressionParser().parse(expr, environment);

    // Runs inside its own tracing span. Whether known record fields are discovered again is
    // controlled by alwaysRediscoverRecordFields.
    discoverAndStoreAllPresentRecordFieldBindings(p, gb, safeTracer, environment);

    Tree t = p.getParseTree();
    final boolean alwaysRunAsSystem = alwaysRunDesignerExpressionAsSystem();
    // Decides whether the designer tree runs as a system rule. It is true when
    // alwaysRunDesignerExpressionAsSystem says so. Otherwise, when the tree is a FreeformRule, the
    // answer comes from looking up that rule at the initial eval path with
    // getContextForWrapperRuleLookup, which is null by default. Any other tree gives false.
    boolean isSystem = alwaysRunAsSystem ? true : (t instanceof FreeformRule ?
        ((FreeformRule) t).getRule(getInitialEvalPath(), getContextForWrapperRuleLookup()).isSystem() : false);
    // Wraps the tree so it runs later at the initial eval path, marked as inside a system rule
    // when isSystem is true, with the parent-context evaluation flag imported from Eval.
    t = t.defer(getInitialEvalPath().insideSystemRule(isSystem), UNSAFE_EVALUATE_EXPRESSION_IN_PARENT_CONTEXT, null);
    // Subclass hook applied after deferral; the base returns the tree unchanged.
    t = modifyDesignerTree(t);

    // Stored as a parse-tree value so the a!eval in the inner wrapper can evaluate it. Because
    // these ct-domain ids are not serialized, a restored context has to get them back through
    // copyNonserializedBindingsOnRestoreEvent.
    gb.set(DESIGNER_UI_ID, Type.PARSE_TREE.valueOf(t));
    gb.set(IS_MULTIPART_UI_STRING_ID, Type.getBooleanValue(isMultipartUi));
    gb.set(IGNORE_AVAILABLE_DIALOGS_STRING_ID, Type.getBooleanValue(ignoreDialogs));

    return new DesignerAndWrapperParses(p, wrapperParse);
  }

  /*
   * Lets subclasses wrap the designer UI expression differently
   */
  protected Expression getInnerWrapperExpression(final Id designerUiId) {
    // The base ignores designerUiId and always returns the constant, which already names
    // DESIGNER_UI_ID.
    return DEFAULT_WRAPPER_EXPRESSION;
  }

  /**
   * The parse of the full wrapper: the inner wrapper expression placed inside the submittable-form
   * template.
   */
  protected Parse getWrapperParse(final ExpressionEnvironment environment) {
    final Expression fixedSubmittableFormWrapperExpression =
        outerWrapExpression(getInnerWrapperExpression(DESIGNER_UI_ID));
    return sailEnvironment.getUiExpressionParser().parse(fixedSubmittableFormWrapperExpression, environment);
  }

  /*
   * Static method to get the "outer wrapper" for the given expression.
   * This method does NOT require an evaluation context.
   */
  public static Expression outerWrapExpression(final Expression expr) {
    // The expression is passed as a format argument, not as part of the format string, so percent
    // signs in its display form are inserted literally. With the default inner wrapper, the first
    // placeholder receives "a!eval(" plus the designer UI id plus ")".
    return Expression.fromDisplayForm(
        String.format(SUBMITTABLE_FORM_FORMAT_WRAP,
                expr.getDisplayExpression(),
                IS_MULTIPART_UI_STRING_ID,
                IGNORE_AVAILABLE_DIALOGS_STRING_ID));
  }

  /*
   * Copies the bindings that are not serialized from the previous context to the current one.
   */
  final void copyNonserializedBindingsOnRestoreEvent(
      final TalsatraBindings previousContextBindings, final TalsatraBindings currentContextBindings) {
    // Copies the raw values of all three hidden ids, which includeInSerializedContext keeps out of
    // the serialized context.
    currentContextBindings.set(DESIGNER_UI_ID, previousContextBindings.get(DESIGNER_UI_ID));
    currentContextBindings.set(
        IS_MULTIPART_UI_STRING_ID, previousContextBindings.get(IS_MULTIPART_UI_STRING_ID));
    currentContextBindings.set(
        IGNORE_AVAILABLE_DIALOGS_STRING_ID,
        previousContextBindings.get(IGNORE_AVAILABLE_DIALOGS_STRING_ID));
  }

  protected final void discoverAndStoreAllPresentRecordFieldBindings(
      final Parse p,
      final TalsatraBindings gb,
      final SafeTracer safeTracer,
      final ExpressionEnvironment environment) {
    // try-with-resources closes the span even when discovery throws.
    try (CloseableSpan span = safeTracer.createCloseableSpan("UiSource#discoverAndStoreAllPresentRecordFieldBindings")) {
      DiscoverAllRecordBindings.discoverAndStoreAllPresentRecordBindings(
          p, gb, alwaysRediscoverRecordFields(), environment);
    }
  }

  /**
   * Fails through checkNotNull if getInitialBindings0 returns null. Every default below uses
   * putIfAbsent, so values already supplied by the subclass or the client state win. The two
   * exceptions are FLOW_LINKS, which is always replaced, and ENV_CONTEXT_CACHE_KEY, which gets a
   * fresh random value only when missing.
   */
  public final TalsatraBindings getInitialBindings() {
    final TalsatraBindings bindings = PortablePreconditions.checkNotNull(this.getInitialBindings0());

    // Gives each registered action binding a null value before any save targets it.
    for (Id id : idToAction.keySet()) {
      putIfAbsent(bindings, id, Type.NULL.valueOf(null));
    }
    // Starts as an empty list; onAction overwrites it with the active validation groups when an
    // action triggers validation.
    putIfAbsent(
        bindings, UiSourceBindings.FLOW_ACTIVE_REQUIREDNESS, Type.LIST_OF_STRING.valueOf(new String[0]));
    putIfAbsent(bindings, UiSourceBindings.FLOW_UPLOADS, Type.DICTIONARY.valueOf(null));
    putIfAbsent(
        bindings, UiSourceBindings.FLOW_BANNER_TEXT, Type.NULL.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_UI_TRIGGERS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    putIfAbsent(bindings, UiSourceBindings.FLOW_TIMERS, Type.MAP.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_LV_TIMER_REQUESTED, Type.MAP.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_LV_TIMER_ACTIVATED, Type.MAP.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_DIALOG_SAVE_REQUESTS, Dictionary.empty());
    putIfAbsent(bindings, UiSourceBindings.FLOW_DIALOG_IDS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    putIfAbsent(bindings, UiSourceBindings.FLOW_DIALOGS, Dictionary.empty());
    putIfAbsent(bindings, UiSourceBindings.FLOW_DIALOG_DUMMY_STATE, Dictionary.empty());
    putIfAbsent(bindings, UiSourceBindings.FLOW_DIALOG_CLOSED_IDS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    // Both the is-eval and first-eval flags start as true on the initial bindings.
    putIfAbsent(bindings, UiSourceBindings.FLOW_IS_EVAL, Type.BOOLEAN.valueOf(BOOLEAN_TRUE));
    putIfAbsent(bindings, UiSourceBindings.FLOW_IS_FIRST_EVAL, Type.BOOLEAN.valueOf(BOOLEAN_TRUE));
    putIfAbsent(bindings, UiSourceBindings.FLOW_REFRESH, Type.NULL.nullValue());
    // The epoch and refresh counters below all start at 0 when absent.
    putIfAbsent(bindings, UiSourceBindings.FLOW_EVALUATION_EPOCH, Type.INTEGER.valueOf(0));
    putIfAbsent(bindings, UiSourceBindings.FLOW_REFRESH_AFTER_RECORD_ACTION, Type.INTEGER.valueOf(0));
    putIfAbsent(bindings, UiSourceBindings.FLOW_REFRESH_AFTER_RECORD_SMART_SERVICE, Type.INTEGER.valueOf(0));
    putIfAbsent(bindings, UiSourceBindings.FLOW_REFRESH_AFTER_EXTERNAL_REACTION, Type.INTEGER.valueOf(0));
    putIfAbsent(bindings, UiSourceBindings.FLOW_FORM_FACTOR_REFRESH_COUNT, Type.INTEGER.valueOf(0));
    putIfAbsent(
        bindings, UiSourceBindings.FLOW_USER_FILTER_SET_DATA, Type.MAP.valueOf(ImmutableDictionary.empty()));
    putIfAbsent(
        bindings, UiSourceBindings.FLOW_COMPONENT_PATH_TO_EXPAND, Type.INTEGER.nullValue());
    // Starts false. dirtyFlagOnCheck and dirtyFlagOffCheck toggle it, and clearDirtyFlag resets
    // it.
    putIfAbsent(bindings, UiSourceBindings.FLOW_DIRTY_FLAG, Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
    putIfAbsent(bindings, PROFILE.getId(), Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
    putIfAbsent(bindings, FLOW_RECALCULATE_METRICS, Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
    putIfAbsent(bindings, UiSourceBindings.FLOW_SHOULD_RECORD_UPDATES, Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
    putIfAbsent(
        bindings, UiSourceBindings.FLOW_RECORDED_USER_UPDATES, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    putIfAbsent(bindings, UiSourceBindings.FLOW_DISABLE_VALIDATION, Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
    putIfAbsent(bindings, UiSourceBindings.FLOW_FORM_FACTORS, Type.LIST_OF_STRING.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_ASYNC_EVENT_STREAMS, Type.MAP.valueOf(ImmutableDictionary.empty()));
    putIfAbsent(bindings, FLOW_SAVE_METRICS, Type.MAP.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_DYNAMIC_PARALLEL_SLOW, Type.LIST_OF_INTEGER.nullValue());
    putIfAbsent(bindings, UiSourceBindings.FLOW_DYNAMIC_PARALLEL_FAST, Type.LIST_OF_INTEGER.nullValue());
    // Also reset to 0 by onBeforeContextSerialization before each serialization.
    putIfAbsent(bindings, UiSourceBindings.FLOW_TEST_COUNT, Type.INTEGER.valueOf(0));
    putIfAbsent(bindings, UiSourceBindings.FLOW_VALIDATION_LIFE_CYCLE_ID, Type.INTEGER.valueOf(0));
    // Every binding id that ValidationLifeCycle reports is seeded with a null value.
    for (Id id : ValidationLifeCycle.getValidationBindingIds()) {
      putIfAbsent(bindings, id, Type.NULL.nullValue());
    }

    // Links come from the subclass for the environment's base URI and replace any links already
    // present.
    updateHyperMediaControls(bindings, getHypermediaControls(this.sailEnvironment.getBaseUri()));
    // Seeded with getEncryptionSalt only when missing.
    putIfAbsent(bindings, TalsatraBindings.PARSE_CONTEXT, Type.STRING.valueOf(getEncryptionSalt()));
    // onBeforeContextSerialization removes this value and updateLiveBindings puts it back, so each
    // evaluation gets a current start time.
    putIfAbsent(bindings, UiSourceBindings.EVAL_START_TIME, Type.TIMESTAMP.valueOf(toKTimestamp(System.currentTimeMillis())));
    putIfAbsent(bindings, UiSourceBindings.FLOW_ES_ID, Type.STRING.nullValue());

    // A random value usable as a key for caching context; left unchanged when already present
    putIfAbsent(bindings, UiSourceBindings.ENV_CONTEXT_CACHE_KEY, Type.STRING.valueOf(UUID.randomUUID().toString()));

    return bindings;
  }

  /**
   * A null or empty list stores a NULL value; otherwise each link becomes a record of the link
   * type via convertSailLink, and the records form a list of that type. FLOW_LINKS is written in
   * every case.
   */
  protected void updateHyperMediaControls(TalsatraBindings bindings, List<SailLink> links) {
    Type linkArrayType = Type.getType(LinkConstants.QNAME).listOf();
    Value linksValue = links == null || links.isEmpty()
        ? Type.NULL.valueOf(null)
        : linkArrayType.valueOf(
            links.stream().map(UiSource::convertSailLink).toArray(Record[]::new));
    bindings.set(FLOW_LINKS, linksValue);
  }

  /**
   * Uses internallyContainsKey, so a key that is present with a null value counts as present and
   * is left alone.
   */
  static void putIfAbsent(TalsatraBindings bindings, Id id, Value value) {
    if (!bindings.internallyContainsKey(id)) {
      bindings.set(id, value);
    }
  }

  /**
   * Puts the given ID and value in the bindings if the ID does not exist or if the existing value
   * is different from the supplied value.
   */
  static void putIfAbsentOrDifferent(TalsatraBindings bindings, Id id, Value value) {
    // Used for client-state values that can change between requests. Example: if ENV_CLIENT_LOCALE
    // holds "en-US" and the client now reports a French locale, "fr-FR" replaces it; an equal
    // value is left as is.
    if (!bindings.internallyContainsKey(id)) {
      bindings.set(id, value);
    } else if (!Objects.equals(bindings.get(id), value)) {
      bindings.set(id, value);
    }
  }

  /**
   * Subclass bindings come first, client-state bindings are added next, and the
   * getBindingsWithClientState hook runs last; the base hook returns its argument.
   */
  protected TalsatraBindings getInitialBindings0() {
    return getBindingsWithClientState(
        addClientStateBindings(getUiSourceSpecificBindings(), sailClientState));
  }

  protected SailClientState getSailClientState() {
    return sailClientState;
  }

  public void setSailClientState(SailClientState sailClientState) {
    this.sailClientState = sailClientState;
  }

  /**
   * The cast back is valid because addClientStateBindings returns the same object it was given.
   */
  public static TalsatraBindingsTop addClientStateBindingsTop(TalsatraBindingsTop bindings, SailClientState sailClientState) {
    return (TalsatraBindingsTop) addClientStateBindings((TalsatraBindings) bindings, sailClientState);
  }

  /**
   * Does nothing when either argument is null. The user-agent, offline and submission-location
   * bindings use putIfAbsent, so values already in the bindings stay. Mode, dialog flag, metadata,
   * locale, form format, features, URI info, stateful flag and form factor use
   * putIfAbsentOrDifferent, so they follow the current client state.
   */
  public static TalsatraBindings addClientStateBindings(TalsatraBindings bindings, SailClientState sailClientState) {
    if (bindings != null && sailClientState != null) {
      Value<String> userAgentServiceBinding = sailClientState.getUserAgentBinding();
      if (userAgentServiceBinding != null) {
        putIfAbsent(bindings, UiSourceBindings.ENV_CLIENT_USERAGENT, userAgentServiceBinding);
      }
      Value<String> userAgentClientBinding = sailClientState.getUserAgentClientBinding();
      if (userAgentClientBinding != null) {
        putIfAbsent(bindings, UiSourceBindings.ENV_CLIENT, userAgentClientBinding);
      }
      // The offline flag is seeded false only when absent and read back further down, so an
      // earlier value decides offline mode.
      putIfAbsent(bindings, UiSourceBindings.ENV_UI_OFFLINE_ENABLED, Value.FALSE);
      putIfAbsent(bindings, UiSourceBindings.ENV_CAPTURE_SUBMISSION_LOCATION, Value.FALSE);
      putIfAbsent(bindings, UiSourceBindings.ENV_SUBMISSION_LOCATION, Type.NULL.nullValue());

      Value<String> clientModeBinding = sailClientState.getClientModeBinding();
      if (clientModeBinding != null) {
        putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_CLIENT_MODE, clientModeBinding);
      }

      // Always written, as a boolean value, whether true or false.
      boolean isRecordActionDialog = sailClientState.isRecordActionDialog();
      putIfAbsentOrDifferent(
          bindings, UiSourceBindings.ENV_IN_RECORD_ACTION_DIALOG, Value.valueOf(isRecordActionDialog));

      Value<Dictionary> stateFieldsValue = sailClientState.getStateFieldsValue();
      if (stateFieldsValue != null) {
        putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_CLIENT_STATE_METADATA, stateFieldsValue);
      }

      Locale clientLocale = sailClientState.getLocale();
      if (clientLocale != null) {
        // Stored as a BCP 47 tag, for example "en-US" for Locale.US.
        putIfAbsentOrDifferent(
            bindings, UiSourceBindings.ENV_CLIENT_LOCALE, Type.STRING.valueOf(clientLocale.toLanguageTag()));
      }

      FormFormats fmt = sailClientState.getFormFormat();
      if (fmt != null) {
        // Stored as the enum constant's name.
        putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_CLIENT_FORMFORMAT, Type.STRING.valueOf(fmt.name()));
      }

      Features features = sailClientState.getFeatures();
      boolean offlineSupported = false;
      if (features != null) {
        // Holds the features' toString under "_HEXCODE", plus one boolean entry per
        // Features.Feature constant, keyed by that constant's toString and set from
        // features.supports.
        FluentDictionary d = FluentDictionary.create();
        d.put("_HEXCODE", Type.STRING.valueOf(features.toString()));
        for (Features.Feature feature : Features.Feature.values()) {
          d.put(feature.toString(), Type.getBooleanValue(features.supports(feature)));
        }
        putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_CLIENT_FEATURES, d.toValue());
        if (LOG.isDebugEnabled()) {
          LOG.debug("Adding client features to the bindings -- supportsReactClient: " + features.supportsReactClient());
        }
      }

      List<String> pathSegments = sailClientState.getUriPathSegments();
      if (pathSegments != null) {
        // Empty segments are dropped. Example: ["site","page",""] becomes ["site","page"], and
        // isDirectoryRequest returns true for the same list because its last segment is empty.
        final String[] uriPathSegments = createPathSegmentsArray(pathSegments, sailClientState.supportsSailNavigation());
        boolean directoryRequest = isDirectoryRequest(pathSegments);
        // Null query parameters give a null dictionary, which is passed to the URI info builder as
        // is.
        ImmutableDictionary uriQuery =
            createQueryImmutableDictionary(sailClientState.getUriQueryParameters());
        ImmutableDictionary uriInfo =
            SailNavigationUriInfoBuilder.get()
                .path(uriPathSegments)
                .query(uriQuery)
                .isDirectoryRequest(directoryRequest)
                .build();
        putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_URI_INFO, Type.MAP.valueOf(uriInfo));
      }

      // Reflects only the client's request; whether the environment allows stateful UIs is checked
      // separately in shouldUseStatefulSail.
      Value<Integer> isStateful =
          sailClientState.isUsingStatefulSail() ? Value.TRUE : Value.FALSE;
      putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_CLIENT_STATEFUL, isStateful);

      // Read from the bindings rather than from the client state, so an offline flag set earlier
      // takes effect here.
      boolean offlineMode = bindings.get(UiSourceBindings.ENV_UI_OFFLINE_ENABLED).booleanValue();
      if (features != null) {
        offlineSupported = features.supportsOffline();
      }
      Value clientFormFactor = Type.STRING.nullValue();
      // The fallback form factor is used only when offline mode is on, offline is supported, a
      // user-agent binding exists and a form format is known. Otherwise the client's initial form
      // factor is used, and a null string value when there is none.
      if (offlineMode && offlineSupported && userAgentServiceBinding != null && fmt != null) {
        clientFormFactor = PageFormFactor.getFallback(offlineSupported, userAgentServiceBinding.toString(), fmt).asValue();
      } else {
        PageFormFactor formFactor = sailClientState.getInitialFormFactor();
        if (formFactor != null) {
          clientFormFactor = formFactor.asValue();
        }
      }
      putIfAbsentOrDifferent(bindings, UiSourceBindings.ENV_CLIENT_FORM_FACTOR, clientFormFactor);
    }
    return bindings;
  }

  /**
   * A null list gives an empty array. Empty strings are filtered out, and a warning is logged when
   * SAIL navigation is supported but no segment remains.
   */
  private static String[] createPathSegmentsArray(List<String> segments, boolean supportsSailNav) {

    if (segments == null) {
      if (supportsSailNav) {
        LOG.warn("pathSegments is null. This will result in a 403 on evaluation"
            + " or a System Error on reevaluation for SAIL Navigation");
      }
      return new String[] {};
    }

    String[] pathArray = segments.stream()
      .filter(s -> !s.isEmpty())
      .toArray(String[]::new);

    if (pathArray.length == 0 && supportsSailNav) {
      LOG.warn("pathSegments is empty. This will result in a 403 on evaluation"
          + " or a System Error on reevaluation for SAIL Navigation");
    }

    return pathArray;
  }

  /**
   * True only when the list is non-empty and its last element is the empty string. For example,
   * ["a",""] gives true, while ["a"] and [] give false.
   */
  private static boolean isDirectoryRequest(List<String> segments) {
    if (segments == null) {
      return false;
    }
    if (segments.isEmpty()) {
      return false;
    }
    return "".equals(segments.get(segments.size() - 1));
  }

  /**
   * Sorts by name, merges names that differ only in case, and turns one-value parameters into a
   * plain string and others into a string list. Example: {"b":["1"],"B":["2"],"a":["x","y"]} sorts
   * to B, a, b and merges to b:["2","1"], a:["x","y"], in that key order.
   */
  private static ImmutableDictionary createQueryImmutableDictionary(
      Map<String, List<String>> queryParamsList) {
    if (queryParamsList == null) {
      return null;
    }

    // Sort the parameters by name; the values of each parameter keep their order.
    Map<String, List<String>> queryParamsTree = new TreeMap<>(queryParamsList);

    // Merge parameters whose names differ only in case, keyed by the lower-case name.
    Map<String, List<String>> normalizedQueryMap = new LinkedHashMap<>(queryParamsTree.size());
    // toLowerCase keys the merge, and values are appended in sorted-key order, so a capitalised
    // name's values come before the lower-case name's values.
    for (final Map.Entry<String, List<String>> entry : queryParamsTree.entrySet()) {
      normalizedQueryMap
          .computeIfAbsent(entry.getKey().toLowerCase(), k -> new ArrayList<>())
          .addAll(entry.getValue());
    }

    // Parallel arrays, kept in the LinkedHashMap's insertion order, which becomes the dictionary's
    // key order.
    String[] keys = new String[normalizedQueryMap.size()];
    Value[] values = new Value[normalizedQueryMap.size()];
    int i = 0;
    for (Map.Entry<String, List<String>> entry : normalizedQueryMap.entrySet()) {
      keys[i] = entry.getKey();
      List<String> entryValues = entry.getValue();
      // A parameter with exactly one value becomes a plain string. Any other count, zero included,
      // becomes a string list.
      values[i] =
          (entryValues.size() == 1)
              ? Type.STRING.valueOf(entryValues.get(0))
              : Type.LIST_OF_STRING.valueOf(entryValues.toArray(new String[0]));
      i++;
    }

    return new ImmutableDictionary(keys, values);
  }

  /**
   * Unconditional reset, unlike dirtyFlagOffCheck, which only clears for clearing actions.
   */
  void clearDirtyFlag(TalsatraBindings gb) {
    gb.set(UiSourceBindings.FLOW_DIRTY_FLAG, Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
  }

  /**
   * Returns whether the action is a clearing action, having cleared the flag when it is.
   */
  private boolean dirtyFlagOffCheck(SaveRequestEvent.Action action, TalsatraBindings gb) {
    if (this.clearingActions.contains(action)) {
      gb.set(UiSourceBindings.FLOW_DIRTY_FLAG, Type.BOOLEAN.valueOf(BOOLEAN_FALSE));
      return true;
    }
    return false;
  }

  /**
   * Returns whether the domain is checked, having set the flag to true when it is.
   */
  private boolean dirtyFlagOnCheck(Domain domain, TalsatraBindings gb) {
    if (this.checkedDomains.contains(domain)) {
      gb.set(UiSourceBindings.FLOW_DIRTY_FLAG, Type.BOOLEAN.valueOf(BOOLEAN_TRUE));
      return true;
    }
    return false;
  }

  /**
   * Looks up an action by the side effect's top-level binding id and runs onAction first. If
   * onAction throws, for example a DismissalEvent from onFlowChange or the upload rejection,
   * onSave0 is never reached. The new value is returned unchanged.
   */
  @Override
  public final Value<?> onSave(LocalSideEffect sideEffect, boolean currentSaveRequestNotNull, SaveRequest request) {
    Id id = sideEffect.getTopLevelBindingId();
    SaveRequestEvent.Action action = this.idToAction.get(id);
    if (action != null) {
      this.onAction(action, sideEffect);
    }
    this.onSave0(sideEffect, currentSaveRequestNotNull, request);
    return sideEffect.getNewValue();
  }

  /**
   * The active action comes from the validation life cycle, keyed by the event source's toString,
   * not from idToAction. After onAction, side effects are scanned in order: null ids are skipped,
   * and the scan stops at the first one in a checked domain. VALIDATE is dismissed only after that
   * scan has run.
   */
  @Override
  public final void onSaveRequest(SaveRequestEvent event) throws SaveCompleted {
    String refId = event.getSource().toString();
    SaveRequestEvent.Action action = this.validationLifeCycle.getActiveAction(refId);
    if (action != null) {
      this.onAction(action, event);
    }
    TalsatraBindings gb = event.getGlobalContext().getBindings();
    for (LocalSideEffect sideEffect : event.getSideEffects()) {
      Id id = sideEffect.getTopLevelBindingId();
      if (id != null && this.dirtyFlagOnCheck(id.getDomain(), gb)) break;
    }

    if (VALIDATE.equals(action)) {
      throw new DismissalEvent(action, event);
    }
  }

  /**
   * Adapts a single side effect into a SaveRequestEvent so both entry points share one path.
   */
  private final void onAction(SaveRequestEvent.Action action, LocalSideEffect sideEffect) {
    this.onAction(action, new SaveRequestEvent(sideEffect));
  }

  /**
   * A plain SAVE with pending inline file uploads is rejected before anything else changes. For
   * actions that trigger a flow change, onAction0 is followed by onFlowChange. For the others, a
   * DismissalEvent from onAction0 is caught and logged, so those actions cannot dismiss the
   * request.
   */
  private final void onAction(SaveRequestEvent.Action action, SaveRequestEvent event) {
    if (SAVE.equals(action)
        && sailEnvironment
            .getSailFileUploadHandler()
            .hasSailFileUploads(event.getGlobalContext())) {
      throw new SaveOperatorRuntimeException(
          new UnwrappedExpressionExceptionDelegate(ErrorCode.INLINE_FILE_UPLOAD_SAVE_NOT_SUPPORTED),
          false);
    }

    TalsatraBindings gb = event.getGlobalContext().getBindings();
    this.dirtyFlagOffCheck(action, gb);
    if (action.triggerValidation()) {
      String refId = event.getSource().toString();
      // Validation groups are also looked up by the event source's string form and stored as a
      // string list.
      Set<String> validationGroups = this.validationLifeCycle.getActiveValidationGroups(refId);
      gb.set(
          UiSourceBindings.FLOW_ACTIVE_REQUIREDNESS,
          Type.LIST_OF_STRING.valueOf(validationGroups.toArray(new String[0])));
    }

    if (action.triggerFlowChange()) {
      this.onAction0(action, event);
      this.onFlowChange(action, event);
    } else {
      try {
        this.onAction0(action, event);
      } catch (DismissalEvent dismissal) {
        LOG.error(action + " cannot trigger a flow change!");
      }
    }
  }

  /**
   * Called after onAction0 for actions that trigger a flow change; by default throws a {@link
   * DismissalEvent}.
   */
  protected void onFlowChange(SaveRequestEvent.Action action, SaveRequestEvent event) {
    // An override that returns normally lets onAction return, so the save carries on instead of
    // being dismissed.
    throw new DismissalEvent(action, event);
  }

  @Deprecated
  protected void onAction0(SaveRequestEvent.Action action, SaveRequestEvent event) {}

  /**
   * Runs after onAction on every save, including saves whose binding maps to no action.
   */
  protected void onSave0(LocalSideEffect sideEffect, boolean currentSaveRequestNotNull, SaveRequest request) {}

  /**
   * None of the empty lifecycle hooks from here to onSaveFailed is called within this class.
   */
  protected void onEvaluationError() {}

  protected void onEvaluationSuccess() {}

  protected void onSaveCompleted(
      final SaveCompleted saveCompleted,
      final TalsatraScriptContext context,
      final SaveRequest saveRequest) {}

  protected void onInit() {}

  protected void onEnd() {}

  protected void onSaveTargetNotFound() {}

  protected void onSaveFailed(final SaveFailedEvent event, TalsatraScriptContext context) {}

  /**
   * Consistent with equals, which also compares only getEncryptionSalt.
   */
  @Override
  public final int hashCode() {
    return Objects.hashCode(getEncryptionSalt());
  }

  /**
   * Two instances are equal only when their concrete classes match and their encryption salts are
   * equal, both nulls included. Two different subclasses are never equal.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (getClass() != obj.getClass()) {
      return false;
    } else {
      UiSource other = (UiSource) obj;
      return Objects.equals(getEncryptionSalt(), other.getEncryptionSalt());
    }
  }

  protected void onDismissalEvent(DismissalEvent dismissal, TalsatraScriptContext context) {}

  /**
   * Used both for deferring the designer tree and for the FreeformRule lookup in
   * getEffectiveUiExpression.
   */
  protected EvalPath getInitialEvalPath() {
    return EvalPath.init();
  }

  /**
   * Leaves out exactly the three hidden ct-domain ids; a subclass can override this to leave out
   * more.
   */
  protected boolean includeInSerializedContext(Id id) {
    return !(DESIGNER_UI_ID.equals(id)
        || IS_MULTIPART_UI_STRING_ID.equals(id)
        || IGNORE_AVAILABLE_DIALOGS_STRING_ID.equals(id));
  }

  /**
   * Stores a dictionary with valid and syntaxError set to false and the error message in the
   * context's locale, then marks the event handled.
   */
  protected void placeSaveFailureInBindings(final SaveFailedEvent event, TalsatraScriptContext context) {
    final Dictionary d =
        new Dictionary(
            new String[] {
              "valid", "syntaxError", "value"
            },
            new Value[] {
              Type.getBooleanValue(false),
              Type.getBooleanValue(false),
              Type.STRING.valueOf(event.getErrorMessage(context.getLocale()))
            });
    final Value errorsDictionary = Type.DICTIONARY.valueOf(d);

    context.getBindings().set(UiSourceBindings.SAVE_ERRORS, errorsDictionary);

    event.markAsHandled();
  }

  protected void clearSaveErrorBindings(TalsatraBindings bindings) {
    // Stores a null value rather than removing the binding.
    bindings.set(UiSourceBindings.SAVE_ERRORS, Type.NULL.getNull());
  }

  protected abstract UiStateSerializer getUiStateSerializer();

  protected abstract TalsatraBindings getUiSourceSpecificBindings();

  protected abstract Expression getDesignerUiExpression();

  @Deprecated
  public abstract FormFormats getFormFormats();

  /**
   * The base ignores the name and returns the given default.
   */
  protected boolean getBooleanSdxBinding(String name, boolean defaultIfNull) {
    return defaultIfNull;
  }

  protected abstract List<SailLink> getHypermediaControls(String baseUri);

  /**
   * Null by default; it is passed to FreeformRule.getRule when deciding system-rule status.
   */
  protected TalsatraScriptContext getContextForWrapperRuleLookup() {
    return null;
  }

  protected Throwable transformException(Throwable t) {
    return t;
  }

  /**
   * The context's eval path segments, stored as a string list.
   */
  protected void setEvalPathSegmentCodes(TalsatraScriptContextTop context, TalsatraBindings bindings) {

    bindings.set(
        UiSourceBindings.FLOW_EVAL_PATH_SEGMENT_CODES,
        Type.LIST_OF_STRING.valueOf(context.evalPathSegmentsAsStringArray()));
  }

  /**
   * Resets bindings that last only one evaluation before the context is serialized.
   * EVAL_START_TIME is removed so that the putIfAbsent in updateLiveBindings writes a fresh time
   * next time. Timer activations are cleared only when shouldClearTimerActivations allows it. The
   * subclass hook runs last, so it sees these resets and can override them.
   */
  final void onBeforeContextSerialization(TalsatraScriptContextTop context) {
    TalsatraBindings bindings = context.getBindings();
    bindings.set(UiSourceBindings.FLOW_UI_TRIGGERS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    bindings.set(UiSourceBindings.FLOW_TIMERS, Type.MAP.nullValue());
    if (shouldClearTimerActivations()) {
      bindings.set(UiSourceBindings.FLOW_LV_TIMER_ACTIVATED, Type.MAP.nullValue());
    }
    bindings.set(UiSourceBindings.FLOW_LV_TIMER_REQUESTED, Type.MAP.nullValue());
    bindings.set(UiSourceBindings.FLOW_DIALOG_CLOSED_IDS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    bindings.set(UiSourceBindings.FLOW_BANNER_TEXT, Type.NULL.getNull());
    setEvalPathSegmentCodes(context, bindings);
    // Index 0 holds the slow categories and index 1 the fast ones; the array needs at least two
    // elements.
    Value[] dynamicSlowFastValues = context.getDynamicResourceBoundCategoriesAsValue();
    bindings.set(UiSourceBindings.FLOW_DYNAMIC_PARALLEL_SLOW, dynamicSlowFastValues[0]);
    bindings.set(UiSourceBindings.FLOW_DYNAMIC_PARALLEL_FAST, dynamicSlowFastValues[1]);
    bindings.set(UiSourceBindings.FLOW_REFRESH, Type.NULL.getNull());
    bindings.set(UiSourceBindings.FLOW_DIALOGS, Dictionary.empty());
    String[] formFactors = context.getFormFactors();
    Value formFactorsValue = Type.LIST_OF_STRING.valueOf(formFactors);
    bindings.set(UiSourceBindings.FLOW_FORM_FACTORS, formFactorsValue);
    bindings.set(UiSourceBindings.FLOW_TEST_COUNT, Type.INTEGER.valueOf(0));
    bindings.remove(UiSourceBindings.EVAL_START_TIME);

    // flow!esId is not kept across evaluations
    bindings.set(UiSourceBindings.FLOW_ES_ID, Type.STRING.nullValue());

    // Record the keys of async evaluations still in flight
    String[] asyncWrapperInFlightKeys = context.getCurrentAsyncInFlightKeys();
    // Written only when keys are in flight, so with none the earlier value is left as it was.
    if (asyncWrapperInFlightKeys.length > 0) {
      bindings.set(
          UiSourceBindings.FLOW_PREVIOUS_ASYNC_EVALS_IN_FLIGHT,
          Type.LIST_OF_STRING.valueOf(asyncWrapperInFlightKeys));
    }

    onBeforeContextSerialization0(bindings);
  }

  /*
   * Hook method called before the context is serialized.
   */
  protected void onBeforeContextSerialization0(TalsatraBindings gb) {}

  /**
   * When a subclass returns false, FLOW_LV_TIMER_ACTIVATED keeps its value through serialization.
   */
  protected boolean shouldClearTimerActivations() {
    return true;
  }

  protected Optional<EvalPathSegmentEncoder> getEvalPathSegmentEncoder() {
    return Optional.empty();
  }

  protected Optional<ExternalSideEffectListener> getExternalSideEffectListener() {
    return Optional.empty();
  }

  /**
   * Requires client state with non-null features and a session that is an TalsatraScriptContext, or
   * the call or cast fails. The subclass hook gets the record after every field is filled.
   */
  final Value<Record> onUiResult(
      SailPreviousUiConfig previousSailFormConfig, Value<Record> newUiValue, ContextContainer referencedContext,
      TalsatraBindings gb, Session session) {

    // Context
    Value<?> contextValue =
        getSailClientState().getFeatures().supportsNonStringContext()
            ? referencedContext.toValue()
            : referencedContext.toStringValue();
    // A context value is used when the client's features support non-string contexts, otherwise
    // its string form. Each update returns a new value that is reassigned.
    newUiValue = newUiValue.update(session, contextValue, CONTEXT_PATH);

    // UUID
    String uuidString = (previousSailFormConfig != null) ? previousSailFormConfig.getUuid() : null;
    // The previous config's uuid carries over when it is non-empty; otherwise a new random UUID is
    // generated.
    newUiValue =
        newUiValue.update(
            session,
            Type.STRING.valueOf(
                Strings.isNullOrEmpty(uuidString) ? java.util.UUID.randomUUID().toString() : uuidString),
            UUID_PATH);

    // i18nInfo
    TalsatraScriptContext context = (TalsatraScriptContext) session;
    // The session is cast to TalsatraScriptContext here and reused for the form-factor fields.
    newUiValue = newUiValue.update(session, getI18nInfoValue(previousSailFormConfig, context), I18N_INFO_PATH);

    // formFactors
    String[] formFactors = context.getFormFactors();
    newUiValue = newUiValue.update(session, Type.LIST_OF_STRING.valueOf(formFactors), FORM_FACTORS_PATH);

    // lastEvaluatedFormFactor
    String lastEvaluatedFormFactor = context.getLastEvaluatedFormFactor();
    newUiValue = newUiValue.update(session, Type.STRING.valueOf(lastEvaluatedFormFactor), LAST_EVALUATED_FORM_FACTOR_PATH);

    // asyncEventStreams (only updated when the UI result type has this field)
    if (newUiValue.getType().keys().contains("asyncEventStreams")) {
      String[] streamKeys = context.getAsyncEventStreams();
      // Guarded by the key check so result types without this field are not updated.
      newUiValue = newUiValue.update(session, Type.LIST_OF_STRING.valueOf(streamKeys), ASYNC_EVENT_STREAMS_PATH);
    }

    // The subclass hook gets the record only after every field above is filled.
    return onUiResult0(newUiValue, gb, session);
  }

  /**
   * Prefers the previous config's i18n info; otherwise builds it from the service context, using
   * decimal symbols for the context's locale.
   */
  private Value getI18nInfoValue(SailPreviousUiConfig previousSailFormConfig, TalsatraScriptContext context) {
    SailI18NInfo i18NInfo = previousSailFormConfig != null ? previousSailFormConfig.getSailI18nInfo() : null;
    if (i18NInfo == null) {
      i18NInfo =
          createI18nInfo(
              context.getServiceContext(),
              new DecimalFormatSymbols(context.getServiceContext().getLocale()),
              sailEnvironment);
    }
    return i18NInfo.toValue();
  }

  /**
   * The separators are the single characters from symbols. With a German locale's symbols, for
   * example, decimalSeparator is "," and groupingSeparator is ".". The time zone comes from
   * sailEnv.getValidTimeZoneId.
   */
  SailI18NInfo createI18nInfo(
      ServiceContext ctx, DecimalFormatSymbols symbols, SailEnvironment sailEnv) {
    final Locale locale = ctx.getLocale();
    final boolean isRtl = ctx.isRtl();
    final String calendarId = ctx.getCalendarID();
    final String timezoneId = sailEnv.getValidTimeZoneId(ctx.getTimeZone());
    final String decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
    final String groupingSeparator = String.valueOf(symbols.getGroupingSeparator());

    return PortableSailI18nInfo.builder()
        .setLocale(locale.toLanguageTag())
        .setTimezoneId(timezoneId)
        .setCalendarId(calendarId)
        .setDecimalSeparator(decimalSeparator)
        .setGroupingSeparator(groupingSeparator)
        .setIsRtl(isRtl)
        .build();
  }

  /**
   * Identity by default.
   */
  protected Value<Record> onUiResult0(Value<Record> uiResultRecordValue, TalsatraBindings gb, Session session) {
    return uiResultRecordValue;
  }

  protected abstract void logExpressionError(ExpressionRuntimeException ee);

  protected String getPerformanceLogName() {
    return "UiSource";
  }

  protected boolean isMultipartUi() {
    return false;
  }

  /**
   * True only when this source honours stateful requests, the client asks for stateful SAIL and
   * the environment has stateful UIs enabled.
   */
  protected boolean shouldUseStatefulSail() {
    if (isHonorStatefulRequest()) {
      return sailClientState.isUsingStatefulSail() && sailEnvironment.isStatefulUiEnabled();
    }

    return false;
  }

  boolean isNestedUiSource() {
    return false;
  }

  protected boolean isTempoOrLegacyForm() {
    return false;
  }

  protected Tree modifyDesignerTree(final Tree tree) {
    return tree;
  }

  protected boolean isHonorStatefulRequest() {
    return true;
  }

  boolean shouldSetStateOnDismissal() {
    return false;
  }

  public boolean shouldValidateSerializedContextUserUuid() {
    return true;
  }

  /**
   * Stays null until set; the getter returns whatever was last set.
   */
  protected final void setPagePerformanceLogRowHolder(PagePerformanceLogRowHolder pagePerformanceLogRowHolder) {
    this.pagePerformanceLogRowHolder = pagePerformanceLogRowHolder;
  }

  final PagePerformanceLogRowHolder getPagePerformanceLogRowHolder() {
    return pagePerformanceLogRowHolder;
  }

  public String getUserContextOverride() {
    return null; // derived classes may override this
  }

  /**
   * Replaces the random salt; getSaveEncryptionSalt then returns the new value.
   */
  public void setSaveEncryptionSaltForTests(String saveEncryptionSaltForTests) {
    this.saveEncryptionSalt = saveEncryptionSaltForTests;
  }

  public String getSaveEncryptionSalt() {
    return this.saveEncryptionSalt;
  }

  protected String getCacheKey() {
    return null;
  }

  /**
   * Each call returns a new environment.
   */
  protected ExpressionEnvironment getExpressionEnvironment() {
    return new DefaultExpressionEnvironment();
  }

  protected SailEnvironment getSailEnvironment() {
    return this.sailEnvironment;
  }

  private static Record convertSailLink(SailLink link) {
    final Type type = Type.getType(LinkConstants.QNAME);

    final FluentRecord sailLinkRec = FluentRecord.create(type);
    final FluentRecord sailLinkAttrRec =
        FluentRecord.create(
            // assumes that the first field on a SAIL link is the attributes map
            type.getInstanceProperties()[0].getType());
    sailLinkAttrRec.put("href", Type.STRING.valueOf(link.getHref()));
    sailLinkAttrRec.put("rel", Type.STRING.valueOf(link.getRel()));
    sailLinkAttrRec.put("title", Type.STRING.valueOf(link.getTitle()));

    DictionaryBuilder anyAttributeProp = DictionaryBuilder.builder();
    link.getForeignAttributes().forEach((k, v) -> anyAttributeProp.put(k.toString(), Type.STRING.valueOf(v)));
    sailLinkAttrRec.put("@anyAttribute", anyAttributeProp.build());

    sailLinkRec.put("@attributes", sailLinkAttrRec.toRecord());
    return sailLinkRec.toRecord();
  }

  /**
   * Always overwrites the form factor with the client's current initial form factor when there is
   * one. The start time is added only when absent, which after onBeforeContextSerialization has
   * removed it means a fresh time.
   */
  public void updateLiveBindings(TalsatraBindings contextBinding) {
    // Update form factor to take account for any changes in form factor from the previous contextBinding
    SailClientState clientState = getSailClientState();
    if (clientState != null) {
      PageFormFactor clientFormFactor = clientState.getInitialFormFactor();
      if (clientFormFactor != null) {
        contextBinding.set(UiSourceBindings.ENV_CLIENT_FORM_FACTOR, clientFormFactor.asValue());
      }
    }
    double evalStartTime = toKTimestamp(System.currentTimeMillis());
    putIfAbsent(contextBinding, UiSourceBindings.EVAL_START_TIME, Type.TIMESTAMP.valueOf(evalStartTime));
  }

  /*
   * If true, record fields are re-discovered every time the record field bindings are discovered.
   */
  protected boolean alwaysRediscoverRecordFields() {
    // Passed to DiscoverAllRecordBindings in discoverAndStoreAllPresentRecordFieldBindings.
    return false;
  }

  /*
   * If true, the designer expression will always be evaluated as a system rule.
   */
  protected boolean alwaysRunDesignerExpressionAsSystem() {
    // When true, getEffectiveUiExpression skips the FreeformRule lookup completely.
    return false;
  }

  /**
   * Applied last in getInitialBindings0, after the client-state bindings; the base returns its
   * argument.
   */
  protected TalsatraBindings getBindingsWithClientState(TalsatraBindings bindings) {
    return bindings;
  }

  /**
   * Pairs the designer parse with the wrapper parse returned by getEffectiveUiExpression; either
   * field holds whatever the parser returned.
   */
  public static class DesignerAndWrapperParses {
    private final Parse designerParse;
    private final Parse wrapperParse;

    public DesignerAndWrapperParses(final Parse designerParse, final Parse wrapperParse) {
      this.designerParse = designerParse;
      this.wrapperParse = wrapperParse;
    }

    public Parse getDesignerParse() {
      return designerParse;
    }

    public Parse getWrapperParse() {
      return wrapperParse;
    }
  }
}
