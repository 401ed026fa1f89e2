/*
 * Scoped bindings that record what an expression touches while it is analysed, on top of the
 * name-to-Structure mapping inherited from StructureBindings. Tracked items include ids,
 * constants, rules, types, record data and literal UUIDs. Scopes form a chain through the parent
 * link. A lookup that finds its value in this scope records it here, and each set or put records a
 * definition in this scope. Most record methods pass their finding up to a parent
 * DiscoveryBindings, either always or only when informParent is set, so results gather in an outer
 * scope that callers read through the getters. Most methods check the Discovery.Limit first, and
 * the get-all methods merge raw records with Rule and TypeEvaluable evaluables, querying the rule
 * repository or datatype thunk to drop system rules or inactive types.
 */
package com.torneno.core.expr.bind;

import com.torneno.core.Structure;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.Discovery;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdChain;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.TypeDeactivation;
import com.torneno.core.expr.portable.collections.ImmutableSet;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.DeferredTreeEvaluable;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.ImpureFunction;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.op.TypeEvaluable;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.structure.StructureType;
import com.torneno.core.type.PortableDatatype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

/**
 * Wrapper for Bindings used for discovering dependencies.  It maintains a set of
 * which Ids were added to Bindings (define) and which ones were referenced (use)
 */
public final class DiscoveryBindings extends StructureBindings {
	private static final Set<Domain> IGNORE_RI_DOMAIN = ImmutableSet.ofArray(new Domain[]{Domain.RI});

	/**
	 * Ids found by getLocal in this scope's own map; filled only locally and never forwarded to a
	 * parent.
	 */
	private final HashSet<Id> use = new HashSet<>();
	/**
	 * Constants reported through useConstant, held here only when this scope does not forward them
	 * to a parent.
	 */
	private final HashSet<Id> cons = new HashSet<>();
	/**
	 * References reported through useReference; getReference can leave out SYS-domain ids when
	 * reading it.
	 */
	private final HashSet<Id> ref = new HashSet<>();
	/**
	 * Ids written into this scope through set or put, including the defaults from loadDefaults;
	 * emptied by clearDefinitions.
	 */
	private final HashSet<Id> define = new HashSet<>();
	/**
	 * Invalid ids reported through invalid; each is also a key in invalidIdToTokenTexts, since
	 * both are filled in the same step.
	 */
	private final HashSet<Id> invalid = new HashSet<>();
	/**
	 * Ids that did not resolve to Evaluables
	 */
	private final HashSet<Id> invalidEvaluable = new HashSet<>();
	/**
	 * Invalid evaluable Ids together with the lines they appear on
	 */
	private final HashSet<ObjsWithLines.IdWithLine> invalidEvaluableWithLines = new HashSet<>();
	/**
	 * Filled at the outermost DiscoveryBindings of the chain, because invalidConstant forwards
	 * whatever informParent says.
	 */
	private final HashSet<Id> invalidConstant = new HashSet<>();
	/**
	 * Ids for which an unqualified value was used.
	 */
	private final HashSet<Id> bindingsWithDefaultDomain = new HashSet<>();
	/**
	 * Types reported through useType; typeWithLines holds the same types paired with the line
	 * passed on each call.
	 */
	private final HashSet<Type> type = new HashSet<>();
	private final HashSet<ObjsWithLines.TypeWithLine> typeWithLines = new HashSet<>();
	/**
	 * Resolved evaluables keyed by id in insertion order; a later report for the same id replaces
	 * the earlier evaluable, while evaluablesWithLine keeps each evaluable-line pair.
	 */
	private final LinkedHashMap<Id, Evaluable> evaluable = new LinkedHashMap<>();
	private final HashSet<ObjsWithLines.EvaluableWithLine> evaluablesWithLine = new HashSet<>();
	/**
	 * Rule references from ruleName; names, ids and uuids are each kept in first-seen order, with
	 * separate line-tagged sets for ids and uuids.
	 */
	private final LinkedHashSet<String> ruleNames= new LinkedHashSet<>();
	private final LinkedHashSet<Long> ruleIds= new LinkedHashSet<>();
	private final LinkedHashSet<ObjsWithLines.RuleIdWithLine> ruleIdsWithLines = new LinkedHashSet<>();
	private final LinkedHashSet<String> ruleUuids= new LinkedHashSet<>();
	private final LinkedHashSet<ObjsWithLines.RuleUuidWithLine> ruleUuidsWithLines= new LinkedHashSet<>();
	/**
	 * Literal UUIDs with their type, line and relationship path, from
	 * useLiteralUuidWithRelationshipPath.
	 */
	private final LinkedHashSet<ObjsWithLines.LiteralUuidWithLine> literalUuidsWithLines = new LinkedHashSet<>();
	private final LinkedHashSet<String> invalidUUID = new LinkedHashSet<>();
	/**
	 * Id chains from useIdChain, read back by the getDataDependencies methods.
	 */
	private final LinkedHashSet<IdChain> idChains = new LinkedHashSet<>();
	private final LinkedHashSet<Id> treeEvaluables = new LinkedHashSet<>();
	/**
	 * Type calls grouped by QName in first-seen order; filled only when
	 * collectDeferredTreeEvaluableFlag is set.
	 */
	private final LinkedHashMap<QName, List<TypeCall>> typeConstructorCollector = new LinkedHashMap<>();
	/**
	 * Maps each collected deferred evaluable to the rule on top of currentParent when it was
	 * collected; nothing is recorded while the stack is empty.
	 */
	private final LinkedHashMap<DeferredTreeEvaluable, DeferredTreeEvaluable> parentRules = new LinkedHashMap<>();
	/**
	 * Enclosing rules, pushed by setCurrentParentRule and popped by popCurrentParentRule.
	 */
	private final Stack<FreeformRule> currentParent = new Stack<>();
	/**
	 * Set once any reported evaluable is an ImpureFunction and never reset.
	 */
	private boolean usesImpureFunction = false;
	/**
	 * Map of record type UUID to record action UUIDs
	 */
	private final LinkedHashMap<String, Set<String>> recordActionUuids = new LinkedHashMap<>();
	/**
	 * Map of record type UUID to user filter UUID
	 */
	private final LinkedHashMap<String, Set<String>> userFilterUuids = new LinkedHashMap<>();
	/**
	 * Map of Record UUID to fields
	 */
	private final LinkedHashMap<String, Set<RecordFieldData>> recordFields = new LinkedHashMap<>();
	/**
	 * Map of Record UUID to relationships
	 */
	private final LinkedHashMap<String, Set<RecordRelationshipData>> recordRelationships = new LinkedHashMap<>();
	/**
	 * Map of invalid Ids to the token texts at which they appear
	 */
	private final LinkedHashMap<Id, Set<TokenText>> invalidIdToTokenTexts = new LinkedHashMap<>();

