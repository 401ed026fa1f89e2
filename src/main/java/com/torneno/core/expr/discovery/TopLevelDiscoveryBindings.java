/*
 * Records what a top-level expression references while discovery walks it. It collects constants,
 * references, id chains, types, rules by name, id or uuid, literal UUIDs for sites, portals,
 * record actions, user filters, record fields and relationships, and invalid ids with their token
 * texts. Each callback first asks the Limit whether its category (evaluables, variables or types)
 * is included, and does nothing when it is not. Type constructor calls and freeform rules are
 * linked to whichever FreeformRule is on top of a parent stack, which callers push and pop around
 * nested rules. Rule and type getters merge directly recorded items with those derived from
 * collected evaluables, optionally dropping system rules or deactivated types.
 */
package com.torneno.core.expr.discovery;

import static com.torneno.core.expr.Domain.TYPE;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordFieldData.RecordFieldDataBuilder;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdChain;
import com.torneno.core.expr.IdChain.BreakIndexPathAfter;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.bind.ObjsWithLines;
import com.torneno.core.expr.bind.ObjsWithLines.EvaluableWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.IdWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.LiteralUuidWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.ObjWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.QNameWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.RuleIdWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.RuleUuidWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.TypeIdWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.TypeInfoWithLine;
import com.torneno.core.expr.bind.ObjsWithLines.TypeWithLine;
import com.torneno.core.expr.discovery.Discovery.Limit;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.TypeDeactivation;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.DeferredTreeEvaluable;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.op.TypeEvaluable;
import com.torneno.core.type.PortableDatatype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

/**
 * Implementation for the top level. Collects errors and data dependencies.
 */
public final class TopLevelDiscoveryBindings extends DiscoveryBindings {

  /**
   * These flags are set once in the constructor and returned unchanged by the overrides below.
   */
  private final boolean informParent;
  private final boolean withinRules;
  private final boolean collectDeferredTreeEvaluableFlag;
  /**
   * Decides which categories are recorded; includeEvaluable, includeVariable and includeType gate
   * the callbacks and several getters.
   */
  private final Limit limit;
  private final boolean onlyInspectDesignerRules;

  /**
   * Plain HashSets, so repeated ids collapse and iteration order is unspecified.
   */
  private final Set<Id> cons;
  private final Set<Id> ref;
  private final Set<Id> invalid;
  private final Set<Id> invalidEvaluable;
  /**
   * Line-tagged companion of invalidEvaluable, read by getAllInvalidTypeInfosWithLines to report
   * where each invalid TYPE-domain evaluable appeared.
   */
  private final Set<IdWithLine> invalidEvaluableWithLines;
  private final Set<Id> invalidConstant;
  private final Set<Id> bindingsWithDefaultDomain;
  private final Set<Type> type;
  private final Set<TypeWithLine> typeWithLines;

  /**
   * Insertion-ordered; a later evaluable call with an equal id replaces the stored value but keeps
   * the entry's original position.
   */
  private final Map<Id, Evaluable> evaluable;
  /**
   * Line-tagged evaluables; the rule id, rule uuid and type getters scan this set to derive Rule
   * and TypeEvaluable references.
   */
  private final Set<EvaluableWithLine> evaluablesWithLine;
  private final Set<IdChain> idChains;
  private final Set<String> ruleNames;
  private final Set<Long> ruleIds;
  private final Set<RuleIdWithLine> ruleIdsWithLines;
  private final Set<String> ruleUuids;
  private final Set<RuleUuidWithLine> ruleUuidsWithLines;
  private final Set<LiteralUuidWithLine> literalUuidsWithLines;
  private final Set<Id> treeEvaluables;
  /**
   * Type constructor calls grouped by type QName, each list kept in call order.
   */
  private final Map<QName, List<TypeCall>> typeConstructorCollector;

  // note that the parentRules is not the tree - it is more like a reverse-tree navigation for a non-sequential walking the directed graph
  private final Map<DeferredTreeEvaluable, DeferredTreeEvaluable> parentRules;
  /**
   * FreeformRules currently being walked; the top one becomes the parent of each deferred item
   * collected, and an item collected while the stack is empty gets no parent entry.
   */
  private final Stack<FreeformRule> currentParent;

