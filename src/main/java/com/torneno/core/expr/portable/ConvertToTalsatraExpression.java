package com.torneno.core.expr.portable;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.expconverters.TalsatraObjectDataTypeConverter;
import com.torneno.core.expr.portable.expconverters.BigRationalConverter;
import com.torneno.core.expr.portable.expconverters.BooleanConverter;
import com.torneno.core.expr.portable.expconverters.CommunityConverter;
import com.torneno.core.expr.portable.expconverters.DataStoreEntityConverter;
import com.torneno.core.expr.portable.expconverters.DateConverter;
import com.torneno.core.expr.portable.expconverters.DateWithTzConverter;
import com.torneno.core.expr.portable.expconverters.DictionaryConverter;
import com.torneno.core.expr.portable.expconverters.DocumentConverter;
import com.torneno.core.expr.portable.expconverters.DocumentOrFolderConverter;
import com.torneno.core.expr.portable.expconverters.DoubleConverter;
import com.torneno.core.expr.portable.expconverters.EncryptedTextConverter;
import com.torneno.core.expr.portable.expconverters.EnumConverter;
import com.torneno.core.expr.portable.expconverters.ExpressionConverter;
import com.torneno.core.expr.portable.expconverters.FolderConverter;
import com.torneno.core.expr.portable.expconverters.GroupConverter;
import com.torneno.core.expr.portable.expconverters.IdConverter;
import com.torneno.core.expr.portable.expconverters.IntegerConverter;
import com.torneno.core.expr.portable.expconverters.InternalizeConverter;
import com.torneno.core.expr.portable.expconverters.KnowledgeCenterConverter;
import com.torneno.core.expr.portable.expconverters.ListConverter;
import com.torneno.core.expr.portable.expconverters.LiteralPortalPageReferenceConverter;
import com.torneno.core.expr.portable.expconverters.LiteralPortalReferenceConverter;
import com.torneno.core.expr.portable.expconverters.LiteralRecordObjectReferenceConverter;
import com.torneno.core.expr.portable.expconverters.LiteralSitePageReferenceConverter;
import com.torneno.core.expr.portable.expconverters.LiteralSiteReferenceConverter;
import com.torneno.core.expr.portable.expconverters.MapConverter;
import com.torneno.core.expr.portable.expconverters.NullConverter;
import com.torneno.core.expr.portable.expconverters.RecordConverter;
import com.torneno.core.expr.portable.expconverters.RecordMapConverter;
import com.torneno.core.expr.portable.expconverters.StringConverter;
import com.torneno.core.expr.portable.expconverters.TaskConverter;
import com.torneno.core.expr.portable.expconverters.TimeConverter;
import com.torneno.core.expr.portable.expconverters.TimestampConverter;
import com.torneno.core.expr.portable.expconverters.TimestampWithTzConverter;
import com.torneno.core.expr.portable.expconverters.TypeConverter;
import com.torneno.core.expr.portable.expconverters.UserOrGroupConverter;
import com.torneno.core.expr.portable.expconverters.UsernameConverter;
import com.torneno.core.expr.portable.expconverters.VariantConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.namespace.QName;

/**
 * This class converts from a Talsatra type to an Talsatra Expression
 */
public final class ConvertToTalsatraExpression {

  /**
   * Built-in converters keyed by exact Type. They are filled once in the static block and only
   * read after that. A converter the caller supplies for the same type takes precedence over
   * these.
   */
  private static Map<Type, ExpressionWriter> CONVERTERS = new HashMap<>();
  /**
   * These writers cover lists, collections and the fallback case, none of which is keyed by one
   * Type. They are chosen in ofWithTypeToWrapperRuleMapping and ofComplexObjects.
   */
  private static AllowListAwareExpressionWriter LIST_CONVERTER = new ListConverter();
  private static AllowListAwareExpressionWriter DICT_CONVERTER = new DictionaryConverter();
  private static AllowListAwareExpressionWriter MAP_CONVERTER = new MapConverter();
  private static AllowListAwareExpressionWriter RECORD_MAP_CONVERTER = new RecordMapConverter();
  private static AllowListAwareExpressionWriter RECORD_CONVERTER = new RecordConverter();
  private static AllowListAwareExpressionWriter ENUM_CONVERTER = new EnumConverter();
  private static AllowListAwareExpressionWriter VARIANT_CONVERTER = new VariantConverter();
  private static AllowListAwareExpressionWriter INTERNALIZER = new InternalizeConverter();

  /**
   * It allows to set Time zone as GMT for Date, DateTime and Time conversions
   */
  public static final TimeZone GMT = TimeZone.getTimeZone("GMT");
  private static final String GMT_ID = "GMT";

