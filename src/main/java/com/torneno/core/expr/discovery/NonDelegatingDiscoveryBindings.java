/*
 * A kind of nested scope that overrides only informParent, where it answers false. It does not
 * override the use and collect methods, so its reports go through the base class's own handling
 * rather than straight to the root, as they do in DelegatingDiscoveryBindings.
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
 * The bindings of a nested scope whose findings stay local: variables it defines and uses are
 * tracked here, but nothing is reported to the root bindings.
 */
class NonDelegatingDiscoveryBindings extends DiscoveryBindings {

  NonDelegatingDiscoveryBindings(DiscoveryBindings root, Session session, DiscoveryBindings parent, Domain defaultDomain) {
    super(root, session, parent, defaultDomain);
  }

  @Override
  boolean informParent() {
    // This answer, together with the forwarding overrides in DelegatingDiscoveryBindings, is what
    // sets the two nested kinds apart; the constructor takes the same four arguments.
    return false;
  }
}