  /**
   * Each of these maps is keyed by a container UUID and holds an insertion-ordered set per key.
   */
  private final Map<String, Set<String>> sitePageUuids;
  private final Map<String, Set<String>> portalPageUuids;
  private final Map<String, Set<String>> recordActionUuids;
  private final Map<String, Set<String>> userFilterUuids;
  private final Map<String, Set<RecordFieldData>> recordFields;
  private final Map<String, Set<RecordRelationshipData>> recordRelationships;

  /**
   * Each invalid id mapped to every token text at which it was reported; the type getters read the
   * lines of these texts.
   */
  private final Map<Id, Set<TokenText>> invalidIdToTokenTexts;

  /**
   * All collections start empty, and the flags and Limit stay fixed for the object's life.
   */
  TopLevelDiscoveryBindings(
    Session s,
    DiscoveryBindings bindings,
    Domain d,
    boolean inform,
    boolean within,
    boolean collectDeferredTreeEvaluable,
    boolean onlyInspectDesignerRules,
    Limit limit) {

    super(null, s, bindings, d);

    informParent = inform;
    withinRules = within;
    collectDeferredTreeEvaluableFlag = collectDeferredTreeEvaluable;
    this.limit = limit;
    this.onlyInspectDesignerRules = onlyInspectDesignerRules;

    // Initialize Sets and Maps - basically to be empty.
    cons = new HashSet<>();
    ref = new HashSet<>();
    invalid = new HashSet<>();
    invalidEvaluable = new HashSet<>();
    invalidEvaluableWithLines = new HashSet<>();
    invalidConstant = new HashSet<>();
    bindingsWithDefaultDomain = new HashSet<>();
    type = new HashSet<>();
    typeWithLines = new HashSet<>();

    // The Linked collections from here on keep first-seen order in results; the HashSets above do
    // not.
    evaluable = new LinkedHashMap<>();
    evaluablesWithLine = new HashSet<>();
    idChains = new LinkedHashSet<>();
    ruleNames = new LinkedHashSet<>();
    ruleIds = new LinkedHashSet<>();
    ruleIdsWithLines = new LinkedHashSet<>();
    ruleUuids = new LinkedHashSet<>();
    ruleUuidsWithLines = new LinkedHashSet<>();
    literalUuidsWithLines = new LinkedHashSet<>();
    treeEvaluables = new LinkedHashSet<>();
    typeConstructorCollector = new LinkedHashMap<>();

    parentRules = new LinkedHashMap<>();
    currentParent = new Stack<>();

    sitePageUuids = new LinkedHashMap<>();
    portalPageUuids = new LinkedHashMap<>();

    recordActionUuids = new LinkedHashMap<>();
    userFilterUuids = new LinkedHashMap<>();
    recordFields = new LinkedHashMap<>();
    recordRelationships = new LinkedHashMap<>();

    invalidIdToTokenTexts = new LinkedHashMap<>();
  }

  @Override
  boolean informParent() {
    return informParent;
  }

  @Override
  boolean collectDeferredTreeEvaluableFlag() {
    return collectDeferredTreeEvaluableFlag;
  }

  @Override
  Limit limit() {
    return limit;
  }

  @Override
  public boolean onlyInspectDesignerRules() {
    return onlyInspectDesignerRules;
  }

  @Override
  boolean withinRules() {
    return withinRules;
  }

  /**
   * Remember a referenced constant.
   */
  @Override
  public void useConstant(Id id) {
    // Recorded only when the Limit includes evaluables; otherwise the call is a no-op.
    if (!limit.includeEvaluable()) {
      return;
    }
    cons.add(id);
  }

  public Set<Id> getConstant() {
    return cons;
  }

  @Override
  public void useReference(Id id) {
    if (!limit.includeEvaluable()) {
      return;
    }
    ref.add(id);
  }

  /**
   * With includeSystemDomain false, it returns a new set that leaves out ids in the system domain;
   * with true, it returns the live internal set. When evaluables are excluded it returns a fresh
   * empty set.
   */
  public Set<Id> getReference(boolean includeSystemDomain) {
    if (!limit.includeEvaluable()) {
      return new HashSet<>();
    }
    if (!includeSystemDomain) {
      Set<Id> result = new HashSet<Id>();
      // The ref after the colon still names the field, because the loop variable is in scope only
      // inside the loop body.
      for (Id ref : ref) {
        if (!Domain.SYS.isDomain(ref.getDomain())) {
          result.add(ref);
        }
      }
      return result;
    } else {
      return ref;
    }
  }

