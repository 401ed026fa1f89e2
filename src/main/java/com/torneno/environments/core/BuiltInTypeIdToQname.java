/*
 * Maps numeric built-in type ids to XML qualified names, so code that holds a long type id can get
 * the matching QName. A static table is filled once, at class initialization, by one builder
 * method that reads its ids from two constant holders, TalsatraTypeLong and CoreTypeLong. After
 * that, one static lookup reads the table and nothing writes to it. Callers need no setup or call
 * order beyond loading the class. An id with no entry comes back as null, not as an exception.
 * Every name uses the same namespace URI, and a list variant's local part is its base local part
 * followed by ?list.
 */
package com.torneno.environments.core;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.type.TalsatraTypeLong;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Holds only static members. It is final and its constructor is private, so it cannot be
 * subclassed or instantiated by ordinary code, and the static table is its one piece of state.
 */
public final class BuiltInTypeIdToQname {
    /**
     * The empty private constructor exists only to block instantiation; the table and the lookup
     * are both static, so no instance is ever needed.
     */
    private BuiltInTypeIdToQname() {}

    /**
     * Filled by buildMap during class initialization and never reassigned. It is the only static
     * field, so its initializer finishes before outside code can call getQnameFromId. A static
     * field added above this one whose initializer called getQnameFromId would run first, find
     * this field still null, and throw NullPointerException. The JVM's class initialization makes
     * the finished map visible to every thread. No code writes to it afterwards, so concurrent
     * lookups need no extra locking.
     */
    private static final Map<Long, QName> map = buildMap();

