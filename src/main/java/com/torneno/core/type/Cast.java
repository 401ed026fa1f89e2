/*
 * Keeps a table of Cast objects, indexed by target type id and then source type id, and static
 * helpers that convert between K day and time numbers and java.sql Date, Time and Timestamp
 * values. Pairs whose ids are both below 500 live in a 500 by 500 array. CastTableHolder fills
 * that array once, on first use, by running init and then registerInvalidDateTime. A pair with an
 * id of 500 or more goes into a concurrent map through registerDynamicCast. castFunction walks two
 * base-type chains over both stores to choose a Cast, and castBulk calls it again whenever values
 * move between list and scalar form. Filling a cell a second time with a different instance
 * throws, so the order of registrations and inheritType calls shapes the table.
 */
package com.torneno.core.type;

import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.PortableArray;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.DateTimeUtils;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.Tolerance;
import com.torneno.core.expr.portable.common.WarningDetection;
import com.torneno.core.type.bool.CastNumberFloor;
import com.torneno.core.type.bool.CastNumberTrue;
import com.torneno.core.type.common.CastHead;
import com.torneno.core.type.common.CastIdentity;
import com.torneno.core.type.common.CastInvalid;
import com.torneno.core.type.common.CastLiteral;
import com.torneno.core.type.common.CastNull;
import com.torneno.core.type.common.CastTo;
import com.torneno.core.type.common.CastToOrNull;
import com.torneno.core.type.complex.CastViaDouble;
import com.torneno.core.type.datapointer.CastString;
import com.torneno.core.type.dictionary.CastEmptyListOrInvalid;
import com.torneno.core.type.encrypted.CastToDecryptedTextDataType;
import com.torneno.core.type.encrypted.CastToEncryptedTextDataType;
import com.torneno.core.type.integer.CastNumber;
import com.torneno.core.type.integer.CastNumberRound;
import com.torneno.core.type.integer.CastRecordTypeReference;
import com.torneno.core.type.integer.CastType;
import com.torneno.core.type.integer.CastUnsafeCounterToString;
import com.torneno.core.type.integer.CastUserId;
import com.torneno.core.type.integer_key.CastCompatible;
import com.torneno.core.type.lambda.CastLambdaToIdReference;
import com.torneno.core.type.lambda.CastLambdaToString;
import com.torneno.core.type.list.CastEmpty;
import com.torneno.core.type.list.CastFilterVariant;
import com.torneno.core.type.list.CastInvalidFromGenericList;
import com.torneno.core.type.list.CastInvalidToGenericList;
import com.torneno.core.type.list.CastListDefault;
import com.torneno.core.type.list.CastListOfStringKey;
import com.torneno.core.type.list.CastListStrictDefault;
import com.torneno.core.type.list.CastListToDefault;
import com.torneno.core.type.list.CastNullList;
import com.torneno.core.type.list_of_bigrational.CastListOfNumber;
import com.torneno.core.type.list_of_bigrational.CastListOfString;
import com.torneno.core.type.list_of_bool.CastListOfNumberFloor;
import com.torneno.core.type.list_of_bool.CastListOfNumberTrue;
import com.torneno.core.type.list_of_doublefp.CastDoubleFilterVariant;
import com.torneno.core.type.list_of_integer.CastRange;
import com.torneno.core.type.list_of_integer_key.CastIntegerKeyList;
import com.torneno.core.type.list_of_integer_key.CastNumberList;
import com.torneno.core.type.list_of_integer_key.CastStringList;
import com.torneno.core.type.list_of_recordmap.CastFieldAddressableList;
import com.torneno.core.type.list_of_string.CastListOfIntegerKey;
import com.torneno.core.type.list_of_string.CastListOfPassword;
import com.torneno.core.type.map.CastRecordMapList;
import com.torneno.core.type.record_type_reference.CastDictionaryToRecordTypeReference;
import com.torneno.core.type.record_type_reference.CastListDictionaryToRecordTypeReferenceList;
import com.torneno.core.type.record_type_reference.CastToRecordReferenceType;
import com.torneno.core.type.record_type_reference.CastToRecordTypeReferenceList;
import com.torneno.core.type.recordtype.CastRecordTypeUuid;
import com.torneno.core.type.save.CastReactionTree;
import com.torneno.core.type.string.CastActor;
import com.torneno.core.type.string.CastBean;
import com.torneno.core.type.string.CastBigRational;
import com.torneno.core.type.string.CastBoolean;
import com.torneno.core.type.string.CastComplex;
import com.torneno.core.type.string.CastContextReference;
import com.torneno.core.type.string.CastDataPointer;
import com.torneno.core.type.string.CastDate;
import com.torneno.core.type.string.CastDateWithTimezone;
import com.torneno.core.type.string.CastDefault;
import com.torneno.core.type.string.CastDouble;
import com.torneno.core.type.string.CastEvaluationError;
import com.torneno.core.type.string.CastFieldAddressable;
import com.torneno.core.type.string.CastFraction;
import com.torneno.core.type.string.CastIdReference;
import com.torneno.core.type.string.CastInteger;
import com.torneno.core.type.string.CastIntegerKey;
import com.torneno.core.type.string.CastIntervalDS;
import com.torneno.core.type.string.CastIntervalYM;
import com.torneno.core.type.string.CastKeyword;
import com.torneno.core.type.string.CastList;
import com.torneno.core.type.string.CastListOfBean;
import com.torneno.core.type.string.CastLocaleString;
import com.torneno.core.type.string.CastPassword;
import com.torneno.core.type.string.CastPortalPageReference;
import com.torneno.core.type.string.CastPortalReference;
import com.torneno.core.type.string.CastRecord;
import com.torneno.core.type.string.CastRecordAction;
import com.torneno.core.type.string.CastRecordField;
import com.torneno.core.type.string.CastRecordMap;
import com.torneno.core.type.string.CastRecordRelationship;
import com.torneno.core.type.string.CastSentinelToString;
import com.torneno.core.type.string.CastSitePageReference;
import com.torneno.core.type.string.CastSiteReference;
import com.torneno.core.type.string.CastStringKey;
import com.torneno.core.type.string.CastTime;
import com.torneno.core.type.string.CastTimestamp;
import com.torneno.core.type.string.CastTimestampWithTimezone;
import com.torneno.core.type.string.CastUserFilter;
import com.torneno.core.type.string.CastUsername;
import com.torneno.core.type.string.CastVariableConfigToString;
import com.torneno.core.type.string.CastVariant;
import com.torneno.core.type.variant.CastAny;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Type casting matrix: casts are looked up by the type id cast to and the type id cast from.
 */
public abstract class Cast {
  /**
   * Used only by registerDynamicCast, and every call there sits behind a debug-level check.
   */
  private static final Logger LOG = LoggerFactory.getLogger(Cast.class);

  /**
   * Offset in days between the K day count and the Java epoch day count. toKTimestamp subtracts it
   * after dividing milliseconds by 86400000, and toJavaTimestamp adds it back before multiplying,
   * so K day 0 is Java day 23741.
   */
  private static final int EPOCH = 23741;
  /**
   * The same offset as a long, so toJavaDate adds it to an Integer day in long arithmetic and the
   * following multiply by 86400000L cannot overflow int; for MAX_K_DATE the sum is 2932896 days,
   * whose millisecond count is far beyond Integer.MAX_VALUE.
   */
  private static final long LONG_EPOCH = 23741L;

  /**
   * Inclusive bounds of the K day range that both validateKTimeStamp overloads accept.
   */
  protected static final int MIN_K_DATE = -378026;
  protected static final int MAX_K_DATE = 2909155;
  /**
   * Millisecond forms of the day bounds, computed while Cast itself is initialised: the int is
   * widened to double, so the primitive toJavaTimestamp overload runs, including its
   * WarningDetection calls.
   */
  protected static final long MIN_DATE_MS = toJavaTimestamp(MIN_K_DATE);
  protected static final long MAX_DATE_MS = toJavaTimestamp(MAX_K_DATE);

  /**
   * One boxed Integer shared by the TIME and LIST_OF_TIME registrations in init that take it as an
   * argument: a CastInvalid, a time CastNumberRound and a time CastListDefault.
   */
  protected static final Integer NULL_TIME = 12516352;

  // Casts registered at runtime where at least one of the type ids is 500 or above, keyed by to and then from
  private static final Map<Integer, Map<Integer, Cast>> CDT_CASTS = new ConcurrentHashMap<>();

  // Set once disallowCastsFromDecryptedText has registered its invalid casts
  private static boolean decryptedTextCastInvalidated = false;

  /**
   * Empties the dynamic map only. Casts that registerDynamicCast placed in the static array
   * because both ids were below 500 stay there, and the array has no reset, so registering a
   * different instance for such a pair later still throws.
   */
  public static void forTests_clearOutDynamicCasts() {
      CDT_CASTS.clear();
  }

  /**
   * For registering casts that involve at least one CDT.
   * @param to the type being cast to
   * @param from the type being cast from
   * @param cast the cast function
   */
  protected static void registerDynamicCast(final Type to, final Type from, final Cast cast) {
    // Splits on 500 because CAST has 500 rows and 500 columns. A pair with both ids in 0..499 goes
    // through register, which loads CastTableHolder first and throws if another instance already
    // holds the cell. Any other pair is stored in CDT_CASTS, keyed by target id and then source
    // id.
    final int tof = to.getTypeId().intValue();
    final int fromf = from.getTypeId().intValue();
    if (fromf < 500 && tof < 500) {
      // both types fit the static table
      register(to, from, cast);
    } else {
      // computeIfAbsent creates the inner ConcurrentHashMap the first time a target id is seen,
      // and putIfAbsent keeps the first cast registered for a pair. A later registration of the
      // same pair leaves the map unchanged; the only sign of it is a non-null return holding the
      // earlier cast.
      final Cast previousMapping = CDT_CASTS.computeIfAbsent(tof, (type) -> new ConcurrentHashMap<>())
              .putIfAbsent(fromf, cast);
      // Every log call here sits behind this check, so with debug logging off nothing is written,
      // not even for a new registration.
      if (LOG.isDebugEnabled()) {
        QName toQName = to.getQName();
        QName fromQName = from.getQName();
        LOG.debug("Cast#registerDynamicCast: to is " + toQName + " (" + to.toString() + ") typeId is " + tof);
        LOG.debug("Cast#registerDynamicCast: from is " + fromQName + " (" + from.toString() + ") typeId is " + fromf);
        LOG.debug("Cast#registerDynamicCast: Cast class is " + cast.getClass().getCanonicalName());
        if (previousMapping == null) {
          // A null previous mapping means this call stored the cast. The exception is created only
          // so the log entry carries the caller's stack trace; it is never thrown, and it is
          // written at error level even though this branch runs only with debug enabled.
          LOG.error("Cast#registerDynamicCast: New dynamic cast successfully registered at ", new DynamicCastRegistrationProbe());
        }
      }
    }
  }

  /**
   * Never thrown; it only carries a stack trace into the registration log entry.
   */
  private static class DynamicCastRegistrationProbe extends RuntimeException {}

  /**
   * Converts one value from type from to type to. The casts stored in the table implement it, and
   * castVector, the default path of castBulk and castValue each call it once per value.
   */
  public abstract <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException;

  // default implementation among vectorValues, suitable for typical usage
  @SuppressWarnings("unchecked")
  public <T> T[] castVector(Type<T> to, Type from, Object values, Session session) throws InvalidTypeException {

    // A null array gives null. Otherwise the result has the same length as values and is built by
    // to.newArray, and each element is cast on its own by this same instance, with no list or
    // scalar handling.
    if (values == null) {
      return null;
    }

    int length = PortableArray.getLength(values);
    T[] ret = to.newArray(length);

    for (int n = 0; n < length; n++) {
      ret[n] = cast(to, from, PortableArray.get(values, n), session);
    }

    return ret;
  }

  /*
   * default implementation among vectorValues, suitable for typical usage. inputs/output are ArrayI like
   */
  public <T> T[] castBulk(Type<T> to, Type from, Object values, Session session) throws InvalidTypeException {
    // When to is exactly the list form of from, no element is converted: each value is placed
    // alone in a new array made by to.newArray(1). Values [4, 9] become [[4], [9]]. This test
    // comes first, so such a pair never reaches the scalar-to-list branch below, which would cast
    // the elements before wrapping them.
    if (to.equals(from.listOf())) { // element is treated as single valued set
      int size = PortableArray.getLength(values);
      Object[] ret = new Object[size];
      for (int i = 0; i < size; i++) {
        Object[] list = (Object[]) to.newArray(1);
        list[0] = PortableArray.get(values, i);
        ret[i] = list;
      }
      return (T[]) ret;
    }

    /*
     * Scalar to list: cast the values to the element type, then wrap each one in a one-element array.
     */
    if (to.isListType() && !from.isListType()) {
      // The element cast is chosen by castFunction over the base chain of the target's element
      // type and the source chain, and then runs in bulk against toBase. If it turns [1, 2] into
      // [b1, b2], the loop below returns [[b1], [b2]].
      Type toBase = to.typeOf();
      Cast cast = castFunction(toBase.getBaseChain(), from.getBaseChain());
      // castBulk is called on the chosen cast, not on this one, so the list and scalar checks run
      // again, now with a scalar target.
      Object[] base = cast.castBulk(toBase, from, values, session);
      // Sized from the input, so the element cast must return one value for each input value.
      Object[] ret = new Object[PortableArray.getLength(values)];
      for (int i = 0; i < ret.length; i++) {
        Object[] list = (Object[]) to.newArray(1);
        list[0] = base[i];  // base[i] is scalar value
        ret[i] = list;
      }
      return (T[]) ret;

    } else if (from.isListType() && !to.isListType() && !Type.STRING.equals(to) && !Type.CHARSTRING.equals(to)) {

      /* list to scalar: replace each value in place by its first element, or null if it is empty */
      for (int i = 0; i < PortableArray.getLength(values); i++) {
        // Writes go back into the caller's values array, so the caller's data is changed before
        // any cast runs. For example [[5, 6], [], null] becomes [5, null, null]. STRING and
        // CHARSTRING targets skip this branch and go to the per-value loop, so a whole list
        // reaches the text cast.
        Object obj = PortableArray.get(values, i);
        if (obj == null || PortableArray.getLength(obj) == 0) {
          PortableArray.set(values, i, null);
        } else {
          PortableArray.set(values, i, PortableArray.get(obj, 0));
        }
      }

      // After unwrapping, the values are scalars of the source's element type, so the cast is
      // chosen for from.typeOf() and castBulk receives that type as its source.
      Type fromScalarList = from.typeOf();
      Cast cast = castFunction(to.getBaseChain(), fromScalarList.getBaseChain());
      return cast.castBulk(to, fromScalarList, values, session);

    }

    // The same per-value loop as castVector. It is reached when both types are lists, both are
    // scalars, or the target is STRING or CHARSTRING and the source is a list.
    int length = PortableArray.getLength(values);
    T[] ret = to.newArray(length);

    for (int n = 0; n < length; n++) {
      ret[n] = cast(to, from, PortableArray.get(values, n), session);
    }

    return ret;
  }

  static <T> T castValue(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // Reads exactly one cell of the static table, with none of castFunction's base-chain or
    // type-id-0 fallbacks, so both ids must be below 500 and that exact pair must have been
    // registered.
    Cast cast = CastTableHolder.CAST[to.getTypeId().intValue()][from.getTypeId().intValue()];
    return cast.cast(to, from, value, session);
  }

  private static void registerInvalidDateTime(Type scalar, Type list) {
    // Each call makes a fresh CastInvalid and fills twenty cells: the scalar target from ten
    // scalar sources and the list target from the ten matching list sources. CastTableHolder runs
    // it after init, so registering any of these pairs in init with another instance would make
    // class initialisation throw.
    CastInvalid invalid = new CastInvalid();
    register(scalar, Type.INTEGER_KEY, invalid);
    register(list, Type.LIST_OF_INTEGER_KEY, invalid);
    register(scalar, Type.STRING_KEY, invalid);
    register(list, Type.LIST_OF_STRING_KEY, invalid);
    register(scalar, Type.PASSWORD, invalid);
    register(list, Type.LIST_OF_PASSWORD, invalid);
    register(scalar, Type.USERNAME, invalid);
    register(list, Type.LIST_OF_USERNAME, invalid);
    register(scalar, Type.DEPRECATED_USERID, invalid);
    register(list, Type.LIST_OF_DEPRECATED_USERID, invalid);
    register(scalar, Type.BOOLEAN, invalid);
    register(list, Type.LIST_OF_BOOLEAN, invalid);
    register(scalar, Type.INTERVAL_Y_M, invalid);
    register(list, Type.LIST_OF_INTERVAL_Y_M, invalid);
    register(scalar, Type.EMAIL_RECIPIENT, invalid);
    register(list, Type.LIST_OF_EMAIL_RECIPIENT, invalid);
    register(scalar, Type.USER_OR_GROUP, invalid);
    register(list, Type.LIST_OF_USER_OR_GROUP, invalid);
    register(scalar, Type.DOCUMENT_OR_FOLDER, invalid);
    register(list, Type.LIST_OF_DOCUMENT_OR_FOLDER, invalid);
  }

