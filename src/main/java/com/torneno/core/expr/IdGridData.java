package com.torneno.core.expr;

import com.torneno.core.Constants;
import com.torneno.core.Data;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.HiddenAttributes;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.keys.Keys;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.string.MessageFormatter;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.util.BundleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function to assist with the formatting and display or Outline controls.
 *
 */
public class IdGridData extends Function {
  public static final String FN_NAME = "idgriddata";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private static final String[] ARG_NAMES = new String[] { 
      "index", 
      "value", 
      "level", 
      "open", 
      "numChildren", 
      "displayName",
      "fullDisplayName",
      "currentPath",
      "anyType",
      "isEditableOrAllowed"
  };

  private static final String BUNDLE_NAME = "talsatra.system.scripting-functions.resource_talsatra_internal";
  private static final Logger LOG = LoggerFactory.getLogger(IdGridData.class);
  static final String IS_VALUE_CHANGED = "isValueChanged";

  private static class State {
    int depth;
    String parentFullName;
    EvalPath formatterFnEvalPath;
    Value index;
    Value inputs;
    Value overrideKeys;
    Variant[] parentPath;
    RecordMap recordMap;
  }
  
  /**
   * This is from the same definition as in IdGridDataTalsatraInternal. The only difference is the talsatra_internal
   * marker. If there is a bug in this then the equivalent change needs to be applied to the TalsatraInternal function
   * {@link IdGridDataTalsatraInternal#eval(EvalPath, Value[], TalsatraScriptContext)}
   * TODO: Extract common functionality into a single place.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc)
      throws ScriptException {
    // args are: inputs, index, formatter Id, fallback child keys, then optional override keys and
    // an optional row limit.
    check(args, 4, 6);

    @SuppressWarnings("rawtypes")
    final Evaluable formatFn = DefaultEvaluable.resolve((Id) args[2].getValue(), asc);
    final String fallbackChildKeys = (String) args[3].getValue();

    final State s = new State();
    s.inputs = unwrapVariant(args[0]);
    s.index = unwrapVariant(args[1]);
    s.depth = 0;
    s.formatterFnEvalPath = evalPath.addPosition(3);
    s.parentPath = new Variant[0];
    s.parentFullName = "";
    if (args.length > 4) {
      s.overrideKeys = args[4];
    }
    // The root's record map comes from the inputs themselves.
    addRecordMapToStateOrNull(s, unwrapVariant(args[0]));

    // Without a limit, every row under an open parent is formatted. A limit of 0 or less formats
    // nothing and reports the root as one truncated row.
    int maxRows = Integer.MAX_VALUE;
    if (args.length > 5) {
      maxRows = unwrapVariant(args[5]).intValue();
    }

    // Used as a stack, so rows come out depth first with each parent before its children.
    final Deque<State> pending = new LinkedList<>();
    pending.push(s);

    final List<Dictionary> result = new ArrayList<>();

    int totalTruncatedRows = 0;

    // Each call adds exactly one row, so result never grows past maxRows.
    while (!pending.isEmpty() && result.size() < maxRows) {
      totalTruncatedRows += asHigherOrderFunction(asc, result, formatFn, fallbackChildKeys, pending, maxRows);
    }

    Value resultList = Type.LIST_OF_DICTIONARY.valueOf(result.toArray(Dictionary.EMPTY_LIST));
    Value[] formattedRowsAndTruncatedRowsValueArray =
        {resultList, Type.INTEGER.valueOf(totalTruncatedRows + pending.size())};
    String[] formattedRowKeyStrings = {"results", "truncatedRows"};
    ImmutableDictionary formattedRowsAndTruncatedRowsDictionary =
        new ImmutableDictionary(formattedRowKeyStrings, formattedRowsAndTruncatedRowsValueArray);

    return Type.MAP.valueOf(formattedRowsAndTruncatedRowsDictionary);
  }

  private int asHigherOrderFunction(TalsatraScriptContext asc, List<Dictionary> result,
      @SuppressWarnings("rawtypes") Evaluable formatFn, String fallbackChildKeys, Deque<State> pending, int maxRows)
      throws ScriptException {
    int truncatedRows = 0;

    /* Set up the state to match this row */
    final State state = pending.pop();
    // This index is an int or Id that refers to a value in inputs.
    Value index = state.index;
    // Value in inputs that the index refers to.
    Value inputValue = unwrapVariant(state.inputs);