  @Override
  public void useIdChain(IdChain chain) {
    // Id chains are gated by the variable category, so getDataDependenciesForDomain(s) stay empty
    // without it.
    if (!limit.includeVariable()) {
      return;
    }
    this.idChains.add(chain);
  }

  public Set<IdChain> getIdChains() {
    return idChains;
  }

  @Override
  public void useType(Type type, Integer line) {
    // Stores the type both bare and with its line; only the line-tagged set feeds
    // getAllTypeInfosWithLines.
    if (!limit.includeType()) {
      return;
    }
    this.type.add(type);
    this.typeWithLines.add(ObjsWithLines.type(type, line));
  }

  public Set<Type> getType() {
    return type;
  }

  @Override
  public void invalid(Id id, TokenText tokenText) {
    // Gated by variables, yet the texts stored below are later read by type getters that check the
    // type and evaluable categories instead.
    if (!limit.includeVariable()) {
      return;
    }
    invalid.add(id);
    // Creates the token-text set on the first report of an id, so repeat reports of one id
    // accumulate their texts.
    invalidIdToTokenTexts.computeIfAbsent(id, k -> new HashSet<>())
                         .add(tokenText);
  }

  public Set<Id> getInvalid() {
    return invalid;
  }

  @Override
  public void invalidConstant(Id id) {
    // Gated by evaluables, unlike invalid, which is gated by variables.
    if (!limit.includeEvaluable()) {
      return;
    }
    invalidConstant.add(id);
  }

  public Set<Id> getInvalidConstant() {
    return invalidConstant;
  }

  @Override
  public void bindingWithDefaultDomain(Id id) {
    if (!limit.includeVariable()) {
      return;
    }
    bindingsWithDefaultDomain.add(id);
  }

  public Set<Id> getBindingsWithDefaultDomain() {
    return bindingsWithDefaultDomain;
  }

  @Override
  public void invalidEvaluable(Id id, Integer line) {
    if (!limit.includeEvaluable()) {
      return;
    }
    // The bare id and the line-tagged id are both kept; only the line-tagged set contributes to
    // invalid type infos.
    this.invalidEvaluable.add(id);
    this.invalidEvaluableWithLines.add(ObjsWithLines.id(id, line));
  }

  public Set<Id> getInvalidEvaluable() {
    return invalidEvaluable;
  }

  /**
   * Remember each individual evaluable and references to evaluables, such as tree and rules.
   */
  @Override
  public void evaluable(Id id, Evaluable e, Integer line) {
    if (!limit.includeEvaluable()) {
      return;
    }
    // The map keeps the latest evaluable per id, while the line-tagged set keeps every evaluable
    // and line pair added.
    evaluable.put(id, e);
    evaluablesWithLine.add(ObjsWithLines.evaluable(e, line));
  }

  /**
   * Remember a collected deferred tree evaluable.
   */
  @Override
  public void collectDeferredTreeEvaluable(QName qType, TypeCall typeCall) {
    // Both type inclusion and the collect flag are needed. Example: with rule R pushed, calls c1
    // and c2 for type T give {T:[c1,c2]} and parentRules {c1:R, c2:R}.
    if (!limit.includeType()) {
      return;
    }
    if (!collectDeferredTreeEvaluableFlag) {
      return;
    }

    List<TypeCall> list = typeConstructorCollector.get(qType);
    if (list == null) {
      list = new ArrayList<>();
      typeConstructorCollector.put(qType, list);
    }
    list.add(typeCall);

    if (!currentParent.isEmpty()) {
      parentRules.put(typeCall, currentParent.peek());
    }
  }

  @Override
  public void collectDeferredTreeEvaluable(FreeformRule rule) {
    // Gated by evaluables rather than types; only the parent link is stored, so a rule collected
    // with an empty stack leaves no trace.
    if (!limit.includeEvaluable()) {
      return;
    }
    if (!collectDeferredTreeEvaluableFlag) {
      return;
    }

    if (!currentParent.isEmpty()) {
      // Collecting the same rule again under another parent replaces its earlier parent entry.
      parentRules.put(rule, currentParent.peek());
    }
  }

