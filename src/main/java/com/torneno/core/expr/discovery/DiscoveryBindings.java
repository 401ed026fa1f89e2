/*
 * Structure bindings used during discovery: each one records which ids are read through a local
 * lookup and which ids are bound. Findings such as invalid ids, evaluables and rule names are
 * forwarded to the root bindings of the tree, and configuration flags are read from that root. A
 * bindings object created without a root holds itself weakly as its root, while children hold the
 * root strongly. loadDefaults seeds the built-in context, process, task, data and message ids with
 * their types, and the many empty hook methods let subclasses collect additional findings.
 */
package com.torneno.core.expr.discovery;

import com.torneno.core.Structure;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdChain;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.collections.ImmutableSet;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.structure.StructureType;
import com.torneno.core.util.ObjectContainer;
import com.torneno.core.util.StrongObjectContainer;
import com.torneno.core.util.WeakObjectContainer;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public abstract class DiscoveryBindings extends StructureBindings {

  private static final Set<Domain> IGNORE_RI_DOMAIN = ImmutableSet.ofArray(new Domain[]{Domain.RI});

  /**
   * Ids found by a local lookup in this object, either exactly or with the default domain added.
   */
  private final HashSet<Id> use = new HashSet<>();
  /**
   * Ids written through set or put, including seeded defaults until clearDefinitions runs.
   */
  private final HashSet<Id> define = new HashSet<>();
  /**
   * Insertion-ordered set of uuids reported as invalid; duplicates are kept once.
   */
  private final LinkedHashSet<String> invalidUUID = new LinkedHashSet<>();
  private final ObjectContainer<DiscoveryBindings> rootDiscoveryBindingsContainer;

  DiscoveryBindings(DiscoveryBindings rootDiscoveryBindings, Session session, DiscoveryBindings parent, Domain defaultDomain) {
    super(session, defaultDomain, parent);
    // Without a root, this object is its own root, held weakly; a child keeps a strong reference
    // to the root it was given.
    rootDiscoveryBindingsContainer = rootDiscoveryBindings == null
        ? new WeakObjectContainer<>(this)
        : new StrongObjectContainer<>(rootDiscoveryBindings);
  }

  DiscoveryBindings getRootDiscoveryBindings() {
    return rootDiscoveryBindingsContainer.get();
  }

  boolean collectDeferredTreeEvaluableFlag() {
    // This and the queries below read the root's answer, so a subclass that acts as root must give
    // its own answer.
    return getRootDiscoveryBindings().collectDeferredTreeEvaluableFlag();
  }

  Discovery.Limit limit() {
    return getRootDiscoveryBindings().limit();
  }

  public boolean onlyInspectDesignerRules() {
    return getRootDiscoveryBindings().onlyInspectDesignerRules();
  }

  boolean withinRules() {
    return getRootDiscoveryBindings().withinRules();
  }

  public Set<String> getRuleNames() {
    return getRootDiscoveryBindings().getRuleNames();
  }

  public Set<String> getRuleUuids() {
    return getRootDiscoveryBindings().getRuleUuids();
  }
  public void loadDefaults() {
    // Every seeded id passes through set and therefore lands in define. Callers such as
    // Discovery.prepareBindings clear definitions afterwards.
    loadCT();
    loadPM();
    loadPP();
    loadTP();
    loadDATA();
    loadMSG();
    UiSourceBindings.populate(this);
  }

  private void loadCT() {
    set(new Id(Domain.CT, "user"),  new StructureType(Type.USERNAME));
    set(new Id(Domain.CT, "tzid"),  new StructureType(Type.INTEGER));
    set(new Id(Domain.CT, "ct"),    new StructureType(Type.TIMESTAMP));
  }

  private void loadPM() {
    set(new Id(Domain.PM, "id"),          new StructureType(Type.INTEGER));
    set(new Id(Domain.PM, "name"),        new StructureType(Type.STRING));
    set(new Id(Domain.PM, "description"), new StructureType(Type.STRING));
    set(new Id(Domain.PM, "timeZone"),    new StructureType(Type.STRING));
    set(new Id(Domain.PM, "creator"),     new StructureType(Type.USERNAME));
    set(new Id(Domain.PM, "uuid"),        new StructureType(Type.STRING));
    set(new Id(Domain.PM, "version"),     new StructureType(Type.STRING));
  }

  private void loadPP() {
    set(new Id(Domain.PP, "id"),          new StructureType(Type.INTEGER));
    set(new Id(Domain.PP, "name"),        new StructureType(Type.STRING));
    set(new Id(Domain.PP, "description"), new StructureType(Type.STRING));
    set(new Id(Domain.PP, "timeZone"),    new StructureType(Type.STRING));
    set(new Id(Domain.PP, "priority"),    new StructureType(Type.INTEGER));
    set(new Id(Domain.PP, "initiator"),   new StructureType(Type.USERNAME));
    set(new Id(Domain.PP, "designer"),    new StructureType(Type.USERNAME));
    set(new Id(Domain.PP, "startTime"),   new StructureType(Type.TIMESTAMP));
    set(new Id(Domain.PP, "deadline"),    new StructureType(Type.TIMESTAMP));
    // instanceUuid is bound only when the runtime feature toggle is on, so expressions using it
    // otherwise fall through to the parent lookup.
    if (EvaluationEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles().isEPExRuntimeEnabled()) {
      set(new Id(Domain.PP, "instanceUuid"), new StructureType(Type.STRING));
    }
  }

  private void loadTP() {
    set(new Id(Domain.TP, "id"),            new StructureType(Type.INTEGER));
    set(new Id(Domain.TP, "starttime"),     new StructureType(Type.TIMESTAMP));
    set(new Id(Domain.TP, "owner"),         new StructureType(Type.USERNAME));
    set(new Id(Domain.TP, "name"),          new StructureType(Type.STRING));
    set(new Id(Domain.TP, "display"),       new StructureType(Type.STRING));
    set(new Id(Domain.TP, "description"),   new StructureType(Type.STRING));
    set(new Id(Domain.TP, "priority"),      new StructureType(Type.INTEGER));
    set(new Id(Domain.TP, "assignees"),     new StructureType(Type.LIST_OF_USER_OR_GROUP));
    set(new Id(Domain.TP, "assigneescount"),new StructureType(Type.INTEGER));
    set(new Id(Domain.TP, "instanceIndex"), new StructureType(Type.INTEGER));
    set(new Id(Domain.TP, "deadline"),      new StructureType(Type.TIMESTAMP));
    set(new Id(Domain.TP, "uuid"),          new StructureType(Type.STRING));
    if (EvaluationEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles().isEPExRuntimeEnabled()) {
      set(new Id(Domain.TP, "instanceUuid"), new StructureType(Type.STRING));
    }
  }

  private void loadDATA() {
    set(new Id(Domain.DATA, "paginginfo"),  Structure.unknown());
  }

  private void loadMSG() {
    set(new Id(Domain.MSG, "properties"), Structure.unknown());
    set(new Id(Domain.MSG, "body"), new StructureType(Type.STRING));
  }

  public boolean isWithinRules() {
    return withinRules();
  }

  public void invalidUUID(String invalidUuid) {
    // For example, Limit.VARIABLE drops the uuid while Limit.ALL keeps it. The uuid is stored on
    // this object, not on the root.
    if (!limit().includeEvaluable()) {
      return; // Ignore as configured
    }
    invalidUUID.add(invalidUuid);
  }

  public Set<String> getInvalidUUID() {
    // Returns the live set, so the caller sees later additions and can modify it.
    return invalidUUID;
  }

  @Override
  protected Structure getLocal(Object key, boolean recursive) {
    // Lookup order: the exact normalized key, then the same key in the default domain when the key
    // carries none, then the parent. Only hits in this object are added to use.
    Id normalized = checkKey(key);
    Map<Id, Structure> map = getMap();
    Structure structure = map.get(normalized);
    if (structure != null) {
      use.add(normalized);
      return structure;
    }
    Domain defaultDomain = getDefaultDomain();
    if (defaultDomain != null && normalized.isDefaultDomain()) {
      // For example, with default domain PP, a key "name" with no domain matches the entry stored
      // under the PP domain.
      Id withDomain = new Id(defaultDomain, normalized.getOriginalKey());
      structure = map.get(withDomain);
      if (structure != null) {
        use.add(withDomain);
        return structure;
      }
    }
    StructureBindings parent = getParent();
    // The parent receives the original key, not the normalized one.
    return parent == null ? null : parent.get(key);
  }

  @Override
  @Deprecated
  public final Structure put(Id key, Structure value) {
    // Also records the key as defined and returns the previous binding.
    Id normalized = checkKey(key);
    define.add(normalized);
    return getMap().put(normalized, value);
  }

  @Override
  public final void set(Id key, Structure value) {
    Id normalized = checkKey(key);
    define.add(normalized);
    getMap().put(normalized,  value);
  }

  public Set<Id> getUse() {
    return use;
  }

  public Set<Id> getDefine() {
    return define;
  }

  public void clearDefinitions() {
    // Only definitions are cleared; ids already recorded as used stay.
    define.clear();
  }

  public void invalid(Id id, TokenText tokenText) {
    // Reports from any level go to the single root, so a whole tree of bindings shares one place
    // for these findings.
    getRootDiscoveryBindings().invalid(id, tokenText);
  }

  public void invalidConstant(Id id) {
    getRootDiscoveryBindings().invalidConstant(id);
  }

  public void bindingWithDefaultDomain(Id id) {
    getRootDiscoveryBindings().bindingWithDefaultDomain(id);
  }

  public void invalidEvaluable(Id id, Integer line) {
    getRootDiscoveryBindings().invalidEvaluable(id, line);
  }

  public void evaluable(Id id, Evaluable evaluable, Integer line) {
    getRootDiscoveryBindings().evaluable(id, evaluable, line);
  }

  public void treeEvaluable(Id id){
    getRootDiscoveryBindings().treeEvaluable(id);
  }

  public boolean ruleName(String namespacedRuleName, Long ruleId, String uuid, Integer line) {
    return getRootDiscoveryBindings().ruleName(namespacedRuleName, ruleId, uuid, line);
  }

  public Set<Id> getAllVariables() {
    // Returns a new set each time, so changing it does not affect this object.
    Set<Id> allVariables = new HashSet<>();
    allVariables.addAll(getDefine());
    allVariables.addAll(getUse());
    return allVariables;
  }

  /*
   * The methods below do nothing by default; subclasses may override them.
   */

  public void addLiteralRecordActionUuid(String recordTypeUuid, String recordActionUuid) {}

  /**
   * The record and page hooks here are no-ops; subclasses that gather these findings override
   * them.
   */
  public void addLiteralRecordField(String baseRecordTypeUuid, String recordFieldUuid,
      List<String> relationshipPath) {}

  public void addLiteralRecordRelationship(String baseRecordTypeUuid,
      RecordRelationshipData recordRelationshipData) {}

  public void addLiteralUserFilterUuid(String recordTypeUuid, String userFilterUuid) {}

  public void addPortalPageUuid(String portalUuid, String pageUuid) {}
  public void addSitePageUuid(String siteUuid, String pageUuid) {}

  public void collectDeferredTreeEvaluable(FreeformRule rule) {}

  public void collectDeferredTreeEvaluable(QName qname, TypeCall call) {}

  /**
   * Discovery.createChildBindings uses this flag to choose between delegating and non-delegating
   * children.
   */
  abstract boolean informParent();

  public void popCurrentParentRule(){}

  public void setCurrentParentRule(FreeformRule parent){}

  public void useConstant(Id constant){}

  public void useIdChain(IdChain idChain){}

  public void useLiteralUuid(Type type, String uuid, Integer line){}

  public void useLiteralUuidWithRelationshipPath(Type type, String uuid, Integer line, List<String> relationshipPath){}

  public void useReference(Id reference){}

  public void useType(Type type, Integer line){}
}