    /* Determine the keys to use instead of actual index ([1], [2], etc.) */
    Value keys = null;
    try {
      // Values without keys, such as primitives, throw here. keys then stays null and the index is
      // used as is.
      keys = Keys.getKeys(inputValue);
    } catch (Exception e) {
      // Just ignore. We'll assume keys is null. This is likely a primitive, always allowed.
    }

    /* Resolve the keys to get the field id (if a list, the index, if a dot field, the id) */
    Value fieldId;
    // For keyed values the 1-based index selects a key: index 2 of a dictionary with keys a,b
    // gives "b".
    if (!Value.isNull(keys) && keys.getType().isListType() && keys.getLength() > 0) {
      fieldId = Data.select(keys, new Value[] { index }, null, asc);
    } else {
      fieldId = index;
    }

    /* Determine what to use instead of index (list index [] for lists, the name of the property for dot fields) */
    Value fieldName;
    if (state.overrideKeys != null) {
      // Override keys change only the shown name. fieldId still drives the lookup, the path and
      // isAllowed.
      fieldName = Data.select(state.overrideKeys, new Value[] { index }, null, asc);
    } else {
      fieldName = fieldId;
    }

    /* If the field name is an integer we need to add [ ] in the outline display to make it clear it is a list value */
    boolean fieldNameIsInteger = Type.INTEGER.isType(fieldName.getType());

    /* Retrieve the input value by calling get with our field id in square brackets */
    Value childValue = Data.select(state.inputs, new Value[] { fieldId }, null, asc.getSession());

    /* Whether this value is a field of a record */
    boolean recordField = (childValue.getType() == Type.VARIANT && inputValue.getType().getFoundation() == Type.RECORD);

    /* Unwrap the value for access flow */
    Value unwrappedChildValue = unwrapVariant(childValue);

    /* Check if this data is allowed to get any sub values (no child values for @attributes or Save) */
    boolean isAllowed = isAllowed(fieldId.getValue(), unwrappedChildValue);

    /*
     * Now we need to find out how many child elements we have. The renderer needs this in order to
     * manage subtree selection.
     */
    Value childKeysSource;
    // When not allowed, the fallback string stands in for the value both when counting children
    // and as the "value" argument given to the formatter.
    if (isAllowed) {
      childKeysSource = unwrappedChildValue;
    } else {
      childKeysSource = Type.STRING.valueOf(fallbackChildKeys);
    }
    int childCount = 0;
    try {
      Value childKeys = Keys.getKeys(childKeysSource);
      childCount = childKeys.getLength();
    } catch (Exception e) {
      // Just ignore. We'll assume childCount is 0.
    }

    /* How do we display this row (name: [], name.name, etc). */
    final boolean isList = unwrappedChildValue.getType().isListType();

    String fieldNameDisplay;

    if (fieldNameIsInteger) {
      fieldNameDisplay = "[" + fieldName.toString() + "]";
    } else {
      fieldNameDisplay = fieldName.toString();
    }
    String displayName = isList
        ? getDisplayNameWithItemCount(asc.getLocale(), fieldNameDisplay, childCount)
        : fieldNameDisplay;

    /* Determine the nested name of the property we are displaying */
    boolean hasDot = (state.parentPath.length > 0) && !fieldNameIsInteger;
    // Names join with "." except at the top level and before list indices: a, a.b, a.b[1].
    String fullName = state.parentFullName + (hasDot ? "." : "") + fieldNameDisplay;

    /* Add the new value to the parent path so we can pass to UI for scoping select tools */
    Variant[] parentPath = Arrays.copyOf(state.parentPath, state.parentPath.length + 1);
    // The path is copied per row because siblings share their parent's array. Writing in place
    // would overwrite each other's last entry.
    parentPath[parentPath.length - 1] = new Variant(fieldId);