  /**
   * For keeping track of the parent rule.
   */
  @Override
  public void setCurrentParentRule(FreeformRule rule) {
    if (!limit.includeEvaluable()) {
      return;
    }

    // Pushes are skipped when walking within rules without collecting; popCurrentParentRule
    // applies the same guards, so a matching push and pop are both applied or both skipped as long
    // as limit.includeEvaluable() answers the same each time.
    if (!collectDeferredTreeEvaluableFlag && withinRules) {
      return;
    }

    currentParent.push(rule);
  }

  /**
   * For keeping track of the parent rule.
   */
  @Override
  public void popCurrentParentRule() {
    if (!limit.includeEvaluable()) {
      return;
    }

    if (!collectDeferredTreeEvaluableFlag && withinRules) {
      return;
    }

    // Popping an empty stack is ignored instead of throwing EmptyStackException.
    if (!currentParent.isEmpty()) {
      currentParent.pop();
    }
  }

  /**
   * Get the collected type constructor calls, keyed by type name.
   */
  public Map<QName, List<TypeCall>> getCollectedTypeConstructors() {
    return typeConstructorCollector;
  }

  /**
   * Returns the child-to-parent map; deferred items collected with no parent on the stack are
   * absent from it.
   */
  public Map<DeferredTreeEvaluable, DeferredTreeEvaluable> getCollectedDeferredTreeEvaluables() {
    return parentRules;
  }

  public Map<Id, Evaluable> getEvaluable() {
    return evaluable;
  }

  /**
   * Remember a tree evaluable.
   */
  @Override
  public void treeEvaluable(Id id) {
    if (!limit.includeEvaluable()) {
      return;
    }
    treeEvaluables.add(id);
  }

  public Set<Id> getTreeEvaluables() {
    return treeEvaluables;
  }

  /**
   * Remember a named function or rule call.
   */
  @Override
  public boolean ruleName(String name, Long id, String uuid, Integer line) {
    if (!limit.includeEvaluable()) {
      return false;
    }

    boolean add = false;

    if (id != null) {
      ruleIds.add(id);
      ruleIdsWithLines.add(ObjsWithLines.ruleId(id, line));
    }
    if (name != null) {
      add = ruleNames.add(name);
    }
    if (uuid != null) {
      // The non-short-circuit & still stores the uuid when the name was already known. Example:
      // known name with new uuid gives false & true, which is false, yet the uuid is stored.
      add = name == null ? ruleUuids.add(uuid) : add & ruleUuids.add(uuid);
      ruleUuidsWithLines.add(ObjsWithLines.ruleUuid(uuid, line));
    }

    return add;
  }

  /**
   * Returns names of directly referenced rules.
   */
  @Override
  public Set<String> getRuleNames() {
    return ruleNames;
  }

  public Set<Long> getRuleIds() {
    return ruleIds;
  }

  @Override
  public Set<String> getRuleUuids() {
    return ruleUuids;
  }

  public Set<Long> getAllRuleIds(boolean includeSystemRules) {
    // Dropping the lines collapses one id seen on several lines into a single Long.
    return getAllRuleIdsWithLines(includeSystemRules).stream().map(ObjWithLine::get).collect(Collectors.toSet());
  }

  /**
   * Merges ids passed to ruleName with the content ids of Rule evaluables. Without system rules,
   * each recorded id is looked up in the rule repository and kept if the rule is missing, is not a
   * system rule, or the lookup throws, so only confirmed system rules are dropped.
   */
  public Set<RuleIdWithLine> getAllRuleIdsWithLines(boolean includeSystemRules) {
    Set<RuleIdWithLine> allRuleIds = new LinkedHashSet<>();
    if (!limit.includeEvaluable()) {
      return allRuleIds;
    }

    if (includeSystemRules) {
      allRuleIds.addAll(ruleIdsWithLines);
    } else {
      for (RuleIdWithLine id : ruleIdsWithLines) {
        try {
          Rule r = getTalsatraScriptContext().getExpressionEnvironment().getRuleRepository().getRuleByContentId(id.get());
          if (r == null || !r.isSystem()) {
            allRuleIds.add(id);
          }
        } catch (Exception e) {
          allRuleIds.add(id);
        }
      }
    }

    // Evaluables need no repository lookup, because the Rule itself reports isSystem; rules
    // without a content id are skipped.
    for (EvaluableWithLine eWithLine : evaluablesWithLine) {
      if (eWithLine.get() instanceof Rule) {
        Rule r = (Rule) eWithLine.get();
        Long contentId = r.getContentId();
        if ((includeSystemRules || !r.isSystem()) && contentId != null) {
          allRuleIds.add(ObjsWithLines.ruleId(contentId, eWithLine.line()));
        }
      }
    }

    return allRuleIds;
  }

