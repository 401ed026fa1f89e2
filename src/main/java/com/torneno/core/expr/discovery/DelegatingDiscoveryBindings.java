/*
 * Sends a nested scope's reports of literal record, user filter, portal and site page uuids,
 * constants, id chains, references and types, and its deferred rules and type calls, to the root
 * bindings, so that one root collects them for the whole discovery. The constructor hands root,
 * session, parent and default domain to the base class unchanged. Each override except
 * informParent passes its arguments unchanged to getRootDiscoveryBindings() and keeps nothing
 * itself; informParent answers true.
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

/**
 * The bindings of a nested scope (a rule body, a with(), a local variable block) whose findings
 * count for the whole discovery: every use of a constant, reference, type or literal object it
 * sees is reported to the root bindings.
 */
class DelegatingDiscoveryBindings extends DiscoveryBindings {

  DelegatingDiscoveryBindings(DiscoveryBindings root, Session session, DiscoveryBindings parent, Domain defaultDomain) {
    super(root, session, parent, defaultDomain);
  }

  @Override
  boolean informParent() {
    // Answers true, where NonDelegatingDiscoveryBindings answers false for the same question.
    return true;
  }

  @Override
  public void addLiteralRecordActionUuid(String recordTypeUuid, String recordActionUuid) {
    getRootDiscoveryBindings().addLiteralRecordActionUuid(recordTypeUuid, recordActionUuid);
  }

  @Override
  public void addLiteralRecordField(String baseRecordTypeUuid, String recordFieldUuid, List<String> relationshipPath) {
    // The relationship path list goes to the root as the same object, with no copy, so a caller
    // changing it afterwards changes what the root holds if the root keeps it.
    getRootDiscoveryBindings().addLiteralRecordField(baseRecordTypeUuid, recordFieldUuid, relationshipPath);
  }

  @Override
  public void addLiteralRecordRelationship(String baseRecordTypeUuid, RecordRelationshipData recordRelationshipData) {
    getRootDiscoveryBindings().addLiteralRecordRelationship(baseRecordTypeUuid, recordRelationshipData);
  }

  @Override
  public void addLiteralUserFilterUuid(String recordTypeUuid, String userFilterUuid) {
    getRootDiscoveryBindings().addLiteralUserFilterUuid(recordTypeUuid, userFilterUuid);
  }

  @Override
  public void addPortalPageUuid(String portalUuid, String pageUuid) {
    getRootDiscoveryBindings().addPortalPageUuid(portalUuid, pageUuid);
  }

  @Override
  public void addSitePageUuid(String siteUuid, String pageUuid) {
    getRootDiscoveryBindings().addSitePageUuid(siteUuid, pageUuid);
  }

  /**
   * Deferred rules from any nesting depth end up in the root's collection, next to those collected
   * by the root itself.
   */
  @Override
  public void collectDeferredTreeEvaluable(FreeformRule rule) {
    getRootDiscoveryBindings().collectDeferredTreeEvaluable(rule);
  }

  @Override
  public void collectDeferredTreeEvaluable(QName qname, TypeCall call) {
    getRootDiscoveryBindings().collectDeferredTreeEvaluable(qname, call);
  }

  @Override
  public void popCurrentParentRule() {
    // Acts on the same root state as setCurrentParentRule below, so a parent rule set through one
    // delegating scope is popped at the root even when the pop comes through another scope.
    getRootDiscoveryBindings().popCurrentParentRule();
  }

  @Override
  public void setCurrentParentRule(FreeformRule parent) {
    getRootDiscoveryBindings().setCurrentParentRule(parent);
  }

  @Override
  public void useConstant(Id constant) {
    getRootDiscoveryBindings().useConstant(constant);
  }

  @Override
  public void useIdChain(IdChain idChain) {
    getRootDiscoveryBindings().useIdChain(idChain);
  }

  @Override
  public void useLiteralUuid(Type type, String uuid, Integer line) {
    // The line may be null; it is passed through as given, with no check here.
    getRootDiscoveryBindings().useLiteralUuid(type, uuid, line);
  }

  @Override
  public void useLiteralUuidWithRelationshipPath(Type type, String uuid, Integer line, List<String> relationshipPath) {
    // Like useLiteralUuid, and the relationship path list is passed on as the same object.
    getRootDiscoveryBindings().useLiteralUuidWithRelationshipPath(type, uuid, line, relationshipPath);
  }

  @Override
  public void useReference(Id reference) {
    getRootDiscoveryBindings().useReference(reference);
  }

  @Override
  public void useType(Type type, Integer line) {
    // The line may be null here too and reaches the root unchanged.
    getRootDiscoveryBindings().useType(type, line);
  }

}