  /**
   * Causes CDTs to be converted to dictionaries instead of expressions that instantiate a CDT.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_CDT = 1;

  /**
   * Causes Dictionary values to be converted to dictionaries instead of expressions that instantiate a Dictionary.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_DICTIONARY = 2;

  /**
   * If the value is a variant, causes it to be written in readable form instead of being internalized.
   */
  public static final int TO_EXPRESSION_READABLE_VARIANT = 4;

  /**
   * Causes the expression to be prettified; e.g. line breaks are output between dictionary entries and such.
   */
  public static final int TO_EXPRESSION_PRETTIFY = 8;

  /**
   * Causes enumeration values to be converted to strings instead of expressions that instantiate an enumeration value.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_ENUM = 16;

  /**
   * Causes variant values to be written wrapped in {@code VARIANT(...)}.
   */
  public static final int TO_EXPRESSION_VARIANT_STRING_WRAPPER = 0x200;

  /**
   * Causes {@link Map Maps} to be converted to dictionaries instead of expressions that instantiate a {@link Map Map}.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_MAP = 128;

  /**
   * Causes RecordMaps to be converted to dictionaries instead of expressions that instantiate a RecordMap.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_RECORD_MAP = 256;

  /**
   * Each TO_EXPRESSION_* flag is its own bit, so flags combine with |. For example,
   * SIMPLIFY_DICTIONARY | PRETTIFY gives 10, and both tests see their bit set.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_INTERNALIZE_VALIDATED = 4096;

  /**
   * Bit 2048 is separate from SIMPLIFY_CDT (1), so simplifying records does not turn this flag on.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_CDT_KEYS = 2048;

  /**
   * Indicates that the value is being converted to source code for an Actor.
   */
  public static final int TO_EXPRESSION_ACTOR_SCRIPT = 1024;

  /**
   * Read by ExpressionWriter.displayCastExpression. With this bit set, fn!cast is left out when a
   * value's type equals its parent type.
   */
  public static final int TO_EXPRESSION_SIMPLIFY_CASTS = 16384;

  /**
   * The value should be parsable.
   */
  public static final int TO_EXPRESSION_PARSABLE_EXPRESSION_TYPE = 32;

  /**
   * The value should be executable.
   */
  public static final int TO_EXPRESSION_EXECUTABLE_EXPRESSION_TYPE = 64;

  static {
    // One instance serves both the null key and Type.NULL. HashMap accepts a null key, so a Value
    // whose type is null is written by NullConverter.
    NullConverter nullConverter = new NullConverter();
    CONVERTERS.put(null, nullConverter);
    CONVERTERS.put(Type.NULL, nullConverter);
    CONVERTERS.put(Type.INTEGER, new IntegerConverter());
    CONVERTERS.put(Type.DOUBLE, new DoubleConverter());
    CONVERTERS.put(Type.BIG_RATIONAL, new BigRationalConverter());
    StringConverter stringConverter = new StringConverter();
    CONVERTERS.put(Type.STRING, stringConverter);
    // String and character-string values share one converter and are written the same way.
    CONVERTERS.put(Type.CHARSTRING, stringConverter);
    CONVERTERS.put(Type.ENCRYPTED_TEXT, new EncryptedTextConverter());
    CONVERTERS.put(Type.BOOLEAN, new BooleanConverter());
    CONVERTERS.put(Type.DATE, new DateConverter());
    CONVERTERS.put(Type.DATE_WITH_TZ, new DateWithTzConverter());
    CONVERTERS.put(Type.TIMESTAMP, new TimestampConverter());
    CONVERTERS.put(Type.TIMESTAMP_WITH_TZ, new TimestampWithTzConverter());
    CONVERTERS.put(Type.TIME, new TimeConverter());
    CONVERTERS.put(Type.USERNAME, new UsernameConverter());
    CONVERTERS.put(Type.GROUP, new GroupConverter());
    CONVERTERS.put(Type.USER_OR_GROUP, new UserOrGroupConverter());
    CONVERTERS.put(Type.DOCUMENT, new DocumentConverter());
    CONVERTERS.put(Type.FOLDER, new FolderConverter());
    CONVERTERS.put(Type.DOCUMENT_OR_FOLDER, new DocumentOrFolderConverter());
    CONVERTERS.put(Type.KNOWLEDGE_CENTER, new KnowledgeCenterConverter());
    CONVERTERS.put(Type.COMMUNITY, new CommunityConverter());
    CONVERTERS.put(Type.TASK, new TaskConverter());
    CONVERTERS.put(Type.ID_REFERENCE, new IdConverter());
    CONVERTERS.put(Type.TYPE, new TypeConverter());
    // Process models and applications share one converter class and differ only in the name passed
    // in.
    CONVERTERS.put(Type.PROCESS_MODEL, new TalsatraObjectDataTypeConverter("ProcessModel"));
    CONVERTERS.put(Type.APPLICATION, new TalsatraObjectDataTypeConverter("Application"));
    CONVERTERS.put(Type.DATA_STORE_ENTITY, new DataStoreEntityConverter());
    CONVERTERS.put(Type.EXPRESSION, new ExpressionConverter());
    // One instance covers all five record-object reference types below.
    LiteralRecordObjectReferenceConverter recordObjectReferenceConverter = new LiteralRecordObjectReferenceConverter();
    CONVERTERS.put(Type.RECORD_TYPE_REFERENCE, recordObjectReferenceConverter);
    CONVERTERS.put(Type.RECORD_ACTION, recordObjectReferenceConverter);
    CONVERTERS.put(Type.RECORD_FIELD, recordObjectReferenceConverter);
    CONVERTERS.put(Type.USER_FILTER, recordObjectReferenceConverter);
    CONVERTERS.put(Type.RECORD_RELATIONSHIP, recordObjectReferenceConverter);
    CONVERTERS.put(Type.PORTAL_REFERENCE, new LiteralPortalReferenceConverter());
    CONVERTERS.put(Type.PORTAL_PAGE_REFERENCE, new LiteralPortalPageReferenceConverter());
    CONVERTERS.put(Type.SITE_REFERENCE, new LiteralSiteReferenceConverter());
    CONVERTERS.put(Type.SITE_PAGE_REFERENCE, new LiteralSitePageReferenceConverter());
  }