  /**
   * Merges and filters the same way as getAllRuleIdsWithLines, but by uuid. It has no Limit check
   * of its own, yet still returns an empty set when evaluables are excluded, because both source
   * sets are filled only under that category.
   */
  public Set<RuleUuidWithLine> getAllRuleUuidsWithLines(boolean includeSystemRules) {
    Set<RuleUuidWithLine> allRuleUuids = new LinkedHashSet<>();
    if (includeSystemRules) {
      allRuleUuids.addAll(ruleUuidsWithLines);
    } else {
      for (RuleUuidWithLine uuid : ruleUuidsWithLines) {
        try {
          Rule r = getTalsatraScriptContext().getExpressionEnvironment().getRuleRepository().getRuleByUuid(uuid.get());
          if (r == null || !r.isSystem()) {
            allRuleUuids.add(uuid);
          }
        } catch (Exception e) {
          allRuleUuids.add(uuid);
        }
      }
    }

    for (EvaluableWithLine eWithLine : evaluablesWithLine) {
      Evaluable e = eWithLine.get();
      if (e instanceof Rule) {
        Rule r = (Rule) e;
        String uuid = r.getUuid();
        if (uuid != null && (includeSystemRules || !r.isSystem())) {
          allRuleUuids.add(ObjsWithLines.ruleUuid(uuid, eWithLine.line()));
        }
      }
    }

    return allRuleUuids;
  }

  /**
   * Overridden so that we can add in invalid variables.
   */
  @Override
  public Set<Id> getAllVariables() {
    // Invalid ids are added to the set returned by the superclass, so unresolved names also count
    // as variables.
    Set<Id> results = super.getAllVariables();
    results.addAll(getInvalid());
    return results;
  }