	/**
	 * When true, most record methods hand their finding to a parent DiscoveryBindings instead of
	 * storing it. invalid, invalidConstant, bindingWithDefaultDomain, invalidEvaluable, evaluable,
	 * treeEvaluable and ruleName forward to such a parent even when it is false.
	 */
	private final boolean informParent;

	/**
	 * Together with collectDeferredTreeEvaluableFlag, decides whether the parent-rule stack is
	 * maintained.
	 */
	private final boolean withinRules;

	private final boolean collectDeferredTreeEvaluableFlag;

	private final boolean onlyInspectDesignerRules;

	/**
	 * Gates each category of discovery (evaluables, variables, types); a record call for an
	 * excluded category returns without storing anything.
	 */
	private final Discovery.Limit limit;

	/**
	 * Shared by every constructor; the parent goes to StructureBindings so lookups that miss here
	 * can fall through to it.
	 */
	private DiscoveryBindings(Session session, DiscoveryBindings parent, Domain defaultDomain, boolean informParent, boolean withinRules,
			boolean collectDeferredTreeEvaluableFlag, boolean onlyInspectDesignerRules, Discovery.Limit limit) {
		super(session, defaultDomain, parent);
		this.informParent = informParent;
		this.withinRules = withinRules;
		this.collectDeferredTreeEvaluableFlag = collectDeferredTreeEvaluableFlag;
		this.onlyInspectDesignerRules = onlyInspectDesignerRules;
		this.limit = limit;
	}

	public DiscoveryBindings(Session session, boolean informParent, boolean withinRules, Discovery.Limit limit) {
		this(session, (DiscoveryBindings) null, (Domain) null, informParent, withinRules, false, false, limit);
	}

	public DiscoveryBindings(Session session, boolean informParent, boolean withinRules, boolean collectDeferredTreeEvaluableFlag, Discovery.Limit limit) {
		this(session, (DiscoveryBindings) null, (Domain) null, informParent, withinRules, collectDeferredTreeEvaluableFlag, false, limit);
	}

	public DiscoveryBindings(Session session, Domain defaultDomain, boolean informParent, boolean withinRules,
			boolean collectDeferredTreeEvaluableFlag, Discovery.Limit limit) {
		this(session, (DiscoveryBindings) null, defaultDomain, informParent, withinRules, collectDeferredTreeEvaluableFlag, false, limit);
	}

	/** Does not use the default Domain */
	public DiscoveryBindings(Session session, boolean informParent, Discovery.Limit limit) {
		this(session, (DiscoveryBindings) null, (Domain) null, informParent, true, false, false, limit);
	}

	public DiscoveryBindings(Session session, Domain defaultDomain, boolean informParent, Discovery.Limit limit) {
		this(session, (DiscoveryBindings) null, defaultDomain, informParent, true, false, false, limit);
	}

	/**
	 * Child scope that copies the parent's session, flags and limit, but has no default domain of
	 * its own.
	 */
	public DiscoveryBindings(DiscoveryBindings parent) {
		this(parent.getSession(), parent, (Domain) null, parent.informParent, parent.withinRules, parent.collectDeferredTreeEvaluableFlag, parent.onlyInspectDesignerRules, parent.limit);
	}

	public DiscoveryBindings(DiscoveryBindings parent, Domain defaultDomain) {
		this(parent.getSession(), parent, defaultDomain, parent.informParent, parent.withinRules, parent.collectDeferredTreeEvaluableFlag, parent.onlyInspectDesignerRules, parent.limit);
	}

	/**
	 * Discovery bindings for designer expression rules.
	 * @param domain can be null
	 * @param limit used to narrow down which dependencies should be detected
	 */
	public static DiscoveryBindings designerRuleDiscoveryBindings(Session session, Domain domain, Discovery.Limit limit) {
		// Designer-rule scope: forwards to parents, counts as within rules, skips deferred-tree
		// collection and sets onlyInspectDesignerRules.
		return new DiscoveryBindings(session, null, domain, true, true, false, true, limit);
	}

	/**
	 * Populate the Bindings with Expression Constants
	 */
	public void loadDefaults() {
		// Each load step goes through set, so every default id is also recorded in this scope's
		// define set.
		loadCT();
		loadPM();
		loadPP();
		loadTP();
		loadDATA();
		loadMSG();
		UiSourceBindings.populate(this);
	}