  private ConvertToTalsatraExpression() {
  }

  /**
   * Method to convert the value to an expression.
   *
   * @param value
   * @return Value expression(ie. "fn!foo", "abcd", etc)
   */
  public static String of(Value value) {
    return of(value, null);
  }

  /**
   * Method to convert the value to an expression.
   *
   * @param value
   * @param asc
   * @return value An expression (ie. "fn!foo", "abcd", etc)
   */
  public static String of(Value value, TalsatraScriptContext asc) {
    // exprType 0 sets no flag. So dictionaries, maps, records, enums and variants with no caller
    // or built-in converter are written through fn!internalize.
    return of(value, 0, null, asc);
  }

  /**
   * Method to convert the value to an expression with parameters.
   *
   * @param value
   * @param expType
   * @param asc
   * @return value an expression (ie. "fn!foo", "abcd", etc)
   */
  public static String of(Value value, int expType, TalsatraScriptContext asc) {
    // Any failure, checked or not, is rethrown as IllegalArgumentException naming the value's
    // type. This form passes null as the dependency set.
    try {
      return ofWithTypeToWrapperRuleMapping(value, expType, Collections.<Type,String>emptyMap(), Collections.<Type,ExpressionWriter>emptyMap(), null, asc);
    } catch (Exception e) {
      throw new IllegalArgumentException("Could not convert type ["
          + value.getType() + "]", e);
    }
  }


  /**
   * Unlike the three-argument form, exceptions from the converters propagate unchanged here.
   */
  public static String of(Value value, final int exprType, final Set<QName> qNamesUuidsToCheckDependenciesFor, final TalsatraScriptContext asc) {
    return ofWithTypeToWrapperRuleMapping(value, exprType, Collections.<Type,String>emptyMap(), Collections.<Type,ExpressionWriter>emptyMap(), qNamesUuidsToCheckDependenciesFor, asc);
  }