  /** For given base type chain, search the appropriate cast from simplistic to complex; */
  public static Cast castFunction(Type[] toBases, Type[] fromBases) {
    // Tries each target base in order and, for each one, every source base, so the first
    // registered cell in that order wins. A target below 500 also tries source column 0 before
    // moving to its next base. With toBases [A, B] and fromBases [X, Y], all below 500, the cells
    // are read as A-X, A-Y, A-0, B-X, B-Y, B-0, then 0-X, 0-Y and finally 0-0.
    for (Type to : toBases) {
      final int tof = to.getTypeId().intValue();
      // A target id below 500 indexes the static array directly. A source id of 500 or more
      // cannot, so that pair is looked up in CDT_CASTS under the same target id.
      if (tof < 500) {
        for (Type baseFrom : fromBases) {
          final int fromi = baseFrom.getTypeId().intValue();
          if (fromi < 500) {
            Cast cast = CastTableHolder.CAST[tof][fromi];
            if (cast != null) {
              return cast;
            }
          } else {
            // getOrDefault with an empty map avoids a null check when no dynamic cast exists for
            // this target id.
            Cast cast = CDT_CASTS.getOrDefault(tof, Collections.emptyMap()).get(fromi);
            if (cast != null) {
              return cast;
            }
          }
        }
        // fall back to the cast registered from type id 0
        Cast cast = CastTableHolder.CAST[tof][0];
        // Tried only after every source base has missed for this target base, so a registered pair
        // always wins over column 0.
        if (cast != null) {
          return cast;
        }
      } else {  // The 'to' type is a CDT, so only dynamically registered casts apply
        // A target of 500 or more has no static row and no column-0 fallback. Sources below 500
        // are looked up in CDT_CASTS too, because registerDynamicCast stores a pair there whenever
        // either id is 500 or more.
        for (Type baseFrom : fromBases) {
          final int fromi = baseFrom.getTypeId().intValue();
          Cast cast = CDT_CASTS.getOrDefault(tof, Collections.emptyMap()).get(fromi);
          if (cast != null) {
            return cast;
          }
        }
      }
    }

    // fall back to the casts registered to type id 0
    for (Type baseFrom : fromBases) {
      // Row 0 is tried only after every target base has missed, and only for sources below 500;
      // sources of 500 or more are skipped here.
      final int fromi = baseFrom.getTypeId().intValue();
      if (fromi < 500) {
        Cast cast = CastTableHolder.CAST[0][fromi];
        if (cast != null) {
          return cast;
        }
      }
    }
    // The last resort for any chains. The cell stays null unless a registration filled it, and in
    // that case castFunction returns null.
    return CastTableHolder.CAST[0][0];
  }

  /**
   * The JVM runs this holder's static block once, on the first read of CAST, so the table is built
   * lazily and is complete before any lookup from another thread can read it. Every register and
   * inheritType call reads CAST, so each of them triggers that build first.
   */
  private static final class CastTableHolder {
    /**
     * Rows are target type ids and columns are source type ids, both from 0 to 499; a null cell
     * means no cast is registered for that pair.
     */
    private static final Cast[][] CAST = new Cast[500][500];

    static {
        // init must run first. registerInvalidDateTime then fills date and time cells that init
        // left empty, and it would throw on any of them that init had filled with a different
        // instance.
        Cast.init();
        registerInvalidDateTime(Type.TIME, Type.LIST_OF_TIME);
        registerInvalidDateTime(Type.DATE, Type.LIST_OF_DATE);
        registerInvalidDateTime(Type.DATE_WITH_TZ, Type.LIST_OF_DATE_WITH_TZ);
        registerInvalidDateTime(Type.TIMESTAMP, Type.LIST_OF_TIMESTAMP);
        registerInvalidDateTime(Type.TIMESTAMP_WITH_TZ, Type.LIST_OF_TIMESTAMP_WITH_TZ);
    }
  }

  private static void register(int fromTypeId, int toTypeId, Cast cast) {
    // Registering the very same instance again in a cell is allowed and changes nothing, which is
    // why shared objects such as identity or invalid may be registered for a pair twice. A
    // different instance throws IllegalArgumentException, during class initialisation or from
    // disallowCastsFromDecryptedText. The first index is the row that lookups read as the target,
    // as the message text shows.
    if (CastTableHolder.CAST[fromTypeId][toTypeId] != null) {
      if (CastTableHolder.CAST[fromTypeId][toTypeId] != cast) {
        throw new IllegalArgumentException("Already registered to(" + fromTypeId + ") from(" + toTypeId + ")");
      }
    } else {
      CastTableHolder.CAST[fromTypeId][toTypeId] = cast;
    }
  }

  private static void register(Type from, Type to, Cast cast) {
    // Converts both types to ids. In every call in this class the first Type is the row, which
    // lookups treat as the target, and the second is the column, treated as the source.
    register(from.getTypeId().intValue(), to.getTypeId().intValue(), cast);
  }

  private static void inheritType(Type inheritor, Type toBeInherited) {
    // Copies into the inheritor's row every cell that is still empty, taking the cast object
    // itself from the donor row, so both rows then share those instances. Only cells filled before
    // the call are copied; later registrations on the donor row are not seen. That is why init
    // registers STRING again next to CHARSTRING for pairs it adds later. Cells the inheritor
    // already holds are kept.
    int inheritorf = inheritor.getTypeId().intValue();
    int tobeInheritedf = toBeInherited.getTypeId().intValue();
    for (int i = 0; i < 500; i++) {
      // For example, if the inheritor has column 7 filled and the donor has columns 7 and 9
      // filled, only column 9 is copied, and the inheritor keeps its own cast in column 7.
      if (CastTableHolder.CAST[inheritorf][i] == null) {
        CastTableHolder.CAST[inheritorf][i] = CastTableHolder.CAST[tobeInheritedf][i];
      }
    }
  }

  private static void init() {
    // These five instances are shared across many cells, so a pair registered twice with the same
    // one passes register's same-instance check.
    final CastInvalid invalid = new CastInvalid();
    final CastNull cn = new CastNull();
    final CastIdentity identity = new CastIdentity();
    final CastHead head = new CastHead();
    final CastEmpty empty = new CastEmpty();

    // Order matters below only where inheritType copies a row, where registerInvalidDateTime runs
    // afterwards, or where a pair is registered twice; otherwise each call fills one independent
    // cell.
    register(Type.DEFERRED, Type.DEFERRED, invalid);
    register(Type.DATA_POINTER, Type.STRING, new CastString());

    {
      // Instances for the INTEGER and LIST_OF_INTEGER rows. The fully qualified names select casts
      // from other packages whose simple names match imported classes, such as the integer and
      // date CastString and CastNumber.
      final CastNumberRound round = new CastNumberRound();
      final CastNumber num = new CastNumber();
      final com.torneno.core.type.integer.CastString castString = new com.torneno.core.type.integer.CastString();
      final com.torneno.core.type.date.CastNumber dateNum = new com.torneno.core.type.date.CastNumber();
      final CastType castType = new CastType();
      final CastRecordTypeReference castScalarToRecordTypeReferenceType = new CastRecordTypeReference();
      Type group = Type.GROUP;
      // One CastFilterVariant built with GROUP serves both the LIST_OF_USER_OR_GROUP and the
      // LIST_OF_EMAIL_RECIPIENT sources below.
      CastFilterVariant filter = new CastFilterVariant(group);

      // NULL maps to the shared CastNull, and INTEGER, INTEGER_KEY, TIME, DATE, INTERVAL_Y_M and
      // BOOLEAN all map to the one shared CastIdentity.
      register(Type.INTEGER, Type.NULL, cn);
      register(Type.INTEGER, Type.INTEGER, identity);
      register(Type.INTEGER, Type.INTEGER_KEY, identity);
      register(Type.INTEGER, Type.TIME, identity);
      register(Type.INTEGER, Type.DATE, identity);
      register(Type.INTEGER, Type.INTERVAL_Y_M, identity);
      register(Type.INTEGER, Type.BOOLEAN, identity);

      // DOUBLE goes through CastNumberRound. COMPLEX, FRACTION, BIG_RATIONAL, UNSAFE_COUNTER and
      // the two zoned types use CastNumber, while INTERVAL_D_S and TIMESTAMP use the date
      // package's CastNumber. USERNAME and STRING_KEY map to invalid.
      register(Type.INTEGER, Type.DOUBLE, round);
      register(Type.INTEGER, Type.USERNAME, invalid);
      register(Type.INTEGER, Type.STRING_KEY, invalid);

      register(Type.INTEGER, Type.COMPLEX, num);
      register(Type.INTEGER, Type.FRACTION, num);
      register(Type.INTEGER, Type.BIG_RATIONAL, num);

      register(Type.INTEGER, Type.INTERVAL_D_S, dateNum);
      register(Type.INTEGER, Type.TIMESTAMP, dateNum);
      // One integer-package CastString instance covers the STRING, CHARSTRING and EMAIL_ADDRESS
      // sources.
      register(Type.INTEGER, Type.STRING, castString);
      register(Type.INTEGER, Type.CHARSTRING, castString);
      register(Type.INTEGER, Type.EMAIL_ADDRESS, castString);
      register(Type.INTEGER, Type.DATE_WITH_TZ, num);
      register(Type.INTEGER, Type.TIMESTAMP_WITH_TZ, num);
      register(Type.INTEGER, Type.DEPRECATED_USERID, new CastUserId());
      // A generic LIST source maps to the shared CastHead, the same instance that many scalar rows
      // below use for LIST.
      register(Type.INTEGER, Type.LIST, head);
      register(Type.INTEGER, Type.TYPE, castType);
      register(Type.INTEGER, Type.UNSAFE_COUNTER, num);
      register(Type.INTEGER, Type.RECORD_TYPE_REFERENCE, castScalarToRecordTypeReferenceType);

      // RANGE is a scalar source with its own CastRange, while list sources with integer-like
      // elements share identity.
      register(Type.LIST_OF_INTEGER, Type.RANGE, new CastRange());
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_INTEGER, identity);

      register(Type.LIST_OF_INTEGER, Type.LIST_OF_INTERVAL_Y_M, identity);
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_BOOLEAN, identity);

