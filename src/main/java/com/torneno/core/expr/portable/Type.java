/*
 * Defines the runtime type descriptor that expression values carry, and the registry through which
 * types are found. The static initializer builds every built-in type by pairing a type id with a
 * storage strategy. Some built-in types also get an external type or explicit null and default
 * storage values, and later definitions refer to earlier ones, so that order matters. A lookup by
 * id or QName tries the system-types cache, then a coupled datatype cache keyed by id, QName and
 * external id, and finally loads metadata from the environment and caches the new type. Each
 * instance hands value work (conversion, JSON, piecemeal reads and writes, validation) to its
 * storage. It lazily caches data derived from its datatype until resetTransientFields clears it
 * and bumps the epoch, while valueOf interns the null value and, where the storage allows it, one
 * Value per canonical storage object.
 */
package com.torneno.core.expr.portable;

import com.torneno.cache.CoupledCache;
import com.torneno.cache.CoupledElements;
import com.torneno.cache.CoupledKey;
import com.torneno.cache.CoupledKeyIndependent;
import com.torneno.cache.CoupledKeyShared;
import com.torneno.core.Constants;
import com.torneno.core.Data;
import com.torneno.core.data.Actor;
import com.torneno.core.data.BigNumber;
import com.torneno.core.data.Complex;
import com.torneno.core.data.CoreData;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.ExternalKey;
import com.torneno.core.data.ExternalKeyUnbound;
import com.torneno.core.data.Fraction;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.KeywordData;
import com.torneno.core.data.PortalPageReference;
import com.torneno.core.data.PortalReference;
import com.torneno.core.data.Range;
import com.torneno.core.data.Record;
import com.torneno.core.data.RecordAction;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.RecordTypeReference;
import com.torneno.core.data.Referable;
import com.torneno.core.data.SitePageReference;
import com.torneno.core.data.SiteReference;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.data.TranslationStringReference;
import com.torneno.core.data.TranslationVariableReference;
import com.torneno.core.data.UserFilter;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LambdaEvaluable;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.cdt.ComponentConstants;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataPointer;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.storage.LensGenerator;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.expr.portable.storage.StorageActivityClassParameter;
import com.torneno.core.expr.portable.storage.StorageActivityClassPseudoArrayParameter;
import com.torneno.core.expr.portable.storage.StorageActor;
import com.torneno.core.expr.portable.storage.StorageActorArray;
import com.torneno.core.expr.portable.storage.StorageAtomicInteger;
import com.torneno.core.expr.portable.storage.StorageAtomicIntegerArray;
import com.torneno.core.expr.portable.storage.StorageBigRational;
import com.torneno.core.expr.portable.storage.StorageBigRationalArray;
import com.torneno.core.expr.portable.storage.StorageComplex;
import com.torneno.core.expr.portable.storage.StorageComplexArray;
import com.torneno.core.expr.portable.storage.StorageContextReference;
import com.torneno.core.expr.portable.storage.StorageContextReferenceArray;
import com.torneno.core.expr.portable.storage.StorageDataPointer;
import com.torneno.core.expr.portable.storage.StorageDataPointerArray;
import com.torneno.core.expr.portable.storage.StorageDateWithTimezone;
import com.torneno.core.expr.portable.storage.StorageDateWithTimezoneArray;
import com.torneno.core.expr.portable.storage.StorageDeferred;
import com.torneno.core.expr.portable.storage.StorageDictionary;
import com.torneno.core.expr.portable.storage.StorageDictionaryArray;
import com.torneno.core.expr.portable.storage.StorageDouble;
import com.torneno.core.expr.portable.storage.StorageDoubleArray;
import com.torneno.core.expr.portable.storage.StorageDoubleTimestamp;
import com.torneno.core.expr.portable.storage.StorageDoubleTimestampArray;
import com.torneno.core.expr.portable.storage.StorageExpressionRuntimeExceptionArray;
import com.torneno.core.expr.portable.storage.StorageExpressionRuntimeExceptionAtom;
import com.torneno.core.expr.portable.storage.StorageExternalKey;
import com.torneno.core.expr.portable.storage.StorageExternalKeyArray;
import com.torneno.core.expr.portable.storage.StorageExternalKeyUnbound;
import com.torneno.core.expr.portable.storage.StorageExternalKeyUnboundArray;
import com.torneno.core.expr.portable.storage.StorageFraction;
import com.torneno.core.expr.portable.storage.StorageFractionArray;
import com.torneno.core.expr.portable.storage.StorageId;
import com.torneno.core.expr.portable.storage.StorageIdArray;
import com.torneno.core.expr.portable.storage.StorageImmutableDictionary;
import com.torneno.core.expr.portable.storage.StorageImmutableDictionaryArray;
import com.torneno.core.expr.portable.storage.StorageInteger;
import com.torneno.core.expr.portable.storage.StorageIntegerArray;
import com.torneno.core.expr.portable.storage.StorageIntegerBoolean;
import com.torneno.core.expr.portable.storage.StorageIntegerBooleanArray;
import com.torneno.core.expr.portable.storage.StorageIntegerDate;
import com.torneno.core.expr.portable.storage.StorageIntegerDateArray;
import com.torneno.core.expr.portable.storage.StorageIntegerKey;
import com.torneno.core.expr.portable.storage.StorageIntegerKeyArray;
import com.torneno.core.expr.portable.storage.StorageIntegerTime;
import com.torneno.core.expr.portable.storage.StorageIntegerTimeArray;
import com.torneno.core.expr.portable.storage.StorageKeyword;
import com.torneno.core.expr.portable.storage.StorageKeywordArray;
import com.torneno.core.expr.portable.storage.StorageLambda;
import com.torneno.core.expr.portable.storage.StorageLambdaArray;
import com.torneno.core.expr.portable.storage.StorageLocaleString;
import com.torneno.core.expr.portable.storage.StorageLocaleStringArray;
import com.torneno.core.expr.portable.storage.StorageObject;
import com.torneno.core.expr.portable.storage.StorageObjectArray;
import com.torneno.core.expr.portable.storage.StorageObjectError;
import com.torneno.core.expr.portable.storage.StorageObjectErrorArray;
import com.torneno.core.expr.portable.storage.StorageObjectNull;
import com.torneno.core.expr.portable.storage.StorageParseTree;
import com.torneno.core.expr.portable.storage.StorageParseTreeArray;
import com.torneno.core.expr.portable.storage.StoragePortalPageReference;
import com.torneno.core.expr.portable.storage.StoragePortalPageReferenceArray;
import com.torneno.core.expr.portable.storage.StoragePortalReference;
import com.torneno.core.expr.portable.storage.StoragePortalReferenceArray;
import com.torneno.core.expr.portable.storage.StoragePrimitiveByteArray;
import com.torneno.core.expr.portable.storage.StoragePrimitiveByteArrayArray;
import com.torneno.core.expr.portable.storage.StorageRange;
import com.torneno.core.expr.portable.storage.StorageRangeArray;
import com.torneno.core.expr.portable.storage.StorageReactionTree;
import com.torneno.core.expr.portable.storage.StorageReactionTreeArray;
import com.torneno.core.expr.portable.storage.StorageRecord;
import com.torneno.core.expr.portable.storage.StorageRecordAction;
import com.torneno.core.expr.portable.storage.StorageRecordActionArray;
import com.torneno.core.expr.portable.storage.StorageRecordArray;
import com.torneno.core.expr.portable.storage.StorageRecordField;
import com.torneno.core.expr.portable.storage.StorageRecordFieldArray;
import com.torneno.core.expr.portable.storage.StorageRecordMap;
import com.torneno.core.expr.portable.storage.StorageRecordMapArray;
import com.torneno.core.expr.portable.storage.StorageRecordReference;
import com.torneno.core.expr.portable.storage.StorageRecordReferenceArray;
import com.torneno.core.expr.portable.storage.StorageRecordRelationship;
import com.torneno.core.expr.portable.storage.StorageRecordRelationshipArray;
import com.torneno.core.expr.portable.storage.StorageRecordTypeReference;
import com.torneno.core.expr.portable.storage.StorageRecordTypeReferenceArray;
import com.torneno.core.expr.portable.storage.StorageSitePageReference;
import com.torneno.core.expr.portable.storage.StorageSitePageReferenceArray;
import com.torneno.core.expr.portable.storage.StorageSiteReference;
import com.torneno.core.expr.portable.storage.StorageSiteReferenceArray;
import com.torneno.core.expr.portable.storage.StorageString;
import com.torneno.core.expr.portable.storage.StorageStringArray;
import com.torneno.core.expr.portable.storage.StorageStringKey;
import com.torneno.core.expr.portable.storage.StorageStringKeyArray;
import com.torneno.core.expr.portable.storage.StorageStringPassword;
import com.torneno.core.expr.portable.storage.StorageStringPasswordArray;
import com.torneno.core.expr.portable.storage.StorageStringSentinel;
import com.torneno.core.expr.portable.storage.StorageStringSentinelArray;
import com.torneno.core.expr.portable.storage.StorageTimestampWithTimezone;
import com.torneno.core.expr.portable.storage.StorageTimestampWithTimezoneArray;
import com.torneno.core.expr.portable.storage.StorageTranslationStringReference;
import com.torneno.core.expr.portable.storage.StorageTranslationStringReferenceArray;
import com.torneno.core.expr.portable.storage.StorageTranslationVariableReference;
import com.torneno.core.expr.portable.storage.StorageTranslationVariableReferenceArray;
import com.torneno.core.expr.portable.storage.StorageType;
import com.torneno.core.expr.portable.storage.StorageTypeArray;
import com.torneno.core.expr.portable.storage.StorageUnion;
import com.torneno.core.expr.portable.storage.StorageUserFilter;
import com.torneno.core.expr.portable.storage.StorageUserFilterArray;
import com.torneno.core.expr.portable.storage.StorageUserId;
import com.torneno.core.expr.portable.storage.StorageUserIdArray;
import com.torneno.core.expr.portable.storage.StorageVariableConfig;
import com.torneno.core.expr.portable.storage.StorageVariableConfigArray;
import com.torneno.core.expr.portable.storage.StorageVariant;
import com.torneno.core.expr.portable.storage.StorageVariantArray;
import com.torneno.core.expr.portable.storage.StorageVariantLocalObject;
import com.torneno.core.expr.portable.storage.StorageVariantLocalObjectArray;
import com.torneno.core.expr.portable.storage.lens.Lens;
import com.torneno.core.expr.reaction.ReactionTree;
import com.torneno.core.expr.tree.VariableConfig;
import com.torneno.core.op.TypeCast;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.type.TypeException;
import com.torneno.core.type.XmlTypeRefAdapter;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.ObjectContainer;
import com.torneno.core.util.StrongObjectContainer;
import com.torneno.core.util.WeakObjectContainer;
import com.torneno.suiteapi.common.LocaleString;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TypeDataType
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "Type", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlJavaTypeAdapter(XmlTypeRefAdapter.class)
public final class Type<T> implements CoreData, ReadOnlyType {

	/**
	 * Used only by valueOf, to report calls that build values directly from the generic RECORD
	 * type.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(Type.class);
	static final long serialVersionUID = 1L;

	/**
	 * Orders types by getTypeId, with a null Type sorting before any non-null one; ids are
	 * compared as Long values, so the order follows the full 64-bit id.
	 */
	public static final Comparator<Type> TYPE_BY_ID_COMPARATOR = Comparator.nullsFirst(Comparator.comparing(Type::getTypeId));

	/**
	 * Shared zero-length arrays that are returned to callers or used as toArray templates; a
	 * zero-length array has no slots to write, so one instance serves every caller.
	 */
	private static final Type[] EMPTY_TYPE_ARRAY = {};
	private static final String[] EMPTY_STRING_ARRAY = {};
	private static final Integer[] EMPTY_INTEGER_ARRAY = {};

	/**
	 * Stays null until the first call of getDatatypeCache, which fetches the cache from the
	 * environment's cache factory and keeps it for the life of the class.
	 */
	private static CoupledCache datatypeCache = null;

	/**
	 * A cache of the system types.
	 */
	private static final SystemTypesCache SYSTEM_TYPES_CACHE = SystemTypesCache.getInstance();

	/**
	 * Configuration key handed to the cache factory; getDatatypeCache throws a
	 * NullPointerException naming this key when the factory returns no cache for it.
	 */
	public static final String DT_CACHE_CONFIG_KEY = "talsatra/cache/jcs-datatype-config.ccf";

	/**
	 * Returned by getInstancePropertyIndex when a property key is absent, so callers can test for
	 * it without catching anything.
	 */
	public static final int NOT_FOUND_INDEX = -1;

	/**
	 * Names of the type properties read through getTypeProperties by ixXsdChoiceGroup, isXsdList
	 * and getXsdNillableFlagForInstanceProperty, in that order.
	 */
	private static final String TYPE_PROPERTY_IS_XSD_CHOICE_GROUP = "isXsdChoiceGroup";
	private static final String TYPE_PROPERTY_IS_XSD_LIST = "isXsdList";
	private static final String TYPE_PROPERTY_IS_NILLABLE = "isNillable";

	/**
	 * Built once and used by the fromJson overloads that take no JsonConstants argument.
	 */
	private static final JsonConstants DEFAULT_JSON_CONSTANTS = new JsonConstants(new JsonConstantsBuilder());

	/**
	 * This namespace is used internally for getting qualified names for Types
	 * that are created by running {@link #getQualifiedName(String)} over
	 * an unqualified type name. In these cases, where we don't have explicit knowledge
	 * of namespace information, we'll lookup the type based on just the local portion
	 * of the QName, and use this namespace as a "wildcard" namespace in place of
	 * putting those types in some default namespace: {@code !WILDCARD!}
	 */
	public static final String WILDCARD_NS = "!WILDCARD!";