    /**
     * Fills the table, one put per type id. Keys come from two constant holders, TalsatraTypeLong
     * and CoreTypeLong, and all of them share one Long key space. HashMap.put replaces an existing
     * value without any signal. If two constants ever held the same number, the entry written
     * later in this method would win and the earlier name would vanish from lookups. So every key
     * here must be distinct, and order only matters if that rule is broken.
     */
    private static Map<Long, QName> buildMap() {
        // A plain HashMap with default capacity. Resizing while entries go in costs time only
        // during this one build. Iteration order never matters, because the table is only ever
        // read by key.
        Map<Long, QName> map = new HashMap<>();
        // Every entry pairs a type id with a new QName built from the same namespace URI literal
        // and a local part. QName equality compares namespace URI and local part, so a consumer
        // comparing these names against others must use exactly this URI. The literal is repeated
        // on every line rather than held in one constant, so changing it means changing every put.
        map.put(TalsatraTypeLong.DEFERRED, new QName("http://www.talsatra.com/ae/types/2009", "Deferred"));
        map.put(TalsatraTypeLong.INTEGER, new QName("http://www.talsatra.com/ae/types/2009", "Integer"));
        // Local parts do not always echo the constant's name: DOUBLE maps to Decimal, STRING on
        // the next line to Text, and USERNAME to User. A lookup of TalsatraTypeLong.DOUBLE
        // therefore returns a QName whose getLocalPart() is Decimal, not Double, so code that
        // matches on the local name must use these strings.
        map.put(TalsatraTypeLong.DOUBLE, new QName("http://www.talsatra.com/ae/types/2009", "Decimal"));
        map.put(TalsatraTypeLong.STRING, new QName("http://www.talsatra.com/ae/types/2009", "Text"));
        map.put(TalsatraTypeLong.USERNAME, new QName("http://www.talsatra.com/ae/types/2009", "User"));
        map.put(TalsatraTypeLong.GROUP, new QName("http://www.talsatra.com/ae/types/2009", "Group"));
        map.put(TalsatraTypeLong.CURRENCY, new QName("http://www.talsatra.com/ae/types/2009", "Currency"));
        map.put(TalsatraTypeLong.DATE, new QName("http://www.talsatra.com/ae/types/2009", "Date"));
        map.put(TalsatraTypeLong.TIME, new QName("http://www.talsatra.com/ae/types/2009", "Time"));
        // TIMESTAMP's local part is Datetime, and LIST_OF_TIMESTAMP further down maps to
        // Datetime?list. The list name is built from the local part, not from the constant name.
        map.put(TalsatraTypeLong.TIMESTAMP, new QName("http://www.talsatra.com/ae/types/2009", "Datetime"));
        map.put(TalsatraTypeLong.BINARY, new QName("http://www.talsatra.com/ae/types/2009", "Binary"));
        // FOLDER and DOCUMENT take Collaboration-prefixed names, while CONTENT_FOLDER and
        // CONTENT_DOCUMENT further down take the bare Folder and Document. The two pairs of ids
        // resolve to different local parts even though the words overlap.
        map.put(TalsatraTypeLong.FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationFolder"));
        map.put(TalsatraTypeLong.DOCUMENT, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationDocument"));
        map.put(TalsatraTypeLong.PORTLET, new QName("http://www.talsatra.com/ae/types/2009", "Portlet"));
        map.put(TalsatraTypeLong.PAGE, new QName("http://www.talsatra.com/ae/types/2009", "Page"));
        map.put(TalsatraTypeLong.FORUM, new QName("http://www.talsatra.com/ae/types/2009", "Forum"));
        // DISCUSSION_THREAD is stored under the short local part Thread, and its list form under
        // Thread?list.
        map.put(TalsatraTypeLong.DISCUSSION_THREAD, new QName("http://www.talsatra.com/ae/types/2009", "Thread"));
        map.put(TalsatraTypeLong.MESSAGE, new QName("http://www.talsatra.com/ae/types/2009", "Message"));
        // KNOWLEDGE_CENTER and COMMUNITY take Collaboration-prefixed names, while
        // CONTENT_KNOWLEDGE_CENTER and CONTENT_COMMUNITY below take the bare KnowledgeCenter and
        // Community. This is the same split as FOLDER and DOCUMENT above.
        map.put(TalsatraTypeLong.KNOWLEDGE_CENTER, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationKnowledgeCenter"));
        map.put(TalsatraTypeLong.COMMUNITY, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationCommunity"));
        map.put(TalsatraTypeLong.TASK, new QName("http://www.talsatra.com/ae/types/2009", "Task"));
        map.put(TalsatraTypeLong.PROCESS, new QName("http://www.talsatra.com/ae/types/2009", "Process"));
        // A CoreTypeLong constant sits among TalsatraTypeLong ones. The two holders are interleaved
        // throughout, so a key's holder says nothing about where its entry belongs.
        map.put(CoreTypeLong.PROCESS_DELETED, new QName("http://www.talsatra.com/ae/types/2009", "ProcessDeleted"));
        map.put(TalsatraTypeLong.PROCESS_MODEL, new QName("http://www.talsatra.com/ae/types/2009", "ProcessModel"));
        // ATTACHMENT and NOTE a few lines down gain a Process prefix in their local parts,
        // ProcessAttachment and ProcessNote. Their list forms keep that prefix:
        // ProcessAttachment?list and ProcessNote?list.
        map.put(TalsatraTypeLong.ATTACHMENT, new QName("http://www.talsatra.com/ae/types/2009", "ProcessAttachment"));
        map.put(TalsatraTypeLong.BOOLEAN, new QName("http://www.talsatra.com/ae/types/2009", "Boolean"));
        map.put(TalsatraTypeLong.USER_OR_GROUP, new QName("http://www.talsatra.com/ae/types/2009", "UserOrGroup"));
        map.put(TalsatraTypeLong.DOCUMENT_OR_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationDocumentOrFolder"));
        // INTERVAL_D_S is stored under the local part IntervalDays, and CoreTypeLong.INTERVAL_Y_M
        // below under IntervalYearMonth. A text search for either constant name will not find
        // these strings.
        map.put(TalsatraTypeLong.INTERVAL_D_S, new QName("http://www.talsatra.com/ae/types/2009", "IntervalDays"));
        map.put(TalsatraTypeLong.NOTE, new QName("http://www.talsatra.com/ae/types/2009", "ProcessNote"));
        map.put(TalsatraTypeLong.PASSWORD, new QName("http://www.talsatra.com/ae/types/2009", "Password"));
        map.put(TalsatraTypeLong.EVENT, new QName("http://www.talsatra.com/ae/types/2009", "Event"));
        map.put(TalsatraTypeLong.EMAIL_ADDRESS, new QName("http://www.talsatra.com/ae/types/2009", "EmailAddress"));
        map.put(TalsatraTypeLong.EMAIL_RECIPIENT, new QName("http://www.talsatra.com/ae/types/2009", "EmailRecipient"));
        // The CONTENT_ entries treat their prefix unevenly. CONTENT_RULE becomes Rule and
        // CONTENT_CONSTANT becomes Constant, while CONTENT_ITEM keeps it as ContentItem and
        // CONTENT_FREEFORM_RULE as ContentFreeformRule. Each list form follows the local part, for
        // example Rule?list.
        map.put(TalsatraTypeLong.CONTENT_RULE,new QName("http://www.talsatra.com/ae/types/2009", "Rule"));
        map.put(TalsatraTypeLong.CONTENT_ITEM,new QName("http://www.talsatra.com/ae/types/2009", "ContentItem"));
        map.put(TalsatraTypeLong.CONTENT_CUSTOM,new QName("http://www.talsatra.com/ae/types/2009", "ContentCustom"));
        map.put(TalsatraTypeLong.CONTENT_FREEFORM_RULE,new QName("http://www.talsatra.com/ae/types/2009", "ContentFreeformRule"));
        map.put(TalsatraTypeLong.CONTENT_CONSTANT,new QName("http://www.talsatra.com/ae/types/2009", "Constant"));
        map.put(TalsatraTypeLong.GROUP_TYPE,new QName("http://www.talsatra.com/ae/types/2009", "GroupType"));
        map.put(CoreTypeLong.REACTION_TREE, new QName("http://www.talsatra.com/ae/types/2009", "ReactionTree"));
        map.put(CoreTypeLong.INTERVAL_Y_M, new QName("http://www.talsatra.com/ae/types/2009", "IntervalYearMonth"));
        map.put(TalsatraTypeLong.FIXED, new QName("http://www.talsatra.com/ae/types/2009", "Fixed"));
        map.put(TalsatraTypeLong.INTEGER_KEY, new QName("http://www.talsatra.com/ae/types/2009", "IntegerKey"));
        map.put(TalsatraTypeLong.STRING_KEY, new QName("http://www.talsatra.com/ae/types/2009", "StringKey"));
        map.put(CoreTypeLong.DATE_WITH_TZ, new QName("http://www.talsatra.com/ae/types/2009", "DateWithTimezone"));
        map.put(CoreTypeLong.TIMESTAMP_WITH_TZ, new QName("http://www.talsatra.com/ae/types/2009", "DatetimeWithTimezone"));
        map.put(CoreTypeLong.BLOB, new QName("http://www.talsatra.com/ae/types/2009", "Blob"));
        // NULL here is a type id constant used as an ordinary key, not a null key. Looking it up
        // yields a real QName with local part Null. A caller has to tell that result apart from
        // the null that getQnameFromId returns for a missing id.
        map.put(TalsatraTypeLong.NULL, new QName("http://www.talsatra.com/ae/types/2009", "Null"));
        map.put(CoreTypeLong.SECURE_DATA, new QName("http://www.talsatra.com/ae/types/2009", "SecureData"));
        map.put(CoreTypeLong.OPAQUE_INTEGER_KEY, new QName("http://www.talsatra.com/ae/types/2009", "OpaqueIntegerKey"));
        // The CONTENT_ versions of document, folder, knowledge center and community get the short
        // local parts. The plain FOLDER, DOCUMENT, KNOWLEDGE_CENTER and COMMUNITY above carry the
        // Collaboration prefix instead.
        map.put(TalsatraTypeLong.CONTENT_DOCUMENT, new QName("http://www.talsatra.com/ae/types/2009", "Document"));
        map.put(TalsatraTypeLong.CONTENT_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "Folder"));
        map.put(TalsatraTypeLong.CONTENT_KNOWLEDGE_CENTER, new QName("http://www.talsatra.com/ae/types/2009", "KnowledgeCenter"));
        map.put(TalsatraTypeLong.CONTENT_COMMUNITY, new QName("http://www.talsatra.com/ae/types/2009", "Community"));
        map.put(CoreTypeLong.OPAQUE_STRING_KEY, new QName("http://www.talsatra.com/ae/types/2009", "OpaqueStringKey"));
        map.put(CoreTypeLong.OPAQUE_PROCESS, new QName("http://www.talsatra.com/ae/types/2009", "OpaqueProcess"));
        map.put(CoreTypeLong.COMPLEX, new QName("http://www.talsatra.com/ae/types/2009", "Complex"));
        map.put(CoreTypeLong.FRACTION, new QName("http://www.talsatra.com/ae/types/2009", "Fraction"));
        map.put(CoreTypeLong.CHARSTRING, new QName("http://www.talsatra.com/ae/types/2009", "CharString"));
        map.put(CoreTypeLong.LOCALE_STRING, new QName("http://www.talsatra.com/ae/types/2009", "LocaleString"));
        map.put(CoreTypeLong.REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "Reference"));
        map.put(TalsatraTypeLong.RANGE, new QName("http://www.talsatra.com/ae/types/2009", "Range"));
        map.put(CoreTypeLong.EXTERNAL_KEY, new QName("http://www.talsatra.com/ae/types/2009", "ExternalKey"));
        map.put(CoreTypeLong.OPERATION, new QName("http://www.talsatra.com/ae/types/2009", "Operation"));
        map.put(CoreTypeLong.EXTERNAL_KEY_UNBOUND, new QName("http://www.talsatra.com/ae/types/2009", "ExternalKeyUnbound"));
        map.put(CoreTypeLong.INTERNAL_KEY, new QName("http://www.talsatra.com/ae/types/2009", "InternalKey"));
        map.put(CoreTypeLong.IGNORE, new QName("http://www.talsatra.com/ae/types/2009", "Ignore"));
        map.put(TalsatraTypeLong.EXTERNAL_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "ExternalReference"));
        map.put(TalsatraTypeLong.EXTERNAL_REFERENCE_WITH_INDICES, new QName("http://www.talsatra.com/ae/types/2009", "ExternalReferenceWithIndices"));
        map.put(TalsatraTypeLong.DATATYPE, new QName("http://www.talsatra.com/ae/types/2009", "Datatype"));
        map.put(TalsatraTypeLong.DATA_STORE_ENTITY, new QName("http://www.talsatra.com/ae/types/2009", "DataStoreEntity"));
        map.put(TalsatraTypeLong.DATA_STORE, new QName("http://www.talsatra.com/ae/types/2009", "DataStore"));
        map.put(TalsatraTypeLong.QUERY_RULE, new QName("http://www.talsatra.com/ae/types/2009", "QueryRule"));
        map.put(TalsatraTypeLong.DECISION_TABLE, new QName("http://www.talsatra.com/ae/types/2009", "DecisionTable"));
        map.put(TalsatraTypeLong.RULE_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "RuleFolder"));
        map.put(TalsatraTypeLong.APPLICATION, new QName("http://www.talsatra.com/ae/types/2009", "Application"));
        map.put(TalsatraTypeLong.TEMPO_FEED, new QName("http://www.talsatra.com/ae/types/2009", "TempoFeed"));
        map.put(TalsatraTypeLong.ID_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "IdReference"));
        // The list form of ID_REFERENCE sits right after its base, while most list forms are
        // grouped in the run that starts at LIST_OF_DEFERRED. Placement has no effect on lookups
        // as long as keys are distinct.
        map.put(TalsatraTypeLong.LIST_OF_ID_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "IdReference?list"));
        map.put(TalsatraTypeLong.ALIAS, new QName("http://www.talsatra.com/ae/types/2009", "Alias"));
        // ALIAS, ARRAY and LIST get no ?list entry anywhere in this method. DICTIONARY, RECORD,
        // UNION and VARIANT do get theirs, later, beside LIST_OF_SAVE.
        map.put(TalsatraTypeLong.ARRAY, new QName("http://www.talsatra.com/ae/types/2009", "Array"));
        map.put(TalsatraTypeLong.LIST, new QName("http://www.talsatra.com/ae/types/2009", "List"));
        map.put(TalsatraTypeLong.DICTIONARY, new QName("http://www.talsatra.com/ae/types/2009", "Dictionary"));
        map.put(TalsatraTypeLong.RECORD, new QName("http://www.talsatra.com/ae/types/2009", "Record"));
        map.put(TalsatraTypeLong.UNION, new QName("http://www.talsatra.com/ae/types/2009", "Union"));
        map.put(TalsatraTypeLong.VARIANT, new QName("http://www.talsatra.com/ae/types/2009", "Variant"));
        // TREE and WEAK come from CoreTypeLong between TalsatraTypeLong entries. Like ARRAY and
        // LIST above, neither has a list form in this method.
        map.put(CoreTypeLong.TREE, new QName("http://www.talsatra.com/ae/types/2009", "Tree"));
        map.put(CoreTypeLong.WEAK, new QName("http://www.talsatra.com/ae/types/2009", "Weak"));
        // The run of list entries starts here. Each line maps a LIST_OF_ id to its base local part
        // with ?list appended, mostly in the same order as the base entries above. For example,
        // LIST_OF_DOUBLE yields Decimal?list, following the Decimal local part rather than the
        // constant name. The question mark is simply part of the local part string. Nothing here
        // splits it off, so a consumer that wants the base name must strip the suffix itself.
        map.put(TalsatraTypeLong.LIST_OF_DEFERRED, new QName("http://www.talsatra.com/ae/types/2009", "Deferred?list"));
        map.put(TalsatraTypeLong.LIST_OF_INTEGER, new QName("http://www.talsatra.com/ae/types/2009", "Integer?list"));
        map.put(TalsatraTypeLong.LIST_OF_DOUBLE, new QName("http://www.talsatra.com/ae/types/2009", "Decimal?list"));
        map.put(TalsatraTypeLong.LIST_OF_STRING, new QName("http://www.talsatra.com/ae/types/2009", "Text?list"));
        map.put(TalsatraTypeLong.LIST_OF_USERNAME, new QName("http://www.talsatra.com/ae/types/2009", "User?list"));
        map.put(TalsatraTypeLong.LIST_OF_GROUP, new QName("http://www.talsatra.com/ae/types/2009", "Group?list"));
        map.put(TalsatraTypeLong.LIST_OF_CURRENCY, new QName("http://www.talsatra.com/ae/types/2009", "Currency?list"));
        map.put(TalsatraTypeLong.LIST_OF_DATE, new QName("http://www.talsatra.com/ae/types/2009", "Date?list"));
        map.put(TalsatraTypeLong.LIST_OF_TIME, new QName("http://www.talsatra.com/ae/types/2009", "Time?list"));
        map.put(TalsatraTypeLong.LIST_OF_TIMESTAMP, new QName("http://www.talsatra.com/ae/types/2009", "Datetime?list"));
        map.put(TalsatraTypeLong.LIST_OF_BINARY, new QName("http://www.talsatra.com/ae/types/2009", "Binary?list"));
        map.put(TalsatraTypeLong.LIST_OF_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationFolder?list"));
        map.put(TalsatraTypeLong.LIST_OF_DOCUMENT, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationDocument?list"));
        map.put(TalsatraTypeLong.LIST_OF_PORTLET, new QName("http://www.talsatra.com/ae/types/2009", "Portlet?list"));
        map.put(TalsatraTypeLong.LIST_OF_PAGE, new QName("http://www.talsatra.com/ae/types/2009", "Page?list"));
        map.put(TalsatraTypeLong.LIST_OF_FORUM, new QName("http://www.talsatra.com/ae/types/2009", "Forum?list"));
        map.put(TalsatraTypeLong.LIST_OF_DISCUSSION_THREAD, new QName("http://www.talsatra.com/ae/types/2009", "Thread?list"));
        map.put(TalsatraTypeLong.LIST_OF_MESSAGE, new QName("http://www.talsatra.com/ae/types/2009", "Message?list"));
        map.put(TalsatraTypeLong.LIST_OF_KNOWLEDGE_CENTER, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationKnowledgeCenter?list"));
        map.put(TalsatraTypeLong.LIST_OF_COMMUNITY, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationCommunity?list"));
        map.put(TalsatraTypeLong.LIST_OF_TASK, new QName("http://www.talsatra.com/ae/types/2009", "Task?list"));
        map.put(TalsatraTypeLong.LIST_OF_PROCESS, new QName("http://www.talsatra.com/ae/types/2009", "Process?list"));
        // Like its base PROCESS_DELETED, this list id comes from CoreTypeLong. The list forms in
        // this method take their constant from the same holder as their base.
        map.put(CoreTypeLong.LIST_OF_PROCESS_DELETED, new QName("http://www.talsatra.com/ae/types/2009", "ProcessDeleted?list"));
        map.put(TalsatraTypeLong.LIST_OF_PROCESS_MODEL, new QName("http://www.talsatra.com/ae/types/2009", "ProcessModel?list"));
        map.put(TalsatraTypeLong.LIST_OF_ATTACHMENT, new QName("http://www.talsatra.com/ae/types/2009", "ProcessAttachment?list"));
        map.put(TalsatraTypeLong.LIST_OF_BOOLEAN, new QName("http://www.talsatra.com/ae/types/2009", "Boolean?list"));
        map.put(TalsatraTypeLong.LIST_OF_USER_OR_GROUP, new QName("http://www.talsatra.com/ae/types/2009", "UserOrGroup?list"));
        map.put(TalsatraTypeLong.LIST_OF_DOCUMENT_OR_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "CollaborationDocumentOrFolder?list"));
        map.put(TalsatraTypeLong.LIST_OF_INTERVAL_D_S, new QName("http://www.talsatra.com/ae/types/2009", "IntervalDays?list"));
        map.put(TalsatraTypeLong.LIST_OF_NOTE, new QName("http://www.talsatra.com/ae/types/2009", "ProcessNote?list"));
        map.put(TalsatraTypeLong.LIST_OF_PASSWORD, new QName("http://www.talsatra.com/ae/types/2009", "Password?list"));
        map.put(TalsatraTypeLong.LIST_OF_EVENT, new QName("http://www.talsatra.com/ae/types/2009", "Event?list"));
        map.put(TalsatraTypeLong.LIST_OF_EMAIL_ADDRESS, new QName("http://www.talsatra.com/ae/types/2009", "EmailAddress?list"));
        map.put(TalsatraTypeLong.LIST_OF_EMAIL_RECIPIENT, new QName("http://www.talsatra.com/ae/types/2009", "EmailRecipient?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_RULE, new QName("http://www.talsatra.com/ae/types/2009", "Rule?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_ITEM, new QName("http://www.talsatra.com/ae/types/2009", "ContentItem?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_CUSTOM, new QName("http://www.talsatra.com/ae/types/2009", "ContentCustom?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_FREEFORM_RULE, new QName("http://www.talsatra.com/ae/types/2009", "ContentFreeformRule?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_CONSTANT, new QName("http://www.talsatra.com/ae/types/2009", "Constant?list"));
        map.put(TalsatraTypeLong.LIST_OF_GROUP_TYPE, new QName("http://www.talsatra.com/ae/types/2009", "GroupType?list"));
        map.put(CoreTypeLong.LIST_OF_REACTION_TREE, new QName("http://www.talsatra.com/ae/types/2009", "ReactionTree?list"));
        map.put(CoreTypeLong.LIST_OF_INTERVAL_Y_M, new QName("http://www.talsatra.com/ae/types/2009", "IntervalYearMonth?list"));
        map.put(TalsatraTypeLong.LIST_OF_FIXED, new QName("http://www.talsatra.com/ae/types/2009", "Fixed?list"));
        map.put(TalsatraTypeLong.LIST_OF_INTEGER_KEY, new QName("http://www.talsatra.com/ae/types/2009", "IntegerKey?list"));
        map.put(TalsatraTypeLong.LIST_OF_STRING_KEY, new QName("http://www.talsatra.com/ae/types/2009", "StringKey?list"));
        map.put(CoreTypeLong.LIST_OF_DATE_WITH_TZ, new QName("http://www.talsatra.com/ae/types/2009", "DateWithTimezone?list"));
        map.put(CoreTypeLong.LIST_OF_TIMESTAMP_WITH_TZ, new QName("http://www.talsatra.com/ae/types/2009", "DatetimeWithTimezone?list"));
        map.put(CoreTypeLong.LIST_OF_BLOB, new QName("http://www.talsatra.com/ae/types/2009", "Blob?list"));
        map.put(TalsatraTypeLong.LIST_OF_NULL, new QName("http://www.talsatra.com/ae/types/2009", "Null?list"));
        map.put(CoreTypeLong.LIST_OF_SECURE_DATA, new QName("http://www.talsatra.com/ae/types/2009", "SecureData?list"));
        map.put(CoreTypeLong.LIST_OF_OPAQUE_INTEGER_KEY, new QName("http://www.talsatra.com/ae/types/2009", "OpaqueIntegerKey?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_DOCUMENT, new QName("http://www.talsatra.com/ae/types/2009", "Document?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "Folder?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_KNOWLEDGE_CENTER, new QName("http://www.talsatra.com/ae/types/2009", "KnowledgeCenter?list"));
        map.put(TalsatraTypeLong.LIST_OF_CONTENT_COMMUNITY, new QName("http://www.talsatra.com/ae/types/2009", "Community?list"));
        map.put(CoreTypeLong.LIST_OF_OPAQUE_STRING_KEY, new QName("http://www.talsatra.com/ae/types/2009", "OpaqueStringKey?list"));
        map.put(CoreTypeLong.LIST_OF_OPAQUE_PROCESS, new QName("http://www.talsatra.com/ae/types/2009", "OpaqueProcess?list"));
        map.put(CoreTypeLong.LIST_OF_COMPLEX, new QName("http://www.talsatra.com/ae/types/2009", "Complex?list"));
        map.put(CoreTypeLong.LIST_OF_FRACTION, new QName("http://www.talsatra.com/ae/types/2009", "Fraction?list"));
        map.put(CoreTypeLong.LIST_OF_CHARSTRING, new QName("http://www.talsatra.com/ae/types/2009", "CharString?list"));
        // LIST_OF_DEPRECATED_USERID maps to UserId?list, but no entry in this method has the local
        // part UserId. It is the one list form here with no base entry, and its local part does
        // not follow the constant's name.
        map.put(CoreTypeLong.LIST_OF_DEPRECATED_USERID, new QName("http://www.talsatra.com/ae/types/2009", "UserId?list"));
        map.put(CoreTypeLong.LIST_OF_LOCALE_STRING, new QName("http://www.talsatra.com/ae/types/2009", "LocaleString?list"));
        map.put(CoreTypeLong.LIST_OF_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "Reference?list"));
        map.put(TalsatraTypeLong.LIST_OF_RANGE, new QName("http://www.talsatra.com/ae/types/2009", "Range?list"));
        map.put(CoreTypeLong.LIST_OF_EXTERNAL_KEY, new QName("http://www.talsatra.com/ae/types/2009", "ExternalKey?list"));
        map.put(CoreTypeLong.LIST_OF_OPERATION, new QName("http://www.talsatra.com/ae/types/2009", "Operation?list"));
        map.put(CoreTypeLong.LIST_OF_EXTERNAL_KEY_UNBOUND, new QName("http://www.talsatra.com/ae/types/2009", "ExternalKeyUnbound?list"));
        map.put(CoreTypeLong.LIST_OF_INTERNAL_KEY, new QName("http://www.talsatra.com/ae/types/2009", "InternalKey?list"));
        map.put(CoreTypeLong.LIST_OF_IGNORE, new QName("http://www.talsatra.com/ae/types/2009", "Ignore?list"));
        map.put(TalsatraTypeLong.LIST_OF_EXTERNAL_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "ExternalReference?list"));
        map.put(TalsatraTypeLong.LIST_OF_EXTERNAL_REFERENCE_WITH_INDICES, new QName("http://www.talsatra.com/ae/types/2009", "ExternalReferenceWithIndices?list"));
        map.put(TalsatraTypeLong.LIST_OF_DATATYPE, new QName("http://www.talsatra.com/ae/types/2009", "Datatype?list"));
        map.put(TalsatraTypeLong.LIST_OF_DATA_STORE_ENTITY, new QName("http://www.talsatra.com/ae/types/2009", "DataStoreEntity?list"));
        map.put(TalsatraTypeLong.LIST_OF_DATA_STORE, new QName("http://www.talsatra.com/ae/types/2009", "DataStore?list"));
        map.put(TalsatraTypeLong.LIST_OF_QUERY_RULE, new QName("http://www.talsatra.com/ae/types/2009", "QueryRule?list"));
        map.put(TalsatraTypeLong.LIST_OF_DECISION_TABLE, new QName("http://www.talsatra.com/ae/types/2009", "DecisionTable?list"));
        map.put(TalsatraTypeLong.LIST_OF_RULE_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "RuleFolder?list"));
        map.put(TalsatraTypeLong.LIST_OF_APPLICATION, new QName("http://www.talsatra.com/ae/types/2009", "Application?list"));
        map.put(TalsatraTypeLong.LIST_OF_TEMPO_FEED, new QName("http://www.talsatra.com/ae/types/2009", "TempoFeed?list"));
        // SAVE is the one base type placed inside the run of list entries. Its position changes
        // nothing, because a HashMap keeps no insertion order and each key is looked up directly.
        map.put(TalsatraTypeLong.SAVE, new QName("http://www.talsatra.com/ae/types/2009", "Save"));
        map.put(TalsatraTypeLong.LIST_OF_SAVE, new QName("http://www.talsatra.com/ae/types/2009", "Save?list"));
        map.put(TalsatraTypeLong.LIST_OF_DICTIONARY, new QName("http://www.talsatra.com/ae/types/2009", "Dictionary?list"));
        map.put(TalsatraTypeLong.LIST_OF_RECORD, new QName("http://www.talsatra.com/ae/types/2009", "Record?list"));
        map.put(TalsatraTypeLong.LIST_OF_UNION, new QName("http://www.talsatra.com/ae/types/2009", "Union?list"));
        map.put(TalsatraTypeLong.LIST_OF_VARIANT, new QName("http://www.talsatra.com/ae/types/2009", "Variant?list"));
        map.put(TalsatraTypeLong.BIG_RATIONAL, new QName("http://www.talsatra.com/ae/types/2009", "BigRational"));
        map.put(TalsatraTypeLong.LIST_OF_BIG_RATIONAL, new QName("http://www.talsatra.com/ae/types/2009", "BigRational?list"));
        // The two folder types are written base, base, list, list, unlike the adjacent pairs
        // around them; the order has no effect on lookups.
        map.put(TalsatraTypeLong.PROCESS_MODEL_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "ProcessModelFolder"));
        map.put(TalsatraTypeLong.LINKS_CHANNEL_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "LinksChannelFolder"));
        map.put(TalsatraTypeLong.LIST_OF_PROCESS_MODEL_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "ProcessModelFolder?list"));
        map.put(TalsatraTypeLong.LIST_OF_LINKS_CHANNEL_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "LinksChannelFolder?list"));
        // From here to the end of the method, each base entry is followed directly by its ?list
        // entry. When adding a pair, this layout makes a missing list line easy to spot.
        map.put(TalsatraTypeLong.TYPE, new QName("http://www.talsatra.com/ae/types/2009", "Type"));
        map.put(TalsatraTypeLong.LIST_OF_TYPE, new QName("http://www.talsatra.com/ae/types/2009", "Type?list"));
        map.put(CoreTypeLong.CONTEXT_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "ContextReference"));
        map.put(CoreTypeLong.LIST_OF_CONTEXT_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "ContextReference?list"));
        map.put(TalsatraTypeLong.SAFE_URI, new QName("http://www.talsatra.com/ae/types/2009", "SafeUri"));
        map.put(TalsatraTypeLong.LIST_OF_SAFE_URI, new QName("http://www.talsatra.com/ae/types/2009", "SafeUri?list"));
        map.put(TalsatraTypeLong.CHART_COLOR, new QName("http://www.talsatra.com/ae/types/2009", "ChartColor"));
        map.put(TalsatraTypeLong.LIST_OF_CHART_COLOR, new QName("http://www.talsatra.com/ae/types/2009", "ChartColor?list"));
        map.put(TalsatraTypeLong.RECORD_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "RecordReference"));
        map.put(TalsatraTypeLong.LIST_OF_RECORD_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "RecordReference?list"));
        map.put(TalsatraTypeLong.TASK_REPORT, new QName("http://www.talsatra.com/ae/types/2009", "TaskReport"));
        map.put(TalsatraTypeLong.LIST_OF_TASK_REPORT, new QName("http://www.talsatra.com/ae/types/2009", "TaskReport?list"));
        map.put(TalsatraTypeLong.TEMPO_REPORT, new QName("http://www.talsatra.com/ae/types/2009", "TempoReport"));
        map.put(TalsatraTypeLong.LIST_OF_TEMPO_REPORT, new QName("http://www.talsatra.com/ae/types/2009", "TempoReport?list"));
        map.put(TalsatraTypeLong.ENCRYPTED_TEXT, new QName("http://www.talsatra.com/ae/types/2009", "EncryptedText"));
        map.put(TalsatraTypeLong.LIST_OF_ENCRYPTED_TEXT, new QName("http://www.talsatra.com/ae/types/2009", "EncryptedText?list"));
        // RECORDTYPE_UUID from CoreTypeLong and RECORD_TYPE_ID from TalsatraTypeLong, a few lines
        // down, are separate keys with separate local parts, RecordTypeUuid and RecordTypeId.
        // RECORD_TYPE_REFERENCE further on maps to a third name, RecordType2.
        map.put(CoreTypeLong.RECORDTYPE_UUID, new QName("http://www.talsatra.com/ae/types/2009", "RecordTypeUuid"));
        map.put(CoreTypeLong.LIST_OF_RECORDTYPE_UUID, new QName("http://www.talsatra.com/ae/types/2009", "RecordTypeUuid?list"));
        map.put(TalsatraTypeLong.DECRYPTED_TEXT, new QName("http://www.talsatra.com/ae/types/2009", "DecryptedText"));
        map.put(TalsatraTypeLong.LIST_OF_DECRYPTED_TEXT, new QName("http://www.talsatra.com/ae/types/2009", "DecryptedText?list"));
        map.put(TalsatraTypeLong.RECORD_TYPE_ID, new QName("http://www.talsatra.com/ae/types/2009", "RecordTypeId"));
        map.put(TalsatraTypeLong.LIST_OF_RECORD_TYPE_ID, new QName("http://www.talsatra.com/ae/types/2009", "RecordTypeId?list"));
        map.put(CoreTypeLong.SIGNAL, new QName("http://www.talsatra.com/ae/types/2009", "Signal"));
        map.put(CoreTypeLong.LIST_OF_SIGNAL, new QName("http://www.talsatra.com/ae/types/2009", "Signal?list"));
        // WEB_API, and SITE below, get DesignObject-suffixed local parts:
        // WebApiEndpointDesignObject and SiteDesignObject. These do not match the constant names,
        // and the list forms append ?list to the longer names.
        map.put(TalsatraTypeLong.WEB_API, new QName("http://www.talsatra.com/ae/types/2009", "WebApiEndpointDesignObject"));
        map.put(TalsatraTypeLong.LIST_OF_WEB_API, new QName("http://www.talsatra.com/ae/types/2009", "WebApiEndpointDesignObject?list"));
        map.put(CoreTypeLong.EVALUATION_ERROR, new QName("http://www.talsatra.com/ae/types/2009", "EvaluationError"));
        map.put(CoreTypeLong.LIST_OF_EVALUATION_ERROR, new QName("http://www.talsatra.com/ae/types/2009", "EvaluationError?list"));
        map.put(TalsatraTypeLong.SITE, new QName("http://www.talsatra.com/ae/types/2009", "SiteDesignObject"));
        map.put(TalsatraTypeLong.LIST_OF_SITE, new QName("http://www.talsatra.com/ae/types/2009", "SiteDesignObject?list"));
        map.put(TalsatraTypeLong.EXPRESSION, new QName("http://www.talsatra.com/ae/types/2009", "Expression"));
        map.put(TalsatraTypeLong.LIST_OF_EXPRESSION, new QName("http://www.talsatra.com/ae/types/2009", "Expression?list"));
        map.put(TalsatraTypeLong.ADMINISTERED_PROPERTY, new QName("http://www.talsatra.com/ae/types/2009", "AdministeredProperty"));
        map.put(TalsatraTypeLong.LIST_OF_ADMINISTERED_PROPERTY, new QName("http://www.talsatra.com/ae/types/2009", "AdministeredProperty?list"));
        map.put(TalsatraTypeLong.QUICK_APP, new QName("http://www.talsatra.com/ae/types/2009", "QuickApp"));
        map.put(TalsatraTypeLong.LIST_OF_QUICK_APP, new QName("http://www.talsatra.com/ae/types/2009", "QuickApp?list"));
        map.put(TalsatraTypeLong.EXTERNAL_SYSTEM_ID, new QName("http://www.talsatra.com/ae/types/2009", "ExternalSystemId"));
        map.put(TalsatraTypeLong.LIST_OF_EXTERNAL_SYSTEM_ID, new QName("http://www.talsatra.com/ae/types/2009", "ExternalSystemId?list"));
        map.put(TalsatraTypeLong.DATA_SOURCE, new QName("http://www.talsatra.com/ae/types/2009", "DataSource"));
        map.put(TalsatraTypeLong.LIST_OF_DATA_SOURCE, new QName("http://www.talsatra.com/ae/types/2009", "DataSource?list"));
        map.put(TalsatraTypeLong.DECISION, new QName("http://www.talsatra.com/ae/types/2009", "Decision"));
        map.put(TalsatraTypeLong.LIST_OF_DECISION, new QName("http://www.talsatra.com/ae/types/2009", "Decision?list"));
        map.put(TalsatraTypeLong.OUTBOUND_INTEGRATION, new QName("http://www.talsatra.com/ae/types/2009", "OutboundIntegration"));
        map.put(TalsatraTypeLong.LIST_OF_OUTBOUND_INTEGRATION, new QName("http://www.talsatra.com/ae/types/2009", "OutboundIntegration?list"));
        map.put(TalsatraTypeLong.MAP, new QName("http://www.talsatra.com/ae/types/2009", "Map"));
        map.put(TalsatraTypeLong.LIST_OF_MAP, new QName("http://www.talsatra.com/ae/types/2009", "Map?list"));
        map.put(TalsatraTypeLong.EMBEDDED_SAIL_THEME_ID, new QName("http://www.talsatra.com/ae/types/2009", "EmbeddedSailThemeId"));
        map.put(TalsatraTypeLong.LIST_OF_EMBEDDED_SAIL_THEME_ID, new QName("http://www.talsatra.com/ae/types/2009", "EmbeddedSailThemeId?list"));
        map.put(TalsatraTypeLong.CONNECTED_SYSTEM, new QName("http://www.talsatra.com/ae/types/2009", "ConnectedSystem"));
        map.put(TalsatraTypeLong.LIST_OF_CONNECTED_SYSTEM, new QName("http://www.talsatra.com/ae/types/2009", "ConnectedSystem?list"));
        map.put(TalsatraTypeLong.PROCESS_ERROR, new QName("http://www.talsatra.com/ae/types/2009", "ProcessError"));
        map.put(TalsatraTypeLong.LIST_OF_PROCESS_ERROR, new QName("http://www.talsatra.com/ae/types/2009", "ProcessError?list"));
        map.put(TalsatraTypeLong.INTERFACE, new QName("http://www.talsatra.com/ae/types/2009", "Interface"));
        map.put(TalsatraTypeLong.LIST_OF_INTERFACE, new QName("http://www.talsatra.com/ae/types/2009", "Interface?list"));
        map.put(TalsatraTypeLong.UNIFORM_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "UniformFolder"));
        map.put(TalsatraTypeLong.LIST_OF_UNIFORM_FOLDER, new QName("http://www.talsatra.com/ae/types/2009", "UniformFolder?list"));
        map.put(TalsatraTypeLong.RICH_TEXT, new QName("http://www.talsatra.com/ae/types/2009", "RichText"));
        map.put(TalsatraTypeLong.LIST_OF_RICH_TEXT, new QName("http://www.talsatra.com/ae/types/2009", "RichText?list"));
        // From RECORD_TYPE_REFERENCE to the end, every key comes from CoreTypeLong. Its local
        // part, RecordType2, ends in a digit and differs from the RecordTypeId stored for
        // RECORD_TYPE_ID, so the two ids stay distinguishable by name.
        map.put(CoreTypeLong.RECORD_TYPE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "RecordType2"));
        map.put(CoreTypeLong.LIST_OF_RECORD_TYPE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "RecordType2?list"));
        map.put(CoreTypeLong.RECORD_ACTION, new QName("http://www.talsatra.com/ae/types/2009", "RecordAction"));
        map.put(CoreTypeLong.LIST_OF_RECORD_ACTION, new QName("http://www.talsatra.com/ae/types/2009", "RecordAction?list"));
        map.put(CoreTypeLong.KEYWORD, new QName("http://www.talsatra.com/ae/types/2009", "Keyword"));
        map.put(CoreTypeLong.LIST_OF_KEYWORD, new QName("http://www.talsatra.com/ae/types/2009", "Keyword?list"));
        map.put(CoreTypeLong.USER_FILTER, new QName("http://www.talsatra.com/ae/types/2009", "UserFilter"));
        map.put(CoreTypeLong.LIST_OF_USER_FILTER, new QName("http://www.talsatra.com/ae/types/2009", "UserFilter?list"));
        map.put(CoreTypeLong.FEATURE_FLAG, new QName("http://www.talsatra.com/ae/types/2009", "FeatureFlag"));
        map.put(CoreTypeLong.LIST_OF_FEATURE_FLAG, new QName("http://www.talsatra.com/ae/types/2009", "FeatureFlag?list"));
        map.put(CoreTypeLong.RECORD_FIELD, new QName("http://www.talsatra.com/ae/types/2009", "RecordField"));
        map.put(CoreTypeLong.LIST_OF_RECORD_FIELD, new QName("http://www.talsatra.com/ae/types/2009", "RecordField?list"));
        map.put(CoreTypeLong.RECORD_MAP, new QName("http://www.talsatra.com/ae/types/2009", "RecordMap"));
        map.put(CoreTypeLong.LIST_OF_RECORD_MAP, new QName("http://www.talsatra.com/ae/types/2009", "RecordMap?list"));
        map.put(CoreTypeLong.DEPLOYMENT, new QName("http://www.talsatra.com/ae/types/2009", "Deployment"));
        map.put(CoreTypeLong.LIST_OF_DEPLOYMENT, new QName("http://www.talsatra.com/ae/types/2009", "Deployment?list"));
        map.put(CoreTypeLong.PLUGIN, new QName("http://www.talsatra.com/ae/types/2009", "Plugin"));
        map.put(CoreTypeLong.LIST_OF_PLUGIN, new QName("http://www.talsatra.com/ae/types/2009", "Plugin?list"));
        map.put(CoreTypeLong.DIFF, new QName("http://www.talsatra.com/ae/types/2009", "Diff"));
        map.put(CoreTypeLong.LIST_OF_DIFF, new QName("http://www.talsatra.com/ae/types/2009", "Diff?list"));
        map.put(CoreTypeLong.PROCESS_HISTORY_ROW, new QName("http://www.talsatra.com/ae/types/2009", "ProcessHistoryRow"));
        map.put(CoreTypeLong.LIST_OF_PROCESS_HISTORY_ROW, new QName("http://www.talsatra.com/ae/types/2009", "ProcessHistoryRow?list"));
        map.put(CoreTypeLong.RECORD_RELATIONSHIP, new QName("http://www.talsatra.com/ae/types/2009", "RecordRelationship"));
        map.put(CoreTypeLong.LIST_OF_RECORD_RELATIONSHIP, new QName("http://www.talsatra.com/ae/types/2009", "RecordRelationship?list"));
        map.put(CoreTypeLong.TAGGED_VALUE, new QName("http://www.talsatra.com/ae/types/2009", "TaggedValue"));
        map.put(CoreTypeLong.LIST_OF_TAGGED_VALUE, new QName("http://www.talsatra.com/ae/types/2009", "TaggedValue?list"));
        map.put(CoreTypeLong.TASK_MODEL, new QName("http://www.talsatra.com/ae/types/2009", "TaskModel"));
        map.put(CoreTypeLong.LIST_OF_TASK_MODEL, new QName("http://www.talsatra.com/ae/types/2009", "TaskModel?list"));
        map.put(CoreTypeLong.DESIGN_OBJECT_REFERENCE_IMPLEMENTATION, new QName("http://www.talsatra.com/ae/types/2009", "DesignObjectReferenceImplementation"));
        map.put(CoreTypeLong.LIST_OF_DESIGN_OBJECT_REFERENCE_IMPLEMENTATION, new QName("http://www.talsatra.com/ae/types/2009", "DesignObjectReferenceImplementation?list"));
        map.put(CoreTypeLong.PORTAL, new QName("http://www.talsatra.com/ae/types/2009", "Portal"));
        map.put(CoreTypeLong.LIST_OF_PORTAL, new QName("http://www.talsatra.com/ae/types/2009", "Portal?list"));
        map.put(CoreTypeLong.AI_SKILL, new QName("http://www.talsatra.com/ae/types/2009", "AiSkill"));
        map.put(CoreTypeLong.LIST_OF_AI_SKILL, new QName("http://www.talsatra.com/ae/types/2009", "AiSkill?list"));
        map.put(CoreTypeLong.SENTINEL, new QName("http://www.talsatra.com/ae/types/2009", "Sentinel"));
        map.put(CoreTypeLong.LIST_OF_SENTINEL, new QName("http://www.talsatra.com/ae/types/2009", "Sentinel?list"));
        map.put(CoreTypeLong.ROBOTIC_TASK_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "RoboticTaskDesignObject"));
        map.put(CoreTypeLong.LIST_OF_ROBOTIC_TASK_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "RoboticTaskDesignObject?list"));
        map.put(CoreTypeLong.ROBOT_POOL_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "RobotPoolDesignObject"));
        map.put(CoreTypeLong.LIST_OF_ROBOT_POOL_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "RobotPoolDesignObject?list"));
        map.put(CoreTypeLong.ACTOR, new QName("http://www.talsatra.com/ae/types/2009", "Actor"));
        map.put(CoreTypeLong.LIST_OF_ACTOR, new QName("http://www.talsatra.com/ae/types/2009", "Actor?list"));
        map.put(CoreTypeLong.ACTOR_DEFINITION, new QName("http://www.talsatra.com/ae/types/2009", "ActorDefinition"));
        map.put(CoreTypeLong.LIST_OF_ACTOR_DEFINITION, new QName("http://www.talsatra.com/ae/types/2009", "ActorDefinition?list"));
        map.put(CoreTypeLong.FORMAL_PARAM, new QName("http://www.talsatra.com/ae/types/2009", "FormalParam"));
        map.put(CoreTypeLong.LIST_OF_FORMAL_PARAM, new QName("http://www.talsatra.com/ae/types/2009", "FormalParam?list"));
        map.put(CoreTypeLong.INVOKING_USER_SESSION, new QName("http://www.talsatra.com/ae/types/2009", "InvokingUserSession"));
        map.put(CoreTypeLong.LIST_OF_INVOKING_USER_SESSION, new QName("http://www.talsatra.com/ae/types/2009", "InvokingUserSession?list"));
        map.put(CoreTypeLong.ACTOR_FRAME, new QName("http://www.talsatra.com/ae/types/2009", "ActorFrame"));
        map.put(CoreTypeLong.LIST_OF_ACTOR_FRAME, new QName("http://www.talsatra.com/ae/types/2009", "ActorFrame?list"));
        map.put(CoreTypeLong.ACTOR_REQUEST_EVAL, new QName("http://www.talsatra.com/ae/types/2009", "ActorRequestEval"));
        map.put(CoreTypeLong.LIST_OF_ACTOR_REQUEST_EVAL, new QName("http://www.talsatra.com/ae/types/2009", "ActorRequestEval?list"));
        map.put(CoreTypeLong.ANNOTATION, new QName("http://www.talsatra.com/ae/types/2009", "Annotation"));
        map.put(CoreTypeLong.LIST_OF_ANNOTATION, new QName("http://www.talsatra.com/ae/types/2009", "Annotation?list"));
        map.put(CoreTypeLong.ACTOR_REQUEST, new QName("http://www.talsatra.com/ae/types/2009", "ActorRequest"));
        map.put(CoreTypeLong.LIST_OF_ACTOR_REQUEST, new QName("http://www.talsatra.com/ae/types/2009", "ActorRequest?list"));
        map.put(CoreTypeLong.TRANSLATION_SET_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "TranslationSetDesignObject"));
        map.put(CoreTypeLong.LIST_OF_TRANSLATION_SET_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "TranslationSetDesignObject?list"));
        map.put(CoreTypeLong.TRANSLATION_STRING_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "TranslationStringDesignObject"));
        map.put(CoreTypeLong.LIST_OF_TRANSLATION_STRING_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "TranslationStringDesignObject?list"));
        map.put(CoreTypeLong.TRANSLATION_STRING_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "TranslationStringReference"));
        map.put(CoreTypeLong.LIST_OF_TRANSLATION_STRING_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "TranslationStringReference?list"));
        map.put(CoreTypeLong.TRANSLATION_VARIABLE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "TranslationVariableReference"));
        map.put(CoreTypeLong.LIST_OF_TRANSLATION_VARIABLE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "TranslationVariableReference?list"));
        map.put(CoreTypeLong.TRANSLATION_VARIABLE_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "TranslationVariableDesignObject"));
        map.put(CoreTypeLong.LIST_OF_TRANSLATION_VARIABLE_DESIGN_OBJECT, new QName("http://www.talsatra.com/ae/types/2009", "TranslationVariableDesignObject?list"));
        map.put(CoreTypeLong.PORTAL_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "PortalReference"));
        map.put(CoreTypeLong.LIST_OF_PORTAL_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "PortalReference?list"));
        map.put(CoreTypeLong.PORTAL_PAGE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "PortalPageReference"));
        map.put(CoreTypeLong.LIST_OF_PORTAL_PAGE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "PortalPageReference?list"));
        map.put(CoreTypeLong.SITE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "SiteReference"));
        map.put(CoreTypeLong.LIST_OF_SITE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "SiteReference?list"));
        map.put(CoreTypeLong.SITE_PAGE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "SitePageReference"));
        // A new type is added by putting a base line and a list line before the return. Nothing
        // else in the class needs changing, because the lookup reads whatever this method stored.
        map.put(CoreTypeLong.LIST_OF_SITE_PAGE_REFERENCE, new QName("http://www.talsatra.com/ae/types/2009", "SitePageReference?list"));
        // Returns the HashMap built here, not a copy or wrapper, so the map itself stays mutable.
        // It stays unchanged only because the field is private and the one other method merely
        // reads it.
        return map;
    }

    /**
     * Looks up the QName for a built-in type id. The primitive long is boxed to a Long, and
     * HashMap matches keys by Long.equals, that is by numeric value, so any long equal to a stored
     * key finds it wherever it came from. For example, passing TalsatraTypeLong.STRING returns the
     * QName with the shared namespace and local part Text. An id with no entry returns null
     * without an exception, so callers must check the result before use.
     */
    public static QName getQnameFromId(long typeId){
        // HashMap.get is a hash lookup, so its cost does not grow with the number of types. QName
        // is immutable, so handing out the stored instance lets all callers share it.
        return map.get(typeId);
    }
}