	private void loadCT() {
		// Each default binds an id in a fixed domain to a StructureType of its value type, giving
		// discovery a known shape for these names.
		this.set(new Id(Domain.CT, "user"), new StructureType(Type.USERNAME));
		this.set(new Id(Domain.CT, "tzid"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.CT, "ct"), new StructureType(Type.TIMESTAMP));
	}

	private void loadPM() {
		this.set(new Id(Domain.PM, "id"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.PM, "name"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PM, "description"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PM, "timeZone"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PM, "creator"), new StructureType(Type.USERNAME));
		this.set(new Id(Domain.PM, "uuid"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PM, "version"), new StructureType(Type.STRING));
	}

	private void loadPP() {
		this.set(new Id(Domain.PP, "id"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.PP, "name"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PP, "description"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PP, "timeZone"), new StructureType(Type.STRING));
		this.set(new Id(Domain.PP, "priority"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.PP, "initiator"), new StructureType(Type.USERNAME));
		this.set(new Id(Domain.PP, "designer"), new StructureType(Type.USERNAME));
		this.set(new Id(Domain.PP, "startTime"), new StructureType(Type.TIMESTAMP));
		this.set(new Id(Domain.PP, "deadline"), new StructureType(Type.TIMESTAMP));
	}

	public void loadTP() {
		this.set(new Id(Domain.TP, "id"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.TP, "starttime"), new StructureType(Type.TIMESTAMP));
		this.set(new Id(Domain.TP, "owner"), new StructureType(Type.USERNAME));
		this.set(new Id(Domain.TP, "name"), new StructureType(Type.STRING));
		this.set(new Id(Domain.TP, "display"), new StructureType(Type.STRING));
		this.set(new Id(Domain.TP, "description"), new StructureType(Type.STRING));
		this.set(new Id(Domain.TP, "priority"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.TP, "assignees"), new StructureType(Type.LIST_OF_USER_OR_GROUP));
		this.set(new Id(Domain.TP, "assigneescount"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.TP, "instanceIndex"), new StructureType(Type.INTEGER));
		this.set(new Id(Domain.TP, "deadline"), new StructureType(Type.TIMESTAMP));
		this.set(new Id(Domain.TP, "uuid"), new StructureType(Type.STRING));
	}

	private void loadDATA() {
		// Paging info is bound to an unknown structure instead of a fixed type.
		this.set(new Id(Domain.DATA, "paginginfo"), Structure.unknown());
	}

	private void loadMSG() {
		this.set(new Id(Domain.MSG, "properties"), Structure.unknown());
		this.set(new Id(Domain.MSG, "body"), new StructureType(Type.STRING));
	}

	public boolean isWithinRules() {
		return withinRules;
	}

	public void invalidUUID(String uuid) {
		// Invalid UUIDs are stored in this scope only; this method never forwards to a parent.
		if (!limit.includeEvaluable()) {
			return;
		}

		invalidUUID.add(uuid);
	}

	public boolean onlyInspectDesignerRules() {
		return onlyInspectDesignerRules;
	}

	public Set<String> getInvalidUUID() {
		// Returns the live set, not a copy.
		return invalidUUID;
	}

	/**
	 * Adds the id to the use set when a value is found in this scope.
	 */
	@Override
	protected Structure getLocal(Object key, boolean searchParent) {
		// checkKey turns the key into an Id. An exact match in this scope wins over the
		// default-domain retry below.
		Id id = checkKey(key);
		Map<Id, Structure> map = getMap();
		Structure result = map.get(id);
		if (result != null) {
			use.add(id);
			return result;
		}
		// check if the default domain is needed
		Domain domain = getDefaultDomain();
		// An unqualified id is retried under the default domain. For example, with default domain
		// PP, an unqualified lookup is retried as the PP-domain Id with the same original key, and
		// that qualified Id is what goes into use.
		if (domain != null && id.isDefaultDomain()) {
			Id l2 = new Id(domain, id.getOriginalKey());
			result = map.get(l2);
			if (result != null) {
				use.add(l2);
				return result;
			}
		}

		// Not found here, so the lookup falls through to the parent's get; nothing is added to
		// this scope's use set.
		IdBindings parent = getParent();
		if (parent != null) {
			return (Structure) parent.get(key);
		}
		return null;
	}

	@Deprecated
	@Override
	public final Structure put(Id key, Structure value) {
		// Records the definition exactly like set, but returns the value the map held before.
		Id id = checkKey(key);
		define.add(id);
		return getMap().put(id, value);
	}

	@Override
	public final void set(Id key, Structure value) {
		Id id = checkKey(key);
		// The definition is recorded even when it overwrites an existing binding.
		define.add(id);
		getMap().put(id, value);
	}

	public Set<Id> getUse() {
		return use;
	}