  /**
   * Builds TypeInfos from three sources: types passed to useType (not evaluable), types of
   * TypeEvaluable evaluables (evaluable), and invalid TYPE-domain ids. It is empty when neither
   * types nor evaluables are included.
   */
  private Set<TypeInfoWithLine> getAllTypeInfosWithLines() {
    Set<TypeInfoWithLine> allTypeInfos = new HashSet<>();

    if (!(limit.includeType() || limit.includeEvaluable())) {
      return allTypeInfos;
    }

    for (TypeWithLine typeWithLine : this.typeWithLines) {
      allTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(typeWithLine.get(), false), typeWithLine.line()));
    }
    for (EvaluableWithLine evaluableWithLine : this.evaluablesWithLine) {
      if (evaluableWithLine.get() instanceof TypeEvaluable) {
        Type t = ((TypeEvaluable) evaluableWithLine.get()).getType();
        if (t != null) {
          allTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(t, true), evaluableWithLine.line()));
        }
      }
    }
    allTypeInfos.addAll(getAllInvalidTypeInfosWithLines());
    return allTypeInfos;
  }

  private Set<TypeInfoWithLine> getAllInvalidTypeInfosWithLines() {
    Set<TypeInfoWithLine> allInvalidTypeInfos = new HashSet<>();

    if (!(limit.includeType() || limit.includeEvaluable())) {
      return allInvalidTypeInfos;
    }

    for (Entry<Id, Set<TokenText>> entry : invalidIdToTokenTexts.entrySet()) {
      Id id = entry.getKey();
      List<Integer> lines = entry.getValue().stream().map(tokenText -> tokenText.getLine()).collect(Collectors.toList());
      if (id != null && TYPE.equals(id.getDomain())) {
        for (Integer line : lines) {
          allInvalidTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(id, false), line));
        }
      }
    }
    for (IdWithLine idWithLine : this.invalidEvaluableWithLines) {
      Id id = idWithLine.get();
      if (id != null && TYPE.equals(id.getDomain())) {
        allInvalidTypeInfos.add(ObjsWithLines.typeInfo(new TypeInfo(id, true), idWithLine.line()));
      }
    }
    return allInvalidTypeInfos;
  }

  /**
   * Returns a set of unique qualified names for all types referenced by this AS. A trailing "?list" is removed from the local part.
   */
  public Set<QNameWithLine> getAllTypeQNamesWithLines() {
    return getTypeQNamesWithLines(getAllTypeInfosWithLines());
  }

  public Set<QNameWithLine> getAllInvalidTypeQNamesWithLines() {
    return getTypeQNamesWithLines(getAllInvalidTypeInfosWithLines());
  }

  private Set<QNameWithLine> getTypeQNamesWithLines(Set<TypeInfoWithLine> allTypeInfos) {
    Set<QNameWithLine> results = new LinkedHashSet<>();

    // Requires types even when the infos passed in came from evaluables alone.
    if (!limit.includeType()) {
      return results;
    }

    for (TypeInfoWithLine typeInfoWithLine : allTypeInfos) {
      // Infos without a QName are skipped.
      QName qName = typeInfoWithLine.get().getQName();
      if (qName != null) {
        String localPart = qName.getLocalPart();
        // Strips the suffix so list forms map to the element type: local part Person?list loses
        // its five characters and becomes Person, with the namespace unchanged.
        if (localPart.endsWith("?list")) {
          qName = new QName(qName.getNamespaceURI(), localPart.substring(0, localPart.length() - 5));
        }
        results.add(ObjsWithLines.qName(qName, typeInfoWithLine.line()));
      }
    }
    return results;
  }

  /**
   * Returns a set of unique type IDs for all active referenced Types.
   *
   * @return a set of unique type IDs for all active referenced Types
   */
  public Set<TypeIdWithLine> getTypeIdsForActiveTypesWithLines() {
    // For each type info, the id and datatype come from the Type when present, or else from
    // TypeInfo.getTypeId and the thunk. An entry is dropped when no id resolves, no datatype is
    // found, the datatype is deactivated, or the deactivation check throws.
    Set<TypeIdWithLine> results = new LinkedHashSet<>();

    if (!limit.includeType()) {
      return results;
    }

    for (TypeInfoWithLine typeInfoWithLine : getAllTypeInfosWithLines()) {
      TypeInfo typeInfo = typeInfoWithLine.get();

      Type t = typeInfo.getType();
      Integer line = typeInfoWithLine.line();

      Long typeId;
      PortableDatatype dt = null;
      if (t != null) {
        try {
          // A failed datatype lookup leaves dt null, which drops the entry below.
          dt = t.getDatatype();
        } catch (Exception e) {/* Shouldn't happen */}
        typeId = t.getTypeId();
      } else {
        if (typeInfo.getId() == null) {
          continue;
        }
        typeId = typeInfo.getTypeId();
        if (typeId == null) {
          continue;
        }
        try {
          dt = getTalsatraScriptContext().getExpressionEnvironment().getThunk().getDatatype(typeId);
        } catch (Exception e) {/* Shouldn't happen */}

      }
      if (dt != null) {
        try {
          // A deactivation check that throws also drops the entry.
          if (TypeDeactivation.isDeactivated(dt)) {
            continue;
          }
        } catch (Exception e) {
          continue;
        }
        results.add(ObjsWithLines.typeId(typeId, line));
      }
    }

    return results;
  }

  /**
   * Returns a set of unique type IDs for all Types referenced by this AS.
   *
   * @return a set of unique type IDs for all Types referenced by this AS
   */
  public Set<TypeIdWithLine> getAllTypeIdsWithLines() {
    // Same id resolution as the active-type variant, but with no datatype or deactivation check.
    // The infos are built before the limit check, so that work happens even when an empty set is
    // returned.
    Set<TypeInfoWithLine> allTypeInfosWithLines = getAllTypeInfosWithLines();
    Set<TypeIdWithLine> results = new HashSet<>(allTypeInfosWithLines.size());

    if (!limit.includeType()) {
      return results;
    }

    for (TypeInfoWithLine typeWithLine : allTypeInfosWithLines) {
      TypeInfo typeInfo = typeWithLine.get();
      Type type = typeWithLine.get().getType();

      Long typeId;
      if (type != null) {
        typeId = type.getTypeId();
      } else {
        if (typeInfo.getId() == null) {
          continue;
        }
        typeId = typeInfo.getTypeId();
        if (typeId == null) {
          continue;
        }
      }
      results.add(ObjsWithLines.typeId(typeId, typeWithLine.line()));
    }

    return results;
  }

  @Override
  public void useLiteralUuidWithRelationshipPath(Type type, String uuid, Integer line, List<String> relationshipPath) {
    if (!limit.includeEvaluable()) {
      return;
    }
    literalUuidsWithLines.add(ObjsWithLines.literalUuid(type, uuid, line, relationshipPath));
  }

  @Override
  public void useLiteralUuid(Type type, String uuid, Integer line) {
    // Delegates with an empty relationship path, so it shares the evaluable gate.
    useLiteralUuidWithRelationshipPath(type, uuid, line, Collections.emptyList());
  }

  public Set<LiteralUuidWithLine> getLiteralUuidsWithLines() {
    return literalUuidsWithLines;
  }

  @Override
  public void addSitePageUuid(final String siteUuid, final String pageUuid) {
    if (!limit.includeEvaluable()) {
      return;
    }
    // Creates an insertion-ordered set for a site on first use; a page repeated under the same
    // site is stored once.
    sitePageUuids.computeIfAbsent(siteUuid, v -> new LinkedHashSet<>()).add(pageUuid);
  }

  /**
   * @return A map where each key is a site UUID and each corresponding value is the collection of page UUIDs found within that site.
   */
  public Map<String, Set<String>> getSitePageUuids() {
    return sitePageUuids;
  }

  @Override
  public void addPortalPageUuid(final String portalUuid, final String pageUuid) {
    if (!limit.includeEvaluable()) {
      return;
    }
    portalPageUuids.computeIfAbsent(portalUuid, v -> new LinkedHashSet<>()).add(pageUuid);
  }

  /**
   * @return A map where each key is a portal UUID and each corresponding value is the collection of page UUIDs found within that portal.
   */
  public Map<String, Set<String>> getPortalPageUuids() {
    return portalPageUuids;
  }

  @Override
  public void addLiteralRecordActionUuid(final String recordTypeUuid, final String recordActionUuid) {
    if (!limit.includeEvaluable()) {
      return;
    }
    recordActionUuids.computeIfAbsent(recordTypeUuid, v -> new LinkedHashSet<>()).add(recordActionUuid);
  }

  /**
   * @return A map where each key is the a recordTypeUuid and each corresponding value is a collection of record action uuids found in this expression
   */
  public Map<String, Set<String>> getRecordActionUuids() {
    return recordActionUuids;
  }

  @Override
  public void addLiteralUserFilterUuid(final String recordTypeUuid, final String userFilterUuid) {
    if (!limit.includeEvaluable()) {
      return;
    }
    userFilterUuids.computeIfAbsent(recordTypeUuid, v -> new LinkedHashSet<>()).add(userFilterUuid);
  }

  /**
   * @return A map where each key is the a recordTypeUuid and each corresponding value is a collection of user filter uuids found in this expression
   */
  public Map<String, Set<String>> getUserFilterUuids() {
    return userFilterUuids;
  }

  @Override
  public void addLiteralRecordField(String baseRecordTypeUuid, String recordFieldUuid, List<String> relationshipPath) {
    if (!limit.includeEvaluable()) {
      return;
    }
    // The three values are wrapped in one RecordFieldData before being grouped by base record
    // type, so the same field reached by different paths gives separate entries.
    RecordFieldData data = RecordFieldDataBuilder.init()
      .baseRecordTypeUuid(baseRecordTypeUuid)
      .recordFieldUuid(recordFieldUuid)
      .relationshipPath(relationshipPath)
      .build();
    recordFields.computeIfAbsent(baseRecordTypeUuid, v -> new LinkedHashSet<>()).add(data);
  }

  @Override
  public void addLiteralRecordRelationship(String baseRecordTypeUuid, RecordRelationshipData recordRelationshipData) {
    if (!limit.includeEvaluable()) {
      return;
    }
    // Relationships are grouped by base record type, in insertion order.
    recordRelationships.computeIfAbsent(baseRecordTypeUuid, v -> new LinkedHashSet<>()).add(recordRelationshipData);
  }

  /**
   * @return A map where <br>
   *         each key is a recordTypeUuid <br>
   *         and each corresponding value is a collection of objects: <br>
   *         - recordFieldUuid <br>
   *         - a relationship path (could be empty if the field is directly on the base record type).
   */
  public Map<String, Set<RecordFieldData>> getRecordFields() {
    return recordFields;
  }

  /**
   * @return A map where <br>
   *         each key is a recordTypeUuid <br>
   *         and each corresponding value is a collection of relationship data found in this expression.
   */
  public Map<String, Set<RecordRelationshipData>> getRecordRelationships() {
    return recordRelationships;
  }

  public Map<Id, Set<TokenText>> getInvalidIdToTokenTexts() {
    // The returned map cannot be modified, but its token-text sets are the live internal ones.
    return Collections.unmodifiableMap(invalidIdToTokenTexts);
  }

  /**
   * Keeps chains whose base id is in domain d and renders each with LEADING_PROPERTIES. The
   * results follow chain insertion order and are deduplicated by rendered name.
   */
  public Set<String> getDataDependenciesForDomain(final Domain d) {
    Set<IdChain> idChains = getIdChains();
    Set<String> results = new LinkedHashSet<>();
    if (!limit.includeVariable()) {
      return results;
    }
    for (IdChain idChain : idChains) {
      if (d.equals(idChain.getBase().getDomain())) {
        results.add(idChain.getVariableName(d, BreakIndexPathAfter.LEADING_PROPERTIES));
      }
    }
    return results;
  }

  /**
   * For each chain whose base domain is in domains, the result is picked in order. A
   * default-domain base with a defaultDomain given yields that domain's cased form of the original
   * key. Otherwise it yields the full variable name when includePropertyTail is set, or just the
   * base name. Null or empty domains give an empty set.
   */
  public Set<String> getDataDependenciesForDomains(Set<Domain> domains, Domain defaultDomain, boolean includePropertyTail) {
    Set<IdChain> idChains = getIdChains();
    Set<String> results = new HashSet<>();
    if (!limit.includeVariable() || domains == null || domains.isEmpty()) {
      return results;
    }
    for (IdChain idChain : idChains) {
      Id base = idChain.getBase();
      Domain d = base.getDomain();
      if (domains.contains(d)) {
        if (base.isDefaultDomain() && defaultDomain != null) {
          results.add(defaultDomain.getCasedExpression(base.getOriginalKey()));
        } else if (includePropertyTail) {
          results.add(idChain.getVariableName());
        } else {
          results.add(idChain.getBase()
            .getName());
        }
      }
    }
    return results;
  }

  /**
   * Holds either a Type or an Id naming a type, plus whether it came from an evaluable; getTypeId
   * may later fill in the Type from the Id.
   */
  public static class TypeInfo {
    private Type type;
    private Id id;
    private boolean evaluable;

    @Override
    public String toString() {
      // Falls back to the id's text, then to the literal null, so the text always shows what is
      // held.
      if (type != null) {
        return type.toString();
      } else if (id != null) {
        return id.toString();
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
      return type;
    }

    public Id getId() {
      return id;
    }

    public boolean isEvaluable() {
      return evaluable;
    }

    /**
     * Returns the qualified name for this type if it refers to a named type, null otherwise.
     */
    public QName getQName() {
      // Prefers the Type's QName, or else parses the id's original key with Type.getQualifiedName.
      if (type != null) {
        return type.getQName();
      } else if (id != null) {
        return Type.getQualifiedName(id.getOriginalKey());
      }
      return null;
    }

    /**
     * Returns the id for this type if it refers to a named type, null otherwise.
     */
    public Long getTypeId() {
      // For an id whose parsed local part is empty, the namespace URI is read as the number itself
      // through Long.parseLong, which throws NumberFormatException on non-numeric text. Otherwise
      // the Type is looked up by the key, and a failed lookup yields null.
      if (type != null) {
        return type.getTypeId();
      } else if (id != null) {
        String namespace = id.getOriginalKey();
        QName qName = Type.getQualifiedName(namespace);
        String localName = qName.getLocalPart();
        if (localName == null || localName.length() <= 0) {
          String localNameSpaceURI = qName.getNamespaceURI();
          if (localNameSpaceURI == null || localNameSpaceURI.length() == 0) {
            return null;
          } else {
            return Long.parseLong(localNameSpaceURI);
          }
        } else {
          try {
            Type theType = Type.getType(namespace);
            // Caching the looked-up Type means later getType and getQName calls answer from it
            // instead of from the id.
            this.type = theType;
            return theType != null ? theType.getTypeId() : null;
          } catch (Exception e) {/* deliberately continue */}
        }
      }
      return null;
    }
  }
}