	/**
	 * Each built-in type constant is assigned exactly once in the static initializer below.
	 * Because these are blank finals, a constant can only be named there after its own assignment,
	 * so a type used as another's external type or default value must be defined first.
	 */
	public static final Type<Referable> CONTEXT_REFERENCE;
	public static final Type<Referable[]> LIST_OF_CONTEXT_REFERENCE;
	public static final Type<ExpressionRuntimeException> EVALUATION_ERROR;
	public static final Type<ExpressionRuntimeException[]> LIST_OF_EVALUATION_ERROR;
	public static final Type<Tree> PARSE_TREE;
	public static final Type<Tree[]> LIST_OF_PARSE_TREE;
	public static final Type<VariableConfig> VARIABLE_CONFIG;
	public static final Type<VariableConfig[]> LIST_OF_VARIABLE_CONFIG;
	public static final Type<AtomicInteger> UNSAFE_COUNTER;
	public static final Type<AtomicInteger[]> LIST_OF_UNSAFE_COUNTER;
	public static final Type<LambdaEvaluable> LAMBDA;
	public static final Type<LambdaEvaluable[]> LIST_OF_LAMBDA;
	public static final Type<DataPointer> DATA_POINTER;
	public static final Type<DataPointer[]> LIST_OF_DATA_POINTER;
	public static final Type<String> SENTINEL;
	public static final Type<String[]> LIST_OF_SENTINEL;
	public static final Type<Object> DEFERRED;
	public static final Type<Integer> INTEGER;
	public static final Type<Double> DOUBLE;
	public static final Type<String> STRING;
	public static final Type<String> USERNAME;
	public static final Type<Integer> GROUP;
	@Deprecated
	public static final Type<String> CURRENCY;
	public static final Type<Integer> DATE;
	public static final Type<Integer> TIME;
	public static final Type<Double> TIMESTAMP;
	public static final Type<byte[]> BINARY;
	public static final Type<Integer> FOLDER;
	public static final Type<Integer> DOCUMENT;
	public static final Type<Integer> PORTLET;
	public static final Type<Integer> PAGE;
	public static final Type<Integer> FORUM;
	public static final Type<Integer> DISCUSSION_THREAD;
	public static final Type<Integer> MESSAGE;
	public static final Type<Integer> KNOWLEDGE_CENTER;
	public static final Type<Integer> COMMUNITY;
	public static final Type<Integer> TASK;
	public static final Type<Integer> PROCESS;
	public static final Type<Integer> PROCESS_MODEL;
	public static final Type<Integer> ATTACHMENT;
	public static final Type<Integer> BOOLEAN;
	public static final Type<Variant> USER_OR_GROUP;
	public static final Type<Variant> DOCUMENT_OR_FOLDER;
	public static final Type<Double> INTERVAL_D_S;
	public static final Type<Integer> NOTE;
	public static final Type<String> PASSWORD;
	public static final Type<String> EVENT;
	public static final Type<String> EMAIL_ADDRESS;
	public static final Type<Variant> EMAIL_RECIPIENT;
	public static final Type<Integer> CONTENT_RULE;
	public static final Type<Integer> CONTENT_ITEM;
	public static final Type<Integer> CONTENT_CUSTOM;
	public static final Type<Integer> CONTENT_FREEFORM_RULE;
	public static final Type<Integer> CONTENT_CONSTANT;
	public static final Type<Integer> GROUP_TYPE;
	public static final Type<String> FIXED;
	public static final Type<Integer> INTEGER_KEY;
	public static final Type<String> STRING_KEY;
	public static final Type<Object> NULL;
	public static final Type<Integer> CONTENT_DOCUMENT;
	public static final Type<Integer> CONTENT_FOLDER;
	public static final Type<Integer> CONTENT_KNOWLEDGE_CENTER;
	public static final Type<Integer> CONTENT_COMMUNITY;
	public static final Type<Range> RANGE;
	public static final Type<Integer> PROCESS_MODEL_FOLDER;
	public static final Type<Integer> LINKS_CHANNEL_FOLDER;
	public static final Type<Type> TYPE;
	public static final Type<Object> EXTERNAL_REFERENCE;
	public static final Type<Object> LIST_OF_EXTERNAL_REFERENCE;
	public static final Type<Object> EXTERNAL_REFERENCE_WITH_INDICES;
	public static final Type<Object> LIST_OF_EXTERNAL_REFERENCE_WITH_INDICES;
	public static final Type<Object> ALIAS;
	public static final Type<Object> ARRAY;
	public static final Type<Object> LIST;
	public static final Type<Dictionary> DICTIONARY;
	public static final Type<Record> RECORD;
	public static final Type<Variant> UNION;
	public static final Type<Variant> VARIANT;
	public static final Type<Object> DATATYPE;
	public static final Type<String> DATA_STORE_ENTITY;
	public static final Type<Integer> DATA_STORE;
	public static final Type<Integer> QUERY_RULE;
	public static final Type<Integer> DECISION_TABLE;
	public static final Type<Integer> RULE_FOLDER;
	public static final Type<Id> ID_REFERENCE;
	public static final Type<Integer> APPLICATION;
	public static final Type<Integer> TEMPO_REPORT;
	public static final Type<Integer[]> LIST_OF_TEMPO_REPORT;
	public static final Type<Integer> TASK_REPORT;
	public static final Type<Integer[]> LIST_OF_TASK_REPORT;
	public static final Type<Integer[]> LIST_OF_APPLICATION;
	public static final Type<Integer> RECORD_TYPE_ID;
	public static final Type<Integer[]> LIST_OF_RECORD_TYPE_ID;
	public static final Type<Integer> TEMPO_FEED;
	public static final Type<Integer[]> LIST_OF_TEMPO_FEED;
	public static final Type<Integer> INTERVAL_Y_M;
	public static final Type<DateWithTimezone> DATE_WITH_TZ;
	public static final Type<TimestampWithTimezone> TIMESTAMP_WITH_TZ;
	public static final Type<String> CHARSTRING;
	public static final Type<Integer> OPAQUE_INTEGER_KEY;
	public static final Type<String> OPAQUE_STRING_KEY;
	public static final Type<Integer> OPAQUE_PROCESS;
	public static final Type<Complex> COMPLEX;
	public static final Type<Fraction> FRACTION;
	@Deprecated
	public static final Type<String> DEPRECATED_USERID;
	public static final Type<LocaleString> LOCALE_STRING;
	public static final Type<ExternalKey> EXTERNAL_KEY;
	public static final Type<ExternalKeyUnbound> EXTERNAL_KEY_UNBOUND;
	public static final Type<Object> IGNORE;
	public static final Type<Integer> REFERENCE;
	public static final Type<Integer> EVENT_ID;
	public static final Type<Integer> START_EVENT_ID;
	public static final Type<String> BLOB;
	public static final Type<String> SECURE_DATA;
	public static final Type<Record> DIFF;
	public static final Type<Record[]> LIST_OF_DIFF;
	public static final Type<Record> PROCESS_HISTORY_ROW;
	public static final Type<Record[]> LIST_OF_PROCESS_HISTORY_ROW;
	public static final Type<Integer> PROCESS_DELETED;
	public static final Type<Integer[]> LIST_OF_PROCESS_DELETED;
	/**
	 * LIST_OF_DIRECT is the only constant here built without a type id; see its definition in the
	 * static initializer.
	 */
	public static final Type<Object[]> LIST_OF_DIRECT;
	public static final Type<Object[]> LIST_OF_DEFERRED;
	public static final Type<Integer[]> LIST_OF_INTEGER;
	public static final Type<Double[]> LIST_OF_DOUBLE;
	public static final Type<String[]> LIST_OF_STRING;
	public static final Type<String[]> LIST_OF_USERNAME;
	public static final Type<Integer[]> LIST_OF_GROUP;
	@Deprecated
	public static final Type<String[]> LIST_OF_CURRENCY;
	public static final Type<Integer[]> LIST_OF_DATE;
	public static final Type<Integer[]> LIST_OF_TIME;
	public static final Type<Double[]> LIST_OF_TIMESTAMP;
	public static final Type<byte[][]> LIST_OF_BINARY;
	public static final Type<Integer[]> LIST_OF_FOLDER;
	public static final Type<Integer[]> LIST_OF_DOCUMENT;
	public static final Type<Integer[]> LIST_OF_PORTLET;
	public static final Type<Integer[]> LIST_OF_PAGE;
	public static final Type<Integer[]> LIST_OF_FORUM;
	public static final Type<Integer[]> LIST_OF_DISCUSSION_THREAD;
	public static final Type<Integer[]> LIST_OF_MESSAGE;
	public static final Type<Integer[]> LIST_OF_KNOWLEDGE_CENTER;
	public static final Type<Integer[]> LIST_OF_COMMUNITY;
	public static final Type<Integer[]> LIST_OF_TASK;
	public static final Type<Integer[]> LIST_OF_PROCESS;
	public static final Type<Integer[]> LIST_OF_PROCESS_MODEL;
	public static final Type<Integer[]> LIST_OF_ATTACHMENT;
	public static final Type<Integer[]> LIST_OF_BOOLEAN;
	public static final Type<Variant[]> LIST_OF_USER_OR_GROUP;
	public static final Type<Variant[]> LIST_OF_DOCUMENT_OR_FOLDER;
	public static final Type<Integer[]> LIST_OF_INTERVAL_D_S;
	public static final Type<Integer[]> LIST_OF_NOTE;
	public static final Type<String[]> LIST_OF_PASSWORD;
	public static final Type<String[]> LIST_OF_EVENT;
	public static final Type<String[]> LIST_OF_EMAIL_ADDRESS;
	public static final Type<Variant[]> LIST_OF_EMAIL_RECIPIENT;
	public static final Type<Integer[]> LIST_OF_CONTENT_RULE;
	public static final Type<Integer[]> LIST_OF_CONTENT_ITEM;
	public static final Type<Integer[]> LIST_OF_CONTENT_CUSTOM;
	public static final Type<Integer[]> LIST_OF_CONTENT_FREEFORM_RULE;
	public static final Type<Integer[]> LIST_OF_CONTENT_CONSTANT;
	public static final Type<Integer[]> LIST_OF_GROUP_TYPE;
	public static final Type<String[]> LIST_OF_FIXED;
	public static final Type<Integer[]> LIST_OF_INTEGER_KEY;
	public static final Type<String[]> LIST_OF_STRING_KEY;
	public static final Type<Object[]> LIST_OF_NULL;
	public static final Type<Integer[]> LIST_OF_CONTENT_DOCUMENT;
	public static final Type<Integer[]> LIST_OF_CONTENT_FOLDER;
	public static final Type<Integer[]> LIST_OF_CONTENT_KNOWLEDGE_CENTER;
	public static final Type<Integer[]> LIST_OF_CONTENT_COMMUNITY;
	public static final Type<Range[]> LIST_OF_RANGE;
	public static final Type<Integer[]> LIST_OF_PROCESS_MODEL_FOLDER;
	public static final Type<Integer[]> LIST_OF_LINKS_CHANNEL_FOLDER;
	public static final Type<Type[]> LIST_OF_TYPE;
	public static final Type<Object> BEAN;
	public static final Type<Object> LIST_OF_BEAN;
	public static final Type<Dictionary[]> LIST_OF_DICTIONARY;
	public static final Type<Object[]> LIST_OF_RECORD;
	public static final Type<Variant[]> LIST_OF_UNION;
	public static final Type<Variant[]> LIST_OF_VARIANT;
	public static final Type<Object[]> LIST_OF_DATATYPE;
	public static final Type<Object[]> LIST_OF_DATA_STORE_ENTITY;
	public static final Type<Object[]> LIST_OF_DATA_STORE;
	public static final Type<Object[]> LIST_OF_QUERY_RULE;
	public static final Type<Object[]> LIST_OF_DECISION_TABLE;
	public static final Type<Integer[]> LIST_OF_RULE_FOLDER;
	public static final Type<Integer[]> LIST_OF_EVENT_ID;
	public static final Type<Integer[]> LIST_OF_START_EVENT_ID;
	public static final Type<Id[]> LIST_OF_ID_REFERENCE;
	public static final Type<String> SAVE;
	public static final Type<String[]> LIST_OF_SAVE;
	public static final Type<String> SAFE_URI;
	public static final Type<String[]> LIST_OF_SAFE_URI;
	public static final Type<Record> ANNOTATION;
	public static final Type<Record[]> LIST_OF_ANNOTATION;
	public static final Type<Record> ACTOR_REQUEST;
	public static final Type<Record[]> LIST_OF_ACTOR_REQUEST;
	public static final Type<String> CHART_COLOR;
	public static final Type<String[]> LIST_OF_CHART_COLOR;
	public static final Type<String> ENCRYPTED_TEXT;
	public static final Type<String[]> LIST_OF_ENCRYPTED_TEXT;
	public static final Type<String> DECRYPTED_TEXT;
	public static final Type<String[]> LIST_OF_DECRYPTED_TEXT;
	public static final Type<ReactionTree> REACTION_TREE;
	public static final Type<ReactionTree[]> LIST_OF_REACTION_TREE;
	public static final Type<String> RECORD_REFERENCE;
	public static final Type<String[]> LIST_OF_RECORD_REFERENCE;
	public static final Type<String> RECORDTYPE_UUID;
	public static final Type<String[]> LIST_OF_RECORDTYPE_UUID;
	public static final Type<Integer[]> LIST_OF_INTERVAL_Y_M;
	public static final Type<DateWithTimezone[]> LIST_OF_DATE_WITH_TZ;
	public static final Type<TimestampWithTimezone[]> LIST_OF_TIMESTAMP_WITH_TZ;
	public static final Type<String[]> LIST_OF_CHARSTRING;
	public static final Type<Integer[]> LIST_OF_OPAQUE_INTEGER_KEY;
	public static final Type<String[]> LIST_OF_OPAQUE_STRING_KEY;
	public static final Type<Integer[]> LIST_OF_OPAQUE_PROCESS;
	public static final Type<Complex[]> LIST_OF_COMPLEX;
	public static final Type<Fraction[]> LIST_OF_FRACTION;
	@Deprecated
	public static final Type<String[]> LIST_OF_DEPRECATED_USERID;
	public static final Type<LocaleString[]> LIST_OF_LOCALE_STRING;
	public static final Type<ExternalKey[]> LIST_OF_EXTERNAL_KEY;
	public static final Type<ExternalKeyUnbound[]> LIST_OF_EXTERNAL_KEY_UNBOUND;
	public static final Type<Object[]> LIST_OF_IGNORE;
	public static final Type<Integer[]> LIST_OF_REFERENCE;
	public static final Type<BigNumber> BIG_RATIONAL;
	public static final Type<BigNumber[]> LIST_OF_BIG_RATIONAL;
	public static final Type<Integer> WEB_API;
	public static final Type<Integer[]> LIST_OF_WEB_API;
	public static final Type<Integer> SITE;
	public static final Type<Integer[]> LIST_OF_SITE;
	public static final Type<String> EXPRESSION;
	public static final Type<String> ADMINISTERED_PROPERTY;
	public static final Type<String> LIST_OF_ADMINISTERED_PROPERTY;
	public static final Type<Integer> QUICK_APP;
	public static final Type<Integer[]> LIST_OF_QUICK_APP;
	public static final Type<Integer> EXTERNAL_SYSTEM_ID;
	public static final Type<Integer[]> LIST_OF_EXTERNAL_SYSTEM_ID;
	public static final Type<Integer> DATA_SOURCE;
	public static final Type<Integer[]> LIST_OF_DATA_SOURCE;
	public static final Type<Integer> DECISION;
	public static final Type<Integer[]> LIST_OF_DECISION;
	public static final Type<Integer> OUTBOUND_INTEGRATION;
	public static final Type<Integer[]> LIST_OF_OUTBOUND_INTEGRATION;
	public static final Type<ImmutableDictionary> MAP;
	public static final Type<ImmutableDictionary[]> LIST_OF_MAP;
	public static final Type<Integer> EMBEDDED_SAIL_THEME_ID;
	public static final Type<Integer[]> LIST_OF_EMBEDDED_SAIL_THEME_ID;
	public static final Type<Integer> CONNECTED_SYSTEM;
	public static final Type<Integer[]> LIST_OF_CONNECTED_SYSTEM;
	public static final Type<Record> PROCESS_ERROR;
	public static final Type<Record[]> LIST_OF_PROCESS_ERROR;
	public static final Type<Integer> INTERFACE;
	public static final Type<Integer[]> LIST_OF_INTERFACE;
	public static final Type<Integer> UNIFORM_FOLDER;
	public static final Type<Integer[]> LIST_OF_UNIFORM_FOLDER;
	public static final Type<String> RICH_TEXT;
	public static final Type<String[]> LIST_OF_RICH_TEXT;
	public static final Type<RecordTypeReference> RECORD_TYPE_REFERENCE;
	public static final Type<RecordTypeReference[]> LIST_OF_RECORD_TYPE_REFERENCE;
	public static final Type<RecordAction> RECORD_ACTION;
	public static final Type<RecordAction[]> LIST_OF_RECORD_ACTION;
	public static final Type<KeywordData> KEYWORD;
	public static final Type<KeywordData[]> LIST_OF_KEYWORD;
	public static final Type<UserFilter> USER_FILTER;
	public static final Type<UserFilter[]> LIST_OF_USER_FILTER;
	public static final Type<Integer> FEATURE_FLAG;
	public static final Type<Integer[]> LIST_OF_FEATURE_FLAG;
	public static final Type<RecordField> RECORD_FIELD;
	public static final Type<RecordField[]> LIST_OF_RECORD_FIELD;
	public static final Type<RecordMap> RECORD_MAP;
	public static final Type<RecordMap[]> LIST_OF_RECORD_MAP;
	public static final Type<String> DEPLOYMENT;
	public static final Type<String[]> LIST_OF_DEPLOYMENT;
	public static final Type<String> PLUGIN;
	public static final Type<String[]> LIST_OF_PLUGIN;
	public static final Type<RecordRelationshipReference> RECORD_RELATIONSHIP;
	public static final Type<RecordRelationshipReference[]> LIST_OF_RECORD_RELATIONSHIP;
	public static final Type<Record> TAGGED_VALUE;
	public static final Type<Record[]> LIST_OF_TAGGED_VALUE;
	public static final Type<Integer> TASK_MODEL;
	public static final Type<Integer[]> LIST_OF_TASK_MODEL;
	public static final Type<Integer> DESIGN_OBJECT_REFERENCE_IMPLEMENTATION;
	public static final Type<Integer[]> LIST_OF_DESIGN_OBJECT_REFERENCE_IMPLEMENTATION;
	public static final Type<Integer> PORTAL;
	public static final Type<Integer[]> LIST_OF_PORTAL;
	public static final Type<Integer> AI_SKILL;
	public static final Type<Integer[]> LIST_OF_AI_SKILL;
	public static final Type<Integer> ROBOTIC_TASK_DESIGN_OBJECT;
	public static final Type<Integer[]> LIST_OF_ROBOTIC_TASK_DESIGN_OBJECT;
	public static final Type<Actor> ACTOR;
	public static final Type<Actor[]> LIST_OF_ACTOR;
	public static final Type<Record> ACTOR_DEFINITION;
	public static final Type<Record[]> LIST_OF_ACTOR_DEFINITION;
	public static final Type<Record> FORMAL_PARAM;
	public static final Type<Record[]> LIST_OF_FORMAL_PARAM;
	public static final Type<Record> INVOKING_USER_SESSION;
	public static final Type<Record[]> LIST_OF_INVOKING_USER_SESSION;
	public static final Type<Record> ACTOR_FRAME;
	public static final Type<Record[]> LIST_OF_ACTOR_FRAME;
	public static final Type<Record> ACTOR_REQUEST_EVAL;
	public static final Type<Record[]> LIST_OF_ACTOR_REQUEST_EVAL;
	public static final Type<Integer> ROBOT_POOL_DESIGN_OBJECT;
	public static final Type<Integer[]> LIST_OF_ROBOT_POOL_DESIGN_OBJECT;
	public static final Type<Integer> TRANSLATION_SET_DESIGN_OBJECT;
	public static final Type<Integer[]> LIST_OF_TRANSLATION_SET_DESIGN_OBJECT;
	public static final Type<Integer> TRANSLATION_STRING_DESIGN_OBJECT;
	public static final Type<Integer[]> LIST_OF_TRANSLATION_STRING_DESIGN_OBJECT;
	public static final Type<TranslationStringReference> TRANSLATION_STRING_REFERENCE;
	public static final Type<TranslationStringReference[]> LIST_OF_TRANSLATION_STRING_REFERENCE;
	public static final Type<TranslationVariableReference> TRANSLATION_VARIABLE_REFERENCE;
	public static final Type<TranslationVariableReference[]> LIST_OF_TRANSLATION_VARIABLE_REFERENCE;
	public static final Type<Integer> TRANSLATION_VARIABLE_DESIGN_OBJECT;
	public static final Type<Integer[]> LIST_OF_TRANSLATION_VARIABLE_DESIGN_OBJECT;
	public static final Type<PortalReference> PORTAL_REFERENCE;
	public static final Type<PortalReference[]> LIST_OF_PORTAL_REFERENCE;
	public static final Type<PortalPageReference> PORTAL_PAGE_REFERENCE;
	public static final Type<PortalPageReference[]> LIST_OF_PORTAL_PAGE_REFERENCE;
	public static final Type<SiteReference> SITE_REFERENCE;
	public static final Type<SiteReference[]> LIST_OF_SITE_REFERENCE;
	public static final Type<SitePageReference> SITE_PAGE_REFERENCE;
	public static final Type<SitePageReference[]> LIST_OF_SITE_PAGE_REFERENCE;