	public void useConstant(Id id) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		// With informParent off, or without a DiscoveryBindings parent, the constant stays in this
		// scope.
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).useConstant(id);
		} else {
			cons.add(id);
		}
	}

	public Set<Id> getConstant() {
		return cons;
	}

	public void useReference(Id id) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).useReference(id);
		} else {
			ref.add(id);
		}
	}

	public Set<Id> getReference(boolean includeSystem) {
		if (!limit.includeEvaluable()) {
			return new HashSet<>();
		}

		// Without includeSystem, a new filtered set leaves out SYS-domain ids. With it, the live
		// ref set itself is returned, so changes by the caller affect later reads.
		if (!includeSystem) {
			Set<Id> deps = new HashSet<>();
			for (Id id : ref) {
				if (!Domain.SYS.isDomain(id.getDomain())) {
					deps.add(id);
				}
			}
			return deps;
		} else {
			return ref;
		}
	}

	public void useIdChain(IdChain idChain) {
		if (!limit.includeVariable()) {
			return;
		}

		IdBindings parent = getParent();
		if (this.informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).useIdChain(idChain);
		} else {
			this.idChains.add(idChain);
		}
	}

	public Set<IdChain> getIdChains() {
		return this.idChains;
	}

	public void useType(Type type, Integer line) {
		if (!limit.includeType()) {
			return;
		}

		IdBindings parent = getParent();
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).useType(type, line);
		} else {
			// The plain type set and the line-tagged set are always filled together in the same
			// scope.
			this.type.add(type);
			this.typeWithLines.add(ObjsWithLines.type(type, line));
		}
	}

	public Set<Type> getType() {
		return this.type;
	}

	public Set<Id> getDefine() {
		return this.define;
	}

	public void clearDefinitions() {
		// Only forgets which ids were defined; the bindings in the map remain.
		this.define.clear();
	}

	public void invalid(Id id, TokenText tokenText) {
		if (!limit.includeVariable()) {
			return;
		}

		IdBindings parent = getParent();
		// Unlike useConstant, this forwards to any DiscoveryBindings parent whatever informParent
		// says, so invalid ids collect at the outermost DiscoveryBindings in the chain.
		if (parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).invalid(id, tokenText);
		} else {
			this.invalid.add(id);
			// Each invalid id keeps every token text it was seen at;
			// getAllInvalidTypeInfosWithLines later turns these into lines.
			this.invalidIdToTokenTexts.computeIfAbsent(id, s -> new HashSet<>()).add(tokenText);
		}
	}

	public Set<Id> getInvalid() {
		return this.invalid;
	}

	public void invalidConstant(Id id) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).invalidConstant(id);
		} else {
			this.invalidConstant.add(id);
		}
	}

	public Set<Id> getInvalidConstant() {
		return this.invalidConstant;
	}

	/*
	 * A binding was used for which the Domain was unqualified.
	 */
	public void bindingWithDefaultDomain(Id id) {
		if (!limit.includeVariable()) {
			return;
		}

		IdBindings parent = getParent();
		// Forwards to any DiscoveryBindings parent regardless of informParent, like invalid.
		if (parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).bindingWithDefaultDomain(id);
		} else {
			this.bindingsWithDefaultDomain.add(id);
		}
	}

	public Set<Id> getBindingsWithDefaultDomain() {
		return this.bindingsWithDefaultDomain;
	}

	public void invalidEvaluable(Id id, Integer lineNumber) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).invalidEvaluable(id, lineNumber);
		} else {
			this.invalidEvaluable.add(id);
			// The line-tagged copy feeds getAllInvalidTypeInfosWithLines, which keeps only
			// TYPE-domain ids.
			this.invalidEvaluableWithLines.add(ObjsWithLines.id(id, lineNumber));
		}
	}

	public Set<Id> getInvalidEvaluable() {
		return this.invalidEvaluable;
	}

	public void evaluable(Id id, Evaluable e, Integer lineNumber) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).evaluable(id, e, lineNumber);
		} else {
			// put replaces an earlier evaluable for the same id, while the line-tagged set keeps
			// both pairs.
			this.evaluable.put(id, e);
			this.evaluablesWithLine.add(ObjsWithLines.evaluable(e, lineNumber));
			// Compound OR: once an ImpureFunction is seen, the flag stays true for the life of
			// this scope.
			this.usesImpureFunction |= e instanceof ImpureFunction;
		}
	}

	public void collectDeferredTreeEvaluable(QName qName, TypeCall call) {
		if (!limit.includeType()) {
			return;
		}

		// Both the type limit and the flag must allow collection.
		if (!collectDeferredTreeEvaluableFlag) {
			return;
		}

		IdBindings parent = getParent();
		if(informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).collectDeferredTreeEvaluable(qName, call);
		}

		else {
			// Creates the list lazily for a new QName; later calls with the same QName append in
			// call order.
			List<TypeCall> calls = typeConstructorCollector.get(qName);
			if (calls == null) {
				calls = new ArrayList<>();
				typeConstructorCollector.put(qName, calls);
			}
			calls.add(call);
			// A call made outside any parent rule is grouped by QName but gets no parentRules
			// entry.
			if(!currentParent.isEmpty()) {
				parentRules.put(call, currentParent.peek());
			}
		}
	}

	public void collectDeferredTreeEvaluable(FreeformRule rule) {
		// This overload is gated by the evaluable limit, while the TypeCall overload uses the type
		// limit.
		if (!limit.includeEvaluable()) {
			return;
		}

		if (!collectDeferredTreeEvaluableFlag) {
			return;
		}

		IdBindings parent = getParent();
		if(informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).collectDeferredTreeEvaluable(rule);
		}

		else {
			// The rule is recorded only when nested inside another rule; a top-level rule leaves
			// parentRules unchanged.
			if(!currentParent.isEmpty()) {
				parentRules.put(rule, currentParent.peek());
			}
		}
	}

	public void setCurrentParentRule(FreeformRule rule) {
		if (!limit.includeEvaluable()) {
			return;
		}

		// popCurrentParentRule uses the same guard, so pushes and pops are skipped together and
		// the stack stays balanced as long as callers pair each push with one pop.
		if ((!collectDeferredTreeEvaluableFlag) && (withinRules)) {
			return;
		}

		IdBindings parent = getParent();
		if(informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).setCurrentParentRule(rule);
		} else {
			currentParent.push(rule);
		}
	}

	public void popCurrentParentRule() {
		if (!limit.includeEvaluable()) {
			return;
		}

		if ((!collectDeferredTreeEvaluableFlag) && (withinRules)) {
			return;
		}

		IdBindings parent = getParent();
		if(informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).popCurrentParentRule();
		} else {
			// A pop on an empty stack is ignored instead of throwing EmptyStackException.
			if(!currentParent.isEmpty()) {
				currentParent.pop();
			}
		}
	}

	public Map<QName, List<TypeCall>> getCollectedTypeConstructors() {
		return typeConstructorCollector;
	}

	public Map<DeferredTreeEvaluable, DeferredTreeEvaluable> getCollectedDeferredTreeEvaluables() {
		return parentRules;
	}

	public Map<Id, Evaluable> getEvaluable() {
		return this.evaluable;
	}

	public void treeEvaluable(Id id) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		// Forwards to any DiscoveryBindings parent regardless of informParent.
		if (parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).treeEvaluable(id);
		} else {
			this.treeEvaluables.add(id);
		}
	}

	public Set<Id> getTreeEvaluables() {
		return this.treeEvaluables;
	}

	public boolean ruleName(String name, Long ruleId, String uuid, Integer line) {
		if (!limit.includeEvaluable()) {
			return false;
		}

		boolean add = false;
		IdBindings parent = getParent();
		if (parent instanceof DiscoveryBindings) {
			// Forwarding returns the outermost scope's answer, so the caller learns whether the
			// rule was new there.
			return ((DiscoveryBindings) parent).ruleName(name, ruleId, uuid, line);
		} else {
			// The id is recorded whether or not the name or uuid is new, and it never affects the
			// return value.
			if (ruleId != null) {
				ruleIds.add(ruleId);
				ruleIdsWithLines.add(ObjsWithLines.ruleId(ruleId, line));
			}

			if (name != null) {
				add = ruleNames.add(name);
			}

			// With both name and uuid, the non-short-circuit & still adds the uuid but yields true
			// only if both were new; for example, a new name with an already seen uuid returns
			// false. With neither a name nor a uuid, the result is false.
			if (uuid != null) {
				if (name == null) {
					add = ruleUuids.add(uuid);
				} else {
					add = add & ruleUuids.add(uuid);
				}

				// The line-tagged uuid is recorded even when the uuid itself was already known.
				ruleUuidsWithLines.add(ObjsWithLines.ruleUuid(uuid, line));
			}
		}
		return add;
	}

	public Set<String> getRuleNames() {
		return this.ruleNames;
	}

	public Set<Long> getRuleIds() {
		return this.ruleIds;
	}

	public Set<String> getRuleUuids() {
		return this.ruleUuids;
	}

	/**
	 * Collects rule ids from the rule references and from {@link Rule} evaluables found in the expression.
	 * @param includeSystem - whether or not resolved system rules should be in the final collection
	 */
	public Set<Long> getAllRuleIds(final boolean includeSystem) {
		// Drops the line tags, so a rule id seen on several lines appears once.
		return getAllRuleIdsWithLines(includeSystem).stream()
				.map(ObjsWithLines.ObjWithLine::get)
				.collect(Collectors.toSet());
	}

	public Set<ObjsWithLines.RuleIdWithLine> getAllRuleIdsWithLines(final boolean includeSystem) {
		final Set<ObjsWithLines.RuleIdWithLine> allRuleIdsWithLines = new LinkedHashSet<>();
		if (!limit.includeEvaluable()) {
			return allRuleIdsWithLines;
		}

		if (includeSystem) {
			// Every recorded id is kept, system rules included.
			allRuleIdsWithLines.addAll(ruleIdsWithLines);
		} else {
			for (ObjsWithLines.RuleIdWithLine ruleIdWithLine : ruleIdsWithLines) {
				try {
					// Looks each id up in the rule repository; an id with no matching rule is kept
					// as non-system.
					Rule candidateRule = getTalsatraScriptContext().getExpressionEnvironment().getRuleRepository().getRuleByContentId(ruleIdWithLine.get());
					if (candidateRule == null || !candidateRule.isSystem()) {
						allRuleIdsWithLines.add(ruleIdWithLine);
					}
				} catch (Exception ignored) {
					// Any lookup failure keeps the id, so a failing repository never shrinks the
					// result.
					allRuleIdsWithLines.add(ruleIdWithLine);
				}
			}
		}
		// Rule evaluables add their content id with the line they were reported on; a rule with a
		// null content id is skipped.
		for (ObjsWithLines.EvaluableWithLine evaluableWithLine : evaluablesWithLine) {
			if (evaluableWithLine.get() instanceof Rule) {
				Rule evaluableRule = (Rule) evaluableWithLine.get();
				Long id = evaluableRule.getContentId();
				if ((includeSystem || !evaluableRule.isSystem()) && id != null) {
					allRuleIdsWithLines.add(ObjsWithLines.ruleId(id, evaluableWithLine.line()));
				}
			}
		}

		return allRuleIdsWithLines;
	}

	/**
	 * Collects rule uuids, with the lines they appear on, from the rule references and from {@link Rule} evaluables.
	 * @param includeSystem - whether or not resolved system rules should be in the final collection
	 */
	public Set<ObjsWithLines.RuleUuidWithLine> getAllRuleUuidsWithLines(final boolean includeSystem) {
		final Set<ObjsWithLines.RuleUuidWithLine> allRuleUuidsWithLines = new LinkedHashSet<>();
		// Works like getAllRuleIdsWithLines, but resolves rules by uuid through getRuleByUuid.
		if (includeSystem) {
			allRuleUuidsWithLines.addAll(ruleUuidsWithLines);
		} else {
			for (ObjsWithLines.RuleUuidWithLine ruleUuidWithLine : ruleUuidsWithLines) {
				try {
					Rule candidateRule = getTalsatraScriptContext().getExpressionEnvironment().getRuleRepository().getRuleByUuid(ruleUuidWithLine.get());
					if (candidateRule == null || !candidateRule.isSystem()) {
						allRuleUuidsWithLines.add(ruleUuidWithLine);
					}
				} catch (Exception ignored) {
					allRuleUuidsWithLines.add(ruleUuidWithLine);
				}
			}
		}
		for (ObjsWithLines.EvaluableWithLine evaluableWithLine : evaluablesWithLine) {
			if (evaluableWithLine.get() instanceof Rule) {
				Rule evaluableRule = (Rule) evaluableWithLine.get();
				String uuid = evaluableRule.getUuid();
				if (uuid != null && (includeSystem || !evaluableRule.isSystem())) {
					allRuleUuidsWithLines.add(ObjsWithLines.ruleUuid(uuid, evaluableWithLine.line()));
				}
			}
		}
		return allRuleUuidsWithLines;
	}

	private Set<ObjsWithLines.TypeInfoWithLine> getAllTypeInfosWithLines() {
		final Set<ObjsWithLines.TypeInfoWithLine> allTypeInfos = new HashSet<>();
		// Gathers three sources when either types or evaluables are in the limit: types from
		// useType marked non-evaluable, the type of each TypeEvaluable marked evaluable, and the
		// invalid TYPE-domain entries.
		if (limit.includeType() || limit.includeEvaluable()) {
			for (ObjsWithLines.TypeWithLine typeInformation : typeWithLines) {
				allTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(typeInformation.get(), false), typeInformation.line()));
			}
			for (ObjsWithLines.EvaluableWithLine evaluableWithLine : evaluablesWithLine) {
				if (evaluableWithLine.get() instanceof TypeEvaluable) {
					Type type = ((TypeEvaluable)evaluableWithLine.get()).getType();
					if (type != null) {
						allTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(type, true), evaluableWithLine.line()));
					}
				}
			}
			allTypeInfos.addAll(getAllInvalidTypeInfosWithLines());
		}
		return allTypeInfos;
	}

	private Set<ObjsWithLines.TypeInfoWithLine> getAllInvalidTypeInfosWithLines() {
		final Set<ObjsWithLines.TypeInfoWithLine> allTypeInfos = new HashSet<>();
		if (limit.includeType() || limit.includeEvaluable()) {
			for (Map.Entry<Id, Set<TokenText>> entryIdToTokenTexts : invalidIdToTokenTexts.entrySet()) {
				Id id = entryIdToTokenTexts.getKey();
				// Token texts become lines, so an id seen at three token texts can yield three
				// entries.
				List<Integer> lines = entryIdToTokenTexts.getValue().stream()
						.map(tokenText -> TokenText.getLine(tokenText))
						.collect(Collectors.toList());
				// Only ids in the TYPE domain are kept; other invalid ids are ignored here.
				if (id != null && Domain.TYPE.equals(id.getDomain())) {
					for (Integer line : lines) {
						allTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(id, false), line));
					}
				}
			}
			for (ObjsWithLines.IdWithLine evaluableWithLine : invalidEvaluableWithLines) {
				Id id = evaluableWithLine.get();
				if (id != null && Domain.TYPE.equals(id.getDomain())) {
					// Invalid evaluables become TypeInfos built from their Id and marked
					// evaluable.
					allTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(id, true), evaluableWithLine.line()));
				}
			}
		}
		return allTypeInfos;
	}

	public Set<ObjsWithLines.QNameWithLine> getAllTypeQNamesWithLines() {
		return getTypeQNamesWithLines(getAllTypeInfosWithLines());
	}

	public Set<ObjsWithLines.QNameWithLine> getAllInvalidTypeQNamesWithLines() {
		return getTypeQNamesWithLines(getAllInvalidTypeInfosWithLines());
	}

	private Set<ObjsWithLines.QNameWithLine> getTypeQNamesWithLines(Set<ObjsWithLines.TypeInfoWithLine> allTypeInfos) {
		final Set<ObjsWithLines.QNameWithLine> allTypeQNames = new LinkedHashSet<>();
		// Returns empty unless types are in the limit, even though the input may have been
		// gathered under the evaluable limit alone.
		if (limit.includeType()) {
			for (ObjsWithLines.TypeInfoWithLine qNameWithLine : allTypeInfos) {
				QName qName = qNameWithLine.get().getQName();
				if (qName != null) {
					String localPart = qName.getLocalPart();
					// A list form is reported as its base type: the local part Foo?list loses its
					// five-character suffix and becomes Foo in the same namespace.
					if (localPart.endsWith("?list")) {
						qName = new QName(qName.getNamespaceURI(), localPart.substring(0, localPart.length() - 5));
					}
					allTypeQNames.add(ObjsWithLines.qName(qName, qNameWithLine.line()));
				}
			}
		}
		return allTypeQNames;
	}

	public Set<ObjsWithLines.TypeIdWithLine> getTypeIdsForActiveTypesWithLines() {
		final Set<ObjsWithLines.TypeIdWithLine> activeTypeIds = new LinkedHashSet<>();
		if (limit.includeType()) {
			for (ObjsWithLines.TypeInfoWithLine typeInfoWithLine : getAllTypeInfosWithLines()) {
				TypeInfo typeInfo = typeInfoWithLine.get();
				Type type = typeInfo.getType();
				boolean isActive = false;
				PortableDatatype datatype = null;
				Long typeId;
				Integer line = typeInfoWithLine.line();
				// A TypeInfo holding a Type resolves its datatype directly; a failure leaves
				// datatype null, so the entry is left out.
				if (type != null) {
					try {
						datatype = type.getDatatype();
					} catch (Exception ignored) {}
					typeId = type.getTypeId();
				} else {
					final Id id = typeInfo.getId();
					if (id == null) {
						continue;
					}
					// For an id-only entry, getTypeId may resolve and cache the Type inside the
					// TypeInfo; a null id or null type id skips the entry.
					typeId = typeInfo.getTypeId();
					if (typeId == null) {
						continue;
					}
					try {
						// The datatype for an id-only entry comes from the environment's thunk,
						// and any failure is swallowed.
						datatype = getTalsatraScriptContext().getExpressionEnvironment().getThunk().getDatatype(typeId);
					} catch (Exception ignored) {}
				}
				if (datatype != null) {
					try {
						// A type counts as active only if its datatype was found and
						// TypeDeactivation reports it as not deactivated; an exception keeps it
						// inactive.
						isActive = !TypeDeactivation.isDeactivated(datatype);
					} catch (Exception ignored) {}
				}
				if (isActive) {
					activeTypeIds.add(ObjsWithLines.typeId(typeId, line));
				}
			}
		}
		return activeTypeIds;
	}

	public Set<ObjsWithLines.TypeIdWithLine> getAllTypeIdsWithLines() {
		// No activeness check is made here, so deactivated types are included.
		final Set<ObjsWithLines.TypeInfoWithLine> allTypeInfos = getAllTypeInfosWithLines();
		final Set<ObjsWithLines.TypeIdWithLine> allTypeIds = new HashSet<>(allTypeInfos.size());
		// The infos are gathered before this check, but the result stays empty unless types are in
		// the limit.
		if (limit.includeType()) {
			for (ObjsWithLines.TypeInfoWithLine typeInfoWithLine : allTypeInfos) {
				TypeInfo ti = typeInfoWithLine.get();
				Type t = typeInfoWithLine.get().type;
				Long typeId;
				if (t != null) {
					typeId = t.getTypeId();
				} else {
					final Id id = ti.getId();
					if (id == null) {
						continue;
					}
					typeId = ti.getTypeId();
					if (typeId == null) {
						continue;
					}
				}
				allTypeIds.add(ObjsWithLines.typeId(typeId, typeInfoWithLine.line()));
			}
		}
		return allTypeIds;
	}

	public void useLiteralUuidWithRelationshipPath(Type type, String uuid, Integer lineNumber, List<String> relationshipPath) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings) parent).useLiteralUuidWithRelationshipPath(type, uuid, lineNumber, relationshipPath);
		} else {
			// The relationship path is stored as given; useLiteralUuid passes an empty list.
			literalUuidsWithLines.add(ObjsWithLines.literalUuid(type, uuid, lineNumber, relationshipPath));
		}
	}

	public void useLiteralUuid(Type type, String uuid, Integer lineNumber) {
		useLiteralUuidWithRelationshipPath(type, uuid, lineNumber, Collections.emptyList());
	}

	public Set<ObjsWithLines.LiteralUuidWithLine> getLiteralUuidsWithLines() {
		return this.literalUuidsWithLines;
	}

	public void addLiteralRecordActionUuid(String baseRecordTypeUuid, String recordActionUuid) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();

		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings)parent).addLiteralRecordActionUuid(baseRecordTypeUuid, recordActionUuid);
		} else {
			// UUIDs are grouped by base record type, and each group keeps first-seen order without
			// duplicates.
			recordActionUuids.computeIfAbsent(baseRecordTypeUuid, s -> new LinkedHashSet<>()).add(recordActionUuid);
		}
	}

	public Map<String, Set<String>> getRecordActionUuids() {
		return recordActionUuids;
	}

	public void addLiteralUserFilterUuid(String baseRecordTypeUuid, String userFilterUuid) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings)parent).addLiteralUserFilterUuid(baseRecordTypeUuid, userFilterUuid);
		} else {
			userFilterUuids.computeIfAbsent(baseRecordTypeUuid, s -> new LinkedHashSet<String>()).add(userFilterUuid);
		}
	}

	public Map<String, Set<String>> getUserFilterUuids() {
		return userFilterUuids;
	}

	public void addLiteralRecordField(String baseRecordTypeUuid, String recordFieldUuid, List<String> relationshipPath) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings)parent).addLiteralRecordField(baseRecordTypeUuid, recordFieldUuid, relationshipPath);
		} else {
			// Builds one RecordFieldData per call; whether equal values collapse in the set
			// depends on RecordFieldData's equality.
			RecordFieldData recordField = RecordFieldData.RecordFieldDataBuilder.init()
					.baseRecordTypeUuid(baseRecordTypeUuid)
					.recordFieldUuid(recordFieldUuid)
					.relationshipPath(relationshipPath)
					.build();
			recordFields
					.computeIfAbsent(baseRecordTypeUuid, s -> new LinkedHashSet<>())
					.add(recordField);
		}
	}

	public void addLiteralRecordRelationship(String baseRecordTypeUuid, RecordRelationshipData recordRelationshipData) {
		if (!limit.includeEvaluable()) {
			return;
		}

		IdBindings parent = getParent();
		if (informParent && parent instanceof DiscoveryBindings) {
			((DiscoveryBindings)parent).addLiteralRecordRelationship(baseRecordTypeUuid, recordRelationshipData);
		} else {
			recordRelationships
					.computeIfAbsent(baseRecordTypeUuid, s -> new LinkedHashSet<>())
					.add(recordRelationshipData);
		}
	}

	public Map<String, Set<RecordFieldData>> getRecordFields() {
		return recordFields;
	}

	public Map<String, Set<RecordRelationshipData>> getRecordRelationships() {
		return recordRelationships;
	}

	public Map<Id, Set<TokenText>> getInvalidIdToTokenTexts() {
		// A read-only view of the map; the inner sets are still the live ones.
		return Collections.unmodifiableMap(this.invalidIdToTokenTexts);
	}

	public Set<Id> getAllVariables() {
		// Union of define, invalid and use. define and use belong to this scope, while invalid may
		// be empty here if invalid ids were forwarded to a parent.
		Set<Id> result = new HashSet<>();
		result.addAll(getDefine());
		result.addAll(getInvalid());
		result.addAll(getUse());

		return result;
	}

	/**
	 * Given a domain, returns the top level Id chains that are used for that domain
	 */
	public Set<String> getDataDependenciesForDomain(Domain domain) {
		// The chains are read before the limit check, but nothing is returned unless variables are
		// in the limit.
		Set<IdChain> idChains = this.getIdChains();
		final Set<String> casedResults = new LinkedHashSet<>();

		if (!limit.includeVariable()) {
			return casedResults;
		}

		for (IdChain chain: idChains) {
			// Matches only chains whose base id has exactly the given domain, and names each chain
			// up to its leading properties.
			if (domain.equals(chain.getBase().getDomain())){
				casedResults.add(chain.getVariableName(domain, IdChain.BreakIndexPathAfter.LEADING_PROPERTIES));
			}
		}
		return casedResults;
	}

	/**
	 * Given a set of domains, returns the names of the Id chains that are used for those domains.
	 * @param domainsToInspect domains to check for in the dependencies
	 * @param baseDomain the domain which default domain items should be described in.
	 * @param includePropertyTail whether to return the full variable name of a chain instead of the name of its base
	 */
	public Set<String> getDataDependenciesForDomains(Set<Domain> domainsToInspect, Domain baseDomain, boolean includePropertyTail) {
		Set<IdChain> idChains = this.getIdChains();
		final Set<String> results = new HashSet<>();

		if (!limit.includeVariable()) {
			return results;
		}

		// A null or empty domain set yields an empty result.
		if (domainsToInspect == null || domainsToInspect.isEmpty()) {
			return results;
		}

		for (IdChain chain: idChains) {
			Id baseId = chain.getBase();
			if (domainsToInspect.contains(baseId.getDomain())){
				// An unqualified base id is written in baseDomain's cased form from its original
				// key. When baseDomain is null, the id is named by the branches below.
				if (baseId.isDefaultDomain() && baseDomain != null) {
					results.add(baseDomain.getCasedExpression(baseId.getOriginalKey()));
				} else {
					if (includePropertyTail) {
						results.add(chain.getVariableName());
					} else {
						results.add(chain.getBase().getName());
					}
				}

			}
		}

		return results;
	}

	public boolean usesImpureFunction() {
		return usesImpureFunction;
	}

	/**
	 * Holds either a Type or an Id for a discovered type, with a flag telling whether it came from
	 * an evaluable. Each constructor sets only one of type and id, though getTypeId may later fill
	 * type from id.
	 */
	public static class TypeInfo {
		private Id id;
		private boolean evaluable;
		private Type type;

		@Override
		public String toString() {
			if (this.type != null) {
				return this.type.toString();
			} else if (this.id != null) {
				return this.id.toString();
			} else {
				return "null";
			}
		}

		public TypeInfo(Type type, boolean evaluable) {
			this.type = type;
			this.evaluable = evaluable;
		}

		public TypeInfo(Id id, boolean evaluable) {
			this.id = id;
			this.evaluable = evaluable;
		}

		public Type getType() {
			return this.type;
		}

		public Id getId() {
			return this.id;
		}

		public boolean isEvaluable() {
			return this.evaluable;
		}

		/**
		 * Prefers the Type's own QName; an id-only entry derives its QName from the id's original
		 * key.
		 */
		public QName getQName() {
			if (this.type != null) {
				return this.type.getQName();
			} else if (this.id != null) {
				return Type.getQualifiedName(this.id.getOriginalKey());
			}
			return null;
		}

		/**
		 * Resolves the id from the Type, or else from the id's original key. A successful lookup
		 * caches the Type in this object, so later getType calls return it.
		 */
		public Long getTypeId() {
			if (this.type != null) {
				return this.type.getTypeId();
			} else if (this.id != null) {
				final String originalKey = this.id.getOriginalKey();
				QName qn = Type.getQualifiedName(originalKey);
				String localPart = qn.getLocalPart();
				// A non-empty local part names a type to look up; any lookup exception yields
				// null.
				if (localPart != null && localPart.length() > 0) {
					try {
						this.type = Type.getType(originalKey);
						if (this.type != null) {
							return this.type.getTypeId();
						} else {
							return null;
						}
					} catch (Exception e) {
						return null;
					}
				} else {
					// an empty local part means the namespace holds the numeric type id
					String typeIdString = qn.getNamespaceURI();
					// A non-numeric namespace makes Long.parseLong throw NumberFormatException,
					// which this method does not catch; an empty namespace yields null.
					if (typeIdString != null && typeIdString.length() != 0) {
						return Long.parseLong(typeIdString);
					}
				}
			}
			return null;
		}
	}
}
