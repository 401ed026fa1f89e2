/*
 * Checks which variables Discovery.discover reports as free in a parsed expression, and which rule
 * and data dependencies the parse itself records. Each expression is parsed from its display form
 * through ParseFactory, then handed to discover. A rule registered once before all tests lets a
 * call be followed into the rule's body: its parameters stay inside it, while the process
 * variables it reads are reported for the caller. Variables bound by with() or by a match's
 * branches are left out; unbound locals at the top level are not.
 */
package com.torneno.core.expr.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LanguageTestEnvironment;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleType;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The free variables of a tree and its dependencies. Variables a with() defines are bound
 * inside it and are not free.
 */
public class DiscoveryTest {

  @BeforeClass
  public static void environment() throws Exception {
    LanguageTestEnvironment.configure();
    // Registers a freeform rule with parameter v whose body reads ri!v and pv!inside;
    // calledRulesAreDependencies depends on this exact name, uuid and body.
    EvaluationEnvironment.getRuleRepository().setRule(new Rule.RuleBuilder().setName("discoveryRule")
        .setUuid("0003-discovery-rule").setType(RuleType.FREEFORM).setParameterNames("v")
        .setExpression(Expression.fromStoredForm("ri!v & pv!inside")).build());
  }

  private static Parse parse(String displayForm) throws Exception {
    return ParseFactory.create(Expression.fromDisplayForm(displayForm), null);
  }

  @Test
  public void freeVariablesLeaveOutLocalsBoundInside() throws Exception {
    // local!x is defined by with() and read in its body, so only ri!y, pv!z and ri!t are free; mid
    // is a function and adds no variable.
    Parse parse = parse("with(local!x: ri!y * 2, local!x & pv!z & mid(ri!t, 1, 2))");
    TopLevelDiscoveryBindings bindings = Discovery.discover(parse);
    assertEquals(new HashSet<>(Arrays.asList(new Id(Domain.RI, "y"), new Id(Domain.PV, "z"), new Id(Domain.RI, "t"))),
        bindings.getAllVariables());
    // ri!y is used only inside the local's definition and still counts as a data dependency of the
    // parse.
    assertTrue(parse.getDataDependencies().contains(new Id(Domain.RI, "y")));
  }

  @Test
  public void calledRulesAreDependencies() throws Exception {
    Parse parse = parse("rule!discoveryRule(ri!a) & ri!b");
    // The parse alone, before discover runs, already records the called rule by its uuid.
    assertEquals("0003-discovery-rule", parse.getRuleDependencies().iterator().next().getUuid());
    TopLevelDiscoveryBindings bindings = Discovery.discover(parse);
    // the called rule's own inputs stay inside it; the process variables it reads are the caller's too
    assertEquals(new HashSet<>(Arrays.asList(new Id(Domain.RI, "a"), new Id(Domain.RI, "b"), new Id(Domain.PV, "inside"))),
        bindings.getAllVariables());
    // The message prints the collected rule names, so a failure shows what was found.
    assertTrue(bindings.getRuleNames().toString(), bindings.getRuleNames().contains("discoveryRule"));
  }

  @Test
  public void unboundVariablesOfTheTopLevelAreFree() throws Exception {
    TopLevelDiscoveryBindings bindings = Discovery.discover(parse("ri!a + local!b * 2"));
    // Outside any with() nothing binds local!b, so it is free beside ri!a.
    assertEquals(new HashSet<>(Arrays.asList(new Id(Domain.RI, "a"), new Id(Domain.LOCAL, "b"))), bindings.getAllVariables());
    // A function id and literals contribute no variables, so the set is empty.
    assertTrue(Discovery.discover(parse("fn!isnull(1) + 2")).getAllVariables().isEmpty());
    // fv!value is bound in a match's then and default
    assertEquals(new HashSet<>(Arrays.asList(new Id(Domain.RI, "a"), new Id(Domain.RI, "b"))),
        Discovery.discover(parse("a!match(value: ri!a, equals: 1, then: ri!b, default: fv!value)")).getAllVariables());
  }
}