      register(Type.LIST_OF_INTEGER, Type.LIST_OF_DATE, identity);
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_TIME, identity);
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_INTEGER_KEY, identity);

      // LIST_OF_USERNAME maps to invalid here, while LIST_OF_STRING_KEY maps to the shared
      // CastEmpty.
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_USERNAME, invalid);
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_USER_OR_GROUP, filter);
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_EMAIL_RECIPIENT, filter);

      // Document-or-folder lists get a separate filter built with null and false, not the GROUP
      // filter above.
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_DOCUMENT_OR_FOLDER, new CastFilterVariant(null, false));
      register(Type.LIST_OF_INTEGER, Type.LIST_OF_STRING_KEY, empty);

      // The only registration in this block outside the INTEGER and LIST_OF_INTEGER rows.
      register(Type.PROCESS, Type.OPAQUE_PROCESS, identity);
    }

    // Integer key
    {
      // A second integer-package CastString, separate from the INTEGER row's, serves INTEGER_KEY
      // from STRING and CHARSTRING.
      com.torneno.core.type.integer.CastString castString = new com.torneno.core.type.integer.CastString();

      register(Type.INTEGER_KEY, Type.NULL, cn);
      register(Type.INTEGER_KEY, Type.INTEGER, identity);

      register(Type.INTEGER_KEY, Type.DOUBLE, new CastNumberRound());
      register(Type.INTEGER_KEY, Type.STRING, castString);
      register(Type.INTEGER_KEY, Type.CHARSTRING, castString);
      register(Type.INTEGER_KEY, Type.BOOLEAN, identity);
      register(Type.INTEGER_KEY, Type.LIST, head);
      // INTEGER_KEY from itself uses CastCompatible, not identity, unlike INTEGER from INTEGER
      // above.
      register(Type.INTEGER_KEY, Type.INTEGER_KEY, new CastCompatible());
      register(Type.INTEGER_KEY, Type.DEPRECATED_USERID, new CastUserId());

      // STRING_KEY, EVENT, USERNAME, PASSWORD and the listed date, time, timestamp and interval
      // types map to invalid for INTEGER_KEY.
      register(Type.INTEGER_KEY, Type.STRING_KEY, invalid);
      register(Type.INTEGER_KEY, Type.EVENT, invalid);
      register(Type.INTEGER_KEY, Type.USERNAME, invalid);
      register(Type.INTEGER_KEY, Type.INTERVAL_D_S, invalid);
      register(Type.INTEGER_KEY, Type.INTERVAL_Y_M, invalid);
      register(Type.INTEGER_KEY, Type.TIMESTAMP, invalid);
      register(Type.INTEGER_KEY, Type.TIMESTAMP_WITH_TZ, invalid);
      register(Type.INTEGER_KEY, Type.DATE, invalid);
      register(Type.INTEGER_KEY, Type.DATE_WITH_TZ, invalid);
      register(Type.INTEGER_KEY, Type.TIME, invalid);
      register(Type.INTEGER_KEY, Type.PASSWORD, invalid);

      {
        // In the LIST_OF_INTEGER_KEY row, string-key, event, username and null lists share one
        // CastNullList, while integer and boolean lists keep the shared identity.
        CastNumberList castToDouble = new CastNumberList();
        CastIntegerKeyList castToInteger = new CastIntegerKeyList();
        CastStringList castToString = new CastStringList();
        CastNullList castToNull = new CastNullList();

        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_INTEGER, identity);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_DOUBLE, castToDouble);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_STRING, castToString);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_BOOLEAN, identity);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_STRING_KEY, castToNull);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_EVENT, castToNull);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_USERNAME, castToNull);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_NULL, castToNull);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_INTEGER_KEY, castToInteger);

        // Mirrors the scalar INTEGER_KEY row: the listed interval, timestamp, date, time and
        // password lists map to invalid.
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_INTERVAL_D_S, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_INTERVAL_Y_M, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_TIMESTAMP, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_TIMESTAMP_WITH_TZ, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_DATE, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_DATE_WITH_TZ, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_TIME, invalid);
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST_OF_PASSWORD, invalid);

        // This CastInvalidFromGenericList is its own instance, separate from those made later for
        // the opaque integer key, opaque process and bean list rows.
        register(Type.LIST_OF_INTEGER_KEY, Type.LIST, new CastInvalidFromGenericList());
      }
    }

    {
      // Each of these four blocks builds its own CastFilterVariant with the element type of its
      // target list; LIST_OF_GROUP gets two separate GROUP filters for its two sources.
      Type<Integer> groupType = Type.GROUP;
      CastFilterVariant variantFilter = new CastFilterVariant(groupType);
      register(Type.LIST_OF_GROUP, Type.LIST_OF_USER_OR_GROUP, variantFilter);
    }

    {
      Type<Integer> groupType = Type.GROUP;
      CastFilterVariant variantFilter = new CastFilterVariant(groupType);
      register(Type.LIST_OF_GROUP, Type.LIST_OF_EMAIL_RECIPIENT, variantFilter);
    }

    {
      Type<Integer> documentType = Type.DOCUMENT;
      CastFilterVariant variantFilter = new CastFilterVariant(documentType);
      register(Type.LIST_OF_DOCUMENT, Type.LIST_OF_DOCUMENT_OR_FOLDER, variantFilter);
    }

    {
      Type<Integer> folderType = Type.FOLDER;
      CastFilterVariant variantFilter = new CastFilterVariant(folderType);
      register(Type.LIST_OF_FOLDER, Type.LIST_OF_DOCUMENT_OR_FOLDER, variantFilter);
    }

    {
      // These text casts are registered before inheritType runs, so STRING keeps its own cells and
      // none of them are overwritten by the copy from CHARSTRING.
      Type<String> charstringType = Type.CHARSTRING;

      CastTo castToCharstring = new CastTo(charstringType);
      // The label is passed to CastLiteral for the IGNORE source, and one instance serves both
      // text rows.
      CastLiteral castToUninitialized = new CastLiteral("[IGNORED VALUE]");
      CastUsername castToUsername = new CastUsername();
      CastDataPointer castToPointer = new CastDataPointer();

      // Only STRING gets the DATA_POINTER cast. The CHARSTRING row has no DATA_POINTER cell in
      // init, so inheritType has nothing to copy for it.
      register(Type.STRING, Type.DATA_POINTER, castToPointer);
      // STRING from CHARSTRING is set here and CHARSTRING from STRING in the CHARSTRING block.
      // STRING from STRING is never registered directly; it fills when inheritType copies
      // CHARSTRING's STRING cell, the same identity object.
      register(Type.STRING, Type.CHARSTRING, identity);
      register(Type.STRING, Type.USERNAME, castToUsername);

      register(Type.CHARSTRING, Type.USERNAME, castToUsername);

      register(Type.STRING, Type.DEFERRED, castToCharstring);
      register(Type.CHARSTRING, Type.DEFERRED, castToCharstring);
      register(Type.STRING, Type.IGNORE, castToUninitialized);
      register(Type.CHARSTRING, Type.IGNORE, castToUninitialized);
      register(Type.STRING, Type.SAVE, identity);
      register(Type.CHARSTRING, Type.SAVE, identity);
      // REACTION_TREE, VARIABLE_CONFIG, SENTINEL, UNSAFE_COUNTER and LAMBDA get a new instance for
      // each text row, while KEYWORD and ACTOR share one across both rows.
      register(Type.STRING, Type.REACTION_TREE, new CastLiteral("[Reaction Tree]"));
      register(Type.CHARSTRING, Type.REACTION_TREE, new CastLiteral("[Reaction Tree]"));
      register(Type.STRING, Type.VARIABLE_CONFIG, new CastVariableConfigToString());
      register(Type.CHARSTRING, Type.VARIABLE_CONFIG, new CastVariableConfigToString());
      register(Type.STRING, Type.SENTINEL, new CastSentinelToString());
      register(Type.CHARSTRING, Type.SENTINEL, new CastSentinelToString());
      register(Type.STRING, Type.UNSAFE_COUNTER, new CastUnsafeCounterToString());
      register(Type.CHARSTRING, Type.UNSAFE_COUNTER, new CastUnsafeCounterToString());

      CastKeyword castKeyword = new CastKeyword();
      register(Type.STRING, Type.KEYWORD, castKeyword);
      register(Type.CHARSTRING, Type.KEYWORD, castKeyword);

      CastActor castActor = new CastActor();
      register(Type.STRING, Type.ACTOR, castActor);
      register(Type.CHARSTRING, Type.ACTOR, castActor);

      register(Type.STRING, Type.LAMBDA, new CastLambdaToString());
      register(Type.CHARSTRING, Type.LAMBDA, new CastLambdaToString());
    }

    {
      // Character-string and username lists map to identity, and DEFERRED goes through a
      // CastToOrNull with LIST_OF_CHARSTRING.
      register(Type.LIST_OF_STRING, Type.LIST_OF_CHARSTRING, identity);
      register(Type.LIST_OF_STRING, Type.LIST_OF_USERNAME, identity);
      register(Type.LIST_OF_STRING, Type.DEFERRED, new CastToOrNull(Type.LIST_OF_CHARSTRING));
    }

    {
      // This locale_string CastString is distinct from the string-package CastLocaleString that is
      // later used for CHARSTRING from LOCALE_STRING.
      com.torneno.core.type.locale_string.CastString castToLocaleString = new com.torneno.core.type.locale_string.CastString();
      register(Type.LOCALE_STRING, Type.DEFERRED, castToLocaleString);
    }

    {
      // A new CastTo for CHARSTRING, separate from the one in the text block, used for PASSWORD
      // from DEFERRED.
      Type<String> charstringType = Type.CHARSTRING;

      CastTo castToCharstring = new CastTo(charstringType);
     
      // PASSWORD takes text and usernames through identity, but BOOLEAN and INTEGER_KEY map to
      // invalid.
      register(Type.PASSWORD, Type.CHARSTRING, identity);
      register(Type.PASSWORD, Type.USERNAME, identity);
      register(Type.PASSWORD, Type.STRING, identity);
      register(Type.PASSWORD, Type.BOOLEAN, invalid);
      register(Type.PASSWORD, Type.INTEGER_KEY, invalid);
      register(Type.PASSWORD, Type.DEFERRED, castToCharstring);
    }

    {
      // The list counterpart of the PASSWORD row. Its CastListOfStringKey is separate from the
      // instances made for LIST_OF_CHARSTRING and LIST_OF_EVENT below.
      CastListOfStringKey castToStringKey = new CastListOfStringKey();
      register(Type.LIST_OF_PASSWORD, Type.LIST_OF_CHARSTRING, identity);
      register(Type.LIST_OF_PASSWORD, Type.LIST_OF_USERNAME, identity);
      register(Type.LIST_OF_PASSWORD, Type.LIST_OF_STRING, identity);
      register(Type.LIST_OF_PASSWORD, Type.LIST_OF_BOOLEAN, invalid);
      register(Type.LIST_OF_PASSWORD, Type.LIST_OF_INTEGER_KEY, invalid);
      register(Type.LIST_OF_PASSWORD, Type.LIST_OF_STRING_KEY, castToStringKey);
      register(Type.LIST_OF_PASSWORD, Type.DEFERRED, new CastToOrNull(Type.LIST_OF_CHARSTRING));
    }

    {

      // Casts for the CHARSTRING row. inheritType runs after this block, so each of them also
      // becomes STRING's cast for the same source, as the same object, unless STRING already had
      // that cell.
      CastLocaleString castLocaleString = new CastLocaleString();
      CastInteger castInt = new CastInteger();
      CastDouble castDouble = new CastDouble();
      CastBigRational castBigRational = new CastBigRational();
      CastIntegerKey castIntKey = new CastIntegerKey();
      CastStringKey castStringKey = new CastStringKey();
      CastBoolean castBool = new CastBoolean();
      CastIntervalYM castIntervalYm = new CastIntervalYM();
      CastIntervalDS castIntervalDs = new CastIntervalDS();
      CastComplex castComplex = new CastComplex();
      CastFraction castFraction = new CastFraction();
      CastPassword castPassword = new CastPassword();

      // One CastVariant serves the VARIANT, UNION, USER_OR_GROUP, DOCUMENT_OR_FOLDER and
      // EMAIL_RECIPIENT sources.
      CastVariant castVariant = new CastVariant();

      CastDate castDate = new CastDate();
      com.torneno.core.type.string.CastNull castNull = new com.torneno.core.type.string.CastNull();
      com.torneno.core.type.string.CastRange castRange = new com.torneno.core.type.string.CastRange();

      // CastDefault serves both external key sources and CastFieldAddressable serves both
      // DICTIONARY and MAP, while RECORD and RECORD_MAP each get their own cast.
      CastDefault castToExternalKey = new CastDefault();
      CastFieldAddressable castToFieldAddressable = new CastFieldAddressable();
      CastRecord castToRecord = new CastRecord();
      CastRecordMap castToRecordMap = new CastRecordMap();

     
      CastTimestamp castTimestamp = new CastTimestamp();
      CastTime castTime = new CastTime();
      CastDateWithTimezone castDateWithTz = new CastDateWithTimezone();
      CastTimestampWithTimezone castTimestampWithTz = new CastTimestampWithTimezone();

      // CHARSTRING from itself and from STRING both use the shared identity.
      register(Type.CHARSTRING, Type.CHARSTRING, identity);
      register(Type.CHARSTRING, Type.STRING, identity);

      register(Type.CHARSTRING, Type.LOCALE_STRING, castLocaleString);
      register(Type.CHARSTRING, Type.INTEGER, castInt);
      register(Type.CHARSTRING, Type.DOUBLE, castDouble);
      register(Type.CHARSTRING, Type.BIG_RATIONAL, castBigRational);
      register(Type.CHARSTRING, Type.INTEGER_KEY, castIntKey);
      // REFERENCE shares the INTEGER_KEY source's instance, and EVENT below shares the STRING_KEY
      // one.
      register(Type.CHARSTRING, Type.REFERENCE, castIntKey);

      register(Type.CHARSTRING, Type.STRING_KEY, castStringKey);
      register(Type.CHARSTRING, Type.EVENT, castStringKey);
      register(Type.CHARSTRING, Type.EMAIL_ADDRESS, identity);
      register(Type.CHARSTRING, Type.BOOLEAN, castBool);
      register(Type.CHARSTRING, Type.NULL, castNull);
      register(Type.CHARSTRING, Type.INTERVAL_Y_M, castIntervalYm);
      register(Type.CHARSTRING, Type.INTERVAL_D_S, castIntervalDs);
      register(Type.CHARSTRING, Type.COMPLEX, castComplex);
      register(Type.CHARSTRING, Type.FRACTION, castFraction);
      register(Type.CHARSTRING, Type.PASSWORD, castPassword);
      register(Type.CHARSTRING, Type.DEPRECATED_USERID, new com.torneno.core.type.string.CastUserId());
      register(Type.CHARSTRING, Type.VARIANT, castVariant);
      register(Type.CHARSTRING, Type.UNION, castVariant);
      register(Type.CHARSTRING, Type.USER_OR_GROUP, castVariant);
      register(Type.CHARSTRING, Type.DOCUMENT_OR_FOLDER, castVariant);
      register(Type.CHARSTRING, Type.EMAIL_RECIPIENT, castVariant);
      register(Type.CHARSTRING, Type.RANGE, castRange);
      register(Type.CHARSTRING, Type.EXTERNAL_KEY, castToExternalKey);
      register(Type.CHARSTRING, Type.EXTERNAL_KEY_UNBOUND, castToExternalKey);
      register(Type.CHARSTRING, Type.DICTIONARY, castToFieldAddressable);
      register(Type.CHARSTRING, Type.MAP, castToFieldAddressable);
      register(Type.CHARSTRING, Type.RECORD, castToRecord);
      register(Type.CHARSTRING, Type.RECORD_MAP, castToRecordMap);
      register(Type.CHARSTRING, Type.DATE, castDate);
      register(Type.CHARSTRING, Type.TIMESTAMP, castTimestamp);
      register(Type.CHARSTRING, Type.TIME, castTime);
      register(Type.CHARSTRING, Type.DATE_WITH_TZ, castDateWithTz);
      register(Type.CHARSTRING, Type.TIMESTAMP_WITH_TZ, castTimestampWithTz);
      // LIST, BEAN and LIST_OF_BEAN each get their own string-package cast.
      register(Type.CHARSTRING, Type.LIST, new CastList());
      register(Type.CHARSTRING, Type.BEAN, new CastBean());
      register(Type.CHARSTRING, Type.LIST_OF_BEAN, new CastListOfBean());
      // Each fixed-label source gets its own CastLiteral holding its label, and inheritType later
      // copies these same objects into the STRING row.
      register(Type.CHARSTRING, Type.CURRENCY, new CastLiteral("[Currency]"));
      register(Type.CHARSTRING, Type.BINARY, new CastLiteral("[Binary]"));
      register(Type.CHARSTRING, Type.ALIAS, new CastLiteral("[Alias]"));
      register(Type.CHARSTRING, Type.ARRAY, new CastLiteral("[Array]"));
      register(Type.CHARSTRING, Type.OPAQUE_PROCESS, new CastLiteral("[Opaque Process]"));
      register(Type.CHARSTRING, Type.OPAQUE_STRING_KEY, new CastLiteral("[Opaque String Key]"));
      register(Type.CHARSTRING, Type.OPAQUE_INTEGER_KEY, new CastLiteral("[Opaque Integer Key]"));
      register(Type.CHARSTRING, Type.FIXED, new CastLiteral("[Fixed Point]"));
      register(Type.CHARSTRING, Type.BLOB, new CastLiteral("[BLOB]"));
      register(Type.CHARSTRING, Type.SECURE_DATA, new CastLiteral("[Secure Data]"));
      // Each reference-like source gets its own string-package cast; PARSE_TREE is the only one
      // among them that is given a CastLiteral.
      register(Type.CHARSTRING, Type.ID_REFERENCE, new CastIdReference());
      register(Type.CHARSTRING, Type.CONTEXT_REFERENCE, new CastContextReference());
      register(Type.CHARSTRING, Type.TYPE, new com.torneno.core.type.string.CastType());
      register(Type.CHARSTRING, Type.PARSE_TREE, new CastLiteral("[Parse Tree]"));
      register(Type.CHARSTRING, Type.RECORD_ACTION, new CastRecordAction());
      register(Type.CHARSTRING, Type.USER_FILTER, new CastUserFilter());
      register(Type.CHARSTRING, Type.RECORD_FIELD, new CastRecordField());
      register(Type.CHARSTRING, Type.RECORD_RELATIONSHIP, new CastRecordRelationship());
      register(Type.CHARSTRING, Type.PORTAL_REFERENCE, new CastPortalReference());
      register(Type.CHARSTRING, Type.PORTAL_PAGE_REFERENCE, new CastPortalPageReference());
      register(Type.CHARSTRING, Type.SITE_REFERENCE, new CastSiteReference());
      register(Type.CHARSTRING, Type.SITE_PAGE_REFERENCE, new CastSitePageReference());
    }

    {
      // Integer-key, password and string-key lists each get a dedicated list cast. No list row
      // inherits from this one.
      register(Type.LIST_OF_CHARSTRING, Type.LIST_OF_CHARSTRING, identity);
      register(Type.LIST_OF_CHARSTRING, Type.LIST_OF_INTEGER_KEY, new CastListOfIntegerKey());
      register(Type.LIST_OF_CHARSTRING, Type.LIST_OF_PASSWORD, new CastListOfPassword());
      register(Type.LIST_OF_CHARSTRING, Type.LIST_OF_STRING_KEY, new CastListOfStringKey());
    }

    {
      // Another separate CastListOfStringKey, used for LIST_OF_EVENT from LIST_OF_STRING_KEY.
      CastListOfStringKey castToStringKey = new CastListOfStringKey();
      register(Type.LIST_OF_EVENT, Type.LIST_OF_STRING_KEY, castToStringKey);
    }

    // STRING takes every CHARSTRING cast that is not registered for it yet
    inheritType(Type.STRING, Type.CHARSTRING);

    {
      // BigRational registry
      {
        // The inheritType call just above has given STRING every CHARSTRING cell filled so far;
        // for example, STRING from INTEGER is now the same CastInteger object as CHARSTRING from
        // INTEGER. Any later registration in the STRING row must use an empty cell or that same
        // object, or register throws.
        com.torneno.core.type.bigrational.CastNumber castNumber = new com.torneno.core.type.bigrational.CastNumber();
        com.torneno.core.type.bigrational.CastString castString = new com.torneno.core.type.bigrational.CastString();

        register(Type.BIG_RATIONAL, Type.BIG_RATIONAL, identity);
        register(Type.BIG_RATIONAL, Type.DOUBLE, castNumber);
        register(Type.BIG_RATIONAL, Type.INTEGER, castNumber);
        register(Type.BIG_RATIONAL, Type.STRING, castString);
        register(Type.BIG_RATIONAL, Type.CHARSTRING, castString);
        // LIST maps to the shared head, as in most scalar numeric rows.
        register(Type.BIG_RATIONAL, Type.LIST, head);
      }

      // BigRational List registry
      {
        // Mirrors the scalar row, except that only LIST_OF_STRING, and no character-string list,
        // has a text source.
        CastListOfNumber castNumber = new CastListOfNumber();
        CastListOfString castString = new CastListOfString();

        register(Type.LIST_OF_BIG_RATIONAL, Type.LIST_OF_BIG_RATIONAL, identity);
        register(Type.LIST_OF_BIG_RATIONAL, Type.LIST_OF_DOUBLE, castNumber);
        register(Type.LIST_OF_BIG_RATIONAL, Type.LIST_OF_INTEGER, castNumber);
        register(Type.LIST_OF_BIG_RATIONAL, Type.LIST_OF_STRING, castString);
      }
    }

    {
      {
        // castNumber serves the INTEGER, BIG_RATIONAL, INTERVAL_Y_M, BOOLEAN, DATE, INTEGER_KEY,
        // COMPLEX, TIMESTAMP_WITH_TZ and FRACTION sources; TIME, DATE_WITH_TZ and
        // DEPRECATED_USERID get dedicated casts.
        com.torneno.core.type.doublefp.CastNumber castNumber = new com.torneno.core.type.doublefp.CastNumber();
        com.torneno.core.type.doublefp.CastTime castTime = new com.torneno.core.type.doublefp.CastTime();
        com.torneno.core.type.doublefp.CastString castString = new com.torneno.core.type.doublefp.CastString();
        com.torneno.core.type.doublefp.CastDateWithTimezone castDateWithTimezone = new com.torneno.core.type.doublefp.CastDateWithTimezone();

        register(Type.DOUBLE, Type.DOUBLE, identity);
        register(Type.DOUBLE, Type.INTEGER, castNumber);
        register(Type.DOUBLE, Type.BIG_RATIONAL, castNumber);

        register(Type.DOUBLE, Type.INTERVAL_Y_M, castNumber);
        register(Type.DOUBLE, Type.BOOLEAN, castNumber);
        register(Type.DOUBLE, Type.DATE, castNumber);
        register(Type.DOUBLE, Type.INTEGER_KEY, castNumber);
        register(Type.DOUBLE, Type.NULL, cn);
        register(Type.DOUBLE, Type.USERNAME, invalid);

        // INTERVAL_D_S and TIMESTAMP reach DOUBLE through the shared identity, unlike DATE, which
        // uses castNumber.
        register(Type.DOUBLE, Type.INTERVAL_D_S, identity);
        register(Type.DOUBLE, Type.TIMESTAMP, identity);
        register(Type.DOUBLE, Type.COMPLEX, castNumber);
        register(Type.DOUBLE, Type.DEPRECATED_USERID, new com.torneno.core.type.doublefp.CastUserId());
        register(Type.DOUBLE, Type.TIME, castTime);
        register(Type.DOUBLE, Type.STRING_KEY, invalid);

        register(Type.DOUBLE, Type.STRING, castString);
        register(Type.DOUBLE, Type.EMAIL_ADDRESS, castString);
        register(Type.DOUBLE, Type.CHARSTRING, castString);
        register(Type.DOUBLE, Type.DATE_WITH_TZ, castDateWithTimezone);
        register(Type.DOUBLE, Type.TIMESTAMP_WITH_TZ, castNumber);

        register(Type.DOUBLE, Type.FRACTION, castNumber);
        register(Type.DOUBLE, Type.LIST, head);
      }

      {
        // Double list
        com.torneno.core.type.list_of_doublefp.CastListOfNumber castNumber = new com.torneno.core.type.list_of_doublefp.CastListOfNumber();
        com.torneno.core.type.list_of_doublefp.CastListOfString castString = new com.torneno.core.type.list_of_doublefp.CastListOfString();
        // One CastDoubleFilterVariant built with GROUP serves the user-or-group and
        // email-recipient lists; document-or-folder lists get a separate filter built with null
        // and true.
        CastDoubleFilterVariant filter = new CastDoubleFilterVariant(Type.GROUP);

        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_DOUBLE, identity);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_USERNAME, invalid);

        // As in the scalar row, interval and timestamp lists map to identity, while integer, big
        // rational and integer-key lists go through castNumber.
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_INTERVAL_D_S, identity);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_TIMESTAMP, identity);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_INTEGER, castNumber);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_BIG_RATIONAL, castNumber);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_INTEGER_KEY, castNumber);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_USER_OR_GROUP, filter);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_EMAIL_RECIPIENT, filter);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_DOCUMENT_OR_FOLDER, new CastDoubleFilterVariant(null, true));
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_STRING_KEY, empty);

        // One list CastListOfString serves string, character-string and email-address lists.
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_STRING, castString);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_CHARSTRING, castString);
        register(Type.LIST_OF_DOUBLE, Type.LIST_OF_EMAIL_ADDRESS, castString);
      }
    }

    {
      // Fraction

      com.torneno.core.type.fraction.CastString castString = new com.torneno.core.type.fraction.CastString();
      // FRACTION from INTEGER and from DOUBLE share one fraction CastNumber, and the two text
      // sources share one fraction CastString.
      com.torneno.core.type.fraction.CastNumber castNumber = new com.torneno.core.type.fraction.CastNumber();

      register(Type.FRACTION, Type.FRACTION, identity);
      register(Type.FRACTION, Type.NULL, cn);
      register(Type.FRACTION, Type.INTEGER, castNumber);
      register(Type.FRACTION, Type.STRING, castString);
      register(Type.FRACTION, Type.CHARSTRING, castString);
      register(Type.FRACTION, Type.DOUBLE, castNumber);
      register(Type.FRACTION, Type.LIST, head);
    }

    {
      // INTERVAL_Y_M gets new round, string and number instances rather than reusing the INTEGER
      // row's; INTEGER and BOOLEAN reach it through identity.
      CastNumberRound round = new CastNumberRound();
      com.torneno.core.type.integer.CastString intString = new com.torneno.core.type.integer.CastString();
      CastNumber num = new CastNumber();

      register(Type.INTERVAL_Y_M, Type.INTERVAL_Y_M, identity);
      register(Type.INTERVAL_Y_M, Type.INTEGER, identity);
      register(Type.INTERVAL_Y_M, Type.BOOLEAN, identity);
      register(Type.INTERVAL_Y_M, Type.NULL, cn);
      register(Type.INTERVAL_Y_M, Type.LIST, head);
      register(Type.INTERVAL_Y_M, Type.DOUBLE, round);
      register(Type.INTERVAL_Y_M, Type.STRING, intString);
      register(Type.INTERVAL_Y_M, Type.CHARSTRING, intString);
      register(Type.INTERVAL_Y_M, Type.DATE_WITH_TZ, num);
      register(Type.INTERVAL_Y_M, Type.TIMESTAMP_WITH_TZ, num);
    }

    {
      // The list row holds only identity casts, for integer, interval and boolean lists.
      register(Type.LIST_OF_INTERVAL_Y_M, Type.LIST_OF_INTEGER, identity);
      register(Type.LIST_OF_INTERVAL_Y_M, Type.LIST_OF_INTERVAL_Y_M, identity);
      register(Type.LIST_OF_INTERVAL_Y_M, Type.LIST_OF_BOOLEAN, identity);
    }

    // INTERVAL_D_S inherits from DOUBLE
    inheritType(Type.INTERVAL_D_S, Type.DOUBLE);
    // LIST_INTERVAL_D_S inherits from LIST_OF_DOUBLE
    inheritType(Type.LIST_OF_INTERVAL_D_S, Type.LIST_OF_DOUBLE);
    {
      // Both inheritType calls above run after the DOUBLE and LIST_OF_DOUBLE blocks, so
      // INTERVAL_D_S takes, for example, DOUBLE's INTERVAL_D_S cell and so gets identity from
      // itself, and the list row takes LIST_OF_DOUBLE's filters. DOUBLE cells filled later, such
      // as its ENCRYPTED_TEXT and EVALUATION_ERROR sources, are not copied.
      com.torneno.core.type.complex.CastNumber castNumber = new com.torneno.core.type.complex.CastNumber();
      com.torneno.core.type.complex.CastString castString = new com.torneno.core.type.complex.CastString();

      register(Type.COMPLEX, Type.NULL, cn);
      register(Type.COMPLEX, Type.COMPLEX, identity);
      register(Type.COMPLEX, Type.DOUBLE, castNumber);
      register(Type.COMPLEX, Type.INTEGER, castNumber);
      register(Type.COMPLEX, Type.LIST, head);
      // DEFERRED goes through CastViaDouble rather than invalid.
      register(Type.COMPLEX, Type.DEFERRED, new CastViaDouble());
      register(Type.COMPLEX, Type.STRING, castString);
      register(Type.COMPLEX, Type.CHARSTRING, castString);
    }

    {
      // DEPRECATED_USERID takes text and usernames through identity; its three numeric sources
      // each get a new userid CastNumber.
      register(Type.DEPRECATED_USERID, Type.NULL, cn);
      register(Type.DEPRECATED_USERID, Type.DEPRECATED_USERID, identity);
      register(Type.DEPRECATED_USERID, Type.USERNAME, identity);
      register(Type.DEPRECATED_USERID, Type.STRING, identity);
      register(Type.DEPRECATED_USERID, Type.CHARSTRING, identity);

      register(Type.DEPRECATED_USERID, Type.INTEGER, new com.torneno.core.type.userid.CastNumber());
      register(Type.DEPRECATED_USERID, Type.INTEGER_KEY, new com.torneno.core.type.userid.CastNumber());
      register(Type.DEPRECATED_USERID, Type.DOUBLE, new com.torneno.core.type.userid.CastNumber());
    }

    {
      register(Type.LIST_OF_DEPRECATED_USERID, Type.LIST_OF_DEPRECATED_USERID, identity);
    }

    {
      // Opaque integer key
      register(Type.OPAQUE_INTEGER_KEY, Type.NULL, cn);
      // DEFERRED maps to invalid and LIST to head; the list row gets its own
      // CastInvalidFromGenericList for LIST.
      register(Type.OPAQUE_INTEGER_KEY, Type.DEFERRED, invalid);
      register(Type.OPAQUE_INTEGER_KEY, Type.LIST, head);
    }
    {
      // LIST of Opaque integer key
      register(Type.LIST_OF_OPAQUE_INTEGER_KEY, Type.LIST, new CastInvalidFromGenericList());
      register(Type.LIST_OF_OPAQUE_INTEGER_KEY, Type.LIST_OF_OPAQUE_INTEGER_KEY, identity);
    }
    {
      // LIST of opaque process
      register(Type.LIST_OF_OPAQUE_PROCESS, Type.LIST, new CastInvalidFromGenericList());
    }
    {
      // In init the REFERENCE row accepts NULL, itself and LIST; DEFERRED maps to invalid.
      register(Type.REFERENCE, Type.NULL, cn);
      register(Type.REFERENCE, Type.REFERENCE, identity);
      register(Type.REFERENCE, Type.LIST, head);
      register(Type.REFERENCE, Type.DEFERRED, invalid);
    }

    {
      register(Type.LIST_OF_REFERENCE, Type.LIST_OF_REFERENCE, identity);
      register(Type.LIST_OF_REFERENCE, Type.LIST, new com.torneno.core.type.list_of_reference.CastList());
      // DEFERRED maps to a CastLiteral holding an empty Integer array.
      register(Type.LIST_OF_REFERENCE, Type.DEFERRED, new CastLiteral(new Integer[0]));
    }

    {
      // STRING KEY Match
      {
        // Text and usernames reach STRING_KEY through identity, while PASSWORD, INTEGER_KEY,
        // BOOLEAN and the date, time and interval types map to invalid.
        register(Type.STRING_KEY, Type.NULL, cn);

        register(Type.STRING_KEY, Type.STRING, identity);
        register(Type.STRING_KEY, Type.USERNAME, identity);
        register(Type.STRING_KEY, Type.CHARSTRING, identity);
        register(Type.STRING_KEY, Type.PASSWORD, invalid);
        register(Type.STRING_KEY, Type.INTERVAL_D_S, invalid);
        register(Type.STRING_KEY, Type.INTERVAL_Y_M, invalid);
        register(Type.STRING_KEY, Type.TIME, invalid);
        register(Type.STRING_KEY, Type.TIMESTAMP, invalid);
        register(Type.STRING_KEY, Type.TIMESTAMP_WITH_TZ, invalid);
        register(Type.STRING_KEY, Type.DATE, invalid);
        register(Type.STRING_KEY, Type.DATE_WITH_TZ, invalid);
        register(Type.STRING_KEY, Type.INTEGER_KEY, invalid);
        // A new string-package CastUserId, separate from the CHARSTRING and USERNAME rows'
        // instances.
        register(Type.STRING_KEY, Type.DEPRECATED_USERID, new com.torneno.core.type.string.CastUserId());
        register(Type.STRING_KEY, Type.BOOLEAN, invalid);
        register(Type.STRING_KEY, Type.LIST, head);
      }

      // LIST STRING KEY Match
      {

        // One CastInvalidToGenericList serves the integer, double, opaque integer key and opaque
        // process lists, while generic LIST and LIST_OF_EVENT each get a CastToOrNull with
        // LIST_OF_STRING.
        CastInvalidToGenericList invalidListToList = new CastInvalidToGenericList();
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_STRING_KEY, identity);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_USERNAME, identity);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_PASSWORD, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_INTERVAL_D_S, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_INTERVAL_Y_M, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_TIMESTAMP, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_TIMESTAMP_WITH_TZ, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_DATE_WITH_TZ, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_INTEGER_KEY, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_DATE, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_TIME, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_BOOLEAN, invalid);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_INTEGER, invalidListToList);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_OPAQUE_INTEGER_KEY, invalidListToList);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_OPAQUE_PROCESS, invalidListToList);
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_DOUBLE, invalidListToList);
        register(Type.LIST_OF_STRING_KEY, Type.LIST, new CastToOrNull(Type.LIST_OF_STRING));
        register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_EVENT, new CastToOrNull(Type.LIST_OF_STRING));

      }

    }

    {
      // USER ID Match / baseline
      {

        // Text, string keys and opaque string keys reach USERNAME through identity. EVENT goes
        // through the shared CastNull like NULL, while the numeric, boolean, document-or-folder,
        // opaque integer key, opaque process, date, time and interval sources map to invalid.
        register(Type.USERNAME, Type.CHARSTRING, identity);
        register(Type.USERNAME, Type.USERNAME, identity);
        register(Type.USERNAME, Type.STRING, identity);
        register(Type.USERNAME, Type.DEPRECATED_USERID, new com.torneno.core.type.string.CastUserId());
        register(Type.USERNAME, Type.LIST, head);
        register(Type.USERNAME, Type.STRING_KEY, identity);
        register(Type.USERNAME, Type.OPAQUE_STRING_KEY, identity);
        register(Type.USERNAME, Type.NULL, cn);
        register(Type.USERNAME, Type.EVENT, cn);
        register(Type.USERNAME, Type.OPAQUE_INTEGER_KEY, invalid);
        register(Type.USERNAME, Type.OPAQUE_PROCESS, invalid);
        register(Type.USERNAME, Type.INTEGER_KEY, invalid);
        register(Type.USERNAME, Type.INTEGER, invalid);
        register(Type.USERNAME, Type.DOUBLE, invalid);
        register(Type.USERNAME, Type.BOOLEAN, invalid);
        register(Type.USERNAME, Type.DOCUMENT_OR_FOLDER, invalid);
        register(Type.USERNAME, Type.DATE, invalid);
        register(Type.USERNAME, Type.DATE_WITH_TZ, invalid);
        register(Type.USERNAME, Type.INTERVAL_D_S, invalid);
        register(Type.USERNAME, Type.INTERVAL_Y_M, invalid);
        register(Type.USERNAME, Type.TIME, invalid);
        register(Type.USERNAME, Type.TIMESTAMP, invalid);
        register(Type.USERNAME, Type.TIMESTAMP_WITH_TZ, invalid);
      }
    }

    // Safe URI
    {

      {
        {
          // Each text row gets its own safe_uri CastString, and DEFERRED maps to invalid.
          register(Type.SAFE_URI, Type.SAFE_URI,identity);
          register(Type.SAFE_URI, Type.STRING, new com.torneno.core.type.safe_uri.CastString());
          register(Type.SAFE_URI, Type.CHARSTRING, new com.torneno.core.type.safe_uri.CastString());
          register(Type.SAFE_URI, Type.LIST, head);
          register(Type.SAFE_URI, Type.DEFERRED, invalid);
        }
      }

      {
        // List of Safe URI
        {
          register ( Type.LIST_OF_SAFE_URI, Type.LIST_OF_SAFE_URI,identity );
          register ( Type.LIST_OF_SAFE_URI, Type.LIST_OF_STRING, new com.torneno.core.type.safe_uri.CastListOfString());
          register ( Type.LIST_OF_SAFE_URI, Type.LIST_OF_CHARSTRING, new com.torneno.core.type.safe_uri.CastListOfString());
          // For the list row, DEFERRED maps to CastListStrictDefault rather than invalid.
          register ( Type.LIST_OF_SAFE_URI, Type.DEFERRED, new CastListStrictDefault() );
        }

      }

    }

    {
      // A record reference casts to text and string keys as is; DEFERRED, text and string keys do not cast to one
      register(Type.DEFERRED, Type.RECORD_REFERENCE, invalid);
      register(Type.RECORD_REFERENCE, Type.DEFERRED, invalid);
      register(Type.RECORD_REFERENCE, Type.STRING, invalid);
      register(Type.RECORD_REFERENCE, Type.CHARSTRING, invalid);
      register(Type.RECORD_REFERENCE, Type.STRING_KEY, invalid);
      // STRING needs its own cell here because inheritType has already run; CHARSTRING's cell on
      // the next line is not copied to it.
      register(Type.STRING, Type.RECORD_REFERENCE, identity);
      register(Type.CHARSTRING, Type.RECORD_REFERENCE, identity);
      register(Type.STRING_KEY, Type.RECORD_REFERENCE, identity);
      register(Type.RECORD_REFERENCE, Type.RECORD_REFERENCE, identity);
      register(Type.RECORD_REFERENCE, Type.LIST_OF_RECORD_REFERENCE, head); // takes the element of a list
      register(Type.RECORD_REFERENCE, Type.NULL, cn );
    }

    {
      // Lists of record references cast to lists of text and string keys as is; most other casts with them are invalid
      register(Type.DEFERRED, Type.LIST_OF_RECORD_REFERENCE, invalid);
      // DEFERRED and LIST_OF_VARIANT sources use separate CastListStrictDefault instances, and a
      // single RECORD_REFERENCE becomes a list through CastListDefault.
      register(Type.LIST_OF_RECORD_REFERENCE, Type.DEFERRED, new CastListStrictDefault());
      register(Type.LIST_OF_DEFERRED, Type.LIST_OF_RECORD_REFERENCE, invalid);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.LIST_OF_DEFERRED, invalid);
      register(Type.LIST, Type.LIST_OF_RECORD_REFERENCE, invalid);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.LIST, invalid);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.STRING, invalid);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.CHARSTRING, invalid);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.STRING_KEY, invalid);
      // The list rows have no inheritance, so LIST_OF_STRING and LIST_OF_CHARSTRING each need
      // their own cell.
      register(Type.LIST_OF_STRING, Type.LIST_OF_RECORD_REFERENCE, identity);
      register(Type.LIST_OF_CHARSTRING, Type.LIST_OF_RECORD_REFERENCE, identity);
      register(Type.LIST_OF_STRING_KEY, Type.LIST_OF_RECORD_REFERENCE, identity);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.RECORD_REFERENCE, new CastListDefault());
      register(Type.LIST_OF_RECORD_REFERENCE, Type.LIST_OF_RECORD_REFERENCE, identity);
      register(Type.LIST_OF_RECORD_REFERENCE, Type.LIST_OF_VARIANT, new CastListStrictDefault());
      register(Type.LIST_OF_RECORD_REFERENCE, Type.NULL, cn);

      // One CastRecordTypeUuid serves DEFERRED from both the scalar and the list UUID types.
      CastRecordTypeUuid castRecordTypeUuid = new CastRecordTypeUuid();
      register(Type.DEFERRED, Type.RECORDTYPE_UUID, castRecordTypeUuid);
      register(Type.DEFERRED, Type.LIST_OF_RECORDTYPE_UUID, castRecordTypeUuid);
    }

    {
      // LIST of String key Match
      {
        // One CastFilterVariant built with USERNAME serves the user-or-group and email-recipient
        // lists; each non-text list registered below for this row maps to the shared CastEmpty.
        CastFilterVariant usernameFilter = new CastFilterVariant(Type.USERNAME);

        register(Type.LIST_OF_USERNAME, Type.LIST_OF_USERNAME, identity);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_STRING, identity);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_STRING_KEY, identity);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_OPAQUE_STRING_KEY, identity);

        register(Type.LIST_OF_USERNAME, Type.LIST_OF_USER_OR_GROUP, usernameFilter);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_EMAIL_RECIPIENT, usernameFilter);

        register(Type.LIST_OF_USERNAME, Type.LIST_OF_INTEGER, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_DOUBLE, empty);

        register(Type.LIST_OF_USERNAME, Type.LIST_OF_OPAQUE_INTEGER_KEY, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_OPAQUE_PROCESS, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_INTEGER_KEY, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_BOOLEAN, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_DOCUMENT_OR_FOLDER, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_DATE, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_DATE_WITH_TZ, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_INTERVAL_D_S, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_INTERVAL_Y_M, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_TIME, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_TIMESTAMP, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_TIMESTAMP_WITH_TZ, empty);
        register(Type.LIST_OF_USERNAME, Type.LIST_OF_EVENT, empty);
      }

    }

    {
      // Opaque string key
      {
        // Mirrors OPAQUE_INTEGER_KEY: the shared CastNull for NULL, head for LIST and invalid for
        // DEFERRED.
        register(Type.OPAQUE_STRING_KEY, Type.NULL, cn);
        register(Type.OPAQUE_STRING_KEY, Type.LIST, head);
        register(Type.OPAQUE_STRING_KEY, Type.DEFERRED, invalid);
      }
      {
        // LIST of opaque string key
        register(Type.LIST_OF_OPAQUE_STRING_KEY, Type.LIST_OF_OPAQUE_STRING_KEY, identity);
      }
    }

    {
      // The bool CastNumber serves INTEGER, DOUBLE, INTERVAL_Y_M, TIME, INTEGER_KEY, COMPLEX and
      // FRACTION; INTERVAL_D_S uses CastNumberFloor, and DATE, TIMESTAMP and the two zoned types
      // use CastNumberTrue.
      com.torneno.core.type.bool.CastNumber bnum = new com.torneno.core.type.bool.CastNumber();
      CastNumberTrue cnt = new CastNumberTrue();
      CastNumberFloor cnf = new CastNumberFloor();
      com.torneno.core.type.bool.CastString stringCaster = new com.torneno.core.type.bool.CastString();

      register(Type.BOOLEAN, Type.NULL, cn);
      register(Type.BOOLEAN, Type.BOOLEAN, identity);
      register(Type.BOOLEAN, Type.INTEGER, bnum);
      register(Type.BOOLEAN, Type.DOUBLE, bnum);
      register(Type.BOOLEAN, Type.INTERVAL_Y_M, bnum);

      register(Type.BOOLEAN, Type.INTERVAL_D_S, cnf);
      register(Type.BOOLEAN, Type.DATE, cnt);
      register(Type.BOOLEAN, Type.TIMESTAMP, cnt);
      register(Type.BOOLEAN, Type.TIME, bnum);
      register(Type.BOOLEAN, Type.INTEGER_KEY, bnum);
      register(Type.BOOLEAN, Type.LIST, head);
      register(Type.BOOLEAN, Type.COMPLEX, bnum);
      register(Type.BOOLEAN, Type.FRACTION, bnum);
      register(Type.BOOLEAN, Type.DATE_WITH_TZ, cnt);
      register(Type.BOOLEAN, Type.TIMESTAMP_WITH_TZ, cnt);
      register(Type.BOOLEAN, Type.STRING, stringCaster);
      register(Type.BOOLEAN, Type.CHARSTRING, stringCaster);
    }

    {
      // list
      com.torneno.core.type.list_of_bool.CastListOfNumber castToNumber = new com.torneno.core.type.list_of_bool.CastListOfNumber();
      // Follows the scalar row's split between the number, floor and true casts source by source
      // for the lists it registers, and adds one string cast for string and character-string
      // lists.
      CastListOfNumberTrue castListCntToNumber = new CastListOfNumberTrue();
      CastListOfNumberFloor castListCnfToNumber = new CastListOfNumberFloor();
      com.torneno.core.type.list_of_bool.CastListOfString castListStringToString = new com.torneno.core.type.list_of_bool.CastListOfString();
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_BOOLEAN, identity);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_INTEGER, castToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_DOUBLE, castToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_INTERVAL_Y_M, castToNumber);

      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_INTERVAL_D_S, castListCnfToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_DATE, castListCntToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_TIMESTAMP, castListCntToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_TIME, castToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_INTEGER_KEY, castToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_FRACTION, castToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_DATE_WITH_TZ, castListCntToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_TIMESTAMP_WITH_TZ, castListCntToNumber);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_STRING, castListStringToString);
      register(Type.LIST_OF_BOOLEAN, Type.LIST_OF_CHARSTRING, castListStringToString);
    }

    {

      // NULL from DEFERRED uses the shared CastNull.
      register(Type.NULL, Type.DEFERRED, cn);

    }

    {
      // One variant CastString built with USERNAME covers the STRING, USERNAME and CHARSTRING
      // sources; integer and double lists each get their own list_of_union CastNumber built with
      // GROUP.
      com.torneno.core.type.variant.CastString tmp = new com.torneno.core.type.variant.CastString(Type.USERNAME);
      register(Type.USER_OR_GROUP, Type.STRING, tmp);
      register(Type.USER_OR_GROUP, Type.USERNAME, tmp);
      register(Type.USER_OR_GROUP, Type.CHARSTRING, tmp);

      com.torneno.core.type.list_of_variant.CastListOfString tmp2 = new com.torneno.core.type.list_of_variant.CastListOfString(Type.USERNAME);
      register(Type.LIST_OF_USER_OR_GROUP, Type.LIST_OF_STRING, tmp2);

      com.torneno.core.type.list_of_union.CastNumber cast1 = new com.torneno.core.type.list_of_union.CastNumber(
              Type.GROUP);
      register(Type.LIST_OF_USER_OR_GROUP, Type.LIST_OF_INTEGER, cast1);
      register(Type.LIST_OF_USER_OR_GROUP, Type.LIST_OF_DOUBLE, new com.torneno.core.type.list_of_union.CastNumber(
              Type.GROUP));
    }

    {
      // Repeats the USER_OR_GROUP text pattern with a new instance. The list row takes
      // LIST_OF_GROUP through CastNumber with GROUP and has dedicated casts for string lists and
      // generic lists.
      com.torneno.core.type.variant.CastString tmp = new com.torneno.core.type.variant.CastString(Type.USERNAME);
      register(Type.EMAIL_RECIPIENT, Type.STRING, tmp);
      register(Type.EMAIL_RECIPIENT, Type.USERNAME, tmp);
      register(Type.EMAIL_RECIPIENT, Type.CHARSTRING, tmp);

      com.torneno.core.type.list_of_union.CastNumber cast1 = new com.torneno.core.type.list_of_union.CastNumber(
              Type.GROUP);
      register(Type.LIST_OF_EMAIL_RECIPIENT, Type.LIST_OF_GROUP, cast1);
      register(Type.LIST_OF_EMAIL_RECIPIENT, Type.LIST_OF_STRING, new com.torneno.core.type.list_of_email_recipient.CastListOfString());
      register(Type.LIST_OF_EMAIL_RECIPIENT, Type.LIST, new com.torneno.core.type.list_of_email_recipient.CastList());
    }

    {
      // VARIANT from DEFERRED uses CastAny, and UNION from DEFERRED uses the union CastDefault.
      register(Type.VARIANT, Type.DEFERRED, new CastAny());
      com.torneno.core.type.union.CastDefault tmp = new com.torneno.core.type.union.CastDefault();
      register(Type.UNION, Type.DEFERRED, tmp);
    }

    {
      // Integer, double and document lists use three separate CastNumber instances built with
      // DOCUMENT; folder lists use one built with FOLDER, and user-or-group lists a list-package
      // CastList.
      com.torneno.core.type.list_of_union.CastNumber cast = new com.torneno.core.type.list_of_union.CastNumber(
              Type.DOCUMENT);
      register(Type.LIST_OF_DOCUMENT_OR_FOLDER, Type.LIST_OF_INTEGER, cast);
      register(Type.LIST_OF_DOCUMENT_OR_FOLDER, Type.LIST_OF_DOUBLE, new com.torneno.core.type.list_of_union.CastNumber(
              Type.DOCUMENT));

      com.torneno.core.type.list_of_union.CastNumber cast2 = new com.torneno.core.type.list_of_union.CastNumber(
              Type.DOCUMENT);
      register(Type.LIST_OF_DOCUMENT_OR_FOLDER, Type.LIST_OF_DOCUMENT, cast2);

      com.torneno.core.type.list_of_union.CastNumber cast3 = new com.torneno.core.type.list_of_union.CastNumber(
              Type.FOLDER);
      register(Type.LIST_OF_DOCUMENT_OR_FOLDER, Type.LIST_OF_FOLDER, cast3);

      register(Type.LIST_OF_DOCUMENT_OR_FOLDER, Type.LIST_OF_USER_OR_GROUP, new com.torneno.core.type.list.CastList());
    }

    {
      // Date registry

      com.torneno.core.type.date.CastNumber dateNum = new com.torneno.core.type.date.CastNumber();
      // INTEGER goes through the date CastIdentity rather than the shared identity. DOUBLE,
      // TIMESTAMP and the two zoned sources share the date CastNumber, and INTERVAL_D_S,
      // OPAQUE_PROCESS and OPAQUE_STRING_KEY map to invalid.
      com.torneno.core.type.date.CastString castString = new com.torneno.core.type.date.CastString();
      com.torneno.core.type.date.CastIdentity castDate = new com.torneno.core.type.date.CastIdentity();

      register(Type.DATE, Type.NULL, cn);
      register(Type.DATE, Type.DATE, identity);
      register(Type.DATE, Type.INTEGER, castDate);
      register(Type.DATE, Type.INTERVAL_D_S, invalid);
      register(Type.DATE, Type.OPAQUE_PROCESS, invalid);
      register(Type.DATE, Type.OPAQUE_STRING_KEY, invalid);
      register(Type.DATE, Type.LIST, head);
      register(Type.DATE, Type.DOUBLE, dateNum);
      register(Type.DATE, Type.TIMESTAMP, dateNum);
      register(Type.DATE, Type.DATE_WITH_TZ, dateNum);
      register(Type.DATE, Type.TIMESTAMP_WITH_TZ, dateNum);
      register(Type.DATE, Type.STRING, castString);
      register(Type.DATE, Type.CHARSTRING, castString);
    }

    {
      // Another date CastIdentity for integer lists; time and interval lists map to invalid, and
      // opaque process and string key lists map to the shared CastEmpty.
      com.torneno.core.type.date.CastIdentity listOfDateCastIdentity = new com.torneno.core.type.date.CastIdentity();
      register(Type.LIST_OF_DATE, Type.LIST_OF_DATE, identity);
      register(Type.LIST_OF_DATE, Type.LIST_OF_INTEGER, listOfDateCastIdentity);
      register(Type.LIST_OF_DATE, Type.LIST_OF_TIME, invalid);
      register(Type.LIST_OF_DATE, Type.LIST_OF_INTERVAL_D_S, invalid);
      register(Type.LIST_OF_DATE, Type.LIST_OF_OPAQUE_PROCESS, empty);
      register(Type.LIST_OF_DATE, Type.LIST_OF_OPAQUE_STRING_KEY, empty);
    }

    {
      // DOUBLE, TIMESTAMP and INTERVAL_D_S share the time CastNumberRound, TIMESTAMP_WITH_TZ gets
      // one built with NULL_TIME twice, and INTEGER uses the time CastNumber.
      com.torneno.core.type.time.CastNumberRound round = new com.torneno.core.type.time.CastNumberRound();
      com.torneno.core.type.time.CastNumber dateNum = new com.torneno.core.type.time.CastNumber();
      com.torneno.core.type.time.CastString timeCastString = new com.torneno.core.type.time.CastString();

      register(Type.TIME, Type.TIME, identity);
      register(Type.TIME, Type.NULL, cn);
      // Built with NULL_TIME, unlike the CastInvalid instances without arguments used elsewhere.
      register(Type.TIME, Type.DEFERRED, new CastInvalid(NULL_TIME));
      register(Type.TIME, Type.LIST, head);
      register(Type.TIME, Type.DOUBLE, round);
      register(Type.TIME, Type.TIMESTAMP, round);
      register(Type.TIME, Type.TIMESTAMP_WITH_TZ, new com.torneno.core.type.time.CastNumberRound(NULL_TIME, NULL_TIME));
      register(Type.TIME, Type.INTERVAL_D_S, round);
      // DATE and DATE_WITH_TZ each get their own CastLiteral holding 0.
      register(Type.TIME, Type.DATE, new CastLiteral(0));
      register(Type.TIME, Type.DATE_WITH_TZ, new CastLiteral(0));
      register(Type.TIME, Type.INTEGER, dateNum);
      register(Type.TIME, Type.STRING, timeCastString);
      register(Type.TIME, Type.CHARSTRING, timeCastString);
    }

    {
      // The LIST_OF_TIME row also takes scalar sources. DATE gets CastListDefault(0) and DEFERRED
      // gets CastListDefault(Integer.MIN_VALUE), while the scalar sources listed from INTEGER
      // onward share one CastListDefault built with NULL_TIME.
      register(Type.LIST_OF_TIME, Type.LIST_OF_TIME, identity);
      register(Type.LIST_OF_TIME, Type.LIST, new com.torneno.core.type.list.CastList());
      register(Type.LIST_OF_TIME, Type.NULL, cn);
      register(Type.LIST_OF_TIME, Type.DATE, new com.torneno.core.type.time.CastListDefault(0));

      com.torneno.core.type.time.CastListDefault listDefault = new com.torneno.core.type.time.CastListDefault(NULL_TIME);

      register(Type.LIST_OF_TIME, Type.INTEGER, listDefault);
      register(Type.LIST_OF_TIME, Type.CURRENCY, listDefault);
      register(Type.LIST_OF_TIME, Type.BINARY, listDefault);
      register(Type.LIST_OF_TIME, Type.BEAN, listDefault);
      register(Type.LIST_OF_TIME, Type.FIXED, listDefault);
      register(Type.LIST_OF_TIME, Type.TIMESTAMP_WITH_TZ, listDefault);
      register(Type.LIST_OF_TIME, Type.BLOB, listDefault);
      register(Type.LIST_OF_TIME, Type.SECURE_DATA, listDefault);
      register(Type.LIST_OF_TIME, Type.OPAQUE_INTEGER_KEY, listDefault);
      register(Type.LIST_OF_TIME, Type.OPAQUE_STRING_KEY, listDefault);
      register(Type.LIST_OF_TIME, Type.OPAQUE_PROCESS, listDefault);
      register(Type.LIST_OF_TIME, Type.COMPLEX, listDefault);
      register(Type.LIST_OF_TIME, Type.FRACTION, listDefault);
      register(Type.LIST_OF_TIME, Type.REFERENCE, listDefault);
      register(Type.LIST_OF_TIME, Type.RANGE, listDefault);
      register(Type.LIST_OF_TIME, Type.EXTERNAL_KEY, listDefault );
      register(Type.LIST_OF_TIME, Type.EXTERNAL_KEY_UNBOUND, listDefault );
      register(Type.LIST_OF_TIME, Type.INTEGER_KEY, listDefault );

      register(Type.LIST_OF_TIME, Type.IGNORE, listDefault);
      register(Type.LIST_OF_TIME, Type.ID_REFERENCE, listDefault);
      register(Type.LIST_OF_TIME, Type.ALIAS, listDefault);
      register(Type.LIST_OF_TIME, Type.DICTIONARY, listDefault);
      register(Type.LIST_OF_TIME, Type.MAP, listDefault);
      register(Type.LIST_OF_TIME, Type.RECORD, listDefault);
      register(Type.LIST_OF_TIME, Type.PROCESS_MODEL_FOLDER, listDefault);
      register(Type.LIST_OF_TIME, Type.LINKS_CHANNEL_FOLDER, listDefault);
      register(Type.LIST_OF_TIME, Type.DEFERRED, new com.torneno.core.type.time.CastListDefault(Integer.MIN_VALUE));
      register(Type.LIST_OF_TIME, Type.LIST_OF_BEAN, new CastInvalidToGenericList());
    }

    {
      // TIMESTAMP and DOUBLE share the timestamp CastIdentity, DATE, INTEGER and both zoned types
      // share the timestamp CastNumber, and INTERVAL_D_S maps to invalid.
      com.torneno.core.type.timestamp.CastNumber dateNum = new com.torneno.core.type.timestamp.CastNumber();
      com.torneno.core.type.timestamp.CastString timestampCastString = new com.torneno.core.type.timestamp.CastString();
      com.torneno.core.type.timestamp.CastIdentity castTimeStamp = new com.torneno.core.type.timestamp.CastIdentity();

      register(Type.TIMESTAMP, Type.NULL, cn);
      register(Type.TIMESTAMP, Type.LIST, head);
      register(Type.TIMESTAMP, Type.TIMESTAMP, castTimeStamp);
      register(Type.TIMESTAMP, Type.DOUBLE, castTimeStamp);
      register(Type.TIMESTAMP, Type.INTERVAL_D_S, invalid);
      register(Type.TIMESTAMP, Type.DATE, dateNum);
      register(Type.TIMESTAMP, Type.INTEGER, dateNum);
      register(Type.TIMESTAMP, Type.TIMESTAMP_WITH_TZ, dateNum);
      register(Type.TIMESTAMP, Type.DATE_WITH_TZ, dateNum);
      register(Type.TIMESTAMP, Type.STRING, timestampCastString);
      register(Type.TIMESTAMP, Type.CHARSTRING, timestampCastString);
    }

    {
      // A separate timestamp CastIdentity for double lists.
      com.torneno.core.type.timestamp.CastIdentity listOfTimestampCastIdentity = new com.torneno.core.type.timestamp.CastIdentity();
      register(Type.LIST_OF_TIMESTAMP, Type.LIST_OF_DOUBLE, listOfTimestampCastIdentity);
      register(Type.LIST_OF_TIMESTAMP, Type.LIST_OF_INTERVAL_D_S, invalid);
      register(Type.LIST_OF_TIMESTAMP, Type.LIST_OF_TIME, invalid);
    }

    {

      // DATE, INTEGER and DOUBLE share the date_with_tz CastNumber, while TIMESTAMP and
      // TIMESTAMP_WITH_TZ each get a dedicated cast.
      com.torneno.core.type.date_with_tz.CastNumber dateNum = new com.torneno.core.type.date_with_tz.CastNumber();
      com.torneno.core.type.date_with_tz.CastTimestamp tsDate = new com.torneno.core.type.date_with_tz.CastTimestamp();
      com.torneno.core.type.date_with_tz.CastTimestampWithTimezone twz = new com.torneno.core.type.date_with_tz.CastTimestampWithTimezone();

      com.torneno.core.type.date_with_tz.CastString dateWithTzCastString = new com.torneno.core.type.date_with_tz.CastString();

      register(Type.DATE_WITH_TZ, Type.NULL, cn);
      register(Type.DATE_WITH_TZ, Type.DATE_WITH_TZ, identity);
      register(Type.DATE_WITH_TZ, Type.LIST, head);
      register(Type.DATE_WITH_TZ, Type.INTERVAL_D_S, invalid);
      register(Type.DATE_WITH_TZ, Type.DATE, dateNum);
      register(Type.DATE_WITH_TZ, Type.INTEGER, dateNum);
      register(Type.DATE_WITH_TZ, Type.DOUBLE, dateNum);
      register(Type.DATE_WITH_TZ, Type.STRING, dateWithTzCastString);
      register(Type.DATE_WITH_TZ, Type.CHARSTRING, dateWithTzCastString);
      register(Type.DATE_WITH_TZ, Type.TIMESTAMP, tsDate);
      register(Type.DATE_WITH_TZ, Type.TIMESTAMP_WITH_TZ, twz);
    }

    {
      // In init this row gets only these two cells; registerInvalidDateTime adds more after init.
      register(Type.LIST_OF_DATE_WITH_TZ, Type.LIST_OF_INTERVAL_D_S, invalid);
      register(Type.LIST_OF_DATE_WITH_TZ, Type.LIST_OF_TIME, invalid);
    }

    {
      // DATE, TIMESTAMP, INTEGER and DOUBLE share the timestamp_with_tz CastNumber, and
      // DATE_WITH_TZ has a dedicated cast.
      com.torneno.core.type.timestamp_with_tz.CastNumber dateNum = new com.torneno.core.type.timestamp_with_tz.CastNumber();
      com.torneno.core.type.timestamp_with_tz.CastDateWithTimezone castDateWithTz = new com.torneno.core.type.timestamp_with_tz.CastDateWithTimezone();
      com.torneno.core.type.timestamp_with_tz.CastString timestampTzString = new com.torneno.core.type.timestamp_with_tz.CastString();

      register(Type.TIMESTAMP_WITH_TZ, Type.NULL, cn);
      register(Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP_WITH_TZ, identity);
      register(Type.TIMESTAMP_WITH_TZ, Type.INTERVAL_D_S, invalid);
      register(Type.TIMESTAMP_WITH_TZ, Type.LIST, head);
      register(Type.TIMESTAMP_WITH_TZ, Type.DATE, dateNum);
      register(Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP, dateNum);
      register(Type.TIMESTAMP_WITH_TZ, Type.INTEGER, dateNum);
      register(Type.TIMESTAMP_WITH_TZ, Type.DOUBLE, dateNum);
      register(Type.TIMESTAMP_WITH_TZ, Type.DATE_WITH_TZ, castDateWithTz);
      register(Type.TIMESTAMP_WITH_TZ, Type.STRING, timestampTzString);
      register(Type.TIMESTAMP_WITH_TZ, Type.CHARSTRING, timestampTzString);
    }

    {
      register(Type.LIST_OF_TIMESTAMP_WITH_TZ, Type.LIST_OF_TIME, invalid);
      register(Type.LIST_OF_TIMESTAMP_WITH_TZ, Type.LIST_OF_INTERVAL_D_S, invalid);
    }

    {
      // The list-package CastList handles LIST from LIST; NULL, DEFERRED, integer-key lists and
      // bean lists are registered right after it.
      com.torneno.core.type.list.CastList cast = new com.torneno.core.type.list.CastList();
      register(Type.LIST, Type.LIST, cast);
    }

    {
      register(Type.LIST, Type.NULL, cn);
    }

    register(Type.LIST, Type.DEFERRED, new CastListDefault());
    // Integer-key lists and bean lists each get a new CastInvalidToGenericList.
    register(Type.LIST, Type.LIST_OF_INTEGER_KEY, new CastInvalidToGenericList());
    register(Type.LIST, Type.LIST_OF_BEAN, new CastInvalidToGenericList());

    {
      // DICTIONARY uses the dictionary cast for itself and MAP, MAP uses the map cast for itself
      // and DICTIONARY, and RECORD_MAP uses the recordmap cast for MAP, DICTIONARY and RECORD. The
      // three rows handle a generic LIST differently and each maps DEFERRED to invalid.
      com.torneno.core.type.dictionary.CastFieldAddressable unrestricted = new com.torneno.core.type.dictionary.CastFieldAddressable();
      com.torneno.core.type.map.CastFieldAddressable restricted = new com.torneno.core.type.map.CastFieldAddressable();
      com.torneno.core.type.recordmap.CastFieldAddressable record = new com.torneno.core.type.recordmap.CastFieldAddressable();

      register(Type.DICTIONARY, Type.DICTIONARY, unrestricted);
      register(Type.DICTIONARY, Type.MAP, unrestricted);
      register(Type.DICTIONARY, Type.RECORD, new com.torneno.core.type.dictionary.CastRecord());
      register(Type.DICTIONARY, Type.RECORD_MAP, new com.torneno.core.type.map.CastRecordMap());
      register(Type.DICTIONARY, Type.LIST, new CastEmptyListOrInvalid());
      register(Type.DICTIONARY, Type.DEFERRED, invalid);

      register(Type.MAP, Type.MAP, restricted);
      register(Type.MAP, Type.DICTIONARY, restricted);
      register(Type.MAP, Type.RECORD, new com.torneno.core.type.map.CastRecord());
      register(Type.MAP, Type.RECORD_MAP, new com.torneno.core.type.map.CastRecordMap());
      register(Type.MAP, Type.LIST, new com.torneno.core.type.map.CastEmptyListOrInvalid());
      // A list of maps reaches MAP through the shared head.
      register(Type.MAP, Type.LIST_OF_MAP, head);
      register(Type.MAP, Type.DEFERRED, invalid);

      register(Type.RECORD_MAP, Type.MAP, record);
      register(Type.RECORD_MAP, Type.DICTIONARY, record);
      register(Type.RECORD_MAP, Type.RECORD, record);
      register(Type.RECORD_MAP, Type.LIST, new CastRecordMapList());
      register(Type.RECORD_MAP, Type.DEFERRED, invalid);
    }

    {
      // One CastFieldAddressableList takes lists of dictionaries, maps and records to a generic
      // LIST.
      CastFieldAddressableList cast = new CastFieldAddressableList();

      register(Type.LIST, Type.LIST_OF_DICTIONARY, cast);
      register(Type.LIST, Type.LIST_OF_MAP, cast);
      register(Type.LIST, Type.LIST_OF_RECORD, cast);
    }

    // The reverse of LIST from DEFERRED, with its own CastListToDefault.
    register(Type.DEFERRED, Type.LIST, new CastListToDefault());

    {
      // For RECORD, the record CastFieldAddressable is built with false for a RECORD source and
      // with true, as three separate instances, for the DICTIONARY, MAP and RECORD_MAP sources.
      register(Type.RECORD, Type.LIST, new com.torneno.core.type.record.CastList());
      register(Type.RECORD, Type.RECORD, new com.torneno.core.type.record.CastFieldAddressable(false));
      register(Type.RECORD, Type.DICTIONARY, new com.torneno.core.type.record.CastFieldAddressable(true));
      register(Type.RECORD, Type.MAP, new com.torneno.core.type.record.CastFieldAddressable(true));
      register(Type.RECORD, Type.RECORD_MAP, new com.torneno.core.type.record.CastFieldAddressable(true));
    }

    {
      // CONTEXT_REFERENCE and ID_REFERENCE convert into each other through two separate
      // context_reference CastIdReference instances, and LAMBDA reaches ID_REFERENCE through its
      // own cast.
      register(Type.CONTEXT_REFERENCE, Type.ID_REFERENCE, new com.torneno.core.type.context_reference.CastIdReference());
      register(Type.ID_REFERENCE, Type.CONTEXT_REFERENCE, new com.torneno.core.type.context_reference.CastIdReference());
      register(Type.ID_REFERENCE, Type.LAMBDA, new CastLambdaToIdReference());
      register(Type.ID_REFERENCE, Type.ID_REFERENCE, identity);
      register(Type.CONTEXT_REFERENCE, Type.CONTEXT_REFERENCE, identity);
      register(Type.DEFERRED, Type.CONTEXT_REFERENCE, new com.torneno.core.type.context_reference.CastContextReference());

      // IGNORE from DEFERRED maps to invalid.
      register(Type.IGNORE, Type.DEFERRED, invalid);

    }

    {
      // In init the BEAN row accepts only itself and EVALUATION_ERROR; DEFERRED maps to invalid.
      register(Type.BEAN, Type.BEAN, identity);
      register(Type.BEAN, Type.DEFERRED, invalid);
    }

    {
      // TYPE from INTEGER uses the type-package CastNumber.
      com.torneno.core.type.type.CastNumber castNumber = new com.torneno.core.type.type.CastNumber();

      register(Type.TYPE, Type.TYPE, identity);
      register(Type.TYPE, Type.INTEGER, castNumber);
    }

    // Bean lists from a generic LIST go through CastInvalidFromGenericList.
    register(Type.LIST_OF_BEAN, Type.LIST, new CastInvalidFromGenericList());

    {
      // SAVE takes STRING through identity and a single REACTION_TREE through a dedicated cast.
      // Its list row also takes a single REACTION_TREE, while lists of reaction trees map to
      // invalid in both rows.
      register(Type.SAVE, Type.STRING, identity);
      register(Type.SAVE, Type.CONTEXT_REFERENCE, invalid);
      register(Type.SAVE, Type.LIST_OF_SAVE, invalid);
      register(Type.SAVE, Type.LIST, head);
      register(Type.SAVE, Type.REACTION_TREE, new CastReactionTree());
      register(Type.LIST_OF_SAVE, Type.REACTION_TREE, new com.torneno.core.type.list_of_save.CastReactionTree());
      register(Type.LIST_OF_SAVE, Type.LIST_OF_REACTION_TREE, invalid);
      register(Type.SAVE, Type.LIST_OF_REACTION_TREE, invalid);

    }

    {
      // Follows the SAFE_URI pattern: a separate chart_color CastString for each text row, head
      // for LIST and invalid for DEFERRED.
      register(Type.CHART_COLOR, Type.CHART_COLOR, identity);
      register(Type.CHART_COLOR, Type.STRING, new com.torneno.core.type.chart_color.CastString());
      register(Type.CHART_COLOR, Type.CHARSTRING, new com.torneno.core.type.chart_color.CastString());
      register(Type.CHART_COLOR, Type.LIST, head);
      register(Type.CHART_COLOR, Type.DEFERRED, invalid);
    }

    {
      // CastListStrictDefault for DEFERRED, as in the SAFE_URI list row.
      register(Type.LIST_OF_CHART_COLOR, Type.LIST_OF_CHART_COLOR, identity);
      register(Type.LIST_OF_CHART_COLOR, Type.LIST_OF_STRING, new com.torneno.core.type.chart_color.CastListOfString());
      register(Type.LIST_OF_CHART_COLOR, Type.LIST_OF_CHARSTRING, new com.torneno.core.type.chart_color.CastListOfString());
      register(Type.LIST_OF_CHART_COLOR, Type.DEFERRED, new CastListStrictDefault());
    }

    // Encrypted text
    {
      // In this block, every source of ENCRYPTED_TEXT except NULL, itself and DECRYPTED_TEXT maps
      // to the shared invalid.
      register(Type.ENCRYPTED_TEXT, Type.CHARSTRING, invalid);
      register(Type.ENCRYPTED_TEXT, Type.STRING, invalid);
      register(Type.ENCRYPTED_TEXT, Type.LOCALE_STRING, invalid);
      register(Type.ENCRYPTED_TEXT, Type.INTEGER, invalid);
      register(Type.ENCRYPTED_TEXT, Type.DOUBLE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.INTEGER_KEY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.REFERENCE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.STRING_KEY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.EVENT, invalid);
      register(Type.ENCRYPTED_TEXT, Type.EMAIL_ADDRESS, invalid);
      register(Type.ENCRYPTED_TEXT, Type.BOOLEAN, invalid);
      // A new CastNull rather than the shared cn; register accepts either because the cell was
      // empty.
      register(Type.ENCRYPTED_TEXT, Type.NULL, new CastNull());
      register(Type.ENCRYPTED_TEXT, Type.INTERVAL_Y_M, invalid);
      register(Type.ENCRYPTED_TEXT, Type.INTERVAL_D_S, invalid);
      register(Type.ENCRYPTED_TEXT, Type.COMPLEX, invalid);
      register(Type.ENCRYPTED_TEXT, Type.FRACTION, invalid);
      register(Type.ENCRYPTED_TEXT, Type.PASSWORD, invalid);
      register(Type.ENCRYPTED_TEXT, Type.DEPRECATED_USERID, invalid);
      register(Type.ENCRYPTED_TEXT, Type.VARIANT, invalid);
      register(Type.ENCRYPTED_TEXT, Type.UNION, invalid);
      register(Type.ENCRYPTED_TEXT, Type.USER_OR_GROUP, invalid);
      register(Type.ENCRYPTED_TEXT, Type.DOCUMENT_OR_FOLDER, invalid);
      register(Type.ENCRYPTED_TEXT, Type.EMAIL_RECIPIENT, invalid);
      register(Type.ENCRYPTED_TEXT, Type.RANGE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.EXTERNAL_KEY, invalid );
      register(Type.ENCRYPTED_TEXT, Type.EXTERNAL_KEY_UNBOUND, invalid );
      register(Type.ENCRYPTED_TEXT, Type.DICTIONARY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.MAP, invalid);
      register(Type.ENCRYPTED_TEXT, Type.RECORD, invalid);
      register(Type.ENCRYPTED_TEXT, Type.DATE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.TIMESTAMP, invalid);
      register(Type.ENCRYPTED_TEXT, Type.TIME, invalid);
      register(Type.ENCRYPTED_TEXT, Type.DATE_WITH_TZ, invalid);
      register(Type.ENCRYPTED_TEXT, Type.TIMESTAMP_WITH_TZ, invalid);
      register(Type.ENCRYPTED_TEXT, Type.LIST, invalid);
      register(Type.ENCRYPTED_TEXT, Type.BEAN, invalid);
      register(Type.ENCRYPTED_TEXT, Type.LIST_OF_BEAN, invalid);
      register(Type.ENCRYPTED_TEXT, Type.CURRENCY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.BINARY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.ALIAS, invalid);
      register(Type.ENCRYPTED_TEXT, Type.ARRAY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.OPAQUE_PROCESS, invalid);
      register(Type.ENCRYPTED_TEXT, Type.OPAQUE_STRING_KEY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.OPAQUE_INTEGER_KEY, invalid);
      register(Type.ENCRYPTED_TEXT, Type.FIXED, invalid);
      register(Type.ENCRYPTED_TEXT, Type.BLOB, invalid);
      register(Type.ENCRYPTED_TEXT, Type.SECURE_DATA, invalid);
      register(Type.ENCRYPTED_TEXT, Type.ID_REFERENCE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.CONTEXT_REFERENCE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.TYPE, invalid);
      register(Type.ENCRYPTED_TEXT, Type.DEFERRED, invalid);

      // Casts from ENCRYPTED_TEXT are invalid
      register(Type.CHARSTRING, Type.ENCRYPTED_TEXT, invalid);
      // STRING needs its own cell because inheritType ran before CHARSTRING's ENCRYPTED_TEXT cell
      // was filled.
      register(Type.STRING, Type.ENCRYPTED_TEXT, invalid);
      register(Type.INTEGER, Type.ENCRYPTED_TEXT, invalid);
      register(Type.DOUBLE, Type.ENCRYPTED_TEXT, invalid);
      register(Type.INTEGER_KEY, Type.ENCRYPTED_TEXT, invalid);
      register(Type.DEFERRED, Type.ENCRYPTED_TEXT, invalid);

      // DECRYPTED_TEXT casts to ENCRYPTED_TEXT
      register(Type.ENCRYPTED_TEXT, Type.ENCRYPTED_TEXT, identity);
      // Unlike the sources above, DECRYPTED_TEXT gets a dedicated cast into ENCRYPTED_TEXT.
      register(Type.ENCRYPTED_TEXT, Type.DECRYPTED_TEXT, new CastToEncryptedTextDataType());
    }

    {
      // The listed list sources map to invalid, and identity is kept only for the list's own type.
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_USERNAME, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_DATE, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_TIMESTAMP, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_USER_OR_GROUP, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_DOCUMENT_OR_FOLDER, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_INTERVAL_D_S, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_EVENT_ID, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_EMAIL_ADDRESS, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_EMAIL_RECIPIENT, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_STRING_KEY, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_STRING, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_CHARSTRING, invalid);
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_NULL, invalid);
      // Casts from LIST_OF_ENCRYPTED_TEXT are invalid
      register(Type.LIST_OF_STRING, Type.LIST_OF_ENCRYPTED_TEXT, invalid);

      // LIST_OF_STRING from an encrypted list is set to invalid just above; this row keeps
      // identity for its own type.
      register(Type.LIST_OF_ENCRYPTED_TEXT, Type.LIST_OF_ENCRYPTED_TEXT, identity);
    }

    {
      // Mirrors the ENCRYPTED_TEXT row source by source. In init the reverse cells, text and
      // number targets from DECRYPTED_TEXT, stay empty; disallowCastsFromDecryptedText fills six
      // of them.
      register(Type.DECRYPTED_TEXT, Type.CHARSTRING, invalid);
      register(Type.DECRYPTED_TEXT, Type.STRING, invalid);
      register(Type.DECRYPTED_TEXT, Type.LOCALE_STRING, invalid);
      register(Type.DECRYPTED_TEXT, Type.INTEGER, invalid);
      register(Type.DECRYPTED_TEXT, Type.DOUBLE, invalid);
      register(Type.DECRYPTED_TEXT, Type.INTEGER_KEY, invalid);
      register(Type.DECRYPTED_TEXT, Type.REFERENCE, invalid);
      register(Type.DECRYPTED_TEXT, Type.STRING_KEY, invalid);
      register(Type.DECRYPTED_TEXT, Type.EVENT, invalid);
      register(Type.DECRYPTED_TEXT, Type.EMAIL_ADDRESS, invalid);
      register(Type.DECRYPTED_TEXT, Type.BOOLEAN, invalid);
      register(Type.DECRYPTED_TEXT, Type.NULL, new CastNull());
      register(Type.DECRYPTED_TEXT, Type.INTERVAL_Y_M, invalid);
      register(Type.DECRYPTED_TEXT, Type.INTERVAL_D_S, invalid);
      register(Type.DECRYPTED_TEXT, Type.COMPLEX, invalid);
      register(Type.DECRYPTED_TEXT, Type.FRACTION, invalid);
      register(Type.DECRYPTED_TEXT, Type.PASSWORD, invalid);
      register(Type.DECRYPTED_TEXT, Type.DEPRECATED_USERID, invalid);
      register(Type.DECRYPTED_TEXT, Type.VARIANT, invalid);
      register(Type.DECRYPTED_TEXT, Type.UNION, invalid);
      register(Type.DECRYPTED_TEXT, Type.USER_OR_GROUP, invalid);
      register(Type.DECRYPTED_TEXT, Type.DOCUMENT_OR_FOLDER, invalid);
      register(Type.DECRYPTED_TEXT, Type.EMAIL_RECIPIENT, invalid);
      register(Type.DECRYPTED_TEXT, Type.RANGE, invalid);
      register(Type.DECRYPTED_TEXT, Type.EXTERNAL_KEY, invalid );
      register(Type.DECRYPTED_TEXT, Type.EXTERNAL_KEY_UNBOUND, invalid );
      register(Type.DECRYPTED_TEXT, Type.DICTIONARY, invalid);
      register(Type.DECRYPTED_TEXT, Type.MAP, invalid);
      register(Type.DECRYPTED_TEXT, Type.RECORD, invalid);
      register(Type.DECRYPTED_TEXT, Type.DATE, invalid);
      register(Type.DECRYPTED_TEXT, Type.TIMESTAMP, invalid);
      register(Type.DECRYPTED_TEXT, Type.TIME, invalid);
      register(Type.DECRYPTED_TEXT, Type.DATE_WITH_TZ, invalid);
      register(Type.DECRYPTED_TEXT, Type.TIMESTAMP_WITH_TZ, invalid);
      register(Type.DECRYPTED_TEXT, Type.LIST, invalid);
      register(Type.DECRYPTED_TEXT, Type.BEAN, invalid);
      register(Type.DECRYPTED_TEXT, Type.LIST_OF_BEAN, invalid);
      register(Type.DECRYPTED_TEXT, Type.CURRENCY, invalid);
      register(Type.DECRYPTED_TEXT, Type.BINARY, invalid);
      register(Type.DECRYPTED_TEXT, Type.ALIAS, invalid);
      register(Type.DECRYPTED_TEXT, Type.ARRAY, invalid);
      register(Type.DECRYPTED_TEXT, Type.OPAQUE_PROCESS, invalid);
      register(Type.DECRYPTED_TEXT, Type.OPAQUE_STRING_KEY, invalid);
      register(Type.DECRYPTED_TEXT, Type.OPAQUE_INTEGER_KEY, invalid);
      register(Type.DECRYPTED_TEXT, Type.FIXED, invalid);
      register(Type.DECRYPTED_TEXT, Type.BLOB, invalid);
      register(Type.DECRYPTED_TEXT, Type.SECURE_DATA, invalid);
      register(Type.DECRYPTED_TEXT, Type.ID_REFERENCE, invalid);
      register(Type.DECRYPTED_TEXT, Type.CONTEXT_REFERENCE, invalid);
      register(Type.DECRYPTED_TEXT, Type.TYPE, invalid);
      register(Type.DECRYPTED_TEXT, Type.DEFERRED, invalid);

      register(Type.DECRYPTED_TEXT, Type.DECRYPTED_TEXT, identity);
      // ENCRYPTED_TEXT reaches DECRYPTED_TEXT through CastToDecryptedTextDataType.
      register(Type.DECRYPTED_TEXT, Type.ENCRYPTED_TEXT, new CastToDecryptedTextDataType());
    }

    {
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_USERNAME, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_DATE, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_TIMESTAMP, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_USER_OR_GROUP, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_DOCUMENT_OR_FOLDER, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_INTERVAL_D_S, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_EVENT_ID, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_EMAIL_ADDRESS, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_EMAIL_RECIPIENT, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_STRING_KEY, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_STRING, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_CHARSTRING, invalid);
      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_NULL, invalid);

      // Casts from LIST_OF_DECRYPTED_TEXT are invalid
      register(Type.LIST_OF_STRING, Type.LIST_OF_DECRYPTED_TEXT, invalid);

      register(Type.LIST_OF_DECRYPTED_TEXT, Type.LIST_OF_DECRYPTED_TEXT, identity);
    }

    {
      // One CastEvaluationError instance is registered from EVALUATION_ERROR into every row listed
      // below. STRING and INTERVAL_D_S need their own cells, because their inheritance ran before
      // the CHARSTRING and DOUBLE cells were filled.
      CastEvaluationError evalError = new CastEvaluationError();
      register(Type.CHARSTRING, Type.EVALUATION_ERROR, evalError);
      register(Type.STRING, Type.EVALUATION_ERROR, evalError);
      register(Type.LOCALE_STRING, Type.EVALUATION_ERROR, evalError);
      register(Type.INTEGER, Type.EVALUATION_ERROR, evalError);
      register(Type.DOUBLE, Type.EVALUATION_ERROR, evalError);
      register(Type.INTEGER_KEY, Type.EVALUATION_ERROR, evalError);
      register(Type.REFERENCE, Type.EVALUATION_ERROR, evalError);
      register(Type.STRING_KEY, Type.EVALUATION_ERROR, evalError);
      register(Type.EVENT, Type.EVALUATION_ERROR, evalError);
      register(Type.EMAIL_ADDRESS, Type.EVALUATION_ERROR, evalError);
      register(Type.BOOLEAN, Type.EVALUATION_ERROR, evalError);
      register(Type.NULL, Type.EVALUATION_ERROR, evalError);
      register(Type.INTERVAL_Y_M, Type.EVALUATION_ERROR, evalError);
      register(Type.INTERVAL_D_S, Type.EVALUATION_ERROR, evalError);
      register(Type.COMPLEX, Type.EVALUATION_ERROR, evalError);
      register(Type.FRACTION, Type.EVALUATION_ERROR, evalError);
      register(Type.PASSWORD, Type.EVALUATION_ERROR, evalError);
      register(Type.DEPRECATED_USERID, Type.EVALUATION_ERROR, evalError);
      register(Type.VARIANT, Type.EVALUATION_ERROR, evalError);
      register(Type.UNION, Type.EVALUATION_ERROR, evalError);
      register(Type.USER_OR_GROUP, Type.EVALUATION_ERROR, evalError);
      register(Type.DOCUMENT_OR_FOLDER, Type.EVALUATION_ERROR, evalError);
      register(Type.EMAIL_RECIPIENT, Type.EVALUATION_ERROR, evalError);
      register(Type.RANGE, Type.EVALUATION_ERROR, evalError);
      register(Type.EXTERNAL_KEY, Type.EVALUATION_ERROR, evalError);
      register(Type.EXTERNAL_KEY_UNBOUND, Type.EVALUATION_ERROR, evalError);
      register(Type.DICTIONARY, Type.EVALUATION_ERROR, evalError);
      register(Type.MAP, Type.EVALUATION_ERROR, evalError);
      register(Type.RECORD, Type.EVALUATION_ERROR, evalError);
      register(Type.DATE, Type.EVALUATION_ERROR, evalError);
      register(Type.TIMESTAMP, Type.EVALUATION_ERROR, evalError);
      register(Type.TIME, Type.EVALUATION_ERROR, evalError);
      register(Type.DATE_WITH_TZ, Type.EVALUATION_ERROR, evalError);
      register(Type.TIMESTAMP_WITH_TZ, Type.EVALUATION_ERROR, evalError);
      register(Type.LIST, Type.EVALUATION_ERROR, evalError);
      register(Type.BEAN, Type.EVALUATION_ERROR, evalError);
      register(Type.LIST_OF_BEAN, Type.EVALUATION_ERROR, evalError);
      register(Type.CURRENCY, Type.EVALUATION_ERROR, evalError);
      register(Type.BINARY, Type.EVALUATION_ERROR, evalError);
      register(Type.ALIAS, Type.EVALUATION_ERROR, evalError);
      register(Type.ARRAY, Type.EVALUATION_ERROR, evalError);
      register(Type.OPAQUE_PROCESS, Type.EVALUATION_ERROR, evalError);
      register(Type.OPAQUE_STRING_KEY, Type.EVALUATION_ERROR, evalError);
      register(Type.OPAQUE_INTEGER_KEY, Type.EVALUATION_ERROR, evalError);
      register(Type.FIXED, Type.EVALUATION_ERROR, evalError);
      register(Type.BLOB, Type.EVALUATION_ERROR, evalError);
      register(Type.SECURE_DATA, Type.EVALUATION_ERROR, evalError);
      register(Type.ID_REFERENCE, Type.EVALUATION_ERROR, evalError);
      register(Type.CONTEXT_REFERENCE, Type.EVALUATION_ERROR, evalError);
      register(Type.TYPE, Type.EVALUATION_ERROR, evalError);
      register(Type.DEFERRED, Type.EVALUATION_ERROR, evalError);
      register(Type.PARSE_TREE, Type.EVALUATION_ERROR, evalError);
      register(Type.RECORD_ACTION, Type.EVALUATION_ERROR, evalError);
      register(Type.USER_FILTER, Type.EVALUATION_ERROR, evalError);
      register(Type.RECORD_FIELD, Type.EVALUATION_ERROR, evalError);
      register(Type.PORTAL_REFERENCE, Type.EVALUATION_ERROR, evalError);
      register(Type.PORTAL_PAGE_REFERENCE, Type.EVALUATION_ERROR, evalError);
      register(Type.SITE_REFERENCE, Type.EVALUATION_ERROR, evalError);
      register(Type.SITE_PAGE_REFERENCE, Type.EVALUATION_ERROR, evalError);

      // EVALUATION_ERROR from itself uses the shared identity.
      register(Type.EVALUATION_ERROR, Type.EVALUATION_ERROR, identity);
    }

    {
      // DEFERRED uses the rich_text CastDefault, and the list row wraps a single RICH_TEXT or
      // DEFERRED through two separate CastListDefault instances.
      register(Type.RICH_TEXT, Type.RICH_TEXT, identity);
      register(Type.RICH_TEXT, Type.LIST, head);
      register(Type.RICH_TEXT, Type.DEFERRED, new com.torneno.core.type.rich_text.CastDefault());
      register(Type.LIST_OF_RICH_TEXT, Type.LIST_OF_RICH_TEXT, identity);
      register(Type.LIST_OF_RICH_TEXT, Type.RICH_TEXT, new CastListDefault());
      register(Type.LIST_OF_RICH_TEXT, Type.DEFERRED, new CastListDefault());
    }

    {
      // Record type reference

      register(Type.RECORD_TYPE_REFERENCE, Type.RECORD_TYPE_REFERENCE, identity);
      // The constants from CastToRecordReferenceType and CastToRecordTypeReferenceList are each
      // registered in several cells. register accepts this because each cell is new, and a repeat
      // would be the same object.
      register(Type.RECORD_TYPE_REFERENCE, Type.RECORDTYPE_UUID, new com.torneno.core.type.record_type_reference.CastRecordTypeUuid());
      register(Type.RECORD_TYPE_REFERENCE, Type.DEFERRED, CastToRecordReferenceType.ATTEMPT_RECORD_TYPE_REFERENCE_CAST);
      register(Type.RECORD_TYPE_REFERENCE, Type.LIST_OF_RECORD_TYPE_REFERENCE, CastToRecordReferenceType.RECORD_TYPE_REFERENCE_LIST_CAST);
      // STRING again needs its own cell because inheritType has already run; the two text rows get
      // separate string-package CastRecordTypeReference instances.
      register(Type.STRING, Type.RECORD_TYPE_REFERENCE, new com.torneno.core.type.string.CastRecordTypeReference());
      register(Type.CHARSTRING, Type.RECORD_TYPE_REFERENCE, new com.torneno.core.type.string.CastRecordTypeReference());
      register(Type.DEFERRED, Type.RECORD_TYPE_REFERENCE, CastToRecordReferenceType.ATTEMPT_RECORD_TYPE_REFERENCE_CAST);
      register(Type.RECORD_TYPE_REFERENCE, Type.DICTIONARY, new CastDictionaryToRecordTypeReference());
      register(Type.LIST_OF_RECORD_TYPE_REFERENCE, Type.LIST_OF_RECORD_TYPE_REFERENCE, identity);
      // The list constant covers LIST and DEFERRED in both directions with
      // LIST_OF_RECORD_TYPE_REFERENCE.
      register(Type.LIST, Type.LIST_OF_RECORD_TYPE_REFERENCE, CastToRecordTypeReferenceList.ATTEMPT_RECORD_TYPE_REFERENCE_LIST_CAST);
      register(Type.DEFERRED, Type.LIST_OF_RECORD_TYPE_REFERENCE, CastToRecordTypeReferenceList.ATTEMPT_RECORD_TYPE_REFERENCE_LIST_CAST);
      register(Type.LIST_OF_RECORD_TYPE_REFERENCE, Type.LIST, CastToRecordTypeReferenceList.ATTEMPT_RECORD_TYPE_REFERENCE_LIST_CAST);
      register(Type.LIST_OF_RECORD_TYPE_REFERENCE, Type.DEFERRED, CastToRecordTypeReferenceList.ATTEMPT_RECORD_TYPE_REFERENCE_LIST_CAST);
      // A list of dictionaries and a single DICTIONARY both reach the list row, through separate
      // CastListDictionaryToRecordTypeReferenceList instances.
      register(Type.LIST_OF_RECORD_TYPE_REFERENCE, Type.LIST_OF_DICTIONARY, new CastListDictionaryToRecordTypeReferenceList());
      register(Type.LIST_OF_RECORD_TYPE_REFERENCE, Type.DICTIONARY, new CastListDictionaryToRecordTypeReferenceList());
    }

    // In init the KEYWORD and LIST_OF_KEYWORD rows hold only their identity cells.
    register(Type.KEYWORD, Type.KEYWORD, identity);
    register(Type.LIST_OF_KEYWORD, Type.LIST_OF_KEYWORD, identity);
  }


  /**
   * Reads an Integer leniently: digits are collected up to the first '.', any '-' makes the result
   * negative, and other characters are skipped. For "a-1b2.9" the digits are "12", the sign makes
   * "-12" and the result is -12. A null string, or one with no digits before the first '.', gives
   * null, and more digits than an int can hold, such as "9999999999", make Integer.parseInt throw
   * NumberFormatException.
   */
  public static Integer parseInteger(String istr) {
    Integer i = null;
    int digit = 0;
    boolean isNegative = false;


    StringBuilder bld = new StringBuilder();

    if (istr != null) {

      for (int n = 0; n < istr.length(); n = n + 1) {
        char c = istr.charAt(n);
        if (c >= '0' && c <= '9') {
          bld.append(c);
          digit = digit + 1;
        }

        else if (c == '-') {
          // The sign may appear anywhere, and repeats still give one minus: "--5" and "5-" both
          // give -5.
          isNegative = true;
        }
        else if (c == '.') {
          // Digits after the first '.' are dropped, so "7.99" gives 7 without rounding.
          break;
        }
      }

    }

    if (isNegative) {
      bld = new StringBuilder("-").append(bld);

    }

    String value = bld.toString();
    // Counting digits keeps input such as "-" or "abc" away from Integer.parseInt, which would
    // reject "-" or an empty string.
    if (digit != 0) {
      i = Integer.parseInt(value);
    }

    return i;
  }


  /*
   * Keeps the digits and the first '.', and makes the result negative if there is a '-' anywhere; any other
   * characters are ignored, so 3.14159.275 reads as 3.14159275.
   * @param str
   * @return Double
   */
  public static Double parseDouble(String str) {
    // The same lenient scan as parseInteger, but the fraction is kept; str must not be null,
    // because its length is read without a check. For "-.5" the scan collects ".5", the sign is
    // added and the result is -0.5; "." alone has no digits and gives null.
    Double i = null;
    int digit = 0;
    boolean isNegative = false;
    boolean hasDot = false;

    StringBuilder bld = new StringBuilder();

    for (int n = 0; n < str.length(); n = n + 1) {
      char c = str.charAt(n);
      if (c >= '0' && c <= '9') {
        bld.append(c);
        digit = digit + 1;
      }

      else if (c == '-') {
        isNegative = true;
      }
      else if (c == '.' && !hasDot) {
        bld.append('.');
        hasDot = true;
      }
    }

    if (isNegative) {
      bld = new StringBuilder("-").append(bld);

    }

    String value = bld.toString();
    // The dot is not counted as a digit, so "-." gives null instead of reaching
    // Double.parseDouble.
    if (digit != 0) {
      i = Double.parseDouble(value);
    }

    return i;
  }

  /**
   * Maps missing-number markers to null: Integer, Long and DateWithTimezone values whose intValue
   * is Integer.MIN_VALUE, and Double NaN. Any other value, including other Number types, is
   * returned as the same object.
   */
  protected static Number valueOf(Number number) {
    if (number == null) {
      return null;
    }

    // Long and DateWithTimezone are narrowed with intValue before the comparison, the same test as
    // for Integer.
    if (number instanceof Integer || number instanceof Long || number instanceof DateWithTimezone) {
      if (Integer.MIN_VALUE == number.intValue()) {
        return null;
      }
    } else if (number instanceof Double) {
      Double dble = (Double) number;
      if (dble.isNaN()) {
        return null;
      }
    }

    return number;
  }

  /**
   * Like valueOf, but the result is always a Double: NaN and the int minimum give null, and the
   * int maximum and its negation give the two infinities. Integer 7 gives 7.0, 2147483647 gives
   * positive infinity and -2147483647 gives negative infinity, while -2147483648, one lower, gives
   * null.
   */
  protected static Double valueOfDouble(Number number) {
    if (number == null) {
      return null;
    }

    if (number instanceof Double) {
      Double dble = (Double) number;
      if (dble.isNaN()) {
        return null;
      }
      return dble;
    } else if (number instanceof Integer || number instanceof Long) {
      int intVal = number.intValue();
      if (Integer.MIN_VALUE == intVal) {
        return null;
      }
      if (Integer.MAX_VALUE == intVal) {
        return Double.POSITIVE_INFINITY;
      }
      if (-Integer.MAX_VALUE == intVal) {
        return Double.NEGATIVE_INFINITY;
      }
    }

    // Reached by Integer and Long values outside the three special cases, and by every Number type
    // other than Double, Integer and Long, which skip the marker checks.
    return number.doubleValue();
  }

  /**
   * Converts an Integer millisecond count to java.sql.Time; null gives null.
   */
  public static Time toJavaTime(Integer value) {

    if (value == null) {
      return null;
    }
    long ms = value.longValue();
    // 86400000 ms is one day. For example, -1000 becomes 86399000 before rounding and
    // normalizing. Only one shift is applied, so values below -86400000 are still negative when
    // they reach normalizeTime.
    if (ms < 0) {
      ms += 86400000;
    }
    // The steps run in the order warn, round, normalize: WarningDetection.ms sees the shifted
    // value, and normalizeTime receives the rounded one.
    WarningDetection.ms(ms);
    ms = DateTimeUtils.roundToHundredthMillisecond(ms);
    ms = DateTimeUtils.normalizeTime(ms);
    return new Time(ms);
  }


  /**
   * Converts a java.util.Date through the private overload; a null date gives null rather than a
   * marker value.
   */
  public static Integer toKTime(final java.util.Date time){
    if (time == null) {
      return null;
    }

    long ms = time.getTime();
    WarningDetection.ms(ms);
    return toKTime(ms);
  }


  /**
   * The int result of DateTimeUtils.normalizeTime is the K time.
   */
  private static int toKTime(long ms){
    WarningDetection.ms(ms);
    return DateTimeUtils.normalizeTime(ms);

  }


  /**
   * Day conversion shared by the two public toJavaDate variants. Null and Integer.MIN_VALUE both
   * give null; Integer.MIN_VALUE is the marker that toKDate returns for a null date.
   */
  private static java.sql.Date toJavaDate(Integer value, boolean returnNullIfDateOverflow) {
    if (value == null) {
      return null;
    }

    if (value == Integer.MIN_VALUE) {
      return null;
    }

    // WarningDetection.date is evaluated first, so it runs even when the flag decides the outcome.
    // With returnNullIfDateOverflow false the value is converted whatever date returns; with it
    // true, a false result gives null.
    if (WarningDetection.date(value) || !returnNullIfDateOverflow) {
      // an out of range date is only converted when overflow is not to give null
      long numberOfUnitsToOffset = value + LONG_EPOCH;
      // Day 0 becomes 23741 times 86400000, which is 2051222400000 ms since the Java epoch; day -1
      // is 86400000 ms earlier.
      long numberOfMillisSinceEpoch = numberOfUnitsToOffset * 86400000L;
      return new java.sql.Date(numberOfMillisSinceEpoch);
    }

    return null;
  }

  /**
   * Converts any value that is not null and not Integer.MIN_VALUE, whatever WarningDetection.date
   * reports.
   */
  public static java.sql.Date toJavaDate(Integer value) {
    return toJavaDate(value, false);
  }

  /**
   * Also gives null for days that WarningDetection.date does not accept.
   */
  public static java.sql.Date toJavaDateNullOverflow(Integer value) {
    return toJavaDate(value, true);
  }

  /**
   * A null date gives Integer.MIN_VALUE, the marker that toJavaDate and valueOf turn back into
   * null; otherwise the day is taken from the date's milliseconds.
   */
  public static int toKDate(java.util.Date date) {
    if (date == null) {
      return Integer.MIN_VALUE;
    }

    long ms = date.getTime();

    WarningDetection.ms(ms);
    return toKDate(ms);
  }

  /**
   * Goes through the fractional day count from toKTimestamp and passes it to Tolerance.floor for
   * the whole day; for example, 2051265600000 ms reaches floor as 0.5.
   */
  public static int toKDate(final long ms) {
    WarningDetection.ms(ms);

    double d = toKTimestamp(ms);
    return Tolerance.floor(d);
  }

  /**
   *
   * @param timestamp date to convert to double
   * @return Double.NaN if timestamp is null, double representation of timestamp if not
   */
  public static double toKTimestamp(java.util.Date timestamp) {
    // NaN stands in for null here, and toTimestamp and toJavaTimestamp(Double) turn NaN back into
    // null.
    if (timestamp == null) {
      return Double.NaN;
    }

    long ms = timestamp.getTime();
    WarningDetection.ms(ms);
    return toKTimestamp(ms);
  }

  /**
   * Divides by a double literal, so the day count keeps its fraction: 2051222400000 ms gives
   * exactly 0, 2051265600000 ms gives 0.5, and 0 ms gives -23741.
   */
  public static double toKTimestamp(long ms) {

    WarningDetection.ms(ms);
    return ms / 8.64E07 - EPOCH;
  }

  /**
   * @deprecated Use {@link Cast#toTimestamp(double)}, which converts a primitive value the same way.
   */
  @Deprecated
  public static Timestamp toJavaTimestamp(Double value) {

    // Null and NaN give null. Any other value goes through the primitive overload, with the same
    // WarningDetection calls as toTimestamp.
    if (value == null) {
      return null;
    }

    if (Double.isNaN(value)) {
      return null;
    }

    double dbl = value;
    WarningDetection.date(dbl);

    long milliseconds = Cast.toJavaTimestamp(dbl);
    WarningDetection.ms(milliseconds);
    return new Timestamp(milliseconds);
  }

  /**
   * Converts a K timestamp (days) to a {@link Timestamp}; NaN gives null.
   */
  public static Timestamp toTimestamp(double talsatraTimestamp) {
    // NaN, the value toKTimestamp returns for a null date, gives null. Any other day count is
    // converted through toJavaTimestamp(double), and both the day value and the resulting
    // milliseconds are passed to WarningDetection.
    if (Double.isNaN(talsatraTimestamp)) {
      return null;
    }

    WarningDetection.date(talsatraTimestamp);

    final long milliseconds = Cast.toJavaTimestamp(talsatraTimestamp);
    WarningDetection.ms(milliseconds);

    return new Timestamp(milliseconds);
  }

  /**
   * The inverse of toKTimestamp: adds the offset back, lets Tolerance.prepareToFloor adjust the
   * day count, multiplies by the milliseconds in a day and truncates with the long cast. Before
   * the Tolerance step, day 0.5 is 23741.5 days, which is 2051265600000 ms.
   */
  public static long toJavaTimestamp(double date) {

    WarningDetection.date(date);

    double milliseconds = (date + EPOCH);
    milliseconds = Tolerance.prepareToFloor(milliseconds);
    // The cast to long drops any fraction of a millisecond, toward zero for negative products as
    // well as positive ones.
    return (long) (milliseconds * 8.64E07);
  }

  /**
   * Fills six static cells, CHARSTRING, STRING, INTEGER, DOUBLE, INTEGER_KEY and DEFERRED from
   * DECRYPTED_TEXT, with one new CastInvalid. init leaves these cells empty, and the flag is set
   * only after all six registrations have returned.
   */
  public static void disallowCastsFromDecryptedText() {
    // Runs only once: registering new instances over the existing ones would fail
    if (decryptedTextCastInvalidated) {
      return;
    }
    CastInvalid invalid = new CastInvalid();
    register(Type.CHARSTRING, Type.DECRYPTED_TEXT, invalid);
    register(Type.STRING, Type.DECRYPTED_TEXT, invalid);
    register(Type.INTEGER, Type.DECRYPTED_TEXT, invalid);
    register(Type.DOUBLE, Type.DECRYPTED_TEXT, invalid);
    register(Type.INTEGER_KEY, Type.DECRYPTED_TEXT, invalid);
    register(Type.DEFERRED, Type.DECRYPTED_TEXT, invalid);
    decryptedTextCastInvalidated = true;
  }

  /**
   * An inclusive check against MIN_K_DATE and MAX_K_DATE. NaN fails both comparisons and gives
   * false, and a fractional day such as 2909155.5 fails the upper bound.
   */
  public static boolean validateKTimeStamp(double kTimestamp) {
    return MIN_K_DATE <= kTimestamp && MAX_K_DATE >= kTimestamp;
  }

  /**
   * The int form of the same inclusive check: -378026 and 2909155 pass, while 2909156 fails.
   */
  public static boolean validateKTimeStamp(int kTimestamp) {
    return MIN_K_DATE <= kTimestamp && MAX_K_DATE >= kTimestamp;
  }
}