	static {
		// One boxed zero shared as the default storage value of INTEGER, TIME and BOOLEAN.
		Integer zero = 0;
		// The Java-only types come first. defineJavaOnly marks them Java-only, tags them
		// NumericClass.NON and hands their datatype straight to the builder, instead of leaving it
		// to be loaded through getDatatype.
		CONTEXT_REFERENCE = defineJavaOnly(CoreTypeLong.CONTEXT_REFERENCE, StorageContextReference.getInstance(),
				JavaOnlyType.CONTEXT_REFERENCE_DATATYPE);
		LIST_OF_CONTEXT_REFERENCE = defineJavaOnly(CoreTypeLong.LIST_OF_CONTEXT_REFERENCE,
				StorageContextReferenceArray.getInstance(), JavaOnlyType.LIST_OF_CONTEXT_REFERENCE_DATATYPE);
		EVALUATION_ERROR = defineJavaOnly(CoreTypeLong.EVALUATION_ERROR,
				StorageExpressionRuntimeExceptionAtom.getInstance(), JavaOnlyType.EVALUATION_ERROR_DATATYPE);
		LIST_OF_EVALUATION_ERROR = defineJavaOnly(CoreTypeLong.LIST_OF_EVALUATION_ERROR,
				StorageExpressionRuntimeExceptionArray.getInstance(), JavaOnlyType.LIST_OF_EVALUATION_ERROR_DATATYPE);
		PARSE_TREE = defineJavaOnly(CoreTypeLong.PARSE_TREE, StorageParseTree.getInstance(),
				JavaOnlyType.PARSE_TREE_DATATYPE);
		LIST_OF_PARSE_TREE = defineJavaOnly(CoreTypeLong.LIST_OF_PARSE_TREE, StorageParseTreeArray.getInstance(),
				JavaOnlyType.LIST_OF_PARSE_TREE_DATATYPE);
		VARIABLE_CONFIG = defineJavaOnly(CoreTypeLong.VARIABLE_CONFIG, StorageVariableConfig.getInstance(),
				JavaOnlyType.VARIABLE_CONFIG_DATATYPE);
		LIST_OF_VARIABLE_CONFIG = defineJavaOnly(CoreTypeLong.LIST_OF_VARIABLE_CONFIG,
				StorageVariableConfigArray.getInstance(), JavaOnlyType.LIST_OF_VARIABLE_CONFIG_DATATYPE);
		UNSAFE_COUNTER = defineJavaOnly(CoreTypeLong.UNSAFE_COUNTER, StorageAtomicInteger.getInstance(),
				JavaOnlyType.UNSAFE_COUNTER_DATATYPE);
		LIST_OF_UNSAFE_COUNTER = defineJavaOnly(CoreTypeLong.LIST_OF_UNSAFE_COUNTER,
				StorageAtomicIntegerArray.getInstance(), JavaOnlyType.LIST_OF_UNSAFE_COUNTER_DATATYPE);
		LAMBDA = defineJavaOnly(CoreTypeLong.LAMBDA, StorageLambda.getInstance(), JavaOnlyType.LAMBDA);
		LIST_OF_LAMBDA = defineJavaOnly(CoreTypeLong.LIST_OF_LAMBDA, StorageLambdaArray.getInstance(),
				JavaOnlyType.LIST_OF_LAMBDA);
		DATA_POINTER = defineJavaOnly(CoreTypeLong.DATA_POINTER, StorageDataPointer.getInstance(),
				JavaOnlyType.DATA_POINTER_DATATYPE);
		LIST_OF_DATA_POINTER = defineJavaOnly(CoreTypeLong.LIST_OF_DATA_POINTER, StorageDataPointerArray.getInstance(),
				JavaOnlyType.LIST_OF_DATA_POINTER_DATATYPE);
		// Java-only scalar types are their own single-element base chain
		CONTEXT_REFERENCE.baseChain = new Type[]{CONTEXT_REFERENCE};
		// Seeding these arrays lets getBaseChain return them from the field without resolving the
		// type or its datatype base. resetTransientFields returns early for Java-only types, so
		// these arrays are never cleared. The list forms get no seeded chain.
		EVALUATION_ERROR.baseChain = new Type[]{EVALUATION_ERROR};
		PARSE_TREE.baseChain = new Type[]{PARSE_TREE};
		VARIABLE_CONFIG.baseChain = new Type[]{VARIABLE_CONFIG};
		UNSAFE_COUNTER.baseChain = new Type[]{UNSAFE_COUNTER};
		DATA_POINTER.baseChain = new Type[]{DATA_POINTER};
		// From here on, define passes only the id and storage, plus optionally an external type,
		// to the builder; constants that need a numeric class or explicit storage values use
		// TypeBuilder directly.
		SENTINEL = define(CoreTypeLong.SENTINEL, StorageStringSentinel.getInstance());
		LIST_OF_SENTINEL = define(CoreTypeLong.LIST_OF_SENTINEL, StorageStringSentinelArray.getInstance());
		DEFERRED = define(TalsatraTypeLong.DEFERRED, StorageDeferred.getInstance());
		// INTEGER and DOUBLE override the storage's own values: null uses the matching null object
		// from Constants, and the default is zero.
		INTEGER = new TypeBuilder<>(TalsatraTypeLong.INTEGER, StorageInteger.getInstance())
				.nullStorageValue(Constants.INTEGER_NULL_OBJECT).defaultStorageValue(zero).build();
		DOUBLE = new TypeBuilder<>(TalsatraTypeLong.DOUBLE, StorageDouble.getInstance())
				.nullStorageValue(Constants.DOUBLE_NULL_OBJECT).defaultStorageValue(0.0).build();
		// STRING is tagged NumericClass.DOUBLE. It has to exist before CURRENCY, BINARY, FIXED,
		// STRING_KEY, LOCALE_STRING, BLOB and SECURE_DATA, which name it as their external type.
		STRING = new TypeBuilder<>(TalsatraTypeLong.STRING, StorageString.getInstance()).numericClass(NumericClass.DOUBLE)
				.build();
		USERNAME = define(TalsatraTypeLong.USERNAME, StorageStringKey.getInstance());
		GROUP = define(TalsatraTypeLong.GROUP, StorageIntegerKey.getInstance());
		// CURRENCY is stored like STRING but its default storage value is the text " 0.0", leading
		// space included, rather than the storage's own default.
		CURRENCY = new TypeBuilder<>(TalsatraTypeLong.CURRENCY, StorageString.getInstance())
				.numericClass(NumericClass.DOUBLE).externalType(STRING).defaultStorageValue(" 0.0").build();
		DATE = define(TalsatraTypeLong.DATE, StorageIntegerDate.getInstance());
		// TIME and, below, BOOLEAN default to the shared zero instead of the storage default; DATE
		// and TIMESTAMP keep what their storages supply.
		TIME = new TypeBuilder<>(TalsatraTypeLong.TIME, StorageIntegerTime.getInstance()).defaultStorageValue(zero)
				.build();
		TIMESTAMP = define(TalsatraTypeLong.TIMESTAMP, StorageDoubleTimestamp.getInstance());
		// BINARY stores byte arrays but names STRING as its external type, so getExternalType
		// answers STRING for it.
		BINARY = define(TalsatraTypeLong.BINARY, StoragePrimitiveByteArray.getInstance(), STRING);
		FOLDER = define(TalsatraTypeLong.FOLDER, StorageIntegerKey.getInstance());
		DOCUMENT = define(TalsatraTypeLong.DOCUMENT, StorageIntegerKey.getInstance());
		PORTLET = define(TalsatraTypeLong.PORTLET, StorageIntegerKey.getInstance());
		PAGE = define(TalsatraTypeLong.PAGE, StorageIntegerKey.getInstance());
		FORUM = define(TalsatraTypeLong.FORUM, StorageIntegerKey.getInstance());
		DISCUSSION_THREAD = define(TalsatraTypeLong.DISCUSSION_THREAD, StorageIntegerKey.getInstance());
		MESSAGE = define(TalsatraTypeLong.MESSAGE, StorageIntegerKey.getInstance());
		KNOWLEDGE_CENTER = define(TalsatraTypeLong.KNOWLEDGE_CENTER, StorageIntegerKey.getInstance());
		COMMUNITY = define(TalsatraTypeLong.COMMUNITY, StorageIntegerKey.getInstance());
		TASK = define(TalsatraTypeLong.TASK, StorageIntegerKey.getInstance());
		PROCESS = define(TalsatraTypeLong.PROCESS, StorageIntegerKey.getInstance());
		PROCESS_MODEL = define(TalsatraTypeLong.PROCESS_MODEL, StorageIntegerKey.getInstance());
		ATTACHMENT = define(TalsatraTypeLong.ATTACHMENT, StorageIntegerKey.getInstance());
		BOOLEAN = new TypeBuilder<>(TalsatraTypeLong.BOOLEAN, StorageIntegerBoolean.getInstance())
				.defaultStorageValue(zero).build();
		// The variant-backed types need a default that wraps a typed null. USER_OR_GROUP and
		// EMAIL_RECIPIENT default to a GROUP value with null storage, and DOCUMENT_OR_FOLDER to a
		// DOCUMENT one, so GROUP and DOCUMENT must already be defined above.
		USER_OR_GROUP = new TypeBuilder<>(TalsatraTypeLong.USER_OR_GROUP, StorageVariantLocalObject.getInstance())
				.defaultStorageValue(new Variant(new Value<>(GROUP, null))).build();
		DOCUMENT_OR_FOLDER = new TypeBuilder<>(TalsatraTypeLong.DOCUMENT_OR_FOLDER,
				StorageVariantLocalObject.getInstance()).defaultStorageValue(new Variant(new Value<>(DOCUMENT, null)))
				.build();
		INTERVAL_D_S = define(TalsatraTypeLong.INTERVAL_D_S, StorageDouble.getInstance());
		NOTE = define(TalsatraTypeLong.NOTE, StorageIntegerKey.getInstance());
		PASSWORD = define(TalsatraTypeLong.PASSWORD, StorageStringPassword.getInstance());
		EVENT = define(TalsatraTypeLong.EVENT, StorageStringKey.getInstance());
		EMAIL_ADDRESS = define(TalsatraTypeLong.EMAIL_ADDRESS, StorageStringKey.getInstance());
		EMAIL_RECIPIENT = new TypeBuilder<>(TalsatraTypeLong.EMAIL_RECIPIENT, StorageVariantLocalObject.getInstance())
				.defaultStorageValue(new Variant(new Value<>(GROUP, null))).build();
		// The CONTENT_ integer-key types name INTEGER as their external type, except
		// CONTENT_CONSTANT, which names none and so answers itself.
		CONTENT_RULE = define(TalsatraTypeLong.CONTENT_RULE, StorageIntegerKey.getInstance(), INTEGER);
		CONTENT_ITEM = define(TalsatraTypeLong.CONTENT_ITEM, StorageIntegerKey.getInstance(), INTEGER);
		CONTENT_CUSTOM = define(TalsatraTypeLong.CONTENT_CUSTOM, StorageIntegerKey.getInstance(), INTEGER);
		CONTENT_FREEFORM_RULE = define(TalsatraTypeLong.CONTENT_FREEFORM_RULE, StorageIntegerKey.getInstance(), INTEGER);
		CONTENT_CONSTANT = define(TalsatraTypeLong.CONTENT_CONSTANT, StorageIntegerKey.getInstance());
		GROUP_TYPE = define(TalsatraTypeLong.GROUP_TYPE, StorageIntegerKey.getInstance());
		// FIXED is a string-stored type tagged NumericClass.FIXED. Its null storage value is Java
		// null and its default the text " 0.0".
		FIXED = new TypeBuilder<>(TalsatraTypeLong.FIXED, StorageString.getInstance()).numericClass(NumericClass.FIXED)
				.externalType(STRING).nullStorageValue(null).defaultStorageValue(" 0.0").build();
		INTEGER_KEY = define(TalsatraTypeLong.INTEGER_KEY, StorageIntegerKey.getInstance(), INTEGER);
		STRING_KEY = define(TalsatraTypeLong.STRING_KEY, StorageStringKey.getInstance(), STRING);
		NULL = define(TalsatraTypeLong.NULL, StorageObjectNull.getInstance());
		CONTENT_DOCUMENT = define(TalsatraTypeLong.CONTENT_DOCUMENT, StorageIntegerKey.getInstance(), INTEGER);
		CONTENT_FOLDER = define(TalsatraTypeLong.CONTENT_FOLDER, StorageIntegerKey.getInstance(), INTEGER);
		CONTENT_KNOWLEDGE_CENTER = define(TalsatraTypeLong.CONTENT_KNOWLEDGE_CENTER, StorageIntegerKey.getInstance(),
				INTEGER);
		CONTENT_COMMUNITY = define(TalsatraTypeLong.CONTENT_COMMUNITY, StorageIntegerKey.getInstance(), INTEGER);
		// RANGE's null storage value is a range whose first two arguments are both
		// Integer.MIN_VALUE, and its default is the range from 0 to 0. Both pass 1 as the third
		// argument.
		RANGE = new TypeBuilder<>(TalsatraTypeLong.RANGE, StorageRange.getInstance()).externalType(INTEGER)
				.nullStorageValue(new Range(Integer.MIN_VALUE, Integer.MIN_VALUE, 1))
				.defaultStorageValue(new Range(0, 0, 1)).build();
		PROCESS_MODEL_FOLDER = define(TalsatraTypeLong.PROCESS_MODEL_FOLDER, StorageIntegerKey.getInstance());
		LINKS_CHANNEL_FOLDER = define(TalsatraTypeLong.LINKS_CHANNEL_FOLDER, StorageIntegerKey.getInstance());
		// TYPE stores Type objects themselves, so a Type can be the value held by another Value.
		TYPE = define(TalsatraTypeLong.TYPE, StorageType.getInstance());
		EXTERNAL_REFERENCE = define(TalsatraTypeLong.EXTERNAL_REFERENCE, StorageObject.getInstance());
		LIST_OF_EXTERNAL_REFERENCE = define(TalsatraTypeLong.LIST_OF_EXTERNAL_REFERENCE, StorageObjectArray.getInstance());
		EXTERNAL_REFERENCE_WITH_INDICES = define(TalsatraTypeLong.EXTERNAL_REFERENCE_WITH_INDICES,
				StorageObject.getInstance());
		LIST_OF_EXTERNAL_REFERENCE_WITH_INDICES = define(TalsatraTypeLong.LIST_OF_EXTERNAL_REFERENCE_WITH_INDICES,
				StorageObjectArray.getInstance());
		// ALIAS and ARRAY reuse the null-object storage of NULL and differ from it only by type
		// id.
		ALIAS = define(TalsatraTypeLong.ALIAS, StorageObjectNull.getInstance());
		ARRAY = define(TalsatraTypeLong.ARRAY, StorageObjectNull.getInstance());
		// LIST uses the variant-array storage, the same as LIST_OF_UNION and LIST_OF_VARIANT
		// further down.
		LIST = define(TalsatraTypeLong.LIST, StorageVariantArray.getInstance());
		// DICTIONARY, and MAP below, default to the shared empty instance of their data class
		// instead of the storage default.
		DICTIONARY = new TypeBuilder<>(TalsatraTypeLong.DICTIONARY, StorageDictionary.getInstance())
				.defaultStorageValue(Dictionary.EMPTY).build();
		RECORD = define(TalsatraTypeLong.RECORD, StorageRecord.getInstance());
		UNION = define(TalsatraTypeLong.UNION, StorageUnion.getInstance());
		VARIANT = define(TalsatraTypeLong.VARIANT, StorageVariant.getInstance());
		DATATYPE = define(TalsatraTypeLong.DATATYPE, StorageIntegerKey.getInstance());
		DATA_STORE_ENTITY = define(TalsatraTypeLong.DATA_STORE_ENTITY, StorageStringKey.getInstance());
		DATA_STORE = define(TalsatraTypeLong.DATA_STORE, StorageIntegerKey.getInstance());
		QUERY_RULE = define(TalsatraTypeLong.QUERY_RULE, StorageIntegerKey.getInstance());
		DECISION_TABLE = define(TalsatraTypeLong.DECISION_TABLE, StorageIntegerKey.getInstance());
		RULE_FOLDER = define(TalsatraTypeLong.RULE_FOLDER, StorageIntegerKey.getInstance());
		// ID_REFERENCE is tagged NumericClass.NON, unlike most types defined here, which leave the
		// numeric class to the builder.
		ID_REFERENCE = new TypeBuilder<>(TalsatraTypeLong.ID_REFERENCE, StorageId.getInstance())
				.numericClass(NumericClass.NON).build();
		APPLICATION = define(TalsatraTypeLong.APPLICATION, StorageIntegerKey.getInstance());
		TEMPO_REPORT = define(TalsatraTypeLong.TEMPO_REPORT, StorageIntegerKey.getInstance());
		LIST_OF_TEMPO_REPORT = define(TalsatraTypeLong.LIST_OF_TEMPO_REPORT, StorageIntegerKeyArray.getInstance());
		TASK_REPORT = define(TalsatraTypeLong.TASK_REPORT, StorageIntegerKey.getInstance());
		LIST_OF_TASK_REPORT = define(TalsatraTypeLong.LIST_OF_TASK_REPORT, StorageIntegerKeyArray.getInstance());
		LIST_OF_APPLICATION = define(TalsatraTypeLong.LIST_OF_APPLICATION, StorageIntegerKeyArray.getInstance());
		RECORD_TYPE_ID = define(TalsatraTypeLong.RECORD_TYPE_ID, StorageIntegerKey.getInstance());
		LIST_OF_RECORD_TYPE_ID = define(TalsatraTypeLong.LIST_OF_RECORD_TYPE_ID, StorageIntegerKeyArray.getInstance());
		TEMPO_FEED = define(TalsatraTypeLong.TEMPO_FEED, StorageIntegerKey.getInstance());
		LIST_OF_TEMPO_FEED = define(TalsatraTypeLong.LIST_OF_TEMPO_FEED, StorageIntegerKeyArray.getInstance());
		// INTERVAL_Y_M stores a plain integer and names INTEGER as its external type;
		// LIST_OF_INTERVAL_Y_M below names none.
		INTERVAL_Y_M = define(CoreTypeLong.INTERVAL_Y_M, StorageInteger.getInstance(), INTEGER);
		// DATE_WITH_TZ is tagged NumericClass.INTEGER and TIMESTAMP_WITH_TZ NumericClass.DOUBLE.
		// Their list forms below carry the same classes and name LIST_OF_DATE and
		// LIST_OF_TIMESTAMP as external types.
		DATE_WITH_TZ = new TypeBuilder<>(CoreTypeLong.DATE_WITH_TZ, StorageDateWithTimezone.getInstance())
				.numericClass(NumericClass.INTEGER).build();
		TIMESTAMP_WITH_TZ = new TypeBuilder<>(CoreTypeLong.TIMESTAMP_WITH_TZ,
				StorageTimestampWithTimezone.getInstance()).numericClass(NumericClass.DOUBLE).build();
		// CHARSTRING shares STRING's storage and numeric class, and getDatatype resolves its
		// datatype through STRING's id.
		CHARSTRING = new TypeBuilder<>(CoreTypeLong.CHARSTRING, StorageString.getInstance())
				.numericClass(NumericClass.DOUBLE).build();
		OPAQUE_INTEGER_KEY = define(CoreTypeLong.OPAQUE_INTEGER_KEY, StorageIntegerKey.getInstance());
		OPAQUE_STRING_KEY = define(CoreTypeLong.OPAQUE_STRING_KEY, StorageStringKey.getInstance());
		OPAQUE_PROCESS = define(CoreTypeLong.OPAQUE_PROCESS, StorageIntegerKey.getInstance());
		// COMPLEX and FRACTION name DOUBLE as external type while keeping their own numeric
		// classes; their list forms name LIST_OF_DOUBLE.
		COMPLEX = new TypeBuilder<>(CoreTypeLong.COMPLEX, StorageComplex.getInstance())
				.numericClass(NumericClass.COMPLEX).externalType(DOUBLE).build();
		FRACTION = new TypeBuilder<>(CoreTypeLong.FRACTION, StorageFraction.getInstance())
				.numericClass(NumericClass.FRACTION).externalType(DOUBLE).build();
		// DEPRECATED_USERID names USERNAME as its external type, and its list form names
		// LIST_OF_USERNAME.
		DEPRECATED_USERID = define(CoreTypeLong.DEPRECATED_USERID, StorageUserId.getInstance(), USERNAME);
		// LOCALE_STRING uses Java null as its null storage value and a LocaleString of the empty
		// text as its default.
		LOCALE_STRING = new TypeBuilder<>(CoreTypeLong.LOCALE_STRING, StorageLocaleString.getInstance())
				.externalType(STRING).nullStorageValue(null).defaultStorageValue(new LocaleString("")).build();
		EXTERNAL_KEY = define(CoreTypeLong.EXTERNAL_KEY, StorageExternalKey.getInstance());
		EXTERNAL_KEY_UNBOUND = define(CoreTypeLong.EXTERNAL_KEY_UNBOUND, StorageExternalKeyUnbound.getInstance());
		IGNORE = define(CoreTypeLong.IGNORE, StorageObjectError.getInstance());
		REFERENCE = define(CoreTypeLong.REFERENCE, StorageIntegerKey.getInstance(), INTEGER);
		EVENT_ID = define(TalsatraTypeLong.EVENT_ID, StorageInteger.getInstance());
		START_EVENT_ID = define(TalsatraTypeLong.START_EVENT_ID, StorageIntegerKey.getInstance());
		BLOB = define(CoreTypeLong.BLOB, StorageString.getInstance(), STRING);
		SECURE_DATA = define(CoreTypeLong.SECURE_DATA, StorageString.getInstance(), STRING);
		DIFF = define(CoreTypeLong.DIFF, StorageRecord.getInstance());
		LIST_OF_DIFF = define(CoreTypeLong.LIST_OF_DIFF, StorageRecordArray.getInstance());
		PROCESS_HISTORY_ROW = define(CoreTypeLong.PROCESS_HISTORY_ROW, StorageRecord.getInstance());
		LIST_OF_PROCESS_HISTORY_ROW = define(CoreTypeLong.LIST_OF_PROCESS_HISTORY_ROW, StorageRecordArray.getInstance());
		PROCESS_DELETED = define(CoreTypeLong.PROCESS_DELETED, StorageIntegerKey.getInstance());
		LIST_OF_PROCESS_DELETED = define(CoreTypeLong.LIST_OF_PROCESS_DELETED, StorageIntegerKeyArray.getInstance());
		// LIST_OF_DIRECT has no type id. It equals only other id-less types, hashes to 0, is never
		// cached because isValidToCache refuses null ids, and asParameter returns null for it. Its
		// default storage value is null.
		LIST_OF_DIRECT = new TypeBuilder<>(null, StorageObjectArray.getInstance()).defaultStorageValue(null).build();
		LIST_OF_DEFERRED = define(TalsatraTypeLong.LIST_OF_DEFERRED, StorageObjectArray.getInstance());
		// LIST_OF_INTEGER and LIST_OF_DOUBLE come early because many list types below name them as
		// external type.
		LIST_OF_INTEGER = define(TalsatraTypeLong.LIST_OF_INTEGER, StorageIntegerArray.getInstance());
		LIST_OF_DOUBLE = define(TalsatraTypeLong.LIST_OF_DOUBLE, StorageDoubleArray.getInstance());
		// LIST_OF_STRING must precede LIST_OF_CURRENCY, LIST_OF_BINARY, LIST_OF_FIXED,
		// LIST_OF_STRING_KEY, LIST_OF_NULL and LIST_OF_LOCALE_STRING, which all name it as
		// external type.
		LIST_OF_STRING = new TypeBuilder<>(TalsatraTypeLong.LIST_OF_STRING, StorageStringArray.getInstance())
				.numericClass(NumericClass.DOUBLE).build();
		LIST_OF_USERNAME = define(TalsatraTypeLong.LIST_OF_USERNAME, StorageStringKeyArray.getInstance());
		LIST_OF_GROUP = define(TalsatraTypeLong.LIST_OF_GROUP, StorageIntegerKeyArray.getInstance());
		LIST_OF_CURRENCY = new TypeBuilder<>(TalsatraTypeLong.LIST_OF_CURRENCY, StorageStringArray.getInstance())
				.numericClass(NumericClass.DOUBLE).externalType(LIST_OF_STRING).build();
		LIST_OF_DATE = define(TalsatraTypeLong.LIST_OF_DATE, StorageIntegerDateArray.getInstance());
		LIST_OF_TIME = define(TalsatraTypeLong.LIST_OF_TIME, StorageIntegerTimeArray.getInstance());
		LIST_OF_TIMESTAMP = define(TalsatraTypeLong.LIST_OF_TIMESTAMP, StorageDoubleTimestampArray.getInstance());
		LIST_OF_BINARY = define(TalsatraTypeLong.LIST_OF_BINARY, StoragePrimitiveByteArrayArray.getInstance(),
				LIST_OF_STRING);
		LIST_OF_FOLDER = define(TalsatraTypeLong.LIST_OF_FOLDER, StorageIntegerKeyArray.getInstance());
		LIST_OF_DOCUMENT = define(TalsatraTypeLong.LIST_OF_DOCUMENT, StorageIntegerKeyArray.getInstance());
		LIST_OF_PORTLET = define(TalsatraTypeLong.LIST_OF_PORTLET, StorageIntegerKeyArray.getInstance());
		LIST_OF_PAGE = define(TalsatraTypeLong.LIST_OF_PAGE, StorageIntegerKeyArray.getInstance());
		LIST_OF_FORUM = define(TalsatraTypeLong.LIST_OF_FORUM, StorageIntegerKeyArray.getInstance());
		LIST_OF_DISCUSSION_THREAD = define(TalsatraTypeLong.LIST_OF_DISCUSSION_THREAD,
				StorageIntegerKeyArray.getInstance());
		LIST_OF_MESSAGE = define(TalsatraTypeLong.LIST_OF_MESSAGE, StorageIntegerKeyArray.getInstance());
		LIST_OF_KNOWLEDGE_CENTER = define(TalsatraTypeLong.LIST_OF_KNOWLEDGE_CENTER, StorageIntegerKeyArray.getInstance());
		LIST_OF_COMMUNITY = define(TalsatraTypeLong.LIST_OF_COMMUNITY, StorageIntegerKeyArray.getInstance());
		LIST_OF_TASK = define(TalsatraTypeLong.LIST_OF_TASK, StorageIntegerKeyArray.getInstance());
		LIST_OF_PROCESS = define(TalsatraTypeLong.LIST_OF_PROCESS, StorageIntegerKeyArray.getInstance());
		LIST_OF_PROCESS_MODEL = define(TalsatraTypeLong.LIST_OF_PROCESS_MODEL, StorageIntegerKeyArray.getInstance());
		LIST_OF_ATTACHMENT = define(TalsatraTypeLong.LIST_OF_ATTACHMENT, StorageIntegerKeyArray.getInstance());
		LIST_OF_BOOLEAN = define(TalsatraTypeLong.LIST_OF_BOOLEAN, StorageIntegerBooleanArray.getInstance());
		LIST_OF_USER_OR_GROUP = define(TalsatraTypeLong.LIST_OF_USER_OR_GROUP,
				StorageVariantLocalObjectArray.getInstance());
		LIST_OF_DOCUMENT_OR_FOLDER = define(TalsatraTypeLong.LIST_OF_DOCUMENT_OR_FOLDER,
				StorageVariantLocalObjectArray.getInstance());
		LIST_OF_INTERVAL_D_S = define(TalsatraTypeLong.LIST_OF_INTERVAL_D_S, StorageDoubleArray.getInstance());
		LIST_OF_NOTE = define(TalsatraTypeLong.LIST_OF_NOTE, StorageIntegerKeyArray.getInstance());
		LIST_OF_PASSWORD = define(TalsatraTypeLong.LIST_OF_PASSWORD, StorageStringPasswordArray.getInstance());
		LIST_OF_EVENT = define(TalsatraTypeLong.LIST_OF_EVENT, StorageStringKeyArray.getInstance());
		LIST_OF_EMAIL_ADDRESS = define(TalsatraTypeLong.LIST_OF_EMAIL_ADDRESS, StorageStringKeyArray.getInstance());
		LIST_OF_EMAIL_RECIPIENT = define(TalsatraTypeLong.LIST_OF_EMAIL_RECIPIENT,
				StorageVariantLocalObjectArray.getInstance());
		LIST_OF_CONTENT_RULE = define(TalsatraTypeLong.LIST_OF_CONTENT_RULE, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_CONTENT_ITEM = define(TalsatraTypeLong.LIST_OF_CONTENT_ITEM, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_CONTENT_CUSTOM = define(TalsatraTypeLong.LIST_OF_CONTENT_CUSTOM, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_CONTENT_FREEFORM_RULE = define(TalsatraTypeLong.LIST_OF_CONTENT_FREEFORM_RULE,
				StorageIntegerKeyArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_CONTENT_CONSTANT = define(TalsatraTypeLong.LIST_OF_CONTENT_CONSTANT, StorageIntegerKeyArray.getInstance());
		LIST_OF_GROUP_TYPE = define(TalsatraTypeLong.LIST_OF_GROUP_TYPE, StorageIntegerKeyArray.getInstance());
		LIST_OF_FIXED = define(TalsatraTypeLong.LIST_OF_FIXED, StorageStringArray.getInstance(), LIST_OF_STRING);
		LIST_OF_INTEGER_KEY = define(TalsatraTypeLong.LIST_OF_INTEGER_KEY, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_STRING_KEY = define(TalsatraTypeLong.LIST_OF_STRING_KEY, StorageStringKeyArray.getInstance(),
				LIST_OF_STRING);
		// LIST_OF_NULL names LIST_OF_STRING as external type, while the scalar NULL names none.
		LIST_OF_NULL = define(TalsatraTypeLong.LIST_OF_NULL, StorageObjectArray.getInstance(), LIST_OF_STRING);
		LIST_OF_CONTENT_DOCUMENT = define(TalsatraTypeLong.LIST_OF_CONTENT_DOCUMENT, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_CONTENT_FOLDER = define(TalsatraTypeLong.LIST_OF_CONTENT_FOLDER, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_CONTENT_KNOWLEDGE_CENTER = define(TalsatraTypeLong.LIST_OF_CONTENT_KNOWLEDGE_CENTER,
				StorageIntegerKeyArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_CONTENT_COMMUNITY = define(TalsatraTypeLong.LIST_OF_CONTENT_COMMUNITY,
				StorageIntegerKeyArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_RANGE = define(TalsatraTypeLong.LIST_OF_RANGE, StorageRangeArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_PROCESS_MODEL_FOLDER = define(TalsatraTypeLong.LIST_OF_PROCESS_MODEL_FOLDER,
				StorageIntegerKeyArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_LINKS_CHANNEL_FOLDER = define(TalsatraTypeLong.LIST_OF_LINKS_CHANNEL_FOLDER,
				StorageIntegerKeyArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_TYPE = define(TalsatraTypeLong.LIST_OF_TYPE, StorageTypeArray.getInstance());
		BEAN = define(TalsatraTypeLong.BEAN, StorageActivityClassParameter.getInstance());
		LIST_OF_BEAN = define(TalsatraTypeLong.LIST_OF_BEAN, StorageActivityClassPseudoArrayParameter.getInstance());
		LIST_OF_DICTIONARY = define(TalsatraTypeLong.LIST_OF_DICTIONARY, StorageDictionaryArray.getInstance());
		LIST_OF_RECORD = define(TalsatraTypeLong.LIST_OF_RECORD, StorageRecordArray.getInstance());
		LIST_OF_UNION = define(TalsatraTypeLong.LIST_OF_UNION, StorageVariantArray.getInstance());
		LIST_OF_VARIANT = define(TalsatraTypeLong.LIST_OF_VARIANT, StorageVariantArray.getInstance());
		LIST_OF_DATATYPE = define(TalsatraTypeLong.LIST_OF_DATATYPE, StorageIntegerKeyArray.getInstance());
		LIST_OF_DATA_STORE_ENTITY = define(TalsatraTypeLong.LIST_OF_DATA_STORE_ENTITY,
				StorageStringKeyArray.getInstance());
		LIST_OF_DATA_STORE = define(TalsatraTypeLong.LIST_OF_DATA_STORE, StorageIntegerKeyArray.getInstance());
		LIST_OF_QUERY_RULE = define(TalsatraTypeLong.LIST_OF_QUERY_RULE, StorageIntegerKeyArray.getInstance());
		LIST_OF_DECISION_TABLE = define(TalsatraTypeLong.LIST_OF_DECISION_TABLE, StorageIntegerKeyArray.getInstance());
		LIST_OF_RULE_FOLDER = define(TalsatraTypeLong.LIST_OF_RULE_FOLDER, StorageIntegerKeyArray.getInstance());
		// LIST_OF_EVENT_ID uses integer-key array storage, while its scalar EVENT_ID uses plain
		// integer storage; the two storages can answer differently.
		LIST_OF_EVENT_ID = define(TalsatraTypeLong.LIST_OF_EVENT_ID, StorageIntegerKeyArray.getInstance());
		LIST_OF_START_EVENT_ID = define(TalsatraTypeLong.LIST_OF_START_EVENT_ID, StorageIntegerKeyArray.getInstance());
		LIST_OF_ID_REFERENCE = define(TalsatraTypeLong.LIST_OF_ID_REFERENCE, StorageIdArray.getInstance());
		// SAVE and LIST_OF_SAVE are plain string storages. isLValueSaveType and
		// isCastReactionTreeToSave recognise them by comparing against these constants, not by
		// their storage.
		SAVE = define(TalsatraTypeLong.SAVE, StorageString.getInstance());
		LIST_OF_SAVE = define(TalsatraTypeLong.LIST_OF_SAVE, StorageStringArray.getInstance());
		SAFE_URI = define(TalsatraTypeLong.SAFE_URI, StorageString.getInstance());
		LIST_OF_SAFE_URI = define(TalsatraTypeLong.LIST_OF_SAFE_URI, StorageStringArray.getInstance());
		ANNOTATION = define(CoreTypeLong.ANNOTATION, StorageRecord.getInstance());
		LIST_OF_ANNOTATION = define(CoreTypeLong.LIST_OF_ANNOTATION, StorageRecordArray.getInstance());
		ACTOR_REQUEST = define(CoreTypeLong.ACTOR_REQUEST, StorageRecord.getInstance());
		LIST_OF_ACTOR_REQUEST = define(CoreTypeLong.LIST_OF_ACTOR_REQUEST, StorageRecordArray.getInstance());
		CHART_COLOR = define(TalsatraTypeLong.CHART_COLOR, StorageString.getInstance());
		LIST_OF_CHART_COLOR = define(TalsatraTypeLong.LIST_OF_CHART_COLOR, StorageStringArray.getInstance());
		ENCRYPTED_TEXT = define(TalsatraTypeLong.ENCRYPTED_TEXT, StorageString.getInstance());
		LIST_OF_ENCRYPTED_TEXT = define(TalsatraTypeLong.LIST_OF_ENCRYPTED_TEXT, StorageStringArray.getInstance());
		DECRYPTED_TEXT = define(TalsatraTypeLong.DECRYPTED_TEXT, StorageString.getInstance());
		LIST_OF_DECRYPTED_TEXT = define(TalsatraTypeLong.LIST_OF_DECRYPTED_TEXT, StorageStringArray.getInstance());
		// REACTION_TREE and its list are the declared types that isCastReactionTreeToSave pairs
		// with SAVE targets.
		REACTION_TREE = define(CoreTypeLong.REACTION_TREE, StorageReactionTree.getInstance());
		LIST_OF_REACTION_TREE = define(CoreTypeLong.LIST_OF_REACTION_TREE, StorageReactionTreeArray.getInstance());
		RECORD_REFERENCE = define(TalsatraTypeLong.RECORD_REFERENCE, StorageRecordReference.getInstance());
		LIST_OF_RECORD_REFERENCE = define(TalsatraTypeLong.LIST_OF_RECORD_REFERENCE,
				StorageRecordReferenceArray.getInstance());
		RECORDTYPE_UUID = define(CoreTypeLong.RECORDTYPE_UUID, StorageString.getInstance());
		LIST_OF_RECORDTYPE_UUID = define(CoreTypeLong.LIST_OF_RECORDTYPE_UUID, StorageStringArray.getInstance());
		LIST_OF_INTERVAL_Y_M = define(CoreTypeLong.LIST_OF_INTERVAL_Y_M, StorageIntegerArray.getInstance());
		LIST_OF_DATE_WITH_TZ = new TypeBuilder<>(CoreTypeLong.LIST_OF_DATE_WITH_TZ,
				StorageDateWithTimezoneArray.getInstance()).numericClass(NumericClass.INTEGER)
				.externalType(LIST_OF_DATE).build();
		LIST_OF_TIMESTAMP_WITH_TZ = new TypeBuilder<>(CoreTypeLong.LIST_OF_TIMESTAMP_WITH_TZ,
				StorageTimestampWithTimezoneArray.getInstance()).numericClass(NumericClass.DOUBLE)
				.externalType(LIST_OF_TIMESTAMP).build();
		LIST_OF_CHARSTRING = define(CoreTypeLong.LIST_OF_CHARSTRING, StorageStringArray.getInstance());
		LIST_OF_OPAQUE_INTEGER_KEY = define(CoreTypeLong.LIST_OF_OPAQUE_INTEGER_KEY,
				StorageIntegerKeyArray.getInstance());
		LIST_OF_OPAQUE_STRING_KEY = define(CoreTypeLong.LIST_OF_OPAQUE_STRING_KEY, StorageStringKeyArray.getInstance());
		LIST_OF_OPAQUE_PROCESS = define(CoreTypeLong.LIST_OF_OPAQUE_PROCESS, StorageIntegerKeyArray.getInstance());
		LIST_OF_COMPLEX = define(CoreTypeLong.LIST_OF_COMPLEX, StorageComplexArray.getInstance(), LIST_OF_DOUBLE);
		LIST_OF_FRACTION = define(CoreTypeLong.LIST_OF_FRACTION, StorageFractionArray.getInstance(), LIST_OF_DOUBLE);
		LIST_OF_DEPRECATED_USERID = define(CoreTypeLong.LIST_OF_DEPRECATED_USERID, StorageUserIdArray.getInstance(),
				LIST_OF_USERNAME);
		LIST_OF_LOCALE_STRING = define(CoreTypeLong.LIST_OF_LOCALE_STRING, StorageLocaleStringArray.getInstance(),
				LIST_OF_STRING);
		LIST_OF_EXTERNAL_KEY = define(CoreTypeLong.LIST_OF_EXTERNAL_KEY, StorageExternalKeyArray.getInstance(),
				LIST_OF_INTEGER);
		LIST_OF_EXTERNAL_KEY_UNBOUND = define(CoreTypeLong.LIST_OF_EXTERNAL_KEY_UNBOUND,
				StorageExternalKeyUnboundArray.getInstance(), LIST_OF_INTEGER);
		LIST_OF_IGNORE = define(CoreTypeLong.LIST_OF_IGNORE, StorageObjectErrorArray.getInstance());
		LIST_OF_REFERENCE = define(CoreTypeLong.LIST_OF_REFERENCE, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		// BIG_RATIONAL and its list are tagged NumericClass.FIXED, the same class as FIXED.
		BIG_RATIONAL = new TypeBuilder<>(TalsatraTypeLong.BIG_RATIONAL, StorageBigRational.getInstance())
				.numericClass(NumericClass.FIXED).build();
		LIST_OF_BIG_RATIONAL = new TypeBuilder<>(TalsatraTypeLong.LIST_OF_BIG_RATIONAL,
				StorageBigRationalArray.getInstance()).numericClass(NumericClass.FIXED).build();
		WEB_API = define(TalsatraTypeLong.WEB_API, StorageIntegerKey.getInstance());
		LIST_OF_WEB_API = define(TalsatraTypeLong.LIST_OF_WEB_API, StorageIntegerKeyArray.getInstance());
		SITE = define(TalsatraTypeLong.SITE, StorageIntegerKey.getInstance());
		LIST_OF_SITE = define(TalsatraTypeLong.LIST_OF_SITE, StorageIntegerKeyArray.getInstance());
		EXPRESSION = define(TalsatraTypeLong.EXPRESSION, StorageString.getInstance());
		ADMINISTERED_PROPERTY = define(TalsatraTypeLong.ADMINISTERED_PROPERTY, StorageStringKey.getInstance());
		LIST_OF_ADMINISTERED_PROPERTY = define(TalsatraTypeLong.LIST_OF_ADMINISTERED_PROPERTY,
				StorageStringKeyArray.getInstance());
		QUICK_APP = define(TalsatraTypeLong.QUICK_APP, StorageIntegerKey.getInstance());
		LIST_OF_QUICK_APP = define(TalsatraTypeLong.LIST_OF_QUICK_APP, StorageIntegerKeyArray.getInstance());
		EXTERNAL_SYSTEM_ID = define(TalsatraTypeLong.EXTERNAL_SYSTEM_ID, StorageIntegerKey.getInstance());
		LIST_OF_EXTERNAL_SYSTEM_ID = define(TalsatraTypeLong.LIST_OF_EXTERNAL_SYSTEM_ID,
				StorageIntegerKeyArray.getInstance());
		DATA_SOURCE = define(TalsatraTypeLong.DATA_SOURCE, StorageIntegerKey.getInstance());
		LIST_OF_DATA_SOURCE = define(TalsatraTypeLong.LIST_OF_DATA_SOURCE, StorageIntegerKeyArray.getInstance());
		DECISION = define(TalsatraTypeLong.DECISION, StorageIntegerKey.getInstance());
		LIST_OF_DECISION = define(TalsatraTypeLong.LIST_OF_DECISION, StorageIntegerKeyArray.getInstance());
		OUTBOUND_INTEGRATION = define(TalsatraTypeLong.OUTBOUND_INTEGRATION, StorageIntegerKey.getInstance());
		LIST_OF_OUTBOUND_INTEGRATION = define(TalsatraTypeLong.LIST_OF_OUTBOUND_INTEGRATION,
				StorageIntegerKeyArray.getInstance());
		MAP = new TypeBuilder<>(TalsatraTypeLong.MAP, StorageImmutableDictionary.getInstance())
				.defaultStorageValue(ImmutableDictionary.empty()).build();
		LIST_OF_MAP = define(TalsatraTypeLong.LIST_OF_MAP, StorageImmutableDictionaryArray.getInstance());
		EMBEDDED_SAIL_THEME_ID = define(TalsatraTypeLong.EMBEDDED_SAIL_THEME_ID, StorageIntegerKey.getInstance());
		LIST_OF_EMBEDDED_SAIL_THEME_ID = define(TalsatraTypeLong.LIST_OF_EMBEDDED_SAIL_THEME_ID,
				StorageIntegerKeyArray.getInstance());
		CONNECTED_SYSTEM = define(TalsatraTypeLong.CONNECTED_SYSTEM, StorageIntegerKey.getInstance());
		LIST_OF_CONNECTED_SYSTEM = define(TalsatraTypeLong.LIST_OF_CONNECTED_SYSTEM, StorageIntegerKeyArray.getInstance());
		PROCESS_ERROR = define(TalsatraTypeLong.PROCESS_ERROR, StorageRecord.getInstance());
		LIST_OF_PROCESS_ERROR = define(TalsatraTypeLong.LIST_OF_PROCESS_ERROR, StorageRecordArray.getInstance());
		INTERFACE = define(TalsatraTypeLong.INTERFACE, StorageIntegerKey.getInstance(), INTEGER);
		LIST_OF_INTERFACE = define(TalsatraTypeLong.LIST_OF_INTERFACE, StorageIntegerKeyArray.getInstance(),
				LIST_OF_INTEGER);
		UNIFORM_FOLDER = define(TalsatraTypeLong.UNIFORM_FOLDER, StorageIntegerKey.getInstance());
		LIST_OF_UNIFORM_FOLDER = define(TalsatraTypeLong.LIST_OF_UNIFORM_FOLDER, StorageIntegerKeyArray.getInstance());
		RICH_TEXT = define(TalsatraTypeLong.RICH_TEXT, StorageString.getInstance());
		LIST_OF_RICH_TEXT = define(TalsatraTypeLong.LIST_OF_RICH_TEXT, StorageStringArray.getInstance());
		RECORD_TYPE_REFERENCE = define(CoreTypeLong.RECORD_TYPE_REFERENCE, StorageRecordTypeReference.getInstance());
		LIST_OF_RECORD_TYPE_REFERENCE = define(CoreTypeLong.LIST_OF_RECORD_TYPE_REFERENCE,
				StorageRecordTypeReferenceArray.getInstance());
		RECORD_ACTION = define(CoreTypeLong.RECORD_ACTION, StorageRecordAction.getInstance());
		LIST_OF_RECORD_ACTION = define(CoreTypeLong.LIST_OF_RECORD_ACTION, StorageRecordActionArray.getInstance());
		KEYWORD = define(CoreTypeLong.KEYWORD, StorageKeyword.getInstance());
		LIST_OF_KEYWORD = define(CoreTypeLong.LIST_OF_KEYWORD, StorageKeywordArray.getInstance());
		USER_FILTER = define(CoreTypeLong.USER_FILTER, StorageUserFilter.getInstance());
		LIST_OF_USER_FILTER = define(CoreTypeLong.LIST_OF_USER_FILTER, StorageUserFilterArray.getInstance());
		FEATURE_FLAG = define(CoreTypeLong.FEATURE_FLAG, StorageIntegerKey.getInstance());
		LIST_OF_FEATURE_FLAG = define(CoreTypeLong.LIST_OF_FEATURE_FLAG, StorageIntegerKeyArray.getInstance());
		RECORD_FIELD = define(CoreTypeLong.RECORD_FIELD, StorageRecordField.getInstance());
		LIST_OF_RECORD_FIELD = define(CoreTypeLong.LIST_OF_RECORD_FIELD, StorageRecordFieldArray.getInstance());
		RECORD_MAP = define(CoreTypeLong.RECORD_MAP, StorageRecordMap.getInstance());
		LIST_OF_RECORD_MAP = define(CoreTypeLong.LIST_OF_RECORD_MAP, StorageRecordMapArray.getInstance());
		DEPLOYMENT = define(CoreTypeLong.DEPLOYMENT, StorageString.getInstance());
		LIST_OF_DEPLOYMENT = define(CoreTypeLong.LIST_OF_DEPLOYMENT, StorageStringArray.getInstance());
		PLUGIN = define(CoreTypeLong.PLUGIN, StorageString.getInstance());
		LIST_OF_PLUGIN = define(CoreTypeLong.LIST_OF_PLUGIN, StorageStringArray.getInstance());
		RECORD_RELATIONSHIP = define(CoreTypeLong.RECORD_RELATIONSHIP, StorageRecordRelationship.getInstance());
		LIST_OF_RECORD_RELATIONSHIP = define(CoreTypeLong.LIST_OF_RECORD_RELATIONSHIP,
				StorageRecordRelationshipArray.getInstance());
		TAGGED_VALUE = define(CoreTypeLong.TAGGED_VALUE, StorageRecord.getInstance());
		LIST_OF_TAGGED_VALUE = define(CoreTypeLong.LIST_OF_TAGGED_VALUE, StorageRecordArray.getInstance());
		TASK_MODEL = define(CoreTypeLong.TASK_MODEL, StorageIntegerKey.getInstance());
		LIST_OF_TASK_MODEL = define(CoreTypeLong.LIST_OF_TASK_MODEL, StorageIntegerKeyArray.getInstance());
		DESIGN_OBJECT_REFERENCE_IMPLEMENTATION = define(CoreTypeLong.DESIGN_OBJECT_REFERENCE_IMPLEMENTATION,
				StorageIntegerKey.getInstance());
		LIST_OF_DESIGN_OBJECT_REFERENCE_IMPLEMENTATION = define(CoreTypeLong.LIST_OF_DESIGN_OBJECT_REFERENCE_IMPLEMENTATION,
				StorageIntegerKeyArray.getInstance());
		PORTAL = define(CoreTypeLong.PORTAL, StorageIntegerKey.getInstance());
		LIST_OF_PORTAL = define(CoreTypeLong.LIST_OF_PORTAL, StorageIntegerKeyArray.getInstance());
		AI_SKILL = define(CoreTypeLong.AI_SKILL, StorageIntegerKey.getInstance());
		LIST_OF_AI_SKILL = define(CoreTypeLong.LIST_OF_AI_SKILL, StorageIntegerKeyArray.getInstance());
		ROBOTIC_TASK_DESIGN_OBJECT = define(CoreTypeLong.ROBOTIC_TASK_DESIGN_OBJECT, StorageIntegerKey.getInstance());
		LIST_OF_ROBOTIC_TASK_DESIGN_OBJECT = define(CoreTypeLong.LIST_OF_ROBOTIC_TASK_DESIGN_OBJECT,
				StorageIntegerKeyArray.getInstance());
		ACTOR = define(CoreTypeLong.ACTOR, StorageActor.getInstance());
		LIST_OF_ACTOR = define(CoreTypeLong.LIST_OF_ACTOR, StorageActorArray.getInstance());
		ACTOR_DEFINITION = define(CoreTypeLong.ACTOR_DEFINITION, StorageRecord.getInstance());
		LIST_OF_ACTOR_DEFINITION = define(CoreTypeLong.LIST_OF_ACTOR_DEFINITION, StorageRecordArray.getInstance());
		FORMAL_PARAM = define(CoreTypeLong.FORMAL_PARAM, StorageRecord.getInstance());
		LIST_OF_FORMAL_PARAM = define(CoreTypeLong.LIST_OF_FORMAL_PARAM, StorageRecordArray.getInstance());
		INVOKING_USER_SESSION = define(CoreTypeLong.INVOKING_USER_SESSION, StorageRecord.getInstance());
		LIST_OF_INVOKING_USER_SESSION = define(CoreTypeLong.LIST_OF_INVOKING_USER_SESSION,
				StorageRecordArray.getInstance());
		ACTOR_FRAME = define(CoreTypeLong.ACTOR_FRAME, StorageRecord.getInstance());
		LIST_OF_ACTOR_FRAME = define(CoreTypeLong.LIST_OF_ACTOR_FRAME, StorageRecordArray.getInstance());
		ACTOR_REQUEST_EVAL = define(CoreTypeLong.ACTOR_REQUEST_EVAL, StorageRecord.getInstance());
		LIST_OF_ACTOR_REQUEST_EVAL = define(CoreTypeLong.LIST_OF_ACTOR_REQUEST_EVAL, StorageRecordArray.getInstance());
		ROBOT_POOL_DESIGN_OBJECT = define(CoreTypeLong.ROBOT_POOL_DESIGN_OBJECT, StorageIntegerKey.getInstance());
		LIST_OF_ROBOT_POOL_DESIGN_OBJECT = define(CoreTypeLong.LIST_OF_ROBOT_POOL_DESIGN_OBJECT,
				StorageIntegerKeyArray.getInstance());
		TRANSLATION_SET_DESIGN_OBJECT = define(CoreTypeLong.TRANSLATION_SET_DESIGN_OBJECT,
				StorageIntegerKey.getInstance());
		LIST_OF_TRANSLATION_SET_DESIGN_OBJECT = define(CoreTypeLong.LIST_OF_TRANSLATION_SET_DESIGN_OBJECT,
				StorageIntegerKeyArray.getInstance());
		TRANSLATION_STRING_DESIGN_OBJECT = define(CoreTypeLong.TRANSLATION_STRING_DESIGN_OBJECT,
				StorageIntegerKey.getInstance());
		LIST_OF_TRANSLATION_STRING_DESIGN_OBJECT = define(CoreTypeLong.LIST_OF_TRANSLATION_STRING_DESIGN_OBJECT,
				StorageIntegerKeyArray.getInstance());
		TRANSLATION_STRING_REFERENCE = define(CoreTypeLong.TRANSLATION_STRING_REFERENCE,
				StorageTranslationStringReference.getInstance());
		LIST_OF_TRANSLATION_STRING_REFERENCE = define(CoreTypeLong.LIST_OF_TRANSLATION_STRING_REFERENCE,
				StorageTranslationStringReferenceArray.getInstance());
		TRANSLATION_VARIABLE_REFERENCE = define(CoreTypeLong.TRANSLATION_VARIABLE_REFERENCE,
				StorageTranslationVariableReference.getInstance());
		LIST_OF_TRANSLATION_VARIABLE_REFERENCE = define(CoreTypeLong.LIST_OF_TRANSLATION_VARIABLE_REFERENCE,
				StorageTranslationVariableReferenceArray.getInstance());
		TRANSLATION_VARIABLE_DESIGN_OBJECT = define(CoreTypeLong.TRANSLATION_VARIABLE_DESIGN_OBJECT,
				StorageIntegerKey.getInstance());
		LIST_OF_TRANSLATION_VARIABLE_DESIGN_OBJECT = define(CoreTypeLong.LIST_OF_TRANSLATION_VARIABLE_DESIGN_OBJECT,
				StorageIntegerKeyArray.getInstance());
		PORTAL_REFERENCE = define(CoreTypeLong.PORTAL_REFERENCE, StoragePortalReference.getInstance());
		LIST_OF_PORTAL_REFERENCE = define(CoreTypeLong.LIST_OF_PORTAL_REFERENCE,
				StoragePortalReferenceArray.getInstance());
		PORTAL_PAGE_REFERENCE = define(CoreTypeLong.PORTAL_PAGE_REFERENCE, StoragePortalPageReference.getInstance());
		LIST_OF_PORTAL_PAGE_REFERENCE = define(CoreTypeLong.LIST_OF_PORTAL_PAGE_REFERENCE,
				StoragePortalPageReferenceArray.getInstance());
		SITE_REFERENCE = define(CoreTypeLong.SITE_REFERENCE, StorageSiteReference.getInstance());
		LIST_OF_SITE_REFERENCE = define(CoreTypeLong.LIST_OF_SITE_REFERENCE, StorageSiteReferenceArray.getInstance());
		SITE_PAGE_REFERENCE = define(CoreTypeLong.SITE_PAGE_REFERENCE, StorageSitePageReference.getInstance());
		LIST_OF_SITE_PAGE_REFERENCE = define(CoreTypeLong.LIST_OF_SITE_PAGE_REFERENCE,
				StorageSitePageReferenceArray.getInstance());
	}

	/**
	 * Per-type intern table from a canonical storage object to the one Value wrapping it. valueOf
	 * fills it through computeIfAbsent, so concurrent callers share one Value. Keys compare by
	 * identity; see IdentityKey.
	 */
	private transient Map<IdentityKey<T>, Value<T>> internedValues = new ConcurrentHashMap<>();
	/**
	 * Holds the Value returned for Java null storage. getInternedNull sets it once and reuses it
	 * afterwards.
	 */
	private final AtomicReference<Value<T>> internedValueJavaNull = new AtomicReference<>();

	/**
	 * Key slots used by this class are 0 for the type id, 1 for the QName and 2 for the external
	 * type id, matching isKeyedBy and the lookupKey helpers.
	 */
	@Override
	public CoupledElements newCoupledKeys() {
		return new CoupledKeysForType();
	}

	/**
	 * The values object holds the Type itself in slot 0; getCachedNonSystemType and
	 * retrieveKnownValuesOfElementTypeInto read it back from there.
	 */
	@Override
	public CoupledElements newCoupledValues() {
		return new CoupledValuesForType();
	}

	@Override
	public boolean isKeyedBy(CoupledKey key) {
		// Slot numbers match addToCache and getKnownNonSystemDatatypeIds, and any other slot never
		// matches. The QName case loads the datatype through getQName, so it can throw
		// InvalidTypeException when none is available.
		switch (key.getKeyType()) {
			case 0:
				return key.getKey().equals(getTypeId());
			case 1:
				return key.getKey().equals(getQName());
			case 2:
				return key.getKey().equals(getExternalTypeId());
			default:
				return false;
		}
	}

	/**
	 * Whether a type is a component type, a list of component types, or neither; getUi0 computes
	 * it and the ui field caches it.
	 */
	public enum UI {
		UI,
		LIST_OF_UI,
		NON_UI
	}

	/**
	 * An explicit pair of null and default storage values. A constructor that receives one uses
	 * both values as given, nulls included, instead of asking the storage.
	 */
	public static class Defaults {
		private final Object nullStorageValue;
		private final Object defaultStorageValue;

		public Defaults(Object nullStorageValue, Object defaultStorageValue) {
			this.nullStorageValue = nullStorageValue;
			this.defaultStorageValue = defaultStorageValue;
		}

		Object getNullStorageValue() {
			return nullStorageValue;
		}

		Object getDefaultStorageValue() {
			return defaultStorageValue;
		}
	}

	/**
	 * Set only through setExternalTypeId. A null or empty value means addToCache stores no slot-2
	 * key for this type.
	 */
	private String externalTypeId;

	/**
	 * Yields the external type: an explicit one held strongly, or, when none was given, this type
	 * itself held in a weak container.
	 */
	private final ObjectContainer<Type> externalTypeContainer;
	/**
	 * Whether this type is Java-only.
	 */
	private final boolean isJavaOnly;

	/**
	 * Cached result of {@code storage.isInternable()}.
	 */
	private final boolean isStorageSupportsInterning;

	/**
	 * Can be null, as for LIST_OF_DIRECT and the no-argument constructor. equals, hashCode and
	 * asParameter handle that; isBulk, nonBulk and writeBytes need a non-null id.
	 */
	private final Long typeId;

	/**
	 * Not final and not set by the no-argument constructor; many value operations delegate
	 * straight to it.
	 */
	private Storage<T> storage;
	private final NumericClass numericClass;

	/**
	 * Loaded lazily by getDatatype and cleared by resetTransientFields, after which the next
	 * access loads it from the environment again.
	 */
	private transient PortableDatatype datatype;
	/**
	 * The cached result of getUi0. A constructor may preset it, and resetTransientFields clears
	 * it.
	 */
	private transient UI ui;

	/**
	 * Fixed at construction from Defaults or from the storage, and wrapped fresh by getNull and
	 * getDefault; resetTransientFields leaves both alone.
	 */
	private transient T nullStorageValue;
	private transient T defaultStorageValue;

	/**
	 * Incremented each time {@link #resetTransientFields()} is called.
	 */
	private int epoch;

	/**
	 * A transient cache of {@link PropertyDescriptor}s
	 * for the {@link #getInstanceProperties} method for this Type
	 */
	private transient PropertyDescriptor[] instanceProperties;

	/**
	 * A transient cache of {@link KeyTypes}
	 * for the {@link #getKeysList()} method for this Type
	 * and the {@link #getKeyLength()} method for this Type.
	 *
	 * @see #isRecordType()
	 */
	private transient KeyTypes keysTypes;

	/**
	 * A transient cache of the type properties.
	 *
	 * @see #getTypeProperties()
	 */
	private transient ImmutableDictionary typeProperties;

	/**
	 * A transient cache of the base chain.
	 *
	 * @see #getBaseChain()
	 */
	private transient Type[] baseChain;

	/**
	 * Whether this is a system type.
	 */
	private boolean system;

	/**
	 * The UUID for the Type
	 */
	private String uuid;

	@Override
	public boolean isExternal() {
		return false;
	}

	@Override
	public int getCoupledValueType() {
		return 0;
	}

	/**
	 * Types are shared and compared by id, so clone hands back the same instance; clone(T) below
	 * copies values instead.
	 */
	@Override
	public Type clone() {
		return this;
	}

	private static Map<CoupledKey, CoupledValuesForType> getDatatypeCache() {
		// Returns the field once it is set; otherwise it fetches the cache from the environment's
		// factory and stores it for later calls.
		if (datatypeCache != null) {
			// The raw double cast reads the coupled cache as a map from coupled keys to values
			// objects; nothing checks the entry types at run time.
			return (Map<CoupledKey, CoupledValuesForType>) (Map) datatypeCache;
		}
		CoupledCache ca = (CoupledCache) EvaluationEnvironment.getTalsatraCacheFactory().getCache(DT_CACHE_CONFIG_KEY);
		// A missing cache is fatal, because both the type lookups and the cache-clearing methods
		// go through this map.
		if (ca == null) {
			throw new NullPointerException("Cannot register cache " + DT_CACHE_CONFIG_KEY);
		}
		datatypeCache = ca;
		return (Map<CoupledKey, CoupledValuesForType>) (Map) ca;
	}

	@Override
	public UI getUI() {
		// Computed on the first call and kept until resetTransientFields clears it.
		if (ui == null) {
			ui = getUi0(this);
		}
		return ui;
	}

	private UI getUi0(Type type) {
		// Looks up the component type by ComponentConstants.QNAME on each call. For a list it
		// tests the element type from typeOf, otherwise the argument. A list whose element type
		// has the component type in its base chain gives LIST_OF_UI, such an element type alone
		// gives UI, and anything else gives NON_UI.
		Type componentType = getType(ComponentConstants.QNAME);
		boolean isList = this.isListType();
		return isAssignableFrom(isList ? typeOf() : type, componentType)
				? isList
				? UI.LIST_OF_UI
				: UI.UI
				: UI.NON_UI;
	}

	private boolean isAssignableFrom(Type current, Type type) {
		// getClass throws NullPointerException for a null target before the walk starts.
		type.getClass();
		// Climbs through getBase until it reaches the target. A type that is its own base ends the
		// climb, so reaching one without a match gives false. Example: C with base B, B with base
		// B, target B: C differs, step to B, match, true.
		while (!current.equals(type)) {
			final Type base = current.getBase();
			if (current.equals(base)) {
				return false;
			}
			current = base;
		}
		return true;
	}

	@Override
	public boolean isUI() {
		// Only UI counts here; a list of components reports LIST_OF_UI and so gives false.
		return getUI() == UI.UI;
	}

	/**
	 * Resets the transient fields of the system types and clears the
	 * non-system types cache.
	 */
	public static void clearTypeCaches() {
		// System types are reset in place rather than removed, so references already handed out
		// stay valid. Non-system types are dropped from the datatype cache and built anew by the
		// next getType.
		SYSTEM_TYPES_CACHE.resetTransientFields();
		clearNonSystemTypesCache();
	}

	/**
	 * Resets the transient fields for the {@link Type}s for the provided
	 * {@link Long}s.
	 *
	 * @param typesToReset
	 *            the {@link Type}s to reset.
	 */
	public static void resetTransientFields(Long[] typesToReset) {
		// Only system types are affected; non-system cache entries for these ids stay where they
		// are.
		SYSTEM_TYPES_CACHE.resetTransientFields(typesToReset);
	}

	/**
	 * Remove all non-built-in types from the caches.
	 *
	 * Does nothing unless
	 * {@link EvaluationEnvironment#isConfigured()} is {@code true}.
	 */
	public static void clearNonBuiltInTypes() {
		// The guard keeps getDatatypeCache from being called before the environment is configured.
		if (EvaluationEnvironment.isConfigured()) {
			SYSTEM_TYPES_CACHE.clearNonBuiltInTypes();
			clearNonSystemDatatypeCache();
		}
	}

	/**
	 * Clear all non-system types from the datatype cache.
	 * This is a wrapper around {@link #clearNonSystemDatatypeCache}.
	 * <p>
	 * Does nothing unless
	 * {@link EvaluationEnvironment#isConfigured()} is {@code true}.
	 */
	public static void clearNonSystemTypesCache() {
		if (EvaluationEnvironment.isConfigured()) {
			clearNonSystemDatatypeCache();
		}
	}

	/**
	 * Dynamically remove all type ids for non-system types from the
	 * non-system types cache.
	 */
	private static final void clearNonSystemDatatypeCache() {

		// All keys of every non-system type are collected first and only then removed, so the
		// values iteration in retrieveKnownValuesOfElementTypeInto is finished before the map
		// changes.
		Map<CoupledKey, CoupledValuesForType> trueNonSystemTypeCache = getDatatypeCache();

		for (CoupledKey key : getKnownNonSystemDatatypeIds()) {
			trueNonSystemTypeCache.remove(key);
		}
	}

	public static void clearDatatypeCacheByTypeIds(Long[] typeIds) {
		// A null or empty array returns before the cache is even fetched.
		if (typeIds == null || typeIds.length <= 0) {
			return;
		}
		final Map<CoupledKey, CoupledValuesForType> nonSystemTypesCache = getDatatypeCache();
		for (final Long typeId : typeIds) {
			// Only the id-keyed entry is removed; entries stored under the same type's QName or
			// external id stay until cleared separately.
			nonSystemTypesCache.remove(lookupKeyByTypeId(typeId));
		}
	}

	/**
	 * Returns a {@link Set} of the cache keys for the non-system types in
	 * the non-system types cache.
	 *
	 * @return a Set of non-system type keys for the cache.
	 */
	private static Set<CoupledKey> getKnownNonSystemDatatypeIds() {
		Set<CoupledKey> nonSystemTypeIds = new HashSet<CoupledKey>();
		// Slot 0 of each cached values object is the Type. One Type sits under up to three keys,
		// so the HashSet collapses the repeats through equals and hashCode on the id.
		for (Type type : retrieveKnownValuesOfElementTypeInto(0, new HashSet<Type>())) {
			if (!type.isSystemType()) {
				// All three key forms are added even when a type's QName or external id was never
				// cached; removing an absent key from a map changes nothing.
				nonSystemTypeIds.add(new CoupledKeyIndependent(0, type.getTypeId()));
				nonSystemTypeIds.add(new CoupledKeyIndependent(1, type.getQName()));
				nonSystemTypeIds.add(new CoupledKeyIndependent(2, type.getExternalTypeId()));
			}
		}
		return nonSystemTypeIds;
	}

	/**
	 * Collects the elements of the given element type from all the
	 * {@link CoupledValuesForType} in {@link #getDatatypeCache()} for which
	 * that element type is present.
	 *
	 * @param type
	 *            The element type to extract
	 * @param collection
	 *            The {@link Collection} to populate with the results
	 * @return The {@link Collection} populated with the results
	 */
	private static <C> Collection<C> retrieveKnownValuesOfElementTypeInto(final int type, Collection<C> collection) {
		final Map<CoupledKey, CoupledValuesForType> nonSystemTypesCache = getDatatypeCache();
		// Iterates the live values view of the cache, so callers must make any changes to the
		// cache only after this returns, as clearNonSystemDatatypeCache does.
		for (final CoupledValuesForType coupledValues : nonSystemTypesCache.values()) {
			if (coupledValues.isElementTypePresent(type)) {
				// Unchecked cast: the caller picks C to match the slot, which is Type for slot 0.
				final C extractedValue = (C) coupledValues.getElement(type);
				// Value could be null
				if (extractedValue != null) {
					collection.add(extractedValue);
				}
			}
		}
		return collection;
	}

	public static void removeSystemTypeFromCache(Long typeId) {
		// Nothing is removed. The system type stays registered and only has its datatype-derived
		// fields cleared, so they reload on next use; unknown ids are ignored.
		Type type = SYSTEM_TYPES_CACHE.getById(typeId);
		if (type == null) {
			return;
		}
		type.resetTransientFields();
	}

	private static CoupledKey lookupKeyByTypeId(Long typeId) {
		// Builds the slot-0 lookup key. Lookups and removals use this independent key form, while
		// addToCache stores shared keys for the same slot over a keys object holding the same id.
		return new CoupledKeyIndependent(0, typeId);
	}

	private static CoupledKey lookupKeyByQName(QName qName) {
		// Slot-1 counterpart, used by getType(QName, boolean).
		return new CoupledKeyIndependent(1, qName);
	}

	public static void removeNonSystemTypeFromCache(Long typeId) {
		// Removes only the id-keyed entry, just as clearDatatypeCacheByTypeIds does for each id.
		getDatatypeCache().remove(lookupKeyByTypeId(typeId));
	}

	/**
	 * Indicates if this type is a system type.
	 *
	 * @return true if this type is a system type
	 */
	@Override
	public boolean isSystemType() {
		return this.system;
	}

	@Override
	public int getEpoch() {
		// Two readings that differ show that resetTransientFields ran in between.
		return this.epoch;
	}

	/**
	 * Reset all the transient fields on this type so that they are computed
	 * freshly on next access, and increment the epoch. Java-only types are
	 * left untouched.
	 */
	void resetTransientFields() {
		// Java-only types keep their cached fields and epoch, including the base chains seeded in
		// the static initializer.
		if (this.isJavaOnly) {
			return;
		}
		// Bumps the epoch, then clears each cached field so the next getter call recomputes it.
		// The null and default storage values, the storage and both intern tables are kept.
		this.epoch++;
		this.datatype = null;
		this.baseChain = null;
		this.instanceProperties = null;
		this.ui = null;
		this.keysTypes = null;
		this.typeProperties = null;
	}

	public T clone(T value) {
		// With cloning turned off in Value, the same reference is returned and callers must not
		// change it; otherwise the storage makes a deep copy.
		if (!Value.isCloningEnabled()) {
			return value;
		}
		return getStorage().deepCopyOf(value);
	}

	@Override
	public String toString() {
		// Any exception from loading the datatype or reading it is swallowed, so toString falls
		// back to the id instead of throwing. Example: id 12 with an empty name and description
		// "Orders" gives "Type 12 (Orders)"; with neither it gives "Type 12".
		try {
			PortableDatatype dt = getDatatype();
			String name = dt.getName();
			if (name != null && name.length() > 0) {
				return name;
			}
			String description = dt.getDescription();
			if (description != null && description.length() > 0) {
				return "Type " + typeId + " (" + description + ")";
			}
		} catch (Exception ignored) {
		}
		return "Type " + typeId;
	}

	/**
	 * Creates a type with no id, storage or external-type container; equals treats it like any
	 * other id-less type.
	 */
	public Type() {
		this.typeId = null;
		this.numericClass = null;
		this.externalTypeContainer = null;
		this.isJavaOnly = false;
		this.isStorageSupportsInterning = false;
	}

	/**
	 * Builds a Type that is not Java-only.
	 *
	 * @param typeId
	 *            the typeId for this Type
	 * @param storage
	 *            the storage used for this Type
	 * @param datatype
	 *            the Datatype backing this Type
	 * @param numericClass
	 *            the NumericClass of this Type
	 * @param externalType
	 *            the external type of this Type
	 * @param ui
	 *            the UI status for this Type
	 * @param defaults
	 *            the default storage values for this Type
	 */
	public Type(Long typeId, Storage<T> storage, PortableDatatype datatype, NumericClass numericClass,
			Type externalType, UI ui, Defaults defaults) {
		this(typeId, storage, datatype, numericClass, externalType, ui, defaults, false);
	}

	/**
	 * Builds a Type. If no defaults are given, the null and default storage
	 * values are taken from the storage.
	 */
	protected Type(Long typeId, Storage<T> storage, PortableDatatype datatype,
				   NumericClass numericClass, Type externalType, UI ui, Defaults defaults, boolean isJavaOnly) {
		this.typeId = typeId;
		this.storage = storage;
		// Whether the storage interns is read once and kept; a null storage counts as not
		// internable.
		this.isStorageSupportsInterning = storage != null && storage.isInternable();
		this.numericClass = numericClass;
		this.datatype = datatype;
		// Without an explicit external type, the container points back at this type weakly, so
		// getExternalType returns this.
		this.externalTypeContainer = externalType == null ? new WeakObjectContainer<>(this) : new StrongObjectContainer<>(externalType);
		this.ui = ui;
		this.isJavaOnly = isJavaOnly;
		// Explicit defaults win even when their values are null. Only when no Defaults object is
		// passed does the storage supply both values, and then the storage must be non-null.
		if (defaults != null) {
			this.nullStorageValue = (T) defaults.getNullStorageValue();
			this.defaultStorageValue = (T) defaults.getDefaultStorageValue();
		} else {
			if (storage == null) {
				throw new NullPointerException("Invalid type definition for " + typeId + ", no storage defined.");
			}
			this.nullStorageValue = storage.getNull();
			this.defaultStorageValue = storage.getDefault();
		}
	}

	/**
	 * Takes the default value before the null value, the reverse of the Defaults argument order.
	 * It calls storage.isInternable unconditionally, so storage must be non-null.
	 */
	Type(Long typeId, Storage<T> storage, PortableDatatype datatype, NumericClass numericClass, Type externalType, UI ui, boolean isJavaOnly, T defaultStorageValue, T nullStorageValue) {
		this.typeId = typeId;
		this.storage = storage;
		this.isStorageSupportsInterning = storage.isInternable();
		this.numericClass = numericClass;
		this.datatype = datatype;
		this.externalTypeContainer = externalType == null ? new WeakObjectContainer<>(this) : new StrongObjectContainer<>(externalType);
		this.ui = ui;
		this.isJavaOnly = isJavaOnly;
		this.defaultStorageValue = defaultStorageValue;
		this.nullStorageValue = nullStorageValue;
	}

	@Override
	public Long getTypeId() {
		return this.typeId;
	}

	@Override
	public int getKeyLength() {
		// Non-record types have no keys, so this is 0 for them.
		return keyTypes().size();
	}

	@Override
	public String getKey(int i) {
		// The index must lie from 0 to getKeyLength() - 1, since it indexes the cached key list
		// directly.
		return keyTypes().keySet().get(i);
	}

	@Override
	public Type getKeyType(int i) {
		return keyTypes().getType(i);
	}

	@Override
	public Integer getKeyIndexCaseSensitive(String key) {
		return keys().getKeyIndexCaseSensitive(key);
	}

	@Override
	public int getKeyIndexCaseSensitiveOr(String key, int defaultVal) {
		return keys().getKeyIndexCaseSensitiveOr(key, defaultVal);
	}

	@Override
	public Integer getKeyIndexCaseInsensitive(String key) {
		return keys().getKeyIndexCaseInsensitive(key);
	}

	@Override
	public int getKeyIndexCaseInsensitiveOr(String key, int defaultVal) {
		return keys().getKeyIndexCaseInsensitiveOr(key, defaultVal);
	}

	Type getExternalType() {
		// Returns this type itself when no external type was given at construction.
		return this.externalTypeContainer.get();
	}

	@Override
	public String getExternalTypeId() {
		return this.externalTypeId;
	}

	/**
	 * Affects only later addToCache calls; a type already cached keeps whatever slot-2 key it was
	 * stored under.
	 */
	public void setExternalTypeId(String externalTypeId) {
		this.externalTypeId = externalTypeId;
	}

	@Override
	public NumericClass getNumericClass() {
		return this.numericClass;
	}

	@Override
	public Object asParameter() {
		// The parameter form is the int value of the id, or null when there is no id.
		return this.typeId != null ? this.typeId.intValue() : null;
	}

	public Value<T> valueOf(T storage) {
		// Immutability validation is on by default; only the two-argument overload can turn it
		// off.
		return valueOf(storage, WithImmutabilityValidation.ENABLED);
	}

	/**
	 * @param storage Java values to be wrapped by the Talsatra {@link Value}.
	 * @param withImmutabilityValidation Set to {@link WithImmutabilityValidation#DISABLED} only if storage has already been asserted to be immutable.
	 */
	public Value<T> valueOf(T storage, WithImmutabilityValidation withImmutabilityValidation) {
		return valueOf(storage, false, withImmutabilityValidation);
	}

	/**
	 * Wraps storage that was deserialized from an external source.
	 */
	public Value<T> fromDeserializedStorage(T storage) {
		// Same as valueOf, but it marks the new Value as built from externally provided storage.
		return valueOf(storage, true, WithImmutabilityValidation.ENABLED);
	}

	private Value<T> valueOf(T storage, boolean externallyProvidedStorage, WithImmutabilityValidation withImmutabilityValidation) {
		// RECORD is the generic record type, with no fields of its own. A Record that carries a
		// specific type is rebuilt through that type, and one typed RECORD itself gets a
		// field-less Value. Null, a non-Record, or a Record with no type falls through to the
		// general path; each of these cases except the typeless Record is logged first.
		if (this == RECORD) {
			// Created only so the log calls carry a stack trace; it is never thrown.
			TypeException e = new TypeException("Cannot construct a Value directly from Record; use the proper Type");
			if (storage instanceof Record) {
				Type rt = ((Record) storage).getType();
				if (rt != null) {
					if (rt == RECORD) {
						// The record has no actual record type, so the resulting value has no fields.
						LOG.error("type!Record() or Type.RECORD.valueOf(...) has no actual record type, so this yields a value without any fields.");
						return new Value<T>(this, storageValueOf(storage));
					}
					LOG.error("Type.RECORD.valueOf(...) must be replaced by Type." + rt + ".valueOf(...)", e);
					// Rebuilding through the record's own type makes the result carry that type
					// instead of RECORD. The call uses the one-argument valueOf, so this call's
					// externallyProvidedStorage and validation flags are not carried over.
					return rt.valueOf((Record) storage);
				}
			} else if (storage == null) {
				LOG.error("Type.RECORD.valueOf(null) must be replaced by Type.PROPER_TYPE.valueOf(null)", e);
			} else {
				LOG.error("Type.RECORD.valueOf(notARecordValue) must be replaced by Type.PROPER_TYPE.valueOf(aRecordValue)", e);
			}
		}
		// Every Java null for this type maps to one shared Value.
		if (storage == null) {
			return getInternedNull(externallyProvidedStorage, withImmutabilityValidation);
		}

		// When the storage interns, it may hand back a canonical storage object, and one Value per
		// canonical object is kept in internedValues. A null answer means this value is not
		// interned, and it falls through to a fresh Value.
		if (isStorageSupportsInterning) {
			T internedStorageValue = this.storage.internedStorageValueOf(this, storage);

			if (internedStorageValue != null) {
				IdentityKey<T> key = new IdentityKey<>(internedStorageValue);
				// computeIfAbsent gives concurrent callers the same Value; the flags of the caller
				// that created the entry are the ones it keeps.
				return internedValues.computeIfAbsent(key, k -> new Value<>(this, internedStorageValue, withImmutabilityValidation, externallyProvidedStorage));
			}
		}
		// Values that are not interned are normalised by the storage and wrapped in a new Value on
		// each call.
		return new Value<T>(this, storageValueOf(storage), withImmutabilityValidation, externallyProvidedStorage);
	}

	private Value<T> getInternedNull(boolean externallyProvidedStorage, WithImmutabilityValidation withImmutabilityValidation) {
		// The fast path only reads. updateAndGet keeps an existing value and installs a new one
		// only when none is set, so all callers end up with one instance, built with the flags of
		// whichever call installed it.
		Value<T> internedNullValue = internedValueJavaNull.get();
		if (internedNullValue != null) {
			return internedNullValue;
		}

		return internedValueJavaNull.updateAndGet(
				current -> current != null ? current : new Value<>(this, storageValueOf(null), withImmutabilityValidation, externallyProvidedStorage));
	}

	public Value<T> valueOf(EvalPath evalPath, T storage) {
		// Bypasses both intern tables: each call builds a new ValueWithEvalPath, null storage
		// included.
		return new ValueWithEvalPath<>(evalPath, this, storageValueOf(storage));
	}

	public T storageValueOf(T storage) {
		// The storage normalises the raw value for this type; every valueOf path that builds a
		// Value from raw storage uses this, except the interned one.
		return this.storage.storageValueOf(this, storage);
	}

	public final ImmutableList<ReadOnlyPropertyDescriptor> getInstancePropertiesReadOnly() {
		// Works on the private copy from getInstanceProperties, which ImmutableList.copyOf copies
		// again; that call rejects null entries with a NullPointerException.
		PropertyDescriptor[] propertyDescriptors = getInstanceProperties();
		return ImmutableList.copyOf(propertyDescriptors);
	}

	@Override
	public final PropertyDescriptor[] getInstanceProperties() {
		// Returns a fresh copy so callers cannot change the cached array. A datatype with no
		// properties gives an empty array, never null.
		PropertyDescriptor[] src = instanceProperties();
		if (src == null) {
			return new PropertyDescriptor[0];
		}
		PropertyDescriptor[] dest = new PropertyDescriptor[src.length];
		System.arraycopy(src, 0, dest, 0, dest.length);
		return dest;
	}

	public PropertyDescriptor[] instanceProperties() {
		// Returns the cached array itself, not a copy, so callers must not modify it. A null from
		// the datatype is not cached and is asked for again on each call.
		if (this.instanceProperties == null) {
			this.instanceProperties = getDatatype().getInstanceProperties();
		}
		return this.instanceProperties;
	}

	private KeyTypes keyTypes() {

		// Cached until resetTransientFields. Non-record types get an empty KeyTypes, so every key
		// lookup behaves as on an empty key set.
		if (this.keysTypes != null) {
			return keysTypes;
		}

		if (!isRecordType()) {
			this.keysTypes = KeyTypes.of();
			return this.keysTypes;
		}

		// Record keys are matched case-sensitively, and empty key names are allowed.
		this.keysTypes = KeyTypes.of(this, new KeysConfig(KeysConfig.KeysConfigAttr.CASE_SENSITIVE, KeysConfig.KeysConfigAttr.ALLOW_EMPTY));

		return keysTypes;
	}

	/**
	 * Returns the type properties of the datatype as an
	 * {@link ImmutableDictionary} of property names to values, cached until
	 * {@link #resetTransientFields()} is called.
	 *
	 * @return an {@link ImmutableDictionary} of the type properties.
	 */
	public ImmutableDictionary getTypeProperties() {

		if (this.typeProperties != null) {
			return this.typeProperties;
		}

		// Names and values are copied pairwise into parallel arrays in the datatype's order.
		// Example: properties isXsdList = 1 and isNillable = [0, 1] become a two-entry dictionary
		// under those names.
		PropertyDescriptorValue[] src = getDatatype().getTypeProperties();
		if (src == null || src.length == 0) {
			// A datatype without properties caches the shared empty dictionary, so later calls
			// skip the datatype entirely.
			this.typeProperties = ImmutableDictionary.empty();
			return this.typeProperties;
		}
		int length = src.length;
		String[] names = new String[length];
		Value[] values = new Value[length];
		for (int i = 0; i < length; i++) {
			PropertyDescriptorValue property_i = src[i];
			names[i] = property_i.getName();
			values[i] = property_i.getValue();
		}
		this.typeProperties = new ImmutableDictionary(names, values);
		return this.typeProperties;
	}

	public List<String> getKeysList() {
		return keyTypes().keySet();
	}

	@Override
	public KeysOptimized keys() {
		return keyTypes().keySet();
	}

	public List<Type> getTypesList() {
		return keyTypes().getKeyTypesList();
	}

	@Override
	public int getInstancePropertyIndex(String propertyKey) {
		// Case-sensitive lookup that answers NOT_FOUND_INDEX when the key is absent.
		return getKeyIndexCaseSensitiveOr(propertyKey, NOT_FOUND_INDEX);
	}

	public T castStorage(Value value, Session session) {
		// Converts through TypeCast and returns raw storage. cast below converts through Data
		// instead and wraps the result with valueOf, which may return an interned Value.
		return TypeCast.cast(this, value.getType(), value.getValue(), session);
	}

	public Value<T> cast(Value value, Session session) {
		return valueOf(Data.cast(this, value.getType(), value.getValue(), session));
	}

	public Class getStorageClass() {
		return this.storage.getStorageClass();
	}

	public Storage<T> getStorage() {
		return storage;
	}

	/**
	 * define and defineJavaOnly are used only by the static initializer above.
	 */
	private static <T> Type<T> define(Long typeId, Storage storage) {
		return new TypeBuilder<>(typeId, storage).build();
	}

	private static <T> Type<T> define(Long typeId, Storage storage, final Type<?> externalType) {
		return new TypeBuilder<>(typeId, storage).externalType(externalType).build();
	}

	private static <T> Type<T> defineJavaOnly(Long typeId, Storage storage, final PortableDatatype dt) {
		return new TypeBuilder<>(typeId, storage).isJavaOnly().numericClass(NumericClass.NON).portableDatatype(dt).build();
	}

	static void registerBuiltInType(Type<?> type) {
		// The system flag is set before registration, so the cache receives a type that already
		// reports isSystemType as true.
		type.system = true;
		SYSTEM_TYPES_CACHE.registerBuiltInType(type);
	}

	/**
	 * Create a Type from the provided parameters. For record types use
	 * {@link #defineRecordTypeForTest(Long, PortableDatatype, boolean)}.
	 *
	 * @param typeId
	 *            the type id to use for the Type.
	 * @param storage
	 *            the storage to use for the Type.
	 * @param dt
	 *            the PortableDatatype for the Type.
	 * @return the Type.
	 */
	public static Type defineType(Long typeId, Storage storage, final PortableDatatype dt) {
		return new TypeBuilder<>(typeId, storage).portableDatatype(dt).build();
	}

	/**
	 * Create a Type from the provided parameters. This is identical to the {@link #defineType(Long, Storage, PortableDatatype)}
	 * method with an instance of {@link StorageRecord} or {@link StorageRecordArray} as storage.
	 *
	 * @param typeId          the type id to use for the Type.
	 * @param dt              the PortableDatatype for the Type.
	 * @param isListOfRecords    if true this is actually a list of records, so make the storage that.
	 * @return the Type.
	 */
	public static Type defineRecordTypeForTest(Long typeId, final PortableDatatype dt, boolean isListOfRecords) {
		// Record-array storage for lists and record storage otherwise, so the result's isListType
		// follows isListOfRecords.
		Storage storage = isListOfRecords ? StorageRecordArray.getInstance(): StorageRecord.getInstance();
		return new TypeBuilder<>(typeId, storage).portableDatatype(dt).build();
	}

	public static <T> Type<T> getType(Long typeId) throws InvalidTypeException {
		// A null id gives null; the two-argument overload below sets the lookup order.
		return getType(typeId, null);
	}

	/**
	 * Indicates whether this type is valid to cache.
	 *
	 * @return true if the type is valid to cache.
	 */
	private boolean isValidToCache() {
		// A null id can never be a cache key, so such types are not cached.
		if (this.getTypeId() == null) {
			return false;
		}
		PortableDatatype datatype = this.datatype;
		// This reads the field, not getDatatype(), so a type whose datatype was never loaded is
		// not cached. Datatypes with FLAG_HIDDEN or FLAG_ABSTRACT are excluded here, just as getDatatype never
		// stores them in the field.
		return datatype != null && !datatype.hasFlag(PortableDatatype.FLAG_HIDDEN) && !datatype.hasFlag(PortableDatatype.FLAG_ABSTRACT);
	}

	/**
	 * Attempt to add this {@link Type} into the cache.
	 */
	private void addToCache() {
		addToCache(Type::getDatatypeCache);
	}

	/**
	 * Types without an id, without a loaded datatype, or with a hidden or abstract one are not
	 * cached at all. System types go to the system-types cache, and the rest are stored under each
	 * key they have.
	 */
	public void addToCache(Supplier<Map<CoupledKey, CoupledValuesForType>> cacheSupplier) {
		if (!isValidToCache()) {
			return;
		}
		Long typeId = getTypeId();
		if (system) {
			SYSTEM_TYPES_CACHE.addToCache(this);
			return;
		}
		// One keys object gathers every key of this type and one values object holds the type, so
		// each map entry points at the same values object. A hit by id, QName or external id thus
		// returns the same Type. Example: id 42, an empty external id and QName {ns}Order give two
		// entries, slot 0 and slot 1.
		CoupledKeysForType ck = (CoupledKeysForType) newCoupledKeys();
		ck.addCoupledElementOrError(0, typeId, "Could not add Type to new CoupledKeysForType at KEY_ID");
		String externalTypeId = getExternalTypeId();
		// An empty external id is treated like none.
		boolean hasExternalType = externalTypeId != null && externalTypeId.length() > 0;
		if (hasExternalType) {
			ck.addCoupledElementOrError(2, externalTypeId, "Could not add Type to new CoupledKeysForType at KEY_EXTERNAL_TYPE_ID");
		}
		QName qName = getQName();
		// Anonymous types, whose local part is empty, can only be found by id.
		boolean isValidQNameForCache = isValidQNameForCache(qName);
		if (isValidQNameForCache) {
			ck.addCoupledElementOrError(1, qName, "Could not add Type to new CoupledKeysForType at KEY_QNAME");
		}
		CoupledValuesForType cv = (CoupledValuesForType) newCoupledValues();
		cv.addCoupledElementOrError(0, this, "Could not add Type to new CoupledValuesForType at VALUE_TYPE");
		// The supplier is called only after the keys are built, and never for a type that fails
		// isValidToCache.
		Map<CoupledKey, CoupledValuesForType> cache = cacheSupplier.get();
		cache.put(new CoupledKeyShared(0, ck), cv);
		if (hasExternalType) {
			cache.put(new CoupledKeyShared(2, ck), cv);
		}
		if (isValidQNameForCache) {
			cache.put(new CoupledKeyShared(1, ck), cv);
		}
	}

	private static <T> Type<T> getType(Long typeId, TypeMetadata lookupModel)
			throws InvalidTypeException {
		// Lookup order: a null id gives null, then the system cache, then the non-system datatype
		// cache, and last a metadata load that builds and caches a new Type.
		if (typeId == null) {
			return null;
		}
		Type<T> t = SYSTEM_TYPES_CACHE.getById(typeId);
		if (t != null) {
			return t;
		}
		t = getCachedNonSystemType(lookupKeyByTypeId(typeId));
		if (t != null) {
			return t;
		}
		if (lookupModel == null) {
			// getType(QName, boolean) passes in metadata it has already loaded by name, so the
			// datatype is not fetched twice.
			lookupModel = new TypeMetadata(typeId);
		}
		PortableDatatype datatype = lookupModel.getDatatype();
		// New types get NumericClass.NON, no external type, a UI computed later and null Defaults,
		// so their null and default storage values come from the storage the metadata reports.
		Type<T> type = new Type<>(typeId, lookupModel.getStorage(), datatype,
				NumericClass.NON, null, null, null);
		// The datatype decides which cache addToCache uses. A type whose datatype is hidden or
		// abstract is returned but not cached, so a later call builds another instance.
		type.system = datatype.isSystemType();
		type.addToCache(); // See addToCache() for logic to determine if the type will be added to the system cache or the non-system cache.
		return type;
	}

	private static <T> Type<T> getType(QName qname, boolean findDeactivatedAndMostRecentMatching) {
		// Same order as the id lookup: system cache, then non-system cache by QName, then
		// metadata. The flag lets the metadata search also consider deactivated types and pick the
		// most recent match.
		Type<T> type = SYSTEM_TYPES_CACHE.getByQName(qname);
		if (type != null) {
			return type;
		}
		type = getCachedNonSystemType(lookupKeyByQName(qname));
		if (type != null) {
			return type;
		}
		TypeMetadata lookupModel = new TypeMetadata(qname, findDeactivatedAndMostRecentMatching);
		PortableDatatype datatype = lookupModel.getDatatype();
		// Resolves through the datatype's id with the same metadata, then addToCache also stores
		// this type under its QName key.
		type = getType(datatype.getId(), lookupModel);
		type.addToCache();
		return type;
	}

	private static <T> Type<T> getCachedNonSystemType(CoupledKey typeKey) {
		Map<CoupledKey, CoupledValuesForType> nonSystemTypeCache = getDatatypeCache();
		if (nonSystemTypeCache == null) {
			throw new NullPointerException("nonSystemTypeCache");
		}
		CoupledValuesForType attribs = nonSystemTypeCache.get(typeKey);
		// Slot 0 of the values object holds the Type; a missing entry gives null so the caller
		// moves on to the next source.
		if (attribs != null) {
			return (Type<T>) attribs.getElement(0);
		}
		return null;
	}

	public static <T> Type<T> getType(Number typeId) throws InvalidTypeException {
		// Widening to long keeps any integral id. A null argument throws NullPointerException,
		// whereas the Long overload returns null.
		return getType(Long.valueOf(typeId.longValue()));
	}

	/**
	 * Transforms a non-null string into a qualified name by:
	 * <ul>
	 * <li> If type name is NOT in "{namespace}localname" format, return a qualified name in the WILDCARD namespace.</li>
	 * <li> If type name is in "{namespace}localname" format, parse it into the QName before returning the Type.</li>
	 * </ul>
	 *
	 * @param typeName String representation of a mustache-enclosed namespace and scoped name
	 * @return  a fully qualified name, or {@code null},
	 * 		    if and only if the input string ({@code typeName}) is {@code null}
	 */
	public static QName getQualifiedName(String typeName) {
		// Traces: "{ns}Order" gives namespace ns and local part Order, and "{}X" gives an empty
		// namespace and local part X. "{abc" has no closing brace and becomes a QName whose local
		// part is the whole text. "{}" is too short for the brace branch, and it and "Order" both
		// go to WILDCARD_NS with the text as local part.
		if (typeName == null) {
			return null;
		} else if (typeName.length() > 2 && typeName.charAt(0) == '{') {
			int inx = typeName.indexOf('}', 1);
			if (inx >= 0) {
				String namespace = typeName.substring(1, inx);
				String typename = typeName.substring(inx + 1);
				return new QName(namespace, typename);
			}
			return new QName(typeName);
		} else {
			return new QName(WILDCARD_NS, typeName);
		}
	}

	/**
	 * This method should only be called when it is known that the caller
	 * does not have the namespace of the provided {@code name}.
	 * If the namespace is known, then
	 * {@link #getType(QName)} should be called directly.
	 *
	 * @see #getQualifiedName(String)
	 */
	@Deprecated
	public static <T> Type<T> getType(String name) {
		// Null and empty names give null before any lookup; names without a brace-wrapped
		// namespace are looked up under WILDCARD_NS.
		if (name == null || name.length() == 0) {
			return null;
		}
		QName qname = getQualifiedName(name);
		return getType(qname);
	}

	public static <T> Type<T> getType(QName qname) {
		// Active types only; the deactivated fallback is off.
		return getType(qname, false);
	}

	/**
	 * Returns the {@link Type} associated with the specified {@link QName} if the
	 * environment knows a datatype for it, and null otherwise.
	 *
	 * @param qname
	 *            The qualified name of the requested type.
	 *
	 * @return The type, or null.
	 */
	public static <T> Type<T> getSystemTypeSafe(QName qname) {

		// Asks the environment for the datatype first and returns null when it has none, rather
		// than going into the metadata-loading path; any type the environment knows is returned.
		PortableDatatype dt = EvaluationEnvironment.getThunk().getDatatype(qname);
		if (dt == null) {
			return null;
		}

		return Type.getType(qname);
	}

	public static <T> Type<T> getTypeFallingBackToLatestDeactivatedVersion(String name) {
		// Same shape as getType(String), but with the deactivated fallback turned on.
		if (name == null || name.length() == 0) {
			return null;
		}
		QName qname = getQualifiedName(name);
		return getType(qname, true);
	}

	/**
	 * Attempt to get a Type with the provided qualifiedTypename, first
	 * by trying to get the latest <b>active</b> type, and on a failure, by trying to
	 * get the latest <b>deactivated</b> type, and finally by trying the name
	 * with its trailing {@code ^} version suffix removed.
	 *
	 * @return the latest active type if there is one, otherwise the latest deactivated
	 *         type if there is one.
	 *
	 * @throws InvalidTypeException
	 *             if there is no latest active or deactivated type with the
	 *             provided {@code qualifiedTypename}
	 */
	public static <T> Type<T> getActiveTypeOrLatestDeactivatedTypeByQualifiedName(String qualifiedTypename) {
		// Up to three attempts, each made only after the one before threw InvalidTypeException or
		// found nothing. First the active type, then the environment's latest deactivated version,
		// then the name without its last ^ suffix. Example: "{ns}Order^3" with no active or
		// deactivated match retries as "{ns}Order", and if that fails too the first exception is
		// thrown.
		if (qualifiedTypename != null && qualifiedTypename.length() != 0) {
			try {
				// Try to get the latest active type using the provided qualifiedTypename.
				return Type.getType(qualifiedTypename);
			} catch (InvalidTypeException e) {
				// Try to get the latest deactivated type using the provided qualifiedTypename.
				PortableDatatype dt = null;
				try {
					// Any failure of the deactivated lookup counts as not found, so the suffix
					// fallback still runs.
					dt = EvaluationEnvironment.getThunk().getLastVersionOfDeactivatedTypeByQualifiedName(getQualifiedName(qualifiedTypename));
				} catch (Exception e2) {
					// Ignored; the fallbacks below still apply.
				}
				if (dt != null) {
					return Type.getType(dt.getId());
				}
				// Try again with the version suffix after the last '^' removed.
				int versionSeparatorIndex = qualifiedTypename.lastIndexOf('^');
				// lastIndexOf strips only the final suffix, so "a^b^c" retries as "a^b". A name
				// with no ^ goes straight to the rethrow.
				if (versionSeparatorIndex >= 0) {
					try {
						return Type.getType(qualifiedTypename.substring(0, versionSeparatorIndex));
					} catch (InvalidTypeException ex) {
						// Fall through and throw the original exception.
					}
				}
				// Throw the original exception.
				throw e;
			}
		} else {
			return null;
		}
	}

	public static <T> Type<T> getTypeFromSystemTypename(String systemTypeName) {
		if (systemTypeName != null) {
			// Qualifies the name in the same fixed namespace as this class's XmlType annotation,
			// not in the wildcard namespace.
			QName qname = new QName("http://www.talsatra.com/ae/types/2009", systemTypeName);
			return Type.getType(qname);
		}
		return null;
	}

	public static Type[] getType(Number[] ids) {
		// A null array gives null. Elements are resolved in order, and an exception for any one of
		// them propagates with no partial array returned.
		if (ids == null) {
			return null;
		}
		int iMax = ids.length;
		Type[] rv = new Type[iMax];
		for (int i = 0; i < iMax; i++) {
			rv[i] = getType(ids[i]);
		}
		return rv;
	}

	public static Type[] getType(int[] ids) {
		// Each int boxes to Integer and so resolves through the Number overload.
		if (ids == null) {
			return null;
		}
		int iMax = ids.length;
		Type[] rv = new Type[iMax];
		for (int i = 0; i < iMax; i++) {
			rv[i] = getType(ids[i]);
		}
		return rv;
	}

	public static Type[] getType(long[] ids) {
		// Each long boxes to Long and resolves through the Long overload.
		if (ids == null) {
			return null;
		}
		int iMax = ids.length;
		Type[] rv = new Type[iMax];
		for (int i = 0; i < iMax; i++) {
			rv[i] = getType(ids[i]);
		}
		return rv;
	}

	public T fromJson(Reader reader) throws IOException {
		return fromJson(reader, DEFAULT_JSON_CONSTANTS);
	}

	public T fromJson(Reader reader, JsonConstants constants) throws IOException {
		// The storage drives the parse, so the JSON shape accepted depends on this type's storage.
		return getStorage().fromJson(this, new JsonReader(reader, constants));
	}

	public T fromJson(String json) {
		return fromJson(json, DEFAULT_JSON_CONSTANTS);
	}

	public T fromJson(String json, JsonConstants constants) {
		try {
			// Null and empty text give null without parsing; an IOException from parsing is
			// rethrown wrapped in a RuntimeException.
			if (json == null || json.length() == 0) {
				return null;
			} else {
				return getStorage().fromJson(this, new JsonReader(new StringReader(json), constants));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Value<T> fromJsonValue(Reader reader) throws IOException {
		// Uses the single-argument JsonReader constructor rather than DEFAULT_JSON_CONSTANTS, then
		// wraps the result with valueOf, so a null result gives the interned null Value.
		return valueOf(getStorage().fromJson(this, new JsonReader(reader)));
	}

	public Value<T> fromJsonValue(String json) throws IOException {
		// No null or empty check here: a null string fails in the StringReader constructor with a
		// NullPointerException.
		return valueOf(getStorage().fromJson(this, new JsonReader(new StringReader(json))));
	}

	public Value selectPiecemealValue(ReadDataProtocol readDataProtocol, DataProtocolKey key, Session session) {
		// Default key preferences; the next overload takes explicit ones.
		return selectPiecemealValue(readDataProtocol, key, KeyPrefs.DEFAULT_KEY_PREFS, session);
	}

	public Value selectPiecemealValue(ReadDataProtocol readDataProtocol, DataProtocolKey key, KeyPrefs keyPrefs, Session session) {
		// The storage reads the value piece by piece from the protocol under the key, using this
		// type to interpret it.
		return getStorage().selectPiecemealValue(readDataProtocol, keyPrefs, key, this, session);
	}

	public void insertPiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, T storage, final AnnotationList annotations) {
		// Without an explicit move type, this type serves as both the declared type and the move
		// type.
		getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key, this, this, storage, annotations);
	}

	public void insertPiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type moveType, T storage, final AnnotationList annotations) {
		getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key, this, moveType, storage, annotations);
	}

	public void updatePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, T storage, final AnnotationList annotations) {
		getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, key, this, this, storage, annotations);
	}

	public void updatePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type moveType, T storage, final AnnotationList annotations) {
		// Passes this type as declared type together with the caller's move type, which may differ
		// when the assigned value was inferred with another type.
		getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, key, this, moveType, storage, annotations);
	}

	public void updatePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type moveType, T storage, final AnnotationList annotations, Lex.Token token, Session session) {
		// The token and session are passed through to the storage for the update.
		getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, key, this, moveType, storage, annotations, token, session);
	}

	/**
	 * @param declaredType The declared type of the value we are assigning to.
	 * @param moveType The inferred type of the value we are assigning to.
	 * @param storage The storage value that we are assigning.
	 * @param annotations The annotations passed on to the storage.
	 * @param token The token passed on to the storage.
	 * @param session The session passed on to the storage.
	 */
	public void updatePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<T> declaredType, Type moveType, T storage, final AnnotationList annotations, Lex.Token token, Session session) {
		// The only overload that lets the caller choose the declared type; all the others pass
		// this.
		getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, key, declaredType, moveType, storage, annotations, token, session);
	}

	public void deletePiecemeal(WriteDataProtocol writeDataProtocol, DataProtocolKey key) {
		// Default key preferences; the next overload takes explicit ones.
		getStorage().deletePiecemeal(writeDataProtocol, KeyPrefs.DEFAULT_KEY_PREFS, key, this);
	}

	public void deletePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key) {
		getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, key, this);
	}

	public Lens lens(ReadDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, AnnotationList annotations) {
		// A new LensGenerator is built per call from the key preferences and annotations, then
		// produces a lens over this type at the key.
		return new LensGenerator(keyPrefs, annotations).lens(dataProtocol, key, this);
	}

	/**
	 * Returns a name for the type: for record proxy datatypes the record name
	 * (or "Deleted"), otherwise the datatype name. If neither is available,
	 * returns {@code "Type " + typeId}.
	 */
	@Override
	public String getTypeName() {
		try {
			// getQName itself loads the datatype, so InvalidTypeException can come from this check
			// too and lands in the catch below. A list of a deleted record type gives "Deleted",
			// not "List of Deleted".
			if (RecordProxyDatatypeUtils.isRecordProxyDatatype(this.getQName())) {
				String name = getProxyTypeNameNullable();
				return name == null ? "Deleted" : name;
			}
			String typeName = getDatatype().getName();
			// Example: id 7 with an empty datatype name gives "Type 7".
			return typeName == null || typeName.length() == 0 ? "Type "
					+ this.typeId : typeName;
		} catch (InvalidTypeException e) {
			return "Type "
					+ this.typeId;
		}
	}

	/**
	 * Returns the nullable record name of a "record proxy datatype",
	 * prefixed with "List of " for list types.
	 */
	@Override
	public String getProxyTypeNameNullable() {
		// Callers must check the proxy condition first, as getTypeName does.
		if (!RecordProxyDatatypeUtils.isRecordProxyDatatype(getQName())) {
			throw new IllegalStateException("Expected proxy type but found "
					+ this);
		}
		// The record name is looked up by the element type's name within its namespace, so a list
		// of Order proxies gives "List of Order". A null name stays null, without the prefix.
		Type eltType = isListType() ? typeOf() : this;
		String name = EvaluationEnvironment.getRecordTypeFacade().getRecordNameByUuidAsAdmin(
				eltType.getDatatype().getNameWithinNamespace());
		if (name != null && isListType()) {
			return "List of " + name;
		}
		return name;
	}

	@Override
	public QName getQName() {
		// No null guard: a missing datatype surfaces as InvalidTypeException from getDatatype.
		return this.getDatatype().getQualifiedName();
	}

	/**
	 * Returns {@link QName#toString()} of this type's {@link QName}.
	 *
	 * @return The {@link String} for the {@link QName}. Will never be
	 *         <code>null</code>, since it will be empty if the {@link QName}
	 *         is not defined.
	 */
	@Override
	public String getQNameAsString() {
		QName qName = getQName();
		return qName != null ? qName.toString() : "";
	}

	@Override
	public String getDescription() {
		try {
			// Falls back to "Type " and the id when the datatype cannot be loaded.
			return this.getDatatype().getDescription();
		} catch (InvalidTypeException e) {
			return "Type "
					+ this.typeId;
		}
	}

	public PortableDatatype getDatatype() {
		// Reads the field once into a local, so a reset running at the same time cannot clear it
		// between the check and the return.
		PortableDatatype dt = this.datatype;
		if (dt == null) {
			try {
				// CHARSTRING and LIST_OF_CHARSTRING resolve to the datatypes of STRING and
				// LIST_OF_STRING; every other id is looked up by its own id.
				if (CoreTypeLong.CHARSTRING.equals(typeId)) {
					dt = EvaluationEnvironment.getThunk().getDatatype(TalsatraTypeLong.STRING);
				} else if (CoreTypeLong.LIST_OF_CHARSTRING.equals(typeId)) {
					dt = EvaluationEnvironment.getThunk().getDatatype(TalsatraTypeLong.LIST_OF_STRING);
				} else {
					dt = EvaluationEnvironment.getThunk().getDatatype(this.typeId);
				}
			} catch (IllegalArgumentException e) {
				//Can't set dt as it is not a legal Id
			}
			// An illegal id, caught above, and an unknown one both end here as
			// InvalidTypeException.
			if (dt == null) {
				throw new InvalidTypeException("Datatype returned by getType(" + this.typeId + ") is null");
			}
			// Datatypes carrying either of these flags are not cached
			if (!dt.hasFlag(PortableDatatype.FLAG_HIDDEN) && !dt.hasFlag(PortableDatatype.FLAG_ABSTRACT)) {
				// FLAG_HIDDEN or FLAG_ABSTRACT keeps the datatype out of the field. isValidToCache refuses such
				// types for the same reason.
				setDatatype(dt);
			}
		}
		return dt;
	}

	private void setDatatype(PortableDatatype datatype) {
		this.datatype = datatype;
	}

	@Override
	public boolean isNull(Object value) {
		return this.storage.isNull(value);
	}

	public T nullOf() {
		// Derives the null from the storage's deprecated null marker. nullValue wraps it through
		// valueOf, so it may return a shared interned Value.
		return this.storage.nullOf(this.storage.getDeprecatedNull());
	}

	public Value nullValue() {
		return valueOf(nullOf());
	}

	/**
	 * Use this method to get a valid value representing blank so that you don't
	 * have to give an explicit dependency on date, time, etc.
	 */
	public T blankOf() {
		return this.storage.getBlank(this);
	}

	public Value<T> getDefault() {
		// Builds a new Value on each call straight from the stored default, with no interning or
		// storage normalisation; getNull below does the same with the null storage value.
		return new Value<>(this, this.defaultStorageValue);
	}

	/**
	 * Gets a value holding the null storage value of this Type.
	 */
	public Value<T> getNull() {
		return new Value<>(this, this.nullStorageValue);
	}

	public Value getElidedParameter() {
		// An elided parameter is represented by this type's null storage value.
		return getNull();
	}

	/**
	 * Returns whether the given type id is a bulk (negative) id.
	 *
	 * @param typeId
	 * @return returns a boolean value whether a type is bulk or not.
	 */
	public static boolean isBulk(final Long typeId) {
		// Negative ids are bulk ids. The Long is unboxed, so a null id throws
		// NullPointerException.
		return typeId < 0;
	}

	/**
	 * Returns whether this type's id is a bulk (negative) id.
	 */
	@Override
	public boolean isBulk() {
		return typeId < 0;
	}

	private static Type nonBulk(Long typeId) {
		// Math.abs on the int value turns a bulk id into its plain form, e.g. -17 into 17, which
		// then resolves through the Number overload.
		return Type.getType(Math.abs(typeId.intValue()));
	}

	/**
	 * Returns the type for the absolute value of this type's id.
	 */
	@Override
	public Type nonBulk() {
		// Same conversion as the static helper, applied to this type's id; for an id that is
		// already non-negative it resolves the type with that same id.
		return Type.getType(Math.abs(typeId.intValue()));
	}

	/**
	 * Used to get the base chain for a type from its Id.
	 *
	 * @param typeId
	 *            the id of a Type.
	 * @return the base chain.
	 * @see #getBaseChain()
	 */
	public static Type[] getBaseChain(Long typeId) {
		Type type = Type.getType(typeId);
		// Resolves the type by id, then returns that instance's cached chain.
		return type.getBaseChain();
	}

	/**
	 * Gets the base chain for this type, starting with this type and
	 * following the bases until a type is its own base.
	 *
	 * @return the base chain for the type.
	 */
	public Type[] getBaseChain() {
		Type[] bc = this.baseChain;
		if (bc != null) {
			return bc;
		}
		List<Type> aBC = new ArrayList<>();
		// Starts from the cached instance for this id rather than from this, then follows each
		// datatype's base id. The walk stops when a type is its own base or a lookup gives null.
		// Example: A with base B and B with base B gives [A, B].
		Type currentType = Type.getType(typeId);
		Type previousType = null;

		while (currentType != null && !currentType.equals(previousType)) {
			aBC.add(currentType);
			previousType = currentType;
			currentType = Type.getType(currentType.getDatatype().getBase());
		}
		// Kept until resetTransientFields clears it.
		this.baseChain = aBC.toArray(EMPTY_TYPE_ARRAY);
		return this.baseChain;
	}

	/**
	 * Used to get the union types for a type.
	 *
	 * @param typeId
	 *            the id of a Type.
	 * @return the union types.
	 * @see #unionTypes()
	 */
	public static Type[] getUnionTypes(Long typeId) {
		Type type = Type.getType(typeId);
		return type.unionTypes();
	}

	/**
	 * Gets the union types of this Type.
	 *
	 * @return the union types
	 */
	public Type[] unionTypes() {
		PortableDatatype dt = getDatatype();
		// The datatype's types property lists member ids as either int[] or Number[], and a null
		// value means no members; this method expects the property to be present.
		PropertyDescriptorValue prop = dt.getTypeProperty("types");
		Value v = prop.getValue();
		Object value = v.getValue();
		if (value == null) {
			return EMPTY_TYPE_ARRAY;
		} else if (value instanceof int[]) {
			int[] ids = (int[]) value;
			int iMax = ids.length;
			Type[] rv = new Type[iMax];
			for (int i = 0; i < iMax; i++) {
				rv[i] = getType(ids[i]);
			}
			return rv;
		} else {
			Number[] ids = (Number[]) value;
			int iMax = ids.length;
			Type[] rv = new Type[iMax];
			for (int i = 0; i < iMax; i++) {
				rv[i] = getType(ids[i]);
			}
			return rv;
		}
	}

	public String[] unionKeys() {
		PortableDatatype dt = getDatatype();
		PropertyDescriptorValue prop = dt.getTypeProperty("keys");
		// The property, its Value and its content may each be missing, and every one of those
		// cases gives an empty array.
		if (prop == null) {
			return EMPTY_STRING_ARRAY;
		}
		Value v = prop.getValue();
		if (v == null) {
			return EMPTY_STRING_ARRAY;
		}
		Object value = v.getValue();
		if (value == null) {
			return EMPTY_STRING_ARRAY;
		} else {
			return (String[]) value;
		}
	}

	public static Object[] emptyOf(Long typeId) {
		// Bulk ids are made non-negative first; the result is a zero-length array from the element
		// type's storage.
		Type t = nonBulk(typeId);
		return t.emptyOf();
	}

	@Override
	public Object[] emptyOf() {
		// typeOf gives the element type, and a zero-length array of it is the empty list value.
		Type t = typeOf();
		return t.newArray(0);
	}

	public boolean isXsdList() {
		Value isXsdListProperty = getTypeProperties().getValue(TYPE_PROPERTY_IS_XSD_LIST);
		if (isXsdListProperty == null) {
			return false;
		}
		Object isXsdListAsObject = isXsdListProperty.getValue();
		// Only a number equal to 1 counts, so 2, 0, text or a boolean all give false. intValue
		// truncates, so 1.5 also counts.
		if (isXsdListAsObject instanceof Number) {
			Number isXsdListFlag = (Number) isXsdListAsObject;
			return isXsdListFlag.intValue() == 1;
		}
		return false;
	}

	public Number[] getXsdNillableFlagForInstanceProperty() {
		// No property gives null, and a Number[] property is returned as stored, shared with the
		// cached properties. Any other form gives one zero per instance property, e.g. three
		// properties give [0, 0, 0], or an empty array when there are none.
		Value isNillableProperty = getTypeProperties().getValue(TYPE_PROPERTY_IS_NILLABLE);
		if (isNillableProperty == null) {
			return null;
		}
		Object isNillableArrayAsObject = isNillableProperty.getValue();
		if (isNillableArrayAsObject instanceof Number[]) {
			Number[] isNillableArray = (Number[]) isNillableArrayAsObject;
			return isNillableArray;
		}
		PropertyDescriptor[] pd = instanceProperties();
		if (pd == null) {
			return EMPTY_INTEGER_ARRAY;
		}
		Integer[] rv = new Integer[pd.length];
		Arrays.fill(rv, 0);
		return rv;
	}

	public boolean ixXsdChoiceGroup() {
		// Only union types can be choice groups; any other type gives false without reading
		// properties.
		if (!this.isUnionType()) {
			return false;
		}

		Value isXsdChoiceGroupProperty = getTypeProperties().getValue(TYPE_PROPERTY_IS_XSD_CHOICE_GROUP);
		if (isXsdChoiceGroupProperty == null) {
			return false;
		}

		// booleanValue reads the stored value; a missing property means false.
		return isXsdChoiceGroupProperty.booleanValue();
	}

	public T[] newArray(int length) {
		return this.storage.newArray(length);
	}

	public static Type listOf(Long typeId) {
		// Bulk ids are made non-negative first.
		Type t = nonBulk(typeId);
		return t.listOf();
	}

	@Override
	public Type listOf() {
		// The datatype names its list type by id, and resolving that id can load and cache the
		// list type.
		return getType(getDatatype().getList());
	}

	/**
	 * Bulk-aware version of typeof: returns the element type of the
	 * non-bulk type for the given id.
	 */
	public static Type typeOf(final Long typeId) {
		Type t = nonBulk(typeId);
		return t.typeOf();
	}

	/**
	 * Returns the element type of this type.
	 */
	@Override
	public Type typeOf() {
		// For a list this is the element type; the datatype decides what it reports for other
		// types.
		return getType(getDatatype().getTypeof());
	}

	@Override
	public boolean isListType() {
		// List, record and field-addressable status come from the storage, not from the datatype.
		return this.storage.isList();
	}

	@Override
	public boolean isRecordType() {
		return this.storage.isRecord();
	}

	@Override
	public boolean isFieldAddressable() {
		return this.storage.isFieldAddressable();
	}

	/**
	 * Whether the environment's enum provider considers this type an enum CDT.
	 */
	@Override
	public boolean isEnumType() {
		// Needs a loadable datatype, since getQName runs first.
		return EvaluationEnvironment.getEnumProvider().isEnumCdt(getQName());
	}

	public static boolean isOneOf(Type t, Type t1) {
		// Each overload ORs isType checks in argument order and stops at the first match. A null t
		// gives false against real types, but a null in the compared list is reached with t null
		// and throws.
		return isType(t, t1);
	}

	public static boolean isOneOf(Type t, Type t1, Type t2) {
		return isType(t, t1) || isType(t, t2);
	}

	public static boolean isOneOf(Type t, Type t1, Type t2, Type t3) {
		return isType(t, t1) || isType(t, t2) || isType(t, t3);
	}

	public static boolean isOneOf(Type t, Type t1, Type t2, Type t3, Type t4) {
		return isType(t, t1) || isType(t, t2) || isType(t, t3) || isType(t, t4);
	}

	public static boolean isOneOf(Type t, Type... types) {
		for (Type i : types) {
			if (isType(t, i)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isType(Type t, Type type) {
		if (t == null) {
			if (type == null) {
				// Two nulls are rejected; a null t against a real type is simply false.
				throw new NullPointerException("null Type cannot be compared against another null Type");
			}
			return false;
		} else {
			return t.isType(type);
		}
	}

	@Override
	public boolean isType(ReadOnlyType type) {
		// A type matches itself and every ancestor in its base chain, never its descendants. With
		// chain [C, B, A], C isType B and C isType A are true, while B isType C is false. A
		// ReadOnlyType that is not a Type never matches, since equals needs a Type.
		Type[] baseChain = this.getBaseChain();
		for (Type element : baseChain) {
			if (element.equals(type)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isListOrScalarOf(Type t, Type scalar) {
		// True when t is scalar itself or the list form of scalar. A null t throws
		// NullPointerException in the second test.
		return scalar.equals(t) || t.equals(listOf(scalar.getTypeId()));
	}

	/**
	 * Indicates whether the provided qname is for an anonymous type, i.e.
	 * one with an empty local part.
	 *
	 * @param qname
	 *            The qname for the type.
	 * @return True if the provided qname is for an anonymous type false
	 *         otherwise.
	 */
	public static boolean isAnonymousType(QName qname) {
		// A null local part is treated like an empty one.
		return qname.getLocalPart() == null || qname.getLocalPart().length() == 0;
	}

	/**
	 * Determines if the provided {@link QName} is a valid
	 * {@link Type} {@link QName} that can be stored in the cache.
	 *
	 * @param qName The {@link QName} to check.
	 * @return Whether or not the {@link QName} is valid for caching.
	 */
	public static boolean isValidQNameForCache(final QName qName) {
		return qName != null && !isAnonymousType(qName);
	}

	@Override
	public Type getBase() {
		// Resolves the base id from the datatype. For a root type this is the type itself, which
		// isAssignableFrom and getBaseChain take as the top.
		return getType(getDatatype().getBase());
	}

	/**
	 * Gets the foundation type of this type.
	 */
	@Override
	public Type getFoundation() {
		// Resolves the datatype's foundation id; isUnionType compares the result with UNION.
		return getType(getDatatype().getFoundation());
	}

	@Override
	public int hashCode() {
		// Consistent with equals: both use only the int value of the id, and a null id hashes to
		// 0.
		return this.typeId != null ? this.typeId.intValue() : 0;
	}

	@Override
	public boolean equals(Object obj) {
		// Only Type instances can be equal. Two null ids are equal, and a null id never matches a
		// set one.
		if (!(obj instanceof Type)) {
			return false;
		}
		Long objId = ((Type) obj).getTypeId();

		if (this.typeId == null) {
			return objId == null;
		} else if (objId == null) {
			return false;
		}
		return this.typeId.intValue() == objId.intValue();
	}

	public Object validate(Object value) {
		return validate(value, false);
	}

	public Object validate(Object value, boolean strict) {
		// Null passes through, and a value the storage already accepts as an instance is returned
		// as is. Anything else goes to the storage to be converted or rejected.
		if (value == null) {
			return null;
		}
		if (this.storage.isInstance(value)) {
			return value;
		}
		try {
			return this.storage.validate(value, strict);
		} catch (TypeException e) {
			// The new message joins "Invalid ", the type name and the storage's message with no
			// separator, and the original exception is not attached as cause.
			throw new TypeException("Invalid " + this.getTypeName() + e.getMessage());
		}
	}

	@Override
	public boolean isVariant() {
		return this.storage.isVariant();
	}

	@Override
	public boolean isUnionType() {
		// Compares foundations, so any type built on UNION counts as a union.
		return UNION.equals(getFoundation());
	}

	/**
	 * Delegates to the storage to check for a variant or a list of variants.
	 */
	@Override
	public boolean isVariantOrListOfVariant() {
		return this.storage.isVariantOrListOfVariant();
	}

	public static boolean isCastReactionTreeToSave(Type lValueType, Type declType) {
		// True only when a SAVE or LIST_OF_SAVE target receives a REACTION_TREE or
		// LIST_OF_REACTION_TREE. Scalar and list are not matched against each other, so SAVE with
		// LIST_OF_REACTION_TREE is also true.
		return (SAVE.equals(lValueType) || LIST_OF_SAVE.equals(lValueType)) && (REACTION_TREE.equals(declType) || LIST_OF_REACTION_TREE.equals(declType));
	}

	@Override
	public boolean isLValueContextReferenceType() {
		return this.storage.isLValueContextReferenceType();
	}

	@Override
	public boolean isLValueSaveType() {
		// Matched against the two constants, whereas the context-reference and reaction-tree
		// checks ask the storage.
		return SAVE.equals(this) || LIST_OF_SAVE.equals(this);
	}

	@Override
	public boolean isLValueReactionTreeType() {
		return this.storage.isLValueReactionTreeType();
	}

	@Override
	public boolean isEvaluationErrorType() {
		return this.storage.isEvaluationErrorType();
	}

	/**
	 * True for reaction tree and save types.
	 */
	@Override
	public boolean isLValueNoContextReferenceType() {
		return isLValueReactionTreeType() || isLValueSaveType();
	}

	/**
	 * True for context reference, reaction tree and save types.
	 */
	@Override
	public boolean isLValueType() {
		return isLValueContextReferenceType() || isLValueNoContextReferenceType();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@XmlAttribute(name = "uuid", namespace = "http://www.talsatra.com/ae/types/2009")
	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public static Value<Integer> getBooleanValue(boolean b) {
		// Goes through valueOf, so it may return a shared interned Value when BOOLEAN's storage
		// interns.
		return BOOLEAN.valueOf(b ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
	}

	/**
	 * Convert storage value to a value that can be serialized by Portable serialization.
	 */
	public Object toTypedValueStorage(T storage) {
		// Storage-specific conversion to the form used inside typed values; fromTypedValueStorage
		// reverses it.
		return this.storage.toTypedValueStorage(this, storage);
	}

	/**
	 * Convert a serialized value from a Portable form to a platform internal one.
	 */
	public Object fromTypedValueStorage(Object typedValueInternal) {
		return this.storage.fromTypedValueStorage(this, typedValueInternal);
	}

	/**
	 * Given the serialized form of a single element in a list,
	 * convert to the platform internal one.
	 */
	public Object fromTypedValueStorageElement(Object typedValueInternal) {
		// Handles one element of a list type's serialized form.
		return this.storage.fromTypedValueStorageElement(this, typedValueInternal);
	}

	public PortableTypedValue toTypedValue(T storage) {
		// Pairs the id with the converted storage in a typed value created by the environment.
		// fromTypedValue below reverses both steps and wraps the result with valueOf.
		final Long typeId = getTypeId();
		final Object internalValue = toTypedValueStorage(storage);
		return EvaluationEnvironment.getThunk().newTypedValue(typeId, internalValue);
	}

	public Value fromTypedValue(PortableTypedValue typedValue) {
		// Unchecked cast: the serialized value must belong to this type.
		return valueOf((T) fromTypedValueStorage(typedValue.getValue()));
	}

	public void writeBytes(ByteProcessingOutputStream out) {
		// Writes only the int value of the id, and a null id throws NullPointerException.
		out.writeInt(getTypeId().intValue());
	}

	/**
	 * Map key that compares the wrapped value by identity.
	 */
	private static final class IdentityKey<T> {
		/**
		 * The wrapped storage object, compared only by reference.
		 */
		private final T value;

		IdentityKey(T value) {
			this.value = value;
		}

		@Override
		public int hashCode() {
			// Identity hash, so storages that are equal but distinct objects get separate entries.
			// Interning therefore depends on the storage returning the same canonical object for
			// equal values.
			return System.identityHashCode(value);
		}

		@Override
		public boolean equals(Object o) {
			// Reference comparison, matching the identity hash above.
			return o instanceof IdentityKey && value == ((IdentityKey) o).value;
		}
	}

}
