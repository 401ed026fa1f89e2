package com.torneno.core.expr;

import com.torneno.core.Constants;
import com.torneno.core.Data;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.fn.keys.Keys;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.string.MessageFormatter;
import com.torneno.util.BundleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Function to assist with the formatting and display or Outline controls.
 *
 */
public class IdGridDataTalsatraInternal extends PublicFunction {

  public static final String FN_NAME = "idgriddata_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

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

  private static class State {
    int depth;
    String parentFullName;
    EvalPath formatterFnEvalPath;
    Value index;
    Value inputs;
    Value overrideKeys;
    Variant[] parentPath;
  }

  /**
   * This is very similar to the implementation in {@link IdGridData}. Please see that class for more details.
   * TODO: Extract common functionality into a single place.
   */
  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc)
      throws ScriptException {
    // Same arguments as idgriddata but without the row limit. The result is a plain list of rows
    // rather than a results/truncatedRows map, and no change flags are added.
    check(args, 4, 5);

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
    
    // The front of the list is the stack top: remove(0) pops and add(0, ...) pushes, which gives
    // depth-first order with each parent before its children.
    final List<State> pending = new LinkedList<>();
    pending.add(s);
    
    final List<Dictionary> result = new ArrayList<>();

    // There is no row limit: every row under an open parent is formatted, so output size follows
    // the data.
    while (pending.size() > 0) {
      asHigherOrderFunction(asc, result, formatFn, fallbackChildKeys, pending);
    }

    return Type.LIST_OF_DICTIONARY.valueOf(result.toArray(new Dictionary[0]));
  }

  private void asHigherOrderFunction(TalsatraScriptContext asc, List<Dictionary> result,
      @SuppressWarnings("rawtypes") final Evaluable formatFn, String fallbackChildKeys, List<State> pending)
      throws ScriptException {
    /* Set up the state to match this row */
    final State state = pending.remove(0);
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
    if (!Value.isNull(keys) && keys.getType().isListType() && keys.getLength() > 0) {
      // For keyed values the 1-based index selects a key: index 2 of a dictionary with keys a,b
      // gives "b".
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
    // and as the "value" argument.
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
    
    String fieldNameDisplay = fieldName.toString();
    
    if (fieldNameIsInteger) {
      fieldNameDisplay = "[" + fieldNameDisplay + "]";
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
    // The path is copied per row because siblings share their parent's array.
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
    
    // Evaluate the formatter in a child context
    final TalsatraScriptContext formatterExecutionContext = TalsatraScriptContextBuilder.init().parent(asc).build();
    @SuppressWarnings("unchecked")
    Dictionary formattedValues = (Dictionary) formatFn.eval(state.formatterFnEvalPath, ARG_NAMES, args, formatterExecutionContext).getValue();
    result.add(formattedValues);
    // This is read before the child-count check, so every row's formatter result, leaves included,
    // must hold expandCollapse with a boolean "open".
    Value isOpen = ((Dictionary) unwrapVariant(formattedValues.get("expandCollapse")).getValue()).get("open");
    
    /* This data isn't expanded, don't try to format it's children */
    if (childCount <= 0 || !isOpen.booleanValue()) {
      return;
    }

    /* Now process each child, adding the new state to the front of the pending queue in reverse order */
    for (int i = childCount - 1; i >= 0; i--) {
      final State s = new State();
      s.inputs = childValue;
      s.index = Type.INTEGER.valueOf(i + 1);
      s.depth = state.depth + 1;
      s.parentPath = parentPath;
      s.parentFullName = fullName;
      s.formatterFnEvalPath = state.formatterFnEvalPath.addPosition(i);

      pending.add(0, s);
    }
  }
  
  /**
   * Gets the display name with item count
   * - Formatting it with the correct key from the message bundle
   * 
   * @param displayName - the string for the item we are displaying
   * @param itemCount - the count of items in the data
   * @return - the correctly formatted string with the item count appended for the key
   */
  @SuppressWarnings("squid:S1192")
  private String getDisplayNameWithItemCount(Locale locale, String displayName, int itemCount) {
    ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
    String displayNameWithItemCount = displayName + ' ';

    String itemCountString;
    // Exactly one item uses the single text. Every other count, 0 included, uses the formatted
    // multiple text.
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
   * @return
   *    True if the path is not "@attributes" and the value is not a Save or list of Save.
   */
  private boolean isAllowed(Object path, Value value) {
    final Type type = value.getType();
  
    // path is the raw value of the field id, so only a field whose id is the string "@attributes"
    // is hidden.
    return !"@attributes".equals(path) && 
        type != Type.SAVE &&
        type != Type.LIST_OF_SAVE; 
  }
  
  /**
   * Returns the value that's not a variant.
   * 
   * @return
   *    value
   */
  private Value unwrapVariant(Value value) {
    // Loops to unwrap nested variants. null, or a null value, is returned unchanged.
    while (value != null && !value.isNull() && value.getType().isVariant()) {
      value = (Variant) value.getValue();
    }
    return value;
  }

}