  /**
   * If there already exists a "wrapper rule" mapping that we want to use and feed into the other overloaded ofWithTypeToWrapperRuleMapping method
   * @param value
   * @param exprType
   * @param typeToWrapperRuleMapping
   * @param qNamesUuidsToCheckDependenciesFor
   * @param asc
   * @return an expression
   */
  public static String ofWithTypeToWrapperRuleMapping(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor, final TalsatraScriptContext asc) {
    // A null parentType treats the value as top level, so displayCastExpression never drops a cast
    // to match a parent.
    return ofWithTypeToWrapperRuleMapping(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
  }

  /**
   * If there already exists a "wrapper rule" mapping that we want to use and feed into the other overloaded ofWithTypeToWrapperRuleMapping method
   * @param value
   * @param exprType
   * @param typeToWrapperRuleMapping
   * @param qNamesUuidsToCheckDependenciesFor
   * @param asc
   * @param parentType
   * @return an expression
   */
  public static String ofWithTypeToWrapperRuleMapping(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {
    // value must be non-null. Its type may be null, and a null type resolves to NullConverter.
    final Type type = value.getType();
    final Object talsatraValue = value.getValue();

    // Prefer a converter supplied by the caller, then the built-in one for the type
    final ExpressionWriter converter = getConverter(type, otherConverters);
    // CONVERTERS maps null, so a null type always returns here and type is non-null below.
    // Converters found here are not given the dependency set.
    if (converter != null) {
      return converter.convert(type, talsatraValue, value, exprType, typeToWrapperRuleMapping, otherConverters, asc, parentType);
    }


    // A list reaches LIST_CONVERTER only when no converter is registered for that exact list type.
    if (type.isListType()) {
      return LIST_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, parentType);
    }

    // finally try to handle operations that don't have special specialized convertors, but can
    // behave differently depending on flags
    return ofComplexObjects(type, talsatraValue, value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, parentType);
  }

  /**
   * Falls back to handling complex objects with more general converters.
   * @param type
   * @param talsatraValue
   * @param value
   * @param exprType
   * @param typeToWrapperRuleMapping
   * @param otherConverters
   * @param qNamesUuidsToCheckDependenciesFor
   * @param asc
   * @param parentType
   * @return a String containing the expression
   */
  private static String ofComplexObjects(final Type type, final Object talsatraValue, final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {

    // Only the first branch whose type and flag both match is tried. For dictionaries, record
    // maps, maps and records, a null result falls through to fn!internalize. Enum and variant
    // results are returned as they are.
    if (type.isType(Type.DICTIONARY) && shouldSimplifyDictionary(exprType)) {
      String ret = DICT_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
      if (ret != null) {
        return ret;
      }
    } else if (type.isType(Type.RECORD_MAP) && shouldSimplifyRecordMap(exprType)) {
      String ret = RECORD_MAP_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
      if (ret != null) {
        return ret;
      }
    } else if (type.isType(Type.MAP) && shouldSimplifyMap(exprType)) {
      String ret = MAP_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
      if (ret != null) {
        return ret;
      }
    } else if (type.isRecordType() && shouldSimplifyRecord(exprType)) {
      // Checks the record type against the dependencies to check before converting it
      PortableDatatypeRejecter.approve(type, qNamesUuidsToCheckDependenciesFor);
      String ret = RECORD_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
      if(ret != null){
        return ret;
      }
    } else if (type.isEnumType() && shouldSimplifyEnum(exprType)) {
      return ENUM_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
    } else if (Type.VARIANT.equals(type) && shouldDisplayVariantWithStringWrapper(exprType)) {
      // The wrapper flag is tested first. With both TO_EXPRESSION_VARIANT_STRING_WRAPPER and
      // TO_EXPRESSION_READABLE_VARIANT set, the output is VARIANT(...).
      return "VARIANT(" + VARIANT_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null) + ")";
    } else if (Type.VARIANT.equals(type) && shouldDisplayReadableVariant(exprType)) {
      return VARIANT_CONVERTER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, null);
    }
    // Fallback for every case above that did not return, including exprType 0. Only this path and
    // the list path pass parentType on.
    return INTERNALIZER.convert(value, exprType, typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc, parentType);
  }


  /**
   * otherConverters must be non-null. An entry there hides the built-in converter for the same
   * type.
   */
  private static ExpressionWriter getConverter(final Type type, final Map<Type, ExpressionWriter> otherConverters) {
    ExpressionWriter converter = otherConverters.get(type);
    if (converter == null) {
      converter = CONVERTERS.get(type);
    }

    return converter;
  }

  private static boolean shouldDisplayVariantWithStringWrapper(final int exprType) {
    return (exprType & TO_EXPRESSION_VARIANT_STRING_WRAPPER) != 0;

  }


  private static boolean shouldDisplayReadableVariant(final int exprType) {
    if ((exprType & TO_EXPRESSION_READABLE_VARIANT) != 0) {
      return true;
    } else {
      return false;
    }
  }


  private static boolean shouldSimplifyDictionary(final int exprType) {
    return ((exprType & TO_EXPRESSION_SIMPLIFY_DICTIONARY) != 0);
  }

  private static boolean shouldSimplifyEnum(final int exprType) {
    return ((exprType & TO_EXPRESSION_SIMPLIFY_ENUM) != 0);
  }

  private static boolean shouldSimplifyMap(final int exprType) {
    return ((exprType & TO_EXPRESSION_SIMPLIFY_MAP) != 0);
  }

  /**
   * Records are governed by TO_EXPRESSION_SIMPLIFY_CDT; there is no separate record flag.
   */
  private static boolean shouldSimplifyRecord(final int exprType) {
    return ((exprType & TO_EXPRESSION_SIMPLIFY_CDT) != 0);
  }

  private static boolean shouldSimplifyRecordMap(final int exprType) {
    return ((exprType & TO_EXPRESSION_SIMPLIFY_RECORD_MAP) != 0);
  }
}