    Value[] args = new Value[ARG_NAMES.length];
    args[0] = index;
    args[1] = childKeysSource;
    args[2] = Type.INTEGER.valueOf(state.depth);
    args[3] = Type.BOOLEAN.valueOf(Constants.BOOLEAN_FALSE);
    args[4] = Type.INTEGER.valueOf(childCount);
    args[5] = Type.STRING.valueOf(displayName);
    args[6] = Type.STRING.valueOf(fullName);
    args[7] = Type.LIST_OF_VARIANT.valueOf(parentPath);
    args[8] = Type.BOOLEAN.valueOf(recordField ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
    args[9] = Type.BOOLEAN.valueOf(isAllowed ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);

    // The shown name is passed on (the override key if one exists), and that name is what gets
    // matched against record fields.
    Dictionary formattedValues = formatRow(state, formatFn, args, fieldName.toString(), asc);
    result.add(formattedValues);

    // Leaf rows return before expandCollapse is read, so their formatter result need not contain
    // it.
    if (childCount == 0) {
      return 0;
    }

    /* This data isn't expanded, don't try to format it's children */
    if (!((Dictionary) unwrapVariant(formattedValues.get("expandCollapse")).getValue()).get("open").booleanValue()) {
      return 0;
    }

    // The room left counts only rows already formatted, not states still pending, so pushed rows
    // can still be cut by the loop limit.
    int childrenToProcess = Math.min(childCount, maxRows - result.size());
    truncatedRows = childCount - childrenToProcess;
    /* Now process each child, adding the new state to the front of the pending queue in reverse order */
    for (int i = childrenToProcess - 1; i >= 0; i--) {
      final State s = new State();
      s.inputs = childValue;
      s.index = Type.INTEGER.valueOf(i + 1);
      s.depth = state.depth + 1;
      s.parentPath = parentPath;
      s.parentFullName = fullName;
      s.formatterFnEvalPath = state.formatterFnEvalPath.addPosition(i);
      // The record map is taken from the value that holds the child's field, so the change check
      // looks up the field in its own record.
      addRecordMapToStateOrNull(s, unwrappedChildValue);

      pending.push(s);
    }
    return truncatedRows;
  }

  /**
   * Gets the display name with item count
   * - Formatting it with the correct key from the message bundle
   *
   * @param displayName - the string for the item we are displaying
   * @param itemCount - the count of items in the data
   * @return - the correctly formatted string with the item count appended for the key
   */
  private String getDisplayNameWithItemCount(Locale locale, String displayName, int itemCount) {
    // Exactly one item uses the single text. Every other count, 0 included, uses the formatted
    // multiple text. The result has the form "name (text)".
    ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
    String displayNameWithItemCount = displayName + ' ';

    String itemCountString;
    if (itemCount == 1) {
      itemCountString = BundleUtils.getText(bundle, "sysrule.expd_sailLocalVariables_gridDataFormatter.itemCount.single");
    } else {
      String formatString = BundleUtils.getText(bundle, "sysrule.expd_sailLocalVariables_gridDataFormatter.itemCount.multiple");

      MessageFormatter formatter = MessageFormatter.of(formatString, locale);
      itemCountString = formatter.format(itemCount);
    }

    displayNameWithItemCount += '(' + itemCountString + ')';
    return displayNameWithItemCount;
  }

  /**
   * If there's anything in here that we do not permit the user to get the values of, we return
   * false.
   *
   * @return True if the path is not "@attributes" and the value is not a Save or list of Save.
   */
  private boolean isAllowed(Object path, Value value) {
    final Type type = value.getType();

    // path is the raw value of the field id, so only a field whose id is the string "@attributes"
    // is hidden.
    return !"@attributes".equals(path) && type != Type.SAVE && type != Type.LIST_OF_SAVE;
  }

  /**
   * Returns the value that's not a variant.
   *
   * @return value
   */
  private Value unwrapVariant(Value value) {
    // Loops to unwrap nested variants. null, or a null value, is returned unchanged.
    while (value != null && !value.isNull() && value.getType().isVariant()) {
      value = (Variant) value.getValue();
    }
    return value;
  }

