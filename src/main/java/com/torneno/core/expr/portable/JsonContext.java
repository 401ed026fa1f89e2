package com.torneno.core.expr.portable;

import com.torneno.core.expr.portable.storage.TypeJsonEnum;

import java.util.EnumSet;
import java.util.Optional;

/**
 * Options of the typed JSON writer used by the storage classes, and whether the value being
 * written is the top-level one. Instances are immutable; {@link #with} gives changed copies.
 * (The schema- and datatype-aware contexts are json.JsonContext and type.json.JsonContext.)
 */
public final class JsonContext {
  private static final JsonConstants DEFAULT_CONSTANTS = new JsonConstants(new JsonConstantsBuilder());

  public enum Option {
    /**
     * Variants keep their types, so the JSON reads back to the same values. Without it a variant
     * is written as its bare value.
     */
    REVERSIBLE,
    /**
     * A variant holding a record or dictionary is written as one object with the type key among
     * its fields.
     */
    FLATTEN_VARIANT,
    /**
     * Variants holding integers, decimals, text, booleans or lists of them are written as bare JSON
     * values.
     */
    SHORTCIRCUIT_COMMON_VARIANTS,
    /** Record fields that are null are left out. */
    SKIP_NULL_FIELD,
    /** Null list elements are left out where the caller allows it. */
    SKIP_NULL_ARRAY_ELEMENTS,
    /** A record's attributes are written among its fields. */
    FLATTEN_ATTRIBUTES,
    /** A union field is written under the key of the member type it holds. */
    FLATTEN_UNION,
    /** A record whose nil flag is set is written as null. */
    IGNORE_OTHER_DATA_WHEN_NIL_IS_TRUE,
    /** A nil flag of false is left out when attributes are flattened. */
    SKIP_AT_NIL
  }

  private final JsonConstants jsonConstants;
  private final TypeJsonEnum typeJsonEnumOverride;
  private final EnumSet<Option> options;
  private final boolean topLevel;

  /**
   * The standard context: reversible output with the standard keys.
   */
  public JsonContext() {
    this(DEFAULT_CONSTANTS, null, EnumSet.of(Option.REVERSIBLE), true);
  }

  private JsonContext(JsonConstants jsonConstants, TypeJsonEnum typeJsonEnumOverride, EnumSet<Option> options,
      boolean topLevel) {
    this.jsonConstants = jsonConstants;
    this.typeJsonEnumOverride = typeJsonEnumOverride;
    this.options = options;
    this.topLevel = topLevel;
  }

  public JsonContext with(Option option, boolean on) {
    EnumSet<Option> changed = EnumSet.copyOf(options);
    if (on) {
      changed.add(option);
    } else {
      changed.remove(option);
    }
    return new JsonContext(jsonConstants, typeJsonEnumOverride, changed, topLevel);
  }

  public JsonContext withJsonConstants(JsonConstants constants) {
    return new JsonContext(constants, typeJsonEnumOverride, options, topLevel);
  }

  /**
   * Types are written in the given form instead of each storage's default one.
   */
  public JsonContext withTypeJsonEnumOverride(TypeJsonEnum override) {
    return new JsonContext(jsonConstants, override, options, topLevel);
  }

  public JsonConstants getJsonConstants() {
    return jsonConstants;
  }

  public Optional<TypeJsonEnum> getTypeJsonEnumOverride() {
    return Optional.ofNullable(typeJsonEnumOverride);
  }

  public boolean isReversible() {
    return options.contains(Option.REVERSIBLE);
  }

  public boolean isFlattenVariant() {
    return options.contains(Option.FLATTEN_VARIANT);
  }

  public boolean isShortcircuitCommonVariants() {
    return options.contains(Option.SHORTCIRCUIT_COMMON_VARIANTS);
  }

  /**
   * Whether a field holding the given value is left out: only a null one, and only when the
   * option is set.
   */
  public boolean isSkipNullField(Value value) {
    return options.contains(Option.SKIP_NULL_FIELD) && (value == null || value.isNull());
  }

  public boolean isSkipNullArrayElements() {
    return options.contains(Option.SKIP_NULL_ARRAY_ELEMENTS);
  }

  public boolean isFlattenAttributes() {
    return options.contains(Option.FLATTEN_ATTRIBUTES);
  }

  public boolean isFlattenUnion() {
    return options.contains(Option.FLATTEN_UNION);
  }

  public boolean isIgnoreOtherDataWhenNilIsTrue() {
    return options.contains(Option.IGNORE_OTHER_DATA_WHEN_NIL_IS_TRUE);
  }

  public boolean isSkipAtNil() {
    return options.contains(Option.SKIP_AT_NIL);
  }

  public boolean isTopLevel() {
    return topLevel;
  }

  public JsonContext getTopLevelContext() {
    return topLevel ? this : new JsonContext(jsonConstants, typeJsonEnumOverride, options, true);
  }

  public JsonContext getLowerLevelContext() {
    return !topLevel ? this : new JsonContext(jsonConstants, typeJsonEnumOverride, options, false);
  }
}