  /**
   * If record map present, annotate dictionary with a value change indicator.
   *
   * @param state The state that may include an optional record map
   * @param fieldName The field being formatted
   * @param formattedField The field's formatted dictionary
   * @return The formatted dictionary
   */
  private static Dictionary addValueChangedIfRecordMapField(
      State state, String fieldName, Dictionary formattedField, ExpressionEnvironment expressionEnvironment) {
    // Only rows whose containing value is a RecordMap get isValueChanged. Other rows keep the
    // formatter result as it was returned.
    return state.recordMap != null ?
        formattedField
            .set(IS_VALUE_CHANGED, Variant.toVariant(
              Type.getBooleanValue(
                isRecordMapFieldChanged(state.recordMap, fieldName, expressionEnvironment)))) :
        formattedField;
  }

  private static Dictionary formatRow(
      State state, @SuppressWarnings("rawtypes") Evaluable formatFn, Value<?>[] args, String fieldName,
      TalsatraScriptContext asc) throws ScriptException {
    // Evaluate the formatter in a child context
    final TalsatraScriptContext formatterExecutionContext = TalsatraScriptContextBuilder.init().parent(asc).build();
    return addValueChangedIfRecordMapField(
        state,
        fieldName,
        (Dictionary) formatFn.eval(state.formatterFnEvalPath, ARG_NAMES, args, formatterExecutionContext).getValue(),
        asc.getExpressionEnvironment());
  }

  /**
   * If the value is a record map, extract it from the value and annotate the state.
   *
   * @param state The state to annotate
   * @param value The value that may be a record map
   */
  private static void addRecordMapToStateOrNull(State state, Value<?> value) {
    Object object = value.getValue();
    state.recordMap = object instanceof RecordMap ? (RecordMap) object : null;
  }

  /**
   * Returns true if the value of the field represented by {@code fieldName}
   * under the {@code recordMap} root has changed.
   *
   * @param recordMap The root record map
   * @param fieldName The field
   * @return True if the value of the field has changed
   */
  private static boolean isRecordMapFieldChanged(
      RecordMap recordMap,
      String fieldName,
      ExpressionEnvironment expressionEnvironment
  ) {
    final String recordTypeUuid = recordMap.getRecordTypeUuid();
    try {
      // The name is matched against the field uuid or field name. If no field matches,
      // relationships are tried the same way, and no match there counts as unchanged.
      return Arrays.stream(expressionEnvironment.getRecordTypeFacade().getRecordFieldsData(recordTypeUuid))
          .filter(rfd -> rfd.getUuid().equals(fieldName) || rfd.getFieldName().equals(fieldName))
          .map(RecordFieldData::getUuid)
          .findFirst()
          .map(uuid -> HiddenAttributes.isKeyChanged(recordMap, uuid))
          .orElseGet(() -> isRecordRelationshipFieldChanged(recordMap, recordTypeUuid, fieldName, expressionEnvironment));
    } catch (ObjectNotFoundException | InsufficientPrivilegesException e) {
      // A missing record type or a lack of privilege reads as unchanged, so the grid still
      // renders.
      LOG.debug("Unable to get record fields data on the record type " + recordTypeUuid, e);
      // Assume no change if the field data cannot be retrieved.
      return false;
    }
  }

  private static boolean isRecordRelationshipFieldChanged(
      RecordMap recordMap,
      String recordTypeUuid,
      String fieldName,
      ExpressionEnvironment expressionEnvironment
  ) {
    try {
      return Arrays.stream(
          expressionEnvironment.getRecordTypeFacade().getRecordRelationshipsData(recordTypeUuid))
          .filter(rrd ->
                rrd.getUuid().equals(fieldName) ||
                rrd.getRelationshipName().equals(fieldName))
          .map(RecordRelationshipData::getUuid)
          .findFirst()
          .map(uuid -> HiddenAttributes.isKeyChanged(recordMap, uuid))
          .orElse(false);
    } catch (ObjectNotFoundException | InsufficientPrivilegesException e) {
      LOG.debug("Unable to get record relationships data on the record type " + recordTypeUuid, e);
      return false;
    }
  }
}
